// Stand-in for the MSA OAID SDK (not served by the Maven registry here): only what this app calls.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
