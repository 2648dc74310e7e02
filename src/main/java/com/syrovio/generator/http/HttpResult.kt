/*
 * Response envelope holding an optional data payload, a message and an integer error code.
 */
package com.syrovio.generator.http

data class HttpResult<T>(
    var data: T ?=null,
    var msg: String = "",
    var error: Int = 0,
)
