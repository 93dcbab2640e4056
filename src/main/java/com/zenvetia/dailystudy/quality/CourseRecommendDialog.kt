/*
 * Shows recommended courses as a list inside a dialog whose content area has rounded corners.
 * newInstance puts the entities into the arguments bundle, and they are read lazily on first use.
 * Tapping a course's enter button routes by course type to one of two detail screens. The view
 * binding is valid only between onViewCreated and onDestroyView, and the stored dismiss callback
 * runs from onDismiss.
 */
package com.zenvetia.dailystudy.quality

import android.content.DialogInterface
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.LayoutIds
import app.ids.StyleIds
import com.zenvetia.appblogic.databinding.CourseRecommendDialogBinding
import com.zenvetia.calligraphy.utils.DensityUtils as DimensionUtils
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.quality.entity.CourseRecommendEntity
import router.ARouterHolder

class CourseRecommendDialog: DialogFragment(LayoutIds.course_recommend_dialog) {

    companion object Factory{
        /**
         * Parcels the list into the arguments under "bundleData" and stores the dismiss callback
         * in a field on the new instance.
         */
        fun newInstance(
            list: ArrayList<CourseRecommendEntity>,
            dismiss: (DialogFragment) -> Unit
        ): CourseRecommendDialog {
            val frag = CourseRecommendDialog()
            val bundle = Bundle().apply {
                putParcelableArrayList("bundleData", list)
            }
            frag.arguments = bundle
            frag.setDismissListener(dismiss)
            return frag
        }
    }

    /**
     * Held only in this field; nothing else here sets it.
     */
    private var dismissListener: ((DialogFragment) -> Unit)? = null

    /**
     * Read on first access; missing arguments or key give an empty list.
     */
    private val entities by lazy {
        arguments?.getParcelableArrayList<CourseRecommendEntity>("bundleData") ?: arrayListOf()
    }

    private var _binding: CourseRecommendDialogBinding? = null
    /**
     * Throws if touched outside the view lifecycle, when _binding is null.
     */
    private val binding get() = _binding!!

    fun setDismissListener(cb: (DialogFragment) -> Unit){
        dismissListener = cb
    }

    private fun setupViews(){
        // Clipping to a 10dp round-rect outline rounds the corners of the content area's children
        // too; a null view gives a zero-size outline.
        binding.contentLayout.clipToOutline = true
        binding.contentLayout.outlineProvider = object: ViewOutlineProvider(){
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(0, 0, view?.width ?: 0, view?.height ?: 0, DensityUtils.dpToPxFloat(requireContext(),10f))
            }
        }

        binding.courseList.layoutManager = LinearLayoutManager(requireContext())
        binding.courseList.adapter = CourseRecommendAdapter(entities){
            // Type "2" opens the public course detail screen with courseType passed as the integer
            // 2, while type "3" opens the new course detail screen with the type as a string. Any
            // other type does nothing.
            when(it.type){
                "2" -> {
                    ARouterHolder.getInstance().build("/mall/PublicCourseDetailActivity").withString("courseId", it.courseId)
                        .withInt("courseType", it.type!!.toInt()).navigation(context)
                }
                "3" -> {
                    ARouterHolder.getInstance().build("/mall/NewCourseDetailActivity").withString("courseId", it.courseId)
                        .withString("type", it.type).navigation(context)
                }
            }
        }
        binding.courseList.addItemDecoration(object: RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The last item gets a 15dp bottom gap and every other item gets 10dp; with three
                // entities, position 2 gets 15.
                outRect.bottom = (if (parent.getChildAdapterPosition(view) == entities.size - 1
                ) DimensionUtils.dpToPx(15)
                else DimensionUtils.dpToPx(10)).toInt()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it applies before the dialog is built.
        setStyle(STYLE_NORMAL, StyleIds.commonDialogTheme)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view already inflated from the layout passed to the DialogFragment
        // constructor, before setupViews uses it.
        _binding = CourseRecommendDialogBinding.bind(view)
        setupViews()
        binding.closeButton.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the binding does not outlive them.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling and passes this fragment to the stored callback,
        // if one is set.
        dismissListener?.invoke(this)
    }
}
