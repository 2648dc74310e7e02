package botX.mod.p

import android.app.Activity

/**
 * Called once as home's view is set up. No class in the tree stands for it and nothing in the
 * code says what it loads, so loading adds nothing.
 */
object ModLoader {
    fun load(activity: Activity) = Unit
}
