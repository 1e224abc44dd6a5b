package app.config;

import app.model.Channel;
import app.model.Episode;

import java.util.ArrayList;

/**
 * Global state shared by the screens for the life of the process: the app's remote settings (ads,
 * update), one-shot flags that a screen raises and another clears on resume, and the lists that a
 * list screen hands to a player screen with the chosen index.
 */
public final class AppConfig {
    // Ads, from the backend's ads_details and the app settings.
    public static Boolean adsEnabled = Boolean.FALSE;
    public static String adProvider = "";
    public static String bannerAdId = "";
    public static String interstitialAdUnitId = "";
    public static String rewardedAdUnitId = "";
    public static Boolean interstitialEnabled = Boolean.FALSE;
    public static Boolean bannerMovie = Boolean.FALSE;
    public static Boolean bannerSeries = Boolean.FALSE;
    public static Boolean bannerEpg = Boolean.FALSE;
    // The five sections that need a rewarded ad; a home screen preloads one when any is on.
    public static boolean rewardAdOnMovie;
    public static boolean rewardAdOnEpisodes;
    public static boolean rewardAdOnLive;
    public static boolean rewardAdOnSingle;
    public static boolean rewardAdOnLocal;
    public static int interstitialAdClick;
    public static int rewardMinutes;
    public static String popupAdTitle = "";
    public static String popupAdImage = "";
    public static String popupAdRedirectType = "";
    public static String popupAdRedirectUrl = "";
    public static Boolean consentRequired = Boolean.FALSE;

    // App update, from the backend's app details.
    public static Boolean updateAvailable = Boolean.FALSE;
    public static int newVersion;
    public static String updateRedirectUrl = "";
    public static int updateMode;

    // "1" when the content of a section was reloaded; the home screen refreshes it and sets "0".
    public static String liveUpdated = "0";
    public static String moviesUpdated = "0";
    public static String seriesUpdated = "0";

    // One-shot flags, cleared by the screen that acts on them.
    public static Boolean settingsChanged = Boolean.FALSE;
    public static Boolean recreatePending = Boolean.FALSE;
    public static boolean recreated;
    public static Boolean autoHideEnabled = Boolean.FALSE;
    public static Boolean autoTimer = Boolean.FALSE;
    public static Boolean radioPlaying = Boolean.FALSE;
    public static int timerMinutes;

    public static int LAYOUT_OPTIONS;
    public static int LAYOUT_STYLE;
    public static int DEFAULT_FLAG;

    // Lists handed to the players, each with its current index.
    public static final ArrayList<Episode> episodes = new ArrayList<>();
    public static int currentEpisodeIndex;
    public static final ArrayList<Channel> channels = new ArrayList<>();
    public static int currentIndex;
    public static final ArrayList notifications = new ArrayList();
    public static int notificationIndex;
    public static final ArrayList servers = new ArrayList();
    public static int logoIndex;
    public static final ArrayList blockedDomains = new ArrayList();
    public static final ArrayList cachedItems = new ArrayList();
    public static final ArrayList cachedCategories = new ArrayList();
    public static final ArrayList cachedEntries = new ArrayList();
    public static final ArrayList cachedResults = new ArrayList();

    // Server addresses. Each is a setting (a system property) whose default is the address the app
    // names; the start command and the tests point them at the stand-in servers on this machine.
    public static String backendUrl() {
        return System.getProperty("telmedor.backend", "https://backend.example/api");
    }

    public static String panelApiUrl() {
        return System.getProperty("telmedor.panel", "https://panel.example/api");
    }

    public static String tvBackendUrl() {
        return System.getProperty("telmedor.tvbackend", "https://tvbackend.example/");
    }

    public static String tmdbApiUrl() {
        return System.getProperty("telmedor.tmdb", "https://api.themoviedb.org");
    }

    public static String tmdbImageUrl() {
        return System.getProperty("telmedor.tmdb.images", "https://image.tmdb.org");
    }

    public static String introVideoUrl() {
        return System.getProperty("telmedor.intro", "https://cdn.example/videos/intro.mp4");
    }

    public static String speedTestUrl() {
        return System.getProperty("telmedor.speedtest", "https://downloads.example/uploads/1Mo.dat");
    }
}
