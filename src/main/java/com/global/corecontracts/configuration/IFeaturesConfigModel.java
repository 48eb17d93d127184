package com.global.corecontracts.configuration;

/**
 * Settings of the app's features that come with the configuration.
 */
public interface IFeaturesConfigModel {
    /**
     * Whether each analytics event is also shown on screen (a debug setting).
     */
    boolean isDisplayAnalyticsEnabled();

    /**
     * Whether the sign-in session expiry differs from the server's default.
     */
    boolean isNotDefaultGigyaSessionExpire();

    /**
     * The sign-in session expiry, in seconds, sent when it is not the default.
     */
    int getGigyaSessionExpireValue();
}
