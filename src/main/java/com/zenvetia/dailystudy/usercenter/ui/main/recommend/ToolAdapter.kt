/*
 * Shows tool tiles in a grid, binding each through ToolHolder. When showMore is set, the last
 * position becomes a ToolMoreHolder "more" tile. Tapping a normal tile goes to openTool, which
 * maps its toolId to a screen and then records a click event. Taps are ignored while the static
 * ToolServiceAdapter.isEditMode flag is on. A long press asks the listener to start a drag, and
 * onItemMoved then reorders dataList and tools in step. The edit icon reports either a delete or
 * an add, with screen coordinates, depending on deleteMode.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.recommend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import com.zenvetia.appblogic.databinding.ItemToolBinding
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.calligraphy.mmkv.bean.ToolEntity
import com.zenvetia.calligraphy.ui.bbs.makepic.MakePicMainActivity
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingMainActivity
import com.zenvetia.calligraphy.ui.bbs.send.ItemTouchCallBack
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.dailystudy.usercenter.ui.integral.IntegralLotteryActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.FoodCompareActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.FoodHomeActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.FoodRecommendActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.RecommendFoodListActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.HealthEvaluationListActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.mind.MindEvaluationListActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy.HealthyRecordActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal.HealthyCalculateActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi.BirthdayDivinationActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi.DailyLuckActivity
import com.zenvetia.dailystudy.usercenter.ui.psychology.VoiceMuseHomeActivity
import com.zenvetia.mall.home.mall.MallCategoryActivity
import app.util.AccountUtils
import app.util.StatisticsHelper as EventReporter
import com.alibaba.android.arouter.launcher.ARouter
import app.router.LoginNavigator
import java.util.Collections

class ToolAdapter : BaseNoHeadRecyclerAdapter<ToolEntity, ToolHolder>, ItemTouchCallBack.OnItemTouchListener {

    /**
     * When true, the final position is the "more" tile and tool clicks are reported with the
     * homepage event names.
     */
    private var showMore: Boolean
    /**
     * Chooses what the edit icon does (delete or add) and which drawable ToolHolder shows for it.
     */
    private var deleteMode: Boolean
    /**
     * Second list kept in the same order as dataList during drags; holders check membership in it
     * to decide whether the edit icon is shown.
     */
    private var tools: ArrayList<ToolEntity>?

    private var listener: ItemEventListener? = null

    /**
     * Every argument has a default, so ToolAdapter() gives a plain list with no "more" tile, add
     * mode, and no tools list.
     */
    constructor(showMore: Boolean = false, deleteMode: Boolean = false, tools: ArrayList<ToolEntity>? = null) {
        this.deleteMode = deleteMode
        this.showMore = showMore
        this.tools = tools
    }

    companion object {

    }


    /**
     * Swiping has no effect here; only drag reordering changes the lists.
     */
    override fun onItemSwiped(position: Int) {
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean {
        if (toPosition == dataList.size) { // 目标位置为数据末尾时不交换
            return false
        }
        // Moves the item by adjacent swaps so every item in between shifts by one. For example,
        // moving 1 to 3 swaps (1,2) then (2,3): the item ends at 3, and the old items 2 and 3 end
        // at 1 and 2. Both lists get the same swaps, so their indices keep matching.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(dataList, i, i + 1)
                Collections.swap(tools, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(dataList, i, i - 1)
                Collections.swap(tools, i, i - 1)
            }
        }
        // Called only after both lists are reordered, so the RecyclerView animates from the old
        // slot to the new one against data that already matches.
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * With showMore and an itemCount of 8, position 7 returns type 1 and positions 0 to 6 return
     * type 0. Without showMore, every position is type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (showMore && position + 1 == itemCount) {
            1
        } else {
            0
        }
    }

    /**
     * Binds the tile and installs three handlers: a tap to open, a long press to drag, and the
     * edit-icon tap.
     */
    override fun onBindViewHolder(holder: ToolHolder, position: Int) {
        holder.bind(getItem(position), deleteMode, tools)
        holder.itemView.setOnClickListener {
            // The "more" tile forwards to itemClickListener and records its own event instead of
            // opening a tool.
            if (showMore && position + 1 == itemCount) {
                itemClickListener?.onItemClick(holder.itemView, position)
                EventReporter.recordAction("homepage_gongjumore_click", "homepage")
                return@setOnClickListener
            }
            // The flag is static and shared with ToolServiceAdapter, so while any screen has edit
            // mode on, tool tiles do not navigate.
            if (ToolServiceAdapter.isEditMode) {
                return@setOnClickListener
            }
            // Reads the item again through adapterPosition so the tile opens the entity currently
            // in that slot after drags.
            openTool(holder.itemView.context, getItem(holder.adapterPosition))
        }
        // Returning true consumes the long press, so no tap fires after it. The drag itself is
        // started by the listener.
        holder.itemView.setOnLongClickListener {
            listener?.onStartDrag(holder)
            true
        }
        holder.binding.ivEditIcon.setOnClickListener {
           // In delete mode the position is reported for removal. Otherwise the icon's on-screen
           // position is passed along with it for an add.
           if (deleteMode) {
               listener?.onItemDelete(holder.itemView, holder.adapterPosition)
           } else {
               // getLocationOnScreen fills the array with x at index 0 and y at index 1, in screen
               // pixels.
               val location = IntArray(2)
               holder.binding.toolIcon.getLocationOnScreen(location)
               listener?.onItemAdd(holder.itemView, holder.adapterPosition, location[0], location[1])
           }
        }
    }

    /**
     * Resolves the tool's toolId to an event name and starts the matching screen. If no branch
     * matches, including a null tool, the event is "". Branches that return early skip the
     * reporting at the end.
     */
    private fun openTool(context: Context, tool: ToolEntity?) {
        val toolId = tool?.toolId
        val event = when(toolId) {
            ToolsType.TYPE_SIGN.type -> { // 每日签到
                // Signing in requires login. A logged-out user is sent to login, and the method
                // returns without recording a click.
                if (AccountUtils.isLoggedIn(context)) {
                    val event = ToolsType.TYPE_SIGN.toolName
                    ARouter.getInstance().build("/integral/home").navigation(context)
                    event
                } else {
                    LoginNavigator.openLogin(context)
                    return
                }
            }
            ToolsType.TYPE_EIGHT_CALCULATION.type -> { // 八字排盘
                val event = ToolsType.TYPE_EIGHT_CALCULATION.toolName
                context.startActivity(BirthdayDivinationActivity.createIntent(context,21))
                event
            }
            ToolsType.TYPE_DAILY_HOROSCOPE.type -> { // 今日运势

                val event = ToolsType.TYPE_DAILY_HOROSCOPE.toolName
                context.startActivity(DailyLuckActivity.buildIntent(context,21))
                event
            }
            ToolsType.TYPE_LUCKY_ITEM.type -> { // 幸运物
                val event = ToolsType.TYPE_LUCKY_ITEM.toolName
                // Falls back to category 0 when the tool or its firstCategoryId is null.
                val firstCategory = tool?.firstCategoryId ?: 0
                context.startActivity(MallCategoryActivity.newIntent(context, firstCategory))
                event
            }
            ToolsType.TYPE_PAINTING.type -> {
                val event = ToolsType.TYPE_PAINTING.toolName
                context.startActivity(NewPaintingMainActivity.newIntent(context))
                event
            }
            ToolsType.TYPE_ADD_FRAME.type -> {
                val event = ToolsType.TYPE_ADD_FRAME.toolName
                val intent = Intent()
                intent.setClass(context, MakePicMainActivity::class.java)
                context.startActivity(intent)
                event
            }
            ToolsType.TYPE_DIET.type -> {// 今日饮食建议
                val event = ToolsType.TYPE_DIET.toolName
                val intent = Intent()
                intent.putExtra("skuId", 24)
                // The cast needs the item view's context to be an Activity; any other context
                // throws a ClassCastException here.
                intent.setClass(context as Activity, RecommendFoodListActivity::class.java)
                context.startActivity(intent)
                event
            }
            ToolsType.TYPE_FOOD_RECOMMEND.type -> { // 食物推荐
                val event = ToolsType.TYPE_FOOD_RECOMMEND.toolName
                val activity = context as Activity
                activity.startActivity(Intent(activity, FoodRecommendActivity::class.java))
                event
            }
            ToolsType.TYPE_HEALTH_TEST.type -> { // 健康测试
                val event = ToolsType.TYPE_HEALTH_TEST.toolName
                context.startActivity(
                    HealthEvaluationListActivity.createIntent(
                        context,
                        24
                    )
                )
                event
            }
            ToolsType.TYPE_HEALTH_RECORD.type -> {// 健康分析记录
                val event = ToolsType.TYPE_HEALTH_RECORD.toolName
                val activity = context as Activity
                activity.startActivity(Intent(activity, HealthyRecordActivity::class.java))
                event
            }
            ToolsType.TYPE_FOOD_CALORIES.type -> {// 热量计算
                val event = ToolsType.TYPE_FOOD_CALORIES.toolName
                context.startActivity(Intent(context, FoodHomeActivity::class.java))
                event
            }
            ToolsType.TYPE_FOOD_COMPARISON.type -> { // 食物热量对比
                val event = ToolsType.TYPE_FOOD_COMPARISON.toolName
                val activity = context as Activity
                activity.startActivity(Intent(activity, FoodCompareActivity::class.java))
                event
            }
            ToolsType.TYPE_HEALTH_COMPUTING.type -> { // 健康计算
                val event = ToolsType.TYPE_HEALTH_COMPUTING.toolName
                context.startActivity(Intent(context, HealthyCalculateActivity::class.java))
                event
            }

            ToolsType.TYPE_CALCULATED_INVESTMENT.type -> {
                val event = ToolsType.TYPE_CALCULATED_INVESTMENT.toolName
                event
            }

            ToolsType.TYPE_CALCULATE_YIELD.type -> {
                val event = ToolsType.TYPE_CALCULATE_YIELD.toolName
                event
            }

            ToolsType.TYPE_CALCULATE_FINAL_REVENNUE.type -> {
                val event = ToolsType.TYPE_CALCULATE_FINAL_REVENNUE.toolName
                event
            }

            ToolsType.TYPE_CALCULATE_FINANCIAL_FREEDOM.type -> {
                val event = ToolsType.TYPE_CALCULATE_FINANCIAL_FREEDOM.toolName
                event
            }
            ToolsType.TYPE_PSYCHOLOGY.type -> { // 心理测试
                val event = ToolsType.TYPE_PSYCHOLOGY.toolName
                context.startActivity(MindEvaluationListActivity.createIntent(context, 12))
                event
            }
            ToolsType.TYPE_VOICE.type -> {// 声音缪斯
                val event = ToolsType.TYPE_VOICE.toolName
                // This and the next branch both open VoiceMuseHomeActivity with bundleDataExt1 12.
                // They differ only in bundleData: 0 here, 1 there.
                val intent = Intent()
                intent.putExtra("bundleData", 0)
                intent.putExtra("bundleDataExt1", 12)
                intent.setClass(context as Activity, VoiceMuseHomeActivity::class.java)
                context.startActivity(intent)
                event
            }

            ToolsType.TYPE_MUSE.type -> {// 缪斯之旅
                val event = ToolsType.TYPE_MUSE.toolName
                val intent = Intent()
                intent.putExtra("bundleData", 1)
                intent.putExtra("bundleDataExt1", 12)
                intent.setClass(context as Activity, VoiceMuseHomeActivity::class.java)
                context.startActivity(intent)
                event
            }

            ToolsType.TYPE_CREDIT_LOTTERY.type -> {
                val event = ToolsType.TYPE_CREDIT_LOTTERY.toolName
                // Works like the sign tile: a logged-out user goes to login, and no click is
                // recorded.
                if (!AccountUtils.isLoggedIn(context)) {
                    LoginNavigator.openLogin(context)
                    return
                } else {
                    context.startActivity(Intent(context, IntegralLotteryActivity::class.java))
                    event
                }
            }

            else -> {
                ""
            }
        }
        // On the home page, the tool's event name is sent as a parameter. On the tool page, one
        // generic event is recorded without the tool name.
        if (showMore) { // 首页点击
            EventReporter.recordActions("homepage_gongju_click", "homepage", arrayOf(event))
        } else {
            EventReporter.recordAction("gongju_tiaozhuan_click", "gongju") // 工具页点击
        }
    }

    /**
     * Both types inflate the same layout. Only the holder class differs, which changes what bind
     * puts on the tile.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolHolder {
        return if (viewType == 1) {
            val binding = ItemToolBinding.inflateAttached(parent.getLayoutInflate(), parent, false)
            ToolMoreHolder(binding)
        } else {
            val binding = ItemToolBinding.inflateAttached(parent.getLayoutInflate(), parent, false)
            ToolHolder(binding)
        }
    }

    /**
     * Until this is set, long presses and edit-icon taps do nothing, because every call goes
     * through listener?.
     */
    fun setListener(listener: ItemEventListener) {
        this.listener = listener
    }
}
