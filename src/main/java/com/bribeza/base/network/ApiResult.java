/*
 * Holds one API call's outcome. Gson fills the error code, data and message from the server's JSON
 * envelope. The loaded flag and the OkHttp call are set only by code. A result counts as
 * successful only when its error code is exactly 0. The completion methods return this, so a
 * caller can chain them.
 */
package com.bribeza.base.network;

import com.google.gson.annotations.SerializedName;
import com.bribeza.base.task.Task;

import okhttp3.Call;

public class ApiResult<TResult> extends Task<TResult> {

    /**
     * Starts at -1, so a result that was never completed, or whose JSON has no "error" field,
     * reads as failed through isSuccessful.
     */
    @SerializedName("error")
    private int errorCode = -1;

    @SerializedName("data")
    public TResult data = null;

    @SerializedName("msg")
    private String message = null;

    private boolean loaded = false;

    private Call call = null;

    public Call getCall() {
        return call;
    }

    @Override
    public boolean isSuccessful() {
        return errorCode == 0;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public void setResult(TResult mResult) {
        this.data = mResult;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    /**
     * Clears only the loaded flag; error code, data, message and call all keep their values.
     */
    public ApiResult<TResult> reset() {
        this.loaded = false;
        return this;
    }

    /**
     * Attaches data and call but marks the result as not loaded, while succeed marks it loaded.
     * Neither method touches the error code, so success still depends on what was set before.
     */
    public ApiResult<TResult> withResultCall(TResult data, Call call) {
        this.loaded = false;
        this.data = data;
        this.call = call;

        return this;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public ApiResult<TResult> succeed(TResult data) {
        this.loaded = true;
        this.data = data;
        return this;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setMessage(String errorMsg) {
        this.message = errorMsg;
    }

    @Override
    public int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public TResult getResult() {
        return this.data;
    }

    @Override
    public void setErrorCode(int mErrorCode) {
        this.errorCode = mErrorCode;
    }

    /**
     * Sets all three envelope values and marks the result loaded; for example complete(0, d, null)
     * makes isSuccessful true and getResult return d.
     */
    public ApiResult<TResult> complete(int errorCode, TResult data, String errMsg) {
        this.loaded = true;

        this.errorCode = errorCode;
        this.data = data;
        this.message = errMsg;

        return this;
    }

    /**
     * Copies the code, result and message from another task, so this result's success follows that
     * task's error code.
     */
    public ApiResult<TResult> completeWith(Task<TResult> taskResult) {
        loaded = true;

        errorCode = taskResult.getErrorCode();
        data = taskResult.getResult();
        message = taskResult.getMessage();

        return this;
    }
}
