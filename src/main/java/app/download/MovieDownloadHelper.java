package app.download;

import android.app.Activity;
import android.content.Intent;

/**
 * The series details menu action: offers the title to the apps that can take it (share sheet).
 */
public final class MovieDownloadHelper {
    public final Activity activity;

    public MovieDownloadHelper(Activity activity) {
        this.activity = activity;
    }

    public void showDownloadOptions(String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
