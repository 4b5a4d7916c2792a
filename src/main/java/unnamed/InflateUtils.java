/*
 * Decompresses a zlib-wrapped byte array in one call, inflating 4096-byte chunks into a buffer
 * that grows as needed.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class InflateUtils {
    public static byte[] inflate(byte[] data) throws DataFormatException {
        byte[] output = new byte[4096];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length);
        Inflater inflater = new Inflater(false);
        inflater.setInput(data, 0, data.length);

        while(!inflater.finished()) {
            int i = inflater.inflate(output);
            // A zero return means the inflater needs more input or a dictionary; breaking here
            // returns the partial output instead of looping forever.
            if(i <= 0) {
                break;
            }
            byteArrayOutputStream.write(output, 0, i);
        }

        // Frees the inflater's native memory before the collected bytes are returned.
        inflater.end();
        return byteArrayOutputStream.toByteArray();
    }
}
