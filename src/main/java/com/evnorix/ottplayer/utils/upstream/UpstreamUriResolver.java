/*
 * Media3 resolver that passes each DataSpec through UpstreamDataSpecs.resolve before the wrapped
 * source opens it, and leaves reported URIs unchanged.
 */
package com.evnorix.ottplayer.utils.upstream;

import android.net.Uri;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.ResolvingDataSource;

public final class UpstreamUriResolver implements ResolvingDataSource.Resolver {
    public UpstreamUriResolver() {}

    @Override
    public Uri resolveReportedUri(Uri uri) {
        // The same URI is handed back, so listeners see the URI as requested.
        return uri;
    }

    @Override
    public final DataSpec resolveDataSpec(DataSpec dataSpec) {
        return UpstreamDataSpecs.resolve(dataSpec);
    }

    public UpstreamUriResolver(int ignored) {}
}
