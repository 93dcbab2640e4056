/*
 * Holds the screen state of a course video room, for both replay and live, and loads the data that
 * room shows: short video segments, chapters, gifts and gold balance, course fields, evaluation
 * flags and chat barrage items. Public query methods start network work in one of two ways: on
 * viewModelScope with private suspend request helpers run on Dispatchers.IO, or through
 * HttpRequest callbacks. Each result lands in a private LiveData that the screen reads through
 * getters. The helpers turn exceptions into error responses, so callers branch only on isSuccess
 * or isSuccessDataNotNull. isPlaying selects replay or live values in gift requests and in
 * updateCourseField, so it should hold its current value before those calls.
 */
package com.zenvetia.bf.vm

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zenvetia.bf.entity.BFLottieInfoEntity
import com.zenvetia.bf.entity.CourseFieldEntity
import com.zenvetia.bf.entity.CourseInfoEntity
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.note.OpenAndFreeClassDetailDataObject
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.core.net.ApiHost
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.net.retrofit.bean.RespJsonObj
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.entity.TkChapterEntity
import com.zenvetia.course.ui.video.EmojiParser
import com.zenvetia.course.ui.video.fragvideo.entity.FragShortVideoEntity
import com.zenvetia.course.ui.video.fragvideo.entity.GiftMessageEntity
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Promote
import app.util.AccountUtils
import app.util.JsonUtils
import app.util.ToastUtils
import app.util.UserPrefKeys
import app.api.ServiceCenterRetrofit
import app.api.MainRetrofit as ZenvetiaRetrofit
import app.bf.CourseStudyApi
import app.bf.EvaluateApi
import app.storage.UserInfoCache
import oa.LiveRetrofit
import oa.LiveServiceRetrofit
import pb.LiveApi
import http.HttpRequest
import callback.JsonCallback
import callback.JsonCallback2
import barrage.BarrageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import org.json.JSONObject
import kotlin.math.ceil

class BFFragmentVideoViewModel(application: Application) : AndroidViewModel(application) {

    private val shortVideoList = MutableLiveData<List<FragShortVideoEntity>>() //存储碎片数据

    /**
     * Filled only by queryClassLiveData from the response's data object; a failed request leaves
     * the previous value in place.
     */
    private val lottieInfo = MutableLiveData<BFLottieInfoEntity>()

    private val shortVideoState: LiveData<Boolean> =
        shortVideoList.map { !it.isNullOrEmpty() }//碎片列表是否非空

    private val currentShortVideo =
        MutableLiveData<FragShortVideoEntity>()  //当前播放的碎片

    /**
     * Set only by loadProgress from the saved preference string, so it has no value until that
     * method runs.
     */
    private val playProgress = MutableLiveData<Double>()
    /**
     * Every failure or empty response sets an empty list rather than leaving it unset, so
     * observers always get a value; selectChapterAt reads it.
     */
    private val chapters = MutableLiveData<List<TkChapterEntity>>()
    private val currentChapter = MutableLiveData<TkChapterEntity>() //当前章节
    private val isPlaying = MutableLiveData(true) //是否正在播放回放
    private val isMuted = MutableLiveData(false)
    private val isLoading = MutableLiveData(true)
    private val classTime = MutableLiveData<Double>()
    private val goldNumber = MutableLiveData<Double>()

    private val giftList = MutableLiveData<List<GiftMessageEntity>>() //礼物列表
    private val sendGiftResult = MutableLiveData<Boolean>() //送礼结果
    private val courseField = MutableLiveData<CourseFieldEntity>() //课程字段
    private val evaluatePopFlag = MutableLiveData<Boolean>()

    private val videoState = ObservableBoolean(false)

    /**
     * Cleared by hideEvaluatePopup and exposed through both a mutable getter and a read-only
     * getter.
     */
    private var evaluatePopupShown =
        MutableLiveData<Boolean>()

    /**
     * Written only when queryEvaluatePopTime succeeds; a failed request leaves the earlier value.
     */
    private val evaluatePopTime = MutableLiveData<Int>()  //弹出评价弹窗的时间

