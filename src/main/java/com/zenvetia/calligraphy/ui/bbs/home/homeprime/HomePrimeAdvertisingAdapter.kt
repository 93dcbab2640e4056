/*
 * Shows PrimeWebConfig items as image cells in a RecyclerView. Each cell loads its image from the
 * item's url, and a tap hands that item to adClickListener.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.module.bbs.databinding.AdapterHomePrimeAdvisorBinding

class HomePrimeAdvertisingAdapter : RecyclerView.Adapter<HomePrimeAdvertisingAdapter.ViewHolder>() {

  private lateinit var inflater: LayoutInflater
  /**
   * Null counts as empty: getItemCount reports 0 and onBindViewHolder binds nothing.
   */
  private var viewObjects: List<PrimeWebConfig>? = null
  var adClickListener: OnAdClickListener? = null
    private set

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    viewObjects?.get(position)?.apply { holder.bind(this) }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // Taken from the context of the parent being inflated into, on each call.
    inflater = LayoutInflater.from(parent.context)
    val binding = AdapterHomePrimeAdvisorBinding.inflate(inflater, parent, false)
    return ViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return viewObjects?.size ?: 0
  }

  inner class ViewHolder(private val binding: AdapterHomePrimeAdvisorBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewObject: PrimeWebConfig) {
      binding.advisorImage.setImageURI(viewObject.url)
      // The listener is read at tap time, so one set after binding still gets the click; with none
      // set the tap does nothing.
      binding.advisorImage.setOnClickListener { onItemClick(this@HomePrimeAdvertisingAdapter, viewObject, it) }
    }

    private fun onItemClick(adapter: HomePrimeAdvertisingAdapter, viewObject: PrimeWebConfig, view: View) {
      adapter.adClickListener?.onAdClick(viewObject)
    }

  }

  /**
   * Receives the config of the tapped cell, not its position.
   */
  interface OnAdClickListener {
    fun onAdClick(viewObject: PrimeWebConfig)
  }

}
