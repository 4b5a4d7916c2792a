package com.ixdevex.uplive.utils.download

/** A resource download (url, folder, priority, requester) under the live code's name. */
typealias Task = unnamed.DownloadTask
