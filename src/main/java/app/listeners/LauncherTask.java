/*
 * Runs the launcher's start-up steps as Runnables, one step per mode, on whichever thread the
 * caller chooses. Steps 8, 9, 10 and the default load a named component through lazyLoadManager or
 * wait briefly, then post a follow-up mode with runOnUiThread: 8 leads to 3 or 4, 9 to 2, 10 to 5,
 * and the default to 1. Modes 3 and 4 run checkConnectivity and set initDone, the shared flag that
 * timeout steps 0 and 7 test before acting. Mode 5 creates the notification holder and starts mode
 * 6 on a new thread to show the notifications.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.support.MultiHolder;
import app.tasks.MultiRunnable;
import app.utils.ThemeManager;
import com.airbnb.lottie.LottieAnimationView;

import telmedor.pro.R;
import telmedor.pro.activity.LauncherActivity;

public final class LauncherTask implements Runnable {
    // Selects which step of the launcher start-up this instance performs.
    public final int mode;
    public final LauncherActivity activity;

    public LauncherTask(LauncherActivity launcherActivity, int i) {
        this.mode = i;
        this.activity = launcherActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LauncherActivity launcherActivity = this.activity;
        switch (this.mode) {
            case 0:
                // This is the start-up timeout. If initialisation has not finished, it sets up
                // notifications when mode 5 never created initializer, then checks connectivity as
                // modes 3 and 4 would.
                if (!launcherActivity.initDone) {
                    Log.w("LauncherActivity", "Timeout de inicializa\u00e7\u00e3o atingido, for\u00e7ando carregamento");
                    if (launcherActivity.initializer == null) {
                        // Failures in notification setup are only logged, so the timeout still
                        // reaches checkConnectivity.
                        try {
                            MultiHolder multiHolder = new MultiHolder(launcherActivity, 16);
                            launcherActivity.initializer = multiHolder;
                            multiHolder.showWelcomeNotification();
                            multiHolder.showInactivityNotification();
                            launcherActivity.initializer.showInactivityNotification();
                        } catch (Exception e) {
                            Log.e("LauncherActivity", "Erro ao inicializar notifica\u00e7\u00f5es no timeout", e);
                        }
                    }
                    if (!launcherActivity.initDone) {
                        launcherActivity.checkConnectivity();
                        // Setting initDone stops a later mode 7 or another mode 0 from repeating
                        // this work.
                        launcherActivity.initDone = true;
                        return;
                    }
                    return;
                }
                return;
            case 1: {
                try {
                    LottieAnimationView centerAnimation = (LottieAnimationView) launcherActivity.findViewById(R.id.lottie_center_animation);
                    LottieAnimationView topAnimation = (LottieAnimationView) launcherActivity.findViewById(R.id.lottie_top_animation);
                    // If either animation view is missing from the layout, the setup is skipped
                    // without a log entry.
                    if (centerAnimation != null && topAnimation != null) {
                        centerAnimation.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        centerAnimation.setAlpha(0.5f);
                        // A repeat count of -1 is LottieDrawable.INFINITE, so both animations
                        // loop; the center one is drawn at half opacity.
                        centerAnimation.setRepeatCount(-1);
                        topAnimation.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        topAnimation.setRepeatCount(-1);
                        // Further animation work is handed to a new thread running a MultiRunnable
                        // built with mode 9.
                        new Thread(new MultiRunnable(launcherActivity, centerAnimation, topAnimation, 9)).start();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Log.e("LauncherActivity", "Erro no setup das anima\u00e7\u00f5es Lottie", e);
                    return;
                }
            }
            case 2: {
                launcherActivity.setupSplashPlayer();
                return;
            }
            case 3: {
                launcherActivity.checkConnectivity();
                launcherActivity.initDone = true;
                return;
            }
            case 4: {
                launcherActivity.checkConnectivity();
                launcherActivity.initDone = true;
                return;
            }
            case 5: {
                try {
                    launcherActivity.initializer = new MultiHolder(launcherActivity, 16);
                    // The holder is built here on the calling thread, and mode 6 shows the
                    // notifications on a separate thread. If building the holder throws, the
                    // exception is logged and mode 6 is not started.
                    new Thread(new LauncherTask(launcherActivity, 6)).start();
                    return;
                } catch (Exception e) {
                    Log.e("LauncherActivity", "Erro ao inicializar notifica\u00e7\u00f5es", e);
                    return;
                }
            }
            case 6:
                // This relies on mode 5 having assigned initializer before it started this thread.
                MultiHolder holder = launcherActivity.initializer;
                holder.showWelcomeNotification();
                holder.showInactivityNotification();
                launcherActivity.initializer.showInactivityNotification();
                return;
            case 7:
                // This is the data-load timeout. It is skipped once initialisation is done or the
                // activity is closing.
                if (!launcherActivity.initDone && !launcherActivity.isFinishing()) {
                    Log.w("LauncherActivity", "Timeout no carregamento de dados, continuando");
                    // Unlike mode 0, this path does not set initDone. It hides the progress
                    // indicator and continues the splash through onSplashFinished.
                    launcherActivity.splashProgress.setVisibility(View.GONE);
                    launcherActivity.onSplashFinished();
                    return;
                }
                return;
            case 8: {
                try {
                    // A null from load posts nothing, while a thrown exception still posts mode 4,
                    // so connectivity is checked whether or not the data loaded.
                    if (launcherActivity.lazyLoadManager.load("app_data") != null) {
                        launcherActivity.runOnUiThread(new LauncherTask(launcherActivity, 3));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Log.e("LauncherActivity", "Erro ao carregar dados do app", e);
                    launcherActivity.runOnUiThread(new LauncherTask(launcherActivity, 4));
                    return;
                }
            }
            case 9: {
                try {
                    // The splash player is set up on the UI thread only after the audio_player
                    // component loads; a null or failing load leaves it unset.
                    if (launcherActivity.lazyLoadManager.load("audio_player") != null) {
                        launcherActivity.runOnUiThread(new LauncherTask(launcherActivity, 2));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Log.e("LauncherActivity", "Erro ao carregar \u00e1udio", e);
                    return;
                }
            }
            case 10: {
                try {
                    // Blocks the calling thread for 500 ms before the notifications component is
                    // requested.
                    Thread.sleep(500);
                    if (launcherActivity.lazyLoadManager.load("notifications") != null) {
                        launcherActivity.runOnUiThread(new LauncherTask(launcherActivity, 5));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Log.e("LauncherActivity", "Erro ao carregar notifica\u00e7\u00f5es", e);
                    return;
                }
            }
            case 11: {
                try {
                    View themeBackground = launcherActivity.findViewById(R.id.theme_bg);
                    if (themeBackground != null) {
                        // is_theme values 2 and 3 select fixed backgrounds, and any other value
                        // falls back to ThemeManager's themeIndex.
                        int themeMode = ((SharedPreferences) launcherActivity.prefsHolder.prefs).getInt("is_theme", 0);
                        if (themeMode == 2) {
                            themeBackground.setBackgroundResource(2131231020);
                            return;
                        } else if (themeMode == 3) {
                            themeBackground.setBackgroundResource(2131230919);
                            return;
                        } else {
                            int themeIndex = new ThemeManager(launcherActivity).themeIndex;
                            // Indexes 0 to 3 each map to one drawable, and any other index reuses
                            // the index-0 drawable. For example, is_theme 0 with themeIndex 7 gets
                            // the same background as index 0.
                            if (themeIndex == 0) {
                                themeBackground.setBackgroundResource(2131230918);
                                return;
                            } else if (themeIndex == 1) {
                                themeBackground.setBackgroundResource(2131230914);
                                return;
                            } else if (themeIndex == 2) {
                                themeBackground.setBackgroundResource(2131230959);
                                return;
                            } else if (themeIndex == 3) {
                                themeBackground.setBackgroundResource(2131230872);
                                return;
                            } else {
                                themeBackground.setBackgroundResource(2131230918);
                                return;
                            }
                        }
                    } else {
                        Log.w("LauncherActivity", "Warning: theme_bg not found in layout");
                        return;
                    }
                } catch (Exception e) {
                    Log.e("LauncherActivity", "Erro ao configurar tema", e);
                    return;
                }
            }
            default: {
                try {
                    // Default mode: waits 50 ms on the calling thread, then posts mode 1 so the
                    // Lottie animations are configured on the UI thread.
                    Thread.sleep(50);
                    launcherActivity.runOnUiThread(new LauncherTask(launcherActivity, 1));
                    return;
                } catch (InterruptedException e) {
                    Log.e("LauncherActivity", "Erro no setup lazy da UI", e);
                    // Restores the interrupt flag that catching InterruptedException cleared, so
                    // later code on this thread can still see the interruption; mode 1 is not
                    // posted in this case.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
