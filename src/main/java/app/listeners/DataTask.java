/*
 * One class serving four callback interfaces, with target and source typed differently per method.
 * deleteItem treats them as an adapter and a view holder, apply as an event store and the
 * requested event data, execute2 as a task holder plus either ids to delete or a name-to-count
 * map, and forward as two listeners. kind is read only by execute2; the other methods ignore it.
 * Callers must pass objects whose types match the method that will be called, or the casts throw
 * ClassCastException.
 */
package app.listeners;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import app.adapter.InfoViewHolder;
import app.adapter.MultiTypeAdapter;
import app.data.DatabaseHelper;
import app.dialog.EventTransformer;
import app.eventbuilder.EventBuilder;
import app.eventdata.EventData;
import app.eventdata.EventState;
import app.eventmodel.EventPriority;
import app.eventstore.EventCallback;
import app.eventstore.EventDispatcher;
import app.eventstore.EventMetadata;
import app.eventstore.EventQuery;
import app.eventstore.EventRecord;
import app.persistence.EventStoreBase;
import app.eventstore.LocalEventStore;
import app.metadata.MetadataBuilder;
import app.metrics.PayloadError;
import app.model.FavoriteItem;
import app.sync.TaskAction;
import app.tasks.TaskEvent;
import app.tasks.TaskListener;
import app.uploader.EventTaskHolder;
import app.utils.MediaHelpers;
import telmedor.pro.R;

public final class DataTask implements EventTransformer, TaskAction, EventCallback, TaskListener {

    /**
     * Selects the execute2 branch: 3 deletes stored events by id, and any other value marks
     * payloads as failed.
     */
    public final int kind;

    public final Object target;

    public final Object source;

    public DataTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.source = obj2;
    }


    @Override
    public void deleteItem() {
        // Removes the favorite at the holder's position from the "single" table, then from the
        // adapter's list, notifies the adapter and shows a toast.
        MultiTypeAdapter adapter = (MultiTypeAdapter) this.target;
        InfoViewHolder infoViewHolder = (InfoViewHolder) this.source;
        List list = adapter.items;
        try {
            DatabaseHelper databaseHelper = (DatabaseHelper) adapter.handler;
            String url = ((FavoriteItem) list.get(infoViewHolder.getAbsoluteAdapterPosition())).id;
            databaseHelper.getClass();
            // A null id skips the database delete, and a failed delete is ignored; in both cases
            // the item is still removed from the list below.
            if (url != null) {
                try {
                    databaseHelper.db.delete("single", "id=?", new String[]{url});
                } catch (Exception unused) {
                }
            }
            list.remove(infoViewHolder.getAbsoluteAdapterPosition());
            adapter.notifyItemRemoved(infoViewHolder.getAbsoluteAdapterPosition());
            
            Toast.makeText((Context) adapter.source, ((Context) adapter.source).getString(R.string.deleted_from_mylist), Toast.LENGTH_SHORT).show();
        } catch (Exception unused) {
        }
    }

    @Override
    public Object apply(Object obj) {
        EventQuery eventQuery;
        LocalEventStore eventStore = (LocalEventStore) this.target;
        EventData eventData = (EventData) this.source;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        eventQuery = eventStore.query;
        ArrayList arrayList = eventStore.queryEvents(db, eventData, eventQuery.limit);
        for (EventPriority priority : EventPriority.values()) {
            if (priority == eventData.priority) {
                continue;
            } else {
                // Remaining capacity; for example, with a limit of 10 and 7 events already
                // fetched, the next priority is asked for at most 3, and at 0 the loop stops.
                int size = eventQuery.limit - arrayList.size();
                if (size <= 0) {
                    break;
                }
                // The follow-up query keeps the request's backend name and extras and only swaps
                // the priority.
                EventBuilder eventBuilder = EventData.builder();
                eventBuilder.setName(eventData.backendName);
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                eventBuilder.priority = priority;
                eventBuilder.extras = eventData.extras;
                arrayList.addAll(eventStore.queryEvents(db, eventBuilder.build(), size));
            }
        }
        HashMap hashMap = new HashMap();
        // Builds the WHERE clause from the collected ids; for example, ids 4 and 9 give "event_id
        // IN (4,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(((EventRecord) arrayList.get(i)).id);
            if (i < arrayList.size() - 1) {
                sb.append(',');

            }
        }
        sb.append(')');
        Cursor cursor = db.query(
            "event_metadata",
            new String[]{"event_id", "name", "value"},
            sb.toString(),
            null, null, null, null
        );
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Groups metadata rows by event id, creating the set the first time an id is seen.
                Set set = (Set) hashMap.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(eventId, set);
                }
                set.add(new EventMetadata(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // The finally block closes the cursor even if reading a row throws.
            cursor.close();
        }
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            EventRecord eventRecord = (EventRecord) listIterator.next();
            long recordId = eventRecord.id;
            // Records with no metadata rows are left exactly as fetched.
            if (!hashMap.containsKey(recordId)) {
                continue;
            } else {
                // Builds a new state from the record's metadataSource builder plus each stored
                // pair; listIterator.set replaces the element in place, so list order is kept.
                MetadataBuilder metadataBuilder = eventRecord.metadataSource.newBuilder();
                for (EventMetadata metadata : (Set<EventMetadata>) hashMap.get(recordId)) {
                    metadataBuilder.add(metadata.name, metadata.value);
                }
                EventData recordData = eventRecord.data;
                EventState eventState = metadataBuilder.build();
                listIterator.set(new EventRecord(recordId, recordData, eventState));
            }
        }
        return arrayList;
    }

    @Override
    public Object execute2() {
        switch (this.kind) {
            case 3:
                EventTaskHolder localEventStore = (EventTaskHolder) this.target;
                Iterable iterable = (Iterable) this.source;
                LocalEventStore sqliteEventStore = (LocalEventStore) ((EventStoreBase) localEventStore.storeBase);
                sqliteEventStore.getClass();
                // When there are no ids, the DELETE is skipped entirely and no statement is
                // compiled.
                if (iterable.iterator().hasNext()) {
                    String deleteSql =
                            "DELETE FROM events WHERE _id in " + LocalEventStore.joinIds(iterable);
                    sqliteEventStore.getDatabase().compileStatement(deleteSql).execute();
                }
                return null;

            default:
                // For each map entry, the Integer value is widened to a long count and passed with
                // its key to markFailed with the INVALID_PAYLOD reason; the dispatcher must be a
                // LocalEventStore for the cast to succeed.
                EventTaskHolder localEventStore2 = (EventTaskHolder) this.target;
                Iterator<Map.Entry<String, Integer>> iterator = ((HashMap) this.source).entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Integer> next = iterator.next();
                    EventDispatcher uploader = (EventDispatcher) localEventStore2.dispatcher;
                    long count = ((Integer) next.getValue()).intValue();
                    String key = (String) next.getKey();
                    LocalEventStore sqliteEventStore2 = (LocalEventStore) uploader;
                    sqliteEventStore2.markFailed(count, PayloadError.INVALID_PAYLOD, key);
                }
                return null;
        }
    }

    @Override
    public void forward(TaskEvent taskEvent) {
        // The event goes to target first, then to source; if the first listener throws, the second
        // is not called.
        TaskListener listener1 = (TaskListener) this.target;
        TaskListener listener2 = (TaskListener) this.source;
        listener1.forward(taskEvent);
        listener2.forward(taskEvent);
    }
}
