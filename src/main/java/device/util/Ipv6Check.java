package device.util;

import java.net.Inet6Address;
import java.net.InetAddress;

/**
 * Tells whether a text is an IPv6 address literal (no name lookup is made).
 */
class Ipv6Check {
    static boolean isValid(String value) {
        if (value == null || value.indexOf(':') < 0 || !value.matches("[0-9a-fA-F:.]+")) {
            return false;
        }
        try {
            return InetAddress.getByName(value) instanceof Inet6Address;
        } catch (Exception e) {
            return false;
        }
    }
}
