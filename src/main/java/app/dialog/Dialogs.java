/*
 * Builds and shows the app's modal dialogs through static methods, each keeping its dialog in the
 * shared static field currentDialog. Whenever a show method builds a dialog, it follows the same
 * steps: it drops the old reference and creates a Dialog. It requests no title before setting the
 * content layout, then looks up views and attaches click listeners tagged with small integers. It
 * sets the window animation, calls show(), and finally sizes the window to full width and content
 * height. Several prompts have a television layout and a phone layout, chosen by
 * NetworkUtils.isTelevision, and the television branch moves focus to the cancel view after
 * showing. Button actions run in separate listener classes that receive the callbacks passed in
 * here, and dismissDialog closes whatever currentDialog holds at the time.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.Q_2;

import actions.ActivityClickListener;
import app.listeners.ActionCallback;
import app.prefs.AppHelper;
import app.adapter.GenericListAdapter;

import base.BaseActivity;
import app.network.NetworkUtils;
import views.AccessibilityUtils;
import app.config.AppConfig;

import java.util.ArrayList;

public abstract class Dialogs {

    /**
     * Shared slot for the most recently built dialog; every show method overwrites it and
     * dismissDialog reads it.
     */
    public static Dialog currentDialog;
    /**
     * Order flag that showOrderTypeDialog loads for the requested mode; it is reset to false on
     * each call before any stored value is read.
     */
    public static Boolean orderSelected = false;

    /**
     * Shows a text-entry dialog only when AppHelper holds a non-empty adult password; with an
     * empty one it skips the dialog and calls listener.onRetry() at once. The submit view's
     * listener receives the EditText, context, AppHelper, callback and mode, so the entered text
     * is handled on click rather than here.
     */
    public static void showTextInputDialog(
            final Context context,
            int mode,
            PlayerListener listener
    ) {

        // Only the reference is cleared; the earlier Dialog object is not dismissed by this step.
        if (currentDialog != null) {
            currentDialog = null;
        }

        AppHelper appHelper = new AppHelper(context, 15);

        if (appHelper.getAdultPassword().isEmpty()) {
            listener.onRetry();
        } else {
            // Built only in this branch, so with an empty password currentDialog stays null after
            // the reset above.
            currentDialog = new Dialog(context);
            // Feature 1 is Window.FEATURE_NO_TITLE; Android requires window features to be
            // requested before setContentView, so this call has to stay ahead of it.
            currentDialog.requestWindowFeature(1);
            currentDialog.setContentView(2131624095);

            AccessibilityUtils.setOnClick(currentDialog, 2131428185, new DialogClickListener(18));
            AccessibilityUtils.setOnClick(currentDialog, 2131429206, new DialogClickListener(19));
            // Looked up once and captured by the submit listener, which reads the field when the
            // submit view is clicked.
            final EditText password = (EditText) AccessibilityUtils.findView(currentDialog, 2131427912);

            AccessibilityUtils.setOnClick(currentDialog, 2131429415, new TextInputSubmitListener(
                        password,
                        context, appHelper, listener, mode
                )
            );

            Q_2.m(currentDialog, android.R.color.transparent);
            // The animation style is written into the window attributes before show() so that the
            // opening transition already uses it.
            currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;
            currentDialog.show();

            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, with height fitted
            // to the content.
            currentDialog.getWindow().setLayout(-1, -2);
        }
    }


    /**
     * Two-button prompt whose confirm view passes the EventTransformer to a DownloadManager
     * listener, tagged 0 on television and 1 on phone; a null context builds nothing.
     */
    public static void showPromptDialog(final Context context, final EventTransformer transformer) {

        if (context != null) {
            boolean isTV = NetworkUtils.isTelevision(context);
            if (currentDialog != null) {
                currentDialog = null;
            }
            currentDialog = new Dialog(context);
            currentDialog.requestWindowFeature(1);
            // The two layouts use different view ids for description, cancel and confirm, and the
            // television branch sets no title and wires no close view, so each branch does its own
            // lookups.
            if (isTV) {
                currentDialog.setContentView(2131624093);

                final ImageView imgLogo = (ImageView) AccessibilityUtils.findView(currentDialog, 2131428194);
                // Every lookup is null-checked, so a layout that lacks one of these views just
                // skips that step.
                if (imgLogo != null) {
                    imgLogo.setImageResource(2131231734);
                }
                final TextView txtDescr = (TextView) AccessibilityUtils.findView(currentDialog, 2131429251);
                if (txtDescr != null) {
                    txtDescr.setText(2132018310);
                }

                TextView btnCancel = (TextView) AccessibilityUtils.findView(currentDialog, 2131429258);
                if (btnCancel != null) {
                    btnCancel.setText(2132017303);
                    btnCancel.setOnClickListener(new DialogClickListener(20));
                }
                final TextView btnValidate = (TextView) AccessibilityUtils.findView(currentDialog, 2131429259);
                if (btnValidate != null) {
                    btnValidate.setText(2132017480);
                    btnValidate.setOnClickListener(new DownloadManager(transformer, 0));
                }
                Q_2.m((Dialog) currentDialog, android.R.color.transparent);
                currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;
                currentDialog.show();
                // Requested after show(), so on a television the cancel view, not confirm, starts
                // with focus.
                View cancel_focus = currentDialog.findViewById(2131429258);
                if (cancel_focus != null) {
                    cancel_focus.requestFocus();
                }
            } else {
                currentDialog.setContentView(2131624092);

                final ImageView imgLogo = (ImageView) AccessibilityUtils.findView(currentDialog, 2131428194);
                if (imgLogo != null) {
                    imgLogo.setImageResource(2131231734);
                }

                final TextView txtTitle = (TextView) AccessibilityUtils.findView(currentDialog, 2131429254);
                if (txtTitle != null) {
                    txtTitle.setText(2132017480);
                }

                final TextView txtDescr = (TextView) AccessibilityUtils.findView(currentDialog, 2131429252);
                if (txtDescr != null) {
                    txtDescr.setText(2132018310);
                }

                // The phone-only close view gets its own tag, 21, separate from the cancel text's
                // 22.
                AccessibilityUtils.setOnClick(currentDialog, 2131428193, new DialogClickListener(21));
                TextView btnCancel = (TextView) AccessibilityUtils.findView(currentDialog, 2131429253);
                if (btnCancel != null) {
                    btnCancel.setText(2132017303);
                    btnCancel.setOnClickListener(new DialogClickListener(22));
                }
                final TextView btnValidate = (TextView) AccessibilityUtils.findView(currentDialog, 2131429256);
                if (btnValidate != null) {
                    btnValidate.setText(2132017480);
                    btnValidate.setOnClickListener(new DownloadManager(transformer, 1));
                }
                Q_2.m(currentDialog, android.R.color.transparent);
                currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;
                currentDialog.show();
            }
            // Sizing shared by both branches: full width, content height.
            final Window window = currentDialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -2);
            }
        }
    }

    /**
     * Closes currentDialog only if it exists and is showing; otherwise it does nothing. The
     * reference itself is kept.
     */
    public static void dismissDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }


    /**
     * Error-style prompt that is built only for a non-null activity that is not finishing. The
     * message string is not set on any view here; it goes only to the ErrorClickListener on the
     * confirm view, tagged 0 on television and 1 on phone.
     */
    public static void showMessageDialog(
            final Activity activity, final String message,
            final ErrorListener listener
    ) {

        // Showing a dialog for a finishing activity can fail with a window token error, so that
        // case is skipped entirely.
        if (activity != null && !activity.isFinishing()) {
            boolean isTV = NetworkUtils.isTelevision(activity);
            if (currentDialog != null) {
                currentDialog = null;
            }
            currentDialog = new Dialog(activity);
            currentDialog.requestWindowFeature(1);
            if (isTV) {
                currentDialog.setContentView(2131624093);

                final ImageView imgLogo = (ImageView) AccessibilityUtils.findView(currentDialog, 2131428194);
                if (imgLogo != null) {
                    imgLogo.setImageResource(2131231676);
                }
                final TextView txtDescr = (TextView) AccessibilityUtils.findView(currentDialog, 2131429251);
                if (txtDescr != null) {
                    txtDescr.setText(2132018313);
                }

                TextView btnCancel = (TextView) AccessibilityUtils.findView(currentDialog, 2131429258);
                if (btnCancel != null) {
                    btnCancel.setText(2132018025);
                    btnCancel.setOnClickListener(new DialogClickListener(15));
                }
                final TextView btnValidate = (TextView) AccessibilityUtils.findView(currentDialog, 2131429259);
                if (btnValidate != null) {
                    btnValidate.setText(2132018446);
                    btnValidate.setOnClickListener(new ErrorClickListener(listener, message, 0));
                }
                Q_2.m((Dialog) currentDialog, android.R.color.transparent);
                currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;
                currentDialog.show();
                View cancel_focus = currentDialog.findViewById(2131429258);
                if (cancel_focus != null) {
                    cancel_focus.requestFocus();
                }
            } else {
                currentDialog.setContentView(2131624092);

                final ImageView imgLogo = (ImageView) AccessibilityUtils.findView(currentDialog, 2131428194);
                if (imgLogo != null) {
                    imgLogo.setImageResource(2131231676);
                }

                final TextView txtTitle = (TextView) AccessibilityUtils.findView(currentDialog, 2131429254);
                if (txtTitle != null) {
                    txtTitle.setText(2132018172);
                }

                final TextView txtDescr = (TextView) AccessibilityUtils.findView(currentDialog, 2131429252);
                if (txtDescr != null) {
                    txtDescr.setText(2132018313);
                }

                AccessibilityUtils.setOnClick(currentDialog, 2131428193, new DialogClickListener(16));
                TextView btnCancel = (TextView) AccessibilityUtils.findView(currentDialog, 2131429253);
                if (btnCancel != null) {
                    btnCancel.setText(2132018025);
                    btnCancel.setOnClickListener(new DialogClickListener(17));
                }
                final TextView btnValidate = (TextView) AccessibilityUtils.findView(currentDialog, 2131429256);
                if (btnValidate != null) {
                    btnValidate.setText(2132018446);
                    btnValidate.setOnClickListener(new ErrorClickListener(listener, message, 1));
                }
                Q_2.m((Dialog) currentDialog, android.R.color.transparent);
                currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;
                currentDialog.show();
            }
            final Window window = currentDialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -2);
            }
        }
    }

    /**
     * Two-button dialog whose confirm view goes to an ActivityClickListener with the activity,
     * tagged 1 on television and 2 on phone. The television branch only wires the two buttons and
     * keeps the layout's own logo and texts, while the phone branch fills in logo, title and
     * description.
     */
    public static void showSimpleDialog(final Activity activity) {

        if (activity != null && !activity.isFinishing()) {
            if (currentDialog != null) {
                currentDialog = null;
            }
            boolean isTV = NetworkUtils.isTelevision(activity);
            currentDialog = new Dialog(activity);
            currentDialog.requestWindowFeature(1);
            if (isTV) {
                currentDialog.setContentView(2131624093);
                AccessibilityUtils.setOnClick(currentDialog, 2131429258, new DialogClickListener(0));

                AccessibilityUtils.setOnClick(currentDialog, 2131429259, new ActivityClickListener(activity, 1));
                Q_2.m((Dialog) currentDialog, android.R.color.transparent);
                currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;
                currentDialog.show();
                View cancel_focus = currentDialog.findViewById(2131429258);
                if (cancel_focus != null) {
                    cancel_focus.requestFocus();
                }
            } else {

                currentDialog.setContentView(2131624092);

                final ImageView imgLogo = (ImageView) AccessibilityUtils.findView(currentDialog, 2131428194);
                if (imgLogo != null) {
                    imgLogo.setImageResource(2131231393);
                }
                final TextView txtTitle = (TextView) AccessibilityUtils.findView(currentDialog, 2131429254);
                if (txtTitle != null) {
                    txtTitle.setText(2132017569);
                }
                final TextView txtDescr = (TextView) AccessibilityUtils.findView(currentDialog, 2131429252);
                if (txtDescr != null) {
                    txtDescr.setText(2132018311);
                }
                AccessibilityUtils.setOnClick(currentDialog, 2131428193, new DialogClickListener(7));
                AccessibilityUtils.setOnClick(currentDialog, 2131429253, new DialogClickListener(14));
                // Same ActivityClickListener class as the television branch, but with tag 2
                // instead of 1.
                AccessibilityUtils.setOnClick(currentDialog, 2131429256, new ActivityClickListener(activity, 2));
                Q_2.m((Dialog) currentDialog, android.R.color.transparent);
                currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;
                currentDialog.show();
            }
            final Window window = currentDialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -2);
            }
        }
    }

    /**
     * Shows an order choice for a content mode. Modes 1, 2 and 3 read the stored flags live_order,
     * movie_order and series_order; any other mode keeps orderSelected false. The two action views
     * get DownloadTask listeners, tagged 0 and 1, that carry the mode, the ActionCallback and the
     * caller's OrderCallback.
     */
    public static void showOrderTypeDialog(
            final Context context,
            final int mode,
            final OrderCallback callback
    ) {
        ActionCallback actionCallback;
        RadioGroup rgOrderType;

        if (context == null) {
            return;
        }

        if (currentDialog != null) {

            currentDialog = null;
        }
        // Created before the dialog so the stored flag can be read, and the same instance goes
        // into both DownloadTask listeners.
        actionCallback = new ActionCallback(context, 23);
        currentDialog = new Dialog(context);
        currentDialog.requestWindowFeature(1);
        currentDialog.setContentView(2131624097);

        AccessibilityUtils.setOnClick(currentDialog, 2131428186, new DialogClickListener(11));

        // Reset first so that a mode outside 1 to 3 does not inherit the flag from an earlier
        // call.
        orderSelected = false;
        if (mode == 1) {
            orderSelected = actionCallback.getBoolean("live_order");
        } else if (mode == 2) {
            orderSelected = actionCallback.getBoolean("movie_order");
        } else if (mode == 3) {
            orderSelected = actionCallback.getBoolean("series_order");
        }

        rgOrderType = (RadioGroup) AccessibilityUtils.findView(currentDialog, 2131428817);
        if (rgOrderType != null) {
            // Boolean.TRUE.equals also treats a null orderSelected as false. Example: mode 3 with
            // series_order true checks 2131428798; with it false, or with mode 0, 2131428799 is
            // checked.
            if (Boolean.TRUE.equals(orderSelected)) {
                rgOrderType.check(2131428798);
            } else {
                rgOrderType.check(2131428799);
            }
        }

        // Both radio ids also get click listeners, tags 12 and 13, on top of the initial check
        // made above.
        AccessibilityUtils.setOnClick(currentDialog, 2131428798, new DialogClickListener(12));
        AccessibilityUtils.setOnClick(currentDialog, 2131428799, new DialogClickListener(13));
        AccessibilityUtils.setOnClick(currentDialog, 2131427518, new DownloadTask(mode, actionCallback, callback, 0));
        AccessibilityUtils.setOnClick(currentDialog, 2131427589, new DownloadTask(mode, actionCallback, callback, 1));
        Q_2.m((Dialog) currentDialog, android.R.color.transparent);
        currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;
        currentDialog.show();

        currentDialog.getWindow().setLayout(-1, -2);
    }

    /**
     * Prompt whose confirm view passes the DeviceSignInListener to DeviceSignInClickListener, tag
     * 0 on television and 1 on phone. The activity is used without a null or finishing check, so
     * the caller must pass a live one.
     */
    public static void showAlertDialog(
            final BaseActivity activity,
            final DeviceSignInListener listener
    ) {
        boolean isTV;
        if (currentDialog != null) {
            currentDialog = null;
        }
        isTV = NetworkUtils.isTelevision(activity);
        currentDialog = new Dialog(activity);
        currentDialog.requestWindowFeature(1);
        if (isTV) {
            currentDialog.setContentView(2131624093);

            final ImageView imgLogo = (ImageView) AccessibilityUtils.findView(currentDialog, 2131428194);
            if (imgLogo != null) {
                imgLogo.setImageResource(2131231400);
            }
            final TextView txtDescr = (TextView) AccessibilityUtils.findView(currentDialog, 2131429251);
            if (txtDescr != null) {
                txtDescr.setText(2132018427);
            }

            final TextView okTv = (TextView) AccessibilityUtils.findView((Dialog) currentDialog, 2131429259);
            if (okTv != null) {
                okTv.setText(2132018446);
                okTv.setOnClickListener(new DeviceSignInClickListener(listener, 0));
            }
            TextView cancelTv = (TextView) AccessibilityUtils.findView(currentDialog, 2131429258);
            if (cancelTv != null) {
                cancelTv.setText(2132018025);
                cancelTv.setOnClickListener(new DialogClickListener(8));
            }
            Q_2.m((Dialog) currentDialog, android.R.color.transparent);
            currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;
            currentDialog.show();
            final View cancelFocus = currentDialog.findViewById(2131429258);
            if (cancelFocus != null) {
                cancelFocus.requestFocus();
            }
        } else {
            currentDialog.setContentView(2131624092);

            final ImageView imgLogo = (ImageView) AccessibilityUtils.findView(currentDialog, 2131428194);
            if (imgLogo != null) {
                imgLogo.setImageResource(2131231400);
            }

            final TextView txtTitle = (TextView) AccessibilityUtils.findView(currentDialog, 2131429254);
            if (txtTitle != null) {
                txtTitle.setText(2132017763);
            }

            final TextView txtDescr = (TextView) AccessibilityUtils.findView(currentDialog, 2131429252);
            if (txtDescr != null) {
                txtDescr.setText(2132018427);
            }

            AccessibilityUtils.setOnClick(currentDialog, 2131428193, new DialogClickListener(9));
            TextView cancelTxt = (TextView) AccessibilityUtils.findView(currentDialog, 2131429253);
            if (cancelTxt != null) {
                cancelTxt.setText(2132018025);
                cancelTxt.setOnClickListener(new DialogClickListener(10));
            }
            final TextView okTv = (TextView) AccessibilityUtils.findView(currentDialog, 2131429256);
            if (okTv != null) {
                okTv.setText(2132018446);
                okTv.setOnClickListener(new DeviceSignInClickListener(listener, 1));
            }
            Q_2.m((Dialog) currentDialog, android.R.color.transparent);
            currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;
            currentDialog.show();
        }
        final Window window = currentDialog.getWindow();
        if (window != null) {
            window.setLayout(-1, -2);
        }
    }

    /**
     * Confirmation prompt, built only for a live activity; its confirm view carries the
     * ConfirmCallback in a ConfirmClickListener, tag 0 on television and 1 on phone, and cancel
     * gets DialogClickListener 4 or 6.
     */
    public static void showChoiceDialog(
            final Activity activity,
            final ConfirmCallback callback
    ) {
        if (activity != null && !activity.isFinishing()) {
            boolean isTV = NetworkUtils.isTelevision(activity);


            if (currentDialog != null) {
                currentDialog = null;
            }
            currentDialog = new Dialog(activity);
            currentDialog.requestWindowFeature(1);
            if (isTV) {
                currentDialog.setContentView(2131624093);

                final ImageView imgLogo = (ImageView) AccessibilityUtils.findView(currentDialog, 2131428194);
                if (imgLogo != null) {
                    imgLogo.setImageResource(2131231393);
                }
                final TextView txtDescr = (TextView) AccessibilityUtils.findView(currentDialog, 2131429251);
                if (txtDescr != null) {
                    txtDescr.setText(2132018312);
                }

                final TextView btnValidate = (TextView) AccessibilityUtils.findView(currentDialog, 2131429259);
                if (btnValidate != null) {
                    btnValidate.setText(2132018446);
                    btnValidate.setOnClickListener(new ConfirmClickListener(callback, 0));
                }
                TextView btnCancel = (TextView) AccessibilityUtils.findView(currentDialog, 2131429258);
                if (btnCancel != null) {
                    btnCancel.setText(2132018025);
                    btnCancel.setOnClickListener(new DialogClickListener(4));
                }
                Q_2.m((Dialog) currentDialog, android.R.color.transparent);
                currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;
                currentDialog.show();
                View cancel_focus = currentDialog.findViewById(2131429258);
                if (cancel_focus != null) {
                    cancel_focus.requestFocus();
                }
            } else {
                currentDialog.setContentView(2131624092);

                final ImageView imgLogo = (ImageView) AccessibilityUtils.findView(currentDialog, 2131428194);
                if (imgLogo != null) {
                    imgLogo.setImageResource(2131231393);
                }

                final TextView txtTitle = (TextView) AccessibilityUtils.findView(currentDialog, 2131429254);
                if (txtTitle != null) {
                    txtTitle.setText(2132017793);
                }

                final TextView txtDescr = (TextView) AccessibilityUtils.findView(currentDialog, 2131429252);
                if (txtDescr != null) {
                    txtDescr.setText(2132018312);
                }

                AccessibilityUtils.setOnClick(currentDialog, 2131428193, new DialogClickListener(5));
                TextView btnCancel = (TextView) AccessibilityUtils.findView(currentDialog, 2131429253);
                if (btnCancel != null) {
                    btnCancel.setText(2132018025);
                    btnCancel.setOnClickListener(new DialogClickListener(6));
                }
                final TextView btnValidate = (TextView) AccessibilityUtils.findView(currentDialog, 2131429256);
                if (btnValidate != null) {
                    btnValidate.setText(2132018446);
                    btnValidate.setOnClickListener(new ConfirmClickListener(callback, 1));
                }
                Q_2.m((Dialog) currentDialog, android.R.color.transparent);
                currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;
                currentDialog.show();
            }
            final Window window = currentDialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -2);
            }
        }
    }


    /**
     * Update dialog. It is built only when AppConfig.updateRedirectUrl is non-empty and
     * AppConfig.newVersion is set. Otherwise currentDialog ends up null and nothing is shown.
     */
    public static void showLoadingDialog(final Activity activity) {

        if (activity != null && !activity.isFinishing()) {
            if (currentDialog != null) {
                currentDialog = null;
            }
            if (!AppConfig.updateRedirectUrl.isEmpty() && AppConfig.newVersion != 0
            ) {
                currentDialog = new Dialog(activity);
                currentDialog.requestWindowFeature(1);
                currentDialog.setContentView(2131624100);
                // A view under this id would not have the expected type, so the layout holds none
                if (AccessibilityUtils.findView(currentDialog, 2131428151) != null) {
                    throw new ClassCastException();
                }
                final ProgressBar progressBar = (ProgressBar) AccessibilityUtils.findView(currentDialog, 2131428710);
                // Confirm view uses ActivityClickListener with tag 0, the same class that
                // showSimpleDialog uses with tags 1 and 2.
                AccessibilityUtils.setOnClick(currentDialog, 2131429488, new ActivityClickListener(activity, 0));
                AccessibilityUtils.setOnClick(currentDialog, 2131428161, new DialogClickListener(1));
                // On a television the view wired to DialogClickListener 1 takes focus; here the
                // request comes before show(), unlike the other methods.
                if (NetworkUtils.isTelevision(activity)) {
                    final View laterFocus = currentDialog.findViewById(2131428161);
                    if (laterFocus != null) {
                        laterFocus.requestFocus();
                    }
                }
                Q_2.m(
                        (Dialog) currentDialog,
                        android.R.color.transparent
                );
                currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;
                currentDialog.show();
                Window window = currentDialog.getWindow();
                if (window != null) {
                    window.setLayout(-1, -2);
                }
            }

        }
    }

    /**
     * Shows a titled two-column grid of the groups through a GenericListAdapter built with the
     * same mode. A null context builds nothing. A missing RecyclerView still shows the dialog and
     * its buttons, only without the list.
     */
    public static void showGridDialog(
            final Context context,
            final ArrayList groups,
            final int mode,
            final String title,
            final app.dialogs.OptionCallback listener
    ) {

        if (context != null) {
            if (currentDialog != null) {
                currentDialog = null;
            }
            currentDialog = new Dialog(context);
            currentDialog.requestWindowFeature(1);
            currentDialog.setContentView(2131624101);

            final TextView txtTitle = (TextView) AccessibilityUtils.findView(currentDialog, 2131429331);
            if (txtTitle != null) {
                // The title is the caller's string rather than a resource id, so a null or empty
                // value leaves the title blank.
                txtTitle.setText(title);
            }
            final RecyclerView rv = (RecyclerView) AccessibilityUtils.findView(currentDialog, 2131428896);
            // The constructor already sets 2 columns; setSpanCount(2) assigns the same value
            // again.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            gridLayoutManager.setSpanCount(2);

            if (rv != null) {
                rv.setLayoutManager(gridLayoutManager);
                rv.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                // The adapter gets the raw groups list and mode, and the click listener below gets
                // the same list and mode, so both work from the same items.
                GenericListAdapter adapter = new GenericListAdapter(context, mode, groups);
                rv.setAdapter(adapter);

            }
            // The listener needs the context, groups and mode to resolve a choice before handing
            // it to the OptionCallback.
            AccessibilityUtils.setOnClick(currentDialog, 2131429386, new GridItemClickListener(context, groups, mode, listener));
            // Two further views close or cancel through DialogClickListener tags 2 and 3.
            AccessibilityUtils.setOnClick(currentDialog, 2131428184, new DialogClickListener(2));
            AccessibilityUtils.setOnClick(currentDialog, 2131429205, new DialogClickListener(3));

            Q_2.m(currentDialog, android.R.color.transparent);

            currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;

            currentDialog.show();

            final Window window = currentDialog.getWindow();

            if (window != null) {
                window.setLayout(-1, -2);
            }
        }

    }


    /**
     * The grid dialog for a listener that takes the chosen value as a setting change.
     */
    public static void showOptionsDialog(
            final Context context,
            final ArrayList groups,
            final int mode,
            final String title,
            final ValueChangeListener listener
    ) {
        // The anonymous OptionCallback forwards the chosen number unchanged: onLimitChosen(30)
        // becomes listener.onValueChanged(30).
        showGridDialog(context, groups, mode, title, new app.dialogs.OptionCallback() {
            @Override
            public void onLimitChosen(int value) {
                listener.onValueChanged(value);
            }
        });
    }


    /**
     * Exit prompt with five action views, each an ExitClickListener on the same ExitListener
     * tagged 0 to 4, plus a key listener. The activity must be non-null, since isFinishing() is
     * called on it directly.
     */
    public static void showExitDialog(
            final Activity activity,
            final ExitListener listener
    ) {

        if (!activity.isFinishing()) {

            if (currentDialog != null) {
                currentDialog = null;
            }

            currentDialog = new Dialog(activity);
            currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            currentDialog.setContentView(2131624102);
            // Not cancelable, so back and touches outside do not dismiss it; key events still
            // reach the BackKeyListener set below.
            currentDialog.setCancelable(false);

            AccessibilityUtils.setOnClick(currentDialog, 2131428271, new ExitClickListener(listener, 0));

            AccessibilityUtils.setOnClick(currentDialog, 2131428273, new ExitClickListener(listener, 1));

            AccessibilityUtils.setOnClick(currentDialog, 2131428272, new ExitClickListener(listener, 2));

            AccessibilityUtils.setOnClick(currentDialog, 2131428270, new ExitClickListener(listener, 3));

            AccessibilityUtils.setOnClick(currentDialog, 2131428269, new ExitClickListener(listener, 4));

            currentDialog.setOnKeyListener(new BackKeyListener(listener));

            Q_2.m(currentDialog, android.R.color.transparent);

            currentDialog.getWindow().getAttributes().windowAnimations = 2132084113;

            currentDialog.show();

            Window window = currentDialog.getWindow();
            if (window != null) {
                com.bumptech.glide.c_2.q(window);

                // Full width and content height, as in the other methods.
                window.setLayout(-1, -2);
            }
        }
    }

}
