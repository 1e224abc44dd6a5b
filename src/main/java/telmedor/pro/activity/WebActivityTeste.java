/*
 * Hosts a WebView page whose address and title arrive as the "web_url" and "page_title" intent
 * extras, alongside a Brazilian Portuguese text-to-speech engine and a JavaScript bridge named
 * "Android". onCreate wires the toolbar buttons and then checks connectivity. When offline it only
 * shows a warning and schedules a delayed action; when online it applies the theme, configures the
 * WebView and loads the page. onInit sets ttsReady asynchronously, webView stays null on the
 * offline path, and onDestroy releases the speech engine.
 */
package telmedor.pro.activity;

import helpers.ThemeHelper;
import app.network.NetworkUtils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.O_2;

import app.listeners.ActionRunnable;
import app.listeners.CustomWebChromeClient;
import app.listeners.SpeechJsBridge;
import app.listeners.WebActivityClickListener;
import app.listeners.WebActivityWebViewClient;

import com.bumptech.glide.c_2;

import base.BaseActivity;

import java.util.Locale;

import views.AccessibilityUtils;

public class WebActivityTeste extends BaseActivity implements TextToSpeech.OnInitListener {

    public final static int DEFAULT_VALUE = 0;
    public WebView webView;
    public TextToSpeech textToSpeech;
    public String deviceId = "N/A";
    /**
     * offlineWarningShown makes showOfflineMessage run its body at most once per activity
     * instance.
     */
    public boolean isOnline, ttsReady = false, offlineWarningShown = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131624047);
        EdgeToEdge.enable(this);
        setRequestedOrientation(DEFAULT_VALUE);

        // Passing this as the listener means onInit runs once the engine is ready or has failed,
        // which can happen after onCreate has returned.
        textToSpeech = new TextToSpeech(this, this);
        isOnline = NetworkUtils.isTvDevice(this);

        // --- BOTÕES ---
        View v_web_close = AccessibilityUtils.findView(this, 2131429098);
        if (v_web_close != null) {
            v_web_close.setOnClickListener(new WebActivityClickListener(this, 0));
        }

        View v_web_home = AccessibilityUtils.findView(this, 2131429099);
        if (v_web_home != null) {
            v_web_home.setOnClickListener(new WebActivityClickListener(this, 1));
        }

        View v_web_status = AccessibilityUtils.findView(this, 2131429524);
        if (v_web_status != null) {
            // This view and the one below take opposite visibilities from the same flag, so one
            // status button is visible and the other is gone.
            v_web_status.setVisibility(Boolean.TRUE.equals(isOnline) ? View.VISIBLE : View.GONE);
            v_web_status.setOnClickListener(new WebActivityClickListener(this, 2));
        }

        View v_web_no_status = AccessibilityUtils.findView(this, 2131429525);
        if (v_web_no_status != null) {
            v_web_no_status.setVisibility(Boolean.TRUE.equals(isOnline) ? View.GONE : View.VISIBLE);
            v_web_no_status.setOnClickListener(new WebActivityClickListener(this, 3));
        }

        // --- VERIFICAÇÃO DE CONEXÃO ---
        if (!isNetworkAvailable()) {
            showOfflineMessage();
        } else {
            // --- WEBCLIENT ---
            c_2.t(WebActivityTeste.this);
            c_2.u(WebActivityTeste.this);
            c_2.p(WebActivityTeste.this);

            View r_bg = AccessibilityUtils.findView(this, 2131429124);
            if (r_bg != null) r_bg.setBackgroundResource(ThemeHelper.getBackgroundResource(this));

            Intent intent = getIntent();
            String web_url = intent.getStringExtra("web_url");
            String page_title = intent.getStringExtra("page_title");

            View v_web_title_change = AccessibilityUtils.findView(this, 2131428162);
            if (v_web_title_change != null) {
                v_web_title_change.setOnClickListener(new WebActivityClickListener(this, 4));
                if (NetworkUtils.isTvDevice(this)) {
                    v_web_title_change.setVisibility(View.GONE);
                }
            }

            TextView v_web_title = (TextView) AccessibilityUtils.findView(this, 2131429330);
            if (v_web_title != null) v_web_title.setText(page_title);

            ProgressBar progressBar = (ProgressBar) AccessibilityUtils.findView(this, 2131428728);
            webView = (WebView) AccessibilityUtils.findView(this, 2131429507);

            if (webView != null) {
                webView.setWebViewClient(new WebActivityWebViewClient(this));
                webView.setWebChromeClient(new CustomWebChromeClient(progressBar, 1));
            }

            if (webView != null) {
                WebSettings settings = webView.getSettings();
                // JavaScript must be on for the page scripts and for the bridge added below. Media
                // autoplay without a user gesture and DOM storage are also enabled for the loaded
                // page.
                settings.setJavaScriptEnabled(true);
                settings.setMediaPlaybackRequiresUserGesture(false);
                settings.setDomStorageEnabled(true);
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

                // Exposes SpeechJsBridge to page scripts as the global object Android, so they can
                // call its JavaScript-interface methods.
                webView.addJavascriptInterface(new SpeechJsBridge(this), "Android");

                if (web_url != null) webView.loadUrl(web_url);

                // On TV the WebView takes focus so that remote key presses go to the page.
                if (NetworkUtils.isTvDevice(this)) {
                    webView.requestFocus();
                }
            }
        }

        // --- BACK BUTTON ---
        O_2 callback = new O_2(this, 16);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    // --- TTS ---
    @Override
    public final void onInit(int status) {
        // ttsReady becomes true only when the engine started and pt-BR is usable. Missing language
        // data, an unsupported language or a failed start each leave it false and only write a log
        // entry.
        if (status == TextToSpeech.SUCCESS) {
            Locale locale = new Locale("pt", "BR");
            int resultado = textToSpeech.setLanguage(locale);
            if (resultado == TextToSpeech.LANG_MISSING_DATA || resultado == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "O idioma Português (Brasil) não é suportado.");
            } else {
                ttsReady = true;
            }
        } else {
            Log.e("TTS", "Falha na inicialização do TextToSpeech.");
        }
    }

    @Override
    public final void onDestroy() {
        // stop halts any utterance in progress, then shutdown frees the engine; both run before
        // super.onDestroy.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    // --- METODOS DE CONEXÃO ---
    public final boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo net = cm.getActiveNetworkInfo();
            return net != null && net.isConnected();
        }
        return false;
    }

    public final void showOfflineMessage() {
        if (offlineWarningShown) return;
        offlineWarningShown = true;

        Toast.makeText(this, "Sem conexão com a internet. Verifique sua rede.", Toast.LENGTH_LONG).show();

        // The runnable with mode 21 is posted to the main looper and runs on the UI thread after
        // 3000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(
                new ActionRunnable(this, 21), 3000
        );
    }

    // --- BACK BUTTON ---
    @Override
    public final boolean onKeyDown(int i_code, KeyEvent event) {
        // A back key-down first steps back through the WebView's history. When there is no
        // history, or no WebView because the offline path was taken, it finishes the activity.
        // Returning true consumes the key-down, and every other key goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && i_code == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(i_code, event);
    }

}
