/*
 * Shows one row per CouponDataObject in a RecyclerView through data binding. Each row binds its
 * coupon to the layout and shrinks the price text when it gets long. It also shows exactly one of
 * three status views based on couponStatus. Tapping receive asks the shared CouponListViewModel to
 * claim the coupon, and on success the row's status views are redrawn from the updated item.
 */
package com.zenvetia.mall.product

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.AdapterCouponListBinding

class CouponListAdapter(private val context: Context, private val viewModel: CouponListViewModel) :
    RecyclerView.Adapter<CouponListAdapter.ViewHolder>() {

    private var couponList = arrayListOf<CouponDataObject>()

    private val layoutInflater = LayoutInflater.from(context)

    /**
     * The given list is kept by reference rather than copied, and every row is redrawn; later
     * changes to that list appear only after another notify.
     */
    fun setCouponList(data: ArrayList<CouponDataObject>) {
        couponList = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return couponList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = couponList[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterCouponListBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: AdapterCouponListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Holders are reused for different items, so the watcher added in the last bind is kept
         * here and removed on rebind; otherwise watchers would pile up on the same text view.
         */
        private var priceWatcher: TextWatcher? = null

        fun bind(item: CouponDataObject) {
            // The context passed to the adapter must be an AppCompatActivity, or this cast throws
            // ClassCastException.
            this.binding.setLifecycleOwner(context as AppCompatActivity)
            binding.setCoupon(item)

            // 监听金额数字变化，调整金额文字大小以适应布局
            priceWatcher?.let { binding.tvCouponPrice.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The size depends only on character count: "100" has length 3 and stays at
                    // 30sp, while "1000" has length 4 and drops to 20sp.
                    val len = s?.let { return@let it.length } ?: 0
                    if (len > 3) {
                        binding.tvCouponPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    } else {
                        binding.tvCouponPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            binding.tvCouponPrice.addTextChangedListener(watcher)
            priceWatcher = watcher

            binding.tvReceive.setOnClickListener {
                // The callback runs only when the claim succeeds, after the view model has set
                // couponStatus to 1, so the redraw shows the received tag.
                viewModel.receiveCoupon(item) {
                    updateStatusView(item)
                }
            }

            updateStatusView(item)

            binding.executePendingBindings()
        }

        private fun updateStatusView(item: CouponDataObject) {
            // 0 shows the receive button, 1 the received tag and 2 the invalid tag; any other
            // value changes nothing, so the views keep whatever state the holder's previous item
            // left.
            when (item.couponStatus) {
                0 -> {
                    binding.tvReceive.visibility = View.VISIBLE
                    binding.receivedTag.visibility = View.GONE
                    binding.invalidTag.visibility = View.GONE
                }
                1 -> {
                    binding.tvReceive.visibility = View.GONE
                    binding.receivedTag.visibility = View.VISIBLE
                    binding.invalidTag.visibility = View.GONE
                }
                2 -> {
                    binding.tvReceive.visibility = View.GONE
                    binding.receivedTag.visibility = View.GONE
                    binding.invalidTag.visibility = View.VISIBLE
                }
            }
        }
    }
}
