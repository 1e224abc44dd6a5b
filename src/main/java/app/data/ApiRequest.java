package app.data;

import android.app.Activity;
import android.widget.LinearLayout;

import app.callbacks.ItemCallback;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A screen's helper for the app's backend and its ads. It builds the form bodies of backend calls,
 * places the banner, and passes list clicks on to the screen's listener, after an interstitial ad
 * where one is due. No ad network is reachable, so no banner or interstitial is ever shown and a
 * click goes straight on.
 */
public final class ApiRequest {
    public final Activity activity;
    public final ItemCallback listener;
    /** Set when a rewarded ad granted its reward. */
    public boolean rewardEarned;

    public ApiRequest(Activity activity) {
        this(activity, null);
    }

    public ApiRequest(Activity activity, ItemCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The form body of one backend call: the method name and its four arguments, in order, as
     * arg1 to arg4 (empty ones included, the backend reads them by position).
     */
    public MultipartBody buildRequest(String method, String arg1, String arg2, String arg3, String arg4) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("method_name", method)
                .addFormDataPart("arg1", arg1 == null ? "" : arg1)
                .addFormDataPart("arg2", arg2 == null ? "" : arg2)
                .addFormDataPart("arg3", arg3 == null ? "" : arg3)
                .addFormDataPart("arg4", arg4 == null ? "" : arg4)
                .build();
    }

    /** Hands the clicked position to the listener; no interstitial is ever loaded to show first. */
    public void select(int position) {
        if (listener != null) {
            listener.openItem(position);
        }
    }

    /** The banner slot of a screen; with no ad network reachable, no banner is added to it. */
    public void loadBanner(LinearLayout container, Object page) {
    }
}
