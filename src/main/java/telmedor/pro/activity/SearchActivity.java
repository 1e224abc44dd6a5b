/*
 * Runs a search screen in one of two layouts. The wide layout (isTvLayout) toggles its search,
 * filter and history blocks. The other layout wires an on-screen keyboard, a search history kept
 * in SharedPreferences and D-pad focus links. Keys, chips and the text field call back into
 * onKeyboardKey and submitSearch through listener objects that hold this activity. submitSearch
 * records the query, refreshes history and calls runSearch, which picks a loading task from the
 * checked filter chips, while setLoadingState swaps the result list for a loading view.
 */
package telmedor.pro.activity;

import app.network.NetworkUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.protobuf.Q_2;

import base.BaseActivity;

import app.listeners.CallbackHandler;
import app.listeners.SearchFocusListener;
import app.listeners.SearchCheckedListener;
import app.listeners.SearchClickListener;
import app.listeners.SearchKeyListener;
import app.listeners.SearchClickListener2;
import app.listeners.SearchActivityHolder;
import app.listeners.MultiCallback;
import app.listeners.EditorActionListener;
import app.listeners.ActionCallback;
import app.listeners.SearchFilterWatcher;
import app.listeners.ContentLoadTask;
import app.listeners.InsetsPaddingListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.WeakHashMap;

import app.adapter.SearchAdapter;
import app.adapter.SearchResultsAdapter;

import app.iptv.SearchTask;

import app.utils.MediaHelpers;

import telmedor.pro.R;

public class SearchActivity extends BaseActivity {

    /**
     * Assigned only near the end of onCreate, so every method that reads it assumes onCreate has
     * completed; runSearch's chip branches read it untrimmed, submitSearch and onActivityResult
     * trimmed.
     */
    public EditText searchInput;
    public ProgressBar progressBar;
    /**
     * historyList and suggestionList are both looked up from R.id.rvu.
     */
    public RecyclerView resultList, suggestionList, historyList;
    public SearchResultsAdapter cachedState;
    /**
     * At most one of historyAdapter and historyAdapterWide is created in onCreate; submitSearch
     * null-checks whichever it refreshes.
     */
    public SearchAdapter suggestionAdapter, historyAdapter, historyAdapterWide;
    /**
     * Created only outside the wide layout and backed by the "search_history" preferences; while
     * null, submitSearch skips recording history.
     */
    public MultiCallback searchHistory;
    /**
     * Holds the loading view while setLoadingState reports loading, and is hidden once results are
     * shown.
     */
    public FrameLayout resultContainer;

    /**
     * Set in onCreate as the negation of NetworkUtils.isTv; every setTv*Visible method does
     * nothing while it is false.
     */
    public boolean isTvLayout = false;

    /**
     * Start index for the child loop in containsView.
     */
    public static final int initialIndex = 0;

    // Searches the whole view tree below root for v
    public static boolean containsView(View v, View root) {
        // Depth-first over descendants only: root itself is never compared with v, and a null root
        // yields false. For example, v two groups below root is found by the recursive call on the
        // intermediate group.
        if (root != null) {
            ViewGroup g = (ViewGroup) root;
            for (int i = initialIndex; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                if (child == v)
                    return true;
                if (child instanceof ViewGroup && containsView(v, child))
                    return true;
            }
        }
        return false;
    }

    /**
     * Chooses the loader from the filter chips: with no filter group, or none of the three chips
     * checked, ContentLoadTask gets the given query s with this activity as callback. The movie
     * chip wins over the others, e.g. movie and live both checked runs only SearchTask. The chip
     * branches reread searchInput instead of using s, so they see the untrimmed text.
     */
    public final void runSearch(String s) {
        ChipGroup filterGroup = (ChipGroup) findViewById(R.id.filterGroup);
        if (filterGroup == null) {
            new ContentLoadTask(this, s, this).execute();
            return;
        }

        Chip cMovie = (Chip) findViewById(R.id.chipMovie);
        Chip cSerial = (Chip) findViewById(R.id.chipSerial);
        Chip cLive = (Chip) findViewById(R.id.chipLive);
        boolean isMovie = (cMovie != null) ? cMovie.isChecked() : false;
        boolean isSerial = (cSerial != null) ? cSerial.isChecked() : false;
        boolean isLive = (cLive != null) ? cLive.isChecked() : false;

        if (isMovie || isSerial || isLive) {
            if (isMovie) {
                new SearchTask(this, false, searchInput.getText().toString(), new SearchActivityHolder(this)).execute();
            } else if (isSerial || isLive) {
                // Serial and live share one path, with ActionCallback in mode 3 receiving the
                // result instead of the activity.
                new ContentLoadTask(this, searchInput.getText().toString(), new ActionCallback((Object) this, 3))
                        .execute();
            }
        } else {
            new ContentLoadTask(this, s, this).execute();
        }

    }

