/*
 * Implements many unrelated callback and factory interfaces in one adapter, choosing behaviour
 * from the type code fixed at construction and the object held in delegate. Each interface method
 * casts delegate to the class it expects, so an instance only works for the methods that match
 * what it was built with; any other call throws ClassCastException. The int constructor picks a
 * backing container for some codes, the ClipData constructor wraps a ContentInfo builder, and the
 * View constructor chooses a holder by SDK level. handleLoadResult, showContent, createFactory and
 * onApplyWindowInsets switch on type again to pick their branch.
 */
package app.compat;

import modes.Mode;
import modes.ModeTarget;

import okhttp3.Route;

import loader.MultiLoaderFactory;
import loader.UriFetcherFactory;
import loader.UriLoader;
import loader.LoaderFactory;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.DifferentialMotionFlingTarget;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import compat.ViewStateMap;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import widget.WidgetCallback;
import widget.FitSystemWindowsApi29;
import widget.FitSystemWindowsCompat;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;

import telmedor.pro.activity.DetailsMovieActivity;
import telmedor.pro.activity.ExoPlayerActivity;

public final class WrapperDelegate
        implements WebMessageListenerBoundaryInterface,
        OnApplyWindowInsetsListener,
        dialog.DismissCallback,
        fonts.FontApplier,
        fab.SizeSpec,
        LoaderFactory,
        loader.AssetFetcherFactory,
        UriFetcherFactory,
        androidx.arch.core.util.Function,
        events.Configurable,
        viewcompat.ContentInfoBuilder,
        DifferentialMotionFlingTarget,
        WidgetCallback {
    /**
     * Holds the wrapped object. Its runtime class must match what the type code and the called
     * method expect. The (int, boolean) constructor leaves it null.
     */
    public Object delegate;
    /**
     * Picks the branch in multi-case methods. handleLoadResult and showContent use 27 for the
     * details screen and any other code for the player. onApplyWindowInsets uses 1 for the
     * coordinator layout, and createFactory uses 8 to 10.
     */
    public final int type;

    /**
     * Codes 5, 6, 11 and 19 get a deque, an insertion-ordered set, a SizedCache of 9 and a counter
     * at 0. Every other code gets a LinkedHashMap with initial capacity (int)(8 / 0.75 + 1) = 11,
     * so eight entries fit under the default 0.75 load factor without a resize.
     */
    public WrapperDelegate(int i) {
        this.type = i;
        switch (i) {
            case 5:
                this.delegate = new ArrayDeque();
                break;
            case 6:
                this.delegate = new LinkedHashSet();
                break;
            case 11:
                this.delegate = new support.SizedCache(9);
                break;
            case 19:
                this.delegate = new AtomicInteger(0);
                break;
            default:
                this.delegate = new LinkedHashMap((int) (8 / 0.75f + 1.0f));
                break;
        }
    }

    /**
     * Fixes type 14 and wraps a platform ContentInfo.Builder, a class that exists from API 31.
     * setExtras, setLinkUri, setFlags and build all operate on it.
     */
    public WrapperDelegate(ClipData clipData, int i) {
        this.type = 14;
        this.delegate = new ContentInfo.Builder(clipData, i);
    }

    /**
     * From API 30 the view goes into a ViewControllerHolder, otherwise into a CompatHolder. Both
     * are built with 15, and type is 15 either way.
     */
    public WrapperDelegate(View view) {
        this.type = 15;
        if (Build.VERSION.SDK_INT >= 30) {
            int i = 15;
            viewcompat.ViewControllerHolder holder = new viewcompat.ViewControllerHolder(view, i);
            holder.view = view;
            this.delegate = holder;
        } else {
            this.delegate = new support.CompatHolder(view, 15);
        }
    }

    /**
     * Wraps any object under a code the caller chooses. The object must match the methods that
     * will later be called on this instance.
     */
    public WrapperDelegate(Object obj, int i) {
        this.type = i;
        this.delegate = obj;
    }

    /**
     * delegate stays null, so only methods that never read it work here, such as
     * getSupportedFeatures and getLayoutParams.
     */
    public WrapperDelegate(int i, boolean flag) {
        this.type = i;
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        com.google.android.material.internal.CollapsingTextHelper renderer = (com.google.android.material.internal.CollapsingTextHelper) this.delegate;
        renderer.setTypefaces(typeface);
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher createUriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver) this.delegate, uri);
    }

    /**
     * Returns an item to the pool, keeping at most 10. When the deque already holds 10, the item
     * is dropped. Locking on the deque itself pairs with obtainBuffer, so offer and poll never
     * interleave.
     */
    public void recycleBuffer(pooling.PooledItem item) {
        synchronized ((ArrayDeque) this.delegate) {
            if (((ArrayDeque) this.delegate).size() < 10) {
                ((ArrayDeque) this.delegate).offer(item);
            }
        }
    }

    /**
     * Polls under the same lock and builds a new item outside the lock when the pool is empty.
     * Callers therefore always get an item, pooled or fresh.
     */
    public pooling.PooledItem obtainBuffer() {
        pooling.PooledItem item;
        synchronized ((ArrayDeque) this.delegate) {
            item = (pooling.PooledItem) ((ArrayDeque) this.delegate).poll();
        }
        if (item == null) {
            return new pooling.PooledItem();
        }
        return item;
    }

    @Override
    public void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean isMainFrame, InvocationHandler invocationHandler2) {
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] invocationHandlerArr = webMessageBoundaryInterface.getPorts();
        // Each boundary port handler becomes a WebMessagePortImpl in the same order, and zero
        // ports give an empty array.
        androidx.webkit.WebMessagePortCompat[] ports = new androidx.webkit.WebMessagePortCompat[invocationHandlerArr.length];
        for (int i = 0; i < invocationHandlerArr.length; i++) {
            InvocationHandler portHandler = invocationHandlerArr[i];
            ports[i] = new androidx.webkit.internal.WebMessagePortImpl(portHandler);
        }
        androidx.webkit.WebMessageCompat message;
        // When payloads are supported, the payload type decides the constructor: 0 gives a string
        // message and 1 a byte-array message. Any other type leaves message null, and the listener
        // is then not called at all.
        if (FeatureRegistry.WEB_MESSAGE_PAYLOAD.isSupportedByWebView()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type != 0) {
                if (type != 1) {
                    message = null;
                } else {
                    byte[] byteArray = webMessagePayloadBoundaryInterface.getAsArrayBuffer();
                    message = new androidx.webkit.WebMessageCompat(byteArray, ports);
                }
            } else {
                String string = webMessagePayloadBoundaryInterface.getAsString();
                message = new androidx.webkit.WebMessageCompat(string, ports);
            }
        } else {
            // Without payload support the message is built from getData, the string data only.
            androidx.webkit.WebMessageCompat dataMessage = new androidx.webkit.WebMessageCompat(webMessageBoundaryInterface.getData(), ports);
            message = dataMessage;
        }
        if (message != null) {
            // The second handler is cast to the reply-proxy boundary interface. Its peer, obtained
            // through a PeerFactory, is passed to the listener as the JavaScriptReplyProxy.
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(JsReplyProxyBoundaryInterface.class, invocationHandler2);
            ((androidx.webkit.WebViewCompat.WebMessageListener) this.delegate).onPostMessage(webView, message, uri, isMainFrame, (androidx.webkit.JavaScriptReplyProxy) jsReplyProxyBoundaryInterface.getOrCreatePeer(new proxy.PeerFactory(jsReplyProxyBoundaryInterface, 2)));
        }
    }


    /**
     * Callback for a movie data load: status "1" means success. Type picks the details screen (27)
     * or the player (any other code), and both branches do nothing once their activity is
     * finishing.
     */
    public void handleLoadResult(String status, ArrayList detailsList, ArrayList sourcesList) {
        switch (this.type) {
            case 27:
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) this.delegate;
                if (detailsMovieActivity.isFinishing()) {
                    return;
                }
                int flags = DetailsMovieActivity.DEFAULT_STATE;

                Boolean isSuccess = status.equals("1");
                if (isSuccess.booleanValue()) {
                    // An empty details list still yields a placeholder MovieInfo from the name,
                    // icon and rating already on the activity, with "N/A" and "0" in the other
                    // fields. After a success bindMovieDetails therefore always has a movieInfo.
                    if (!detailsList.isEmpty()) {
                        detailsMovieActivity.movieInfo = (models.MovieInfo) detailsList.get(0);
                    } else {
                        detailsMovieActivity.movieInfo = new models.MovieInfo("", detailsMovieActivity._movieName, detailsMovieActivity._movieIcon, "N/A", "0", "N/A", "N/A", "N/A", detailsMovieActivity._movieRating);
                    }
                    // With no sources returned, streamItem keeps its previous value.
                    if (!sourcesList.isEmpty()) {
                        detailsMovieActivity.streamItem = (app.model.StreamItem) sourcesList.get(0);
                    }
                    detailsMovieActivity.dismissLoading();
                    detailsMovieActivity.bindMovieDetails();
                } else if (detailsMovieActivity.loadState < 3) {
                    detailsMovieActivity.loadState = detailsMovieActivity.loadState + 1;
                    Toast.makeText(detailsMovieActivity, detailsMovieActivity.getString(2132018242) + detailsMovieActivity.loadState + "/3", Toast.LENGTH_SHORT).show();
                    detailsMovieActivity.loadMovieInfo();
                } else {
                    detailsMovieActivity.loadState = 1;
                    Toast.makeText(detailsMovieActivity, detailsMovieActivity.getString(2132017540), Toast.LENGTH_SHORT).show();
                    detailsMovieActivity.dismissLoading();
                }
                return;

            default:
                ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.delegate;
                String sourcesCount = sourcesList != null ? String.valueOf(sourcesList.size()) : "null";
                int flag = app.config.AppConfig.DEFAULT_FLAG;

                if (!exoPlayerActivity.isFinishing()) {
                    Boolean isLoaded = status.equals("1");
                    // Success also needs a non-null, non-empty source list; only the first
                    // source's url is used.
                    if (isLoaded.booleanValue() && sourcesList != null && !sourcesList.isEmpty()) {
                        app.model.StreamItem movieSource = (app.model.StreamItem) sourcesList.get(0);
                        exoPlayerActivity.videoUrl = movieSource.url;

                        try {
                            // Any existing player is stopped and emptied, and both offsets are
                            // zeroed, before startPlayback and saveRecentMovie run. An exception
                            // anywhere in this block closes the activity.
                            if (exoPlayerActivity.player != null) {
                                exoPlayerActivity.player.stop();
                                exoPlayerActivity.player.clearMediaItems();
                            }

                            exoPlayerActivity.resumePositionMs = 0;
                            exoPlayerActivity.startOffsetMs = 0;

                            exoPlayerActivity.startPlayback();
                            exoPlayerActivity.saveRecentMovie();
                        } catch (Exception e) {
                            flag = app.config.AppConfig.DEFAULT_FLAG;
                            exoPlayerActivity.finish();
                        }
                    } else {
                        // A failed load or an empty source list closes the player after a toast.
                        Toast.makeText(exoPlayerActivity, "Erro ao carregar filme", Toast.LENGTH_SHORT).show();
                        exoPlayerActivity.finish();
                    }
                }
                break;

        }
    }

    public void showContent() {
        // For the details screen, the loading dialog is shown only when the shimmer-details
        // preference is not Boolean.TRUE, the dialog exists and it is not already showing. A null
        // preference counts as not TRUE. Other codes just make the player's progress bar visible.
        switch (this.type) {
            case 27:
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) this.delegate;
                Boolean enabled = Boolean.TRUE;
                Object useSkeletonLoading = detailsMovieActivity.appPref.getShimmerDetails();
                if (!Objects.equals(useSkeletonLoading, enabled) && detailsMovieActivity.loadingDialog != null && !detailsMovieActivity.loadingDialog.isShowing()) {
                    detailsMovieActivity.loadingDialog.show();
                }
                break;
            default:
                ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.delegate;
                int i = app.config.AppConfig.DEFAULT_FLAG;
                exoPlayerActivity.progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean startDifferentialMotionFling(float velocity) {
        boolean flinging;
        if (velocity != 0.0f) {
            flinging = true;
        } else {
            flinging = false;
        }
        if (flinging) {
            NestedScrollView nestedScrollView = (NestedScrollView) this.delegate;
            // The running fling is ended before the new one is started.
            stopDifferentialMotionFling();
            nestedScrollView.fling((int) velocity);
        }
        return flinging;
    }

    @Override
    public void dismiss() {
        prompt.PromptDialog promptDialog = (prompt.PromptDialog) this.delegate;
        prompt.PromptController controller = promptDialog.controller;
        if (controller.request != null) {
            ModeTarget modeTarget = controller.modeTarget;
            if (modeTarget != null) {
                Mode mode = Mode.AUTO;
                ((session.ModeController) modeTarget).applyMode(mode);
            }
        }
        Activity activity = promptDialog.activity;
        dialog.DialogState.reset();
        controller.release(activity);
        controller.request = null;
        controller.modeTarget = null;
    }

    @Override
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) this.delegate).setExtras((Bundle) bundle);
    }

    @Override
    public ContentInfoCompat build() {
        return ContentInfoCompat.toContentInfoCompat(((ContentInfo.Builder) this.delegate).build());
    }

    @Override
    public int getExtendedPaddingStart() {
        // extendedPaddingStart is private; the button stores it from setPaddingRelative while extended.
        return ((ExtendedFloatingActionButton) this.delegate).getPaddingStart();
    }

    @Override
    public void configure(listeners.ResultListener callback) {
        threads.ThreadChecks.checkMainThread();
        session.SessionHolder env = (session.SessionHolder) this.delegate;
        requests.RequestFactory factory = env.factory;

        values.ValueHolder options = new values.ValueHolder(12);
        options.listener = callback;

        env.handle = factory.create(options);
    }

    @Override
    public Object apply(Object nativeRequestBody) {
        wrappers.FunctionWrapper interceptor = (wrappers.FunctionWrapper) this.delegate;
        invoke.VarargFunction requestHandler = (invoke.VarargFunction) interceptor.function;

        return requestHandler.apply(new Object[]{nativeRequestBody});
    }

    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public loader.Loader createFactory(MultiLoaderFactory multiFactory) {
        switch (type) {
            case 8:
                return new loader.ResourceLoader((AssetManager) delegate, this, 0);
            case 9:
                return new loader.ResourceLoader((Resources) delegate, multiFactory.build(Uri.class, AssetFileDescriptor.class));
            case 10:
                return new UriLoader(this);
            default:
                return new modelcache.CachingLoader((support.SizedCache) delegate);
        }
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher createAssetFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, path);
    }

    /**
     * Synchronized on this instance. A null route throws in the Kotlin check before the set is
     * touched, and removing a route that is not present changes nothing.
     */
    public synchronized void removeRoute(Route route) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(route, "route");

        LinkedHashSet failedRoutes = (LinkedHashSet) delegate;
        failedRoutes.remove(route);
    }

    @Override
    public int getHeight() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.delegate;

        return extendedFloatingActionButton.getMeasuredHeight();
    }

    @Override
    public int getWidth() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) delegate;

        return extendedFloatingActionButton.getMeasuredWidth()
                - Math.min(extendedFloatingActionButton.getPaddingStart(), extendedFloatingActionButton.getPaddingEnd()) * 2
                + extendedFloatingActionButton.getPaddingStart()
                + extendedFloatingActionButton.getPaddingEnd();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public float getScaledScrollFactor() {
        NestedScrollView nestedScrollView = (NestedScrollView) delegate;

        // getVerticalScrollFactorCompat is package-private: it is the theme's listPreferredItemHeight.
        android.util.TypedValue outValue = new android.util.TypedValue();
        nestedScrollView.getContext().getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight, outValue, true);
        return -outValue.getDimension(nestedScrollView.getResources().getDisplayMetrics());
    }
    @Override
    public void stopDifferentialMotionFling() {
        // The scroller is private: a zero-velocity fling replaces the running one and ends at once.
        ((NestedScrollView) delegate).fling(0);
    }

    @Override
    public int getCollapsedHeight() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) delegate;

        return extendedFloatingActionButton.getPaddingEnd();
    }

    @Override
    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) this.delegate).setLinkUri((Uri) uri);
    }

    @Override
    public void setFlags(int flags) {
        ((ContentInfo.Builder) this.delegate).setFlags((int) flags);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat windowInsetsCompat1;

        switch (this.type) {
            case 1:
                WindowInsetsCompat beforeWindowInsets = insets;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.delegate;
                // Insets equal to the layout's last ones are skipped, so repeated dispatches of
                // the same values cause no relayout.
                if (!Objects.equals(coordinatorLayout.getLastWindowInsets(), insets)) {
                    // mLastInsets has no setter: the layout's own insets listener stores it.
                    // The status-bar background is drawn only for a positive top inset. Drawing
                    // stays enabled while either that background or a view background exists.
                    boolean newInsets = insets.getSystemWindowInsetTop() > 0;
                    // mDrawStatusBarBackground is private as well, set by that same listener.
                    coordinatorLayout.setWillNotDraw(!newInsets && coordinatorLayout.getBackground() == null);
                    // Children that fit system windows get the insets through their Behavior in
                    // child order. The loop stops at the first behavior that consumes them, and
                    // insets already consumed on arrival skip the loop entirely.
                    if (!beforeWindowInsets.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();

                        for (int i = 0; i < childCount; i++) {
                            View child = coordinatorLayout.getChildAt(i);
                            if (child.getFitsSystemWindows()) {
                                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                                CoordinatorLayout.Behavior behavior = lp.getBehavior();
                                if (behavior != null) {
                                    beforeWindowInsets = behavior.onApplyWindowInsets(coordinatorLayout, child, beforeWindowInsets);
                                    if (beforeWindowInsets.isConsumed()) {
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // Runs whenever the insets changed, even if a behavior consumed them.
                    coordinatorLayout.requestLayout();
                }
                windowInsetsCompat1 = insets;
                break;

            default:
                // Kept only to detect below whether newTop changed; new insets are built just in
                // that case.
                int originalTop = insets.getSystemWindowInsetTop();
                ui.ActivityDelegate viewStub = (ui.ActivityDelegate) this.delegate;
                Context context = viewStub.context;
                int newTop = insets.getSystemWindowInsetTop();
                int showGuard;
                // The mode view needs margin layout params. Without them the guard is hidden and
                // only the final dispatch to the view runs.
                if (viewStub.modeView != null && viewStub.modeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewStub.modeView.getLayoutParams();
                    int marginsChanged;
                    boolean isShown = viewStub.modeView.isShown();
                    if (isShown) {
                        // The two rects are allocated once and reused on later dispatches.
                        if (viewStub.tempRect == null) {
                            viewStub.tempRect = new Rect();
                            viewStub.tempRect2 = new Rect();
                        }
                        Rect rect = viewStub.tempRect;
                        Rect rect2 = viewStub.tempRect2;
                        // rect starts as the system window insets and goes with rect2 through the
                        // decor's fit-system-windows computation, which may change rect before its
                        // top, left and right become margins.
                        rect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                        ViewGroup group = viewStub.decorGroup;
                        if (Build.VERSION.SDK_INT >= 29) {
                            boolean initialized = FitSystemWindowsCompat.initialized;
                            FitSystemWindowsApi29.compute(group, rect, rect2);
                        } else {
                            // Older releases only offer the hidden method through reflection.
                            if (!FitSystemWindowsCompat.initialized) {
                                // The lookup is tried once per process because initialized is set
                                // before the try. A missing method is not searched for again, and
                                // rect then keeps the raw system insets.
                                FitSystemWindowsCompat.initialized = true;
                                try {
                                    FitSystemWindowsCompat.method = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                                    if (!FitSystemWindowsCompat.method.isAccessible()) {
                                        FitSystemWindowsCompat.method.setAccessible(true);
                                    }
                                } catch (NoSuchMethodException e) {
                                }
                            }
                            if (FitSystemWindowsCompat.method != null) {
                                try {
                                    FitSystemWindowsCompat.method.invoke(group, rect, rect2);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        int top = rect.top;
                        int left = rect.left;
                        int right = rect.right;
                        ViewGroup decorGroup = viewStub.decorGroup;
                        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(decorGroup);
                        int rootLeft = rootInsets != null ? rootInsets.getSystemWindowInsetLeft() : 0;
                        int rootRight = rootInsets != null ? rootInsets.getSystemWindowInsetRight() : 0;
                        // Margins are written only when a value differs, and marginsChanged then
                        // triggers a single setLayoutParams call below.
                        if (lp.topMargin != top || lp.leftMargin != left || lp.rightMargin != right) {
                            marginsChanged = 1;
                            lp.topMargin = top;
                            lp.leftMargin = left;
                            lp.rightMargin = right;
                        } else {
                            marginsChanged = 0;
                        }
                        // The guard is created, hidden and added to the decor the first time the
                        // top margin is positive. Later dispatches only resize it to the top
                        // margin and to the root's left and right insets. With a zero top and no
                        // guard yet, nothing is created.
                        if (top <= 0 || viewStub.guardView != null) {
                            View guard = viewStub.guardView;
                            if (guard != null) {
                                ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) guard.getLayoutParams();
                                if (lp2.height != lp.topMargin || lp2.leftMargin != rootLeft || lp2.rightMargin != rootRight) {
                                    lp2.height = lp.topMargin;
                                    lp2.leftMargin = rootLeft;
                                    lp2.rightMargin = rootRight;
                                    viewStub.guardView.setLayoutParams(lp2);
                                }
                            }
                        } else {
                            viewStub.guardView = new View(context);
                            viewStub.guardView.setVisibility(View.GONE);
                            FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(-1, lp.topMargin, 51);
                            overlayParams.leftMargin = rootLeft;
                            overlayParams.rightMargin = rootRight;
                            viewStub.decorGroup.addView(viewStub.guardView, -1, overlayParams);
                        }
                        View viewOverlay = viewStub.guardView;
                        if (viewOverlay != null) {
                            showGuard = 1;
                        } else {
                            showGuard = 0;
                        }
                        // The background colour is picked only while the guard is not yet visible,
                        // by whether bit 8192 of the window's system UI visibility is set.
                        if (showGuard != 0 && viewOverlay.getVisibility() != View.VISIBLE) {
                            View viewOverlay2 = viewStub.guardView;
                            int colorRes;
                            if ((viewOverlay2.getWindowSystemUiVisibility() & 8192) != 0) {
                                colorRes = 2131099654;
                            } else {
                                colorRes = 2131099653;
                            }
                            viewOverlay2.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
                        }
                        // Outside overlay mode, an existing guard takes the top inset, so the
                        // insets passed on get a top of 0.
                        if (!viewStub.overlay && showGuard != 0) {
                            newTop = 0;
                        }
                    }
                    else {
                        // While the mode view is not shown the guard is hidden and only the top
                        // margin is reset; left and right margins are kept.
                        showGuard = 0;
                        if (lp.topMargin != 0) {
                            marginsChanged = 1;
                            lp.topMargin = 0;
                        } else {
                            marginsChanged = 0;
                        }
                    }

                    if (marginsChanged != 0) {
                        viewStub.modeView.setLayoutParams(lp);
                    }
                } else {
                    showGuard = 0;
                }

                View guardView = viewStub.guardView;
                if (guardView != null) {
                    // Visibility is updated on every dispatch, including when the mode view lacks
                    // margin params.
                    guardView.setVisibility(showGuard != 0 ? View.VISIBLE : View.GONE);
                }

                windowInsetsCompat1 = insets;
                // The rebuilt insets differ from the incoming ones only in the top. For example,
                // incoming (0, 60, 0, 40) with a guard and no overlay becomes (0, 0, 0, 40).
                if (originalTop != newTop) {
                    int insetLeft = insets.getSystemWindowInsetLeft();
                    int insetRight = insets.getSystemWindowInsetRight();
                    int insetBottom = insets.getSystemWindowInsetBottom();
                    int sdk = Build.VERSION.SDK_INT;
                    WindowInsetsCompat.Builder builder;
                    if (sdk >= 30) {
                        builder = new WindowInsetsCompat.Builder(insets);
                    } else if (sdk >= 29) {
                        builder = new WindowInsetsCompat.Builder(insets);
                    } else {
                        builder = new WindowInsetsCompat.Builder(insets);
                    }
                    builder.setSystemWindowInsets(androidx.core.graphics.Insets.of(insetLeft, newTop, insetRight, insetBottom));
                    windowInsetsCompat1 = builder.build();
                }
                // The possibly rewritten insets are applied to the view itself. A converted result
                // replaces them only when the view returned something different.
                WindowInsets platformInsets = windowInsetsCompat1.toWindowInsets();
                if (platformInsets != null) {
                    WindowInsets compatInsets = view.onApplyWindowInsets(platformInsets);
                    if (!compatInsets.equals(platformInsets)) {
                        windowInsetsCompat1 = WindowInsetsCompat.toWindowInsetsCompat(compatInsets, view);
                    }
                }
                break;
        }

        return windowInsetsCompat1;
    }
}
