/*
 * Defers one-shot actions behind a single Runnable: the constructor stores a kind code, a target
 * and a payload, and run casts both objects to the types that kind expects and makes the matching
 * call. A target or payload of the wrong type throws ClassCastException when run executes. Kinds
 * 24 and 23 chain: 24 checks a load result and posts a new kind-23 task on the activity's UI
 * thread to show recommendations. Any kind outside 0 to 28 takes the default branch, which
 * downloads an image and sets it as a notification's large icon.
 */
package app.tasks;

import push.IntentHandler;
import notifications.NotificationHelper;
import push.TokenSource;

import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import processing.WorkProcessor;
import processing.WorkRunner;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.w_2;
import com.google.firebase.messaging.FirebaseMessaging;

import collect.CollectionSource;

import app.listeners.ClickDispatcher;
import app.listeners.BackgroundTask;
import app.listeners.LoadTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;

import app.adapter.EpisodeAdapter;
import app.adapter.EpisodeHolder;

import app.utils.MediaHelpers;

import androidx.work.impl.model.WorkGenerationalId;
import app.work.ForegroundUpdater;

import executor.SerialExecutor;
import conditions.ConditionWatcher;
import youtube.listeners.YouTubePlayerListener;
import bridge.PlayerBridge;
import trackers.StateTracker;
import androidx.work.impl.utils.futures.SettableFuture;
import kotlin.jvm.internal.Intrinsics;
import logging.WorkerLog;
import app.model.MovieItem;
import store.MessagingStore;
import campaigns.ExperimentPayload;
import headless.ExperimentRecorder;
import experiments.ExperimentException;
import experiments.ExperimentInfo;
import json.JsonArrayFactory;

import images.ImageLoader;
import images.ImageRequestBuilder;

import youtube.player.PlayerWebView;

