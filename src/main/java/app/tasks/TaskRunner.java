/*
 * Runs one of several small deferred jobs against a target object with one int argument, as a
 * Runnable that can be posted for later. Kinds 0 to 4 pass the argument to a task item, set a side
 * sheet's state, report an audio session id, update a download progress notification, or reload a
 * filter list; any other kind copies a set of assets. Each kind casts target to the type it
 * expects, so kind and target must be built to match or the cast throws ClassCastException.
 */
package app.tasks;

import android.view.View;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import app.compat.WrapperDelegate;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.ArrayList;

import model.DownloadEntry;
import model.FilterItem;

import app.utils.MediaHelpers;

import telmedor.pro.activity.DownloadService;
import telmedor.pro.activity.FilterActivity;

import assets.AssetCopier;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final int argument;

    /**
     * Parameters come as target, argument, kind, which is not the field order; swapping argument
     * and kind still compiles because both are int.
     */
    public TaskRunner(Object target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Starting filter type for kind 4; it is kept only when the selected filter has the third
        // name and id "03".
        int level = 3;
        // kind selects which task runs against target
        switch (kind) {
            case 0:
                ((TaskItem) this.target).handle(this.argument);
                return;
            case 1:
                {
                    SideSheetBehavior behavior = (SideSheetBehavior) this.target;
                    int position = this.argument;
                    // Does nothing when get() returns null, so a posted update that arrives after
                    // the view is gone is dropped.
                    // viewRef and startSettling are private: setState settles the sheet's view after
                    // layout, and only records the state when the view is gone.
                    behavior.setState(position);
                    return;
                }
            case 2:
                ((AudioRendererEventListener.EventDispatcher) this.target).audioSessionIdChanged(
                        this.argument);
                return;
            case 3:
                {
                    WrapperDelegate wrapper = (WrapperDelegate) this.target;
                    int progress = this.argument;
                    // Any exception while updating is caught and dropped, so this progress value
                    // is simply not shown.
                    try {
                        ArrayList items = DownloadService.items;
                        // The check and the update run while holding the shared items list's
                        // monitor. Nothing is posted when the list is empty or the service's
                        // stopped flag is TRUE; a null flag counts as not stopped.
                        synchronized (items) {
                            // Progress 42, for example, sets the bar to 42 of 100 and the text to
                            // "42%", then re-posts the notification so the change appears.
                            if (!items.isEmpty() && !Boolean.TRUE.equals(((DownloadService) wrapper.delegate).stopped)) {
                                ((DownloadEntry) items.get(0)).getClass();
                                ((DownloadService) wrapper.delegate).notificationLayout.setProgressBar(2131428774, 100, progress, false);
                                ((DownloadService) wrapper.delegate).notificationLayout.setTextViewText(2131428649, progress + "%");
                                DownloadService service = (DownloadService) wrapper.delegate;
                                service.notificationManager.notify(1002, service.notificationBuilder.build());
                            }
                        }
                    } catch (Exception e) {
                    }
                    return;
                }
            case 4:
                {
                    FilterActivity activity = (FilterActivity) this.target;
                    int position = this.argument;
                    if (!activity.results.isEmpty()) {
                        activity.results.clear();
                    }
                    // The selected filter maps to a type: the first string resource name with id
                    // "01" gives 1, the second with "02" gives 2, and the third with "03" keeps 3.
                    // Anything else gives 0; for example, id "03" with another name gives 0.
                    // position must index into filters.
                    if (((FilterItem) activity.filters.get(position)).name.equals(activity.getString(2132017641))
                            && ((FilterItem) activity.filters.get(position)).id.equals("01")) {
                        level = 1;
                    } else if (((FilterItem) activity.filters.get(position)).name.equals(activity.getString(2132018158))
                            && ((FilterItem) activity.filters.get(position)).id.equals("02")) {
                        level = 2;
                    } else if (!((FilterItem) activity.filters.get(position)).name.equals(activity.getString(2132018159))
                            || !((FilterItem) activity.filters.get(position)).id.equals("03")) {
                        level = 0;
                    }
                    activity.filterType = level;
                    // The loading, last-page and adapter flags are cleared and page is set to 1
                    // before loadPage runs.
                    Boolean disabled = Boolean.FALSE;
                    activity.isLoading = disabled;
                    activity.isLastPage = disabled;
                    activity.adapterCreated = disabled;
                    activity.page = 1;
                    activity.loadPage();
                    return;
                }
            default:
                {
                    // Reached for every kind other than 0 to 4, negative values included.
                    AssetCopier copier = (AssetCopier) this.target;
                    int argument = this.argument;
                    copier.getClass();
                    // A failed copy is caught and skips the copies after it; for example, if
                    // bg_dark fails, bg_blue and both icons are not copied.
                    try {
                        // Argument 2 copies bg_ui_glossy, 3 copies bg_dark_panther, and any other
                        // value copies bg_dark then bg_blue; the two icon copies follow in every
                        // case.
                        if (argument != 2) {
                            if (argument != 3) {
                                copier.copyAsset("bg_dark");
                                copier.copyAsset("bg_blue");
                            } else {
                                copier.copyAsset("bg_dark_panther");
                            }
                        } else {
                            copier.copyAsset("bg_ui_glossy");
                        }
                        copier.copyAsset("ic_launcher");
                        copier.copyAsset("ic_notification");
                    } catch (Exception e) {
                    }
                    return;
                }
        }
    }
}
