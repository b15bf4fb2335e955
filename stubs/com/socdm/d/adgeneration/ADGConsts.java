/* Stand-in for the ADG (Ad Generation) SDK classes that the kept fragments do not hold: no network, no ad content. */
package com.socdm.d.adgeneration;

public final class ADGConsts {
    private ADGConsts() {
    }

    public enum ADGErrorCode {
        NO_AD, COMMUNICATION_ERROR
    }
}
