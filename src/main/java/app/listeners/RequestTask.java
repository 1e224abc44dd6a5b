package app.listeners;

import android.os.Handler;
import android.os.Looper;

import app.callbacks.MessageCallback;
import app.callbacks.StartCallback;
import app.utils.MediaHelpers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import app.config.AppConfig;

/**
 * Posts one request to the app's backend (the report of the report dialog) and hands the reply to
 * the callback: onStart first, then onMessageResult with "1" and the server's success flag and MSG
 * once a reply was read, or "0" when the request or its parsing failed.
 */
public final class RequestTask {
    public final Object callback;
    public final RequestBody request;
    public String flag = "0";
    public String message = "";

    public RequestTask(Object callback, RequestBody request) {
        this.callback = callback;
        this.request = request;
    }

    public void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback instanceof StartCallback) {
                    ((StartCallback) callback).onStart();
                }
                final ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final String status = send();
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                ((MessageCallback) callback).onMessageResult(status, flag, message);
                            }
                        });
                        executor.shutdown();
                    }
                });
            }
        });
    }

    /** Sends the request; the last reply entry's success and MSG values are kept. */
    public String send() {
        try {
            JSONArray array = new JSONObject(MediaHelpers.postBody(AppConfig.panelApiUrl(), request)).getJSONArray("GARGARPLAY_APP");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                flag = item.getString("success");
                message = item.getString("MSG");
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }
}
