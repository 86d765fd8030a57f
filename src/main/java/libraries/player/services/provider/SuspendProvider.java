package libraries.player.services.provider;

import kotlin.coroutines.Continuation;
import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\0\u000e\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\u0002\b\u0003\bf\u0018\0*\u0004\b\0\u0010\u00012\u00020\u0002J\u0013\u0010\u0003\u001a\u00028\0H\u00a6@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0003\u0010\u0004\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u0005"}, d2 = {"Llibraries/player/services/provider/b;", "T", "", "a", "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "player-theo_voyoroRelease"}, k = 1, mv = {1, 9, 0})
public interface SuspendProvider<T> {
    @Nullable
    Object provide(@NotNull Continuation<? super T> continuation);
}
