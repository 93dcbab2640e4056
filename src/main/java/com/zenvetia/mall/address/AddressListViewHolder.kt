/*
 * Binds one address row (selection checkbox, name with masked phone, default tag and joined
 * address) and routes edit and row taps to AddressItemListener.
 */
package com.zenvetia.mall.address

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.AddressListItemBinding
import com.zenvetia.mall.entity.AddressListEntity

class AddressListViewHolder(private val binding: AddressListItemBinding, private val listener: AddressItemListener)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * Hides characters 4 to 7, so 13812345678 becomes 138****5678. Null gives an empty string, and
     * numbers shorter than 7 characters are shown unmasked.
     */
    private fun maskPhone(phone: String?): String {
        if (phone.isNullOrEmpty() || phone.length < 7) return phone ?: ""
        return phone.replaceRange(3, 7, "****")
    }

    @SuppressLint("SetTextI18n")
    fun bind(entity: AddressListEntity, checkable: Boolean, currentAddressId: Int) {
        if (checkable) {
            binding.cbSelect.visibility = View.VISIBLE
            // The box is checked only for a non-null id equal to currentAddressId.
            binding.cbSelect.isChecked = entity.id != null && entity.id == currentAddressId
        } else {
            binding.cbSelect.visibility = View.GONE
        }
        binding.tvName.text = "${entity.userName ?: ""}  ${maskPhone(entity.telNumber)}"
        binding.tvDefault.visibility = if (entity.isDefault == 1) View.VISIBLE else View.GONE
        binding.tvAddress.text = "${entity.provinceName ?: ""}${entity.cityName ?: ""}${entity.countyName ?: ""}${entity.detailInfo ?: ""}"

        // Listeners are reset on every bind, so a recycled holder reports the entity it currently
        // shows.
        binding.tvEdit.setOnClickListener {
            listener.onEdit(entity)
        }

        itemView.setOnClickListener {
            listener.onSelect(entity)
        }
    }

}
