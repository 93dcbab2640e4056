/*
 * Shows a list of public classes, taken from the fragment arguments, in a top-anchored dialog with
 * a transparent window background. onViewCreated builds the RecyclerView and adapter and fills it
 * from the lazily read list. onStart then sizes the window from the adapter's item count. A click
 * either opens a detail page through ARouter or passes the bean to the callback set by
 * setOnItemSelected, and dismissal is forwarded to the second callback.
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
import com.alibaba.android.arouter.launcher.ARouter
import app.ids.StringResources
import com.zenvetia.appblogic.databinding.DialogCoursePackageSelectedBinding
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.learn.adapter.PublicClassDialogRvAdapter
import com.zenvetia.dailystudy.learn.entity.LearnPublicClassBean

class PublicClassSelectedDialog : DialogFragment() {

    companion object {
        fun newInstance(list: List<LearnPublicClassBean>?): PublicClassSelectedDialog {
            return PublicClassSelectedDialog().apply {
                arguments = Bundle().also {
                    val arrayList = if (list != null) ArrayList(list) else null
                    // Copies the list into an ArrayList because putParcelableArrayList needs that
                    // type; a null list is stored as null, which leaves classList null and the
                    // adapter without data.
                    it.putParcelableArrayList("bundleData", arrayList as ArrayList<out Parcelable>?)
                }
            }
        }
    }

    private lateinit var binding: DialogCoursePackageSelectedBinding

    /**
     * Read from the arguments only on first access and then cached.
     */
    private val classList by lazy {
        arguments?.getParcelableArrayList<LearnPublicClassBean>("bundleData")
    }

    private lateinit var classAdapter: PublicClassDialogRvAdapter

    /**
     * Callbacks live only in these fields, not in the arguments, so they must be set with
     * setOnItemSelected on the instance that is shown.
     */
    private var onItemSelected: ((LearnPublicClassBean?) -> Unit)? = null

    private var onDismiss: (() -> Unit)? = null

    fun setOnItemSelected(onSelect: ((LearnPublicClassBean?) -> Unit)?, onDismiss: (() -> Unit)? = null) {
        this.onItemSelected = onSelect
        this.onDismiss = onDismiss
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super runs first, so the fragment's own dismissal handling happens before the caller's
        // callback.
        super.onDismiss(dialog)
        this.onDismiss?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCoursePackageSelectedBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Uses classAdapter, which is created in onViewCreated; the fragment lifecycle runs that
     * before onStart.
     */
    override fun onStart() {
        super.onStart()

        val screenWidth = DisplayMetrics().also { activity?.windowManager?.defaultDisplay?.getMetrics(it) }
        // Estimates 100dp per row. For example, 3 rows give 300dp, which is within 385dp, so the
        // window wraps its content; 4 rows give 400dp, so the window height is fixed at 385dp
        // converted to pixels.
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



    private fun setupRecycler() {
        classAdapter = PublicClassDialogRvAdapter(requireContext())
        binding.packageRv.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.packageRv.adapter = classAdapter
        binding.tvTitle.text = getString(StringResources.public_text)
    }

    private fun setupAdapterData() {
        // With a null list no data is set, but the click listener below is still attached.
        classList?.run {
            classAdapter.setData(this)
            classAdapter.notifyDataSetChanged()
        }
        classAdapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Courses with status 0 open the course detail page; others are handed to the selection callback
                if (classList?.get(position)?.courseStatus == 0) {
                        val noticeableCourseClassId = classList?.get(position)?.courseId.toString()
                        val path = "/mall/PublicCourseDetailActivity"

                        // The route path and extras go to ARouter, and navigation uses the hosting
                        // activity as its context.
                        val postcard = ARouter.getInstance().build(path)
                                .withString("courseId", noticeableCourseClassId)
                                .withInt("courseType", 5)
                        postcard.navigation(activity)
                } else {
                    // A missing list or item gives a default-constructed bean rather than null,
                    // even though the callback type allows null.
                    onItemSelected?.invoke(classList?.get(position) ?: LearnPublicClassBean())
                }
            }
        })
    }
}
