/*
 * Accepts files whose name begins with the prefix followed by an underscore, case-sensitively. For
 * prefix "log", "log_1.txt" passes, while "log1.txt" and "Log_1.txt" do not.
 */
package app.bridge;

import java.io.File;
import java.io.FileFilter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PrefixFileFilter implements FileFilter {
    public final String prefix;
    public PrefixFileFilter(String prefix) {
        this.prefix = prefix;
    }
    @Override
    public final boolean accept(File file) {
        String name = file.getName();
        Intrinsics.checkNotNull(name, "getName(...)");
        return StringsKt.startsWith(name, prefix + "_", false);
    }
}
