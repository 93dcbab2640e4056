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

/**
 * Chat row for a clock-in entry. It reuses the base binding, then shows e and replaces the text of
 * c.
 */
class ClockInChatHolder(private val context2: Context, private val binding3: BfItemVideoPortraitChatBinding) : ChatMessageHolder(context2, binding3) {

  fun bindClockIn(message: GenseeChatEntity, position: Int, isShowPic: Boolean, isShowLine: Boolean) {
    // Must run first, because the base hides e and sets c, and both are overwritten below.
    super.bindMessage(message, position, isShowPic, isShowLine)
    binding3.e.setVisibility(View.VISIBLE)
    binding3.e.setOnClickListener { onClockInClicked(this) }
    run {
      // The message body is not shown here. The text after the name comes from the
      // video_learn_clock_in string resource.
      val spannableString = SpannableString(message.getmSendName() + "  " + context2.getString(StringResources.video_learn_clock_in))
      // Uses the same offsets as the base class: the name span ends one past the name, covering
      // one separator space.
      spannableString.setSpan(AbsoluteSizeSpan(DensityUtils.dpToPx(context2, 12.0f)), 0, message.getmSendName().length + 1,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      spannableString.setSpan(ForegroundColorSpan(context2.resources.getColor(
          ColorRes.color_value_989AA6)),
          0, message.getmSendName().length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      spannableString.setSpan(AbsoluteSizeSpan(DensityUtils.dpToPx(context2, 14.0f)), message.getmSendName().length + 1, message.getmSendName().length + context2.getString(StringResources.video_learn_clock_in).length + 2,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      spannableString.setSpan(ForegroundColorSpan(context2.resources.getColor(
          ColorRes.color_value_ffffff)),
          message.getmSendName().length + 1, message.getmSendName().length + context2.getString(StringResources.video_learn_clock_in).length + 2,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      binding3.c.setText(spannableString)
    }
  }

  private fun onClockInClicked(clockInChatHolder: ClockInChatHolder) {
    // A click is only reported when the hosting context implements IntegerCallback. Otherwise the
    // click does nothing.
    if (context2 is IntegerCallback) {
      context2.onResult(1)
    }
  }
}
