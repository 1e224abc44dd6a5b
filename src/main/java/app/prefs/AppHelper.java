/*
 * Keeps account, server and display settings in one private preferences file, and builds server
 * URLs from them. It also posts the expiry and trial notifications and keeps a capped log of them.
 * The same object also wraps a styled-attribute array, calls socket methods found by reflection,
 * schedules upload jobs through JobScheduler, and passes RPC call events to the call's executor.
 * The sign-in and playlist callbacks write their results through another instance's setters, then
 * reload the UI or start the playlist screen. Setters on a kind-15 instance share one Editor and
 * call apply after their puts, so each change reaches the in-memory map at once.
 */
package app.prefs;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import base.BaseActivity;
import androidx.work.impl.utils.SerialExecutorImpl;
import app.call.CloseTask;
import app.call.ListenerTask;
import app.call.ReadyTask;
import app.call.RpcCall;
import app.call.RpcProgress;
import transport.StreamListener;
import callbacks.LoginCallback;
import app.callbacks.PlaylistCallback;
import app.compat.WrapperDelegate;
import app.config.AppConfig;
import androidx.core.content.ContextCompat;
import app.dialog.DismissClickListener;
import app.dialog.GreetingDialog;
import app.dialog.PasswordSaveListener;
import app.encoding.PriorityMapping;
import app.json.JsonArrayFactory;
import app.keyframes.PathValue;
import app.listeners.ActionCallback;
import app.listeners.CallbackHandler;
import app.media.MediaSessionHolder;
import app.model.ServerInfo;
import app.model.UserInfo;
import app.model.UserItem;
import app.eventstore.LocalEventStore;
import app.persistence.EventStoreBase;
import app.platform.NotificationHelper;
import app.preload.DataPreloader;
import app.res.FontResources;
import app.rpc.CallDeadline;
import app.rpc.CallStatus;
import app.rpc.CallType;
import app.rpc.Headers;
import app.rpc.StatusCode;
import app.runner.HandlerRunner;
import app.scheduling.UploadConfigValue;
import app.scheduling.UploadFlag;
import app.scheduling.UploadSchedulerConfig;
import app.shapes.MaskShape;
import app.sort.NotificationComparator;
import app.stream.MessageSource;
import app.support.BuildFlags;
import text.StringFormatter;
import app.timing.DiagnosticsBuilder;
import app.trace.Tracing;
import app.eventdata.EventData;
import app.network.NetworkUtils;
import helpers.ThemeHelper;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import views.AccessibilityUtils;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.res.ResourcesCompat.FontCallback;
import app.work.WorkHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.zip.Adler32;

import javax.net.ssl.SSLSocket;

import telmedor.pro.activity.PlaylistActivity;
import telmedor.pro.activity.SignInDeviceActivity;
import telmedor.pro.activity.UsersListActivity;
import telmedor.pro.activity.WebActivityTeste;
import telmedor.pro.receiver.NotificationClickReceiver;

/**
 * One class serves several roles, selected by kind, and each method casts the slots for its own
 * role. Kind 15 holds a CallbackHandler, SharedPreferences and one shared Editor. Kind 13 holds a
 * Context, a NotificationManager and a kind-15 helper. Kind 8 holds a Context, a TypedArray and a
 * lazily created TypedValue. Kind 7 holds a SerialExecutorImpl, a main-thread Handler and a
 * HandlerRunner. Calling a method meant for another kind fails with ClassCastException.
 */
public final class AppHelper implements LoginCallback, PlaylistCallback, WorkHandler, StreamListener {
    // What the three slots below hold depends on kind.
    public int kind;
    /**
     * Other uses of this slot: the device sign-in, user-list and playlist callbacks keep their
     * GreetingDialog here; the password dialog and the upload scheduler keep a kind-15 helper or a
     * Context. Kind 9 keeps the path animations, reflective lookup keeps the required return type,
     * and the media setup keeps its MediaSessionCompat.
     */
    public Object owner;
    /**
     * Other uses of this slot: the password dialog keeps its Dialog here and the upload scheduler
     * its event store. The sign-in callbacks keep their preloader or UserItem, the playlist
     * callback keeps the name to save, reflective lookup keeps the method name, and kind 9 keeps
     * the opacity animations.
     */
    public Object prefs;
    /**
     * Other uses of this slot: the callbacks and the password dialog keep their activity or
     * Context here, and RPC listeners keep the RpcCall. The upload scheduler keeps its
     * UploadSchedulerConfig, reflective lookup keeps the parameter types, kind 0 keeps a
     * FrameTicker, and kind 8 creates a TypedValue here on demand.
     */
    public Object editor;

