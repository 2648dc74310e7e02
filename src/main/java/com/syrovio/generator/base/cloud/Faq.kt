/*
 * Holds one FAQ entry, which Gson fills from the question and answer keys.
 */
package com.syrovio.generator.base.cloud

import java.io.Serializable

data class Faq(
    val question: String = "",
    val answer: String = "",
) : Serializable