import telmedor.pro.R;
import telmedor.pro.activity.ExoPlayerActivity;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, on a target with a payload.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run; values outside 0 to 28 fall to the default branch.
     */
    public final int kind;

	/**
	 * Object the action runs on; for kind 22 it is a list of watchers, and for kind 5 it is the
	 * activity whose back-invoked dispatcher is read.
	 */
	public final Object target;

	/**
	 * Argument of the action, such as an event, a future or a URL string; for kind 5 it is the
	 * back dispatcher that receives the activity's dispatcher.
	 */
	public final Object payload;

    /**
     * The argument order differs from the field order: target, payload, then kind.
     */
    public DispatchTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
	/**
	 * Runs the action for kind once on the calling thread; only kind 24 moves work to another
	 * thread, through runOnUiThread.
	 */
	@Override
    public final void run() {
        int flag;

        switch (kind){
		case 0:
            ((ResourceUtils) target).onTypefaceRetrieved((Typeface) payload);
            break;
        case 1: {
            ExperimentRecorder recorder = (ExperimentRecorder) target;
            ExperimentPayload experiment = (ExperimentPayload) payload;

            recorder.getClass();
            try {
                experiment.toString();
                JsonArrayFactory.prepare();
                // Converts the payload's start time in milliseconds to a Date and marks the
                // experiment active; an ExperimentException is only logged and not rethrown, while
                // other exceptions still leave run.
                recorder.abtClient.setActive(new ExperimentInfo(experiment.getExperimentId(), experiment.getVariantId(),
                        experiment.getTriggerEvent(), new Date(experiment.getStartTimeMillis()),
                        experiment.getTriggerTimeout(), experiment.getTimeToLive()));
            } catch (ExperimentException e) {
                Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + e.getMessage());
            }
            break;
        }
        case 2:
            ((IntentHandler) target).handle((Intent) payload);
			break;
        case 3: {
            FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
            TaskCompletionSource completionSource = (TaskCompletionSource) payload;

            MessagingStore store = FirebaseMessaging.k;
            firebaseMessaging.getClass();
            try {
                // Any Exception from the messaging call fails the task instead of escaping run, so
                // listeners on the task get an outcome either way.
                completionSource.setResult(firebaseMessaging.a());
            } catch (Exception e) {
                completionSource.setException(e);
            }
            break;
        }
        case 4: {
            TokenSource tokenSource = (TokenSource) target;
            TaskCompletionSource completionSource = (TaskCompletionSource) payload;

			// Uses the same completion pattern with the token source; the break in both branches
			// keeps the case from falling into kind 5.
			try {
                completionSource.setResult(tokenSource.fetch());
                break;
            } catch (Exception e) {
                completionSource.setException(e);
                break;
            }
        }
        case 5:
            // The back dispatcher answers the activity's system back callbacks (API 33+).
            ((OnBackPressedDispatcher) payload).setOnBackInvokedDispatcher(((ComponentActivity) target).getOnBackInvokedDispatcher());
            break;
        case 6:
            // The player's pending-operation set and updateStateAndInformListeners are private, and
            // invalidateState is protected: the public state read is what remains of the refresh.
            ((SimpleBasePlayer) target).getPlaybackState();
			break;
        case 7:
            // The condition variable opens only after the audio manager lookup returns, which
            // releases any thread blocked on it at that point.
            AudioManagerCompat.getAudioManager((Context) target); ((ConditionVariable) payload).open();
			break;
        case 8:
            // Kinds 8-12: the listener's PlaybackSession is private, so target is that session.
            ((PlaybackSession) target).reportTrackChangeEvent((TrackChangeEvent) payload);
			break;
        case 9:
            ((PlaybackSession) target).reportNetworkEvent((NetworkEvent) payload);
			break;
        case 10:
            ((PlaybackSession) target).reportPlaybackErrorEvent((PlaybackErrorEvent) payload);
			break;
        case 11:
            ((PlaybackSession) target).reportPlaybackMetrics((PlaybackMetrics) payload);
			break;
        case 12:
            ((PlaybackSession) target).reportPlaybackStateEvent((PlaybackStateEvent) payload);
			break;
        case 13:
            ((AudioRendererEventListener.EventDispatcher) target).decoderReleased((String) payload);
			break;
        case 14:
            ((AudioSink.Listener) target).onAudioTrackReleased((AudioSink.AudioTrackConfig) payload);
			break;
        case 15:
            // The view's surface fields and VideoSurfaceListener list are private and nothing public
            // takes a SurfaceTexture: only the view's current surface can be read.
            ((SphericalGLSurfaceView) target).getVideoSurface();
			break;
        case 16:
        {
            // setImage, showImage and closeShutter are private: the same on the view's exo_image and
            // exo_shutter children, unless the player has a video track selected.
            PlayerView playerView = (PlayerView) target;
            ImageView imageView = playerView.findViewById(androidx.media3.ui.R.id.exo_image);
            if (imageView != null) {
                imageView.setImageDrawable(new BitmapDrawable(playerView.getResources(), (Bitmap) payload));
            }
            Player player = playerView.getPlayer();
            // The still image is shown and the shutter hidden unless a player exists, can report
            // tracks and has a video track selected; the drawable itself is set whenever the image
            // view exists.
            if (!(player != null && player.isCommandAvailable(Player.COMMAND_GET_TRACKS) && player.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_VIDEO))) {
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                View shutter = playerView.findViewById(androidx.media3.ui.R.id.exo_shutter);
                if (shutter != null) {
                    shutter.setVisibility(View.INVISIBLE);
                }
            }
			break;
        }
        case 17:
            ((WorkProcessor) target).onExecuted((WorkGenerationalId) payload, false);
			break;
        case 18: {
            WorkRunner receiver = (WorkRunner) target;
            Future future = (ListenableFuture) payload;
            // If the receiver's own future was cancelled, the payload future is cancelled with
            // interruption; otherwise nothing is done.
            if (receiver.future.isCancelled()) {
                future.cancel(true);
                return;
            }
            break;
        }
        case 19:
            ((w_2) target).h((CollectionSource) payload);
			break;
        case 20: {
            PlayerBridge playerBridge = (PlayerBridge) target;
            String event = (String) payload;

            PlayerWebView playerWebView = playerBridge.playerView;
            // Each registered listener gets the event string together with the player instance, in
            // the collection's iteration order.
            Iterator<YouTubePlayerListener> it = playerWebView.getListeners().iterator();

            while (it.hasNext()) {
                YouTubePlayerListener listener = it.next();
                listener.onEvent(playerWebView.getInstance(), event);
            }
            break;
        }
        case 21: {
            SerialExecutor serialExecutor = (SerialExecutor) target;
            Runnable runnable = (Runnable) payload;
			serialExecutor.getClass();

            // The finally block schedules the next queued task even when the runnable throws, so
            // the serial queue keeps moving; the exception still leaves run.
            try {
                runnable.run();
            } finally {
                serialExecutor.scheduleNext();
            }
            break;
        }
        case 22: {
            List watchers = (List) target;
            StateTracker tracker = (StateTracker) payload;

            for (ConditionWatcher watcher : (Iterable<ConditionWatcher>) watchers) {
                // Stores the tracker's state on each watcher before notifying its callback, so a
                // callback that reads currentValue sees the value it was given.
                Object value = watcher.currentValue = tracker.state;
                watcher.notifyCallback(watcher.callback, value);
            }
            break;
        }
        case 23: {
            ExoPlayerActivity activity = (ExoPlayerActivity) target;
            ArrayList arrayList = (ArrayList) payload;

            try {
                // A finishing or destroyed activity gets no overlay.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    flag = MediaHelpers.DEFAULT_FLAG;
                    return;
                }

                // The inflated overlay is added on top of the activity's content root.
                View view = activity.getLayoutInflater().inflate(2131624244, null);
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);

                ArrayList arrayList2 = new ArrayList();

                // Show at most four suggestions, picked at random when there are more
                if (arrayList.size() <= 4) {
                    arrayList2.addAll(arrayList);
                } else {
                    // Shuffles a copy so the caller's list keeps its order; six items give four
                    // random distinct ones, and three items fill three slots and leave the fourth
                    // empty.
                    ArrayList arrayList3 = new ArrayList(arrayList);
                    Collections.shuffle(arrayList3);
                    arrayList2.addAll(arrayList3.subList(0, 4));
                }

                // bindItem receives null for slots without a suggestion.
                activity.bindItem(view, R.id.recommendOne, R.id.sugImgOne, R.id.sugTitleOne,
                        arrayList2.size() > 0 ? (MovieItem) arrayList2.get(0) : null, view);
                activity.bindItem(view, R.id.recommendTwo, R.id.sugImgTwo, R.id.sugTitleTwo,
                        arrayList2.size() > 1 ? (MovieItem) arrayList2.get(1) : null, view);
                activity.bindItem(view, R.id.recommendThree, R.id.sugImgThree, R.id.sugTitleThree,
                        arrayList2.size() > 2 ? (MovieItem) arrayList2.get(2) : null, view);
                activity.bindItem(view, R.id.recommendFour, R.id.sugImgFour, R.id.sugTitleFour,
                        arrayList2.size() > 3 ? (MovieItem) arrayList2.get(3) : null, view);

                ((Button) view.findViewById(R.id.replayButton)).setOnClickListener(new ClickDispatcher(activity, view, 0));

                TextView textView = (TextView) view.findViewById(R.id.countdownTextView);
                if (textView != null) {
                    // Removes the pending countdown task and drops the old handler first, so a
                    // countdown posted earlier through these fields stops before the new one
                    // starts.
                    if (activity.uiHandler != null && activity.hideTask != null) {
                        flag = MediaHelpers.DEFAULT_FLAG;
                        activity.uiHandler.removeCallbacks(activity.hideTask);
                        activity.uiHandler = null;
                        activity.hideTask = null;
                    }

                    activity.uiHandler = new Handler(Looper.getMainLooper());
                    try {
						// If the countdown cannot be created or posted, the activity finishes.
						activity.hideTask = new BackgroundTask(activity, new int[]{10}, textView, view, arrayList2, 0);
                        activity.uiHandler.post(activity.hideTask);
                    } catch (Exception e) {
                        flag = MediaHelpers.DEFAULT_FLAG;
                        activity.finish();
                        return;
                    }
                } else {
                    flag = MediaHelpers.DEFAULT_FLAG;
                }

                final LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.recommendOne);
                if (linearLayout != null) {
                    // Focus starts on the first suggestion.
                    linearLayout.requestFocus();
                }

                flag = MediaHelpers.DEFAULT_FLAG;
                return;
            } catch (Exception e) {
                // Any exception while building the overlay finishes the activity instead of
                // leaving the overlay half built.
                flag = MediaHelpers.DEFAULT_FLAG;
                activity.finish();
                return;
            }
        }
        case 24: {
            LoadTask loadTask = (LoadTask) target;
            String result = (String) payload;

            ArrayList<MovieItem> trendingList = (ArrayList<MovieItem>) loadTask.extraData;
            ExoPlayerActivity activity = (ExoPlayerActivity) loadTask.target;

            // The load result is ignored once the activity is finishing or destroyed.
            if (activity.isFinishing() || activity.isDestroyed()) {
                flag = MediaHelpers.DEFAULT_FLAG;
                return;
            }

            trendingList.size();
            flag = MediaHelpers.DEFAULT_FLAG;

            // Recommendations are shown only for a result string equal to "1" with a non-empty
            // list, posted to the UI thread as a kind-23 task; any other result, or an empty list,
            // finishes the activity.
            if (result.equals("1") && !trendingList.isEmpty()) {
                try {
                    trendingList.size();
                    activity.runOnUiThread(new DispatchTask(activity, trendingList, 23));
                    break;
                } catch (Exception e) {
                    flag = MediaHelpers.DEFAULT_FLAG;
                    activity.finish();
                    return;
                }
            } else {
                activity.finish();
                return;
            }
        }
        case 25: {
            EpisodeAdapter episodeAdapter = (EpisodeAdapter) target;
            EpisodeHolder holder = (EpisodeHolder) payload;

            String str = episodeAdapter.seriesId;

            // A null or empty seriesId skips the loader and shows the fallback drawable directly;
            // otherwise the same drawable serves as placeholder and error image for a 450x300
            // center-cropped load.
            if (str != null && !str.isEmpty()) {
                ImageRequestBuilder request = ImageLoader.get().load(str);

                request.data.resize(450, 300);
                request.centerCrop();

                request.placeholder(2131232027);
                request.error(2131232027);
                request.into(holder.posterView, null);
            } else {
                holder.posterView.setImageResource(2131232027);
            }
            break;
        }
        case 26: {
            ForegroundUpdater updater = (ForegroundUpdater) target;
            SettableFuture workTaskQueue = (SettableFuture) payload;

            // Passes cancellation on from the updater's future; otherwise the payload future
            // completes with the worker's foreground info future.
            if (updater.future.isCancelled()) {
                workTaskQueue.cancel(true);
            } else {
                workTaskQueue.setFuture(updater.worker.getForegroundInfoAsync());
            }
            break;
        }
        case 27: {
            JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
            JobParameters jobParameters = (JobParameters) payload;

            // Passing false tells the platform not to reschedule this job.
            jobInfoSchedulerService.jobFinished(jobParameters, false);
            break;
        }
        case 28: {
            ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) target;
            ListenableFuture future = (ListenableFuture) payload;

            // The check of j and the write to k both happen under the lock on i.
            // lock, areConstraintsUnmet and the result future are private to the worker, with no
            // accessor: the worker stands for its lock, isStopped for the flag, a new future for its own.
            SettableFuture resultFuture = SettableFuture.create();
            synchronized (constraintTrackingWorker) {
                // A stopped worker completes the future with a retry result; otherwise the future
                // follows the payload future.
                if (constraintTrackingWorker.isStopped()) {
                    SettableFuture workTaskQueue = resultFuture;
                    Intrinsics.checkNotNull(workTaskQueue, "future");
                    workTaskQueue.set(androidx.work.ListenableWorker.Result.retry());
                } else {
                    resultFuture.setFuture(future);
                }
            }
            break;
        }
        default: {
            NotificationHelper notificationHelper = (NotificationHelper) target;
            String urlString = (String) payload;

            notificationHelper.getClass();
            try {
                // Connect and read timeouts of 10 seconds bound the download; an IOException
                // leaves bitmap null, and the connection is disconnected on every path.
                Bitmap bitmap = null;
                HttpURLConnection httpURLConnection = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(urlString).openConnection();
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setConnectTimeout(10000);
                    httpURLConnection.setReadTimeout(10000);
                    httpURLConnection.connect();
                    Bitmap decoded;
                    // try-with-resources closes the stream before the connection is disconnected.
                    try (InputStream inputStream = httpURLConnection.getInputStream()) {
                        decoded = BitmapFactory.decodeStream(inputStream);
                    }
                    bitmap = decoded;
                } catch (IOException e) {
                    flag = MediaHelpers.DEFAULT_FLAG;
                } finally {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }

                // Nothing is posted when the download or decode gives no bitmap or no builder was
                // set; otherwise the large icon is added and the notification is reposted under id
                // 1001, replacing any earlier one with that id.
                if (bitmap != null) {
                    androidx.core.app.NotificationCompat.Builder builder = (androidx.core.app.NotificationCompat.Builder) notificationHelper.builder;
                    if (builder != null) {
                        builder.setLargeIcon(bitmap);
                        ((NotificationManager) notificationHelper.manager).notify(1001, ((androidx.core.app.NotificationCompat.Builder) notificationHelper.builder).build());
                    }
                }
            } catch (Exception e) {
                // Other exceptions from this branch are caught here too, so they do not leave run.
                flag = MediaHelpers.DEFAULT_FLAG;
            }
            break;
        }
		}
    }
}
