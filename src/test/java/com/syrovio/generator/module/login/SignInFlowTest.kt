package com.syrovio.generator.module.login

import android.os.Looper
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.cache.CacheManager
import com.google.android.gms.auth.api.identity.SignInCredential
import com.syrovio.generator.AppProcess
import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.common.UserManager
import com.syrovio.generator.module.login.dialog.LogoutDialog
import com.syrovio.generator.util.purchase.VipInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import java.time.Duration

/**
 * Google sign-in as the app finishes it once Google hands over a credential (no Play services
 * here, so the test hands it): the server's answer logs a VIP account in, binds its benefits and
 * opens home; logging out from the account screen signs it out again.
 */
@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    @Test
    fun vipAccountSignsInThenLogsOut() {
        AppProcess.start()
        CacheManager.init(RuntimeEnvironment.getApplication()) // the app's cold start does this
        StubServer.setAccountVip(true)
        assertFalse(VipInfoManager.getInstance().isVip())

        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        // what Google's sign-in client gives the screen (its constructor is not public)
        val credential = SignInCredential::class.java.declaredConstructors.single().apply { isAccessible = true }
            .newInstance("ann@mail.example", "Ann", null, null, null, null, "id-token-ann", null, null) as SignInCredential
        signIn.handleCredential(credential)
        runUntil { signIn.isFinishing }

        assertEquals(BaseSignInActivity.HOME, shadowOf(signIn).nextStartedActivity.component!!.className)
        assertTrue(VipInfoManager.getInstance().isVip())
        val uid = BaseAuthManager.currentUser()!!.uid
        assertTrue(uid.isNotEmpty())
        assertEquals(uid, HomeCache.getLoginUserInfo().uid)
        assertEquals(true, UserManager.loginState.value)

        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        account.binding.logout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = account.supportFragmentManager.fragments.filterIsInstance<LogoutDialog>().single()
        dialog.binding.logout.performClick()
        runUntil { account.isFinishing }

        assertEquals(BaseSignInActivity.HOME, shadowOf(account).nextStartedActivity.component!!.className)
        assertEquals("", HomeCache.getLoginUserInfo().uid)
        assertEquals(false, UserManager.loginState.value)
    }
}
