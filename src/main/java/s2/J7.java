package s2;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class J7 {
    /** The chunks joined, decoded as UTF-8. */
    public static String b(List list) {
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (Object chunk : list) {
            joined.writeBytes((byte[]) chunk);
        }
        return joined.toString(StandardCharsets.UTF_8);
    }
}
