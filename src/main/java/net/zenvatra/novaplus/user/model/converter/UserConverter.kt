/*
 * Declares conversions from database users, API user info and app-init notices; UserModule binds
 * it to UserConverterImpl.
 */
package net.zenvatra.novaplus.user.model.converter

import net.zenvatra.novaplus.database.model.UserComplete
import net.zenvatra.novaplus.domain.Notice
import net.zenvatra.novaplus.networking.model.response.AppInitResponse
import net.zenvatra.novaplus.networking.model.response.UserInfoResponse
import net.zenvatra.novaplus.user.model.User

interface UserConverter {
    fun toUser(dbUserComplete: UserComplete): User

    fun toDatabaseUser(userInfoResponse: UserInfoResponse): UserComplete

    fun toNotice(apiNotice: AppInitResponse.Notice): Notice
}
