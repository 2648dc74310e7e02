/*
 * An androidx.startup initializer with no dependencies: it initializes YoloStorage, runs
 * IapManager.init with false only when given an Application context, and always returns true.
 */
package com.bribeza.iap.initializer

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import com.bribeza.iap.IapManager
import com.bribeza.storage.YoloStorage

class YoloIapInitializer : Initializer<Boolean> {

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = ArrayList()

    override fun create(context: Context): Boolean {
        YoloStorage.init(context)
        if (context is Application) {
            IapManager.init(context, false)
        }
        return true
    }
}
