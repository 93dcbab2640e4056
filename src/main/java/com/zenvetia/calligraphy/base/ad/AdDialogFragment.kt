/*
 * Shows one advertisement as a dismissable image dialog and, when the image is tapped, passes the
 * ad to AdvertiseViewModel.handleAdClick along with three lambdas: open the ad's H5 link, show the
 * add-teacher dialog, or open an in-app page named by pagePath. The ad travels in the fragment
 * arguments under "bundleData" and is read lazily. The dismiss callback is held only in a field,
 * not in the arguments. Every dismissal goes through onDismiss, which runs the callback unless the
 * field was cleared first, and each click lambda records the same statistics event with the ad id.
 */
package com.zenvetia.calligraphy.base.ad

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseAddTeacherWXDialog
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseDataObject
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseViewModel
import com.zenvetia.calligraphy.ui.bbs.advertise.SignExperienceCourseDataObject
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingMainActivity
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.R
import com.zenvetia.module.bbs.databinding.HomeAdDialogBinding
import home.HomeTab
import web.launcher.ZenvetiaWebLauncher as WebLauncher

class AdDialogFragment : DialogFragment() {

  companion object {
    /**
     * Puts the ad in the arguments under "bundleData" and sets the dismiss callback directly on
     * the new instance.
     */
    fun newInstance(adItem: AdvertiseDataObject, dismiss: (DialogFragment) -> Unit): DialogFragment {
      val fragment = AdDialogFragment()
      val arguments = Bundle()
      arguments.putParcelable("bundleData", adItem)
      fragment.arguments = arguments
      fragment.setDismissCallback(dismiss)
      return fragment
    }
  }

  private val viewModel: AdvertiseViewModel = AdvertiseViewModel.getOrCreate()

  /**
   * Reads the arguments on first access rather than at construction. It yields null when the
   * arguments or the key are absent, and then the image gets no picture and clicks do nothing.
   */
  private val adDataLazy: Lazy<AdvertiseDataObject?> = lazy {
    arguments?.getParcelable("bundleData")
  }

  private val adData: AdvertiseDataObject? by adDataLazy

  private var dismissCallback: ((DialogFragment) -> Unit)? = null
  fun setDismissCallback(cb: (DialogFragment) -> Unit) {
    this.dismissCallback = cb
  }

