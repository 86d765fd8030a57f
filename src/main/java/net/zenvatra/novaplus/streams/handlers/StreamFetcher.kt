package net.zenvatra.novaplus.streams.handlers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.domain.exception.InvalidPinException
import net.zenvatra.novaplus.domain.exception.LoginRequiredException
import net.zenvatra.novaplus.domain.exception.MissingPinException
import net.zenvatra.novaplus.streams.model.StreamState
import org.threeten.bp.LocalDate

/**
 * Fetches a stream and tells in [streamState] how it went: the stream, or what the user must do
 * first. Each answer (the login, the PIN, the birth year, the devices screen closed) fetches again
 * with it; an answer not given ends the fetch as unavailable.
 */
open class StreamFetcher(
    private val coroutineScope: CoroutineScope,
    private val streamProvider: StreamProvider,
) {
    private val state = MutableLiveData<StreamState>()
    val streamState: LiveData<StreamState> = state

    private var parentalPin: String? = null
    private var claimedBirthDate: LocalDate? = null

    fun fetch() {
        coroutineScope.launch {
            state.value = StreamState.Loading
            state.value = try {
                StreamState.Stream(streamProvider.getStream(parentalPin, claimedBirthDate))
            } catch (e: CancellationException) {
                throw e
            } catch (e: LoginRequiredException) {
                StreamState.LoginRequired
            } catch (e: MissingPinException) {
                StreamState.ParentalLock
            } catch (e: InvalidPinException) {
                StreamState.ParentalLock
            } catch (e: Exception) {
                StreamState.Error(e.message)
            }
        }
    }

    fun onLoginSucceeded() = fetch()

    fun onDeviceManagementClosed() = fetch()

    fun onParentalPinEntered(pin: String?) = answer(pin) { parentalPin = it }

    /** The youngest birth date of the year confirmed. */
    fun onAgeConfirmed(year: Int?) = answer(year) { claimedBirthDate = LocalDate.of(it, 12, 31) }

    private fun <T : Any> answer(value: T?, keep: (T) -> Unit) {
        if (value == null) {
            state.value = StreamState.Unavailable
        } else {
            keep(value)
            fetch()
        }
    }
}
