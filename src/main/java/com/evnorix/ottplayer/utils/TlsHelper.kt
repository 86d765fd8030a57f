package com.evnorix.ottplayer.utils

import javax.net.ssl.SSLContext

/**
 * TLS 1.2, which older devices support but do not enable by default.
 */
internal object TlsHelper {
    val sslContext: SSLContext by lazy {
        SSLContext.getInstance("TLSv1.2").apply { init(null, null, null) }
    }
}
