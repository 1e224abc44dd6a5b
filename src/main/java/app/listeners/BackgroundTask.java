/*
 * Runnable whose behaviour is chosen by mode, reading its inputs from five Object fields that each
 * branch casts differently. Mode 0 runs a one-second autoplay countdown on the player activity's
 * UI handler, then plays a random list item or closes the activity. Mode 1 moves work into the
 * foreground and completes a SettableFuture with the outcome. Any other mode shuts down a channel
 * transport: it cancels sibling requests and two futures, then publishes a queued event once the
 * shared transport set is empty.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Future;

import app.callbacks.ActivityCallbacks;
import app.channel.ChannelTransport;
import app.channel.PendingRequest;
import app.events.ChannelEvent;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.utils.futures.SettableFuture;
import app.model.MovieItem;
import app.preload.DataPreloader;
import processing.WorkProcessor;
import androidx.work.impl.model.WorkSpecKt;
import app.utils.MediaHelpers;
import app.workers.ForegroundUpdater;
import androidx.work.impl.model.WorkSpec;

import telmedor.pro.activity.ExoPlayerActivity;

/**
 * Background task for various operations
 */
public final class BackgroundTask implements Runnable {
    public final int mode;
    /**
     * The fields play a different role in each mode. target is the ExoPlayerActivity,
     * ForegroundUpdater or ChannelTransport. state is the int[1] countdown, the SettableFuture or
     * the request collection. extra is the TextView, the work UUID or the request to keep. view is
     * the overlay View, the ForegroundInfo or the first Future. list is the MovieItem list, the
     * Context or the second Future.
     */
    public final Object target;
    public final Object state;
    public final Object extra;
    public final Object view;
    public final Object list;

    public BackgroundTask(Object target, Object state, Object extra, Object view, Object list, int mode) {
        this.mode = mode;
        this.target = target;
        this.state = state;
        this.extra = extra;
        this.view = view;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                View view = (View) this.view;
                final ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.target;
                // The one-element array carries the count across reposts of this same Runnable.
                // Starting at 3, the text shows 3, 2 and 1 about a second apart, and the fourth
                // pass, at 0, falls through to pick an item.
                int[] secondsLeft = (int[]) this.state;
                if (secondsLeft[0] > 0) {
                    TextView textView = (TextView) this.extra;
                    // Without a TextView the countdown is skipped and an item is chosen at once,
                    // even if seconds remain.
                    if (textView != null) {
                        textView.setText("Reprodução automática em " + secondsLeft[0] + " segundos");
                        secondsLeft[0] = secondsLeft[0] - 1;
                        exoPlayerActivity.uiHandler.postDelayed(this, 1000);
                        return;
                    }
                }
                try {
                    // The countdown overlay is detached before playback switches; a null view or
                    // one without a parent is left alone.
                    if (view != null && view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    List list = (ArrayList) this.list;
                    final CookieManager cookieManager = ExoPlayerActivity.cookieManager;
                    try {
                        if (!list.isEmpty()) {
                            // nextInt(size) gives an index in [0, size), so 4 items yield 0 to 3.
                            // An empty list, or any failure while picking or starting the item,
                            // ends in finish().
                            exoPlayerActivity.toggleItemClick((MovieItem) list.get(new Random().nextInt(list.size())));
                        } else {
                            exoPlayerActivity.finish();
                        }
                    } catch (Exception e) {
                        exoPlayerActivity.finish();
                    }
                } catch (Exception e) {
                    exoPlayerActivity.finish();
                    return;
                }
                return;
            case 1:
                try {
                    // A cancelled future skips the foreground start but still reaches set(null)
                    // below.
                    if (!((SettableFuture) this.state).isCancelled()) {
                        String workId = ((UUID) this.extra).toString();
                        WorkSpec workRecord = ((ForegroundUpdater) this.target).workRecordDao.getWorkSpec(workId);
                        // A missing work record, or a state that the o_2.d check accepts, throws
                        // here. The catch below hands that exception to the future instead of the
                        // executing thread.
                        if (workRecord == null || androidx.datastore.preferences.protobuf.o_2.d(workRecord.state)) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        ((WorkProcessor) ((ForegroundUpdater) this.target).foregroundProcessor).startForeground(workId, (androidx.work.ForegroundInfo) this.view);
                        // The intent carries the stored record's generational id plus the
                        // ForegroundInfo; the Context held in list both builds and starts it.
                        Intent intent = SystemForegroundDispatcher.createStartForegroundIntent((Context) this.list, WorkSpecKt.generationalId(workRecord), (androidx.work.ForegroundInfo) this.view);
                        ((Context) this.list).startService(intent);
                    }
                    ((SettableFuture) this.state).set(null);
                    return;
                } catch (Throwable error) {
                    ((SettableFuture) this.state).setException(error);
                    return;
                }
            default:
                ChannelEvent pendingEvent = null;
                for (PendingRequest request : (Collection<PendingRequest>) this.state) {
                    // This is a reference comparison: only the exact request in extra survives,
                    // and every other pending call is cancelled with SHUTDOWN.
                    if (request != (PendingRequest) this.extra) {
                        request.call.cancel(ChannelTransport.SHUTDOWN);
                    }
                }
                Future future = (Future) this.view;
                if (future != null) {
                    // cancel(false) does not interrupt a run already in progress; either future
                    // may be null.
                    future.cancel(false);
                }
                Future future2 = (Future) this.list;
                if (future2 != null) {
                    future2.cancel(false);
                }
                ChannelTransport transport = (ChannelTransport) this.target;
                DataPreloader dataPreloader = ((ActivityCallbacks) transport.owner.callbacks).dataPreloader;
                // Removal, the empty check and the swap to a fresh set happen together under the
                // lock on dataPreloader.executor.
                synchronized (dataPreloader.executor) {
                    ((HashSet) dataPreloader.state).remove(transport);
                    if (((HashSet) dataPreloader.state).isEmpty()) {
                        pendingEvent = (ChannelEvent) dataPreloader.queue;
                        dataPreloader.state = new HashSet();
                    }
                }
                // Publishing happens after the lock is released, and nothing is published while
                // other transports remain in the set.
                if (pendingEvent != null) {
                    ((ActivityCallbacks) dataPreloader.handler).events.publish(pendingEvent);
                    return;
                }
        }
    }
}
