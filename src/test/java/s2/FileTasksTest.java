/*
 * Robolectric tests that run FileTasks.copy and FileTasks.runShell through AppHost.await, each
 * task getting the frame it reports to, and that check PrefixFileFilter directly. A successful
 * copy yields the target File itself, while a failed one yields a kotlin Result.Failure that holds
 * its exception.
 */
package s2;

import static app.AppHost.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.bridge.PrefixFileFilter;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import kotlin.Result;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileTasksTest {
    /**
     * Returns the raw await value, so callers can compare it with the target or cast it to
     * Result.Failure.
     */
    private static Object copy(File source, File target) {
        return await(frame -> FileTasks.copy(source, target, frame));
    }

    @Test
    public void copyGivesTheTargetWithTheSourcesBytes() throws Exception {
        File source = File.createTempFile("source", null);
        File target = new File(source.getPath() + ".copy");
        Files.write(source.toPath(), new byte[] {1, 2, 3});
        assertEquals(target, copy(source, target));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(target.toPath()));
        // The source was never created, so this copy must fail with an IOException.
        Object missing = copy(new File(source.getPath() + ".missing"), target);
        assertTrue(((Result.Failure) missing).exception instanceof IOException);
    }

    @Test
    public void shellCommandGivesItsOutput() {
        File directory = new File(System.getProperty("java.io.tmpdir"));
        // Both streams are captured and each line ends in a newline: pwd prints the absolute
        // directory first, then "err" arrives from stderr.
        assertEquals(directory.getAbsolutePath() + "\nerr\n", await(frame -> FileTasks.runShell("pwd; echo err >&2", directory, frame)));
    }

    @Test
    public void prefixFilterWantsAnUnderscoreAfterThePrefix() {
        PrefixFileFilter filter = new PrefixFileFilter("log");
        assertTrue(filter.accept(new File("log_1.txt")));
        assertFalse(filter.accept(new File("log.txt")));
        // "catalog_1" is rejected although it contains "log_", so the prefix must stand at the
        // start of the name.
        assertFalse(filter.accept(new File("catalog_1")));
    }
}
