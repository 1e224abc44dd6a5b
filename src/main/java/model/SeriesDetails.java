package model;

/**
 * Details of a series: title, poster URL, overview, genres, release date, rating and trailer key.
 */
public final class SeriesDetails {
    public final String title;
    public final String poster;
    public final String overview;
    public final String genre;
    public final String releaseDate;
    public final String rating;
    public final String trailer;

    public SeriesDetails(String title, String poster, String overview, String genre, String releaseDate, String rating, String trailer) {
        this.title = title;
        this.poster = poster;
        this.overview = overview;
        this.genre = genre;
        this.releaseDate = releaseDate;
        this.rating = rating;
        this.trailer = trailer;
    }
}
