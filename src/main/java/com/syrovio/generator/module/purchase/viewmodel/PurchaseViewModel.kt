/*
 * Keeps purchase-screen state: a close signal, the chosen purchase item, and an exit flag that
 * turns true only after a wait. The item and exit flag are exposed as read-only StateFlows, and
 * launches run in viewModelScope, so a pending delay is cancelled when the view model is cleared.
 */
package com.syrovio.generator.module.purchase.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.bribeza.iap.server.response.purchase.PurchaseItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PurchaseViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * With no replay or buffer, a close emitted while nothing collects is lost.
     */
    private val closeEvent = MutableSharedFlow<Int>()
    private val _selectedItemFlow = MutableStateFlow<PurchaseItem?>(null)
    private val _enableExitFlow = MutableStateFlow(false)

    fun getCloseEventFlow() = closeEvent
    fun getSelectedItemFlow() = _selectedItemFlow.asStateFlow()
    fun getExitEnabledFlow() = _enableExitFlow.asStateFlow()

    fun sendClose() {
        viewModelScope.launch {
            closeEvent.emit(0)
        }
    }

    fun postEnableExitDelay() {
        viewModelScope.launch {
            delay(3000)
            _enableExitFlow.emit(true)
        }
    }

    fun isExitEnabled(): Boolean = _enableExitFlow.value

    fun selectItem(item: PurchaseItem) {
        _selectedItemFlow.value = item
    }

}
