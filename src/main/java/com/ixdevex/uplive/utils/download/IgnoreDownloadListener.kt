package com.ixdevex.uplive.utils.download

import unnamed.DownloadCallback

/** The listener of a queued download nobody listens to: it drops every callback. */
class IgnoreDownloadListener : DownloadCallback
