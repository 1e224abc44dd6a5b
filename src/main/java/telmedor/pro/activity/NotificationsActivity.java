/*
 * Shows one list that merges the notifications held in AppConfig.notifications with notifications
 * stored locally in SharedPreferences, or an empty-state layout when the merged list is empty.
 * onCreate does all the work in one pass. It sets up the window and insets, parses each stored
 * pipe-separated string into a NotificationItem, and then shows either the RecyclerView or the
 * empty container. onKeyDown maps the back and home keys to closing the screen or opening the
 * themed home screen.
 */
package telmedor.pro.activity;

import helpers.ThemeHelper;
import app.network.NetworkUtils;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

import actions.ActivityClickListener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import base.BaseActivity;

import app.config.AppConfig;

import app.listeners.CallbackAdapter;
import app.listeners.CallbackHandler;
import app.listeners.InsetsPaddingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

import app.adapter.MovieListAdapter;

import app.model.NotificationItem;

import app.sort.NotificationComparator;

public class NotificationsActivity extends BaseActivity {
    public RecyclerView notificationList;
    public FrameLayout emptyContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131623986);
        // 0 is SCREEN_ORIENTATION_LANDSCAPE, so the screen is held in landscape.
        setRequestedOrientation(0);
        EdgeToEdge.enable(this);
        View rootLayout = findViewById(2131429124);
        if (rootLayout != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new InsetsPaddingListener(12));
        }
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);
        findViewById(2131429124).setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        findViewById(2131428162).setOnClickListener(new ActivityClickListener(this, 14));
        // On TV devices the control wired just above is hidden; onKeyDown still lets the back key
        // close the screen there.
        if(NetworkUtils.isTvDevice(this))findViewById(2131428162).setVisibility(View.GONE);
        emptyContainer = (FrameLayout) findViewById(2131428033);
        notificationList = (RecyclerView) findViewById(2131428865);
        LinearLayoutManager layoutManager = new LinearLayoutManager(NotificationsActivity.this, 1, false);
        notificationList.setLayoutManager(layoutManager);
        DefaultItemAnimator templateAnimator = new DefaultItemAnimator();
        notificationList.setItemAnimator(templateAnimator);
        ArrayList<NotificationItem> arrayList = new ArrayList<>();
        ArrayList remoteNotifs = AppConfig.notifications;
        // Remote notifications are added first, so they come before every local one; the merged
        // list is not sorted again afterwards.
        arrayList.addAll(remoteNotifs);
        remoteNotifs.size();
        
        new CallbackHandler(this);
        // Load local stored notifications and add them to the main list
        SharedPreferences sharedPreferences = getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Mode 0 is MODE_PRIVATE. A missing key gives an empty set. The set returned by
        // getStringSet must not be modified, so it is copied into a new list before sorting.
        Set<String> storedNotifications = sharedPreferences.getStringSet("local_notifications", new HashSet<>());
        ArrayList<String> localNotifications = new ArrayList<>(storedNotifications);
        Collections.sort(localNotifications, new NotificationComparator(9));
        localNotifications.size();
        if (localNotifications.isEmpty()) {
            Log.w("NotificationsActivity", "WARNING: No local notifications found in SharedPreferences!");
        }

   
        // Convert local notifications stored in SharedPreferences to NotificationItem objects and merge into main items list
        SimpleDateFormat displayTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        
        // Each entry must look like id_timestamp|title|content|link. For "news_5000|T|C|L" the
        // item gets id local_5000, with 5000 read as epoch milliseconds and shown as dd/MM/yyyy
        // HH:mm in the default locale and time zone. Parts after the fourth are ignored.
        for (String localNotification : localNotifications) {
            try {
                // split drops trailing empty strings, so an entry with an empty link, such as
                // "a_1|t|c|", yields three parts and is logged as invalid.
                String[] parts = localNotification.split("\\|");
                int partsCount = parts.length;
                if (parts.length >= 4) { // Must have at least four parts
                    String idWithType = parts[0];
                    String title = parts[1];
                    String content = parts[2];
                    String link = parts[3];
                    // The timestamp is everything after the last "_"
                    String[] idParts = idWithType.split("_");
                    // An id with no underscore gives one element and is skipped with a warning.
                    // With several underscores, only the text after the last one is used as the
                    // timestamp.
                    if (idParts.length >= 2) {
                        // Extract the timestamp from the last part
                        String extractedTimestamp = idParts[idParts.length - 1];
                        
                        for (int i = 0; i < idParts.length - 1; i++) {
                            String part = idParts[i];
                        }
                        // A non-numeric timestamp throws NumberFormatException. The catch below
                        // logs it, only that entry is dropped, and the loop goes on.
                        long timestamp = Long.parseLong(extractedTimestamp);
                        
                        // Format timestamp for display
                        String date = displayTimeFormat.format(new Date(timestamp));
                        
                        // Add to main list
                        NotificationItem localItem = new NotificationItem(
                            "local_" + timestamp, title, content, link, date);
                        // Two stored entries with the same timestamp produce the same id,
                        // local_<timestamp>, and both are still added.
                        arrayList.add(localItem);
                    } else {
                        Log.w("NotificationsActivity", "Invalid type format in: " + idWithType);
                    }
                } else {
                    Log.w("NotificationsActivity", "Invalid notification format (" + parts.length + " parts): " + localNotification);
                }
        
            } catch (Exception e) {
                Log.e("NotificationsActivity", "Error processing notification: " + localNotification, e);
            }
        }
        
        arrayList.size();
        arrayList.size();
        
        for (NotificationItem item : arrayList) {
            String t = item.id;
        }
        if (arrayList.isEmpty()) {
            notificationList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // The container is cleared before the freshly inflated empty layout is added, so only
            // that layout ends up inside it.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
            View emptyLayout = inflater.inflate(2131624352, null);
            View shaMarquee = emptyLayout.findViewById(2131429263);
            shaMarquee.setVisibility(View.GONE);
            
            emptyContainer.addView(emptyLayout);
        } else {            
            arrayList.size();
            // The adapter and its CallbackAdapter both receive the merged list; the values 5 and 2
            // are passed through unchanged to those classes.
            MovieListAdapter movieListAdapter = new MovieListAdapter(arrayList, new CallbackAdapter(this, arrayList, 5), 2);
            notificationList.setAdapter(movieListAdapter);
            notificationList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if(NetworkUtils.isTvDevice(this)) notificationList.requestFocus();
        }
    }
    
    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Action 0 is ACTION_DOWN, key 4 is KEYCODE_BACK and key 3 is KEYCODE_HOME. Only key-down
        // of these two keys is consumed; everything else goes to the default handling.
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

    /**
     * Starts LauncherActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an
     * existing instance in the task. If starting it throws, this screen just finishes instead.
     */
    public final void openLauncher() {
        try {
            Intent intent = new Intent(this, LauncherActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
            finish();
        }
    }
}
