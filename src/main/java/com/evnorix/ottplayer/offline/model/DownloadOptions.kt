package com.evnorix.ottplayer.offline.model

import androidx.media3.exoplayer.offline.DownloadHelper
import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.model.MediaSource2
import com.evnorix.ottplayer.offline.model.stream.AudioStream
import com.evnorix.ottplayer.offline.model.stream.SubtitlesStream
import com.evnorix.ottplayer.offline.model.stream.VideoStream

/**
 * A prepared download of a media: its streams with their download helpers, and the tracks they
 * offer. The tracks left in the lists are downloaded; a stream's tracks carry its index as their
 * manifest index.
 */
class DownloadOptions(
    val mediaProvider: MediaProvider,
    val streams: List<Pair<MediaSource2.MediaStream, DownloadHelper>>,
    val drmLicense: DrmLicense?,
    val audioStreams: MutableList<AudioStream>,
    val videoStreams: MutableList<VideoStream>,
    val subtitlesStreams: MutableList<SubtitlesStream>,
)
