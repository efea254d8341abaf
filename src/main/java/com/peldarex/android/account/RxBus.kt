package com.peldarex.android.account

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** The app-wide event bus: screens post [BusEvent]s, listeners subscribe to [Bus.events]. */
object RxBus {

    private val bus = Bus()

    fun getBus(): Bus = bus

    class Bus {
        private val subject = PublishSubject.create<BusEvent>().toSerialized()

        fun post(event: BusEvent) {
            subject.onNext(event)
        }

        fun events(): Observable<BusEvent> = subject
    }
}
