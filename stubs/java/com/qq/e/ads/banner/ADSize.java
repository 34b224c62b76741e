/* Stand-in for the GDT ad SDK com.qq.e, which no registry serves: plain placeholder ads. */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
