/*
 * A bottom-sheet dialog for choosing how to study a course: play all lessons, play the important
 * lessons, or pick a knowledge node and its short video or exercise. The course comes from an
 * in-memory cache and the flags come from the fragment arguments. ChooseStudyVM loads nodes page
 * by page and reports results through LiveData observers, which fill the shared node list that
 * NodeStudyAdapter shows. The last picked node id for each user and course is kept in UserPrefs as
 * a JSON map. onAim and onNodeClick write that map, and onResume and the observers read it back to
 * highlight the node.
 */
package com.zenvetia.core.nodestudy

import com.zenvetia.calligraphy.base.AppContextHolder
import com.zenvetia.calligraphy.utils.StatisticsHelper as EventTracker
import app.util.JsonUtils
import utils.UserPrefs

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvetia.core.databinding.LayoutChooseStudyDialogBinding
import com.zenvetia.core.greendao.dao.CourseEntity

import app.router.LoginNavigator as CourseNavigator
import app.ids.StringResources as Strings
import app.ids.StyleIds as Styles

import org.json.JSONObject

/**
 * Also acts as the adapter's listener, so taps on a node or its exercise button come back through
 * onAim and onNodeClick.
 */
class ChooseStudyDialog : DialogFragment(), NodeStudyAdapter.OnNodeActionListener {
    companion object {
        // 保存底部弹窗的上次点击的位置信息
        fun saveLastPosition(context: Context?, courseId: Int, nodeId: Int) {
            if (context == null) {
                AppContextHolder.getInstance().getContext()
            }
            // 获取已保存的数据
            val msg: String? = UserPrefs.getNodePositions(context)
            // Starts from every stored entry so that other courses' positions survive. When
            // nothing is stored yet, the map starts empty.
            val hashMap = HashMap<String, Any?>()
            if (!TextUtils.isEmpty(msg)) {
                hashMap.putAll(msg?.let { JsonUtils.toMap(it) }!!)
            }
            // The key is "userId_courseId", so user 42 and course 7 give "42_7"; saving node 305
            // then stores "42_7":"305" and replaces any earlier node for that course.
            val key: String = UserPrefs.getUserId(context) + "_" + courseId
            hashMap[key] = nodeId.toString()
            val jsonObject = JSONObject()
            for (entry in hashMap.entries) {
                jsonObject.put(entry.key, entry.value.toString())
            }
            UserPrefs.saveNodePositions(context, jsonObject.toString())
        }
    }

    private var course: CourseEntity? = null
    private var hasMakeUp = false
    /**
     * When this is 0, the node section is hidden and no nodes are loaded.
     */
    private var hasFragment = 0


