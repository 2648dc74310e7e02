package binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Entry class for view bind implementations.
 *
 */
public interface ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    View getRoot();
}
