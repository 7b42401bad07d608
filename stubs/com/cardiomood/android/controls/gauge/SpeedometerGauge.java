/*
 * Keeps the gauge's settings and draws a half dial with coloured range arcs and a needle. The tick
 * step, minor tick count, label text size and label converter are stored but never read by onDraw,
 * unlike the library, which uses them to draw ticks and labels.
 */
package com.cardiomood.android.controls.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the speedometer gauge library: it keeps its settings and draws a plain half dial,
 * its coloured ranges as arcs and a needle at the current speed.
 */
public class SpeedometerGauge extends View {

    /**
     * The label converter; the stand-in draws no labels, so it asks for nothing.
     */
    public interface LabelConverter {
    }

    private double maxSpeed = 100, majorTickStep = 20, speed;
    private int minorTicks, labelTextSize;
    private LabelConverter labelConverter;
    private final List<double[]> ranges = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpeedometerGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabelConverter(LabelConverter labelConverter) {
        this.labelConverter = labelConverter;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    public void setMajorTickStep(double majorTickStep) {
        this.majorTickStep = majorTickStep;
    }

    public void setMinorTicks(int minorTicks) {
        this.minorTicks = minorTicks;
    }

    public void setLabelTextSize(int labelTextSize) {
        this.labelTextSize = labelTextSize;
    }

    /**
     * Adds a coloured range from start to end.
     */
    public void addColoredRange(double start, double end, int colour) {
        ranges.add(new double[]{start, end, colour});
        invalidate();
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() * 0.9f, r = Math.min(cx, cy) * 0.9f;
        RectF dial = new RectF(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 8);
        for (double[] range : ranges) {
            paint.setColor((int) range[2]);
            canvas.drawArc(dial, 180 + (float) (180 * range[0] / maxSpeed),
                    (float) (180 * (range[1] - range[0]) / maxSpeed), false, paint);
        }
        double angle = Math.PI * (1 + speed / maxSpeed);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(r / 25);
        canvas.drawLine(cx, cy, cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)), paint);
    }

}
