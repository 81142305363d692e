/*
 * Android activity hosting Flutter content, relying entirely on FlutterFragmentActivity's
 * inherited behavior.
 */
package com.solvotix.bwyangcun

import io.flutter.embedding.android.FlutterFragmentActivity

class MainActivity: FlutterFragmentActivity() {
}
