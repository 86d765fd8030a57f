/*
 * A callback that does nothing, with one shared instance for reuse.
 */
package net.zenvatra.novaplus.main.screens.epg

class NoOpAction : () -> Unit {
    override fun invoke() = noOp()

    fun noOp() {
    }

    companion object {
        val instance = NoOpAction()
    }
}
