/*
 * Holds the app's configuration response: usage limits for txt2img, tpl2img and video templates,
 * the size options in AspectRatio and a list of Faq entries. Each JSON key is bound by
 * @SerializedName. Every constructor parameter has a default, so Kotlin emits a no-argument
 * constructor, and Gson then keeps these defaults for any key the response leaves out. This class
 * and each nested type implement Serializable, so the whole tree can be passed as one
 * Java-serialized object.
 */
package com.syrovio.generator.base.cloud

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * txt2imgLimit and txt2imgRewardLimit are var, so callers can overwrite them after parsing, while
 * the other limits are fixed once built; a response with none of these keys yields limits of 2, 2,
 * 7, 7 and 3. The five default FAQ answers write their line breaks as an escaped backslash
 * followed by n, so each answer holds those two characters, not newline characters. Any type added
 * as a field must also implement Serializable, or serializing this object fails at runtime.
 */
data class AppBusinessConfigResp(
    @SerializedName("txt2img_limit")
    var txt2imgLimit: Int = 2,
    @SerializedName("tpl2img_limit")
    val tpl2imgLimit: Int = 2,
    @SerializedName("txt2img_reward_limit")
    var txt2imgRewardLimit: Int = 7,
    @SerializedName("tpl2img_reward_limit")
    val tpl2imgRewardLimit: Int = 7,
    @SerializedName("video_template_limit")
    val videoTemplateLimit: Int = 3,
    @SerializedName("aspect_ratio")
    val aspectRatio: AspectRatio = AspectRatio(),
    @SerializedName("faq")
    val faq: List<Faq> = listOf(
        Faq(
            question = "01.How to use the pro membership on the new device?",
            answer = "• Log in the Google account that purchased the pro membership at that time in the new device.\\n• Re-open the Neomoe APP after logging in to the Google account\\n• Open the subscription page and click the \\\"restore\\\" button at the bottom of the page, the app will regain the membership status.\\n• If the above operation problems do not help you, please contact online customer service."
        ),
        Faq(
            question = "02.Why is the effect of the image I generated not as good?",
            answer = "• We understand that the effect generated may not have fully met your expectations.\\n" + "• Suggest possible reasons for the issue:\\n" + "• \\\"It is possible that some adjustments to prompt words or.\\\"\\n" + "• \\\"CFG Scale or Sampling Stepts parameters could improve the outcome.\\\"\\n" + "• \\\"The style of the generated image may also be a factor.\\\"\\n" + "• We strongly suggest that you explore the aforementioned options to achieve a better outcome."
        ),
        Faq(
            question = "03.Why is the gender of the generated picture inconsistent with the gender of the picture I uploaded?",
            answer = "• Our AI algorithm analyzes image data to produce desired outcomes, but cannot always determine gender based on appearance alone. We've added gender and skin tone selection to help users generate more personalized images.\\n" +
                    "• We hope you will continue to use our services and experience this new feature. If you have any other questions or feedback, please feel free to contact us. Thank you!"
        ),
        Faq(
            question = "04.Why are the prompt words I enter restricted?",
            answer = "• We want everyone to use our apps to create and play safely and responsibly. We do not allow production with:"
                    + "\\n" + "• Generate hateful, harassing or violent content"
                    + "\\n" + "• Content that expresses, incites, or promotes identity-based hatred"
                    + "\\n" + "• Content intended to harass, threaten, or bully an individual"
                    + "\\n" + "• Content that promotes or glorifies violence or celebrates the pain or humiliation of others"
                    + "\\n" + "• Content that promotes, encourages, or depicts self-harm, such as suicide, self-harm, and eating disorders"
                    + "\\n" + "• Generate personalized event materials for specific groups of people."
                    + "\\n" + "• Thank you for your understanding and support!"
        ),
        Faq(
            question = "05.Why limit the number of free uses?",
            answer = "• Our app requires expensive server operation and maintenance to provide high-quality services. Purchasing or subscribing plans can help us cover these costs and provide better services to Pro users. "
                    + "\\n" + "• Thank you for your support and understanding."
        )
    ),
) : Serializable
