package net.zenvatra.novaplus.main.screens.profile.epoxy

import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import io.github.ackeecz.extensions.android.t
import io.github.ackeecz.extensions.epoxy.c
import net.zenvatra.novaplus.base.utils.AndroidString
import net.zenvatra.novaplus.user.model.User

/** The account's e-mail. */
abstract class BaseTextFieldModel : c<UsernameLayout>() {
    @JvmField
    var username: String? = null

    override fun x1(parent: ViewGroup) = UsernameLayout(parent.context)

    override fun UsernameLayout.w1() {
        txtUsername.text = username
    }
}

/** A row with an icon and a text that runs action; its view takes the test id. */
abstract class ProfileItemBaseModel(private val iconRes: Int, private val textRes: Int, private val testId: Int) : c<ProfileItemLayout>() {
    @JvmField
    var action: (() -> Unit)? = null

    override fun x1(parent: ViewGroup) = ProfileItemLayout(parent.context)

    override fun ProfileItemLayout.w1() {
        txtTitle.id = testId
        txtTitle.setText(textRes)
        val arrow = txtTitle.compoundDrawablesRelative[2]
        txtTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(txtTitle.context, iconRes), null, arrow, null)
        txtTitle.t { action?.invoke() }
    }
}

/** A row of the account's links, each handed to onLinkSelected. */
abstract class ProfileLinkBaseModel : c<ProfileItemLayout>() {
    @JvmField
    var profileLink: User.ProfileLink? = null

    @JvmField
    var onLinkSelected: ((User.ProfileLink) -> Unit)? = null

    override fun x1(parent: ViewGroup) = ProfileItemLayout(parent.context)

    override fun ProfileItemLayout.w1() {
        txtTitle.text = profileLink?.title
        txtTitle.t { profileLink?.let { onLinkSelected?.invoke(it) } }
    }
}

/** A centred secondary button; its view takes the test id where there is one. */
abstract class BaseSecondaryButtonModel(private val testId: Int? = null) : c<SecondaryButtonLayout>() {
    @JvmField
    var text: AndroidString? = null

    @JvmField
    var clickListener: (() -> Unit)? = null

    override fun x1(parent: ViewGroup) = SecondaryButtonLayout(parent.context)

    override fun SecondaryButtonLayout.w1() {
        testId?.let { button.id = it }
        button.text = text?.resolve(button.context)
        button.t { clickListener?.invoke() }
    }
}
