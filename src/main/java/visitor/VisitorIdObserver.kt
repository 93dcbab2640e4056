package visitor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.AccountUtils

/**
 * Tells whoever watches that the anonymous visitor id has been stored.
 */
object VisitorIdObserver {
    private val visitorId = MutableLiveData<String>()

    val visitorIdSaved: LiveData<String> get() = visitorId

    fun onVisitorIdSaved(context: Context) {
        visitorId.postValue(AccountUtils.getDefaultUserKey(context))
    }
}
