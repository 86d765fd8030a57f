/*
 * Empty final class with no members, fields or methods.
 */
package com.evnorix.ottplayer.offline;

public final class OfflineHelper {
}