    // The room's screen state: orientation, full screen, live or replay, knowledge-point mode,
    // goods pushes hidden, people online; the pushed goods shown and the last ones kept, and
    // whether the classmates' action panel is up.
    val isLandscape = MutableLiveData(false)
    val isFullScreen = MutableLiveData(false)
    val isLiveMode = MutableLiveData(false)
    val isPoint = MutableLiveData(false)
    val isPromoteHidden = MutableLiveData(false)
    val numberData = MutableLiveData<Double>()
    val showPromoteData = MutableLiveData<List<Promote>>()
    val cachedPromoteData = MutableLiveData<List<Promote>>()
    val isActionPanelShowing = MutableLiveData<Boolean>()
    val portraitState = MutableLiveData<Boolean>()
    /**
     * Written only on a successful isEvaluateTeacher request.
     */
    private val evaluateTeacherResult = MutableLiveData<Boolean>()


    /**
     * Converts one pulled history record into a barrage item, using "学员" when the user name is
     * null. The message id comes from the record. The level argument is -1, where live and sent
     * messages pass the user's level instead.
     */
    private fun buildMessageItem(message: PullVideoMsgRecord.MessageRecord): BarrageItem {
        val name = message.user_name ?: "学员"
        val photo = message.user_portrait
        // The record's timestamp is multiplied by 1000 to build the item's time, so a value of
        // 1700 becomes 1700000.
        val createTime = if (message.message_ts.toString().isNotEmpty()) {
            message.message_ts * 1000L
        } else {
            0L
        }
        val messageId = message.message_id

        // A 17dp emoji size is set just before parsing and cleared right after, so the size call
        // brackets only this parse.
        val emojiSize = DensityUtils.dpToPx(getApplication<Application>(), 17f)
        EmojiParser.setEmojiSize(emojiSize, emojiSize)
        val msgContent =
            EmojiParser.parseEmoji(getApplication<Application>(), message.message_content, "drawable", "melsanor")
        EmojiParser.clearEmojiSize()

        return BarrageItem(name, photo, createTime, messageId, msgContent, -1, 0)
    }

    /**
     * An empty input list gives null, but a list holding no type-1 records gives an empty non-null
     * list, so callers must handle both.
     */
    fun toMessageItems(messages: List<PullVideoMsgRecord.MessageRecord?>): List<BarrageItem>? {
        if (messages.isEmpty()) return null
        val list = mutableListOf<BarrageItem>()
        for (msg in messages) {
            // Null records and records whose message_type is not 1 are dropped.
            if (msg == null || msg.message_type != 1) continue
            list.add(buildMessageItem(msg))
        }
        return list
    }


    fun getShortVideoListLiveData(): LiveData<List<FragShortVideoEntity>> {
        return shortVideoList
    }

    fun getVideoState(): ObservableBoolean {
        return videoState
    }



    fun getGoldNumberLiveData(): LiveData<Double> {
        return goldNumber
    }

    fun getPlayProgressLiveData(): LiveData<Double> {
        return playProgress
    }

    fun getClassTimeLiveData(): LiveData<Double> {
        return classTime
    }

    fun getGiftList(): MutableLiveData<List<GiftMessageEntity>> {
        return giftList
    }

    fun getMutedState(): MutableLiveData<Boolean> {
        return isMuted
    }

    fun getLoadingState(): MutableLiveData<Boolean> {
        return isLoading
    }

    fun getPlayingState(): MutableLiveData<Boolean> {
        return isPlaying
    }

    fun getSendGiftResult(): MutableLiveData<Boolean> {
        return sendGiftResult
    }

    fun getEvaluatePopupShown(): MutableLiveData<Boolean> {
        return evaluatePopupShown
    }

    fun getGoldNumber(): MutableLiveData<Double> {
        return goldNumber
    }

    fun getClassTime(): MutableLiveData<Double> {
        return classTime
    }

    /**
     * Adds a new segment after the current last one. Its length is the rounded-up playback
     * position in seconds minus the summed durations of every segment already in the list. Nothing
     * happens when there is no list.
     */
    fun appendVideoAt(currentPosition: Int) {
        val videoList = shortVideoList.value
        val lastShortVideo = videoList?.last()



        if (lastShortVideo != null) {
            //位置
            val preDuration = getPreviousDuration(videoList!!.first())

            //时长  取整后计算
            val duration = ceil(currentPosition / 1000.0).toLong() - preDuration
            val entity = FragShortVideoEntity(
                duration,
                lastShortVideo.startSequence + 1000 * duration,
                null,
                lastShortVideo.startSequence,
                "normal",
                0
            )
            // A new list is built and posted instead of changing the old one, so observers see a
            // new value.
            val list = shortVideoList.value!!.toMutableList()
            list.add(entity)
            shortVideoList.postValue(list)
        }
    }

