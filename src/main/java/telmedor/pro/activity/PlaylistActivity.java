/*
 * Themes a navigation icon, shows today's date and the stored account name, wires seven controls
 * to PlaylistClickListener, and shows or hides two sections based on a stored preference. On
 * non-TV devices it also requests an ad consent update and preloads rewarded and interstitial ads
 * when AppConfig enables them. onResume reads and clears the AppConfig flags settingsChanged and
 * recreatePending, so a change made elsewhere is applied once when the screen comes back. The back
 * key opens a dialog instead of leaving the screen.
 */
package telmedor.pro.activity;

import helpers.ThemeHelper;
import app.network.NetworkUtils;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.datastore.preferences.protobuf.o_2;
import androidx.fragment.app.O_2;

import com.bumptech.glide.c_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import base.BaseActivity;

import app.config.AppConfig;

import app.support.MultiHolder;

import app.prefs.AppHelper;

import push.AdManager;
import push.PermissionCallback;

import theming.ThemeChecks;

import app.listeners.PlaylistClickListener;
import app.listeners.ActionRunnable;
import app.listeners.InsetsPaddingListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.WeakHashMap;

import app.dialog.Dialogs;

import app.utils.MediaHelpers;

import app.ads.InterstitialAdListener;
import app.ads.RewardedAdListener;

public class PlaylistActivity extends BaseActivity {
    public AppHelper session;
    public View topSection, bottomSection;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131624037);
        setRequestedOrientation(0);
        EdgeToEdge.enable(this);

        View rootLayout = findViewById(2131429124);
        if (rootLayout != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout,new InsetsPaddingListener(15));
        }
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);
        
        // addCallback with this activity as owner ties the O_2 callback to this activity's
        // lifecycle, so it is removed when the activity is destroyed.
        O_2 dialogBackHandler = new O_2(this,8);
        getOnBackPressedDispatcher().addCallback(this, dialogBackHandler);
        findViewById(2131429124).setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        this.session = new AppHelper(this, 15);

        ImageView is_home = (ImageView) findViewById(2131428310);
        // A non-default theme first gets one icon. The dark, light and classic checks then
        // override it, so that first icon stays only for a non-default theme that matches none of
        // them.
        if (!ThemeChecks.isDefaultTheme(this))
            is_home.setImageResource(2131231770);
        if (ThemeChecks.isDarkTheme(this)) {
            is_home.setImageResource(2131232095);
        } else if (ThemeChecks.isLightTheme(this)) {
            is_home.setImageResource(2131231769);
        } else if (ThemeChecks.isClassicTheme(this)) {
            is_home.setImageResource(2131231392);
        }

        TextView date = (TextView) findViewById(2131428155);
        try {
            // The pattern uses the default locale; if formatting fails, the view keeps its
            // existing text.
            date.setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime()));
        } catch (Exception e2) {
        }

        TextView user = (TextView) findViewById(2131429417);
        try {
            // Shows the stored any_name value after a ticket emoji, or the emoji alone when the
            // key is missing.
            user.setText("🎟️ " + ((SharedPreferences) this.session.prefs).getString("any_name", ""));
        } catch (Exception e3) {

        }
        findViewById(2131428245).setOnClickListener(new PlaylistClickListener(this, 0));
        findViewById(2131428213).setOnClickListener(new PlaylistClickListener(this, 1));
        
        findViewById(2131428261).setOnClickListener(new PlaylistClickListener(this, 2));
        findViewById(2131428280).setOnClickListener(new PlaylistClickListener(this, 3));

        findViewById(2131428971).setOnClickListener(new PlaylistClickListener(this, 4));
        findViewById(2131428969).setOnClickListener(new PlaylistClickListener(this, 5));
        findViewById(2131428970).setOnClickListener(new PlaylistClickListener(this, 6));
        if (NetworkUtils.isTvDevice(this)) {
            findViewById(2131428969).requestFocus();
        }

        topSection = findViewById(2131429001);
        bottomSection = findViewById(2131429002);
        updateSectionVisibility();

        // All consent and ad work is skipped on TV devices. Boolean.TRUE.equals treats a null flag
        // as off, so one rewarded ad is requested when at least one of the five placements is
        // explicitly enabled.
        if (!NetworkUtils.isTvDevice(this)) {
            new MultiHolder(this).requestConsentUpdate();
            // Preload a rewarded ad
            if (Boolean.TRUE.equals(AppConfig.rewardAdOnLive) || Boolean.TRUE.equals(AppConfig.rewardAdOnMovie) ||
                    Boolean.TRUE.equals(AppConfig.rewardAdOnEpisodes) || Boolean.TRUE.equals(AppConfig.rewardAdOnSingle) ||
                    Boolean.TRUE.equals(AppConfig.rewardAdOnLocal)) {

                Context context = getApplicationContext();
                AdRequest adRequest = new AdRequest.Builder().build();

                RewardedAd.load(context, AppConfig.rewardedAdUnitId, adRequest, new RewardedAdListener());
            }
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {

                Context applicationContext = getApplicationContext();
                // The bundle from o_2.g with key npa and value 1 is attached as AdMob network
                // extras to the interstitial request only; the rewarded request above carries no
                // extras.
                Bundle extras = o_2.g("npa", "1");
                AdRequest adRequest = (new AdRequest.Builder()).addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

                InterstitialAd.load(applicationContext, AppConfig.interstitialAdUnitId, adRequest, new InterstitialAdListener());
            }
            
        }

        // These two calls run on every device, TV included. ActionRunnable(this, 10) runs on the
        // main thread 600 ms after onCreate.
        AdManager.getInstance().requestPermission(false, new PermissionCallback());
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 10), 600);
    }


    public final void updateSectionVisibility() {
        // Only an explicit FALSE hides both sections; TRUE or null shows them.
        if (Boolean.FALSE.equals(session.getShimmerHome())) {
            topSection.setVisibility(View.GONE);
            bottomSection.setVisibility(View.GONE);
        } else {
            topSection.setVisibility(View.VISIBLE);
            bottomSection.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public final void onResume() {
        // Each flag is cleared before it is acted on, so the work happens once per change. If both
        // flags are set, the visibility update runs first and then the activity is recreated.
        if (Boolean.TRUE.equals(AppConfig.settingsChanged)) {
            AppConfig.settingsChanged = false;
            updateSectionVisibility();
        }
        if (Boolean.TRUE.equals(AppConfig.recreatePending)) {
            AppConfig.recreatePending = false;
            recreate();
        }
        super.onResume();
    }


    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key-down of KEYCODE_BACK (4) shows the dialog and is consumed, so this key path never
        // finishes the screen directly. Other keys get the default handling.
        if (keyEvent.getAction() == 0 && i == 4) {
            Dialogs.showSimpleDialog(this);
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }
}
