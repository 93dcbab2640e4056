/*
 * Lets a component hand out the SendTypeList it holds.
 */
package com.zenvetia.calligraphy.ui.bbs.send

interface SendTypeProvider {
    fun getSendTypes(): SendTypeList
}
