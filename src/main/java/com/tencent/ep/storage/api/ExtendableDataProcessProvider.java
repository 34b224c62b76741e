/*
 * Exposes DataProcessContentProvider under the api package with no behaviour of its own.
 */
package com.tencent.ep.storage.api;

import com.tencent.ep.storage.impl.storage.DataProcessContentProvider;

public class ExtendableDataProcessProvider extends DataProcessContentProvider {

}
