/*
 * Maps each home tab fragment to the open-screen ad placement that its base dialog class uses.
 */
package com.zenvetia.dailystudy

import com.zenvetia.calligraphy.ui.bbs.advertise.AdAppPlacement
import com.zenvetia.dailystudy.learn.ui.LearnFragment
import com.zenvetia.dailystudy.quality.QualityCourseFragment
import com.zenvetia.dailystudy.usercenter.ui.main.AdShowDialogFragment
import com.zenvetia.dailystudy.usercenter.ui.main.find.FindFragment
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineFragment
import com.zenvetia.mall.home.mall.HomeMallOptFragment

 open class HomeTabFragment: AdShowDialogFragment {
     constructor() : super()
     constructor(contentLayoutId: Int) : super(contentLayoutId)

     /**
      * Types are checked in order, so a subclass of FindFragment would match the first check. Any
      * fragment not listed gets null.
      */
     override fun getAdvertiseData(): AdAppPlacement? {
        if(this is FindFragment) return AdAppPlacement.AD_APP_INDEX_OPEN_SCREEN
        if(this is LearnFragment) return AdAppPlacement.AD_APP_STUDY_OPEN_SCREEN
        if(this is QualityCourseFragment) return AdAppPlacement.AD_APP_COURSE_OPEN_SCREEN
        if(this is HomeMallOptFragment) return AdAppPlacement.AD_APP_MALL_OPEN_SCREEN
        if(this is MineFragment) return AdAppPlacement.AD_APP_UC_OPEN_SCREEN
        return null
    }
}
