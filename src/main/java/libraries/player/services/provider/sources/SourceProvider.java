package libraries.player.services.provider.sources;

import kotlin.Metadata;

import libraries.player.domain.sources.Source;
import libraries.player.services.provider.SuspendProvider;

@Metadata(d1 = {"\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\0*\b\b\0\u0010\u0002*\u00020\u00012\b\u0012\u0004\u0012\u00028\u00000\u0003\u00a8\u0006\u0004"}, d2 = {"Llibraries/player/services/provider/sources/b;", "Llibraries/player/domain/sources/a;", "T", "Llibraries/player/services/provider/b;", "player-theo_voyoroRelease"}, k = 1, mv = {1, 9, 0})
public interface SourceProvider<T extends Source> extends SuspendProvider<T> {
}
