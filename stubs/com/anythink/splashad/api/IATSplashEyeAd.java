// Stand-in for the TopOn ad SDK (com.anythink): the zoom-out part of a splash ad, which this stand-in never makes.
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
    void destroy();
}
