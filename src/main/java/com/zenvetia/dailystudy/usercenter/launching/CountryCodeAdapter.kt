/*
 * Binds the country code list to rows that show each entry's name and dialing code, hide the
 * divider on the last row, and report taps to a listener. The listener is the context cast to
 * CountryCodeSelectListener; if the context does not implement it, taps do nothing.
 */
package com.zenvetia.dailystudy.usercenter.launching

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.CountryCodeItemBinding
import com.zenvetia.core.greendao.entity.CountryCodeEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter

class CountryCodeAdapter(context: Context, countryCodes: List<CountryCodeEntity>?) :
    BaseRecyclerAdapter<CountryCodeAdapter.ViewHolder>() {
    /**
     * A null list is allowed and gives a data count of zero.
     */
    private var countryCodes: List<CountryCodeEntity>? = countryCodes
    /**
     * The safe cast gives null rather than throwing when the context is not a listener.
     */
    private val listener: CountryCodeSelectListener? = context as? CountryCodeSelectListener
    private val inflater = LayoutInflater.from(context)

    override fun getDataCount(): Int = countryCodes?.size ?: 0

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CountryCodeItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindDataViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(position)
    }

    inner class ViewHolder(val binding: CountryCodeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            with(binding) {
                // 控制分割线显示
                b.visibility = if (position == getDataCount() - 1) View.GONE else View.VISIBLE

                countryCodes?.get(position)?.let { data ->
                    d.text = data.name
                    c.text = data.tel
                    // The click handler captures this row's entry, and each rebind replaces it, so
                    // a recycled view reports its current entry.
                    itemView.setOnClickListener { listener?.onCountryCodeSelected(data) }
                }
            }
        }
    }

    interface CountryCodeSelectListener {
        fun onCountryCodeSelected(entity: CountryCodeEntity)
    }
}
