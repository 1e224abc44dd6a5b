package telmedor.pro.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import app.listeners.ActionCallback;
import app.listeners.ActivityLoadTask;
import app.network.NetworkUtils;
import base.BaseActivity;
import helpers.ThemeHelper;
import model.FilterItem;
import telmedor.pro.R;

/**
 * The categories of one catalogue ("cat_type" extra: live, movie or series; any other value counts
 * as live), each with a star that marks it in that catalogue's filter table (ActivityLoadTask kind
 * 5 lists them). Leaving after a change returns RESULT_OK with "page_type", so the caller
 * reloads.
 */
public class FilterCategoriesActivity extends BaseActivity {

    public String catType = "live";
    /** The same type as catType: the category loader reads it under this name. */
    public String category = "live";
    public final ArrayList<FilterItem> categories = new ArrayList<>();
    public ActionCallback helper;
    public DatabaseHelper filterHelper;
    /** The same database as filterHelper: the star clicks write through it. */
    public DatabaseHelper prefs;
    public String filterValue = "";
    public boolean filtersChanged = false;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;

    public final void updateContentVisibility() {
        boolean empty = categories.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.filter_categories_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!empty && NetworkUtils.isTvDevice(this)) {
            recyclerView.requestFocus();
        }
    }

    /** Closes the screen, telling the caller whether the marked categories changed. */
    public final void close() {
        if (filtersChanged) {
            setResult(RESULT_OK, new Intent().putExtra("page_type", catType));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_categories);
        EdgeToEdge.enable(this);
        c_2.t(this);
        c_2.u(this);
        findViewById(R.id.filter_categories_root).setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        findViewById(R.id.filter_categories_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        String type = getIntent().getStringExtra("cat_type");
        if (type != null) {
            catType = type;
            category = type;
        }
        int title = catType.equals("movie") ? R.string.filter_categories_movie
                : catType.equals("series") ? R.string.filter_categories_series : R.string.filter_categories_live;
        ((TextView) findViewById(R.id.filter_categories_title)).setText(getString(title));

        helper = new ActionCallback(this, 23);
        filterHelper = new DatabaseHelper(this);
        prefs = filterHelper;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.activity_loading));
        recyclerView = (RecyclerView) findViewById(R.id.filter_categories_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        new ActivityLoadTask(this, 5).execute();
    }

    @Override
    public final void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
