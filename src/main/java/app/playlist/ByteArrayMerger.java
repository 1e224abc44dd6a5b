/*
 * Turns a list of byte-string pairs into one flat array of alternating keys and values,
 * Base64-decoding the values of keys that pass the marker check.
 */
package app.playlist;

import t6.W1_2;

import w6.b_2;

import com.google.common.base.Charsets;
import com.google.common.io.BaseEncoding;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public abstract class ByteArrayMerger {

    static final Logger LOG = Logger.getLogger(ByteArrayMerger.class.getName());

    /**
     * Flattens the pairs into alternating key and value arrays. Values of keys
     * matched by the marker check are decoded; a value holding commas is split
     * into one decoded entry per part.
     */
    public static byte[][] merge(ArrayList<b_2> byteArrays) {
        // Each pair takes two slots, key at an even index and value right after it; an empty list
        // gives a zero-length array, which is returned as is.
        byte[][] byteData = new byte[byteArrays.size() * 2][];
        int k = 0;
        for (b_2 baPair : byteArrays) {
            byteData[k++] = baPair.a.toByteArray();
            byteData[k++] = baPair.b.toByteArray();
        }
        byte[] delimiter = W1_2.b;
        // Fast path: marked values are decoded in place until the first one that holds a comma is
        // found.
        for (int i = 0; i < byteData.length; i += 2) {
            byte[] key = byteData[i];
            byte[] value = byteData[i + 1];
            if (!W1_2.a(key, delimiter)) {
                continue;
            }
            boolean isMultiValued = false;
            for (int j = 0; j < value.length; j++) {
                if (value[j] == ',') {
                    isMultiValued = true;
                    break;
                }
            }
            if (!isMultiValued) {
                // Guava's decoder throws IllegalArgumentException on text that is not valid
                // Base64.
                byteData[i + 1] = BaseEncoding.base64().decode(new String(value, Charsets.US_ASCII));
                continue;
            }
            // Slow path: entries before index i are copied as they are, and marked values among
            // them were already decoded above.
            List<byte[]> bytesList = new ArrayList<>(byteData.length + 10);
            for (int j = 0; j < i; j++) {
                bytesList.add(byteData[j]);
            }
            // This loop reuses i and runs to the end, and the return below ends the outer loop.
            for (; i < byteData.length; i += 2) {
                key = byteData[i];
                value = byteData[i + 1];
                if (!W1_2.a(key, delimiter)) {
                    bytesList.add(key);
                    bytesList.add(value);
                } else {
                    int x = 0;
                    // Going one step past the end lets the last part decode without a trailing
                    // comma. For example, "QQ==,Qg==" yields two pairs with the same key, holding
                    // one byte each. An empty part, such as the one after a trailing comma,
                    // decodes to an empty array.
                    for (int j = 0; j <= value.length; j++) {
                        if (j != value.length && value[j] != ',') continue;
                        byte[] newValue = BaseEncoding.base64().decode(new String(value, x, j - x, Charsets.US_ASCII));
                        bytesList.add(key);
                        bytesList.add(newValue);
                        x = j + 1;
                    }
                }
            }
            return bytesList.toArray(new byte[0][]);
        }
        return byteData;
    }
}
