/*
 * Groups unrelated callbacks in one class keyed by an integer type code. apply reads from a SQLite
 * database every transport context that has at least one event and builds one event object per
 * row. create picks a Firebase component by type code, and onApplyWindowInsets turns system insets
 * into view padding. The type code is fixed at construction, and of these methods only create and
 * onApplyWindowInsets read it.
 */
package app.listeners;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

import telmedor.pro.activity.SignInActivity;
import telmedor.pro.activity.SignInCodeActivity;
import telmedor.pro.activity.SignInDeviceActivity;
import telmedor.pro.activity.SingleStreamActivity;
import telmedor.pro.activity.TrialAccountActivity;
import telmedor.pro.activity.UsersListActivity;
import telmedor.pro.activity.WebActivity;
import telmedor.pro.activity.ui.BlackPantherActivity;
import telmedor.pro.activity.ui.ChristmasActivity;
import telmedor.pro.activity.ui.GlossyActivity;
import telmedor.pro.activity.ui.HalloweenActivity;
import telmedor.pro.activity.ui.MovieUiActivity;
import telmedor.pro.activity.ui.OneUIActivity;
import telmedor.pro.activity.ui.RamadanActivity;
import telmedor.pro.activity.ui.SportsActivity;
import telmedor.pro.activity.ui.VUIActivity;
import app.ui.handlers.MovieUiCallback;
import app.utils.MediaHelpers;

public final class ServiceRegistrarAdapter implements androidx.core.view.OnApplyWindowInsetsListener, app.sync.TaskAction, com.google.firebase.components.ComponentFactory, androidx.palette.graphics.Palette.PaletteAsyncListener, d3.d_2 {
    // Selects which callback this instance implements
    public final int type;

    /**
     * create has cases for 22 and 24 to 27, and every other code, 23 included, goes to
     * TransportRegistrar; onApplyWindowInsets does the same work for every code.
     */
    public ServiceRegistrarAdapter(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        // DISTINCT with the join on events keeps one row per transport context that has events. A
        // context with 50 events yields one entry, and a context with none yields nothing.
        Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        // The cursor is closed in finally, so it is released even if a row fails to decode or
        // build.
        try {
            ArrayList arrayList = new ArrayList();
            // Columns are read by their position in the select list (1 backend_name, 2 priority, 3
            // extras), so reordering the SELECT changes what these reads return.
            while (rawQuery.moveToNext()) {
                // Each row gets a fresh builder, so values never carry over from one row to the
                // next.
                app.eventbuilder.EventBuilder builder = app.eventdata.EventData.builder();
                builder.setName(rawQuery.getString(1));
                builder.priority = app.encoding.PriorityMapping.valueOf(rawQuery.getInt(2));
                String string = rawQuery.getString(3);
                // Extras are stored as Base64 text. A SQL NULL stays null rather than being
                // decoded.
                builder.extras = string == null ? null : Base64.decode(string, 0);
                arrayList.add(builder.build());
            }
            // With no matching rows the list comes back empty, not null.
            return arrayList;
        } finally {
            rawQuery.close();
        }
    }

    @Override
    public final Object create(com.google.firebase.components.ComponentContainer container) {
        switch (this.type) {
            case 22:
                return AbtRegistrar.a(container);
            case 24:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 25:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 26:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 27:
                return com.google.firebase.concurrent.UiExecutor.INSTANCE;
            // Any code other than 22 and 24 to 27 ends here, so a new code must be given its own
            // case before it is used.
            default:
                return TransportRegistrar.c(container);
        }
    }

    /**
     * Every branch does the same work. The insets of type mask 7 become padding, with left, top, right and bottom
     * going to the same sides. The same object is returned unconsumed, so later
     * listeners still receive it.
     */
    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insetsCompat) {
        // The default branch sits between cases 11 and 13, but its place in a Java switch does not
        // matter: it still catches only codes without a case, such as 12.
        switch (this.type) {
            case 0: {
                androidx.core.graphics.Insets insets = insetsCompat.getInsets(7);
                // setPadding replaces any earlier padding on the view. For example, insets of 0,
                // 24, 0 and 48 give exactly that padding.
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 1: {
                androidx.core.graphics.Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 2: {
                androidx.core.graphics.Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 3: {
                androidx.core.graphics.Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 4: {
                androidx.core.graphics.Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 5: {
                androidx.core.graphics.Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 6: {
                androidx.core.graphics.Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 7: {
                androidx.core.graphics.Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 8: {
                androidx.core.graphics.Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 9: {
                androidx.core.graphics.Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 10: {
                androidx.core.graphics.Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 11: {
                androidx.core.graphics.Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            default: {
                androidx.core.graphics.Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 13: {
                androidx.core.graphics.Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 14: {
                androidx.core.graphics.Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 15: {
                androidx.core.graphics.Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
        }
    }

    @Override
    public final void onConsentInfoUpdateFailure(d3.h_2 formError) {
        String message = formError.a;
    }

    @Override
    public final void onGenerated(androidx.palette.graphics.Palette event) {
    }

    /**
     * The argument is not kept. Type 12 is fixed, which reaches the default branch in both onApplyWindowInsets and
     * create.
     */
    public ServiceRegistrarAdapter(MovieUiCallback movieUiCallback) {
        this.type = 12;
    }
}
