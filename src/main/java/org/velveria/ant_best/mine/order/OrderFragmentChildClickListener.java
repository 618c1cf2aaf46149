/*
 * Routes child-item taps from the grouped RecyclerView adapter to the order fragment. The adapter,
 * holder, group position and child position are passed through unchanged, so the fragment can find
 * the tapped order and item.
 */
package org.velveria.ant_best.mine.order;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

final class OrderFragmentChildClickListener implements GroupedRecyclerViewAdapter.OnChildClickListener {
    private final ABMyOrderFragment fragment;

    private OrderFragmentChildClickListener(ABMyOrderFragment fragment) {
        this.fragment = fragment;
    }

    public static GroupedRecyclerViewAdapter.OnChildClickListener create(ABMyOrderFragment fragment) {
        return new OrderFragmentChildClickListener(fragment);
    }

    @Override
    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        // No range check here; the positions are whatever the grouped adapter reports for the
        // tapped row.
        fragment.onOrderItemClick(adapter, holder, groupPosition, childPosition);
    }
}
