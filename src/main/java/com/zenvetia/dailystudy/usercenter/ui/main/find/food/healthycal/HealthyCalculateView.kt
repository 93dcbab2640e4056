/*
 * Places a BMI marker and its label over a four-segment bar (blue, green, orange, red).
 * setBmiValue hides both for null or negative input; otherwise it posts the update so the lazy
 * widths are first read after layout. updateBmiProgress picks the band, anchors the marker's start
 * to that segment and shifts marker and label by mapToTranslation, which maps the value's place in
 * its band onto [transXmin, transXMax]. All four bands use the blue segment's width, and each lazy
 * width is fixed at its first read, so later resizes are not picked up.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ids.DrawableRes
import com.zenvetia.appblogic.databinding.HealthyCalProgressBinding
import com.zenvetia.calligraphy.utils.getLayoutInflate
import java.math.BigDecimal
import java.text.DecimalFormat

class HealthyCalculateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =0):ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var binding: HealthyCalProgressBinding

    //点位图：随着bmi值的位置不同，箭头图标不同
    val pointRes = arrayOf(
        DrawableRes.bmi_cal_progress_point_blue,
        DrawableRes.bmi_cal_progress_point_green,
        DrawableRes.bmi_cal_progress_point_orange,
        DrawableRes.bmi_cal_progress_point_red
    )

    /**
     * Same order as pointRes: index 0 to 3 is blue to red, and these drawables are used as the
     * label's background.
     */
    val pointDescRes = arrayOf(
        DrawableRes.bmi_cal_progress_point_desc_blue,
        DrawableRes.bmi_cal_progress_point_desc_green,
        DrawableRes.bmi_cal_progress_point_desc_orange,
        DrawableRes.bmi_cal_progress_point_desc_red
    )

    //进度条的宽度
    val oneProgressWidth by lazy {
        // A lazy value is fixed by its first read, so reading it before measurement would keep 0
        // for good; this is why setBmiValue defers the work with post.
        binding.progressBlue.measuredWidth
    }

    //指引小图标宽度
    val pointWidth by lazy {
        binding.ivPoint.measuredWidth
    }

    //bPart滑动距离，当值最小时滑动偏移量,小图标宽度的0.21倍(view与view之间偏移了一点距离)
    val transXmin by lazy {
        -pointWidth * 0.21f
    }

    //bPart滑动距离，当值最大时滑动偏移量,最后一段最大偏移距离:进度条最右侧点坐标-偏移距离（保证小图标不滑动出进度条）
    val transXMax by lazy {
        // Example: with a segment 200 px wide and a marker 40 px wide, transXmin is -8.4 and
        // transXMax is 200 - (40 - 8.4) = 168.4, so the marker moves over 176.8 px.
        oneProgressWidth - (pointWidth + transXmin)
    }

    init {
        inflateBinding(context, attrs, defStyleAttr)
    }

    private fun inflateBinding(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        binding = HealthyCalProgressBinding.inflate(
            context.getLayoutInflate(), this, true
        )

    }

    companion object {
        /**
         * 保留1位小数
         */
        val bmiFormat = DecimalFormat("0.0")

    }



    /**
     * 选中的bmi[safeBmi]转换到短进度条
     * 上一个view按比例转换成总的剩余宽度
     */


    fun setBmiValue(bmiVal: Float?) {
        // Invalid input only hides the marker and label; their last translation is left as it was.
        if(bmiVal == null || bmiVal <0){
            binding.ivPoint.visibility = View.INVISIBLE
            binding.tvPointDesc.visibility = View.INVISIBLE
            return
        }
        // Work inside post runs later on the UI thread, after the pending layout, so the measured
        // widths are ready when the lazies are first read.
        post {
            binding.ivPoint.visibility = View.VISIBLE
            binding.tvPointDesc.visibility = View.VISIBLE
            //此时已完成测量，读取宽度以初始化懒加载值
            val oneProgressWidth = oneProgressWidth
            val pointWidth = pointWidth
            updateBmiProgress(bmiVal)
        }

    }

    private fun updateBmiProgress(value: Float) {
        // Going through the String form rounds the decimal digits that are shown rather than the
        // float's binary value, then keeps two places, e.g. 22.004 becomes 22.0.
        val safeBmi = BigDecimal(value.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()//bmi值
        val layoutParams = (binding.ivPoint.layoutParams as ConstraintLayout.LayoutParams)//指引小图标布局参数
        var progressBarWidth = 0f//指引小图标的平移距离
        //设置起点
        when {
            // Bands: up to 18.4 is blue, up to 23.9 green, up to 27.9 orange, and anything above
            // is red; the first match wins.
            safeBmi <= 18.4 -> {
                layoutParams.startToStart = binding.progressBlue.id
                binding.ivPoint.setImageResource(pointRes[0])
                binding.tvPointDesc.setBackgroundResource(pointDescRes[0])
                progressBarWidth = mapToTranslation(safeBmi, 0.0f, 18.4f)
            }

            safeBmi <= 23.9 -> {
                layoutParams.startToStart = binding.progressGreen.id
                binding.ivPoint.setImageResource(pointRes[1])
                binding.tvPointDesc.setBackgroundResource(pointDescRes[1])
                // Example: 22.0 gives (22.0 - 18.5) / 5.4 ≈ 0.648 of the travel; with the widths
                // above that is 0.648 * 176.8 - 8.4 ≈ 106.2 px.
                progressBarWidth = mapToTranslation(safeBmi, 18.5f, 23.9f)
            }

            safeBmi <= 27.9 -> {
                layoutParams.startToStart = binding.progressOrange.id
                binding.ivPoint.setImageResource(pointRes[2])
                binding.tvPointDesc.setBackgroundResource(pointDescRes[2])
                progressBarWidth = mapToTranslation(safeBmi, 24.0f, 27.9f)
            }

            //大于27.9，按类型超重显示
            else -> {
                layoutParams.startToStart = binding.progressRed.id
                binding.ivPoint.setImageResource(pointRes[3])
                binding.tvPointDesc.setBackgroundResource(pointDescRes[3])
                //取bmi在28-40数字
                val bmiNum = if (safeBmi > 40f) 40f else safeBmi
                progressBarWidth = mapToTranslation(bmiNum, 28.0f, 40.0f)
            }
        }
        // Setting the params again is what applies the changed startToStart anchor.
        binding.ivPoint.layoutParams = layoutParams
        binding.ivPoint.translationX = progressBarWidth
        // The label gets the same offset, so it stays lined up with the marker.
        binding.tvPointDesc.translationX = progressBarWidth

        // 创建一个SpannableString对象，其中包含整个文本字符串
        val displayValue = bmiFormat.format(BigDecimal(safeBmi.toString()))
        // For example, 22.0 becomes "BMI:22.0".
        val displayText = "BMI:".plus(displayValue)
        val spannableString =  SpannableString(displayText)

        // 设置从第5个字符开始的部分的样式
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 4, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(14, true), 4, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvPointDesc.text = spannableString
    }


    /**
     * 映射到[transXmin-transXMax]上
     */
    fun mapToTranslation(
        safeBmi: Float,
        oneBmi: Float,
        twoBmi: Float,
    ): Float {
        // The result is the fraction of the band times the full travel, shifted by transXmin; the
        // lower bound maps to transXmin and the upper bound to transXMax.
        return (safeBmi - oneBmi) / (twoBmi - oneBmi) * (transXMax - transXmin) + transXmin
    }

}
