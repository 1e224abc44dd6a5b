/*
 * Creates a TLS SSLContext from the platform's default trust managers and installs its socket
 * factory as the HttpsURLConnection default. The trust managers are looked up once and kept in a
 * static field for later calls.
 */
package app.utils;

import android.util.Log;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public abstract class TlsConfigurator implements X509TrustManager {
    public static TrustManager[] trustManagers;

    public static void installDefaultTls() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            if (trustManagers == null) {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trust store.
                tmf.init((KeyStore) null);
                trustManagers = tmf.getTrustManagers();
            }
            sslContext.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            // Reinstalls the current default hostname verifier, leaving verification as it was.
            HttpsURLConnection.setDefaultHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // On failure the error is logged and the existing defaults stay unchanged.
            Log.e("HttpsTrustManager", "Error enabling SSL", e);
        }
    }
}
