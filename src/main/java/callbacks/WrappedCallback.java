package callbacks;

import android.webkit.WebChromeClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The exit action handed to the fullscreen listeners. Kind 7 wraps the WebView's
 * CustomViewCallback: invoking it leaves the web page's fullscreen view.
 */
public final class WrappedCallback implements Function0 {
    public final Object callback;
    public final int kind;

    public WrappedCallback(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ((WebChromeClient.CustomViewCallback) callback).onCustomViewHidden();
        return Unit.INSTANCE;
    }
}
