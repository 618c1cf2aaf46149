/*
 * A horizontal tab bar whose cells each stack an icon above a title and share the width equally
 * through weight 1. buildTabs creates one cell per entry of selectedIconIds and starts with cell 0
 * shown as selected. Each cell's click goes through TabClickListener to onTabClick, which only
 * forwards the index to TabSelectListener. The visual selection changes only when
 * setCurrentPosition is called, which swaps the icon and text colour of the old and new cells.
 */
package org.velveria.ant_best.custom;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.velveria.ant_best.R;

public class ABTabHost extends LinearLayout {
    /**
     * Indexed in parallel with selectedIconIds and tabTitles, so it needs at least as many entries
     * as selectedIconIds.
     */
    @DrawableRes
    private int[] normalIconIds = {R.mipmap.ic_launcher};
    @DrawableRes
    private int[] selectedIconIds = {};
    private String[] tabTitles = {""};
    /**
     * Index of the cell currently drawn as selected; only setCurrentPosition changes it.
     */
    private int currentPosition = 0;
    private Context context;
    private ImageView[] tabIcons;
    private TextView[] tabLabels;

    private TabSelectListener tabSelectListener;

    public ABTabHost(Context context) {
        this(context, null);
    }

    public ABTabHost(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        // The padding, minimum height and icon size are raw pixel values, not dp.
        setPadding(8, 8, 8, 8);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setMinimumHeight(75);
        buildTabs();
    }

    private void buildTabs() {
        // Arrays are sized by selectedIconIds, and setCurrentPosition checks bounds against the
        // cells built here.
        tabIcons = new ImageView[selectedIconIds.length];
        tabLabels = new TextView[selectedIconIds.length];
        for (int i = 0; i < selectedIconIds.length; i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams tl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tl.weight = 1;
            tl.gravity = Gravity.CENTER;
            linearLayout.setOrientation(VERTICAL);
            ImageView img = new ImageView(context);
            TextView tab = new TextView(context);
            tab.setText(tabTitles[i]);
            tab.setGravity(Gravity.CENTER);
            // Cell 0 matches the initial currentPosition of 0, so it gets the selected icon and
            // colour.
            if (i == 0) {
                img.setImageResource(selectedIconIds[i]);
                tab.setTextColor(ContextCompat.getColor(context, R.color.primary_important));
            } else {
                img.setImageResource(normalIconIds[i]);
                tab.setTextColor(ContextCompat.getColor(context, R.color.normal_important));
            }

            LinearLayout.LayoutParams il = new LinearLayout.LayoutParams(55, 55);
            linearLayout.addView(img, il);
            linearLayout.addView(tab);
            linearLayout.setGravity(Gravity.CENTER);
            // Each cell gets its own listener that carries its fixed index i.
            linearLayout.setOnClickListener(TabClickListener.create(this, i));
            tabIcons[i] = img;
            tabLabels[i] = tab;
            addView(linearLayout, tl);
        }
    }

    /**
     * Changes nothing on screen; a listener wanting the highlight to follow the click must call
     * setCurrentPosition itself.
     */
    final void onTabClick(int i, View v) {
        Log.e("VACK", "final I:" + i);
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(i);
        }
    }

    public void setCurrentPosition(int currentPosition) {
        // Out-of-range positions are ignored, which leaves the current highlight unchanged.
        if (currentPosition < 0 || currentPosition >= tabIcons.length) {
            return;
        }
        // Restores the old cell before marking the new one. If both are the same index, the
        // selected look is applied last and so wins. For example, moving from 0 to 2 gives cell 0
        // the normal icon and colour and cell 2 the selected ones.
        tabIcons[this.currentPosition].setImageResource(normalIconIds[this.currentPosition]);
        tabLabels[this.currentPosition].setTextColor(ContextCompat.getColor(context, R.color.normal_important));
        this.currentPosition = currentPosition;
        tabIcons[this.currentPosition].setImageResource(selectedIconIds[this.currentPosition]);
        tabLabels[this.currentPosition].setTextColor(ContextCompat.getColor(context, R.color.primary_important));
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public interface TabSelectListener {
        void onTabSelected(int tabPosition);
    }
}
