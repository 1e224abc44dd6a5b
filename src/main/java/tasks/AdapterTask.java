package tasks;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

import app.adapter.RowAdapter;
import app.data.DatabaseHelper;
import app.dialog.EventTransformer;
import app.model.UserItem;

/**
 * Kind 3: the confirm action of the prompt opened by a long press on a saved account of the users
 * list. The account and its data are deleted and its row leaves the list.
 */
public final class AdapterTask implements EventTransformer {
    public final RowAdapter adapter;
    public final int position;
    public final int kind;

    public AdapterTask(RowAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void deleteItem() {
        List items = (List) adapter.items;
        if (position < 0 || position >= items.size()) {
            return;
        }
        UserItem user = (UserItem) items.get(position);
        ((DatabaseHelper) adapter.prefs).deleteUserData(user.id);
        items.remove(position);
        adapter.notifyItemRemoved(position);
        Context context = (Context) adapter.context;
        Toast.makeText(context, context.getString(telmedor.pro.R.string.msg_deleted), Toast.LENGTH_SHORT).show();
    }
}
