/*
 * Returns data when the error code is 0, 7 or 8, and otherwise throws ResponseErrorException.
 */
package com.syrovio.generator.util

import com.syrovio.generator.http.HttpResult
import com.syrovio.generator.http.exception.ResponseErrorException

fun <T : Any> HttpResult<T>?.unwrap(): T {
    return when (this!!.error) {
        0, 7, 8 -> data!!
        else -> throw ResponseErrorException(error, msg)
    }
}
