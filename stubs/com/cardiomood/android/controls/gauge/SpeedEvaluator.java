package com.cardiomood.android.controls.gauge;

import android.animation.TypeEvaluator;

/**
 * Stand-in for the gauge library's speed evaluator: the speed a fraction of the way from start
 * to end.
 */
public class SpeedEvaluator implements TypeEvaluator<Double> {

    public SpeedEvaluator(SpeedometerGauge gauge) {
    }

    @Override
    public Double evaluate(float fraction, Double start, Double end) {
        return start + fraction * (end - start);
    }

}
