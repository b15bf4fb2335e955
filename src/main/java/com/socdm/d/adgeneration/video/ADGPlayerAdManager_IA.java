/*
 * Declares an empty final class; it has no fields or methods.
 */
package com.socdm.d.adgeneration.video;

public final class ADGPlayerAdManager_IA {}
