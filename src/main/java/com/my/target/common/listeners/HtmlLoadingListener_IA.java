/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.my.target.common.listeners;

public final class HtmlLoadingListener_IA {
}
