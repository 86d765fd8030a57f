package libraries.player.services.provider.sources;

import java.util.List;

import kotlin.Metadata;

import libraries.player.domain.sources.Source;
import libraries.player.services.provider.SuspendProvider;

@Metadata(d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\0\bf\u0018\0*\b\b\0\u0010\u0002*\u00020\u00012\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00000\u00040\u0003\u00a8\u0006\u0005"}, d2 = {"Llibraries/player/services/provider/sources/a;", "Llibraries/player/domain/sources/a;", "T", "Llibraries/player/services/provider/b;", "", "player-theo_voyoroRelease"}, k = 1, mv = {1, 9, 0})
public interface SourceListProvider<T extends Source> extends SuspendProvider<List<? extends T>> {
}
