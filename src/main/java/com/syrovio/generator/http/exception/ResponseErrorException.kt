/*
 * Holds an error state code and message in an exception whose fields Gson can fill from JSON.
 */
package com.syrovio.generator.http.exception

import com.google.gson.annotations.SerializedName

class ResponseErrorException(@SerializedName("state") private val state: Int, @SerializedName("errorMessage") private val errorMessage: String) : Exception() {

    /**
     * The message lives only in this field, since Exception() receives no message.
     */
    fun error():String{
        return errorMessage
    }

    fun state():Int{
        return state
    }
}
