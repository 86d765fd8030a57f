package com.evnorix.ottplayer.utils;

// File facade of Kotlin type aliases; nothing of them remains at runtime.
public final class PlayerTypeAliasesKt {
}
