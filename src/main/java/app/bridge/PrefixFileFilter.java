package app.bridge;

import B5.m_2;
import java.io.File;
import java.io.FileFilter;
import t5.j_2;

public final class PrefixFileFilter implements FileFilter {
    public final String prefix;
    public PrefixFileFilter(String str) {
        this.prefix = str;
    }
    @Override
    public final boolean accept(File file) {
        String name = file.getName();
        j_2.d(name, "getName(...)");
        // An underscore is appended, so prefix "log" is passed as "log_".
        return m_2.f(name, prefix + "_");
    }
}
