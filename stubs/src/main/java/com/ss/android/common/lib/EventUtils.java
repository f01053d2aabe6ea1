// Stand-in for the outside analytics SDK, which no registry serves: only what TTManager uses.
package com.ss.android.common.lib;

/**
 * Present so that a Class.forName check finds the SDK.
 */
public class EventUtils {
}
