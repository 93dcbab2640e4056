/*
 * Shows one student painting that arrives as a StudentPaintingDataObject extra under the key
 * "bundleDataExt". Other screens should build the intent with createIntent. onCreate loads the
 * image with Glide and shows the VIP badge only when isVipSign is true. The make button opens
 * MakePicMainActivity with the painting's frame and scene IDs. Tapping the image opens a one-image
 * preview in which delete and save are turned off.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.calligraphy.ui.bbs.makepic.MakePicMainActivity
import com.zenvetia.calligraphy.ui.bbs.photopreview.PhotoPreviewActivity
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.module.bbs.databinding.ActivityStudentPaintingDetailBinding

class StudentPaintingDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityStudentPaintingDetailBinding
    private var studentPainting: StudentPaintingDataObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityStudentPaintingDetailBinding.inflate(getLayoutInflate())
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setActionBarTitle("同学作品")
        // The listeners can be attached before studentPainting is read because each lambda reads
        // the field when it is clicked, not when it is bound.
        bindClickListeners()
        // If the extra is missing, studentPainting stays null. Then no image is loaded and the
        // badge keeps its layout visibility.
        studentPainting = intent.getParcelableExtra("bundleDataExt")
        studentPainting?.let { studentPainting->
            binding.ivPainting.run {
                Glide.with(this)
                    .load(studentPainting.studentWorksUrl)
                    .into(this)
            }
            binding.ivVip.run {
                // A null isVipSign counts as false, so the badge is hidden.
                visibility = if (studentPainting.isVipSign == true) View.VISIBLE else View.GONE
            }
        }
    }

    private fun bindClickListeners() {
        binding.run {
            // When studentPainting is null, null is passed for both frameId and sceneId.
            btnMake.setOnClickListener {
                startActivity(
                    MakePicMainActivity.createIntent(
                        this@StudentPaintingDetailActivity,
                        frameId =  studentPainting?.frameId,
                        sceneId =  studentPainting?.sceneId,
                    )
                )
            }
            // The preview list holds one ImageBean, and its URL may be null if no painting was
            // passed in.
            ivPainting.setOnClickListener {
                startActivity(
                    PhotoPreviewActivity.newIntent(
                        this@StudentPaintingDetailActivity,
                        listOf(
                            ImageBean(
                                studentPainting?.studentWorksUrl
                            )
                        ),
                        canDelete = false,
                        canSave = false
                    )
                )
            }
        }
    }

    companion object {
        /**
         * The extra key must match the one read in onCreate, or the detail screen gets null.
         */
        fun createIntent(context: Context, painting: StudentPaintingDataObject): Intent {
            val intent = Intent()
            intent.setClass(context, StudentPaintingDetailActivity::class.java)
            intent.putExtra("bundleDataExt", painting)
            return intent
        }
    }
}
