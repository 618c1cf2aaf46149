/*
 * Stand-in for the donkingliang GroupedRecyclerViewAdapter library's BaseViewHolder, written for
 * this project because the library cannot be used here. Only the members the app calls.
 */
package com.donkingliang.groupedadapter.holder;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Row holder that finds views by id once and keeps them. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        this.<TextView>get(viewId).setText(text);
        return this;
    }

    public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        this.<ImageView>get(viewId).setImageBitmap(bitmap);
        return this;
    }

    /** Shows the view, or hides it without keeping its space. */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        get(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
