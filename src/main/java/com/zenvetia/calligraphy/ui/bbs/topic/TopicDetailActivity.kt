/*
 * Shows one topic: a header with a rounded cover, a blurred background and an expandable
 * description, subscribe controls, and a three-page ViewPager2 of hot posts, new posts and rules.
 * onCreate binds the layout, ViewModel and pager adapter, then bindListeners wires clicks and
 * LiveData observers, and onStart loads the topic from the intent id on first start or reloads it
 * after that. Each detailLiveData value goes through bindTopicData, which picks header views by
 * topicStatus, while subscribedLiveData drives updateSubscribeButton; the app bar collapse
 * listener reads both. Subscribe and post actions check AppCache login status first and show a
 * login prompt when logged out, and onLoginSuccess reloads.
 */
package com.zenvetia.calligraphy.ui.bbs.topic

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import blur.Blur
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.calligraphy.base.BaseNeedLoginActivity
import app.util.MessageDialog
import com.zenvetia.calligraphy.ui.bbs.bindViewModel
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.shareTopic
import com.zenvetia.calligraphy.ui.bbs.send.SendTopicActivity
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuCategoryBean
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.R
import com.zenvetia.module.bbs.databinding.ActivityTopicDetailBinding
import core.R as coreR
import router.ARouterHolder
import app.storage.AppCache

class TopicDetailActivity : BaseNeedLoginActivity() {

  private lateinit var binding: ActivityTopicDetailBinding
  /**
   * Created lazily from the factory returned by createViewModelFactory; its first use is
   * bindViewModel in onCreate.
   */
  private val viewModel: TopicDetailViewModel by viewModels {
    createViewModelFactory()
  }
  /**
   * Passed as the page argument to every StatisticsHelper call in this activity.
   */
  private val pageTag = "themePage"

  /**
   * maxLines itself is the expand state: 2 means collapsed and Int.MAX_VALUE means expanded.
   * updateReadMoreVisibility relies on this, because any value above 2 keeps the arrow visible.
   */
  private fun onReadMoreClick(view: View) {
    if (binding.tvTopicDetail.maxLines <= 2) {
      binding.ivArrow.setImageResource(R.drawable.activity_topic_detail_icon_arrow_up)
      binding.tvTopicDetail.maxLines = Int.MAX_VALUE
    } else {
      binding.ivArrow.setImageResource(R.drawable.activity_topic_detail_icon_arrow_down)
      binding.tvTopicDetail.maxLines = 2
    }
  }

  /**
   * Tab clicks only move the pager. Styling and tracking happen in pageChangeCallback, so clicks
   * and swipes take the same path. Indexes 0, 1 and 2 must match the page order in createFragment.
   */
  private fun onHotTabClick(view: View) {
    binding.viewPager.setCurrentItem(0, true)
  }

  private fun onNewTabClick(view: View) {
    binding.viewPager.setCurrentItem(1, true)
  }

  private fun onProjectTabClick(view: View) {
    binding.viewPager.setCurrentItem(2, true)
  }

  /**
   * Styles the tab at the given index as selected and the other two as deselected, then logs the
   * index as a string. For example, landing on page 1 logs "1". Indexes outside 0 to 2 change
   * nothing.
   */
  private fun selectTopicDetails(currentItem: Int) = when (currentItem) {
    0 -> {
      applySelectedStyle(binding.tvTabHot)
      applyDeselectedStyle(binding.tvTabNew)
      applyDeselectedStyle(binding.tvTabRule)
      StatisticsHelper.trackEvent("themePage_tab_click", pageTag, "0")
    }
    1 -> {
      applySelectedStyle(binding.tvTabNew)
      applyDeselectedStyle(binding.tvTabHot)
      applyDeselectedStyle(binding.tvTabRule)
      StatisticsHelper.trackEvent("themePage_tab_click", pageTag, "1")
    }
    2 -> {
      applySelectedStyle(binding.tvTabRule)
      applyDeselectedStyle(binding.tvTabHot)
      applyDeselectedStyle(binding.tvTabNew)
      StatisticsHelper.trackEvent("themePage_tab_click", pageTag, "2")
    }
    else -> {
    }
  }

  private fun applySelectedStyle(textView: TextView) {
    textView.setBackgroundResource(R.drawable.activity_topic_detail_bcg_tab_curr)
    textView.setTextColor(Color.parseColor("#FF6B00"))
    textView.typeface = Typeface.DEFAULT_BOLD
  }

  private fun applyDeselectedStyle(textView: TextView) {
    textView.background = null
    textView.setTextColor(Color.parseColor("#999999"))
    textView.typeface = Typeface.DEFAULT
  }

