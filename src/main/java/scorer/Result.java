/*
 * Gson-mapped response wrapper that reads the "error", "data" and "msg" keys, where success means
 * error code 0. It also carries an OkHttp Call and a loaded flag: set, setFromTask and finishWith
 * raise the flag, while reset and setResultAndCall clear it.
 */
package scorer;

import com.google.gson.annotations.SerializedName;

import okhttp3.Call;

public class Result<TResult> extends BaseResult<TResult> {
    /**
     * Starts at -1, so isSuccess stays false until a code of 0 arrives from the JSON or from a
     * setter.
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
    public boolean isSuccess() {
        return errorCode == 0;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public void setData(TResult mResult) {
        this.data = mResult;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public Result<TResult> reset() {
        loaded = false;
        return this;
    }

    /**
     * Clears loaded but keeps errorCode and message, so a result that earlier succeeded still
     * reports isSuccess true.
     */
    public Result<TResult> setResultAndCall(TResult result, Call call) {
        loaded = false;
        this.data = result;
        this.call = call;
        return this;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    /**
     * A SimpleResult's own success flag is not copied, only its code, so the copy succeeds only if
     * that code is 0; the call field is left as it was.
     */
    public Result<TResult> setFromTask(BaseResult<TResult> task) {
        loaded = true;
        errorCode = task.getErrorCode();
        data = task.getData();
        message = task.getMessage();
        return this;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setMessage(String mErrorMsg) {
        this.message = mErrorMsg;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public TResult getData() {
        return data;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public Result<TResult> set(int errorCode, TResult result, String errorMsg) {
        loaded = true;
        this.errorCode = errorCode;
        this.data = result;
        this.message = errorMsg;
        return this;
    }

    /**
     * Leaves errorCode and message as they were; on a fresh object isSuccess stays false because
     * the code is still -1.
     */
    public Result<TResult> finishWith(TResult result) {
        loaded = true;
        data = result;
        return this;
    }
}