    /**
     * All three slots stay null until a caller assigns them, because they are public; a method
     * that dereferences a slot before then throws NullPointerException.
     */
    public AppHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 13 and kind 15 have their own branches. Every other kind value builds and shows the
     * password dialog at once, so constructing with an unlisted kind has a visible effect.
     */
    public AppHelper(Context context, int handler) {
        this.kind = handler;
        switch (handler) {
            case 13: {
                this.owner = context;
                // The manager may be null. Creating channels checks for that below, and both
                // notification methods check it again before they post.
                NotificationManager manager = (NotificationManager) context.getSystemService("notification");
                this.prefs = manager;
                this.editor = new AppHelper(context, 15);
                // Notification channels exist only from API 26 onward, so on older devices none of
                // the nine channels is built or registered.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel liveChannel = NotificationHelper.createEngagementChannel();
                    NotificationHelper.setEngagementDescription(liveChannel);

                    NotificationChannel audioChannel = NotificationHelper.createUpdateChannel();
                    NotificationHelper.setUpdateDescription(audioChannel);

                    NotificationChannel downloadChannel = NotificationHelper.createDownloadsChannel();
                    NotificationHelper.setInProgressDescription(downloadChannel);

                    NotificationChannel movieChannel = NotificationHelper.createWelcomeChannel();
                    NotificationHelper.setWelcomeDescription(movieChannel);

                    NotificationChannel seriesChannel = NotificationHelper.createReminderChannel();
                    NotificationHelper.setReminderDescription(seriesChannel);

                    NotificationChannel profileChannel = NotificationHelper.createMaintenanceChannel();
                    NotificationHelper.setMaintenanceDescription(profileChannel);

                    NotificationChannel accountChannel = NotificationHelper.createSecurityChannel();
                    NotificationHelper.setSecurityDescription(accountChannel);

                    NotificationChannel moviesChannel = NotificationHelper.createPromotionalChannel();
                    NotificationHelper.setPromotionalDescription(moviesChannel);

                    NotificationChannel seriesDownloadChannel = NotificationHelper.createExpirationChannel();
                    NotificationHelper.setExpiryReminderDescription(seriesDownloadChannel);

                    // Registering a channel ID that already exists does not add a second channel,
                    // so creating several kind-13 helpers still leaves one copy of each channel.
                    if (manager != null) {
                        manager.createNotificationChannel(liveChannel);
                        manager.createNotificationChannel(audioChannel);
                        manager.createNotificationChannel(downloadChannel);
                        manager.createNotificationChannel(movieChannel);
                        manager.createNotificationChannel(seriesChannel);
                        manager.createNotificationChannel(profileChannel);
                        manager.createNotificationChannel(accountChannel);
                        manager.createNotificationChannel(moviesChannel);
                        manager.createNotificationChannel(seriesDownloadChannel);
                    }
                }
                return;
            }
            case 15: {
                this.owner = new CallbackHandler(context);
                // Mode 0 is MODE_PRIVATE. Every kind-15 instance opens this same file, so one
                // instance reads values another has applied.
                SharedPreferences sharedPreferences = context.getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0);
                this.prefs = sharedPreferences;
                // Each instance gets its own Editor from edit(). Every setter below reuses it, so
                // puts that are never applied stay pending until the next apply on this instance.
                this.editor = sharedPreferences.edit();
                return;
            }
            // The dialog kind: the Context goes into editor, a kind-15 helper into owner, and the
            // Dialog into prefs.
            default: {
                this.editor = context;
                AppHelper dialogActions = new AppHelper(context, 15);
                this.owner = dialogActions;
                this.prefs = new Dialog(context);
                ((Dialog) this.prefs).requestWindowFeature(1);
                ((Dialog) this.prefs).setContentView(2131624099);

                // The cancel and close buttons each get a DismissClickListener built with this
                // helper and a different code, 0 and 1.
                View.OnClickListener cancelAction = new DismissClickListener(this, 0);

                View cancelButton = ((Dialog) this.prefs).findViewById(2131428185);
                // findViewById returns null when the layout lacks that id; a button missing from
                // the layout just gets no listener.
                if (cancelButton != null) {
                    cancelButton.setOnClickListener(cancelAction);
                }

                View.OnClickListener closeAction = new DismissClickListener(this, 1);

                View closeButton = ((Dialog) this.prefs).findViewById(2131429206);
                if (closeButton != null) {
                    closeButton.setOnClickListener(closeAction);
                }

                EditText oldPwdInput = (EditText) AccessibilityUtils.findView((Dialog) this.prefs, 2131427909);
                EditText newPwdInput = (EditText) AccessibilityUtils.findView((Dialog) this.prefs, 2131427910);
                EditText confirmPwdInput = (EditText) AccessibilityUtils.findView((Dialog) this.prefs, 2131427911);

                // The old-password field appears only when a password is already stored.
                // getAdultPassword returns an empty string whenever the stored value is empty.
                if (oldPwdInput != null) {
                    if (dialogActions.getAdultPassword().isEmpty()) {
                        oldPwdInput.setVisibility(View.GONE);
                    } else {
                        oldPwdInput.setVisibility(View.VISIBLE);
                    }
                }

                // The save listener gets all three fields, even when a lookup above returned null.
                View.OnClickListener saveAction = new PasswordSaveListener(this, oldPwdInput, newPwdInput, confirmPwdInput);

                View saveButton = ((Dialog) this.prefs).findViewById(2131429387);
                if (saveButton != null) {
                    saveButton.setOnClickListener(saveAction);
                }

                Window window = ((Dialog) this.prefs).getWindow();
                // requireNonNull throws NullPointerException before the dialog is shown if the
                // dialog has no window.
                Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
                ((Dialog) this.prefs).getWindow().getAttributes().windowAnimations = 2132084113;

                ((Dialog) this.prefs).show();
                ((Dialog) this.prefs).getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The layout is set after show(), which makes the window span the full width while
                // it wraps its content height.
                return;
            }
        }
    }

    /**
     * Kind 7: executeInBackground uses only the serial executor. The main-looper Handler and the
     * HandlerRunner, built with code 2, are kept for other callers.
     */
    public AppHelper(ExecutorService callbackExecutor) {
        this.kind = 7;
        this.prefs = new Handler(Looper.getMainLooper());
        this.editor = new HandlerRunner(this, 2);
        this.owner = new SerialExecutorImpl(callbackExecutor);
    }

    /**
     * Used by the sign-in and list callbacks. The activity goes into editor, the dialog into
     * owner, and the third argument (a DataPreloader, UserItem or name) into prefs.
     */
    public AppHelper(BaseActivity activity, GreetingDialog input, Object owner, int handler) {
        this.kind = handler;
        this.editor = activity;
        this.owner = input;
        this.prefs = owner;
    }

    public AppHelper(Object owner, Object prefs, Object editor, int index) {
        this.kind = index;
        this.owner = owner;
        this.prefs = prefs;
        this.editor = editor;
    }

    /**
     * Kind 9 builds, for each mask shape, one path animation from its keyframes and one opacity
     * animation. Both lists are sized to the input and keep its order, so index i in each list
     * belongs to shape i. An element that is not a MaskShape throws ClassCastException.
     */
    public AppHelper(List state) {
        this.kind = 9;
        this.editor = state;
        this.owner = new ArrayList(state.size());
        this.prefs = new ArrayList(state.size());
        for (int i = 0; i < state.size(); i++) {
            ((ArrayList) this.owner).add(new ShapeKeyframeAnimation((List) ((PathValue) ((MaskShape) state.get(i)).path).keyframes));
            ((ArrayList) this.prefs).add(((AnimatableIntegerValue) ((MaskShape) state.get(i)).opacity).createAnimation());
        }
    }

    /**
     * Kind 8 leaves editor null until getTypeface first needs a TypedValue.
     */
    public AppHelper(final Context context, final TypedArray typedArray) {
        this.kind = 8;
        this.owner = context;
        this.prefs = typedArray;
    }

    /**
     * Choreographer.getInstance returns the calling thread's choreographer and throws if that
     * thread has no Looper, so this must be built on a looper thread.
     */
    public AppHelper(WrapperDelegate wrapperDelegate) {
        this.kind = 0;
        this.kind = 0;
        this.owner = wrapperDelegate;
        this.prefs = Choreographer.getInstance();
        this.editor = new FrameTicker(this);
    }

    /**
     * Walks up from clazz to the first public class and looks the method up there with getMethod,
     * which also finds inherited public methods. The search stops at that first public class
     * whether or not the method exists. For example, a package-private socket class is skipped and
     * its public superclass is searched instead.
     */
    public static Method findPublicMethod(Class<?> clazz, String methodName, Class<?>[] parameterTypes) {
        while (clazz != null) {
            if ((clazz.getModifiers() & Modifier.PUBLIC) != 0) {
                try {
                    Method method = clazz.getMethod(methodName, parameterTypes);
                    if ((method.getModifiers() & Modifier.PUBLIC) != 0) {
                        return method;
                    }
                    return null;
                } catch (NoSuchMethodException e) {
                    return null;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    /**
     * The returned helper owns a TypedArray that must be released with recycle2 once all reads are
     * done.
     */
    public static AppHelper fromAttributes(Context context, AttributeSet attrs, int[] attributes) {
        return new AppHelper(context, context.obtainStyledAttributes(attrs, attributes));
    }

    /**
     * A defStyleRes of 0 means no style resource is used as a fallback; only the attribute set and
     * defStyleAttr supply values.
     */
    public static AppHelper fromAttributesWithStyle(Context context, AttributeSet attrs, int[] attributes, int defStyleAttr) {
        return new AppHelper(context, context.obtainStyledAttributes(attrs, attributes, defStyleAttr, 0));
    }

    /**
     * Either argument may be null, and a null argument skips its whole group. Credentials go
     * through the handler's decrypt before they are stored, and getUsername and getPassword pass
     * them through encrypt when read. If a put throws, the puts made before it stay pending in the
     * shared editor, and the next apply on this instance writes them.
     */
    public void saveLoginData(UserInfo userInfo, ServerInfo serverInfo) {
        CallbackHandler encryption = (CallbackHandler) this.owner;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;

        try {
            // 1. Dados do Usuário (UserInfo)
            if (userInfo != null) {
                editor.putString("username", encryption.decrypt(userInfo.username));
                editor.putString("password", encryption.decrypt(userInfo.password));
                editor.putString("message", userInfo.message);
                editor.putString("status", userInfo.status);
                editor.putString("exp_date", userInfo.expDate);
                editor.putString("active_cons", userInfo.activeCons);
                editor.putString("max_connections", userInfo.maxConnections);
                editor.putString("is_trial", userInfo.isTrial);
                editor.putString("created_at", userInfo.createdAt);
            }

            // 2. Dados do Servidor (ServerInfo)
            if (serverInfo != null) {
                editor.putBoolean("is_xui", serverInfo.isXui);
                editor.putString("url_data", serverInfo.url);
                editor.putString("port", serverInfo.port);
                editor.putString("https_port", serverInfo.httpsPort);
                editor.putString("server_protocol", serverInfo.serverProtocol);
            }

            editor.apply();

        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Writes the three display flags under ui_card_title, ui_download and ui_cast, and applies
     * them together.
     */
    public void saveUiFlags(boolean showCardTitle, boolean downloadEnabled, boolean castEnabled) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;
        editor.putBoolean("ui_card_title", showCardTitle);
        editor.putBoolean("ui_download", downloadEnabled);
        editor.putBoolean("ui_cast", castEnabled);
        editor.apply();
    }

    public void setAnyName(String anyName) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;
        editor.putString("any_name", anyName);
        editor.apply();
    }

    /**
     * Valid only on kind 7. Runnables go to the SerialExecutorImpl, which runs them one at a time
     * in the order they were submitted.
     */
    public void executeInBackground(Runnable runnable) {
        ((SerialExecutorImpl) this.owner).execute(runnable);
    }

    /**
     * Reads the key twice. An empty stored value returns an empty string without calling the
     * handler; any other value is passed through the handler's encrypt.
     */
    public String getAdultPassword() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        return prefs.getString("adult_password", "").isEmpty() ? "" : ((CallbackHandler) this.owner).encrypt(prefs.getString("adult_password", ""));
    }

    public String getAgentName() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        return prefs.getString("agent_name", "");
    }

    public String getAppLinkTv() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        return prefs.getString("app_linktv", "");
    }

    public String getAppZap() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        String appZap = prefs.getString("app_zap", "");
        return appZap;
    }

    /**
     * Falls back to 10 both when the key is missing and when getInt throws because the key holds
     * another type.
     */
    public int getBlurRadius() {
        try {
            return ((SharedPreferences) this.prefs).getInt("blur_radius", 10);
        } catch (Exception e) {
            return 10;
        }
    }

    /**
     * An attribute that refers to a resource is loaded through ContextCompat with the owner
     * Context. An inline color, a zero id or a null lookup falls back to the TypedArray's own
     * getColorStateList, which gives null when the attribute is absent.
     */
    public ColorStateList getColorStateList(int id) {
        TypedArray typedArray = (TypedArray) this.prefs;
        if (typedArray.hasValue(id)) {
            int resourceId = typedArray.getResourceId(id, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ContextCompat.getColorStateList((Context) this.owner, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(id);
    }

    public String getCreatedAt() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        return prefs.getString("created_at", "");
    }

    public String getPref(String key) {
        return ((SharedPreferences) this.prefs).getString(key, "");
    }

    /**
     * Same split as getColorStateList: resource references load through
     * JsonArrayFactory.loadDrawable, and anything else falls back to the TypedArray.
     */
    public Drawable getDrawable(int index) {
        TypedArray typedArray = (TypedArray) this.prefs;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return JsonArrayFactory.loadDrawable((Context) this.owner, resourceId);
            }
        }

        return typedArray.getDrawable(index);
    }

    /**
     * Unlike getDrawable, this returns null for an inline or absent value instead of asking the
     * TypedArray. The lookup holds the lock of the shared AppCompatDrawableManager singleton.
     */
    public Drawable getCachedDrawable(int index) {
        if (((TypedArray) this.prefs).hasValue(index)) {
            int resourceId = ((TypedArray) this.prefs).getResourceId(index, 0);
            if (resourceId != 0) {
                AppCompatDrawableManager lookup = AppCompatDrawableManager.get();
                Context context = (Context) this.owner;
                Drawable drawable;
                synchronized (lookup) {
                    drawable = lookup.getDrawable(context, resourceId);
                }

                return drawable;
            }
        }

        return null;
    }

    /**
     * The default here is "0", not the empty string most other getters use. After clearSession,
     * though, the key holds an empty string, so that is what this returns.
     */
    public String getExpDate() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        return prefs.getString("exp_date", "0");
    }

    /**
     * Returns null when the attribute has no font resource or the owner Context is restricted. One
     * TypedValue is created on first use and reused as scratch space by later calls on this
     * instance.
     */
    public Typeface getTypeface(int index, int style, FontCallback callback) {
        int resourceId = ((TypedArray) this.prefs).getResourceId(index, 0);
        if (resourceId != 0) {
            if ((TypedValue) this.editor == null) {
                this.editor = new TypedValue();
            }

            Context context = (Context) this.owner;
            if (!context.isRestricted()) {
                return FontResources.loadFont(context, resourceId, (TypedValue) this.editor, style, callback, true, false);
            }
        }
        return null;
    }

    public boolean isDownloadEnabled() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        return prefs.getBoolean("is_download", false);
    }

    /**
     * A missing key reads as theme 2.
     */
    public int getThemeEpg() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        return prefs.getInt("is_theme_epg", 2);
    }

    public Boolean getShimmerHome() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        return prefs.getBoolean("shimmer_home", true);
    }

    public Boolean getShimmerDetails() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        return prefs.getBoolean("shimmer_details", true);
    }

    /**
     * Reads key as a boolean that defaults to true, and converts values stored as strings. For
     * example, with the string "false" stored, getBoolean throws ClassCastException, getString
     * gives "false", and parseBoolean gives false. False is then written back as a boolean, so the
     * next read takes the first branch. If getString also fails, for example because an int is
     * stored, the key is reset to true.
     */
    public Boolean getBoolean2(String key) {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;

        try {
            // Tentativa 1: Ler como Boolean nativo
            return prefs.getBoolean(key, true);
        } catch (ClassCastException e) {
            // Tentativa 2: Se der erro, lê como String e converte (Migração)
            try {
                String savedString = prefs.getString(key, "true");
                // Converte a String "true"/"false" para Boolean
                boolean migratedValue = Boolean.parseBoolean(savedString);

                // Salva de volta como Boolean nativo para corrigir para o futuro
                editor.putBoolean(key, migratedValue);
                editor.apply();

                return migratedValue;
            } catch (Exception ex) {
                // Se tudo falhar, retorna e reseta para o padrão (true)
                editor.putBoolean(key, true);
                editor.apply();
                return true;
            }
        }
    }

    public boolean getTimeFormat() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        return prefs.getBoolean("time_format", true);
    }

    /**
     * The key depends on the login type: "one_ui" reads is_xui_radio, and any other type reads
     * is_stream_radio. Both default to false.
     */
    public Boolean isRadioEnabled() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        return this.getLoginType().equals("one_ui") ? prefs.getBoolean("is_xui_radio", false) : prefs.getBoolean("is_stream_radio", false);
    }

    public String getLoginType() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        return prefs.getString("login_type", "none");
    }

    /**
     * Looks up the method named in prefs with the parameter types in editor. If owner holds a
     * Class, the method's return type must be assignable to it. For example, an owner of
     * String.class rejects a method that returns byte[], and the result is null. A null owner
     * accepts any return type.
     */
    public Method resolveMethod(Class<?> clazz) {
        Method method = findPublicMethod(clazz, (String) this.prefs, (Class[]) this.editor);
        if (method != null) {
            Class returnType = (Class) this.owner;
            if (returnType != null && !returnType.isAssignableFrom(method.getReturnType())) {
                method = null;
            }
        }
        return method;
    }

    /**
     * Even an empty stored password goes through the handler's encrypt.
     */
    public String getPassword() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        return ((CallbackHandler) this.owner).encrypt(prefs.getString("password", ""));
    }

    /**
     * When the protocol is exactly "http" the port comes from port; any other protocol, including
     * https and the empty string written by clearSession, uses https_port.
     */
    public String getServerUrl() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;

        String protocol = prefs.getString("server_protocol", "http");
        String host = prefs.getString("url_data", "");
        String port = protocol.equals("http") ? prefs.getString("port", "") : prefs.getString("https_port", "");


        if (host == null || host.trim().isEmpty()) {
            // The address ends in a slash; dropping it leaves the host.
            String tvBackend = AppConfig.tvBackendUrl();
            return tvBackend.substring(0, tvBackend.length() - 1);
        }

        if (port == null || port.trim().isEmpty()) {
            port = protocol.equals("https") ? "443" : "80";
        }

        return protocol + "://" + host + ":" + port;
    }

    public String getShareLink() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        return prefs.getString("link_compartilhar", "");
    }

    public String getSupportLink() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        return prefs.getString("link_suporte", "");
    }

    public String getTestLink() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        return prefs.getString("link_teste", "");
    }

    /**
     * Reads is_trial as a string, and converts a boolean stored under the same key. A stored true
     * becomes "1" and false becomes "0", and the result is written back as a string. If both reads
     * fail, "0" is stored and returned.
     */
    public String getTrialStatus() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;

        try {
            // Tentativa 1: Ler como String (Novo Padrão)
            return prefs.getString("is_trial", "");

        } catch (ClassCastException e) {
            // Tentativa 2: Se falhar, lê como Boolean (Padrão Antigo) e converte
            try {
                boolean savedValue = prefs.getBoolean("is_trial", false);
                String migratedValue = savedValue ? "1" : "0";

                // Salva de volta como String para corrigir permanentemente
                editor.putString("is_trial", migratedValue);
                editor.apply();

                return migratedValue;

            } catch (Exception ex) {
                // Se tudo falhar, define como "0"
                editor.putString("is_trial", "0");
                editor.apply();
                return "0";
            }
        }
    }

    /**
     * A value stored under another type makes getString throw, and this returns "0" instead, the
     * same value as the default and the one clearSession writes.
     */
    public String getUserId() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;

        try {
            return prefs.getString("user_id", "0");
        } catch (Exception ex) {
            return "0";
        }
    }

    public String getUsername() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        return ((CallbackHandler) this.owner).encrypt(prefs.getString("username", ""));
    }

    /**
     * Resolves the method against the socket's runtime class. A missing method, or an
     * IllegalAccessException, becomes an AssertionError. Every throwable, including
     * InvocationTargetException, leaves through rethrow unchanged, so callers can receive a
     * checked exception this method does not declare.
     */
    public Object invokeMethod(SSLSocket hostname, Object... args) {
        try {
            Method method = this.resolveMethod(hostname.getClass());
            if (method == null) {
                throw new AssertionError("Method " + (String) this.prefs + " not supported for object " + hostname);
            } else {
                try {
                    return method.invoke(hostname, args);
                } catch (IllegalAccessException e) {
                    AssertionError error = new AssertionError("Unexpectedly could not call: " + method);
                    error.initCause(e);
                    throw error;
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Same lookup, but a missing method or an IllegalAccessException makes the call return
     * silently. If the invoked method throws, a RuntimeException is unwrapped and rethrown, and a
     * checked one is wrapped in an AssertionError.
     */
    public void invokeQuietly(SSLSocket hostname, Object... args) {
        try {

            try {
                Method method = this.resolveMethod(hostname.getClass());
                if (method == null) {
                    return;
                }

                try {
                    method.invoke(hostname, args);
                } catch (IllegalAccessException e) {
                }
            } catch (InvocationTargetException e) {
                Throwable target = e.getTargetException();
                if (target instanceof RuntimeException) {
                    throw (RuntimeException) target;
                }

                AssertionError error = new AssertionError("Unexpected exception");
                error.initCause(target);
                throw error;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * invokeMethod can let InvocationTargetException escape without declaring it. This catches it
     * and unwraps it as invokeQuietly does, and passes any return value through.
     */
    public Object invokeUnchecked(SSLSocket hostname, Object... args) {
        try {

            try {
                // Lets the compiler accept the InvocationTargetException handler below.
                if (false) {
                    throw (InvocationTargetException) null;
                }
                return this.invokeMethod(hostname, args);
            } catch (InvocationTargetException e) {
                Throwable target = e.getTargetException();
                if (target instanceof RuntimeException) {
                    throw (RuntimeException) target;
                } else {
                    AssertionError error = new AssertionError("Unexpected exception");
                    error.initCause(target);
                    throw error;
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Returns true only when both hold: date_tv in this helper's file is non-empty, and
     * live_size_all in the second preferences file is above 0. Any exception while reading the
     * second file gives false. Because clearSession empties date_tv, this returns false after
     * logout.
     */
    public boolean hasLiveContent(BaseActivity activity) {
        String dateTv = getPref("date_tv");
        if (!dateTv.isEmpty()) {
            SharedPreferences prefs;
            int liveTotal;
            try {
                prefs = activity.getApplicationContext().getSharedPreferences("telmedor.pro_js_gwtmplayer", 0);
                liveTotal = prefs.getInt("live_size_all", 0);
            } catch (Exception e) {
                return false;
            }
            if (liveTotal > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean isLoggedIn() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        return prefs.getBoolean("islogged", false);
    }

    /**
     * Calendar field 3 is WEEK_OF_YEAR and 1 is YEAR, so the stored flag covers the whole current
     * week. For example, the key "promo" in week 7 becomes promo_<year>_7.
     */
    public void markShownToday(String key) {
        Calendar currentCalendar = Calendar.getInstance();
        int currentWeek = currentCalendar.get(3);
        int currentYear = currentCalendar.get(1);
        String dateKey = key + "_" + currentYear + "_" + currentWeek;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;
        editor.putBoolean(dateKey, true);
        editor.apply();
    }

    /**
     * Builds the key with the same year-and-week formula as markShownToday, so it finds a flag set
     * at any point in the same week.
     */
    public boolean wasShownThisWeek(String key) {
        Calendar currentCalendar = Calendar.getInstance();
        int currentWeek = currentCalendar.get(3);
        int currentYear = currentCalendar.get(1);
        String dateKey = key + "_" + currentYear + "_" + currentWeek;
        return ((SharedPreferences) this.prefs).getBoolean(dateKey, false);
    }

    /**
     * Releases the kind-8 TypedArray. No attribute getter may run on this helper after it.
     */
    public void recycle2() {
        ((TypedArray) this.prefs).recycle();
    }

    /**
     * Writes a value to each listed key instead of removing it. The values match the getters'
     * defaults where they exist: login_type "none" and user_id "0". The stored credentials become
     * decrypt of an empty string. Keys not listed, such as adult_password, is_trial and the link
     * settings, survive. After the apply, the four static caches in AppConfig are emptied.
     */
    public void clearSession() {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;
        editor.putString("login_type", "none");
        editor.putBoolean("autologin", false);
        editor.putBoolean("islogged", false);
        editor.putString("date_tv", "");
        editor.putString("date_movies", "");
        editor.putString("date_series", "");
        editor.putString("username", ((CallbackHandler) this.owner).decrypt(""));
        editor.putString("password", ((CallbackHandler) this.owner).decrypt(""));
        editor.putString("message", "");
        editor.putString("status", "");
        editor.putString("exp_date", "");
        editor.putString("active_cons", "");
        editor.putString("max_connections", "");
        editor.putBoolean("is_xui", true);
        editor.putString("url_data", "");
        editor.putString("port", "");
        editor.putString("https_port", "");
        editor.putString("server_protocol", "");
        editor.putString("user_id", "0");
        editor.apply();
        if (!AppConfig.cachedItems.isEmpty()) {
            AppConfig.cachedItems.clear();
        }
        if (!AppConfig.cachedCategories.isEmpty()) {
            AppConfig.cachedCategories.clear();
        }
        if (!AppConfig.cachedEntries.isEmpty()) {
            AppConfig.cachedEntries.clear();
        }
        if (!AppConfig.cachedResults.isEmpty()) {
            AppConfig.cachedResults.clear();
        }
    }

    /**
     * The job id is the Adler32 checksum of the package name, the backend name, the priority as
     * four big-endian bytes and any extras. The same context therefore always gets the same id.
     * Casting the unsigned 32-bit checksum to int may give a negative id.
     */
    public void scheduleUpload(EventData context, int attemptNumber, boolean shouldOverwriteExisting) {
        UploadSchedulerConfig jobInfoScheduler = (UploadSchedulerConfig) this.editor;
        ComponentName componentName = new ComponentName((Context) this.owner, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) ((Context) this.owner).getSystemService("jobscheduler");
        Adler32 hasher = new Adler32();
        hasher.update(((Context) this.owner).getPackageName().getBytes(Charset.forName("UTF-8")));
        hasher.update(context.backendName.getBytes(Charset.forName("UTF-8")));
        hasher.update(ByteBuffer.allocate(4).putInt(PriorityMapping.toInt(context.priority)).array());
        if (context.extras != null) {
            hasher.update(context.extras);
        }

        int jobId = (int) hasher.getValue();
        // When overwriting is not forced, a pending job with the same id and an attempt number at
        // least as high makes this return early. For example, a pending attempt 2 blocks a new
        // attempt 1, while a new attempt 3 is scheduled and replaces it, because schedule replaces
        // a job with the same id.
        if (!shouldOverwriteExisting) {
            Iterator<JobInfo> pending = jobScheduler.getAllPendingJobs().iterator();

            while (pending.hasNext()) {
                JobInfo pendingJob = (JobInfo) pending.next();
                int existingAttemptNumber = pendingJob.getExtras().getInt("attemptNumber");
                if (pendingJob.getId() == jobId) {
                    if (existingAttemptNumber >= attemptNumber) {
                        JsonArrayFactory.logDebug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", context);
                        return;
                    }
                    break;
                }
            }
        }

        // The backend's next allowed call time comes from transport_contexts. It stays 0 when no
        // row matches, and the cursor is closed in finally even if reading fails.
        long nextCallTimestamp = 0L;
        SQLiteDatabase db = ((LocalEventStore) (EventStoreBase) this.prefs).getDatabase();
        String sql = "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?";
        String backendName = context.backendName;
        String priority = String.valueOf(PriorityMapping.toInt(context.priority));
        Cursor cursor2 = db.rawQuery(sql, new String[] { backendName, priority });

        try {
            if (cursor2.moveToNext()) {
                nextCallTimestamp = cursor2.getLong(0);
            }
        } finally {
            cursor2.close();
        }

        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        long backendTimeMs = jobInfoScheduler.getScheduleDelay(context.priority, nextCallTimestamp, attemptNumber);
        builder.setMinimumLatency(backendTimeMs);
        // The config must hold an entry for this priority; otherwise reading its flags throws
        // NullPointerException.
        Set<UploadFlag> constraints = ((UploadConfigValue) jobInfoScheduler.configs.get(context.priority)).flags;
        if (constraints.contains(UploadFlag.NETWORK_UNMETERED)) {
            // Network type 2 is NETWORK_TYPE_UNMETERED and 1 is NETWORK_TYPE_ANY.
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }

        if (constraints.contains(UploadFlag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }

        if (constraints.contains(UploadFlag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }

        // attemptNumber stored here is the value the duplicate check above reads from pending
        // jobs. Backend name, priority and Base64 extras travel with the job.
        PersistableBundle extras = new PersistableBundle();
        extras.putInt("attemptNumber", attemptNumber);
        extras.putString("backendName", context.backendName);
        extras.putInt("priority", PriorityMapping.toInt(context.priority));
        if (context.extras != null) {
            // Base64 flag 0 is DEFAULT, which adds line breaks to long output.
            extras.putString("extras", Base64.encodeToString(context.extras, 0));
        }

        builder.setExtras(extras);
        // The delay is computed again here for the log, with the same arguments as the value
        // actually used.
        Object[] logArgs = new Object[] { context, jobId, jobInfoScheduler.getScheduleDelay(context.priority, nextCallTimestamp, attemptNumber), nextCallTimestamp, attemptNumber };
        // Level 3 is Log.DEBUG, so the message is formatted only when debug logging is on for this
        // tag.
        if (Log.isLoggable(JsonArrayFactory.tag("JobInfoScheduler"), 3)) {
            Log.d(JsonArrayFactory.tag("JobInfoScheduler"), String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", logArgs));
        }

        jobScheduler.schedule(builder.build());
    }

    /**
     * Needs a kind-13 helper: owner holds the Context and prefs the NotificationManager. A
     * separate kind-15 helper is made for reading settings and for logging the notification.
     */
    public void showExpirationNotification() {
        Context context = (Context) this.owner;
        AppHelper settings = new AppHelper(context, 15);

        String testServerUrl = settings.getAppLinkTv();
        if (!testServerUrl.trim().isEmpty()) {
            testServerUrl = settings.getAppLinkTv();
        }

        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");

        Intent notificationIntent = new Intent(context, NotificationClickReceiver.class);
        notificationIntent.setAction("eppi.pro.NOTIFICATION_CLICK");
        notificationIntent.putExtra("notification_type", "expiration");
        notificationIntent.putExtra("notification_id", "expiration");
        notificationIntent.putExtra("notification_title", "Assinatura Vencida");

        // FLAG_UPDATE_CURRENT with the fixed request code 1001 makes later calls update the same
        // PendingIntent. From API 31 a mutability flag is required, so FLAG_IMMUTABLE is added
        // there.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                1001,
                notificationIntent,
                flags);

        // decodeResource returns null if the resource cannot be decoded, so the bitmap icon below
        // is built only when it is non-null.
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), 2131230860);

        String channelId = "expiration_channel";
        int smallIcon = 2131231828;

        String title = "Assinatura Vencida";
        String shortText = "Sua assinatura venceu.";
        String longText = "Sua assinatura venceu e você não tem mais acesso aos conteúdos premium. Clique aqui para renovar agora e continuar aproveitando todos os recursos disponíveis.";

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(smallIcon);
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(title);
        builder.setContentText(shortText);
        // Priority 1 is PRIORITY_HIGH, which applies to devices below API 26 where there are no
        // channels.
        builder.setPriority(1);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);

        NotificationCompat.BigTextStyle bigPictureStyle = new NotificationCompat.BigTextStyle();
        bigPictureStyle.bigText(longText);
        builder.setStyle(bigPictureStyle);

        NotificationCompat.BigPictureStyle conversationStyle = new NotificationCompat.BigPictureStyle();
        IconCompat icon;
        if (largeIcon == null) {
            icon = null;
        } else {
            icon = IconCompat.createWithBitmap(largeIcon);
        }
        conversationStyle.bigPicture(largeIcon);
        conversationStyle.setBigContentTitle(title);
        conversationStyle.setSummaryText("Toque para renovar sua assinatura");
        builder.setStyle(conversationStyle);

        NotificationManager notificationManager = (NotificationManager) this.prefs;
        // Posting with the fixed id 1001 replaces an earlier expiry notification. The log entry is
        // saved only when a manager exists.
        if (notificationManager != null) {
            notificationManager.notify(1001, builder.build());
            settings.saveLocalNotification("expiration", title, shortText, longText);
        }
    }

    /**
     * The page URL is app_linktv followed by the device's Android ID; when the setting is empty,
     * the URL is just the ID. This posts under id 1015, so it does not replace the expiry
     * notification with id 1001.
     */
    public void showTrialNotification() {
        Context context = (Context) this.owner;
        AppHelper settings = new AppHelper(context, 15);

        String testServerUrl = "";
        if (!settings.getAppLinkTv().trim().isEmpty()) {
            testServerUrl = settings.getAppLinkTv();
        }

        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");

        Intent openBrowserIntent = new Intent(context, WebActivityTeste.class);
        openBrowserIntent.putExtra("web_url", testServerUrl + androidId);
        openBrowserIntent.putExtra("page_title", context.getResources().getString(2132018177));

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                openBrowserIntent, flags);

        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), 2131230860);

        String channelId = "expiration_channel";
        int smallIcon = 2131231828;

        String title = "Teste Ativado com Sucesso!";
        String shortText = "Seu teste foi ativado, mas vence em poucas horas.";
        String longText = "Parabéns! Seu teste foi ativado com sucesso. Porém, ele vence em poucas horas. " +
                "Você pode renovar agora mesmo para continuar aproveitando todos os recursos premium. " +
                "Toque aqui para renovar!";

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(smallIcon);
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(title);
        builder.setContentText(shortText);
        builder.setPriority(1);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);

        NotificationCompat.BigTextStyle bigPictureStyle = new NotificationCompat.BigTextStyle();
        bigPictureStyle.bigText(longText);
        builder.setStyle(bigPictureStyle);

        NotificationCompat.BigPictureStyle conversationStyle = new NotificationCompat.BigPictureStyle();
        IconCompat icon;
        if (largeIcon == null) {
            icon = null;
        } else {
            icon = IconCompat.createWithBitmap(largeIcon);
        }
        conversationStyle.bigPicture(largeIcon);
        conversationStyle.setBigContentTitle(title);
        conversationStyle.setSummaryText("Toque para renovar agora");
        builder.setStyle(conversationStyle);

        NotificationManager notificationManager = (NotificationManager) this.prefs;
        if (notificationManager != null) {
            notificationManager.notify(1015, builder.build());
            settings.saveLocalNotification("trial_activated", title, shortText, longText);
        }
    }

    /**
     * Uses the same protocol and port rules as getServerUrl. With no host, the path is appended
     * straight to the backend URL, which already ends in a slash. Otherwise the scheme-host-port
     * prefix, a slash and the path go to StringFormatter.appendAll.
     */
    public String buildUrl(String path) {
        SharedPreferences prefs = (SharedPreferences) this.prefs;

        String protocol = prefs.getString("server_protocol", "http");
        String host = prefs.getString("url_data", "");
        String port = protocol.equals("http") ? prefs.getString("port", "") : prefs.getString("https_port", "");


        if (host == null || host.trim().isEmpty()) {
            return AppConfig.tvBackendUrl().concat(path);
        }

        if (port == null || port.trim().isEmpty()) {
            port = protocol.equals("https") ? "443" : "80";
        }

        return StringFormatter.appendAll(new StringBuilder().append(protocol).append("://").append(host).append(":").append(port), "/", path);
    }

    /**
     * prefs stays null with this constructor.
     */
    public AppHelper(Object editor, Object owner, int index) {
        this.kind = index;
        this.editor = editor;
        this.owner = owner;
    }

    /**
     * Stores an empty string instead of removing the key, and the string getters read it the same
     * as a missing key.
     */
    public void resetKey(String key) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;
        editor.putString(key, "");
        editor.apply();
    }

    /**
     * Each entry is the type plus the current millisecond time, followed by the title, message and
     * details, all joined with pipe characters. The unread count goes up only when no stored entry
     * yet starts with the type followed by an underscore. Repeats of one type add a log entry but
     * do not raise the count.
     */
    public void saveLocalNotification(String type, String title, String message, String details) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;

        String notificationId = type + "_" + System.currentTimeMillis();
        String notificationData = notificationId + "|" + title + "|" + message + "|" + details;

        SharedPreferences prefs = (SharedPreferences) this.prefs;
        Set<String> existingNotifications = prefs.getStringSet("local_notifications", new HashSet<String>());
        // The set returned by getStringSet must not be changed, so a copy is edited and stored.
        Set<String> updatedNotifications = new HashSet<>(existingNotifications);

        boolean isNewNotification = true;
        for (String existing : existingNotifications) {
            if (existing.startsWith(type + "_")) {
                isNewNotification = false;
                break;
            }
        }

        updatedNotifications.add(notificationData);

        // Past 50 entries, the set is sorted with NotificationComparator code 8 and only the first
        // 50 are kept. For example, 50 stored plus one new entry gives 51, and one is dropped. If
        // that drops the last entry of a type, a later entry of that type counts as unread again.
        if (updatedNotifications.size() > 50) {
            List<String> notificationList = new ArrayList<>(updatedNotifications);
            Collections.sort(notificationList, new NotificationComparator(8));
            updatedNotifications = new HashSet<>(notificationList.subList(0, 50));
        }

        editor.putStringSet("local_notifications", updatedNotifications);
        editor.apply();

        if (isNewNotification) {
            int currentUnreadCount = prefs.getInt("unread_notifications_count", 0);
            int newCount = currentUnreadCount + 1;
            // The count is kept at zero or above before it is stored.
            int maxCount = Math.max(0, newCount);
            editor.putInt("unread_notifications_count", maxCount);
            editor.apply();
        }
    }

    /**
     * A new formatter is made on each call, using the default locale and time zone. The stored
     * text looks like 05-03-<year> 14:07:09.
     */
    public void saveTimestamp(String key) {
        Calendar currentCalendar = Calendar.getInstance();
        SimpleDateFormat dateFormatBr = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date currentDate = currentCalendar.getTime();
        String currentDateStr = dateFormatBr.format(currentDate);

        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;
        editor.putString(key, currentDateStr);
        editor.apply();
    }

    /**
     * Routes the framework MediaSession to local playback, using the legacy stream type from the
     * holder's audio settings. The getClass call throws NullPointerException early if there is no
     * framework session. prefs is cleared afterwards.
     */
    public void setupPlaybackLocal() {
        MediaSessionCompat session = (MediaSessionCompat) this.owner;
        int streamType = ((MediaSessionHolder) this.editor).audioSettings.streamType;
        MediaSession sessionImpl = (MediaSession) session.getMediaSession();
        sessionImpl.getClass();
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        builder.setLegacyStreamType(streamType);
        sessionImpl.setPlaybackToLocal(builder.build());
        this.prefs = null;
    }

    /**
     * The sign-in callbacks store 0 when the server status is empty, 2 when it contains m3u8, and
     * 1 otherwise.
     */
    public void setLiveFormat(int id) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;
        editor.putInt("live_format", id);
        editor.apply();
    }

    public void setLoginType(String id) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;
        editor.putString("login_type", id);
        editor.apply();
    }

    public void setUserId(String id) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;
        editor.putString("user_id", id);
        editor.apply();
    }

    /**
     * editor must hold a Context, as in the dialog kind. Requesting focus moves the cursor to the
     * field that now shows the error.
     */
    public void showFieldError(EditText field, int errorMessageId) {
        String message = ((Context) this.editor).getResources().getString(errorMessageId);
        field.setError(message);
        field.requestFocus();
    }

    /**
     * Only call types other than UNARY and SERVER_STREAMING queue a ReadyTask on the call's
     * executor. If the queuing throws, any failure of the final tracing check is attached as
     * suppressed and the first exception is rethrown.
     */
    @Override
    public void start() {
        RpcCall call = (RpcCall) this.editor;
        CallType type = call.descriptor.type;
        type.getClass();
        if (type != CallType.UNARY && type != CallType.SERVER_STREAMING) {
            Tracing.beginTask();
            try {
                Tracing.attachLink();
                Tracing.linkIn();
                call.callExecutor.execute(new ReadyTask(this));
            } catch (Throwable e) {
                try {
                    Tracing.impl.getClass();
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }

                throw e;
            }

            Tracing.impl.getClass();
        }
    }

    /**
     * Unlike the other events, the close is prepared on the calling thread. dispatchClose then
     * queues the CloseTask itself.
     */
    @Override
    public void onClose(CallStatus status, RpcProgress progress, Headers headers) {
        Tracing.beginTask();
        try {
            Tracing.attachLink();
            this.dispatchClose(status, headers);
        } catch (Throwable e) {
            try {
                Tracing.impl.getClass();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }

            throw e;
        }

        Tracing.impl.getClass();
    }

    /**
     * Headers go to the call's executor as a ListenerTask, so the listener sees them in executor
     * order along with messages and close.
     */
    @Override
    public void sendHeaders(Headers headers) {
        RpcCall call = (RpcCall) this.editor;
        Tracing.beginTask();
        try {
            Tracing.attachLink();
            Tracing.linkIn();
            call.callExecutor.execute(new ListenerTask(this, headers));
        } catch (Throwable e) {
            try {
                Tracing.impl.getClass();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }

            throw e;
        }

        Tracing.impl.getClass();
    }

    /**
     * Messages are queued the same way as headers, behind any task already on the call's executor.
     */
    @Override
    public void sendRequest(MessageSource messages) {
        RpcCall call = (RpcCall) this.editor;
        Tracing.beginTask();
        try {
            Tracing.attachLink();
            Tracing.linkIn();
            call.callExecutor.execute(new ListenerTask(this, messages));
        } catch (Throwable e) {
            try {
                Tracing.impl.getClass();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }

            throw e;
        }

        Tracing.impl.getClass();
    }

    /**
     * Kind 2 handles device sign-in and stores a new user; any other kind handles a user picked
     * from the list. In both, only requestId "1" counts as success. Kind 2 always posts the trial
     * notification, while the list path posts it only when is_trial is "1".
     */
    @Override
    public void onSignInResult(String requestId, UserInfo userInfo, ServerInfo serverInfo, String serverStatus) {
        switch (kind) {
            case 2: {
                SignInDeviceActivity activity = (SignInDeviceActivity) this.editor;
                // A finishing activity gets nothing, not even a dialog dismiss or toast.
                if (!activity.isFinishing()) {
                    ((GreetingDialog) this.owner).dismiss();
                    if (!requestId.equals("1")) {
                        Toast.makeText(activity, activity.getString(2132017532), Toast.LENGTH_SHORT).show();
                    } else {
                        DataPreloader preloadData = (DataPreloader) this.prefs;

                        // Builds the stored user from the preloader's fields, with spaces removed
                        // from one of them. The type becomes "xui" only when the handler field is
                        // exactly "xui", and "stream" otherwise. The id returned by the insert
                        // becomes the current user_id.
                        String generatedId = activity.dataStore.insertUser(new UserItem("", (String) preloadData.executor, (String) preloadData.executor, (String) preloadData.state, ((String) preloadData.queue).replace(" ", ""), ((String) preloadData.handler).equals("xui") ? "xui" : "stream"));
                        activity.preferences.setUserId(generatedId);

                        activity.preferences.saveLoginData(userInfo, serverInfo);

                        if (((String) preloadData.handler).equals("xui")) {
                            activity.preferences.setLoginType("one_ui");
                        } else {
                            activity.preferences.setLoginType("stream");
                        }

                        // The live format is 0 when the server status is empty, 2 when it contains
                        // m3u8, and 1 otherwise.
                        if (!serverStatus.isEmpty()) {
                            if (serverStatus.contains("m3u8")) {
                                activity.preferences.setLiveFormat(2); // m3u8
                            } else {
                                activity.preferences.setLiveFormat(1); // ts
                            }
                        } else {
                            activity.preferences.setLiveFormat(0); // padrão
                        }

                        activity.preferences.setAnyName((String) preloadData.executor);

                        // Definir para não ser a primeira vez
                        SharedPreferences.Editor firstOpenEditor = (SharedPreferences.Editor) activity.preferences.editor;
                        firstOpenEditor.putBoolean("first_open", false);
                        firstOpenEditor.apply();

                        SharedPreferences.Editor loggedEditor = (SharedPreferences.Editor) activity.preferences.editor;
                        loggedEditor.putBoolean("islogged", true);
                        loggedEditor.apply();

                        SharedPreferences.Editor autoLoginEditor = (SharedPreferences.Editor) activity.preferences.editor;
                        autoLoginEditor.putBoolean("autologin", true);
                        autoLoginEditor.apply();

                        Toast.makeText(activity, activity.getString(2132017786), Toast.LENGTH_SHORT).show();

                        // A kind-13 helper also registers the notification channels on API 26 and
                        // above before the trial notification is posted.
                        AppHelper timerHelper = new AppHelper(activity, 13);
                        timerHelper.showTrialNotification();

                        // Reloading the UI comes last, after every value has been applied to the
                        // in-memory preferences.
                        ThemeHelper.reloadUi(activity);
                    }
                }
                break;
            }
            // The list path: prefs holds the chosen UserItem and editor the UsersListActivity. The
            // stored user id is reused instead of creating a new one.
            default: {
                UserItem user = (UserItem) this.prefs;
                UsersListActivity activity = (UsersListActivity) this.editor;
                if (!activity.isFinishing()) {
                    if (!requestId.equals("1")) {
                        GreetingDialog dialog = (GreetingDialog) this.owner;
                        dialog.dismiss();
                        NetworkUtils.showMessage(activity, 2, activity.getString(2132017540));
                    } else {
                        ((GreetingDialog) this.owner).dismiss();
                        activity.userHelper.saveLoginData(userInfo, serverInfo);

                        if (user.type.equals("xui")) {
                            activity.userHelper.setLoginType("one_ui");
                        } else {
                            activity.userHelper.setLoginType("stream");
                        }

                        activity.userHelper.setUserId(user.id);
                        if (!serverStatus.isEmpty()) {
                            if (serverStatus.contains("m3u8")) {
                                activity.userHelper.setLiveFormat(2);
                            } else {
                                activity.userHelper.setLiveFormat(1);
                            }
                        } else {
                            activity.userHelper.setLiveFormat(0);
                        }

                        activity.userHelper.setAnyName(user.name);

                        SharedPreferences.Editor firstOpenEditor = (SharedPreferences.Editor) activity.userHelper.editor;
                        firstOpenEditor.putBoolean("first_open", false);
                        firstOpenEditor.apply();

                        SharedPreferences.Editor loggedEditor = (SharedPreferences.Editor) activity.userHelper.editor;
                        loggedEditor.putBoolean("islogged", true);
                        loggedEditor.apply();

                        SharedPreferences.Editor autoLoginEditor = (SharedPreferences.Editor) activity.userHelper.editor;
                        autoLoginEditor.putBoolean("autologin", true);
                        autoLoginEditor.apply();

                        Toast.makeText(activity, activity.getString(2132017786), Toast.LENGTH_SHORT).show();

                        // saveLoginData has already applied the new is_trial in memory on this
                        // same helper, so this reads the value just received.
                        if (activity.userHelper.getTrialStatus().equals("1")) {
                            AppHelper timerHelper = new AppHelper(activity, 13);
                            timerHelper.showTrialNotification();
                        }

                        ThemeHelper.reloadUi(activity);
                    }
                }
                break;
            }
        }
    }

    /**
     * All three branches do the same thing: show the dialog held in owner.
     */
    @Override
    public void onStart() {
        switch (kind) {
            case 2:
                ((GreetingDialog) this.owner).show();
                break;
            case 3:
                ((GreetingDialog) this.owner).show();
                break;
            default:
                ((GreetingDialog) this.owner).show();
                break;
        }
    }

    /**
     * A requestCode other than "1" dismisses the dialog and shows the server message. An empty
     * list shows an error toast. Otherwise the items are saved through an ActionCallback with code
     * 23, the login type is set to playlist, and the name in prefs is stored.
     */
    @Override
    public void onListResult(String requestCode, String message, ArrayList listCallbacks) {
        Dialog dialog = (GreetingDialog) this.owner;
        UsersListActivity activity = (UsersListActivity) this.editor;
        if (activity.isFinishing()) {

            return;
        }
        if (!requestCode.equals("1")) {
            dialog.dismiss();
            NetworkUtils.showMessage(activity, 2, message);
            return;
        }

        if (listCallbacks.isEmpty()) {
            dialog.dismiss();
            String errorMsg = activity.getString(2132017534);
            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            return;
        }

        ActionCallback actionCallback = new ActionCallback(activity, 23);
        actionCallback.saveAll(listCallbacks);

        String successMessage = activity.getString(2132017786);
        Toast.makeText(activity, successMessage, Toast.LENGTH_SHORT).show();

        activity.userHelper.setLoginType("playlist");
        activity.userHelper.setAnyName((String) this.prefs);

        Intent intent = new Intent(activity, PlaylistActivity.class);
        // 0x4000000 is FLAG_ACTIVITY_CLEAR_TOP, which removes any activities above an existing
        // PlaylistActivity.
        intent.setFlags(0x4000000);
        activity.startActivity(intent);
        // The dialog is dismissed before finish so the activity does not close while its dialog
        // window is still attached.
        dialog.dismiss();
        activity.finish();
    }

    /**
     * A CANCELLED status on a call whose deadline has expired is turned into DEADLINE_EXCEEDED,
     * with the stream's diagnostics added and fresh empty headers. Other statuses pass through
     * unchanged. The CloseTask then runs on the call's executor like every other listener event.
     */
    public void dispatchClose(CallStatus status, Headers headers) {
        RpcCall call = (RpcCall) this.editor;
        CallDeadline deadline = call.callOptions.deadline;
        call.context.getClass();
        if (deadline == null) {
            deadline = null;
        }

        if (status.code == StatusCode.CANCELLED && deadline != null && deadline.isExpired()) {
            DiagnosticsBuilder diagnostics = new DiagnosticsBuilder(2);
            call.stream.appendDiagnostics(diagnostics);
            status = CallStatus.DEADLINE_EXCEEDED.withDescription("ClientCall was cancelled at or after deadline. " + diagnostics);
            headers = new Headers();
        }

        Tracing.linkIn();
        call.callExecutor.execute(new CloseTask(this, status, headers));
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The type parameter erases at runtime, so no cast takes place and the same throwable
        // object is thrown. The declared RuntimeException return type lets callers write throw
        // rethrow(e), so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
