/*
 * Forwards every checked change of the header's normal radio button to ABGoodListHeader.resetSort,
 * which is package-private, so this class and the header must stay in the same package.
 */
package org.velveria.ant_best.custom;

import android.widget.CompoundButton;

final class HeaderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final ABGoodListHeader header;

    private HeaderCheckedListener(ABGoodListHeader header) {
        this.header = header;
    }

    public static CompoundButton.OnCheckedChangeListener create(ABGoodListHeader header) {
        return new HeaderCheckedListener(header);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Called for checking and unchecking alike. resetSort acts only on checking.
        header.resetSort(buttonView, isChecked);
    }
}
