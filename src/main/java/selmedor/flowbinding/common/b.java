/*
 * Declares an empty, non-extendable class holding no state and defining no methods.
 */
package selmedor.flowbinding.common;

public final class b {}
