/*
 * Collects a four-part code through a single EditText. Each input is moved out of the field into
 * the codes list and shown in one of four TextViews. The text watcher appends entries and the key
 * listener removes the last one on delete. Both then refresh the hint, the digit cells, the
 * underline highlight and the listener callbacks. updateDigits is the shared refresh step that
 * calls updateUnderlineColors and dispatchResult, so each change to codes ends with one complete
 * or incomplete notification when a listener is set.
 */
package com.zenvetia.dailystudy.usercenter.launching

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import app.ids.StringResources
import app.util.CollectionUtils
import com.zenvetia.appblogic.databinding.VerificationCodeBinding

/**
 * 验证码输入视图组件
 *
 * 功能特性：
 * - 4位验证码输入
 * - 焦点变化回调
 * - 键盘输入监听
 * - 退格键删除支持
 * - 自定义提示文字
 * - 下划线颜色提示
 * - 输入完成回调
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * 输入监听器接口
     */
    interface OnInputListener {
        /**
         * 输入完成回调
         * @param code 完整的验证码
         */
        fun onInputComplete(code: String)

        /**
         * 输入未完成回调
         */
        fun onInputIncomplete()

        /**
         * 焦点变化回调
         * @param hasFocus 是否获得焦点
         */
        fun onFocusChanged(hasFocus: Boolean)
    }

    /**
     * This is public and lateinit, and is assigned in initView while the constructor runs.
     */
    lateinit var mViewBinding: VerificationCodeBinding

    // 验证码数字列表（最多4位）
    private val codes = ArrayList<String>()

    // 输入法管理器
    private var inputMethodManager: InputMethodManager? = null

    // 监听器
    private var listener: OnInputListener? = null

    /**
     * This block follows the property declarations, so codes and listener are already initialised
     * when initView wires the listeners. Placed above them, it would run against uninitialised
     * fields.
     */
    init {
        initView()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // 获取输入法管理器
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // 初始化布局
        mViewBinding = VerificationCodeBinding.inflate(LayoutInflater.from(context), this, true)

        setupListeners()
    }

    /**
     * 设置事件监听器
     */
    private fun setupListeners() {
        // 输入监听
        mViewBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Clearing the field below re-enters this watcher with empty text, and that pass
                // only refreshes the hint.
                if ((s?.length ?: 0) > 0) {
                    // 清空输入框，准备下一位
                    mViewBinding.etInput.setText("")

                    // 添加验证码（最多4位）
                    if (codes.size < 4) {
                        codes.add(s.toString())
                        updateDigits()
                    }
                }
                updateHint()
            }
        })

        // 退格键监听（删除最后一位）
        mViewBinding.etInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                // With no entries the event is not consumed, so the field handles the delete key
                // itself.
                if (codes.size > 0) {
                    codes.removeAt(codes.size - 1)
                    updateHint()
                    updateDigits()
                    return@setOnKeyListener true
                }
            }
            false
        }

        // 焦点变化监听
        mViewBinding.etInput.setOnFocusChangeListener { _, hasFocus ->
            listener?.onFocusChanged(hasFocus)
        }
    }

    /**
     * 更新提示文字显示
     */
    private fun updateHint() {
        // The hint shows only while no entries are held.
        mViewBinding.etInput.hint = if (CollectionUtils.isEmpty(codes)) {
            context.getString(StringResources.verification_code_hint)
        } else {
            ""
        }
    }

    /**
     * 更新4位验证码的显示
     * 同时更新下划线颜色和触发回调
     */
    private fun updateDigits() {
        // Missing positions get an empty string, so removed digits are blanked. For example, with
        // two entries, cells 3 and 4 are cleared.
        val code1 = if (codes.size >= 1) codes[0] else ""
        val code2 = if (codes.size >= 2) codes[1] else ""
        val code3 = if (codes.size >= 3) codes[2] else ""
        val code4 = if (codes.size >= 4) codes[3] else ""

        mViewBinding.tvCode1.text = code1
        mViewBinding.tvCode2.text = code2
        mViewBinding.tvCode3.text = code3
        mViewBinding.tvCode4.text = code4

        // 更新下划线颜色（当前输入位置为深灰色，其他为浅灰色）
        updateUnderlineColors()

        // 触发输入监听
        dispatchResult()
    }

    /**
     * 更新下划线颜色
     * 当前输入位置显示为深灰色（#888888），其他位置显示为浅灰色（#CCCCCC）
     */
    private fun updateUnderlineColors() {
        val grayColor = Color.parseColor("#CCCCCC")
        val blackColor = Color.parseColor("#888888")

        // 初始状态：都为浅灰色
        mViewBinding.line1.setBackgroundColor(grayColor)
        mViewBinding.line2.setBackgroundColor(grayColor)
        mViewBinding.line3.setBackgroundColor(grayColor)
        mViewBinding.line4.setBackgroundColor(grayColor)

        // The highlighted underline marks the next slot to fill: size 0 highlights line1 and size
        // 2 highlights line3. Sizes 3 and 4 both highlight line4, since there is no fifth slot.
        if (codes.size == 0) {
            // 第1位输入
            mViewBinding.line1.setBackgroundColor(blackColor)
        }
        if (codes.size == 1) {
            // 第2位输入
            mViewBinding.line2.setBackgroundColor(blackColor)
        }
        if (codes.size == 2) {
            // 第3位输入
            mViewBinding.line3.setBackgroundColor(blackColor)
        }
        if (codes.size >= 3) {
            // 第4位输入
            mViewBinding.line4.setBackgroundColor(blackColor)
        }
    }

    /**
     * 分发输入结果
     * 根据验证码完整性触发相应回调
     */
    private fun dispatchResult() {
        // Without a listener nothing is reported, and changes made before setOnInputListener are
        // not replayed later.
        if (listener == null) return

        // Only exactly four entries count as complete. Every refresh below four reports incomplete
        // again, including after clear().
        if (codes.size == 4) {
            // 验证码已完整，触发完成回调
            listener?.onInputComplete(getPhoneCode())
        } else {
            // 验证码未完整，触发未完成回调
            listener?.onInputIncomplete()
        }
    }

    /**
     * 清空验证码
     */
    fun clear() {
        codes.clear()
        updateDigits()
        updateHint()
    }

    /**
     * 显示软键盘
     * 延迟200毫秒显示
     */
    fun showKeyboard() {
        if (inputMethodManager != null) {
            // The request is posted 200 ms later on the input field's queue. If the manager is
            // null, nothing is posted.
            mViewBinding.etInput.postDelayed(
                {
                    inputMethodManager?.showSoftInput(mViewBinding.etInput, 0)
                },
                200L
            )
        }
    }

    /**
     * 获取完整的验证码
     * 将4个数字拼接为字符串
     */
    private fun getPhoneCode(): String {
        // Joins the entries in insertion order, e.g. [1, 2, 3, 4] gives "1234".
        val code = StringBuilder()
        for (single in codes) {
            code.append(single)
        }
        return code.toString()
    }

    /**
     * 设置输入监听器
     */
    fun setOnInputListener(onInputListener: OnInputListener) {
        // Replaces any earlier listener. Only one listener is held at a time.
        this.listener = onInputListener
    }
}
