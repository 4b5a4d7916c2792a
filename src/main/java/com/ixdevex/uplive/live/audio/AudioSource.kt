package com.ixdevex.uplive.live.audio

import com.ixdevex.uplive.live.model.AudioFrame
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** The sound the room plays, frame by frame as LivePlayerDelegate posts it; the speech translator listens on bus. */
object AudioSource {
    @JvmStatic
    val bus: Subject<AudioFrame> = PublishSubject.create<AudioFrame>().toSerialized()

    @JvmStatic
    fun post(frame: AudioFrame) {
        bus.onNext(frame)
    }
}
