// Stand-in for the IPTV panel the user signs in to (player_api.php, stream URLs, timeshift, M3U), computed from stubs/data/panel.json,
// and for the speed test's download file (/uploads/NMo.dat: N MiB of zero bytes).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers the panel's player_api.php, get.php, timeshift and stream paths from one JSON file read
 * at construction. handle routes by path. The API, playlist, timeshift and stream routes check the
 * username and password against the accounts list, which is seeded from the file and extended by
 * addAccount. /hls/ segments and /uploads files are served without credentials. The API actions
 * shape categories, lists, info and EPG from the file's sections, and poster and backdrop URLs
 * point at the imageBase server. Audio replies are silence built by Media.
 */
public final class PanelServer {
    /** One account of the panel; trial accounts are added at run time by the backend stand-in. */
    static final class Account {
        final String username;
        final String password;
        final String status;
        final long expires;
        final long created;
        final int maxConnections;
        final boolean trial;

        Account(String username, String password, String status, long expires, long created, int maxConnections, boolean trial) {
            this.username = username;
            this.password = password;
            this.status = status;
            this.expires = expires;
            this.created = created;
            this.maxConnections = maxConnections;
            this.trial = trial;
        }

        boolean active(long now) {
            return "Active".equals(status) && expires > now;
        }
    }

    private final JsonObject data;
    private final String imageBase;
    private final List<Account> accounts = new CopyOnWriteArrayList<>();

    /** imageBase is the TMDB image stand-in (posters and icons), e.g. http://127.0.0.1:8083 */
    public PanelServer(Path dataFile, String imageBase) throws IOException {
        // Expiry and creation times are offsets in days from server start, so exp_days 30 gives
        // now + 2592000 seconds. Each run therefore starts with the same time left, while a real
        // panel keeps fixed dates.
        try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            this.data = JsonParser.parseReader(r).getAsJsonObject();
        }
        this.imageBase = imageBase;
        long now = now();
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            accounts.add(new Account(Http.str(a, "username"), Http.str(a, "password"), Http.str(a, "status"),
                    now + a.get("exp_days").getAsLong() * 86400L, now + a.get("created_days").getAsLong() * 86400L,
                    a.get("max_connections").getAsInt(), false));
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    void addAccount(Account account) {
        accounts.add(account);
    }

    JsonObject data() {
        return data;
    }

    private Account find(String username, String password) {
        for (Account a : accounts) {
            if (a.username.equals(username) && a.password.equals(password)) {
                return a;
            }
        }
        return null;
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = Http.params(ex);
        if (path.endsWith("player_api.php") || path.equals("/")) {
            api(ex, p);
        } else if (path.endsWith("get.php")) {
            playlist(ex, p);
        } else if (path.endsWith("streaming/timeshift.php")) {
            Account a = find(p.get("username"), p.get("password"));
            JsonObject ch = byId("live", p.get("stream"));
            boolean ok = a != null && a.active(now()) && ch != null && ch.get("archive").getAsInt() == 1;
            // Any start or duration parameters are not read. A valid, active account on an
            // archived channel gets the same silent WAV, where a real panel returns the recorded
            // programme.
            media(ex, ok ? 200 : 404);
        } else if (path.startsWith("/hls/")) {
            // Every segment of every channel is the same silent MP3 built by Media, whatever the
            // id in the path. A real panel serves the stream's own segments.
            Http.send(ex, 200, "audio/mpeg", Media.mp3());
        } else if (path.matches("/uploads/\\d+Mo\\.dat")) {
            Http.send(ex, 200, "application/octet-stream", new byte[Integer.parseInt(path.substring(9, path.length() - 6)) << 20]);
        } else {
            stream(ex, path);
        }
    }

