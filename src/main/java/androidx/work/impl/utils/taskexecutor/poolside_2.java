package androidx.work.impl.utils.taskexecutor;

import androidx.annotation.RestrictTo;

import java.util.concurrent.Executor;

/**
 * Executors used by WorkManager
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface poolside_2 {

    /**
     * Returns the background {@link SerialExecutor}.
     *
     * @return The background {@link SerialExecutor}
     */
    SerialExecutor centurion();

    /**
     * Returns the main thread {@link Executor}.
     *
     * @return The main thread {@link Executor}
     */
    Executor dispirit();

    /**
     * Executes the specified runnable on the main thread.
     *
     * @param runnable The Runnable to execute
     */
    void poolside(Runnable runnable);

    /**
     * Executes the specified {@link Runnable} on the background executor.
     *
     * @param runnable The Runnable to execute
     */
    void stylolite(Runnable runnable);
}
