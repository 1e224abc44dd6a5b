package crypto;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import keystore.DeviceKeyStoreProvider;

/**
 * The two places the stored-value key can live: the Android keystore (API 23 and later) and, on
 * older devices, a keystore file in the app's private files, protected with password. Where the host
 * has no Android keystore (Robolectric), the in-memory stand-in from stubs/ is installed.
 */
public final class KeyStoreHelper {
    public final File keyStoreFile;
    public final char[] password;

    public KeyStoreHelper(Context context) {
        this.keyStoreFile = new File(context.getFilesDir(), "stored_values.keystore");
        this.password = context.getPackageName().toCharArray();
        DeviceKeyStoreProvider.installIfMissing();
    }

    /** The file keystore, empty when the file does not exist yet. */
    public KeyStore getFileKeyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        if (keyStoreFile.exists()) {
            try (InputStream in = new FileInputStream(keyStoreFile)) {
                keyStore.load(in, password);
            }
        } else {
            keyStore.load(null, password);
        }
        return keyStore;
    }

    public KeyStore getAndroidKeyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        return keyStore;
    }
}
