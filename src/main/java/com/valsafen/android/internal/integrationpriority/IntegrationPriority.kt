package com.valsafen.android.internal.integrationpriority

import com.valsafen.android.api.Integration
import com.valsafen.android.api.IntegrationType
import java.util.Comparator

/**
 * Comparator that uses the integration priority:
 *  - Cast
 *  - Google DAI
 *  - Google IMA
 *  - AWS MediaTailor
 *  - Analytics
 */
val compareIntegrationByPriority: Comparator<Integration> by lazy { compareBy<Integration> { it.type.priority } }

/**
 * Lower values sort first. The exhaustive when makes any new IntegrationType need a priority here
 * to compile.
 */
val IntegrationType.priority: Int
    get() = when (this) {
        IntegrationType.CAST -> 0
        IntegrationType.GOOGLE_DAI -> 1
        IntegrationType.GOOGLE_IMA -> 2
        IntegrationType.AWS_MEDIATAILOR -> 3
        IntegrationType.ANALYTICS -> 4
    }
