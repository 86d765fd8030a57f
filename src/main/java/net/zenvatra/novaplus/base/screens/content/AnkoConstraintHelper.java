package net.zenvatra.novaplus.base.screens.content;

import kotlin.jvm.functions.Function1;

public final class AnkoConstraintHelper {

    // Resolves the layout's view, looks up the reference in it and hands the result to block.
    public static Object invokeWithReference(org.jetbrains.anko.internals.a internals,
            cz.alrenex.ankoconstraintlayout.e layout, int referenceId, Function1 block) {
        // Returns whatever block returns. The lookup result is handed to block unchecked.
        return block.invoke(internals.r(internals.i(layout), referenceId));
    }
}
