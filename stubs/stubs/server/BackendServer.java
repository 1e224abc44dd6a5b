// Stand-in for the app's backend (backend.example/api, panel.example/api): app details, ads, DNS, notifications, posters, users, trials; from stubs/data/backend.json.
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
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {
    private static final String[] DEVICE_KEYS = {"device_id", "android_id", "deviceId"};
    private static final String[] CODE_KEYS = {"activation_code", "code"};
    private static final String[] UI_KEYS = {"ui", "poster_type", "type"};

    private final JsonObject data;
    private final PanelServer panel;
    private final String panelBase;
    private final String imageBase;
    private final Map<String, PanelServer.Account> trials = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** panelBase is where the panel stand-in answers (the DNS the app is given); imageBase the image stand-in. */
    public BackendServer(Path dataFile, PanelServer panel, String panelBase, String imageBase) throws IOException {
        try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            this.data = JsonParser.parseReader(r).getAsJsonObject();
        }
        this.panel = panel;
        this.panelBase = panelBase;
        this.imageBase = imageBase;
    }

    String tmdbKey() {
        return Http.str(data, "tmdb_key");
    }

    void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = Http.params(ex);
        String action = first(p, "action", "method", "method_name");
        JsonElement reply;
        switch (action) {
            case "app_details":
                reply = appDetails();
                break;
            case "get_poster":
                reply = posters(lookup(p, UI_KEYS, data.getAsJsonObject("posters").keySet()));
                break;
            case "get_device_user":
                reply = users("device_id", lookup(p, DEVICE_KEYS, knownValues("device_id")));
                break;
            case "get_activation_code":
                reply = users("activation_code", lookup(p, CODE_KEYS, knownValues("activation_code")));
                break;
            case "get_trial":
                // The trial screen names the device first (arg1) and reads a status; the device
                // sign-in screen names it last (arg4) and reads the device's trial account.
                String device = lookup(p, DEVICE_KEYS, trials.keySet());
                reply = first(p, "arg1").isEmpty() && !first(p, "arg4").isEmpty() ? trialAccount(device) : trialStatus(device);
                break;
            case "add_trial":
                reply = addTrial(lookup(p, DEVICE_KEYS, trials.keySet()));
                break;
            default:
                reply = status("0", "Ação desconhecida");
                break;
        }
        JsonObject out = new JsonObject();
        out.add("GARGARPLAY_APP", reply);
        Http.json(ex, 200, out);
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String k : keys) {
            String v = p.get(k);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    /**
     * A value the request names under one of keys; else any of its values that the data knows; else
     * its first value that is not the action (the field names are the client's choice).
     */
    private static String lookup(Map<String, String> p, String[] keys, Iterable<String> known) {
        String v = first(p, keys);
        if (!v.isEmpty()) {
            return v;
        }
        for (String k : known) {
            if (p.containsValue(k)) {
                return k;
            }
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            String key = e.getKey();
            if (!e.getValue().isEmpty() && !key.equals("action") && !key.equals("method") && !key.equals("method_name") && !key.equals("data")) {
                return e.getValue();
            }
        }
        return "";
    }

    private Iterable<String> knownValues(String field) {
        List<String> out = new ArrayList<>();
        for (JsonElement u : data.getAsJsonArray("users")) {
            out.add(Http.str(u.getAsJsonObject(), field));
        }
        return out;
    }

    private static JsonArray status(String success, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("MSG", msg);
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private JsonObject appDetails() {
        JsonObject details = data.getAsJsonObject("details").deepCopy();
        details.addProperty("tmdb_key", tmdbKey());
        JsonObject app = new JsonObject();
        app.add("details", one(details));
        app.add("ads_details", one(data.getAsJsonObject("ads")));
        app.add("xui_dns", dns(data.getAsJsonArray("xui_dns")));
        app.add("stream_dns", dns(data.getAsJsonArray("stream_dns")));
        JsonArray blocked = new JsonArray();
        for (JsonElement b : data.getAsJsonArray("xui_dns_block")) {
            JsonObject o = new JsonObject();
            o.addProperty("dns_base", b.getAsString());
            blocked.add(o);
        }
        app.add("xui_dns_block", blocked);
        app.add("popup_ads", data.getAsJsonArray("popup_ads"));
        JsonArray notes = new JsonArray();
        long now = PanelServer.now();
        for (JsonElement e : data.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", Http.str(n, "id"));
            o.addProperty("notification_title", Http.str(n, "title"));
            o.addProperty("notification_msg", Http.str(n, "msg"));
            o.addProperty("notification_description", Http.str(n, "description"));
            o.addProperty("notification_on", PanelServer.format(now - n.get("days_ago").getAsLong() * 86400L));
            notes.add(o);
        }
        app.add("notification_data", notes);
        return app;
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** DNS rows that name the panel get the panel stand-in's address. */
    private JsonArray dns(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("dns_title", Http.str(e.getAsJsonObject(), "dns_title"));
            o.addProperty("dns_base", panelBase);
            out.add(o);
        }
        return out;
    }

    private JsonArray posters(String ui) {
        JsonArray ids = data.getAsJsonObject("posters").getAsJsonArray(ui);
        if (ids == null || ids.size() == 0) {
            return status("0", "Nenhum pôster");
        }
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject o = new JsonObject();
            o.addProperty("poster_image", imageBase + "/t/p/original/poster_" + id.getAsString() + ".png");
            out.add(o);
        }
        return out;
    }

    private JsonArray users(String field, String value) {
        JsonArray out = new JsonArray();
        if (!value.isEmpty()) {
            for (JsonElement e : data.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (value.equals(Http.str(u, field))) {
                    out.add(user(Http.str(u, "id"), Http.str(u, "user_type"), Http.str(u, "user_name"), Http.str(u, "user_password"), field, value));
                }
            }
            PanelServer.Account trial = "device_id".equals(field) ? trials.get(value) : null;
            if (trial != null) {
                out.add(trialUser(trial, field, value));
            }
        }
        return out.size() > 0 ? out : status("0", "device_id".equals(field) ? "Nenhum usuário para este aparelho" : "Código inválido");
    }

    private JsonObject user(String id, String type, String name, String password, String field, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("user_type", type);
        o.addProperty("user_name", name);
        o.addProperty("user_password", password);
        o.addProperty("dns_base", panelBase);
        o.addProperty(field, value);
        return o;
    }

    /** success 1: the device has no trial yet; 2: its trial is running; 3: its trial has ended. MSG is the device id. */
    private JsonArray trialStatus(String device) {
        if (device.isEmpty() || !data.getAsJsonObject("trial").get("enabled").getAsBoolean()) {
            return status("0", "Teste indisponível");
        }
        PanelServer.Account trial = trials.get(device);
        return status(trial == null ? "1" : trial.active(PanelServer.now()) ? "2" : "3", device);
    }

    /** A trial account as a user row of the data's trial user type. */
    private JsonObject trialUser(PanelServer.Account trial, String field, String value) {
        return user("t" + trial.username, Http.str(data.getAsJsonObject("trial"), "user_type"), trial.username, trial.password, field, value);
    }

    /** The device's running trial as a user row, or a new one; refused when trials are off or its trial has ended. */
    private synchronized JsonArray trialAccount(String device) {
        PanelServer.Account trial = trials.get(device);
        if (trial == null) {
            return addTrial(device);
        }
        if (!trial.active(PanelServer.now())) {
            return status("0", "Este aparelho já usou o teste");
        }
        return one(trialUser(trial, "device_id", device));
    }

    /** One trial per device: a new panel account that expires after the data's hours. */
    private synchronized JsonArray addTrial(String device) {
        JsonObject cfg = data.getAsJsonObject("trial");
        if (device.isEmpty() || !cfg.get("enabled").getAsBoolean()) {
            return status("0", "Teste indisponível");
        }
        if (trials.containsKey(device)) {
            return status("0", "Este aparelho já usou o teste");
        }
        long now = PanelServer.now();
        String name = "teste" + (1000 + trials.size());
        String password = Integer.toString(100000 + random.nextInt(900000));
        PanelServer.Account account = new PanelServer.Account(name, password, "Active",
                now + cfg.get("hours").getAsLong() * 3600L, now, 1, true);
        panel.addAccount(account);
        trials.put(device, account);
        // The new account as a user row: the client takes an entry with "success" for a status reply.
        JsonObject o = trialUser(account, "device_id", device);
        o.addProperty("exp_date", String.valueOf(account.expires));
        return one(o);
    }
}
