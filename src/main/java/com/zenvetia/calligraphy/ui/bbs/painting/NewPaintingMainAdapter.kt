/*
 * Shows the view model's painting search results as a list and redraws every row whenever that
 * LiveData list changes. The adapter keeps no copy of its own: the item count and each bind read
 * the LiveData's current value, so a missing list shows no rows. Each row hands the item and the
 * view model to the data-binding layout and loads the thumbnail with Glide. It also wires two
 * taps: the like area toggles a like through the view model's repository, or offers login when
 * logged out, and the row itself opens the detail screen. Like results update the item's isLike
 * and the icon in place, and failures post the server message to stringLiveData.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.storage.AppCache
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import app.util.MessageDialog
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.AdapterNewPaintingMainBinding
import kotlinx.coroutines.launch
import app.ids.DrawableRes
import app.ids.StringResources

class NewPaintingMainAdapter(
    private val context: Context,
    private val viewModel: NewPaintingMainViewModel
): RecyclerView.Adapter<NewPaintingMainAdapter.ViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)

    init {
        // The cast requires the context to be a LifecycleOwner, such as an activity, and the
        // updates follow that lifecycle.
        viewModel.getSearchResults().observe(context as LifecycleOwner, this::onListChanged)
    }

    private fun onListChanged(list: List<PaintingSearchDataObject>?) {
        // The new list is ignored, because getItemCount and onBindViewHolder read the LiveData
        // value directly, so a full refresh is enough.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return viewModel.getSearchResults().value?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(viewModel.getSearchResults().value?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterNewPaintingMainBinding.inflateIntoGroup(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: AdapterNewPaintingMainBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(painting: PaintingSearchDataObject?) {
            // Both variables are set before the null check, so a null item still replaces the old
            // data on a recycled view.
            binding.setPaintingSearch(painting)
            binding.setViewModel(viewModel)
            if (painting == null)
                return
            Glide.with(binding.secondImage).load(painting.thumbnailImageUrl).into(binding.secondImage)
            // The line-drawing marker shows only when a URL is present; a null or an empty string
            // both hide it.
            binding.fourthImage.visibility =
                if (painting.lineDrawingUrl.isNullOrEmpty())
                    View.GONE
                else
                    View.VISIBLE

            binding.linearContainer.setOnClickListener {
                // Liking requires a login, so offer one instead
                if (!AppCache.loginStatus.get()) {
                    // The dialog is skipped only when the context is an activity that is already
                    // finishing; other contexts still show it.
                    if (context !is Activity || !context.isFinishing) {
                        MessageDialog.Builder(context)
                            .setTitleRes(StringResources.core_warm_prompt)
                            .setMessageRes(StringResources.core_no_permission_prompt)
                            .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                            .setPositiveTextRes(StringResources.core_login)
                            .setPositiveListener(View.OnClickListener {
                                // The fast one-click route is used when the canLoginFast flag is
                                // set, and the regular login screen otherwise.
                                val navPath =
                                    if (AppCache.canLoginFast.get())
                                        "/app/OneClickLoginActivity"
                                    else
                                        "/app/freeloginactivity"
                                ARouter
                                    .getInstance()
                                    .build(navPath)
                                    .withInt("transmit_action", 0)
                                    .navigation(context)
                            })
                            .create()
                            .show()
                    }
                    return@setOnClickListener
                }
                // A null or any value other than 1 counts as not liked, so the tap likes; only
                // isLike == 1 leads to an unlike.
                if (painting.isLike == null || painting.isLike != 1) {
                    viewModel.viewModelScope.launch {
                        // A missing taskId is sent as 0.
                        val result = viewModel.repo.praiseOpus(painting.taskId ?: 0)
                        // A successful call that returns false changes nothing and shows nothing;
                        // only a failed call posts its description.
                        if (result.isSuccess && result.value == true) {
                            // Mutating the item in place means the next tap on this row picks the
                            // opposite request without reloading the list.
                            painting.isLike = 1
                            binding.thirdImage.setImageResource(DrawableRes.activity_painting_main_icon_praise)
                        } else if (!result.isSuccess) {
                            viewModel.stringLiveData.postValue(result.rsdesp)
                        }
                    }
                } else {
                    viewModel.viewModelScope.launch {
                        val result = viewModel.repo.unPraisePost(painting.taskId ?: 0)
                        if (result.isSuccess && result.value == true) {
                            painting.isLike = 0
                            binding.thirdImage.setImageResource(DrawableRes.activity_painting_main_icon_nopraise)
                        } else if (!result.isSuccess) {
                            viewModel.stringLiveData.postValue(result.rsdesp)
                        }
                    }
                }
                // This is logged on every tap that gets past the login check, before either
                // request has finished and whatever its outcome.
                StatisticsHelper.logEvent("click_hp_thumbup", "pic_hp")
            }

            binding.root.setOnClickListener {
                // A missing opusId opens the detail screen with 0.
                context.startActivity(NewPaintingDetailActivity.newIntent(context, painting.opusId ?: 0))
                StatisticsHelper.logEvent("click_pic", "pic_hp")
            }
        }

    }

}
