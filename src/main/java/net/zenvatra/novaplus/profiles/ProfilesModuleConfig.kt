/*
 * Registers the profile feature's Koin definitions, from the local and remote profile data sources
 * through converters and the repository up to the selection use case and the presentation-side
 * delegate and observer. The caller applies them to a module with registerDefinitions, and each
 * definition hands its Scope and ParametersHolder to a private function object that builds the
 * instance. Those builders resolve their own dependencies from the same scope only when an
 * instance is requested, so the order of registration does not matter. None of the builders reads
 * the ParametersHolder.
 */
package net.zenvatra.novaplus.profiles

import net.zenvatra.novaplus.domain.converter.UserInfoConverter
import net.zenvatra.novaplus.domain.converter.UserInfoConverterImpl
import org.koin.android.ext.koin.androidContext
import net.zenvatra.novaplus.database.dao.UserDao
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.profiles.data.ProfilesRepositoryImpl
import net.zenvatra.novaplus.profiles.data.datasource.RemoteProfilesDataSource
import net.zenvatra.novaplus.profiles.data.datasource.converter.ProfileActivationConverter
import net.zenvatra.novaplus.profiles.data.datasource.local.LocalProfilesDataSource
import net.zenvatra.novaplus.profiles.data.datasource.local.ProfileLocalStore
import net.zenvatra.novaplus.profiles.delegates.ProfileDelegate
import net.zenvatra.novaplus.profiles.delegates.ProfileDelegateBase
import net.zenvatra.novaplus.profiles.delegates.SelectProfileObserver
import net.zenvatra.novaplus.profiles.domain.SelectUserProfileUseCase
import net.zenvatra.novaplus.user.model.converter.UserConverter
import net.zenvatra.novaplus.user.model.converter.UserProfileConverter
import net.zenvatra.novaplus.utils.AwaitingScope

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.bind

object ProfilesModuleConfig {
    /**
     * The module must be loaded before any of these types are resolved; a get for a type that has
     * no definition anywhere throws when the instance is built, not here.
     */
    fun registerDefinitions(module: Module){
        module.apply {
            //----------------P--R--E--S--E--N--T--A--T--I--O--N----------------------//
            factory { ProfileDelegateFactory(this, it) }.bind(ProfileDelegateBase::class)
            factory { ProfileDelegateHolderFactory(this, it) }

            //---D-A-T-A--S-O-U-R-C-E---//
            single { ProfileRemoteDataSourceFactory(this, it) }
            single { ProfileLocalStoreFactory(this, it) }
            single { ProfileLocalDataSourceFactory(this, it) }
            //---M-A-P-E-R-S---//
            factory { UserProfileMapperFactory(this, it) }
            factory { DomainConverterFactory(this, it) }
            factory { ProfileDataConverterFactory(this, it) }
            //---R-E-P-O-S-I-T-O-R-I-E-S---//
            factory { ProfileRepositoryFactory(this, it) }
            //---U-S-E---C-A-S-E-S----//
            factory { ProfileUseCaseFactory(this, it) }
        }
    }

    //---P-R-E-S-E-N-T-A-T-I-O-N---//
    private object ProfileDelegateFactory : (Scope, ParametersHolder) -> ProfileDelegate {
        /**
         * getOrNull yields null instead of throwing when no definition matches the second
         * constructor parameter's type, so the delegate can be built without that dependency.
         */
        override fun invoke (scope: Scope, parameters: ParametersHolder): ProfileDelegate { return ProfileDelegate(scope.get<SelectUserProfileUseCase>(), scope.getOrNull()) }
    }
    private object  ProfileDelegateHolderFactory : (Scope, ParametersHolder) -> SelectProfileObserver {
        override fun invoke (scope: Scope, parameters: ParametersHolder): SelectProfileObserver { return SelectProfileObserver(scope.get()) }
    }

    //---D-A-T-A--S-O-U-R-C-E---//
    private object ProfileRemoteDataSourceFactory : (Scope, ParametersHolder) -> RemoteProfilesDataSource {
        override fun invoke (scope: Scope, parameters: ParametersHolder): RemoteProfilesDataSource {
            return RemoteProfilesDataSource(
                scope.get(), scope.get(), scope.get())
        }
    }
    private object ProfileLocalStoreFactory : (Scope, ParametersHolder) -> ProfileLocalStore {
        override fun invoke (scope: Scope, parameters: ParametersHolder): ProfileLocalStore {
            // androidContext throws unless a Context was registered when Koin was started, so the
            // first request for the store, and for the local data source that needs it, fails
            // without one.
            return ProfileLocalStore(
                scope.androidContext()
            )
        }
    }

    private object ProfileLocalDataSourceFactory : (Scope, ParametersHolder) -> LocalProfilesDataSource {
        override fun invoke (scope: Scope, parameters: ParametersHolder): LocalProfilesDataSource {
            // The first four arguments are resolved by the types of the constructor's parameters;
            // only the store is named explicitly.
            return LocalProfilesDataSource(
                scope.get(), scope.get(), scope.get(), scope.get(),
                scope.get<ProfileLocalStore>()
            )
        }
    }

    //---M-A-P-E-R-S---//
    private object UserProfileMapperFactory : (Scope, ParametersHolder) -> UserProfileConverter {
        override fun invoke (scope: Scope, parameters: ParametersHolder): UserProfileConverter {
            return UserProfileConverter()
        }
    }

    private object DomainConverterFactory : (Scope, ParametersHolder) -> UserInfoConverter {
        override fun invoke (scope: Scope, parameters: ParametersHolder): UserInfoConverter {
            return UserInfoConverterImpl()
        }
    }

    private object ProfileDataConverterFactory : (Scope, ParametersHolder) -> ProfileActivationConverter {
        override fun invoke (scope: Scope, parameters: ParametersHolder): ProfileActivationConverter {
            return ProfileActivationConverter()
        }
    }

    //---R-E-P-O-S-I-T-O-R-I-E-S---//
    private object ProfileRepositoryFactory : (Scope, ParametersHolder) -> ProfilesRepository {
        override fun invoke (scope: Scope, parameters: ParametersHolder): ProfilesRepository {
            // A new repository is made on each request, but it wraps the singleton data sources,
            // so state held in those sources is shared by all repositories.
            return ProfilesRepositoryImpl(
                scope.get<RemoteProfilesDataSource>(),
                scope.get<LocalProfilesDataSource>(),
                scope.get<AwaitingScope>(),
                scope.get<UserDao>(),
                scope.get<UserConverter>())
        }
    }

    //---U-S-E---C-A-S-E-S---//
    private object ProfileUseCaseFactory : (Scope, ParametersHolder) -> SelectUserProfileUseCase {
        override fun invoke (scope: Scope, parameters: ParametersHolder): SelectUserProfileUseCase {
            // Each use case gets a freshly built repository, since ProfilesRepository is a
            // factory; the other two arguments are resolved by the constructor's parameter types.
            return SelectUserProfileUseCase(
                scope.get<ProfilesRepository>(),
                scope.get(),
                scope.get())
        }

    }
}
