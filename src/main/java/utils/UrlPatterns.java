package utils;

import java.util.regex.Pattern;

/** Link patterns; group 1 of youtubePattern is the video id of a YouTube watch, embed or short link. */
public final class UrlPatterns {
    public static final Pattern youtubePattern =
            Pattern.compile("(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/)|youtu\\.be/)([A-Za-z0-9_-]{11})");
}
