package e.d.a.a.a;

import android.animation.ValueAnimator;

import com.cardiomood.android.controls.gauge.SpeedometerGauge;

/**
 * Stand-in for the gauge library's animator listener: moves the gauge to each animated speed.
 */
public class b_2 implements ValueAnimator.AnimatorUpdateListener {

    private final SpeedometerGauge gauge;

    public b_2(SpeedometerGauge gauge) {
        this.gauge = gauge;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        gauge.setSpeed((Double) animation.getAnimatedValue());
    }

}
