package unnamed

/** RxJava's Observer under the name some Kotlin pages import it by. */
typealias Observer<T> = io.reactivex.Observer<T>
