/*
 * Declares the AI art backend's HTTP calls, which AiArtApiClient turns into a working proxy
 * through Retrofit. Every call is a POST whose MutableMap body Gson writes as a JSON object, and
 * Gson reads each reply into an HttpResult that wraps the typed payload. Paths come from ApiPaths
 * and each starts with a slash, so Retrofit resolves it from the host root and drops any path the
 * base URL carries. Every call except getFcm is a suspend function, so it must run in a coroutine
 * and throws on network failure or on a non-2xx status.
 */
package com.syrovio.generator.http.api

import com.syrovio.generator.data.model.PageList
import com.syrovio.generator.http.HttpResult
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.aiart.bean.response.AiArtStyle
import com.syrovio.generator.module.aiart.bean.response.InspirationsCategory
import com.syrovio.generator.module.aiart.bean.response.InspirationsPageList
import com.syrovio.generator.module.aiart.bean.response.NewSDTaskResult
import com.syrovio.generator.module.aiart.bean.response.SDTaskResult
import com.syrovio.generator.module.aiart.bean.response.SensitiveCheckResult
import com.syrovio.generator.module.feedback.bean.FeedbackListResponse
import com.syrovio.generator.module.feedback.bean.FeedbackUnreadResponse
import com.syrovio.generator.module.home.bean.ModelPictureResponse
import com.syrovio.generator.module.login.bean.response.AccountBindResponse
import com.syrovio.generator.module.login.bean.response.AccountDeleteResponse
import com.syrovio.generator.module.login.bean.response.AccountUnbindResponse
import com.syrovio.generator.module.login.bean.response.LogoutResponse
import com.syrovio.generator.module.login.bean.response.SignInResponse
import com.syrovio.generator.module.login.bean.response.SignInStatusResponse
import com.syrovio.generator.module.login.bean.response.UserBenefitResponse
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.bean.response.TemplateCategoryResponse
import com.syrovio.generator.module.templates.bean.response.UploadPhotoUrlResponse
import com.bribeza.iap.server.response.VipStatusResponse

