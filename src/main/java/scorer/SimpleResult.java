/*
 * BaseResult whose success is a separate boolean rather than being derived from the error code; it
 * starts unsuccessful, with error code ErrorCodes.DEFAULT and null data and message.
 */
package scorer;

import com.bribeza.base.network.constants.ErrorCodes;

public class SimpleResult<TResult> extends BaseResult<TResult> {
    private boolean success = false;
    private TResult data = null;
    private int errorCode = ErrorCodes.DEFAULT;
    private String message = null;

    /**
     * Independent of setErrorCode: a result can report success with any code, so callers must set
     * both.
     */
    public void setSuccess(boolean isSuccessful) {
        success = isSuccessful;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public void setData(TResult result) {
        this.data = result;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String msg) {
        message = msg;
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
}
