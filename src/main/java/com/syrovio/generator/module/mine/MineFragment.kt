/*
 * Profile screen fragment that shows the signed-in user, VIP state, remaining image and video
 * counts, a feedback unread badge, and a two-tab pager. Account and VIP values arrive through
 * LiveData observers on UserManager and VipInfoManager, and each observer rewrites only its own
 * views. The unread badge comes from a flow that is collected only while the fragment is at least
 * STARTED. The pager's tab views are built by TabLayoutMediator, and pageChangeCallback switches
 * their indicators. That callback stays registered until onDestroyView removes it.
 */
package com.syrovio.generator.module.mine

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.base.widget.YoloTextView
import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.common.UserManager
import com.syrovio.generator.module.home.viewmodel.HomeViewModel
import com.syrovio.generator.module.login.SignInActivity
import com.syrovio.generator.module.mine.setting.SettingsActivity
import com.syrovio.generator.module.mine.viewmodel.MineViewModel
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.util.purchase.VipInfoManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import valderel.MineFragmentBinding

/**
 * 个人页面
 * * 1. 用户信息展示
 * * 2. tabLayout + viewPager
 */
class MineFragment : BaseFragment<MineFragmentBinding>() {
  companion object {
    fun newInstance(): MineFragment = MineFragment()
  }

  private val mineViewModel: MineViewModel by viewModels()
  private val homeViewModel by activityViewModels<HomeViewModel>()

  /**
   * Called whenever the pager settles on a page, so exactly one tab shows its indicator. Each
   * tab's indicator is looked up inside the custom view that setupTab installed.
   */
  private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      super.onPageSelected(position)
      // Tabs without a custom view give a null indicator and are left unchanged.
      for (i in 0 until binding.tabLayout.tabCount) {
        val tab = binding.tabLayout.getTabAt(i)
        val customView = tab?.customView
        val tabName = customView?.findViewById<YoloTextView>(R.id.tabName)
        val indicator = customView?.findViewById<View>(R.id.tabIndicator)
        // Unselected indicators keep their space so the tabs do not shift
        indicator?.visibility = if (i == position) View.VISIBLE else View.INVISIBLE
      }
    }
  }

  override fun initView() {
    binding.setting.scaleOnTouch()
    binding.tabLayout.scaleOnTouch()
    val tabTitles = listOf("Art Image", "Art Video")


    binding.viewPager.adapter = MinePagerAdapter(this)
    // With only two titles, this limit keeps both pages alive while either one is shown.
    binding.viewPager.offscreenPageLimit = 2
    binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    // The mediator calls setupTab once for each adapter position. The adapter must therefore have
    // no more pages than tabTitles has entries.
    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
      setupTab(tabTitles, tab, position)
    }.attach()

  }

  override fun initData() {

    VipInfoManager.getInstance().vipLiveData.observe(this) { isVip ->
      updateVipViews(isVip)
    }
    UserManager.imageTimes.observe(this) { points ->
      updatePoints(points)
    }
    UserManager.videoTimes.observe(this) { coins ->
      updateCoins(coins)
    }

    // repeatOnLifecycle stops collecting when the fragment drops below STARTED and starts again
    // when it returns, so the badge is not updated while hidden.
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        com.syrovio.generator.module.feedback.repository.FeedbackRepository.unreadFlow().collect { u ->
          val show = u.unread > 0
          binding.tvFeedbackUnread.isVisible = show
        }
      }
    }

    UserManager.loginState.observe(this) { isLoggedIn ->
      updateUserInfo(isLoggedIn)
    }
  }

  override fun onDestroyView() {
    // Runs before super so the callback is removed while binding is still usable.
    binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so returning from settings or purchase screens asks the view model to
    // refresh.
    mineViewModel.refresh()
  }

  override fun initListener() {
    binding.setting.setOnClickListener { openSettings(it) }
    binding.noVipLabel.setOnClickListener { openVipPurchase(it) }
  }

  override fun createBinding(container: ViewGroup?): MineFragmentBinding =
    MineFragmentBinding.inflate(layoutInflater, container, false)

  private fun updateVipViews(isVip: Boolean) {
    // The buy label and the VIP nameplate and frame are mutually exclusive. VIP users see the
    // nameplate and frame, and everyone else sees the buy label.
    binding.noVipLabel.isVisible = isVip.not()
    binding.vipLabel2.isVisible = isVip
    binding.vipAvatarFrame.isVisible = isVip.not().not()
  }

  private fun updateUserInfo(isLoggedIn: Boolean) {
    // Read from HomeCache on every login-state change. The logged-in branch tolerates a null user
    // or missing google field, which leaves the nickname empty.
    val signInResponse = HomeCache.getLoginUserInfo()
    if (isLoggedIn.not()) {
      binding.username.text = getString(R.string.sign_in)
      binding.signInArrow.isVisible = true
      binding.avatar.setImageResource(R.drawable.neo_ic_avatar)
      // Username, arrow and avatar all open sign-in. A tap within the debounce window is dropped.
      listOf(binding.username, binding.signInArrow, binding.avatar).forEach { view ->
        view.setOnClickListener { v: View ->
          if (v.isDebounced()) {
            return@setOnClickListener
          }
          SignInActivity.start(v.context)

        }
      }
    } else {
      Glide.with(this)
        .load(signInResponse?.google?.avatar)
        .placeholder(R.drawable.neo_ic_avatar)
        .apply(
          RequestOptions().transform(CenterCrop(), RoundedCorners(60.dpToPx()))
        )
        .into(binding.avatar)

      binding.username.text = signInResponse?.google?.nickname
      binding.signInArrow.isVisible = false

      // The same three views get new listeners here, which replaces the sign-in action set while
      // logged out.
      listOf(binding.username, binding.signInArrow, binding.avatar).forEach { view ->
        view.setOnClickListener { v: View ->
          v.isDebounced()
        }
      }
    }
  }

  private fun setupTab(
    tabTitles: List<String>,
    tab: TabLayout.Tab,
    i: Int
  ) {
    // Throws if the position is past the end of the list, for example position 2 with two titles.
    val title = tabTitles[i]

    val tabCustomView = LayoutInflater.from(binding.viewPager.context)
      .inflate(R.layout.item_mine_tab, null, false)

    val tabName = tabCustomView.findViewById<YoloTextView>(R.id.tabName)
    tabName.text = title

    // Installing the custom view is what lets pageChangeCallback find tabName and tabIndicator
    // later.
    tab.customView = tabCustomView
  }


  private fun openSettings(view: View) {
    val intent = Intent(activity, SettingsActivity::class.java)
    startActivity(intent)
  }

  private fun openVipPurchase(view: View) {
    // The string passed to PurchaseActivity tags where the purchase screen was opened from.
    PurchaseActivity.start(view.context, "mine_vip_nameplate")
  }


  private fun updateCoins(coins: Long?) {
    binding.videosTimes.text = coins.toString()
  }

  private fun updatePoints(points: Long?) {
    binding.imagesTimes.text = points.toString()
  }
}