    /**
     * Handles on-screen keyboard presses: a letter, a digit, or one of the command words below.
     * Characters are always appended to the end of the current text regardless of cursor position,
     * and the cursor is then moved to the end so the next press continues from there.
     */
    public final void onKeyboardKey(String key) {
        String text = searchInput.getText().toString();

        switch (key) {
            case "CLEAR":
                searchInput.setText("");
                break;
            case "SPACE":
                searchInput.setText(text + " ");
                searchInput.setSelection(searchInput.getText().length());
                break;
            // Leaves the text untouched; submitSearch then decides, so an empty field only
            // produces the prompt toast.
            case "SEARCH":
                submitSearch();
                break;
            default:
                searchInput.setText(text + key);
                searchInput.setSelection(searchInput.getText().length());
                break;
        }
    }

    /**
     * Validates, records and launches a query. Example: "  abc " becomes "abc", while a field of
     * only spaces trims to empty, shows the prompt toast and stores nothing.
     */
    public final void submitSearch() {
        String query = searchInput.getText().toString().trim();

        if (query.isEmpty()) {
            NetworkUtils.showToast(this, 2, getString(R.string.prompt_search_query));
            return;
        }

        if (searchHistory != null) {
            // History is written before it is reloaded, so the refreshed list already contains
            // this query; since loadHistory returns a LinkedHashSet, a repeated query appears only
            // once in the adapter payload.
            searchHistory.addToHistory(query);

            if (isTvLayout && historyAdapterWide != null) {
                LinkedHashSet<String> updated = searchHistory.loadHistory();
                historyAdapterWide.payload = new ArrayList<>(updated);
                historyAdapterWide.notifyDataSetChanged();
            } else if (historyAdapter != null) {
                LinkedHashSet<String> updated = searchHistory.loadHistory();
                historyAdapter.payload = new ArrayList<>(updated);
                historyAdapter.notifyDataSetChanged();
            }
        }

        // After a search the wide layout hides input and filters and shows history, the reverse of
        // the state onCreate sets up.
        if (isTvLayout) {
            setTvSearchVisible(false);
            setTvFilterVisible(false);
            setTvHistoryVisible(true);
        }

        runSearch(query);
    }

