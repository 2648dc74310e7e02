/*
 * Runs the account flows on Robolectric against StubServer with the server's VIP flag set.
 * signInVip hands SignInActivity a credential built by reflection and waits for the screen to
 * finish. The logout, the VIP unbind and the account deletion are then each driven through their
 * screen and confirm dialog. assertSignedOut checks three places a session is read from: the auth
 * manager's user, the cached login uid and UserManager's login state. A last test taps sign-in
 * with no credential given and expects the loading popup to go away with nothing started.
 */
package com.syrovio.generator.module.login

import android.os.Looper
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.cache.CacheManager
import com.google.android.gms.auth.api.identity.SignInCredential
import com.syrovio.generator.AppProcess
import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.common.UserManager
import com.syrovio.generator.module.home.HomeActivity
import com.syrovio.generator.module.login.dialog.BindAccountDialog
import com.syrovio.generator.module.login.dialog.ConfirmDeleteDialog
import com.syrovio.generator.module.login.dialog.LogoutDialog
import com.syrovio.generator.module.login.dialog.VipUnbindDialog
import com.syrovio.generator.util.purchase.VipInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.syrovio.generator.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/**
 * Google sign-in as the app finishes it once Google hands over a credential (no Play services
 * here, so the test hands it): the server's answer logs a VIP account in, binds its benefits and
 * opens home; logging out, unbinding the VIP benefits and deleting the account from the account
 * screens sign it out again. Google's own sign-in client answers "unavailable" here.
 */
@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {

    /** A VIP account signed in from the sign-in screen, which then opened home. */
    private fun signInVip() {
        AppProcess.start()
        CacheManager.init(RuntimeEnvironment.getApplication()) // the app's cold start does this
        StubServer.setAccountVip(true)
        // Precondition: VIP starts off, so the VIP state asserted afterwards can only come from
        // this sign-in.
        assertFalse(VipInfoManager.getInstance().isVip())

        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        // what Google's sign-in client gives the screen (its constructor is not public)
        val credential = SignInCredential::class.java.declaredConstructors.single().apply { isAccessible = true }
            .newInstance("ann@mail.example", "Ann", null, null, null, null, "id-token-ann", null, null) as SignInCredential
        // Bypasses Google's client and enters the flow at the point where a credential has
        // arrived.
        signIn.handleCredential(credential)
        // Finishing the sign-in screen marks the end of the flow; only then are the started intent
        // and the VIP and login state read.
        waitUntil("the sign-in finished") { signIn.isFinishing }

        assertEquals(HomeActivity::class.java.name, shadowOf(signIn).nextStartedActivity.component!!.className)
        assertTrue(VipInfoManager.getInstance().isVip())
        assertEquals(true, UserManager.loginState.value)
    }

    /**
     * Checks all three places these tests read the session from: the auth manager's user, the
     * cached login uid, which must be empty, and UserManager's login state.
     */
    private fun assertSignedOut() {
        assertNull(BaseAuthManager.currentUser())
        assertEquals("", HomeCache.getLoginUserInfo().uid)
        assertEquals(false, UserManager.loginState.value)
    }

    @Test
    fun vipAccountSignsInThenLogsOut() {
        signInVip()
        val uid = BaseAuthManager.currentUser()!!.uid
        assertTrue(uid.isNotEmpty())
        // The auth manager's uid and the cached login uid must agree after sign-in.
        assertEquals(uid, HomeCache.getLoginUserInfo().uid)

        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        account.binding.logout.performClick()
        // Lets the logout dialog be committed before it is looked up; single() fails on none or on
        // several.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = account.supportFragmentManager.fragments.filterIsInstance<LogoutDialog>().single()
        dialog.binding.logout.performClick()
        // This path checks the cache and the login state but not the auth manager's user, unlike
        // the unbind and delete tests.
        waitUntil("the account screen closed") { account.isFinishing }

        assertEquals(HomeActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
        assertEquals("", HomeCache.getLoginUserInfo().uid)
        assertEquals(false, UserManager.loginState.value)
    }

    @Test
    fun unbindingTheVipBenefitsSignsOutAndGoesHome() {
        signInVip()
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        account.binding.vipUnbind.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        account.supportFragmentManager.fragments.filterIsInstance<VipUnbindDialog>().single().binding.confirm.performClick()
        // Here the screen's start of Home is awaited rather than its finishing.
        waitUntil("home after the unbind") { shadowOf(account).peekNextStartedActivity() != null }

        assertEquals(HomeActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
        assertFalse(VipInfoManager.getInstance().isVip())
        assertSignedOut()
    }

    @Test
    fun deletingTheAccountSignsOutAndGoesHome() {
        signInVip()
        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        delete.binding.delete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        delete.supportFragmentManager.fragments.filterIsInstance<ConfirmDeleteDialog>().single().binding.delete.performClick()
        waitUntil("home after the delete") { shadowOf(delete).peekNextStartedActivity() != null }

        assertEquals(HomeActivity::class.java.name, shadowOf(delete).nextStartedActivity.component!!.className)
        assertFalse(VipInfoManager.getInstance().isVip())
        assertSignedOut()
    }

    @Test
    fun withoutPlayServicesSignInDropsItsLoadingAndStays() {
        AppProcess.start()
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        signIn.binding.signIn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        signIn.supportFragmentManager.fragments.filterIsInstance<BindAccountDialog>().single().binding.confirm.performClick()
        // Read right after the confirm tap, so the latest popup is the loading one that tap
        // showed.
        val loading = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(loading.isShowing)
        waitUntil("the loading dropped") { !loading.isShowing } // Google's client answered: unavailable

        // A failed sign-in starts nothing and leaves the sign-in screen open.
        assertNull(shadowOf(signIn).nextStartedActivity)
        assertFalse(signIn.isFinishing)
    }
}
