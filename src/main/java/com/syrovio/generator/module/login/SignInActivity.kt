/*
 * Sign-in screen built on BaseSignInActivity that wires a back button, mirrored for right-to-left
 * layouts, and a sign-in button. The sign-in flow is handed to startSignIn, which this class
 * doesn't define, and data setup is left to the parent class.
 */
package com.syrovio.generator.module.login

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.syrovio.generator.base.utils.setRtlMirror
import com.syrovio.generator.module.login.viewmodel.LoginViewModel
import databinding.ActivitySignInBinding

class SignInActivity : BaseSignInActivity<ActivitySignInBinding>() {


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SignInActivity::class.java))
        }
    }

    private val viewModel: LoginViewModel by viewModels()

    override fun inflateBinding(): ActivitySignInBinding {
        return ActivitySignInBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView() {
        getBinding().back.setRtlMirror(true)
        getBinding().back.setOnClickListener {
            finish()
        }

        // Each tap calls startSignIn again, and this class adds no guard against repeated taps.
        getBinding().signIn.setOnClickListener {
            startSignIn()
        }
    }

    private fun obtainViewModel(): LoginViewModel = viewModel

    /**
     * Nothing is added here, so the parent's initData is the only setup that runs.
     */
    override fun initData() {
        super.initData()
    }
}
