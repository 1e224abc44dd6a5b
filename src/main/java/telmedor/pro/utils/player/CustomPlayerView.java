package telmedor.pro.utils.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import app.player.ui.BrightnessController;

/**
 * The players' view: media3's PlayerView with a centred indicator for volume and brightness
 * changes, which hideIndicatorRunnable hides again.
 */
public class CustomPlayerView extends PlayerView {

    public final TextView indicator;
    public BrightnessController brightnessControl;

    public final Runnable hideIndicatorRunnable = new Runnable() {
        @Override
        public void run() {
            indicator.setVisibility(View.GONE);
        }
    };

    public CustomPlayerView(Context context) {
        this(context, null);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(20);
        indicator.setPadding(24, 12, 24, 12);
        indicator.setBackgroundColor(0x99000000);
        indicator.setVisibility(View.GONE);
        addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setBrightnessControl(BrightnessController brightnessControl) {
        this.brightnessControl = brightnessControl;
    }

    /** Shows the volume indicator; false shows it as muted. */
    public void setIconVolume(boolean volumeActive) {
        indicator.setText(volumeActive ? "Volume" : "Sem som");
        indicator.setVisibility(View.VISIBLE);
    }

    /** Shows the brightness indicator with the current level. */
    public void setIconBrightness() {
        indicator.setText("Brilho " + (brightnessControl == null ? 0 : brightnessControl.level));
        indicator.setVisibility(View.VISIBLE);
    }

    /** Highlights the indicator (for example while the volume is boosted past the maximum). */
    public void setHighlight(boolean highlight) {
        indicator.setBackgroundColor(highlight ? 0xCCB71C1C : 0x99000000);
    }
}
