/*
 * Sends a tapped push message to the screen it points at. handleMessage parses the JSON payload
 * and branches on its msgSubType field. Each branch either starts an Activity with
 * FLAG_ACTIVITY_NEW_TASK or builds an ARouter navigation, in both cases using the context that
 * init stored. SYSTEM_MESSAGE payloads branch again on pagePath and take ids from a nested
 * pageParam object. Some branches log a statistics event first, and FREE and PAID turn linkUrl
 * into a course entry for JumpLiveRoom, so init has to run before any message is handled.
 */
package com.zenvetia.dailystudy.usercenter.serviceimpl

import android.content.Context
import android.content.Intent
import app.util.JsonUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseDataObject
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseViewModel
import com.zenvetia.calligraphy.ui.bbs.mine.AttentionType
import com.zenvetia.calligraphy.ui.bbs.mine.MyAttentionActivity
import com.zenvetia.calligraphy.ui.bbs.mycomment.MyCommentActivity
import com.zenvetia.calligraphy.ui.bbs.mypraise.MyPraiseActivity
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingMainActivity
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailActivity
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.dailystudy.usercenter.entity.CourseTipEntry
import com.zenvetia.dailystudy.usercenter.utils.JumpLiveRoom
import com.zenvetia.router.messageservice.mipushservice.MessagePushService
import router.ARouterHolder
import home.HomeTab
import org.json.JSONObject

/**
 * ARouter finds this MessagePushService implementation by this path, so changing the string breaks
 * any lookup that uses the old path.
 */
@Route(path = "/message/MessagePushServiceImpl")
class MessagePushServiceImpl: MessagePushService {
    /**
     * Set only through init. It stays null until then, and the TOPIC, TASK_NEWS and SYSTEM_MESSAGE
     * branches return early while it is null.
     */
    var context: Context? = null
        private set
    private val advertiseViewModel = AdvertiseViewModel.getOrCreate()

    override fun init(context: Context?) {
        this.context = context
    }

    override fun handleExtras(extras: Map<String?, String>?) {}

