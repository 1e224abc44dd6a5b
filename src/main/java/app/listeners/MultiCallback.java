/*
 * Routes callbacks from many unrelated sources through one object: the int kind chosen at
 * construction decides how target is cast and which screen or store each callback updates. For
 * list loads, sign-in, trial accounts and dialogs, onStart shows a spinner or dialog, and the
 * matching result handler later hides it before applying the data. Other instances hold a
 * SharedPreferences for search history, an ActionMenuView whose menu events are forwarded, an
 * AtomicLong counter, or a byte cache. If kind does not match target's real type, the cast in the
 * called method throws ClassCastException.
 */
package app.listeners;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import app.adapter.CategoryAdapter;
import app.callbacks.AccountCallback;
import app.callbacks.ListCallback;
import callbacks.LoginCallback;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.callbacks.StartCallback;
import app.callbacks.TaskCallback;
import app.dialog.GreetingDialog;
import app.ui.ActionDialog;
import app.helpers.MetadataBuilder;
import app.iptv.ContentTask;
import app.tasks.TaskListener;
import model.FilterItem;
import app.models.PosterItem;
import app.model.DeviceItem;
import app.model.ServerInfo;
import app.model.UserInfo;
import app.network.NetworkUtils;
import app.runnables.ProgressRunnable;

import helpers.ThemeHelper;
import app.utils.LoadingDialog;
import app.utils.MediaHelpers;
import telmedor.pro.activity.LiveTvActivity;
import telmedor.pro.activity.MovieActivity;
import telmedor.pro.activity.SeriesActivity;
import telmedor.pro.activity.SignInCodeActivity;
import telmedor.pro.activity.TrialAccountActivity;
import telmedor.pro.activity.ui.BlackPantherActivity;
import telmedor.pro.activity.ui.ChristmasActivity;
import telmedor.pro.activity.ui.GlossyActivity;
import telmedor.pro.activity.ui.HalloweenActivity;
import telmedor.pro.activity.ui.OneUIActivity;
import telmedor.pro.activity.ui.RamadanActivity;
import telmedor.pro.activity.ui.SportsActivity;
import telmedor.pro.activity.ui.VUIActivity;

