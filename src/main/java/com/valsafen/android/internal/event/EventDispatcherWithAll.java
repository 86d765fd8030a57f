/*
 * Adds to the event dispatcher a call to register a listener, a call to remove one, and a call
 * that takes a single event to dispatch.
 */
package com.valsafen.android.internal.event;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventListener;

public interface EventDispatcherWithAll<E extends Event> extends EventDispatcher<E> {

    void addAllEventListener(@NonNull EventListener<? super E>  listener);

    void removeAllEventListener(@NonNull EventListener<? super E> listener);

    void dispatchEvent(@NonNull E event);
}
