/*
 * Pairs a status with optional data and an optional message; each companion factory fixes the
 * status, and only the error factories set a message.
 */
package com.syrovio.generator.common

data class Resource<T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }

        fun <T> error(msg: String?, data: T?): Resource<T> {
            return Resource(Status.ERROR, data, msg)
        }

        /**
         * The message may be null here.
         */
        fun <T> error(e: Throwable, data: T? = null): Resource<T> {
            return Resource(Status.ERROR, data, e.message)
        }
    }
}
