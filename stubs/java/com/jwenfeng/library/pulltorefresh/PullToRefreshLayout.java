/*
 * Stand-in for the jwenfeng PullToRefresh library's PullToRefreshLayout, written for this project
 * because the library cannot be used here. Only the members the app calls. It has no header or
 * footer views: the single content child follows the finger while it is dragged and springs back
 * on release.
 */
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds exactly one content child. A downward drag of at least 60dp that starts while the child
 * cannot scroll up calls {@link BaseRefreshListener#refresh()} once on release; an upward drag of
 * at least 60dp while the child cannot scroll down calls {@link BaseRefreshListener#loadMore()}.
 * No further refresh (load-more) is started until {@link #finishRefresh()}
 * ({@link #finishLoadMore()}) is called.
 */
public class PullToRefreshLayout extends FrameLayout {
    private static final float THRESHOLD_DP = 60f;
    /** The child moves by this share of the finger's travel. */
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private final float threshold;
    private BaseRefreshListener listener;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 when not dragging. */
    private int dragDirection;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = THRESHOLD_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /** Ends the running refresh, so that the next pull down can start another. */
    public void finishRefresh() {
        refreshing = false;
    }

    /** Ends the running load-more, so that the next pull up can start another. */
    public void finishLoadMore() {
        loadingMore = false;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("PullToRefreshLayout can hold only one child");
        }
        super.addView(child, index, params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    startDragIfAllowed(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch: keep the gesture, it may become a pull.
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragDirection == 0 && !startDragIfAllowed(dy)) {
                    return true;
                }
                // The child never crosses its resting place against the pull direction.
                content.setTranslationY(dragDirection > 0 ? Math.max(0f, dy) * DRAG_RATE
                        : Math.min(0f, dy) * DRAG_RATE);
                return true;
            case MotionEvent.ACTION_UP:
                release(ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0f);
                dragDirection = 0;
                return true;
        }
        return true;
    }

    /** Starts a drag when dy passes the touch slop in a direction that is allowed now. */
    private boolean startDragIfAllowed(float dy) {
        View content = getContent();
        if (content == null || !isEnabled() || Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0 && canRefresh && !refreshing && !content.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < 0 && canLoadMore && !loadingMore && !content.canScrollVertically(1)) {
            dragDirection = -1;
        }
        if (dragDirection != 0 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragDirection != 0;
    }

    private void release(float dy) {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0f);
        }
        int direction = dragDirection;
        dragDirection = 0;
        // The child has already sprung back by now, even when a refresh or load-more starts. The
        // library instead keeps its header or footer showing until finishRefresh or finishLoadMore
        // is called.
        if (direction > 0 && dy >= threshold) {
            refreshing = true;
            if (listener != null) {
                listener.refresh();
            }
        } else if (direction < 0 && -dy >= threshold) {
            loadingMore = true;
            if (listener != null) {
                listener.loadMore();
            }
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
