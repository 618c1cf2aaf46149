/*
 * Draws a round status indicator that setStatus switches between three modes. While loading, an
 * arc grows, shrinks and spins, and the view redraws itself every frame. On success or failure, a
 * ValueAnimator traces the circle from 0 to 1, and once the circle is whole a check mark or two
 * crossing strokes appear. Colors, stroke width and diameter come from styled attributes read once
 * in the constructor, and a single Paint, PathMeasure and segmentPath serve every mode. Any status
 * other than Loading or LoadSuccess, including null before the first setStatus, draws the failure
 * mode.
 */
package org.velveria.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import org.velveria.R;

/**
 * Description:状态View 可显示三种状态
 * */
public class StateView extends View{

    public enum  StatusEnum {
        Loading,LoadSuccess,LoadFailure
    }

    private Paint paint;

    //画笔颜色
    private int loadingColor;
    private int successColor;
    private int failureColor;
    private float strokeWidth;  //画笔宽度

    private Path circlePath;  //圈
    private Path successCheckPath; //对号
    private Path failureCrossPath1; // 第一条斜线
    private Path failureCrossPath2;  // 第二条斜线
    private PathMeasure pathMeasure; //路径测距
    private Path segmentPath; //截取的路径

    private ValueAnimator animator;
    /**
     * Fraction of the circle drawn in the success and failure modes; only the animator's update
     * listener writes it.
     */
    private float progress; //进度 为0~1
    private float progressRadius;//直径

    //加载时圆圈相关变化值
    private int arcStart = -90;       //开始角度
    private int arcEnd = -90;         //结束角度
    private int sweepAngle = 120;     //扫过角度
    private int rotateAngle = 0;      //旋转角度


    //加载成功时 对号动画
    private float successCheckProgress;

    //加载失败时 斜线动画
    private float failureCrossProgress1;

    /**
     * Like successCheckProgress and failureCrossProgress1, this stays 0 until progress reaches 1
     * and then jumps to 1, so the marks are drawn whole rather than traced.
     */
    private float failureCrossProgress2;

    //动画状态
    private StatusEnum status;

    public StateView(Context context) {
        this(context,null);
    }

    public StateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //自定义属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomStatusView, defStyleAttr, 0);
        loadingColor = typedArray.getColor(R.styleable.CustomStatusView_loading_color, ContextCompat.getColor(context, R.color.colorPrimaryCore));
        successColor = typedArray.getColor(R.styleable.CustomStatusView_load_success_color, ContextCompat.getColor(context, R.color.load_success));
        failureColor = typedArray.getColor(R.styleable.CustomStatusView_load_failure_color, ContextCompat.getColor(context, R.color.load_failure));
        // getDimension returns pixels, so the default 6 is taken as 6 px whatever the screen
        // density.
        strokeWidth = typedArray.getDimension(R.styleable.CustomStatusView_progress_width, 6); //默认值是6
        progressRadius = typedArray.getDimension(R.styleable.CustomStatusView_progress_radius, -1); //默认值为-1，表示绘制时使用控件宽度
        typedArray.recycle();


