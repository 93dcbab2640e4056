/*
 * Shows a deposit-payment dialog for a course. The factory stores a PaymentEntity and a
 * CourseEntity in the arguments, and onCreateView reads them back. onViewCreated then logs an
 * impression, fills in the amount due and shows only the payment channels that the order lists and
 * the device supports. Tapping a channel icon changes payMethod, and updatePaymentMethods gives it
 * a default first. The pay button logs a click, builds a PayReqParam from payMethod and the order,
 * hands it to PayAvailabilityChecker and closes the dialog without waiting for the result.
 */
package com.zenvetia.bf.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.zenvetia.bf.databinding.BfDialogAdvancePaymentBinding
import com.zenvetia.bf.vm.BFVideoPayViewModel
import com.zenvetia.core.bean.PaymentEntity
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.pay.PayAvailabilityChecker
import com.zenvetia.core.utils.pay.PayCallbackBase
import com.zenvetia.core.utils.pay.PayReqParam
import res.R
import app.util.ActionStatistics
import app.util.ToastUtils
import app.util.isLiveCourse

class BFAdvancePaymentDialogFragment : DialogFragment() {

    /**
     * Both entities are filled from the arguments in onCreateView, so they are null before that
     * and whenever the matching argument is missing.
     */
    private var paymentEntity : PaymentEntity? = null
    private var courseEntity : CourseEntity? = null

    lateinit var mViewBinding: BfDialogAdvancePaymentBinding

    /**
     * Holds "FM_ALIPAY" or "FM_WEIXIN". If updatePaymentMethods finds neither channel usable it
     * stays null, and onPayClick then passes an empty string as the method.
     */
    private var payMethod: String? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access. Here it
     * only answers which channels may be offered.
     */
    val viewModel: BFVideoPayViewModel by lazy {
        ViewModelProvider(this).get(BFVideoPayViewModel::class.java)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogActivity)
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Arguments are parsed here, before onViewCreated and every click handler run, so those
        // later steps see the fields already set.
        arguments?.run {
            paymentEntity = getParcelable("paymentEntity")
            courseEntity = getParcelable("courseEntity")
        }
        mViewBinding = BfDialogAdvancePaymentBinding.inflate(LayoutInflater.from(context), container, false)
        return mViewBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The window attributes are changed in onStart because the dialog window exists by then.
        // The transparent background leaves the drawing to the layout, and the width is fixed at
        // 255 dp converted to pixels while the height follows the content.
        val window = dialog?.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window?.attributes
        params?.width = DensityUtils.dipToPx(activity, 255f)
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (courseEntity?.isLiveCourse() == true){
            // Each tracking call sends classId and videoId as extras under a page tag chosen by
            // isLiveCourse.
            ActionStatistics.recordWithExtras("deposit_popup_show", "public_recordpage", "classid", courseEntity?.classId, "videoid", courseEntity?.videoId.toString())
        } else {
            ActionStatistics.recordWithExtras("deposit_popup_show", "public_livepage", "classid", courseEntity?.classId, "videoid", courseEntity?.videoId.toString())
        }


        // Must run before any tap so that payMethod already holds a default channel if the user
        // presses pay without choosing one.
        updatePaymentMethods()
        // The pending amount is inserted into the localized template as its format argument.
        mViewBinding.paymentTipText.text = resources.getString(R.string.live_advance_payment, paymentEntity?.waitPaidAmount.toString())

