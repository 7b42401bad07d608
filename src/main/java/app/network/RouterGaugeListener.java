package app.network;

import com.cardiomood.android.controls.gauge.SpeedometerGauge;
import com.pelvonex.freewifianywhere.activity.Activity_Routerinfo;

/**
 * Adds no behaviour; the activity argument is accepted and dropped.
 */
public class RouterGaugeListener implements SpeedometerGauge.b_2 {

    public RouterGaugeListener(Activity_Routerinfo routerinfo) {
    }
}
