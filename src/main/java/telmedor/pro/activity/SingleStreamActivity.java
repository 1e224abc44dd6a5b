/*
 * Runs a landscape stream list screen: streams show in a two-column grid loaded by an
 * ActivityLoadTask, and updateListVisibility swaps between that grid and an inflated placeholder
 * based on streamItems. onCreate also wires four buttons, sets a network status icon and posts a
 * delayed action. On non-tablets it requests a consent update and preloads rewarded and
 * interstitial ads per AppConfig flags, then asks AdManager for permission. onResume recreates the
 * activity once when AppConfig.recreatePending is set, onDestroy closes the database, and the back
 * key opens a dialog.
 */
package telmedor.pro.activity;

import helpers.ThemeHelper;
import helpers.DeviceUtils;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.datastore.preferences.protobuf.o_2;
import androidx.fragment.app.O_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DatabaseHelper;
import app.dialog.Dialogs;
import app.listeners.ActionRunnable;
import app.listeners.ActivityLoadTask;
import app.listeners.ServiceRegistrarAdapter;
import app.listeners.SingleStreamClickListener;
import app.ads.InterstitialAdListener;
import app.ads.RewardedAdListener;
import app.support.MultiHolder;

import com.bumptech.glide.c_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import base.BaseActivity;

import views.AccessibilityUtils;

import app.config.AppConfig;

import push.AdManager;
import push.PermissionCallback;

import java.util.ArrayList;

import telmedor.pro.R;

public class SingleStreamActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    public DatabaseHelper dataStore;
    public RecyclerView streamList;
    public ArrayList streamItems;
    public FrameLayout emptyContainer;

    /**
     * With items, the grid shows and the placeholder hides; with none, the grid is hidden and the
     * placeholder is cleared before re-inflating, so repeated calls leave one copy.
     */
    public final void updateListVisibility() {
        if (!streamItems.isEmpty()) {
            streamList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            // On tablets, focus moves to btn_view_motion_tv_stream so it does not stay on the grid
            // that is about to be hidden.
            if (DeviceUtils.isTablet(this)) {
                findViewById(R.id.btn_view_motion_tv_stream).requestFocus();
            }
            streamList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            android.view.LayoutInflater inflater = (android.view.LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_empty_stream_list, null);
            emptyContainer.addView(view);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_stream);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        View root = AccessibilityUtils.findViewOrNull(this,R.id.main_layout);
        if (root != null) {
            ViewCompat.setOnApplyWindowInsetsListener(root, new ServiceRegistrarAdapter(3));
        }
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);
        // Back presses reach this dispatcher callback, which is tied to the activity's lifecycle;
        // back key-down events are also handled in onKeyDown.
        O_2 callback4 = new O_2(this,13);
        getOnBackPressedDispatcher().addCallback(this,callback4);
        View root2 = AccessibilityUtils.findViewOrNull(this,R.id.main_layout);
        if (root2 != null) root2.setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        dataStore = new DatabaseHelper(this);
        streamItems = new ArrayList();
        emptyContainer = (FrameLayout) AccessibilityUtils.findViewOrNull(this,R.id.layout_empty);
        streamList = (RecyclerView) AccessibilityUtils.findViewOrNull(this, R.id.list_items);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SingleStreamActivity.this, 2);
        gridLayoutManager.setSpanCount(2);
        streamList.setLayoutManager(gridLayoutManager);
        streamList.setItemAnimator(new DefaultItemAnimator());
        // All fields that updateListVisibility reads are assigned before this task starts.
        ActivityLoadTask loadTask = new ActivityLoadTask(this,8);
        loadTask.execute();
        // SingleStreamClickListener cases 0 to 3 go to the download, submit, history and
        // btn_view_motion_tv_stream buttons, in that order.
        AccessibilityUtils.setClickListener(this,R.id.download_button, new SingleStreamClickListener(this,0));
        AccessibilityUtils.setClickListener(this,R.id.btn_view_submit, new SingleStreamClickListener(this,1));
        AccessibilityUtils.setClickListener(this,R.id.btn_view_history, new SingleStreamClickListener(this,2));
        AccessibilityUtils.setClickListener(this,R.id.btn_view_motion_tv_stream, new SingleStreamClickListener(this,3));
        ImageView statusIcon = (ImageView) AccessibilityUtils.findViewOrNull(this,R.id.status_icon);
        if (statusIcon != null) {
            // The offline icon can be replaced by the speed checks that follow; it stays only when
            // none of them is true.
            if (!app.network.NetworkUtils.isNetworkAvailable(this)) {
                statusIcon.setImageResource(R.drawable.ic_net_off);
            }
            if (app.network.NetworkUtils.isFastConnection(this)) {
                statusIcon.setImageResource(R.drawable.ic_4k);
            } else if (app.network.NetworkUtils.isMediumConnection(this)) {
                statusIcon.setImageResource(R.drawable.ic_net_hd);
            } else if (app.network.NetworkUtils.isSlowConnection(this)) {
                statusIcon.setImageResource(R.drawable.ic_net_low);
            }
        }
        // Posted on the main looper, so the action runs on the UI thread about 600 ms later.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(
            new ActionRunnable(this,20),
            600L
        );
        // Consent and ad loading run on non-tablets only.
        if (!DeviceUtils.isTablet(this)) {
            new MultiHolder(this).requestConsentUpdate();
            // A rewarded ad is preloaded with the application context if any of the five placement
            // flags is set.
            if (AppConfig.rewardAdOnLive ||
                    AppConfig.rewardAdOnMovie ||
                    AppConfig.rewardAdOnEpisodes ||
                    AppConfig.rewardAdOnSingle ||
                    AppConfig.rewardAdOnLocal) {
                Context context = getApplicationContext();
                AdRequest request = new AdRequest.Builder().build();
                RewardedAd.load(context, AppConfig.rewardedAdUnitId, request, new RewardedAdListener());
            }
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
                Context context = getApplicationContext();
                // The interstitial request carries a network-extras bundle for the AdMob adapter,
                // built from the pair npa and 1.
                Bundle extras = o_2.g("npa","1");
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class,extras)
                        .build();
                InterstitialAd.load(context, AppConfig.interstitialAdUnitId, adRequest, new InterstitialAdListener());
            }
        }
        // Runs on every device, outside the tablet check, with false as its first argument.
        AdManager.getInstance()
                .requestPermission(
                        false,
                        new PermissionCallback()
                );
    }

    @Override
    public final void onDestroy() {
        // Close failures are swallowed, so super.onDestroy still runs.
        try {
            dataStore.close();
        } catch (Exception e) {
            // ignored
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate, so the new instance's onResume does not recreate
        // again in a loop.
        if (Boolean.TRUE.equals(AppConfig.recreatePending)) {
            AppConfig.recreatePending = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-down opens the simple dialog and is consumed; every other key goes to the
        // superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            Dialogs.showSimpleDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
