package com.syrovio.generator.module.login.repository

import com.syrovio.generator.http.HttpClient
import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.module.login.bean.request.BindAccountParams
import com.syrovio.generator.module.login.bean.request.GoogleSignInParams
import com.syrovio.generator.module.login.bean.response.AccountBindResponse
import com.syrovio.generator.module.login.bean.response.AccountDeleteResponse
import com.syrovio.generator.module.login.bean.response.AccountUnbindResponse
import com.syrovio.generator.module.login.bean.response.LogoutResponse
import com.syrovio.generator.module.login.bean.response.SignInResponse
import com.syrovio.generator.module.login.bean.response.SignInStatusResponse
import com.syrovio.generator.util.ResultUtil

/**
 * Every method sends one request through HttpClient.instance and passes the result through
 * ResultUtil.unwrap, so callers receive the plain response type rather than the wrapper.
 */
class LoginRemoteDataSource {

    suspend fun googleSignIn(params: GoogleSignInParams): SignInResponse {
        return ResultUtil.unwrap(
            HttpClient.instance.apiService().googleSignIn(RequestContent.of(params))
        )
    }

    /**
     * Unbind and bind send the same BindAccountParams type, and only the endpoint differs.
     */
    suspend fun unbindAccount(params: BindAccountParams): AccountUnbindResponse {
        return ResultUtil.unwrap(
            HttpClient.instance.apiService().unbindAccount(RequestContent.of(params))
        )
    }

    /**
     * Calls without parameters still build their body with RequestContent.of(), the same way as
     * the calls that take parameters.
     */
    suspend fun deleteAccount(): AccountDeleteResponse {
        return ResultUtil.unwrap(
            HttpClient.instance.apiService().deleteAccount(RequestContent.of())
        )
    }

    suspend fun bindAccount(params: BindAccountParams): AccountBindResponse {
        return ResultUtil.unwrap(
            HttpClient.instance.apiService().bindAccount(RequestContent.of(params))
        )
    }

    suspend fun fetchLoginStatus(): SignInStatusResponse {
        return ResultUtil.unwrap(
            HttpClient.instance.apiService().fetchLoginStatus(RequestContent.of())
        )
    }

    suspend fun logout(): LogoutResponse {
        return ResultUtil.unwrap(
            HttpClient.instance.apiService().logout(RequestContent.of())
        )
    }
}
