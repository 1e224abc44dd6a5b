/*
 * Routes the results of many asynchronous callbacks to the screens and helpers that requested
 * them, through one class that implements every callback interface involved. Each instance pairs
 * an untyped target with an integer kind, and a method picks its branch from that kind, then casts
 * target to the type that branch expects. Paging screens get onStart before a request and onResult
 * after it, showing a loader, appending each page and recording when the list has ended. Themed
 * screens get onStart and onComplete around a TV data refresh, which drives a progress bar and a
 * stored "date_tv" timestamp. The other methods serve one caller each: sign-in, trial status,
 * menus, route selection, stream requests, and three constructors that build a preferences handle,
 * a header list or an HTTP client.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StatFs;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.adapter.GenericListAdapter;
import app.ui.handlers.BlackPantherProgressRunnable;
import app.ui.handlers.ChristmasProgressTask;
import handlers.DispatcherProgressTask;
import app.ui.handlers.GlossyProgressTask;
import app.ui.handlers.HalloweenProgressTask;
import app.ui.handlers.SportsProgressRunnable;
import app.ui.handlers.VuiProgressRunnable;
import images.ImageLoader;
import images.ImageRequestBuilder;
import app.model.UserItem;
import app.prefs.AppHelper;
import app.support.MultiHolder;
import app.tasks.DispatchTask;
import app.network.NetworkUtils;
import helpers.ThemeHelper;
import tasks.QueueCleaner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import telmedor.pro.activity.FilterActivity;
import telmedor.pro.activity.LiveTvActivity;
import telmedor.pro.activity.MovieActivity;
import telmedor.pro.activity.SignInActivity;
import telmedor.pro.activity.TrialAccountActivity;
import telmedor.pro.activity.ui.BlackPantherActivity;
import telmedor.pro.activity.ui.ChristmasActivity;
import telmedor.pro.activity.ui.GlossyActivity;
import telmedor.pro.activity.ui.HalloweenActivity;
import telmedor.pro.activity.ui.OneUIActivity;
import telmedor.pro.activity.ui.RamadanActivity;
import telmedor.pro.activity.ui.SportsActivity;
import telmedor.pro.activity.ui.VUIActivity;

/**
 * Which methods are valid on an instance depends on kind and the runtime type of target; calling a
 * method whose cast does not match the stored target throws ClassCastException, and a method whose
 * branch depends on kind runs its default branch for any kind it does not list.
 */
public final class CallbackDispatcher implements app.callbacks.ListCallback, app.interfaces.PosterListener, callbacks.TrialCallback, callbacks.ContentCallback, callbacks.ProgressListener, callbacks.LoginCallback, imaging.ImageCallback, menu.PresenterCallback, menu.MenuCallback, transport.StreamListener {

    /**
     * Fixed at construction and read by onResult, onStart, onComplete and toString; the shown
     * constructors set it explicitly or to 22, 24 or 15.
     */
    public final int kind;
    /**
     * Public and mutable; every method casts it again on each call, and cancelAnimation clears it
     * after cancelling.
     */
    public Object target;

