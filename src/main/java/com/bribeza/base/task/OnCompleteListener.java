package com.bribeza.base.task;

import androidx.annotation.NonNull;

/**
 * Told once, on the main thread, when a task has finished.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
