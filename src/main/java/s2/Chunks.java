/*
 * Joins byte[] chunks before decoding, so a UTF-8 character split across two chunks still comes
 * out whole.
 */
package s2;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class Chunks {
    /** The chunks joined, decoded as UTF-8. */
    public static String join(List list) {
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (Object chunk : list) {
            joined.writeBytes((byte[]) chunk);
        }
        return joined.toString(StandardCharsets.UTF_8);
    }
}
