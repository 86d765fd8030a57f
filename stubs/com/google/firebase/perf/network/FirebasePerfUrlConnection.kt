// Stand-in for the performance monitoring of URL connections, whose library is not served: the
// connection is handed back as it is and nothing is measured.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}
