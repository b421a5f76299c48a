package com.ironsource.adapters.supersonicads;

/**
 * STAND-IN for the IronSource SDK's offerwall configuration: holds the client side callbacks
 * switch.
 */
public class SupersonicConfig {

    private static final SupersonicConfig config = new SupersonicConfig();

    private boolean clientSideCallbacks;

    public static SupersonicConfig getConfigObj() {
        return config;
    }

    public void setClientSideCallbacks(boolean clientSideCallbacks) {
        this.clientSideCallbacks = clientSideCallbacks;
    }
}
