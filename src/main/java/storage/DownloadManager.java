package storage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.data.DatabaseHelper;
import model.DownloadEntry;

/**
 * Writes a finished download to its file and records it in the download_movie table. DownloadService
 * shares one instance and gives it the context and database on every onCreate. Files are stored
 * AES/CTR encrypted with the key and IV that ExoPlayerActivity decrypts downloads with.
 */
public final class DownloadManager {
    static final byte[] KEY = "YOUR_AES_KEY_16B".getBytes();
    static final byte[] IV = "YOUR_AES_IV_16B_".getBytes();

    public static DownloadManager instance;

    public final int kind;
    public final boolean overwrite;
    public Context context;
    public DatabaseHelper database;

    public DownloadManager(int kind, boolean overwrite) {
        this.kind = kind;
        this.overwrite = overwrite;
    }

    /**
     * Encrypts the whole stream into the file at path (creating its folder), closes the stream, then
     * saves the entry. A failed copy leaves no row behind and the exception goes to the caller.
     */
    public void saveToFile(String path, InputStream stream, DownloadEntry item) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        try (InputStream in = stream; OutputStream out = new CipherOutputStream(new FileOutputStream(file), cipher)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        if (database != null) {
            database.saveDownload(item);
        }
    }
}
