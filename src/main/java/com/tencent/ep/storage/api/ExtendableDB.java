package com.tencent.ep.storage.api;

import epstg.StorageDB;

import lib.shared.core.storage.db.DBCallback;

/**
 * Public subclass of StorageDB that passes every constructor argument unchanged.
 */
public class ExtendableDB extends StorageDB {

    public ExtendableDB(String name, int version, DBCallback callback) {
        super(name, version, callback);
    }

}
