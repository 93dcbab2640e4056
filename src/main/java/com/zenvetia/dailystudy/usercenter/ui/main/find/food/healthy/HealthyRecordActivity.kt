/*
 * Shows one family member's health record for a single day: meals, exercise, water, bowel
 * movements, weight with BMI, and an energy-balance bar. The user can add or remove entries. Two
 * shared keys, memberId and recordTime, go into every JSON payload sent to HealthyRecordViewModel.
 * Changing either one, by picking a member or moving the date, is followed by refreshAll, which
 * re-queries each section and redraws it from LiveData observers. Picks made in FoodChoiceActivity
 * or EditEnergyActivity come back through resultLauncher and become save payloads, and each save
 * callback calls refreshAll again. The member list from MembersModel drives bindMembers, which
 * makes the first member current and starts the first load.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import com.zenvetia.calligraphy.base.AppConfig
import app.storage.UserInfoCache
import app.storage.CacheInfoStore
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.appblogic.databinding.ActivityHealthyRecordBinding
import com.zenvetia.calligraphy.base.BaseNeedLoginActivity
import com.zenvetia.core.ui.SimpleItemDecoration
import app.util.ClickTracker
import com.zenvetia.calligraphy.utils.showDialog
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.calligraphy.utils.StatisticsHelper as StatisticUtils
import com.zenvetia.calligraphy.utils.TimeUtils
import com.zenvetia.calligraphy.utils.createRoundDrawable
import com.zenvetia.calligraphy.utils.dpToPx
import com.zenvetia.calligraphy.utils.expandTouchArea
import com.zenvetia.calligraphy.utils.showSafely
import com.zenvetia.core.ui.BottomDialog
import com.zenvetia.core.ui.CommonDialog
import com.zenvetia.dailystudy.usercenter.entity.CaloryBean
import com.zenvetia.dailystudy.usercenter.entity.FamilyMemberEntity
import com.zenvetia.dailystudy.usercenter.entity.HealthShareEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.HealthyShareDialog
import com.zenvetia.dailystudy.usercenter.ui.main.find.ValueEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter.FoodRecordAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter.HealthyChoiceAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter.SportRecordAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal.HealthyMemberAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel.HealthyRecordViewModel
import com.zenvetia.dailystudy.usercenter.ui.userinfo.AddMembersActivity
import com.zenvetia.dailystudy.usercenter.ui.userinfo.MembersModel
import app.util.AccountUtils
import app.util.ToastUtils
import kotlinx.coroutines.launch
import app.router.LoginNavigator
import res.R
import app.binding.ViewBindingProperty
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class HealthyRecordActivity : BaseNeedLoginActivity() {
    val binding: ActivityHealthyRecordBinding by ViewBindingProperty(
        ActivityHealthyRecordBinding::class.java, this)
    val viewModel: HealthyRecordViewModel by viewModels()
    private val membersModel: MembersModel by viewModels()

    /**
     * One scroller is reused for every smooth scroll of the member row; its targetPosition is set
     * just before each startSmoothScroll call.
     */
    private val scroller by lazy { KotlinExt.createScroller(this) }
    /**
     * The first callback opens the food picker for a tapped meal header, passing the index
     * unchanged to openFoodChoice, which reads foodAdapter.all[index - 1]. The second deletes the
     * tapped record by id for the current member and date, then reloads every section once the
     * delete completes.
     */
    val foodAdapter by lazy {
        FoodRecordAdapter(this, { index, dietType ->
            openFoodChoice(index, dietType)
        }, { _, id ->
            viewModel.dietDelete(recordPayload(id)) { refreshAll() }
        })
    }
    /**
     * Sport rows only support deletion; the payload comes from recordPayload, as for food rows,
     * and refreshAll runs after the delete completes.
     */
    val sportAdapter by lazy {
        SportRecordAdapter(this, onRecordsChanged = { _, id ->
            viewModel.sportsDelete(recordPayload(id)) { refreshAll() }
        })
    }
    private val defecateDialog by lazy {
        CommonDialog.Builder()
            .setLayoutId(R.layout.dialog_bi)
            .setCancelable(true)
            .setViewBinder(DefecationDialogBinder(this))
            .build()
    }
    val memberAdapter by lazy { HealthyMemberAdapter() }
    val choiceAdapter by lazy { HealthyChoiceAdapter(this) }
    /**
     * Choices picked in this dialog are routed by code in handleChoice; initViews shows the dialog
     * as soon as the page opens.
     */
    private val recordDialog by lazy { HealthyRecordDialog.create(this) {
        handleChoice(it)
    } }
    /**
     * Holds the day as a "yyyy-MM-dd" string, starting at today. The arrows, the date dialog and
     * every payload use this exact format. Comparing it with a freshly formatted today string is
     * how the page picks the "今天" and "昨天" labels and stops the user moving past today.
     */
    var recordTime = SimpleDateFormat("yyyy-MM-dd").format(Date())
    /**
     * Copied from a tapped member and passed to the weekly page and the share card; stays empty
     * until a member is tapped.
     */
    private var nickname: String = ""
    private var avatar: String = ""
    private val weightDialog by lazy {
        HealthySettingDialog.create(this, WeightSaveAction(this)).apply {
            show("WEIGHT", "")
        }
    }
    private val drinkDialog by lazy {
        HealthySettingDialog.create(this, drinkCallback).apply {
            show("DRINK_WATER", "")
        }
    }
    /**
     * drinkDialog is lazy, so this callback, declared after it, is already initialized when the
     * dialog is first built. The amount arrives as a string, and both branches call toInt on it.
     * In ADD mode the local total rises and is saved through saveDrinkRecord, so 300 plus 200
     * shows 500ml. In MINUS mode an amount above the total is rejected: with a total of 300 and
     * 500 to remove, a toast appears and nothing changes. Otherwise the total is reduced on screen
     * first, then deleteWater runs in lifecycleScope. Any other mode is ignored.
     */
    private val drinkCallback: (String, String) -> Unit = { value, _ ->
        when (drinkDialog.mode) {
            SettingMode.ADD -> {
                drinkTotal += value.toInt()
                binding.tvDrinkTotal.text = "${drinkTotal}ml"
                saveDrinkRecord("DRINK_WATER", value.toInt())
            }
            SettingMode.MINUS -> {
                if (value.toInt() > drinkTotal) {
                    ToastUtils.showText(this, "删除数值大于喝水量无法删除，请重新选择。")
                } else {
                    drinkTotal -= value.toInt()
                    binding.tvDrinkTotal.text = "${drinkTotal}ml"
                    lifecycleScope.launch(KotlinExt.exceptionHandler) {
                        viewModel.deleteWater(memberId, recordTime, value.toInt())
                    }
                }
            }
            else -> {}
        }
    }
    private val addMealDialog by lazy {
        BottomDialog.Builder()
            .setLayoutId(R.layout.dialog_add_meal)
            .setViewBinder(MealDialogBinder(this))
            .setCancelable(true)
            .build(this)
    }
    /**
     * recommendKcal, eatKcal and consume are written only by updateEnergyBar. The share button and
     * the energy-choice result read them back, and a recommendKcal of 0 blocks sharing.
     */
    var recommendKcal = 0 // 推荐能量值
        private set
    var eatKcal = 0 // 饮食总量
        private set
    var consume = 0 // 消耗量
        private set
    /**
     * Registered when the activity is constructed, before it starts, which is when the Activity
     * Result API requires registration. The result is dispatched on which extra it carries:
     * "food_choice", "sport_choice" or "energy_choice". A result with none of them, such as a
     * cancelled pick, does nothing.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.data?.hasExtra("food_choice") == true) {
                val data = it.data?.getParcelableArrayListExtra<FoodListEntity>(
                    "food_choice") ?: return@registerForActivityResult
                // Each returned food is stamped with the dietType that openFoodChoice stored
                // before launching the picker, so the foods are saved under the meal the user
                // tapped.
                data.forEach { food ->
                    food.dietType = dietType
                }
                val dietAdd = JsonObject().apply {
                    addProperty("memberId", memberId)
                    addProperty("recordTime", recordTime)
                    addProperty("dietType", dietType)
                    addProperty("userId", UserInfoCache.userIdCompat.get())
                    val foodArr = JsonArray()
                    data.forEach { item ->
                        val obj = JsonObject()
                        obj.addProperty("foodId", item.id)
                        obj.addProperty("thumbImageUrl", item.thumbImageUrl)
                        obj.addProperty("name", item.name)
                        obj.addProperty("caloryValue", item.valueList?.calory)
                        obj.addProperty("caloryUnit", item.unitList?.calory)
                        // caloryValue is scaled per 100 g of the chosen weight: 200 with a weight
                        // of 150 gives 200 × 1.5 = 300. toInt drops any fraction, so 333.3 is sent
                        // as 333.
                        val realCaloryValue =
                            item.valueList?.let { values -> values.calory?.times((item.weight / 100.0f)) }
                        obj.addProperty("realCaloryValue", realCaloryValue!!.toInt())
                        obj.addProperty("selectedValue", item.weight)
                        obj.addProperty("selectedUnit", "g")
                        foodArr.add(obj)
                    }
                    add("foodList", foodArr)
                }
                viewModel.dietSave(dietAdd) { refreshAll() }
            } else if (it.data?.hasExtra("sport_choice") == true) {
                val data = it.data?.getParcelableArrayListExtra<FoodListEntity>(
                    "sport_choice") ?: return@registerForActivityResult
                // The sports payload carries no dietType; the unit label is fixed and selectedUnit
                // is minutes.
                val dietAdd = JsonObject().apply {
                    addProperty("memberId", memberId)
                    addProperty("recordTime", recordTime)
                    addProperty("userId", UserInfoCache.userIdCompat.get())
                    val foodArr = JsonArray()
                    data.forEach { item ->
                        val obj = JsonObject()
                        obj.addProperty("sportsId", item.id)
                        obj.addProperty("thumbImageUrl", item.thumbImageUrl)
                        obj.addProperty("name", item.name)
                        obj.addProperty("caloryValue", item.valueList?.calory)
                        obj.addProperty("caloryUnit", "千卡")
                        // Sports calories are scaled per 60 minutes: a caloryValue of 300 with 30
                        // minutes chosen gives 300 × 0.5 = 150.
                        val realCaloryValue =
                            item.valueList?.let { values -> values.calory?.times((item.weight / 60.0f)) }
                        obj.addProperty("realCaloryValue", realCaloryValue!!.toInt())
                        obj.addProperty("selectedValue", item.weight)
                        obj.addProperty("selectedUnit", "分钟")
                        foodArr.add(obj)
                    }
                    add("sportsList", foodArr)
                }
                viewModel.sportsSave(dietAdd) { refreshAll() }
            } else if (it.data?.extras?.containsKey("energy_choice") == true) {
                val data = it.data?.getParcelableExtra<CaloryBean>("energy_choice")
                updateEnergyBar((data?.caloryValue ?: 0),eatKcal,consume)
            }
        }
    /**
     * Holds the one-based meal index stored by openFoodChoice; it is also read as a member
     * position in bindMembers.
     */
    var selectedIndex = 0 // 选择项所处的项
        private set
    /**
     * Meal code of the last opened food picker, read by the food branch of resultLauncher to tag
     * the returned foods.
     */
    var dietType = "" // 饮食类型
        private set
    /**
     * Mirrors the displayed bowel-movement count. loadDailyRecords sets it from the daily data,
     * and the minus button lowers it.
     */
    var defecateCount = 0 // 排便次数
    /**
     * Taken from the energy response and passed to the weekly page.
     */
    private var recordNum = 0 // 记录天数
    /**
     * Stays 0 until bindMembers runs; after that it is the current member's id in every payload.
     */
    var memberId = 0 // 家庭成员标识
    var weightValue: Float = 0f // 体重
    /**
     * Local copy of the day's water total. loadDailyRecords overwrites it, and drinkCallback
     * changes it at once on add or remove.
     */
    private var drinkTotal: Int = 0 // 饮水总量
    private var gender = 0 // 性别

    /**
     * Wires all views and click listeners. Most actions first check login and send a logged-out
     * user to LoginNavigator. Runs in onCreate before the member list is observed, so adapters
     * exist when bindMembers fills them.
     */
    private fun initViews() {
        recordDialog.show()
        // The snap helper settles the horizontal member row on a single card after a fling.
        LinearSnapHelper().attachToRecyclerView(binding.rvMember)
        binding.rvMember.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvMember.adapter = memberAdapter
        binding.rvMember.addItemDecoration(
            SimpleItemDecoration.Builder().setOrientation(SimpleItemDecoration.HORIZONTAL).setSpace(dpToPx(16).toInt()).build())
        binding.tvTime.background = createRoundDrawable(
            Color.parseColor("#19D8D8D8"), dpToPx(30))
        binding.ivBack.setOnClickListener { finish() }
        binding.tvWeeklyNews.expandTouchArea(dpToPx(10).toInt())
        binding.tvWeeklyNews.setOnClickListener {
            StatisticUtils.track("click_weekly", "natrtion_healthrecordpage")
            if (!AccountUtils.isLoggedIn(this)) {
                LoginNavigator.openLogin(this)
            } else {
                // The weekly page gets the member id as a string plus the cached nickname, avatar,
                // gender, current day and record count.
                HealthyWeeklyActivity.start(this, "$memberId", avatar, nickname, gender, recordTime, recordNum)
            }
        }
        binding.btnAddSport.setOnClickListener {
            StatisticUtils.track("click_sports", "natrtion_healthrecordpage", "2")
            if (!AccountUtils.isLoggedIn(this)) {
                LoginNavigator.openLogin(this)
            } else {
                val intent = Intent(this, FoodChoiceActivity::class.java).apply {
                    putExtra("name", "运动")
                    putExtra("type", 1)
                    putExtra("memberId", memberId)
                }
                resultLauncher.launch(intent)
            }
        }
        binding.ivTimeNext.expandTouchArea(dpToPx(30).toInt())
        // Moving forward is blocked while recordTime equals today. Otherwise the day advances by
        // one, the label is rebuilt, and all sections reload.
        binding.ivTimeNext.setOnClickListener {
            // 不可选择超过今天
            if (recordTime == SimpleDateFormat("yyyy-MM-dd").format(Date())) {
                ToastUtils.showText(this, "不可选择明天及以后的时间")
                return@setOnClickListener
            }
            recordTime = TimeUtils.getNextDay(recordTime)
            val parseTime = SimpleDateFormat("yyyy-MM-dd").parse(recordTime)!!
            // Date.year counts from 1900 on both sides, so this still tells whether the day falls
            // in the current calendar year. Days in this year show "今天", "昨天" or month-day text;
            // other years show the full date.
            val curYear = Date().year
            if (parseTime.year == curYear) {
                // 表示当年
                // 判断是否为当天或者前一天
                binding.tvTime.text = when (recordTime) {
                    SimpleDateFormat("yyyy-MM-dd").format(Date()) -> "今天"
                    SimpleDateFormat("yyyy-MM-dd").format(TimeUtils.getYesterday()) -> "昨天"
                    else -> SimpleDateFormat("MM月dd日").format(parseTime)
                }
            } else {
                binding.tvTime.text = SimpleDateFormat("yyyy年MM月dd日").format(
                    SimpleDateFormat("yyyy-MM-dd").parse(recordTime))
            }
            refreshAll()
        }
        binding.ivTimePre.expandTouchArea(dpToPx(30).toInt())
        // Moving back has no lower bound; the label rules match the forward arrow.
        binding.ivTimePre.setOnClickListener {
            recordTime = TimeUtils.getPreviousDay(recordTime)
            val parseTime = SimpleDateFormat("yyyy-MM-dd").parse(recordTime)!!
            val curYear = Date().year
            if (parseTime.year == curYear) {
                // 表示当年
                // 判断是否为当天或者前一天
                binding.tvTime.text = when (recordTime) {
                    SimpleDateFormat("yyyy-MM-dd").format(Date()) -> "今天"
                    SimpleDateFormat("yyyy-MM-dd").format(TimeUtils.getYesterday()) -> "昨天"
                    else -> SimpleDateFormat("MM月dd日").format(parseTime)
                }
            } else {
                binding.tvTime.text = SimpleDateFormat("yyyy年MM月dd日").format(
                    SimpleDateFormat("yyyy-MM-dd").parse(recordTime))
            }
            refreshAll()
        }
        binding.rvFood.adapter = foodAdapter
        // Seeds the six meal headers before any data arrives, so meals can be tapped on an empty
        // day.
        foodAdapter.setData(buildDefaultMeals())
        binding.rvSport.adapter = sportAdapter
        binding.rvChoice.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvChoice.adapter = choiceAdapter
        choiceAdapter.setOnItemClickListener { view, i ->
            onChoiceClick(i)
        }
        // The icon forwards to the text, so both run the same login check and launch.
        binding.ivEditEnergy.setOnClickListener {
            binding.tvEditEnergy.performClick()
        }
        binding.tvEditEnergy.setOnClickListener {
            if (!AccountUtils.isLoggedIn(this)) {
                LoginNavigator.openLogin(this)
            } else {
                val intent = Intent(this, EditEnergyActivity::class.java)
                intent.putExtra("memberId", memberId)
                intent.putExtra("recordTime", recordTime)
                resultLauncher.launch(intent)
            }
        }
        // Tapping the date label opens the calendar dialog built in showRecordDialog.
        binding.tvTime.setOnClickListener {
            if (!AccountUtils.isLoggedIn(this)) {
                LoginNavigator.openLogin(this)
            } else {
                showRecordDialog()
            }
        }
        binding.ivDrinkAdd.setOnClickListener {
            StatisticUtils.track("click_drink", "natrtion_healthrecordpage", "2")
            if (!AccountUtils.isLoggedIn(this)) {
                LoginNavigator.openLogin(this)
            } else {
                // One dialog serves both add and remove; setType before show selects the matching
                // branch in drinkCallback.
                drinkDialog.setType(SettingMode.ADD)
                drinkDialog.show()
            }
        }
        binding.ivDrinkMinus.setOnClickListener {
            ClickTracker.trackClick(it)
            if (!AccountUtils.isLoggedIn(this)) {
                LoginNavigator.openLogin(this)
            } else {
                drinkDialog.setType(SettingMode.MINUS)
                drinkDialog.show()
            }
        }
        binding.ivDefecationAdd.setOnClickListener {
            StatisticUtils.track("click_defecate", "natrtion_healthrecordpage", "2")
            if (!AccountUtils.isLoggedIn(this)) {
                LoginNavigator.openLogin(this)
            } else {
                defecateDialog.showDialog(supportFragmentManager)
            }
        }
        binding.ivDefecationMinus.setOnClickListener {
            // The count is lowered and clamped at 0, so tapping at 0 leaves it at 0. The label
            // updates, then refreshDefecation is sent. This button has no login check.
            if (--defecateCount < 0) {
                defecateCount = 0
            }
            binding.tvDefecationCount.text = "${defecateCount}次"
            refreshDefecation()
        }
        binding.iv2.expandTouchArea(40)
        binding.iv2.setOnClickListener {
            StatisticUtils.track("click_body_weight", "natrtion_healthrecordpage", "2")
            if (!AccountUtils.isLoggedIn(this)) {
                LoginNavigator.openLogin(this)
            } else {
                weightDialog.show()
            }
        }
        // Tapping the weight text forwards to the weight icon, so both share one handler.
        binding.tvWeight.setOnClickListener {
            binding.iv2.performClick()
        }
        binding.tvShare.setOnClickListener {
            StatisticUtils.track("click_healthrecord_share", "natrtion_healthrecordpage")
            if (!AccountUtils.isLoggedIn(this)) {
                LoginNavigator.openLogin(this)
            } else {
                // Sharing needs a nonzero recommendation. The remaining value on the card uses the
                // same formula as the energy bar: 2000 + 300 − 1500 = 800.
                if (recommendKcal == 0) {
                    ToastUtils.showText(this, "请设置健康数据")
                    return@setOnClickListener
                }
                val shareEntity = HealthShareEntity()
                shareEntity.avatar = avatar
                // The card's date is recordTime followed by the weekday name that
                // TimeUtils.getChineseWeek gives for the parsed day.
                shareEntity.date = recordTime + " " +
                        com.melsanor.melsanor_live_sdk.utils.blankjUtils.TimeUtils.getChineseWeek(
                            SimpleDateFormat("yyyy-MM-dd").parse(recordTime))
                shareEntity.nickname = nickname
                shareEntity.eatKcal = eatKcal
                shareEntity.recommendKcal = recommendKcal.toFloat()
                shareEntity.remainingKcal = (recommendKcal + consume - eatKcal).toFloat()
                shareEntity.consume = consume
                HealthyShareDialog.newInstance(shareEntity).showSafely(supportFragmentManager)
            }
        }
        binding.ivShare.setOnClickListener {
            binding.tvShare.performClick()
        }
    }

    /**
     * A logged-out user is sent to login first. Weight, water, add-meal, defecation and sport are
     * handled here and return. The three main meals fall through to the picker, and any other type
     * is ignored.
     */
    private fun onChoiceClick(index: Int) {
        if (!AccountUtils.isLoggedIn(this)) {
            LoginNavigator.openLogin(this)
            return
        }
        // 体重、饮水、加餐、排便、运动直接处理，正餐跳转到选择食物页
        when (choiceAdapter.all[index].type) {
            "WEIGHT" -> {
                weightDialog.show()
                return
            }
            "DRINK_WATER" -> {
                StatisticUtils.track("click_drink", "natrtion_healthrecordpage", "3")
                drinkDialog.setType(SettingMode.ADD)
                drinkDialog.show()
                return
            }
            "ADD_MEAL" -> {
                addMealDialog.show()
                return
            }
            "DEFECATION" -> {
                StatisticUtils.track("click_defecate", "natrtion_healthrecordpage", "3")
                defecateDialog.showDialog(supportFragmentManager)
                return
            }
            "SPORT" -> {
                StatisticUtils.track("click_sports", "natrtion_healthrecordpage", "3")
                val intent = Intent(this, FoodChoiceActivity::class.java).apply {
                    putExtra("name", "运动")
                    putExtra("memberId", memberId)
                    putExtra("type", 1)
                }
                resultLauncher.launch(intent)
                return
            }
            "LUNCH", "BREAKFAST", "DINNER" -> {}
            else -> return
        }
        // openFoodChoice reads all[index - 1], so the header's position is passed plus one. For
        // example, the LUNCH header at position 2 gives 3, which reads all[2].
        val position = foodAdapter.all.indexOfFirst {
            it.code == choiceAdapter.all[index].type
        }
        openFoodChoice(position + 1, choiceAdapter.all[index].type)
        when (choiceAdapter.all[index].type) {
            "DINNER" -> StatisticUtils.track("click_dinner", "natrtion_healthrecordpage", "3")
            "BREAKFAST" -> StatisticUtils.track("click_breakfast", "natrtion_healthrecordpage", "3")
            "LUNCH" -> StatisticUtils.track("click_lunch", "natrtion_healthrecordpage", "3")
        }
    }

    /**
     * Runs each time MembersModel emits a member list. It swaps the adapter's members, makes the
     * first member current, sets BMI visibility, installs the item listener, scrolls to the
     * adapter's selected position and reloads every section. It reads memberList[0], so the list
     * must hold at least one member.
     */
    private fun bindMembers(memberList: List<FamilyMemberEntity>) {
        memberAdapter.refreshMembers(memberList)
        memberId = memberList[0].id ?: 0
        val birth = memberAdapter.getItem(selectedIndex).birth ?: 0L
        // The BMI layout shows when birth is missing or not positive, or when the current year
        // minus the birth year exceeds 14. A difference of 15 shows it; a difference of 14 hides
        // it.
        if (birth <= 0) {
            binding.layoutBmi.visibility = View.VISIBLE
        } else {
            val date = com.melsanor.melsanor_live_sdk.utils.blankjUtils.TimeUtils.millis2Date(
                memberList[0].birth ?: System.currentTimeMillis())
            val maxNum = Date().year - date.year
            if (maxNum > 14) {
                binding.layoutBmi.visibility = View.VISIBLE
            } else {
                binding.layoutBmi.visibility = View.GONE
            }
        }
        // A tap opens the weight dialog prefilled with that member's weight and publishes the
        // member as current in MembersModel, which onDestroy later reads. It then copies id, name,
        // photo and gender into the page, applies the same age rule, and reloads.
        memberAdapter.setOnItemActionListener(object : HealthyMemberAdapter.ItemActionListener {
            override fun onItemClick(view: View, i: Int) {
                weightDialog.show(
                    "WEIGHT", memberAdapter.getItem(i).weight.toString())
                membersModel.getCurrentMember().value = memberAdapter.getItem(i)
                binding.tvMemberName.text = memberAdapter.getItem(i).name
                memberId = memberAdapter.getItem(i).id ?: 0
                nickname = memberAdapter.getItem(i).name ?: ""
                avatar = memberAdapter.getItem(i).photo ?: ""
                gender = memberAdapter.getItem(i).gender ?: 0
                if ((memberAdapter.getItem(i).birth ?: 0) <= 0) {
                    binding.layoutBmi.visibility = View.VISIBLE
                } else {
                    val date = com.melsanor.melsanor_live_sdk.utils.blankjUtils.TimeUtils.millis2Date(
                        memberAdapter.getItem(i).birth ?: System.currentTimeMillis())
                    val maxNum = Date().year - date.year
                    if (maxNum > 14) {
                        binding.layoutBmi.visibility = View.VISIBLE
                    } else {
                        binding.layoutBmi.visibility = View.GONE
                    }
                }
                refreshAll()
            }

            // The add tile opens AddMembersActivity when logged in; otherwise it sends the user to
            // login.
            override fun onAddClicked() {
                // 添加成员
                StatisticUtils.track("click_addfamilymebers", "natrtion_healthrecordpage")
                if (!AccountUtils.isLoggedIn(this@HealthyRecordActivity)) {
                    LoginNavigator.openLogin(this@HealthyRecordActivity)
                } else {
                    AddMembersActivity.start(this@HealthyRecordActivity)
                }
            }
        })
        memberAdapter.notifyDataSetChanged()
        // Scrolls only after notifyDataSetChanged, so the target position refers to the refreshed
        // list.
        scroller.targetPosition = memberAdapter.selectedPosition
        binding.rvMember.layoutManager!!.startSmoothScroll(scroller)
        refreshAll()
    }

    /**
     * Routes codes from the record dialog. Weight, water, defecation and sport are handled as in
     * onChoiceClick. Any other code is looked up as a meal header in foodAdapter.all and opened
     * with the same plus-one index.
     */
    fun handleChoice(code: String) {
        if (!AccountUtils.isLoggedIn(this)) {
            LoginNavigator.openLogin(this)
        } else {
            when (code) {
                "WEIGHT" -> weightDialog.show()
                "DRINK_WATER" -> {
                    drinkDialog.setType(SettingMode.ADD)
                    drinkDialog.show()
                }
                "DEFECATION" -> {
                    defecateDialog.showDialog(supportFragmentManager)
                }
                "SPORT" -> {
                    val intent = Intent(this, FoodChoiceActivity::class.java).apply {
                        putExtra("name", "运动")
                        putExtra("memberId", memberId)
                        putExtra("type", 1)
                    }
                    resultLauncher.launch(intent)
                }
                else -> {
                    val index = foodAdapter.all.indexOfFirst {
                        it.code == code
                    }
                    openFoodChoice(index + 1, code)
                }
            }
        }
    }

    // 跳转到选择食物页面
    private fun openFoodChoice(index: Int, dietType: String) {
        if (!AccountUtils.isLoggedIn(this)) {
            LoginNavigator.openLogin(this)
        } else {
            // The index and meal code are stored before launching because the result callback
            // reads dietType to tag the returned foods. The picker gets the header's display name
            // and the meal code, and the tap is tracked after the launch.
            selectedIndex = index
            this.dietType = dietType
            val intent = Intent(this, FoodChoiceActivity::class.java).apply {
                putExtra("name", foodAdapter.all[index - 1].name)
                putExtra("dietType", this@HealthyRecordActivity.dietType)
            }
            resultLauncher.launch(intent)
            when(dietType) {
                "BREAKFAST" -> {
                    StatisticUtils.track("click_breakfast", "natrtion_healthrecordpage", "2")
                }
                "BREAKFAST_ADD_MEAL" -> {
                    StatisticUtils.track("click_morningsnacks", "natrtion_healthrecordpage", "2")
                }
                "LUNCH" -> {
                    StatisticUtils.track("click_lunch", "natrtion_healthrecordpage", "2")
                }
                "LUNCH_ADD_MEAL" -> {
                    StatisticUtils.track("click_noonsnacks", "natrtion_healthrecordpage", "2")
                }
                "DINNER" -> {
                    StatisticUtils.track("click_dinner", "natrtion_healthrecordpage", "2")
                }
                "DINNER_ADD_MEAL" -> {
                    StatisticUtils.track("click_supper", "natrtion_healthrecordpage", "2")
                }
            }
        }
    }

    // 全部更新
    private fun refreshAll() {
        // Sends five independent queries for the current memberId and recordTime; nothing orders
        // their results, and each section redraws when its own data arrives.
        loadWeightData()
        loadDietRecords()
        loadDailyRecords()
        loadSportRecords()
        loadEnergyData()
    }

    // 更新能量进度
    private fun updateEnergyBar(recommend: Int, eat: Int, consume: Int) {
        // Stores the three totals for sharing and for the energy-choice result. The bar then takes
        // one of three states: energy still to eat, no recommendation yet, or over the limit.
        recommendKcal = recommend
        eatKcal = eat
        this.consume = consume
        binding.energyProgress.setDesString("推荐能量${recommend}")
        binding.energyProgress.setDesStringColor(Color.parseColor("#AAAAAA"))
        // Clears any earlier listener, so only the no-recommendation state below leaves the bar
        // clickable.
        binding.energyProgress.setOnClickListener { }
        // Remaining energy is the recommendation plus what exercise burned, minus what was eaten.
        // With 2000 + 300 − 1500 = 800, progress is 100 − 80000 / 2300, about 65.2.
        val mostOfThis = recommend + consume - eat
        if (mostOfThis > 0) {
            // 还可摄入
            binding.energyProgress.setLimitString("还可摄入")
            binding.energyProgress.setSurplusCalory("$mostOfThis")
            binding.energyProgress.setSurplusColor(Color.parseColor("#FD8B28"))
            binding.energyProgress.setProgress(
                100 - mostOfThis * 100.0f / (recommend + consume))
        } else {
            // A remaining value of 0 or less with no recommendation, for example all three totals
            // at 0, turns the bar into a prompt. The prompt opens AddMembersActivity for the
            // current member.
            if (recommend == 0) {
                // 去计算
                binding.energyProgress.setDesString("去计算 >")
                binding.energyProgress.setDesStringColor(Color.parseColor("#FD8B28"))
                binding.energyProgress.setProgress(0.0f)
                binding.energyProgress.setLimitString("还可摄入")
                binding.energyProgress.setSurplusCalory("${Math.abs(0)}")
                binding.energyProgress.setSurplusColor(Color.parseColor("#FD8B28"))
                binding.energyProgress.setOnClickListener {
                    StatisticUtils.track("click_energy_calculate", "natrtion_healthrecordpage")
                    if (!AccountUtils.isLoggedIn(this)) {
                        LoginNavigator.openLogin(this)
                    } else {
                        val memberData = memberAdapter.memberList.firstOrNull { item ->
                            item.id == memberId
                        }
                        AddMembersActivity.start(this, memberData)
                    }
                }
            } else {
                // Over the limit, for example 2000 + 0 − 2300 = −300, the bar is full and shows
                // 300 in red as the amount overeaten.
                binding.energyProgress.setProgress(100.0f)
                binding.energyProgress.setLimitString("多吃了")
                binding.energyProgress.setSurplusCalory("${Math.abs(mostOfThis)}")
                binding.energyProgress.setSurplusColor(Color.RED)
            }
        }
    }

    // 加载每日记录
    private fun loadDailyRecords() {
        // Queries the day's daily entries; the observer sorts the items by dailyType. When total
        // is null the counters become 0, while the label shows the value as received.
        val dailyPayload = JsonObject().apply {
            addProperty("memberId", memberId)
            addProperty("recordTime", recordTime)
            addProperty("userId", UserInfoCache.userIdCompat.get())
        }
        viewModel.dailyQuery(dailyPayload)
        viewModel.dailyData.observe(this) {
            it.forEach { item ->
                if (item.dailyType == "DRINK_WATER") {
                    drinkTotal = item.total ?: 0
                    binding.tvDrinkTotal.text = "${item.total}ml"
                } else if (item.dailyType == "DEFECATION") {
                    defecateCount = item.total ?: 0
                    binding.tvDefecationCount.text = "${item.total}次"
                }
            }
        }
    }


    private fun showRecordDialog() {
        // A fresh dialog is built on every open, with the current memberId passed under
        // "bundleData".
        val recordDialog = HealthRecordDialog()
        recordDialog.arguments = Bundle().apply {
            putInt("bundleData", memberId)
        }
        recordDialog.setCallbacks({
            // The callback delivers the day without zero padding, so it is parsed as "yyyy-M-d".
            val parseTime = SimpleDateFormat("yyyy-M-d").parse(it)!!
            val curYear = Date().year
            if (parseTime.year == curYear) {
                // 同一年
                binding.tvTime.text = SimpleDateFormat("MM月dd日").format(parseTime)
            } else {
                binding.tvTime.text = SimpleDateFormat("yyyy年MM月dd日").format(parseTime)
            }
            // Reformatting to zero-padded "yyyy-MM-dd" keeps recordTime in the same form as the
            // payloads and the today comparison. The "今天" and "昨天" labels then overwrite the
            // month-day text.
            recordTime = SimpleDateFormat("yyyy-MM-dd").format(parseTime)
            if (recordTime == SimpleDateFormat("yyyy-MM-dd").format(Date())) {
                binding.tvTime.text = "今天"
            } else if (recordTime == SimpleDateFormat("yyyy-MM-dd")
                    .format(TimeUtils.getYesterday())) {
                binding.tvTime.text = "昨天"
            }
            // Reloads for the new day, then closes the dialog; dismissAllowingStateLoss avoids the
            // state-loss exception if the activity state has already been saved.
            refreshAll()
            recordDialog.dismissAllowingStateLoss()
        })
        recordDialog.show(supportFragmentManager, "")
    }

    // 保存每日记录（喝水、排便）
    fun saveDrinkRecord(dailyType: String, value: Int = 0) {
        // The amount is always sent under "drinkWater", whatever dailyType is passed, and defaults
        // to 0. The save callback is empty because the caller has already updated the label.
        val drinkPayload = JsonObject().apply {
            addProperty("memberId", memberId)
            addProperty("recordTime", recordTime)
            addProperty("dailyType", dailyType)
            addProperty("drinkWater", value)
            addProperty("userId", UserInfoCache.userIdCompat.get())
        }
        viewModel.dailySave(drinkPayload) { }
    }

    // 删除的饮食或运动记录
    private fun recordPayload(id: Int?) = JsonObject().apply {
        // Builds the deletion payload: the record id plus the current member, day and user. Gson
        // writes a null id as JSON null.
        addProperty("id", id)
        addProperty("memberId", memberId)
        addProperty("recordTime", recordTime)
        addProperty("userId", UserInfoCache.userIdCompat.get())
    }

    // 更新排便
    private fun refreshDefecation() {
        // Sends only the member, day and user, with no count; it runs after the local count has
        // already been lowered.
        val recordPayload = JsonObject().apply {
            addProperty("memberId", memberId)
            addProperty("recordTime", recordTime)
            addProperty("userId", UserInfoCache.userIdCompat.get())
        }
        viewModel.deleteDefecation(recordPayload) { }
    }

    // 请求运动记录
    private fun loadSportRecords() {
        // Maps each sports entry to a FoodListEntity row. foodId goes into id, and the server
        // record id goes into deleteId for later deletion. The list stays visible when sportsList
        // is null or non-empty and is hidden only when it is empty.
        val sportPayload = JsonObject().apply {
            addProperty("memberId", memberId)
            addProperty("recordTime", recordTime)
            addProperty("userId", UserInfoCache.userIdCompat.get())
        }
        viewModel.sportsQuery(sportPayload)
        viewModel.diet.observe(this) {
            val sportList =
                it.sportsList?.map { item ->
                    FoodListEntity().apply {
                        id = item.foodId
                        name = item.name
                        thumbImageUrl = item.thumbImageUrl
                        weight = item.selectedValue ?: 0
                        valueList = ValueEntity().apply {
                            calory = item.caloryValue
                        }
                        deleteId = item.id ?: 0
                        dietType = item.dietType ?: ""
                    }
                }
            if (sportList?.isEmpty() != true) {
                binding.llSportList.visibility = View.VISIBLE
            } else {
                binding.llSportList.visibility = View.GONE
            }
            sportAdapter.setData(sportList as ArrayList<FoodListEntity>?)
        }
    }

    // 加载能量相关
    fun loadEnergyData() {
        // The three labels show the response values as received. recordNum is cached for the
        // weekly page, and updateEnergyBar gets 0 for any missing total.
        val energyPayload = JsonObject().apply {
            addProperty("memberId", memberId)
            addProperty("recordTime", recordTime)
            addProperty("userId", UserInfoCache.userIdCompat.get())
        }
        viewModel.energyQuery(energyPayload)
        viewModel.energy.observe(this) {
            binding.tvDietCalory.text = "${it.dietCalory}"
            binding.tvSportCalory.text = "${it.sportCalory}"
            binding.tvRecordDays.text = "已记录${it.recordNum}天"
            recordNum = it.recordNum ?: 0
            updateEnergyBar(
                it.recommendCalory ?: 0,
                it.dietCalory ?: 0,
                it.sportCalory ?: 0)
        }
    }

    // 加载体重数据
    fun loadWeightData() {
        // A missing weight shows "去记录". A missing BMI shows "去计算", which opens AddMembersActivity
        // for the current member. Otherwise the BMI is banded at 18.4, 23.9 and 27.9, so 22.5
        // falls in the "健康" band and 28.0 in the last band.
        val weightPayload = JsonObject().apply {
            addProperty("memberId", memberId)
            addProperty("recordTime", recordTime)
            addProperty("userId", UserInfoCache.userIdCompat.get())
        }
        viewModel.weightQuery(weightPayload)
        viewModel.weight.observe(this) {
            binding.tvWeight.text = if (it.weight == null) "去记录" else "${it.weight ?: 0F}KG"
            if (it.bmi == null) {
                binding.tvBmi.text = "去计算"
                binding.tvBmi.setOnClickListener {
                    StatisticUtils.track("click_body_bmi_calculate", "natrtion_healthrecordpage")
                    if (!AccountUtils.isLoggedIn(this)) {
                        LoginNavigator.openLogin(this)
                    } else {
                        val memberData = memberAdapter.memberList.firstOrNull { item ->
                            item.id == memberId
                        }
                        AddMembersActivity.start(this, memberData)
                    }
                }
            } else {
                binding.tvBmi.text = "${it.bmi ?: 0.0F}"
                if (it.bmi!! <= 18.4) {
                    binding.tvBmiLevel.backgroundTintList = ColorStateList.valueOf(
                        Color.parseColor("#5CA2F4"))
                    binding.tvBmiLevel.text = "偏瘦"
                } else if (it.bmi!! <= 23.9) {
                    binding.tvBmiLevel.backgroundTintList = ColorStateList.valueOf(
                        Color.parseColor("#00D99D"))
                    binding.tvBmiLevel.text = "健康"
                } else if (it.bmi!! <= 27.9) {
                    binding.tvBmiLevel.backgroundTintList = ColorStateList.valueOf(
                        Color.parseColor("#F18D0F"))
                    binding.tvBmiLevel.text = "偏胖"
                } else {
                    binding.tvBmiLevel.backgroundTintList = ColorStateList.valueOf(
                        Color.parseColor("#FE4633"))
                    binding.tvBmiLevel.text = "肥胖"
                }
                // Once a BMI exists, the earlier "去计算" listener is replaced with one that does
                // nothing.
                binding.tvBmi.setOnClickListener { }
            }
        }
    }

    // 加载饮食记录
    private fun loadDietRecords() {
        // Each emission rebuilds the list from the six default headers before inserting foods, so
        // repeated results replace the rows instead of piling them up.
        val dietPayload = JsonObject().apply {
            addProperty("memberId", memberId)
            addProperty("recordTime", recordTime)
            addProperty("userId", UserInfoCache.userIdCompat.get())
        }
        viewModel.foodQuery(dietPayload)
        viewModel.dietList.observe(this) {
            foodAdapter.setData(buildDefaultMeals())
            it.forEach { dietBeanList ->
                val foodList = dietBeanList.dietList?.map { item ->
                    FoodListEntity().apply {
                        id = item.foodId
                        name = item.name
                        thumbImageUrl = item.thumbImageUrl
                        weight = item.selectedValue ?: 0
                        valueList = ValueEntity().apply {
                            calory = item.caloryValue
                        }
                        deleteId = item.id ?: 0
                        dietType = item.dietType ?: ""
                    }
                }
                if (!foodList.isNullOrEmpty()) {
                    // 将foodList插入到对应餐次之后
                    val idx = foodAdapter.all.indexOfFirst { item ->
                        item.code == foodList[0].dietType
                    }
                    foodAdapter.all.addAll(idx + 1, foodList)
                }
            }
            foodAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns the six meal headers in a fixed order; their codes are the dietType values used in
     * payloads, result tagging and tracking.
     */
    private fun buildDefaultMeals(): ArrayList<FoodListEntity> {
        val dietList = ArrayList<FoodListEntity>()
        dietList.add(FoodListEntity(code = "BREAKFAST", name = "早餐"))
        dietList.add(FoodListEntity(code = "BREAKFAST_ADD_MEAL", name = "早加餐"))
        dietList.add(FoodListEntity(code = "LUNCH", name = "午餐"))
        dietList.add(FoodListEntity(code = "LUNCH_ADD_MEAL", name = "午加餐"))
        dietList.add(FoodListEntity(code = "DINNER", name = "晚餐"))
        dietList.add(FoodListEntity(code = "DINNER_ADD_MEAL", name = "晚加餐"))
        return dietList
    }


    override fun onLoginSuccess() {
        // After login the member list loads, and bindMembers follows through the observer set up
        // in onCreate.
        membersModel.loadMemberList()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles a returned member from "bundleData". A member whose id matches an existing one
        // replaces it in place; otherwise it is added. When the id is not null, the adapter
        // selects it, redraws and scrolls to it. Only the energy and weight sections reload here.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            val member = data?.extras?.getParcelable<FamilyMemberEntity>(
                "bundleData") ?: return
            val carouseRecyclerAdapter =
                binding.rvMember.adapter as? HealthyMemberAdapter ?: return
            val oldEntity = memberAdapter.memberList.find {
                member.id == it.id
            }
            if (oldEntity == null) {
                carouseRecyclerAdapter.addMember(member)
            } else {
                memberAdapter.memberList[memberAdapter.memberList.indexOf(oldEntity)] =
                    member
            }
            member.id?.let {
                carouseRecyclerAdapter.selectMember(member)
                carouseRecyclerAdapter.notifyDataSetChanged()
                scroller.targetPosition =
                    carouseRecyclerAdapter.selectedPosition
                binding.rvMember.layoutManager!!.startSmoothScroll(scroller)
            }
            // 刷新能量与体重数据
            loadEnergyData()
            loadWeightData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are wired before the member list is observed, so bindMembers finds its adapters
        // ready. The list loads at once only when logged in; otherwise onLoginSuccess loads it
        // later.
        initViews()
        membersModel.getMemberList().observe(this, this::bindMembers)
        if (AppConfig.isLogin()) {
            membersModel.loadMemberList()
        }
        StatisticUtils.track("healthrecord_page", "natrtion_healthrecordpage",
            UserInfoCache.userIdCompat.get().toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stores the id of the member last made current in MembersModel under
        // "LAST_SELECT_MEMBER_ID". Nothing is stored when no member was picked or its id is null.
        val lastSelectMember = membersModel.getCurrentMember().value
        if (lastSelectMember != null) {
            CacheInfoStore.putInt(
                "LAST_SELECT_MEMBER_ID",
                lastSelectMember.id ?: return)
        }
    }
}
