/*
 * Runs one of three jobs, chosen by the constructor through kind, on the PanelTask lifecycle.
 * onPreExecute tells the callback a load began. doInBackground does the network or file work on a
 * worker thread and leaves its results in the private fields. onPostExecute then hands those
 * fields to the callback on the main thread. Every path returns "1" or "0", and an exception
 * becomes "0" with its text kept in message. The entries list is never cleared, so running the
 * same instance twice would append to it.
 */
package app.iptv;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.callbacks.PlaylistCallback;
import app.model.ServerInfo;
import app.model.UserInfo;
import app.utils.MediaHelpers;
import callbacks.LoginCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import options.OptionsBuilder;
import telmedor.pro.activity.DetailsSeriesActivity;

/**
 * Panel requests that end in a screen callback. Kind 0 signs in to an IPTV panel: the credentials
 * body goes to the panel's player_api.php and the user and server info come back. Kind 1 loads
 * get_series_info for the series screen. Kind 2 reads an M3U playlist from a file or a URL.
 */
public final class ContentTask extends PanelTask {
    /**
     * Group 1 is the attribute name (letters, digits, underscore or hyphen) and group 2 the value
     * without its quotes, which may be empty. Example: tvg-logo="a.png" gives tvg-logo and a.png.
     */
    static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    /**
     * Selects the job in doInBackground and the cast of callback in onPreExecute and
     * onPostExecute.
     */
    public final int kind;
    /**
     * Held as Object and cast by kind, so it must have the type that the matching constructor
     * takes, or the cast throws ClassCastException.
     */
    public final Object callback;
    public final String url;
    public final RequestBody body;
    public final Activity activity;
    public final boolean fromFile;

    /**
     * The raw kind 1 reply, passed to the callback unparsed.
     */
    private String reply;
    /**
     * Stays null when the panel rejects the credentials or the request throws, and the callback
     * then receives that null.
     */
    private UserInfo userInfo;
    private ServerInfo serverInfo;
    /**
     * The comma-joined allowed_output_formats; stays empty when the panel sends no such array.
     */
    private String outputFormats = "";
    /**
     * Only kind 2 and the catch below fill this: an HTTP status line or an exception's text,
     * otherwise empty.
     */
    private String message = "";
    /**
     * Filled by parseM3u; entries read before an I/O error still reach the callback, together with
     * result "0".
     */
    private final ArrayList<PlaylistEntry> entries = new ArrayList<>();

    /** Kind 0: sign-in to the panel at url (with or without a trailing slash). */
    public ContentTask(LoginCallback callback, String url, RequestBody body) {
        this.kind = 0;
        this.callback = callback;
        this.url = url;
        this.body = body;
        this.activity = null;
        this.fromFile = false;
    }

    /** Kind 1: get_series_info of the signed-in panel. */
    public ContentTask(DetailsSeriesActivity activity, OptionsBuilder callback, RequestBody body) {
        this.kind = 1;
        this.callback = callback;
        // The address is built once here from the activity's settings, so later changes to those
        // settings don't affect this task.
        this.url = activity.settingsManager.buildUrl("player_api.php");
        this.body = body;
        this.activity = activity;
        this.fromFile = false;
    }

    /** Kind 2: an M3U playlist from a picked file (a path or a content URI) or from a URL. */
    public ContentTask(Activity activity, Boolean fromFile, String location, PlaylistCallback callback) {
        this.kind = 2;
        this.callback = callback;
        this.url = location;
        this.body = null;
        this.activity = activity;
        // A null fromFile counts as false, since Boolean.TRUE.equals never unboxes its argument.
        this.fromFile = Boolean.TRUE.equals(fromFile);
    }

    /** The player API address of a panel base URL: http://host:port/player_api.php. */
    static String playerApiUrl(String base) {
        String trimmed = base.trim();
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed + "/player_api.php";
    }

    @Override
    protected void onPreExecute() {
        // Kind 1 has no start callback.
        if (kind == 0) {
            ((LoginCallback) callback).onStart();
        } else if (kind == 2) {
            ((PlaylistCallback) callback).onStart();
        }
    }

    @Override
    protected String doInBackground() {
        try {
            switch (kind) {
                case 0:
                    // Invalid JSON or a missing user_info object throws inside signIn and ends in
                    // the catch below with "0".
                    return signIn(MediaHelpers.postBody(playerApiUrl(url), body));
                case 1:
                    reply = MediaHelpers.postBody(url, body);
                    // Only emptiness is checked here; the callback parses the reply itself.
                    return reply == null || reply.isEmpty() ? "0" : "1";
                default:
                    return readPlaylist();
            }
        } catch (Exception e) {
            // An exception without a message leaves message as "" rather than null.
            message = e.getMessage() == null ? "" : e.getMessage();
            return "0";
        }
    }

