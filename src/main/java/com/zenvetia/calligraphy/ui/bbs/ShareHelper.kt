/*
 * Builds share tags from a SKU code and a post type, and forwards share details to the WeChat
 * mini-program share helper.
 */
package com.zenvetia.calligraphy.ui.bbs

import android.content.Context
import android.graphics.Bitmap
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostTypeEnum
import com.zenvetia.calligraphy.utils.WeChatShareUtils

/**
 * FREE, PAID and NEWS share one tag family, while TOPIC and QAA each have their own. Codes outside
 * the listed ones map to that family's qita tag, and any other post type gets "qsxapp·qita". For
 * example, "19" with TOPIC gives "huatitie·qsx·19", and "99" with QAA gives "huatitie·wd·qita".
 */
fun resolveShareTag(skuType: String, courseType: PostTypeEnum): String {
  return when (courseType) {
    PostTypeEnum.FREE, PostTypeEnum.PAID, PostTypeEnum.NEWS -> {
      when (skuType) {
        "10" -> "qsxapp·yuanhua" //原画
        "16" -> "qsxapp·boyin"
        "21" -> "qsxapp·zhouyi"
        "12" -> "qsxapp·xinli" //心理
        "15" -> "qsxapp·hua" //花
        "24" -> "qsxapp·yingyangjiankang" //营养
        "2" -> "qsxapp·licai" // 理财
        "19" -> "qsxapp·shufa" //书法
        "18" -> "qsxapp·shengyue"
        else -> "qsxapp·qita"
      }
    }
    PostTypeEnum.TOPIC -> {
      when (skuType) {
        "10" -> "huatitie·qsx·10" //原画
        "16" -> "huatitie·qsx·16"
        "21" -> "huatitie·qsx·21"
        "12" -> "huatitie·qsx·12" //心理
        "15" -> "huatitie·qsx·15" //花
        "24" -> "huatitie·qsx·24" //营养
        "2" -> "huatitie·qsx·2" // 理财
        "19" -> "huatitie·qsx·19" //书法
        "18" -> "huatitie·qsx·18"
        else -> "huatitie·qsx·qita"
      }
    }
    PostTypeEnum.QAA -> {
      when (skuType) {
        "10" -> "huatitie·wd·10" //原画
        "16" -> "huatitie·wd·16"
        "21" -> "huatitie·wd·21"
        "12" -> "huatitie·wd·12" //心理
        "15" -> "huatitie·wd·15" //花
        "24" -> "huatitie·wd·24" //营养
        "2" -> "huatitie·wd·2" // 理财
        "19" -> "huatitie·wd·19" //书法
        "18" -> "huatitie·wd·18"
        else -> "huatitie·wd·qita"
      }
    }
    else -> "qsxapp·qita"
  }
}

fun shareContent(context: Context, url: String?, path: String?, title: String?, bitmap: Bitmap?) {
  // Null arguments become empty strings; path is passed in two argument positions and title in two
  // others.
  WeChatShareUtils.shareMiniProgram(
          context,
          path ?: "",
          url ?: "",
          path ?: "",
          title ?: "",
          title ?: "",
          bitmap
  )
}