  private fun bindListeners() {
    binding.ivBack.setOnClickListener { finish() }
    binding.ivActionbarBack.setOnClickListener { finish() }
    viewModel.detailLiveData.observe(this) {
      bindTopicData(it)
    }
    viewModel.subscribedLiveData.observe(this) {
      updateSubscribeButton(it)
    }
    // On collapse the header is hidden and the toolbar title is shown. The small subscribed label
    // appears whenever the status is 2, and for status 3 only while subscribedLiveData is true. If
    // details have not loaded, the label is left unchanged. Any other app bar state hides the
    // label again.
    binding.appBar.addOnOffsetChangedListener(object : BaseActivity.AppBarStateChangeListener() {
      override fun onStateChanged(appBarLayout: AppBarLayout, state: BaseActivity.AppBarState) {
        if (state == BaseActivity.AppBarState.COLLAPSED) {
          binding.layoutHeader.visibility = View.GONE
          binding.tvToolbarTopicName.visibility = View.VISIBLE
          val value = viewModel.detailLiveData.value
          if (value != null) {
            when (value.topicStatus) {
              2 -> binding.tvHasSubscribe.visibility = View.VISIBLE
              3 -> {
                if (viewModel.subscribedLiveData.value == true) {
                  binding.tvHasSubscribe.visibility = View.VISIBLE
                }
              }
            }

          }
        } else {
          binding.layoutHeader.visibility = View.VISIBLE
          binding.tvToolbarTopicName.visibility = View.GONE
          binding.tvHasSubscribe.visibility = View.GONE
        }
      }
    })
    // One listener is shared by tvHasSubscribe and tvSubscribe. When logged out, it shows a login
    // prompt, but only while the activity is not finishing.
    val onSubscribeClick = View.OnClickListener {
      if (!AppCache.loginStatus.get()) {
        if (!isFinishing) {
          MessageDialog.Builder(this)
              .setTitleRes(coreR.string.core_warm_prompt)
              .setMessageRes(coreR.string.core_no_permission_prompt)
              .setNegativeTextRes(coreR.string.recent_watch_right_cancel)
              .setPositiveTextRes(coreR.string.core_login)
              .setPositiveListener(
                  View.OnClickListener {
                    this.goLoginActivity()
                  })
              .create()
              .show()
        }
      } else {
        // A null value counts as not subscribed, so the next click calls subscribeTopic directly
        // without a confirmation dialog.
        val subscribed = viewModel.subscribedLiveData.value == true
        if (subscribed) {
          MessageDialog
              .Builder(this)
              .setMessage("确定取消订阅么？")
              .setNegativeText("取消")
              .setPositiveText("确定")
              .setPositiveListener {
                // Unsubscribing calls the same subscribeTopic as subscribing and differs only in
                // passing a callback. For status 3 the callback hides both subscribe views, which
                // matches the rule in updateSubscribeButton of hiding tvSubscribe when not
                // subscribed.
                viewModel.subscribeTopic {
                  val status = viewModel.detailLiveData.value?.topicStatus == 3
                  if (status) {
                    binding.tvSubscribe.visibility = View.GONE
                    binding.tvHasSubscribe.visibility = View.GONE
                  }
                }
              }
              .create()
              .show()
        } else {
          viewModel.subscribeTopic()
        }
      }
    }
    binding.tvHasSubscribe.setOnClickListener(onSubscribeClick)
    binding.tvSubscribe.setOnClickListener(onSubscribeClick)
    // btnSubscribe is wired to the post-composing flow, not to subscription.
    binding.btnSubscribe.setOnClickListener(this::onEditorPostClick)
    binding.ivArrow.setOnClickListener(this::onReadMoreClick)
    // Registered here and unregistered in onDestroy.
    binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    binding.tvTabHot.setOnClickListener(this::onHotTabClick)
    binding.tvTabNew.setOnClickListener(this::onNewTabClick)
    binding.tvTabRule.setOnClickListener(this::onProjectTabClick)
    binding.ivShare.setOnClickListener(this::onShareClick)
  }

  /**
   * Does nothing until details have loaded. The event label comes from topicName.toString(), so a
   * null name is logged as "null".
   */
  private fun onShareClick(view: View) {
    val value = viewModel.detailLiveData.value
    if (value != null) {
      viewModel.shareTopic(
          value,
          this@TopicDetailActivity,
          Glide.with(this@TopicDetailActivity)
      )
      StatisticsHelper.trackEvent("themePage_shareTheme_click", pageTag, value.topicName.toString())
    }
  }

