/*
 * Receives one TaskResult; AdServer calls it on the main thread.
 */
package com.telsavio.telsavio.task;

/**
 * 请求回调
 */
public interface TaskCallback<T> {
    void onResult(TaskResult<T> task);
}
