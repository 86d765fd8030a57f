/*
 * Creates a ProfileViewModel from six dependencies pulled from the Koin scope, one of them
 * optional. Values are first resolved into locals and then passed in the constructor's own order,
 * and caller parameters are ignored.
 */
package net.zenvatra.novaplus.main.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import net.zenvatra.novaplus.domain.SessionManager2
import net.zenvatra.novaplus.domain.repository.apienvironment.ApiEnvironmentRepository as ApiEnvironmentRepository2
import net.zenvatra.novaplus.downloads.DownloadsRepository
import net.zenvatra.novaplus.main.screens.profile.ProfileViewModel
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.profiles.delegates.ProfileDelegate
import net.zenvatra.novaplus.user.model.repository.UserRepository
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal class ProfileViewModelDefinition : Lambda<ProfileViewModel>(2),
    Function2<Scope, DefinitionParameters, ProfileViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileViewModel {
        // Dependencies are resolved in this order, not in constructor argument order
        val userRepository: UserRepository = scope.get()
        // getOrNull yields null when no DownloadsRepository is registered, so the view model is
        // still built without one; every other dependency here must be registered.
        val downloadsRepository: DownloadsRepository? = scope.getOrNull()
        val sessionManager: SessionManager2 = scope.get()
        val apiEnvironmentRepository: ApiEnvironmentRepository2 = scope.get()
        val profileDelegate: ProfileDelegate = scope.get()
        val profilesRepository: ProfilesRepository = scope.get()
        // profilesRepository goes second although it was resolved last, because arguments are
        // positional; any change to the constructor's parameter order must be mirrored here.
        return ProfileViewModel(
            userRepository,
            profilesRepository,
            downloadsRepository,
            sessionManager,
            apiEnvironmentRepository,
            profileDelegate
        )
    }

    companion object {
        val instance = ProfileViewModelDefinition()
    }
}