    /** "1" when the panel accepted the credentials (user_info.auth is 1). */
    private String signIn(String response) throws Exception {
        JSONObject root = new JSONObject(response);
        JSONObject user = root.getJSONObject("user_info");
        // A missing auth or any value other than 1 counts as rejection, and the user and server
        // info stay null.
        if (user.optInt("auth", 0) != 1) {
            return "0";
        }
        userInfo = new UserInfo();
        userInfo.username = user.optString("username", "");
        userInfo.password = user.optString("password", "");
        userInfo.message = user.optString("message", "");
        userInfo.status = user.optString("status", "");
        userInfo.expDate = user.optString("exp_date", "");
        userInfo.activeCons = user.optString("active_cons", "");
        userInfo.maxConnections = user.optString("max_connections", "");
        userInfo.isTrial = user.optString("is_trial", "");
        userInfo.createdAt = user.optString("created_at", "");
        JSONArray formats = user.optJSONArray("allowed_output_formats");
        if (formats != null) {
            StringBuilder sb = new StringBuilder();
            // Example: ["m3u8","ts"] becomes "m3u8,ts"; an empty array gives "".
            for (int i = 0; i < formats.length(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(formats.optString(i));
            }
            outputFormats = sb.toString();
        }
        JSONObject server = root.optJSONObject("server_info");
        // Created even when server_info is absent, so a successful sign-in always passes a
        // ServerInfo, with default fields in that case.
        serverInfo = new ServerInfo();
        if (server != null) {
            serverInfo.isXui = server.optBoolean("xui", false);
            serverInfo.url = server.optString("url", "");
            serverInfo.port = server.optString("port", "");
            serverInfo.httpsPort = server.optString("https_port", "");
            serverInfo.serverProtocol = server.optString("server_protocol", "http");
        }
        return "1";
    }

    private String readPlaylist() throws Exception {
        InputStream in;
        Response response = null;
        if (fromFile) {
            in = url.startsWith("content://")
                    ? activity.getContentResolver().openInputStream(Uri.parse(url))
                    : new FileInputStream(url);
        } else {
            response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            // A non-2xx status or a missing body ends with "0" and, for example, message "HTTP
            // 404". The response is closed here because the finally below is not reached on this
            // path.
            if (!response.isSuccessful() || response.body() == null) {
                message = "HTTP " + response.code();
                response.close();
                return "0";
            }
            in = response.body().byteStream();
        }
        // Decoded as UTF-8. Closing the reader closes the stream, and the finally also closes the
        // HTTP response when there is one.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            parseM3u(reader, entries);
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return "1";
    }

    /** Reads #EXTINF lines (tvg-logo, group-title and the title after the comma) and their URLs. */
    static void parseM3u(BufferedReader reader, ArrayList<PlaylistEntry> out) throws java.io.IOException {
        // Null between entries, so a URL line with no #EXTINF before it is skipped.
        String title = null;
        String logo = "";
        String group = "";
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.startsWith("#EXTINF")) {
                // Example: #EXTINF:-1 tvg-logo="x.png" group-title="News, World",Channel One. The
                // comma inside the quoted group is skipped, giving the title "Channel One", logo
                // x.png and group "News, World".
                int comma = titleComma(line);
                title = comma >= 0 ? line.substring(comma + 1).trim() : "";
                // Logo and group are reset on each #EXTINF, so one entry's attributes never carry
                // over to the next.
                logo = "";
                group = "";
                // Only the part before the title comma is searched, so a title containing
                // key="value" text can't change the logo or group.
                Matcher m = ATTRIBUTE.matcher(comma >= 0 ? line.substring(0, comma) : line);
                while (m.find()) {
                    if (m.group(1).equals("tvg-logo")) {
                        logo = m.group(2);
                    } else if (m.group(1).equals("group-title")) {
                        group = m.group(2);
                    }
                }
            } else if (!line.isEmpty() && !line.startsWith("#") && title != null) {
                out.add(new PlaylistEntry(title, line, logo, group));
                // Reset so that one #EXTINF yields at most one entry.
                title = null;
            }
        }
    }

    /** Index of the first comma outside quoted attribute values, which starts the title. */
    private static int titleComma(String line) {
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                return i;
            }
        }
        // Reached when no comma lies outside quotes, for example with an odd number of quote
        // marks; the last comma is used then, or -1 when there is none.
        return line.lastIndexOf(',');
    }

    @Override
    protected void onPostExecute(String result) {
        // Each callback receives the fields filled in doInBackground; PanelTask skips this method
        // once the task is cancelled.
        switch (kind) {
            case 0:
                ((LoginCallback) callback).onSignInResult(result, userInfo, serverInfo, outputFormats);
                return;
            case 1:
                ((OptionsBuilder) callback).onResult(result, reply);
                return;
            default:
                ((PlaylistCallback) callback).onListResult(result, message, entries);
        }
    }
}
