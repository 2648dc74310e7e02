/*
 * Abstract result contract: a success flag, an error code, a message and a typed payload, with
 * setters for the payload and the code.
 */
package scorer;

public abstract class BaseResult<TResult> {
    public abstract boolean isSuccess();

    public abstract void setData(TResult data);

    public abstract String getMessage();

    public abstract int getErrorCode();

    public abstract TResult getData();

    public  abstract void setErrorCode(int errorCode);
}
