package org.velveria.custom;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that keeps vertical drags inside the page and hands one to the parent once it goes on
 * past the page's top or bottom edge.
 */
public class MyWebView extends WebView {
    private boolean intercept = true;

    public MyWebView(Context context) {
        super(context);
    }
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    PointF currentPoint=new PointF();
    PointF downPoint=new PointF();
    private boolean isAtBottom() {
        // Content height is scaled to pixels; a gap under 1px counts as being at the bottom.
        return getContentHeight() * getScale() - (getHeight() +getScrollY())  < 1f;
    }
    private boolean isAtTop() {
        return getScrollY() == 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            //事件开始，添加标志，接收所有滚动事件
            case MotionEvent.ACTION_DOWN:{
                intercept = true;
                downPoint.x=event.getX();
                downPoint.y=event.getY();
                    // Claims the gesture on touch down so the parent does not take the first move.
                    this.getParent().requestDisallowInterceptTouchEvent(true);//让自己处理上下滑
                break;
                //事件中，当到达顶部或者底部后还有继续请求获取操作时，禁用所有滚动事件
            }
            case MotionEvent.ACTION_MOVE:{
                // Reads the last pointer, so the delta is measured from the down point of the
                // first finger.
                float y=event.getY(event.getPointerCount()-1);
                if(isAtBottom()){
                    intercept=false;
                }
                // A drag that scrolls the page back from one edge stays with the page; a page that
                // fits the view (at both edges) leaves every drag to the parent.
                if(isAtBottom()&&!isAtTop()&&(downPoint.y-y)<0){
                    intercept=true;
                }
                if(isAtTop()){
                    intercept=false;
                }
                if(isAtTop()&&!isAtBottom()&&(downPoint.y-y)>0){
                    intercept=true;
                }
                // At either edge the parent may take over a drag that goes on past that edge.
                getParent().requestDisallowInterceptTouchEvent(intercept);
                break;
            }
            case MotionEvent.ACTION_UP:
                //事件结束，重置标志
                intercept = false;
                break;
        }
        return super.onTouchEvent(event);
    }
}
