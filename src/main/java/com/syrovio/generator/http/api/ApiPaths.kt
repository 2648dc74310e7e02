/*
 * Holds the path strings used in the @POST annotations of AiArtServices, plus one full media URL.
 */
package com.syrovio.generator.http.api

/**
 * The values must stay const, because annotation arguments accept only compile-time constants.
 * Internal keeps them inside this module.
 */
internal object ApiPaths {
	/**
	 * A complete URL with scheme and host, unlike the slash-prefixed paths below.
	 */
	const val videoUrl: String = "https://cdn.media.example/video/14xbs92.mp4"
	const val fcmPath: String = "/client_api/fcm"
	const val actionPath: String = "/client_api/action"
	const val aiIndexPath: String = "/client_api/ai/index"
	const val userBenefitPath: String = "/client_api/user/benefit"
	const val v2AiInspirationPath: String = "/client_api/v2/ai/inspiration"
	const val inspirationResultRecommendPath: String = "/client_api/ai/inspiration/result/recommend"
	const val aiTagRecommendPath: String = "/client_api/ai/tag/recommend"
	const val aiUserTagPath: String = "/client_api/ai/user/tag"
	const val signedUrlPath: String = "/client_api/signed_url"
	const val deleteAccountPath: String = "/client_api/delete_account"
	const val loginStatusPath: String = "/client_api/login/status"
	const val sdTaskNewPath: String = "/client_api/sd_task/new"
	const val v2SdTaskCancelPath: String = "/client_api/v2/sd_task/cancel"
	const val chatUserQaUnreadPath: String = "/client_api/chat/user/qa/unread"
	const val v3SdTaskCheckPath: String = "/client_api/v3/sd_task/check"
	const val aiInspirationPath: String = "/client_api/ai/inspiration"
	const val chatUserQaListPath: String = "/client_api/chat/user/qa/list"
	const val modelPicturePath: String = "/client_api/templates/model_picture"
	const val chatUserQaPath: String = "/client_api/chat/user/qa"
	const val inspirationCategoriesPath: String = "/client_api/ai/inspiration/index"
	/**
	 * This path lacks the /client_api prefix, so the call goes to /vip/status at the root of the
	 * API host.
	 */
	const val vipStatusPath: String = "/vip/status"
	const val aiTplPath: String = "/client_api/ai/tpl"
	const val logoutPath: String = "/client_api/logout"
	const val bindBenefitPath: String = "/client_api/bind/benefit"
	const val unbindBenefitPath: String = "/client_api/unbind/benefit"
	const val v2SensitiveCheckPath: String = "/client_api/v2/sensitive/check"
	const val aiStylePath: String = "/client_api/ai/style"
	const val sdTaskLikeStatusPath: String = "/client_api/sd_task/like_status"
	const val sdTaskHdPath: String = "/client_api/sd_task/hd"
	/**
	 * Private pieces for building paths with string templates. A template made only of const
	 * values is still a constant.
	 */
	private const val baseApiPath: String = "/client_api"
	private const val templatesPath: String = "$baseApiPath/templates"
	/**
	 * Resolves at compile time to /client_api/login/google, so it stays valid inside an
	 * annotation.
	 */
	const val loginGooglePath: String = "$baseApiPath/login/google"
}
