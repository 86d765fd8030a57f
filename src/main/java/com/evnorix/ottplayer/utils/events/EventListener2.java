/*
 * Single-method callback that receives each dispatched Event, which must not be null.
 */
package com.evnorix.ottplayer.utils.events;

public interface EventListener2 {
    public abstract void dispatch(@org.jetbrains.annotations.NotNull Event event);
}
