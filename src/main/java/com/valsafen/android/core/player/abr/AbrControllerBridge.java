/*
 * ABR controller surface: strategy selection with an optional initial bitrate, plus target buffer,
 * initial bandwidth and buffer lookback window as ints.
 */
package com.valsafen.android.core.player.abr;

import androidx.annotation.o0;
import androidx.annotation.q0;

public interface AbrControllerBridge {

    enum StrategyType {
        PERFORMANCE,
        QUALITY,
        BANDWIDTH
    }

    @o0
    StrategyType getStrategyType();

    /**
     * Strategy and initial bitrate are set together; the bitrate is a boxed Integer and may be
     * omitted.
     */
    void setAbrStrategy(@o0 StrategyType type, @q0 Integer initialBitrate);

    int getTargetBuffer();

    void setTargetBuffer(int targetBuffer);

    int getInitialBandwidth();

    @q0
    Integer getInitialBitrate();

    int getBufferLookbackWindow();

    void setBufferLookbackWindow(int bufferLookbackWindow);
}
