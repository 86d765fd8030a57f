// Stand-in for the Anko layout DSL (org.jetbrains.anko, not served): only the members this
// project's code calls, under the names it calls them by (several are the one- and two-letter names
// of the decompiled files). Views are built and added with Android's own view classes.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.CheckBox
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.jetbrains.anko.custom.ankoView

/** The receiver of a layout DSL block: collects the one root view built in it. */
interface o<out T> : ViewManager {
    val ctx: Context
    val owner: T
    val view: View

    /** The context the views are built with. */
    fun h(): Context = ctx

    companion object {
        fun <T> create(ctx: Context, owner: T): o<T> = AnkoContextImpl(ctx, owner)
    }
}

typealias AnkoContext<T> = o<T>

/**
 * Has no setContentView flag, so unlike Anko's AnkoContextImpl this context never adds its view to
 * an activity.
 */
open class AnkoContextImpl<T>(override val ctx: Context, override val owner: T) : o<T> {
    private var root: View? = null

    override val view: View
        get() = root ?: throw IllegalStateException("No view was added")

    // Copies the parameters onto the view, unlike Anko, which ignores them and returns early on a
    // null view.
    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        check(root == null) { "A layout has only one root view" }
        if (view != null && params != null) view.layoutParams = params
        root = view
    }

    // Anko's AnkoContext throws UnsupportedOperationException here, while this stub sets the
    // parameters.
    override fun updateViewLayout(view: View?, params: ViewGroup.LayoutParams?) {
        view?.layoutParams = params
    }

    // Anko throws UnsupportedOperationException here, while this stub forgets the root view.
    override fun removeView(view: View?) {
        if (view == root) root = null
    }
}

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/** Layout sizes. */
object c0 {
    val a: Int = ViewGroup.LayoutParams.MATCH_PARENT
    val a_5: Int = ViewGroup.LayoutParams.MATCH_PARENT
    fun c(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    val b: Int = ViewGroup.LayoutParams.WRAP_CONTENT
}

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
fun View.dip(value: Int): Int = context.dip(value)
fun Context.h(value: Int): Int = dip(value)

/** Dimensions. */
object i0 {
    fun h(context: Context, value: Int): Int = context.dip(value)
}

/** View properties set from resources and pixels. */
object e0 {
    fun I(view: TextView, colorRes: Int) = view.setTextColor(ContextCompat.getColor(view.context, colorRes))
    fun v(view: View, colorRes: Int) = view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
    fun z(view: View, padding: Int) = view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)
    fun L(view: View, padding: Int) = view.setPadding(view.paddingLeft, padding, view.paddingRight, padding)
}

/** View properties set from colours. */
object t0 {
    fun G(view: View, color: Int) = view.setBackgroundColor(color)
    fun i0(view: TextView, color: Int) = view.setTextColor(color)
}

/**
 * The getter gives the left padding, unlike Anko, whose padding getter throws as write-only; the
 * same holds for horizontalPadding and verticalPadding.
 */
var View.padding: Int
    get() = paddingLeft
    set(value) = setPadding(value, value, value, value)

var View.leftPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

var View.horizontalPadding: Int
    get() = paddingLeft
    set(value) = e0.z(this, value)

var View.verticalPadding: Int
    get() = paddingTop
    set(value) = e0.L(this, value)

var View.backgroundDrawable
    get() = background
    set(value) { background = value }

var View.backgroundColor: Int
    get() = throw UnsupportedOperationException("Write only")
    set(value) = setBackgroundColor(value)

var View.backgroundColorResource: Int
    get() = throw UnsupportedOperationException("Write only")
    set(value) = e0.v(this, value)

/**
 * Reading gives the current text colour, where Anko's getter throws.
 */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var TextView.textResource: Int
    get() = throw UnsupportedOperationException("Write only")
    set(value) = setText(value)

var TextView.textColorResource: Int
    get() = throw UnsupportedOperationException("Write only")
    set(value) = e0.I(this, value)

/**
 * Reading gives the left margin, where Anko's getter throws; the same holds for verticalMargin and
 * margin.
 */
var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = leftMargin
    set(value) {
        leftMargin = value
        rightMargin = value
    }

var ViewGroup.MarginLayoutParams.verticalMargin: Int
    get() = topMargin
    set(value) {
        topMargin = value
        bottomMargin = value
    }

inline fun ViewManager.view(init: View.() -> Unit = {}): View = ankoView({ View(it) }, 0, init)
inline fun ViewManager.editText(init: android.widget.EditText.() -> Unit = {}): android.widget.EditText = ankoView({ android.widget.EditText(it) }, 0, init)
inline fun ViewManager.checkBox(init: CheckBox.() -> Unit = {}): CheckBox = ankoView({ CheckBox(it) }, 0, init)
inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout = ankoView({ _LinearLayout(it) }, 0, init)
inline fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView = ankoView({ TextView(it) }, 0, init)
inline fun ViewManager.textView(text: Int, init: TextView.() -> Unit = {}): TextView = ankoView({ TextView(it).apply { setText(text) } }, 0, init)
inline fun ViewManager.space(init: Space.() -> Unit = {}): Space = ankoView({ Space(it) }, 0, init)
inline fun ViewManager.progressBar(init: ProgressBar.() -> Unit = {}): ProgressBar = ankoView({ ProgressBar(it) }, 0, init)
inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit = {}): FrameLayout = ankoView({ _FrameLayout(it) }, 0, init)

open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: LayoutParams.() -> Unit = {}): T {
        layoutParams = LayoutParams(width, height).apply(init)
        return this
    }
}

typealias j1 = _FrameLayout

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView({ _LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }, 0, init)

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, weight: Float = 0f): T {
        layoutParams = LayoutParams(width, height, weight)
        return this
    }

    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: LayoutParams.() -> Unit): T {
        layoutParams = LayoutParams(width, height).apply(init)
        return this
    }
}

var ViewGroup.MarginLayoutParams.margin: Int
    get() = leftMargin
    set(value) = setMargins(value, value, value, value)

var TextView.hintResource: Int
    get() = throw UnsupportedOperationException("Write only")
    set(value) = setHint(value)

/** A view manager of the DSL (the receiver that views are built into). */
interface p1 : ViewManager

/** View factories by their minified names: the text view. */
object b {
    val N: (Context) -> TextView = { TextView(it) }
    val h_3: (Context) -> WebView = { WebView(it) }
}

/** View factories by their minified names: the frame layout. */
object c {
    val c: (Context) -> _FrameLayout = { _FrameLayout(it) }
}

/**
 * Offered only on an AnkoContext here, unlike Anko, which also offers scrollView on any
 * ViewManager.
 */
inline fun o<*>.scrollView(init: _ScrollView.() -> Unit = {}): ScrollView = ankoView({ _ScrollView(it) }, 0, init)

open class _ScrollView(ctx: Context) : ScrollView(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: FrameLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}
