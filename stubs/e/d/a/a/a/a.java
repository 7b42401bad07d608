package e.d.a.a.a;

import android.animation.TypeEvaluator;

import com.cardiomood.android.controls.gauge.SpeedometerGauge;

/**
 * Stand-in for the gauge library's speed evaluator: the speed a fraction of the way from start
 * to end.
 */
public class a implements TypeEvaluator<Double> {

    public a(SpeedometerGauge gauge) {
    }

    @Override
    public Double evaluate(float fraction, Double start, Double end) {
        return start + fraction * (end - start);
    }

}
