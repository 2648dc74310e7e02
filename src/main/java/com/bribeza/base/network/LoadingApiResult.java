/*
 * Adds a second loaded flag of its own on top of the parent's, and isLoaded reports true when
 * either flag is set.
 */
package com.bribeza.base.network;

import com.bribeza.base.task.Task;

public class LoadingApiResult<TResult> extends ApiResult<TResult> {

    private boolean loaded = false;

    @Override
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        super.setLoaded(loaded);
    }

    @Override
    public LoadingApiResult<TResult> completeWith(Task<TResult> taskResult) {
        // Sets only this class's flag; the parent flag stays as it was, and isLoaded still returns
        // true through the OR.
        loaded = true;

        setErrorCode(taskResult.getErrorCode());
        setResult(taskResult.getResult());
        setMessage(taskResult.getMessage());

        return this;
    }

    @Override
    public boolean isLoaded() {
        return loaded || super.isLoaded();
    }

    @Override
    public LoadingApiResult<TResult> complete(int errorCode, TResult data, String errMsg) {
        this.loaded = true;

        setErrorCode(errorCode);
        setResult(data);
        setMessage(errMsg);

        return this;
    }

    @Override
    public LoadingApiResult<TResult> reset() {
        this.loaded = false;
        // Both flags must be cleared here, or isLoaded would stay true through whichever one was
        // left set.
        super.setLoaded(false);
        return this;
    }
}
