package com.ixdevex.uplive.live.gpt

import unnamed.DownloadListener

/**
 * @Description 下载音频处理
 */
open class LiveGptDownBaseManager() {

    /**
     * 准备下载这个
     */
    open fun downNextIfPrepared(model: LiveGptModel, listener: DownloadListener) {

    }

}
