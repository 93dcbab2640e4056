/*
 * Lets the user add a new family member or edit an existing one, depending on whether a member
 * came in the launching intent. onCreate loads member types, then sets hints, fills the fields,
 * and wires the listeners, in that order. Pickers and dialogs write bold text into each row. On
 * submit that text is read back, parsed and put into a fresh entity, which goes to the view model
 * as an update or an add. The view model's result LiveData then returns the saved member to the
 * caller and closes the screen; the boolean extra decides whether the sport row is shown, checked
 * and sent.
 */
package com.zenvetia.dailystudy.usercenter.ui.userinfo

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View

import androidx.lifecycle.ViewModelProvider

import app.binding.ViewBindingProperty
import app.ids.ArrayResources
import app.ids.StringResources
import com.bigkoo.pickerview.builder.TimePickerBuilder
import app.util.ActionSheetDialog
import app.util.DateUtils
import app.util.ToastUtils

import com.zenvetia.appblogic.databinding.ActivityAddMembersBinding
import com.zenvetia.calligraphy.utils.ClickGuard
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.ImageUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.entity.FamilyMemberEntity
import com.zenvetia.dailystudy.usercenter.entity.MemberType
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy.HealthySettingDialog

import java.util.Calendar

class AddMembersActivity : BaseActivity() {

    private val mViewBinding: ActivityAddMembersBinding by ViewBindingProperty(ActivityAddMembersBinding::class.java, this)

    /**
     * Obtained from ViewModelProvider scoped to this activity, so the same MembersModel instance
     * outlives configuration changes.
     */
    val viewModel: MembersModel by lazy { ViewModelProvider(this)[MembersModel::class.java] }

    /**
     * Null means add mode and non-null means edit mode; this choice drives populateFields, the
     * update/add branch on submit, and the member-type check in validateInput.
     */
    private val member by lazy {
        intent.extras?.getParcelable<FamilyMemberEntity>("bundleData")
    }

    /**
     * The comparison with true makes a missing or null extra read as false.
     */
    private val isFrom by lazy {
        intent.extras?.getBoolean("bundleDataExt") == true
    }

    /**
     * Created on first tap. It starts at the member's height truncated to an int, or 160 when
     * there is none. The callback writes e.g. 175.0 as "175CM", which submit turns back into
     * 175.0f by removing the suffix.
     */
    private val heightDialog by lazy {
        val dialog = HealthySettingDialog.create(this, block = { value, extra ->
            mViewBinding.height.infoContent.setText(buildBoldHtml("${value.toInt()}CM"))
        }, initValue = (member?.height?.toInt() ?: 160).toString())
        dialog.populateRuler("USER_HEIGHT")
        dialog
    }

    /**
     * Unlike height, the value is written untruncated, so a pick of 50.0 shows as "50.0KG" and is
     * parsed back to 50.0f on submit.
     */
    private val weightDialog by lazy {
        HealthySettingDialog.create(this, block = { value, extra ->
            mViewBinding.weight.infoContent.setText(buildBoldHtml("${value}KG"))
        }, initValue = (member?.weight ?: 50.0).toString()).apply {
            populateRuler("WEIGHT")
        }
    }

    /**
     * Rebuilt from scratch on every submit that passes validation, so no earlier values carry
     * over.
     */
    private var me: FamilyMemberEntity? = null

    private val sportLevel: Array<String> by lazy {
        resources.getStringArray(ArrayResources.sport_level)
    }

    /**
     * Zero until the sport picker sets it to position plus one; it is only copied into the entity
     * when isFrom is true.
     */
    private var sportLevels: Int = 0

    /**
     * The bold tag lives only in the Spanned styling, so text.toString() later returns the plain
     * value, e.g. "175CM", which submit depends on.
     */
    private fun buildBoldHtml(strSource: String): Spanned {
        return Html.fromHtml("<b>$strSource</b>")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatisticsHelper.trackEvent(
            "addfamilymembers_page",
            "addfamilymembers_page"
        )
        // Type loading starts before populateFields registers its observer, so in edit mode the
        // member's type can be shown once the list arrives.
        viewModel.loadMemberTypeList()
        setupHints()
        populateFields()
        setupListeners()
    }

