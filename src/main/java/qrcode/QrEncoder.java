package qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Encodes text as a square barcode matrix (ZXing), sized for an on-screen image.
 */
public final class QrEncoder {

    /** Side of the matrix, in modules scaled to pixels. */
    private static final int SIZE = 512;

    public BitMatrix encode(String contents, BarcodeFormat format) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        return new MultiFormatWriter().encode(contents, format, SIZE, SIZE, hints);
    }
}
