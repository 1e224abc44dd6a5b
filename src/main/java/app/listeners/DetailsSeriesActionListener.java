/*
 * Handles every button on the series details screen, with one listener instance per button and the
 * action chosen by the index passed to the constructor. Index 0 opens download options, 1 and 6
 * play the trailer, 2 and 7 close the screen, 3 resumes or starts an episode, 5 shares the series
 * name, and 4 or any unlisted index toggles the favorite. Each branch first checks that the
 * activity is neither finishing nor destroyed, so a late click on a closing screen does nothing.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.download.MovieDownloadHelper;
import app.model.Episode;
import telmedor.pro.activity.DetailsSeriesActivity;
import telmedor.pro.activity.YouTubePlayerActivity;

public final class DetailsSeriesActionListener implements View.OnClickListener {
    /**
     * Action selector fixed at construction; it is compared only in the switch in onClick.
     */
    public final int index;
    public final DetailsSeriesActivity activity;

    public DetailsSeriesActionListener(DetailsSeriesActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
		case 0:
		if (!activity.isFinishing() && !activity.isDestroyed()) {
                try {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        // The dialog title is the literal prefix "Series - " followed by the
                        // activity's current series name.
                        new MovieDownloadHelper(activity).showDownloadOptions("Series - " + activity.seriesName);
                    }
                } catch (Exception e) {
                    // Any exception while building or showing the download dialog is caught here
                    // so the click cannot crash the screen.
                    e.getMessage();
                }
            }
            break;
		case 1:
		if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // With a null or empty trailer key the click is silently ignored.
                    if (activity.trailerKey != null && !activity.trailerKey.isEmpty()) {
                        Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                        // The trailer key is handed to the player screen under the "stream_id"
                        // extra.
                        intent.putExtra("stream_id", activity.trailerKey);
                        activity.startActivity(intent);
                    }
                }
            break;
		case 2:
		// Indexes 2 and 7 share this branch, so both buttons just close the details screen.
		case 7:
		if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
            break;
            case 3:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // An empty filtered list shows a toast instead of trying to play index 0.
                    if (!activity.filteredEpisodes.isEmpty()) {
                        int targetIndex = 0;
                        try {
                            // Buscar no filteredEpisodes por episódios que realmente têm seek > 0
                            if (activity.filteredEpisodes != null && !activity.filteredEpisodes.isEmpty()) {
                                // Stays -1 when no episode has saved progress, which leaves
                                // targetIndex at 0 so playback starts from the first episode.
                                int lastWatchedIndex = -1;

                                // Buscar o último episódio com seek > 0
                                for (int i = 0; i < activity.filteredEpisodes.size(); i++) {
                                    Episode episode = activity.filteredEpisodes.get(i);
                                    long seekTime = activity.favoritesManager.getSeekTime("epi_seek", episode.id, episode.title);
                                    if (seekTime > 0) {
                                        lastWatchedIndex = i;
                                    }
                                }

                                // Example: duration "1200" gives 1,200,000 ms, and a seek of
                                // 1,100,000 exceeds the 90% mark of 1,080,000, so the next episode
                                // is chosen. Math.min keeps the choice on the final episode when
                                // it is the last one in the list.
                                if (lastWatchedIndex >= 0) {
                                    // Encontrar o último episódio assistido no filteredEpisodes
                                    Episode lastWatchedEpisode = activity.filteredEpisodes.get(lastWatchedIndex);

                                    // Obter dados de seek
                                    long seekTime = activity.favoritesManager.getSeekTime("epi_seek", lastWatchedEpisode.id, lastWatchedEpisode.title);
                                    long totalTime = 0;
                                    try {
                                        // Duration is read as whole seconds and converted to
                                        // milliseconds to match the seek value.
                                        long totalSeconds = Long.parseLong(lastWatchedEpisode.duration);
                                        totalTime = totalSeconds * 1000;
                                    } catch (NumberFormatException e) {
                                        // A zero total disables the 90% check, so the last watched
                                        // episode is simply resumed.
                                        totalTime = 0; // Unknown duration
                                    }

                                    // Verificar se chegou no final (90% do tempo total)
                                    if (totalTime > 0 && seekTime > (totalTime * 0.9)) {
                                        // Tocar próximo episódio no filteredEpisodes
                                        targetIndex = Math.min(lastWatchedIndex + 1, activity.filteredEpisodes.size() - 1);
                                    } else {
                                        // Tocar o último episódio assistido
                                        targetIndex = lastWatchedIndex;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // On any failure during the lookup, playback falls back to the first
                            // filtered episode.
                            e.getMessage();
                            // Em caso de erro, usar o primeiro episódio
                            targetIndex = 0;
                        }

                        // The index refers to positions in filteredEpisodes, the same index space
                        // the list selection callback passes.
                        activity.playEpisode(targetIndex);
                    } else {
                        Toast.makeText(activity, "Nenhum epis\u00f3dio dispon\u00edvel", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 4:
            // The default label shares this branch, so any index not listed elsewhere toggles the
            // favorite.
            default:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.toggleFavorite();
                }
                break;
            case 5:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Confira esta s\u00e9rie: " + activity.seriesName);
                    // Wraps the plain-text send intent in a chooser titled "Compartilhar" so the
                    // user picks the target app.
                    activity.startActivity(Intent.createChooser(shareIntent, "Compartilhar"));
                }
                break;
            case 6:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (activity.trailerKey != null && !activity.trailerKey.isEmpty()) {
                        Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                        intent.putExtra("stream_id", activity.trailerKey);
                        activity.startActivity(intent);
                    }
                }
                break;
        }
    }

}
