/* Stand-in for the Vungle (Liftoff) ads SDK, which Maven Central does not serve: no network, no ad content. */
package com.vungle.ads;

public class VungleError {
    private final String errorMessage;

    public VungleError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
