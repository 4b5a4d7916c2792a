package com.ixdevex.uplive.utils.download

import unnamed.DownloadTask

/** Orders queued downloads: high-priority tasks first, the others keep their order. */
class TaskComparator : Comparator<DownloadTask> {
    override fun compare(a: DownloadTask, b: DownloadTask): Int = b.highPriority.compareTo(a.highPriority)
}
