package com.syrovio.generator.module.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.syrovio.generator.common.UserManager
import com.syrovio.generator.data.model.ExportAiTemplateListLiveData
import com.syrovio.generator.data.model.ExportedPicture

/**
 * The Mine tab: the user's saved works and the counts shown in the header.
 */
class MineViewModel : ViewModel() {

    val exportedPictures: LiveData<List<ExportedPicture>> = ExportAiTemplateListLiveData

    /** Asks the server for the user's image and video counts again. */
    fun refresh() {
        UserManager.syncUserBenefitWithServer { }
    }
}
