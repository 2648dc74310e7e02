/*
 * Turns plain string arguments into request parameter objects and forwards each call to one
 * LoginRemoteDataSource, which sends the request and returns the unwrapped response. Every method
 * is a suspend function, so callers must invoke it from a coroutine. Calls that take no arguments
 * forward directly with nothing added.
 */
package com.syrovio.generator.module.login.repository

import com.syrovio.generator.http.AiArtApiClient
import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.module.login.bean.request.BindAccountParams
import com.syrovio.generator.module.login.bean.request.GoogleSignInParams
import com.syrovio.generator.module.login.bean.response.AccountBindResponse
import com.syrovio.generator.module.login.bean.response.AccountDeleteResponse
import com.syrovio.generator.module.login.bean.response.AccountUnbindResponse
import com.syrovio.generator.module.login.bean.response.LogoutResponse
import com.syrovio.generator.module.login.bean.response.SignInResponse
import com.syrovio.generator.module.login.bean.response.SignInStatusResponse
import com.syrovio.generator.module.login.bean.response.UserBenefitResponse
import com.syrovio.generator.util.unwrap

class LoginRepository {

    /**
     * Created along with the repository, so each LoginRepository instance has its own data source.
     */
    private val remoteDataSource = LoginRemoteDataSource()

    suspend fun googleSignIn(idToken: String): SignInResponse {
        // The token is passed as the only field of GoogleSignInParams.
        return remoteDataSource.googleSignIn(GoogleSignInParams(idToken))
    }

    /**
     * Both strings are positional, so swapping the arguments sends the id as the source and the
     * source as the id.
     */
    suspend fun unbindAccount(bindingId: String, bindingSource: String): AccountUnbindResponse {
        return remoteDataSource.unbindAccount(BindAccountParams(bindingId, bindingSource))
    }

    suspend fun logout(): LogoutResponse {
        return remoteDataSource.logout()
    }

    suspend fun deleteAccount(): AccountDeleteResponse {
        return remoteDataSource.deleteAccount()
    }

    /**
     * Builds the same BindAccountParams shape as unbindAccount, in the same argument order.
     */
    suspend fun bindAccount(bindingId: String, bindingSource: String): AccountBindResponse {
        return remoteDataSource.bindAccount(BindAccountParams(bindingId, bindingSource))
    }

    suspend fun fetchLoginStatus(): SignInStatusResponse {
        return remoteDataSource.fetchLoginStatus()
    }

    /**
     * This call goes straight to AiArtApiClient rather than through remoteDataSource, so changes made
     * in LoginRemoteDataSource do not reach it.
     */
    suspend fun getUserBenefit(): UserBenefitResponse {
        return AiArtApiClient.getAiArtServices().getUserBenefit(RequestContent.create()).unwrap()
    }
}
