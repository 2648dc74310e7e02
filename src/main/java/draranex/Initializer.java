/*
 * Single static entry point that passes the context to fuzzball_2.deprecate; the private
 * constructor blocks instantiation.
 */
package draranex;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.mlkit.common.sdkinternal.fuzzball_2;

public class Initializer {

    public static void initialize(@NonNull Context context) {
        fuzzball_2.deprecate(context);
    }

    private Initializer() { }
}
