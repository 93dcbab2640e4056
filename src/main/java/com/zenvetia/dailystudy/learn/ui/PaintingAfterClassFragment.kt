/*
 * Shows a horizontal row of banners from MakePicMainViewModel and offers three ways to submit an
 * image: the album button, the camera button and tapping a banner; a fourth button opens
 * StudentPaintingListActivity. onViewCreated wires the list and buttons, then asks the view model
 * for banners, whose LiveData feeds the adapter. The album, camera and banner paths first run the
 * same login gate, then open EasyPhotos and pass the chosen image URI to ImageCropActivity;
 * banners also pass their frameId and sceneId. Album, camera and banner clicks are reported
 * through StatisticsHelper, with the constructor's pageId as extra data.
 */
package com.zenvetia.dailystudy.learn.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.zenvetia.appblogic.databinding.FragmentPaintingAfterClassBinding
import com.zenvetia.appblogic.databinding.HolderPaintinngAfterClassBannerBinding
import com.zenvetia.calligraphy.base.AlbumImageEngine
import app.util.MessageDialog
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.makepic.MakePicMainBannerDataObject
import com.zenvetia.calligraphy.ui.bbs.makepic.MakePicMainViewModel
import com.zenvetia.calligraphy.ui.bbs.painting.StudentPaintingListActivity
import com.zenvetia.calligraphy.ui.bbs.painting.frame.ImageCropActivity
import com.zenvetia.calligraphy.utils.ImageUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import app.ids.StringResources
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.EasyPhotos
import router.ARouterHolder
import app.storage.AppCache
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

// 作品上传组件

class PaintingAfterClassFragment constructor(val pageId: Int) : Fragment() {

