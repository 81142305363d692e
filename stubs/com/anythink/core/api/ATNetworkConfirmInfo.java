// Stand-in for the TopOn ad SDK (com.anythink): download confirm info, only named in a listener method.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
