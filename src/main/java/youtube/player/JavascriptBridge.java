/*
 * Player object that turns method calls into FunctionCall tasks for its web view and posts them to
 * a main-looper Handler, so the tasks run on the main thread. It also keeps the ordered set of
 * player listeners.
 */
package youtube.player;

import android.os.Handler;
import android.os.Looper;

import calls.FunctionCall;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import youtube.core.PlayerOptions;
import youtube.core.YouTubePlayer;

public final class JavascriptBridge implements YouTubePlayer {
    public final Handler handler;
    public final LinkedHashSet listeners;
    public final PlayerWebView webView;

    public JavascriptBridge(PlayerWebView webView, PlayerOptions playerOptions) {
        this.webView = webView;
        this.handler = new Handler(Looper.getMainLooper());
        this.listeners = new LinkedHashSet();
    }

    public final void callFunction(PlayerWebView playerWebView, String str, Object... objArr) {
        ArrayList arrayList = new ArrayList(objArr.length);
        for (Object obj : objArr) {
            if (obj instanceof String) {
                // String arguments are wrapped in single quotes and all others use toString, so
                // ("id", 12.5f) becomes the texts 'id' and 12.5.
                obj = "'" + obj + "'";
            }
            arrayList.add(obj.toString());
        }
        FunctionCall functionCall = new FunctionCall(playerWebView, str, arrayList, 13);
        this.handler.post(functionCall);
    }
}
