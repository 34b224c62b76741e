/*
 * Subclass of EncryptStorageDB that passes name, version and encrypt callback unchanged to its
 * parent constructor.
 */
package com.tencent.ep.storage.api;

import epstg.EncryptStorageDB;

import app.storage.impl.EncryptDbCallback;

public class ExtendableEncryptDB extends EncryptStorageDB {

    public ExtendableEncryptDB(String name, int version,
            EncryptDbCallback callback) {
        super(name, version, callback);
    }

}
