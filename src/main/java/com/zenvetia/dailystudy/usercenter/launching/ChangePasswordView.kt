package com.zenvetia.dailystudy.usercenter.launching

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import loading.LoadingHost

/**
 * 修改密码视图接口
 */
interface ChangePasswordView: LoadingHost {
    /**
     * Implementers supply a Context and a LifecycleCoroutineScope.
     */
    val context: Context

    /**
     * Work launched in this scope is cancelled when the owning lifecycle is destroyed.
     */
    val lifecycleScope: LifecycleCoroutineScope

    /**
     * 验证码发送成功回调
     */
    fun onCodeSent()

    /**
     * 登录成功回调
     */
    fun onLoginSuccess()

    /**
     * 验证成功回调
     */
    fun onAuthSuccess()

    /**
     * 显示提示消息
     * @param msg 提示消息
     */
    fun showMessage(msg: String)

    /**
     * 显示错误消息
     * @param error 错误信息
     */
    fun showError(error: String)

    /**
     * 设置倒计时状态
     *
     * @param isRunning 是否正在倒计时
     */
    fun setCountdownRunning(isRunning: Boolean)

    /**
     * 重置倒计时
     */
    fun resetCountdown()
}
