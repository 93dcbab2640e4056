/*
 * Converts between JSON objects and PostListEntityObject with Moshi, across fifty-two named keys.
 * The options table maps each key to an index. fromJson reads the keys in any order and stores
 * each value through a shared per-type adapter. It also clears a bit in one of two masks to record
 * which constructor parameters were supplied. Once the object closes, a complete set of keys
 * builds the entity directly, while a partial set goes through a cached reflective constructor
 * that fills in defaults for the missing ones; toJson writes every property back in the options
 * order.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.zenvetia.calligraphy.mmkv.bean.UserVip
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only by the field initializers below to resolve nested adapters, and
 * it is not kept as a property afterwards.
 */
class PostListEntityObjectJsonAdapter(moshi: Moshi) : JsonAdapter<PostListEntityObject>() {

    /**
     * Index order here is the contract for fromJson: selectName returns a key's position in this
     * list, and both the when branch number and the mask bit follow that position. Keys 0 to 31
     * map to mask0 bits 0 to 31, and keys 32 to 51 map to mask1 bits 0 to 19. Inserting or
     * reordering a key means renumbering the branches, the masks and the constructor types to
     * match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "authorId",
            "taskId",
            "classId",
            "picUrls",
            "thumbsUpNum",
            "commentNum",
            "hits",
            "content",
            "nickName",
            "createTime",
            "tagName",
            "replyList",
            "avatarUrl",
            "taskType",
            "isLikeIt",
            "attentionStatus",
            "roundDetailId",
            "mouldName",
            "skuType",
            "formatType",
            "videoUrl",
            "coverPageUrl",
            "title",
            "source",
            "contentType",
            "videoRatio",
            "courseType",
            "skuName",
            "skuIdValueList",
            "topicId",
            "topicName",
            "noteType",
            "courseName",
            "isEssence",
            "isRecommend",
            "isTop",
            "topicPicUrl",
            "liveId",
            "liveTime",
            "classType",
            "isProtected",
            "courseId",
            "mpId",
            "thanksNum",
            "onlookersNum",
            "vipList",
            "picFrameId",
            "sceneId",
            "mpAuthorName",
            "mpDynasty",
            "showType",
            "mpList",
        )

    /**
     * Uses the boxed java.lang.Integer type, matching the nullable Int? locals it fills, and is
     * shared by every Int property, not only authorId.
     */
    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "authorId")

    /**
     * Shared by both List<String> properties, picUrls and taskType.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "picUrls"
        )

    /**
     * Serves every String property, not only content.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * Used for both createTime and liveTime.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "createTime")

    private val commentListAdapter: JsonAdapter<List<PostListCommentEntityObject>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PostListCommentEntityObject::class.java),
            emptySet(),
            "replyList"
        )

    /**
     * isLikeIt is the only property read and written through this adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLikeIt")

    private val skuListAdapter: JsonAdapter<List<PostSkuDataObject>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PostSkuDataObject::class.java),
            emptySet(),
            "skuIdValueList"
        )

    private val vipListAdapter: JsonAdapter<List<UserVip>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UserVip::class.java),
            emptySet(),
            "vipList"
        )

    private val paintingListAdapter: JsonAdapter<List<PaintingListViewObject>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PaintingListViewObject::class.java),
            emptySet(),
            "mpList"
        )

    @Volatile
    private var constructorRef: Constructor<PostListEntityObject>? = null

    /**
     * Reads one JSON object, and the reader must be positioned at its start. A key repeated later
     * overwrites the earlier value, and its bit is already cleared. Example:
     * {"authorId":7,"hits":3} clears bits 0x1 and 0x40, leaving mask0 = 0xFFFFFFBE and mask1 = -1,
     * so the default-applying constructor path is taken.
     */
    override fun fromJson(reader: JsonReader): PostListEntityObject {
        // A set bit marks a parameter that was not read and takes its default value.
        var mask0 = -1
        var mask1 = -1

        reader.beginObject()
        // Every local starts null, and a key that never appears leaves it null. Its still-set mask
        // bit then tells the constructor to ignore that null and use the parameter's default
        // instead.
        var authorId: Int? = null
        var taskId: Int? = null
        var classId: Int? = null
        var picUrls: List<String>? = null
        var thumbsUpNum: Int? = null
        var commentNum: Int? = null
        var hits: Int? = null
        var content: String? = null
        var nickName: String? = null
        var createTime: Long? = null
        var tagName: String? = null
        var replyList: List<PostListCommentEntityObject>? = null
        var avatarUrl: String? = null
        var taskType: List<String>? = null
        var isLikeIt: Boolean? = null
        var attentionStatus: Int? = null
        var roundDetailId: Int? = null
        var mouldName: String? = null
        var skuType: String? = null
        var formatType: String? = null
        var videoUrl: String? = null
        var coverPageUrl: String? = null
        var title: String? = null
        var source: String? = null
        var contentType: Int? = null
        var videoRatio: Int? = null
        var courseType: String? = null
        var skuName: String? = null
        var skuIdValueList: List<PostSkuDataObject>? = null
        var topicId: Int? = null
        var topicName: String? = null
        var noteType: Int? = null
        var courseName: String? = null
        var isEssence: Int? = null
        var isRecommend: Int? = null
        var isTop: Int? = null
        var topicPicUrl: String? = null
        var liveId: Int? = null
        var liveTime: Long? = null
        var classType: Int? = null
        var isProtected: Int? = null
        var courseId: Int? = null
        var mpId: Int? = null
        var thanksNum: Int? = null
        var onlookersNum: Int? = null
        var vipList: List<UserVip>? = null
        var picFrameId: Int? = null
        var sceneId: Int? = null
        var mpAuthorName: String? = null
        var mpDynasty: String? = null
        var showType: Int? = null
        var mpList: List<PaintingListViewObject>? = null
        // selectName matches the next key against options. On a miss it returns -1 without
        // consuming the name, which is why the -1 branch calls skipName before skipValue.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authorId = integerAdapter.fromJson(reader)
                    // The bit is cleared whatever the adapter returns, so a key that is present
                    // overrides the parameter's default, even when its value is read as null.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    taskId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    classId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    picUrls = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    thumbsUpNum = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    commentNum = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    hits = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    content = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    nickName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    // Read as Long rather than Int, so values above Int.MAX_VALUE (2,147,483,647)
                    // are accepted; liveTime is handled the same way.
                    createTime = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    tagName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    replyList = commentListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    avatarUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    taskType = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    isLikeIt = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    attentionStatus = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    roundDetailId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    mouldName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    skuType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    formatType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    videoUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }

                21 -> {
                    coverPageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }

                22 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }

                23 -> {
                    source = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }

                24 -> {
                    contentType = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }

                25 -> {
                    videoRatio = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }

                26 -> {
                    courseType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }

                27 -> {
                    skuName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000000.inv()
                }

                28 -> {
                    skuIdValueList = skuListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }

                29 -> {
                    topicId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }

                30 -> {
                    topicName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }

                31 -> {
                    noteType = integerAdapter.fromJson(reader)
                    // 0x80000000 does not fit in Int, so Kotlin types the literal as Long. toInt()
                    // turns it into the sign bit, and inv() gives 0x7FFFFFFF, which clears bit 31
                    // for noteType, the thirty-second key.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }

                32 -> {
                    courseName = stringAdapter.fromJson(reader)
                    // From index 32 on, bits restart at 0x1 in mask1. courseName is bit 0, and
                    // mpList at index 51 is bit 19 (0x80000).
                    mask1 = mask1 and 0x1.inv()
                }

                33 -> {
                    isEssence = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2.inv()
                }

                34 -> {
                    isRecommend = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4.inv()
                }

                35 -> {
                    isTop = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8.inv()
                }

                36 -> {
                    topicPicUrl = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10.inv()
                }

                37 -> {
                    liveId = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20.inv()
                }

                38 -> {
                    liveTime = longAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40.inv()
                }

                39 -> {
                    classType = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x80.inv()
                }

                40 -> {
                    isProtected = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x100.inv()
                }

                41 -> {
                    courseId = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x200.inv()
                }

                42 -> {
                    mpId = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x400.inv()
                }

                43 -> {
                    thanksNum = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x800.inv()
                }

                44 -> {
                    onlookersNum = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1000.inv()
                }

                45 -> {
                    vipList = vipListAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2000.inv()
                }

                46 -> {
                    picFrameId = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4000.inv()
                }

                47 -> {
                    sceneId = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8000.inv()
                }

                48 -> {
                    mpAuthorName = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10000.inv()
                }

                49 -> {
                    mpDynasty = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20000.inv()
                }

                50 -> {
                    showType = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40000.inv()
                }

                51 -> {
                    mpList = paintingListAdapter.fromJson(reader)
                    mask1 = mask1 and 0x80000.inv()
                }

                -1 -> {
                    // An unknown key is discarded together with its whole value, nested arrays and
                    // objects included, so extra keys do not fail the parse. The exception is a
                    // reader set to failOnUnknown, where Moshi throws here instead.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so an enclosing array or object can continue reading from
        // just after this object.
        reader.endObject()
        // Both constants are the values the masks hold once every clearing step in the loop has
        // run. For mask1, -0x100000 is the bit pattern 0xFFF00000, which keeps the twelve unused
        // upper bits set. Any other value means at least one tracked parameter was absent.
        if (mask0 == 0 && mask1 == -0x100000) {
            // Fast path: every key was present, so every parameter has an explicit value and the
            // primary constructor is called by name, without reflection.
            return PostListEntityObject(
                authorId = authorId,
                taskId = taskId,
                classId = classId,
                picUrls = picUrls,
                thumbsUpNum = thumbsUpNum,
                commentNum = commentNum,
                hits = hits,
                content = content,
                nickName = nickName,
                createTime = createTime,
                tagName = tagName,
                replyList = replyList,
                avatarUrl = avatarUrl,
                taskType = taskType,
                isLikeIt = isLikeIt,
                attentionStatus = attentionStatus,
                roundDetailId = roundDetailId,
                mouldName = mouldName,
                skuType = skuType,
                formatType = formatType,
                videoUrl = videoUrl,
                coverPageUrl = coverPageUrl,
                title = title,
                source = source,
                contentType = contentType,
                videoRatio = videoRatio,
                courseType = courseType,
                skuName = skuName,
                skuIdValueList = skuIdValueList,
                topicId = topicId,
                topicName = topicName,
                noteType = noteType,
                courseName = courseName,
                isEssence = isEssence,
                isRecommend = isRecommend,
                isTop = isTop,
                topicPicUrl = topicPicUrl,
                liveId = liveId,
                liveTime = liveTime,
                classType = classType,
                isProtected = isProtected,
                courseId = courseId,
                mpId = mpId,
                thanksNum = thanksNum,
                onlookersNum = onlookersNum,
                vipList = vipList,
                picFrameId = picFrameId,
                sceneId = sceneId,
                mpAuthorName = mpAuthorName,
                mpDynasty = mpDynasty,
                showType = showType,
                mpList = mpList
            )
        } else {
            // Some parameters were absent: use the synthetic constructor that applies their defaults.
            val localConstructor: Constructor<PostListEntityObject> = this.constructorRef ?:
                PostListEntityObject::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    List::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    List::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Caches the lookup result. The parameter type list above must follow the
                    // primary constructor's parameter order exactly, then two Integer.TYPE entries
                    // for the masks, then the default-constructor marker class. Otherwise
                    // getDeclaredConstructor throws NoSuchMethodException.
                    this.constructorRef = it
                }
            // Arguments go in the same order as the types. First come the fifty-two values, then
            // mask0 and mask1, whose set bits tell Kotlin's default-argument constructor which
            // values to replace with defaults, then null for the marker parameter. Absent keys
            // still pass null here, but that null is ignored wherever the bit is set. An exception
            // thrown inside the constructor reaches the caller wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(authorId,
                taskId,
                classId,
                picUrls,
                thumbsUpNum,
                commentNum,
                hits,
                content,
                nickName,
                createTime,
                tagName,
                replyList,
                avatarUrl,
                taskType,
                isLikeIt,
                attentionStatus,
                roundDetailId,
                mouldName,
                skuType,
                formatType,
                videoUrl,
                coverPageUrl,
                title,
                source,
                contentType,
                videoRatio,
                courseType,
                skuName,
                skuIdValueList,
                topicId,
                topicName,
                noteType,
                courseName,
                isEssence,
                isRecommend,
                isTop,
                topicPicUrl,
                liveId,
                liveTime,
                classType,
                isProtected,
                courseId,
                mpId,
                thanksNum,
                onlookersNum,
                vipList,
                picFrameId,
                sceneId,
                mpAuthorName,
                mpDynasty,
                showType,
                mpList,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes all fifty-two properties in the options order, each through the same adapter fromJson
     * uses for it. Null properties go through the writer's null handling: with serializeNulls off
     * they are left out, and reading such output back then applies each missing parameter's
     * default rather than null.
     */
    override fun toJson(writer: JsonWriter, value_: PostListEntityObject?) {
        // A null entity is rejected rather than written as JSON null, so nullable output needs the
        // nullSafe() wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authorId")
        integerAdapter.toJson(writer, value_.authorId)
        writer.name("taskId")
        integerAdapter.toJson(writer, value_.taskId)
        writer.name("classId")
        integerAdapter.toJson(writer, value_.classId)
        writer.name("picUrls")
        stringListAdapter.toJson(writer, value_.picUrls)
        writer.name("thumbsUpNum")
        integerAdapter.toJson(writer, value_.thumbsUpNum)
        writer.name("commentNum")
        integerAdapter.toJson(writer, value_.commentNum)
        writer.name("hits")
        integerAdapter.toJson(writer, value_.hits)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("nickName")
        stringAdapter.toJson(writer, value_.nickName)
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("tagName")
        stringAdapter.toJson(writer, value_.tagName)
        writer.name("replyList")
        commentListAdapter.toJson(writer, value_.replyList)
        writer.name("avatarUrl")
        stringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("taskType")
        stringListAdapter.toJson(writer, value_.taskType)
        writer.name("isLikeIt")
        booleanAdapter.toJson(writer, value_.isLikeIt)
        writer.name("attentionStatus")
        integerAdapter.toJson(writer, value_.attentionStatus)
        writer.name("roundDetailId")
        integerAdapter.toJson(writer, value_.roundDetailId)
        writer.name("mouldName")
        stringAdapter.toJson(writer, value_.mouldName)
        writer.name("skuType")
        stringAdapter.toJson(writer, value_.skuType)
        writer.name("formatType")
        stringAdapter.toJson(writer, value_.formatType)
        writer.name("videoUrl")
        stringAdapter.toJson(writer, value_.videoUrl)
        writer.name("coverPageUrl")
        stringAdapter.toJson(writer, value_.coverPageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("contentType")
        integerAdapter.toJson(writer, value_.contentType)
        writer.name("videoRatio")
        integerAdapter.toJson(writer, value_.videoRatio)
        writer.name("courseType")
        stringAdapter.toJson(writer, value_.courseType)
        writer.name("skuName")
        stringAdapter.toJson(writer, value_.skuName)
        writer.name("skuIdValueList")
        skuListAdapter.toJson(writer, value_.skuIdValueList)
        writer.name("topicId")
        integerAdapter.toJson(writer, value_.topicId)
        writer.name("topicName")
        stringAdapter.toJson(writer, value_.topicName)
        writer.name("noteType")
        integerAdapter.toJson(writer, value_.noteType)
        writer.name("courseName")
        stringAdapter.toJson(writer, value_.courseName)
        writer.name("isEssence")
        integerAdapter.toJson(writer, value_.isEssence)
        writer.name("isRecommend")
        integerAdapter.toJson(writer, value_.isRecommend)
        writer.name("isTop")
        integerAdapter.toJson(writer, value_.isTop)
        writer.name("topicPicUrl")
        stringAdapter.toJson(writer, value_.topicPicUrl)
        writer.name("liveId")
        integerAdapter.toJson(writer, value_.liveId)
        writer.name("liveTime")
        longAdapter.toJson(writer, value_.liveTime)
        writer.name("classType")
        integerAdapter.toJson(writer, value_.classType)
        writer.name("isProtected")
        integerAdapter.toJson(writer, value_.isProtected)
        writer.name("courseId")
        integerAdapter.toJson(writer, value_.courseId)
        writer.name("mpId")
        integerAdapter.toJson(writer, value_.mpId)
        writer.name("thanksNum")
        integerAdapter.toJson(writer, value_.thanksNum)
        writer.name("onlookersNum")
        integerAdapter.toJson(writer, value_.onlookersNum)
        writer.name("vipList")
        vipListAdapter.toJson(writer, value_.vipList)
        writer.name("picFrameId")
        integerAdapter.toJson(writer, value_.picFrameId)
        writer.name("sceneId")
        integerAdapter.toJson(writer, value_.sceneId)
        writer.name("mpAuthorName")
        stringAdapter.toJson(writer, value_.mpAuthorName)
        writer.name("mpDynasty")
        stringAdapter.toJson(writer, value_.mpDynasty)
        writer.name("showType")
        integerAdapter.toJson(writer, value_.showType)
        writer.name("mpList")
        paintingListAdapter.toJson(writer, value_.mpList)
        writer.endObject()
    }

    /**
     * The initial capacity of 42 equals the result's length: 21 characters for
     * "GeneratedJsonAdapter(", 20 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(42)
            .append("GeneratedJsonAdapter(")
            .append("PostListEntityObject")
            .append(')')
            .toString()
}
