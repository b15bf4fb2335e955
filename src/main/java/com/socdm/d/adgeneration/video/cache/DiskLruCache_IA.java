/*
 * Declares an empty final class; it has no fields or methods.
 */
package com.socdm.d.adgeneration.video.cache;

public final class DiskLruCache_IA {}
