// Stand-in for the Mob SDK core (com.mob): takes the user's privacy consent; with no server, nothing waits on it.
package com.mob;

public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted) {
    }
}
