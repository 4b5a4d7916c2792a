/*
 * Keeps one swappable RxJava subject that passes each posted audio frame on to whoever subscribes
 * to the current subject.
 */
package unnamed

import io.reactivex.subjects.Subject

/**
 * Serialized bus that distributes audio frames.
 */
object AudioFrameBus {
    private var bus: Subject<AudioFrame> = io.reactivex.subjects.PublishSubject.create<AudioFrame>().toSerialized()

    fun getBus() = bus

    /**
     * Subscribers of the replaced subject get no later frames, because every post goes to the
     * subject set here.
     */
    fun setBus(bus: Subject<AudioFrame>) {
        this.bus = bus
    }

    fun postAudioFrame(frame: AudioFrame) {
        bus.onNext(frame)
    }

    fun post(frame: AudioFrame) = postAudioFrame(frame)
}
