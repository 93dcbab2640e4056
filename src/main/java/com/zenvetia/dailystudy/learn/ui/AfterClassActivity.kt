/*
 * Shows the after-class summary page for one course, built from the ids passed in the launching
 * intent. onCreate installs a fragment factory, then sets up the views, asks LearnViewModel to
 * load the summary, and adds a course-specific fragment on a fresh start only. The summary reaches
 * the screen through the observer that initView registers on getAfterClassInfo, which calls
 * bindEntity. The avatar strip scrolls on its own from onResume until onStop. Tapping the
 * community link, or a summary image that has no picture of its own, reopens HomeActivity on the
 * find tab and closes this page.
 */
package com.zenvetia.dailystudy.learn.ui

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ViewBindingProperty
import home.HomeTab
import app.util.DateUtils
import app.util.StatisticsHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.appblogic.databinding.ActivityAfterClassBinding
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.learn.adapter.FreeLearnVTAvatarAdapter
import com.zenvetia.dailystudy.learn.entity.AfterClassInfoEntity
import com.zenvetia.dailystudy.learn.entity.CourseSkuType
import com.zenvetia.dailystudy.learn.view.AutoPollRecyclerView
import com.zenvetia.dailystudy.learn.view.FreeAvatarItemDecoration
import com.zenvetia.dailystudy.learn.vm.LearnViewModel

/**
 * 上课后界面
 */
@Route(path = "/learn/AfterClassActivity")
class AfterClassActivity : BaseActivity() {

    val mViewBinding: ActivityAfterClassBinding by ViewBindingProperty(ActivityAfterClassBinding::class.java, this)
    private val viewModel: LearnViewModel by lazy {
        ViewModelProvider(this)[LearnViewModel::class.java]
    }
    /**
     * Bundle.getInt returns 0 for a missing or null-valued key, so -1 appears only when the intent
     * carries no extras at all; the same holds for the three ids below.
     */
    val skuId: Int by lazy { intent?.extras?.getInt("bundleDataExt1") ?: -1 }

    val taskDetailId: Int by lazy { intent?.extras?.getInt("bundleDataExt2") ?: -1 }

    val classId: Int by lazy { intent?.extras?.getInt("bundleDataExt3") ?: -1 }

    val courseClassify: Int by lazy { intent?.extras?.getInt("bundleDataExt4") ?: -1 }

    val titleName: String by lazy { intent?.extras?.getString("titleName") ?: "" }

    val hasHomeWork: Boolean by lazy {
        intent?.extras?.getBoolean("hasHomeWork") ?: false
    }

    private fun loadData() {
        viewModel.getCourseAfterInfo(skuId, taskDetailId, classId, courseClassify)
    }


    /**
     * Only two skus get a fragment: painting only when there is homework, ZhouYi always; any other
     * sku, or one the view model does not report as known, leaves the container empty.
     */
    private fun showFragment() {
        if (!viewModel.hasSku(skuId)) {
            return
        }
        if (skuId == CourseSkuType.TYPE_PAINTING.skuId) {
            if (!hasHomeWork) {
                return
            }
            val fragment = PaintingAfterClassFragment(skuId)
            supportFragmentManager.beginTransaction().apply {
                add(app.ids.R.id.fragment_layout, fragment )
                commit()
            }
        } else if ( skuId == CourseSkuType.TYPE_ZHOUYI.skuId ) {
            val fragment = ZhouYiBeforeNAfterClassFragment(skuId)
            supportFragmentManager.beginTransaction().apply {
                add(app.ids.R.id.fragment_layout, fragment )
                commit()
            }
        }
    }

    private fun initView() {

        mViewBinding.tvTitle.text = titleName

        viewModel.getAfterClassInfo().observe(this) {
            bindEntity(it)
        }

        mViewBinding.backBtn.setOnClickListener(this::onBackClick)
        mViewBinding.tvBbs.setOnClickListener(this::onCommunityClick)
        mViewBinding.ivImg.setOnClickListener(this::onSummaryPicClick)

        // 圆角裁剪
        mViewBinding.afterClassLayout.avatarList.outlineProvider = object : ViewOutlineProvider() {
            // The visible rect is used only for its width and height, so the outline sits at the
            // view's own origin, inset 2dp on both sides, with 15dp corners. For example, a
            // 300px-wide view at density 2 gives a round rect from x=4 to x=296.
            override fun getOutline(view: View?, outline: Outline?) {
                val rect = Rect()
                view!!.getGlobalVisibleRect(rect)
                val left = DensityUtils.dpToPx(this@AfterClassActivity, 2f)
                val selfRect = Rect(left, 0, rect.right - rect.left - left, rect.bottom - rect.top - 0)
                outline?.setRoundRect(selfRect, DensityUtils.dpToPxFloat(this@AfterClassActivity, 15f))
            }

        }
        mViewBinding.afterClassLayout.avatarList.clipToOutline = true
        mViewBinding.afterClassLayout.avatarList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.afterClassLayout.avatarList.adapter = FreeLearnVTAvatarAdapter()
        mViewBinding.afterClassLayout.avatarList.addItemDecoration(
            FreeAvatarItemDecoration(
                -AutoPollRecyclerView.avatarOffset()
            )
        )
    }

