/* Stand-in for the MTA analytics SDK com.tencent.stat, which is not used: answers plainly. */
package com.tencent.stat;

/** No remote config reaches this stand-in: each custom property answers its default. */
public class StatConfig {
    public static String getCustomProperty(String key, String defaultValue) {
        return defaultValue;
    }
}
