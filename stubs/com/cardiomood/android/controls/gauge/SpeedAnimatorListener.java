package com.cardiomood.android.controls.gauge;

import android.animation.ValueAnimator;

/**
 * Stand-in for the gauge library's animator listener: moves the gauge to each animated speed.
 */
public class SpeedAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    private final SpeedometerGauge gauge;

    public SpeedAnimatorListener(SpeedometerGauge gauge) {
        this.gauge = gauge;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        gauge.setSpeed((Double) animation.getAnimatedValue());
    }

}
