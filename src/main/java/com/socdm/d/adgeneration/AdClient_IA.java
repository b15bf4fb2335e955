/*
 * Declares an empty public final class with no fields or methods.
 */
package com.socdm.d.adgeneration;

public final class AdClient_IA {}
