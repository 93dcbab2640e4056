/*
 * Holds one app-wide Boolean LiveData, which starts as true.
 */
package uistate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object BooleanStateHolder {

    private val state = MutableLiveData<Boolean>(true)

    fun getState(): LiveData<Boolean> {
        return state
    }



    fun setState(tempState: Boolean) {
        tempState?.let {
            // Equal values are dropped, so observers are not notified again for an unchanged
            // state.
            if (it != state.value) {
                state.value = it
            }
        }
    }

}
