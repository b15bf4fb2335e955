/* Stand-in for the myTarget (VK) ads SDK, which Maven Central does not serve: no network, no ad content. */
package com.my.target.common.models;

public interface IAdLoadingError {
    String getMessage();
}
