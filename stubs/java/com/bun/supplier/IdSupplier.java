/* Stand-in for the MSA OAID device-id SDK (com.bun.*), which no registry serves: answers plainly. */
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