    /**
     * Takes a Boolean, so only an explicit false shows the results; true and null both take the
     * loading branch.
     */
    public final void setLoadingState(Boolean isLoading) {
        if (Boolean.FALSE.equals(isLoading)) {
            if (resultList != null)
                resultList.setVisibility(View.VISIBLE);
            resultContainer.setVisibility(View.GONE);
        } else {
            if (resultList != null)
                resultList.setVisibility(View.GONE);
            resultContainer.setVisibility(View.VISIBLE);
            // Cleared first so repeated loading calls leave a single indicator in the container.
            resultContainer.removeAllViews();
            // The indicator is inflated without a parent and its error panel hidden before it is
            // added, so only the loading part shows.
            View loadingView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.view_loading_indicator, null);
            ((View) loadingView.findViewById(R.id.error_details_panel))
                    .setVisibility(View.GONE);
            resultContainer.addView(loadingView);
        }
    }

    /**
     * For request 1001 with resultCode -1 (Activity.RESULT_OK), the current trimmed text is
     * searched again if non-empty; the toast appears even when nothing is searched.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == -1) {
            String pageType = data.getStringExtra("page_type");
            String query = searchInput.getText().toString().trim();
            if (!query.isEmpty())
                runSearch(query);
            NetworkUtils.showToast(this, 1, "Filtros atualizados");
        }
    }

    /**
     * Step order matters: later lookups depend on the layout chosen first, and searchInput must be
     * found before its listeners and focus links are attached.
     */
    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        // Because isTvLayout is the opposite of NetworkUtils.isTv, activity_search is used off TV
        // and activity_search_v2 on TV.
        boolean isTv = NetworkUtils.isTv(this);
        isTvLayout = !isTv;
        setContentView(isTvLayout ? R.layout.activity_search : R.layout.activity_search_v2);
        // Orientation 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
        setRequestedOrientation(0);

        EdgeToEdge.enable(this);

        View root = findViewById(R.id.main);
        // Inset padding is installed only when the layout has a main view.
        if (root != null) {
            InsetsPaddingListener listener = new InsetsPaddingListener(18);
            ViewCompat.setOnApplyWindowInsetsListener(root, listener);
        }

        c_2.I(this);
        c_2.t(this);
        c_2.u(this);

        View background = findViewById(R.id.main);
        if (background != null) {
            background.setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        }

        View btnBack = findViewById(R.id.btnBack);
        if (btnBack != null) {
            // The back button uses click mode 2 and is hidden on TV, where the hardware back key
            // reaches onKeyDown instead.
            btnBack.setOnClickListener(new SearchClickListener(this, 2));
            if (NetworkUtils.isTv(this))
                btnBack.setVisibility(View.GONE);
        }

        String pageType = getIntent().getStringExtra("page");

        progressBar = (ProgressBar) findViewById(R.id.pb);
        resultContainer = (FrameLayout) findViewById(R.id.rvt);

        View btnFilter = findViewById(R.id.btnFilter);
        if (btnFilter != null) {
            btnFilter.setOnClickListener(new SearchClickListener(this, 3));
        }

        ChipGroup filterGroup = (ChipGroup) findViewById(R.id.filterGroup);
        if (filterGroup != null) {
            Chip cMovie = (Chip) findViewById(R.id.chipMovie);
            Chip cSerial = (Chip) findViewById(R.id.chipSerial);
            Chip cLive = (Chip) findViewById(R.id.chipLive);
            Chip cClear = (Chip) findViewById(R.id.chipClear);

            // Each filter chip reports changes with its own index (movie 0, serial 1, live 2); the
            // clear chip uses a click listener in mode 0.
            if (cMovie != null)
                cMovie.setOnCheckedChangeListener(new SearchCheckedListener(this, 0));
            if (cSerial != null)
                cSerial.setOnCheckedChangeListener(new SearchCheckedListener(this, 1));
            if (cLive != null)
                cLive.setOnCheckedChangeListener(new SearchCheckedListener(this, 2));
            if (cClear != null) {
                cClear.setOnClickListener(new SearchClickListener(this, 0));
            }
        }

        // The wide layout starts with search and filters visible and history hidden.
        if (isTvLayout) {
            setTvSearchVisible(true);
            setTvFilterVisible(true);
            setTvHistoryVisible(false);
        }

        resultList = (RecyclerView) findViewById(R.id.rv);
        if (resultList != null) {
            // The wide layout lists results in a single horizontal row; otherwise a grid built
            // with 5 spans is reset to 3 spans on TV.
            if (isTvLayout) {
                LinearLayoutManager hLm = new LinearLayoutManager(SearchActivity.this, 0, false);
                resultList.setLayoutManager(hLm);
                resultList.setItemAnimator(new DefaultItemAnimator());
            } else {
                GridLayoutManager gm = new GridLayoutManager(SearchActivity.this, 5);
                gm.setSpanCount(NetworkUtils.isTv(this) ? 3 : 5);
                resultList.setLayoutManager(gm);
                resultList.setItemAnimator(new DefaultItemAnimator());
            }
        } else {
            // A missing rv only logs; setLoadingState copes by null-checking resultList.
            Log.e("SearchActivity", "RecyclerView 'rv' não encontrado no layout");
        }

        // Keyboard, history and suggestions are set up only outside the wide layout.
        if (!isTvLayout) {
            searchHistory = new MultiCallback(20);
            // History persists across launches in private preferences (mode 0 is MODE_PRIVATE).
            searchHistory.target = getSharedPreferences("search_history", 0);

            historyList = (RecyclerView) findViewById(R.id.rvu);
            if (historyList != null) {
                if (isTvLayout) {
                    LinearLayoutManager hLm = new LinearLayoutManager(SearchActivity.this, 0, false);
                    historyList.setLayoutManager(hLm);
                    LinkedHashSet<String> list = searchHistory.loadHistory();
                    historyAdapterWide = new SearchAdapter(4);
                    historyAdapterWide.context = this;
                    historyAdapterWide.payload = new ArrayList<>(list);
                    historyAdapterWide.flags = new SearchActivityHolder(this);
                    historyList.setAdapter(historyAdapterWide);
                } else {
                    // Vertical history list, whose entry clicks go through MultiCallback in mode
                    // 3.
                    LinearLayoutManager vLm = new LinearLayoutManager(SearchActivity.this, 1, false);
                    historyList.setLayoutManager(vLm);
                    LinkedHashSet<String> list = searchHistory.loadHistory();
                    historyAdapter = new SearchAdapter(3);
                    historyAdapter.context = this;
                    historyAdapter.payload = new ArrayList<>(list);
                    historyAdapter.flags = new MultiCallback(this, 3);
                    historyList.setAdapter(historyAdapter);
                }
            }

            // On-screen keyboard: letter keys
            String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
                    "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
            // Button ids are resolved by resource name at runtime, e.g. "keyboard_a" for "A", and
            // a layout lacking a key just skips it; the uppercase letter is what onKeyboardKey
            // appends.
            for (String letter : letters) {
                int resId = getResources().getIdentifier("keyboard_" + letter.toLowerCase(), "id", getPackageName());
                Button btn = (Button) findViewById(resId);
                if (btn != null) {
                    btn.setOnClickListener(new SearchClickListener2(this, letter, 0));
                }
            }

            // On-screen keyboard: digit keys
            for (int i = 0; i <= 9; i++) {
                // Digit ids are built with Q_2.d and the "keyboard_" prefix; each digit is passed
                // on as its string form with listener mode 1.
                Button btn = (Button) findViewById(
                        getResources().getIdentifier(Q_2.d(i, "keyboard_"), "id", getPackageName()));
                if (btn != null) {
                    String value = String.valueOf(i);
                    btn.setOnClickListener(new SearchClickListener2(this, value, 1));
                }
            }

            ImageView btnSearch;
            // The keyboard's search icon uses click mode 1.
            if ((btnSearch = ((ImageView) findViewById(R.id.btnKeyboardSearch))) != null) {
                btnSearch.setOnClickListener(new SearchClickListener(this, 1));
            }

            suggestionList = (RecyclerView) findViewById(R.id.rvu);
            if (suggestionList != null && suggestionList != historyList) {
                // Suggestions start empty in a horizontal row, and their clicks go to
                // CallbackHandler in mode 6.
                LinearLayoutManager hLm = new LinearLayoutManager(SearchActivity.this, 0, false);
                suggestionList.setLayoutManager(hLm);
                suggestionAdapter = new SearchAdapter(2);
                suggestionAdapter.context = this;
                suggestionAdapter.payload = new ArrayList<>();
                suggestionAdapter.flags = new CallbackHandler(this, 6);
                suggestionList.setAdapter(suggestionAdapter);
                suggestionAdapter.payload = new ArrayList<>();
                suggestionAdapter.notifyDataSetChanged();
            }
        }

        searchInput = (EditText) findViewById(R.id.et);
        // On TV the field is made focusable for the D-pad and gets key listener mode 1; elsewhere
        // it gets only a focus listener in mode 1.
        if (NetworkUtils.isTv(this)) {
            searchInput.setImeOptions(33554435);
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.setClickable(true);
            searchInput.setCursorVisible(true);
            searchInput.setSelectAllOnFocus(false);
            searchInput.setOnKeyListener(new SearchKeyListener(this, 1));
        } else {
            searchInput.setOnFocusChangeListener(new SearchFocusListener(this, 1));
        }

        // D-pad links on TV: down from the field goes to the rvu list and up from that list
        // returns to the field; the content root gets key listener mode 0.
        if (NetworkUtils.isTv(this)) {
            if (searchInput != null && !isTvLayout)
                searchInput.requestFocus();

            if (historyList != null)
                searchInput.setNextFocusDownId(R.id.rvu);
            if (suggestionList != null && historyList != null)
                historyList.setNextFocusDownId(R.id.rvu);
            if (historyList != null)
                historyList.setNextFocusUpId(R.id.et);
            if (suggestionList != null)
                suggestionList.setNextFocusUpId(R.id.rvu);

            View rootView = findViewById(android.R.id.content);
            rootView.setOnKeyListener(new SearchKeyListener(this, 0));
        }

        // The editor action listener is attached in every layout.
        searchInput.setOnEditorActionListener(new EditorActionListener(this, 8));
        if (isTvLayout) {
            searchInput.addTextChangedListener(new SearchFilterWatcher(this, 8));
            // A View holds one focus listener, so this mode-0 listener replaces the one set in the
            // non-TV branch above.
            searchInput.setOnFocusChangeListener(new SearchFocusListener(this, 0));
        }

        // Focus is requested last so the field holds it after every link and listener is in place.
        if (NetworkUtils.isTv(this))
            searchInput.requestFocus();
    }

    /**
     * Handles only key-down events: back (keycode 4) finishes the activity and home (keycode 3)
     * calls ThemeHelper.goHome, both consuming the event; all other keys go to the superclass.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == 0) {
            if (keyCode == 4) {
                finish();
                return true;
            }
            if (keyCode == 3) {
                ThemeHelper.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The three setTv*Visible methods act only in the wide layout and ignore a missing block; true
     * sets VISIBLE (0) and false sets GONE (8).
     */
    public final void setTvSearchVisible(boolean v) {
        if (isTvLayout) {
            View block = findViewById(R.id.searchBlock);
            if (block != null)
                block.setVisibility(!v ? 8 : 0);
        }
    }

    public final void setTvFilterVisible(boolean v) {
        if (isTvLayout) {
            View f = findViewById(R.id.filterBlock);
            if (f != null)
                f.setVisibility(!v ? 8 : 0);
        }
    }

    public final void setTvHistoryVisible(boolean v) {
        if (isTvLayout) {
            View h = findViewById(R.id.historySection);
            if (h != null)
                h.setVisibility(v ? 0 : 8);
        }
    }
}
