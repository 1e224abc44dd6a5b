/*
 * Binds a list of Episode records to the episode rows of a series screen. Each bind loads the
 * poster through ImageLoader and reads the saved playback position from a DatabaseHelper to drive
 * a progress bar. It also rescales the text rating for a RatingBar, formats the air date, and sets
 * a click dispatcher that carries the adapter and the holder. Item ids are list positions, so they
 * shift when the list changes.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.o_2;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DatabaseHelper;
import app.listeners.CallbackDispatcher;
import app.listeners.ClickDispatcher;
import app.listeners.DetailsSeriesSelectListener;
import app.tasks.DispatchTask;
import app.utils.MediaHelpers;

import format.DateFormatter;

import images.ImageLoader;
import images.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import app.model.Episode;

import telmedor.pro.activity.DetailsSeriesActivity;

public class EpisodeAdapter extends RecyclerView.Adapter {
    public final String defaultSubtitle;
    public final String seriesId;
    public final List<Episode> episodes;
    public final DetailsSeriesSelectListener clickListener;
    /**
     * Created from the activity in the constructor and queried on every bind for the episode's
     * saved position.
     */
    public final DatabaseHelper progressStore;

    public EpisodeAdapter(DetailsSeriesActivity seriesActivity, ArrayList<Episode> episodes, String seriesId, String defaultSubtitle, DetailsSeriesSelectListener clickListener) {
        this.episodes = episodes;
        this.clickListener = clickListener;
        this.seriesId = seriesId;
        this.defaultSubtitle = defaultSubtitle;

        this.progressStore = new DatabaseHelper(seriesActivity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = o_2.h(parent, 2131624358, parent, false);
        return new EpisodeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EpisodeHolder epi_holder = (EpisodeHolder) holder;
        Episode episode = this.episodes.get(position);

        try {
            String coverImage = episode.cover;
            // When there is no cover, this task runs directly; otherwise it is wrapped in a
            // CallbackDispatcher and passed as the loader callback.
            DispatchTask imageCallback = new DispatchTask(this, epi_holder, 25);

            if (TextUtils.isEmpty(coverImage)) {
                imageCallback.run();
            } else {
                ImageLoader loader = ImageLoader.get();
                ImageRequestBuilder builder = loader.load(coverImage);

                // Covers are resized to 450 by 300 and center-cropped. One drawable serves as the
                // placeholder, the load-error image and the fallback when the request itself
                // throws.
                builder.data.resize(450, 300);
                builder.centerCrop();
                builder.placeholder(2131232027);
                builder.error(2131232027);

                CallbackDispatcher callback = new CallbackDispatcher(imageCallback, 14);
                builder.into(epi_holder.posterView, callback);
            }

        } catch (Exception e) {
            epi_holder.posterView.setImageResource(2131232027);
        }

        TextView title = epi_holder.titleView;
        RatingBar ratingBar = epi_holder.ratingBar;
        TextView rateDate = epi_holder.ratingText;
        TextView timings = epi_holder.subtitleView;
        ProgressBar progressBar = epi_holder.progressBar;

        String titleText = episode.title;
        String timingsText = episode.timings;
        String ratingText = episode.rating;

        title.setText(titleText);

        try {
            String episodeId = episode.id;
            // Looked up by the "epi_seek" key together with the episode's id and title; a value of
            // zero or less hides the bar.
            long seek = progressStore.getSeekFullTime("epi_seek", episodeId, episode.title);

            if (seek > 0) {
                progressBar.setVisibility(View.VISIBLE);
                int progress = (int) seek;
                // A position too large for an int fails this round-trip check. The throw lands in
                // the catch below, which hides the bar instead of showing a wrapped value.
                if (seek != progress) {
                    throw new ArithmeticException();
                }
                progressBar.setProgress(progress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }

        float finalRating = 0.0F;
        try {
            if (ratingText.isEmpty()) {
                ratingText = "0";
            }

            if (!ratingText.isEmpty()) {
                double parsedValue = Double.parseDouble(ratingText);
                // Maps a 1 to 10 score onto a 1 to 5 star scale: 10 gives 9*4/9+1 = 5, 5.5 gives
                // 3, and 1 gives 1. A rating that is null or not a number falls into the catch and
                // shows zero stars.
                double normalized = (parsedValue - 1.0) * 4.0 / 9.0 + 1.0;
                finalRating = (float) normalized;
            }
        } catch (Exception e) {
            finalRating = 0.0F;
        }

        ratingBar.setRating(finalRating);

        try {
            String airDate = episode.airDate;
            // If formatting throws, the date field shows "0" rather than stale text from a
            // recycled row.
            rateDate.setText(DateFormatter.formatDate(airDate));
        } catch (Exception e) {
            rateDate.setText("0");
        }

        // An empty timing string falls back to the subtitle passed to the constructor.
        if (timingsText.isEmpty()) {
            timingsText = this.defaultSubtitle;
        }

        timings.setText(timingsText);

        // Set on every bind, which replaces the listener left on a recycled row.
        epi_holder.container.setOnClickListener(new ClickDispatcher(EpisodeAdapter.this, epi_holder, 13));
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
