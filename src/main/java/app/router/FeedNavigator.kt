package app.router

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the feed screens by their ARouter paths; they live outside this app, so ARouter finds no
 * route for them here.
 */
object FeedNavigator {
    @JvmStatic
    fun openFeedDetail(postMasterId: Int) {
        ARouter.getInstance().build("/feed/FeedDetailActivity")
            .withInt("postMasterId", postMasterId)
            .navigation()
    }

    @JvmStatic
    fun openFeedSearch(keyword: String) {
        ARouter.getInstance().build("/feed/FeedSearchActivity")
            .withString("keyword", keyword)
            .navigation()
    }

    @JvmStatic
    fun openSectionDetail(albumId: Int, mediaId: Int) {
        ARouter.getInstance().build("/feed/SectionDetailActivity")
            .withInt("albumId", albumId)
            .withInt("mediaId", mediaId)
            .navigation()
    }
}
