/*
 * Bottom navigation bar that builds a row of icon-plus-title tabs from one of four fixed resource
 * sets and highlights one tab at a time. setMode picks the set, clears the old children, builds
 * the tabs through buildTabs and highlights the first tab. setCurrentPosition turns the previous
 * tab back to its normal image and colour and gives the new tab its selected ones. A tap only
 * reports the tab index to the registered OnTabSelectListener and leaves the highlight alone, so
 * the listener side has to call setCurrentPosition. setMode must have built tabs before
 * setCurrentPosition is called, because the icon and title arrays are filled there.
 */
package org.velveria.custom;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.velveria.R;

public class HomeTabHost extends LinearLayout {
    /**
     * Starts at -1 so that the first setMode call with 0 or 1 always builds the tabs.
     */
    private int currentMode=-1;
    /**
     * Filled by buildTabs in tab order, so index i here matches index i of normalIcons,
     * selectedIcons and titles.
     */
    private ImageView icons[];
    private TextView titleViews[];
    private Context context;

    /**
     * Each normal set lines up by index with its selected set and its title set: sets 1 and 2 hold
     * four tabs, sets 3 and 4 hold two.
     */
    private int normalIconsSet1[]={
            R.drawable.nav11,
            R.drawable.nav22,
            R.drawable.nav_info,
            R.drawable.nav44
    };
    private int selectedIconsSet1[]={
            R.drawable.nav1,
            R.drawable.nav2,
            R.drawable.nav_info_s,
            R.drawable.nav4
    };
    private int normalIconsSet2[]={
            R.drawable.nav11,
            R.drawable.nav22,
            R.drawable.nav33,
            R.drawable.nav44
    };
    private int selectedIconsSet2[]={
            R.drawable.nav1,
            R.drawable.nav2,
            R.drawable.nav3,
            R.drawable.nav4
    };
    private int normalIconsSet3[]={
            R.drawable.nav11,
            R.drawable.nav33
    };
    private int selectedIconsSet3[]={
            R.drawable.nav1,
            R.drawable.nav3
    };

    private int normalIconsSet4[]={
            R.drawable.nav11,
            R.drawable.nav_info
    };
    private int selectedIconsSet4[]={
            R.drawable.nav1,
            R.drawable.nav_info_s
    };


    /**
     * Point at whichever sets buildTabs chose; setCurrentPosition reads them to swap images.
     */
    private int normalIcons[];
    private int selectedIcons[];
    private int titles[];
    private int titlesSet1[]={
            R.string.nav_home,
            R.string.nav_report,
            R.string.nav_info,
            R.string.nav_mine
    };
    private int titlesSet2[]={
            R.string.nav_home,
            R.string.nav_report,
            R.string.nav_market,
            R.string.nav_mine
    };
    private int titlesSet4[]={
            R.string.nav_home,
            R.string.nav_info
    };
    private int titlesSet3[]={
            R.string.nav_home,
            R.string.nav_market
    };
    /**
     * Index of the highlighted tab; setMode resets it to 0 on every rebuild.
     */
    private int currentPosition=0;
    public HomeTabHost(Context context) {
        this(context, null);
    }

    public HomeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.tab_host));
        // The padding, the minimum height and the 55 by 55 icon size used per tab are raw pixel
        // values, not dp.
        setPadding(8, 8, 8, 8);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
        setMinimumHeight(75);
    }

    public interface OnTabSelectListener{
        void onTabSelected(int i);
    }
    private OnTabSelectListener tabSelectListener;

    /**
     * Only forwards the index; the highlighted tab stays as it was.
     */
    private void onTabSelected(int i,View view){
        Log.e("VACK","final I:"+i);
        if(tabSelectListener!=null)
            tabSelectListener.onTabSelected(i);
    }
    /**
     * useInformation picks the info sets and !useInformation the market sets; mode 1 gives four
     * tabs and any other mode gives two.
     */
    private void buildTabs(int mode,boolean useInformation) {
        if(useInformation){
            if(mode==1){
                selectedIcons=selectedIconsSet1;
                normalIcons=normalIconsSet1;
                titles=titlesSet1;
            }
            else{
                selectedIcons=selectedIconsSet4;
                normalIcons=normalIconsSet4;
                titles=titlesSet4;
            }

        }else {
            if(mode==1){
                selectedIcons=selectedIconsSet2;
                normalIcons=normalIconsSet2;
                titles=titlesSet2;
            }
            else{
                selectedIcons=selectedIconsSet3;
                normalIcons=normalIconsSet3;
                titles=titlesSet3;
            }
        }
        icons=new ImageView[normalIcons.length];
        titleViews=new TextView[titles.length];

        for(int i=0;i<normalIcons.length;i++){
            LinearLayout layout=new LinearLayout(context);
            LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            // Every tab gets weight 1, so the tabs split the bar's width equally.
            params.weight=1;
            params.gravity= Gravity.CENTER;
            layout.setOrientation(LinearLayout.VERTICAL);
            ImageView icon=new ImageView(context);
            icon.setImageResource(normalIcons[i]);
            TextView title=new TextView(context);
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(ContextCompat.getColor(context,R.color.normal_important));

            layout.addView(icon,new LinearLayout.LayoutParams(55,55));
            layout.addView(title);
            layout.setGravity(Gravity.CENTER);
            // The index is copied to a final local so the click lambda captures this tab's
            // position rather than the loop variable.
            final int index=i;
            layout.setOnClickListener(view -> onTabSelected(index, view));
            icons[i]=icon;
            titleViews[i]=title;
            addView(layout,params);
        }
    }

    /**
     * Only modes 0 and 1 rebuild, and only when the mode changes; a change to useInformation
     * alone with the same mode does nothing.
     */
    public void setMode(int mode,boolean useInformation){
        if(mode!=currentMode&&(mode==1||mode==0)){
            // buildTabs only adds views, so the old tabs are cleared here first.
            removeAllViews();
            buildTabs(mode,useInformation);
            currentMode=mode;
            // Setting currentPosition to 0 before the call makes the un-highlight step act on tab
            // 0, which is already normal after the rebuild; the call then highlights tab 0.
            currentPosition=0;
            setCurrentPosition(currentPosition);
        }
    }

    public void setCurrentPosition(int i){
        // Out-of-range indices are ignored. Example: in a two-tab mode, 3 leaves the highlight
        // unchanged.
        if(i>=0&&i<normalIcons.length){
            icons[currentPosition].setImageResource(normalIcons[currentPosition]);
            titleViews[currentPosition].setTextColor(ContextCompat.getColor(context,R.color.normal_important));
            currentPosition=i;
            icons[currentPosition].setImageResource(selectedIcons[currentPosition]);
            titleViews[currentPosition].setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryCore));
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener){
        tabSelectListener=listener;
    }
}
