package net.zenvatra.novaplus.base.screens.content;

/**
 * Resolves a value from the holder, derives a new value from it with the given int and passes that to the callback.
 */
public final class ListItemInvoker {

    public static Object invokeWithItem(org.jetbrains.anko.internals.a source, org.jetbrains.anko.o holder, int position, kotlin.jvm.functions.Function1 callback) {
        // i runs on holder first, r combines that result with position, and the callback's return
        // value is passed back unchanged.
        return callback.invoke(source.r(source.i(holder), position));
    }
}