  /**
   * Runs on every detail emission. It logs a view event with the topic name (or "" when null) and
   * the bundleDataExt1 extra, whose default of 3 matches createIntent. It then hands the data to
   * the layout binding and loads the cover image twice.
   */
  private fun bindTopicData(detailInfo: TopicDetailDataObject) {
    StatisticsHelper.trackEventWithParams(
        "themePage_main_view", pageTag,
        *arrayOf(
            detailInfo.topicName ?: "",
            intent.getIntExtra("bundleDataExt1", 3).toString()
        )
    )
    binding.dataObject = detailInfo
    // Decoded as RGB_565 with 3dp rounded corners for the small cover view.
    Glide
        .with(this@TopicDetailActivity)
        .load(detailInfo.topicPicUrl)
        .format(DecodeFormat.PREFER_RGB_565)
        .transform(
            RoundedCorners(
                DisplayUtils.dpToPx(
                    this@TopicDetailActivity,
                    3f
                ).toInt()
            ))
        .into(binding.ivCover)
    // A second request for the same URL fetches a raw Bitmap, because Blur takes a bitmap source.
    // The blurred copy gets a half-transparent black overlay and goes into the background view.
    Glide
        .with(this@TopicDetailActivity)
        .asBitmap()
        .load(detailInfo.topicPicUrl)
        .into(object : SimpleTarget<Bitmap>() {
          override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            Blur.with(this@TopicDetailActivity)
                .color(Color.argb(0x80, 0, 0, 0))
                .radius(2)
                .from(resource).into(binding.ivBackground)
          }
        })
    // Status 3 shows ivTopicDie, hides layoutTopicDie, and shows tvSubscribe only when isSubscribe
    // is 1. Status 4 only shows layoutTopicDie and leaves the other views as they were. Status 1
    // hides all three. Any other status hides both die views and shows tvSubscribe.
    when (detailInfo.topicStatus) {
      3 -> {
        binding.ivTopicDie.visibility = View.VISIBLE
        binding.layoutTopicDie.visibility = View.GONE
        if (detailInfo.isSubscribe == 1) {
          binding.tvSubscribe.visibility = View.VISIBLE

        } else {
          binding.tvSubscribe.visibility = View.GONE
        }
      }
      4 -> {
        binding.layoutTopicDie.visibility = View.VISIBLE
      }
      1 -> {
        binding.ivTopicDie.visibility = View.GONE
        binding.layoutTopicDie.visibility = View.GONE
        binding.tvSubscribe.visibility = View.GONE
      }
      else -> {
        binding.ivTopicDie.visibility = View.GONE
        binding.layoutTopicDie.visibility = View.GONE
        binding.tvSubscribe.visibility = View.VISIBLE
      }
    }