    fun getEvaluateTeacherResult(): LiveData<Boolean> {
        return evaluateTeacherResult
    }

    fun isEvaluateTeacher(taskDetailId: Int, courseType: Int) {
        // When the request fails, the earlier result stays; nothing is posted.
        viewModelScope.launch {

            withContext(Dispatchers.IO) {
                TeacherEvaluateRequest(taskDetailId, courseType)
            }.takeIf { it.isSuccess }?.let {
                evaluateTeacherResult.value = it.value
            }
        }
    }

    fun getMutedFlag(): LiveData<Boolean> {
        return isMuted
    }

    fun getLoadingFlag(): LiveData<Boolean> {
        return isLoading
    }

    fun getPlayingFlag(): LiveData<Boolean> {
        return isPlaying
    }

    fun getEvaluatePopupFlag(): LiveData<Boolean> {
        return evaluatePopupShown
    }

    /**
     * 上报用户的进入记录
     * @param videoId 作为teachUnitId上报，不大于0时不上报
     * @param actionSource 作为statisticsType上报
     */

    fun reportJoinRecord(videoId: Int, actionSource: Int) {
        if (videoId <= 0) {
            return
        }

        // Runs without a callback, so neither success nor failure reaches this class.
        HttpRequest.getInstance().url("mobile_uc/live/joinRecord.action")
            .addParam("userId", AccountUtils.getUserId(getApplication<Application>()))
            .addParam("teachUnitId", videoId)
            .addParam("statisticsType", actionSource)
            .build()
            .execute(null)
    }

    fun hideEvaluatePopup(from: String?) {
        evaluatePopupShown.value = false
    }

    fun saveProgress(position: Double?, courseId: Int?) {
        // The key joins pointVideoProgress, the user id and the course id with ";". loadProgress
        // builds the same key, and a null courseId becomes the text "null" in both.
        AccountUtils.putPreference(
            getApplication<Application>(),
            UserPrefKeys.pointVideoProgress + ";" + AccountUtils.getUserId(getApplication<Application>())
                .toString() + ";" + courseId.toString(),
            position.toString()
        )
    }

