package telmedor.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.iptv.ContentTask;
import app.model.ServerInfo;
import app.model.UserInfo;
import app.prefs.AppHelper;
import app.utils.MediaHelpers;

import callbacks.LoginCallback;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServers;

import telmedor.pro.activity.LauncherActivity;

/**
 * Starts the app as the system does (LauncherActivity from a MAIN/LAUNCHER intent) against the stand-in
 * servers, runs the main looper and the app's own threads, and follows every screen that it opens by itself.
 * Used by the start command (StartApp) and the start test.
 */
final class StartWalker {
    final List<Activity> screens = new ArrayList<>();
    StandInServers servers;

    /**
     * Starts the stand-in servers (with the given "is_theme" page, or the data file's, and the backend's
     * other app details given as name, value pairs) and points the app at them.
     */
    void startServers(String theme, String... details) throws IOException {
        Path data = Paths.get("stubs/data");
        if (theme != null && !theme.isEmpty() || details.length > 0) {
            Path copy = Files.createDirectories(Paths.get("target/start-data"));
            Files.copy(data.resolve("panel.json"), copy.resolve("panel.json"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            JsonObject backend = JsonParser.parseString(new String(Files.readAllBytes(data.resolve("backend.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            if (theme != null && !theme.isEmpty()) backend.getAsJsonObject("details").addProperty("is_theme", theme);
            for (int i = 0; i < details.length; i += 2) backend.getAsJsonObject("details").addProperty(details[i], details[i + 1]);
            Files.write(copy.resolve("backend.json"), backend.toString().getBytes(StandardCharsets.UTF_8));
            data = copy;
        }
        servers = new StandInServers(data, 0, 0, 0);
        System.setProperty("telmedor.backend", servers.backendUrl + "/api");
        System.setProperty("telmedor.panel", servers.backendUrl + "/api");
        System.setProperty("telmedor.tvbackend", servers.panelUrl + "/");
        System.setProperty("telmedor.tmdb", servers.tmdbUrl);
        System.setProperty("telmedor.tmdb.images", servers.tmdbUrl);
        System.setProperty("telmedor.intro", servers.panelUrl + "/hls/intro/0.mp3");
        System.setProperty("telmedor.speedtest", servers.panelUrl + "/uploads/1Mo.dat");
    }

    /**
     * Signs in to the stand-in panel with "user:password" through the app's own panel sign-in
     * (ContentTask), and on success saves the account as the sign-in screen does. Returns the status.
     */
    String saveAccount(String account) throws InterruptedException {
        String[] parts = account.split(":", 2);
        final AppHelper prefs = new AppHelper(RuntimeEnvironment.getApplication(), 15);
        final String[] status = {null};
        new ContentTask(new LoginCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSignInResult(String result, UserInfo user, ServerInfo server, String formats) {
                if ("1".equals(result)) {
                    prefs.saveLoginData(user, server);
                    prefs.setLoginType("stream");
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
                    editor.putBoolean("first_open", false);
                    editor.putBoolean("autologin", true);
                    editor.apply();
                }
                status[0] = result;
            }
        }, servers.panelUrl, MediaHelpers.buildCredentialsBody(parts[0], parts.length > 1 ? parts[1] : "")).execute();
        idleUntil(() -> status[0] != null, 10000);
        return status[0];
    }

    /** Launches the app and follows the screens it opens, until none opens for quietMillis of app time. */
    Activity walk(long quietMillis, int maxScreens) throws InterruptedException {
        // Android creates the manifest's content providers at start (Picasso's holds its context); Robolectric doesn't.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "telmedor.pro.com.squareup.picasso");
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        main.setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName());
        Activity current = Robolectric.buildActivity(LauncherActivity.class, main).setup().get();
        screens.add(current);
        long quiet = 0;
        while (quiet < quietMillis && screens.size() < maxScreens) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            quiet += 100;
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = start(next);
                screens.add(current);
                quiet = 0;
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return current;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts that a screen shows, in view order. */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Saves a PNG of the activity's window. */
    static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Signs in demo, opens the home screen and lets it load the live, movie and series catalogues. */
    Activity loadCatalogue() throws Exception {
        return loadCatalogue("", R.id.btn_String, R.id.btn_tvString, R.id.btn_filmString);
    }

    /** The same on the home of the backend's "is_theme" page theme, loading through a tap on each of its tiles. */
    Activity loadCatalogue(String theme, int... tiles) throws Exception {
        startServers(theme);
        saveAccount("demo:demo123");
        Activity home = walk(15000, 2);
        for (int id : tiles) home.findViewById(id).performClick();
        SharedPreferences store = home.getSharedPreferences("telmedor.pro_js_gwtmplayer", 0);
        idleUntil(() -> store.getInt("series_size_all", 0) > 0 && store.getInt("movie_size_all", 0) > 0
                && store.getInt("live_size_all", 0) > 0, 20000);
        // A home runs each progress bar to its end before it stores the update date that makes a tile open its catalogue.
        AppHelper prefs = new AppHelper(home, 15);
        idleUntil(() -> !prefs.getPref("date_tv").isEmpty() && !prefs.getPref("date_movies").isEmpty()
                && !prefs.getPref("date_series").isEmpty(), 5000);
        // The load's "Atualizando…" labels are gone once its progress bars have ended.
        idleUntil(() -> updateLabelsShown(home).isEmpty(), 3000);
        org.junit.Assert.assertEquals("update labels shown after the load", new ArrayList<String>(), updateLabelsShown(home));
        return home;
    }

    /** The names of a home's update labels that are on screen. */
    private static List<String> updateLabelsShown(Activity home) {
        List<String> shown = new ArrayList<>();
        for (int id : new int[] {R.id.update_live_text, R.id.update_live_title, R.id.update_live_icon,
                R.id.update_live_status, R.id.update_movies_text, R.id.update_series_text}) {
            View label = home.findViewById(id);
            if (label != null && label.isShown()) shown.add(home.getResources().getResourceEntryName(id));
        }
        return shown;
    }

    /** The text of the view id on a screen. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity class that a tap on the view tile starts, or null. */
    static String opened(Activity activity, int tile) {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        activity.findViewById(tile).performClick();
        Intent next = app.getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Whether the image view id comes to show a fetched picture (not a resource placeholder) within millis. */
    static boolean showsFetchedImage(Activity activity, int id, long millis) throws InterruptedException {
        android.widget.ImageView view = (android.widget.ImageView) activity.findViewById(id);
        return idleUntil(() -> view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && shadowOf(view.getDrawable()).getCreatedFromResId() == -1, millis);
    }

    /** The bytes of the picture file that an image view shows, so that two states' pictures can be told apart. */
    static byte[] picture(android.widget.ImageView view) throws IOException {
        int id = shadowOf(view.getDrawable()).getCreatedFromResId();
        try (java.io.InputStream in = view.getResources().openRawResource(id)) {
            return in.readAllBytes();
        }
    }

    /** Runs the main looper and the app's threads until the condition holds or millis pass. */
    static boolean idleUntil(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Starts an activity as the system does for the intent and lets it settle. */
    static <T extends Activity> T open(Class<T> cls, Intent intent, long millis) throws InterruptedException {
        intent.setClassName(RuntimeEnvironment.getApplication(), cls.getName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idleUntil(() -> false, millis);
        return activity;
    }

    /** Clicks the first view below root that has a click listener, as a tap on a list row does. */
    static boolean clickFirst(View root) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root.hasOnClickListeners()) return root.performClick();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (clickFirst(((ViewGroup) root).getChildAt(i))) return true;
        }
        return false;
    }

    void stop() {
        if (servers != null) servers.stop();
    }
}
