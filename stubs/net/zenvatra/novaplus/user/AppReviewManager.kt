// Stand-in for the app's review prompt, which asks the app store's in-app review service to rate
// the app after some playbacks; no store here, so it only counts the playbacks.
package net.zenvatra.novaplus.user

class AppReviewManager {
    var playbacks = 0
        private set

    fun onPlaybackStarted() {
        playbacks++
    }
}
