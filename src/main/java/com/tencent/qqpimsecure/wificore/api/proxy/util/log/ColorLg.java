/*
 * Static forwarder that passes tagged log calls and untagged trace messages to one IColorLogBridge
 * set by the host. Each call checks for a bridge and does nothing until setColorLogBridge installs
 * one.
 */
package com.tencent.qqpimsecure.wificore.api.proxy.util.log;

public class ColorLg {

    /**
     * Implemented by the host. trace takes only a message, while the other four methods take a tag
     * and a message.
     */
    public interface IColorLogBridge {

        void trace(String s);

        void d(String s, String s2);

        void i(String s, String s2);

        void w(String s, String s2);

        void e(String s, String s2);
    }

    /**
     * One bridge is shared by all callers, and setting it to null turns every call back into a
     * no-op.
     */
    public static IColorLogBridge sBridge;

    public static void setColorLogBridge(IColorLogBridge bridge){
        sBridge = bridge;
    }

    public static void trace(final String s){
        if (null != sBridge){
            sBridge.trace(s);
        }
    }


    public static void d(final String tag, final String s){
        if (null != sBridge){
            sBridge.i(tag, s);
        }
    }


    public static void i(final String tag, final String s) {
        if (null != sBridge){
            sBridge.i(tag, s);
        }
    }


    public static void w(final String tag, final String s) {
        if (null != sBridge){
            sBridge.w(tag, s);
        }
    }


    public static void e(final String tag, final String s) {
        if (null != sBridge){
            sBridge.e(tag, s);
        }
    }
}
