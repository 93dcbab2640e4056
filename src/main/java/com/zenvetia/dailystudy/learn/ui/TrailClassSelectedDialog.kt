/*
 * Shows a list of trial classes in a top-anchored dialog with a transparent window background and
 * marks a selected class that is passed in separately. Both the list and the selected class come
 * from the fragment arguments and are read lazily. onViewCreated builds the adapter, and onStart
 * sizes the window from the adapter's row count. A click hands the tapped bean to the callback
 * from setOnItemSelected, and dismissal is forwarded to the optional second callback.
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
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ids.StringResources
import com.zenvetia.appblogic.databinding.DialogCoursePackageSelectedBinding
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.learn.adapter.TrailClassDialogRvAdapter
import com.zenvetia.dailystudy.learn.entity.LearnTrailClassBean

class TrailClassSelectedDialog : DialogFragment() {

    companion object {
        fun newInstance(list: List<LearnTrailClassBean>?, selectedClass: LearnTrailClassBean?): TrailClassSelectedDialog {
            return TrailClassSelectedDialog().apply {
                arguments = Bundle().also {
                    val arrayList = if (list != null) ArrayList(list) else null
                    // Copies into an ArrayList for putParcelableArrayList; a null list is stored
                    // as null, so classList later reads back null.
                    it.putParcelableArrayList("bundleData", arrayList as ArrayList<out Parcelable>?)
                    // Stored under its own key and may be null; it is read back into selectedClass
                    // for the adapter.
                    it.putParcelable("bundleDataExt", selectedClass)
                }
            }
        }
    }

    private val classList by lazy { arguments?.getParcelableArrayList<LearnTrailClassBean>("bundleData") }

    /**
     * Cached on first access, which happens when setupRecycler passes it to the adapter
     * constructor.
     */
    private val selectedClass by lazy { arguments?.getParcelable<LearnTrailClassBean>("bundleDataExt") }

    private lateinit var binding: DialogCoursePackageSelectedBinding

    private lateinit var classAdapter: TrailClassDialogRvAdapter

    /**
     * The callback takes a non-null bean, so the click handler always supplies one.
     */
    private var onItemSelected: ((LearnTrailClassBean) -> Unit)? = null

    private var onDismiss: (() -> Unit)? = null

    fun setOnItemSelected(onSelect: ((LearnTrailClassBean) -> Unit)?, onDismiss: (() -> Unit)? = null) {
        this.onItemSelected = onSelect
        this.onDismiss = onDismiss
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.onDismiss?.invoke()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCoursePackageSelectedBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Depends on classAdapter from onViewCreated, which runs before onStart.
     */
    override fun onStart() {
        super.onStart()

        val screenWidth = DisplayMetrics().also { activity?.windowManager?.defaultDisplay?.getMetrics(it) }
        // Allows 100dp per row and caps at 385dp. For example, 3 rows give 300dp and the window
        // wraps its content; 5 rows give 500dp and the height is fixed at 385dp in pixels.
        val dialodHeight = classAdapter.itemCount * DensityUtils.dpToPx(requireContext(), 100f)
        val dialodMaxHeight = DensityUtils.dpToPx(requireContext(), 385f)

        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                if (dialodHeight <= dialodMaxHeight) ViewGroup.LayoutParams.WRAP_CONTENT else dialodMaxHeight)
        dialog?.window?.setGravity(Gravity.TOP)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
        setupAdapterData()
        dialog?.setCanceledOnTouchOutside(true)


    }

    private fun setupAdapterData() {
        // With a null list no data is set, and the click listener is attached anyway.
        classList?.run {
            classAdapter.setData(this)
            classAdapter.notifyDataSetChanged()
        }
        classAdapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // If the list or item is missing, a default-constructed bean is passed in place of
                // null.
                onItemSelected?.invoke(classList?.get(position) ?: LearnTrailClassBean())
            }
        })
    }

    private fun setupRecycler() {
        // The adapter receives selectedClass at construction, before any list data is set.
        classAdapter = TrailClassDialogRvAdapter(requireContext(), selectedClass)
        binding.packageRv.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        binding.packageRv.adapter = classAdapter

        binding.tvTitle.text = getString(StringResources.trail_text)
    }

}
