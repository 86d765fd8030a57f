package com.evnorix.ottplayer.offline;

/**
 * Empty final class with no members, fields or methods.
 */
final public class OfflineNamespace {
}
