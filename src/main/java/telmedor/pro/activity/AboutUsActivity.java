/*
 * Shows an information screen in landscape. Author, email, website, contact and description text
 * comes from stored preferences, and the version is fixed text. A click listener is set on one
 * control, which TV mode hides. Key handling lets the back key close the screen and the home key
 * go home.
 */
package telmedor.pro.activity;

import helpers.ThemeHelper;
import app.network.NetworkUtils;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

import actions.ActivityClickListener;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.O_2;

import androidx.media3.extractor.mp4.b_2;

import com.bumptech.glide.c_2;

import app.prefs.AppHelper;

import app.listeners.ThemedActivity;

import java.util.WeakHashMap;

public class AboutUsActivity extends ThemedActivity {

    public static final int ZERO = 0;

    public TextView authorView;

    public TextView emailView;

    public TextView websiteView;

    public TextView contactView;

    public TextView descriptionView;

    public TextView versionView;

    public AppHelper preferences;

    @Override
    public final int getLayoutResId() {
        return 2131623964;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(getLayoutResId());
        setRequestedOrientation(0);
        EdgeToEdge.enable(this);
        // The insets listener is attached only when this root view exists in the layout.
        View findViewById = findViewById(2131429124);
        if (findViewById != null) {
            b_2 insetsListener = new b_2(19);
            ViewCompat.setOnApplyWindowInsetsListener(findViewById, insetsListener);
        }
        c_2.t(this);
        c_2.u(this);
        c_2.I(this);

        // ActivityClickListener kind 5 handles this control; in TV mode the control is hidden, so
        // only the key handler can close the screen.
        findViewById(2131428162).setOnClickListener(new ActivityClickListener(this, 5));

        if (NetworkUtils.isTvMode(this)) {
            findViewById(2131428162).setVisibility(View.GONE);
        }

        preferences = new AppHelper(this, 15);
        authorView = (TextView)findViewById(2131429233);
        emailView = (TextView)findViewById(2131429261);
        websiteView = (TextView)findViewById(2131429428);
        contactView = (TextView)findViewById(2131429234);
        descriptionView = (TextView)findViewById(2131429195);
        versionView = (TextView)findViewById(2131429424);

        // Each key defaults to "" and TextUtils.isEmpty treats null and "" the same, so a value
        // that is missing or blank shows "N/A".
        String author = ((SharedPreferences) preferences.prefs).getString("app_author", "");
        authorView.setText(TextUtils.isEmpty(author) ? "N/A" : author);
        String email = ((SharedPreferences) preferences.prefs).getString("app_email", "");
        emailView.setText(TextUtils.isEmpty(email) ? "N/A" : email);
        String website = ((SharedPreferences) preferences.prefs).getString("app_website", "");
        websiteView.setText(TextUtils.isEmpty(website) ? "N/A" : website);
        String contact = ((SharedPreferences) preferences.prefs).getString("app_contact", "");
        contactView.setText(TextUtils.isEmpty(contact) ? "N/A" : contact);
        String description = ((SharedPreferences) preferences.prefs).getString("app_description", "");
        descriptionView.setText(TextUtils.isEmpty(description) ? "N/A" : description);
        // The version text does not come from preferences, so changing it means editing this
        // literal.
        versionView.setText("1.0.1");

        // O_2 kind 1 handles the back press dispatch for this activity.
        getOnBackPressedDispatcher().addCallback(this, new O_2(this,1));

    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Only key-down events are handled. Key code 4, the back key, finishes the activity and
        // key code 3, the home key, opens home. Every other key or action goes to the superclass.
        if (keyEvent.getAction() == 0) {
            if (i == 4) {
                finish();
                return true;
            } else if (i == 3) {
                ThemeHelper.openHome(this);
                return true;
            }
        }
        return super.onKeyDown(i, keyEvent);
    }
}
