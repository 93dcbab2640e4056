/*
 * Binds a clock-in chat item. It runs the plain message binding first, then shows view e with a
 * click handler. It also replaces c's text with the sender name followed by the localized clock-in
 * label. A click on e sends 1 through IntegerCallback when the host context implements that
 * interface, and does nothing otherwise.
 */
package app.chat

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import app.bf.IntegerCallback
import app.ids.ColorRes
import app.ids.StringResources
import com.zenvetia.bf.databinding.BfItemVideoPortraitChatBinding
import com.zenvetia.core.greendao.entity.GenseeChatEntity
import com.zenvetia.core.utils.DensityUtils

class ClockInChatHolder(private val hostContext: Context, private val itemBinding: BfItemVideoPortraitChatBinding) : ChatMessageHolder(hostContext, itemBinding) {

  fun bindClockIn(message: GenseeChatEntity, position: Int, isShowPic: Boolean, isShowLine: Boolean) {
    // Must run first: the base binding hides e and sets c's text, and both are overridden below.
    super.bindMessage(message, position, isShowPic, isShowLine)
    itemBinding.e.setVisibility(View.VISIBLE)
    itemBinding.e.setOnClickListener { onClockInClicked(this) }
    run {
      // Same span layout as ChatMessageHolder, with the label in place of the message. Example:
      // name "Bo" and a 5-character label give a 9-character string, with spans 0..3 and
      // 3..2+5+2=9.
      val spannableString = SpannableString(message.getmSendName() + "  " + hostContext.getString(StringResources.video_learn_clock_in))
      spannableString.setSpan(AbsoluteSizeSpan(DensityUtils.dpToPx(hostContext, 12.0f)), 0, message.getmSendName().length + 1,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      spannableString.setSpan(ForegroundColorSpan(hostContext.resources.getColor(
          ColorRes.color_value_989AA6)),
          0, message.getmSendName().length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      spannableString.setSpan(AbsoluteSizeSpan(DensityUtils.dpToPx(hostContext, 14.0f)), message.getmSendName().length + 1, message.getmSendName().length + hostContext.getString(StringResources.video_learn_clock_in).length + 2,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      spannableString.setSpan(ForegroundColorSpan(hostContext.resources.getColor(
          ColorRes.color_value_ffffff)),
          message.getmSendName().length + 1, message.getmSendName().length + hostContext.getString(StringResources.video_learn_clock_in).length + 2,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      itemBinding.c.setText(spannableString)
    }
  }

  private fun onClockInClicked(clockInChatHolder: ClockInChatHolder) {
    // A host that doesn't implement IntegerCallback receives no notice of the click.
    if (hostContext is IntegerCallback) {
      hostContext.onResult(1)
    }
  }
}
