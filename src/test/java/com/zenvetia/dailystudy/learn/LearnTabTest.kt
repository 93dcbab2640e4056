package com.zenvetia.dailystudy.learn

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.endSlides
import app.find
import app.ids.StringResources
import app.ids.ViewIds
import app.layOutWindow
import app.settle
import app.tap
import app.startedScreen
import app.storage.TestAccount
import app.waitUntil
import cb.CacheManager
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.learn.ui.AfterClassActivity
import com.zenvetia.dailystudy.learn.ui.BeforeClassActivity
import com.zenvetia.dailystudy.learn.ui.CoursePackageSelectedDialog
import com.zenvetia.dailystudy.learn.ui.FormalCourseFragment
import com.zenvetia.dailystudy.learn.ui.LearnCourseCalendarActivity
import com.zenvetia.dailystudy.learn.ui.LearnFragment
import com.zenvetia.dailystudy.learn.ui.LearnLabelFragment
import com.zenvetia.dailystudy.learn.ui.PaintingAfterClassFragment
import com.zenvetia.dailystudy.learn.ui.PaintingBeforeClassFragment
import com.zenvetia.dailystudy.learn.ui.TrailClassSelectedDialog
import com.zenvetia.dailystudy.learn.ui.TrailCourseFragment
import com.zenvetia.dailystudy.learn.ui.LearnSubscribeDialog
import com.zenvetia.core.ui.CommonDialogFragment
import com.zenvetia.dailystudy.learn.ui.ZhouYiBeforeNAfterClassFragment
import com.zenvetia.dailystudy.learn.adapter.TrailCourseViewHolder
import com.zenvetia.dailystudy.learn.ui.CourseCalendarLabelFragment
import com.zenvetia.dailystudy.usercenter.course_data_download.ChatFileDownloadActivity
import com.zenvetia.dailystudy.usercenter.ui.learn.LearnMainActivity
import com.zenvetia.course.service.DownloadService
import com.huantansheng.easyphotos.ui.EasyPhotosActivity
import com.zenvetia.calligraphy.ui.bbs.advertise.ADView
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingMainActivity
import com.zenvetia.core.greendao.dao.ChatMessageToUserEntity
import com.zenvetia.core.greendao.dao.DaoUtil
import com.zenvetia.core.greendao.dao.DownloadIndexDaoUtil
import home.HomeTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CommunityPart
import standin.LearnPart
import standin.StandInServer
import java.io.File

/**
 * The learn tab (Home → Learn) of a user with two formal packages and an experience class (1014,
 * seed-learn.txt): the formal page and its package switch, today's lessons before and after class,
 * a lesson's material, the study calendar and the experience lessons.
 */
