package unnamed

/** An RxJava subscription handle (Disposable) under the name the speech delegate imports it by. */
typealias Subscription = io.reactivex.disposables.Disposable
