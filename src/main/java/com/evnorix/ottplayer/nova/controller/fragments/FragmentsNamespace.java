/*
 * Empty final class with no members, fields or methods.
 */
package com.evnorix.ottplayer.nova.controller.fragments;

final public class FragmentsNamespace {
}
