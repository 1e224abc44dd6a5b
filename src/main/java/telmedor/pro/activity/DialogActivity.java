/*
 * Reads the "from" intent extra in onCreate and either shows a full-width alert dialog for the
 * "maintenance", "upgrade", "developer" and "vpn" values or, for any other value, routes onward by
 * the saved login type. All four dialogs are built the same way from one layout and stored in the
 * static Dialogs.currentDialog, which onDestroy dismisses and clears only when that dialog belongs
 * to this activity. Besides its dialog, each alert case posts a system notification when a
 * NotificationManager is available, or calls showSecurityAlert, all through the MultiHolder kept
 * in notifier. checkLoginAndRoute either opens the main screen directly or posts a
 * DialogActivityRunnable on the main thread after two seconds.
 */
package telmedor.pro.activity;

import callbacks.ActionListener;

import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.app.NotificationCompat;
import androidx.media3.extractor.mp4.b_2;

import com.google.protobuf.Q_2;

import app.listeners.CallbackHandler;
import app.listeners.DialogActivityRunnable;
import app.listeners.ThemedActivity;

import java.util.Objects;
import java.util.WeakHashMap;

import app.prefs.AppHelper;
import app.support.MultiHolder;

import dialog.DialogActionListener;
import app.dialog.DialogClickListener;
import app.dialog.Dialogs;

import views.AccessibilityUtils;

import telmedor.pro.R;

/**
 * Landscape screen that shows a blocking alert or hands off to the next screen, depending on how
 * it was launched.
 */
public class DialogActivity extends ThemedActivity {
    /**
     * Built in onCreate before the switch, because every alert case reads its first or second
     * holder or calls showSecurityAlert on it.
     */
    public MultiHolder notifier;
    public static final int flagNone = 0;

    /**
     * Static so another screen can pass the DialogActivity to close. It starts
     * SelectPlayerActivity and then finishes that activity so it leaves the back stack.
     */
    public static void openSelectPlayer(final DialogActivity splashActivity) {
        Intent intent = new Intent(splashActivity, SelectPlayerActivity.class);
        // With CLEAR_TOP, an existing SelectPlayerActivity instance is brought forward and the
        // activities above it are cleared, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "");
        splashActivity.startActivity(intent);
        splashActivity.finish();
    }

    /**
     * Must return the same layout id that onCreate passes to setContentView.
     */
    @Override
    public final int getLayoutResId() {
        return 2131623983;
    }

