/*
 * Hosts the tool-service list, with ToolServiceAdapter fed by ToolServiceViewModel. onCreate
 * records the login state in the view model, builds the adapter on that same view model, wires the
 * views and then loads the data. Each LiveData emission replaces the adapter's data and uses the
 * first entry's tabList as its tools list. Adapter callbacks save the tool order, reload, or play
 * a fly animation. onResume refetches everything when the login state has changed, and onDestroy
 * clears the static edit flag.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.recommend

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.zenvetia.appblogic.databinding.ActivityToolServiceBinding
import com.zenvetia.calligraphy.mmkv.bean.ToolEntity
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.calligraphy.utils.DisplayUtils
import app.util.AccountUtils
import app.binding.ViewBindingProperty as ViewBindingDelegate

class ToolServiceActivity : BaseActivity() {

    companion object {
        /**
         * Starting through the caller's ActivityResultLauncher means the caller's result callback
         * runs when this screen finishes.
         */
        fun launch(context: Context, toolsResult: ActivityResultLauncher<Intent>) {
            toolsResult.launch(Intent(context, ToolServiceActivity::class.java))
        }
    }

    val mViewBinding by ViewBindingDelegate(ActivityToolServiceBinding::class.java, this)
    lateinit var adapter: ToolServiceAdapter
    /**
     * Created lazily on first use in onCreate, once the activity can act as a ViewModelStoreOwner.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[ToolServiceViewModel::class.java]
    }

    private fun loadTools() {
        viewModel.loadToolServices()
    }

    private fun setupViews() {
        mViewBinding.rvTools.adapter = adapter
        mViewBinding.ivBack.setOnClickListener {
            finish()
        }
        viewModel.toolServicesLiveData.observe(this) {
            adapter.setData(it)
            // Uses the first entry's tabList, or an empty list when the emission is null or empty.
            val tabList: List<ToolEntity> = (it?.firstOrNull()?.tabList ?: ArrayList())
            adapter.setTools(tabList)
            // Called once after both setData and setTools, so a single rebind sees both.
            adapter.notifyDataSetChanged()
        }
        adapter.setListener(object : ToolActionListener {
            override fun onSaveTools() {
                adapter.viewModel.saveToolUpdate(adapter.getToolsSnapshot())
            }

            override fun onRefreshTools() {
                adapter.viewModel.loadToolServices()
            }

            override fun onToolSelected(tool: ToolEntity, curX: Int, curY: Int) {
                showFlyAnimation(tool, curX, curY)
            }
        })
    }

    /**
     * Moves the icon from (curX, curY) to y 0 and to half the screen width on x while fading it
     * from 1 to 0, all in 200 ms. For example, with curX 300, curY 900 and a width of 1080, x goes
     * from 300 to 540 and y from 900 to 0.
     */
    fun showFlyAnimation(tool: ToolEntity, curX: Int, curY: Int) {
        StringBuilder().append("curX = ").append(curX).append(" ======= curY = ").append(curY)
        mViewBinding.ivFlyIcon.setImageURI(tool.toolUrl)
        val alpha = ObjectAnimator.ofFloat(mViewBinding.ivFlyIcon, "alpha", 1f, 0f)
        val moveToY = ObjectAnimator.ofFloat(mViewBinding.ivFlyIcon, "translationY", curY.toFloat(), 0f)
        val toX = (DisplayUtils.getScreenWidth(this)/2).toFloat()
        val moveToX = ObjectAnimator.ofFloat(mViewBinding.ivFlyIcon, "translationX", curX.toFloat(), toX)
        val animatorSet = AnimatorSet()
        animatorSet.play(moveToY).with(moveToX).with(alpha)
        animatorSet.setDuration(200)
        animatorSet.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stores the login state seen at creation, which onResume compares against later.
        viewModel.loadingState?.value = AccountUtils.isLoggedIn(this)
        adapter = ToolServiceAdapter(viewModel)
        StatisticsHelper.trackPage("gongju_page_show", "homepage")
        setupViews()
        loadTools()
    }

    override fun onDestroy() {
        // The flag is static and read by ToolAdapter, so it is cleared here or other lists would
        // stay in edit mode.
        ToolServiceAdapter.isEditMode = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val loggedIn = AccountUtils.isLoggedIn(this)
        // Refetches when no state was stored or the user logged in or out since then, for example
        // after a login prompt opened from a tile.
        if (viewModel.loadingState == null || loggedIn != viewModel.loadingState?.value) {
            viewModel.fetchAllTools()
        }
    }

}
