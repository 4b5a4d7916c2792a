/*
 * Makes sure a LiveGptModel has both its audio file and its blend-shape frames before reporting
 * success, fetching only what is missing. downNextIfPrepared chooses the path: the resource zip
 * when either part is absent and a resourceUrl is set, otherwise separate audio and blend-shape
 * downloads into LiveGptUtils.cachePath. Each of those downloads first reuses a cached file named
 * by CacheManager.url2FileName. Results are written straight into the model (audioPath,
 * blendShapes), so callers read them from the model after onSuccess. Blend-shape failures fall
 * back to default frames and still count as success; only audio or zip failures reach onFailure.
 */
package com.ixdevex.uplive.live.gpt

import android.text.TextUtils
import com.ixdevex.uplive.utils.download.CacheManager
import unnamed.Logger
import unnamed.DownloadListener
import unnamed.FileDownloader
import unnamed.DownloadErrors
import unnamed.DownloadCallback
import java.io.File

class LiveGptDownMultiManager: LiveGptDownBaseManager() {
    private val tag = "LiveGptDownMultiManager"

    /**
     * The zip branch wins whenever both parts are not already present and resourceUrl is
     * non-empty. For example, audioPath set, blendShapes empty and a resourceUrl given goes to
     * downZip, and downBlendShapes never runs.
     */
    override fun downNextIfPrepared(model: LiveGptModel, listener: DownloadListener) {
        // modelBs is null when blendShapes is null, so the == true test treats null and empty
        // alike.
        val modelBs = model.blendShapes?.isNotEmpty()
        if ((!TextUtils.isEmpty(model.audioPath)) && (modelBs == true)) {
            // audio and blend shapes are ready, the zip is not needed
        } else {
            if (!TextUtils.isEmpty(model.resourceUrl)) {
                downZip(model, listener);
                return
            }
        }

        //判断是否有音频或表情json
        if (TextUtils.isEmpty(model.audioPath) && model.blendShapes?.isNotEmpty() != true) {
            //都没有要重新下载
            // shared by both downloads; reports success only once audio and blend shapes are both ready
            val multiListener = object: DownloadListener {
                override fun onSuccess() {
                    // Success is judged from the model, not from which download called in. A
                    // blend-shape failure installs default frames and arrives here as a success
                    // too.
                    if ((model.blendShapes?.isNotEmpty() == true) && (!TextUtils.isEmpty(model.audioPath))) {
                        listener.onSuccess()
                    }
                }

                override fun onFailure(error: Throwable?) {
                    listener.onFailure(error)
                }
                // Progress from the two parallel downloads is dropped, so the caller sees no
                // progress on this path.
                override fun onProgress(progress: Float, currentSize: Long, totalSize: Long) {

                }
            }

            // If the audio file is already cached, downAudio calls multiListener.onSuccess at
            // once, which forwards nothing yet because blendShapes is still empty.
            downAudio(model, multiListener)
            downBlendShapes(model, multiListener)
        } else if (TextUtils.isEmpty(model.audioPath)) {
            downAudio(model, listener)
        } else if (model.blendShapes?.isNotEmpty() != true) {
            downBlendShapes(model, listener)
        } else {
            // Both parts are already present, so success is reported without any file access.
            listener.onSuccess()
        }
    }

