/*
 * Describes how to log in with one partner, with optional OAuth2 settings split into authorize,
 * token and device-code blocks, and lets Android pass it as a Parcelable. Each class writes its
 * fields in a fixed order and its CREATOR reads them back in that same order. A nullable nested
 * object is written as an int flag, 0 for null or 1 followed by the object's own fields.
 * PartnerLogin nests PartnerOAuth2, which nests the three endpoint classes, so one parcel holds
 * the whole tree.
 */
package net.zenvatra.novaplus.domain

import android.os.Parcel
import android.os.Parcelable

data class PartnerLogin(
    val id: String,
    val name: String,
    val authMethod: AuthMethod,
    val apiLoginUrl: String?,
    val oAuth2: PartnerOAuth2?

) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartnerLogin) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (authMethod != other.authMethod) return false
        if (apiLoginUrl != other.apiLoginUrl) return false
        if (oAuth2 != other.oAuth2) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + authMethod.hashCode()
        result = 31 * result + (apiLoginUrl?.hashCode() ?: 0)
        result = 31 * result + (oAuth2?.hashCode() ?: 0)
        return result
    }

    /**
     * Write order: id, name, authMethod name, apiLoginUrl, then the OAuth2 flag and block.
     * createFromParcel below must read in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(name)
        authMethod.writeToParcel(out, flags)
        // writeString accepts null and readString returns it as null, so this nullable field needs
        // no flag of its own.
        writeString(apiLoginUrl)
        // With no OAuth2 settings, the parcel ends with a single 0. Otherwise it holds a 1
        // followed by the PartnerOAuth2 fields.
        if (oAuth2 == null) {
            writeInt(0)
        } else {
            writeInt(1)
            oAuth2.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0


    /**
     * Each of the three endpoint blocks may be missing, and requestedHeaders may be null as well
     * as empty.
     */
    data class PartnerOAuth2(
        val oAuth2Authorize: OAuth2Authorize?,
        val oAuth2Token: OAuth2Token?,
        val oAuth2DeviceCode: OAuth2DeviceCode?,
        val requestedHeaders: List<String>?


    ) : Parcelable {
        data class OAuth2Authorize(
            val endpoint: String,
            val clientID: String,
            val redirectUri: String,
            val codeChallengeMethod: String,
            val responseTypes: List<String>,
            val scopes: List<String>


        ) : Parcelable {
            override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                writeString(endpoint)
                writeString(clientID)
                writeString(redirectUri)
                writeString(codeChallengeMethod)
                // writeStringList stores a count and then each string, and createStringArrayList
                // rebuilds an ArrayList from that, so an empty list comes back empty.
                writeStringList(responseTypes)
                writeStringList(scopes)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<OAuth2Authorize> {
                    override fun createFromParcel(parcel: Parcel) = with(parcel) {
                        OAuth2Authorize(
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            createStringArrayList()!!,
                            createStringArrayList()!!
                        )
                    }

                    override fun newArray(size: Int): Array<OAuth2Authorize?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }

        data class OAuth2Token(
            val endpoint: String,
            val clientID: String,
            val grantTypes: List<String>,
            val scopes: List<String>

        ) : Parcelable {
            override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                writeString(endpoint)
                writeString(clientID)
                writeStringList(grantTypes)
                writeStringList(scopes)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<OAuth2Token> {
                    override fun createFromParcel(parcel: Parcel): OAuth2Token = with(parcel) {
                        OAuth2Token(
                            readString()!!,
                            readString()!!,
                            createStringArrayList()!!,
                            createStringArrayList()!!
                        )
                    }

                    override fun newArray(size: Int): Array<OAuth2Token?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }

        data class OAuth2DeviceCode(
            val endpoint: String,
            val clientID: String,
            val scopes: List<String>

        ) : Parcelable {
            override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                writeString(endpoint)
                writeString(clientID)
                writeStringList(scopes)
            }

            override fun describeContents(): Int = 0


            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<OAuth2DeviceCode> {
                    override fun createFromParcel(parcel: Parcel): OAuth2DeviceCode = with(parcel) {
                        OAuth2DeviceCode(
                            readString()!!,
                            readString()!!,
                            createStringArrayList()!!
                        )
                    }

                    override fun newArray(size: Int): Array<OAuth2DeviceCode?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }

        /**
         * Example: authorize present, token missing, device code present gives 1, authorize
         * fields, 0, 1, device-code fields, then the headers list.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            if (oAuth2Authorize == null) {
                writeInt(0)
            } else {
                writeInt(1)
                oAuth2Authorize.writeToParcel(out, flags)
            }
            if (oAuth2Token == null) {
                writeInt(0)
            } else {
                writeInt(1)
                oAuth2Token.writeToParcel(out, flags)
            }
            if (oAuth2DeviceCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                oAuth2DeviceCode.writeToParcel(out, flags)
            }
            // A null list is written with a count of -1, and createStringArrayList returns null
            // for it, so null and empty headers stay distinct.
            writeStringList(requestedHeaders)
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PartnerOAuth2) return false

            if (oAuth2Authorize != other.oAuth2Authorize) return false
            if (oAuth2Token != other.oAuth2Token) return false
            if (oAuth2DeviceCode != other.oAuth2DeviceCode) return false
            if (requestedHeaders != other.requestedHeaders) return false

            return true
        }

        override fun hashCode(): Int {
            var result = oAuth2Authorize?.hashCode() ?: 0
            result = 31 * result + (oAuth2Token?.hashCode() ?: 0)
            result = 31 * result + (oAuth2DeviceCode?.hashCode() ?: 0)
            result = 31 * result + (requestedHeaders?.hashCode() ?: 0)
            return result
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<PartnerOAuth2> {
                override fun createFromParcel(parcel: Parcel): PartnerOAuth2 = with(parcel) {
                    PartnerOAuth2(
                        if (readInt() == 0) null else OAuth2Authorize.CREATOR.createFromParcel(parcel),
                        if (readInt() == 0) null else OAuth2Token.CREATOR.createFromParcel(parcel),
                        if (readInt() == 0) null else OAuth2DeviceCode.CREATOR.createFromParcel(parcel),
                        createStringArrayList()
                    )
                }

                override fun newArray(size: Int): Array<PartnerOAuth2?> {
                    return arrayOfNulls(size)
                }
            }
        }


    }

    /**
     * Each constant parcels itself as its name. The reader uses valueOf, which throws for an
     * unknown name.
     */
    enum class AuthMethod : Parcelable {
        OAUTH2,
        VOYO_LOGIN;

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = AuthMethodCreator()
        }

        /**
         * Rebuilds the constant from the name written by writeToParcel, so it must be called where
         * PartnerLogin wrote authMethod.
         */
        class AuthMethodCreator : Parcelable.Creator<AuthMethod> {
            override fun createFromParcel(parcel: Parcel) = AuthMethod.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<AuthMethod?> = arrayOfNulls(size)
        }
    }

    /**
     * Nested oAuth2 prints through the data classes' generated toString, so the whole OAuth2 tree
     * appears in the output.
     */
    override fun toString() =
        "PartnerLogin(id=$id, name=$name, authMethod=$authMethod, apiLoginUrl=$apiLoginUrl, oAuth2=$oAuth2)"


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PartnerLogin> {
            // Reads id, name, authMethod, apiLoginUrl and the OAuth2 flag in exactly the order
            // writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel): PartnerLogin = with(parcel) {
                PartnerLogin(
                    readString()!!,
                    readString()!!,
                    AuthMethod.CREATOR.createFromParcel(parcel),
                    readString(),
                    if (readInt() == 0) null else PartnerOAuth2.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PartnerLogin?> {
                return arrayOfNulls(size)
            }
        }
    }
}
