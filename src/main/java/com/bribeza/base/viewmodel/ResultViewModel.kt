/*
 * Exposes two LiveData results that start at -1 and false and are filled by encrypted POST
 * requests. Each load method fires one request, and its completion callback writes the outcome
 * into the matching LiveData, so observers see the initial values until a response arrives.
 */
package com.bribeza.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.bribeza.base.network.BaseRequest
import com.bribeza.base.network.RequestManager
import com.bribeza.base.network.constants.Api
import com.bribeza.base.task.OnCompleteListener
import com.bribeza.base.task.Task

import model.IntResultResponse

class ResultViewModel : ViewModel() {

    val intResult = MutableLiveData<Int>()
    val boolResult = MutableLiveData<Boolean>()

    init {
        intResult.value = -1
        boolResult.value = false
    }

    /**
     * int结果
     */
    fun loadIntResult() {
        RequestManager.getInstance().postEncryptedB(Api.INT_RESULT, BaseRequest(), IntResultResponse::class.java, object :
            OnCompleteListener<IntResultResponse> {
            override fun onComplete(task: Task<IntResultResponse>) {
                // Publishes the task's error code rather than anything read from the response
                // body.
                intResult.value = task.getErrorCode()
            }

        })
    }

    /**
     * boolean结果
     */
    fun loadBoolResult() {
        RequestManager.getInstance().postEncryptedB(Api.BOOL_RESULT, BaseRequest(), Boolean::class.java, object : OnCompleteListener<Boolean> {
            override fun onComplete(task: Task<Boolean>) {
                boolResult.value = task.getResult()
            }

        })
    }

}
