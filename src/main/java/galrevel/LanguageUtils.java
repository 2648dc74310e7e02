/*
 * Activity helpers gated on API level 17 through isLayoutDirectionSupported. Layout direction
 * flows one way: the resource configuration is the source, and the window's decor view is changed
 * to match it. A chosen language code is kept through CacheManager.
 */
package galrevel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.bribeza.base.cache.CacheManager;

public class LanguageUtils {


    /**
     * Stores the code through CacheManager under KEY_SAVE_LANGUAGE.
     */
    private static void saveLanguage (String language){
        CacheManager.put(LanguageCodes.KEY_SAVE_LANGUAGE, language);
    }

    // Applies the configuration's layout direction to the decor view when they differ.
    @TargetApi(17)
    public static void applyLayoutDirection(Activity activity) {
        // Below API 17 the configuration and view layout-direction getters do not exist, so the
        // method does nothing there.
        if (!isLayoutDirectionSupported()) return ;

        final int savedLayoutDirection = activity.getResources().getConfiguration().getLayoutDirection();

        final int currentLayoutDirection = activity.getWindow().getDecorView().getLayoutDirection();

        // Comparing first leaves the decor view untouched when it already matches the
        // configuration.
        if (savedLayoutDirection != currentLayoutDirection) {
            activity.getWindow().getDecorView().setLayoutDirection(savedLayoutDirection);
        }
    }

    public static boolean isLayoutDirectionSupported(){
        return Build.VERSION.SDK_INT >= 17;
    }

    public static void setLanguage(Activity activity, String language){
        if (!isLayoutDirectionSupported()) return ;
    }

}
