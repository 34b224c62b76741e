package com.tencent.ep.storage.api;

import epstg.EncryptStorageDB;

import lib.shared.core.storage.db.EncryptDBCallback;

/**
 * Public subclass of EncryptStorageDB that passes the name, version and callback unchanged.
 */
public class ExtendableEncryptDB extends EncryptStorageDB {

    public ExtendableEncryptDB(String name, int version,
            EncryptDBCallback callback) {
        super(name, version, callback);
    }

}
