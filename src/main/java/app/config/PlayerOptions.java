/*
 * Holds a JSON object of player settings and renders it as JSON text; a shared default instance is
 * built once when the class loads.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

import options.OptionsBuilder;

import org.json.JSONObject;

public final class PlayerOptions {
    public static final PlayerOptions defaults;
    public final JSONObject playerOptions;

    static {
        // The default options come from the JSON collected by an OptionsBuilder holding the
        // "controls" entry.
        OptionsBuilder builder = new OptionsBuilder(25);
        builder.put(1, "controls");
        defaults = new PlayerOptions((JSONObject) builder.json);
    }

    public PlayerOptions(JSONObject resume) {
        this.playerOptions = resume;
    }

    @Override
    public final String toString() {
        String playerOptions2 = this.playerOptions.toString();
        // Throws if the JSON text is null, so callers always get a non-null string.
        Intrinsics.checkNotNull(playerOptions2, "playerOptions.toString()");
        return playerOptions2;
    }
}
