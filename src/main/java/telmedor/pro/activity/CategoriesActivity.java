/*
 * Displays a landscape, two-column grid of categories on a ThemedActivity, built in the same way
 * as the catch-up screen but with null-tolerant view access. onCreate looks up views through
 * AccessibilityUtils and checks each result for null, creates a ProgressDialog, an ActionCallback,
 * an AppHelper and an ApiRequest wired to a CategoriesItemListener, then starts an
 * ActivityLoadTask once items exists. updateContentVisibility switches between the grid and an
 * inflated empty-state view, skipping any view that was not found. getLayoutResId reports the same
 * layout that onCreate inflates.
 */
package telmedor.pro.activity;

import app.network.NetworkUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import views.AccessibilityUtils;

import app.prefs.AppHelper;

import app.listeners.ThemedActivity;
import app.listeners.ActionCallback;
import app.listeners.CategoriesItemListener;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.utils.MediaHelpers;

import app.data.ApiRequest;

import actions.ActivityClickListener;

import androidx.media3.extractor.mp4.b_2;

import app.adapter.ItemListAdapter;

import app.listeners.ActivityLoadTask;

public class CategoriesActivity extends ThemedActivity {

    // ApiRequest
    public ApiRequest loader;
    // Dialog + helpers
    public ProgressDialog progressDialog;
    public AppHelper callback;
    public ActionCallback clickListener;
    public static final int defaultValue = 0;

    // UI
    public RecyclerView recyclerView;
    public ArrayList items;
    public ItemListAdapter model;


    public FrameLayout emptyContainer;

    /**
     * Each view reference is null-checked, so a layout lacking the grid or the empty container
     * still gets whichever of the two exists.
     */
    public final void updateContentVisibility() {
        if (!this.items.isEmpty()) {
            View recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                recyclerView2.setVisibility(View.VISIBLE);
                if (NetworkUtils.isTvDevice(this)) {
                    this.recyclerView.requestFocus();
                }
            }
            View view = this.emptyContainer;
            if (view != null) {
                view.setVisibility(View.GONE);
                // With items present, the method ends here and the empty-state branch below is
                // never reached.
                return;
            }
            return;
        }
        View recyclerView3 = this.recyclerView;
        if (recyclerView3 != null) {
            recyclerView3.setVisibility(View.GONE);
        }
        View view2 = this.emptyContainer;
        if (view2 != null) {
            // Show the empty-state layout
            view2.setVisibility(View.VISIBLE);
            // Clearing before adding means repeated empty calls leave exactly one empty-state view
            // in the container.
            this.emptyContainer.removeAllViews();
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService("layout_inflater");
            if (layoutInflater != null) {
                View hiddenView = null;
                View inflate = layoutInflater.inflate(2131624352, null);
                if (inflate != null) {
                    // Any exception from the lookup is swallowed; hiddenView then stays null,
                    // nothing is hidden, and the inflated view is still added.
                    try {
                        hiddenView = inflate.findViewById(2131429263);
                    } catch (Exception unused) {
                    }
                    if (hiddenView != null) {
                        hiddenView.setVisibility(View.GONE);
                    }
                    this.emptyContainer.addView(inflate);
                }
            }
        }
    }


    /**
     * Activity lifecycle
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131623969);

        setRequestedOrientation(0);


        EdgeToEdge.enable(this);


        // findView may return null, so the insets listener is attached only when the root view
        // exists.
        View baseView = AccessibilityUtils.findView(this, 2131429124);
        if (baseView != null) {
            b_2 insetsListener = new b_2(25);


            ViewCompat.setOnApplyWindowInsetsListener(baseView, insetsListener);
        }


        c_2.I(this);
        c_2.t(this);
        c_2.u(this);

        // Apply theme after inflation
        int mode = ThemeHelper.getBackgroundResource(this);

        // The root is looked up a second time and null-checked again before the theme background
        // is applied.
        View baseView2 = AccessibilityUtils.findView(this, 2131429124);
        if (baseView2 != null) {
            baseView2.setBackgroundResource(mode);
        }

        // The click listener is attached by id; on TV devices the same view is then hidden,
        // leaving navigation to onKeyDown.
        AccessibilityUtils.setOnClick(this, 2131428162,
                new ActivityClickListener(this, 9));
        if (NetworkUtils.isTvDevice(this)) {
            AccessibilityUtils.setVisibility(this, 2131428162, View.GONE);
        }

        // Create dialog instance
        progressDialog = new ProgressDialog(this);
        clickListener = new ActionCallback(this, 23);

        // AppHelper is built with the value 15 and kept in callback; the code shown does not read
        // it again.
        callback = new AppHelper(this, 15);
        // ApiRequest INSTANCE
        loader = new ApiRequest(this, new CategoriesItemListener(this));

        // Init data
        items = new ArrayList();
        // May be null if the layout lacks this id; updateContentVisibility checks for that before
        // using it.
        emptyContainer = (FrameLayout) AccessibilityUtils.findView(this, 2131428033);

        this.recyclerView = ((RecyclerView) AccessibilityUtils.findView(this, 2131428865));
        // The grid is configured only when the view was found, so a missing RecyclerView leaves it
        // with no layout manager and avoids a crash here.
        if (this.recyclerView != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(CategoriesActivity.this, 2);
            gridLayoutManager.setSpanCount(2);
            this.recyclerView.setLayoutManager(gridLayoutManager);
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        // Started after items and the grid are set up, because updateContentVisibility reads items
        // and would throw on null.
        new ActivityLoadTask(this, 3).execute();
    }

    @Override
    public final int getLayoutResId() {
        // This must match the layout id passed to setContentView in onCreate; change both
        // together.
        return 2131623969;
    }






    /**
     * Cleanup
     */
    @Override
    public final void onDestroy() {
        // The ProgressDialog is cancelled if it is still showing, so its window does not outlive
        // the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events count: back finishes the activity, home calls ThemeHelper.goHome,
        // and both are consumed; any other key or action goes to super.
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
