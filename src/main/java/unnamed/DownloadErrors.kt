package unnamed

/** Error codes FileDownloader reports to onDownloadFailed, and their messages. */
object DownloadErrors {
    const val BAD_REQUEST = 1
    const val NETWORK = 2

    @JvmStatic
    fun messageOf(code: Int): String = when (code) {
        BAD_REQUEST -> "download request without url, folder or file name"
        NETWORK -> "download failed"
        else -> "download error $code"
    }
}