    /**
     * A cached file is reused only when it exists with non-zero length; a zero-length file is
     * downloaded again. Errors while checking the cache are logged and fall through to the
     * download.
     */
    private fun downAudio(model: LiveGptModel, listener: DownloadListener) {
        try {
            val filePath = LiveGptUtils.cachePath + CacheManager.url2FileName(model.audioUrl)
            val file = File(filePath)
            if (file.exists() && file.length() > 0) {
                model.audioPath = filePath
                Logger.d(tag, "downAudio.fileAlready=${model.audioPath}")
                listener.onSuccess()
                return
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
        FileDownloader.download(model.audioUrl, LiveGptUtils.cachePath, CacheManager.url2FileName(model.audioUrl), object : DownloadCallback {
            override fun onDownloadSuccess(path: String?) {
                try {
                    // The path is rebuilt from the URL with the same name passed to download,
                    // rather than taken from the callback's path argument.
                    model.audioPath = LiveGptUtils.cachePath + CacheManager.url2FileName(model.audioUrl)
                    Logger.d(tag, "downAudio.file=${model.audioPath}")
                } catch (e: Exception) {
                    Logger.d(tag, "onDownloadSuccess , ${e.message}")
                }
                listener.onSuccess()
            }

            override fun onDownloading(progress: Int, currentSize: Long, totalSize: Long) {
                try {
                    listener.onProgress(progress.toFloat(), currentSize, totalSize)
                } catch (e: Exception) {
                    Logger.d(tag, "onDownloading , ${e.message}")
                }
            }

            override fun onDownloadFailed(errorCode: Int, e: Throwable?) {
                val message = DownloadErrors.messageOf(errorCode)
                // When the downloader supplies no Throwable, the error code's message is wrapped,
                // so onFailure always receives a non-null error.
                listener.onFailure(e ?: Throwable(message))
            }
        })
    }

    /**
     * Only signals the listener; it sets neither audioPath nor blendShapes on the model.
     */
    private fun downZip(model: LiveGptModel, listener: DownloadListener) {
        FileDownloader.download(model.resourceUrl, LiveGptUtils.cachePath, CacheManager.url2FileName(model.resourceUrl), object : DownloadCallback {
            override fun onDownloadSuccess(path: String?) {
                try {
                    listener.onSuccess()
                } catch (e: Exception) {
                    Logger.d(tag, "onDownloadSuccess , ${e.message}")
                }
            }

            override fun onDownloading(progress: Int, currentSize: Long, totalSize: Long) {
                try {
                    listener.onProgress(progress.toFloat(), currentSize, totalSize)
                } catch (e: Exception) {
                    Logger.d(tag, "onDownloading , ${e.message}")
                }
            }

            override fun onDownloadFailed(errorCode: Int, e: Throwable?) {
                try {
                    val message = DownloadErrors.messageOf(errorCode)
                    listener.onFailure(e ?: Throwable(message))
                } catch (e: Exception) {
                    Logger.d(tag, "onDownloadFailed , ${e.message}")
                }
            }
        })
    }



    /**
     * A cached file is reused only if it parses to non-empty frames. An empty or unparsable file
     * falls through to a fresh download.
     */
    private fun downBlendShapes(model: LiveGptModel, listener: DownloadListener) {
        try {
            val filePath = LiveGptUtils.cachePath + CacheManager.url2FileName(model.bsUrl)
            val file = File(filePath)
            if (file.exists() && file.length()>0) {
                model.blendShapes = LiveGptUtils.parseBs(file)
                if (model.blendShapes?.isNotEmpty() == true) {
                    Logger.d(tag, "downBlendShapes.fileAlready=${file}")
                    listener.onSuccess()
                    return
                } else {
                    Logger.d(tag, "downBlendShapes.fileAlready=${file} 解析失败，继续下载")
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
        FileDownloader.download(model.bsUrl, LiveGptUtils.cachePath, CacheManager.url2FileName(model.bsUrl), object : DownloadCallback {
            override fun onDownloadSuccess(path: String?) {
                try {
                    val fileName =  CacheManager.url2FileName(model.bsUrl)
                    if(fileName != null) {
                        val file = File(LiveGptUtils.cachePath, fileName)
                        model.blendShapes = LiveGptUtils.parseBs(file)
                        // A null or empty parse result flags the model as using defaults and fills
                        // blendShapes from getDefaultBs, so the multi-listener's non-empty check
                        // can pass.
                        if (model.blendShapes == null || model.blendShapes?.isEmpty() == true) {
                            model.setBlendShapesDefault(true)
                            model.blendShapes = LiveGptUtils.getDefaultBs()
                            Logger.d(tag, "downBlendShapes.file=${file} 解析失败，使用默认表情")
                        } else {
                            Logger.d(tag, "downBlendShapes.file=${file}")
                        }
                    }
                } catch (e: Exception) {
                    Logger.d(tag, "onDownloadSuccess , ${e.message}")
                    model.setBlendShapesDefault(true)
                    model.blendShapes = LiveGptUtils.getDefaultBs()
                }
                listener.onSuccess()
            }

            override fun onDownloading(progress: Int, currentSize: Long, totalSize: Long) {
                try {
                    listener.onProgress(progress.toFloat(), currentSize, totalSize)
                } catch (e: Exception) {
                    Logger.d(tag, "onDownloading , ${e.message}")
                }
            }

            // Here a failed download is not an error: defaults are installed and success is
            // reported, so a paired audio download can still complete the whole request.
            override fun onDownloadFailed(errorCode: Int, e: Throwable?) {
                Logger.d(tag, "onDownloadFailed 表情下载失败，使用默认表情 model=${model}")
                model.setBlendShapesDefault(true)
                model.blendShapes = LiveGptUtils.getDefaultBs()
                listener.onSuccess()
            }
        })
    }
}
