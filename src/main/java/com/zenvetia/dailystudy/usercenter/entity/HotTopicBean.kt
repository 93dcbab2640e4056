/*
 * The paging fields and the list are all nullable, so a reply without a list leaves list null
 * rather than empty. The list is a MutableList, so holders may add or change rows in it.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A page of hot topics.
 */
data class HotTopicBean(
    var pageNum: Int? = null,
    var pageSize: Int? = null,
    var total: Int? = null,
    var isLastPage: Boolean? = null,
    var list: MutableList<ListBean>? = null,
) : IKeepEntity {
    /**
     * One topic of the page with its visit and participation counts; every field is nullable.
     */
    data class ListBean(
        var topicId: Int? = null,
        var topicName: String? = null,
        var topicDetail: String? = null,
        var topicPicUrl: String? = null,
        var visitNum: Int? = null,
        var participateNum: Int? = null,
        var isSubscribe: Int? = null,
    ) : IKeepEntity
}
