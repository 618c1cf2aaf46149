package org.velveria.ant_best.home;

import org.velveria.ant_best.custom.ABGoodListHeader;

/**
 * Passes sort field and order changes from the goods-list header to ABHome2Activity via
 * access$1600.
 */
final class GoodListHeaderListener implements ABGoodListHeader.OrderChangeListener {
    private final ABHome2Activity activity;

    private GoodListHeaderListener(ABHome2Activity activity) {
        this.activity = activity;
    }

    public static ABGoodListHeader.OrderChangeListener create(ABHome2Activity activity) {
        return new GoodListHeaderListener(activity);
    }

    @Override
    public void onOrderChanged(int field, int order) {
        ABHome2Activity.access$1600(activity, field, order);
    }
}
