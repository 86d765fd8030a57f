/*
 * Tracks a single caching job by choosing a source cacher from the first source's type,
 * registering as its events listener, and mirroring its callbacks into the shared progress object.
 * Each progress or status change persists a fresh task entry and then dispatches an event. Removal
 * happens in two phases: remove() sets the removing flag and either pauses a loading task or
 * removes it at once, and a later IDLE status or error callback completes removeTask(). DRM key
 * ids are gathered between the license-creation start and finish callbacks and saved per task id,
 * and renewal is skipped while creation is under way.
 */
package com.valsafen.android.internal.cache

import android.content.pm.PackageManager
import android.os.Build

import com.valsafen.android.api.cache.CachingParameters
import com.valsafen.android.api.cache.CachingTask
import com.valsafen.android.api.cache.CachingTaskError
import com.valsafen.android.api.cache.CachingTaskLicense
import com.valsafen.android.api.cache.CachingTaskStatus
import com.valsafen.android.api.error.ErrorCode
import com.valsafen.android.api.event.cache.task.CachingTaskEvent
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.TypedSource
import com.valsafen.android.api.source.drm.DRMConfiguration
import com.valsafen.android.api.timerange.TimeRanges
import com.valsafen.android.core.cache.SourceCacher
import com.valsafen.android.core.cache.model.CachingTaskEntry
import com.valsafen.android.core.cache.model.collection.CachingTaskCollection
import com.valsafen.android.core.jsenv.AppContextHelper
import com.valsafen.android.core.jsenv.http.HttpClientBridge
import com.valsafen.android.core.sbggen.cache.CoreSourceCacherBridge
import com.valsafen.android.internal.helpers.Logger
import com.valsafen.android.internal.helpers.SourceTypeResolver
import com.valsafen.android.internal.caching.CachingLicenseListener
import com.valsafen.android.internal.caching.CachingTaskProgress
import com.valsafen.android.internal.caching.ProgressiveSourceCacher
import com.valsafen.android.internal.dispatch.CachingTaskBase
import com.valsafen.android.internal.cacheevent.CachingTaskErrorEvent
import com.valsafen.android.internal.cacheevent.CachingTaskProgressEvent2
import com.valsafen.android.internal.cacheevent.CachingTaskStatusEvent
import com.valsafen.android.internal.timerange.TimeRangesConverter
import com.valsafen.android.internal.network.NetworkImpl
import com.valsafen.mediacodec.bridge.DrmOfflineSessionStorage

import java.util.ArrayList
import java.util.Date
import java.util.UUID

private const val TAG = "THEO_Cache"

