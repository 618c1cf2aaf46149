/*
 * Stand-in for the donkingliang GroupedRecyclerViewAdapter library, written for this project
 * because the library cannot be used here. Only the members the app calls.
 */
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * RecyclerView adapter over groups. Each group shows an optional header row, its children, and an
 * optional footer row, in that order. Positions are worked out from the group methods on every
 * call, so any notify call sees the current data.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_CHILD = 3;

    /** Told about a tap on a child row. */
    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder,
                int groupPosition, int childPosition);
    }

    private final LayoutInflater inflater;
    private OnChildClickListener childClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    /** Layout of header rows; viewType is the header row type. */
    public abstract int getHeaderLayout(int viewType);

    /** Layout of footer rows; viewType is the footer row type. */
    public abstract int getFooterLayout(int viewType);

    /** Layout of child rows; viewType is the child row type. */
    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition,
            int childPosition);

    public void setOnChildClickListener(OnChildClickListener listener) {
        childClickListener = listener;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += groupSize(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[0];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int[] place = locate(position);
        if (place[0] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, place[1]);
        } else if (place[0] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, place[1]);
        } else {
            if (childClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    // The row may have moved since it was bound.
                    int now = holder.getAdapterPosition();
                    if (now != RecyclerView.NO_POSITION && childClickListener != null) {
                        int[] at = locate(now);
                        childClickListener.onChildClick(this, holder, at[1], at[2]);
                    }
                });
            }
            onBindChildViewHolder(holder, place[1], place[2]);
        }
    }

    private int groupSize(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    /** Returns {row type, group position, child position (or -1)} for an adapter position. */
    private int[] locate(int position) {
        int start = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            int size = groupSize(group);
            if (position < start + size) {
                int offset = position - start;
                if (hasHeader(group)) {
                    if (offset == 0) {
                        return new int[] {TYPE_HEADER, group, -1};
                    }
                    offset--;
                }
                if (offset < getChildrenCount(group)) {
                    return new int[] {TYPE_CHILD, group, offset};
                }
                return new int[] {TYPE_FOOTER, group, -1};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }
}
