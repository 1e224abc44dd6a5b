package app.utils;

import F7.A_2;
import F7.B_2;
import F7.C_2;
import F7.E_2;
import F7.F_2;
import F7.G_2;
import F7.I_2;
import F7.K_2;
import F7.t_2;
import F7.v_2;
import F7.w_2;
import F7.y_2;
import F7.z_2;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import telmedor.pro.R;

public abstract class MediaHelpers {

    public static String describeVideoFormat(ExoPlayer exo, boolean isPictureInPictureMode) {

        if (exo == null || exo.getVideoFormat() == null) {
            return "Video Quality : Unknown resolution\n\nVideo Width: N/A\n\nVideo Height: N/A\n";
        }

        int videoWidth = exo.getVideoFormat().width;
        int videoHeight = exo.getVideoFormat().height;
        int videoBitrate = exo.getVideoFormat().bitrate;
        float videoFrameRate = exo.getVideoFormat().frameRate;
        String frameRateDisplay = "N/A";
        if (!(videoFrameRate <= 0)) {
            try {
                frameRateDisplay = String.format(Locale.getDefault(), "%.1f fps", videoFrameRate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isPictureInPictureMode) {
            return "Video Quality: " + app.utils.DateFormatter.getQualityLabel(videoHeight) + "\n\n"
                    + "Video Width: " + videoWidth + "\n\n"
                    + "Video Height: " + videoHeight + "\n";
        } else {
            return "Video Quality: " + app.utils.DateFormatter.getQualityLabel(videoHeight) + "\n\n"
                    + "Video Width: " + videoWidth + "\n\n"
                    + "Video Height: " + videoHeight + "\n\n"
                    + "Video Bitrate: " + videoBitrate + "\n\n"
                    + "Video Frame Rate: " + frameRateDisplay + "\n";
        }
    }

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

        return "Audio Sample Rate: " + audioSampleRate + "\n\n" +
                "Audio Channels: " + audioChannels + "\n\n" +
                "Audio Type: " + friendlyAudioType + "\n\n" +
                "Audio MIME Type: " + rawMimeType + "\n";
    }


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

    public static A_2 buildMultipartBody(HashMap<String, String> params) {
        L3.e_2 eventBuilder = new L3.e_2(3);
        eventBuilder.D(A_2.f);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if(entry.getValue() != null){
                eventBuilder.h(entry.getKey(), entry.getValue());
            }
        }

        ArrayList parts = (ArrayList)eventBuilder.k;
        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }

        A_2 body = new A_2((U7.j_2) eventBuilder.i, (y_2) eventBuilder.j, G7.b_2.w(parts));

        return body;
    }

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

    public static A_2 buildLoginBody(String action, String username, String password) {

        HashMap<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        map.put("action", action);

        return buildMultipartBody(map);
    }

    public static A_2 buildActionBody(String action, String key, String value, String username, String password) {

        HashMap<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        map.put("action", action);
        map.put(key, value);

        return buildMultipartBody(map);
    }

    public static A_2 buildCredentialsBody(String username, String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);

        return buildMultipartBody(map);
    }

    public static String postBody(String url, g8.b_2 requestBodyOkHttp) {

        T7.b_2 backoffInterceptor = new T7.b_2();
        backoffInterceptor.b = 2;

        B_2 builder = new B_2();

        builder.s = G7.b_2.b(15L);
        builder.u = G7.b_2.b(20L);
        builder.t = G7.b_2.b(60L);

        builder.c.add(backoffInterceptor);
        builder.k = null;

        C_2 client = new C_2(builder);

        E_2 requestBuilder = new E_2();
        requestBuilder.s(url);
        requestBuilder.m("POST", requestBodyOkHttp);

        F_2 request = requestBuilder.h();

        try {
            I_2 okRes = new J7.i(client, request).f();
            String result;
            try {
                int code = okRes.k;
                // Non-2xx responses fall back to a GET request
                result = 200 <= code && code < 300 ? (okRes.n != null ? okRes.n.s() : "") : readResponseOrRetry(url, requestBodyOkHttp, client);
            } catch (Throwable e) {
                try { okRes.close(); } catch (Throwable x) { e.addSuppressed(x); }
                throw e;
            }
            okRes.close();
            return result;
        } catch (IOException e) {
            return readResponseOrRetry(url, requestBodyOkHttp, client);
        }
    }

    public static String readResponseOrRetry(String url, g8.b_2 requestBodyOkHttp, C_2 client) {

        w_2 parsedUrl = null;
        try {
            v_2 parser = new v_2(0);
            parser.f(null, url);
            parsedUrl = parser.b();
        } catch (IllegalArgumentException e) {
            // not a valid URL
        }
        v_2 urlBuilder = parsedUrl.f();

        // Multipart form fields are sent again as query parameters
        if (requestBodyOkHttp instanceof A_2) {

            A_2 apiConfig = (A_2) requestBodyOkHttp;

            for (z_2 part : (List<z_2>) apiConfig.b) {

                G_2 partBody = part.b;
                String contentDisposition = part.a.a("Content-Disposition");

                if (contentDisposition == null) {
                    continue;
                }

                Pattern pattern = Pattern.compile("name=\"([^\"]*)\"");
                Matcher matcher = pattern.matcher(contentDisposition);

                if (matcher.find()) {
                    String key = matcher.group(1);
                    try {
                        U7.g_2 buffer = new U7.g_2();
                        byte[] contentBytes = partBody.c;
                        buffer.m(partBody.b, contentBytes);
                        urlBuilder.a(key, buffer.L());
                    } catch (IOException ignored) {
                        //ignored
                    }
                }
            }
        }

        E_2 requestBuilder = new E_2();
        requestBuilder.c=urlBuilder.b();
        requestBuilder.m("GET", null);

        F_2 request = requestBuilder.h();

        try {
            J7.i call = new J7.i(client, request);
            I_2 res = call.f();
            String result = "";
            try {
                result = res.n != null ? res.n.s() : "";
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

    public static String getJsonWithBearer(String url, String authToken) {

        C_2 client = new C_2(new B_2());

        E_2 requestBuilder = new E_2();
        requestBuilder.s(url);
        requestBuilder.m("GET", null);
        ((t_2) requestBuilder.d).a("accept","application/json");

        String authorizationValue = "Bearer ".concat(authToken);
        ((t_2) requestBuilder.d).a("Authorization", authorizationValue);

        F_2 request = requestBuilder.h();

        try {
            K_2 body = new J7.i(client, request).f().n;
            if (body != null) {
                return body.s();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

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
