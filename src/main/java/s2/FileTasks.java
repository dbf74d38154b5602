/*
 * Suspend helpers that move blocking work, a file copy or a shell command, onto a new thread each.
 * Both follow one frame protocol: label 0 starts the work and returns COROUTINE_SUSPENDED, the
 * worker thread resumes the frame with the outcome or a failure, and label 1 unpacks it. The
 * caller's continuation therefore resumes on that worker thread, not on the calling one.
 */
package s2;

import app.bridge.FileCopyContinuation;
import app.bridge.ShellCommandContinuation;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import kotlin.ResultKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FileTasks {
    /** Copies source to target off the calling thread and returns target. */
    public static Object copy(File source, File target, Continuation completion) {
        FileCopyContinuation frame;
        // A sign bit on label marks re-entry with this frame; the bit is cleared and the frame
        // reused.
        if (completion instanceof FileCopyContinuation && (((FileCopyContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (FileCopyContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new FileCopyContinuation(completion);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                // target is kept in the frame because the Path that Files.copy returns is
                // discarded and the File is returned instead.
                frame.file = target;
                frame.label = 1;
                // REPLACE_EXISTING overwrites an existing target instead of failing.
                return offThread(frame, () -> Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING));
            case 1:
                // A copy that threw arrives here as a failure and is rethrown to the caller.
                ResultKt.throwOnFailure(frame.result);
                return frame.file;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** Runs command with sh -c in directory off the calling thread and returns its output. */
    public static Object runShell(String command, File directory, Continuation completion) {
        ShellCommandContinuation frame;
        if (completion instanceof ShellCommandContinuation && (((ShellCommandContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ShellCommandContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ShellCommandContinuation(completion);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.label = 1;
                return offThread(frame, () -> {
                    // stderr is merged into stdout so that one stream holds all output, and
                    // reading it fully before waitFor keeps the child from blocking on a full
                    // pipe.
                    Process process = new ProcessBuilder("sh", "-c", command).directory(directory).redirectErrorStream(true).start();
                    String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                    // The exit code is dropped, so a failing command still yields its output.
                    process.waitFor();
                    return output;
                });
            case 1:
                ResultKt.throwOnFailure(frame.result);
                // result holds the output string delivered by resumeWith.
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    private static Object offThread(Continuation frame, Callable work) {
        new Thread(() -> {
            Object outcome;
            try {
                outcome = work.call();
            } catch (Throwable e) {
                // Any Throwable, errors included, is wrapped so that the caller's throwOnFailure
                // rethrows it instead of it ending the worker thread.
                outcome = ResultKt.createFailure(e);
            }
            frame.resumeWith(outcome);
        }).start();
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
