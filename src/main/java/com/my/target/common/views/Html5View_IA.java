/*
 * Declares an empty final class that cannot be subclassed and holds nothing.
 */
package com.my.target.common.views;

public final class Html5View_IA {
}
