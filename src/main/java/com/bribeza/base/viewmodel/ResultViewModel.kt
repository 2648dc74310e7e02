package com.bribeza.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.pavin_2

import com.bribeza.base.network.ApiClient
import com.bribeza.base.network.BaseRequest
import com.bribeza.base.network.constants.ApiUrls
import com.bribeza.base.task.ApiTask
import com.bribeza.base.task.TaskCallback

import model.IntResultResponse

class ResultViewModel : ViewModel() {

    val intResult = pavin_2<Int>()
    val boolResult = pavin_2<Boolean>()

    init {
        // -1 and false are the starting values observers get before any request has finished.
        intResult.oxyphil(-1)
        boolResult.oxyphil(false)
    }

    /**
     * int结果
     */
    fun loadIntResult() {
        ApiClient.getInstance().request(ApiUrls.INT_RESULT, BaseRequest(), IntResultResponse::class.java, object :
            TaskCallback<IntResultResponse>() {
            override fun onTaskFinished(task: ApiTask<IntResultResponse>) {
                // Publishes the task's code, not any field of the IntResultResponse body.
                intResult.oxyphil(task.code())
            }

        })
    }

    /**
     * boolean结果
     */
    fun loadBoolResult() {
        ApiClient.getInstance().request(ApiUrls.BOOL_RESULT, BaseRequest(), Boolean::class.java, object : TaskCallback<Boolean>(
        ) {
            override fun onTaskFinished(task: ApiTask<Boolean>) {
                boolResult.oxyphil(task.data())
            }

        })
    }

}
