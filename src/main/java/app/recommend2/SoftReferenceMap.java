/*
 * A map held only through a soft reference, so the garbage collector may drop all of its entries
 * at once when memory is low. Reads take a shared lock and writes take an exclusive one. After the
 * map is cleared, reads act as if it were empty, and the next put starts a fresh map.
 */
package app.recommend2;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SoftReferenceMap<K, V> {
    public SoftReference<Map<K, V>> reference;
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    public SoftReferenceMap() {
        reference = createReference();
    }

    /**
     * 创建包装HashMap的SoftReference
     */
    public final SoftReference<Map<K, V>> createReference() {
        return new SoftReference<Map<K, V>>(new HashMap<K, V>());
    }

    public void put(K k, V v) {
        // Null values are never stored, so a null from get means the key is absent or the map was
        // cleared.
        if (v == null) return;
        lock.writeLock().lock();
        Map<K, V> tmp = reference.get();
        if (tmp == null) {
            reference = createReference();
            tmp = reference.get();
        }
        // Once createReference returns, the fresh map is only softly reachable and could already
        // be cleared; in that case the value is dropped.
        if (tmp != null)
            tmp.put(k, v);
        lock.writeLock().unlock();
    }

    public V remove(K k) {
        lock.writeLock().lock();
        Map<K, V> tmp = reference.get();
        V removed = null;
        if (tmp != null) {
            removed = tmp.remove(k);
        }
        lock.writeLock().unlock();
        return removed;
    }

    /**
     * 获取当前保存的值
     *
     * @return 当前保存的Map的字符串形式
     */
    @Override
    public String toString() {
        if (reference == null) return null;
        Map<K, V> tmp = reference.get();
        if (tmp == null) return null;
        return tmp.toString();
    }

    public V get(K k) {
        lock.readLock().lock();

        Map<K, V> tmp = reference.get();
        V ret = null;
        if (tmp != null) {
            ret = tmp.get(k);
        }
        lock.readLock().unlock();

        return ret;
    }

    public Set<Map.Entry<K, V>> entries() {
        lock.readLock().lock();
        Map<K, V> tmp = reference.get();
        // An empty set stands in for a cleared map.
        Set<Map.Entry<K, V>> set = new HashSet<>();
        if (tmp != null)
            set = tmp.entrySet();
        lock.readLock().unlock();
        return set;
    }


}
