package mapper

import net.zenvatra.novaplus.player.model.parcelable.PlayerData

/**
 * The content that plays next, as the player's providers open it.
 */
class AutoPlayContentMapper {
    fun toContent(next: PlayerData.AutoPlayContent) = PlayerData.Content(
        next.id, next.title, next.type, next.imageUrl, next.distributionMethod, next.description, emptyList(),
    )
}