    /**
     * Set in onCreateView; since it is lateinit, reading it earlier throws, so every view access
     * below assumes onCreateView has run.
     */
    lateinit var mViewBinding: FragmentPaintingAfterClassBinding
    /**
     * Scoped to this fragment and built by the factory from createViewModelFactory; it is created
     * on first access, which is the bannerList read in setupViews.
     */
    private val viewModel: MakePicMainViewModel by viewModels(factoryProducer = {
        createViewModelFactory()
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a field so the click handlers and the list setup can reach the
        // views after this returns.
        mViewBinding = FragmentPaintingAfterClassBinding.inflateWithParent(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before the request is made, so a result that arrives later
        // still reaches the adapter; LiveData also redelivers its latest value to a new observer,
        // for example after the view is recreated.
        setupViews()
        viewModel.requestBannerList()
    }

    private fun setupViews() {
        // A horizontal layout turns the banners into a single side-scrolling row.
        mViewBinding.frameRv.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        val adapter = BannerAdapter()
        mViewBinding.frameRv.adapter = adapter
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed even if the
        // fragment itself lives on.
        viewModel.bannerList.observe(viewLifecycleOwner) {
            updateBannerList(adapter, it)
        }

        mViewBinding.buttonAlbum.setOnClickListener {
            onSubmitAlbumClick(it)
        }
        mViewBinding.buttonCamera.setOnClickListener {
            onSubmitCameraClick(it)
        }
        mViewBinding.buttonMateWorks.setOnClickListener {
            onOpenListClick(it)
        }
    }

    private fun updateBannerList(
        adapter: BannerAdapter,
        list: List<MakePicMainBannerDataObject>?
    ) {
        // Null and empty lists are both ignored, so an empty response keeps the banners already
        // shown instead of clearing them; a list of 3 replaces the data, while null or an empty
        // list does nothing.
        if (list?.isEmpty() == false) {
            adapter.setBanners(list)
        }
    }

    private fun onSubmitAlbumClick(it: View) {
        StatisticsHelper.report(
            "click_submit_homeword_album",
            "after_class_summary_page",
            pageId.toString()
        )
        // The report above runs before this check, so the click is counted even when the user is
        // not logged in.
        if (!AppCache.loginStatus.get()) {
            val context = requireContext()
            // The prompt is skipped when the host activity is finishing, and non-Activity contexts
            // always get it; either way the method returns without opening the album.
            if (context !is Activity || !context.isFinishing) {
                MessageDialog
                    .Builder(context)
                    .setTitleRes(StringResources.core_warm_prompt)
                    .setMessageRes(StringResources.core_no_permission_prompt)
                    .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                    .setPositiveTextRes(StringResources.core_login)
                    .setPositiveListener { _ ->
                        AppCache.canLoginFast
                        // The route is chosen from canLoginFast when the positive button is
                        // pressed, not when the dialog is built; both routes get transmit_action
                        // 0.
                        val path = if (AppCache.canLoginFast.get())
                            "/app/OneClickLoginActivity" else "/app/freeloginactivity"
                        ARouterHolder.getInstance().build(path)
                            .withInt("transmit_action", 0)
                            .navigation(context)
                    }.create()
                    .show()
            }
            return
        }
        // Called without frameId or sceneId, so the crop screen receives null for both.
        pickAlbumPhoto()
        StatisticsHelper.report("click_choose_album", "frame_hp")
    }

    private fun onSubmitCameraClick(it: View) {
        StatisticsHelper.report(
            "click_submit_homeword_photograph",
            "after_class_summary_page",
            pageId.toString()
        )
        // Same login gate as the album path; only a logged-in user reaches takePhoto.
        if (!AppCache.loginStatus.get()) {
            val context = requireContext()
            if (context !is Activity || !context.isFinishing) {
                MessageDialog
                    .Builder(context)
                    .setTitleRes(StringResources.core_warm_prompt)
                    .setMessageRes(StringResources.core_no_permission_prompt)
                    .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                    .setPositiveTextRes(StringResources.core_login)
                    .setPositiveListener { _ ->
                        AppCache.canLoginFast
                        val path = if (AppCache.canLoginFast.get())
                            "/app/OneClickLoginActivity" else "/app/freeloginactivity"
                        ARouterHolder.getInstance().build(path)
                            .withInt("transmit_action", 0)
                            .navigation(context)
                    }.create()
                    .show()
            }
            return
        }
        takePhoto()
        StatisticsHelper.report("click_usecamera", "frame_hp")
    }

    /**
     * Opens the list screen with no extras and no login check or report.
     */
    private fun onOpenListClick(it: View) {
        val intent = Intent()
        intent.setClass(requireContext(), StudentPaintingListActivity::class.java)
        startActivity(intent)
    }

    /**
     * frameId and sceneId default to null and are only passed through to ImageCropActivity; only
     * the banner path supplies them.
     */
    private fun pickAlbumPhoto(frameId: Int? = null, sceneId: Int? = null) {
        // setCount(1) limits the pick to one photo, and the empty selected list means nothing
        // starts preselected; the file provider authority is the package name plus .fileprovider.
        EasyPhotos.createAlbum(this, false, AlbumImageEngine)
            .setFileProviderAuthority("${requireContext().packageName}.fileprovider")
            .setCount(1)
            .setSelectedPhotos(arrayListOf())
            .start(object : SelectCallback() {
                override fun onResult(resultPhotos: ArrayList<Photo>?, isOriginal: Boolean) {
                    // Login is checked again when the result arrives, so a session that ended
                    // while the album was open gets the prompt instead of the crop screen.
                    if (!AppCache.loginStatus.get()) {
                        val context = requireContext()
                        if (context !is Activity || !context.isFinishing) {
                            MessageDialog
                                .Builder(context)
                                .setTitleRes(StringResources.core_warm_prompt)
                                .setMessageRes(StringResources.core_no_permission_prompt)
                                .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                                .setPositiveTextRes(StringResources.core_login)
                                .setPositiveListener { _ ->
                                    AppCache.canLoginFast
                                    val path = if (AppCache.canLoginFast.get())
                                        "/app/OneClickLoginActivity" else "/app/freeloginactivity"
                                    ARouterHolder.getInstance().build(path)
                                        .withInt("transmit_action", 0)
                                        .navigation(context)
                                }.create()
                                .show()
                        }
                        return
                    }
                    // Only the first photo is used; a null list or null entry yields Uri.EMPTY,
                    // which is still passed to the crop screen.
                    startActivity(
                        ImageCropActivity.buildIntent(
                            requireContext(),
                            resultPhotos?.get(0)?.uri ?: Uri.EMPTY,
                            frameId,
                            sceneId
                        )
                    )
                }
            })
    }

    /**
     * This callback opens the crop screen without a second login check and without frame or scene
     * ids.
     */
    private fun takePhoto() {
        EasyPhotos.createCamera(this)
            .setFileProviderAuthority("${requireContext().packageName}.fileprovider")
            .start(object : SelectCallback() {
                override fun onResult(resultPhotos: ArrayList<Photo>?, isOriginal: Boolean) {
                    startActivity(
                        ImageCropActivity.buildIntent(
                            requireContext(),
                            resultPhotos?.get(0)?.uri ?: Uri.EMPTY
                        )
                    )
                }
            })
    }

    /**
     * Holds the list given by setBanners and rebinds all rows on each change.
     */
    private inner class BannerAdapter :
        RecyclerView.Adapter<BannerViewHolder>() {
        /**
         * Starts as an empty list, so the row shows nothing until the first non-empty banner list
         * arrives.
         */
        private var banners: List<MakePicMainBannerDataObject>? = ArrayList()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BannerViewHolder {
            return BannerViewHolder(parent)
        }

        override fun onBindViewHolder(
            holder: BannerViewHolder,
            position: Int
        ) {
            // If banners were null the bind returns early and the holder keeps its previous
            // content.
            holder.bindBanner(banners?.get(position) ?: return)
        }

        override fun getItemCount(): Int {
            // A null list counts as zero items.
            return banners?.size ?: 0
        }

        fun setBanners(value: List<MakePicMainBannerDataObject>) {
            banners = value
            // Full refresh: the whole list is replaced, so any change, e.g. from 2 to 5 items,
            // rebinds every row.
            notifyDataSetChanged()
        }
    }

    /**
     * Inner, so bindBanner and onItemClick can use the fragment's requireContext, pickAlbumPhoto
     * and pageId; the binding defaults to one inflated from parent without attaching, as
     * RecyclerView expects.
     */
    private inner class BannerViewHolder(
        parent: ViewGroup,
        private val itemBinding: HolderPaintinngAfterClassBannerBinding =
            HolderPaintinngAfterClassBannerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Runs on every bind, so the click listener is replaced each time and always refers to the
         * banner now shown by this holder.
         */
        fun bindBanner(banner: MakePicMainBannerDataObject) {
            Glide.with(itemBinding.image).load(banner.showImageUrl)
                .transform(
                    RoundedCorners(ImageUtils.dpToPx(requireContext(), 10f).toInt()))
                .into(itemBinding.image)
            itemBinding.root.setOnClickListener {
                onItemClick(banner, it)
            }
        }

        /**
         * Same login gate as the buttons, but here the statistics report below is only sent for
         * logged-in users, unlike the button reports that run before the check.
         */
        private fun onItemClick(banner: MakePicMainBannerDataObject, it: View) {
            if (!AppCache.loginStatus.get()) {
                val context = requireContext()
                if (context !is Activity || !context.isFinishing) {
                    MessageDialog
                        .Builder(context)
                        .setTitleRes(StringResources.core_warm_prompt)
                        .setMessageRes(StringResources.core_no_permission_prompt)
                        .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                        .setPositiveTextRes(StringResources.core_login)
                        .setPositiveListener { _ ->
                            AppCache.canLoginFast
                            val path = if (AppCache.canLoginFast.get())
                                "/app/OneClickLoginActivity" else "/app/freeloginactivity"
                            ARouterHolder.getInstance().build(path)
                                .withInt("transmit_action", 0)
                                .navigation(context)
                        }.create()
                        .show()
                }
                return
            }

            // The banner's frameId and sceneId reach the crop screen through pickAlbumPhoto.
            pickAlbumPhoto(banner.frameId, banner.sceneId)
            // The extra field is pageId, a comma, then frameId, or sceneId when frameId is null;
            // page 7 with frameId null and sceneId 12 gives 7,12, and if both are null the text
            // ends in null.
            StatisticsHelper.report(
                "click_picture_frame_meke_the_same",
                "after_class_summary_page",
                pageId.toString() + "," + (banner.frameId ?: banner.sceneId)
            )
        }
    }
}