    /** /live|movie|series/user/pass/id.ext, and /user/pass/id for live (the radio's form). */
    private void stream(HttpExchange ex, String path) throws IOException {
        String[] s = path.substring(1).split("/");
        String kind = s.length == 4 ? s[0] : s.length == 3 ? "live" : "";
        int o = s.length - 3;
        if (kind.isEmpty() || o < 0) {
            Http.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        Account a = find(s[o], s[o + 1]);
        if (a == null || !a.active(now())) {
            Http.send(ex, 403, "text/plain", new byte[0]);
            return;
        }
        String file = s[o + 2];
        int dot = file.lastIndexOf('.');
        String id = dot < 0 ? file : file.substring(0, dot);
        String ext = dot < 0 ? "ts" : file.substring(dot + 1);
        boolean exists = "live".equals(kind) ? byId("live", id) != null
                : "movie".equals(kind) ? byId("movies", id) != null : episode(id) != null;
        if (!exists) {
            Http.send(ex, 404, "text/plain", new byte[0]);
        } else if ("m3u8".equals(ext)) {
            String seg = "/hls/" + id + "/";
            // The playlist always lists two one-second segments and ends with ENDLIST, so a live
            // channel plays as a short finished clip. A real panel gives a rolling live playlist.
            String list = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXTINF:1.0,\n" + seg + "0.mp3\n#EXTINF:1.0,\n" + seg + "1.mp3\n#EXT-X-ENDLIST\n";
            Http.send(ex, 200, "application/vnd.apple.mpegurl", list.getBytes(StandardCharsets.UTF_8));
        } else {
            // Whatever the extension (mp4, mkv, ts), the reply is the silent WAV with type
            // audio/wav, not the stored file a real panel sends.
            media(ex, 200);
        }
    }

    private void media(HttpExchange ex, int status) throws IOException {
        if (status != 200) {
            Http.send(ex, status, "text/plain", new byte[0]);
        } else {
            Http.send(ex, 200, "audio/wav", Media.wav());
        }
    }

    private void api(HttpExchange ex, Map<String, String> p) throws IOException {
        Account a = find(p.get("username"), p.get("password"));
        long now = now();
        if (a == null || !a.active(now)) {
            // A panel refuses with auth 0: unknown credentials carry nothing else, a known account its state.
            JsonObject user = new JsonObject();
            user.addProperty("auth", 0);
            if (a != null) {
                user.addProperty("status", a.expires <= now ? "Expired" : a.status);
                user.addProperty("exp_date", String.valueOf(a.expires));
            }
            JsonObject refused = new JsonObject();
            refused.add("user_info", user);
            Http.json(ex, 200, refused);
            return;
        }
        String action = p.get("action");
        if (action == null || action.isEmpty()) {
            Http.json(ex, 200, login(ex, a, now));
            return;
        }
        JsonElement reply;
        switch (action) {
            case "get_live_categories":
                reply = categories("live");
                break;
            case "get_vod_categories":
                reply = categories("movie");
                break;
            case "get_series_categories":
                reply = categories("series");
                break;
            case "get_live_streams":
                reply = list("live", p.get("category_id"));
                break;
            case "get_vod_streams":
                reply = list("movies", p.get("category_id"));
                break;
            case "get_series":
                reply = list("series", p.get("category_id"));
                break;
            case "get_vod_info":
                reply = vodInfo(byId("movies", p.get("vod_id")));
                break;
            case "get_series_info":
                reply = seriesInfo(byId("series", p.get("series_id")));
                break;
            case "get_short_epg":
                reply = epg(byId("live", p.get("stream_id")), p.get("limit") == null ? 4 : Integer.parseInt(p.get("limit")), now, false);
                break;
            case "get_simple_data_table":
                reply = epg(byId("live", p.get("stream_id")), Integer.MAX_VALUE, now, true);
                break;
            default:
                reply = new JsonArray();
                break;
        }
        Http.json(ex, 200, reply);
    }

    private JsonObject login(HttpExchange ex, Account a, long now) {
        JsonObject user = new JsonObject();
        user.addProperty("username", a.username);
        user.addProperty("password", a.password);
        user.addProperty("message", "");
        user.addProperty("auth", 1);
        user.addProperty("status", a.status);
        user.addProperty("exp_date", String.valueOf(a.expires));
        user.addProperty("is_trial", a.trial ? "1" : "0");
        // Fixed at zero because no connections are counted here. max_connections is only reported
        // and never enforced, while a real panel reports the account's open streams.
        user.addProperty("active_cons", "0");
        user.addProperty("created_at", String.valueOf(a.created));
        user.addProperty("max_connections", String.valueOf(a.maxConnections));
        JsonArray formats = new JsonArray();
        formats.add("m3u8");
        formats.add("ts");
        user.add("allowed_output_formats", formats);
        String host = Http.base(ex).substring("http://".length());
        int colon = host.lastIndexOf(':');
        JsonObject server = new JsonObject();
        server.addProperty("xui", true);
        server.addProperty("url", colon < 0 ? host : host.substring(0, colon));
        server.addProperty("port", colon < 0 ? "80" : host.substring(colon + 1));
        server.addProperty("https_port", "443");
        server.addProperty("server_protocol", "http");
        server.addProperty("rtmp_port", "");
        server.addProperty("timezone", "UTC");
        server.addProperty("timestamp_now", now);
        server.addProperty("time_now", format(now));
        JsonObject reply = new JsonObject();
        reply.add("user_info", user);
        reply.add("server_info", server);
        return reply;
    }

    private JsonArray categories(String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (type.equals(Http.str(c, "type"))) {
                JsonObject o = new JsonObject();
                o.addProperty("category_id", Http.str(c, "id"));
                o.addProperty("category_name", Http.str(c, "name"));
                o.addProperty("parent_id", 0);
                out.add(o);
            }
        }
        return out;
    }

