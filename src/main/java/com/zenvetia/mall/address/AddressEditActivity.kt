/*
 * Shows a form that creates or edits an address and returns RESULT_OK after a successful save.
 * Callers build the Intent with createIntent, which flattens an AddressListEntity into extras.
 * readIntent reads those extras into the m* fields, fillForm copies them into the views, and on
 * save validateInput reads the views back into the same fields before onSaveClick passes them to
 * AddressViewModel. Province, city and county data is loaded on the first tap on the area field,
 * reshaped into three index-aligned nested lists for the picker, and the load, save and delete
 * results arrive through observers registered in observeViewModel.
 */
package com.zenvetia.mall.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup

import androidx.lifecycle.ViewModelProvider

import app.ids.DrawableRes
import app.ids.StringResources
import app.ids.ViewIds
import app.util.MessageDialog
import app.util.ToastUtils

import com.zenvetia.appblogic.databinding.ActivityAddressEditBinding
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.mall.entity.AddressListEntity
import com.zenvetia.mall.entity.Province

import com.bigkoo.pickerview.builder.OptionsPickerBuilder

/**
 * 保存（新建或修改）成功后返回 RESULT_OK
 */
class AddressEditActivity : BaseActivity() {
    /**
     * These keys are shared by createIntent and readIntent. If one side is renamed without the
     * other, readIntent silently falls back to its defaults.
     */
    companion object {
        const val KEY_EDIT_MODE = "isEditMode"
        const val KEY_ID = "id"
        const val KEY_AREA = "area"
        const val KEY_ADDRESS = "address"
        const val KEY_NAME = "name"
        const val KEY_SEX = "sex"
        const val KEY_PHONE = "phone"
        const val KEY_IS_DEFAULT = "isDefault"

        /**
         * Only edit mode writes the entity's fields, so add mode starts with a blank form. The
         * area extra joins province, city and county with single spaces, e.g. "A B C". A null part
         * leaves an empty segment, so "A  C" later splits to ["A","","C"].
         */
        fun createIntent(
            context: Context,
            isEditMode: Boolean = false,
            entity: AddressListEntity? = null
        ): Intent =
            Intent(context, AddressEditActivity::class.java).apply {
                putExtra(KEY_EDIT_MODE, isEditMode)
                if (isEditMode) {
                    putExtra(KEY_ID, entity?.id ?: 0)
                    putExtra(
                        KEY_AREA,
                        (entity?.provinceName ?: "") + " " + (entity?.cityName ?: "") + " " + (entity?.countyName ?: "")
                    )
                    putExtra(KEY_ADDRESS, entity?.detailInfo ?: "")
                    putExtra(KEY_NAME, entity?.userName ?: "")
                    putExtra(KEY_SEX, entity?.sex ?: 0)
                    putExtra(KEY_PHONE, entity?.telNumber ?: "")
                    // Only an entity isDefault of exactly 1 becomes true. onSaveClick converts it
                    // back to 1 or 0.
                    putExtra(KEY_IS_DEFAULT, entity?.isDefault == 1)
                }
            }

    }

    private lateinit var binding: ActivityAddressEditBinding

    private var isEditMode: Boolean = false

    /**
     * In edit mode these hold the intent values. validateInput overwrites the text and default
     * fields from the views on every save attempt.
     */
    private var mYhdzId: Int = 0        //传入的地址id
    private var mArea: String = ""      //传入的省市区，编辑时使用
    private var mAddress: String = ""   //传入的详细地址，编辑时使用
    private var mName: String = ""      //传入的姓名，编辑时使用
    private var mSex: Int = 0           //传入的性别，编辑时使用
    private var mPhone: String = ""     //传入的手机号，编辑时使用
    private var mIsDefault: Boolean = false  //是否是默认地址，编辑时使用

    private val viewModel: AddressViewModel by lazy {
        ViewModelProvider(this).get(AddressViewModel::class.java)
    }

    //省市区
    private var mAllProvinces: List<Province> = emptyList()
    /**
     * mAllCities[i] lists the cities of province i, and mAllCounties[i][j] lists the counties of
     * city j in that province. These indexes are the option positions the picker reports back.
     */
    private var mAllCities: MutableList<List<Province>> = ArrayList()  //所有的市
    private var mAllCounties: MutableList<List<List<Province>>> =
        ArrayList()//所有的区

