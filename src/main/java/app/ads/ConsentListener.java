/*
 * Handles consent events for one shared MultiHolder, whose first field is cast to the Activity and
 * second to the consent information object. An info update calls loadConsentStatus only when a
 * form is available. A loaded form is shown only for status 2 or 0, with a ConsentFormRetry as its
 * callback. A load failure calls loadConsentStatus again.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zzj;

import app.support.MultiHolder;

import d3.c_2;
import d3.e_2;
import d3.h_2;
import d3.i;
import d3.j_2;

public final class ConsentListener implements e_2, j_2, i {

    public final MultiHolder owner;

    public ConsentListener(MultiHolder multiHolder) {
        this.owner = multiHolder;
    }

    @Override
    public void onConsentFormLoadFailure(h_2 formError) {
        // The failure detail is ignored and loading is simply requested again.
        this.owner.loadConsentStatus();
    }

    @Override
    public void onConsentFormLoadSuccess(c_2 consentForm) {
        MultiHolder multiHolder = this.owner;
        // Both checks must fail to return early, so only status 2 or 0 reaches the show call.
        if (((zzj) multiHolder.second).getConsentStatus() != 2) {
            if (((zzj) multiHolder.second).getConsentStatus() != 0) {
                return;
            }
        }
        consentForm.show((Activity) multiHolder.first, new ConsentFormRetry(multiHolder));
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        MultiHolder multiHolder = this.owner;
        if (((zzj) multiHolder.second).isConsentFormAvailable()) {
            multiHolder.loadConsentStatus();
        }
    }
}