    /**
     * The caller must pass a target whose type matches what the branches for this kind cast to,
     * for example a FilterActivity with kind 0 or a BlackPantherActivity with kind 6.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Leaves target null until the public field is assigned; cancelAnimation checks for null,
     * while the other methods use target directly.
     */
    public CallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(String str, ArrayList arrayList) {
        switch (kind) {
            case 0:
                FilterActivity filterActivity = (FilterActivity) target;
                // The callback is dropped when the screen is finishing or when isLastPage is not
                // exactly FALSE; because Boolean.FALSE.equals(null) is false, a null isLastPage
                // also drops it.
                if (!filterActivity.isFinishing() && Boolean.FALSE.equals(filterActivity.isLastPage)) {
                    filterActivity.loadingView.setVisibility(View.GONE);
                    if (str.equals("1")) {
                        // An empty successful page marks the end of the list, so the guard above
                        // ignores every later callback for this screen.
                        if (arrayList.isEmpty()) {
                            filterActivity.isLastPage = Boolean.TRUE;
                            filterActivity.refreshState();
                        } else {
                            filterActivity.items.addAll(arrayList);
                            // The page counter advances only after a non-empty page, so a failed
                            // or empty request does not skip a page.
                            filterActivity.page++;
                            // A new adapter is built only while adapterCreated is exactly FALSE;
                            // otherwise the existing adapter is told about the appended rows.
                            if (Boolean.FALSE.equals(filterActivity.adapterCreated)) {
                                filterActivity.adapter = new GenericListAdapter(filterActivity, filterActivity.items, new FilterSelectionListener(filterActivity, 1));
                                filterActivity.recyclerView.setAdapter(filterActivity.adapter);
                                filterActivity.refreshState();
                            } else {
                                // The inserted range starts at the old size: with 20 items held
                                // and a page of 10 appended, size is 30, so the range starts at 30
                                // - 10 = 20 with count 10, and only the new rows are bound.
                                filterActivity.adapter.notifyItemRangeInserted(filterActivity.items.size() - arrayList.size(), arrayList.size());
                            }
                        }
                    } else {
                        filterActivity.refreshState();
                    }
                    // Cleared on success, on an empty page and on failure, but not when the guard
                    // above drops the callback.
                    filterActivity.isLoading = Boolean.FALSE;
                }
                break;
            case 2:
                LiveTvActivity liveTvActivity = (LiveTvActivity) target;
                if (!liveTvActivity.isFinishing()) {
                    liveTvActivity.loadingBar.setVisibility(View.GONE);
                    // The loading bar is hidden before this check, so it disappears even when the
                    // list has already ended and nothing else changes.
                    if (!Boolean.TRUE.equals(liveTvActivity.needsReload)) {
                        if (str.equals("1")) {
                            if (arrayList.isEmpty()) {
                                liveTvActivity.needsReload = Boolean.TRUE;
                                liveTvActivity.updateEmptyState();
                            } else {
                                liveTvActivity.channels.addAll(arrayList);
                                liveTvActivity.page++;
                                liveTvActivity.updateAdapter(arrayList.size());
                            }
                        } else {
                            liveTvActivity.updateEmptyState();
                        }
                        // Reset on every path past the needsReload check, whether the request
                        // succeeded or failed.
                        liveTvActivity.selectionFlag = Boolean.FALSE;
                        break;
                    }
                }
                break;
            case 3:
                MovieActivity movieActivity = (MovieActivity) target;
                if (!movieActivity.isFinishing()) {
                    movieActivity.progressBar.setVisibility(View.GONE);
                    // Returning here, rather than breaking, also leaves pendingRefresh untouched
                    // once the list has ended.
                    if (Boolean.TRUE.equals(movieActivity.needsReload)) {
                        return;
                    }
                    if (str.equals("1")) {
                        if (arrayList.isEmpty()) {
                            movieActivity.needsReload = Boolean.TRUE;
                            movieActivity.updateEmptyState();
                        } else {
                            movieActivity.page++;
                            movieActivity.results.addAll(arrayList);
                            movieActivity.updateAdapter(arrayList.size());
                        }
                    } else {
                        movieActivity.updateEmptyState();
                    }
                    movieActivity.pendingRefresh = Boolean.FALSE;
                }
                break;
            default:
                // Any kind other than 0, 2 and 3 lands here and must carry a RamadanActivity; only
                // the first element is used, cast to PosterItem, and a failed or empty result
                // leaves the image unchanged.
                RamadanActivity ramadanActivity = (RamadanActivity) target;
                if (!ramadanActivity.isFinishing() && str.equals("1") && !arrayList.isEmpty()) {
                    ImageView imageView = (ImageView) ramadanActivity.findViewById(2131428254);
                    int sizeScreenHider = ThemeHelper.getScreenSize(ramadanActivity);
                    ImageRequestBuilder imageRequestBuilderE = ImageLoader.get().load(((app.models.PosterItem) arrayList.get(0)).imageUrl);
                    // Width and height receive the same value from ThemeHelper.getScreenSize, so
                    // the image is requested as a square of that size.
                    imageRequestBuilderE.targetWidth(sizeScreenHider);
                    imageRequestBuilderE.targetHeight(sizeScreenHider);
                    imageRequestBuilderE.into(imageView, null);
                    break;
                }
                break;
        }
    }

    private void doNothing() {
    }

    @Override
    public void runPendingTask() {
        ((DispatchTask) target).run();
    }

    @Override
    public void onMenuStateChanged(menu.OptionsMenu optionsMenu, boolean z) {
        if (optionsMenu instanceof menu.SubOptionsMenu) {
            ((menu.SubOptionsMenu) optionsMenu).parentMenu.getRootMenu().close(false);
        }
        menu.PresenterCallback callback = ((menuview.ToolbarMenuPresenter) target).callback;
        if (callback != null) {
            callback.onMenuStateChanged(optionsMenu, z);
        }
    }

    @Override
    public boolean onMenuItemSelected(menu.OptionsMenu optionsMenu, MenuItem menuItem) {
        return false;
    }

