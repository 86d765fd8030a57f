/*
 * Empty final class with no members, fields or methods.
 */
package com.evnorix.ottplayer.utils.extensions;

final public class FlagExtensions {
}
