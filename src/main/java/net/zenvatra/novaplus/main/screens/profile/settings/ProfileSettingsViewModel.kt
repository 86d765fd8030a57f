/*
 * Reads and writes the download network restriction and video quality through the settings
 * repository, and mirrors them in LiveData. Each change writes first and then reads both values
 * back, so the LiveData shows what the repository returns.
 */
package net.zenvatra.novaplus.main.screens.profile.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.domain.NetworkRestriction
import net.zenvatra.novaplus.domain.VideoQuality2
import net.zenvatra.novaplus.user.model.repository.UserSettingsRepository

/**
 * The download settings, kept on the device by the settings repository.
 */
class ProfileSettingsViewModel(private val settingsRepository: UserSettingsRepository) : BaseViewModel2() {

    /**
     * Starts from the repository's values at construction.
     */
    private val settings = MutableLiveData(read())
    val settingsLiveData: LiveData<SettingsData> = settings

    /**
     * Lists every quality, in the enum's declaration order.
     */
    fun qualities(): List<VideoQuality2> = VideoQuality2.values().toList()

    /**
     * LiveData values set this way must be set on the main thread.
     */
    fun updateNetworkRestriction(restriction: NetworkRestriction) {
        settingsRepository.downloadsNetworkRestriction = restriction
        settings.value = read()
    }

    fun selectQuality(quality: VideoQuality2) {
        settingsRepository.downloadsVideoQuality = quality
        settings.value = read()
    }

    private fun read() = SettingsData(settingsRepository.downloadsNetworkRestriction, settingsRepository.downloadsVideoQuality)
}
