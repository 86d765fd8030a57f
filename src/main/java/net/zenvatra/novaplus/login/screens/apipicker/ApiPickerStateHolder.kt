/*
 * Lets the user switch the backend environment. The fragment renders the state holder's list and
 * forwards choices back to it. A new choice logs out before the new environment is stored.
 */
package net.zenvatra.novaplus.login.screens.apipicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.base.screens.fragment.BaseComposeFragment
import net.zenvatra.novaplus.domain.SessionManager2
import net.zenvatra.novaplus.domain.repository.apienvironment.ApiEnvironmentRepository
import net.zenvatra.novaplus.networking.environment.ApiEnvironment
import org.koin.androidx.viewmodel.ext.android.viewModel

data class ApiPickerState(val items: List<ApiEnvironment>, val selected: ApiEnvironment?)

interface ApiPickerActions {
    fun onBackPressed()

    fun select(environment: ApiEnvironment)
}

/**
 * The backends to choose from. A session belongs to its backend, so choosing another one ends it.
 */
class ApiPickerStateHolder(
    private val apiEnvironmentRepository: ApiEnvironmentRepository,
    private val sessionManager: SessionManager2,
) : ViewModel() {
    /**
     * Seeded synchronously from the repository, so the list and the current selection show on
     * first render.
     */
    private val mutableState = MutableStateFlow(
        ApiPickerState(apiEnvironmentRepository.environments(), apiEnvironmentRepository.currentEnvironment())
    )
    val state: StateFlow<ApiPickerState> = mutableState

    fun select(environment: ApiEnvironment) {
        // Choosing the current environment does nothing, which avoids a needless logout.
        if (environment == mutableState.value.selected) return
        viewModelScope.launch {
            // Logout runs before the switch, so the session ends against the backend it belongs
            // to. The state changes only after both calls return.
            sessionManager.logout()
            apiEnvironmentRepository.selectEnvironment(environment)
            mutableState.value = mutableState.value.copy(selected = environment)
        }
    }
}

class ApiPickerFragment : BaseComposeFragment(), ApiPickerActions {
    private val stateHolder: ApiPickerStateHolder by viewModel()

    /**
     * Recomposes with every state change, for example right after a selection completes.
     */
    @Composable
    override fun FragmentContent() = ApiPickerScreen(stateHolder.state.collectAsState().value, this)

    override fun select(environment: ApiEnvironment) = stateHolder.select(environment)
}
