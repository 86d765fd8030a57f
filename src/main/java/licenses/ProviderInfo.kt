package licenses

import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.offline.model.DrmLicense

/**
 * A media provider to store, with the offline license fetched for it.
 */
class ProviderInfo(val mediaProvider: MediaProvider, val drmLicense: DrmLicense?)