    /**
     * Chooses the next step from "login_type" in the private preferences file, which defaults to
     * "none" when unset. Every branch but one posts a DialogActivityRunnable after 2000 ms on the
     * main looper; only the "one_ui"/"stream" branch with both preference checks false opens the
     * main screen at once.
     */
    public final void checkLoginAndRoute() {
        new CallbackHandler(this);
        SharedPreferences sharedPreferences = getSharedPreferences("telmedor.pro_sp_gwtmplayer", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        // Variant 0 of the runnable is used only for "single_stream"; all other delayed paths pass
        // 1.
        if (sharedPreferences.getString("login_type", "none").equals("single_stream")) {
            Handler handler2 = new Handler(Looper.getMainLooper());
            final DialogActivity activity = this;
            handler2.postDelayed(new DialogActivityRunnable(activity, 0), 2000L);
        } else if (sharedPreferences.getString("login_type", "none").equals("one_ui") || sharedPreferences.getString("login_type", "none").equals("stream")) {
            // The "first_open" check comes before "autologin", so when it is true the autologin
            // setting is never read.
            if (Q_2.o(sharedPreferences, "first_open", true, true)) {
                Handler handler3 = new Handler(Looper.getMainLooper());
                final DialogActivity activity2 = this;
                handler3.postDelayed(new DialogActivityRunnable(activity2, 1), 2000L);
            } else if (Q_2.o(sharedPreferences, "autologin", false, false)) {
                Handler handler4 = new Handler(Looper.getMainLooper());
                final DialogActivity activity3 = this;
                handler4.postDelayed(new DialogActivityRunnable(activity3, 1), 2000L);
            } else {
                // Only this path skips the two-second delay.
                ThemeHelper.openMainScreen(this);
            }
        } else {
            // Catches "none" (a missing key) and any unrecognised login type. Example: with no
            // "login_type" saved, the reads return "none", neither comparison matches, and variant
            // 1 runs after 2000 ms.
            Handler handler5 = new Handler(Looper.getMainLooper());
            final DialogActivity activity4 = this;
            handler5.postDelayed(new DialogActivityRunnable(activity4, 1), 2000L);
        }
    }

    /**
     * Sets up the landscape edge-to-edge view and creates notifier before the switch. "from" must
     * be present: Objects.requireNonNull throws NullPointerException on a missing extra before any
     * case runs.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131623983);
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        // The insets listener is attached only when the layout contains the main container.
        View mainContainer = findViewById(R.id.main);
        if (mainContainer != null) {
            b_2 insetsListener = new b_2(27);
            ViewCompat.setOnApplyWindowInsetsListener(mainContainer, insetsListener);
        }
        com.bumptech.glide.c_2.I(this);
        com.bumptech.glide.c_2.t(this);
        com.bumptech.glide.c_2.u(this);
        this.notifier = new MultiHolder(this, 16);
        Intent intent = getIntent();
        String tipo = intent.getStringExtra("from");
        switch (Objects.requireNonNull(tipo)) {
            case "maintenance": {
                // The dialog is skipped while the activity is finishing, but the notification
                // steps after this block still run.
                if (!isFinishing()) {
                    if (Dialogs.currentDialog != null){
                        Dialogs.currentDialog = null;
                    }
                    // The previous reference is overwritten, not dismissed. Because the dialog is
                    // created with this activity as context, onDestroy can recognise it later.
                    Dialogs.currentDialog = new Dialog(this);
                    Dialogs.currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    Dialogs.currentDialog.setContentView(2131624092);
                    ImageView iconView = (ImageView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_icon);
                    if (iconView != null) {
                        iconView.setImageResource(2131231390);
                    }
                    TextView titleView = (TextView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_title);
                    if (titleView != null) {
                        titleView.setText(2132017817);
                    }
                    TextView messageView = (TextView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_message);
                    if (messageView != null) {
                        messageView.setText(2132018436);
                    }
                    TextView subtitleView = (TextView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_subtitle);
                    if (subtitleView != null) {
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText(2132018323);
                    }
                    // The listener codes are distinct for each button across the cases: vpn uses 0
                    // and 1, the upgrade cancel uses 2, maintenance uses 3 and 4, and developer
                    // uses 5 and 6.
                    AccessibilityUtils.setOnClick(Dialogs.currentDialog, R.id.dialog_positive_button, new DialogActionListener(this, 3));
                    TextView confirmButton = (TextView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_confirm_button);
                    if (confirmButton != null) {
                        confirmButton.setText(2132017303);
                        confirmButton.setOnClickListener(new DialogActionListener(this, 4));
                    }
                    // Maintenance shows only the positive and confirm actions; both the cancel and
                    // secondary views are hidden.
                    AccessibilityUtils.hideView(Dialogs.currentDialog, R.id.dialog_action_cancel);
                    AccessibilityUtils.hideView(Dialogs.currentDialog, R.id.dialog_action_secondary);
                    Q_2.m(Dialogs.currentDialog, android.R.color.transparent);
                    // The animation style is set before show() so the window uses it when it
                    // appears.
                    Dialogs.currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;
                    Dialogs.currentDialog.show();
                    // After show(), the dialog window is given full screen width while its height
                    // wraps the content.
                    Window window = Dialogs.currentDialog.getWindow();
                    if (window != null) {
                        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                // The first holder gives the Context for the builder through owner and the
                // NotificationManager through prefs.
                AppHelper maintenanceHelper = (AppHelper) this.notifier.first;
                NotificationCompat.Builder maintenanceBuilder = new NotificationCompat.Builder((Context) maintenanceHelper.owner, "maintenance_channel");
                maintenanceBuilder.setSmallIcon(2131231681);
                maintenanceBuilder.setContentTitle("Manuten\u00e7\u00e3o Programada");
                maintenanceBuilder.setContentText("Servi\u00e7o indispon\u00edvel das em breve por 2 horas");
                maintenanceBuilder.setPriority(1);
                maintenanceBuilder.setAutoCancel(true);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText("Aten\u00e7\u00e3o: Haver\u00e1 manuten\u00e7\u00e3o programada das em breve com dura\u00e7\u00e3o estimada de 2 horas. Durante este per\u00edodo, o servi\u00e7o ficar\u00e1 temporariamente indispon\u00edvel.");
                maintenanceBuilder.setStyle(bigTextStyle);
                // No notification is posted and no local record is saved when no manager is
                // present.
                NotificationManager maintenanceManager = (NotificationManager) maintenanceHelper.prefs;
                if (maintenanceManager != null) {
                    // Posting again under the same id replaces the earlier maintenance
                    // notification instead of adding another. The same text is then passed to
                    // saveLocalNotification under the "maintenance" type.
                    maintenanceManager.notify(1008, maintenanceBuilder.build());
                    ((AppHelper) maintenanceHelper.editor)
                            .saveLocalNotification("maintenance", "Manuten\u00e7\u00e3o Programada",
                            "Servi\u00e7o indispon\u00edvel das em breve por 2 horas",
                            "Aten\u00e7\u00e3o: Haver\u00e1 manuten\u00e7\u00e3o programada das em breve com dura\u00e7\u00e3o estimada de 2 horas. Durante este per\u00edodo, o servi\u00e7o ficar\u00e1 temporariamente indispon\u00edvel.");
                    // Returning here and falling through to the break both end onCreate, since
                    // nothing follows the switch.
                    return;
                }
                break;
            }
            case "upgrade": {
                // One listener serves both the positive and confirm buttons; DialogClickListener
                // tells them apart by its index, 0 or 1.
                ActionListener listener2 = new ActionListener(this, 29);
                if (!isFinishing()) {
                    if (Dialogs.currentDialog != null) {
                        Dialogs.currentDialog = null;
                    }
                    Dialogs.currentDialog = new Dialog(this);
                    Dialogs.currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    Dialogs.currentDialog.setContentView(2131624092);
                    ImageView iconView2 = (ImageView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_icon);
                    if (iconView2 != null) {
                        iconView2.setImageResource(2131231390);
                    }
                    TextView titleView2 = (TextView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_title);
                    if (titleView2 != null) {
                        titleView2.setText(2132018393);
                    }
                    TextView messageView2 = (TextView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_message);
                    if (messageView2 != null) {
                        messageView2.setText(2132017707);
                    }
                    TextView subtitleView2 = (TextView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_subtitle);
                    if (subtitleView2 != null) {
                        subtitleView2.setVisibility(View.VISIBLE);
                        subtitleView2.setText(2132018393);
                    }
                    AccessibilityUtils.setOnClick(Dialogs.currentDialog, R.id.dialog_positive_button, new DialogClickListener(listener2, 0));
                    TextView confirmButton2 = (TextView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_confirm_button);
                    if (confirmButton2 != null) {
                        confirmButton2.setText(2132017303);
                        confirmButton2.setOnClickListener(new DialogClickListener(listener2, 1));
                    }
                    TextView cancelButton = (TextView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_action_cancel);
                    if (cancelButton != null) {
                        cancelButton.setText(2132017500);
                        // Only the upgrade dialog keeps a visible cancel action; the other cases
                        // hide it.
                        cancelButton.setOnClickListener(new DialogActionListener(this, 2));
                    }
                    Q_2.m(Dialogs.currentDialog, android.R.color.transparent);
                    Dialogs.currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;
                    Dialogs.currentDialog.show();
                    Window window4 = Dialogs.currentDialog.getWindow();
                    if (window4 != null) {
                        window4.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                // The second holder supplies the stored settings, and the first supplies the
                // Context and NotificationManager, the same split the maintenance case uses.
                MultiHolder holder = this.notifier;
                AppHelper proto = (AppHelper) holder.second;
                // When the keys are absent, the version defaults to "1.0.0" and the URL to an
                // empty string.
                String newVersion = ((SharedPreferences) proto.prefs).getString("app_version", "1.0.0");
                String updateUrl = ((SharedPreferences) proto.prefs).getString("update_url", "");
                AppHelper proto2 = (AppHelper) holder.first;
                proto2.getClass();
                Context context = (Context) proto2.owner;
                // Tapping the notification opens WebActivityTeste with the stored update URL and a
                // page title.
                Intent intent2 = new Intent(context, WebActivityTeste.class);
                intent2.putExtra("web_url", updateUrl);
                intent2.putExtra("page_title", "Atualiza\u00e7\u00e3o Dispon\u00edvel");
                // The base PendingIntent flag is combined with one more flag on API 31 and above;
                // older versions use the base flag alone.
                int pendingFlags = 134217728;
                if (Build.VERSION.SDK_INT >= 31) {
                    pendingFlags = 134217728 | 67108864;
                }
                // Request code 0 with the same target activity means a later call updates this
                // PendingIntent instead of creating a separate one.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent2, pendingFlags);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "update_channel");
                builder.setSmallIcon(2131231681);
                builder.setContentTitle("Atualiza\u00e7\u00e3o Dispon\u00edvel");
                // Example: app_version "2.3.1" gives the text "Nova versão 2.3.1 disponível".
                StringBuilder sb = new StringBuilder();
                sb.append("Nova vers\u00e3o ");
                sb.append(newVersion);
                sb.append(" dispon\u00edvel");
                builder.setContentText(sb.toString());
                builder.setPriority(0);
                builder.setContentIntent(pendingIntent);
                builder.setAutoCancel(true);
                // Unlike maintenance, the upgrade case posts under its own id, 1003, and saves no
                // local notification record.
                NotificationManager notificationManager = (NotificationManager) proto2.prefs;
                if (notificationManager != null) {
                    notificationManager.notify(1003, builder.build());
                }
                break;
            }
            // Builds the same dialog layout with its own texts and listener codes 5 and 6, then
            // reports through showSecurityAlert instead of a notification.
            case "developer": {
                if (!isFinishing()) {
                    if (Dialogs.currentDialog != null) {
                        Dialogs.currentDialog = null;
                    }
                    Dialogs.currentDialog = new Dialog(this);
                    Dialogs.currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    Dialogs.currentDialog.setContentView(2131624092);
                    ImageView iconView3 = (ImageView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_icon);
                    if (iconView3 != null) {
                        iconView3.setImageResource(2131231390);
                    }
                    TextView titleView3 = (TextView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_title);
                    if (titleView3 != null) {
                        titleView3.setText(2132017488);
                    }
                    TextView messageView3 = (TextView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_message);
                    if (messageView3 != null) {
                        messageView3.setText(2132018382);
                    }
                    TextView subtitleView3 = (TextView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_subtitle);
                    if (subtitleView3 != null) {
                        subtitleView3.setVisibility(View.VISIBLE);
                        subtitleView3.setText(2132017488);
                    }
                    AccessibilityUtils.setOnClick(Dialogs.currentDialog, R.id.dialog_positive_button, new DialogActionListener(this, 5));
                    TextView confirmButton3 = (TextView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_confirm_button);
                    if (confirmButton3 != null) {
                        confirmButton3.setText(2132018377);
                        confirmButton3.setOnClickListener(new DialogActionListener(this, 6));
                    }
                    AccessibilityUtils.hideView(Dialogs.currentDialog, R.id.dialog_action_cancel);
                    AccessibilityUtils.hideView(Dialogs.currentDialog, R.id.dialog_action_secondary);
                    Q_2.m(Dialogs.currentDialog, android.R.color.transparent);
                    Dialogs.currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;
                    Dialogs.currentDialog.show();
                    Window window6 = Dialogs.currentDialog.getWindow();
                    if (window6 != null) {
                        window6.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                // Runs even when the activity is finishing and no dialog was shown.
                this.notifier.showSecurityAlert("Modo desenvolvedor detectado");
                break;
            }
            // Same structure as the developer case, with listener codes 0 and 1 and its own alert
            // message.
            case "vpn": {
                if (!isFinishing()) {
                    if (Dialogs.currentDialog != null) {
                        Dialogs.currentDialog = null;
                    }
                    Dialogs.currentDialog = new Dialog(this);
                    Dialogs.currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    Dialogs.currentDialog.setContentView(2131624092);
                    ImageView iconView4 = (ImageView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_icon);
                    if (iconView4 != null) {
                        iconView4.setImageResource(2131231390);
                    }
                    TextView titleView4 = (TextView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_title);
                    if (titleView4 != null) {
                        titleView4.setText(2132018273);
                    }
                    TextView messageView4 = (TextView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_message);
                    if (messageView4 != null) {
                        messageView4.setText(2132018381);
                    }
                    TextView subtitleView4 = (TextView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_subtitle);
                    if (subtitleView4 != null) {
                        subtitleView4.setVisibility(View.VISIBLE);
                        subtitleView4.setText(2132018273);
                    }
                    AccessibilityUtils.setOnClick(Dialogs.currentDialog, R.id.dialog_positive_button, new DialogActionListener(this, 0));
                    TextView confirmButton4 = (TextView) AccessibilityUtils.findView(Dialogs.currentDialog, R.id.dialog_confirm_button);
                    if (confirmButton4 != null) {
                        confirmButton4.setText(2132017303);
                        confirmButton4.setOnClickListener(new DialogActionListener(this, 1));
                    }
                    AccessibilityUtils.hideView(Dialogs.currentDialog, R.id.dialog_action_cancel);
                    AccessibilityUtils.hideView(Dialogs.currentDialog, R.id.dialog_action_secondary);
                    Q_2.m(Dialogs.currentDialog, android.R.color.transparent);
                    Dialogs.currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;
                    Dialogs.currentDialog.show();
                    Window window8 = Dialogs.currentDialog.getWindow();
                    if (window8 != null) {
                        window8.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                this.notifier.showSecurityAlert("VPN ativa detectada");
                break;
            }
            // Any other non-null "from" value shows no dialog and goes straight to login routing.
            default:
                checkLoginAndRoute();
                break;
        }
    }

    /**
     * Dismisses the shared dialog only when this activity created it, so a dialog owned by another
     * activity stays open. Clearing the static field drops its reference to this activity.
     */
    @Override
    public void onDestroy() {
        // The dialog's context wraps the activity it was created with, so getBaseContext()
        // returning this identifies dialogs built here.
        if (Dialogs.currentDialog != null
                && ((android.content.ContextWrapper) Dialogs.currentDialog.getContext()).getBaseContext() == this) {
            Dialogs.currentDialog.dismiss();
            Dialogs.currentDialog = null;
        }
        // Dialog cleanup runs before the superclass tears the activity down.
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // For the one key code checked here, on its key-down action, the activity finishes and
        // returns true so the default handling does not also run; every other key goes to the
        // superclass.
        if (keyEvent.getAction() == 0 && i == 4) {
            finish();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }
}
