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
import com.syrovio.generator.util.unwrap

/**
 * Every method sends one request through AiArtApiClient and passes the result through
 * unwrap, so callers receive the plain response type rather than the wrapper.
 */
class LoginRemoteDataSource {

    suspend fun googleSignIn(params: GoogleSignInParams): SignInResponse {
        return AiArtApiClient.getAiArtServices().getLoginGoogle(RequestContent.create(params)).unwrap()
    }

    /**
     * Unbind and bind send the same BindAccountParams type, and only the endpoint differs.
     */
    suspend fun unbindAccount(params: BindAccountParams): AccountUnbindResponse {
        return AiArtApiClient.getAiArtServices().getUnbindBenefit(RequestContent.create(params)).unwrap()
    }

    /**
     * Calls without parameters still build their body with RequestContent.create(), the same way as
     * the calls that take parameters.
     */
    suspend fun deleteAccount(): AccountDeleteResponse {
        return AiArtApiClient.getAiArtServices().getDeleteAccount(RequestContent.create()).unwrap()
    }

    suspend fun bindAccount(params: BindAccountParams): AccountBindResponse {
        return AiArtApiClient.getAiArtServices().getBindBenefit(RequestContent.create(params)).unwrap()
    }

    suspend fun fetchLoginStatus(): SignInStatusResponse {
        return AiArtApiClient.getAiArtServices().getLoginStatus(RequestContent.create()).unwrap()
    }

    suspend fun logout(): LogoutResponse {
        return AiArtApiClient.getAiArtServices().getLogout(RequestContent.create()).unwrap()
    }
}
