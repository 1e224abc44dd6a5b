// Stand-in for TMDB (api.themoviedb.org and its image host): movie and TV details, credits and images for the panel data's tmdb ids.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

public final class TmdbServer {
    private final PanelServer panel;
    private final String key;

    /** Titles come from the panel's data; key is the read token the backend hands to the app. */
    public TmdbServer(PanelServer panel, String key) {
        this.panel = panel;
        this.key = key;
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/t/p/")) {
            // /t/p/{size}/{name}.png: a solid image whose colour follows the name; backdrops are wide.
            String name = path.substring(path.lastIndexOf('/') + 1);
            boolean wide = name.startsWith("backdrop_");
            // Any size and name gets a flat colour PNG, where TMDB's image host serves the stored
            // picture.
            Http.send(ex, 200, "image/png", Media.png(wide ? 320 : 200, wide ? 180 : 300, name.hashCode() & 0x7F7F7F));
            return;
        }
        Map<String, String> p = Http.params(ex);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (!("Bearer " + key).equals(auth) && !key.equals(p.get("api_key"))) {
            Http.json(ex, 401, error(7, "Invalid API key: You must be granted a valid key."));
            return;
        }
        // /3/{movie|tv}/{id}[/credits|/images]
        String[] s = path.substring(1).split("/");
        JsonObject item = s.length >= 3 && "3".equals(s[0]) ? find("movie".equals(s[1]) ? "movies" : "tv".equals(s[1]) ? "series" : "", s[2]) : null;
        if (item == null || s.length > 4) {
            Http.json(ex, 404, error(34, "The resource you requested could not be found."));
        } else if (s.length == 3) {
            Http.json(ex, 200, details(item, "tv".equals(s[1])));
        } else if ("credits".equals(s[3])) {
            Http.json(ex, 200, credits(item));
        } else if ("images".equals(s[3])) {
            Http.json(ex, 200, images(item));
        } else {
            Http.json(ex, 404, error(34, "The resource you requested could not be found."));
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("status_code", code);
        o.addProperty("status_message", message);
        return o;
    }

    private JsonObject find(String section, String tmdbId) {
        if (section.isEmpty()) {
            return null;
        }
        for (JsonElement e : panel.data().getAsJsonArray(section)) {
            if (Http.str(e.getAsJsonObject(), "tmdb_id").equals(tmdbId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int id(String s) {
        return Math.abs(s.hashCode() % 1000000);
    }

    private JsonObject details(JsonObject item, boolean tv) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(Http.str(item, "tmdb_id")));
        o.addProperty(tv ? "name" : "title", Http.str(item, "name"));
        o.addProperty(tv ? "original_name" : "original_title", Http.str(item, "name"));
        // Always "pt" here, unlike TMDB, which gives each title its own original language.
        o.addProperty("original_language", "pt");
        o.addProperty("overview", Http.str(item, "plot"));
        o.addProperty(tv ? "first_air_date" : "release_date", Http.str(item, "release_date"));
        o.addProperty("vote_average", Double.parseDouble(Http.str(item, "rating")));
        // A made-up count from the name's hash, from 100 to 999, where TMDB reports the real
        // number of votes.
        o.addProperty("vote_count", 100 + id(Http.str(item, "name")) % 900);
        o.addProperty("poster_path", "/poster_" + Http.str(item, "tmdb_id") + ".png");
        o.addProperty("backdrop_path", "/backdrop_" + Http.str(item, "tmdb_id") + ".png");
        JsonArray genres = new JsonArray();
        for (String g : Http.str(item, "genre").split(",\\s*")) {
            JsonObject genre = new JsonObject();
            // Genre ids come from a hash of the genre name, unlike TMDB, which uses its own fixed
            // genre ids.
            genre.addProperty("id", id(g) % 10000);
            genre.addProperty("name", g);
            genres.add(genre);
        }
        o.add("genres", genres);
        if (tv) {
            o.addProperty("number_of_seasons", item.getAsJsonArray("seasons").size());
        } else {
            o.addProperty("runtime", item.get("minutes").getAsInt());
        }
        return o;
    }

    private JsonObject credits(JsonObject item) {
        JsonArray cast = new JsonArray();
        int order = 0;
        for (JsonElement e : item.getAsJsonArray("cast")) {
            String name = Http.str(e.getAsJsonObject(), "name");
            JsonObject c = new JsonObject();
            c.addProperty("id", id(name));
            c.addProperty("name", name);
            c.addProperty("character", Http.str(e.getAsJsonObject(), "character"));
            c.addProperty("profile_path", "/profile_" + id(name) + ".png");
            c.addProperty("order", order++);
            cast.add(c);
        }
        JsonArray crew = new JsonArray();
        String director = Http.str(item, "director");
        if (!director.isEmpty()) {
            JsonObject d = new JsonObject();
            d.addProperty("id", id(director));
            d.addProperty("name", director);
            d.addProperty("job", "Director");
            d.addProperty("department", "Directing");
            crew.add(d);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(Http.str(item, "tmdb_id")));
        o.add("cast", cast);
        o.add("crew", crew);
        return o;
    }

    private JsonObject images(JsonObject item) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(Http.str(item, "tmdb_id")));
        // Exactly one backdrop and one poster are listed, where TMDB can list several of each.
        o.add("backdrops", image("/backdrop_" + Http.str(item, "tmdb_id") + ".png", 320, 180));
        o.add("posters", image("/poster_" + Http.str(item, "tmdb_id") + ".png", 200, 300));
        return o;
    }

    private static JsonArray image(String path, int width, int height) {
        JsonObject i = new JsonObject();
        i.addProperty("file_path", path);
        i.addProperty("width", width);
        i.addProperty("height", height);
        JsonArray a = new JsonArray();
        a.add(i);
        return a;
    }
}
