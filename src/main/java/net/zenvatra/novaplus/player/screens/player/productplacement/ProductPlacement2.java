/*
 * Two stateless variants, CVisible and CHidden, each with a shared INSTANCE;
 * Companion.fromVisibility turns a boolean into one of them, so the type alone tells whether a
 * placement is shown.
 */
package net.zenvatra.novaplus.player.screens.player.productplacement;

import org.jetbrains.annotations.l;

public interface ProductPlacement2 {

    @l
    public static final Companion companion = Companion.INSTANCE;

    public static final class Companion {
        public static final Companion INSTANCE = new Companion(0);

        public Companion() {
        }

        @l
        public final ProductPlacement2 fromVisibility(boolean isVisible) {
            // For example true yields CVisible.INSTANCE and false yields CHidden.INSTANCE; no new
            // object is created.
            return isVisible ? CVisible.INSTANCE : CHidden.INSTANCE;
        }

        /**
         * The int argument is ignored; INSTANCE is built through this overload.
         */
        public Companion(int i) {
        }
    }

    public static final class CHidden implements ProductPlacement2 {
        @l
        public static final CHidden INSTANCE = new CHidden(0);

        public CHidden() {
        }

        public CHidden(int i) {
        }
    }

    public static final class CVisible implements ProductPlacement2 {
        @l
        public static final CVisible INSTANCE = new CVisible(0);

        public CVisible() {
        }

        public CVisible(int i) {
        }
    }
}
