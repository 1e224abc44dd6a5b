/*
 * Shows a two-column grid of locally stored items, but only starts loading them once the storage
 * or media read permission for the device's SDK level is granted. onCreate sets up the views,
 * buttons, back handling, consent and ad loading (phones only), and then calls
 * hasStoragePermission. If permission is missing, that call launches the request and the result
 * goes to PermissionResultHandler; otherwise ActivityLoadTask runs at once. updateEmptyState
 * switches between the list and an inflated message view depending on whether items is empty, so
 * items must be created first, as onCreate does.
 */
package telmedor.pro.activity;

import androidx.core.content.ContextCompat;

import helpers.ThemeHelper;
import app.network.NetworkUtils;

import androidx.core.view.ViewCompat;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.datastore.preferences.protobuf.o_2;
import androidx.fragment.app.O_2;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;

import app.listeners.ActivityLoadTask;
import app.listeners.CallbackHandler;
import app.listeners.ActionRunnable;
import app.listeners.PermissionResultHandler;
import app.listeners.LocalStorageClickListener;
import app.listeners.InsetsPaddingListener;

import java.util.ArrayList;

import app.adapter.MultiTypeAdapter;

import app.config.AppConfig;

import app.dialog.Dialogs;

import app.ads.RewardedAdListener;

import push.AdManager;
import push.PermissionCallback;

import telmedor.pro.R;

public class LocalStorageActivity extends BaseActivity {
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches the started state.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultHandler(this));
    public final ActivityResultLauncher mediaLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackHandler(this, 4));

    public FrameLayout emptyContainer;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public ProgressDialog progressDialog;
    public static final int INITIAL_VALUE = 0;
    public ArrayList items;

    /**
     * Returns TRUE only if the permission is already held; otherwise it starts the request and
     * returns FALSE. For example, on SDK 30 it checks READ_EXTERNAL_STORAGE, on 33 and above
     * READ_MEDIA_VIDEO, and below 29 WRITE_EXTERNAL_STORAGE.
     */
    public final Boolean hasStoragePermission() {
        // Picks the storage/media read permission that matches the SDK level
        String storagePermission = (Build.VERSION.SDK_INT >= 33) ? Manifest.permission.READ_MEDIA_VIDEO : (Build.VERSION.SDK_INT >= 29) ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, storagePermission) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(storagePermission);
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Reads items, so it must not run before onCreate assigns the list; an empty list swaps the
     * recycler for a message view.
     */
    public final void updateEmptyState() {
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking several message views in the
            // container.
            emptyContainer.removeAllViews();
            final View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message, null);
            // The message layout's update button does nothing here, so it is hidden.
            emptyView.findViewById(R.id.message_update_btn).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // On TV there is no touch, so focus moves to the list for D-pad navigation.
            if (NetworkUtils.isTvDevice(this)) {
                recyclerView.requestFocus();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_storage);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        androidx.activity.EdgeToEdge.enable(this);
        View view = findViewById(R.id.main);
        if (view != null) {
            InsetsPaddingListener listener = new InsetsPaddingListener(9);
            ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        }
        com.bumptech.glide.c_2.I(this);
        com.bumptech.glide.c_2.t(this);
        com.bumptech.glide.c_2.u(this);
        findViewById(R.id.main).setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        progressDialog = new ProgressDialog(LocalStorageActivity.this);
        items = new ArrayList();
        findViewById(R.id.browse_btn).setOnClickListener(new LocalStorageClickListener(this, 0));
        findViewById(R.id.add_btn).setOnClickListener(new LocalStorageClickListener(this, 1));
        emptyContainer = findViewById(R.id.msg_con);
        recyclerView = findViewById(R.id.list_recycle);
        // The span count of 2 gives the two-column grid; the setSpanCount call repeats the
        // constructor's value.
        GridLayoutManager layoutManager = new GridLayoutManager(LocalStorageActivity.this, 2);
        layoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        O_2 onBackPressedCallback = new O_2(this, 7);
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 3), 600L);
        // Consent and ad loading are skipped entirely on TV devices.
        if (!NetworkUtils.isTvDevice(this)) {
            new app.support.MultiHolder(this).requestConsentUpdate();
            // A rewarded ad is preloaded if any one of the five reward flags is on.
            if (AppConfig.rewardAdOnLive || AppConfig.rewardAdOnMovie || AppConfig.rewardAdOnEpisodes || AppConfig.rewardAdOnSingle || AppConfig.rewardAdOnLocal){
                RewardedAd.load(getApplicationContext(), AppConfig.rewardedAdUnitId, new AdRequest.Builder().build(), new RewardedAdListener());
            }
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
                // The npa=1 extra is passed to AdMob, which treats it as a request for
                // non-personalized ads.
                Bundle extras = o_2.g("npa", "1");
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdUnitId, new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build(), new app.ads.InterstitialAdListener());
            }
        }
        AdManager.getInstance().requestPermission(false, new PermissionCallback());
        // When permission is missing, hasStoragePermission has already launched the request, so
        // loading is left to the permission result path.
        if (hasStoragePermission()) new ActivityLoadTask(this, 6).execute();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows a dialog instead of finishing, and the event is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            Dialogs.showSimpleDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        if (Boolean.TRUE.equals(AppConfig.recreatePending)) {
            // The flag is cleared before recreate so that the recreated instance's onResume does
            // not recreate again.
            AppConfig.recreatePending = Boolean.FALSE;
            recreate();
        }
        super.onResume();
    }
}
