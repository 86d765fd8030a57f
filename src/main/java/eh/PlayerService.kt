package eh

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * A service of a media provider that runs along with the player's lifecycle.
 */
interface PlayerService : DefaultLifecycleObserver
