/*
 * Dialog listing a video's quiz papers, driven by VideoQuizzViewModel's status and papers
 * LiveData. onCreateView must run first: it reads the arguments built by newInstance, obtains the
 * view model and registers with EventBus before initViews wires the list. A pre-supplied dataList
 * is shown at once. Later non-empty paper lists replace it, and status changes switch between the
 * list, empty and no-network layouts. Tapping a finished paper sends a reward request to the
 * server.
 */
package com.zenvetia.course.ui.video.newVideo.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.ZenvetiaNoDataLayout
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout as ZenvetiaNoNetworkWrapLayout
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.entity.QuizzesPaperEntity
import com.zenvetia.course.ui.video.VideoQuizzViewModel
import com.zenvetia.course.ui.video.newVideo.LoadStatus
import http.HttpRequest
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus
import app.ids.ViewIds
import app.ids.LayoutIds
import app.util.AccountUtils
import org.apache.commons.lang3.StringUtils

class VideoQuizzNewDialog : VideoBaseDialog() {

    /**
     * Set only from arguments in onCreateView; reading it before that, or when arguments are null,
     * throws IllegalStateException.
     */
    private var teachUnitId: Int by Delegates.notNull()

    /**
     * Becomes "" when newInstance received a null quizzId, because Bundle.getString with a default
     * also returns the default for a stored null.
     */
    private var quizzId: String by Delegates.notNull()

    private var isOnlive: Boolean by Delegates.notNull()

    private lateinit var viewModel: VideoQuizzViewModel
    private lateinit var adapter: VideoQuizzNewAdapter
    private var dataList: ArrayList<QuizzesPaperEntity>? = null

    private fun initViews(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.video_quizzes_recyclerview)
        val emptyLayout = view.findViewById<ZenvetiaNoDataLayout>(ViewIds.video_quizzes_empty)
        val networkLayout = view.findViewById<ZenvetiaNoNetworkWrapLayout>(ViewIds.video_quizzes_network)
        // Taps are ignored when the status code is empty; only COMPLETE or MARKING papers trigger
        // the reward request and result handling, and other statuses do nothing.
        adapter = VideoQuizzNewAdapter(requireContext(), isPortrait()) {
            if (TextUtils.isEmpty(it.quizzesPaperStatusCode)) return@VideoQuizzNewAdapter
            // Non-numeric ids fall back to 0: "123" becomes 123, while "", "12a" or "-5" all
            // become 0.
            val recordId = if (StringUtils.isNumeric(it.recordId)) it.recordId.toInt() else 0
            if ("COMPLETE" == it.quizzesPaperStatusCode || "MARKING" == it.quizzesPaperStatusCode) {
                // The request passes a null callback, so its result is not read here.
                requestCourseReward(it.paperId)
                onQuizzResult(it.paperName, recordId)
            }
        }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SimpleItemDecoration.Builder()
                .spacing(DensityUtils.dpToPx(context, 15f))
                .includeEdge(false)
                .margin(0)
                .build())
        // Arguments-supplied papers are shown before any view-model result arrives.
        if (!dataList.isNullOrEmpty()) {
            adapter.setData(dataList!!)
            adapter.notifyDataSetChanged()
        }
        viewModel.status.observe(this, Observer {
            when (it) {
                LoadStatus.RUNNING -> {
                    recyclerView.visibility = View.VISIBLE
                    emptyLayout.visibility = View.GONE
                    networkLayout.visibility = View.GONE
                }
                // The network layout is left as it was, so it is hidden here only if an earlier
                // RUNNING state already hid it.
                LoadStatus.SUCCESS_EMPTY -> {
                    recyclerView.visibility = View.GONE
                    emptyLayout.visibility = View.VISIBLE
                }
                // SUCCESS changes nothing, keeping the visibility set by the previous state,
                // normally RUNNING.
                LoadStatus.SUCCESS -> {
                }
                LoadStatus.FAILED -> {
                    recyclerView.visibility = View.GONE
                    emptyLayout.visibility = View.GONE
                    networkLayout.visibility = View.VISIBLE
                }
                else ->{
                }
            }
        })
        // Empty or null lists are ignored, so the papers already shown, including the arguments
        // seed, stay on screen.
        viewModel.papers.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                adapter.setData(it)
                adapter.notifyDataSetChanged()
            }
        })
        // Retry reloads through the view model with the numeric teachUnitId converted to a string,
        // for example 42 becomes "42".
        networkLayout.setOnRefreshListener {
            viewModel.loadHomeworkPapers(teachUnitId.toString(), quizzId)
        }
    }

    private fun requestCourseReward(paperId: String?) {
        HttpRequest.getInstance().url("mobile_um/score_system/getUserHadCourseReward")
                .addParam("userId", AccountUtils.getUserLevel(context))
                .addParam("paperId", paperId)
                .addParam("teachUnitId", teachUnitId)
                .build()
                .execute(null)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            teachUnitId = it.getInt("teachUnitId")
            quizzId = it.getString("quizzId", "")
            isOnlive = it.getBoolean("isOnlive")
            it.getBoolean("isNewQuizz")
            dataList = it.getParcelableArrayList<QuizzesPaperEntity>("dataList")

        }
        viewModel = ViewModelProvider(this).get(VideoQuizzViewModel::class.java)
        // The guard matters because EventBus rejects a second register call for the same
        // subscriber, and onCreateView can run again after onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The layout is chosen by orientation at creation, and the same isPortrait value is given
        // to the adapter for row colours.
        val layout = inflater.inflate(if (isPortrait()) LayoutIds.video_quizzes_p_dialog else LayoutIds.video_quizzes_l_dialog, container, false)
        initViews(layout)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onCreateView, so each view lifetime holds one
        // registration.
        EventBus.getDefault().unregister(this)
    }

    private fun onQuizzResult(paperName: String?, answerRecordId: Int) {
    }

    companion object {
        fun newInstance(teachUnitId: Int, quizzId: String?, isOnlive: Boolean, dataList: List<QuizzesPaperEntity>?, isNewQuizz: Boolean): DialogFragment {
            val videoQuizzNewDialog = VideoQuizzNewDialog()
            val args = Bundle()
            args.putInt("teachUnitId", teachUnitId)
            args.putString("quizzId", quizzId)
            args.putBoolean("isOnlive", isOnlive)
            args.putBoolean("isNewQuizz", isNewQuizz)
            if (null != dataList) {
                // The cast needs dataList to be an ArrayList at runtime; any other List
                // implementation throws ClassCastException here.
                args.putParcelableArrayList("dataList", dataList as ArrayList<QuizzesPaperEntity>)
            }
            videoQuizzNewDialog.arguments = args
            return videoQuizzNewDialog
        }
    }
}
