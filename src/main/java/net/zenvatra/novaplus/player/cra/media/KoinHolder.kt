/*
 * Gives Koin access through the global context, so startKoin must have run before getKoin is
 * called.
 */
package net.zenvatra.novaplus.player.cra.media

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class KoinHolder : KoinComponent {
    override fun getKoin(): Koin = GlobalContext.get()
}