@RunWith(RobolectricTestRunner::class)
class LearnTabTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    /** Home's own requests are answered before the next test starts (a late one would draw into it). */
    @After
    fun settleRequests() = settle()

    /** FileProvider keeps the roots it read first (one test's own storage); the next test reads them anew. */
    @After
    fun forgetFileProviderRoots() {
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(what: String, condition: () -> Boolean) = waitUntil(what, 15_000, condition)

    private fun texts(list: RecyclerView, id: Int) = rows(list).mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

    /** The list of the Learn tab's experience-lesson page. */
    private fun trailList(): () -> RecyclerView {
        val trail = openLearnTab(1).childFragmentManager.fragments.filterIsInstance<TrailCourseFragment>().single()
        return { trail.requireView().findViewById(ViewIds.recycler_view) }
    }

    private fun formalPage(learn: LearnFragment) =
        learn.childFragmentManager.fragments.filterIsInstance<FormalCourseFragment>().single()

    private fun className(formal: FormalCourseFragment) = formal.mViewBinding.packageLayout.classNameText.text.toString()

    @Test
    fun formalTabShowsThePackageAndSwitchesToTheOther() {
        TestAccount.signIn(1014)
        val formal = formalPage(openLearnTab(0))
        waitUntil("the first package") { className(formal) == "书法正式课 5 班" && lessonNames(formal) == listOf("第一课 执笔") }
        assertEquals(app.getString(StringResources.course_package_due_remind, "2026/10/01", "2099/12/31"),
            formal.mViewBinding.dueRemindLayout.remindText.text.toString())

        switchPackage(formal, 1)
        waitUntil("the second package's lessons") {
            className(formal) == "国画正式课 1 班" && lessonNames(formal) == listOf("国画第一课 线条", "国画第二课 设色")
        }
    }

    @Test
    fun myCoursesOpenedFromFindShowThePackage() {
        TestAccount.signIn(1014)
        val activity = Robolectric.buildActivity(LearnMainActivity::class.java, LearnMainActivity.newIntent(app, 0)).setup().get()
        val learn = activity.supportFragmentManager.fragments.filterIsInstance<LearnFragment>().single()
        waitUntil("the package") { className(formalPage(learn)) == "书法正式课 5 班" }
    }

    @Test
    fun todaysLessonsOpenTheAfterAndBeforeClassPages() {
        TestAccount.signIn(1014)
        val learn = openLearnTab(0)
        val formal = formalPage(learn)
        waitUntil("the packages, the first one's lessons and the sku list") {
            className(formal) == "书法正式课 5 班" && lessonNames(formal) == listOf("第一课 执笔") && CacheManager.getInstance().get("HomePage.all_sku") != null
        }
        switchPackage(formal, 1)
        waitUntil("today's two lessons") { rows(formal.mViewBinding.todayLiveRecycler).size == 2 }

        // The first lesson's room is over: the after-class page, with the lesson's title and length and the painting homework.
        rows(formal.mViewBinding.todayLiveRecycler)[0].performClick()
        val after = Robolectric.buildActivity(AfterClassActivity::class.java, startedScreen(AfterClassActivity::class.java)).setup().get()
        waitUntil("the lesson's length") { after.mViewBinding.afterClassLayout.durationText.text.toString() == "00:50:00" }
        assertEquals("国画第一课 线条", after.mViewBinding.tvTitle.text.toString())
        assertTrue(after.supportFragmentManager.fragments.any { it is PaintingAfterClassFragment })
        // 社区 opens Home's Find tab.
        settle()
        layOutWindow(after.mViewBinding.tvBbs)
        tap(after.mViewBinding.tvBbs)
        assertEquals(HomeTab.FIND.ordinal, startedScreen(HomeActivity::class.java).getIntExtra("targetIndex", -1))

        // The second starts later today: the before-class page, with how many hold the class.
        rows(formal.mViewBinding.todayLiveRecycler)[1].performClick()
        val before = Robolectric.buildActivity(BeforeClassActivity::class.java, startedScreen(BeforeClassActivity::class.java)).setup().get()
        waitUntil("the booked count") { before.mViewBinding.beforeClassLayout.formalClassTime.text.toString() == "1 人已预约" }
        assertEquals("国画第二课 设色", before.mViewBinding.tvTitle.text.toString())
        assertTrue(before.supportFragmentManager.fragments.any { it is PaintingBeforeClassFragment })
    }

    @Test
    fun aFrameOnTheAfterClassPageOpensTheAlbum() {
        TestAccount.signIn(1014)
        val formal = formalPage(openLearnTab(0))
        waitUntil("the first package's lessons and the sku list") {
            lessonNames(formal) == listOf("第一课 执笔") && CacheManager.getInstance().get("HomePage.all_sku") != null
        }
        switchPackage(formal, 1)
        waitUntil("today's two lessons") { rows(formal.mViewBinding.todayLiveRecycler).size == 2 }
        settle()
        tap(shownRow(formal.mViewBinding.todayLiveRecycler, 0))
        val after = Robolectric.buildActivity(AfterClassActivity::class.java, startedScreen(AfterClassActivity::class.java)).setup().get()
        val frames = { after.supportFragmentManager.fragments.filterIsInstance<PaintingAfterClassFragment>().single().mViewBinding.frameRv }
        waitUntil("the two frames") { frames().adapter?.itemCount == 2 }
        waitUntil("their pictures") { (0..1).all { shownRow(frames(), it).findViewById<ImageView>(ViewIds.image).drawable != null } }
        settle()

        // The second frame, with the page scrolled to it: the album, to pick the picture to frame.
        tap(shownRow(frames(), 1).also(::scrollToShow))
        startedScreen(EasyPhotosActivity::class.java)
    }

    @Test
    fun aZhouyiLessonsAfterClassPageShowsTodaysLuck() {
        // 1016 holds a Zhouyi package (sku 21) whose lesson was today, and has saved their birth data.
        TestAccount.signIn(1016)
        val formal = formalPage(openLearnTab(0))
        waitUntil("today's lesson and the sku list") {
            rows(formal.mViewBinding.todayLiveRecycler).size == 1 && CacheManager.getInstance().get("HomePage.all_sku") != null
        }
        rows(formal.mViewBinding.todayLiveRecycler)[0].performClick()
        val after = Robolectric.buildActivity(AfterClassActivity::class.java, startedScreen(AfterClassActivity::class.java)).setup().get()
        val zhouyi = { after.supportFragmentManager.fragments.filterIsInstance<ZhouYiBeforeNAfterClassFragment>().singleOrNull() }
        waitUntil("today's luck") { zhouyi()?.view != null && zhouyi()!!.binding.registerLayout.luckyColorText.text.isNotEmpty() }
        assertEquals("周易第一课 八卦", after.mViewBinding.tvTitle.text.toString())
        assertEquals(View.GONE, zhouyi()!!.binding.unregisterLayout.root.visibility)
    }

    @Test
    fun aZhouyiAfterClassPageTurnedKeepsOneLuckPage() {
        TestAccount.signIn(1016)
        val formal = formalPage(openLearnTab(0))
        waitUntil("today's lesson and the sku list") {
            rows(formal.mViewBinding.todayLiveRecycler).size == 1 && CacheManager.getInstance().get("HomePage.all_sku") != null
        }
        rows(formal.mViewBinding.todayLiveRecycler)[0].performClick()
        val page = Robolectric.buildActivity(AfterClassActivity::class.java, startedScreen(AfterClassActivity::class.java)).setup()
        // Turned, the page is made again from its saved state, with its one luck page.
        val zhouyi = page.recreate().get().supportFragmentManager.fragments.filterIsInstance<ZhouYiBeforeNAfterClassFragment>()
        assertEquals(1, zhouyi.size)
        waitUntil("today's luck") { zhouyi[0].binding.registerLayout.luckyColorText.text.isNotEmpty() }
        settle()
    }

    /** ARouter starts a screen routed without a context in the JVM's first Application: this test's instead. */
    private fun routeIntoThisApp() {
        val field = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        field.isAccessible = true
        field.set(null, app)
    }

    private fun noDownloadsYet() = DaoUtil.getDaoSession(app).downloadIndexEntityDao.deleteAll()

    private fun runStartedDownload() {
        val started = shadowOf(app).nextStartedService
        assertEquals(DownloadService::class.java.name, started.component?.className)
        Robolectric.buildService(DownloadService::class.java, started).create().startCommand(0, 1)
    }

    @Test
    fun aLessonsMaterialDownloadsAndShowsAsDownloaded() {
        TestAccount.signIn(1014)
        noDownloadsYet()
        routeIntoThisApp()
        val formal = formalPage(openLearnTab(0))
        waitUntil("the first package's lessons") { className(formal) == "书法正式课 5 班" && lessonNames(formal) == listOf("第一课 执笔") }
        switchPackage(formal, 1)
        waitUntil("the painting lessons") { lessonNames(formal).firstOrNull() == "国画第一课 线条" }
        settle() // a late answer redrawing the lessons would cancel the tap's request (seen once in a full run)

        // Up the page (its header folds away) to the card's 资料.
        formal.mViewBinding.appbarLayout.setExpanded(false, false)
        val material = shownRow(lessonList(formal), 0).findViewById<View>(ViewIds.course_data)
        scrollToShow(material)
        tap(material)
        val screen = Robolectric.buildActivity(ChatFileDownloadActivity::class.java, startedScreen(ChatFileDownloadActivity::class.java)).setup().get()
        assertEquals("线条练习.pdf", screen.findViewById<TextView>(ViewIds.file_name).text.toString())
        runStartedDownload()
        waitUntil("the finished download") { screen.findViewById<TextView>(ViewIds.file_down_status_text).text.startsWith("下载完成") }
        assertEquals("content", shadowOf(screen).nextStartedActivity.data!!.scheme) // opened through the file provider

        val saved = DownloadIndexDaoUtil(app).getEntity(server.baseUrl() + "/files/lesson8401.pdf")
        assertEquals(4, saved.status)
        assertTrue(saved.dir, saved.dir.endsWith(".pdf"))
        assertEquals(30720L, File(saved.dir).length())
    }

    @Test
    fun aMaterialTheServerLacksShowsTheDownloadFailed() {
        TestAccount.signIn(1014)
        noDownloadsYet()
        val file = ChatMessageToUserEntity().apply {
            messageId = 1
            fileName = "缺失的讲义.pdf"
            fileSize = 1024
            fileUrl = server.baseUrl() + "/files/missing.pdf"
        }
        val screen = Robolectric.buildActivity(ChatFileDownloadActivity::class.java,
            Intent(app, ChatFileDownloadActivity::class.java).putExtra("chatMsgEntity", file)).setup().get()
        runStartedDownload()
        waitUntil("the failed download") { screen.findViewById<TextView>(ViewIds.file_down_status_text).text.startsWith("下载出错了") }
        assertEquals(5, DownloadIndexDaoUtil(app).getEntity(file.fileUrl).status)
        // The failure is reported with the file's address.
        waitUntil("the report") { server.part(LearnPart::class.java).problemReports().any { it[3] == file.fileUrl } }
    }

    @Test
    fun aMaterialWhoseAddressEndsWithoutADotOpens() {
        TestAccount.signIn(1014)
        noDownloadsYet()
        val file = ChatMessageToUserEntity().apply {
            messageId = 2
            fileName = "讲义"
            fileSize = 1024
            fileUrl = server.baseUrl() + "/files/handout"
        }
        val screen = Robolectric.buildActivity(ChatFileDownloadActivity::class.java,
            Intent(app, ChatFileDownloadActivity::class.java).putExtra("chatMsgEntity", file)).setup().get()
        assertEquals("讲义", screen.findViewById<TextView>(ViewIds.file_name).text.toString())
    }

    @Test
    fun pickingAMarkedDayInTheCalendarListsItsLessons() {
        TestAccount.signIn(1014)
        val learn = openLearnTab(0)
        val formal = formalPage(learn)
        waitUntil("the first package's lessons") { lessonNames(formal) == listOf("第一课 执笔") }
        layOutWindow(formal.mViewBinding.calenderIv)
        tap(formal.mViewBinding.calenderIv)
        val calendar = Robolectric.buildActivity(LearnCourseCalendarActivity::class.java,
            startedScreen(LearnCourseCalendarActivity::class.java)).setup().get()
        waitUntil("the marked days") { calendar.mViewBinding.calendarView.schemeDate.containsKey("20261202") }

        calendar.mViewBinding.calendarView.scrollToCalendar(2026, 12, 2)
        waitUntil("the day's lesson") {
            calendar.supportFragmentManager.fragments.filterIsInstance<CourseCalendarLabelFragment>().any { page ->
                page.view?.let { texts(it.findViewById(ViewIds.course_rv), ViewIds.course_name) } == listOf("第一课 执笔")
            }
        }
    }

    @Test
    fun experienceLessonsListInOrderAndALockedOneIsBooked() {
        TestAccount.signIn(1014)
        val list = trailList()
        // Below the ad and today's lesson (the third, later today), each row shows its own lesson.
        val lessonRows = { rows(list()).filter { list().getChildViewHolder(it) is TrailCourseViewHolder } }
        waitUntil("the class's lessons") {
            lessonRows().map { it.findViewById<TextView>(ViewIds.course_title).text.toString() } ==
                listOf("体验课第一讲 坐姿", "体验课第二讲 点画", "体验课第三讲 结构")
        }

        settle()
        // The second lesson is locked and not started: a tap books it.
        tap(shownRow(list(), list().getChildAdapterPosition(lessonRows()[1])))
        val part = server.part(LearnPart::class.java)
        waitUntil("the booking") { part.reminders().any { it.userId == 1014 && it.classId == 4103 } }
        // The booking names the class's sku and course.
        val booking = part.reminders().last { it.userId == 1014 && it.classId == 4103 }
        assertEquals(listOf(11, "BF501"), listOf(booking.skuId, booking.itemNo))
    }

    @Test
    fun aZhouyiExperienceLessonLaterTodayOpensItsBeforeClassPage() {
        // 1016 also joined a Zhouyi experience class (sku 21) with homework, whose lesson starts later today.
        TestAccount.signIn(1016)
        val list = trailList()
        val lesson = { rows(list()).firstOrNull { list().getChildViewHolder(it) is TrailCourseViewHolder } }
        waitUntil("the lesson and the sku list") {
            lesson()?.findViewById<TextView>(ViewIds.course_title)?.text?.toString() == "周易体验课 起卦" &&
                CacheManager.getInstance().get("HomePage.all_sku") != null
        }
        assertEquals(View.VISIBLE, lesson()!!.findViewById<View>(ViewIds.course_homework).visibility)
        settle()

        tap(shownRow(list(), list().getChildAdapterPosition(lesson()!!)))
        val before = Robolectric.buildActivity(BeforeClassActivity::class.java, startedScreen(BeforeClassActivity::class.java)).setup().get()
        assertEquals("周易体验课 起卦", before.mViewBinding.tvTitle.text.toString())
        assertTrue(before.supportFragmentManager.fragments.any { it is ZhouYiBeforeNAfterClassFragment })
    }

    @Test
    fun switchingTheExperienceClassShowsItsLessons() {
        // 1017 joined two experience classes: 切换班级 lists both, and the other one picked shows its lessons.
        TestAccount.signIn(1017)
        val trail = openLearnTab(1).childFragmentManager.fragments.filterIsInstance<TrailCourseFragment>().single()
        val list = { trail.requireView().findViewById<RecyclerView>(ViewIds.recycler_view) }
        val lessons = { rows(list()).filter { list().getChildViewHolder(it) is TrailCourseViewHolder }
            .map { it.findViewById<TextView>(ViewIds.course_title).text.toString() } }
        waitUntil("the first class's lessons") { lessons() == listOf("体验课第一讲 认识毛笔", "体验课第二讲 永字八法") }
        settle()
        list().requestLayout() // lessons() laid the list out on its own; the window lays it out again where it stands
        layOutWindow(trail.requireView())
        tap(trail.requireView().findViewById(ViewIds.select_class))
        val dialog = trail.childFragmentManager.fragments.filterIsInstance<TrailClassSelectedDialog>().single()
        tap(shownRow(dialog.requireView().findViewById(ViewIds.package_rv), 1))
        waitUntil("the other class's lessons") { lessons() == listOf("体验课 花鸟入门") }
        settle()
    }

    /** Runs [test] with the community stand-in holding one more ad (its seed line's fields after "ad"), as its ads list them. */
    private fun withAd(fields: String, test: () -> Unit) {
        val community = server.part(CommunityPart::class.java)
        @Suppress("UNCHECKED_CAST")
        val ads = CommunityPart::class.java.getDeclaredField("ads").apply { isAccessible = true }.get(community) as MutableList<Any>
        val ad = CommunityPart.Ad::class.java.getDeclaredConstructor(Array<String>::class.java).apply { isAccessible = true }
            .newInstance("ad | $fields".split(" | ").toTypedArray())
        synchronized(community) { ads += ad }
        try {
            test()
        } finally {
            synchronized(community) { ads -= ad }
        }
    }

    /** The experience page of 1002, who joined no experience class, with the Learn banner ad shown: runs [test] on it. */
    private fun withNoClassExperiencePage(test: (TrailCourseFragment, ADView) -> Unit) = withAd(
        "AD_APP_INDEX_BOTTOM_BANNER | 107 | 2 | 1 | 0 | appreciationOfFamousPaintings | {} | https://img.example/ad/learn.png | - | -") {
        TestAccount.signIn(1002)
        val trail = openLearnTab(1).childFragmentManager.fragments.filterIsInstance<TrailCourseFragment>().single()
        val ad = trail.requireView().findViewById<ADView>(ViewIds.ad_view)
        waitUntil("the ad") { ad.isShown && ad.binding.banner.adapter?.itemCount == 1 }
        settle()
        layOutWindow(ad)
        test(trail, ad)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun theExperiencePageOfAUserWithoutAClassShowsItsAdAcrossTheRow() = withNoClassExperiencePage { _, ad ->
        // the page offers the courses, with the Learn banner ad across its row
        assertEquals((ad.parent as View).width, ad.width)
        tap(ad)
        startedScreen(NewPaintingMainActivity::class.java)
    }

    @Test
    fun theExperiencePageOfAUserWithoutAClassShowsItsAdOnceAndOffersTheCourses() = withNoClassExperiencePage { trail, ad ->
        // the banner stands once, above 去选课, which opens Home's course tab
        assertEquals(null, find(trail.requireView()) { it is ADView && it !== ad && it.isShown })
        tap(trail.requireView().findViewById(ViewIds.go_course))
        assertEquals(HomeTab.QUALITY_COURSE.ordinal, startedScreen(HomeActivity::class.java).getIntExtra("targetIndex", -1))
    }

    @Test
    fun subscribingToClassRemindersAsksAUserWithoutWeChatToBindIt() {
        // 1014 hasn't subscribed yet: the tab offers the class reminders. Without WeChat bound, 立即订阅 asks to bind it.
        TestAccount.signIn(1014)
        val learn = openLearnTab(0)
        val offer = learn.requireView().findViewById<View>(ViewIds.tv_subscribe)
        waitUntil("the offer") { offer.isShown }
        settle()
        tap(offer)
        val dialog = learn.childFragmentManager.fragments.filterIsInstance<LearnSubscribeDialog>().single()
        tap(dialog.requireView().findViewById(ViewIds.btn_subscribe))
        waitUntil("the request to bind WeChat") { learn.childFragmentManager.fragments.any { it is CommonDialogFragment } }
        assertTrue(learn.childFragmentManager.fragments.none { it is LearnSubscribeDialog })
        settle()
    }
}

/** The row of [list] at [position] as the screen shows it: the list scrolled to it, the window laid out. */
internal fun shownRow(list: RecyclerView, position: Int): View {
    layOutWindow(list)
    list.scrollToPosition(position)
    layOutWindow(list)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Scrolls what holds [view] until it shows whole, as a finger would, and lays the window out again. */
internal fun scrollToShow(view: View) {
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    layOutWindow(view)
}

/** The lesson list of the formal page's shown course type. */
internal fun lessonList(formal: FormalCourseFragment): RecyclerView =
    formal.childFragmentManager.fragments.filterIsInstance<LearnLabelFragment>().last { it.isResumed && it.view != null }
        .requireView().findViewById(ViewIds.recycler_view)

private fun rows(list: RecyclerView): List<View> {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** Home, switched to the Learn tab as its callers do, on the given page of the tab. */
internal fun openLearnTab(page: Int): LearnFragment {
    val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
    controller.newIntent(Intent().putExtra("isSwitchTab", true).putExtra("targetIndex", HomeTab.LEARN.ordinal))
    shadowOf(Looper.getMainLooper()).idle()
    val learn = controller.get().supportFragmentManager.fragments.filterIsInstance<LearnFragment>().single()
    learn.selectTab(page)
    shadowOf(Looper.getMainLooper()).idle()
    endSlides(controller.get().findViewById(ViewIds.view_pager), learn.requireView().findViewById(ViewIds.view_pager))
    return learn
}

/** The lesson cards of the formal page's shown course type. */
internal fun lessonCards(formal: FormalCourseFragment): List<View> {
    val page = formal.childFragmentManager.fragments.filterIsInstance<LearnLabelFragment>().lastOrNull { it.isResumed && it.view != null }
        ?: return emptyList()
    return rows(page.requireView().findViewById(ViewIds.recycler_view))
}

internal fun lessonNames(formal: FormalCourseFragment) = lessonCards(formal).map { it.findViewById<TextView>(ViewIds.course_name).text.toString() }

internal fun switchPackage(formal: FormalCourseFragment, index: Int) {
    settle() // the shown package's loads land first, or a late one draws over the package switched to
    formal.mViewBinding.packageLayout.switchPackageButton.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val dialog = formal.childFragmentManager.fragments.filterIsInstance<CoursePackageSelectedDialog>().single()
    rows(dialog.requireView().findViewById(ViewIds.package_rv))[index].performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