@SuppressWarnings("ALL")
public final class MultiCallback
implements ListCallback, MessageCallback, AccountCallback, TaskListener, ResultCallback, LoginCallback, StartCallback, TaskCallback, app.callbacks.CategoryCallback, app.callbacks.LoadCallback, listeners.ResponseListener, androidx.appcompat.view.menu.MenuBuilder.Callback, t6.v0_2 {
    /**
     * Picks the branch in each switch. It is final, so one instance keeps one role for its whole
     * life.
     */
    public final int kind;
    /**
     * The object every callback acts on. Each method casts it to the type it expects for the
     * current kind, and nothing checks that the two agree.
     */
    public Object target;

    /**
     * Stores the pair without checking that obj fits kind, so a mismatch only shows up when a
     * callback casts target.
     */
    public MultiCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /** Formats a byte count as B, KB or MB. */
    public static String formatSize(long bytes) {
        // Thresholds are binary. For example, 1023 gives "1023 B", and 1536 gives 1536 / 1024.0 =
        // 1.5, printed "1.5 KB". Negative counts also fall into the byte branch. Locale.ROOT keeps
        // a dot as the decimal separator whatever the device locale.
        if (bytes < 1024L) {
            return bytes + " B";
        }
        if (bytes < 1048576L) {
            return String.format(Locale.ROOT, "%.1f KB", Double.valueOf(bytes / 1024.0));
        }
        // There is no larger unit, so 2147483648 bytes prints as 2147483648 / 1048576 = "2048.0
        // MB".
        return String.format(Locale.ROOT, "%.1f MB", Double.valueOf(bytes / 1.048576E06));
    }

    private final void noOp() {}

    private final void noOpSecond() {}

    private final void noOpThird() {}

    private final void noOpFourth() {}

    private final void noOpFifth() {}

    private final void noOpSixth() {}

    private final void noOpSeventh() {}

    /**
     * Handles a finished list load for the screen chosen by kind. Status "1" means success; any
     * other value leads to the empty state or an error message. Each branch first checks
     * isFinishing, so a result that arrives while the screen is closing touches no views. A null
     * status throws NullPointerException at equals.
     */
    @Override
    public void onResult(String status, ArrayList list) {
        switch (this.kind) {
            case 1: {
                LiveTvActivity activity = (LiveTvActivity) this.target;
                if (!activity.isFinishing()) {
                    // The bar that onStart showed for kind 1 is hidden before any other check, so
                    // it goes away even when the result is then ignored.
                    activity.loadingBar.setVisibility(View.GONE);
                    Boolean trueValue = Boolean.TRUE;
                    // Once an empty successful page has set needsReload to TRUE, later results are
                    // dropped. Calling equals on Boolean.TRUE treats a null needsReload as not
                    // set.
                    if (!trueValue.equals(activity.needsReload)) {
                        if (status.equals("1")) {
                            if (list.isEmpty()) {
                                activity.needsReload = trueValue;
                                activity.updateEmptyState();
                            } else {
                                // Appends the page, advances the page counter for the next request
                                // and passes the number of new items to updateAdapter.
                                activity.channels.addAll(list);
                                activity.page++;
                                activity.updateAdapter(list.size());
                            }
                        } else {
                            activity.updateEmptyState();
                        }
                        // Reset after every result that gets processed, whether it succeeded or
                        // failed, but not when the result was dropped above.
                        activity.selectionFlag = Boolean.FALSE;
                    }
                }
                return;
            }
            case 2: {
                // Same flow as kind 1, on MovieActivity and its results list; here the page
                // counter moves before the items are added.
                MovieActivity activity = (MovieActivity) this.target;
                if (!activity.isFinishing()) {
                    activity.progressBar.setVisibility(View.GONE);
                    Boolean trueValue = Boolean.TRUE;
                    if (!trueValue.equals(activity.needsReload)) {
                        if (status.equals("1")) {
                            if (list.isEmpty()) {
                                activity.needsReload = trueValue;
                                activity.updateEmptyState();
                            } else {
                                activity.page++;
                                activity.results.addAll(list);
                                activity.updateAdapter(list.size());
                            }
                        } else {
                            activity.updateEmptyState();
                        }
                        activity.pendingRefresh = Boolean.FALSE;
                    }
                }
                return;
            }
            case 4: {
                SeriesActivity activity = (SeriesActivity) this.target;
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    // The season list is rebuilt only on a non-empty success. A failed or empty
                    // load keeps the old seasons and shows the empty state.
                    if (status.equals("1") && !list.isEmpty()) {
                        if (!activity.seasons.isEmpty()) {
                            activity.seasons.clear();
                        }
                        // Three fixed entries always come first, so the first server category sits
                        // at index 3. That is why position 3 is selected and currentSeasonId is
                        // taken from list.get(0).
                        activity.seasons.add(new FilterItem("01", activity.getString(2132017641)));
                        activity.seasons.add(new FilterItem("02", activity.getString(2132018158)));
                        activity.seasons.add(new FilterItem("03", activity.getString(2132018159)));
                        activity.seasons.addAll(list);
                        activity.currentSeasonId = ((FilterItem) list.get(0)).id;
                        CategoryAdapter adapter = activity.seasonSelector = new CategoryAdapter(activity, activity.seasons, new SeriesEventListener(activity, 1));
                        activity.seasonTabs.setAdapter(adapter);
                        activity.seasonSelector.setSelectedPosition(3);
                        activity.selectedSeason = 3;
                        activity.loadSeasonOrPrompt();
                        // The search field gets its action and text listeners only on this path,
                        // so they are not set when the categories fail to load.
                        TextView searchView = (EditText) activity.findViewById(2131427869);
                        searchView.setOnEditorActionListener(new EditorActionListener(activity, 9));
                        searchView.addTextChangedListener(new SearchFilterWatcher(activity, 9));
                    } else {
                        activity.updateEmptyState();
                    }
                }
                return;
            }
            case 5: {
                // Sign-in by code. The first DeviceItem supplies a url and credentials, and a
                // ContentTask is started on that url with a body from buildCredentialsBody and a
                // CodeLoginCallback to carry the login on.
                SignInCodeActivity activity = (SignInCodeActivity) this.target;
                if (!activity.isFinishing()) {
                    activity.contextHelper.dismiss();
                    if (status.equals("1")) {
                        // A success with no items shows a message instead of attempting a login.
                        if (list.isEmpty()) {
                            NetworkUtils.showMessage(activity, 2, activity.getString(2132017526));
                        } else {
                            DeviceItem info = (DeviceItem) list.get(0);
                            // Connectivity is checked before the task starts. When offline, only a
                            // short toast appears, and the dialog has already been dismissed.
                            if (!NetworkUtils.isConnected(activity)) {
                                Toast.makeText(activity, activity.getString(2132017531), Toast.LENGTH_SHORT).show();
                            } else {
                                new ContentTask(new app.callback.CodeLoginCallback(13, activity, info, false), info.url, MediaHelpers.buildCredentialsBody(info.login, info.password)).start();
                            }
                        }
                    } else {
                        NetworkUtils.showMessage(activity, 2, activity.getString(2132017540));
                    }
                }
                return;
            }
            default: {
                // Every kind not listed above lands here and must carry a SportsActivity target,
                // or the cast throws.
                SportsActivity activity = (SportsActivity) this.target;
                if (!activity.isFinishing() && status.equals("1") && !list.isEmpty()) {
                    ImageView imageView = (ImageView) activity.findViewById(2131428254);
                    // Only the first poster is used. The theme placeholder fills the image both
                    // while loading and on error.
                    int placeholder = ThemeHelper.getPlaceholder(activity);
                    RequestCreator request = Picasso.get().load(((PosterItem) list.get(0)).imageUrl);
                    request.placeholder(placeholder);
                    request.error(placeholder);
                    request.into(imageView, null);
                }
                return;
            }
        }
    }

    /**
     * Increments the AtomicLong held in target, as created by the kind-19 constructor. Because
     * getAndAdd is atomic, concurrent calls each count exactly once.
     */
    @Override
    public void b() {
        ((AtomicLong) this.target).getAndAdd(1L);
    }

    /** Moves the query to the front of the stored search history, keeping at most 10 entries. */
    public void addToHistory(String query) {
        // Null or blank queries are ignored. Example: stored order [b, a] and query " a " give
        // "a", which is removed and reinserted at the front, leaving [a, b]. With ten entries
        // stored, a new query pushes the oldest out through subList(0, 10).
        if (query != null && !query.trim().isEmpty()) {
            String trimmed = query.trim();
            Set<String> history = this.loadHistory();
            // Removing the query first avoids a duplicate, so repeating a search only moves it to
            // the front.
            history.remove(trimmed);
            ArrayList<String> list = new ArrayList<>(history);
            list.add(0, trimmed);
            // subList is only a view, so it is copied into its own list before being stored.
            ArrayList<String> limited = list.size() > 10 ? new ArrayList<>(list.subList(0, 10)) : list;
            LinkedHashSet<String> updated = new LinkedHashSet<>(limited);
            // A stored string set keeps no order, so the order is stored beside it, one query a line.
            ((SharedPreferences) this.target).edit().putStringSet("history_list", updated)
                    .putString("history_order", TextUtils.join("\n", limited)).apply();
        }
    }

    /**
     * Reads the item click listener from the ActionMenuView held in target. When no listener is
     * set, the item is reported as not handled.
     */
    @Override
    public boolean onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem menuItem) {
        // Returns true only if a handler consumes the item. The toolbar's menu host is asked
        // first, and its click listener is consulted only when the host declines.
        ActionMenuView.OnMenuItemClickListener listener = androidx.appcompat.widget.MenuViewFields.itemClickListener((ActionMenuView) this.target);
        if (listener != null) {
            // The listener must be a MenuItemClickHandler whose target is a Toolbar; any other
            // listener type throws ClassCastException here.
            Toolbar toolbar = (Toolbar) ((MenuItemClickHandler) listener).target;
            boolean handled;
            if (androidx.appcompat.widget.MenuViewFields.menuHostHelper(toolbar).onMenuItemSelected(menuItem)) {
                handled = true;
            } else {
                Toolbar.OnMenuItemClickListener clickListener = androidx.appcompat.widget.MenuViewFields.itemClickListener(toolbar);
                handled = clickListener != null ? clickListener.onMenuItemClick(menuItem) : false;
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports a message result and closes the dialog. On status "1", the server message is shown
     * as a toast only when flag is also "1"; any other status shows a fixed error string instead.
     */
    @Override
    public void onMessageResult(String status, String flag, String message) {
        ActionDialog actionDialog = (ActionDialog) this.target;
        if (status.equals("1")) {
            if (flag.equals("1")) {
                Toast.makeText((Activity) actionDialog.activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Context context = (Activity) actionDialog.activity;
            Toast.makeText(context, context.getString(2132017540), Toast.LENGTH_SHORT).show();
        }
        // Runs after either branch, so the dialog closes on failure as well.
        actionDialog.close();
    }

    /**
     * Hides the progress dialog that onStart shows for kind 11 and passes both strings unchanged
     * to onMoviesResult. Nothing happens if the activity is finishing.
     */
    @Override
    public void onResult(String s, String s2) {
        OneUIActivity activity = (OneUIActivity) this.target;
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        activity.onMoviesResult(s, s2);
    }

    public LinkedHashSet<String> loadHistory() {
        LinkedHashSet<String> defaults = new LinkedHashSet<>();
        // The set returned by SharedPreferences must not be modified, so callers get a copy they
        // can edit freely. Its entries come in the stored order; a removed one is left out.
        Set<String> stored = ((SharedPreferences) this.target).getStringSet("history_list", defaults);
        LinkedHashSet<String> history = new LinkedHashSet<>();
        // Example: stored set {a, b, c} with order text "c\na" yields [c, a, b]. Entries named in
        // the order text come first, then any stored entry missing from it, in the set's own
        // iteration order.
        for (String query : ((SharedPreferences) this.target).getString("history_order", "").split("\n")) {
            if (stored.contains(query)) history.add(query);
        }
        history.addAll(stored);
        return history;
    }

    /**
     * Handles the trial account reply for a TrialAccountActivity target. On success while online,
     * it creates a greeting for the new user and starts a ContentTask on host with the returned
     * credentials, handing a MetadataBuilder to continue. Otherwise it shows a toast or an error
     * message.
     */
    @Override
    public void onAccountResult(String status, String flag, String details, String username, String password, String host) {
        TrialAccountActivity activity = (TrialAccountActivity) this.target;
        if (activity.isFinishing()) {
            return;
        }
        // The dialog that onStart shows for kind 6 is dismissed before status is checked, so it
        // closes on both outcomes.
        activity.progressDialog.dismiss();
        if (status.equals("1")) {
            if (!NetworkUtils.isConnected(activity)) {
                Toast.makeText(activity, activity.getString(2132017531), Toast.LENGTH_SHORT).show();
                return;
            }
            GreetingDialog greetingDialog = new GreetingDialog(activity, username);
            new ContentTask(new MetadataBuilder(activity, greetingDialog, username, password, host, details), host, MediaHelpers.buildCredentialsBody(username, password)).start();
            return;
        }
        NetworkUtils.showMessage(activity, 2, activity.getString(2132017540));
    }

    /**
     * Each branch does the same work on its own themed activity. On status "1", it saves the user
     * and server info through that screen's settings helper and sets islogged to true. A failure
     * does nothing here. Any kind without its own case falls to the VUIActivity cast.
     */
    @Override
    public void onSignInResult(String status, UserInfo userInfo, ServerInfo serverInfo, String message) {
        switch (this.kind) {
            case 7: {
                BlackPantherActivity activity = (BlackPantherActivity) this.target;
                if (!activity.isFinishing() && status.equals("1")) {
                    activity.prefs.saveLoginData(userInfo, serverInfo);
                    // The helper's editor field is cast to SharedPreferences.Editor. islogged is
                    // set after saveLoginData and committed with apply, which writes
                    // asynchronously.
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.prefs.editor;
                    editor.putBoolean("islogged", true);
                    editor.apply();
                }
                return;
            }
            case 8: {
                ChristmasActivity activity = (ChristmasActivity) this.target;
                if (!activity.isFinishing() && status.equals("1")) {
                    activity.appSettings.saveLoginData(userInfo, serverInfo);
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.appSettings.editor;
                    editor.putBoolean("islogged", true);
                    editor.apply();
                }
                return;
            }
            case 9: {
                GlossyActivity activity = (GlossyActivity) this.target;
                if (!activity.isFinishing() && status.equals("1")) {
                    activity.moxi.saveLoginData(userInfo, serverInfo);
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.moxi.editor;
                    editor.putBoolean("islogged", true);
                    editor.apply();
                }
                return;
            }
            case 10: {
                HalloweenActivity activity = (HalloweenActivity) this.target;
                if (!activity.isFinishing() && status.equals("1")) {
                    activity.appHelper.saveLoginData(userInfo, serverInfo);
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.appHelper.editor;
                    editor.putBoolean("islogged", true);
                    editor.apply();
                }
                return;
            }
            case 12: {
                RamadanActivity activity = (RamadanActivity) this.target;
                if (!activity.isFinishing() && status.equals("1")) {
                    activity.settings.saveLoginData(userInfo, serverInfo);
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.settings.editor;
                    editor.putBoolean("islogged", true);
                    editor.apply();
                }
                return;
            }
            default: {
                VUIActivity activity = (VUIActivity) this.target;
                if (!activity.isFinishing() && status.equals("1")) {
                    activity.settings.saveLoginData(userInfo, serverInfo);
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.settings.editor;
                    editor.putBoolean("islogged", true);
                    editor.apply();
                }
                return;
            }
        }
    }

    @Override
    public void onMenuModeChange(androidx.appcompat.view.menu.MenuBuilder menu) {
        // Menu change callbacks are forwarded only when a callback is set; otherwise they are
        // dropped.
        androidx.appcompat.view.menu.MenuBuilder.Callback callback = androidx.appcompat.widget.MenuViewFields.menuBuilderCallback((ActionMenuView) this.target);
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    /**
     * Prepares the screen before a request runs, and the matching result handler undoes it. List
     * screens show their bar only while nothing has loaded yet, so fetching later pages keeps the
     * existing items visible with no bar.
     */
    @Override
    public void onStart() {
        switch (this.kind) {
            case 1: {
                LiveTvActivity activity = (LiveTvActivity) this.target;
                if (activity.channels.isEmpty()) {
                    activity.loadingBar.setVisibility(View.VISIBLE);
                    // Hiding the empty view keeps it from showing together with the bar when a
                    // load is retried after an empty result.
                    activity.emptyContainer.setVisibility(View.GONE);
                }
                return;
            }
            case 2: {
                MovieActivity activity = (MovieActivity) this.target;
                if (activity.results.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                }
                return;
            }
            case 4:
                ((SeriesActivity) this.target).progressDialog.show();
                return;
            case 5:
                ((SignInCodeActivity) this.target).contextHelper.show();
                return;
            case 6:
                ((TrialAccountActivity) this.target).progressDialog.show();
                return;
            case 11: {
                // Resets the progress to zero and posts a ProgressRunnable, built with this
                // callback and mode 4, to the activity's handler after 20 ms. Control then falls
                // into the empty return below.
                OneUIActivity activity = (OneUIActivity) this.target;
                activity.progressDialog.show();
                View container = views.AccessibilityUtils.findView(activity, 2131429497);
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
                activity.moviesProgress.setVisibility(View.VISIBLE);
                activity.moviesProgressValue = 0;
                activity.moviesProgress.setProgress(0);
                activity.moviesHandler.postDelayed(new ProgressRunnable(this, 4), 20L);
            }
            // falls through
            case 7:
            case 8:
            case 9:
            case 10:
                return;
            // Kinds 12 to 14 do nothing when a request starts.
            case 12:
            case 13:
            case 14:
                break;
            // Every remaining kind must carry an ActionDialog target, whose loading dialog is
            // shown here.
            default:
                ((LoadingDialog) ((ActionDialog) this.target).loadingDialog).show();
                break;
        }
    }

    /**
     * kind is fixed at 15. The Kotlin parameter check rejects a null database with an exception,
     * after kind is set but before target is assigned.
     */
    public MultiCallback(WorkDatabase workDatabase) {
        this.kind = 15;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
        this.target = workDatabase;
    }

    public MultiCallback(int kind) {
        this.kind = kind;
        // Kind 19 holds a counter used by b(). Kind 20 leaves target null, so any method that
        // casts target fails. Every other kind gets a 10 MB bitmap cache.
        switch (kind) {
            case 19:
                this.target = new AtomicLong();
                return;
            case 20:
                return;
            default:
                // 10485760 bytes is 10 × 1024 × 1024.
                this.target = new caching.LruBytesCache(10485760);
                return;
        }
    }
}
