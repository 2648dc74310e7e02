/*
 * Shows a feedback conversation and lets the user add text or image messages to it. While the
 * screen is at least STARTED, each message list the view model emits is handed to the adapter, and
 * a load is requested once the collector is launched. Sending text clears the input, waits for
 * sendMessage to finish, then scrolls to the last row. Picking an image goes through the inner
 * contract: a returned Uri becomes a file path that the view model uploads. Image and delete taps
 * from the adapter open a photo dialog or forward the message to the view model.
 */
package com.syrovio.generator.module.feedback

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syrovio.generator.ArtApplication
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.module.feedback.adapter.FeedbackListAdapter
import com.syrovio.generator.module.feedback.viewmodel.FeedbackViewModel
import com.syrovio.generator.util.DensityUtils
import com.syrovio.generator.util.PathUtils
import com.syrovio.generator.view.LinearSpacingItemDecoration
import com.syrovio.generator.view.dialog.PhotoDialog
import valderel.ActivityFeedbackBinding
import kotlinx.coroutines.launch

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    private val viewModel: FeedbackViewModel by viewModels()

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, FeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val adapter: FeedbackListAdapter by lazy { FeedbackListAdapter() }

    /**
     * Registered as a field initializer, which runs before the activity starts, as result
     * launchers require. A null Uri means nothing was picked, so nothing is uploaded.
     */
    private val pickImageLauncher = registerForActivityResult(PickImageContract()) { uri ->
        uri ?: return@registerForActivityResult
        lifecycleScope.launch {
            val targetPath = PathUtils.getRealPath(this@FeedbackActivity, uri)
            viewModel.uploadImage(targetPath)
        }
    }

    override fun inflateBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun initData() {
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the list is not updated
            // while hidden.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.messages().collect { messages ->
                    adapter.submitList(messages)
                }
            }
        }
        viewModel.loadMessages()
    }

    override fun initView() {
        setTitle(getString(R.string.title_feedback))
        binding.recyclerView.addItemDecoration(LinearSpacingItemDecoration(0, DensityUtils.dp2px(14)))
        binding.recyclerView.adapter = adapter
        binding.btnSend.setOnClickListener {
            val content = binding.etContent.text?.toString()
            // Null or blank input is ignored, which is why the !! below cannot fail.
            if (content.isNullOrBlank().not()) {
                lifecycleScope.launch {
                    binding.etContent.setText("")
                    viewModel.sendMessage(content!!)
                    // Runs only after sendMessage has returned.
                    binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
                }
            }
        }

        binding.btnImage.setOnClickListener {
            pickImageLauncher.launch(Unit)
        }
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        adapter.setOnImageClick {
            PhotoDialog.newInstance(it).show(supportFragmentManager, null)
        }
        adapter.setOnDeleteClick {
            viewModel.deleteMessage(it)
        }
    }

    inner class PickImageContract : ActivityResultContract<Unit, Uri?>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            // Turns off the application's foreground check before leaving for the system picker.
            // It is not turned back on in this class.
            ArtApplication.setForegroundCheckEnabled(false)
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("image/*")
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            // The result code is not checked. A missing intent or data gives null, which the
            // launcher callback treats as no pick.
            return intent?.data
        }

    }
}
