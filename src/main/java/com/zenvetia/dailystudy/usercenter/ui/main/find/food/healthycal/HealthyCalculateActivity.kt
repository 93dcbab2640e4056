/*
 * Hosts the health-calculation screen, where a pager adapter in binding.e is kept in step with the
 * tab group binding.f, above a horizontal member list in binding.g. onCreate inflates the binding
 * before initViews wires every listener, because the listeners read binding. Member clicks and the
 * add button require login and open the login screen otherwise. Clicks store the chosen member in
 * MembersModel's current member, which onDestroy reads back to cache its id. Members added in
 * AddMembersActivity come back through onActivityResult and are selected and scrolled to.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.zenvetia.appblogic.databinding.ActivityHealthyCalculateBinding
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.calligraphy.base.BaseNeedLoginActivity
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.applyTabThemeColor
import com.zenvetia.calligraphy.utils.dp
import com.zenvetia.dailystudy.usercenter.entity.FamilyMemberEntity
import com.zenvetia.dailystudy.usercenter.ui.userinfo.AddMembersActivity
import com.zenvetia.dailystudy.usercenter.ui.userinfo.MembersModel
import app.router.LoginNavigator
import app.storage.CacheInfoStore
import app.util.AccountUtils
import app.storage.AppCache

class HealthyCalculateActivity : BaseNeedLoginActivity() {

    /**
     * Assigned in onCreate before initViews runs, and any earlier access throws.
     */
    lateinit var binding: ActivityHealthyCalculateBinding

    /**
     * One scroller is reused for every scroll to the selected member, and its target position is
     * reset before each start.
     */
    val smoothScroller by lazy {
        KotlinExt.smoothScroller(this)
    }

    val membersModel by viewModels<MembersModel>()

    private fun initViews() {

        val adapter = HealthyCalculateAdapter(supportFragmentManager)
        binding.e.adapter = adapter

        binding.c.setOnClickListener { onBackClick(it) }
        // Page index i maps to child i of binding.f, both here and in onPageSelected, so the order
        // of the children must match the adapter's pages.
        binding.f.setOnCheckedChangeListener { group, checkedId ->
            onTabChecked(group, checkedId)
        }
        binding.e.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            override fun onPageSelected(position: Int) {
                binding.f.check(binding.f.getChildAt(position).id)
            }
        })
        // binding.d is shown only when the app bar is fully collapsed and hidden when fully
        // expanded, while intermediate states leave it unchanged.
        binding.b.addOnOffsetChangedListener(object : BaseActivity.AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: BaseActivity.AppBarState) {
                when (state) {
                    BaseActivity.AppBarState.COLLAPSED -> {
                        binding.d.isVisible = true
                    }
                    BaseActivity.AppBarState.EXPANDED -> {
                        binding.d.isVisible = false
                    }
                    else -> {}
                }
            }
        })

        val memberAdapter = HealthyMemberAdapter()
        memberAdapter.setClickListener(object : HealthyMemberAdapter.ItemActionListener {

            override fun onItemClick(view: View, position: Int) {
                // Login is checked on each click because the user can log in while this screen
                // stays open, as onLoginSuccess handles.
                if (!AppCache.loginStatus.get()) {
                    LoginNavigator.openLogin(this@HealthyCalculateActivity)
                    return
                }
                val member = memberAdapter.getItem(position)
                // Storing the member in the shared model is what records the selection, and the
                // header image is then set from the same item's photo.
                membersModel.getCurrentMember().setValue(member)
                binding.d.setImageURI(memberAdapter.getItem(position).photo)
            }

            override fun onAddClicked() {
                if (!AppCache.loginStatus.get()) {
                    LoginNavigator.openLogin(this@HealthyCalculateActivity)
                    return
                }
                StatisticsHelper.track(
                    "click_addfamilymebers",
                    "natrtion_healthcompute_page",
                    "1"
                )
                openAddMember()
            }
        })

        binding.g.adapter = memberAdapter
        binding.g.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.g.addItemDecoration(
            SimpleItemDecoration.Builder()
                .orientation(0)
                .includeEdge(false)
                .space(16.dp.toInt())
                .build()
        )
        membersModel.getMemberList().observe(this, { members ->
            bindMemberList(memberAdapter, members)
        })
        // Logged-out users send no request here, and onLoginSuccess loads the list once login
        // succeeds.
        if (AppCache.loginStatus.get()) {
            membersModel.loadMemberList()
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onTabChecked(group: RadioGroup, id: Int) {
        val rb = group.findViewById<RadioButton>(id)
        // Every RadioButton child is recolored, passing true only when its tag equals the checked
        // button's tag. Children that are not RadioButtons are skipped by the safe cast.
        for (i in 0 until group.childCount) {
            val childRb = group.getChildAt(i) as? RadioButton
            childRb?.applyTabThemeColor(rb.tag == group.getChildAt(i).tag)
        }
        // Tags other than BMI and BMR leave the current page unchanged.
        when (rb.tag.toString()) {
            "BMI" -> {
                binding.e.currentItem = 0
            }
            "BMR" -> {
                binding.e.currentItem = 1
            }
        }
    }

    private fun bindMemberList(memberAdapter: HealthyMemberAdapter, members: List<FamilyMemberEntity>?) {
        memberAdapter.setData(members)
        memberAdapter.notifyDataSetChanged()
        // The scroll target is read only after setData, so it reflects the selection in the new
        // list.
        smoothScroller.targetPosition = memberAdapter.getSelectedPosition()
        binding.g.layoutManager!!.startSmoothScroll(smoothScroller)
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        membersModel.loadMemberList()
    }

    fun openAddMember() {
        AddMembersActivity.start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // A result without a FamilyMemberEntity under bundleData is ignored. requestCode is
            // not checked, so any OK result carrying that extra is added as a member.
            val member = data?.extras?.getParcelable<FamilyMemberEntity?>("bundleData") ?: return
            val adapter = binding.g.adapter
            if (adapter !is HealthyMemberAdapter) {
                return
            }
            adapter.addMember(member)
            // A member with a null id is still added but is not selected or scrolled to.
            member.id?.let {
                adapter.setSelectedMemberId(it)
                adapter.notifyDataSetChanged()
                smoothScroller.targetPosition = adapter.getSelectedPosition()
                binding.g.layoutManager!!.startSmoothScroll(smoothScroller)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatisticsHelper.track(
            "natrtion_healthcompute_page",
            "natrtion_healthcompute_page"
        )

        binding = ActivityHealthyCalculateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Remember the selected member for the next visit
        membersModel.getCurrentMember().value?.let { member ->
            member.id?.let {
                // Writes under LAST_SELECT_MEMBER_ID, and nothing is written when no member was
                // chosen or the member has no id.
                CacheInfoStore.putInt("LAST_SELECT_MEMBER_ID", it)
            }
        }
    }

}
