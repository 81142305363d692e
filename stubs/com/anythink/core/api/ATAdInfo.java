// Stand-in for the TopOn ad SDK (com.anythink): the ad info handed to the listener callbacks.
package com.anythink.core.api;

public class ATAdInfo {
}