import cryogenics.TagRecommendResult

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AiArtServices {

    /**
     * Calls typed HttpResult<Any> leave the payload untyped. Gson decodes a JSON object into a
     * map, an array into a list and every number into a Double, so an id sent as 5 comes back as
     * 5.0 and the caller must convert it.
     */
    @POST(ApiPaths.sdTaskLikeStatusPath)
    @JvmSuppressWildcards
    suspend fun getSdTaskLikeStatus(@Body params: MutableMap<String, Any>): HttpResult<Any>?

    @POST(ApiPaths.aiUserTagPath)
    @JvmSuppressWildcards
    suspend fun getAiUserTag(@Body params: MutableMap<String, Any>): HttpResult<Any>?

    @POST(ApiPaths.unbindBenefitPath)
    @JvmSuppressWildcards
    suspend fun getUnbindBenefit(@Body params: MutableMap<String, Any>): HttpResult<AccountUnbindResponse>?

    @POST(ApiPaths.deleteAccountPath)
    @JvmSuppressWildcards
    suspend fun getDeleteAccount(@Body params: MutableMap<String, Any>): HttpResult<AccountDeleteResponse>?

    @POST(ApiPaths.actionPath)
    @JvmSuppressWildcards
    suspend fun getAction(@Body params: MutableMap<String, Any>): HttpResult<Any>?

    @POST(ApiPaths.chatUserQaUnreadPath)
    @JvmSuppressWildcards
    suspend fun getChatUserQaUnread(@Body params: MutableMap<String, Any>): HttpResult<FeedbackUnreadResponse>?

    @POST(ApiPaths.v2SdTaskCancelPath)
    @JvmSuppressWildcards
    suspend fun getV2SdTaskCancel(@Body params: MutableMap<String, Any>): HttpResult<Any>?

    @POST(ApiPaths.chatUserQaListPath)
    @JvmSuppressWildcards
    suspend fun getChatUserQaList(@Body params: MutableMap<String, Any>): HttpResult<FeedbackListResponse>?

    @POST(ApiPaths.aiStylePath)
    @JvmSuppressWildcards
    suspend fun getAiStyle(@Body params: MutableMap<String, Any>): HttpResult<List<AiArtStyle>>?

    @POST(ApiPaths.aiTplPath)
    @JvmSuppressWildcards
    suspend fun getAiTpl(@Body params: MutableMap<String, Any>): HttpResult<PageList<AiTemplateResponse>>?

    @POST(ApiPaths.v2SensitiveCheckPath)
    @JvmSuppressWildcards
    suspend fun getV2SensitiveCheck(@Body params: MutableMap<String, Any>): HttpResult<SensitiveCheckResult>?

    @POST(ApiPaths.bindBenefitPath)
    @JvmSuppressWildcards
    suspend fun getBindBenefit(@Body params: MutableMap<String, Any>): HttpResult<AccountBindResponse>?

    @POST(ApiPaths.fcmPath)
    @JvmSuppressWildcards
    fun getFcm(@Body params: MutableMap<String, Any>): Call<HttpResult<Any>>

    /**
     * getFcm above is the only call that returns a Call. Nothing is sent until the caller runs
     * execute, which blocks, or enqueue, and each Call can run only once. Below, getSdTaskNew
     * decodes into NewSDTaskResult, while getV3SdTaskCheck and getSdTaskHd both decode into
     * SDTaskResult, so a change to SDTaskResult affects both calls.
     */
    @POST(ApiPaths.sdTaskNewPath)
    @JvmSuppressWildcards
    suspend fun getSdTaskNew(@Body params: MutableMap<String, Any>): HttpResult<NewSDTaskResult>?

    @POST(ApiPaths.aiIndexPath)
    @JvmSuppressWildcards
    suspend fun getAiIndex(@Body params: MutableMap<String, Any>): HttpResult<List<TemplateCategoryResponse>>?

    @POST(ApiPaths.logoutPath)
    @JvmSuppressWildcards
    suspend fun getLogout(@Body params: MutableMap<String, Any>): HttpResult<LogoutResponse>?

    @POST(ApiPaths.inspirationResultRecommendPath)
    @JvmSuppressWildcards
    suspend fun getInspirationResultRecommend(@Body params: MutableMap<String, Any>): HttpResult<List<AiArtInspiration>>?

    @POST(ApiPaths.modelPicturePath)
    @JvmSuppressWildcards
    suspend fun getModelPicture(@Body params: MutableMap<String, Any>): HttpResult<ModelPictureResponse>?

    @POST(ApiPaths.v2AiInspirationPath)
    @JvmSuppressWildcards
    suspend fun getV2AiInspiration(@Body params: MutableMap<String, Any>): HttpResult<InspirationsPageList<AiArtInspiration>>?

    @POST(ApiPaths.v3SdTaskCheckPath)
    @JvmSuppressWildcards
    suspend fun getV3SdTaskCheck(@Body params: MutableMap<String, Any>): HttpResult<SDTaskResult>?

    @POST(ApiPaths.aiInspirationPath)
    @JvmSuppressWildcards
    suspend fun getAiInspiration(@Body params: MutableMap<String, Any>): HttpResult<List<AiArtInspiration>>?

    @POST(ApiPaths.signedUrlPath)
    @JvmSuppressWildcards
    suspend fun getSignedUrl(@Body params: MutableMap<String, Any>): HttpResult<UploadPhotoUrlResponse>?

    @POST(ApiPaths.aiTagRecommendPath)
    @JvmSuppressWildcards
    suspend fun getAiTagRecommend(@Body params: MutableMap<String, Any>): HttpResult<TagRecommendResult>?

    @POST(ApiPaths.sdTaskHdPath)
    @JvmSuppressWildcards
    suspend fun getSdTaskHd(@Body params: MutableMap<String, Any>): HttpResult<SDTaskResult>?

    @POST(ApiPaths.vipStatusPath)
    @JvmSuppressWildcards
    suspend fun getVipStatus(@Body params: MutableMap<String, Any>): HttpResult<VipStatusResponse>?

    @POST(ApiPaths.loginGooglePath)
    @JvmSuppressWildcards
    suspend fun getLoginGoogle(@Body params: MutableMap<String, Any>): HttpResult<SignInResponse>?

    @POST(ApiPaths.userBenefitPath)
    @JvmSuppressWildcards
    suspend fun getUserBenefit(@Body params: MutableMap<String, Any>): HttpResult<UserBenefitResponse>?

    @POST(ApiPaths.loginStatusPath)
    @JvmSuppressWildcards
    suspend fun getLoginStatus(@Body params: MutableMap<String, Any>): HttpResult<SignInStatusResponse>?

    @POST(ApiPaths.chatUserQaPath)
    @JvmSuppressWildcards
    suspend fun getChatUserQa(@Body params: MutableMap<String, Any>): HttpResult<Any>?

    @POST(ApiPaths.inspirationCategoriesPath)
    @JvmSuppressWildcards
    suspend fun getInspirationCategories(@Body params: MutableMap<String, Any>): HttpResult<List<InspirationsCategory>>?
}
