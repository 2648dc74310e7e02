/*
 * Static helpers that load drawables through AppCompatDrawableManager and color state lists
 * through ContextCompat, given a context and a resource id.
 */
package centurion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;

/**
 * Silences the restricted-API lint check that the AppCompatDrawableManager call would otherwise
 * trigger.
 */
@SuppressLint("RestrictedAPI")
public final class ResourceHelper {

    /**
     * No instances; all access goes through the static methods.
     */
    private ResourceHelper() {
        // Hide the constructor.
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int id) {
        return AppCompatDrawableManager.get().getDrawable(context, id);
    }

    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int id) {
        return ContextCompat.getColorStateList(context, id);
    }

}
