/* Stand-in for Google's User Messaging Platform (consent) SDK, which Maven Central does not serve. */
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "FormError(" + message + ")";
    }
}
