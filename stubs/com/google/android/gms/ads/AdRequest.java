// Stand-in for Google Mobile Ads' AdRequest: built and passed to a load, which never fills.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