    /**
     * Runs on every update of the after-class info. A null summary picture falls back to the
     * default one, but an empty string does not.
     */
    private fun bindEntity(entity: AfterClassInfoEntity) {

        mViewBinding.ivImg.setImageURI(entity.courseSummaryPic ?: entity.defaultCourseSummaryPic)

        // A missing or non-positive duration shows the same placeholder text, and only a positive
        // value is formatted as a clock.
        mViewBinding.afterClassLayout.durationText.text = when {
            entity.courseDuration == null -> "计算中"
            entity.courseDuration!! > 0L -> DateUtils.formatDurationClock(entity.courseDuration!!)
            else -> "计算中"
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onCommunityClick(view: View) {
        StatisticsHelper.recordAction("click_community_popular_navigation", "community_publicity_page", skuId.toString())
        goHome()
    }

    private fun onSummaryPicClick(view: View) {
        StatisticsHelper.recordAction("click_summary_pic_after_class", "after_class_summary_page", skuId.toString())
        // Only a null or empty summary picture, where bindEntity showed the default image, leads
        // home; otherwise the tap is just recorded.
        if (viewModel.getAfterClassInfo().value?.courseSummaryPic.isNullOrEmpty()) {
            goHome()
        }
    }


    /**
     * The extras ask HomeActivity to switch to the FIND tab with this sku. finish then takes this
     * page off the back stack.
     */
    private fun goHome() {
        Intent(this, HomeActivity::class.java).apply {
            putExtras(
                bundleOf(
                    "isSwitchTab" to true,
                    "targetIndex" to HomeTab.FIND.ordinal,
                    "skuId" to skuId
                )
            )
            startActivity(this)
        }
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // A recreated page gets its restored fragments back with the sku that showFragment gave them.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
                PaintingAfterClassFragment::class.java.name -> PaintingAfterClassFragment(skuId)
                ZhouYiBeforeNAfterClassFragment::class.java.name -> ZhouYiBeforeNAfterClassFragment(skuId)
                else -> super.instantiate(classLoader, className)
            }
        }
        // super.onCreate restores saved fragments, so the factory has to be assigned before it, or
        // restoration would use the default no-argument construction.
        super.onCreate(savedInstanceState)
        mViewBinding
        initView()
        loadData()
        // After recreation the fragment manager re-adds the saved fragment itself, so calling
        // showFragment again would stack a second copy.
        if (savedInstanceState == null) {
            showFragment()
        }

        StatisticsHelper.recordAction(
            "after_class_summary_page",
            "after_class_summary_page",
            skuId.toString()
        )
    }

    override fun onResume() {
        super.onResume()
        // Pairs with stopAutoPoll in onStop, so the strip keeps scrolling while the page is paused
        // but still visible.
        mViewBinding.afterClassLayout.avatarList.startAutoPoll()
    }

    override fun onStop() {
        super.onStop()
        mViewBinding.afterClassLayout.avatarList.stopAutoPoll()
    }

    /**
     * The title comes before courseClassify in the parameters, but the extras are keyed by name, so the
     * order only matters to callers.
     */
    companion object Launcher {
        /**
         * Null ids are still stored under their keys, and the activity reads those back as 0, not
         * -1.
         */
        fun start(
            context: Context,
            id: Int?,
            taskDetailId: Int?,
            classId: Int?,
            title: String?,
            courseClassify: Int?,
            hasHomeWork: Boolean
        ) {
            Intent(context, AfterClassActivity::class.java).apply {
                putExtra("bundleDataExt1", id)
                putExtra("bundleDataExt2", taskDetailId)
                putExtra("bundleDataExt3", classId)
                putExtra("bundleDataExt4", courseClassify)
                putExtra("titleName", title)
                putExtra("hasHomeWork", hasHomeWork)
                context.startActivity(this)
            }
        }

    }
}
