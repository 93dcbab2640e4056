/*
 * RecyclerView adapter that shows course goods rows and sends a click on a row to the listener
 * with that item. Each bind first decides by position whether the row is the last one, which shows
 * a closing text in place of the divider. It then fills the image, name and formatted price, and
 * shows a struck-through original price when one is set. setGoods replaces the list and redraws
 * every row.
 */
package com.zenvetia.bf.sell

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.NumberFormatUtil
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.course.databinding.LayoutCourseGoodsItemBinding
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsEntity
import format.PriceFormatter
import listener.CourseCouponListener

class BFCourseGoodsListAdapter(
    private var context: Context,
    private var goods: List<CourseGoodsEntity>?,
    private var listener: CourseCouponListener?
) : BaseRecyclerAdapter<BFCourseGoodsListAdapter.ViewHolder>() {

    init {
        LayoutInflater.from(context)
    }

    inner class ViewHolder(val mViewBinding: LayoutCourseGoodsItemBinding) :
        RecyclerView.ViewHolder(mViewBinding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            // Depends on the current count: with three goods only position 2 shows tvNoMore, and a
            // single item is both first and last.
            if (position == getDataCount() - 1) {
                // 如果是最后一项，隐藏分割线并显示文字
                mViewBinding.splitLine.visibility = View.GONE
                mViewBinding.tvNoMore.visibility = View.VISIBLE
            } else {
                // 否则，显示分割线并隐藏文字
                mViewBinding.splitLine.visibility = View.VISIBLE
                mViewBinding.tvNoMore.visibility = View.GONE
            }

            val item = goods?.get(position)
            item?.let {
                //商品图
                mViewBinding.ivCourse.setImageURI(it.mobilePicUrl ?: "")
                //商品名称
                mViewBinding.tvCourseName.text = it.itemName
                //商品价格
                val price = PriceFormatter.formatCoursePrice(it)
                mViewBinding.tvPrice.text = price
                //商品原价
                if(it.linePrice == 0.0){
                    mViewBinding.tvOldPrice.visibility = View.GONE
                }else{
                    mViewBinding.tvOldPrice.visibility = View.VISIBLE
                    mViewBinding.tvOldPrice.text = NumberFormatUtil.formatNumber(it.linePrice)
                    // Assignment replaces the existing paint flags with strike-through plus
                    // anti-aliasing.
                    mViewBinding.tvOldPrice.paint.flags =
                        android.graphics.Paint.STRIKE_THRU_TEXT_FLAG or
                                android.graphics.Paint.ANTI_ALIAS_FLAG
                }

                itemView.setOnClickListener { _ ->
                    listener?.onCourseClick(it)
                }
            }
        }
    }


    override fun getDataCount(): Int {
        return goods?.size ?: 0
    }

    override fun onCreateDataViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutCourseGoodsItemBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        )
    }

    override fun onBindDataViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(position)
    }

    fun setGoods(goods:List<CourseGoodsEntity>?){
        this.goods = goods
        // A full refresh is needed because the last-row footer depends on the list size, so
        // positions that did not change can still need a different divider.
        notifyDataSetChanged()
    }
}
