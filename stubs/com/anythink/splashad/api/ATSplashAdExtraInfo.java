// Stand-in for the TopOn ad SDK (com.anythink): extra info handed over on dismiss; a plain splash has no eye ad.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    public IATSplashEyeAd getAtSplashEyeAd() {
        return null;
    }
}