    @Override
    public void onCredentialsResult(String str, String str2, String str3) {
        TrialAccountActivity trialAccountActivity = (TrialAccountActivity) target;
        if (trialAccountActivity.isFinishing()) {
            return;
        }
        trialAccountActivity.progressDialog.dismiss();
        if (str.equals("1")) {
            // A switch on a String compares with equals, so a null str2 throws
            // NullPointerException here.
            switch (str2) {
                case "1":
                    TrialAccountActivity.showStatus(trialAccountActivity, false);
                    trialAccountActivity.idText.setTextColor(androidx.core.content.ContextCompat.getColor(trialAccountActivity, 2131099757));
                    break;
                case "2":
                    TrialAccountActivity.showStatus(trialAccountActivity, true);
                    trialAccountActivity.idText.setTextColor(androidx.core.content.ContextCompat.getColor(trialAccountActivity, 2131099757));
                    break;
                // Any status other than "1" and "2" hides the action layout and shows the
                // "trial_note" preference, which is empty when the key is absent, with a different
                // id text colour.
                default:
                    trialAccountActivity.statusText.setText("");
                    trialAccountActivity.actionLayout.setVisibility(View.GONE);
                    trialAccountActivity.expiryText.setVisibility(View.VISIBLE);
                    trialAccountActivity.expiryText.setText(((SharedPreferences) trialAccountActivity.bannerHelper.prefs).getString("trial_note", ""));
                    trialAccountActivity.idText.setTextColor(androidx.core.content.ContextCompat.getColor(trialAccountActivity, 2131099753));
                    break;
            }
            trialAccountActivity.idText.setText(str3);
            return;
        }
        // Any str other than "1" shows a type-2 message through NetworkUtils.showMessage and
        // leaves the status views unchanged.
        NetworkUtils.showMessage(trialAccountActivity, 2, trialAccountActivity.getString(2132017540));
    }

