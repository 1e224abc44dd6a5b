package app.model;

import java.io.Serializable;

/**
 * An episode of a series (get_series_info episodes).
 * duration is in seconds as text; season is the season number as text.
 */
public final class Episode implements Serializable {
    public String id;
    public String title;
    public String cover;
    public String season;
    public String duration;
    public String timings;
    public String rating;
    public String airDate;
    public String containerExtension;
}
