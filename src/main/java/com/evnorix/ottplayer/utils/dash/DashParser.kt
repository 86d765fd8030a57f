/*
 * Fetches a DASH manifest and reduces it to DashMetadata: for each Period, its audio and video
 * AdaptationSets with representation ids, video sizes and cenc default key ids. parseUrl opens the
 * URL through HttpHelper with a User-Agent header and passes the body to parseStream, which builds
 * a DOM tree and walks Period, AdaptationSet and their direct children. parseUrl turns any failure
 * into null, while parseStream lets exceptions propagate to its caller.
 */
package com.evnorix.ottplayer.utils.dash

import android.content.Context
import com.evnorix.ottplayer.log.AppLogger
import com.evnorix.ottplayer.utils.HttpHelper
import com.evnorix.ottplayer.utils.dash.DashMetadata.Period.AdaptationItem
import com.evnorix.ottplayer.utils.dash.DashMetadata.Period.AdaptationItem.ContentProtection
import com.evnorix.ottplayer.utils.extensions.nodeIterator
import com.evnorix.ottplayer.utils.extensions.userAgent
import java.io.IOException
import java.io.InputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Attr
import org.xml.sax.SAXException

object DashParser {

    /**
     * Returns null on any exception; non-IO failures are logged, while network errors pass
     * silently.
     */
    fun parseUrl(context: Context,
                 url: String
    ) : DashMetadata? {

        try {

            val headers = listOf(
                "User-Agent" to context.userAgent()
            )

            val stream = HttpHelper.connectWithRetry(url, headers, "GET").inputStream

            // use closes the response stream even when parsing throws.
            return stream.use { parseStream(it) }

        } catch (exc: Exception) {

            return if (exc !is IOException) {
                AppLogger.error(TAG, "parse(url: $url)", exc)
                null
            } else {
                null
            }
        }

    }

    /**
     * Representation id, the video width and height (on the Representation or its set) and
     * cenc:default_KID are required, since their nodeValue is read without a null check and throws
     * if the attribute is absent.
     */
    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    fun parseStream(stream: InputStream): DashMetadata {

        // The factory keeps its defaults, so it is not namespace aware and attributes are matched
        // by literal names such as cenc:default_KID.
        val db = DocumentBuilderFactory
            .newInstance()
            .newDocumentBuilder()

        val document = db.parse(stream)

        val rootElement = document.documentElement

        val periods = mutableListOf<DashMetadata.Period>()
        // getElementsByTagName searches all descendants, so Period elements at any depth are
        // collected in document order.
        val periodNodes = rootElement.getElementsByTagName("Period")

        for (periodNode in periodNodes.nodeIterator()) {

            val adaptationItems = mutableListOf<AdaptationItem>()
            // Only direct children are scanned; text and comment nodes fall out at the name check
            // below.
            val adaptationSets = periodNode.childNodes

            for (adaptationNode in adaptationSets.nodeIterator()) {

                if (adaptationNode.nodeName != "AdaptationSet") {
                    continue
                }

                // contentType wins; otherwise the mimeType prefix is used, so video/mp4 gives
                // video.
                val contentType = (adaptationNode.attributes
                    .getNamedItem("contentType") as? Attr)
                    ?.value
                    ?: (adaptationNode.attributes
                        .getNamedItem("mimeType") as? Attr)
                        ?.value
                        ?.split('/')?.firstOrNull()

                // Sets of any other type, such as text, are dropped through continue.
                val type = when (contentType) {
                    "audio" -> AdaptationItem.MediaType.AUDIO
                    "video" -> AdaptationItem.MediaType.VIDEO
                    else -> continue
                }

                val contentProtections = mutableListOf<ContentProtection>()
                val representations = mutableListOf<AdaptationItem.Representation>()
                val subNodes = adaptationNode.childNodes

                for (subNode in subNodes.nodeIterator()) {

                    val subNodeName = subNode.nodeName

                    if (subNodeName == "Representation") {

                        val id = subNode.attributes.getNamedItem("id").nodeValue

                        when (type) {
                            AdaptationItem.MediaType.AUDIO -> {
                                representations.add(AdaptationItem.Representation.Audio(id))
                            }
                            AdaptationItem.MediaType.VIDEO -> {

                                // A Representation's own width overrides the one inherited from
                                // its AdaptationSet; height below works the same way.
                                val width = subNode.attributes.getNamedItem("width")?.nodeValue
                                    ?: adaptationNode.attributes.getNamedItem("width").nodeValue

                                val height = subNode.attributes.getNamedItem("height")?.nodeValue
                                    ?: adaptationNode.attributes.getNamedItem("height").nodeValue

                                representations.add(
                                    AdaptationItem.Representation.Video(
                                        id,
                                        width.toInt(),
                                        height.toInt()
                                    )
                                )
                            }
                        }
                    } else if (subNodeName == "ContentProtection") {

                        val value = subNode.attributes.getNamedItem("value")

                        // Only descriptors whose value is exactly cenc are kept; those with
                        // another value or none are skipped.
                        if (value?.nodeValue != "cenc") {
                            continue
                        }

                        val defaultKid = subNode.attributes.getNamedItem("cenc:default_KID").nodeValue
                        // Hyphens are removed and each hex pair becomes one byte, so a
                        // 36-character UUID-form KID yields 16 bytes; the pair ab gives 171,
                        // stored as byte -85.
                        val keyId = defaultKid.replace("-", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()

                        contentProtections.add(
                            ContentProtection.Senc(keyId)
                        )
                    }

                }

                // A set without Representation or ContentProtection children is still added, with
                // empty lists.
                adaptationItems.add(
                    AdaptationItem(
                        type,
                        contentProtections,
                        representations
                    )
                )
            }

            // A Period with no audio or video set still appears, with an empty item list.
            val period = DashMetadata.Period(adaptationItems)

            periods.add(period)
        }

        return DashMetadata(periods)
    }

    private const val TAG = "DashParser"

}
