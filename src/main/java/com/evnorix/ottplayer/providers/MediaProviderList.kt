/*
 * Wraps a fixed list of media providers as one provider that delegates to the one at the current
 * index. It is rebuilt from a parcel holding the provider array, the index and a selected flag,
 * and writeToParcel writes them back in that order. load() first points the delegate at the
 * indexed provider and notifies index listeners, then launches one load task per provider with a
 * barrier sized to the list and returns the result those tasks store. selectIndex() moves the
 * index and, when this list is the fragment's current provider, swaps the equality check and sets
 * itself on the fragment again.
 */
package com.evnorix.ottplayer.providers

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import util.Extensions

import events.OnIndexChangedListener

import com.google.android.gms.internal.cast.l0_2
import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.MediaProvider.LoadResult
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.utils.extensions.launch

import java.util.HashSet

import kotlin.jvm.internal.Ref

import providerlist.DefaultEqualityCheck
import providerlist.FragmentListener
import providerlist.IndexChangedEqualityCheck

import common.ListenerSet

internal class MediaProviderList(parcel: Parcel) : MediaProviderWrapper() {
    private val loadInParallel = true

    val mediaProviders: List<MediaProvider>
    var index: Int

    private var selected: Boolean
    private val listeners = ListenerSet<OnIndexChangedListener>(HashSet())

    override val isRemote = false
    /**
     * True if selectIndex set the flag or the current delegate reports itself selected.
     */
    override val isSelected: Boolean
        get() = selected || provider.isSelected

    init {
        mediaProviders = parcel.readParcelableArray(MediaProvider::class.java.classLoader)!!
            .map { it as MediaProvider }

        index = parcel.readInt()
        // Read with !!, so a parcel holding a null flag fails here.
        selected = Extensions.readNullableBoolean(parcel)!!
        // The parcelled index must be in range, so with 3 providers only 0 to 2 restore without
        // throwing.
        provider = mediaProviders[index]
    }

    private val lifecycleObserver = FragmentListener(this)

    override fun attachToFragment(fragment: OttPlayerFragment) {
        super.attachToFragment(fragment)
        l0_2.z(lifecycleObserver, fragment.listeners())
    }

    override fun detach() {
        attachedFragment?.let { l0_2.y(lifecycleObserver, it.listeners()) }
        super.detach()
    }

    override fun load(context: Context): LoadResult {
        identityCheck = defaultCheck

        // selectIndex leaves the delegate unchanged while this list is the fragment's current
        // provider, so the switch to the new index happens here.
        mediaProviders[index].let {
            if (provider !== it) {
                provider = it
                // Notify on a copy so listeners may unregister while being called
                ArrayList(listeners.collection).forEach { listener -> listener.onIndexChanged(this, index) }
            }
        }

        if (loadInParallel) {
            val ref = Ref.ObjectRef<LoadResult>()

            Extensions.withBarrier(mediaProviders.size) { barrier ->
                for (mediaProvider in mediaProviders) {
                    launch("MediaProviderList::load.${mediaProvider.getInfo().name}",
                        ProviderLoadTask(mediaProvider, context, this, ref, barrier))
                }
            }

            // The result is whatever a load task wrote into ref; if none wrote one, load throws.
            return ref.element ?: throw IllegalStateException()
        }
        return provider.load(context)
    }

    fun selectIndex(newIndex: Int) {
        // Unchanged or out-of-range indexes are ignored, so with 3 providers selectIndex(-1) and
        // selectIndex(3) do nothing.
        if (index == newIndex || newIndex < 0 || newIndex >= mediaProviders.size) return

        index = newIndex

        if (attachedFragment?.currentMediaProvider() == this) {
            // The check is swapped before setMediaProvider so that equals() answers through
            // IndexChangedEqualityCheck during that call; load() puts the default check back.
            identityCheck = emptyCheck
            selected = true
            attachedFragment?.setMediaProvider(this)

        } else provider = mediaProviders[index]
    }

    override fun setPaused(paused: Boolean) {
        provider.setPaused(paused)
    }

    override fun toString() = buildString {
        append("MediaProviderList(mediaProviders: [${mediaProviders.joinToString(", ", transform = ProviderDescriber.Companion.instance)}], index: $index)")
    }

    override fun equals(other: Any?) = identityCheck(other)
    /**
     * The index is part of the hash, so the same providers at index 0 and index 1 hash
     * differently.
     */
    override fun hashCode() = 31 * mediaProviders.hashCode() + index

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelableArray(mediaProviders.toTypedArray(), flags)
        parcel.writeInt(index)
        Extensions.writeNullableBoolean(parcel, selected)
    }

    private val defaultCheck = DefaultEqualityCheck(this)
    private val emptyCheck = IndexChangedEqualityCheck.INSTANCE

    // Equality strategy used by equals(); replaced after an index change while attached
    private var identityCheck: (Any?) -> Boolean = defaultCheck

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<MediaProviderList> {
            override fun createFromParcel(parcel: Parcel) 
                = MediaProviderList(parcel)

            override fun newArray(size: Int): Array<MediaProviderList?>
                = arrayOfNulls(size)
        }
    }
}
