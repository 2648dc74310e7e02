/*
 * Shows one picture, passed in as a string argument, full screen, and closes when either the back
 * button or the picture view is tapped. newInstance stores the string in the arguments bundle
 * under "picture", the lazy picture field reads it back, and initView hands it to GlideUtils to
 * load into the close view. For users whom VipInfoManager does not report as VIP, onCreateView
 * marks the window secure before the base class builds the view.
 */
package com.syrovio.generator.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.util.purchase.VipInfoManager
import databinding.DialogPhotoBinding

class PhotoDialog : BaseDialogFragment<DialogPhotoBinding>() {

    private val picture by lazy {
        // A missing argument yields an empty string rather than null.
        arguments?.getString("picture") ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.back.scaleOnTouch()
        binding.back.isClickable = true
        binding.back.setOnClickListener {

            dismissAllowingStateLoss()
        }
        binding.close.setOnClickListener { dismissAllowingStateLoss() }
        GlideUtils.with(this)
            .load(picture)
            .into(binding.close)
    }

    override fun getTheme(): Int = R.style.FullScreenDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The check runs each time the view is created, so VIP status at that moment decides
        // whether capture is blocked.
        if (!VipInfoManager.getInstance().isVip()) {
            //添加 FLAG_SECURE，禁止截屏和录屏
            val win = dialog?.window
            win?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createBinding(): DialogPhotoBinding {
        return DialogPhotoBinding.inflate(layoutInflater, null, false)
    }

    override fun initData() {

    }

    companion object {
        fun newInstance(picture: String): PhotoDialog {
            val args = Bundle().apply {
                putString("picture", picture)
            }
            return PhotoDialog().apply {
                arguments = args
            }
        }
    }
}
