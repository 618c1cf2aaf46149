/*
 * Draws a quota gauge: a white dashed inner arc, a thin full-length track, a thicker arc covering
 * the used fraction, and a dot at that arc's end. Every size is worked out again from the canvas
 * size on each onDraw, and setProportion redraws with a new fraction.
 */
package org.velveria.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class MyQuotaView extends View {
    private int strokeWidth=10;
    private float proportion ;//已用百分比
    private int padding=12;
    private int startAngle=155;
    /**
     * With startAngle 155 this is 360 - 130 = 230 degrees, so the gauge runs clockwise from lower
     * left to lower right (ending at 25 degrees) and leaves a 130-degree gap centred on the
     * bottom.
     */
    private int sweepAngle =360-(startAngle-90)*2;
    private int centerX;
    private int centerY;
    private int radius;
    public MyQuotaView(Context context) {
        this(context, null);
    }
    public MyQuotaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Starts at 0.8, which covers 184 of the 230 degrees.
        proportion=0.8f;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centerX=canvas.getWidth()/2;
        centerY=canvas.getHeight()/2;
        // The size comes from the width alone. Example: width 200 gives radius 88, and the track
        // below is inset by padding again, to an arc radius of 76.
        radius=centerX-padding;
        Paint paint=new Paint();
        paint.setAntiAlias(true);
        RectF rectF_dashed=new RectF(centerX-radius+padding+20,centerY-radius+padding+16,centerX+radius-padding-20,centerY+radius-padding-16);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(7f);
        paint.setPathEffect(new DashPathEffect(new float[]{8f,8f},0));
        canvas.drawArc(rectF_dashed,startAngle, sweepAngle,false,paint);
        canvas.save();
        RectF rectF=new RectF(centerX-radius+padding,centerY-radius+padding,centerX+radius-padding,centerY+radius-padding);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setPathEffect(null);
        paint.setStrokeWidth(5f);
        canvas.drawArc(rectF,startAngle, sweepAngle,false,paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);
        canvas.drawArc(rectF,startAngle, sweepAngle *proportion,false,paint);
        canvas.save();
        paint.setStyle(Paint.Style.FILL);
        // The dot's centre is the end point of the used arc, at startAngle plus the used sweep, on
        // the track's own radius radius - padding.
        canvas.drawCircle((float) (rectF.centerX()+(radius-padding)*Math.cos(Math.toRadians(startAngle+proportion * sweepAngle))),(float) (rectF.centerY()+(radius-padding)*Math.sin(Math.toRadians(startAngle+proportion * sweepAngle))),12f,paint);
    }

    /**
     * postInvalidate lets this be called from a thread other than the UI thread.
     */
    public void setProportion(float proportion) {
        this.proportion = proportion;
        postInvalidate();
    }
}
