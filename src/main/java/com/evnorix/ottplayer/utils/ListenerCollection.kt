package com.evnorix.ottplayer.utils

/**
 * A collection of listeners that iterates over a snapshot, so a listener may add or remove
 * listeners while it is being notified.
 */
class ListenerCollection<T>(private val collection: MutableCollection<T>) : MutableCollection<T> by collection {

    override fun iterator(): MutableIterator<T> = object : MutableIterator<T> {
        private val snapshot = collection.toList().iterator()
        private var last: T? = null

        override fun hasNext() = snapshot.hasNext()

        override fun next(): T = snapshot.next().also { last = it }

        override fun remove() {
            collection.remove(last)
        }
    }
}