    public void cancelAnimation() {
        // The animator is cancelled and target cleared only while it is running; an animator that
        // has already ended stays referenced from target.
        ValueAnimator valueAnimator = (ValueAnimator) target;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            ((ValueAnimator) target).cancel();
            target = null;
        }
    }

    @Override
    public void onComplete(String str, String str2) {
        switch (kind) {
            case 6:
                BlackPantherActivity blackPantherActivity = (BlackPantherActivity) target;
                if (!blackPantherActivity.isFinishing()) {
                    blackPantherActivity.adManager.dismiss();
                    if (str.equals("1")) {
                        // The bar is set to the current counter before the progress runnable is
                        // posted 10 ms later, so the shown value does not jump back to zero.
                        blackPantherActivity.tvProgress.setProgress(blackPantherActivity.tvCounter);
                        blackPantherActivity.tvHandler.postDelayed(new BlackPantherProgressRunnable(blackPantherActivity, 0), 10L);
                        // On success the "date_tv" timestamp is saved and the date view is
                        // refreshed with FALSE; on failure the key is reset and it is refreshed
                        // with TRUE.
                        blackPantherActivity.prefs.saveTimestamp("date_tv");
                        blackPantherActivity.updateDateIcons(com.google.protobuf.Q_2.b(blackPantherActivity.prefs, "date_tv"), "date_tv", Boolean.FALSE);
                        Toast.makeText(blackPantherActivity, blackPantherActivity.getString(2132017211), Toast.LENGTH_SHORT).show();
                    } else {
                        blackPantherActivity.prefs.resetKey("date_tv");
                        blackPantherActivity.updateDateIcons(com.google.protobuf.Q_2.b(blackPantherActivity.prefs, "date_tv"), "date_tv", Boolean.TRUE);
                        blackPantherActivity.tvProgress.setVisibility(View.GONE);
                        // Only status "3" shows the text in str2; every other failure shows the
                        // same fixed string resource.
                        if (str.equals("3")) {
                            NetworkUtils.showMessage(blackPantherActivity, 2, str2);
                        } else {
                            Toast.makeText(blackPantherActivity, blackPantherActivity.getString(2132017540), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case 7:
                ChristmasActivity christmasActivity = (ChristmasActivity) target;
                if (!christmasActivity.isFinishing()) {
                    christmasActivity.storageHelper.dismiss();
                    if (str.equals("1")) {
                        christmasActivity.tvProgressBar.setProgress(christmasActivity.tvProgress);
                        christmasActivity.tvHandler.postDelayed(new ChristmasProgressTask(christmasActivity, 1), 10L);
                        christmasActivity.appSettings.saveTimestamp("date_tv");
                        christmasActivity.updateDateSection(com.google.protobuf.Q_2.b(christmasActivity.appSettings, "date_tv"), "date_tv", Boolean.FALSE);
                        Toast.makeText(christmasActivity, christmasActivity.getString(2132017211), Toast.LENGTH_SHORT).show();
                    } else {
                        christmasActivity.appSettings.resetKey("date_tv");
                        christmasActivity.updateDateSection(com.google.protobuf.Q_2.b(christmasActivity.appSettings, "date_tv"), "date_tv", Boolean.TRUE);
                        christmasActivity.tvProgressBar.setVisibility(View.GONE);
                        if (str.equals("3")) {
                            NetworkUtils.showMessage(christmasActivity, 2, str2);
                        } else {
                            Toast.makeText(christmasActivity, christmasActivity.getString(2132017540), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case 8:
                GlossyActivity glossyActivity = (GlossyActivity) target;
                if (!glossyActivity.isFinishing()) {
                    glossyActivity.ctrlAnalytic.dismiss();
                    if (str.equals("1")) {
                        glossyActivity.tvProgress.setProgress(glossyActivity.tvProgressValue);
                        glossyActivity.tvHandler.postDelayed(new GlossyProgressTask(glossyActivity, 0), 10L);
                        glossyActivity.moxi.saveTimestamp("date_tv");
                        glossyActivity.updateDateVisibility(com.google.protobuf.Q_2.b(glossyActivity.moxi, "date_tv"), "date_tv", Boolean.FALSE);
                        Toast.makeText(glossyActivity, glossyActivity.getString(2132017211), Toast.LENGTH_SHORT).show();
                    } else {
                        glossyActivity.moxi.resetKey("date_tv");
                        glossyActivity.updateDateVisibility(com.google.protobuf.Q_2.b(glossyActivity.moxi, "date_tv"), "date_tv", Boolean.TRUE);
                        glossyActivity.tvProgress.setVisibility(View.GONE);
                        if (str.equals("3")) {
                            NetworkUtils.showMessage(glossyActivity, 2, str2);
                        } else {
                            Toast.makeText(glossyActivity, glossyActivity.getString(2132017540), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case 9:
                HalloweenActivity halloweenActivity = (HalloweenActivity) target;
                if (!halloweenActivity.isFinishing()) {
                    halloweenActivity.deviceSession.dismiss();
                    if (str.equals("1")) {
                        halloweenActivity.tvProgressBar.setProgress(halloweenActivity.tvProgress);
                        halloweenActivity.tvHandler.postDelayed(new HalloweenProgressTask(halloweenActivity, 1), 10L);
                        halloweenActivity.appHelper.saveTimestamp("date_tv");
                        halloweenActivity.updateStatus(com.google.protobuf.Q_2.b(halloweenActivity.appHelper, "date_tv"), "date_tv", Boolean.FALSE);
                        Toast.makeText(halloweenActivity, halloweenActivity.getString(2132017211), Toast.LENGTH_SHORT).show();
                    } else {
                        halloweenActivity.appHelper.resetKey("date_tv");
                        halloweenActivity.updateStatus(com.google.protobuf.Q_2.b(halloweenActivity.appHelper, "date_tv"), "date_tv", Boolean.TRUE);
                        halloweenActivity.tvProgressBar.setVisibility(View.GONE);
                        if (str.equals("3")) {
                            NetworkUtils.showMessage(halloweenActivity, 2, str2);
                        } else {
                            Toast.makeText(halloweenActivity, halloweenActivity.getString(2132017540), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case 10:
                OneUIActivity oneUIActivity = (OneUIActivity) target;
                if (!oneUIActivity.isFinishing()) {
                    oneUIActivity.progressDialog.dismiss();
                    // This kind does no progress work here; after the dialog is dismissed, str and
                    // str2 pass unchanged to onSeriesResult.
                    oneUIActivity.onSeriesResult(str, str2);
                }
                break;
            case 12:
                SportsActivity sportsActivity = (SportsActivity) target;
                if (!sportsActivity.isFinishing()) {
                    sportsActivity.accessChecker.dismiss();
                    if (str.equals("1")) {
                        sportsActivity.tvProgressBar.setProgress(sportsActivity.tvProgress);
                        sportsActivity.tvHandler.postDelayed(new SportsProgressRunnable(sportsActivity, 1), 10L);
                        sportsActivity.settings.saveTimestamp("date_tv");
                        sportsActivity.updateDateSection(com.google.protobuf.Q_2.b(sportsActivity.settings, "date_tv"), "date_tv", Boolean.FALSE);
                        Toast.makeText(sportsActivity, sportsActivity.getString(2132017211), Toast.LENGTH_SHORT).show();
                    } else {
                        sportsActivity.settings.resetKey("date_tv");
                        sportsActivity.updateDateSection(com.google.protobuf.Q_2.b(sportsActivity.settings, "date_tv"), "date_tv", Boolean.TRUE);
                        sportsActivity.tvProgressBar.setVisibility(View.GONE);
                        if (str.equals("3")) {
                            NetworkUtils.showMessage(sportsActivity, 2, str2);
                        } else {
                            Toast.makeText(sportsActivity, sportsActivity.getString(2132017540), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                VUIActivity vUIActivity = (VUIActivity) target;
                if (!vUIActivity.isFinishing()) {
                    vUIActivity.deviceHelper.dismiss();
                    if (str.equals("1")) {
                        vUIActivity.tvProgressBar.setProgress(vUIActivity.tvProgress);
                        vUIActivity.tvHandler.postDelayed(new VuiProgressRunnable(vUIActivity, 1), 10L);
                        vUIActivity.settings.saveTimestamp("date_tv");
                        vUIActivity.updateSectionVisibility(com.google.protobuf.Q_2.b(vUIActivity.settings, "date_tv"), "date_tv", Boolean.FALSE);
                        Toast.makeText(vUIActivity, vUIActivity.getString(2132017211), Toast.LENGTH_SHORT).show();
                    } else {
                        vUIActivity.settings.resetKey("date_tv");
                        vUIActivity.updateSectionVisibility(com.google.protobuf.Q_2.b(vUIActivity.settings, "date_tv"), "date_tv", Boolean.TRUE);
                        vUIActivity.tvProgressBar.setVisibility(View.GONE);
                        if (str.equals("3")) {
                            // This branch shows the str2 text in a Toast, where the other themed
                            // branches use NetworkUtils.showMessage.
                            Toast.makeText(vUIActivity, str2, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(vUIActivity, vUIActivity.getString(2132017540), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Handles the reply from a route controller. A reply from the pending controller that has a
     * descriptor becomes a new group route that is selected with reason 3; a reply from the
     * selected controller updates the current route. A pending reply with a null descriptor falls
     * through to the second check.
     */
    public void onRequestResult(routing.RouteController controller, routing.RouteDescriptor descriptor, Collection collection) {
        routing.RouteManager routeManager = (routing.RouteManager) target;
        if (controller == routeManager.pendingController && descriptor != null) {
            routing.RouteProvider provider = routeManager.pendingRequest.provider;
            String strD = descriptor.getId();
            // The descriptor id is passed through assignUniqueId with the provider, and the route
            // keeps both the raw id and the returned one.
            String strB = routeManager.assignUniqueId(provider, strD);
            routing.Route route = new routing.GroupRoute(provider, strD, strB);
            route.applyDescriptor(descriptor);
            if (routeManager.selectedRoute != route) {
                routeManager.selectRouteInternal(routeManager, route, routeManager.pendingController, 3, true, routeManager.pendingRequest, collection);
                // Both pending fields are cleared only after selectRouteInternal has received
                // them, so later replies from this controller are no longer treated as pending.
                routeManager.pendingRequest = null;
                routeManager.pendingController = null;
                return;
            }
            return;
        }
        if (controller == routeManager.selectedController) {
            // The descriptor is optional here; member updates still run without it whenever the
            // selected route is a group.
            if (descriptor != null) {
                routeManager.updateRoute(routeManager.selectedRoute, descriptor);
            }
            routing.GroupRoute groupRoute = routeManager.selectedRoute.asGroupRoute();
            if (groupRoute != null) {
                groupRoute.updateMembers(collection);
            }
        }
    }

    @Override
    public boolean onSubMenuSelected(menu.OptionsMenu optionsMenu) {
        menuview.ToolbarMenuPresenter presenter = (menuview.ToolbarMenuPresenter) target;
        if (optionsMenu == presenter.menu) {
            return false;
        }
        ((menu.SubOptionsMenu) optionsMenu).item.getClass();
        presenter.getClass();
        menu.PresenterCallback callback = presenter.callback;
        if (callback != null) {
            return callback.onSubMenuSelected(optionsMenu);
        }
        return false;
    }

    @Override
    public void onSuccess() {
    }

    public void setRefreshing(boolean z) {
        // Forwards the flag to the observer together with the stored state object.
        transport.ActivityCallbacks activityCallbacks = (transport.ActivityCallbacks) target;
        activityCallbacks.observer.update(activityCallbacks.state, z);
    }

    @Override
    public void onSignInResult(String str, app.model.UserInfo userInfo, app.model.ServerInfo serverInfo, String str2) {
        SignInActivity signInActivity = (SignInActivity) target;
        if (signInActivity.isFinishing()) {
            return;
        }
        signInActivity.contextHelper.dismiss();
        // Failure re-enables the form with toggleViews(true), undoing the toggleViews(false) from
        // onStart kind 4.
        if (!str.equals("1")) {
            signInActivity.toggleViews(true);
            NetworkUtils.showMessage(signInActivity, 2, signInActivity.getString(2132017532));
            return;
        }
        // The fourth input has every space removed before saving, and the stored type is "xui" or
        // "stream" depending on xuiMode; the id returned by insertUser becomes the current user
        // id.
        String strY = signInActivity.dataStore.insertUser(new UserItem("", signInActivity.firstInput.getText().toString(), signInActivity.secondInput.getText().toString(), signInActivity.thirdInput.getText().toString(), signInActivity.fourthInput.getText().toString().replace(" ", ""), signInActivity.xuiMode ? "xui" : "stream"));
        signInActivity.preferences.setUserId(strY);
        signInActivity.preferences.saveLoginData(userInfo, serverInfo);
        // The login type for the same mode is stored as "one_ui", not the "xui" saved with the
        // user record.
        signInActivity.preferences.setLoginType(signInActivity.xuiMode ? "one_ui" : "stream");
        // Live format is 0 when str2 is empty, 2 when it contains "m3u8", and 1 otherwise; for
        // example "ts" gives 1.
        if (!str2.isEmpty()) {
            if (str2.contains("m3u8")) {
                signInActivity.preferences.setLiveFormat(2);
            } else {
                signInActivity.preferences.setLiveFormat(1);
            }
        } else {
            signInActivity.preferences.setLiveFormat(0);
        }
        signInActivity.preferences.setAnyName(signInActivity.firstInput.getText().toString());
        // The three flags are written through the same editor object, each followed by its own
        // apply.
        SharedPreferences.Editor editorEdit = (SharedPreferences.Editor) signInActivity.preferences.editor;
        editorEdit.putBoolean("first_open", false);
        editorEdit.apply();
        SharedPreferences.Editor editorEdit2 = (SharedPreferences.Editor) signInActivity.preferences.editor;
        editorEdit2.putBoolean("islogged", true);
        editorEdit2.apply();
        SharedPreferences.Editor editorEdit3 = (SharedPreferences.Editor) signInActivity.preferences.editor;
        editorEdit3.putBoolean("autologin", true);
        editorEdit3.apply();
        NetworkUtils.showMessage(signInActivity, 1, signInActivity.getString(2132017786));
        MultiHolder multiHolder = signInActivity.updateHandler;
        // The AppHelper is taken from the holder's second slot, and the time is written through
        // its editor before the holder is used.
        AppHelper appHelper = (AppHelper) multiHolder.second;
        // The access time is stored before showInactivityNotification so that the handler reads the new
        // value.
        long jCurrentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editorEdit4 = (SharedPreferences.Editor) appHelper.editor;
        editorEdit4.putLong("last_access_time", jCurrentTimeMillis);
        editorEdit4.apply();
        multiHolder.showInactivityNotification();
        // The main screen is started last, after every preference write has been applied.
        ThemeHelper.startMainScreen(signInActivity);
    }

    /**
     * Builds the request path as "/" plus the method's full name; when a payload is given, the
     * stream switches to GET and the payload is Base64-encoded into the query, so bytes 01 02 03
     * give "/pkg.Svc/Method?AQID".
     */
    public void sendRequest(protocol.HeaderSet headers, byte[] bArr) {
        tracing.TraceMarker.begin();
        try {
            String str = "/" + ((streams.ClientStream) target).method.fullName;
            if (bArr != null) {
                ((streams.ClientStream) target).useGet = true;
                str = str + "?" + com.google.common.io.BaseEncoding.base64().encode(bArr);
            }
            // onStreamReady runs while holding the stream state's lock, so it cannot interleave
            // with other code that holds that lock.
            synchronized (((streams.ClientStream) target).state.lock) {
                streams.StreamState.onStreamReady(((streams.ClientStream) target).state, headers, str);
            }
        } catch (Throwable th) {
            try {
                tracing.TraceMarker.impl.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        tracing.TraceMarker.impl.getClass();
    }


    @Override
    public void onMenuDismissed(menu.OptionsMenu optionsMenu) {
        Toolbar toolbar = (Toolbar) target;
        // The toolbar's own check: false when it has no menu view or presenter yet.
        if (!toolbar.isOverflowMenuShowing()) {
            // Iterating a CopyOnWriteArrayList uses a snapshot, so contributors added or removed
            // during the loop do not cause ConcurrentModificationException.
            // The toolbar keeps its MenuHostHelper private; the app adds no MenuProvider to a toolbar.
            for (menuhost.MenuContributor contributor : new CopyOnWriteArrayList<menuhost.MenuContributor>()) {
                ((androidx.core.view.MenuProvider) contributor).onMenuClosed((android.view.Menu) optionsMenu);
            }
        }
        // The toolbar's menu callback is private too, and set only by setMenuCallbacks, which the app never calls.
        androidx.appcompat.view.menu.MenuBuilder.Callback optionsBuilder = null;
        if (optionsBuilder != null) {
            optionsBuilder.onMenuModeChange((androidx.appcompat.view.menu.MenuBuilder) toolbar.getMenu());
        }
    }

    @Override
    public void onStart() {
        switch (kind) {
            case 0:
                FilterActivity filterActivity = (FilterActivity) target;
                if (filterActivity.items.isEmpty()) {
                    filterActivity.loadingView.setVisibility(View.VISIBLE);
                    filterActivity.contentView.setVisibility(View.GONE);
                }
                break;
            case 2:
                LiveTvActivity liveTvActivity = (LiveTvActivity) target;
                if (liveTvActivity.channels.isEmpty()) {
                    liveTvActivity.loadingBar.setVisibility(View.VISIBLE);
                    liveTvActivity.emptyContainer.setVisibility(View.GONE);
                }
                break;
            case 3:
                MovieActivity movieActivity = (MovieActivity) target;
                if (movieActivity.results.isEmpty()) {
                    movieActivity.progressBar.setVisibility(View.VISIBLE);
                    movieActivity.emptyContainer.setVisibility(View.GONE);
                }
                break;
            case 4:
                SignInActivity signInActivity = (SignInActivity) target;
                int i = SignInActivity.DEFAULT_FLAG;
                signInActivity.toggleViews(false);
                signInActivity.contextHelper.show();
                break;
            case 5:
                ((TrialAccountActivity) target).progressDialog.show();
                break;
            case 6:
                BlackPantherActivity blackPantherActivity = (BlackPantherActivity) target;
                blackPantherActivity.adManager.show();
                // Four views are made visible before the progress bar is shown, and the counter is
                // set to 0 before the first tick is posted.
                blackPantherActivity.findViewById(2131429496).setVisibility(View.VISIBLE);
                blackPantherActivity.findViewById(2131429495).setVisibility(View.VISIBLE);
                blackPantherActivity.findViewById(2131429491).setVisibility(View.VISIBLE);
                blackPantherActivity.findViewById(2131429498).setVisibility(View.VISIBLE);
                blackPantherActivity.tvProgress.setVisibility(View.VISIBLE);
                blackPantherActivity.tvCounter = 0;
                blackPantherActivity.tvProgress.setProgress(0);
                // The posted task receives this dispatcher rather than the activity, and runs 20
                // ms later.
                blackPantherActivity.tvHandler.postDelayed(new QueueCleaner(this, 17), 20L);
                break;
            case 7:
                ChristmasActivity christmasActivity = (ChristmasActivity) target;
                christmasActivity.storageHelper.show();
                christmasActivity.findViewById(2131429496).setVisibility(View.VISIBLE);
                christmasActivity.findViewById(2131429495).setVisibility(View.VISIBLE);
                christmasActivity.findViewById(2131429491).setVisibility(View.VISIBLE);
                christmasActivity.findViewById(2131429498).setVisibility(View.VISIBLE);
                christmasActivity.tvProgressBar.setVisibility(View.VISIBLE);
                christmasActivity.tvProgress = 0;
                christmasActivity.tvProgressBar.setProgress(0);
                christmasActivity.tvHandler.postDelayed(new QueueCleaner(this, 20), 20L);
                break;
            case 8:
                GlossyActivity glossyActivity = (GlossyActivity) target;
                glossyActivity.ctrlAnalytic.show();
                glossyActivity.findViewById(2131429496).setVisibility(View.VISIBLE);
                glossyActivity.findViewById(2131429495).setVisibility(View.VISIBLE);
                glossyActivity.findViewById(2131429491).setVisibility(View.VISIBLE);
                glossyActivity.findViewById(2131429498).setVisibility(View.VISIBLE);
                glossyActivity.tvProgress.setVisibility(View.VISIBLE);
                glossyActivity.tvProgressValue = 0;
                glossyActivity.tvProgress.setProgress(0);
                glossyActivity.tvHandler.postDelayed(new QueueCleaner(this, 23), 20L);
                break;
            case 9:
                HalloweenActivity halloweenActivity = (HalloweenActivity) target;
                halloweenActivity.deviceSession.show();
                halloweenActivity.findViewById(2131429496).setVisibility(View.VISIBLE);
                halloweenActivity.findViewById(2131429495).setVisibility(View.VISIBLE);
                halloweenActivity.findViewById(2131429491).setVisibility(View.VISIBLE);
                halloweenActivity.findViewById(2131429498).setVisibility(View.VISIBLE);
                halloweenActivity.tvProgressBar.setVisibility(View.VISIBLE);
                halloweenActivity.tvProgress = 0;
                halloweenActivity.tvProgressBar.setProgress(0);
                halloweenActivity.tvHandler.postDelayed(new QueueCleaner(this, 26), 20L);
                break;
            case 10:
                OneUIActivity oneUIActivity = (OneUIActivity) target;
                oneUIActivity.progressDialog.show();
                // The looked-up view may be absent, so it is null-checked before use.
                View viewN = views.AccessibilityUtils.findView(oneUIActivity, 2131429504);
                if (viewN != null) {
                    viewN.setVisibility(View.VISIBLE);
                }
                oneUIActivity.seriesProgress.setVisibility(View.VISIBLE);
                oneUIActivity.seriesProgressValue = 0;
                oneUIActivity.seriesProgress.setProgress(0);
                oneUIActivity.seriesHandler.postDelayed(new DispatcherProgressTask(this, 3), 20L);
                break;
            case 11:
                break;
            case 12:
                SportsActivity sportsActivity = (SportsActivity) target;
                sportsActivity.accessChecker.show();
                sportsActivity.findViewById(2131429496).setVisibility(View.VISIBLE);
                sportsActivity.findViewById(2131429495).setVisibility(View.VISIBLE);
                sportsActivity.findViewById(2131429491).setVisibility(View.VISIBLE);
                sportsActivity.findViewById(2131429498).setVisibility(View.VISIBLE);
                sportsActivity.tvProgressBar.setVisibility(View.VISIBLE);
                sportsActivity.tvProgress = 0;
                sportsActivity.tvProgressBar.setProgress(0);
                sportsActivity.tvHandler.postDelayed(new DispatcherProgressTask(this, 9), 20L);
                break;
            default:
                VUIActivity vuiActivity = (VUIActivity) target;
                vuiActivity.deviceHelper.show();
                // This branch null-checks each of the four views, where the other themed branches
                // use them directly.
                View viewFindViewById = vuiActivity.findViewById(2131429496);
                if (viewFindViewById != null) {
                    viewFindViewById.setVisibility(View.VISIBLE);
                }
                View viewFindViewById2 = vuiActivity.findViewById(2131429495);
                if (viewFindViewById2 != null) {
                    viewFindViewById2.setVisibility(View.VISIBLE);
                }
                View viewFindViewById3 = vuiActivity.findViewById(2131429491);
                if (viewFindViewById3 != null) {
                    viewFindViewById3.setVisibility(View.VISIBLE);
                }
                View viewFindViewById4 = vuiActivity.findViewById(2131429498);
                if (viewFindViewById4 != null) {
                    viewFindViewById4.setVisibility(View.VISIBLE);
                }
                vuiActivity.tvProgressBar.setVisibility(View.VISIBLE);
                vuiActivity.tvProgress = 0;
                vuiActivity.tvProgressBar.setProgress(0);
                vuiActivity.tvHandler.postDelayed(new DispatcherProgressTask(this, 11), 20L);
                break;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 24:
                StringBuilder sb = new StringBuilder();
                String[] strArr = (String[]) this.target;
                // Integer division drops an unpaired last element: {"Host","a","Accept","b"} gives
                // "Host: a\nAccept: b\n", and a five-element array also prints two lines.
                int length = strArr.length / 2;
                for (int i = 0; i < length; i++) {
                    int i2 = i * 2;
                    sb.append((i2 < 0 || i2 >= strArr.length) ? null : strArr[i2]);
                    sb.append(": ");
                    int i3 = i2 + 1;
                    sb.append((i3 < 0 || i3 >= strArr.length) ? null : strArr[i3]);
                    sb.append("\n");
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public CallbackDispatcher(base.BaseActivity baseActivity) {
        this.kind = 22;
        // Opens the "user_ratings" preferences in mode 0, which is Context.MODE_PRIVATE, and keeps
        // that SharedPreferences object as target.
        this.target = baseActivity.getSharedPreferences("user_ratings", 0);
    }

    public CallbackDispatcher(http.HttpClientHolder httpClientHolder) {
        this.kind = 24;
        ArrayList arrayList = httpClientHolder.entries;
        // toArray copies the entries into a new array at construction, so later changes to the
        // holder's list do not show in toString.
        this.target = (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    public CallbackDispatcher(Context context) {
        // Builds an OkHttp client whose responses are cached on disk in a folder under the app's
        // cache directory, and keeps it as target.
        this.kind = 15;
        StringBuilder sb = imaging.ImageUtils.keyBuilder;
        File file = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The 5 MB default is kept if StatFs throws IllegalArgumentException for this path.
        long jMax = 5242880;
        try {
            StatFs statFs = new StatFs(file.getAbsolutePath());
            // Uses the filesystem's total size, not its free space: 32 GiB gives 34359738368 / 50
            // = 687194767 bytes, which the clamp below lowers to 50 MB, while 128 MiB gives
            // 2684354, which is raised to 5 MB.
            jMax = (statFs.getBlockCountLong() * statFs.getBlockSizeLong()) / 50;
        } catch (IllegalArgumentException unused) {
        }
        // Cache size: 2% of the disk, kept between 5 MB and 50 MB
        long jMax2 = Math.max(Math.min(jMax, 52428800L), 5242880L);
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        builder.cache(new okhttp3.Cache(file, jMax2));
        okhttp3.OkHttpClient client = builder.build();
        this.target = client;
    }
}
