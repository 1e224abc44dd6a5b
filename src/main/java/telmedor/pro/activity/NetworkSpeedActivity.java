/*
 * Hosts a speed-test screen with start, progress and result panels, a needle view and two speed
 * labels. onCreate binds them to public fields and gives the back and start buttons a
 * NetworkSpeedClickListener of kind 0 and kind 1. Nothing in this class changes the panels, angles
 * or labels after binding them. formatSpeed supplies the label text.
 */
package telmedor.pro.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.bumptech.glide.c_2;

import java.util.Locale;

import app.listeners.NetworkSpeedClickListener;
import app.network.NetworkUtils;
import base.BaseActivity;
import helpers.ThemeHelper;
import telmedor.pro.R;

/**
 * Network speed test: the start button hides the start panel and starts a test download
 * (ActionRunnable kind 9); each speed sample turns the needle (ActionCallback kind 2) and shows
 * the download speed, the last one the total speed.
 */
public class NetworkSpeedActivity extends BaseActivity {

    public float lastAngle = 0.0F;
    public float currentAngle = 0.0F;
    public View needle;
    public TextView downloadSpeedText;
    public TextView totalSpeedText;
    public View startView;
    public View progressView;
    public View resultView;

    /** A speed in Mbit/s as text, two decimals. */
    public static String formatSpeed(double speed) {
        // Locale.US keeps a dot as the decimal separator in any device locale; for example,
        // 3.14159 gives "3.14 Mbps".
        return String.format(Locale.US, "%.2f Mbps", speed);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_speed);
        EdgeToEdge.enable(this);
        c_2.t(this);
        c_2.u(this);
        findViewById(R.id.speed_root).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        startView = findViewById(R.id.speed_start_panel);
        progressView = findViewById(R.id.speed_progress_panel);
        resultView = findViewById(R.id.speed_result_panel);
        needle = findViewById(R.id.speed_needle);
        downloadSpeedText = (TextView) findViewById(R.id.speed_download_text);
        totalSpeedText = (TextView) findViewById(R.id.speed_total_text);

        findViewById(R.id.speed_back).setOnClickListener(new NetworkSpeedClickListener(this, 0));
        // On a TV device the on-screen back button is hidden, and the remote's back key is handled
        // in onKeyDown instead.
        if (NetworkUtils.isTvDevice(this)) {
            findViewById(R.id.speed_back).setVisibility(View.GONE);
        }
        View startButton = findViewById(R.id.speed_start_button);
        startButton.setOnClickListener(new NetworkSpeedClickListener(this, 1));
        // Focus starts on the start button so a remote can press it at once.
        startButton.requestFocus();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back closes the screen and Home is handed to ThemeHelper.goHome. Other keys and
            // key-up events keep the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeHelper.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
