/*
 * An immutable cache event that carries the new CacheStatus, with the event type fixed to
 * CACHE_STATE_CHANGE and the timestamp given to the constructor.
 */
package com.valsafen.android.internal.cache2;

import androidx.annotation.o0;

import com.valsafen.android.api.cache.CacheStatus;
import com.valsafen.android.api.event.cache.CacheEventTypes;
import com.valsafen.android.api.event.cache.CacheStateChangeEvent;

import java.util.Date;

public class CacheStateChangeEventImpl extends CacheEvent<CacheStateChangeEvent> implements CacheStateChangeEvent {

    private final CacheStatus status;

    public CacheStateChangeEventImpl(Date date, CacheStatus status) {
        super(CacheEventTypes.CACHE_STATE_CHANGE, date);
        this.status = status;
    }

    @o0
    @Override
    public CacheStatus getStatus() {
        return status;
    }
}
