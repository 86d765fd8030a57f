/*
 * Declares an empty final class with no fields, methods or explicit constructors.
 */
package selmedor.flowbinding.android;

public final class a {}
