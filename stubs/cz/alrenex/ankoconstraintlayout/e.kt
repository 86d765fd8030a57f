// Stand-in for the constraint layout of the Anko DSL (not served): a ConstraintLayout that views
// are built into, and a constraint set builder that connects sides of its children ("TOP to BOTTOM
// of view with margin"), under the names the layouts call it by and the one- and two-letter names of
// the decompiled layouts. The work is done by androidx's ConstraintSet.
package cz.alrenex.ankoconstraintlayout

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

open class e(ctx: Context) : ConstraintLayout(ctx) {
    val matchConstraint: Int = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
    val matchParent: Int = LayoutParams.MATCH_PARENT
    val wrapContent: Int = LayoutParams.WRAP_CONTENT

    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: ConstraintLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = ConstraintLayout.LayoutParams(width, height).apply(init).apply { validate() }
        return this
    }

    /** Connects the children in the block, on top of the constraints that they have. */
    fun constraints(block: g.() -> Unit) = g().run {
        H(this@e)
        block()
        r(this@e)
    }
}

open class _ConstraintLayout(ctx: Context) : e(ctx)

inline fun ViewManager.constraintLayout(init: _ConstraintLayout.() -> Unit = {}): _ConstraintLayout =
    ankoView({ _ConstraintLayout(it) }, 0, init)

object ViewIdGenerator {
    fun generateId(): Int = View.generateViewId()
}

typealias _ConstraintSet = g

open class g {
    private val set = ConstraintSet()

    /** Pairs of sides: each connects a side of a view to a side of its target. */
    open class Sides(vararg val pairs: Pair<Int, Int>)

    class Side(val side: Int) : Sides(side to side)

    /** The sides [a] connected to the view of id [b], [margin] pixels apart. */
    class Connection(val a: Sides, val b: Int, val margin: Int = 0) {
        val d: Int get() = b
    }

    val parentId = ConstraintSet.PARENT_ID
    val X1 get() = parentId

    val TOP = Side(ConstraintSet.TOP)
    val BOTTOM = Side(ConstraintSet.BOTTOM)
    val START = Side(ConstraintSet.START)
    val END = Side(ConstraintSet.END)
    val TOPS = TOP
    val BOTTOMS = BOTTOM
    val STARTS = START
    val ENDS = END
    val HORIZONTAL = Sides(START.side to START.side, END.side to END.side)
    val VERTICAL = Sides(TOP.side to TOP.side, BOTTOM.side to BOTTOM.side)
    val ALL = Sides(*HORIZONTAL.pairs, *VERTICAL.pairs)
    val PACKED = ConstraintSet.CHAIN_PACKED

    val d2 get() = TOP
    val e2 get() = BOTTOM
    val g2 get() = START
    val h2 get() = END
    val k2 get() = TOPS
    val l2 get() = BOTTOMS
    val n2 get() = STARTS
    val o2 get() = ENDS
    val p2 get() = HORIZONTAL
    val q2 get() = VERTICAL

    infix fun Side.to(other: Side) = a(this, other)
    infix fun Sides.of(view: View) = b(this, view)
    infix fun Sides.of(viewId: Int) = c(this, viewId)
    infix fun Connection.with(margin: Int) = d(a, b, margin)

    fun a(from: Side, to: Side) = Sides(from.side to to.side)
    fun b(sides: Sides, view: View) = Connection(sides, view.id)
    fun c(sides: Sides, viewId: Int) = Connection(sides, viewId)
    fun d(sides: Sides, viewId: Int, margin: Int) = Connection(sides, viewId, margin)
    fun e(sides: Sides, viewId: Int, margin: Int) = d(sides, viewId, margin)

    fun View.connect(vararg connections: Connection): View {
        connections.forEach { c -> c.a.pairs.forEach { (from, to) -> set.connect(id, from, c.b, to, c.margin) } }
        return this
    }

    fun D2(view: View, vararg connections: Connection) = view.connect(*connections)

    /** Takes the layout's constraints, giving each child without an id one. */
    fun H(layout: ConstraintLayout) {
        for (i in 0 until layout.childCount) layout.getChildAt(i).run { if (id == View.NO_ID) id = View.generateViewId() }
        set.clone(layout)
    }

    /** Applies the constraints to the layout. */
    fun r(layout: ConstraintLayout) = set.applyTo(layout)

    fun V(viewId: Int, percent: Float) = set.constrainPercentWidth(viewId, percent)

    fun V0(viewId: Int, ratio: String) = set.setDimensionRatio(viewId, ratio)

    fun setVerticalBias(viewId: Int, bias: Float) = set.setVerticalBias(viewId, bias)

    fun createHorizontalChain(viewIds: IntArray, left: Connection, right: Connection, style: Int, weights: FloatArray?) =
        set.createHorizontalChain(left.b, left.a.pairs[0].second, right.b, right.a.pairs[0].second, viewIds, weights, style)
}
