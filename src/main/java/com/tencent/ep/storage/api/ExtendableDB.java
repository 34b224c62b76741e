/*
 * Subclass of StorageDB that passes name, version and callback straight to the parent constructor.
 */
package com.tencent.ep.storage.api;

import epstg.StorageDB;

import app.storage.impl.DbCallback;

public class ExtendableDB extends StorageDB {

    public ExtendableDB(String name, int version, DbCallback callback) {
        super(name, version, callback);
    }

}
