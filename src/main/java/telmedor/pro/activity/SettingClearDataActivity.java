/*
 * Lists clear-data options in a 2-column grid. The first entry shows the combined size of the
 * internal and external cache directories, measured once in onCreate, and "stream" or "one_ui"
 * logins get five more entries. Choices go through CallbackAdapter mode 10. runClearTask shows the
 * non-cancelable dialog and posts a ClearRunnable with the type and message after 500 ms.
 * buildOptions can be called again to refill the same list in place, and the DatabaseHelper opened
 * in onCreate is closed in onDestroy.
 */
package telmedor.pro.activity;

import helpers.ThemeHelper;
import app.network.NetworkUtils;

import androidx.core.view.ViewCompat;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import androidx.appcompat.app.AlertDialog;
import base.BaseActivity;

import app.prefs.AppHelper;

import actions.ActivityClickListener;

import app.listeners.CallbackAdapter;
import app.listeners.InsetsPaddingListener;

import app.adapter.MovieListAdapter;

import app.data.DatabaseHelper;

import app.model.SettingItem;

import views.AccessibilityUtils;

import app.listeners.MultiCallback;

import runnables.ClearRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class SettingClearDataActivity extends BaseActivity {

    public static final int ZERO_INDEX = 0;
    public MovieListAdapter optionAdapter;
    public Boolean isTv;
    public AppHelper settingsStore;
    public RecyclerView optionList;
    public String cacheSize;
    public ArrayList<SettingItem> options;
    public Boolean clearingImages = false, clearingCookies = false, clearingHistory = false, clearingPlaylists = false, clearingSearch = false;
    public DatabaseHelper resourceHandle;
    public AlertDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131624006);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        // The root view is looked up through AccessibilityUtils.findView and null-checked before
        // the insets listener and background are applied.
        View mainLayout = AccessibilityUtils.findView(this, 2131429124);
        if (mainLayout != null) {
            InsetsPaddingListener listener = new InsetsPaddingListener(23);
            ViewCompat.setOnApplyWindowInsetsListener(mainLayout, listener);
        }
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);
        View settingContainer = AccessibilityUtils.findView(this, 2131429124);
        if (settingContainer != null) {
            settingContainer.setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        }

        isTv = NetworkUtils.isTv(this);

        AccessibilityUtils.setClickListener(this, 2131428162, new ActivityClickListener(this, 18));
        if (Boolean.TRUE.equals(isTv)) {
            AccessibilityUtils.setVisibility(this, 2131428162, View.GONE);
        }

        settingsStore = new AppHelper(this, 15);
        resourceHandle = new DatabaseHelper(this);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        String message = getString(2132017770);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        progressDialog = dialogBuilder.create();

        options = new ArrayList<>();

        optionList = (RecyclerView) AccessibilityUtils.findView(this, 2131428865);
        GridLayoutManager layoutManager = new GridLayoutManager(SettingClearDataActivity.this, 2);
        layoutManager.setSpanCount(2);
        optionList.setLayoutManager(layoutManager);

        try {
            // getExternalCacheDir can return null when external storage is unavailable;
            // directorySize then catches the resulting exception and returns 0 for that term. If
            // formatSize fails, the label falls back to "0 MB".
            long totalCache = directorySize(getCacheDir()) + directorySize(getExternalCacheDir());
            cacheSize = MultiCallback.formatSize(totalCache);
        } catch (Exception e) {
            cacheSize = "0 MB";
        }

        buildOptions();
    }

    /**
     * The existing list object is cleared and refilled rather than replaced, so the adapter, which
     * holds this list, sees the new contents after notifyDataSetChanged.
     */
    public final void buildOptions() {
        if (!options.isEmpty()) {
            options.clear();
        }

        // cacheSize is only measured in onCreate, so calling this again reuses the old figure:
        // with "12 MB" the label is the string plus " 12 MB".
        SettingItem cacheOption = new SettingItem(getResources().getString(2132017401) + " " + cacheSize, 2131231361);
        options.add(cacheOption);

        // Additional options for stream/one_ui accounts
        if (settingsStore.getLoginType().equals("one_ui") || settingsStore.getLoginType().equals("stream")) {
            SettingItem history = new SettingItem(getResources().getString(2132017402), 2131231734);
            options.add(history);

            SettingItem watched = new SettingItem(getResources().getString(2132017407), 2131231734);
            options.add(watched);

            SettingItem favoriteLive = new SettingItem(getResources().getString(2132017411), 2131231734);
            options.add(favoriteLive);

            SettingItem favoriteSeries = new SettingItem(getResources().getString(2132017409), 2131231734);
            options.add(favoriteSeries);

            SettingItem favoriteMovies = new SettingItem(getResources().getString(2132017408), 2131231734);
            options.add(favoriteMovies);
        }

        // The adapter is created only on the first call, and only then does a TV request focus for
        // the grid. Later calls just refresh it.
        if (optionAdapter == null) {
            optionAdapter = new MovieListAdapter(options, new CallbackAdapter(this, 10), 0);
            optionList.setAdapter(optionAdapter);
            if (Boolean.TRUE.equals(isTv)) {
                optionList.requestFocus();
            }
        } else {
            optionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // Any failure while closing is swallowed so super.onDestroy still runs.
            resourceHandle.close();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Recursively sums the lengths of regular files. A folder holding files of 100 and 250 bytes
     * plus a subfolder with a 50-byte file gives 400. When listFiles returns null, for example on
     * a null or unreadable path, requireNonNull throws and that directory adds 0. Any exception
     * part-way returns what had been summed so far.
     */
    public static long directorySize(File directory) {
        long size = 0L;
        try {
            File[] files = directory.listFiles();
            for (File file : Objects.requireNonNull(files)) {
                if (file != null && file.isDirectory()) {
                    size += directorySize(file);
                } else if (file != null && file.isFile()) {
                    size += file.length();
                }
            }
        } catch (Exception ignored) {
        }
        return size;
    }

    public final void runClearTask(String type, String message) {
        // An empty type returns before the dialog is shown, so nothing needs dismissing.
        if (type.isEmpty()) {
            return;
        }

        progressDialog.show();
        // The dialog appears first, and the ClearRunnable runs on the main thread 500 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new ClearRunnable(this, type, message, 12), 500L);
    }
}
