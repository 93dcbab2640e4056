package home

import app.ids.DrawableRes
import app.ids.StringResources
import com.zenvetia.dailystudy.R

/**
 * The tabs of the Home screen. HomeActivity picks them by brand; the ordinal is what callers pass
 * as "targetIndex" to switch Home to a tab, and the first five follow the default brand's order.
 */
enum class HomeTab(val title: Int, val selectedIcon: Int, val unselectedIcon: Int) {
    FIND(StringResources.homepage_controlbar_home, DrawableRes.tab_icon_selected, DrawableRes.tab_icon_unselected),
    LEARN(StringResources.homepage_controlbar_home_study, DrawableRes.tab_icon_selected, DrawableRes.tab_icon_unselected),
    QUALITY_COURSE(R.string.homepage_tab_course, DrawableRes.tab_icon_selected, DrawableRes.tab_icon_unselected),
    MALL(R.string.homepage_tab_mall, DrawableRes.tab_icon_selected, DrawableRes.tab_icon_unselected),
    MINE(StringResources.homepage_controlbar_mine, DrawableRes.tab_icon_selected, DrawableRes.tab_icon_unselected),
    BBS(StringResources.homepage_controlbar_community, DrawableRes.tab_icon_selected, DrawableRes.tab_icon_unselected),
    PAINTING(R.string.homepage_tab_painting, DrawableRes.tab_icon_selected, DrawableRes.tab_icon_unselected),
    CATEGORY(R.string.homepage_tab_category, DrawableRes.tab_icon_selected, DrawableRes.tab_icon_unselected)
}
