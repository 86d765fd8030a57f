package eh

/**
 * An action that the user asks of the player. The media provider may take it over.
 */
enum class PlayerAction {
    PLAY,
    PAUSE
}
