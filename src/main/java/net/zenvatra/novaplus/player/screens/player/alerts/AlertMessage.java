/*
 * Enum of player alerts, each carrying its display text as an AndroidString; only GENERIC exists,
 * backed by a string resource.
 */
package net.zenvatra.novaplus.player.screens.player.alerts;

import kotlin.enums.c;

import net.zenvatra.novaplus.base.utils.AndroidString;
import net.zenvatra.novaplus.playerTheo.R;

import org.jetbrains.annotations.l;

public enum AlertMessage {
    GENERIC(new AndroidString.Resource(R.string.basic_error_message));

    /**
     * Built once from values() when the enum initialises; getEntries returns this same object each
     * time.
     */
    private static final kotlin.enums.a $ENTRIES = c.c(values());
    @l
    private final AndroidString message;

    AlertMessage(AndroidString androidString) {
        this.message = androidString;
    }

    @l
    public static kotlin.enums.a<AlertMessage> getEntries() {
        return $ENTRIES;
    }

    @l
    public final AndroidString getMessage() {
        return this.message;
    }
}
