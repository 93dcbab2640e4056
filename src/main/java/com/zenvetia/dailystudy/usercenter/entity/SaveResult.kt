package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * What a save returns: the id of the record made (deleteId is the id to delete it by).
 */
data class SaveResult(
    var id: Int? = null,
    var deleteId: Int? = null,
) : IKeepEntity
