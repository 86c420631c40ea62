/*
 * Connects the platform purchase handler and file downloader to the app store. register runs the
 * shared base registration and then, once per instance, starts three collectors. Two of them turn
 * purchase handler emissions into purchase requests, and one passes each list of download work
 * info to updateTrackState. updateTrackState groups work items by result and dispatches track
 * state updates for progress and success.
 */
package com.dorvevia

import co.touchlab.kermit.Logger

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.domain.AppListeners
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.purchase.PurchaseRequests
import com.dorvevia.domain.book.requests.DownloaderRequest
import com.dorvevia.kracken.Store
import com.dorvevia.player.timereport.TimeReportAppBoot
import com.dorvevia.redux.AppState
import com.dorvevia.services.BSAWorkInfo
import com.dorvevia.services.DownloadWorkResult
import com.dorvevia.services.FileDownloader
import com.dorvevia.services.PurchaseHandler
import com.dorvevia.utils.DataMigrator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Platform specific implementation of AppListeners
 */
open class AppListenersImp(
  appStore: Store<AppState>,
  scope: CoroutineScope,
  db: BlackstoneDB,
  dataMigrator: DataMigrator,
  timeReportAppBoot: TimeReportAppBoot,
  sessionManager: SessionManager,
  private val purchaseHandler: PurchaseHandler,
  private val downloader: FileDownloader
) : AppListeners(
  appStore,
  scope,
  db,
  dataMigrator,
  timeReportAppBoot,
  sessionManager
) {

  private var purchaseHandlerJob: Job? = null
  private var purchaseFlowHandlerJob: Job? = null
  private var updateTracklistJob: Job? = null
  private var isRegistered = false
  override fun register() {
    // The base registration runs before the isRegistered check, so it runs on every call, not just
    // the first.
    super.register()

    // Later calls return here so the flows never get duplicate collectors that would dispatch each
    // event more than once.
    if (isRegistered) {
      return
    }

    // Each collector is launched in its own new MainScope, not in the scope passed to the
    // constructor.
    purchaseHandlerJob = MainScope().launch {
      purchaseHandler.incompletePurchaseFlow.flowOn(Dispatchers.Main).collect { request ->
        appStore.dispatch(PurchaseRequests.RedeemBookForPurchase(request))
      }
    }

    purchaseFlowHandlerJob = MainScope().launch {
      purchaseHandler.purchaseFlow.flowOn(Dispatchers.Main).collect {
        appStore.dispatch(PurchaseRequests.PlatformPayFlowResult(it))
      }
    }

    updateTracklistJob = MainScope().launch {
      // Each emission from the downloader is a full list of work info and is handled as one batch.
      downloader.state.collect {
        updateTrackState(it)
      }
    }

    // The flag is set only after all three jobs have been launched.
    isRegistered = true
  }

  fun updateTrackState(workInfoList: List<BSAWorkInfo>) {
    // Grouping by result gives one dispatch per result. For example, [Success a, Success b, Failed
    // c] dispatches UpdateTrackState([a, b], FINISHED) once and only logs c. Progress results with
    // different values fall into separate groups.
    val grouped = workInfoList.groupBy { workInfo ->
      workInfo.result
    }

    grouped.forEach { (result, value) ->
      when (result) {
        // Nothing to do while a download is still enqueued.
        DownloadWorkResult.Enqueued -> {}
        // This is when download is canceled or failed in between
        DownloadWorkResult.Canceled, DownloadWorkResult.Failed -> {
          Logger.d { "Download Failed or was Canceled: ${value.joinToString(", ") { it.downloadable.fileName }}" }
        }

        // This is when we will get a progress update on the download
        is DownloadWorkResult.Progress -> {
          Logger.d { "Download Progress update for:${value.joinToString(", ") { it.downloadable.fileName }}" }
          // Ids of tracks that are being downloaded.
          val trackIds = value.map { it.downloadable.metaExtra.id }
          // Track ids come from each downloadable's metaExtra.id.
          appStore.dispatch(DownloaderRequest.UpdateTrackState(trackIds, DownloadState.DOWNLOADING))
        }
        // This is when the download has finished
        DownloadWorkResult.Success -> {
          Logger.d { "Download finished: ${value.joinToString(", ") { it.downloadable.fileName }}" }
          val downloadedTrackIds = value.map { it.downloadable.metaExtra.id }
          appStore.dispatch(DownloaderRequest.UpdateTrackState(downloadedTrackIds, DownloadState.FINISHED))
        }
        else -> {}
      }
    }
  }
}
