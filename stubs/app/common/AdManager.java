package app.common;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's manager (also called app.ads.core.AdManager): it shows no ad, leaves
 * each native ad container empty and calls every listener's onComplete at once.
 */
public class AdManager {

    public static String nativeAdUnit = "";

    private static AdManager instance;

    public interface AdLoadListener {
        void onComplete();
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void showInterstitial(Activity activity, AdLoadListener listener) {
        listener.onComplete();
    }

    public void showAd(Context context, AdLoadListener listener) {
        listener.onComplete();
    }

    public void showNativeAd(ViewGroup container, String adUnit, String placement) {
    }

    public void showNativeBanner(ViewGroup container, String adUnit, String placement) {
    }

    public void loadNativeAd(ViewGroup container, String adUnit, String placement) {
    }

    public void onSplashFinished() {
    }

}
