/*
 * Serves as the callback when ConsentListener shows a consent form, and asks the shared owner to
 * call loadConsentStatus again.
 */
package app.ads;

import com.google.android.gms.internal.consent_sdk.zzj;

import app.support.MultiHolder;

import d3.b_2;

public final class ConsentFormRetry implements b_2 {

    public final MultiHolder owner;

    public ConsentFormRetry(MultiHolder multiHolder) {
        this.owner = multiHolder;
    }

    public final void retryConsentForm() {
        MultiHolder multiHolder = this.owner;
        // A status of 3 stops the cycle; any other value loads again.
        if (((zzj) multiHolder.second).getConsentStatus() != 3) {
            multiHolder.loadConsentStatus();
        }
    }
}
