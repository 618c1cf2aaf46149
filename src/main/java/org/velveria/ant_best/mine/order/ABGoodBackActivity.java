package org.velveria.ant_best.mine.order;

import android.os.Bundle;
import android.view.View;

import org.velveria.ant_best.R;
import org.velveria.ant_best.base.ABBaseActivity;

/**
 * Return of goods, opened from the order detail footer; it shows its title and a back button.
 */
public class ABGoodBackActivity extends ABBaseActivity {

    /**
     * If a layout's onClick names this method, the name and the public (View) signature must stay.
     */
    public void abGBBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abgood_back);
    }
}
