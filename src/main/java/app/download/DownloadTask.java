package app.download;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import app.listeners.ActionCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The network speed test: downloads url on a background thread and reports the speed in Mbit/s to
 * the listener, a sample about every 200 ms and the overall speed at the end. Mode 1 is the
 * download test, the only one the app runs.
 */
public final class DownloadTask {
    public Context context;
    public ActionCallback listener;
    public String url;
    public int mode;

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                measure();
            }
        }, "speed-test").start();
    }

    private void measure() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        long total = 0;
        long started = System.nanoTime();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                listener.onSpeedResult(0);
                return;
            }
            InputStream in = body.byteStream();
            byte[] buffer = new byte[8192];
            long sampleStart = started;
            long sampleBytes = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                total += read;
                sampleBytes += read;
                long now = System.nanoTime();
                if (now - sampleStart >= 200_000_000L) {
                    listener.onSpeedUpdate(mbps(sampleBytes, now - sampleStart));
                    sampleStart = now;
                    sampleBytes = 0;
                }
            }
        } catch (IOException e) {
            listener.onSpeedResult(0);
            return;
        }
        listener.onSpeedResult(mbps(total, System.nanoTime() - started));
    }

    /** Bytes over nanoseconds as megabits per second. */
    static double mbps(long bytes, long nanos) {
        if (nanos <= 0) {
            return 0;
        }
        return bytes * 8 / 1_000_000.0 / (nanos / 1_000_000_000.0);
    }
}
