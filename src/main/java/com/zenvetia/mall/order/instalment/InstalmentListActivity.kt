/*
 * Lists the instalment channels for an order in a RecyclerView and sends a tapped usable channel
 * on to InstalmentConfirmActivity. The InstalmentParam comes from the intent, filled in by the
 * ARouter Autowired injector. If it already carries a non-empty instalmentList, that list is shown
 * as is and no request is made. Otherwise the ViewModel is created and asked for the list by item
 * number and cached phone. setupViews must run before either path, because both fill mAdapter.
 */
package com.zenvetia.mall.order.instalment

import android.content.Context
import app.storage.UserInfoCache
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.instalment.isFinanceChannel
import app.util.AccountUtils
import app.util.MessageDialog
import app.util.TrackUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.appblogic.databinding.ActivityInstalmentListBinding
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.pay.PayReqParam
import com.zenvetia.mall.order.instalment.entity.InstalmentParam

/**
 * 分期产品列表（可以根据坑位号区分有效性）页面
 *
 */
@Route(path = "/mall/InstalmentListActivity")
class InstalmentListActivity: BaseActivity(), ItemClickListener {

    lateinit var mViewBinding: ActivityInstalmentListBinding // 页面UI的binding
    /**
     * Set only on the request path; reading it when the list came from instalmentParam throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: InstalmentListViewModel // 页面的viewModel
    lateinit var mAdapter: InstalmentListAdapter // 页面列表适配器

    @JvmField
    @Autowired
    var instalmentParam: InstalmentParam? = null // 该页面所需要的ARouter依赖参数对象

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewBinding = ActivityInstalmentListBinding.inflate(layoutInflater)

        setContentView(mViewBinding.root)
        super.onCreate(savedInstanceState)

        // Must come before both branches below, since each uses mAdapter.
        setupViews()

        // 优先尝试从参数中获取分期数据，如果没有获取到再请求
        if (!instalmentParam?.instalmentList.isNullOrEmpty()) {
            // A list passed in is shown in its given order; the ViewModel's comparator is applied
            // only on the request path.
            instalmentParam?.instalmentList?.let {
                mAdapter.setData(it)
                mAdapter.notifyDataSetChanged()
            }
        } else {
            initViewModel()
        }

    }

    /**
     * 初始化ViewModedl
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[InstalmentListViewModel::class.java]
        // 编写ViewModel的观察方法，使得其属性注册监听
        viewModel.getInstalments().observe(this) {
            it?.let {
                // An empty result leaves the adapter as it was instead of clearing it.
                if (it.isNotEmpty()) {
                    mAdapter.setData(it)
                    mAdapter.notifyDataSetChanged()
                }
            }

        }

        // viewModel发起初始数据请求
        val itemNo = instalmentParam?.itemNo
        // Without an item number no request is made and the list stays empty.
        itemNo?.let {
            viewModel.checkLoans(it, UserInfoCache.phone.get())
        }
    }

    /**
     * 调整视图结构
     */
    private fun setupViews() {
        setActionBarTitle("教育分期")
        mAdapter = InstalmentListAdapter(this)
        mAdapter.setItemClickListener(this)
        mViewBinding.recyclerView.adapter = mAdapter
    }

    /**
     * 分期列表项被点击的事件处理方法
     */
    override fun onItemClick(view: View, position: Int) {
        // 针对点击事件做出分发处理，再跳转
        // 首先需要判断其类型是否是可用的
        val instalmentEntity = mAdapter.getItem(position)
        // A channel that is not a finance channel only gets a notice dialog; touches outside it do
        // not cancel it.
        if (!instalmentEntity.isFinanceChannel()) {
            val dialog = MessageDialog.Builder(this)
                .setTitle("通知")
                .setMessage("该渠道暂未手机端开通，请前往示例官网分期或联系咨询师更换渠道")
                .setNegativeText("知道了")
                .setNegativeListener {
                    // The button only records a tracking event.
                    onIKnowClick(this, it)
                }
                .setCanceledOnTouchOutside(false)
                .create()
            dialog.show()
        } else {
            // 可用的，则存在渠道编号，可以基于此进行跳转，否则不跳转。
            val channelCode = instalmentEntity.channelCode
            // A finance channel with a null channelCode does nothing on tap.
            channelCode?.let {
                TrackUtils.trackEventFull(this, "click_loan_apply", "loan_select_page", instalmentEntity.channelCode)
                // Pay parameters are built from the channel code; the order number is then copied
                // from instalmentParam.
                val mReqParam = PayReqParam.create(this, it) // 创建一个基本参数
                mReqParam.orderNumber = instalmentParam?.orderNo
                // 基于上方已经得到的结果，可以进行跳转到分期填写信息页了。
                startActivity(InstalmentConfirmActivity.createIntent(this, mReqParam, instalmentParam?.orderName, instalmentEntity))
            }

        }
    }

    /**
     * 点击了“知道了”按钮
     */
    private fun onIKnowClick(activity: InstalmentListActivity, it: View?) {
        TrackUtils.trackEvent(activity, "click_loan_iknow", "loan_select_page")
    }

    override fun onItemLongClick(view: View, position: Int): Boolean {
        // Long presses are reported as handled without any action.
        return true
    }

    companion object Launcher {

        /**
         * Stores the param under the key "instalmentParam", the same key the injector reads back
         * with getParcelableExtra.
         */
        fun createIntent(mContext : Context, instalmentParam: InstalmentParam) : Intent {
            val intent = Intent(mContext, InstalmentListActivity::class.java)
            // 添加依赖参数
            val bundle = Bundle()
            bundle.putParcelable("instalmentParam", instalmentParam)
            intent.putExtras(bundle)
            return intent

        }

    }

}
