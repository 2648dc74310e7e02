/*
 * Checks that a signed-in user outlives the loss of the in-memory copy and that signing out clears
 * it, while a listener counts the notifications. CacheManager and YoloStorage are initialised on
 * the application context before the auth manager is used.
 */
package com.bribeza.base.auth

import android.os.Looper
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.bean.User
import com.bribeza.base.cache.CacheManager
import com.bribeza.storage.YoloStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseAuthManagerTest {

    @Test
    fun signedInUserIsCurrentAfterRestartUntilSignOut() {
        CacheManager.init(BaseApplication.appContext)
        YoloStorage.init(BaseApplication.appContext)
        val auth = BaseAuthManager.authManager()
        var told = 0
        auth.addAuthStateListener(object : AuthStateListener {
            override fun onAuthStateChanged() {
                told++
            }
        })

        auth.setCurrentUser(User().apply { uid = "u-1"; token = "t-1" })
        // The test drains the main looper before counting, since the notification is expected to
        // arrive there.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, told)
        // a restart drops the user held in memory: it is read back from storage
        BaseAuthManager.updateCachedUser(null)
        assertEquals("t-1", BaseAuthManager.currentUser()!!.token)

        // Setting null signs out: a second notification follows, and currentUser reads null.
        auth.setCurrentUser(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, told)
        assertNull(BaseAuthManager.currentUser())
    }
}
