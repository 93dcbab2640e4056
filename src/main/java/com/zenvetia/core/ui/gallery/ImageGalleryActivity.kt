/*
 * newIntent packs the picture URLs and the start index into the intent that onCreate unpacks.
 * onCreate builds a black ViewPager2 and makes it the whole content. The pager's adapter makes one
 * full-size ImageView per page and loads that page's URL into it with Glide each time the page is
 * bound.
 */
package com.zenvetia.core.ui.gallery

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

/**
 * Shows pictures full screen, one a page, from the extra "urlList", opening at "current". A tap on
 * a picture closes the gallery.
 */
class ImageGalleryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing list becomes an empty one, so the pager shows no pages instead of failing.
        val urls = intent.getStringArrayListExtra("urlList") ?: arrayListOf()
        val pager = ViewPager2(this)
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = ImageAdapter(urls)
        setContentView(pager)
        // The start page is set only after the adapter is attached, and without animation;
        // ViewPager2 keeps an index outside the list within its pages.
        pager.setCurrentItem(intent.getIntExtra("current", 0), false)
    }

    private inner class ImageAdapter(private val urls: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            // A tap finishes the whole activity, not just the page.
            image.setOnClickListener { finish() }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder makes every item view an ImageView; a
            // reused holder gets the new URL loaded over its old picture.
            Glide.with(holder.itemView).load(urls[position]).into(holder.itemView as ImageView)
        }

        override fun getItemCount(): Int = urls.size
    }

    companion object {
        /**
         * The extra keys here must match the ones onCreate reads.
         */
        @JvmStatic
        fun newIntent(context: Context, urls: ArrayList<String>, current: Int): Intent =
            Intent(context, ImageGalleryActivity::class.java)
                .putStringArrayListExtra("urlList", urls)
                .putExtra("current", current)
    }
}
