/*
 * Grid layout manager that reports it cannot scroll either way, so the RecyclerView using it lays
 * items out in a grid but never scrolls them itself.
 */
package org.velveria.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class ScrollGridLayoutManager extends GridLayoutManager {

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * This is the signature RecyclerView uses when the layout manager is named in XML.
     */
    public ScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        // 锁定垂直滑动
        return false;
    }
    @Override
    public boolean canScrollHorizontally() {
        // 锁定水平滑动
        return false;
    }
}
