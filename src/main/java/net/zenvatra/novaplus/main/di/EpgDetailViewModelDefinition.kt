/*
 * Creates an EpgDetailViewModel from two values the caller passes at injection time and one
 * dependency resolved from the Koin scope.
 */
package net.zenvatra.novaplus.main.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import net.zenvatra.novaplus.main.screens.epg.detail.EpgDetailViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal class EpgDetailViewModelDefinition : Lambda<EpgDetailViewModel>(2),
    Function2<Scope, DefinitionParameters, EpgDetailViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EpgDetailViewModel {
        // Parameters are read by position: the first must be a DailyEpgProgram.Item and the second
        // a Boolean, so a caller that swaps or omits one fails here.
        val (program: DailyEpgProgram.Item, isScheduleInFuture: Boolean) = parameters
        return EpgDetailViewModel(
            program,
            isScheduleInFuture,
            scope.get()
        )
    }

    companion object {
        val instance = EpgDetailViewModelDefinition()
    }
}
