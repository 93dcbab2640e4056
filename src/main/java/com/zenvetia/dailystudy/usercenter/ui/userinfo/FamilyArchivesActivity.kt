/*
 * Shows the family-member list and lets the user edit or delete entries. onCreate reports a
 * statistics event, asks MembersModel to load, attaches the RecyclerView, then observes two
 * LiveData streams. The member list is pushed into the adapter, and a true delete result triggers
 * a reload. Both the delete dialog and the edit path look up the entity by adapter position in the
 * model's current list value. Returning with request code 1000 also reloads.
 */
package com.zenvetia.dailystudy.usercenter.ui.userinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ViewBindingProperty
import com.zenvetia.appblogic.databinding.ActivityFamilyArchivesBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.entity.FamilyMemberEntity
import app.util.MessageDialog

/**
 * 家庭成员列表Activity
 */
class FamilyArchivesActivity : BaseActivity() {
    /**
     * The binding comes from ViewBindingProperty with this activity as owner, and every view
     * access in the class goes through it.
     */
    private val mViewBinding: ActivityFamilyArchivesBinding by ViewBindingProperty(ActivityFamilyArchivesBinding::class.java, this)
    /**
     * Created lazily on first access and scoped to this activity by ViewModelProvider; loading and
     * deletion both go through it, and its LiveData drives the UI.
     */
    val membersModel: MembersModel by lazy {
        ViewModelProvider(this).get(MembersModel::class.java)
    }
    /**
     * One adapter for the activity's lifetime: setupRecycler attaches it and onMembersChanged
     * replaces its data.
     */
    private val adapter = FamilyArchivesAdapter()

    /**
     *  加载家庭数据
     */
    private fun loadMembers() {
        // Nothing is returned here; the list reaches the adapter only through the getMemberList()
        // observer.
        membersModel.loadMemberList()
    }

    /**
     * 绑定各种监听器
     */
    private fun bindListeners() {
        mViewBinding.ivBack.setOnClickListener(this::onBackClick)
        mViewBinding.btnAddMember.setOnClickListener(this::onAddClick)


        // The delete result drives the reload: onLoadingChanged reloads only on true, so false or
        // null leaves the list as it is.
        membersModel.getDeleteResult().observe(this, this::onLoadingChanged)
        adapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The delete icon of a row reaches here through the adapter. Deletion runs only
                // from the 确定 button, and the id is read from the model's current list at this
                // position, so a list with no value yet passes a null id.
                var commonDialog = MessageDialog.Builder(this@FamilyArchivesActivity)
                        .setTitle("提示")
                        .setMessage("是否确认删除该成员？")
                        .setMessageGravity(Gravity.CENTER)
                        .setNegativeText("确定")
                        .setNegativeListener { v ->
                            membersModel.deleteMember(membersModel.getMemberList().value?.get(position)?.id)
                        }
                        .setPositiveText("取消")
                        .create()
                commonDialog.show()
            }

            override fun onItemLongClick(view: View, position: Int): Boolean {
                // The adapter routes row taps here as well. This opens AddMembersActivity with the
                // entity at this position, or with null when the list has no value yet.
                val familyMemberEntity = membersModel.getMemberList().value?.get(position)
                AddMembersActivity.start(this@FamilyArchivesActivity, familyMemberEntity)
                return true
            }
        })
        // Registered after setupRecycler, so the first list delivered lands in an adapter that is
        // already attached.
        membersModel.getMemberList().observe(this, this::onMembersChanged)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onAddClick(view: View) {
        AddMembersActivity.start(this)
        StatisticsHelper.reportEvent("click_addfamilymebers", "my_familyfilepage")
    }

    /**
     * 家庭数据变更
     */
    private fun onMembersChanged(familyMemberEntities: List<FamilyMemberEntity>) {
        // Full replacement followed by notifyDataSetChanged, so every row rebinds and positions
        // match the new list.
        adapter.setData(familyMemberEntities)
        adapter.notifyDataSetChanged()
    }

    // 删除成功后重新加载列表
    private fun onLoadingChanged(isLoading: Boolean?) {
        if (isLoading == true) {
            loadMembers()
        }
    }

    private fun setupRecycler(){
        mViewBinding.rvFamilyMembers.setLayoutManager(LinearLayoutManager(this))
        mViewBinding.rvFamilyMembers.setAdapter(adapter)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result with request code 1000 reloads, whatever resultCode or data hold.
        if (requestCode == 1000) {
            loadMembers()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatisticsHelper.reportEvent("my_familyfilepage", "my_familyfilepage")
        // Loading starts before the observers exist; LiveData still hands its latest value to an
        // observer added later in bindListeners.
        loadMembers()
        setupRecycler()
        bindListeners()
    }

    companion object{
        /**
         * Plain startActivity with no extras or request code.
         */
        fun start(mContext: Context) {
            mContext.startActivity(Intent(mContext, FamilyArchivesActivity::class.java))
        }
    }
}
