/*
 * Shows a list of country dialing codes read from a bundled asset and returns the chosen one to
 * the caller. onCreate inflates the layout and calls init, which reads and parses the asset on the
 * IO dispatcher and then builds the RecyclerView on the main thread. The activity is the adapter's
 * selection listener, found by casting the adapter's context, and onCountryCodeSelected returns
 * "short" and "tel" with RESULT_OK. The back button finishes without setting a result.
 */
package com.zenvetia.dailystudy.usercenter.launching

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.zenvetia.appblogic.databinding.ActivityCountryCodeBinding
import com.zenvetia.core.greendao.entity.CountryCodeEntity
import com.zenvetia.core.ui.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.JsonUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class CountryCodeActivity : BaseActivity(), CountryCodeAdapter.CountryCodeSelectListener {
    private lateinit var binding: ActivityCountryCodeBinding
    
    /**
     * Starts empty and is replaced once the asset has been parsed.
     */
    private var countryCodes: List<CountryCodeEntity> = arrayListOf()
    private var adapter: CountryCodeAdapter? = null

    /**
     * Must run only after countryCodes has been assigned, because the adapter receives the list
     * when it is constructed; calling it earlier would show the empty initial list.
     */
    private fun setupRecyclerView() {
        binding.c.apply {
            layoutManager = LinearLayoutManager(this@CountryCodeActivity)
            adapter = CountryCodeAdapter(this@CountryCodeActivity, countryCodes).apply {
                this@CountryCodeActivity.adapter = this
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityCountryCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        init()
        bindClickListeners()
    }

    private fun init() {
        // lifecycleScope runs on the main thread and is cancelled when the activity is destroyed,
        // so setupRecyclerView touches views on the main thread once withContext returns.
        lifecycleScope.launch {
            countryCodes = getCountryCodeList()
            val name = Thread.currentThread().name
            val threadId = Thread.currentThread().id
            val threadInfo = "threadName:$name threadId:$threadId"
            setupRecyclerView()
        }
    }

    private fun bindClickListeners() {
        binding.b.setOnClickListener(::onBackClick)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * If reading throws IOException, the stack trace is printed and whatever text was read before
     * the failure is still passed to the parser.
     */
    private suspend fun getCountryCodeList(): List<CountryCodeEntity> {
        return withContext(Dispatchers.IO) {
            val countryCodeStr = StringBuilder()
            try {
                BufferedReader(
                    InputStreamReader(assets.open("countrycode.txt"))
                ).use { reader ->
                    while (true) {
                        // readLine returns null at end of stream, ending the loop; line
                        // terminators are dropped, so the lines are joined into one string.
                        val line = reader.readLine() ?: break
                        countryCodeStr.append(line)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The anonymous TypeToken subclass keeps the generic List<CountryCodeEntity> type
            // available at runtime for parsing.
            JsonUtils.fromJsonList(countryCodeStr.toString(), object : TypeToken<List<CountryCodeEntity>>() {})
        }
    }


    /**
     * The caller reads the "short" and "tel" extras from the result intent.
     */
    override fun onCountryCodeSelected(entity: CountryCodeEntity) {
        setResult(RESULT_OK, Intent().apply {
            putExtra("short", entity.short)
            putExtra("tel", entity.tel)
        })
        finish()
    }
}
