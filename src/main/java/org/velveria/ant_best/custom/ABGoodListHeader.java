/*
 * A list header with three mutually exclusive sort choices: normal, price and date, where price
 * and date flip direction on repeated taps. A tap release on price or date updates both arrow
 * icons, sets which radio is checked and reports order codes to OrderChangeListener. Checking
 * normal goes through HeaderCheckedListener to resetSort, which clears everything and reports
 * (0,0). priceSortState and dateSortState hold the current direction, and tapping one field resets
 * the other's state to 0, so the first tap on a newly chosen field always reports descending (2).
 */
package org.velveria.ant_best.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import org.velveria.ant_best.R;
import org.velveria.ant_best.base.TapReleaseListener;

public class ABGoodListHeader extends RelativeLayout {
    /**
     * Only 0 or 1 after a tap, because of the modulo 2. It is reported as state + 1, so 0 means
     * ascending (1) and 1 means descending (2). A reset also sets it to 0, and the next tap then
     * moves it to 1.
     */
    private int priceSortState = 0;
    private int dateSortState = 0;
    private RadioButton normalRadio;
    private RadioButton priceRadio;
    private RadioButton dateRadio;
    private ImageView priceIcon;
    private ImageView dateIcon;

    /**
     * May be null until setOrderChangeListener is called, so every report first checks it.
     */
    private OrderChangeListener orderListener;

    public ABGoodListHeader(Context context) {
        this(context, null);
    }

    public ABGoodListHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this layout, so the ids looked up below must exist in header_goods_list.
        LayoutInflater.from(context).inflate(R.layout.header_goods_list, this, true);
        normalRadio = (RadioButton) findViewById(R.id.radio_HGL_normal);
        priceRadio = (RadioButton) findViewById(R.id.radio_HGL_price);
        dateRadio = (RadioButton) findViewById(R.id.radio_HGL_date);
        priceIcon = (ImageView) findViewById(R.id.image_HGL_price);
        dateIcon = (ImageView) findViewById(R.id.image_HGL_date);

        // Worked example from a fresh state: the first tap turns 0 into 1, shows ic_dn and reports
        // (2,0); the second tap turns 1 into 0, shows ic_up and reports (1,0).
        priceRadio.setOnTouchListener(new TapReleaseListener() {
            @Override
            public boolean onTapReleased(View v) {
                dateSortState = 0;
                priceSortState++;
                priceSortState %= 2;
                // Covers both values the modulo can give, so the icon always matches the state.
                switch (priceSortState) {
                    case 0:
                        priceIcon.setImageResource(R.drawable.ic_up);
                        break;
                    case 1:
                        priceIcon.setImageResource(R.drawable.ic_dn);
                        break;
                }
                // The date arrow goes back to its neutral icon because date no longer drives the
                // order.
                dateIcon.setImageResource(R.drawable.ic_mr);
                // Normal and date are unchecked here. Unchecking normal fires
                // HeaderCheckedListener, but resetSort acts only when normal is checked.
                normalRadio.setChecked(false);
                dateRadio.setChecked(false);
                // The checked state is set directly in code, so the handler does not depend on the
                // radio's own click toggling.
                priceRadio.setChecked(true);
                if (orderListener != null) {
                    orderListener.onOrderChanged(priceSortState + 1, 0);
                }
                return true;
            }
        });
        dateRadio.setOnTouchListener(new TapReleaseListener() {
            @Override
            public boolean onTapReleased(View v) {
                // Mirrors the price handler, with the roles of the two fields swapped: (0,2) is
                // reported on the first tap and (0,1) on the second.
                priceSortState = 0;
                dateSortState++;
                dateSortState %= 2;
                switch (dateSortState) {
                    case 0:
                        dateIcon.setImageResource(R.drawable.ic_up);
                        break;
                    case 1:
                        dateIcon.setImageResource(R.drawable.ic_dn);
                        break;
                }
                // As in the price handler, normal and price are unchecked.
                normalRadio.setChecked(false);
                priceRadio.setChecked(false);
                dateRadio.setChecked(true);
                priceIcon.setImageResource(R.drawable.ic_mr);
                if (orderListener != null) {
                    orderListener.onOrderChanged(0, dateSortState + 1);
                }
                return true;
            }
        });
        // Normal is driven by its checked change, not by a touch handler, so checking it from code
        // also resets the sort.
        normalRadio.setOnCheckedChangeListener(HeaderCheckedListener.create(this));
    }

    /**
     * Runs on every checked change of normal. Only checking it clears both icons and directions,
     * unchecks price and date and reports (0,0), so a price or date tap reports once.
     */
    final void resetSort(CompoundButton buttonView, boolean isChecked) {
        // Unchecking is ignored, which includes the setChecked(false) calls made by the price and
        // date handlers.
        if (!isChecked) {
            return;
        }
        priceSortState = 0;
        dateSortState = 0;
        priceIcon.setImageResource(R.drawable.ic_mr);
        dateIcon.setImageResource(R.drawable.ic_mr);
        priceRadio.setChecked(false);
        dateRadio.setChecked(false);
        if (orderListener != null) {
            orderListener.onOrderChanged(0, 0);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops reports.
     */
    public void setOrderChangeListener(OrderChangeListener listener) {
        this.orderListener = listener;
    }

    public interface OrderChangeListener {
        /**
         * Called when the sort order changes.
         * @param priceOrder price order: 0-default  1-ascending  2-descending
         * @param dateOrder date order: 0-default  1-ascending  2-descending
         */
        void onOrderChanged(int priceOrder, int dateOrder);
    }
}
