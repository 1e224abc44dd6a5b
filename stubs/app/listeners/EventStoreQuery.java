// Stand-in for a query function of Firebase datatransport's event store (outside code, not
// served), run through LocalEventStore.inTransaction.
package app.listeners;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;

import app.encoding.PriorityMapping;
import app.eventdata.EventData;
import app.sync.TaskAction;

/**
 * Kind 21: the transport contexts that still have stored events, as EventData (backend name,
 * priority and extras).
 */
public final class EventStoreQuery implements TaskAction {
    public final int kind;

    public EventStoreQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        ArrayList<EventData> contexts = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras"
                + " FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            while (cursor.moveToNext()) {
                byte[] extras = cursor.isNull(3) ? null : Base64.decode(cursor.getString(3), 0);
                contexts.add(new EventData(cursor.getString(1), PriorityMapping.valueOf(cursor.getInt(2)), extras));
            }
        } finally {
            cursor.close();
        }
        return contexts;
    }
}
