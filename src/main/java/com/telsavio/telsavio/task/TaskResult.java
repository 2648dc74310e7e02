/*
 * Immutable pair of a success flag and data; AdServer sets success exactly when data is non-null.
 */
package com.telsavio.telsavio.task;

/**
 * 请求结果：成功与否及数据
 */
public class TaskResult<T> {
    private final boolean success;
    private final T data;

    public TaskResult(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
