/* Stand-in for Google's User Messaging Platform (consent) SDK, which Maven Central does not serve. */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
