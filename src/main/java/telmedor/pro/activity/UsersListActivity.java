/*
 * Shows a horizontally scrolling list of users. onCreate looks up each view through
 * AccessibilityUtils.findView, logs a warning and skips the step when a view is missing, then
 * starts an ActivityLoadTask and registers a back callback. The users list starts empty, and
 * updateListVisibility decides from its contents whether the list view is shown. The back key is
 * intercepted in onKeyDown to open a dialog instead of leaving directly.
 */
package telmedor.pro.activity;

import helpers.ThemeHelper;
import app.network.NetworkUtils;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.O_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DatabaseHelper;
import actions.ActivityClickListener;
import app.listeners.ActivityLoadTask;
import app.listeners.ServiceRegistrarAdapter;
import app.dialog.Dialogs;
import app.model.UserItem;
import app.prefs.AppHelper;

import com.bumptech.glide.c_2;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

import views.AccessibilityUtils;

public class UsersListActivity extends BaseActivity {

    public final static int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public ArrayList<UserItem> users;
    public DatabaseHelper dialogHelper;
    public AppHelper userHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131624045);
        // Orientation value 0 locks the screen to landscape.
        setRequestedOrientation(DEFAULT_VALUE);
        EdgeToEdge.enable(this);

        View r_bg = AccessibilityUtils.findView(this, 2131429124);
        if (r_bg != null) {
            ServiceRegistrarAdapter r_adp_bg = new ServiceRegistrarAdapter(5);
            ViewCompat.setOnApplyWindowInsetsListener(r_bg, r_adp_bg);
        } else {
            Log.w("UsersListActivity", "theme_bg view not found");
        }

        c_2.I(UsersListActivity.this);
        c_2.t(UsersListActivity.this);
        c_2.u(UsersListActivity.this);

        View themeBg = AccessibilityUtils.findView(this, 2131429124);
        if (themeBg != null) {
            themeBg.setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        } else {
            Log.w("UsersListActivity", "theme_bg view not found for background setting");
        }

        userHelper = new AppHelper(this, 15);
        dialogHelper = new DatabaseHelper(this);

        // Starts empty, so updateListVisibility hides the list until entries are added.
        users = new ArrayList();

        View userAdd = AccessibilityUtils.findView(this, 2131428449);
        if (userAdd != null) {
            userAdd.setOnClickListener(new ActivityClickListener(this, 19));
        } else {
            Log.w("UsersListActivity", "ll_user_add view not found");
        }

        recyclerView = (RecyclerView) AccessibilityUtils.findView(this, 2131428865);
        if (recyclerView == null) {
            Log.e("UsersListActivity", "RecyclerView not found");
        } else {
            // HORIZONTAL with no reversal lays the items out left to right in a single scrolling
            // row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        // Started after users, both helpers and recyclerView have been assigned in this method.
        new ActivityLoadTask(this, 9).start();

        O_2 callback = new O_2(this, 14);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Expects recyclerView to have been found in onCreate. A non-empty users list makes the view
     * visible and, on TV devices, moves focus into it so that remote navigation starts there. An
     * empty list sets it to GONE, which removes it from the layout instead of leaving a blank gap.
     */
    public final void updateListVisibility() {
        if (!this.users.isEmpty()) {
            this.recyclerView.setVisibility(View.VISIBLE);
            if (NetworkUtils.isTvDevice(this)) {
                this.recyclerView.requestFocus();
            }
        } else {
            this.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onKeyDown(int i_code, KeyEvent event) {
        if ((event.getAction() != KeyEvent.ACTION_DOWN) || (i_code != KeyEvent.KEYCODE_BACK))
            return super.onKeyDown(i_code, event);
        Dialogs.showSimpleDialog(this);
        return true;
    }

}
