/*
 * Shows a speed-test screen with a native ad. Tapping the copy row puts a fixed link on the
 * clipboard and shows a toast, and the back image goes back.
 */
package com.pelvonex.freewifianywhere.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.AdManager;

import com.pelvonex.freewifianywhere.R;

public class Activity_SpeedTest extends AppCompatActivity {

    /**
     * Delegates to the OnBackPressedDispatcher, so any registered back callbacks run before the
     * default handling.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);

        ((LinearLayout) findViewById(R.id.ll_copy)).setOnClickListener(new CopyLinkClickListener());
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new BackClickListener());
        ViewGroup adContainer = findViewById(R.id.native_container);
        AdManager.getInstance(this).loadNativeAd(adContainer, AdManager.nativeAdUnit, "");
    }

    /**
     * Replaces the primary clip with the link as plain text labelled "text", then confirms with a
     * short toast.
     */
    public class CopyLinkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            ((ClipboardManager) Activity_SpeedTest.this.getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", "http://netcheck.example/"));
            Toast.makeText(Activity_SpeedTest.this.getApplicationContext(), "Link Copy Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the back image through onBackPressed above, so it behaves like the system back key.
     */
    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Activity_SpeedTest.this.onBackPressed();
        }
    }

}
