// Stands in for androidx.compose.ui.graphics.vector.e, the minified name of Compose's PathBuilder that the
// icon fragments under androidx/compose/material/icons/filled call; each member hands on to a real PathBuilder.
package androidx.compose.ui.graphics.vector

class e {
    private val path = PathBuilder()

    fun d() { path.close() }
    fun h(x: Float) { path.horizontalLineTo(x) }
    fun i(dx: Float) { path.horizontalLineToRelative(dx) }
    fun j(x: Float, y: Float) { path.lineTo(x, y) }
    fun k(dx: Float, dy: Float) { path.lineToRelative(dx, dy) }
    fun l(x: Float, y: Float) { path.moveTo(x, y) }
    fun m(dx: Float, dy: Float) { path.moveToRelative(dx, dy) }
    fun t(y: Float) { path.verticalLineTo(y) }
    fun u(dy: Float) { path.verticalLineToRelative(dy) }
}