        mViewBinding.closeButton.setOnClickListener {
            this.onCloseClick(it)
        }
        mViewBinding.payButton.setOnClickListener {
            this.onPayClick(it)
        }
        mViewBinding.weixinSelectIcon.setOnClickListener {
            this.onWeixinClick(it)
        }
        mViewBinding.alipaySelectIcon.setOnClickListener {
            this.onAlipayClick(it)
        }
    }

    private fun onCloseClick(v: View) {
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state,
        // where plain dismiss would throw.
        dismissAllowingStateLoss()

        if (courseEntity?.isLiveCourse() == true){
            ActionStatistics.recordWithExtras("deposit_popup_close", "public_recordpage", "classid", courseEntity?.classId, "videoid", courseEntity?.videoId.toString())
        } else {
            ActionStatistics.recordWithExtras("deposit_popup_close", "public_livepage", "classid", courseEntity?.classId, "videoid", courseEntity?.videoId.toString())
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPayClick(v: View) {
        if (courseEntity?.isLiveCourse() == true){
            // Both branches send the same three extras and differ only in the page tag.
            // LinkedHashMap keeps the extras in insertion order.
            val extras = LinkedHashMap<String, String?>().apply {
                put("classid", courseEntity?.classId.toString())
                put("videoid", courseEntity?.videoId.toString())
                put("depositid", paymentEntity?.orderNumber)
            }
            ActionStatistics.recordParams("click_pay_deposit", "public_recordpage", extras)
        } else {
            val extras = LinkedHashMap<String, String?>().apply {
                put("classid", courseEntity?.classId.toString())
                put("videoid", courseEntity?.videoId.toString())
                put("depositid", paymentEntity?.orderNumber)
            }
            ActionStatistics.recordParams("click_pay_deposit", "public_livepage", extras)
        }


        // The request carries the selected channel, the order number (empty if there is none) and
        // the pending amount as text.
        PayReqParam.create(activity, payMethod ?: "").apply {
            orderNumber = paymentEntity?.orderNumber ?: ""
            payAmountInput = paymentEntity?.waitPaidAmount.toString()
        }.let { payReq ->
            PayAvailabilityChecker().pay(requireActivity(), payReq, object : PayCallbackBase() {
                override fun onResult(result: String?) {
                    if (!TextUtils.isEmpty(result)) {
                        ToastUtils.showText(activity, result)
                    }
                }

                override fun onCancel() {

                }

            })
            // Closes as soon as the request has been handed over, not once a result arrives.
            dismissAllowingStateLoss()
        }
    }

    private fun onWeixinClick(v: View) {
        // Only changes payMethod and swaps the two check icons. A channel that was not offered
        // already has its icon hidden by updatePaymentMethods.
        payMethod = "FM_WEIXIN"
        mViewBinding.weixinSelectIcon.setImageResource(R.drawable.icon_payment_selected)
        mViewBinding.alipaySelectIcon.setImageResource(R.drawable.icon_payment_unselected)
    }

    private fun onAlipayClick(v: View) {
        payMethod = "FM_ALIPAY"
        mViewBinding.alipaySelectIcon.setImageResource(R.drawable.icon_payment_selected)
        mViewBinding.weixinSelectIcon.setImageResource(R.drawable.icon_payment_unselected)
    }

    /**
     * Shows a channel only when the order's payBankList contains its key and the device supports
     * it. Alipay is checked first and WeChat second, so when both are available WeChat ends up
     * selected and Alipay's check icon is reset to unselected. When only one is available, that
     * one is selected. When neither is available, payMethod keeps its previous value.
     */
    fun updatePaymentMethods() {
        if (viewModel.containsPayMethod(paymentEntity?.payBankList, "FM_ALIPAY")
            && viewModel.isPaySupported(requireContext(), "FM_ALIPAY")){
            mViewBinding.alipayIcon.visibility = View.VISIBLE
            mViewBinding.alipayLabel.visibility = View.VISIBLE
            mViewBinding.alipaySelectIcon.visibility = View.VISIBLE
            mViewBinding.alipaySelectIcon.setImageResource(R.drawable.icon_payment_selected)
            payMethod = "FM_ALIPAY"
        } else {
            mViewBinding.alipayIcon.visibility = View.GONE
            mViewBinding.alipayLabel.visibility = View.GONE
            mViewBinding.alipaySelectIcon.visibility = View.GONE
        }

        if (viewModel.containsPayMethod(paymentEntity?.payBankList, "FM_WEIXIN")
            && viewModel.isPaySupported(requireContext(), "FM_WEIXIN")){
            mViewBinding.weixinIcon.visibility = View.VISIBLE
            mViewBinding.weixinLabel.visibility = View.VISIBLE
            mViewBinding.weixinSelectIcon.visibility = View.VISIBLE
            mViewBinding.weixinSelectIcon.setImageResource(R.drawable.icon_payment_selected)
            mViewBinding.alipaySelectIcon.setImageResource(R.drawable.icon_payment_unselected)
            payMethod = "FM_WEIXIN"
        } else {
            mViewBinding.weixinIcon.visibility = View.GONE
            mViewBinding.weixinLabel.visibility = View.GONE
            mViewBinding.weixinSelectIcon.visibility = View.GONE
        }
    }

    /**
     * Sends the data through arguments, so a fragment recreated by the system gets the same
     * entities back in onCreateView.
     */
    companion object PaymentDialogFactory {

        /**
         * 创建支付弹窗
         */
        fun create(paymentEntity: PaymentEntity, entity: CourseEntity?): DialogFragment {
            return BFAdvancePaymentDialogFragment().apply {
                Bundle().apply {
                    putParcelable("courseEntity", entity)
                    putParcelable("paymentEntity", paymentEntity)
                }.let { arguments = it }
            }
        }
    }
}