        // Runs after the attributes are read, because initPaint copies loadingColor and
        // strokeWidth into the paint.
        initViews();
    }

    private void initViews() {
        initPaint();
        initPaths();
        initAnimator();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(loadingColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setAntiAlias(true);       //抗锯齿模式
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void initPaths() {
        circlePath = new Path();
        pathMeasure = new PathMeasure();
        segmentPath = new Path();
        successCheckPath = new Path();
        failureCrossPath2 = new Path();
        failureCrossPath1 = new Path();
    }

    private void initAnimator() {
        // Animates from 0 to 1 with ValueAnimator's default duration and interpolator, and each
        // update redraws the view.
        animator = ValueAnimator.ofFloat(0,1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float)animation.getAnimatedValue();
                // Once the circle is complete the check or the cross is drawn whole.
                if(progress == 1) {
                    successCheckProgress = failureCrossProgress1 = failureCrossProgress2 = 1;
                }
                invalidate();
            }
        });
    }


    public void setStatus(StatusEnum s) {
        this.status = s;
        // The success and failure circles grow with the animator; loading redraws by itself.
        if(s != StatusEnum.Loading) {
            // Calling this again restarts the animator from 0, so the circle is traced again.
            animator.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The first draw replaces the -1 default with the width at that moment; later size changes
        // don't update it.
        if(progressRadius == -1) {
            progressRadius = getWidth();
        }

        canvas.translate(0, 0);
        if(status == StatusEnum.Loading) {
            paint.setColor(loadingColor);

            // From the starting values -90, -90 and 120, the sweep grows 6° per frame until it
            // reaches 300, which takes 30 frames.
            if(arcStart == arcEnd) {
                sweepAngle += 6;
            }

            // Once the sweep reaches 300, the start edge moves 6° per frame. That makes arcStart
            // exceed arcEnd, which keeps this branch running on later frames, while the sweep
            // shrinks by 6° down to 18, the first value not above 20.
            if(sweepAngle >= 300 || arcStart > arcEnd) {
                arcStart += 6;
                if(sweepAngle > 20) {
                    sweepAngle -= 6;
                }
            }

            // When the start edge has moved more than 300° past arcEnd (above 210 on the first
            // cycle, first reached at 216), both edges restart at arcStart mod 360 with a 20°
            // sweep. This keeps the angles bounded and starts the growth phase again.
            if(arcStart > 300 + arcEnd) {
                arcEnd = arcStart = arcStart%360;
                sweepAngle = 20;
            }
            // Separately from the arc, the canvas turns 4° more each frame about the point
            // (progressRadius/2, progressRadius/2).
            rotateAngle += 4;
            canvas.rotate(rotateAngle, progressRadius / 2, progressRadius / 2);
            // Insetting the oval by strokeWidth on every side keeps the round-capped stroke inside
            // the progressRadius square.
            canvas.drawArc(new RectF(strokeWidth, strokeWidth, progressRadius - strokeWidth, progressRadius - strokeWidth), arcStart, sweepAngle, false, paint);
            // Requests the next frame, so the loading animation keeps running without the animator
            // for as long as the status stays Loading.
            invalidate();
        }else if(status == StatusEnum.LoadSuccess) {
            paint.setColor(successColor);
            circlePath.addCircle(getWidth() / 2, getWidth() / 2, progressRadius /2 - strokeWidth, Path.Direction.CW);
            pathMeasure.setPath(circlePath, false);
            // Appends the first progress fraction of the circle's length, starting with a moveTo;
            // at progress 0.25 this is a quarter arc.
            pathMeasure.getSegment(0, progress * pathMeasure.getLength(), segmentPath, true);
            canvas.drawPath(segmentPath, paint);
            if(progress == 1) {
                // Both coordinates scale with the width; for a 100 px view the mark runs (30,48),
                // (45,65), (75,35).
                successCheckPath.moveTo(getWidth() * 0.3f, getWidth() * 0.48f);
                successCheckPath.lineTo(getWidth() * 0.45f, getWidth() * 0.65f);
                successCheckPath.lineTo(getWidth() * 0.75f, getWidth() * 0.35f);
                pathMeasure.nextContour();
                pathMeasure.setPath(successCheckPath, false);
                pathMeasure.getSegment(0, successCheckProgress * pathMeasure.getLength(), segmentPath, true);
                canvas.drawPath(segmentPath, paint);
            }

        }else {
            paint.setColor(failureColor);
            circlePath.addCircle(getWidth() / 2, getWidth() / 2, progressRadius / 2 - strokeWidth, Path.Direction.CW);
            pathMeasure.setPath(circlePath, false);
            pathMeasure.getSegment(0, progress * pathMeasure.getLength(), segmentPath, true);
            canvas.drawPath(segmentPath, paint);

            if(progress == 1) {
                // For a 100 px view this stroke goes from (60,40) to (40,60), and the second goes
                // from (40,40) to (60,60).
                failureCrossPath1.moveTo(getWidth() * 0.6f, getWidth() * 0.4f);
                failureCrossPath1.lineTo(getWidth() * 0.4f, getWidth() * 0.6f);
                pathMeasure.nextContour();
                pathMeasure.setPath(failureCrossPath1, false);
                pathMeasure.getSegment(0, failureCrossProgress1 * pathMeasure.getLength(), segmentPath, true);
                canvas.drawPath(segmentPath, paint);
            }

            // failureCrossProgress1 becomes 1 in the same update as progress, so both strokes
            // appear in the same frame.
            if(failureCrossProgress1 == 1) {
                failureCrossPath2.moveTo(getWidth() * 0.4f, getWidth() * 0.4f);
                failureCrossPath2.lineTo(getWidth() * 0.6f, getWidth() * 0.6f);
                pathMeasure.nextContour();
                pathMeasure.setPath(failureCrossPath2, false);
                pathMeasure.getSegment(0, failureCrossProgress2 * pathMeasure.getLength(), segmentPath, true);
                canvas.drawPath(segmentPath, paint);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int actualWidth;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Only EXACTLY uses the given size; AT_MOST and UNSPECIFIED both take the computed size,
        // with no clamp to an AT_MOST limit.
        if(widthMode == MeasureSpec.EXACTLY) {
            actualWidth = widthSize;
        }else {
            // Without an exact size, the measured size is the diameter that onDraw uses plus one
            // stroke width plus padding; with the default of -1 only a few pixels remain.
            actualWidth = (int)(progressRadius + strokeWidth + getPaddingLeft() + getPaddingRight());
        }

        int actualHeight;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if(heightMode == MeasureSpec.EXACTLY) {
            actualHeight = heightSize;
        }else {
            // Height follows the same rule as width; for example, a 100 px diameter attribute with
            // a 6 px stroke and no padding measures 106.
            actualHeight = (int)(progressRadius + strokeWidth + getPaddingTop() + getPaddingBottom());
        }

        setMeasuredDimension(actualWidth,actualHeight);
    }
}
