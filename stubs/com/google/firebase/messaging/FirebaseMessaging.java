// Stand-in for Firebase Cloud Messaging: no push service is reachable, so a token fetch fails as without Play services.
package com.google.firebase.messaging;

import java.io.IOException;

import store.MessagingStore;

public final class FirebaseMessaging {
    /** The token store of the real class; the stand-in keeps none. */
    public static MessagingStore k;

    /** The blocking token fetch. */
    public String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
