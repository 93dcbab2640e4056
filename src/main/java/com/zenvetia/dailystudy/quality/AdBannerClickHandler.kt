/*
 * Sends a statistics event tagged with the course center page and the ad's id, then returns false.
 * The SKU fragment installs it as its ad view's click action.
 */
package com.zenvetia.dailystudy.quality

import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseDataObject
import com.zenvetia.calligraphy.ui.bbs.advertise.SignExperienceCourseDataObject
import com.zenvetia.calligraphy.utils.StatisticsHelper

object AdBannerClickHandler :
    Function2<AdvertiseDataObject, SignExperienceCourseDataObject, Boolean> {
    override fun invoke(ad: AdvertiseDataObject, sign: SignExperienceCourseDataObject): Boolean {
        StatisticsHelper.trackEventWithArgs("click_adv_banner", "course_center_page", ad.id.toString())
        return false
    }
}
