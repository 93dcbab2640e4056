/*
 * Launches the post detail screen with the caller's prepared Intent and turns the result Intent
 * into either a position callback or an array of result values. The adapter object, position and
 * callback are set on the contract before launch and are read when the result is parsed.
 */
package com.zenvetia.calligraphy.ui.bbs.page

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject

class PostDetailActivityResultContract(
    var postAdapter: PostListViewObject? = null,
    var position: Int? = -1,
    var positionListener: ((Int) -> Unit)? = null
) :
    ActivityResultContract<Intent, Array<Any?>>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    fun setViewObject(viewObject: PostListViewObject?) {
        postAdapter = viewObject
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setCallback(callback: ((Int) -> Unit)?) {
        positionListener = callback
    }

    /**
     * Without a result Intent, the result is an empty array. If "bundleDataExt3" is true, position
     * is 0 or more and a callback is set, the callback receives the position and the array is
     * empty. Otherwise the array holds the adapter object, two ints and a boolean in that order,
     * with 0 or false for any missing extra.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Array<Any?> {
        return if (intent == null) {
            arrayOf()
        } else {
            if (intent.getBooleanExtra("bundleDataExt3", false) && (position ?: -1) >= 0 && positionListener != null) {
                positionListener?.invoke(position!!)
                return arrayOf()
            } else {
                return arrayOf(
                    postAdapter,// 回传adapter
                    intent.getIntExtra("bundleDataExt", 0),//数据变化 commentCount ,node ext
                    intent.getBooleanExtra("bundleDataExt1", false),//是否点赞
                    intent.getIntExtra("bundleDataExt2", 0), //数据变化 droidLikeCount
                )
            }
        }
    }
}
