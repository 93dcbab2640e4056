/*
 * Binds one chat message into a list item. It shows or hides view b according to isShowPic and
 * hides d and e. It builds a styled line in c: the sender name, two spaces, then the message.
 * Finally it loads an image URI into b from the sender's portrait. ClockInChatHolder calls
 * bindMessage first and then overrides part of this binding.
 */
package app.chat

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.zenvetia.bf.databinding.BfItemVideoPortraitChatBinding
import com.zenvetia.core.greendao.entity.GenseeChatEntity
import com.zenvetia.core.utils.DensityUtils
import app.ids.ColorRes

open class ChatMessageHolder constructor(val context: Context,
                                         private val binding: BfItemVideoPortraitChatBinding) {

  open fun bindMessage(message: GenseeChatEntity, position: Int, isShowPic: Boolean, isShowLine: Boolean) {
    binding.b.setVisibility(if (isShowPic) View.VISIBLE else View.GONE)
    // Hidden on every bind; ClockInChatHolder makes e visible again after calling this method.
    binding.e.setVisibility(View.GONE)
    binding.d.setVisibility(View.GONE)
    run {
      val spannableString
      = SpannableString("${(message.getmSendName())}  ${(message.msg)}")
      var size: Int
      size = DensityUtils.dpToPx(context, 12.0f)
      // The first pair of spans covers the name plus the first space; the second pair covers the
      // second space plus the message. Example: name "Ann" and msg "hi" give "Ann  hi", 7
      // characters, with spans 0..4 and 4..3+2+2=7.
      spannableString.setSpan(AbsoluteSizeSpan(size), 0, message.getmSendName().length + 1,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      spannableString.setSpan(ForegroundColorSpan(context.resources.getColor(
          ColorRes.color_value_989AA6)),
          0, message.getmSendName().length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      size = DensityUtils.dpToPx(context, 14.0f)
      spannableString.setSpan(AbsoluteSizeSpan(size), message.getmSendName().length + 1, message.getmSendName().length + message.msg.length + 2,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      spannableString.setSpan(ForegroundColorSpan(context.resources.getColor(
          ColorRes.color_value_ffffff)),
          message.getmSendName().length + 1, message.getmSendName().length + message.msg.length + 2,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      binding.c.setText(spannableString)
    }

    // The text above is always set. Without a portrait URL the avatar is cleared.
    val userHeadPortrait = message.getmUserHeadPortrait()
    // An empty URI is passed when the portrait URL is null or fails DensityUtils.isValidUrl.
    binding.b.setImageURI(if (userHeadPortrait == null || !DensityUtils.isValidUrl(userHeadPortrait)) "" else userHeadPortrait)
  }
}
