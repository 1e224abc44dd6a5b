package runnables;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import telmedor.pro.activity.DownloadService;

/**
 * Kind 26: the download thread of DownloadService. It requests the first queued URL through the
 * service's client, keeps the call as the current task (so it can be cancelled) and hands the
 * response to DownloadService.startDownload; a failed request is reported as an error.
 */
public final class DownloadRunnable implements Runnable {
    public final DownloadService service;
    public final int kind;

    public DownloadRunnable(DownloadService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            String url;
            synchronized (DownloadService.downloadUrls) {
                if (DownloadService.downloadUrls.isEmpty()) {
                    return;
                }
                url = DownloadService.downloadUrls.get(0);
            }
            OkHttpClient client = service.taskHolder != null ? service.taskHolder : new OkHttpClient();
            Call call = client.newCall(new Request.Builder().url(url).build());
            service.currentTask = call;
            Response response = call.execute();
            if (!response.isSuccessful()) {
                // A refused request (an expired account's 403, a missing file's 404) is a failed request.
                response.close();
                service.reportError();
                return;
            }
            DownloadService.startDownload(service, response);
        } catch (Exception e) {
            service.reportError();
        }
    }
}
