/*
 * Converts PostDetailEntityObject to and from JSON with Moshi, pairing 56 JSON keys with
 * constructor parameters of the same names in one fixed order. fromJson walks the object once and
 * matches each key to its index in options. It hands each value to one of eight shared typed
 * adapters and clears that index's bit in one of two 32-bit masks, so the masks record which keys
 * appeared. If every key appeared, it calls the constructor directly. Otherwise it calls the
 * Kotlin default-arguments constructor, found once by reflection and cached in constructor, so
 * that absent keys take the class defaults. toJson writes the same 56 keys in the same order.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import com.zenvetia.calligraphy.mmkv.bean.UserVip
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostSkuDataObject
import java.lang.reflect.Constructor

/**
 * The class is internal and is built from a Moshi instance, which it only uses in the property
 * initialisers to look up delegate adapters; fromJson and toJson never touch it again.
 */
@Suppress("unused", "LocalVariableName")
internal class PostDetailEntityObjectJsonAdapter(
  moshi: Moshi
): JsonAdapter<PostDetailEntityObject>() {
  /**
   * The position of each name here is the case number in fromJson's when, and it also picks the
   * mask bit: indices 0 to 31 map to bits of mask0, and indices 32 to 55 map to bits 0 to 23 of
   * mask1. Reordering, inserting or removing a name shifts every later case and bit, so the when
   * branches, the masks and both constructor argument lists must change with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nickName", "courseId",
      "authorId", "avatarUrl", "createTime", "tagName", "content", "isThumbsup", "thumbsUpNum",
      "commentNum", "hits", "attentionStatus", "picUrls", "taskType", "freeType", "classId",
      "mouldName", "skuType", "courseType", "formatType", "videoUrl", "coverPageUrl", "isValid",
      "roundDetailId", "title", "contentType", "videoRatio", "isEssence", "source", "isProtected",
      "is_original", "skuName", "taskTypeId", "skuIdValueList", "topicId", "topicName", "isTop",
      "noteType", "courseName", "isRecommend", "liveId", "liveTime", "topicPicUrl", "classType",
      "isApprove", "taskStatus", "oneOrderStatus", "thanksNum", "vipList", "picFrameId", "sceneId",
      "mpAuthorName", "mpDynasty", "roundId", "extendFieldType", "extendField")

  /**
   * One adapter instance serves every String key, not just nickName; the name argument is only
   * what Moshi reports in error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nickName")

  /**
   * Keys typed as boxed Int share this adapter, so a JSON null for them yields a null Int rather
   * than an error.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "courseId")

  /**
   * Only createTime and liveTime are read through this Long adapter; all other numeric keys use
   * integerAdapter.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "createTime")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isThumbsup")

  /**
   * picUrls and taskType both go through this adapter, so each must hold a JSON array of strings.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "picUrls")

  private val integerListAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "taskTypeId")

  /**
   * Each element is converted by whatever adapter the Moshi instance supplies for
   * PostSkuDataObject.
   */
  private val skuListAdapter: JsonAdapter<List<PostSkuDataObject>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PostSkuDataObject::class.java),
      emptySet(), "skuIdValueList")

  private val vipListAdapter: JsonAdapter<List<UserVip>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, UserVip::class.java),
    emptySet(), "vipList")

  @Volatile
  private var constructor: Constructor<PostDetailEntityObject>? = null

  /**
   * Keys may arrive in any order, and unknown keys are ignored. If a key is repeated, its last
   * value wins, and its bit stays cleared. If a value has the wrong JSON type, its delegate
   * adapter throws and no object is returned.
   */
  override fun fromJson(reader: JsonReader): PostDetailEntityObject {
    // Both masks start with every bit set, and a bit set means "key absent, use the default". Each
    // recognised key clears its own bit, even when its value is JSON null, so an explicit null
    // overrides the default.
    var mask0 = -1
    var mask1 = -1
    // The input must be a JSON object; any other token makes beginObject throw before any field is
    // read.
    reader.beginObject()
    // Each local starts as null, and that value is passed for absent keys as well; the constructor
    // ignores it wherever the matching mask bit is still set.
    var nickName: String? = null
    var courseId: Int? = null
    var authorId: Int? = null
    var avatarUrl: String? = null
    var createTime: Long? = null
    var tagName: String? = null
    var content: String? = null
    var isThumbsup: Boolean? = null
    var thumbsUpNum: Int? = null
    var commentNum: Int? = null
    var hits: Int? = null
    var attentionStatus: Int? = null
    var picUrls: List<String>? = null
    var taskType: List<String>? = null
    var freeType: Int? = null
    var classId: Int? = null
    var mouldName: String? = null
    var skuType: String? = null
    var courseType: String? = null
    var formatType: String? = null
    var videoUrl: String? = null
    var coverPageUrl: String? = null
    var isValid: Int? = null
    var roundDetailId: Int? = null
    var title: String? = null
    var contentType: Int? = null
    var videoRatio: Int? = null
    var isEssence: Int? = null
    var source: String? = null
    var isProtected: Int? = null
    var is_original: Int? = null
    var skuName: String? = null
    var taskTypeId: List<Int>? = null
    var skuIdValueList: List<PostSkuDataObject>? = null
    var topicId: Int? = null
    var topicName: String? = null
    var isTop: Int? = null
    var noteType: Int? = null
    var courseName: String? = null
    var isRecommend: Int? = null
    var liveId: Int? = null
    var liveTime: Long? = null
    var topicPicUrl: String? = null
    var classType: Int? = null
    var isApprove: Int? = null
    var taskStatus: Int? = null
    var oneOrderStatus: Int? = null
    var thanksNum: Int? = null
    var vipList: List<UserVip>? = null
    var picFrameId: Int? = null
    var sceneId: Int? = null
    var mpAuthorName: String? = null
    var mpDynasty: String? = null
    var roundId: Int? = null
    var extendFieldType: Int? = null
    var extendField: String? = null
    // The loop ends at the object's closing brace, so an empty object {} leaves both masks at -1
    // and every parameter takes its default.
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is not listed there.
      when (reader.selectName(options)) {
        // Index 0 clears bit 0: 0xfffffffe is all ones except the lowest bit.
        0 -> {
          nickName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          courseId = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          authorId = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          avatarUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          createTime = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          tagName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          content = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        // Index 7 clears bit 7: 0xffffff7f equals the inverse of 1 shl 7, which is 0x80.
        7 -> {
          isThumbsup = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          thumbsUpNum = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          commentNum = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          hits = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          attentionStatus = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          picUrls = stringListAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        // The key is taskType, but its value is a string list read with the same adapter as
        // picUrls.
        13 -> {
          taskType = stringListAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          freeType = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          classId = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          mouldName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          skuType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          courseType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          formatType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          videoUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          coverPageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          isValid = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          roundDetailId = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          contentType = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          videoRatio = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          isEssence = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          source = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          isProtected = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          is_original = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        // Index 31 clears the sign bit of mask0. Once all 32 cases for mask0 have run, mask0 is
        // exactly 0.
        31 -> {
          skuName = stringAdapter.fromJson(reader)
          // 0x7fffffff already fits in Int, so it needs no toInt() conversion, unlike the other
          // masks.
          mask0 = mask0 and 0x7fffffff
        }
        // From index 32 on, bits are counted afresh in mask1: index 32 clears mask1 bit 0.
        32 -> {
          taskTypeId = integerListAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          skuIdValueList = skuListAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          topicId = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          topicName = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          isTop = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          noteType = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          courseName = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          isRecommend = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        // Index 40 is mask1 bit 8 (40 minus 32), hence 0xfffffeff.
        40 -> {
          liveId = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          liveTime = longAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          topicPicUrl = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        43 -> {
          classType = integerAdapter.fromJson(reader)

          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        44 -> {
          isApprove = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffefff.toInt()
        }
        45 -> {
          taskStatus = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffdfff.toInt()
        }
        46 -> {
          oneOrderStatus = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffbfff.toInt()
        }
        47 -> {
          thanksNum = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xffff7fff.toInt()
        }
        48 -> {
          vipList = vipListAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffeffff.toInt()
        }
        49 -> {
          picFrameId = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffdffff.toInt()
        }
        50 -> {
          sceneId = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffbffff.toInt()
        }
        51 -> {
          mpAuthorName = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfff7ffff.toInt()
        }
        52 -> {
          mpDynasty = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffefffff.toInt()
        }
        53 -> {
          roundId = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xffdfffff.toInt()
        }
        54 -> {
          extendFieldType = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xffbfffff.toInt()
        }
        // Index 55 is mask1 bit 23, the highest bit that any case clears. This leaves bits 24 to
        // 31 set for good, which is why the complete value tested below is 0xFF000000 and not 0.
        55 -> {
          extendField = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xff7fffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the whole value are skipped, even when the value is a nested object
          // or array, so the reader stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace of the object, and leaves the reader positioned after it for any
    // enclosing adapter.
    reader.endObject()
    // Fast path only if every key that clears a mask bit was present. mask0 must be all zeros.
    // -16777216 is 0xFF000000, the value mask1 reaches once every case that clears a bit in mask1
    // has run. Any other mask means some parameter should take its default, which the direct call
    // cannot express.
    if (mask0 == 0 && mask1 == -16777216) {
      // All 56 arguments are passed by name here, so the order of parameters in the class does not
      // matter on this path.
      return PostDetailEntityObject(
          nickName = nickName,
          courseId = courseId,
          authorId = authorId,
          avatarUrl = avatarUrl,
          createTime = createTime,
          tagName = tagName,
          content = content,
          isThumbsup = isThumbsup,
          thumbsUpNum = thumbsUpNum,
          commentNum = commentNum,
          hits = hits,
          attentionStatus = attentionStatus,
          picUrls = picUrls,
          taskType = taskType,
          freeType = freeType,
          classId = classId,
          mouldName = mouldName,
          skuType = skuType,
          courseType = courseType,
          formatType = formatType,
          videoUrl = videoUrl,
          coverPageUrl = coverPageUrl,
          isValid = isValid,
          roundDetailId = roundDetailId,
          title = title,
          contentType = contentType,
          videoRatio = videoRatio,
          isEssence = isEssence,
          source = source,
          isProtected = isProtected,
          is_original = is_original,
          skuName = skuName,
          taskTypeId = taskTypeId,
          skuIdValueList = skuIdValueList,
          topicId = topicId,
          topicName = topicName,
          isTop = isTop,
          noteType = noteType,
          courseName = courseName,
          isRecommend = isRecommend,
          liveId = liveId,
          liveTime = liveTime,
          topicPicUrl = topicPicUrl,
          classType = classType,
          isApprove = isApprove,
          taskStatus = taskStatus,
          oneOrderStatus = oneOrderStatus,
          thanksNum = thanksNum,
          vipList = vipList,
          picFrameId = picFrameId,
          sceneId = sceneId,
          mpAuthorName = mpAuthorName,
          mpDynasty = mpDynasty,
          roundId = roundId,
          extendFieldType = extendFieldType,
          extendField = extendField
      )
    } else {
      // Example: input with only nickName and title leaves mask0 = 0xFEFFFFFE, since bits 0 and 24
      // are cleared, and leaves mask1 = -1, so execution comes here.
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<PostDetailEntityObject>? = this.constructor
      // The field is read once into a local, so the null check and the later use see the same
      // value even if another thread stores one meanwhile.
      if (localConstructor == null) {
        // The reflected signature must list the 56 parameter types in declaration order. Boxed
        // javaObjectType classes are used because the parameters are nullable. After them come the
        // two primitive Int masks and DefaultConstructorMarker, which is how Kotlin shapes the
        // synthetic constructor that applies defaults. Any change in type or order makes this
        // lookup throw NoSuchMethodException.
        localConstructor = PostDetailEntityObject::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
            Long::class.javaObjectType, String::class.java, String::class.java, Boolean::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            List::class.java, List::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, String::class.java, List::class.java, List::class.java,
            Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
            String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType,
            String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, List::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
            String::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
        // Cached only after a successful lookup, so a failed lookup is retried on the next call.
        this.constructor = localConstructor
      }
      // Arguments are positional and must line up with the reflected signature. mask0 and mask1 go
      // through unchanged, and each bit still set tells the constructor to replace the passed null
      // with that parameter's default. The final null fills the marker slot.
      return localConstructor.newInstance(
          nickName,
          courseId,
          authorId,
          avatarUrl,
          createTime,
          tagName,
          content,
          isThumbsup,
          thumbsUpNum,
          commentNum,
          hits,
          attentionStatus,
          picUrls,
          taskType,
          freeType,
          classId,
          mouldName,
          skuType,
          courseType,
          formatType,
          videoUrl,
          coverPageUrl,
          isValid,
          roundDetailId,
          title,
          contentType,
          videoRatio,
          isEssence,
          source,
          isProtected,
          is_original,
          skuName,
          taskTypeId,
          skuIdValueList,
          topicId,
          topicName,
          isTop,
          noteType,
          courseName,
          isRecommend,
          liveId,
          liveTime,
          topicPicUrl,
          classType,
          isApprove,
          taskStatus,
          oneOrderStatus,
          thanksNum,
          vipList,
          picFrameId,
          sceneId,
          mpAuthorName,
          mpDynasty,
          roundId,
          extendFieldType,
          extendField,
          mask0,
          mask1,
          null
      )
    }
  }

  /**
   * Every property is written, in the same key order as options, so output read back by fromJson
   * clears all 56 bits and takes the direct constructor path.
   */
  override fun toJson(writer: JsonWriter, value: PostDetailEntityObject?) {
    // This adapter does not accept a null object; callers that may pass null need the nullSafe()
    // wrapper that the message names.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still handed to their adapters. Whether the writer emits a name with
    // null or drops the pair depends on its serializeNulls setting.
    writer.beginObject()
    // Each name string must match the one in options exactly, or written JSON will not read back
    // into the same property.
    writer.name("nickName")
    stringAdapter.toJson(writer, value.nickName)
    writer.name("courseId")
    integerAdapter.toJson(writer, value.courseId)
    writer.name("authorId")
    integerAdapter.toJson(writer, value.authorId)
    writer.name("avatarUrl")
    stringAdapter.toJson(writer, value.avatarUrl)
    writer.name("createTime")
    longAdapter.toJson(writer, value.createTime)
    writer.name("tagName")
    stringAdapter.toJson(writer, value.tagName)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("isThumbsup")
    booleanAdapter.toJson(writer, value.isThumbsup)
    writer.name("thumbsUpNum")
    integerAdapter.toJson(writer, value.thumbsUpNum)
    writer.name("commentNum")
    integerAdapter.toJson(writer, value.commentNum)
    writer.name("hits")
    integerAdapter.toJson(writer, value.hits)
    writer.name("attentionStatus")
    integerAdapter.toJson(writer, value.attentionStatus)
    writer.name("picUrls")
    stringListAdapter.toJson(writer, value.picUrls)
    writer.name("taskType")
    stringListAdapter.toJson(writer, value.taskType)
    writer.name("freeType")
    integerAdapter.toJson(writer, value.freeType)
    writer.name("classId")
    integerAdapter.toJson(writer, value.classId)
    writer.name("mouldName")
    stringAdapter.toJson(writer, value.mouldName)
    writer.name("skuType")
    stringAdapter.toJson(writer, value.skuType)
    writer.name("courseType")
    stringAdapter.toJson(writer, value.courseType)
    writer.name("formatType")
    stringAdapter.toJson(writer, value.formatType)
    writer.name("videoUrl")
    stringAdapter.toJson(writer, value.videoUrl)
    writer.name("coverPageUrl")
    stringAdapter.toJson(writer, value.coverPageUrl)
    writer.name("isValid")
    integerAdapter.toJson(writer, value.isValid)
    writer.name("roundDetailId")
    integerAdapter.toJson(writer, value.roundDetailId)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("contentType")
    integerAdapter.toJson(writer, value.contentType)
    writer.name("videoRatio")
    integerAdapter.toJson(writer, value.videoRatio)
    writer.name("isEssence")
    integerAdapter.toJson(writer, value.isEssence)
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.name("isProtected")
    integerAdapter.toJson(writer, value.isProtected)
    writer.name("is_original")
    integerAdapter.toJson(writer, value.is_original)
    writer.name("skuName")
    stringAdapter.toJson(writer, value.skuName)
    writer.name("taskTypeId")
    integerListAdapter.toJson(writer, value.taskTypeId)
    writer.name("skuIdValueList")
    skuListAdapter.toJson(writer, value.skuIdValueList)
    writer.name("topicId")
    integerAdapter.toJson(writer, value.topicId)
    writer.name("topicName")
    stringAdapter.toJson(writer, value.topicName)
    writer.name("isTop")
    integerAdapter.toJson(writer, value.isTop)
    writer.name("noteType")
    integerAdapter.toJson(writer, value.noteType)
    writer.name("courseName")
    stringAdapter.toJson(writer, value.courseName)
    writer.name("isRecommend")
    integerAdapter.toJson(writer, value.isRecommend)
    writer.name("liveId")
    integerAdapter.toJson(writer, value.liveId)
    writer.name("liveTime")
    longAdapter.toJson(writer, value.liveTime)
    writer.name("topicPicUrl")
    stringAdapter.toJson(writer, value.topicPicUrl)
    writer.name("classType")
    integerAdapter.toJson(writer, value.classType)
    writer.name("isApprove")
    integerAdapter.toJson(writer, value.isApprove)
    writer.name("taskStatus")
    integerAdapter.toJson(writer, value.taskStatus)
    writer.name("oneOrderStatus")
    integerAdapter.toJson(writer, value.oneOrderStatus)
    writer.name("thanksNum")
    integerAdapter.toJson(writer, value.thanksNum)
    writer.name("vipList")
    vipListAdapter.toJson(writer, value.vipList)
    writer.name("picFrameId")
    integerAdapter.toJson(writer, value.picFrameId)
    writer.name("sceneId")
    integerAdapter.toJson(writer, value.sceneId)
    writer.name("mpAuthorName")
    stringAdapter.toJson(writer, value.mpAuthorName)
    writer.name("mpDynasty")
    stringAdapter.toJson(writer, value.mpDynasty)
    writer.name("roundId")
    integerAdapter.toJson(writer, value.roundId)
    writer.name("extendFieldType")
    integerAdapter.toJson(writer, value.extendFieldType)
    writer.name("extendField")
    stringAdapter.toJson(writer, value.extendField)
    // Closes the object opened by beginObject above; every write sits between these two calls.
    writer.endObject()
  }

  /**
   * Used only for a readable description of this adapter, for example in logs or error messages.
   */
  override fun toString(): String {
    // 44 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 22 for the
    // class name and 1 for the parenthesis, so the builder never grows.
    return (StringBuilder(44))
      .append("GeneratedJsonAdapter(").append("PostDetailEntityObject").append(')')
      .toString()
  }
}