    /**
     * Loads the chapter list for a live unit. Both an error and a response without chapters leave
     * an empty list in chapters.
     */
    fun queryLiveChapters(unitId: Int) {
        HttpRequest.getInstance()
            .url(ApiHost.getChapterHost() + "/app/getLiveChapterInfoList")
            .addParam("unitId", unitId)
            .tag(getApplication<Application>())
            .build()
            .execute(object : JsonCallback2() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    super.onError(call, e, id)
                    chapters.value = listOf()
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    // A missing "chapters" array is counted as length 0, so it takes the empty
                    // branch.
                    val chapterList = response.optJSONArray("chapters")
                    if ((chapterList?.length() ?: 0) > 0) {
                        chapters.value =
                            JsonUtils.fromJsonList(
                                chapterList?.toString(),
                                object : TypeToken<List<TkChapterEntity>>() {}
                            )

                    } else chapters.value = listOf()
                }


            })
    }

    /**
     * On success with a non-empty list the segments are stored. Every other outcome stores an
     * empty list, so shortVideoState turns false.
     */
    fun queryFragData(courseId: Int, studentId: Int, paperCode: String) {
        viewModelScope.launch {
            queryFragDataNet(courseId, studentId, paperCode).takeIf { it.isSuccess && !it.value.isNullOrEmpty() }?.run {
                    shortVideoList.value = value
                } ?: run {
                shortVideoList.value = ArrayList()
            }

        }
    }


    /**
     * Posts the gold balance and class time together. When the request fails, both are posted as
     * 0.0, so the screen never keeps stale values from an earlier call.
     */
    fun queryGoldAmount(userId: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                GoldAmountRequest(userId)
            }.takeIf { it.isSuccess }?.let {
                // A missing key or a null body falls back to 0.0.
                val goldNum = it.value?.optDouble("goldNumber", 0.0) ?: 0.0
                val classTime = it.value?.optDouble("classTime", 0.0) ?: 0.0

                goldNumber.postValue(goldNum)
                // Qualified with the class name because the local val classTime above hides the
                // field.
                this@BFFragmentVideoViewModel.classTime.postValue(classTime)
            } ?: run {
                goldNumber.postValue(0.0)
                this@BFFragmentVideoViewModel.classTime.postValue(0.0)
            }
        }
    }

    /**
     * Picks the last chapter whose time is before the given position, or else the first chapter.
     * Example: with chapter times 0, 60 and 120, position 90 picks 60; position 0 finds none below
     * it and falls back to the first chapter.
     */
    fun selectChapterAt(absolutePosition: Long) {
        //寻找当前位置之前最近的章节，没有则取第一个
        if (chapters.value.isNullOrEmpty()) {
            return
        }
        // A null chapter time counts as 0, so such a chapter matches any positive position.
        currentChapter.value = chapters.value!!.findLast {
            (it.time?.toDouble() ?: 0).toLong() < absolutePosition
        } ?: chapters.value!!.first()
    }

    /**
     * Sends a gift and posts the result. On failure it posts false and shows a retry toast.
     */
    fun sendGift(teachUnitId: Int, liveId: String, teacher263: String, name: Int, count: Int, worth: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                SendGiftRequest(teachUnitId, liveId, teacher263, name, count, worth)
            }.takeIf { it.isSuccess }?.let {
                sendGiftResult.postValue(true)
                // The local balance is cut by the gift's worth without fetching it again; 100 gold
                // with worth 30 becomes 70. A null balance stays null.
                goldNumber.postValue(
                    goldNumber.value?.let { gold -> gold - worth }
                )
            } ?: run {
                sendGiftResult.postValue(false)
                ToastUtils.showText(
                    getApplication<Application>(),
                    "礼物发送失败，请重新发送"
                )

            }
        }
    }

    /**
     * Builds the course field from a stored course entity. The last constructor argument is 2
     * here, 1 in queryCourseInfo and 3 in queryPublicCourseDetail, so each source gives a
     * different value.
     */
    fun updateCourseField(courseEntity: CourseEntity) {
        val brandId = courseEntity.brandId
        val courseId = courseEntity.taskDetailId
        val courseTitle = courseEntity.courseName ?: ""
        // While isPlaying is true the teach unit comes from playWebcastId, otherwise from
        // courseOnShowId.
        val teachUnitId = if (isPlaying.value == true) {
            courseEntity.playWebcastId.toInt()
        } else {
            courseEntity.courseOnShowId.toInt()
        }

        val typeId = courseEntity.skuId
        val courseTeacherName = ""
        val teacher263 = courseEntity.classId.toInt()
        val courseField =
            CourseFieldEntity(
                brandId,
                courseId,
                courseTitle,
                teachUnitId,
                typeId,
                courseTeacherName,
                teacher263,
                2
            )

        this.courseField.value = courseField
    }

    /**
     * Finds the segment that covers a playback offset by adding up segment durations. Position 0
     * always gives the first segment, and an empty or missing list gives null.
     */
    fun getShortVideoAt(position: Int): FragShortVideoEntity? {
        if (shortVideoList.value.isNullOrEmpty()) {
            return null
        }

        val list = shortVideoList.value!!
        if (position == 0) {
            return list[0]
        }
        var index: Int
        var variable = 0
        index = 0
        // The loop stops once the running sum passes the position and never goes past the last
        // index. With durations 10, 20, 30, position 25 stops at index 1 (sum 30), and position
        // 100 ends on index 2, the last segment.
        while (index < list.size - 1) {
            variable += list[index].duration.toInt()
            if (variable > position) {
                break
            }
            index++
        }

        return if (index >= list.size) {
            null
        } else {
            list[index]
        }
    }

    /**
     * Sums the durations of the given segment and every segment after it. A segment not in the
     * list gives 0; with durations 10, 20, 30 the second one gives 50.
     */
    fun getPreviousDuration(shortVideo: FragShortVideoEntity): Long {
        val videos = shortVideoList.value
        // With no list the index defaults to 0, and the null-safe chain then returns 0.
        val index = videos?.indexOf(shortVideo) ?: 0
        if (index == -1) {
            return 0
        }
        return videos?.drop(index)?.map { it.duration }?.sum() ?: 0L
    }

    /**
     * Computes the same total as getPreviousDuration: the given segment's duration plus every
     * later one, or 0 when the segment is not in the list.
     */
    fun getPrecedingDuration(shortVideo: FragShortVideoEntity): Long {
        val videos = shortVideoList.value
        val index = videos?.indexOf(shortVideo) ?: 0

        if (index == -1) {
            return 0
        }

        return videos?.drop(index)?.map { it.duration }?.sum() ?: 0L
    }

    fun getChaptersData(): LiveData<List<TkChapterEntity>> {
        return chapters
    }

    fun getCourseFieldData(): MutableLiveData<CourseFieldEntity> {
        return courseField
    }

    /**
     * On a response with data, stores a course field built from the course info. Missing name,
     * skuId or skuName become "" or 0. On failure the course field is not touched.
     */
    fun queryCourseInfo(courseId: Int) {
        // 获取课程信息
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                CourseInfoRequest(courseId)
            }.takeIf { it.isSuccessDataNotNull }?.value?.let { courseInfoEntity ->
                courseField.value =
                    CourseFieldEntity(courseInfoEntity.brandId, courseId, courseInfoEntity.courseName
                        ?: "", courseInfoEntity.liveId, courseInfoEntity.skuId ?: 0,
                        courseInfoEntity.skuName ?: "", 0, 1)
            }
        }
    }

    fun getCurrentChapterData(): LiveData<TkChapterEntity> {
        return currentChapter
    }

    /**
     * The current segment's index in the list. It gives 0 when there is no list, no current
     * segment, or the segment is not in the list.
     */
    fun getCurrentPlayVideoIndex(): Int {
        val list = shortVideoList.value
        val index = list?.indexOf(currentShortVideo.value)
        val currentIndex = if (list != null && index != null && index != -1) index else 0 //若video不在list中，默认返回0
        return currentIndex
    }

    fun getShortVideoLiveData(): MutableLiveData<FragShortVideoEntity> {
        return currentShortVideo
    }

    fun getEvaluatePopTimeLiveData(): LiveData<Int> {
        return evaluatePopTime
    }

    /**
     * Only a successful response updates evaluatePopTime.
     */
    fun queryEvaluatePopTime() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                EvaluatePopTimeRequest()
            }.takeIf { it.isSuccess }?.let {
                evaluatePopTime.value = it.value
            }
        }
    }

    fun getShortVideoState(): LiveData<Boolean> {
        return shortVideoState
    }

    /**
     * Converts a received live chat notice into a barrage item, or returns null for any type other
     * than the number 1. Time and message id are 0 because the notice supplies neither, and the
     * sender's level is carried over.
     */
    fun buildLiveMessage(message: ImLiveReceiveMsgNotify.DataBean): BarrageItem? {
        if (message.msgType != 1) {
            return null
        }
        val name = message.name ?: "学员"
        val photo = message.portrait

        val emojiSize = DensityUtils.dpToPx(getApplication<Application>(), 17f)
        EmojiParser.setEmojiSize(emojiSize, emojiSize)
        val msgContent =
            EmojiParser.parseEmoji(getApplication<Application>(), message.msgData, "drawable", "melsanor")
        EmojiParser.clearEmojiSize()
        val userLevel = message.userLevel

        return BarrageItem(name, photo, 0L, 0, msgContent, userLevel, 0)

    }

    /**
     * Loads the gift list for the current live type. A failed request or an empty or missing
     * giftList array posts an empty list.
     */
    fun queryLiveGiftList() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                LiveGiftListRequest()
            }.takeIf { it.isSuccess }?.let {
                // The return@launch ends the coroutine right after posting the empty list, so no
                // parsing is tried.
                if ((it.value?.optJSONArray("giftList")?.length() ?: 0) < 1) {
                    giftList.postValue(ArrayList())
                    return@launch
                }

                val liveGiftListBean = JsonUtils.fromJsonList(
                    it.value?.optJSONArray("giftList").toString(),
                    object : TypeToken<List<GiftMessageEntity>>() {}
                )

                // Every parsed gift is stamped with the current user id, and with the device token
                // as userName, before posting.
                for (item in liveGiftListBean) {
                    item.userId = AccountUtils.getUserId(getApplication<Application>())
                    item.userName = AccountUtils.getDeviceToken(getApplication<Application>())
                }
                giftList.postValue(liveGiftListBean)
            } ?: run {
                giftList.postValue(ArrayList())
            }
        }
    }

    /**
     * Same conversion as buildLiveMessage for the echo of the user's own sent message, except
     * msgType here is compared with the string "1".
     */
    fun buildSendMessage(message: ImLiveSendMsgRes.DataBean): BarrageItem? {
        if (message.msgType != "1") {
            return null
        }
        val name = message.name ?: "学员"
        val photo = message.portrait

        val emojiSize = DensityUtils.dpToPx(getApplication<Application>(), 17f)
        EmojiParser.setEmojiSize(emojiSize, emojiSize)
        val msgContent =
            EmojiParser.parseEmoji(getApplication<Application>(), message.msgData, "drawable", "melsanor")
        EmojiParser.clearEmojiSize()
        val userLevel = message.userLevel

        return BarrageItem(name, photo, 0L, 0, msgContent, userLevel, 0)
    }

    /**
     * Reads the position saved by saveProgress under the same key and posts it as a Double.
     */
    fun loadProgress(courseId: Int?) {
        val position = AccountUtils.getStringOrZero(
            getApplication<Application>(),
            UserPrefKeys.pointVideoProgress + ";" + AccountUtils.getUserId(getApplication<Application>())
                .toString() + ";" + courseId.toString()
        )

        playProgress.postValue(position.toDouble())
    }

    /**
     * A successful response fills lottieInfo from its data object; errors are ignored on purpose.
     */
    fun queryClassLiveData(classId: String, liveId: String) {
        HttpRequest.getInstance()
            .url(ApiHost.getJointHost() + "/joint/app/api/productDeposit/classLiveData")
            .addParam("userId", AccountUtils.getUserId(getApplication<Application>()))
            .addParam("classId", classId)
            .addParam("liveId", liveId)
            .addParam("channelCode", "APP_DAILY_STUDY")
            .addParam("channelAppId", "melsanor_app_android")
            .tag(getApplication<Application>())
            .build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {
                    // 请求失败时不做处理
                }

                override fun onResponse(jsonObject: JSONObject?, id: Int) {
                    lottieInfo.value =
                        JsonUtils.fromJsonObject(
                            jsonObject?.optJSONObject("data"),
                            BFLottieInfoEntity::class.java
                        )
                }

            })

    }

    fun getLottieInfoData(): MutableLiveData<BFLottieInfoEntity> {
        return lottieInfo
    }

    /**
     * On a response with data, copies the course name and lecturer name into the passed-in
     * CourseEntity, so the caller's object changes too. It then stores a course field with null
     * ids turned into 0.
     */
    fun queryPublicCourseDetail(courseEntity: CourseEntity) {
        //公开课获取LiveId
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                PublicCourseDetailRequest(courseEntity)
            }.takeIf { it.isSuccessDataNotNull }?.let {
                it.value?.apply {
                    courseEntity.courseName = courseName
                    courseEntity.courseTeacherName = lecturerName
                    courseField.value =
                        CourseFieldEntity(brandId ?: 0, courseId ?: 0, courseName ?: "", liveId ?: 0,
                            skuId ?: 0, "", 0, 3)
                }
            }
        }
    }

    fun getEvaluatePopFlagData(): MutableLiveData<Boolean> {
        return evaluatePopFlag
    }


    /**
     * Runs the segment request on the IO dispatcher and returns its wrapped response unchanged.
     */
    private suspend fun queryFragDataNet(courseId: Int, studentId: Int, paperCode: String): RespJavaBean<List<FragShortVideoEntity>> {
        return withContext(Dispatchers.IO) {
            QueryFragDataRequest(studentId, paperCode, courseId)
        }
    }

    /**
     * Any exception becomes an error response, so queryCourseInfo sees isSuccessDataNotNull as
     * false.
     */
    private suspend fun CourseInfoRequest(courseId: Int): RespDataJavaBean<CourseInfoEntity> {
        try {
            val jsonObject = JSONObject().apply {
                put("courseId", courseId)
                put("userId", UserInfoCache.userId.value)
            }
            return (ZenvetiaRetrofit.createService(CourseStudyApi::class.java)
                .getCourseRoundDetail(jsonObject))
        } catch (e: Exception) {
            e.printStackTrace()
            return RespDataJavaBeanError("获取大课信息失败")
        }

    }

    /**
     * Exceptions become an error response that carries the exception, so queryEvaluatePopTime
     * skips the update.
     */
    private suspend fun EvaluatePopTimeRequest(): RespDataJavaBean<Int> {
        return try {
            val api = ZenvetiaRetrofit.createService(EvaluateApi::class.java)
            api.getEvaluatePopTime()
        } catch (e: Exception) {
            RespDataJavaBeanError("网络请求异常", e)
        }
    }

    /**
     * liveType is "replay" while isPlaying is true and "live" otherwise; an exception returns a
     * null-body response that the caller treats as a failure.
     */
    private suspend fun LiveGiftListRequest(): RespJsonObj {
        val jsonObject = JSONObject().apply {
            put("liveType", if(isPlaying.value == true) "replay" else "live")
            put("channel", "app")
        }
        return try {
            val api = LiveServiceRetrofit.createService(LiveApi::class.java)
            api.liveGiftList(
                jsonObject
            )
        } catch (e: Exception) {
            RespJsonObj(0, "网络请求异常", null)
        }
    }

    /**
     * Requests public course details for the current user with the fixed value 5 as the last
     * argument; exceptions turn into an error response.
     */
    private suspend fun PublicCourseDetailRequest(courseEntity: CourseEntity):RespDataJavaBean<OpenAndFreeClassDetailDataObject> {

        return try {
            val api = ZenvetiaRetrofit.createService(CourseStudyApi::class.java)
            // A playWebcastId that cannot be parsed as an integer is sent as 0.
            api.getCourseDetail(
                UserInfoCache.userId.value,
                courseEntity.playWebcastId.toIntOrNull() ?: 0,
                courseEntity.taskDetailId,
                5
            )
        } catch (e: Exception) {
            e.printStackTrace()
            RespDataJavaBeanError("获取公开课信息失败")
        }

    }


    /**
     * Posts the user id, task detail id and course type as a Gson object; exceptions become an
     * error response, so isEvaluateTeacher skips the update.
     */
    private suspend fun TeacherEvaluateRequest(
        taskDetailId: Int,
        courseType: Int
    ): RespDataJavaBean<Boolean> {
        val jsonObject = JsonObject().apply {
            addProperty("userId", UserInfoCache.userId.value)
            addProperty("taskDetailId", taskDetailId)
            addProperty("courseType", courseType)
        }


        return try {
            val api = ZenvetiaRetrofit.createService(EvaluateApi::class.java)
            api.isEvaluate(jsonObject)

        } catch (e: Exception) {
            RespDataJavaBeanError("网络请求异常", e)
        }
    }

    /**
     * The course id is sent as unitId; exceptions become an error response, so queryFragData
     * stores an empty list.
     */
    private suspend fun QueryFragDataRequest(
        studentId: Int,
        paperCode: String,
        courseId: Int
    ): RespJavaBean<List<FragShortVideoEntity>> {
        val jsonObject = JsonObject().apply {
            addProperty("studentId", studentId)
            addProperty("paperCode", paperCode)
            addProperty("unitId", courseId)
        }

        return try {
            val api = LiveRetrofit.createService(LiveApi::class.java)
            api.fragData(jsonObject)

        } catch (e: Exception) {
            RespJavaBeanError("网络请求异常")
        }
    }

    /**
     * Posts the user id to the service-center host; an exception yields a null-body response that
     * the caller turns into zero values.
     */
    private suspend fun GoldAmountRequest(goldUserId: String): RespJsonObj {
        val jsonObject = JSONObject().apply {
            put("userId", goldUserId)
        }

        return try {
            val api = ServiceCenterRetrofit.createService(LiveApi::class.java)
            api.goldAmount(
                jsonObject
            )
        } catch (e: Exception) {
            RespJsonObj(0, "网络请求异常", null)
        }
    }


    /**
     * Maps the gift arguments into the request body: name becomes giftId, count becomes giftCount
     * and worth becomes coinCount.
     */
    private suspend fun SendGiftRequest(
        teachUnitid: Int,
        liveId: String,
        teacher263: String,
        name: Int,
        count: Int,
        worth: Int
    ): RespJsonObj {
        val jsonObject = JSONObject().apply {
            put("userId",  AccountUtils.getUserLevel(getApplication<Application>()))
            put("teachUnitid", teachUnitid)
            // Read from isPlaying in the same way as LiveGiftListRequest, so gift lists and gift
            // sends use the same live type.
            put("liveType", if(isPlaying.value == true) "replay" else "live")
            put("liveId", liveId)
            put("channel", "app")
            put("teacher263", teacher263)
            put("giftId", name)
            put("giftCount", count)
            put("coinCount", worth)
        }

        return try {
            val api = LiveServiceRetrofit.createService(LiveApi::class.java)
            api.sendGift(jsonObject)

        } catch (e: Exception) {
            RespJsonObj(0, "网络请求异常", null)
        }
    }

}
