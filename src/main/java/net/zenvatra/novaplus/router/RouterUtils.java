/*
 * Declares a final class with no members, state or methods.
 */
package net.zenvatra.novaplus.router;

public final class RouterUtils {
}