    override fun handleMessage(msgSubType: String?, jsonStr: String) {
        // A malformed payload, or one without a msgSubType key, makes org.json throw JSONException
        // here; nothing in this method catches it, so it reaches the caller.
        val jsonObject = JSONObject(jsonStr)
        when (jsonObject.getString("msgSubType")) {
            "TOPIC" -> {
                if (context == null) return

                context?.run {
                    // optInt gives 0 when topicId is absent, so a payload without it still opens
                    // the topic screen, with id 0.
                    val intent = TopicDetailActivity.createIntent(this, jsonObject.optInt("topicId"))
                    // The stored context need not be an Activity, and starting an Activity from a
                    // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                    intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
            "TASK_NEWS" -> {
                if (context == null) return

                // A missing or non-positive taskId reads as 0 or less, so nothing opens; for
                // example, taskId 57 opens post 57.
                if (jsonObject.optInt("taskId") > 0) {
                    context?.run {
                        val intent = PostDetailActivity
                                .createIntent(this, jsonObject.optInt("taskId"))
                        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
            }
            "SYSTEM_MESSAGE" -> {
                if (context == null) return
                // The payload is mapped onto AdvertiseDataObject, and a null result ends handling
                // without navigating.
                val advertiseData = JsonUtils.fromJson2(jsonStr, AdvertiseDataObject::class.java) ?: return
                // A SYSTEM_MESSAGE without pagePath has no destination and is dropped.
                val pagePath = advertiseData.pagePath ?: return
                // pageParam is read from the payload itself: Gson leaves the JSONObject field empty.
                val pageParam = jsonObject.optJSONObject("pageParam")
                // Shared by several destinations below: {"pageParam":{"skuId":12}} gives 12, while
                // a missing pageParam or key gives 0.
                val skuId = pageParam?.optInt("skuId") ?: 0
                // A pagePath not listed here matches no branch and does nothing.
                when (pagePath) {
                    "memberPage" -> {
                        context?.run {
                            ARouterHolder.getInstance().
                            build("/app/BuyVipActivity")
                                    .withInt("bundleData",skuId)
                                    .navigation(context)
                        }
                    }
                    "creditPage" -> {
                        context?.run {
                            ARouterHolder.getInstance().
                            build("/integral/home")
                                    .navigation(context)
                        }
                    }
                    "postDetail" -> {
                        // Falls back to 0 when pageParam or productionId is absent.
                        val productionId = pageParam?.optInt("productionId") ?: 0
                        context?.startActivity(PostDetailActivity.createIntent(context!!, productionId)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                    "experiencePageOfStudy" -> {
                        context?.run {
                            ARouterHolder.getInstance().
                            build("/app/HomeActivity")
                                    .withBoolean("isSwitchTab", true)
                                    .withInt("targetIndex", HomeTab.LEARN.ordinal)
                                    .withInt("learnType", 1)
                                    .withInt("skuId", skuId)
                                    .navigation(context)
                        }
                    }
                    "indexOfMall" -> {
                        context?.run {
                            ARouterHolder.getInstance().
                                    build("/app/HomeActivity")
                                    .withBoolean("isSwitchTab", true)
                                    .withInt("targetIndex", HomeTab.MALL.ordinal)
                                    .navigation(context)
                        }
                    }
                    "psychologyStartEvaluationIndex" -> {
                        context?.run {
                            ARouterHolder.getInstance().
                            build("/home/MindEvaluationListActivity")
                                    .withInt("skuId", skuId)
                                    .withInt("questionType", 1)
                                    .navigation(context)
                        }
                    }
                    "psychologyHealthyIndex" -> {
                        context?.run {
                            ARouterHolder.getInstance().
                            build("/home/HealthEvaluationListActivity")
                                    .withInt("skuId", skuId)
                                    .withInt("questionType", 2)
                                    .navigation(context)
                        }
                    }
                    "actualProductDetail" -> {
                        // The product id goes out under the bundleDataExt key, defaulting to 0
                        // when absent.
                        val productSpuId = pageParam?.optInt("productSpuId") ?: 0
                        context?.run {
                            ARouterHolder.getInstance().
                            build("/mall/MallProductDetailActivity")
                                    .withInt("bundleDataExt", productSpuId)
                                    .navigation(context)
                        }
                    }
                    "appreciationOfFamousPaintings" -> {
                        context?.run {
                            startActivity(NewPaintingMainActivity.newIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                    }
                    "bigCourseDetail" -> {
                        // optString already returns an empty string for a missing key, and the
                        // elvis covers a missing pageParam; here type is passed on as a String.
                        val courseId = pageParam?.optString("courseId") ?: ""
                        val courseType = pageParam?.optString("type") ?: ""
                        context?.run {
                            ARouterHolder.getInstance().
                            build("/mall/NewCourseDetailActivity")
                                    .withString("courseId", courseId)
                                    .withString("type", courseType)
                                    .navigation(context)
                        }
                    }
                    "bfCourseDetail" -> {
                        val courseId = pageParam?.optString("courseId") ?: ""
                        val courseType = pageParam?.optString("type") ?: ""
                            ARouterHolder.getInstance().
                            build("/mall/PublicCourseDetailActivity")
                                    .withString("courseId", courseId)
                                    .withInt("courseType", courseType.toIntOrNull() ?: 0)
                                    .navigation(context)
                    }
                }
            }
            "THUMBSUP" -> {
                // The click is logged before the praise list opens; COMMENT_AND_MARKWORK opens a
                // screen without logging.
                StatisticsHelper.trackEvent("push_zan_click", "PUSH")
                val intent = Intent(context, MyPraiseActivity::class.java).apply { this.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                context?.startActivity(intent)

            }
            "COMMENT_AND_MARKWORK" -> {
                // Opens the same comment list as COMMENT, but records no statistics event.
                val intent = Intent(context, MyCommentActivity::class.java).apply { this.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                context?.startActivity(intent)

            }
            "FANS_AND_CONCERN" -> {
                StatisticsHelper.trackEvent("push_fensi_click", "PUSH")
                context?.startActivity(MyAttentionActivity.createIntent(context!!, AttentionType.FANS).apply { this.flags = Intent.FLAG_ACTIVITY_NEW_TASK })

            }
            "FREE" -> {
                try {
                    // linkUrl holds a JSON document of its own, which is parsed a second time into
                    // a course list entry.
                    val linkUrl = JSONObject(jsonStr).optString("linkUrl")
                    val listBean = JsonUtils.fromJson2(linkUrl, CourseTipEntry.ListBean::class.java)
                    JumpLiveRoom.jumpToLiveRoom(listBean)
                } catch (e: Exception) {
                    // Any failure in parsing or in the live-room jump is printed and swallowed, so
                    // a bad FREE payload does not propagate.
                    println("MessagePushServiceImpl========" + e.message)
                }
            }
            "PAID" -> {
                // Handled the same way as FREE: the linkUrl JSON is parsed and passed to
                // JumpLiveRoom, and errors are printed.
                try {
                    val linkUrl = JSONObject(jsonStr).optString("linkUrl")
                    val listBean = JsonUtils.fromJson2(linkUrl, CourseTipEntry.ListBean::class.java)
                    JumpLiveRoom.jumpToLiveRoom(listBean)
                } catch (e: Exception) {
                    println("MessagePushServiceImpl========" + e.message)
                }
            }
            "COMMENT" -> {
                // Logged under its own event name, then opens the same screen as
                // COMMENT_AND_MARKWORK.
                StatisticsHelper.trackEvent("push_pinglun_click", "PUSH")
                val intent = Intent(context, MyCommentActivity::class.java).apply { this.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                context?.startActivity(intent)

            }
        }
    }
}
