package net.zenvatra.novaplus.detail.screens.movie

import android.view.View
import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.domain.Download
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The movie's download button: starts the download when there is none yet, or again when it
 * waits; a download that runs or is done takes no tap.
 */
class DownloadActionListener(private val state: Download.DownloadState?, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (state) {
            null, Download.DownloadState.Idle, Download.DownloadState.Pending -> fragment.getViewModel<MovieDetailViewModel>().download()
            else -> Unit
        }
    }
}
