package com.pelvonex.freewifianywhere;

import android.app.Activity;
import android.widget.ListView;

import com.pelvonex.freewifianywhere.Splash.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host (the README's start command): the launcher's activity, the splash's
 * delay, then the screen it leads to, printed with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity splash = AppTestSupport.launch();
        System.out.println("Screen: " + splash.getClass().getSimpleName() + "\n"
                + AppTestSupport.texts(splash.getWindow().getDecorView()));
        AppTestSupport.waitFor("the splash to move on", () -> splash.isFinishing()
                || org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        Activity start = AppTestSupport.next(splash);
        ListView list = start.findViewById(R.id.appList);
        AppTestSupport.waitFor("the app list", () -> list.getAdapter() != null && list.getChildCount() > 0);
        System.out.println("Screen: " + start.getClass().getSimpleName() + "\n"
                + AppTestSupport.texts(start.getWindow().getDecorView()));
    }

}
