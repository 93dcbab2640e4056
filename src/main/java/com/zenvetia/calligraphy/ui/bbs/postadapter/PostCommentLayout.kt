/*
 * Shows a post's feedback entries as a vertical stack of one-line, end-ellipsized rows, and hides
 * itself when there are none.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout

class PostCommentLayout(context: Context?, attrs: AttributeSet?): LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    fun bindFeedBacks(feedBacks: List<PostListCommentViewObject>, listener: PostItemListener?) {
        // Old rows are cleared first, so rebinding a recycled view never stacks feedback from an
        // earlier post.
        removeAllViews()
        if (feedBacks.isEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            for (feedBack in feedBacks) {
                val feedbackView = PostFeedbackItemView(context, feedBack, listener)
                feedbackView.maxLines = 1
                feedbackView.ellipsize = TextUtils.TruncateAt.END
                addView(feedbackView)
            }
        }
    }
}
