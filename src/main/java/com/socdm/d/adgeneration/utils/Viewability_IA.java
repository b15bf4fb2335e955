/*
 * Declares an empty final class; it has no fields or methods.
 */
package com.socdm.d.adgeneration.utils;

public final class Viewability_IA {}
