/*
 * Posts main-thread work through a Handler bound to the main looper, and sends background work to
 * a SerialExecutorImpl that wraps the executor passed in. The Executor returned by dispirit()
 * forwards each command to poolside(), so both main-thread routes reach the same Handler.
 * stylolite() hands runnables to the same wrapped executor that centurion() returns.
 */
package androidx.work.impl.utils.taskexecutor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.impl.utils.SerialExecutorImpl;

import java.util.concurrent.Executor;

/**
 * Implementation of {@link poolside_2}.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class dispirit_2 implements poolside_2 {
    private final Handler dispirit;
    private final Executor stylolite;
    private final SerialExecutor poolside;

    public dispirit_2(@NonNull Executor backgroundExecutor) {
        dispirit = new Handler(Looper.getMainLooper());
        // Wraps the Handler so callers that need a plain Executor can still reach the main thread.
        stylolite = new Executor() {
            @Override
            public void execute(@NonNull Runnable command) {
                poolside(command);
            }
        };
        poolside = new SerialExecutorImpl(backgroundExecutor);
    }

    @NonNull
    @Override
    public SerialExecutor centurion() {
        return poolside;
    }

    @Override
    public Executor dispirit() {
        return stylolite;
    }

    @Override
    public void poolside(Runnable runnable) {
        dispirit.post(runnable);
    }

    @Override
    public void stylolite(Runnable runnable) {
        poolside.execute(runnable);
    }
}
