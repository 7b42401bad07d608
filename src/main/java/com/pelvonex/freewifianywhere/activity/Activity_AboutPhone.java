/*
 * Shows a fixed sheet of the device's build details. On creation it inflates the layout, asks the
 * shared ad helper to fill the native ad slot, binds seven text views and fills each one once from
 * the platform Build constants. A back arrow returns to the previous screen.
 */
package com.pelvonex.freewifianywhere.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.freewifianywhere.R;

import app.common.AdManager;

public class Activity_AboutPhone extends AppCompatActivity {

    public TextView apiLevelView;
    public TextView boardView;
    public TextView brandView;
    public TextView hardwareView;
    public TextView manufacturerView;
    public TextView modelView;
    public TextView versionView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__about_phone);
        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdManager.nativeAdUnit, "");
        this.boardView = (TextView) findViewById(R.id.Board);
        this.apiLevelView = (TextView) findViewById(R.id.apilevel);
        this.brandView = (TextView) findViewById(R.id.brand);
        this.hardwareView = (TextView) findViewById(R.id.hardware);
        this.manufacturerView = (TextView) findViewById(R.id.manufacturer);
        this.modelView = (TextView) findViewById(R.id.model);
        this.versionView = (TextView) findViewById(R.id.version);
        ((ImageView) findViewById(R.id.imageViewBackButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Activity_AboutPhone.this.onBackPressed();
            }
        });
        // Values are read only once, in onCreate. Build fields are fixed for the running system,
        // so nothing else needs to refresh them.
        this.manufacturerView.setText(Build.MANUFACTURER);
        this.brandView.setText(Build.BRAND);
        this.modelView.setText(Build.MODEL);
        this.boardView.setText(Build.BOARD);
        this.hardwareView.setText(Build.HARDWARE);
        this.versionView.setText(Build.VERSION.RELEASE);
        // SDK_INT is an int, so it goes through String.valueOf first; passing the int straight to
        // setText would be read as a string resource id.
        this.apiLevelView.setText(String.valueOf(Build.VERSION.SDK_INT));
    }


}
