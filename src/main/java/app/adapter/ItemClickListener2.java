/*
 * One click listener serves several adapters, and the action code given at construction picks the
 * behaviour. Code 0 plays a saved stream, code 1 signs in with a saved device, and code 2 or any
 * other code removes a search term from stored history and from a visible list. The data field
 * holds either a holder or the search term, and it must match the type the chosen branch casts it
 * to.
 */
package app.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ResponseCallback;
import app.listeners.CallbackAdapter;
import app.listeners.CallbackHandler;
import app.listeners.MultiCallback;
import app.listeners.SearchActivityHolder;
import app.model.DeviceItem;
import app.model.FavoriteItem;
import app.network.NetworkUtils;
import app.iptv.ContentTask;
import common.UiUtils;
import app.utils.MediaHelpers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import telmedor.pro.R;
import telmedor.pro.activity.ExoPlayerActivity;
import telmedor.pro.activity.SearchActivity;
import telmedor.pro.activity.SignInDeviceActivity;
import telmedor.pro.activity.SingleStreamActivity;

public final class ItemClickListener2 implements View.OnClickListener {

    /**
     * Values other than 0, 1 and 2 reach the wide-history branch. If the adapter or data type does
     * not match the chosen branch, the casts throw ClassCastException.
     */
    public final int action;
    public final RecyclerView.Adapter adapter;
    public final Object data;
    /**
     * Captured when the listener is built. The branches index the activity lists with this value,
     * not with the holder's current position.
     */
    public final int position;

    public ItemClickListener2(RecyclerView.Adapter adapter, Object data, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                MultiTypeAdapter adapter_= (MultiTypeAdapter) adapter;
                InfoViewHolder holder = (InfoViewHolder) data;
                CallbackAdapter listener = (CallbackAdapter) adapter_.callback;
                FavoriteItem item = (FavoriteItem) adapter_.items.get(holder.getAbsoluteAdapterPosition());
                SingleStreamActivity context = (SingleStreamActivity) listener.target;
                // Without a connection only a message is shown; nothing is stored and no activity
                // is started.
                if (!NetworkUtils.isConnected(context)) {
                    UiUtils.showMessage(context, 2, context.getString(R.string.msg_run_internet_conn));
                } else {
                    new CallbackHandler(context);
                    // apply() updates the in-memory preferences at once and writes them to disk
                    // later. The login type is therefore already set when the player is started.
                    SharedPreferences.Editor editor = context.getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0).edit();
                    editor.putString("login_type", "single_stream");
                    editor.apply();
                    Intent intent = new Intent(context, ExoPlayerActivity.class);
                    intent.putExtra("player_type", "single");
                    // The name and URL passed to the player come from the activity's streamItems
                    // at the captured position.
                    intent.putExtra("video_name", ((FavoriteItem) context.streamItems.get(position)).name);
                    intent.putExtra("video_url", ((FavoriteItem) context.streamItems.get(position)).url);
                    context.startActivity(intent);
                }
                break;
            }

            case 1: {
                MovieListAdapter holder_ = (MovieListAdapter) adapter;
                HeaderHolder holder = (HeaderHolder) data;
                CallbackAdapter callbackAdapter = (CallbackAdapter) holder_.extra;
                DeviceItem item2 = (DeviceItem) holder_.items.get(holder.getAbsoluteAdapterPosition());
                SignInDeviceActivity context2 = (SignInDeviceActivity) callbackAdapter.target;
                // The device whose URL and credentials are sent is taken from the activity's
                // deviceItems at the captured position.
                DeviceItem dq = (DeviceItem) context2.deviceItems.get(position);
                if (!NetworkUtils.isConnected(context2)) {
                    Toast.makeText(context2, context2.getString(R.string.msg_run_internet_conn), Toast.LENGTH_SHORT).show();
                } else {
                    // The login and password go into one body built by MediaHelpers. The response
                    // goes to a ResponseCallback bound to the activity and that device.
                    new ContentTask(new ResponseCallback(context2, dq, false), dq.url, MediaHelpers.buildCredentialsBody(dq.login, dq.password)).execute();
                }
                break;
            }

            case 2: {
                SearchAdapter adapter4 = (SearchAdapter) adapter;
                String query = (String) data;
                MultiCallback handler = (MultiCallback) adapter4.flags;
                // If the adapter has no flags object, the click does nothing.
                if (handler != null) {
                    SearchActivity searchActivity = (SearchActivity) handler.target;
                    MultiCallback callbackHandler9 = searchActivity.searchHistory;
                    // The term is removed and the set is written back under "history_list" in the
                    // preferences held by searchHistory, so the next load no longer returns it.
                    Set prefs = callbackHandler9.loadHistory();
                    prefs.remove(query);
                    ((SharedPreferences) callbackHandler9.target).edit().putStringSet("history_list", prefs).apply();
                    SearchAdapter historyAdapter = searchActivity.historyAdapter;
                    // The range check skips the list update when the position no longer fits, e.g.
                    // after an earlier removal shrank the list, instead of throwing
                    // IndexOutOfBoundsException.
                    if (position >= 0 && position < ((ArrayList) historyAdapter.payload).size()) {
                        ((ArrayList) historyAdapter.payload).remove(position);
                        historyAdapter.notifyItemRemoved(position);
                        // Later rows are rebound so their positions refresh. For example, with 5
                        // rows and position 1, row 1 is removed and the call covers 4 rows
                        // starting at 1.
                        historyAdapter.notifyItemRangeChanged(position, ((ArrayList) historyAdapter.payload).size());
                    }
                }
                break;
            }

            // removes a wide history item
            default: {
                // Performs the same removal as action 2, but reached through a
                // SearchActivityHolder and applied to the wide history list.
                SearchAdapter adapter3 = (SearchAdapter) adapter;
                String query = (String) data;
                SearchActivityHolder keyword = (SearchActivityHolder) adapter3.flags;
                if (keyword != null) {
                    SearchActivity searchActivity = keyword.activity;
                    MultiCallback callbackHandler7 = searchActivity.searchHistory;
                    Set prefs = callbackHandler7.loadHistory();
                    prefs.remove(query);
                    ((SharedPreferences) callbackHandler7.target).edit().putStringSet("history_list", prefs).apply();
                    SearchAdapter historyAdapter = searchActivity.historyAdapterWide;
                    if (position >= 0 && position < ((ArrayList) historyAdapter.payload).size()) {
                        ((ArrayList) historyAdapter.payload).remove(position);
                        historyAdapter.notifyItemRemoved(position);
                        historyAdapter.notifyItemRangeChanged(position, historyAdapter.getItemCount());
                    }
                    // History is reloaded after the removal. When no terms remain, the TV search
                    // view is hidden.
                    LinkedHashSet set = searchActivity.searchHistory.loadHistory();
                    ArrayList histList = new ArrayList(set);
                    if (histList.isEmpty()) {
                        searchActivity.setTvSearchVisible(false);
                    }
                }
                break;
            }

        }

    }
}
