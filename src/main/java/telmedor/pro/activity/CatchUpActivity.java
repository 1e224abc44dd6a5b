/*
 * Shows catch-up categories in a two-column grid. An ApiRequest with a CatchUpCategoryListener
 * fetches the data, and an ActivityLoadTask started at the end of onCreate starts the load. The
 * items list decides, through updateEmptyView, whether the grid or an inflated empty-state view is
 * visible. onDestroy cancels a progress dialog if one is showing.
 */
package telmedor.pro.activity;

import helpers.ThemeHelper;
import app.network.NetworkUtils;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

import actions.ActivityClickListener;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.media3.extractor.mp4.b_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bumptech.glide.c_2;

import base.BaseActivity;

import app.listeners.ActionCallback;
import app.listeners.ActivityLoadTask;
import app.listeners.CatchUpCategoryListener;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.adapter.ItemListAdapter;

import app.data.ApiRequest;

public class CatchUpActivity extends BaseActivity {

    public static final int ZERO = 0;
    public ActionCallback helper;
    public RecyclerView recyclerView;
    public ApiRequest adapter;
    /**
     * Created empty in onCreate; updateEmptyView reads it, so it must exist before that method is
     * called.
     */
    public ArrayList items;
    public ProgressDialog progressDialog;
    public FrameLayout emptyContainer;
    public ItemListAdapter emptyHelper;

    /**
     * With items, the grid is shown and the empty container hidden, and on TV the grid takes focus
     * for D-pad use. With no items, the container is rebuilt.
     */
    public final void updateEmptyView() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (NetworkUtils.isTvMode(this)) {
                recyclerView.requestFocus();
            }
            return;
        }
        recyclerView.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated empty calls from stacking copies of the empty layout.
        emptyContainer.removeAllViews();
        // Inflated with a null root, so its layout params come from addView. One child view inside
        // it is hidden.
        View inflate = ((LayoutInflater) getSystemService("layout_inflater")).inflate(2131624352, null);
        inflate.findViewById(2131429263).setVisibility(View.GONE);
        emptyContainer.addView(inflate);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131623967);
        setRequestedOrientation(0);
        EdgeToEdge.enable(this);

        View mainView = findViewById(2131429124);
        if (mainView != null) {
            b_2 insetsListener = new b_2(22);
            ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);
        }
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);

        findViewById(2131429124).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        findViewById(2131428162).setOnClickListener(new ActivityClickListener(this, 6));

        if (NetworkUtils.isTvMode(this)) {
            findViewById(2131428162).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this);
        helper = new ActionCallback(this, 23);
        // The ApiRequest, kept in the field named adapter, reports back through
        // CatchUpCategoryListener.
        adapter = new ApiRequest(this, new CatchUpCategoryListener(this));
        items = new ArrayList<>();
        emptyContainer = (FrameLayout) findViewById(2131428033);

        recyclerView = (RecyclerView) findViewById(2131428865);
        // The constructor already sets two spans, so setSpanCount(2) keeps the same value.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CatchUpActivity.this, 2);
        gridLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The load starts last, after the list, views and helpers exist, because its results may
        // touch them.
        new ActivityLoadTask(this, 0).start();
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so a visible one
        // is cancelled first.
        ProgressDialog progressDialog2 = progressDialog;
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Only key-down events are handled: key code 4, the back key, finishes and key code 3, the
        // home key, opens home, while all else goes to the superclass.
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
