/*
 * Displays a landscape, two-column grid for the category named by the intent extras "cat_id" and
 * "cat_name", with a title made of a string resource, " | " and the category name. onCreate builds
 * the views, a DeviceSessionHelper dialog, an ActionCallback and an ApiRequest wired to a
 * CatchUpLiveItemListener, then creates the empty items list and starts an ActivityLoadTask last.
 * updateContentVisibility shows either the grid or an inflated empty-state view, depending on
 * whether items has entries. onDestroy cancels the dialog, and onKeyDown handles back and home
 * presses.
 */
package telmedor.pro.activity;

import app.network.NetworkUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

import actions.ActivityClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.media3.extractor.mp4.b_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import base.BaseActivity;

import app.listeners.ActionCallback;
import app.listeners.ActivityLoadTask;
import app.listeners.CatchUpLiveItemListener;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.adapter.MultiTypeAdapter;

import app.utils.DeviceSessionHelper;

import app.data.ApiRequest;

public class CatchUpLiveActivity extends BaseActivity {

    /**
     * Starts as "0", but onCreate overwrites it with the "cat_id" extra, which is null when the
     * intent does not carry that key.
     */
    public String categoryId = "0";
    public static final int defaultValue = 0;


    public RecyclerView recyclerView;
    public ArrayList items;
    public MultiTypeAdapter model;

    public DeviceSessionHelper loadingDialog;
    public ActionCallback adapter;
    public ApiRequest loader;
    public FrameLayout emptyContainer;

    public final void updateContentVisibility() {
        // A non-empty list shows the grid and hides the empty container; on TV devices the grid
        // also takes focus, so D-pad navigation begins inside it.
        if (!this.items.isEmpty()) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyContainer.setVisibility(View.GONE);
            if (NetworkUtils.isTvDevice(this)) {
                this.recyclerView.requestFocus();
            }
        } else {
            // Show the empty-state layout
            this.recyclerView.setVisibility(View.GONE);
            this.emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls with an empty list from stacking several
            // empty-state views in the container.
            this.emptyContainer.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(2131624352, null);
            // One child of the inflated empty-state layout is hidden before the layout is added.
            emptyView.findViewById(2131429263).setVisibility(View.GONE);
            this.emptyContainer.addView(emptyView);
        }
    }


    /**
     * Activity bắt đầu
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(2131623967);
        // Orientation 0 is landscape.
        setRequestedOrientation(0);
        EdgeToEdge.enable(this);

        View baseView = findViewById(2131429124);
        if (baseView != null) {
            b_2 insetsListener = new b_2(24);


            ViewCompat.setOnApplyWindowInsetsListener(baseView, insetsListener);
        }

        c_2.I(this);
        c_2.t(this);
        c_2.u(this);

        findViewById(2131429124).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        findViewById(2131428162).setOnClickListener(new ActivityClickListener(this, 8));
        if (NetworkUtils.isTvDevice(this)) {
            findViewById(2131428162).setVisibility(View.GONE);
        }
        this.categoryId = getIntent().getStringExtra("cat_id");
        String catName = getIntent().getStringExtra("cat_name");
        ((TextView) findViewById(2131429330)).setText(
                getString(2132017359) + " | " + catName);

        this.loadingDialog = new DeviceSessionHelper((Context) this);

        this.adapter = new ActionCallback(this, 23);
        this.loader = new ApiRequest(this, new CatchUpLiveItemListener(this));

        // updateContentVisibility dereferences items, so calling it before this line runs throws a
        // NullPointerException.
        this.items = new ArrayList();
        this.emptyContainer = (FrameLayout) findViewById(2131428033);


        this.recyclerView = (RecyclerView) findViewById(2131428865);


        // GridLayout
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CatchUpLiveActivity.this, 2);
        // This repeats the span count of 2 already passed to the constructor.
        gridLayoutManager.setSpanCount(2);

        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Runs last, so the list, loader, empty container and configured grid all exist before the
        // task uses them.
        new ActivityLoadTask(this, 2).execute();
    }


    /**
     * Cleanup khi activity destroy
     */
    @Override
    public final void onDestroy() {

        // Cancelling a dialog that is still showing keeps its window from outliving the destroyed
        // activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events (action 0) are handled here: back (4) finishes the activity, home
        // (3) goes through ThemeHelper.goHome, and every other key or action is passed to super.
        if (event.getAction() == 0) {
            if (keyCode == 4) {
                finish();
                return true;
            } else if (keyCode == 3) {
                ThemeHelper.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
