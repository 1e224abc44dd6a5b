/*
 * Collects static helpers for a media app. They turn the ExoPlayer video and audio formats into
 * display text, check names for keywords, pick a picture-in-picture aspect ratio, a greeting and a
 * level icon, and delete files with a toast. They also build multipart forms and send them over
 * OkHttp. postBody sends a form as a POST and, on a non-2xx status or an IOException, resends the
 * same fields as query parameters of a GET through readResponseOrRetry. The network helpers call
 * Call.execute(), which blocks, so they must run off the main thread.
 */
package app.utils;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Rational;
import android.widget.Toast;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.ExoPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import telmedor.pro.R;

public abstract class MediaHelpers {

    /**
     * A null player or missing format gives placeholder text. Picture-in-picture mode omits
     * bitrate and frame rate. Unknown values from ExoPlayer, such as a bitrate of -1, are printed
     * as they are.
     */
    public static String describeVideoFormat(ExoPlayer exo, boolean isPictureInPictureMode) {

        if (exo == null || exo.getVideoFormat() == null) {
            return "Video Quality : Unknown resolution\n\nVideo Width: N/A\n\nVideo Height: N/A\n";
        }

        int videoWidth = exo.getVideoFormat().width;
        int videoHeight = exo.getVideoFormat().height;
        int videoBitrate = exo.getVideoFormat().bitrate;
        float videoFrameRate = exo.getVideoFormat().frameRate;
        String frameRateDisplay = "N/A";
        // Frame rates of 0 or below stay "N/A"; otherwise one decimal is shown, e.g. 29.97 becomes
        // "30.0 fps", with the decimal separator of the default locale.
        if (!(videoFrameRate <= 0)) {
            try {
                frameRateDisplay = String.format(Locale.getDefault(), "%.1f fps", videoFrameRate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isPictureInPictureMode) {
            return "Video Quality: " + format.DateFormatter.getQualityLabel(videoHeight) + "\n\n"
                    + "Video Width: " + videoWidth + "\n\n"
                    + "Video Height: " + videoHeight + "\n";
        } else {
            return "Video Quality: " + format.DateFormatter.getQualityLabel(videoHeight) + "\n\n"
                    + "Video Width: " + videoWidth + "\n\n"
                    + "Video Height: " + videoHeight + "\n\n"
                    + "Video Bitrate: " + videoBitrate + "\n\n"
                    + "Video Frame Rate: " + frameRateDisplay + "\n";
        }
    }

    /**
     * Maps the sample MIME type to a short label, e.g. "audio/mp4a-latm" gives "AAC". The switch
     * also maps several subtitle MIME types. Null or empty gives "N/A", and anything unlisted is
     * shown raw.
     */
    public static String describeAudioFormat(ExoPlayer exo) {
        if (exo == null || exo.getAudioFormat() == null) {
            return "Audio Sample Rate: N/A\n\nAudio Channels: N/A\n\nAudio Type: N/A\n\nAudio MIME Type: N/A\n";
        }

        int audioSampleRate = exo.getAudioFormat().sampleRate;
        int audioChannels = exo.getAudioFormat().channelCount;
        String rawMimeType = exo.getAudioFormat().sampleMimeType;

        // Use a switch to map the raw MIME types to a user-friendly name.
        String friendlyAudioType;
        if (rawMimeType != null && !rawMimeType.isEmpty()) {
            switch (rawMimeType) {
                case MimeTypes.AUDIO_AAC:
                    friendlyAudioType = "AAC";
                    break;
                case MimeTypes.AUDIO_AC3:
                    friendlyAudioType = "AC-3";
                    break;
                case MimeTypes.AUDIO_E_AC3:
                    friendlyAudioType = "E-AC-3";
                    break;
                case MimeTypes.AUDIO_E_AC3_JOC:
                    friendlyAudioType = "E-AC-3-JOC";
                    break;
                case MimeTypes.AUDIO_DTS:
                    friendlyAudioType = "DTS";
                    break;
                case MimeTypes.AUDIO_DTS_HD:
                    friendlyAudioType = "DTS-HD";
                    break;
                case MimeTypes.AUDIO_TRUEHD:
                    friendlyAudioType = "TrueHD";
                    break;
                case MimeTypes.AUDIO_FLAC:
                    friendlyAudioType = "FLAC";
                    break;
                case MimeTypes.AUDIO_MPEG:
                    friendlyAudioType = "MP3";
                    break;
                case MimeTypes.AUDIO_MPEG_L2:
                    friendlyAudioType = "MP2";
                    break;
                case MimeTypes.AUDIO_OPUS:
                    friendlyAudioType = "Opus";
                    break;
                case MimeTypes.AUDIO_VORBIS:
                    friendlyAudioType = "Vorbis";
                    break;
                case MimeTypes.AUDIO_AMR:
                    friendlyAudioType = "AMR";
                    break;
                case MimeTypes.AUDIO_AMR_NB:
                    friendlyAudioType = "AMR-NB";
                    break;
                case MimeTypes.AUDIO_AMR_WB:
                    friendlyAudioType = "AMR-WB";
                    break;
                case MimeTypes.AUDIO_AC4:
                    friendlyAudioType = "AC-4";
                    break;
                case "audio/iamf":
                    friendlyAudioType = "IAMF";
                    break;
                case MimeTypes.AUDIO_WAV:
                    friendlyAudioType = "WAV";
                    break;
                case MimeTypes.AUDIO_DTS_EXPRESS:
                    friendlyAudioType = "DTS Express";
                    break;
                // Both MPEG-H MIME variants share one label.
                case "audio/mha1":
                case "audio/mhm1":
                    friendlyAudioType = "MPEG-H";
                    break;
                case MimeTypes.AUDIO_ALAC:
                    friendlyAudioType = "ALAC";
                    break;
                case "application/dvbsubs":
                    friendlyAudioType = "DVB";
                    break;
                case "application/pgs":
                    friendlyAudioType = "PGS";
                    break;
                case "text/vtt":
                    friendlyAudioType = "VTT";
                    break;
                case "application/x-quicktime-tx3g":
                    friendlyAudioType = "TX3G";
                    break;
                case "text/x-ssa":
                    friendlyAudioType = "SSA";
                    break;
                case "application/x-subrip":
                    friendlyAudioType = "SRT";
                    break;
                case "application/ttml+xml":
                    friendlyAudioType = "TTML";
                    break;
                default:
                    // If the MIME type doesn't match any of the above, display the raw string.
                    friendlyAudioType = rawMimeType;
                    break;
            }
        } else {
            friendlyAudioType = "N/A";
        }

        // The last line prints rawMimeType itself, so a null type appears as the text "null".
        return "Audio Sample Rate: " + audioSampleRate + "\n\n" +
                "Audio Channels: " + audioChannels + "\n\n" +
                "Audio Type: " + friendlyAudioType + "\n\n" +
                "Audio MIME Type: " + rawMimeType + "\n";
    }


    /**
     * Lowercases with the default locale and checks each keyword as a substring. Any hit returns
     * true, so "Essex" matches "sex". itemName must not be null.
     */
    public static Boolean containsAdultKeyword(String itemName) {
        String lowerCaseItemName = itemName.toLowerCase();
        String[] keywords = {"18+","+18","[18+]", "adults", "adult", "xxx", "pron", "sex"};

        for (String keyword : keywords) {
            if (lowerCaseItemName.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A width and height both above zero are required. A rotation of 90 or 270 swaps them, e.g.
     * 1920x1080 rotated 90 gives 1080:1920; anything else falls back to 16:9.
     */
    public static Rational getPipAspectRatio(Format videoFormat) {

        if (videoFormat != null && videoFormat.width > 0 && videoFormat.height > 0) {
            int rotation = videoFormat.rotationDegrees;

            if (rotation == 90 || rotation == 270) {
                return new Rational(videoFormat.height, videoFormat.width);
            } else {
                return new Rational(videoFormat.width, videoFormat.height);
            }
        } else {
            return new Rational(16, 9); // Default to 16:9 aspect ratio for unknown formats
        }
    }

    /**
     * Uses the device's current hour: 0–5 and 20–23 give the sleep message, 6–11 morning, 12–15
     * afternoon, 16–19 evening; e.g. 15:59 is still afternoon. A null context gives an empty
     * string.
     */
    public static String getGreeting(Context c) {

        if (c == null) {
            return "";
        }

        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if(hour < 6){
            return c.getString(R.string.msg_sleep);
        } else if (hour < 12) {
            return c.getString(R.string.msg_good_morning);
        } else if (hour < 16) {
            return c.getString(R.string.msg_good_afternoon);
        } else if (hour < 20) {
            return c.getString(R.string.msg_good_evening);
        } else {
            return c.getString(R.string.msg_sleep);
        }
    }

    /**
     * levelValue 2 always gives the "none" icon. Otherwise the percentage picks the icon, e.g. 45
     * of 200 points is 22.5 and gives the champ icon. A maxLevelPoints of 0 makes the float
     * division give Infinity or NaN, and both fail every comparison and give the jinn icon.
     */
    public static int getLevelIconRes(int levelValue, int userPoints, int maxLevelPoints) {

        float userProgress = ((float) userPoints / (float) maxLevelPoints) * 100;

        if (levelValue == 2) {
            return R.drawable.ic_level_none;
        } else {
            if (userProgress < 10.0f) {
                return R.drawable.ic_level_starter;
            } else if (userProgress < 20.0f) {
                return R.drawable.ic_level_beginner;
            } else if (userProgress < 30.0f) {
                return R.drawable.ic_level_champ;
            } else if (userProgress < 50.0f) {
                return R.drawable.ic_level_king;
            } else {
                return R.drawable.ic_level_jinn;
            }
        }
    }


    public static final int DEFAULT_FLAG = 0;

    static {
        new Random();
    }

    /**
     * Entries with null values are skipped. The part order follows HashMap iteration, not
     * insertion order.
     */
    public static MultipartBody buildMultipartBody(HashMap<String, String> params) {
        MultipartBody.Builder eventBuilder = new MultipartBody.Builder();
        eventBuilder.setType(MultipartBody.FORM);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if(entry.getValue() != null){
                eventBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        // build() throws IllegalStateException("Multipart body must have at least one part.")
        // when every value was null.
        MultipartBody body = eventBuilder.build();

        return body;
    }

    /**
     * Shows a toast only after a successful delete. On API 26+, Files.delete throws an IOException
     * for a missing or undeletable file, which is caught silently. On older versions, a false from
     * File.delete also just skips the toast. A null path does nothing.
     */
    public static void deleteFileWithToast(Context context, String filePath) {

        if (filePath != null) {

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // For Android 8 (Oreo) and above
                    Path path = Paths.get(filePath);

                    Files.delete(path); // This will throw an IOException if deletion fails
                    Toast.makeText(context, context.getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show(); // Deletion successful on API 26+
                } else {
                    // For Android API < 26 (older versions)
                    File file = new File(filePath);
                    if (file.exists()) {
                        if (file.delete()) {
                            Toast.makeText(context, context.getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show(); // Deletion successful on older versions
                        }
                    }
                }
            } catch (IOException e) {

            }
        }
    }

    public static MultipartBody buildLoginBody(String action, String username, String password) {

        HashMap<String, String> map = new HashMap<>();
        // A null username or password is dropped from the body by buildMultipartBody.
        map.put("username", username);
        map.put("password", password);
        map.put("action", action);

        return buildMultipartBody(map);
    }

    public static MultipartBody buildActionBody(String action, String key, String value, String username, String password) {

        HashMap<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        map.put("action", action);
        // The extra pair goes in last, so a key of "username", "password" or "action" overwrites
        // that entry.
        map.put(key, value);

        return buildMultipartBody(map);
    }

    public static MultipartBody buildCredentialsBody(String username, String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);

        return buildMultipartBody(map);
    }

    /**
     * Builds a new client on every call, with 15 s connect, 20 s write and 60 s read timeouts. A
     * 2xx status returns the body text, or "" without a body. Any other status, or an IOException
     * such as a timeout, falls back to readResponseOrRetry with the same client.
     */
    public static String postBody(String url, RequestBody requestBodyOkHttp) {

        HttpLoggingInterceptor backoffInterceptor = new HttpLoggingInterceptor();
        // BASIC level logs only the request and response lines, not headers or bodies.
        backoffInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.writeTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);

        builder.addInterceptor(backoffInterceptor);
        // No response cache is used for this client.
        builder.cache(null);

        OkHttpClient client = builder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", requestBodyOkHttp);

        Request request = requestBuilder.build();

        try {
            Response okRes = client.newCall(request).execute();
            String result;
            try {
                int code = okRes.code();
                // Non-2xx responses fall back to a GET request
                result = 200 <= code && code < 300 ? (okRes.body() != null ? okRes.body().string() : "") : readResponseOrRetry(url, requestBodyOkHttp, client);
            } catch (Throwable e) {
                // Closes the response before rethrowing and attaches any close failure as
                // suppressed, the same as try-with-resources.
                try { okRes.close(); } catch (Throwable x) { e.addSuppressed(x); }
                throw e;
            }
            okRes.close();
            return result;
        } catch (IOException e) {
            return readResponseOrRetry(url, requestBodyOkHttp, client);
        }
    }

    /**
     * Rebuilds the request as a GET whose query holds each form field. For example, parts named
     * action and user give ?action=…&user=… in part order. The GET status is not checked, so an
     * error page body is returned as text; an IOException returns "".
     */
    public static String readResponseOrRetry(String url, RequestBody requestBodyOkHttp, OkHttpClient client) {

        HttpUrl parsedUrl = null;
        try {
            parsedUrl = HttpUrl.get(url);
        } catch (IllegalArgumentException e) {
            // not a valid URL
        }
        HttpUrl.Builder urlBuilder = parsedUrl.newBuilder();

        // Multipart form fields are sent again as query parameters
        if (requestBodyOkHttp instanceof MultipartBody) {

            MultipartBody apiConfig = (MultipartBody) requestBodyOkHttp;

            for (MultipartBody.Part part : (List<MultipartBody.Part>) apiConfig.parts()) {

                RequestBody partBody = part.body();
                // Parts without a Content-Disposition header carry no field name and are skipped.
                String contentDisposition = part.headers().get("Content-Disposition");

                if (contentDisposition == null) {
                    continue;
                }

                // Captures the quoted field name, e.g. form-data; name="action" yields action.
                Pattern pattern = Pattern.compile("name=\"([^\"]*)\"");
                Matcher matcher = pattern.matcher(contentDisposition);

                if (matcher.find()) {
                    String key = matcher.group(1);
                    try {
                        Buffer buffer = new Buffer();
                        // Writes the whole part body into memory and decodes it as UTF-8 for the
                        // query value.
                        partBody.writeTo(buffer);
                        urlBuilder.addQueryParameter(key, buffer.readUtf8());
                    } catch (IOException ignored) {
                        //ignored
                    }
                }
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(urlBuilder.build());
        requestBuilder.method("GET", null);

        Request request = requestBuilder.build();

        try {
            Call call = client.newCall(request);
            Response res = call.execute();
            String result = "";
            try {
                result = res.body() != null ? res.body().string() : "";
            } catch (Throwable e) {
                try { res.close(); } catch (Throwable x) { e.addSuppressed(x); }
                throw e;
            }
            res.close();
            return result;
        } catch (IOException ignored) {
            return "";
        }
    }

    /**
     * Sends a GET with accept: application/json and a bearer Authorization header. The status is
     * not checked, so any body is returned; an exception or a missing body returns "". authToken
     * must not be null, since concat throws before the try.
     */
    public static String getJsonWithBearer(String url, String authToken) {

        OkHttpClient client = new OkHttpClient.Builder().build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("GET", null);
        requestBuilder.addHeader("accept","application/json");

        String authorizationValue = "Bearer ".concat(authToken);
        requestBuilder.addHeader("Authorization", authorizationValue);

        Request request = requestBuilder.build();

        try {
            ResponseBody body = client.newCall(request).execute().body();
            if (body != null) {
                return body.string();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Null or empty gives ".mp4", a value without a dot gets one prefixed, e.g. "mkv" gives
     * ".mkv", and any value containing a dot, such as "mp4.", is returned as is.
     */
    public static String ensureExtension(String extension) {

        if (extension != null) {
            if (extension.isEmpty()) {
                extension = ".mp4";
            } else if (!extension.contains(".")) {
                extension = "." + extension;
            }
        } else {
            extension = ".mp4";  // Default extension
        }

        return extension;
    }

    public static CharSequence highlightText(String text) {
        // Create a SpannableStringBuilder to apply the red color to the specific section
        try {
            // The span end is exclusive, so characters 12–27 turn red. Text shorter than 28
            // characters makes setSpan throw, and the plain text is returned instead.
            SpannableStringBuilder spannable = new SpannableStringBuilder(text);

            // Set the color of characters 12 to 28 to red
            spannable.setSpan(new ForegroundColorSpan(Color.RED),
                    12, 28,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannable;
        } catch (Exception ignored) {
            return text;
        }
    }

}
