/*
 * Bottom bar whose tab set follows one boolean: true builds the two-tab lite set, false the
 * four-tab full set. The starting value comes from the state4 attribute (default true), but tabs
 * are built only when setCurMode runs buildTabs, so setCurMode has to be called before
 * setCurPosition or any tap. A tap moves the highlight through setCurPosition and then reports the
 * new position to the listener.
 */
package org.velveria.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.velveria.R;

public class HomeTabHost2 extends LinearLayout {
    private Context context;
    private ImageView icons[];
    private TextView titleViews[];
    /**
     * True selects the two-tab lite set, false the four-tab full set.
     */
    private boolean curMode;
    public HomeTabHost2(Context context) {
        this(context, null);
    }

    /**
     * Index of the highlighted tab; buildTabs resets it to 0.
     */
    private int currentPosition=0;

    /**
     * The arrays named normal here hold nav1 to nav4, which are the selected images (as in
     * HomeTabHost), so buildTabs assigns each pair the other way round.
     */
    private int normalIconsLite[]={
            R.drawable.nav1,
            R.drawable.nav2,
    };
    private int selectedIconsLite[]={
            R.drawable.nav11,
            R.drawable.nav22
    };
    private int titlesLite[]={
            R.string.nav_home2,
            R.string.nav_report2
    };

    private int normalIconsFull[]={
            R.drawable.nav1,
            R.drawable.nav2,
            R.drawable.nav3,
            R.drawable.nav4
    };
    private int selectedIconsFull[]={
            R.drawable.nav11,
            R.drawable.nav22,
            R.drawable.nav33,
            R.drawable.nav44
    };
    private int titlesFull[]={
            R.string.nav_home2,
            R.string.nav_report2,
            R.string.nav_market,
            R.string.nav_mine
    };

    /**
     * Set in buildTabs; normalIcons and selectedIcons receive the arrays of the opposite name, as
     * the note on normalIconsLite explains.
     */
    private int normalIcons[];
    private int selectedIcons[];
    private int titles[];

    public HomeTabHost2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.HomeTabHost2);
        curMode=array.getBoolean(R.styleable.HomeTabHost2_state4, true);
        //组件是否只显示两个主界面（首页、报表）
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(70);
    }

    private void buildTabs() {
        // The tabs of an earlier call are removed, so each call to setCurMode leaves one row.
        removeAllViews();
        currentPosition=0;
        // One LayoutParams with weight 1 is shared by every tab, so the tabs split the width
        // equally.
        LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        params.weight=1f;
        if(curMode){
            normalIcons=selectedIconsLite;
            selectedIcons=normalIconsLite;
            titles=titlesLite;
        }else {
            // As in lite mode, the "selected" images come from normalIconsFull.
            normalIcons=selectedIconsFull;
            selectedIcons=normalIconsFull;
            titles=titlesFull;
        }
        icons=new ImageView[normalIcons.length];
        titleViews=new TextView[titles.length];
        for(int i=0;i<titles.length;i++){
            LinearLayout layout=new LinearLayout(context);
            layout.setGravity(Gravity.CENTER);
            layout.setOrientation(LinearLayout.VERTICAL);
            ImageView icon=new ImageView(context);
            TextView title=new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setText(titles[i]);
            // Tab 0 starts selected here with colorPrimary text, while setCurPosition gives the
            // selected title colorPrimaryCore.
            if(i==0){
                title.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                icon.setImageResource(selectedIcons[0]);
            }else {
                title.setTextColor(ContextCompat.getColor(context, R.color.normal_important));
                icon.setImageResource(normalIcons[i]);
            }

            layout.addView(icon,new ViewGroup.LayoutParams(55,55));
            icons[i]=icon;
            titleViews[i]=title;
            layout.addView(title);
            final int index=i;
            // The click lambda captures the final copy of i, so each tab reports its own index.
            layout.setOnClickListener(view -> onTabClick(index, view));
            addView(layout,params);
        }
    }

    /**
     * The highlight moves first, so the listener receives the already updated currentPosition.
     */
    final void onTabClick(int i, View view) {
        setCurPosition(i);
        if(tabSelectListener!=null)
            tabSelectListener.onTabSelected(currentPosition);
    }


    /**
     * Rebuilds the bar even when the value is unchanged, which puts the highlight back on tab 0.
     */
    public void setCurMode(boolean lite){
        curMode=lite;
        buildTabs();
    }
    public boolean getCurMode(){return curMode;}

    public int getCurPosition(){return currentPosition;}
    /**
     * i has to be a valid index for the current tab set; the old tab gets its normal image and
     * colour back before the new one is highlighted.
     */
    public void setCurPosition(int i){
            icons[currentPosition].setImageResource(normalIcons[currentPosition]);
            titleViews[currentPosition].setTextColor(ContextCompat.getColor(context, R.color.normal_important));
            currentPosition=i;
            icons[currentPosition].setImageResource(selectedIcons[currentPosition]);
            titleViews[currentPosition].setTextColor(ContextCompat.getColor(context,R.color.colorPrimaryCore));
    }

    public interface OnTabSelectListener{
        void onTabSelected(int i);
    }

    private OnTabSelectListener tabSelectListener;
    public void setOnTabSelectListener(OnTabSelectListener listener){
        tabSelectListener=listener;
    }

}
