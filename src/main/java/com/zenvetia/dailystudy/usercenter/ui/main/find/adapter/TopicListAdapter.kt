/*
 * Binds hot-topic entries into list rows. Each entry's view type is its topicId, with -1 when the
 * id is missing. convert fills in picture, title, description, visit count, participant count and
 * subscribe badge only for rows whose view type is not -1.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import app.ids.LayoutIds
import app.ids.ViewIds
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.DrawableUtils
import com.zenvetia.dailystudy.usercenter.entity.HotTopicBean
import itemtype.ItemTypeSupport

class TopicListAdapter(context: Context) : QuickWithPositionAdapter<HotTopicBean.ListBean>(
    context,
    object : ItemTypeSupport<HotTopicBean.ListBean> {
        /**
         * Position -1 selects the title layout; every other position uses the plain item layout.
         */
        override fun getLayoutId(position: Int) =
            if (position == -1) LayoutIds.item_topic_list_tittle else LayoutIds.item_topic_list

        /**
         * The view type is the topicId itself, so a null id gives -1.
         */
        override fun getItemViewType(position: Int, t: HotTopicBean.ListBean) =
            t.topicId ?: -1
    }) {

    override fun convert(helper: BaseAdapterHelper, item: HotTopicBean.ListBean, i: Int) {
        // Rows whose view type is -1 are left exactly as inflated.
        if (getItemViewType(i) != -1) {
            helper.getView<SimpleDraweeView>(ViewIds.iv_topic).setImageURI(item.topicPicUrl)
            helper.getTextView(ViewIds.tv_topic_tittle).text = "#${item.topicName}"
            helper.getTextView(ViewIds.tv_topic_des).text = item.topicDetail
            helper.getTextView(ViewIds.tv_topic_hot).text = ""
            // A null visitNum is shown as "0".
            helper.getTextView(ViewIds.tv_topic_hot).text = (item.visitNum ?: "0").toString()
            // A null participateNum is shown as 0 followed by the participant suffix.
            helper.getTextView(ViewIds.tv_topic_num).text = "${item.participateNum ?: "0"}人参与"
            helper.getTextView(ViewIds.tv_subscribe).run {
                // Only isSubscribe == 1 shows the badge, on a pink background with 3 dp rounded
                // corners; any other value, including null, hides it.
                when (item.isSubscribe) {
                    1 -> {
                        background = DrawableUtils.createRoundedDrawable(
                            Color.parseColor("#FFEBEB"),
                            DensityUtils.dp(3)
                        )
                        visibility = View.VISIBLE
                    }
                    else -> {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

}
