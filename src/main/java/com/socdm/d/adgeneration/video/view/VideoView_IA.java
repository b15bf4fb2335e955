/*
 * Declares an empty final class; it has no fields or methods.
 */
package com.socdm.d.adgeneration.video.view;

public final class VideoView_IA {}
