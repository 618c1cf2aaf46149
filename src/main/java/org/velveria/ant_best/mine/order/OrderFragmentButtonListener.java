/*
 * Adapts OrderAdapter's button callback to the order fragment, passing the group position and the
 * button index unchanged to handleAction.
 */
package org.velveria.ant_best.mine.order;

final class OrderFragmentButtonListener implements OrderAdapter.OnButtonClickListener {
    private final ABMyOrderFragment fragment;

    private OrderFragmentButtonListener(ABMyOrderFragment fragment) {
        this.fragment = fragment;
    }

    public static OrderAdapter.OnButtonClickListener create(ABMyOrderFragment fragment) {
        return new OrderFragmentButtonListener(fragment);
    }

    @Override
    public void onButtonClick(int groupPosition, int buttonIndex) {
        // The fragment decides what each index means; this class adds no mapping or checks.
        fragment.handleAction(groupPosition, buttonIndex);
    }
}
