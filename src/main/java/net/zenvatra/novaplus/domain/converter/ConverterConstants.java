/*
 * Holds the separator string constant shared by converters in this package.
 */
package net.zenvatra.novaplus.domain.converter;

import org.jetbrains.annotations.NotNull;

public final class ConverterConstants {

  @NotNull public static final String DB_SEPARATOR = ";&;";
}
