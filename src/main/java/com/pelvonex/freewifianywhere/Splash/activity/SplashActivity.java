package com.pelvonex.freewifianywhere.Splash.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.activity.listener.OpenStartRunnable;
import app.activity.listener.SplashUrlClickListener;
import app.activity.listener.SplashUrlOpenListener;

import com.pelvonex.freewifianywhere.R;

/**
 * The launcher screen: two links, then the start screen after a short delay. The manifest keeps it
 * out of the history, so back never returns here.
 */
public class SplashActivity extends AppCompatActivity {

    public static final long SPLASH_DELAY_MS = 3000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.txtPrivacy).setOnClickListener(new SplashUrlClickListener(this, getString(R.string.privacy_url)));
        findViewById(R.id.txtTerms).setOnClickListener(new SplashUrlOpenListener(this, getString(R.string.terms_url)));
        new Handler(Looper.getMainLooper()).postDelayed(new OpenStartRunnable(this), SPLASH_DELAY_MS);
    }

}
