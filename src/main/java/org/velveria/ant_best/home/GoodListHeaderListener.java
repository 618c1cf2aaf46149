package org.velveria.ant_best.home;

import org.velveria.ant_best.custom.ABGoodListHeader;

/**
 * Passes sort field and order changes from the goods-list header to ABHome2Activity via
 * sortGoods.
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
        activity.sortGoods(field, order);
    }
}
