/*
 * Callback that receives a key object together with a list of results.
 */
package app.software.contract;

import java.util.ArrayList;

public interface ListCallback<K, T> {
    void onResult(K k, ArrayList<T> list);
}
