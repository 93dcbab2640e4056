/*
 * Chooses, once when the object first loads, whether courses open through LiveSkipHandler (mode A)
 * or ReplaySkipHandler (mode B), and forwards each handle call to that choice. Debuggable builds
 * whose user level is in the white list are forced to B. Every other build starts from the stored
 * A/B key, then asks the server, and its reply stores the new key and swaps the handler.
 */
package nordetro

import android.util.Log
import app.api.ServiceCenterRetrofit
import app.util.AccountUtils
import app.util.ActionStatistics
import app.util.AppInfo
import app.util.AppNameProvider
import com.google.gson.JsonObject
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.calligraphy.net.retrofit.bean.RespJsonObj
import com.zenvetia.core.net.ApiHost
import com.zenvetia.core.utils.DensityUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object NordeTroManager : SkipHandler {
    /**
     * Changing this directly does not swap the handler; only init and the callback do.
     */
    var mode = "A"
    private var handler: SkipHandler = LiveSkipHandler
    /**
     * Values compared with AccountUtils.getUserLevel; they are checked only when the build is
     * debuggable.
     */
    private val whiteList = arrayListOf(
        1608929,
        1518862,
        1602623,
        1608097,
        1608878,
        2383671,
        1608202,
        1474375,
        1602862,
        1602710
    )

    init {
        Log.e(
            "NordeTroManager",
            "debugable ${DensityUtils.isDebuggable(AppInfo.getInstance().application)}"
        )
        val contains = whiteList.contains(
            AccountUtils.getUserLevel(
                AppInfo.getInstance().application
            )
        )
        Log.e("NordeTroManager", "white list contain $contains")
        // Forcing B skips both the stored key and the server fetch.
        if (DensityUtils.isDebuggable(AppInfo.getInstance().application)
            && whiteList.contains(AccountUtils.getUserLevel(AppInfo.getInstance().application))
        ) {
            mode = "B"
        } else {
            mode = AccountUtils.getAbTestKey(AppInfo.getInstance().application)
            // The fetch is asynchronous, so until it answers, the handler chosen below follows the
            // stored key.
            fetchAppModel()
        }
        // Any mode other than B, including an unexpected stored key, routes to live.
        handler =
            if (mode == "B") ReplaySkipHandler else LiveSkipHandler
        Log.e("NordeTroManager", "currentMode $mode")
    }


    /**
     * 远端获取当前用户模式
     */
    private fun fetchAppModel() {
        val params = JsonObject()
        params.addProperty(
            "versionCode",
            AppNameProvider.getVersionCode(AppInfo.getInstance().application)
        )
        params.addProperty("sysType", "Android")
        params.addProperty("appCode", ApiHost.appCode)
        params.addProperty("userId", AccountUtils.getUserKey(AppInfo.getInstance().application))
        val call =
            ServiceCenterRetrofit.createService(AppModelApi::class.java).fetchUserAppModel(params)
        call.enqueue(ModeFetchCallback())

    }


    /**
     * Delegates to the current handler, so a course opened before the fetch returns uses the
     * stored mode.
     */
    override fun handle(item: CourseEntity) {
        Log.e(
            "NordeTroManager",
            "skip ${handler.javaClass.simpleName}   currentMode $mode"
        )
        handler.handle(item)
    }

    class ModeFetchCallback : Callback<RespJsonObj> {
        override fun onResponse(
            call: Call<RespJsonObj>,
            response: Response<RespJsonObj>
        ) {
            val bean = response.body()
            // A non-success or empty body leaves both mode and handler untouched.
            if (bean != null && bean.isSuccess) {
                val mode = response.body()?.value?.getString("appModel")
                Log.e("NordeTroManager", "skip $mode ")
                // An appModel other than A or B keeps the previous mode and skips storing it, but
                // the handler is still recomputed.
                if ("A" == mode) {
                    //A模式 origin
                    NordeTroManager.mode = "A"
                    AccountUtils.setAbTestKey(AppInfo.getInstance().application, NordeTroManager.mode)
                } else if ("B" == mode) {
                    NordeTroManager.mode = "B"
                    //B模式 replay
                    AccountUtils.setAbTestKey(AppInfo.getInstance().application, NordeTroManager.mode)
                    // Only a switch to B records a b_dau event with the user key.
                    ActionStatistics.recordWithValue(
                        "b_dau",
                        "user_id",
                        AccountUtils.getUserKey(AppInfo.getInstance().application)
                    )
                }
                handler = if (NordeTroManager.mode == "B")
                    ReplaySkipHandler
                else
                    LiveSkipHandler
            }
        }

        override fun onFailure(call: Call<RespJsonObj>, t: Throwable) {
        }
    }

}
