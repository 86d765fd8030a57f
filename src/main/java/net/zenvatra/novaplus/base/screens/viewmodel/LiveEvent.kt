package net.zenvatra.novaplus.base.screens.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData of one-off events: a value is delivered once, not again to an observer that comes
 * later (such as the next view of the same fragment).
 */
class LiveEvent<T> : MutableLiveData<T>() {
    private var pending = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T) {
        pending = true
        super.setValue(value)
    }
}