internal class CachingTaskImpl(
  private val id: String,
  private val source: SourceDescription,
  private val parameters: CachingParameters,
  private val progress: CachingTaskProgress,
  network: NetworkImpl,
  httpClientBridge: HttpClientBridge
) :
  CachingTaskBase<CachingTaskEvent<*>>(), CachingTask, SourceCacher.EventsListener {
  /**
   * Holds the last error passed to onError; start() resets it to null before caching is requested
   * again.
   */
  private var error: CachingTaskError? = null
  /**
   * True from onStartOfflineLicenseCreation until the finish callback, a license error or
   * clearDrmData, and renew() returns early while it is set.
   */
  private var offlineSessionCreationStarted = false
  /**
   * Every progress and status change adds a new entry under this task's id, so the persisted copy
   * follows the latest progress values.
   */
  private val cachingTaskCollection: CachingTaskCollection =
    AppContextHelper.getSingleTon().persistentStorage.cachingTasks

  /**
   * Accumulates key ids from successful license events, and the whole list is saved each time; it
   * is cleared on license start, finish, error and clearDrmData.
   */
  private val keyIds = ArrayList<UUID>()
  /**
   * Only the first source entry decides the cacher, so the description must hold at least one
   * source and that entry must be a TypedSource for the cast to succeed.
   */
  private val sourceCacher: SourceCacher = if (SourceTypeResolver.isProgressiveSource(
      source.sources[0] as TypedSource
    )
  ) ProgressiveSourceCacher(network) else CoreSourceCacherBridge()
  private val license: CachingTaskLicense
  private var onRemoveListener: RemoveTaskListener? = null
  /**
   * Makes removeTask run its cleanup at most once, even if both an IDLE status and an error arrive
   * during removal.
   */
  private var removed = false
  /**
   * Set by remove(); while it is true, an IDLE status or an error finishes the removal instead of
   * being reported normally.
   */
  private var removing = false

  /**
   * Both notification ids stay null until initializeNotificationIds is called.
   */
  private var statusNotificationId: Int? = null
  private var progressNotificationId: Int? = null

  internal interface RemoveTaskListener {
    fun onRemoveTask(cachingTask: CachingTaskImpl)
  }

  /**
   * The cacher is initialized and the listener is attached before the expiry check, so
   * removeIfExpired works on a ready cacher.
   */
  init {
    sourceCacher.init(id, source, parameters, httpClientBridge)
    sourceCacher.setEventsListener(this)
    this.license = CachingLicenseListener(this)

    removeIfExpired()
  }

  /**
   * Cleanup order is cached data, then DRM data, and the listener is notified last, after the
   * task's storage is gone.
   */
  fun removeTask() {
    if (removed) return
    removed = true
    sourceCacher.removeAll()
    clearDrmData()
    onRemoveListener?.onRemoveTask(this)
  }

  /**
   * When no offline session storage instance exists, the flag and key ids are left unchanged as
   * well.
   */
  fun clearDrmData() {
    val ofsSessionsStorage = DrmOfflineSessionStorage.getInstance()
    if (ofsSessionsStorage != null) {
      offlineSessionCreationStarted = false
      keyIds.clear()
      ofsSessionsStorage.removeTaskDrmData(id)
    }
  }

  /**
   * Only the cached files are removed; the task entry and DRM data stay, and an expiration date
   * equal to now does not count as expired.
   */
  fun removeIfExpired() {
    if (parameters.expirationDate.before(Date())) {
      Logger.logInfo(TAG, "Caching task is expired, removing the files.")
      sourceCacher.removeFiles()
    }
  }

  override fun getBytes(): Long = progress.bytes

  override fun getBytesCached(): Long = progress.bytesCached

  override fun getCached(): TimeRanges {
    return progress.cached
  }

  override fun getDuration(): Double = progress.duration

  override fun getError(): CachingTaskError? = error

  override fun getId(): String = id

  override fun getParameters(): CachingParameters {
    return parameters
  }

  override fun getPercentageCached(): Double {
    return progress.percentageCached
  }

  fun getProgress(): CachingTaskProgress {
    return progress
  }

  override fun getProgressNotificationId(): Int? = progressNotificationId

  override fun getSecondsCached(): Double {
    return progress.secondsCached
  }

  override fun getSource(): SourceDescription = source
  override fun getStatus(): CachingTaskStatus {
    return progress.status
  }

  override fun getStatusNotificationId(): Int? = statusNotificationId

  fun initializeNotificationIds(statusId: Int, progressId: Int) {
    statusNotificationId = statusId
    progressNotificationId = progressId
  }

  override fun license(): CachingTaskLicense {
    return license
  }

  /**
   * Both ids must be set; a task with only one id set reports false.
   */
  fun notificationIdsInitialized() =
    statusNotificationId != null && progressNotificationId != null

  /**
   * Once removal has been requested, any error completes the removal, and no ERROR status or event
   * is produced.
   */
  override fun onError(error: CachingTaskError) {
    if (removing) {
      removeTask()
      return
    }

    this.error = error
    // The ERROR status is persisted and announced before the error event, so listeners see the
    // status change first.
    onStateChange(CachingTaskStatus.ERROR)
    dispatchEvent(CachingTaskErrorEvent(Date(), error))
  }

  override fun onFinishOfflineLicenseCreation() {
    Logger.logVerbose(TAG, "Caching task license creation finished.")
    offlineSessionCreationStarted = false
    keyIds.clear()
  }

  override fun onOfflineLicenseEvent(
    keys: MutableList<UUID>,
    error: CachingTaskError?,
    keepFiles: Boolean
  ) {
    if (error == null) {
      Logger.logVerbose(TAG, "Caching task license creation: OK")
      // Keys are appended rather than replaced, so events carrying [a] and then [b] save [a] and
      // then [a, b]; an empty accumulated list is never saved.
      keyIds.addAll(keys)
      val ofsSessionsStorage = DrmOfflineSessionStorage.getInstance()
      if (ofsSessionsStorage != null && !keyIds.isEmpty()) {
        ofsSessionsStorage.saveTaskDrmData(id, keyIds)
      }
    } else {
      Logger.logVerbose(TAG, "Caching task license creation Error: ${error.description}")
      keyIds.clear()
      offlineSessionCreationStarted = false
      // Caching is paused before the optional file deletion, and onError then sets ERROR, or
      // completes the removal if one is pending.
      sourceCacher.pause()
      if (!keepFiles) {
        sourceCacher.removeFiles()
      }
      this.onError(error)
    }
  }

  override fun onProgress() {
    progress.duration = sourceCacher.duration
    // The cacher's byte counts are converted to Long to fit the progress fields.
    progress.bytes = sourceCacher.bytes.toLong()
    progress.bytesCached = sourceCacher.bytesCached.toLong()
    progress.cached = TimeRangesConverter.fromCoreTimeRanges(sourceCacher.cached)
    progress.secondsCached = sourceCacher.secondsCached
    progress.percentageCached = sourceCacher.percentageCached

    cachingTaskCollection.add(CachingTaskEntry(id, id, source, parameters, progress))
    dispatchEvent(CachingTaskProgressEvent2(Date(), progress))
  }

  override fun onStartOfflineLicenseCreation() {
    Logger.logVerbose(TAG, "Caching task license creation started.")
    offlineSessionCreationStarted = true
    keyIds.clear()
  }

  /**
   * During removal, an IDLE status is the signal that a paused loading task has stopped, so
   * removal finishes without recording IDLE.
   */
  override fun onStateChange(status: CachingTaskStatus) {
    if (removing && status == CachingTaskStatus.IDLE) {
      removeTask()
      return
    }

    // A repeated status is ignored, so nothing is persisted or dispatched for it.
    if (progress.status === status) {
      return
    }

    progress.status = status
    cachingTaskCollection.add(CachingTaskEntry(id, id, source, parameters, progress))
    dispatchEventSync(CachingTaskStatusEvent(Date(), status))

    // Release all event listeners once the task has been evicted.
    if (status == CachingTaskStatus.EVICTED) {
      removeAllEventListeners()
    }
  }

  /**
   * The pause request goes through CacheService by task id, while pauseInternal is the method that
   * pauses the cacher directly.
   */
  override fun pause() {
    CacheService.pauseCaching(AppContextHelper.getSingleTon().context, getId())
  }

  fun pauseInternal() {
    sourceCacher.pause()
  }

  override fun remove() {
    if (removing) {
      return
    }

    removing = true
    // A loading task is only paused here, and its later IDLE status lets onStateChange call
    // removeTask; tasks in any other status are removed at once.
    if (progress.status == CachingTaskStatus.LOADING) {
      pause()
    } else {
      removeTask()
    }
  }

  fun renew(configuration: DRMConfiguration?) {
    if (offlineSessionCreationStarted) {
      return // offline license creation is still in progress
    }
    Logger.logInfo(TAG, "Renewing caching task license.")
    sourceCacher.renew(configuration)
  }

  fun setOnRemoveListener(onRemoveListener: RemoveTaskListener?) {
    this.onRemoveListener = onRemoveListener
  }

  override fun start() {
    error = null

    // check permission for Android 14+
    if (Build.VERSION.SDK_INT >= 34) {
      if (AppContextHelper.getSingleTon().context.checkSelfPermission("android.permission.FOREGROUND_SERVICE_DATA_SYNC") == PackageManager.PERMISSION_DENIED) {
        onError(
          CachingTaskError(
            ErrorCode.CACHE_SOURCE_ERROR,
            "Missing `android.permission.FOREGROUND_SERVICE_DATA_SYNC` permission in the application AndroidManifest.xml"
          )
        )
        return
      }
    }

    // Caching is requested through CacheService by task id, while startInternal is the method that
    // starts the cacher directly.
    CacheService.startCaching(AppContextHelper.getSingleTon().context, getId())
  }

  fun startInternal() {
    sourceCacher.start()
  }
}
