/*
 * Adapter for tool sections. Each section row gets a holder bound to the same mutable tools list,
 * plus a per-row listener that edits that list. The edit, cancel and save buttons flip the
 * companion edit flag and call notifyDataSetChanged, so every section redraws in the new mode.
 * Save and cancel only take effect through the ToolActionListener, so setListener must be called
 * first.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.recommend

import android.view.View
import android.view.ViewGroup
import app.router.LoginNavigator
import app.util.AccountUtils
import app.util.StatisticsHelper
import com.zenvetia.appblogic.databinding.ItemToolServiceBinding
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.calligraphy.mmkv.bean.ToolEntity
import com.zenvetia.calligraphy.mmkv.bean.ToolServiceEntity
import app.util.ToastUtils
import com.zenvetia.calligraphy.utils.getLayoutInflate

class ToolServiceAdapter(val viewModel: ToolServiceViewModel) : BaseNoHeadRecyclerAdapter<ToolServiceEntity, ToolServiceHolder>() {
    /**
     * Every holder's bind gets this same instance, and deletes and adds below change it in place.
     * Callers holding getTools() see those changes, while getToolsSnapshot returns a copy.
     */
    private var tools: ArrayList<ToolEntity>? = null

    private var listener: ToolActionListener? = null

    companion object {
        // Edit state shared by every tool section
        var isEditMode = false
    }

    private fun onSaveClick(view: View) {
        isEditMode = false
        listener?.onSaveTools()
        StatisticsHelper.recordAction("gongju_baocun_click", "gongju")
        this.notifyDataSetChanged()
    }

    private fun onEditClick(view: View) {
        // Edit mode needs a logged-in account. Otherwise the login screen opens and the mode stays
        // as it was.
        if (!AccountUtils.isLoggedIn(view.context)) {
            LoginNavigator.openLogin(view.context)
            return
        }

        isEditMode = true
        StatisticsHelper.recordAction("gongju_bianji_click", "gongju")
        this.notifyDataSetChanged()
    }

    private fun onCancelClick(view: View) {
        isEditMode = false
        // Cancel relies on the listener reloading the tools to undo in-place edits, because the
        // adapter restores nothing itself.
        listener?.onRefreshTools()
        StatisticsHelper.recordAction("gongju_quxiao_click", "gongju")
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ToolServiceHolder {
        val binding = ItemToolServiceBinding.inflateAttached(parent.getLayoutInflate(), parent, false)
        return ToolServiceHolder(binding)
    }

    fun setTools(tools: List<ToolEntity>?) {
        this.tools = tools as ArrayList<ToolEntity>
    }

    fun setListener(listener: ToolActionListener?) {
        this.listener = listener
    }

    fun getTools(): ArrayList<ToolEntity>? {
        return tools
    }

    fun getToolsSnapshot(): List<ToolEntity>? {
        return tools?.toList()
    }

    fun getListener(): ToolActionListener? {
        return listener
    }

    override fun onBindViewHolder(
        holder: ToolServiceHolder,
        position: Int
    ) {
        holder.bind(getItem(holder.bindingAdapterPosition), object: ItemEventListener {
            override fun onItemDelete(view: View, position: Int) {
                // A null list counts as zero, so deletion is refused when one or no tools remain.
                // For example, with 2 tools, one delete leaves 1 and the next shows the toast.
                if ((tools?.size ?: 0) <= 1) {
                    ToastUtils.showText(holder.itemView.context, "最少保留一个")
                } else {
                    tools?.removeAt(position)
                    notifyDataSetChanged()
                }
            }

            override fun onItemAdd(view: View, position: Int, x: Int, y: Int) {
                // At size 9 the add is refused. The listener gets the tool before it is appended,
                // and a null tabList or entry returns without adding.
                if ((tools?.size ?: 0) >= 9) {
                    ToastUtils.showText(holder.itemView.context, "首页最多添加9个应用，请先移除后再添加")
                } else {
                    listener?.onToolSelected(getItem(holder.bindingAdapterPosition).tabList?.get(position) ?: return, x, y)
                    tools?.add(getItem(holder.bindingAdapterPosition).tabList?.get(position) ?: return)
                    notifyDataSetChanged()
                }
            }
        }, tools)
        // Handlers are set again on each bind, and every row's buttons drive the same global mode.
        holder.binding.tvEdit.setOnClickListener {
            onEditClick(it)
        }
        holder.binding.tvCancel.setOnClickListener {
            onCancelClick(it)
        }
        holder.binding.tvConfirm.setOnClickListener {
            onSaveClick(it)
        }
    }

}
