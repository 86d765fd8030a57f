package net.zenvatra.novaplus.main.screens.overview.epoxy.common

import android.view.ViewGroup
import io.github.ackeecz.extensions.epoxy.c

/**
 * A row's title; [testId], where given, is the title view's id.
 */
abstract class TitleModelBase(private val testId: Int? = null) : c<TitleLayout>() {

    @JvmField
    var title: String? = null

    override fun x1(parent: ViewGroup) = TitleLayout(parent.context)

    override fun TitleLayout.w1() {
        testId?.let { i().id = it }
        txtTitle.text = title
    }
}
