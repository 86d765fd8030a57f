// Stand-in for the io.github.ackeecz Epoxy extensions (not served): a controller's property whose
// every new value builds the controller's models again.
package io.github.ackeecz.extensions.epoxy

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T> a(initial: T): ReadWriteProperty<EpoxyController, T> = object : ReadWriteProperty<EpoxyController, T> {
    private var value = initial

    override fun getValue(thisRef: EpoxyController, property: KProperty<*>) = value

    override fun setValue(thisRef: EpoxyController, property: KProperty<*>, value: T) {
        this.value = value
        thisRef.requestModelBuild()
    }
}