    private lateinit var viewModel: ChooseStudyVM
    /**
     * Number of nodes requested per page, both on the first load and on scroll-triggered loads.
     */
    private var pageSize = 5
    /**
     * Shared with NodeStudyAdapter. Pages and updated nodes are merged into this list and then
     * handed back to the adapter.
     */
    private val nodes = ArrayList<NodeEntity>()
    private var selectedPosition = -1 // 上次记录的位置
    private var pendingPosition = -1 // 启动时跳转到的位置
    private lateinit var binding: LayoutChooseStudyDialogBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, Styles.shareDialogTheme)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupWindow()
        // The view model must exist before initViews, because initViews registers observers on it
        // and reads it in the scroll callback.
        viewModel = ViewModelProvider(this).get(ChooseStudyVM::class.java)
        initViews()
        // Runs after initViews, so the values seeded here reach observers that are already
        // registered.
        readArguments()
        if (hasFragment == 0) {
            binding.nodeLayout.visibility = View.GONE
        } else {
            val courseId = course?.courseId ?: 0
            viewModel.loadNodeVideos(
                courseId,
                viewModel.pageNo,
                pageSize
            )
        }
    }

    private fun setupWindow() {
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.setBackgroundDrawableResource(android.R.color.transparent)

                // Full width with wrap-content height plus bottom gravity makes the dialog sit as
                // a sheet along the screen's bottom edge.
                val lp = window.attributes
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = lp

                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    private fun playCourse(it: CourseEntity) {
         // Only the "melsanor" provider goes to StudyPlayer; every other provider opens through
         // CourseNavigator.
         if ("melsanor" == it.liveProvider) {
            player.StudyPlayer.play(it)
        }else{
         // The "POINT" source with false here differs from the important-lesson button, which
         // passes true.
         CourseNavigator.navigateToLive(
             it,
             it.courseLiveStatus ?: 0,
             it.productionName,
             "POINT",
             false,
             it.liveProvider
         )
        }
    }

    private fun readArguments() {
        // The course is passed through the in-memory cache rather than the arguments. onDestroy
        // removes this key.
        this.course = cache.MemoryCache.getInstance().get<Any>("ChooseStudyDialog_cache_key") as CourseEntity?
        arguments?.getString("packageName")
        this.hasMakeUp = arguments?.getBoolean("hasMakeUp") ?: false
        this.hasFragment = arguments?.getInt("hasFragment") ?: 0

        viewModel.countLive.value = course?.videoTimeForReplay ?: 0
        viewModel.indexLive.value = course?.videoTimeForMakeup ?: 0
        viewModel.refreshLive.value = hasMakeUp
    }

    /**
     * Returns the stored node id for the current user and course as a string. It returns "0" when
     * nothing is stored or the key is absent, so callers parse it straight to an Int.
     */
    private fun findLastPosition(courseId: Int): String {
        // 获取已保存的数据
        val key: String = UserPrefs.getUserId(getContext()) + "_" + courseId
        val msg: String? = UserPrefs.getNodePositions(getContext())
        if (!TextUtils.isEmpty(msg)) {
            val map: Map<String, Any> = JsonUtils.toMap(msg)!!
            // Linear scan of the stored map for the one key built above; the first match wins.
            for ((savedKey, value) in map) {
                if (key == savedKey) {
                    return value.toString()
                }
            }

        }
        return "0"
    }

    private fun initViews() {
        binding.nodeList.refreshableView.apply {
            layoutManager = LinearLayoutManager(this@ChooseStudyDialog.context)
            adapter = NodeStudyAdapter(nodes, this@ChooseStudyDialog, selectedPosition)
        }
        binding.nodeList.setOnScrollCallback { _, firstVisibleItem, visibleItemCount, totalItemCount, _ ->
            if (!viewModel.loading && visibleItemCount != totalItemCount) {
                // Counts rows below the visible ones. With 10 loaded, the first visible at 5 and 4
                // visible, this gives 10-5-4 = 1, which is under 2. If the course has 20 nodes,
                // the next page is requested.
                val surplus = totalItemCount - firstVisibleItem - visibleItemCount
                val nodeTotal = viewModel.studyEntity.nodeCount
                if (surplus < 2 && totalItemCount < nodeTotal) {
                    // Set before the request so that further scroll events skip loading while this
                    // page is pending.
                    viewModel.loading = true
                    val courseId = course?.courseId ?: 0
                    viewModel.loadNodeVideos(
                        courseId,
                        viewModel.pageNo,
                        pageSize
                    )
                }
            }
        }
        binding.close.setOnClickListener { dismissAllowingStateLoss() }
        binding.allLesson.setOnClickListener {
            EventTracker.trackEventWithParams(
                "click_all_lesson",
                "learning_model_popup",
                "id",
                "${course?.courseId}",
                "mode",
                player.StudyPlayer.mode
            )
            // Clearing shortVideoEntity makes playCourse play the whole course instead of a node
            // clip.
            course?.apply {
                shortVideoEntity = null
                playCourse(this)
            }
        }
        binding.importantLesson.setOnClickListener {
            EventTracker.trackEvent(
                "click_important_lesson",
                "learning_model_popup",
                "${course?.courseId}"
            )
            // Unlike the all-lessons button, this always goes through CourseNavigator whatever the
            // provider is, with the flag set to true.
            val course = course ?: return@setOnClickListener
            course.shortVideoEntity = null
            CourseNavigator.navigateToLive(
                course,
                course?.courseLiveStatus ?: 0,
                course?.productionName,
                "POINT",
                true,
                course?.liveProvider
            )

        }
        viewModel.countLive.observe(this, Observer { count ->
            binding.allLessonDuration.text = if (count != 0) "${count}min" else ""
        })
        viewModel.refreshLive.observe(this, Observer { refresh ->
            if (refresh == true) {
                binding.importantLesson.visibility = View.VISIBLE
                // The important-lesson duration is taken from indexLive at the time refreshLive
                // changes. A later change to indexLive alone does not update the label.
                val countLiveBack = if (viewModel.indexLive.value != 0) "${viewModel.indexLive.value}min" else ""
                binding.importantLessonDuration.text = countLiveBack
            }
        })

        viewModel.doneLive.observe(this, Observer { done ->
            if (done == true) {
                val knowledgeNodeList = viewModel.studyEntity.knowledgeNodeList
                if (knowledgeNodeList.isNullOrEmpty()) {
                    binding.nodeLayout.visibility = View.GONE
                } else {
                    binding.nodeLayout.visibility = View.VISIBLE
                    binding.nodeTitle.visibility = View.VISIBLE
                    // Each completed page is appended, and the highlighted node is read again from
                    // prefs before the adapter is refreshed.
                    nodes.addAll(viewModel.studyEntity.knowledgeNodeList!!)
                    val courseId = course?.courseId ?: 0
                    selectedPosition = findLastPosition(courseId).toInt()
                    (binding.nodeList.refreshableView.adapter as NodeStudyAdapter?)?.setNodes(
                        nodes,
                        selectedPosition
                    )
                }
            }
        })
        viewModel.progressLive.observe(this, Observer {
            binding.progress.text = getString(Strings.tv_has_get, it)
        })

        viewModel.firstNodeLive.observe(this, Observer { it ->
            nodes.forEachIndexed { index, node ->
                node.showAim = false
                if (node.knowledgeNodeId == it.knowledgeNodeId) {
                    nodes[index] = it
                    // node is still the old element here, so the check compares the old and new
                    // mastery. The aim marker is shown only when the node has just moved from not
                    // mastered to mastered.
                    if ("MASTERY_NOT_MASTERED" == node.mastery && "MASTERY_MASTERED" == it.mastery) {
                        nodes[index].showAim = true
                    }
                }
            }
            val courseId = course?.courseId ?: 0
            selectedPosition = findLastPosition(courseId).toInt()
            (binding.nodeList.refreshableView.adapter as NodeStudyAdapter?)?.setNodes(
                nodes,
                selectedPosition
            )
        })

    }

    override fun onAim(nodeId: Int, mastered: Boolean, sequence: Int) {
        EventTracker.trackEvent(
            "click_start_excrcise",
            "learning_model_popup",
            "${course?.courseId}"
        )
        // sequence 3 gives 4. onStart then uses this value to reload that single node when the
        // dialog comes back to the foreground.
        pendingPosition = sequence + 1
        // Saved before navigating, so onResume sees the new node id when the user returns.
        saveLastPosition(context, course?.courseId ?: 0, nodeId)

        if (mastered) {
            CourseNavigator.openChapterDone(
                nodeId,
                "QUESTION_CHIP_EXERCISE"
            )
        } else {
            CourseNavigator.openChapterExercise(
                nodeId,
                0,
                "QUESTION_CHIP_EXERCISE"
            )
        }
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutChooseStudyDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        cache.MemoryCache.getInstance().remove("ChooseStudyDialog_cache_key")
    }

    override fun onResume() {
        super.onResume()
        val courseId = course?.courseId ?: 0
        // Picks up a node saved while the dialog was in the background. The adapter is only told
        // when the id actually changed.
        val newPosition = findLastPosition(courseId).toInt()
        if (this.selectedPosition != newPosition) {
            this.selectedPosition = newPosition
            (binding.nodeList.refreshableView.adapter as? NodeStudyAdapter)?.updateSelectedNodeId(selectedPosition)
        }
    }

    override fun onStart() {
        super.onStart()
        // Stays -1 until a node or exercise is tapped. After that it is never reset, so every
        // later onStart requests that node again with a count of 1.
        if (pendingPosition != -1) {
            val courseId = course?.courseId ?: 0
            viewModel.loadFirstNode(
                courseId,
                pendingPosition,
                1
            )
        }
    }

    override fun onNodeClick(node: NodeEntity, sequence: Int) {
        EventTracker.trackEventWithParams(
            "click_short_lesson",
            "learning_model_popup",
            "id",
            "${course?.courseId}",
            "mode",
            player.StudyPlayer.mode
        )
        pendingPosition = sequence + 1
        // The position is saved and the event tracked even if the node has no video to play.
        saveLastPosition(context, course?.courseId ?: 0, node.knowledgeNodeId)
        // 启动短视频播放器
        val firstVideo = node.shortVideoList?.firstOrNull()
        if (firstVideo != null) {
            // This is true when every question is done, including a node with 0 of 0 questions.
            val showDialog = node.doneQuestionNum == node.totalQuestionNum
            val shortVideoEntity = ShortVideoEntity(
                firstVideo.videoId, firstVideo.startSequence, firstVideo.endSequence,
                firstVideo.duration, "", node.knowledgeNodeId, showDialog
            )
            // When course is null nothing plays. Otherwise the clip is attached to the course so
            // playCourse opens this node's video.
            course?.apply {
                this.shortVideoEntity = shortVideoEntity
                playCourse(this)
            }
        }
    }
}
