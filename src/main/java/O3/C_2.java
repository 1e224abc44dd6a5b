package O3;

import android.database.Cursor;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.adapter.PosterListAdapter;
import app.adapter.PosterViewHolder;
import app.dialog.EventTransformer;
import app.metrics.PayloadError;
import app.sync.TaskAction;
import app.utils.MediaHelpers;
import model.DownloadEntry;

/**
 * Two small actions built with three values and a kind. Kind 7: the confirm action of the
 * downloads list's delete prompt (adapter, view holder, downloaded item). Kind 11: reads the
 * dropped-event counts of the event store into the metrics builder (store, counts by log source,
 * builder).
 */
public final class C_2 implements EventTransformer, TaskAction {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public C_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    /** Kind 7: deletes the downloaded file and its row, then takes the tile off the list. */
    @Override
    public final void deleteItem() {
        PosterListAdapter adapter = (PosterListAdapter) this.a;
        PosterViewHolder holder = (PosterViewHolder) this.b;
        DownloadEntry item = (DownloadEntry) this.c;
        try {
            MediaHelpers.deleteFileWithToast(adapter.context, item.path);
            adapter.imageCache.db.delete("download_movie", "temp_name=?", new String[]{item.tempName});
            int position = adapter.items.indexOf(item);
            if (position >= 0) {
                adapter.items.remove(position);
                adapter.notifyItemRemoved(position);
            }
        } catch (Exception e) {
            // A failed delete leaves the list as it is.
            Log.w("C_2", "Failed to delete download", e);
        }
    }

    /**
     * Kind 11: each row (log_source, reason, events_dropped_count) is grouped by its log source;
     * the builder then gets one (log source, counts) pair per source and is built.
     */
    @Override
    public final Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        Map eventsDropped = (Map) this.b;
        Z3.t_2 builder = (Z3.t_2) this.c;
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            int reasonNumber = cursor.getInt(1);
            PayloadError reason = PayloadError.REASON_UNKNOWN;
            for (PayloadError value : PayloadError.values()) {
                if (value.number == reasonNumber) {
                    reason = value;
                }
            }
            List counts = (List) eventsDropped.get(logSource);
            if (counts == null) {
                counts = new ArrayList();
                eventsDropped.put(logSource, counts);
            }
            counts.add(new Pair(reason, Long.valueOf(cursor.getLong(2))));
        }
        Iterator iterator = eventsDropped.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            builder.c.add(new Pair(entry.getKey(), entry.getValue()));
        }
        return builder.build();
    }
}
