/*
 * Builds media3 data sources that play AES/CTR-encrypted downloads without writing plaintext to
 * disk. open starts the file read at the 16-byte block holding the requested position. It derives
 * that block's counter from the IV with counterAt, then decrypts and discards the bytes before the
 * position. read returns plaintext until the requested length or the file's end, and close ends
 * the transfer. Every source made by createDataSource reports to the shared transfer listener,
 * when one is given.
 */
package app.crypto;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Data sources for downloaded files, which are stored AES/CTR encrypted. Each source decrypts the
 * file as the player reads it; a read from any position starts the counter at that position's
 * block, so seeking works.
 */
public final class EncryptedDataSourceFactory implements DataSource.Factory {
    /**
     * AES block size; the CTR counter advances once per 16 bytes of the file.
     */
    private static final int BLOCK = 16;

    public final Cipher cipher;
    public final SecretKeySpec key;
    public final IvParameterSpec iv;
    public final TransferListener listener;

    public EncryptedDataSourceFactory(Cipher cipher, SecretKeySpec key, IvParameterSpec iv, TransferListener listener) {
        this.cipher = cipher;
        this.key = key;
        this.iv = iv;
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        EncryptedFileDataSource source = new EncryptedFileDataSource();
        if (listener != null) {
            source.addTransferListener(listener);
        }
        return source;
    }

    /** The counter block for block number index: the IV plus index, modulo 2^128. */
    static byte[] counterAt(byte[] iv, long index) {
        // BigInteger(1, iv) reads the IV as unsigned. toByteArray can give 17 bytes (a sign byte
        // or a carry past 2^128) or fewer than 16, so the low 16 bytes are copied right-aligned
        // into a zero-filled array. Example: an IV ending in 00FF with index 1 gives one ending in
        // 0100.
        byte[] sum = new BigInteger(1, iv).add(BigInteger.valueOf(index)).toByteArray();
        byte[] out = new byte[BLOCK];
        int copy = Math.min(sum.length, BLOCK);
        System.arraycopy(sum, sum.length - copy, out, BLOCK - copy, copy);
        return out;
    }

    final class EncryptedFileDataSource extends BaseDataSource {
        private Uri uri;
        private InputStream input;
        private long bytesRemaining;
        private boolean opened;

        EncryptedFileDataSource() {
            // false marks the source as not a network source.
            super(false);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            transferInitializing(dataSpec);
            File file = new File(uri.getPath());
            long position = dataSpec.position;
            // Example: position 37 gives blockStart 32 and counter index 2; bytes 32 to 36 are
            // then decrypted and skipped at the next skipFully.
            long blockStart = position / BLOCK * BLOCK;
            FileInputStream in = new FileInputStream(file);
            skipFully(in, blockStart);
            Cipher decryptor;
            try {
                // Each open makes its own Cipher, so sources share no cipher state. Only the
                // algorithm name of the factory's cipher is used, with AES/CTR/NoPadding when none
                // was given.
                decryptor = Cipher.getInstance(cipher != null ? cipher.getAlgorithm() : "AES/CTR/NoPadding");
                decryptor.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(counterAt(iv.getIV(), position / BLOCK)));
            } catch (GeneralSecurityException e) {
                // Closes the file before rethrowing, so a bad key or algorithm does not leave the
                // handle open.
                in.close();
                throw new IOException(e);
            }
            input = new CipherInputStream(in, decryptor);
            skipFully(input, position - blockStart);
            // Without a requested length, the bytes left are the file size minus the position,
            // since CTR output is as long as its input.
            bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : file.length() - position;
            opened = true;
            transferStarted(dataSpec);
            return bytesRemaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            // A zero-length request returns 0, even at the end of input, as the DataSource
            // contract requires.
            if (length == 0) {
                return 0;
            }
            if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            // Never asks for more than remains, so a spec with a length stops exactly there.
            int read = input.read(buffer, offset, (int) Math.min(length, bytesRemaining));
            if (read == -1) {
                return C.RESULT_END_OF_INPUT;
            }
            bytesRemaining -= read;
            bytesTransferred(read);
            return read;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            uri = null;
            // The finally block clears the stream and reports transferEnded only once, even when
            // closing throws or close is called twice.
            try {
                if (input != null) {
                    input.close();
                }
            } finally {
                input = null;
                if (opened) {
                    opened = false;
                    transferEnded();
                }
            }
        }
    }

    /**
     * Reads rather than skips, until count bytes are consumed; a file shorter than the skip throws
     * instead of leaving the stream at the wrong position.
     */
    private static void skipFully(InputStream in, long count) throws IOException {
        byte[] scratch = new byte[4096];
        while (count > 0) {
            int read = in.read(scratch, 0, (int) Math.min(scratch.length, count));
            if (read == -1) {
                throw new IOException("Unexpected end of file");
            }
            count -= read;
        }
    }
}