    /**
     * 保存并验证输入的信息
     */
    private fun validateInput(): Boolean {
        mArea = binding.tvArea.text.toString().trim()
        mAddress = binding.etAddress.text.toString().trim()
        mName = binding.etName.text.toString().trim()
        mPhone = binding.etPhone.text.toString().trim()
        mIsDefault = binding.cbDefault.isChecked

        when {
            mArea.isEmpty() -> {
                ToastUtils.showText(this, "请选择地址")
                return false
            }

            mAddress.isEmpty() -> {
                ToastUtils.showText(this, "请填写详细地址")
                return false
            }

            mName.isEmpty() -> {
                ToastUtils.showText(this, "请填写收货人姓名")
                return false
            }

            mPhone.isEmpty() -> {
                ToastUtils.showText(this, "请输入手机号")
                return false
            }

            // The phone format is checked only after the phone is known to be non-empty.
            !DensityUtils.isMobileNumber(mPhone) -> {
                ToastUtils.showText(this, "请输入正确的手机号")
                return false
            }

            else -> return true
        }
    }

    /**
     * readIntent must run before fillForm, because fillForm copies the fields that readIntent
     * sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityAddressEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        super.onCreate(savedInstanceState)
        readIntent()
        fillForm()
        observeViewModel()
        setListeners()
    }

    private fun readIntent() {
        isEditMode = intent?.getBooleanExtra(KEY_EDIT_MODE, false) ?: false
        if (isEditMode) {
            mYhdzId = intent?.getIntExtra(KEY_ID, 0) ?: 0
            mArea = intent?.getStringExtra(KEY_AREA) ?: ""
            mAddress = intent?.getStringExtra(KEY_ADDRESS) ?: ""
            mName = intent?.getStringExtra(KEY_NAME) ?: ""
            mSex = intent?.getIntExtra(KEY_SEX, 0) ?: 0
            mPhone = intent?.getStringExtra(KEY_PHONE) ?: ""
            mIsDefault = intent?.getBooleanExtra(KEY_IS_DEFAULT, false) ?: false
        }

        // 设置 actionbar标题
        setActionBarTitle(getString(if (isEditMode) StringResources.address_edit_text else StringResources.address_add_text))
    }

    /**
     * 填写表单
     */
    private fun fillForm() {
        // Edit mode shows only the trailing arrow on the area field, the same look it has after an
        // area is picked.
        if (isEditMode) {
            binding.tvArea.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                DrawableRes.location_arrow,
                0
            )
            binding.tvArea.text = mArea
            binding.etAddress.setText(mAddress)
            binding.etName.setText(mName)
            // Any mSex other than 0 checks the woman button.
            binding.rgSex.check(
                if (mSex == 0) ViewIds.rb_man else ViewIds.rb_woman
            )
            binding.etPhone.setText(mPhone)
            binding.cbDefault.isChecked = mIsDefault
            binding.tvDelete.visibility = View.VISIBLE //编辑时，显示删除按钮
        } else {
            binding.tvArea.setCompoundDrawablesWithIntrinsicBounds(
                DrawableRes.location_icon,
                0,
                DrawableRes.location_arrow,
                0
            )
            binding.tvDelete.visibility = View.GONE //非编辑时，不显示删除按钮
        }
    }

    /**
     * Each observer forwards an asynchronous result to its handler. They are registered once,
     * while the activity is created.
     */
    private fun observeViewModel() {
        // 1. 省市区列表数据
        viewModel.getProvinceList().observe(this) {
            onAddressLoaded(it)
        }
        // 2. 保存地址结果
        viewModel.getSaveResult().observe(this) {
            onSaveResult(it)
        }
        // 3. 删除地址结果
        viewModel.getDeleteResult().observe(this) {
            onDeleteResult(it)
        }
    }

    /**
     * A null or empty list counts as a failure, and no picker is shown.
     */
    private fun onAddressLoaded(list: List<Province>?) {
        if (!list.isNullOrEmpty()) {
            setProvinces(list)
        } else {
            ToastUtils.showText(this@AddressEditActivity, "加载地址失败，请重试~")
        }
    }

    private fun onSaveResult(success: Boolean?) {
        if (success == true) {
            ToastUtils.showText(this, "保存成功")
            // A successful save sets RESULT_OK before finishing, which is what the caller waits
            // for.
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            ToastUtils.showText(this, "保存失败")
        }
    }

    private fun onDeleteResult(success: Boolean?) {
        if (success == true) {
            ToastUtils.showText(this, "删除成功")
            finish()
        } else {
            ToastUtils.showText(this, "删除失败")
        }
    }

    private fun setListeners() {
        //选择省市区
        binding.tvArea.setOnClickListener(::onAreaClick)

        //radio的选择事件
        binding.rgSex.setOnCheckedChangeListener(::onSexChanged)

        //提交
        binding.btnSave.setOnClickListener(::onSaveClick)
        //删除
        binding.tvDelete.setOnClickListener(::onDeleteClick)
    }

    /**
     * 地址选择按钮
     */
    private fun onAreaClick(v: View) {
        //弹出省市区选择器
        if (mAllProvinces.isEmpty()) {
            // The first tap starts a load, and the picker opens later when setProvinces runs from
            // the observer. Later taps reuse the cached lists.
            viewModel.loadProvinces(this)
        } else {
            showAreaPicker()
        }
    }

    /**
     * radio的选择事件
     */
    private fun onSexChanged(group: RadioGroup?, checkedId: Int) {
        // Ids other than these two leave mSex unchanged.
        if (checkedId == ViewIds.rb_man) {
            mSex = 0
        } else if (checkedId == ViewIds.rb_woman) {
            mSex = 1
        }
    }

    /**
     * 提交
     */
    private fun onSaveClick(v: View) {
        if (validateInput()) {
            // The area is split back into its parts, e.g. "A B C" becomes ["A","B","C"]. The size
            // checks below send "" for any missing part.
            val areas = mArea.split(" ")
            // Edit mode also sends mYhdzId so that an existing record is modified. Add mode has no
            // id.
            if (isEditMode) {
                viewModel.modifyAddress(
                    mYhdzId,
                    mName,
                    mPhone,
                    if (areas.isNotEmpty()) areas[0] else "",
                    if (areas.size > 1) areas[1] else "",
                    if (areas.size > 2) areas[2] else "",
                    mAddress,
                    mSex,
                    if (mIsDefault) 1 else 0
                )
            } else {
                viewModel.saveAddress(
                    mName,
                    mPhone,
                    if (areas.isNotEmpty()) areas[0] else "",
                    if (areas.size > 1) areas[1] else "",
                    if (areas.size > 2) areas[2] else "",
                    mAddress,
                    mSex,
                    if (mIsDefault) 1 else 0
                )
            }
        }
    }

    /**
     * 删除
     */
    private fun onDeleteClick(v: View) {
        // The confirm label sits on the negative button, and that button's listener is the one
        // wired to onDeleteConfirmed.
        val dialog = MessageDialog.Builder(this)
            .setMessage("确定要删除该地址吗？")
            .setNegativeTextRes(StringResources.confirm)
            .setNegativeListener(::onDeleteConfirmed)
            .setPositiveTextRes(StringResources.cancel)
            .create()
        dialog.show()
    }

    /**
     * 点击了删除对话框的确定
     */
    private fun onDeleteConfirmed(view: View) {
        // mYhdzId is set only in edit mode, and fillForm shows the delete button only in edit
        // mode.
        viewModel.deleteAddress(mYhdzId)
    }

    /**
     * 省市区选择器
     */
    private fun showAreaPicker() {
        // The callback receives the selected province, city and county indexes.
        val pvOption = OptionsPickerBuilder(this) { options1, options2, options3, v ->
            onAreaPicked(options1, options2, options3, v)
        }
            .setCancelText("取消")
            .setSubmitText("确定")
            .setOutSideCancelable(true)
            .build<Province>()
        // The three lists must be aligned by index for the picker's columns to cascade.
        pvOption.setPicker(mAllProvinces, mAllCities, mAllCounties)
        pvOption.show()
    }

    /**
     * 滑动选择了省市区
     */
    private fun onAreaPicked(options1: Int, option2: Int, options3: Int, v: View?) {
        // Builds "province city county" with single spaces, the format onSaveClick splits. For
        // example, indexes (1,0,2) read mAllProvinces[1], mAllCities[1][0] and
        // mAllCounties[1][0][2].
        val tx =
            mAllProvinces[options1].pickerViewText +
                    " " + mAllCities[options1][option2].pickerViewText +
                    " " + mAllCounties[options1][option2][options3].pickerViewText
        binding.tvArea.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            DrawableRes.location_arrow,
            0
        )
        binding.tvArea.text = tx
    }

    /**
     * 收到省市区数据
     */
    private fun setProvinces(allProvinces: List<Province>) {
        // For each province, its children become that province's city list, and each city's
        // children become its county list, appended at the same index. mAllCities and mAllCounties
        // are appended to here, not reset.
        mAllProvinces = allProvinces

        //添加省数据到列表
        for (i in allProvinces.indices) { //遍历省

            val cityList: MutableList<Province> = ArrayList() //该省的城市列表
            val countyList: MutableList<List<Province>> =
                ArrayList() //该省的所有县

            val province = allProvinces[i]
            //添加城市
            val cityChildren = province.children
            for (c in cityChildren.indices) {//遍历该省份的所有城市
                //城市对象
                cityList.add(cityChildren[c])
                //添加县区数据
                countyList.add(cityChildren[c].children)
            }
            mAllCities.add(cityList)
            //县区列表
            mAllCounties.add(countyList)
        }

        //弹出选择器
        showAreaPicker()
    }
 }
