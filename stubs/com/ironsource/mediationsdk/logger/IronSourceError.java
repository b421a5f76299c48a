package com.ironsource.mediationsdk.logger;

/**
 * STAND-IN for the IronSource SDK's error report.
 */
public class IronSourceError {

    private final String errorMessage;

    public IronSourceError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
