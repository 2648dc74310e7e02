package com.bribeza.base.task;

/**
 * The outcome of an asynchronous call: an error code (success is decided by the subclass), the
 * result and a message.
 */
public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract void setResult(TResult result);

    public abstract int getErrorCode();

    public abstract void setErrorCode(int errorCode);

    public abstract String getMessage();
}
