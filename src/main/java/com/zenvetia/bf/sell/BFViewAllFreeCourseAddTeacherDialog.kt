/*
 * Same dialog as BFVideoAddTeacherDialog with a different WeChat icon, swapped in and sized to 161
 * by 145 dp after the base text update.
 */
package com.zenvetia.bf.sell

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.zenvetia.core.utils.DensityUtils
import app.ids.DrawableRes

class BFViewAllFreeCourseAddTeacherDialog : BFVideoAddTeacherDialog() {
    override fun updateWechatText() {
        // super runs first so the host activity and the ID text are set as in the base dialog.
        super.updateWechatText()
        binding.ivWxIcon.setImageResource(DrawableRes.bf_view_all_free_teacher_add_teacher_wx_icon)
        val layoutParams = binding.ivWxIcon.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = DensityUtils.dipToPx(getActivity(), 161f)
        layoutParams.height = DensityUtils.dipToPx(getActivity(), 145f)
    }

    companion object {
        fun newInstance(teacherWechat: String): BFViewAllFreeCourseAddTeacherDialog {
            val dialog = BFViewAllFreeCourseAddTeacherDialog()
            // Uses the base class's "teacherWechat" key, which its onCreateView reads.
            dialog.arguments = bundleOf("teacherWechat" to teacherWechat)
            return dialog
        }
    }
}
