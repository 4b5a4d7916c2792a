package unnamed

import com.ixdevex.uplive.UPApplication
import io.reactivex.schedulers.Schedulers
import zlc.season.rxdownload2.RxDownload
import java.io.File

/**
 * Downloads one url into dir/fileName off the main thread and reports onDownloading (percent),
 * onDownloadSuccess (the file's path) or onDownloadFailed (a DownloadErrors code) to the callback.
 */
object FileDownloader {
    @JvmStatic
    fun download(url: String?, dir: String?, fileName: String?, callback: DownloadCallback?) {
        if (url.isNullOrEmpty() || dir.isNullOrEmpty() || fileName.isNullOrEmpty()) {
            callback?.onDownloadFailed(DownloadErrors.BAD_REQUEST, null)
            return
        }
        File(dir).mkdirs()
        RxDownload.getInstance(UPApplication.context).download(url, fileName, dir)
            .subscribeOn(Schedulers.io())
            .subscribe({ status -> callback?.onDownloading(status.f().toInt(), status.downloadSize, status.totalSize) },
                { e -> callback?.onDownloadFailed(DownloadErrors.NETWORK, e) },
                { callback?.onDownloadSuccess(File(dir, fileName).absolutePath) })
    }
}

/** The live code's other name for the file downloader. */
typealias Downloader = FileDownloader
