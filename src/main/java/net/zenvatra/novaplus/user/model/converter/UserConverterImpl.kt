/*
 * Maps user data between three shapes: the stored record with its profile links, the network
 * user-info response, and the domain User. It also turns an app-init notice into a domain Notice.
 * toDatabaseUser builds the stored record that toUser later reads, so fields travel in pairs:
 * email goes through shownUsername, a link's id through text, and its level through iconType.
 * Missing parts of the response fall back to the default UserComplete made from the context.
 */
package net.zenvatra.novaplus.user.model.converter

import android.content.Context
import net.zenvatra.novaplus.database.model.DbProfileLink
import net.zenvatra.novaplus.database.model.UserComplete
import net.zenvatra.novaplus.database.model.UserData
import net.zenvatra.novaplus.database.model.UserEntity
import net.zenvatra.novaplus.domain.Notice
import net.zenvatra.novaplus.networking.model.response.AppInitResponse
import net.zenvatra.novaplus.networking.model.response.UserInfoResponse
import net.zenvatra.novaplus.user.model.User

class UserConverterImpl(val context: Context) : UserConverter {

    override fun toUser(dbUserComplete: UserComplete) =
        with(dbUserComplete.user) {
            // Logged-in status comes from comparing this entity with UserEntity.empty() through
            // equals.
            User(
                id = id,
                name = username,
                email = data?.shownUsername,
                profileLinks = dbUserComplete.profileLinks.map {
                    // A null iconType is mapped from an empty string.
                    User.ProfileLink(
                        id = it.text ?: "",
                        title = it.title,
                        level = User.ProfileLink.SubscriptionLevelMapper.map(it.iconType ?: "")
                    )
                },
                isLoggedIn = this != UserEntity.empty(),
                subscription = data?.let {
                    // planLevel exists exactly when access is true, and with no stored data the
                    // subscription stays null.
                    val planLevel = it.subscription?.let { subscriptionLevel ->
                        User.Subscription.PlanLevel(
                            id = subscriptionLevel.type,
                            name = subscriptionLevel.title
                        )
                    }

                    User.Subscription(
                        access = it.subscription != null,
                        planLevel = planLevel,
                        planId = it.subscriptionPartnerId
                    )
                }
            )
        }

    override fun toDatabaseUser(userInfoResponse: UserInfoResponse): UserComplete {
        val apiUser = userInfoResponse.user

        // Only the first subscription's meta id is kept as the partner id, and without an API user
        // the default user is used.
        val user = apiUser?.let { user ->
            UserEntity(
                id = user.id,
                username = user.name ?: "",
                currentCountry = null,
                data = user.data.let { data ->
                    UserData(
                        shownUsername = user.email,
                        subscription = data?.subscriptionLevel?.let { subscriptionLevel ->
                            UserData.SubscriptionLevel(
                                type = subscriptionLevel.id,
                                title = subscriptionLevel.name
                            )
                        },
                        subscriptionPartnerId = data?.subscriptions?.firstOrNull()?.meta?.subscriptionId
                    )
                }
            )
        } ?: UserComplete.create(context).user

        // Each link's userId falls back to the default user's id when the response has no user,
        // matching the entity chosen above, and null infos gives no links.
        val profileLinks = userInfoResponse.infos?.map { profile ->
            DbProfileLink(
                title = profile.name ?: "",
                text = profile.id ?: "",
                iconType = profile.level ?: "",
                userId = apiUser?.id ?: UserComplete.create(context).user.id
            )
        } ?: emptyList()

        return UserComplete(user, profileLinks)
    }

    /**
     * Only an isImportant of exactly true forces the notice, so null counts as false.
     */
    override fun toNotice(apiNotice: AppInitResponse.Notice) =
        Notice(
            title = apiNotice.title ?: "",
            text = apiNotice.text,
            forced = apiNotice.isImportant == true,
            action = Notice.NoticeAction.fromValue(apiNotice.type)
        )
}
