/*
 * Shared lookup from an integer id to a player view and to its container view. The two methods
 * that write the maps add or remove an id in both at once, and the get lookups return null for an
 * id that is not present.
 */
package com.valsafen.android.internal.playerconfig;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.R;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.internal.ValsaFenViewInternal;

import java.util.HashMap;

/**
 * Maps each view's THEOid to the view and to its player container. Entries last from
 * onConstructNewTPV until onDestroyValsaFenView.
 */
public class PlayerViewRegistry {
    /**
     * Created eagerly when the class loads; the public constructor still allows separate
     * registries with their own maps.
     */
    private final static PlayerViewRegistry singleton = new PlayerViewRegistry();

    private final HashMap<Integer, ValsaFenView> tpvMap;
    private final HashMap<Integer, View> playerContainerMap;

    public static PlayerViewRegistry valsafenViewSharedContext() {
        return singleton;
    }

    public PlayerViewRegistry() {
        tpvMap = new HashMap<>();
        playerContainerMap = new HashMap<>();
    }

    public @Nullable View getPlayerContainerForId(int THEOid) {
        return playerContainerMap.get(THEOid);
    }

    /**
     * Returns the live map rather than a copy, so changes made through it alter the registry.
     */
    public @NonNull HashMap<Integer, View> getPlayerContainerMap() {
        return playerContainerMap;
    }

    @Nullable
    public ValsaFenView getTpvForId(int THEOid) {
        return tpvMap.get(THEOid);
    }

    public @NonNull HashMap<Integer, ValsaFenView> getTpvMap() {
        return tpvMap;
    }

    public void onConstructNewTPV(ValsaFenViewInternal tpv) {
        final View tpvView = tpv.getView();
        // findViewById returns null when the layout has no such id, so a null container can be
        // stored.
        final View playerContainer = tpvView.findViewById(R.id.theo_player_container);
        // The view is stored through the raw map type.
        ((HashMap) tpvMap).put(tpv.getTHEOid(), tpvView);
        // Registering the same id again replaces the earlier entries in both maps.
        playerContainerMap.put(tpv.getTHEOid(), playerContainer);
    }

    public void onDestroyValsaFenView(ValsaFenViewInternal tpv) {
        tpvMap.remove(tpv.getTHEOid());
        playerContainerMap.remove(tpv.getTHEOid());
    }
}
