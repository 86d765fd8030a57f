/*
 * Epoxy model for an add-profile item: it builds an AddProfileHolder from the parent's context and
 * wires the holder's addButton to onAddClick.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy.profiles

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyAttribute
import io.github.ackeecz.extensions.epoxy.c

open class ProfileAddModel : c<AddProfileHolder>(){

    /**
     * DoNotHash keeps the lambda out of the model's hash, so a new lambda alone does not mark the
     * model as changed.
     */
    @field:EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onAddClick : () -> Unit

    override fun x1(parent: ViewGroup) = AddProfileHolder(parent.context)

    override fun AddProfileHolder.w1() {
        i()
        addButton.apply {
            setOnClickListener { onAddClick() }
        }
    }

}
