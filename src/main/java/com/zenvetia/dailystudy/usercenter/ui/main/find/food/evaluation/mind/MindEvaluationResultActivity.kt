/*
 * Shows the result screen for one questionnaire. It reads an evaluation item from the launching
 * intent and asks the view model for the stored report and a recommendation list. The report HTML
 * is rendered in a web view, with the recommendations listed below it. When the result arrives,
 * the action buttons are chosen from the item's VIP flag and the user's VIP state. A retry goes
 * through checkZeroOrder, and the order id it posts decides whether the guide screen opens at once
 * or an order is created first. Payment outcomes come back through onActivityResult for the VIP
 * purchase and through an EventBus PayResult, and awaitingPurchase decides which of the two
 * applies.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.mind

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.NumberFormats
import resources.R
import app.storage.UserInfoCache
import app.util.ToastUtils
import com.zenvetia.appblogic.databinding.ActivityMindEvaluationResultBinding
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.calligraphy.ui.bbs.advertise.AdAppPlacement
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationItemEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationResultEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.EvaluationShareDialog
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.HealthEvaluationViewModel
import com.zenvetia.dailystudy.usercenter.ui.main.mine.PayResult
import com.zenvetia.dailystudy.usercenter.ui.vip.BuyVipActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MindEvaluationResultActivity : BaseActivity() {
    private lateinit var binding: ActivityMindEvaluationResultBinding
    private lateinit var adapter: MindEvaluationListAdapter
    private val viewModel: HealthEvaluationViewModel by viewModels()
    /**
     * Null when the activity was started without the extra; every later use falls back to 0 or "",
     * so requests are still sent with id 0.
     */
    private val entity: EvaluationItemEntity? by lazy {
        intent?.getParcelableExtra<EvaluationItemEntity>("evaluationItemEntity")
    }
    /**
     * Set true only by the VIP purchase button and reset by requestEvaluation; while true,
     * payResult ignores incoming events.
     */
    private var awaitingPurchase: Boolean = false

    companion object {
        fun createIntent(context: Context, entity: EvaluationItemEntity?): Intent {
            return Intent(context, MindEvaluationResultActivity::class.java).apply {
                putExtra("evaluationItemEntity", entity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityMindEvaluationResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy; without registration payResult never receives
        // PayResult events.
        EventBus.getDefault().register(this)
        initList()
        loadData()
        bindClicks()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initList() {
        setActionBarTitle(entity?.title ?: getString(R.string.mind_evaluation_title))
        binding.f.layoutManager = LinearLayoutManager(this)
        // Items without an id only show a coming-soon toast. Items with an id get this screen's
        // skuId copied onto them before the detail screen opens, and this screen then finishes.
        adapter = MindEvaluationListAdapter(emptyList()) {
            if (it.id == null) {
                ToastUtils.showText(this, "问卷即将上线，敬请期待")
            } else {
                it.skuId = entity?.skuId ?: 0
                startActivity(
                    MindEvaluationDetailActivity.createIntent(this, it)
                )
                finish()
            }
        }
        binding.f.adapter = adapter
        binding.f.addItemDecoration(
            SimpleItemDecoration.Builder()
                .color(Color.parseColor("#F6F7FA"))
                .drawLastItem(false)
                .size(DensityUtils.dipToPx(this, 1f))
                .build()
        )
    }

    private fun loadData() {
        // The ad request is keyed by the questionnaire id, or 0 when no item was passed.
        binding.b.requestAd(
            AdAppPlacement.AD_APP_PSY_TEST_RESULT_BOTTOM_BANNER,
            "",
            lifecycleScope,
            hashMapOf(
                "questionnaireIdOfPsy" to (entity?.id ?: 0)
            )
        )
        // The observers are attached before the two requests below, so their results are routed to
        // showList, applyEvaluation and handleOrderResult.
        viewModel.evaluationItems.observe(this) {
            showList(it)
        }
        viewModel.evaluationResult.observe(this) {
            applyEvaluation(it)
        }
        viewModel.zeroOrderNo.observe(this) {
            handleOrderResult(it)
        }
        // Passes an empty order id when the item carries none.
        viewModel.getEvaluationResult(entity?.id ?: 0, null, entity?.orderId ?: "")
        viewModel.queryRecommendList(entity?.id ?: 0, 1)
    }

    private fun showList(list: List<EvaluationItemEntity>?) {
        // A null or empty recommendation list hides section d instead of showing an empty list.
        if (!list.isNullOrEmpty()) {
            binding.d.visibility = View.VISIBLE
            adapter.setItems(list)
        } else {
            binding.d.visibility = View.GONE
        }
    }

    private fun applyEvaluation(result: EvaluationResultEntity?) {
        if (result != null) {
            // Writes status and purchase state back onto the intent's item, which is the same
            // object later handed to the guide screen.
            entity?.evalutionStatus = result.evaluateStatus
            entity?.isBuy = result.isBuy
            showReport(result.evaluateContent ?: "")
            updateActionButtons()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateActionButtons() {
        // There are three cases. A VIP-only item with an active VIP for its sku shows button i as
        // a free retry. A VIP-only item without a VIP shows panels e and c with the price in h.
        // Any other item shows button i labelled with ¥ plus the formatted price.
        if (entity?.exclusiveVip == 1) {
            if (UserInfoCache.hasActiveVip(entity?.skuId ?: 0)) {
                binding.i.visibility = View.VISIBLE
                binding.i.text = "重新测评"
                setRetryClickListener(::requestEvaluation)
            } else {
                binding.e.visibility = View.VISIBLE
                binding.c.visibility = View.VISIBLE
                binding.h.text = NumberFormats.formatDecimal(entity?.price)
                binding.g.text = "再次测评"
            }
        } else {
            binding.i.visibility = View.VISIBLE
            binding.i.text = "¥${NumberFormats.formatDecimal(entity?.price)} 再次测评"
            setRetryClickListener(::requestEvaluation)
        }
    }

    private fun setRetryClickListener(work: () -> Unit) {
        binding.i.setOnClickListener {
            work()
        }
    }

    private fun requestEvaluation() {
        // Cleared here so that a PayResult following this retry is processed rather than ignored.
        awaitingPurchase = false
        viewModel.checkZeroOrder(
            entity?.id ?: 0,
            entity?.productId ?: 0,
            entity?.skuId ?: 0
        )
    }

    private fun handleOrderResult(orderId: String?) {
        // A non-empty id is stored on the item and the guide opens straight away. Otherwise an
        // order is created, its id is kept only if non-empty, and the screen waits for a
        // PayResult.
        if (!orderId.isNullOrEmpty()) {
            entity?.orderId = orderId
            openGuideAndFinish()
        } else {
            viewModel.createOrder(entity?.id ?: 0, entity?.productId ?: 0) { paidOrder ->
                if (paidOrder.isNotEmpty()) {
                    entity?.orderId = paidOrder
                }
            }
        }
    }

    private fun openGuideAndFinish() {
        startActivity(MindEvaluationGuideActivity.createIntent(this, entity))
        finish()
    }

    private fun showReport(html: String) {
        // Wraps the report fragment in a fixed page with a stylesheet and header image; the
        // fragment is inserted as-is, and a null report becomes an empty body.
        val htmlContent = """<!DOCTYPE html>
<html lang="en">

<head>
    <meta charset="UTF-8">
    <meta http-equiv="X-UA-Compatible" content="IE=edge">
    <meta name="viewport" content="width=device-width, initial-scale=1.0">
    <title>Document</title>
    
    <link rel="stylesheet" href="https://cdn.example/minimall/style/psycho.css">
</head>

<body style="margin:0;padding:0">
    <div class="reportMain" style="padding-bottom:4vw">
        <img class="reportHead" src="https://cdn.example/freestudy/free_ui/h5/report_head.png"></img>
        <div class="userCnt">
            $html
        </div>
    </div>
</body>

</html>"""
        binding.l.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
        // Returning true consumes the long press, so the web view's own long-press handling does
        // not run; haptics are turned off so the swallowed press gives no vibration.
        binding.l.setOnLongClickListener {
            return@setOnLongClickListener true
        }
        binding.l.isLongClickable = false
        binding.l.isHapticFeedbackEnabled = false
    }

    private fun bindClicks() {
        // With CLEAR_TOP and SINGLE_TOP, an existing list screen in the back stack is brought
        // forward instead of a new one being stacked; this screen then closes.
        binding.j.setOnClickListener {
            startActivity(
                MindEvaluationListActivity
                    .createIntent(this, entity?.skuId ?: 0)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
            finish()
        }
        binding.k.setOnClickListener {
            EvaluationShareDialog.newInstance(
                entity?.title ?: "",
                entity?.coverUrl ?: "",
                2
            ).showNow(supportFragmentManager, "EvaluationShareDialog")
        }
        binding.e.setOnClickListener {
            // Payment events produced during the VIP purchase are ignored; the purchase outcome is
            // handled instead by onActivityResult with request code 999.
            awaitingPurchase = true
            startActivityForResult(
                BuyVipActivity.createIntent(this, entity?.skuId ?: 0, true),
                999
            )
        }
        binding.c.setOnClickListener {
            requestEvaluation()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the VIP purchase triggers the retry, which also resets
        // awaitingPurchase.
        if (resultCode == RESULT_OK && requestCode == 999) {
            requestEvaluation()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payResult(result: PayResult?) {
        if (awaitingPurchase) {
            return
        }
        // A null event falls through to the status check; only an explicit failure shows the
        // toast.
        if (result != null && !result.result) {
            ToastUtils.showText(this, "支付失败")
            return
        }
        // The guide opens only through this callback, once the view model's order-status check
        // invokes it.
        viewModel.checkOrderStatus(entity?.productId ?: 0) {
            openGuideAndFinish()
        }
    }
}
