/*
 * Holds player configuration values that are set once through the constructor and can later be
 * replaced one by one through setters. The getters required by ValsaFenConfig return whatever was
 * last stored. Nothing is validated or copied on the way in or out, so a nested configuration
 * object handed in is the same one a getter hands back.
 */
package com.valsafen.android.internal.playerconfig;

import androidx.annotation.Nullable;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.pip.PipConfiguration;
import com.valsafen.android.api.player.NetworkConfiguration;
import com.valsafen.android.api.ui.UIConfiguration;

/**
 * Mutable implementation of {@link ValsaFenConfig}.
 */
public class PlayerConfigImpl implements ValsaFenConfig {

    @Nullable
    private UIConfiguration ui;
    /**
     * Boxed, so a missing offset is null rather than 0.0.
     */
    @Nullable
    private Double liveOffset;
    /**
     * Primitive flag, so unlike the boxed fields it can never be null; the constructor overwrites
     * the false initializer anyway.
     */
    private boolean multiSession = false;
    /**
     * Boxed so that null stays distinct from an explicit true or false.
     */
    @Nullable
    private Boolean hlsDateRange;
    @Nullable
    private String license;
    @Nullable
    private String licenseUrl;
    @Nullable
    private PipConfiguration pipConfiguration;
    @Nullable
    private NetworkConfiguration networkConfiguration;

    /**
     * Every argument may be null except multiSession, and each is stored as given, so a config
     * built with nulls reads back nulls until a setter replaces them.
     */
    public PlayerConfigImpl(@Nullable UIConfiguration ui,
                            @Nullable Double liveOffset,
                            boolean multiSession,
                            @Nullable Boolean hlsDateRange,
                            @Nullable String license,
                            @Nullable String licenseUrl,
                            @Nullable PipConfiguration pipConfiguration,
                            @Nullable NetworkConfiguration networkConfiguration) {
        this.ui = ui;
        this.liveOffset = liveOffset;
        this.multiSession = multiSession;
        this.hlsDateRange = hlsDateRange;
        this.license = license;
        this.licenseUrl = licenseUrl;
        this.pipConfiguration = pipConfiguration;
        this.networkConfiguration = networkConfiguration;
    }

    @Nullable
    @Override
    public String getLicense() {
        return license;
    }

    @Nullable
    @Override
    public String getLicenseUrl() {
        return licenseUrl;
    }

    @Nullable
    @Override
    public Double getLiveOffset() {
        return liveOffset;
    }

    @Nullable
    @Override
    public NetworkConfiguration getNetworkConfiguration() {
        return networkConfiguration;
    }

    @Nullable
    @Override
    public PipConfiguration getPipConfiguration() {
        return pipConfiguration;
    }

    @Nullable
    @Override
    public UIConfiguration getUi() {
        return ui;
    }

    @Nullable
    @Override
    public Boolean isHlsDateRange() {
        return hlsDateRange;
    }

    @Override
    public boolean isMultiSession() {
        return multiSession;
    }

    /**
     * Each setter overwrites a single field and leaves the rest untouched; passing null clears
     * that value.
     */
    public void setHlsDateRange(@Nullable Boolean hlsDateRange) {
        this.hlsDateRange = hlsDateRange;
    }

    public void setLicense(@Nullable String license) {
        this.license = license;
    }

    public void setLicenseUrl(@Nullable String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public void setLiveOffset(@Nullable Double liveOffset) {
        this.liveOffset = liveOffset;
    }

    public void setMultiSession(boolean multiSession) {
        this.multiSession = multiSession;
    }

    public void setNetworkConfiguration(@Nullable NetworkConfiguration networkConfiguration) {
        this.networkConfiguration = networkConfiguration;
    }

    public void setPipConfiguration(@Nullable PipConfiguration pipConfiguration) {
        this.pipConfiguration = pipConfiguration;
    }

    public void setUi(@Nullable UIConfiguration ui) {
        this.ui = ui;
    }
}
