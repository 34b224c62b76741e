package app.sync;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;
import g.o.b.b.g_2;

/**
 * Versioned endpoint record. Its ordering looks only at protocol, host, endpoint and region.
 */
public final class ClientVersion extends f_2 implements Comparable<ClientVersion> {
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
    public f_2 a() {
        return new ClientVersion();
    }

    /**
     * The first three strings are written without a null check and are read with the true flag. If
     * any of them is set to null, that null reaches the output call directly.
     */
    @Override
    public void a(final e_2 output) {
        output.a(this.protocol, 0);
        output.a(this.host, 1);
        output.a(this.endpoint, 2);
        if (this.region != null) {
            output.a(this.region, 3);
        }
        if (this.accountId != null) {
            output.a(this.accountId, 4);
        }
        // Numeric fields equal to 0 are omitted, so a reader keeps its constructor default of 0
        // for them.
        if (this.sequence != 0) {
            output.a(this.sequence, 5);
        }
        if (this.secret != null) {
            output.a(this.secret, 6);
        }
        if (this.retryCount != 0) {
            output.a(this.retryCount, 7);
        }
        if (this.userAgent != null) {
            output.a(this.userAgent, 8);
        }
        if (this.connectTimeout != 0) {
            output.a(this.connectTimeout, 9);
        }
        if (this.readTimeout != 0) {
            output.a(this.readTimeout, 10);
        }
        if (this.writeTimeout != 0) {
            output.a(this.writeTimeout, 11);
        }
        if (this.maxConnections != 0) {
            output.a(this.maxConnections, 12);
        }
        if (this.poolSize != 0) {
            output.a(this.poolSize, 13);
        }
        if (this.keepAlive != 0) {
            output.a(this.keepAlive, 14);
        }
        if (this.compression != 0) {
            output.a(this.compression, 15);
        }
        if (this.priority != 0) {
            output.a(this.priority, 16);
        }
        if (this.locale != null) {
            output.a(this.locale, 17);
        }
        if (this.weight != 0) {
            output.a(this.weight, 18);
        }
        if (this.label != null) {
            output.a(this.label, 19);
        }
    }

    @Override
    public void a(final d_2 input) {
        // Indices 0 to 2 are read with the true flag, matching their unconditional writes.
        this.protocol = input.a(0, true);
        this.host = input.a(1, true);
        this.endpoint = input.a(2, true);
        this.region = input.a(3, false);
        this.accountId = input.a(4, false);
        this.sequence = input.a(this.sequence, 5, false);
        this.secret = input.a(6, false);
        this.retryCount = input.a(this.retryCount, 7, false);
        this.userAgent = input.a(8, false);
        this.connectTimeout = input.a(this.connectTimeout, 9, false);
        this.readTimeout = input.a(this.readTimeout, 10, false);
        this.writeTimeout = input.a(this.writeTimeout, 11, false);
        this.maxConnections = input.a(this.maxConnections, 12, false);
        this.poolSize = input.a(this.poolSize, 13, false);
        this.keepAlive = input.a(this.keepAlive, 14, false);
        this.compression = input.a(this.compression, 15, false);
        this.priority = input.a(this.priority, 16, false);
        this.locale = input.a(17, false);
        this.weight = input.a(this.weight, 18, false);
        this.label = input.a(19, false);
    }

    /**
     * Compares field by field and returns the first nonzero result. For example, equal protocols
     * but different hosts decide the order by host alone. Versions that differ only in fields
     * other than these four compare as 0. A null argument throws a NullPointerException on the
     * other.protocol access.
     */
    @Override
    public int compareTo(final ClientVersion other) {
        final int[] results = new int[4];
        results[0] = g_2.a(this.protocol, other.protocol);
        results[1] = g_2.a(this.host, other.host);
        results[2] = g_2.a(this.endpoint, other.endpoint);
        results[3] = g_2.a(this.region, other.region);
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
