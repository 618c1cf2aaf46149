package org.velveria.ant_best.mine.order;

/**
 * Forwards the two int arguments of a button click to the fragment in the same order.
 */
final class OrderFragmentIntPairListener implements OrderAdapter.OnButtonClickListener {
    private final ABMyOrderFragment fragment;

    private OrderFragmentIntPairListener(ABMyOrderFragment fragment) {
        this.fragment = fragment;
    }

    public static OrderAdapter.OnButtonClickListener create(ABMyOrderFragment fragment) {
        return new OrderFragmentIntPairListener(fragment);
    }

    @Override
    public void onButtonClick(int id, int type) {
        fragment.handleAction(id, type);
    }
}
