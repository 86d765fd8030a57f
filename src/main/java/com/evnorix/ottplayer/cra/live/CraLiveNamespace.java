/*
 * Empty final class with no members, fields or methods.
 */
package com.evnorix.ottplayer.cra.live;

final public class CraLiveNamespace {
}
