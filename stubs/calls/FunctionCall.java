package calls;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.List;

/**
 * Stand-in for the YouTube player library's internal JavaScript call task: runs
 * name(arg1,arg2,...) in the player's web view. Kind 13 is that call.
 */
public final class FunctionCall implements Runnable {
    public final WebView webView;
    public final String name;
    public final List<String> args;
    public final int kind;

    public FunctionCall(WebView webView, String name, List<String> args, int kind) {
        this.webView = webView;
        this.name = name;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public void run() {
        webView.loadUrl("javascript:" + name + "(" + TextUtils.join(",", args) + ")");
    }
}
