/*
 * Shows a short toast whose text view has a colored, rounded background. The toast sits at the
 * bottom of the screen at full width, and the COLOR_* constants supply common background colors.
 */
package app.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public abstract class ToastHelper {
    // Predefined colors for different toast purposes
    public static final int COLOR_GREEN = Color.parseColor("#4CAF50");
    public static final int COLOR_RED = Color.parseColor("#F44336");
    public static final int COLOR_ORANGE = Color.parseColor("#FF9800");
    public static final int COLOR_BLUE = Color.parseColor("#2196F3");
    public static final int COLOR_DARK_GRAY = Color.parseColor("#353A3E");

    /**
     * Returns the toast already shown, so the caller can cancel it. If building the custom view
     * throws, a plain toast with the same message is shown instead.
     */
    public static Toast showStyledToast(Context context, int backgroundColor, String message) {
        try {
            Toast toast = new Toast(context);

            TextView textView = new TextView(context);
            textView.setText(message);
            textView.setTextColor(Color.WHITE);
            // Padding and the 8 corner radius are raw pixels, while setTextSize(14) is in sp, so
            // the box and the text scale differently across screen densities.
            textView.setPadding(32, 24, 32, 24);
            textView.setTextSize(14);

            GradientDrawable shape = new GradientDrawable();
            shape.setColor(backgroundColor);
            shape.setCornerRadius(8);
            textView.setBackground(shape);

            toast.setView(textView);
            toast.setDuration(Toast.LENGTH_SHORT);

            toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
            toast.show();
            return toast;

        } catch (Exception e) {
            // Fallback to regular toast if styling fails
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.show();
            return toast;
        }
    }
}
