/*
 * Displays account details kept in AppHelper's preferences: username, active and maximum
 * connections, creation and expiry dates, account name, message, trial state and status. onCreate
 * reads every value once, so later changes appear only when the activity is created again. A renew
 * control appears only for trial accounts, and either the active or the inactive badge is shown
 * depending on the stored status text.
 */
package telmedor.pro.activity;

import helpers.ThemeHelper;
import app.network.NetworkUtils;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

import format.DateFormatter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.bumptech.glide.c_2;

import app.prefs.AppHelper;

import app.listeners.ProfileClickListener;
import app.listeners.ThemedActivity;
import app.listeners.InsetsPaddingListener;

import java.util.WeakHashMap;

public class ProfileActivity extends ThemedActivity {
    public AppHelper session;
    public TextView nameView, connectionsView, createdView, accountView, messageView, activeBadge, expiryView, inactiveBadge, renewLabel, renewButton;

    @Override
    public final int getLayoutResId() {
        return 2131623994;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131623994);
        setRequestedOrientation(0);
        EdgeToEdge.enable(this);

        View rootLayout = findViewById(2131429124);
        if (rootLayout != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout,new InsetsPaddingListener(16));
        }

        c_2.I(this);
        c_2.t(this);
        c_2.u(this);


        this.session = new AppHelper(this, 15);

        findViewById(2131428162).setOnClickListener(new ProfileClickListener(this, 0));
        if(NetworkUtils.isTvDevice(this))findViewById(2131428162).setVisibility(View.GONE);

        nameView = (TextView) findViewById(2131429337);
        connectionsView = (TextView) findViewById(2131429183);
        createdView = (TextView) findViewById(2131429207);

        accountView = (TextView) findViewById(2131427611);
        messageView = (TextView) findViewById(2131429339);
        activeBadge = (TextView) findViewById(2131429182);

        expiryView = (TextView) findViewById(2131429394);
        inactiveBadge = (TextView) findViewById(2131429184);


        nameView.setText(this.session.getUsername());

        // Shows active_cons / max_connections, for example "2 / 4". Missing keys give empty
        // strings, so the text can read " / ".
        String connectionsText = ((SharedPreferences) this.session.prefs).getString("active_cons", "") + " / "+ ((SharedPreferences) this.session.prefs).getString("max_connections", "");
        connectionsView.setText(connectionsText);


        // Both dates go through DateFormatter with their own patterns: creation as dd/MM/yy
        // HH:mm:ss, and expiry below with the full month name.
        String formattedCreatedAt = DateFormatter.format(this.session.getCreatedAt(), "dd/MM/yy HH:mm:ss");
        createdView.setText(formattedCreatedAt);

        accountView.setText(((SharedPreferences) this.session.prefs).getString("any_name", ""));

        messageView.setText(((SharedPreferences) this.session.prefs).getString("message", ""));

        String formattedExpDate = DateFormatter.format(this.session.getExpDate(), "dd, MMMM yyyy HH:mm:ss");
        expiryView.setText(formattedExpDate);

        renewLabel = (TextView) findViewById(2131429396);
        renewButton = (TextView) findViewById(2131429397);
        // Only a trial status of exactly "1" shows the renew label and button and attaches the
        // click handler with index 1.
        if (this.session.getTrialStatus().equals("1")) {
            renewLabel.setVisibility(View.VISIBLE);
            renewButton.setVisibility(View.VISIBLE);
            renewButton.setOnClickListener(new ProfileClickListener(this, 1));
        } else {
            renewButton.setVisibility(View.GONE);
            renewLabel.setVisibility(View.GONE);
        }
        String status = ((SharedPreferences) this.session.prefs).getString("status", "");
        // The check is an exact, case-sensitive match on Active. Any other value, including the
        // empty string when the key is missing, shows the inactive badge with the raw status text.
        if (status.equals("Active")) {
            activeBadge.setVisibility(View.VISIBLE);
            inactiveBadge.setVisibility(View.GONE);
        } else {
            activeBadge.setVisibility(View.GONE);
            inactiveBadge.setVisibility(View.VISIBLE);

            inactiveBadge.setText(((SharedPreferences) this.session.prefs).getString("status", ""));
        }

    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key-down of back (4) finishes the screen and key-down of home (3) opens the themed home
        // screen; all other keys get the default handling.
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
