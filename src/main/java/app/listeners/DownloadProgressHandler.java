/*
 * Updates the download notification from messages posted to a Handler, reading and writing fields
 * of the DownloadService it was built with. Message 0 shows the name of the first queued entry and
 * a position/total count. Message 1 shows percentage progress, at most once per 100 ms. Message 2
 * fills the bar, passes the first entry to notificationHelper and resets pendingCount. The shared
 * static items list is locked while it is read, and returning false lets the Handler's own
 * handleMessage run as well.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import telmedor.pro.activity.DownloadService;
import model.DownloadEntry;

public final class DownloadProgressHandler implements Handler.Callback {
    public final DownloadService service;

    public DownloadProgressHandler(DownloadService service) {
        this.service = service;
    }

    @Override
    public final boolean handleMessage(Message message) {
        DownloadService service = this.service;
        try {
            switch (message.what) {
                case 0:
                    ArrayList items = DownloadService.items;
                    synchronized (items) {
                        if (!items.isEmpty()) {
                            // Only the head of the list is shown; the lock keeps another thread
                            // from emptying it between the check and the get.
                            service.notificationLayout.setTextViewText(2131428650, ((DownloadEntry) items.get(0)).name);
                            // The position is the total minus the URLs left after the current one.
                            // For example, pendingCount 5 with 3 URLs remaining gives 5 - 2 = 3,
                            // shown as "3/5 ".
                            service.notificationLayout.setTextViewText(2131428649, (((service.pendingCount - (DownloadService.downloadUrls.size() - 1)) + "/" + service.pendingCount + " ") + service.getString(2132017507)));
                            service.notificationManager.notify(1002, service.notificationBuilder.build());
                        }
                    }
                    break;
                case 1:
                    long now = System.currentTimeMillis();
                    // Throttles redraws to one per 100 ms. The timestamp moves forward even when
                    // the value below is then rejected as out of range.
                    if (now - service.lastUpdateTime >= 100) {
                        service.lastUpdateTime = now;
                        // obj must print as an integer; anything else throws
                        // NumberFormatException, which the outer catch swallows, dropping the
                        // message.
                        int progress = Integer.parseInt(message.obj.toString());
                        ArrayList queue = DownloadService.items;
                        // Values outside 0..100 are ignored. Emptiness is checked again inside the
                        // lock because the list may be cleared between the two checks.
                        if(!queue.isEmpty() && progress >= 0 && progress <= 100) {
                           synchronized (queue) {
                            if (!queue.isEmpty()) {
                                service.notificationLayout.setProgressBar(2131428774, 100, progress, false);
                                service.notificationLayout.setTextViewText(2131428649, progress + "%");
                                service.notificationManager.notify(1002, service.notificationBuilder.build());
                            }
                        }
                      }

                    }
                    break;
                case 2:
                    service.notificationLayout.setProgressBar(2131428774, 100, 100, false);
                    // Completion always shows total/total, whatever the last position was.
                    service.notificationLayout.setTextViewText(2131428649, (service.pendingCount + "/" + service.pendingCount + " " + service.getString(2132017506)));
                    service.notificationManager.notify(1002, service.notificationBuilder.build());
                    ArrayList completed = DownloadService.items;
                    synchronized (completed) {
                        if (!completed.isEmpty() && service.notificationHelper != null) {
                            service.notificationHelper.onFinished((DownloadEntry) completed.get(0));
                        }
                    }

                    // Resets the total used by the count text in messages 0 and 2.
                    service.pendingCount = 0;
                    break;

            }
        } catch (Exception e) {
            // Errors while updating the notification are ignored.
        }

        return false;
    }
}
