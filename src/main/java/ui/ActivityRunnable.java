/*
 * Shows a modal two-button dialog on the launcher screen, built from the title and message given
 * at construction. Retry dismisses it and hands control back to the activity's connectivity check.
 * Exit dismisses it and finishes the whole task.
 */
package ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import telmedor.pro.activity.LauncherActivity;

/**
 * Posted to the UI thread with a title and message. kind 10: the splash's no-internet dialog,
 * with a retry that checks the connection again and an exit that closes the app.
 */
public final class ActivityRunnable implements Runnable {

    public final LauncherActivity activity;
    public final String title;
    public final String message;
    public final int kind;

    public ActivityRunnable(LauncherActivity activity, String title, String message, int kind) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The runnable can arrive after the activity has begun finishing, and a dialog needs a
        // live window, so nothing is shown then.
        if (activity.isFinishing()) {
            return;
        }
        // setCancelable(false) makes back presses and outside taps do nothing, so the user must
        // choose retry or exit.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Tentar novamente", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // This dialog is already dismissed, so any further prompt after a failed
                        // check has to come from that check.
                        activity.checkConnectivity();
                    }
                })
                .setNegativeButton("Sair", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // finishAffinity closes this activity and every activity below it in the
                        // task with the same affinity, which exits the app.
                        activity.finishAffinity();
                    }
                })
                .show();
    }
}
