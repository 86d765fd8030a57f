/*
 * Calls fieldName.m with the writer and index, then writer.m with the value, and propagates any
 * IOException.
 */
package net.zenvatra.novaplus.networking.model;

import com.squareup.moshi.h;
import com.squareup.moshi.t;

import java.io.IOException;

public final class JsonFieldWriter {
  public static void writeField(int index, h fieldName, t writer,
      String value) throws IOException {
    fieldName.m(writer, index);
    writer.m(value);
  }
}
