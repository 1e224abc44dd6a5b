package app.models;

/**
 * A cast member from TMDB credits: name, profile path ("null" when none), character and billing order.
 */
public final class CastMember {
    public final String name;
    public final String profile;
    public final String character;
    public final int order;

    public CastMember(String name, String profile, String character, int order) {
        this.name = name;
        this.profile = profile;
        this.character = character;
        this.order = order;
    }
}
