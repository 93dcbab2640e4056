/*
 * Lists the user's saved addresses and, in select mode, returns the chosen address id to the
 * caller. createIntent packs the mode flag and the current id, and onCreate reads them back before
 * it builds the adapter. onResume reloads the list through AddressViewModel each time the screen
 * is shown, so edits made in AddressEditActivity appear on return. Rows call back through
 * AddressItemListener: edit opens the editor, and select sets the result and closes. On back,
 * onBeforeFinish reports -1 if the current address is no longer in the list.
 */
package com.zenvetia.mall.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ids.ColorRes
import app.ids.StringResources
import com.zenvetia.appblogic.databinding.ActivityAddressListBinding
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.mall.entity.AddressListEntity

class AddressListActivity : BaseActivity(), AddressItemListener {

    /**
     * The extra keys here must match the ones read in onCreate; currentAddressId defaults to 0
     * when no address is current.
     */
    companion object IntentFactory {
        fun createIntent(
            context: Context,
            canSelect: Boolean = false,
            currentAddressId: Int = 0
        ): Intent {
            return Intent(context, AddressListActivity::class.java).apply {
                putExtra("canSelectAddress", canSelect)
                putExtra("currentAddressId", currentAddressId)
            }
        }
    }

    private lateinit var binding: ActivityAddressListBinding
    private var canSelect = false
    private var currentAddressId = 0
    private val viewModel: AddressViewModel by lazy { ViewModelProvider(this).get(AddressViewModel::class.java) }

    private lateinit var adapter: AddressAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityAddressListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setActionBarTitle(getString(StringResources.address_title))
        val intent = getIntent()
        // Extras are read before setupRecyclerView because the adapter takes canSelect and
        // currentAddressId only when it is constructed.
        canSelect = intent?.getBooleanExtra("canSelectAddress", false) ?: false
        currentAddressId = intent?.getIntExtra("currentAddressId", 0) ?: 0
        setupRecyclerView()
        observeViewModel()
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadAddressList()
    }

    /**
     * Back runs onBeforeFinish first, so the result is set before finish() closes the screen.
     */
    override fun onBackPressed() {
        onBeforeFinish()
        finish()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = AddressAdapter(listOf(), canSelect, currentAddressId, this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SimpleItemDecoration.Builder()
                .setDividerHeight(DensityUtils.dpToPx(this, 1f))
                .setDividerColor(ContextCompat.getColor(this, ColorRes.color_value_f3f3f3))
                .setMarginLeft(DensityUtils.dpToPx(this, 20f))
                .setShowLast(true)
                .build()
        )
    }

    private fun observeViewModel() {
        viewModel.getAddressList().observe(this, Observer { addressList ->
            if (addressList.isNullOrEmpty()) {
                binding.emptyGroup.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.emptyGroup.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                adapter.setEntities(addressList)
            }
        })
    }

    private fun setupClickListeners() {
        binding.tvAddAddress.setOnClickListener {
            startActivity(AddressEditActivity.createIntent(this))
        }
    }

    override fun onBeforeFinish() {
        if (canSelect) {
            // This is also true when the list has not loaded yet and value is null. For example,
            // currentAddressId 7 with loaded ids 3 and 5 gives addressId -1, while a match leaves
            // the result unset.
            if (viewModel.getAddressList().value?.firstOrNull { it.id == currentAddressId } == null) {
                // 当前地址已不在列表中
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("addressId", -1)
                })
            }
        }
    }

    override fun onEdit(entity: AddressListEntity) {
        startActivity(AddressEditActivity.createIntent(this, true, entity))
    }

    override fun onSelect(entity: AddressListEntity) {
        if (canSelect) {
            val intent = Intent()
            // This only acts in select mode, and a null id is sent as 0.
            intent.putExtra("addressId", entity.id ?: 0)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

}
