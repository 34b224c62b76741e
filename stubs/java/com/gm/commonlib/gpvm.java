// Stand-in for the Java side of the game SDK's native library native-gamesdk: the class whose native
// method signs request bodies (C source: stubs/native/gamesdk.c; loaded by app.net.UserAccountManager).
package com.gm.commonlib;

public class gpvm {
    /** The lower-case hex MD5 of the body's first len characters. */
    public static native String stringFromJNI(String body, int len);
}
