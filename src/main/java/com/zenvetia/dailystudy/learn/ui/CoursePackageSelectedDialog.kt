/*
 * Shows a top-anchored dialog listing ValidOrderEntity packages and reports either the tapped
 * package or a cancel through callbacks. newInstance packs the list under "bundleData" and the
 * selected entity under "bundleDataExt"; the lazy entity and setupAdapterData read them back. The
 * adapter is built in onViewCreated and is then used in onStart to size the window, so that order
 * must hold. The callbacks live only in fields, not in the arguments, so setCallbacks must be
 * called on each instance that is shown.
 */
package com.zenvetia.dailystudy.learn.ui

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.appblogic.databinding.DialogCoursePackageSelectedBinding
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.learn.adapter.CoursePackageDialogRvAdapter
import com.zenvetia.dailystudy.learn.entity.ValidOrderEntity

class CoursePackageSelectedDialog : DialogFragment() {

    private lateinit var binding: DialogCoursePackageSelectedBinding
    private lateinit var packageAdapter: CoursePackageDialogRvAdapter

    private val entity: ValidOrderEntity? by lazy {
        arguments?.getParcelable("bundleDataExt")
    }

    private var packageData: ArrayList<ValidOrderEntity>? = null

    private var itemCallback: ((ValidOrderEntity) -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    companion object {
        fun newInstance(list: List<ValidOrderEntity>?, entity: ValidOrderEntity?): CoursePackageSelectedDialog {
            val dialog = CoursePackageSelectedDialog()
            val args = Bundle()
            // A null list stores null, so the dialog then shows no rows. The cast compiles because
            // ValidOrderEntity is Parcelable.
            args.putParcelableArrayList("bundleData", list?.toMutableList() as ArrayList<out Parcelable>?)
            args.putParcelable("bundleDataExt", entity)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Passing null for itemCallback makes taps do nothing; cancelCallback defaults to null.
     */
    fun setCallbacks(
        itemCallback: ((ValidOrderEntity) -> Unit)?,
        cancelCallback: (() -> Unit)? = null
    ) {
        this.itemCallback = itemCallback
        this.cancelCallback = cancelCallback
    }

    /**
     * Runs on back press or an outside touch, since onViewCreated enables outside-touch cancel; it
     * does not run on a programmatic dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelCallback?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCoursePackageSelectedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Lists taller than 385dp are capped; shorter ones wrap their content
        val height = packageAdapter.itemCount * DensityUtils.dpToPx(requireContext(), 100f)
        val maxHeight = DensityUtils.dpToPx(requireContext(), 385f)
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            if (height > maxHeight) maxHeight else WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setGravity(Gravity.TOP)
        // The transparent window background lets the layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupAdapterData()
        dialog?.setCanceledOnTouchOutside(true)
    }

    private fun setupRecyclerView() {
        packageAdapter = CoursePackageDialogRvAdapter(requireContext(), entity)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.packageRv.layoutManager = linearLayoutManager
        binding.packageRv.adapter = packageAdapter
        binding.tvTitle.text = getString(com.zenvetia.core.R.string.formal_txt)
    }

    private fun setupAdapterData() {
        // The list is kept in packageData so click positions can index the same list the adapter
        // displays.
        packageData = arguments?.getParcelableArrayList("bundleData")
        packageData?.let { packageAdapter.setData(it) }
        packageAdapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // When packageData is null, the callback receives an empty ValidOrderEntity
                // instead of being skipped.
                itemCallback?.invoke(packageData?.get(position) ?: ValidOrderEntity())
            }
        })
    }
}
