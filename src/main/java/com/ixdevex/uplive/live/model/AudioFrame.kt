/*
 * Holds one block of audio bytes with its format and timestamp.
 */
package com.ixdevex.uplive.live.model

data class AudioFrame(val data: ByteArray, val size: Int, val channels: Int, val pts: Long, val sampleRate: Int, val isEnd: Boolean)
