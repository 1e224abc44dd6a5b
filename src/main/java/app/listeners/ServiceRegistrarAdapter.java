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

/**
 * One class implements several unrelated callback interfaces, and type picks the behaviour inside
 * each of them.
 */
public final class ServiceRegistrarAdapter implements R.z_2, n2.f_2, s3.d_2, T3.a_2, d3.d_2 {
    // Selects which callback this instance implements
    public final int type;

    public ServiceRegistrarAdapter(int type) {
        this.type = type;
    }

    /**
     * Returns one entry per transport context that still has at least one event row. DISTINCT
     * drops the duplicates the join produces, and an empty join gives an empty list. Column 0 is
     * selected but not read.
     */
    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList arrayList = new ArrayList();
            while (rawQuery.moveToNext()) {
                L3.e_2 builder = g2.i.a();
                builder.B(rawQuery.getString(1));
                builder.k = q2.a_2.b(rawQuery.getInt(2));
                String string = rawQuery.getString(3);
                // The extras column holds Base64 text decoded with default flags. A null column
                // stays null instead of being decoded.
                builder.j = string == null ? null : Base64.decode(string, 0);
                arrayList.add(builder.m());
            }
            return arrayList;
        } finally {
            // Closing in finally releases the cursor even when a read or decode throws.
            rawQuery.close();
        }
    }

    @Override
    public final Object d(F7.E_2 container) {
        // Types 24, 25 and 26 return the executors held in ExecutorsRegistrar.a, c and b. Any type
        // not listed, such as 23, falls to TransportRegistrar.c.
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
                s3.m_2 executor = ExecutorsRegistrar.a;
                return t3.i.INSTANCE;
            default:
                return TransportRegistrar.c(container);
        }
    }

    /**
     * Every branch does the same work. The insets from f(7) become padding, with a, b, c and d
     * going to left, top, right and bottom. The same object is returned unconsumed, so later
     * listeners still receive it.
     */
    @Override
    public final R.K0_2 j(View view, R.K0_2 insetsCompat) {
        switch (this.type) {
            case 0: {
                int flag = SignInActivity.DEFAULT_FLAG;
                J.e_2 insets = insetsCompat.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return insetsCompat;
            }
            case 1: {
                int flag = SignInCodeActivity.DEFAULT_FLAG;
                J.e_2 insets = insetsCompat.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return insetsCompat;
            }
            case 2: {
                int flag = SignInDeviceActivity.DEFAULT_FLAG;
                J.e_2 insets = insetsCompat.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return insetsCompat;
            }
            case 3: {
                int flag = SingleStreamActivity.DEFAULT_FLAG;
                J.e_2 insets = insetsCompat.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return insetsCompat;
            }
            case 4: {
                int flag = TrialAccountActivity.DEFAULT_VALUE;
                J.e_2 insets = insetsCompat.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return insetsCompat;
            }
            case 5: {
                int flag = UsersListActivity.DEFAULT_VALUE;
                J.e_2 insets = insetsCompat.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return insetsCompat;
            }
            case 6: {
                int flag = WebActivity.DEFAULT_FLAG;
                J.e_2 insets = insetsCompat.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return insetsCompat;
            }
            case 7: {
                int flag = BlackPantherActivity.DEFAULT_MODE;
                J.e_2 insets = insetsCompat.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return insetsCompat;
            }
            case 8: {
                int flag = ChristmasActivity.ZERO_VALUE;
                J.e_2 insets = insetsCompat.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return insetsCompat;
            }
            case 9: {
                int flag = GlossyActivity.DEFAULT_MODE;
                J.e_2 insets = insetsCompat.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return insetsCompat;
            }
            case 10: {
                int flag = HalloweenActivity.DEFAULT_FLAG;
                J.e_2 insets = insetsCompat.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return insetsCompat;
            }
            case 11: {
                int flag = MovieUiActivity.zero;
                J.e_2 insets = insetsCompat.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return insetsCompat;
            }
            // Although default sits before cases 13 to 15 in the source, Java matches labelled
            // cases first. Only 12 and values outside 0 to 15 land here.
            default: {
                int flag = VUIActivity.DEFAULT_STATE;
                J.e_2 insets = insetsCompat.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return insetsCompat;
            }
            case 13: {
                int flag = OneUIActivity.DEFAULT_STATE;
                J.e_2 insets = insetsCompat.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return insetsCompat;
            }
            case 14: {
                int flag = RamadanActivity.DEFAULT_STATE;
                J.e_2 insets = insetsCompat.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return insetsCompat;
            }
            case 15: {
                int flag = SportsActivity.INITIAL_VALUE;
                J.e_2 insets = insetsCompat.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return insetsCompat;
            }
        }
    }

    @Override
    public final void onConsentInfoUpdateFailure(d3.h_2 formError) {
        String message = formError.a;
        int flag = MediaHelpers.DEFAULT_FLAG;
    }

    @Override
    public final void c(T3.b_2 event) {
    }

    /**
     * The argument is not kept. Type 12 is fixed, which reaches the default branch in both j and
     * d.
     */
    public ServiceRegistrarAdapter(MovieUiCallback movieUiCallback) {
        this.type = 12;
    }
}
