/*
 * Empty final class with no members, fields or methods.
 */
package com.evnorix.ottplayer.gemius;

final public class GemiusNamespace {
}
