/*
 * Gives a screen of buttons that open pages of the bbs module. First it seeds local state so those
 * pages behave as if a user were logged in: a fixed user id, the login flag, painting parameters
 * and a selected course id. Each button is wired to one handler, and most handlers start a single
 * activity with an explicit Intent. The work button's handler does nothing.
 */
package com.zenvetia.calligraphy.ui.bbs.fakemain

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.google.gson.JsonParser
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.calligraphy.ui.bbs.home.HomeDiscoveryPage
import com.zenvetia.calligraphy.ui.bbs.mycomment.MyCommentActivity
import com.zenvetia.calligraphy.ui.bbs.mypraise.MyPraiseActivity
import com.zenvetia.calligraphy.ui.bbs.mywork.MyHomeWorkActivity
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingSearchActivity
import com.zenvetia.calligraphy.ui.bbs.painting.frame.ImageCropActivity
import com.zenvetia.calligraphy.ui.bbs.painting.frame.ImageSaveShareActivity
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailActivity
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import com.zenvetia.calligraphy.utils.PaintingParamsHelper
import com.zenvetia.module.bbs.databinding.ActivityFakemainBinding
import com.tencent.mmkv.MMKV

import app.storage.AppCache
import app.storage.CacheInfoStore
import app.storage.UserInfoCache

class FakeMainActivity : BaseActivity() {
    /**
     * Assigned first thing in onCreate, before any listener can read it.
     */
    private lateinit var binding: ActivityFakemainBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityFakemainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        MMKV.initialize(this)

        // The same id goes into both userIdCompat and userId. onUserPageClick later reads
        // userIdCompat back to open this user's page.
        val userId = 1608929
        UserInfoCache.userIdCompat.set(userId)
        UserInfoCache.userId.set(userId)

        AppCache.loginStatus.set(true)

        // The literal is parsed into a JsonObject, and parseString throws on malformed JSON, so
        // edits must keep it valid. skuList is one comma-separated string, not a JSON array.
        val json = "{\"courseType\":\"\",\"defaultBrand\":1,\"skuList\":\"15,16,10,2,24,21,12,19,18\"," +
                "\"mouldName\":\"\",\"source\":\"1\",\"showMall\":1,\"skuType\":\"\"}"
        PaintingParamsHelper.setParamsJson(JsonParser.parseString(json).asJsonObject)
        // Stores the course id under the key "user_selected_courseId".
        CacheInfoStore.putInt("user_selected_courseId", 4879)
        // Each lambda forwards the clicked view, but none of the handlers uses it.
        binding.btnDiscovery.setOnClickListener { onHomeDiscoveryClick(it) }
        binding.btnMytask.setOnClickListener { onMyHomeWorkClick(it) }
        binding.btnUser.setOnClickListener { onUserPageClick(it) }
        binding.btnPraise.setOnClickListener { onMyPraiseClick(it) }
        binding.btnComment.setOnClickListener { onMyCommentClick(it) }
        binding.btnWork.setOnClickListener { onEmptyClick(it) }
        binding.btnTopic.setOnClickListener { onTopicDetailClick(it) }
        binding.btnPaintingSearch.setOnClickListener { onPaintingSearchClick(it) }
        binding.btnPaintingCrop.setOnClickListener { onImageCropClick(it) }
        binding.btnPaintingSave.setOnClickListener { onImageSaveShareClick(it) }
    }

    private fun onHomeDiscoveryClick(view: View) {
        // Uses the companion builder so the page value travels in the extra that
        // HomeDiscoveryActivity reads back.
        startActivity(HomeDiscoveryActivity.createIntent(this, HomeDiscoveryPage.PRIME_PAGE_ALL))
    }

    private fun onMyPraiseClick(view: View) {
        // These handlers build an Intent with no extras, so the target screens get only what
        // onCreate seeded into the caches.
        val intent = Intent()
        intent.setClass(this, MyPraiseActivity::class.java)
        startActivity(intent)
    }

    private fun onMyCommentClick(view: View) {
        val intent = Intent()
        intent.setClass(this, MyCommentActivity::class.java)
        startActivity(intent)
    }

    private fun onMyHomeWorkClick(view: View){
        val intent = Intent()
        intent.setClass(this, MyHomeWorkActivity::class.java)
        startActivity(intent)
    }

    private fun onUserPageClick(view: View) {
        // Reads back the id that onCreate stored, 1608929.
        startActivity(UserPageActivity.createIntent(this, UserInfoCache.userIdCompat.get()))
    }

    private fun onPaintingSearchClick(view: View) {
        val intent = Intent()
        intent.setClass(this, PaintingSearchActivity::class.java)
        startActivity(intent)
    }

    private fun onImageCropClick(view: View) {
        val intent = Intent()
        intent.setClass(this, ImageCropActivity::class.java)
        startActivity(intent)
    }

    private fun onImageSaveShareClick(view: View) {
        val intent = Intent()
        // Passes an image file path as a string under the "bundleData" key.
        intent.putExtra("bundleData", "/storage/emulated/0/test3k.jpg")
        intent.setClass(this, ImageSaveShareActivity::class.java)
        startActivity(intent)
    }

    private fun onTopicDetailClick(view: View) {
        val intent = Intent()
        intent.setClass(this, TopicDetailActivity::class.java)
        startActivity(intent)
    }

    private fun onEmptyClick(view: View) {

    }
}
