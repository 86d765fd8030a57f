/*
 * Builds one WebView as the entire view returned for a login screen, with layout params applied,
 * and stores it in authWebView so later code can use it.
 */
package net.zenvatra.novaplus.login.screens.orange

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.screens.content.ListItemInvoker
import org.jetbrains.anko.b
import org.jetbrains.anko.c0
import org.jetbrains.anko.o
import org.jetbrains.anko.internals.a

internal class OrangeLoginLayout(context: Context) : c(context) {

    /**
     * Assigned only in a(), so reading it before a() runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authWebView: WebView

    override fun a(ui: o<out Context>): View {
        val webView = ListItemInvoker.invokeWithItem(a, ui, 0, org.jetbrains.anko.b.h_3) as WebView
        webView.layoutParams = ViewGroup.LayoutParams(c0.c(), c0.a_5)
        a.c(ui, webView)
        authWebView = webView
        return webView
    }
}
