package app.model;

import java.io.Serializable;

/**
 * A labelled key: a season (name, season id) or a catch-up day (display date, API date).
 */
public final class DateFilterKey implements Serializable {
    public final String name;
    public final String value;

    public DateFilterKey(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
