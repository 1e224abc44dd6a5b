/*
 * Exposes speak to JavaScript in the page shown by WebActivityTeste. It reads the text aloud
 * through the activity's TextToSpeech only when the engine is ready and the text is non-empty.
 */
package app.listeners;

import android.webkit.JavascriptInterface;

import telmedor.pro.activity.WebActivityTeste;

public final class SpeechJsBridge {
    public final WebActivityTeste activity;

    public SpeechJsBridge(WebActivityTeste web_activity_teste) {
        activity = web_activity_teste;
    }

    @JavascriptInterface
    public void speak(java.lang.String s) {
        WebActivityTeste web_activity_teste = activity;
        if (web_activity_teste.ttsReady && web_activity_teste.textToSpeech != null && s != null && !s.isEmpty()) {
            // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, so new text cuts off any speech in
            // progress.
            web_activity_teste.textToSpeech.speak(s, 0, null, null);
        }
    }
}
