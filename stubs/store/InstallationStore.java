package store;

import android.content.Context;

/**
 * Stand-in for the Firebase app object that Firebase Installations' persisted-installation file
 * reads: its context, a persistence key, and the "not deleted" check.
 */
public class InstallationStore {
    public final Context context;
    public final String name;
    private boolean deleted;

    public InstallationStore(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public String getPersistenceKey() {
        return name;
    }

    public void delete() {
        deleted = true;
    }
}
