/*
 * Composes one random prize announcement locally, a masked nickname followed by 抽中 and a prize
 * name, with no server data involved.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import kotlin.random.Random

object LotteryDraw {

    /**
     * Repeated entries weight the uniform pick: of the 30 entries, 10 are course coupons and 10
     * are goods coupons, so each coupon kind comes up with probability 1/3.
     */
    private val prizeNames = arrayOf(
            "电饭锅 1 个", "iPhone13手机 1 台",
            "课程优惠券 1 张", "课程优惠券 1 张",
            "课程优惠券 1 张", "课程优惠券 1 张",
            "课程优惠券 1 张", "课程优惠券 1 张",
            "课程优惠券 1 张", "课程优惠券 1 张",
            "课程优惠券 1 张", "课程优惠券 1 张",
            "商品优惠券 1 张", "商品优惠券 1 张",
            "商品优惠券 1 张", "商品优惠券 1 张",
            "商品优惠券 1 张", "商品优惠券 1 张",
            "商品优惠券 1 张", "商品优惠券 1 张",
            "商品优惠券 1 张", "商品优惠券 1 张",
            "国画会员 3 天", "国画会员 1 个月",
            "周易会员 3 天", "周易会员 1 个月",
            "心理会员 3 天", "心理会员 1 个月",
            "健康会员 3 天", "健康会员 1 个月"
    )

    private val nicknames = arrayOf(
            "时间的流逝", "及象小助手",
            "理解的心", "自信",
            "曙光少女", "莪們\u8aac\u604f哋",
            "暖光浅笑°", "看淡一切",
            "小骄傲项前进", "木槿暖夏",
            "暮然回首皆梦", "一纸枕书",
            "空白式回忆", "泪已、决堤",
            "故里长安", "月中薄雾漫漫白",
            "上善若水", "银月霜花香雪海",
            "重轻", "清白路人",
            "怀抱清风", "把酒临风",
            "空酒入杯", "流放的鱼",
            "贝贝妈妈", "彩虹微笑",
            "平淡的生活", "步入老年",
            "宽容", "男儿当自强",
            "故人归"
    )

    /**
     * Three-character names keep only their first character, so 故人归 becomes 故*. Longer names keep
     * the first two and the last, so 时间的流逝 becomes 时间**逝 and 上善若水 becomes 上善**水. Two-character
     * names keep both and gain a trailing *.
     */
    private fun maskName(name: String): String = when (name.length) {
        1 -> "*"
        2 -> name + "*"
        3 -> name.replaceRange(1, 3, "*")
        else -> name.replaceRange(2, name.length - 1, "**")
    }

    @JvmStatic
    fun drawMessage(): String {
        val nicknameIndex = Random.nextInt(nicknames.size)
        val prizeNameIndex = Random.nextInt(prizeNames.size)
        return "${maskName(nicknames[nicknameIndex])} 抽中${prizeNames[prizeNameIndex]}"
    }
}
