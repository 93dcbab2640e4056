/*
 * Shows a dialog for an unpaid order, presenting either a product or a deposit parcel read lazily
 * from the arguments. onCreateView adjusts the dialog window and inflates the binding, and
 * onViewCreated logs the show event, wires the buttons and fills the product row. The buttons
 * never dismiss the dialog themselves. They only invoke the callbacks a caller registers through
 * setCallbacks, and the pay button also logs a click. The statistics code casts context to
 * BFFreeCourseVideoActivity, so the dialog has to be hosted there.
 */
package com.zenvetia.bf.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.util.StatisticsHelper
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.bf.databinding.BfKeepUserDialogBinding
import com.zenvetia.bf.entity.BFUnpayDepositBean
import com.zenvetia.bf.entity.BFUnpayProductBean

class BFKeepUserDialogFragment : DialogFragment() {
    /**
     * Reads the parcel on first access, not at construction. It is null when the arguments or the
     * key are missing.
     */
    private val productBeanLazy = lazy {
        arguments?.getParcelable<BFUnpayProductBean>("bundleData")
    }
    private val depositBeanLazy = lazy {
        arguments?.getParcelable<BFUnpayDepositBean>("bundleDataExt")
    }
    private val productBean get() = productBeanLazy.value
    private val depositBean get() = depositBeanLazy.value

    lateinit var mViewBinding: BfKeepUserDialogBinding
    private var payCallback: (() -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The dialog already exists when onCreateView runs, so the window can be changed here.
        // Outside taps no longer cancel it, but back press still can.
        setupDialogWindow()
        mViewBinding = BfKeepUserDialogBinding.inflate(
            LayoutInflater.from(activity),
            container,
            false
        )

        return mViewBinding.root
    }

    /**
     * A null callback makes its button do nothing. Callbacks live only in these fields, not in the
     * arguments.
     */
    fun setCallbacks(payCallback: (() -> Unit)?, cancelCallback: (() -> Unit)?) {
        this.payCallback = payCallback
        this.cancelCallback = cancelCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupDialogWindow() {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun setupViews() {
        // Joins five fields with commas, and nulls print as "null", giving for example
        // "101,202,null,7,null". The context cast throws if the host is another activity.
        StatisticsHelper.recordActions(
            "arrearage_restrain_popup_show", "arrearage_restrain_page", arrayOf("${(context as BFFreeCourseVideoActivity).courseEntity.classId},${(context as BFFreeCourseVideoActivity).courseEntity.videoId},${productBean?.itemNo},${depositBean?.depositId},${productBean?.orderNo}")
        )
        mViewBinding.btnCancel.setOnClickListener {
            cancelCallback?.invoke()
        }
        mViewBinding.btnPay.setOnClickListener {
            payCallback?.invoke()
            // Recorded after the pay callback has run.
            StatisticsHelper.recordActions(
                "click_arrearage_restrain_popup_pay", "arrearage_restrain_page", arrayOf("${(context as BFFreeCourseVideoActivity).courseEntity.classId},${(context as BFFreeCourseVideoActivity).courseEntity.videoId},${productBean?.itemNo},${depositBean?.depositId},${productBean?.orderNo}")
            )
        }
        // The product takes precedence. When both parcels are null, the else branch shows a fixed
        // title and passes a null picture.
        if (productBean != null) {
            mViewBinding.tvProductName.text = productBean?.itemName
            mViewBinding.ivProductPic.setImageURI(productBean?.itemPic)
            mViewBinding.ivProductPic.visibility = View.VISIBLE
        } else {
            mViewBinding.tvProductName.text = "预付定金抢占名额"
            mViewBinding.ivProductPic.visibility = View.VISIBLE
            StringBuilder().append("url: ").append(depositBean?.itemPic)
            mViewBinding.ivProductPic.setImageURI(depositBean?.itemPic)
        }
    }
}
