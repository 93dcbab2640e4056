/*
 * Edits the user's nickname. The field is prefilled from UserInfoCache, Save validates the text,
 * and PersonInfoModel saves it in a coroutine tied to the activity lifecycle. Only a successful
 * save with non-null data writes the name back to the cache, sets RESULT_OK and finishes. Every
 * other outcome keeps the screen open and shows a toast.
 */
package com.zenvetia.dailystudy.usercenter.ui.userinfo

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.ViewBindingProperty
import com.zenvetia.appblogic.databinding.ActivityModifyNickNameBinding
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import app.ids.StringResources
import kotlinx.coroutines.launch
import app.storage.UserInfoCache
import app.util.AccountUtils
import app.util.ToastUtils

class ModifyNickNameActivity : BaseActivity() {

    val mViewBinding: ActivityModifyNickNameBinding by ViewBindingProperty(ActivityModifyNickNameBinding::class.java, this)

    val personInfoModel: PersonInfoModel by lazy { ViewModelProvider(this).get(PersonInfoModel::class.java) }

    /**
     * Checks run in order, empty first and then DensityUtils.isValidNickname; each failure shows
     * its own toast and stops. The text is not trimmed, so " " is not empty and goes on to the
     * character check.
     */
    private fun validateNickname(newNickname: String): Boolean {
        // 检查是否为空
        if (TextUtils.isEmpty(newNickname)) {
            ToastUtils.showText(this, getString(StringResources.nickname_cannot_empty))
            return false
        }
        if (!DensityUtils.isValidNickname(newNickname)) {
            ToastUtils.showText(this, "昵称包含非法字符，请重新输入")
            return false
        }
        return true
    }

    private fun initViews() {
        // Prefilled from the cached nickname, so the unchanged text can be saved again.
        mViewBinding.etNickname.setText(UserInfoCache.nickName.get())

        mViewBinding.ivBack.setOnClickListener(this::onBackClick)
        mViewBinding.ivClear.setOnClickListener(this::onClearClick)
        mViewBinding.tvSave.setOnClickListener(this::onSaveClick)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onClearClick(view: View) {
        // This only empties the field; nothing is saved until Save is tapped.
        mViewBinding.etNickname.setText("")
    }

    private fun onSaveClick(view: View) {
        val newNickname = mViewBinding.etNickname.text.toString()
        if (validateNickname(newNickname)) {
            modifyNickname(newNickname)
        }
    }

    private fun modifyNickname(newNickname: String) {
        // lifecycleScope cancels this job when the activity is destroyed, so the cache update and
        // finish run only while the screen is alive.
        lifecycleScope.launch {
            try {
                val saveUserInfoResult = personInfoModel.saveUserInfo(newNickname)
                // Success also requires non-null data; a success with null data falls through to
                // the error toast.
                if (saveUserInfoResult.isSuccessDataNotNull()) {
                    // 保存新昵称到缓存
                    UserInfoCache.nickName.set(newNickname)
                    // The cache is written before RESULT_OK is set, so a caller reacting to the
                    // result can read the new name from UserInfoCache.
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showText(this@ModifyNickNameActivity, saveUserInfoResult.getError())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showTextRes(this@ModifyNickNameActivity, StringResources.modify_nickname_modify_error)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding
        initViews()
    }
}
