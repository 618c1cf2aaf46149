/*
 * A ScrollView that declines to intercept a gesture once its accumulated horizontal movement
 * exceeds its vertical movement, which leaves sideways drags to the child views. The four fields
 * hold per-gesture tracking that is reset on each ACTION_DOWN.
 */
package org.velveria.ant_best.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {
    private float totalDx;
    private float totalDy;
    private float lastX;
    private float lastY;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction is not masked, so multi-pointer actions skip both cases and go straight to
        // super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Sums absolute steps, not net displacement. For example, moves of (+10,+2) and
                // then (-10,+2) give totalDx 20 and totalDy 4, so the gesture counts as horizontal
                // even though it ends where it began in x.
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // mostly horizontal drags are left to the children
                if (totalDx > totalDy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
