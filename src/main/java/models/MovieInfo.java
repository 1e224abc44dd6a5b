/*
 * Holds a movie's details as text. Every field but director is final and set by the constructor.
 * director stays null until the caller assigns it.
 */
package models;

/**
 * Details of a movie (get_vod_info info or the TMDB fallback). director comes from get_vod_info alone.
 */
public final class MovieInfo {
    public final String id;
    public final String name;
    public final String coverUrl;
    public final String year;
    public final String duration;
    public final String cast;
    public final String plot;
    public final String genre;
    public final String rating;
    public String director;

    public MovieInfo(String id, String name, String coverUrl, String year, String duration, String cast, String plot, String genre, String rating) {
        this.id = id;
        this.name = name;
        this.coverUrl = coverUrl;
        this.year = year;
        this.duration = duration;
        this.cast = cast;
        this.plot = plot;
        this.genre = genre;
        this.rating = rating;
    }
}
