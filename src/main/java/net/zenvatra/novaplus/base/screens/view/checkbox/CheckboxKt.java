package net.zenvatra.novaplus.base.screens.view.checkbox;

import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.p1;

public final class CheckboxKt {
    // Builds a view with the factory from the manager's context and the given theme
    public static Object createView(org.jetbrains.anko.internals.a internals, p1 manager, int theme, Function1 factory) {
        return factory.invoke(internals.r(internals.i(manager), theme));
    }
}
