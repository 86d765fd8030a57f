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
            User(
                id = id,
                name = name,
                email = email,
                profileLinks = dbUserComplete.profileLinks.map {
                    User.ProfileLink(
                        id = it.id,
                        title = it.name,
                        level = User.ProfileLink.SubscriptionLevelMapper.map(it.level)
                    )
                },
                isLoggedIn = this != UserEntity.defaultUser(),
                subscription = data?.let {
                    val planLevel = it.subscriptionLevel?.let { subscriptionLevel ->
                        User.Subscription.PlanLevel(
                            id = subscriptionLevel.id,
                            name = subscriptionLevel.name
                        )
                    }

                    User.Subscription(
                        access = it.id,
                        planLevel = planLevel,
                        planId = it.subscriptionId
                    )
                }
            )
        }

    override fun toDatabaseUser(userInfoResponse: UserInfoResponse): UserComplete {
        val apiUser = userInfoResponse.user

        // A response with no user falls back to the user from UserComplete.create(context).
        val user = apiUser?.let { user ->
            UserEntity(
                id = user.id,
                name = user.name,
                email = user.email,
                data = user.data?.let { data ->
                    UserData(
                        id = data.id,
                        subscriptionLevel = data.subscriptionLevel?.let { subscriptionLevel ->
                            UserData.SubscriptionLevel(
                                id = subscriptionLevel.id,
                                name = subscriptionLevel.name
                            )
                        },
                        subscriptionId = data.subscriptions?.firstOrNull()?.meta?.subscriptionId
                    )
                }
            )
        } ?: UserComplete.create(context).user

        // Null infos give no links; missing fields become empty strings, and links take the
        // fallback user's id when the response has no user.
        val profileLinks = userInfoResponse.infos?.map { profile ->
            DbProfileLink(
                id = profile.id ?: "",
                name = profile.name ?: "",
                level = profile.level ?: "",
                userId = apiUser?.id ?: UserComplete.create(context).user.id
            )
        } ?: emptyList()

        return UserComplete(user, profileLinks)
    }

    override fun toNotice(apiNotice: AppInitResponse.Notice) =
        Notice(
            id = apiNotice.id,
            text = apiNotice.text,
            isImportant = apiNotice.isImportant == true,
            type = Notice.NoticeType.fromValue(apiNotice.type)
        )
}
