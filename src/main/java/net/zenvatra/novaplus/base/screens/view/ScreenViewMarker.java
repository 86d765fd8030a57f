/*
 * Empty final class with no members, so it cannot be subclassed.
 */
package net.zenvatra.novaplus.base.screens.view;

public final class ScreenViewMarker {}
