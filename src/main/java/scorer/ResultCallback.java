/*
 * Single-method callback that receives a BaseResult annotated as non-null.
 */
package scorer;

import androidx.annotation.NonNull;

public interface ResultCallback<TResult> {
    void onResult(@NonNull BaseResult<TResult> result);
}