  private lateinit var binding: HomeAdDialogBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.BBSDialogActivity)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // An outside tap dismisses the dialog, so it also reaches onDismiss and fires the callback.
    dialog.setCanceledOnTouchOutside(true)
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = HomeAdDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Runs for every dismissal path: the close button, an outside tap, or any of the click
    // lambdas. The callback is skipped only when the teacher-dialog lambda has cleared it.
    dismissCallback?.invoke(this@AdDialogFragment)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindViews()
  }

  private fun bindViews() {
    binding.adImage.setImageURI(adData?.positionPic)
    binding.adImage.setOnClickListener(::onImageClick)
    binding.closeButton.setOnClickListener(::onCloseClick)
  }

  private fun onImageClick(v: View) {
    adData?.let { ad ->
      viewModel.handleAdClick(ad, {
        // Dismisses before opening the web page. Allowing state loss keeps the dismissal from
        // failing if state has already been saved.
        dismissAllowingStateLoss()
        WebLauncher()
          .withUrl(ad.h5Url ?: "")
          .navigate()
        // The id comes from the ad the view model passes back to this lambda, turned into a string
        // for the event.
        StatisticsHelper.trackEvent("click_post_detail_page_adv_banner", "post_detail_page", it.id.toString())
      }, { adItem: AdvertiseDataObject, signExperienceCourseDataObject: SignExperienceCourseDataObject ->
        val callback = dismissCallback
        // Clearing the field before dismissing stops onDismiss from firing the callback now. The
        // saved copy runs instead when the teacher dialog closes, so the owner hears once, after
        // both dialogs are gone.
        dismissCallback = null
        dismissAllowingStateLoss()
        // Uses the activity's fragment manager, not this fragment's own, since this dialog is
        // being dismissed.
        AdvertiseAddTeacherWXDialog.show(requireActivity().supportFragmentManager, signExperienceCourseDataObject) {
          callback?.invoke(this@AdDialogFragment)
        }
        StatisticsHelper.trackEvent("click_post_detail_page_adv_banner", "post_detail_page", adItem.id.toString())
      }, {
        dismissAllowingStateLoss()
        // requireContext throws if the fragment is no longer attached.
        val context = requireContext()
        // Open the in-app page named by the ad's pagePath
        when (ad.pagePath) {
          "memberPage" -> {
            // Both a null pageParam and a missing key give a skuId of 0.
            val skuId = ad.pageParam?.optInt("skuId") ?: 0
            ARouter.getInstance().build("/app/BuyVipActivity").withInt("bundleData", skuId).navigation(context)
          }
          "bfCourseDetail" -> {
            val courseId = ad.pageParam?.optString("courseId") ?: ""
            val type = ad.pageParam?.optString("type") ?: ""
            // A type of "2" becomes 2, while an empty or non-numeric type becomes 0.
            ARouter.getInstance().build("/mall/PublicCourseDetailActivity").withString("courseId", courseId)
              .withInt("courseType", type.toIntOrNull() ?: 0).navigation(context)
          }
          "creditPage" -> {
            ARouter.getInstance().build("/integral/home").navigation(context)
          }
          "appreciationOfFamousPaintings" -> context.startActivity(NewPaintingMainActivity.newIntent(context))
          "experiencePageOfStudy" -> {
            val skuId = ad.pageParam?.optInt("skuId") ?: 0
            // Selects the learn tab by HomeTab ordinal, so this relies on the order of the HomeTab
            // entries.
            ARouter.getInstance().build("/app/HomeActivity").withBoolean("isSwitchTab", true)
              .withInt("targetIndex", HomeTab.LEARN.ordinal).withInt("learnType", 1)
              .withInt("skuId", skuId).navigation(context)
          }
          "actualProductDetail" -> {
            val productSpuId = ad.pageParam?.optInt("productSpuId") ?: 0
            ARouter.getInstance().build("/mall/MallProductDetailActivity").withInt("bundleDataExt", productSpuId)
              .navigation(context)
          }
          "bigCourseDetail" -> {
            val courseId = ad.pageParam?.optString("courseId") ?: ""
            val type = ad.pageParam?.optString("type") ?: ""
            ARouter.getInstance().build("/mall/NewCourseDetailActivity").withString("courseId", courseId)
              .withString("type", type).navigation(context)
          }
          "postDetail" -> {
            val productionId = ad.pageParam?.optInt("productionId") ?: 0
            context.startActivity(PostDetailActivity.newIntent(context, productionId))
          }
          "indexOfMall" -> {
            ARouter.getInstance().build("/app/HomeActivity").withBoolean("isSwitchTab", true)
              .withInt("targetIndex", HomeTab.MALL.ordinal).navigation(context)
          }
          "psychologyStartEvaluationIndex" -> {
            val skuId = ad.pageParam?.optInt("skuId") ?: 0
            ARouter.getInstance().build("/home/MindEvaluationListActivity").withInt("skuId", skuId)
              .withInt("questionType", 1).navigation(context)
          }
          "psychologyHealthyIndex" -> {
            val skuId = ad.pageParam?.optInt("skuId") ?: 0
            ARouter.getInstance().build("/home/HealthEvaluationListActivity").withInt("skuId", skuId)
              .withInt("questionType", 2).navigation(context)
          }
        }
        // An unknown pagePath opens nothing, but the dialog is still dismissed and the event still
        // tracked.
        StatisticsHelper.trackEvent("click_post_detail_page_adv_banner", "post_detail_page", it.id.toString())
      })
    }
  }

  private fun onCloseClick(v: View) {
    // A plain close whose callback is delivered through onDismiss.
    dismissAllowingStateLoss()
  }
}
