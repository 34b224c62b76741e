/*
 * Holds one client's connection settings as a message that writes itself to a StructOutputStream
 * and reads itself back from a StructInputStream, each field bound to a fixed index from 0 to 19.
 * writeTo and readFrom visit the indices in the same ascending order, and they must agree on which
 * field and type sits at each index, or a round trip lands values in the wrong fields. compareTo
 * orders instances by protocol, host, endpoint and region only.
 */
package app.sync;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructUtil;

/**
 * The Comparable ordering ignores every field after region, so two instances that differ only in,
 * say, sequence or secret compare as 0.
 */
public final class ClientVersion extends PushMessage implements Comparable<ClientVersion> {
    public String protocol;
    public String host;
    public String endpoint;
    public String region;
    public String accountId;
    public int sequence;
    public String secret;
    public int retryCount;
    public String userAgent;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public int maxConnections;
    public int poolSize;
    public int keepAlive;
    public int compression;
    public int priority;
    public String locale;
    public int weight;
    public String label;

    /**
     * Strings start as "" and numbers as 0, and that decides what a fresh instance writes: writeTo
     * skips ints that are 0 but skips strings only when null, so a new ClientVersion emits just
     * the nine string indices 0, 1, 2, 3, 4, 6, 8, 17 and 19.
     */
    public ClientVersion() {
        super();
        this.protocol = "";
        this.host = "";
        this.endpoint = "";
        this.region = "";
        this.accountId = "";
        this.sequence = 0;
        this.secret = "";
        this.retryCount = 0;
        this.userAgent = "";
        this.connectTimeout = 0;
        this.readTimeout = 0;
        this.writeTimeout = 0;
        this.maxConnections = 0;
        this.poolSize = 0;
        this.keepAlive = 0;
        this.compression = 0;
        this.priority = 0;
        this.locale = "";
        this.weight = 0;
        this.label = "";
    }

    @Override
    public PushMessage newInstance() {
        return new ClientVersion();
    }

    @Override
    public void writeTo(final StructOutputStream output) {
        // Indices 0 to 2 are written with no check, and readFrom reads exactly these three with
        // the flag set to true.
        output.write(this.protocol, 0);
        output.write(this.host, 1);
        output.write(this.endpoint, 2);
        if (this.region != null) {
            output.write(this.region, 3);
        }
        if (this.accountId != null) {
            output.write(this.accountId, 4);
        }
        // Zero and absent look the same on the wire: a sequence of 7 goes out under index 5, while
        // a sequence of 0 is not written at all.
        if (this.sequence != 0) {
            output.write(this.sequence, 5);
        }
        if (this.secret != null) {
            output.write(this.secret, 6);
        }
        if (this.retryCount != 0) {
            output.write(this.retryCount, 7);
        }
        if (this.userAgent != null) {
            output.write(this.userAgent, 8);
        }
        if (this.connectTimeout != 0) {
            output.write(this.connectTimeout, 9);
        }
        if (this.readTimeout != 0) {
            output.write(this.readTimeout, 10);
        }
        if (this.writeTimeout != 0) {
            output.write(this.writeTimeout, 11);
        }
        if (this.maxConnections != 0) {
            output.write(this.maxConnections, 12);
        }
        if (this.poolSize != 0) {
            output.write(this.poolSize, 13);
        }
        if (this.keepAlive != 0) {
            output.write(this.keepAlive, 14);
        }
        if (this.compression != 0) {
            output.write(this.compression, 15);
        }
        if (this.priority != 0) {
            output.write(this.priority, 16);
        }
        if (this.locale != null) {
            output.write(this.locale, 17);
        }
        if (this.weight != 0) {
            output.write(this.weight, 18);
        }
        if (this.label != null) {
            output.write(this.label, 19);
        }
    }

    @Override
    public void readFrom(final StructInputStream input) {
        this.protocol = input.readString(0, true);
        this.host = input.readString(1, true);
        this.endpoint = input.readString(2, true);
        this.region = input.readString(3, false);
        this.accountId = input.readString(4, false);
        // Passing the field's current value makes Java pick the int overload of read by the
        // argument's static type.
        this.sequence = input.read(this.sequence, 5, false);
        this.secret = input.readString(6, false);
        this.retryCount = input.read(this.retryCount, 7, false);
        this.userAgent = input.readString(8, false);
        this.connectTimeout = input.read(this.connectTimeout, 9, false);
        this.readTimeout = input.read(this.readTimeout, 10, false);
        this.writeTimeout = input.read(this.writeTimeout, 11, false);
        this.maxConnections = input.read(this.maxConnections, 12, false);
        this.poolSize = input.read(this.poolSize, 13, false);
        this.keepAlive = input.read(this.keepAlive, 14, false);
        this.compression = input.read(this.compression, 15, false);
        this.priority = input.read(this.priority, 16, false);
        this.locale = input.readString(17, false);
        this.weight = input.read(this.weight, 18, false);
        this.label = input.readString(19, false);
    }

    @Override
    public int compareTo(final ClientVersion other) {
        // All four comparisons run before the scan, which then returns the first nonzero one; with
        // equal protocol and host but endpoints "a" and "b", the endpoint result is returned
        // whatever the regions hold.
        final int[] results = new int[4];
        results[0] = StructUtil.compare(this.protocol, other.protocol);
        results[1] = StructUtil.compare(this.host, other.host);
        results[2] = StructUtil.compare(this.endpoint, other.endpoint);
        results[3] = StructUtil.compare(this.region, other.region);
        int i = 0;
        while (i < results.length) {
            if (results[i] != 0) {
                return results[i];
            }
            ++i;
        }
        return 0;
    }
}
