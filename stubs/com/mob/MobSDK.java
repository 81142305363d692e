// Stand-in for the Mob SDK core (com.mob): keeps the user's privacy consent.
package com.mob;

public class MobSDK {
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