    private fun setupListeners() {
        mViewBinding.nickName.infoContent.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The nickname is bold only while it has text, so the empty hint keeps the normal
            // weight.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if( s?.length?:0 > 0){
                    mViewBinding.nickName.infoContent.typeface = Typeface.DEFAULT_BOLD
                } else {
                    mViewBinding.nickName.infoContent.typeface = Typeface.DEFAULT
                }
            }
        })
        // Widens the back arrow's tap area by 20dp converted to pixels.
        DensityUtils.expandTouchArea(mViewBinding.personInfoBack, DensityUtils.dpToPx(20).toInt())
        mViewBinding.personInfoBack.setOnClickListener { finish() }
        mViewBinding.height.infoContent.setOnClickListener { showHeightDialog(it) }
        mViewBinding.height.infoArrow.setOnClickListener { showHeightDialog(it) }
        mViewBinding.weight.infoContent.setOnClickListener { showWeightDialog(it) }
        mViewBinding.weight.infoArrow.setOnClickListener { showWeightDialog(it) }
        mViewBinding.memberInfo.infoArrow.setOnClickListener { showMemberTypePicker() }
        mViewBinding.memberInfo.infoContent.setOnClickListener { showMemberTypePicker() }
        mViewBinding.gender.infoContent.setOnClickListener { showGenderPicker() }
        mViewBinding.gender.infoArrow.setOnClickListener { showGenderPicker() }
        mViewBinding.movement.infoArrow.setOnClickListener { showSportPicker() }
        mViewBinding.movement.infoContent.setOnClickListener { showSportPicker() }
        mViewBinding.submitButton.setOnClickListener {
            if (validateInput()) {
                me = FamilyMemberEntity()
                // Null in add mode, so the add path sends an entity without an id.
                me?.id = member?.id
                // The user's own entry keeps its type; others take the type picked by description
                me?.memberType = if( member?.name=="我自己"){
                    member?.memberType
                } else {
                    // Maps the shown description back to its code by matching des. The result is
                    // null if the types are not loaded yet or nothing matches.
                    viewModel.getMemberTypes().value?.firstOrNull { mViewBinding.memberInfo.infoContent.text.toString() == it.des }?.code
                }
                // Matches populateFields, where 0 is read as female and any other value as male.
                me?.gender = if (mViewBinding.gender.infoContent.text.toString() == "女") 0 else 1
                me?.name = mViewBinding.nickName.infoContent.text.toString().trim()
                me?.updateBirthDay = mViewBinding.birthday.infoContent.text.toString()
                // The text must be a number followed by the suffix. Both the dialog callback and
                // populateFields write exactly that form, and validateInput has already rejected
                // an empty field.
                me?.height = mViewBinding.height.infoContent.text?.toString()?.removeSuffix("CM")?.toFloat()
                me?.weight = mViewBinding.weight.infoContent.text?.toString()?.removeSuffix("KG")?.toFloat()
                // Sport is left at the entity's default unless the sport row is in use.
                if (isFrom) {
                    me?.sport = sportLevels
                }
                // Either call reports back through getMemberResult, observed below.
                me?.also { newMember ->
                    member?.also {
                        viewModel.updateMember(newMember)
                    }?: run {
                        viewModel.addMember(newMember)
                    }
                }
            }
        }

        // A non-null result is returned under the same "bundleData" key used to launch, with
        // RESULT_OK; null results are ignored and the screen stays open.
        viewModel.getMemberResult().observe(this){
            it?.also {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putParcelable("bundleData", it)
                intent.putExtras(bundle)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        mViewBinding.birthday.infoContent.setOnClickListener {

            // Hides the keyboard before the date picker covers the screen.
            ImageUtils.hideSoftKeyboard(this,mViewBinding.birthday.infoContent)

            // Calendar months are zero-based, so (1990, 0, 1) is 1 January 1990, the date the
            // picker opens on.
            val startCal = Calendar.getInstance().apply {
                set(1990, 0, 1)
            }
            // Lower bound of the allowed range, with today as the upper bound.
            val endCal: Calendar = Calendar.getInstance().apply {
                set(1900, 0, 1)
            }
            TimePickerBuilder(
                this@AddMembersActivity
            ) { date, view -> DateUtils.formatDateOnly(date)?.let { formattedDate ->
                mViewBinding.birthday.infoContent.setText(buildBoldHtml(
                    formattedDate
                ))
            } }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setCancelText("取消")
                .setSubmitText("确定")
                .setDate(startCal)
                .setRangeDate(endCal, Calendar.getInstance())
                .isCyclic(false)
                .build().show()
        }
    }

    /**
     * Edit mode fills every row from the member and relabels the screen. Add mode only sets labels
     * and makes the picker rows non-focusable, leaving fields empty to show their hints.
     */
    private fun populateFields() {
        member?.apply {
            mViewBinding.titleText.text = "详细资料"
            // The type observer is only registered in edit mode; add mode reads the type list
            // directly when the picker opens.
            mViewBinding.viewModelObserve()
            this.gender?.also {
                val female = it == 0
                mViewBinding.gender.infoContent.setText(buildBoldHtml("${if (female) "女" else "男"}"))
            }
            mViewBinding.nickName.infoContent.setText(buildBoldHtml("${this.name ?: ""}"))
            birth?.also {
                mViewBinding.birthday.infoContent.setText(buildBoldHtml("${
                    DateUtils.formatIsoDate(
                        it
                    )
                }"))
            }
            height?.also {
                mViewBinding.height.infoContent.visibility = View.VISIBLE
                mViewBinding.height.infoContent.setText(buildBoldHtml(
                    "${
                        it.toInt()
                    }CM"))
            } ?: run {
                // A missing height leaves the field empty, so validateInput blocks submit until
                // one is picked.
                mViewBinding.height.infoContent.setText("")
            }
            weight?.also {
                mViewBinding.weight.infoContent.visibility = View.VISIBLE
                mViewBinding.weight.infoContent.setText(buildBoldHtml(  "${it}KG"))
            } ?: run {
                mViewBinding.weight.infoContent.setText("")
            }
            mViewBinding.submitButton.text = "修改资料"
            // Non-focusable fields cannot be typed into and are filled only through their click
            // handlers.
            mViewBinding.height.infoContent.isFocusable = false
            mViewBinding.weight.infoContent.isFocusable = false
            mViewBinding.memberInfo.infoContent.isFocusable = false
            mViewBinding.gender.infoContent.isFocusable = false
            mViewBinding.birthday.infoContent.isFocusable = false
            mViewBinding.movement.infoContent.isFocusable = false
            // The user's own entry keeps its name, so the nickname cannot be edited.
            mViewBinding.nickName.infoContent.isEnabled = (name != "我自己")

            // The user's own entry has a fixed name and no member type
            if( name == "我自己"){
                mViewBinding.memberInfo.root.visibility = View.GONE
                mViewBinding.nickName.infoArrow.visibility = View.INVISIBLE
                mViewBinding.nickName.infoContent.textSize = 16f
                mViewBinding.nickName.infoContent.setTextColor(Color.parseColor("#999999"))
            }
            mViewBinding.tipView.visibility=View.GONE
        } ?: run {
            mViewBinding.titleText.text = "添加成员"
            mViewBinding.submitButton.text = "完成"
            mViewBinding.memberInfo.infoContent.isFocusable = false
            mViewBinding.gender.infoContent.isFocusable = false
            mViewBinding.height.infoContent.isFocusable = false
            mViewBinding.weight.infoContent.isFocusable = false
            mViewBinding.movement.infoContent.isFocusable = false
            mViewBinding.tipView.visibility=View.GONE
        }
    }

    /**
     * Shows the description whose code equals the member's type, or code 0 when that type is null;
     * with no match the row is set to empty text.
     */
    private fun ActivityAddMembersBinding.viewModelObserve() {
        viewModel.getMemberTypes().observe(this@AddMembersActivity) {
            it?.firstOrNull { it.code == member?.memberType ?: 0 }.also {
                memberInfo.infoContent.setText(buildBoldHtml("${it?.des ?: ""}"))
            }
        }
    }

    /**
     * Sets titles, 14dp placeholder hints, and whether the sport row appears.
     */
    private fun setupHints() {
        mViewBinding.memberInfo.infoTitle.text = resources.getString(StringResources.add_members_member)
        mViewBinding.gender.infoTitle.text = resources.getString(StringResources.add_members_gender)
        mViewBinding.nickName.infoTitle.text = resources.getString(StringResources.add_members_nickname)
        mViewBinding.birthday.infoTitle.text = resources.getString(StringResources.add_members_birthday)
        mViewBinding.height.infoTitle.text = resources.getString(StringResources.add_members_height)
        mViewBinding.weight.infoTitle.text = resources.getString(StringResources.add_members_weight)
        mViewBinding.movement.infoTitle.text = resources.getString(StringResources.add_members_sport)

        val spannableString = SpannableString("请选择")
        val nickname = SpannableString("请输入")

        // One span instance sized in dip styles both hint strings; each field then gets its own
        // SpannableString copy.
        val absoluteSizeSpan = AbsoluteSizeSpan(14, true)
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        nickname.setSpan(absoluteSizeSpan, 0, nickname.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        mViewBinding.memberInfo.infoContent.hint = SpannableString(spannableString)
        mViewBinding.gender.infoContent.hint = SpannableString(spannableString)
        mViewBinding.nickName.infoContent.hint = SpannableString(nickname)
        mViewBinding.birthday.infoContent.hint = SpannableString(spannableString)
        // Without touch-mode focus, a tap on the birthday field goes to its click listener and
        // opens the date picker.
        mViewBinding.birthday.infoContent.isFocusableInTouchMode = false
        mViewBinding.height.infoContent.hint = SpannableString(spannableString)
        mViewBinding.weight.infoContent.hint = SpannableString(spannableString)
        mViewBinding.movement.infoContent.hint = SpannableString(spannableString)

        // The sport row shows only when isFrom is true, matching the sport check in validateInput
        // and the sport write on submit.
        mViewBinding.movement.root.visibility = if (!isFrom) View.GONE else View.VISIBLE
    }

    /**
     * Item order is female then male, so position 0 means female, as in populateFields.
     */
    private fun showGenderPicker() {
        val listener: ActionSheetDialog.ActionSheetListener = object : ActionSheetDialog.ActionSheetListener {
            override fun onItemClick(position: Int) {
                val female = position == 0
                mViewBinding.gender.infoContent.setText(buildBoldHtml("${if (female) "女" else "男"}"))
            }

            override fun onDismiss() {}
        }
        ActionSheetDialog.Builder(this)
            .setTitle(getString(StringResources.cancel))
            .setItems(
                getString(StringResources.option_menu_woman_text),
                getString(StringResources.option_menu_man_text)
            )
            .setCanceledOnTouchOutside(true)
            .setListener(listener)
            .build()
            .show()
    }

    private fun showHeightDialog(view: View) {
        ClickGuard.guard(view)
        heightDialog.show()
    }

    /**
     * Items come from the current member-type list, and the tapped position indexes that same
     * list. If the list has not loaded, both the items and the written text are empty.
     */
    private fun showMemberTypePicker() {
        val listener: ActionSheetDialog.ActionSheetListener = object : ActionSheetDialog.ActionSheetListener {
            override fun onItemClick(position: Int) {
                mViewBinding.memberInfo.infoContent.setText(buildBoldHtml("${viewModel.getMemberTypes().value?.get(position)?.des ?: ""}"))
                onDismiss()
            }

            override fun onDismiss() {
            }
        }
        ActionSheetDialog.Builder(this)
            .setTitle(getString(StringResources.cancel))
            .setItemsValues(viewModel.getMemberTypes().value?.map { it.des }?.toTypedArray())
            .setListener(listener)
            .build()
            .show()
    }
    /**
     * Shows the sport level names; the chosen name goes into the row and its one-based level goes
     * into sportLevels.
     */
    private fun showSportPicker() {
        val listener: ActionSheetDialog.ActionSheetListener = object : ActionSheetDialog.ActionSheetListener {
            override fun onItemClick(position: Int) {
                // Sport levels are stored starting at 1
                sportLevels = position + 1
                mViewBinding.movement.infoContent.setText(sportLevel[position])
            }

            override fun onDismiss() {}
        }
        ActionSheetDialog.Builder(this)
            .setTitle(getString(StringResources.cancel))
            .setItemsArray(sportLevel)
            .setCanceledOnTouchOutside(true)
            .setListener(listener)
            .build()
            .show()
    }

    private fun showWeightDialog(view: View) {
        ClickGuard.guard(view)
        weightDialog.show()
    }

    /**
     * Checks run top to bottom, and the first failure shows its toast and returns false. The
     * member type is not required for the user's own entry. A trimmed nickname of 8 characters
     * passes, but 9 fails.
     */
    private fun validateInput(): Boolean {
        if (mViewBinding.memberInfo.infoContent.text.toString().trim().isEmpty() && member?.name != "我自己") {
            ToastUtils.showText(this, "请选择身份")
            return false
        }
        if (mViewBinding.gender.infoContent.text.isEmpty()) {
            ToastUtils.showText(this, "请选择性别")
            return false
        }
        if (mViewBinding.nickName.infoContent.text.toString().trim().isEmpty()) {
            ToastUtils.showText(this, "请输入昵称")
            return false
        }
        if (mViewBinding.nickName.infoContent.text.toString().trim().length > 8) {
            ToastUtils.showText(this, "昵称长度需小于8个字符")
            return false
        }

        // Only emptiness is checked here; the content comes from the date picker or from the
        // member's stored birth date.
        if (mViewBinding.birthday.infoContent.text.isEmpty()) {
            ToastUtils.showText(this, "请选择生日")
            return false
        }
        if (mViewBinding.height.infoContent.text.isEmpty()) {
            ToastUtils.showText(this, "请选择身高")
            return false
        }
        if (mViewBinding.weight.infoContent.text.isEmpty()) {
            ToastUtils.showText(this, "请选择体重")
            return false
        }
        // Sport is required only when its row is visible.
        if (isFrom && mViewBinding.movement.infoContent.text.isEmpty()) {
            ToastUtils.showText(this, "请选择运动量")
            return false
        }
        return true
    }

    companion object {
        /**
         * Launches for result with request code 1000. A null member opens add mode, and a null or
         * false isFrom hides the sport row.
         */
        fun start(mContext: Activity, member: FamilyMemberEntity? = null, isFrom : Boolean? = false) {
            Intent(mContext, AddMembersActivity::class.java).apply {
                putExtra("bundleData", member)
                putExtra("bundleDataExt", isFrom)
                mContext.startActivityForResult(this, 1000)
            }
        }
    }
}
