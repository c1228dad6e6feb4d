// Stand-in for the MSA OAID SDK (not served by the Maven registry here): only what this app calls.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
