/*
 * Shows a dialog offering a gift course for a SKU. Callers use the companion show(), which builds
 * a ViewModel, observes its LiveData under the given lifecycle owner and starts the load. If the
 * result is a PaintingGiftCourseDataObject, the dialog opens with the course and title in its
 * arguments. If the result is 0, the listener is called and the title is shown as a toast instead.
 * Once created, the dialog reads both values back from its arguments, binds them, loads the cover
 * with Glide and reports dismissal through OnDismissListener.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.base.AppContextHolder
import com.zenvetia.calligraphy.base.ServiceLocator
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.module.bbs.databinding.DialogPaintingGiftCourseBinding
import router.ARouterHolder
import app.ids.StyleIds as AppStyles

class PaintingGiftCourseDialog : DialogFragment() {

  /**
   * This fires both when the dialog closes and when no course could be shown, so callers get a
   * single signal for either outcome.
   */
  interface OnDismissListener {
    fun onDismiss()
  }

  companion object {

    private fun onDataChanged(
      fragmentManager: FragmentManager,
      title: String,
      pageId: String,
      actionId: String,
      listener: OnDismissListener?,
      data: Any?
    ) {
      // Only a course object or the integer 0 triggers anything; any other value, including null,
      // is ignored.
      if (data is PaintingGiftCourseDataObject) {
        showDialog(fragmentManager, title, data, pageId, actionId, listener)
      } else if (data == 0) {
        listener?.onDismiss()
        ToastUtils.showToast(AppContextHolder.instance().getContext(), title)
      }
    }

    private fun showDialog(
      fragmentManager: FragmentManager,
      title: String,
      giftCourse: PaintingGiftCourseDataObject,
      pageId: String,
      actionId: String,
      listener: OnDismissListener?
    ) {
      val dialog = PaintingGiftCourseDialog()
      val args = Bundle()
      // These argument keys are read back in onViewCreated, so the two places must change
      // together.
      args.putParcelable("bundleDataExt", giftCourse)
      args.putString("bundleDataExt1", title)
      dialog.arguments = args
      // The listener is kept in an instance field, not in the arguments bundle.
      dialog.setListener(listener)
      dialog.show(fragmentManager, "PaintingGiftCourseDialog")
      // The click is tracked after show is requested, with the course id as a string; a null id is
      // sent as "null".
      StatisticsHelper.trackClick(actionId, pageId, giftCourse.id.toString())
    }

    fun show(
      manager: FragmentManager,
      lifecycleOwner: LifecycleOwner,
      title: String,
      yoldSkuId: Int,
      pageKey: String,
      actionKey: String,
      listener: OnDismissListener?
    ) {
      // The ViewModel is constructed directly rather than through a provider, so every call gets
      // its own instance and its own LiveData observer.
      val viewModel = PaintingGiftCourseViewModel(ServiceLocator.bbsRepository)
      viewModel.giftCourseLiveData.observe(lifecycleOwner) {
        onDataChanged(manager, title, pageKey, actionKey, listener, it)
      }
      viewModel.loadGiftCourse(yoldSkuId)
    }
  }

  private var listener: PaintingGiftCourseDialog.OnDismissListener? = null
  private lateinit var giftCourse: PaintingGiftCourseDataObject
  private lateinit var binding: DialogPaintingGiftCourseBinding

  fun setListener(listener: PaintingGiftCourseDialog.OnDismissListener?) {
    this.listener = listener
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style must be set here, before the dialog window is created, for the theme to apply.
    setStyle(STYLE_NORMAL, AppStyles.PaintingGiftCourseDialogStyle)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DialogPaintingGiftCourseBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * The window exists only by onStart. Its attributes are set to full width, content height and
   * vertical centering.
   */
  override fun onStart() {
    super.onStart()
    val window = dialog?.window
    val windowParams = window?.attributes
    windowParams?.width = WindowManager.LayoutParams.MATCH_PARENT
    windowParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
    windowParams?.gravity = Gravity.CENTER_VERTICAL
    window?.attributes = windowParams
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The !! throws if the course is missing, so the dialog must be opened through showDialog,
    // which puts it in the arguments.
    giftCourse = arguments?.getParcelable("bundleDataExt")!!
    setupListeners()
    binding.titleText.text = arguments?.getString("bundleDataExt1")
    binding.giftCourse = giftCourse
    // The corner radius is 4 multiplied by DisplayUtils.dpUnitValue and truncated; for example, a
    // value of 2.75 gives 11 pixels.
    Glide.with(binding.coverImage)
        .load(giftCourse.coverPic)
        .transform(
            CenterCrop(),
            RoundedCorners((DisplayUtils.dpUnitValue * 4).toInt())
        )
        .into(binding.coverImage)
  }

  private fun setupListeners() {
    binding.cancelButton.setOnClickListener { v -> onCancelClick(v) }
    binding.detailButton.setOnClickListener { v -> onDetailClick(v) }
  }

  /**
   * Every dismissal path ends here, whether from the cancel button, back press or outside touch,
   * so the listener hears about each one.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    onDismissed(dialog)
  }

  private fun onCancelClick(v: View?) {
    // Dismissing with state loss allowed avoids an exception if the host state has already been
    // saved.
    dismissAllowingStateLoss()
  }

  /**
   * This opens the course detail route with courseType 2 and leaves the dialog open.
   */
  private fun onDetailClick(v: View?) {
    ARouterHolder.getRouter()
        .build("/mall/PublicCourseDetailActivity")
        .withString("courseId", giftCourse.id.toString())
        .withInt("courseType", 2)
        .navigation(context)
  }

  private fun onDismissed(di: DialogInterface) {
    listener?.onDismiss()
  }
}
