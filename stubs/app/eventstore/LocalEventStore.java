package app.eventstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.encoding.PriorityMapping;
import app.eventdata.EventData;
import app.eventdata.EventState;
import app.metrics.PayloadError;
import app.persistence.EventStoreBase;

/**
 * Stand-in for Google datatransport's SQLite event store (its runtime is not on the class path):
 * the tables that the app's copies of its code read (extras as Base64 text), the event loading,
 * transactions, and the dropped-event counts.
 */
public final class LocalEventStore extends SQLiteOpenHelper implements EventStoreBase, EventDispatcher {
    public final EventQuery query;

    public LocalEventStore(Context context, String name, EventQuery query) {
        // The schema is version 1 and onUpgrade does nothing, whereas the library migrates older
        // databases step by step.
        super(context, name, null, 1);
        this.query = query;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras TEXT)");
        // This events table keeps fewer columns than the library's, which also stores uptime,
        // attempt counts and an inline flag.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL,"
                + " name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY(log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        db.execSQL("INSERT INTO global_log_event_state VALUES (" + System.currentTimeMillis() + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** The events of one transport context, oldest first, at most limit of them. */
    public ArrayList queryEvents(SQLiteDatabase db, EventData context, int limit) {
        ArrayList<EventRecord> records = new ArrayList<>();
        Cursor contexts = db.rawQuery("SELECT _id, extras FROM transport_contexts WHERE backend_name = ? AND priority = ?",
                new String[]{context.backendName, String.valueOf(PriorityMapping.toInt(context.priority))});
        Long contextId = null;
        try {
            while (contexts.moveToNext()) {
                byte[] extras = contexts.isNull(1) ? null : android.util.Base64.decode(contexts.getString(1), 0);
                if (java.util.Arrays.equals(extras, context.extras)) {
                    contextId = contexts.getLong(0);
                    break;
                }
            }
        } finally {
            contexts.close();
        }
        if (contextId == null || limit <= 0) {
            return records;
        }
        Cursor events = db.rawQuery("SELECT _id FROM events WHERE context_id = ? ORDER BY _id LIMIT ?",
                new String[]{String.valueOf(contextId), String.valueOf(limit)});
        try {
            while (events.moveToNext()) {
                // Records carry only the row id, empty metadata and the caller's context, whereas
                // the library also reads the payload, the timestamps and the event_metadata rows.
                records.add(new EventRecord(events.getLong(0), context, new EventState(new HashMap<String, String>())));
            }
        } finally {
            events.close();
        }
        return records;
    }

    /** Adds count to the dropped-event count of one log source and reason. */
    public void markFailed(long count, PayloadError reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        // Rows are keyed by the enum ordinal, whereas the library stores the reason's number
        // field.
        String[] key = new String[]{logSource, String.valueOf(reason.ordinal())};
        Cursor cursor = db.rawQuery("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
        try {
            if (cursor.moveToNext()) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[]{count, logSource, reason.ordinal()});
                return;
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("log_source", logSource);
        values.put("reason", reason.ordinal());
        values.put("events_dropped_count", count);
        db.insert("log_event_dropped", null, values);
    }

    /** "(1,2,3)" for the ids 1, 2 and 3. */
    public static String joinIds(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next());
            if (iterator.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }

    /** Events older than this many milliseconds (7 days) are removed by the clean-up step. */
    public final long eventCleanUpAge = 7L * 24 * 60 * 60 * 1000;

    /** Gives the cursor to function and closes it afterwards. */
    public static Object tryWithCursor(Cursor cursor, app.sync.TaskAction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Runs function over the database in one transaction, committed only when it returns. */
    public Object inTransaction(app.sync.TaskAction function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
