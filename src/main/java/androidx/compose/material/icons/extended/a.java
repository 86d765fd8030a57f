/*
 * Declares a public final class with no fields, methods or nested types.
 */
package androidx.compose.material.icons.extended;

public final class a {}
