/*
 * Speedometer gauge label converter; its constructor takes the router-info activity but stores
 * nothing from it.
 */
package app.network;

import com.cardiomood.android.controls.gauge.SpeedometerGauge;
import com.pelvonex.freewifianywhere.activity.Activity_Routerinfo;

public class RouterGaugeLabelConverter implements SpeedometerGauge.LabelConverter {

    public RouterGaugeLabelConverter(Activity_Routerinfo routerinfo) {
    }
}
