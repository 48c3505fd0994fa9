/*
 * emit works from any thread, setting the value directly or posting it.
 */
package livedata

import android.os.Looper
import androidx.lifecycle.LiveData

/** A LiveData of one-off actions (navigation and the like) that a view model emits for its screen. */
class ActionChannel<T> : LiveData<T>() {
    fun emit(action: T) {
        // Of several posts made before the main thread runs, only the last is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) value = action else postValue(action)
    }
}