    // Posted so that it runs after the TextView has laid out the new text. Before layout, the
    // layout is null and the check returns early.
    binding.tvTopicDetail.post { updateReadMoreVisibility() }
  }

  // The arrow is shown when the last line of the description is ellipsized, or while the
  // description is expanded so that it can be collapsed again.
  private fun updateReadMoreVisibility() {
    val textLayout = binding.tvTopicDetail.layout ?: return
    val lines = textLayout.lineCount
    // lines - 1 is the last laid-out line. With maxLines 2 and longer text, line index 1 is cut
    // off and reports a nonzero ellipsis count.
    if (binding.tvTopicDetail.maxLines > 2 || textLayout.getEllipsisCount(lines - 1) > 0) {
      binding.ivArrow.visibility = View.VISIBLE
    } else {
      binding.ivArrow.visibility = View.GONE
    }
  }

  private fun updateSubscribeButton(subscribed: Boolean) {
    val topicStatus = viewModel.detailLiveData.value?.topicStatus
    // Uses the same status-3 rule as bindTopicData. Statuses 1 and 4 keep the state bindTopicData
    // set. For every other status, including null before details load, the die views are hidden
    // and the button is shown.
    if (topicStatus == 3) {
      // Applies the same status-3 rule as bindTopicData, but uses the live subscription value
      // instead of isSubscribe from the details.
      if (subscribed) {
        binding.tvSubscribe.visibility = View.VISIBLE
      } else {
        binding.tvSubscribe.visibility = View.GONE
      }
    } else if (topicStatus != 1 && topicStatus != 4) {
      binding.ivTopicDie.visibility = View.GONE
      binding.layoutTopicDie.visibility = View.GONE
      binding.tvSubscribe.visibility = View.VISIBLE
    }
  }

  /**
   * Uses the same login gate as the subscribe listener and returns before reading any details when
   * logged out.
   */
  private fun onEditorPostClick(view: View) {
    if (!AppCache.loginStatus.get()) {
      if (!isFinishing) {
        MessageDialog.Builder(this)
            .setTitleRes(coreR.string.core_warm_prompt)
            .setMessageRes(coreR.string.core_no_permission_prompt)
            .setNegativeTextRes(coreR.string.recent_watch_right_cancel)
            .setPositiveTextRes(coreR.string.core_login)
            .setPositiveListener(
                View.OnClickListener {
                  this.goLoginActivity()
                })
            .create()
            .show()
      }
      return
    }
    val topicDetailInfo = viewModel.detailLiveData.value
    if (topicDetailInfo != null) {
      // Wraps the topic as the only category of a SkuBean, with topicId falling back to 0 and the
      // name to "". SendTopicActivity then opens with this topic already chosen.
      val categoryBeans = arrayListOf(
          SkuCategoryBean(
              topicDetailInfo.topicId ?: 0,
              topicDetailInfo.topicName ?: "",
              topicDetailInfo.studentTypeArray
          )
      )
      val skuBean =
          SkuBean(topicDetailInfo.skuId.toString(), topicDetailInfo.skuName ?: "", categoryBeans)
      val intent = SendTopicActivity.createSkuIntent(this, skuBean)
      startActivity(intent)
      StatisticsHelper.trackEvent("themePage_editorPost_click", pageTag, topicDetailInfo.topicName.toString())
    }
  }

  private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
      super.onPageSelected(position)
      selectTopicDetails(position)
    }
  }

  /**
   * Uses the activity's fragment manager and lifecycle. A fragment is created only when its page
   * is first needed, so getItemCount fixes the page count at three.
   */
  private val pagerAdapter = object : FragmentStateAdapter(
      supportFragmentManager, lifecycle
  ) {

    override fun createFragment(position: Int): Fragment {
      return when (position) {
        0 -> TopicPostListFragment.newInstance(
            viewModel.topicId,
            ResourceStrings.TYPE_HOT
        )
        1 -> TopicPostListFragment.newInstance(
            viewModel.topicId,
            ResourceStrings.TYPE_NEW
        )
        // The rules page receives detailLiveData.value at the moment the fragment is created, so
        // its argument is null if details have not loaded by then.
        2 -> TopicRuleFragment.newInstance(viewModel.detailLiveData.value)
        else -> TopicPostListFragment.newInstance(
            viewModel.topicId,
            ResourceStrings.TYPE_HOT
        )
      }
    }

    override fun getItemCount(): Int = 3
  }

  private fun Context.goLoginActivity() {
    AppCache.canLoginFast
    // The one-click login route is used only when fast login is available. Otherwise the
    // free-login route is used.
    val launcherName = if (AppCache.canLoginFast.get())
      "/app/OneClickLoginActivity" else "/app/freeloginactivity"
    // The route is built with transmit_action set to 0 and navigated from this Context.
    ARouterHolder.getInstance().build(launcherName).withInt(
        "transmit_action",
        0
    ).navigation(this)
  }

  override fun onLoginSuccess() {
    super.onLoginSuccess()
    // Reloads after login so that details and subscription state reflect the logged-in user.
    viewModel.reload()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The binding is assigned before super.onCreate. The adapter is set before listeners are
    // registered, and the lifecycle owner is set last.
    binding = DataBindingUtil.setContentView<ActivityTopicDetailBinding>(
        this,
        R.layout.activity_topic_detail
    )
    super.onCreate(savedInstanceState)
    bindViewModel(viewModel)
    binding.viewModel = this.viewModel
    binding.viewPager.adapter = pagerAdapter
    bindListeners()
    binding.lifecycleOwner = this
  }

  override fun onDestroy() {
    super.onDestroy()
    binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
  }

  /**
   * topicId == -1 时按 intent 中的 id 加载，否则重新加载当前话题
   */
  override fun onStart() {
    super.onStart()
    if (viewModel.topicId == -1) {
      // If the bundleDataExt extra is missing, the topic id defaults to 0.
      viewModel.loadTopic(intent.getIntExtra("bundleDataExt", 0))
    } else {
      viewModel.reload()
    }
  }

  private var firstFocus = true

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    if (firstFocus) {
      firstFocus = false
    }
  }

  companion object {
    /**
     * @param dataEXT topicId
     */
    fun createIntent(context: Context, dataEXT: Int, dataExt1: Int = 3) =
        Intent().apply {
          // bundleDataExt carries the topic id, and bundleDataExt1 defaults to 3, the same default
          // bindTopicData uses when reading it.
          setClass(context, TopicDetailActivity::class.java)
          putExtra("bundleDataExt", dataEXT)
          putExtra("bundleDataExt1", dataExt1)
        }
  }
}
