/*
 * Lets the user pick a family member from a horizontal list, shows that member's gender, birthday,
 * height, weight and activity level in editable fields, then saves the edited values and opens
 * CookRecordActivity. Startup runs setupViews and then bindListeners; the member-list observer
 * feeds onMembersLoaded, which preselects the member whose id came in the intent. Tapping a member
 * or returning from the add screen also changes the selection. currentSelected is the shared
 * state: bindSelectedMember copies it into the fields, the pickers overwrite the field text, and
 * onConfirmClicked parses that text back into a new entity for MembersModel.updateMember, whose
 * result observer decides whether to navigate away.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.cook

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.ArrayResources
import app.ids.StringResources
import app.router.LoginNavigator
import app.util.AccountUtils
import app.util.ActionSheetDialog
import app.util.DateUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import app.util.ToastUtils
import com.zenvetia.appblogic.databinding.ActivityChoiceHomeMemberBinding
import com.zenvetia.calligraphy.utils.AppVersionUtil
import com.zenvetia.calligraphy.utils.ImageUtils
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.entity.FamilyMemberEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter.HomeMemberAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy.HealthySettingDialog
import com.zenvetia.dailystudy.usercenter.ui.userinfo.AddMembersActivity
import com.zenvetia.dailystudy.usercenter.ui.userinfo.MembersModel
import app.binding.ViewBindingProperty
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.util.Calendar
import java.util.Date

class HomeMemberChoiceActivity : BaseActivity() {
    private val binding: ActivityChoiceHomeMemberBinding by ViewBindingProperty(ActivityChoiceHomeMemberBinding::class.java, this)
    private val membersModel: MembersModel by viewModels()

    /**
     * The member being edited. It is set by the initial load, by a list tap or by a member
     * returned from the add screen, and its id, memberType and name are copied unchanged into the
     * saved entity.
     */
    private var currentSelected: FamilyMemberEntity? = null
    /**
     * Holds the entity built on confirm and passed to updateMember.
     */
    private var memberEntity: FamilyMemberEntity? = null

    /**
     * The callback appends "CM" to the chosen value, and onConfirmClicked strips that suffix
     * before parsing. "160" is passed to create as the starting value.
     */
    private val heightDialog by lazy {
        HealthySettingDialog.create(this, { selectedText, _ ->
            binding.height.infoContent.setText(selectedText + "CM")
        }, "160").apply {
            populateRuler("USER_HEIGHT")
        }
    }

    /**
     * Same pattern as heightDialog, with a "KG" suffix that onConfirmClicked removes again.
     */
    private val weightDialog by lazy {
        HealthySettingDialog.create(this, { selectedText, _ ->
            binding.weight.infoContent.setText(selectedText + "KG")
        }, "55.0").apply {
            populateRuler("WEIGHT")
        }
    }

    /**
     * Falls back to 0 when the extra or the intent is missing. onMembersLoaded treats 0 as "no
     * member preselected".
     */
    private val memberId by lazy { intent?.getIntExtra("memberId", 0) ?: 0 }
    private val menuId by lazy { intent?.getIntExtra("menuId", 0) ?: 0 }

    val adapter: HomeMemberAdapter by lazy { HomeMemberAdapter(this) }
    /**
     * The array is used 0-based, while the stored sport value is 1-based: sport 1 maps to
     * sportLevels[0].
     */
    private val sportLevels by lazy { resources.getStringArray(ArrayResources.sport_level) }
    private val smoothScroller by lazy { KotlinExt.createSmoothScroller(this@HomeMemberChoiceActivity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading the property here initializes the delegated binding before super.onCreate runs.
        binding
        super.onCreate(savedInstanceState)
        setupViews()
        bindListeners()
        StatisticsHelper.trackEvent(
            "select_family_members_page",
            "select_family_members_page",
            menuId.toString()
        )
    }

    private fun setupViews() {
        setActionBarTitle("选择成员")
        // Members scroll sideways; the smooth scroller later targets positions in this list.
        binding.membersRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.membersRecycler.adapter = adapter
        adapter.setOnItemClickListener { v: View, pos: Int ->
            onMemberItemClicked(v, pos)
        }

        // 字段 label
        binding.gender.infoTitle.setText(getString(StringResources.add_members_gender))
        binding.birthday.infoTitle.setText(getString(StringResources.add_members_birthday))
        binding.height.infoTitle.setText(getString(StringResources.add_members_height))
        binding.weight.infoTitle.setText(getString(StringResources.add_members_weight))
        binding.sport.infoTitle.setText(getString(StringResources.add_members_sport))

        // 下拉型字段不允许键盘输入
        binding.gender.infoContent.isFocusable = false
        binding.birthday.infoContent.isFocusable = false
        binding.height.infoContent.isFocusable = false
        binding.weight.infoContent.isFocusable = false
        binding.sport.infoContent.isFocusable = false

        // The observer is registered before the load starts, so the loaded list is delivered to
        // onMembersLoaded.
        membersModel.getMemberList().observe(this) { onMembersLoaded(it) }
        membersModel.loadMemberList()
    }

    private fun bindListeners() {
        binding.height.infoContent.setOnClickListener { onHeightClicked(it) }
        binding.weight.infoContent.setOnClickListener { onWeightClicked(it) }
        binding.gender.infoContent.setOnClickListener { onGenderClicked(it) }
        binding.sport.infoContent.setOnClickListener { onSportClicked(it) }
        binding.confirm.setOnClickListener { onConfirmClicked(it) }
        binding.birthday.infoContent.setOnClickListener { onBirthdayClicked(it) }
        // The save result from updateMember arrives here; see onMemberSaved.
        membersModel.getMemberResult().observe(this) { onMemberSaved(it) }
    }

    // region RecyclerView 点击处理

    /** RecyclerView 点击处理 */
    private fun onMemberItemClicked(view: View, adapterPosition: Int) {
        // The empty view is hidden on any tap, even when the login check then redirects.
        binding.emptyView.visibility = View.GONE
        if (!AccountUtils.isLoggedIn(this)) {
            LoginNavigator.openLogin(this)
            return
        }
        // View type 1 is the add-member entry. Any other type is treated as a member row and cast
        // to FamilyMemberEntity.
        val type = adapter.getItemViewType(adapterPosition)
        if (type == 1) {
            StatisticsHelper.trackEvent(
                "click_add_member_btn",
                "select_family_members_page",
                menuId.toString()
            )
            AddMembersActivity.start(this, isFrom = true)
        } else {
            StatisticsHelper.trackEvent(
                "click_members_head_portrait",
                "select_family_members_page",
                menuId.toString()
            )
            currentSelected = adapter.all[adapterPosition] as FamilyMemberEntity
            bindSelectedMember()
        }
    }

    // endregion
    // region 初次绑定成员

    private fun onMembersLoaded(list: List<FamilyMemberEntity>) {
        // memberId 0 hides the edit group and shows the empty view. Otherwise only the empty view
        // is hidden, and the group becomes visible once bindSelectedMember runs.
        if (memberId == 0) {
            binding.group.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
        // 找出当前选中
        val selected = list.firstOrNull { it.id == memberId }
        selected?.isCheck = true
        currentSelected = selected

        adapter.setList(list as MutableList<FamilyMemberEntity>)

        if (currentSelected != null) {
            // 延迟滚到选中项
            binding.root.postDelayed({ scrollToSelected(list) }, 200)
            bindSelectedMember()
        }
    }

    private fun scrollToSelected(list: List<FamilyMemberEntity>) {
        // This runs only after a match was found in onMembersLoaded, so index is not -1.
        val index = list.indexOfFirst { it.id == memberId }
        smoothScroller.targetPosition = index
        binding.membersRecycler.layoutManager!!.startSmoothScroll(smoothScroller)
    }

    private fun bindSelectedMember() {
        // Each field is either filled from currentSelected or cleared, so values left from a
        // previously selected member don't remain.
        binding.group.visibility = View.VISIBLE
        // 性别 (0=女，1=男)
        if (currentSelected?.gender != null) {
            // 0 shows 女; any other non-null value shows 男.
            binding.gender.infoContent.setText(if (currentSelected?.gender == 0) "女" else "男")
        } else {
            binding.gender.infoContent.setText("")
        }
        // 生日
        if (currentSelected?.birth != null) {
            binding.birthday.infoContent.setText(DateUtils.formatIsoDate(currentSelected?.birth!!))
        } else {
            binding.birthday.infoContent.setText("")
        }
        // 身高
        if (currentSelected?.height != null) {
            binding.height.infoContent.setText("${currentSelected?.height}CM")
            // The height is truncated before it is passed to the dialog; for example, 172.5
            // becomes "172".
            heightDialog.show("USER_HEIGHT", (currentSelected?.height?.toInt() ?: 160).toString())
        } else {
            binding.height.infoContent.setText("")
        }
        // 体重
        if (currentSelected?.weight != null) {
            binding.weight.infoContent.setText("${currentSelected?.weight}KG")
            // The weight is passed as its full string; for example, 55.5 becomes "55.5".
            weightDialog.show("WEIGHT", (currentSelected?.weight ?: 50).toString())
        } else {
            binding.weight.infoContent.setText("")
        }
        // 运动量
        if (currentSelected?.sport != null) {
            // The stored value is 1-based: sport 3 shows sportLevels[2].
            binding.sport.infoContent.setText(sportLevels[(currentSelected?.sport ?: 1) - 1])
        } else {
            binding.sport.infoContent.setText("")
        }
    }

    // endregion

    // region 底部字段编辑

    /** ---------- 性别 ---------- */
    private fun onGenderClicked(view: View) {
        showGenderPicker()
    }

    private fun showGenderPicker() {
        val listener = object : ActionSheetDialog.ActionSheetListener {
            override fun onItemClick(index: Int) {
                // Items are listed woman, then man, so index 0 is 女. onConfirmClicked maps 女 back
                // to 0.
                binding.gender.infoContent.setText(if (index == 0) "女" else "男")
            }
            override fun onDismiss() {}
        }
        val dialog = ActionSheetDialog.Builder(this)
            .setTitle(getString(StringResources.cancel))
            .setItems(
                getString(StringResources.option_menu_woman_text),
                getString(StringResources.option_menu_man_text)
            )
            .setCanceledOnTouchOutside(true)
            .setListener(listener)
            .build()
        dialog.show()
    }


    /** ---------- 生日 ---------- */
    private fun onBirthdayClicked(view: View) {
        ImageUtils.hideSoftInput(this, binding.birthday.infoContent)

        // 时间范围
        val endDate = Calendar.getInstance().apply {
            set(1990, 0, 1)
        }
        val startDate = Calendar.getInstance().apply {
            set(1900, 0, 1)
        }
        val pvTime = TimePickerBuilder(this) { date: Date, v: View ->
            onBirthdayPicked(date, v)
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText("取消")
            .setSubmitText("确定")
            .setDate(endDate)
            .setRangeDate(startDate, Calendar.getInstance())
            .isCyclic(false)
            .build()
        pvTime.show()
    }

    private fun onBirthdayPicked(date: Date, view: View) {
        // If formatting yields null, the return leaves the field unchanged.
        binding.birthday.infoContent.setText(DateUtils.formatDateOnly(date) ?: return)
    }

    // endregion

    // region 身高 & 体重弹窗

    private fun onHeightClicked(view: View) {
        showHeightPicker(view)
    }

    private fun showHeightPicker(v: View) {
        AppVersionUtil.ClickGuard.hideKeyboard(v)
        heightDialog.show()
    }

    private fun onWeightClicked(view: View) {
        showWeightPicker(view)
    }

    private fun showWeightPicker(v: View) {
        AppVersionUtil.ClickGuard.hideKeyboard(v)
        weightDialog.show()
    }

    // endregion

    // region 运动量

    private fun onSportClicked(view: View) {
        showSportPicker()
    }

    private fun showSportPicker() {
        val listener = object : ActionSheetDialog.ActionSheetListener {
            override fun onItemClick(index: Int) {
                // The chosen label is stored as text. onConfirmClicked recovers its position with
                // indexOf.
                binding.sport.infoContent.setText(sportLevels[index])
            }

            override fun onDismiss() {}
        }
        val dialog = ActionSheetDialog.Builder(this)
            .setTitle(getString(StringResources.cancel))
            .setItemsArray(sportLevels)
            .setCanceledOnTouchOutside(true)
            .setListener(listener)
            .build()
        dialog.show()
    }

    // endregion

    // region 确认按钮

    private fun onConfirmClicked(view: View) {
        StatisticsHelper.trackEvent(
            "click_confirm_btn",
            "select_family_members_page",
            menuId.toString()
        )
        // Validation stops at the first empty field and shows a toast for it.
        if (!validateInput()) return
        memberEntity = FamilyMemberEntity().apply {
            id = currentSelected?.id
            memberType = currentSelected?.memberType
            // Any text other than 女 is saved as 1.
            gender = if (binding.gender.infoContent.text.toString() == "女") 0 else 1
            name = currentSelected?.name
            // The birthday is sent as whatever text the field holds: the formatIsoDate output from
            // binding, or the formatDateOnly output from the picker.
            updateBirthDay = binding.birthday.infoContent.text.toString()
            // The unit suffix is removed before parsing; for example, "172.5CM" becomes 172.5f.
            height = binding.height.infoContent.text?.toString()?.removeSuffix("CM")?.toFloat()
            weight = binding.weight.infoContent.text?.toString()?.removeSuffix("KG")?.toFloat()
            val sportIndex = sportLevels.indexOf(binding.sport.infoContent.text.toString())
            // A label not found in sportLevels is saved as 1. Otherwise the value is the position
            // plus 1, so the second label saves as 2.
            sport = if (sportIndex == -1) 1 else sportIndex + 1
        }
        membersModel.updateMember(memberEntity!!)
    }

    private fun validateInput(): Boolean {
        if (binding.gender.infoContent.text.isEmpty()) {
            ToastUtils.showText(this, "请选择性别")
            return false
        }
        if (binding.birthday.infoContent.text.isEmpty()) {
            ToastUtils.showText(this, "请选择生日")
            return false
        }
        if (binding.height.infoContent.text.isEmpty()) {
            ToastUtils.showText(this, "请选择身高")
            return false
        }
        if (binding.weight.infoContent.text.isEmpty()) {
            ToastUtils.showText(this, "请选择体重")
            return false
        }
        if (binding.sport.infoContent.text.isEmpty()) {
            ToastUtils.showText(this, "请选择运动量")
            return false
        }
        return true
    }

    /**
     * A null result leaves the user on this screen. A non-null result passes currentSelected's id,
     * not the returned entity's id.
     */
    private fun onMemberSaved(success: FamilyMemberEntity?) {
        if (success != null) {
            val intent = Intent().apply {
                putExtra("memberId", currentSelected?.id)
                putExtra("menuId", menuId)
                // REORDER_TO_FRONT brings an existing CookRecordActivity instance forward rather
                // than stacking a new one; this screen then finishes.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                setClass(this@HomeMemberChoiceActivity, CookRecordActivity::class.java)
            }
            startActivity(intent)
            finish()
        }
    }

    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request code 1000 with RESULT_OK is handled, and the new member is read from the
        // "bundleData" extra.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            val bundleData = intent?.extras?.getParcelable<FamilyMemberEntity>("bundleData") ?: return
            // 更新列表
            for (item in adapter.all) {
                item.isCheck = false
            }
            bundleData.isCheck = true
            // The new member is inserted before the last item. With three members plus the add
            // entry (size 4), it goes to index 3 and the add entry moves to index 4.
            adapter.all.add(adapter.all.size - 1, bundleData)
            // The notify and scroll run only when the new member has an id. It becomes the
            // selection either way.
            if (bundleData.id != null) {
                adapter.notifyDataSetChanged()
                smoothScroller.targetPosition = adapter.all.size - 1
                binding.membersRecycler.layoutManager!!.startSmoothScroll(smoothScroller)
            }
            currentSelected = bundleData
            bindSelectedMember()
        }
    }
}