    JsonObject byId(String section, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray(section)) {
            if (Http.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject episode(String id) {
        for (JsonElement s : data.getAsJsonArray("series")) {
            for (JsonElement season : s.getAsJsonObject().getAsJsonArray("seasons")) {
                for (JsonElement ep : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    if (Http.str(ep.getAsJsonObject(), "id").equals(id)) {
                        return ep.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    String poster(JsonObject item) {
        return imageBase + "/t/p/w300/poster_" + (item.has("tmdb_id") ? Http.str(item, "tmdb_id") : "c" + Http.str(item, "id")) + ".png";
    }

    String backdrop(JsonObject item) {
        return imageBase + "/t/p/original/backdrop_" + Http.str(item, "tmdb_id") + ".png";
    }

    private JsonArray list(String section, String categoryId) {
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement e : data.getAsJsonArray(section)) {
            JsonObject s = e.getAsJsonObject();
            if (categoryId != null && !categoryId.isEmpty() && !categoryId.equals(Http.str(s, "category"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("num", ++num);
            o.addProperty("name", Http.str(s, "name"));
            o.addProperty("category_id", Http.str(s, "category"));
            // Added dates are made up from the item's position in the returned list, so the third
            // item shows now minus three days. A real panel gives stored dates.
            o.addProperty("added", String.valueOf(now() - 86400L * num));
            if ("live".equals(section)) {
                o.addProperty("stream_type", s.has("stream_type") ? Http.str(s, "stream_type") : "live");
                o.addProperty("stream_id", s.get("id").getAsInt());
                o.addProperty("stream_icon", poster(s));
                o.addProperty("epg_channel_id", Http.str(s, "epg"));
                o.addProperty("tv_archive", s.get("archive").getAsInt());
                o.addProperty("tv_archive_duration", s.get("archive").getAsInt() == 1 ? data.get("archive_days").getAsInt() : 0);
                o.addProperty("direct_source", "");
            } else if ("movies".equals(section)) {
                o.addProperty("stream_type", "movie");
                o.addProperty("stream_id", s.get("id").getAsInt());
                o.addProperty("stream_icon", poster(s));
                o.addProperty("rating", Http.str(s, "rating"));
                o.addProperty("rating_5based", Double.parseDouble(Http.str(s, "rating")) / 2);
                o.addProperty("container_extension", Http.str(s, "ext"));
                o.addProperty("tmdb_id", Http.str(s, "tmdb_id"));
                o.addProperty("direct_source", "");
            } else {
                o.addProperty("series_id", s.get("id").getAsInt());
                o.addProperty("cover", poster(s));
                o.addProperty("plot", Http.str(s, "plot"));
                o.addProperty("cast", names(s));
                o.addProperty("director", Http.str(s, "director"));
                o.addProperty("genre", Http.str(s, "genre"));
                o.addProperty("releaseDate", Http.str(s, "release_date"));
                o.addProperty("last_modified", String.valueOf(now()));
                o.addProperty("rating", Http.str(s, "rating"));
                o.addProperty("rating_5based", Double.parseDouble(Http.str(s, "rating")) / 2);
                JsonArray backdrops = new JsonArray();
                backdrops.add(backdrop(s));
                o.add("backdrop_path", backdrops);
                o.addProperty("youtube_trailer", Http.str(s, "trailer"));
                o.addProperty("episode_run_time", Http.str(s.getAsJsonArray("seasons").get(0).getAsJsonObject()
                        .getAsJsonArray("episodes").get(0).getAsJsonObject(), "minutes"));
                o.addProperty("tmdb", Http.str(s, "tmdb_id"));
            }
            out.add(o);
        }
        return out;
    }

    private static String names(JsonObject item) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement c : item.getAsJsonArray("cast")) {
            sb.append(sb.length() == 0 ? "" : ", ").append(Http.str(c.getAsJsonObject(), "name"));
        }
        return sb.toString();
    }

    private static String duration(int minutes) {
        return String.format("%02d:%02d:00", minutes / 60, minutes % 60);
    }

    private JsonElement vodInfo(JsonObject m) {
        if (m == null) {
            return new JsonArray();
        }
        JsonObject info = new JsonObject();
        info.addProperty("tmdb_id", Http.str(m, "tmdb_id"));
        info.addProperty("name", Http.str(m, "name"));
        info.addProperty("movie_image", poster(m));
        JsonArray backdrops = new JsonArray();
        backdrops.add(backdrop(m));
        info.add("backdrop_path", backdrops);
        info.addProperty("plot", Http.str(m, "plot"));
        info.addProperty("cast", names(m));
        info.addProperty("director", Http.str(m, "director"));
        info.addProperty("genre", Http.str(m, "genre"));
        info.addProperty("release_date", Http.str(m, "release_date"));
        info.addProperty("rating", Http.str(m, "rating"));
        info.addProperty("youtube_trailer", Http.str(m, "trailer"));
        info.addProperty("episode_run_time", Http.str(m, "minutes"));
        info.addProperty("duration_secs", m.get("minutes").getAsInt() * 60);
        info.addProperty("duration", duration(m.get("minutes").getAsInt()));
        JsonObject movie = new JsonObject();
        movie.addProperty("stream_id", m.get("id").getAsInt());
        movie.addProperty("name", Http.str(m, "name"));
        movie.addProperty("added", String.valueOf(now()));
        movie.addProperty("category_id", Http.str(m, "category"));
        movie.addProperty("container_extension", Http.str(m, "ext"));
        movie.addProperty("direct_source", "");
        JsonObject reply = new JsonObject();
        reply.add("info", info);
        reply.add("movie_data", movie);
        return reply;
    }

    private JsonElement seriesInfo(JsonObject s) {
        if (s == null) {
            return new JsonArray();
        }
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonElement se : s.getAsJsonArray("seasons")) {
            JsonObject season = se.getAsJsonObject();
            String number = Http.str(season, "number");
            JsonArray eps = new JsonArray();
            int n = 0;
            for (JsonElement ee : season.getAsJsonArray("episodes")) {
                JsonObject e = ee.getAsJsonObject();
                JsonObject info = new JsonObject();
                info.addProperty("movie_image", poster(s));
                info.addProperty("plot", Http.str(e, "plot"));
                info.addProperty("duration_secs", e.get("minutes").getAsInt() * 60);
                info.addProperty("duration", duration(e.get("minutes").getAsInt()));
                info.addProperty("rating", Http.str(s, "rating"));
                JsonObject o = new JsonObject();
                o.addProperty("id", Http.str(e, "id"));
                o.addProperty("episode_num", ++n);
                o.addProperty("title", Http.str(e, "title"));
                o.addProperty("container_extension", Http.str(e, "ext"));
                o.add("info", info);
                o.addProperty("season", season.get("number").getAsInt());
                o.addProperty("added", String.valueOf(now()));
                eps.add(o);
            }
            episodes.add(number, eps);
            JsonObject so = new JsonObject();
            so.addProperty("season_number", season.get("number").getAsInt());
            so.addProperty("name", "Temporada " + number);
            so.addProperty("episode_count", n);
            so.addProperty("cover", poster(s));
            seasons.add(so);
        }
        JsonObject info = new JsonObject();
        info.addProperty("name", Http.str(s, "name"));
        info.addProperty("cover", poster(s));
        info.addProperty("plot", Http.str(s, "plot"));
        info.addProperty("cast", names(s));
        info.addProperty("director", Http.str(s, "director"));
        info.addProperty("genre", Http.str(s, "genre"));
        info.addProperty("releaseDate", Http.str(s, "release_date"));
        info.addProperty("rating", Http.str(s, "rating"));
        info.addProperty("category_id", Http.str(s, "category"));
        info.addProperty("tmdb", Http.str(s, "tmdb_id"));
        info.addProperty("youtube_trailer", Http.str(s, "trailer"));
        JsonObject reply = new JsonObject();
        reply.add("seasons", seasons);
        reply.add("info", info);
        reply.add("episodes", episodes);
        return reply;
    }

    /**
     * The channel's programmes repeat their list from midnight UTC, from archive_days ago to a day
     * ahead. Short EPG gives the one on air and the next ones (limit); the data table gives all,
     * marking those that ended within the archive of a channel that keeps one.
     */
    private JsonObject epg(JsonObject channel, int limit, long now, boolean table) {
        JsonArray out = new JsonArray();
        JsonArray programmes = channel == null ? null : data.getAsJsonObject("epg").getAsJsonArray(Http.str(channel, "epg"));
        if (programmes != null && programmes.size() > 0) {
            int archiveDays = data.get("archive_days").getAsInt();
            long t = (now / 86400L - archiveDays) * 86400L;
            long end = (now / 86400L + 2) * 86400L;
            boolean archive = channel.get("archive").getAsInt() == 1;
            for (int i = 0; t < end && out.size() < limit; i++) {
                JsonObject pr = programmes.get(i % programmes.size()).getAsJsonObject();
                long stop = t + pr.get("minutes").getAsLong() * 60L;
                if (table || stop > now) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", String.valueOf(t / 60L));
                    o.addProperty("epg_id", Http.str(channel, "epg"));
                    o.addProperty("title", b64(Http.str(pr, "title")));
                    o.addProperty("lang", "pt");
                    o.addProperty("start", format(t));
                    o.addProperty("end", format(stop));
                    o.addProperty("description", b64(Http.str(pr, "description")));
                    o.addProperty("channel_id", Http.str(channel, "epg"));
                    o.addProperty("start_timestamp", String.valueOf(t));
                    o.addProperty("stop_timestamp", String.valueOf(stop));
                    if (table) {
                        o.addProperty("now_playing", t <= now && now < stop ? 1 : 0);
                        o.addProperty("has_archive", archive && stop <= now && t >= now - archiveDays * 86400L ? 1 : 0);
                    }
                    out.add(o);
                }
                t = stop;
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("epg_listings", out);
        return reply;
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    static String format(long epochSeconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(epochSeconds * 1000L));
    }

    /** get.php: the account's M3U playlist of channels, movies and episodes (output ts or m3u8). */
    private void playlist(HttpExchange ex, Map<String, String> p) throws IOException {
        Account a = find(p.get("username"), p.get("password"));
        if (a == null || !a.active(now())) {
            Http.send(ex, 403, "text/plain", new byte[0]);
            return;
        }
        String base = Http.base(ex) + "/";
        String auth = a.username + "/" + a.password + "/";
        String liveExt = "m3u8".equals(p.get("output")) ? "m3u8" : "ts";
        StringBuilder sb = new StringBuilder("#EXTM3U\n");
        for (JsonElement e : data.getAsJsonArray("live")) {
            JsonObject s = e.getAsJsonObject();
            entry(sb, s, Http.str(s, "epg"), Http.str(s, "name"), base + "live/" + auth + Http.str(s, "id") + "." + liveExt);
        }
        for (JsonElement e : data.getAsJsonArray("movies")) {
            JsonObject s = e.getAsJsonObject();
            entry(sb, s, "", Http.str(s, "name"), base + "movie/" + auth + Http.str(s, "id") + "." + Http.str(s, "ext"));
        }
        for (JsonElement e : data.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement se : s.getAsJsonArray("seasons")) {
                int n = 0;
                for (JsonElement ee : se.getAsJsonObject().getAsJsonArray("episodes")) {
                    JsonObject ep = ee.getAsJsonObject();
                    String name = String.format("%s S%02dE%02d", Http.str(s, "name"), se.getAsJsonObject().get("number").getAsInt(), ++n);
                    entry(sb, s, "", name, base + "series/" + auth + Http.str(ep, "id") + "." + Http.str(ep, "ext"));
                }
            }
        }
        Http.send(ex, 200, "audio/x-mpegurl", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void entry(StringBuilder sb, JsonObject item, String tvgId, String name, String url) {
        String group = "";
        for (JsonElement c : data.getAsJsonArray("categories")) {
            if (Http.str(c.getAsJsonObject(), "id").equals(Http.str(item, "category"))) {
                group = Http.str(c.getAsJsonObject(), "name");
            }
        }
        sb.append("#EXTINF:-1 tvg-id=\"").append(tvgId).append("\" tvg-name=\"").append(name).append("\" tvg-logo=\"")
                .append(poster(item)).append("\" group-title=\"").append(group).append("\",").append(name).append('\n')
                .append(url).append('\n');
    }
}
