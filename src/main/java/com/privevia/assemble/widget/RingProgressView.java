/*
 * Draws a ring, a progress arc over it and a whole-number percentage in the middle. The
 * constructor reads colors, sizes and progress from XML attributes; onMeasure caches the measured
 * width, which onDraw uses for both axes; the two setters change progress and redraw.
 */
package com.privevia.assemble.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jallavio.cloud_keyuan.R;

public class RingProgressView extends View {
    public Context context;
    public Paint paint;

    //环形进度条和背景颜色
    public int progressColor = 0xff00ff00;
    public int backgroundColor = 0xffff0000;

    //线宽
    public int strokeWidth = 10;
    public int textSize = 20;
    public int textColor = 0xff0000ff;

    //当前进度
    public int currentProgress = 60;
    //最大进度
    public int maxProgress = 100;
    public int measuredWidth;

    public RingProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.RingProgressView);
        // Attributes are read by index into the styleable, so these numbers follow the order of
        // its entries.
        progressColor = typedArray.getColor(2, progressColor);
        backgroundColor = typedArray.getColor(3, backgroundColor);
        // The dp defaults replace the field values, so strokeWidth and textSize always end up in
        // pixels.
        strokeWidth = (int) typedArray.getDimension(4, dpToPx(10));
        textSize = (int) typedArray.getDimension(6, dpToPx(20));
        textColor = typedArray.getColor(5, textColor);
        currentProgress = typedArray.getInt(0, currentProgress);
        maxProgress = typedArray.getColor(1, maxProgress);
        //回收typedArray
        typedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);

    }

    public final int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //圆心的x坐标
        float center = measuredWidth / 2.0F;
        //半径
        float radius = center - strokeWidth / 2.0F;

        // The centre is (width/2, width/2), so the ring assumes a square view; the radius is
        // pulled in by half a stroke: width 200 and stroke 20 give 90.
        paint.setStyle(Paint.Style.STROKE);
        /*画出环形进度条的外圈*/
        paint.setStrokeWidth(strokeWidth / 2.0F);
        paint.setColor(progressColor);
        canvas.drawCircle(center, center, radius, paint);

        /*画出环形进度条*/
        RectF oval = new RectF(strokeWidth / 2.0F, strokeWidth / 2.0F, measuredWidth - strokeWidth / 2.0F, measuredWidth - strokeWidth / 2.0F);
        paint.setColor(backgroundColor);
        paint.setStrokeWidth(strokeWidth);
        // The oval is inset by half a stroke, like the radius; the arc sweeps clockwise from 3
        // o'clock, so 60 of 100 gives 216 degrees, and unclamped values past max draw a full ring.
        canvas.drawArc(oval, 0, currentProgress * 360.0F / maxProgress, false, paint);

        /*画进度百分比*/
        String showTxt = currentProgress * 100 / maxProgress + "%";
        // The percentage uses integer maths and truncates: 1 of 3 shows 33%; a maxProgress of 0
        // throws ArithmeticException there.
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(0);
        Rect rect = new Rect();
        paint.getTextBounds(showTxt, 0, showTxt.length(), rect);
        //文字宽度的一半
        float textHalfWidth = rect.width() / 2.0F;
        //文字离中间的距离（文字高度的一半）
        float offset = rect.height() / 2.0F;
        // drawText takes a baseline, so adding half the text height puts the text roughly centred
        // vertically.
        canvas.drawText(showTxt, measuredWidth / 2.0F - textHalfWidth, measuredWidth / 2.0F + offset, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // onDraw reads the cached width, so the ring has no size before the first measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //测量用户设定的进度条view大小
        measuredWidth = this.getMeasuredWidth();
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        // invalidate schedules onDraw with the new value.
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }
}
