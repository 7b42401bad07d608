/*
 * Animator update listener that keeps nothing from its activity; each update unboxes the animated
 * value as an Integer and discards it.
 */
package app.network;

import android.animation.ValueAnimator;

import com.pelvonex.freewifianywhere.activity.Activity_WifiSignal;

public class WifiSignalAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public WifiSignalAnimatorListener(Activity_WifiSignal signal) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        ((Integer) animation.getAnimatedValue()).intValue();

    }
}
