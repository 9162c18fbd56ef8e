// Stand-in for the support library's android.support.v4.util.SimpleArrayMap (index-addressed map; insertion order).
package android.support.v4.util;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class SimpleArrayMap<K, V> {
    private final ArrayList<K> keys = new ArrayList<>();
    private final ArrayList<V> values = new ArrayList<>();

    public SimpleArrayMap() {
    }

    public int indexOfKey(Object key) {
        return keys.indexOf(key);
    }

    public int size() {
        return keys.size();
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return values.contains(value);
    }

    public V get(Object key) {
        int i = indexOfKey(key);
        return i >= 0 ? values.get(i) : null;
    }

    public K keyAt(int index) {
        return keys.get(index);
    }

    public V valueAt(int index) {
        return values.get(index);
    }

    public V setValueAt(int index, V value) {
        return values.set(index, value);
    }

    public V put(K key, V value) {
        int i = indexOfKey(key);
        if (i >= 0) return setValueAt(i, value);
        keys.add(key);
        values.add(value);
        return null;
    }

    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        for (int i = 0; i < map.size(); i++) put(map.keyAt(i), map.valueAt(i));
    }

    public V remove(Object key) {
        int i = indexOfKey(key);
        return i >= 0 ? removeAt(i) : null;
    }

    public V removeAt(int index) {
        keys.remove(index);
        return values.remove(index);
    }

    public void clear() {
        keys.clear();
        values.clear();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        int n = size();
        if (o instanceof SimpleArrayMap) {
            SimpleArrayMap<?, ?> m = (SimpleArrayMap<?, ?>) o;
            if (m.size() != n) return false;
            for (int i = 0; i < n; i++) if (!m.containsKey(keyAt(i)) || !Objects.equals(valueAt(i), m.get(keyAt(i)))) return false;
            return true;
        }
        if (o instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) o;
            if (m.size() != n) return false;
            for (int i = 0; i < n; i++) if (!m.containsKey(keyAt(i)) || !Objects.equals(valueAt(i), m.get(keyAt(i)))) return false;
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (int i = 0; i < size(); i++) h += Objects.hashCode(keyAt(i)) ^ Objects.hashCode(valueAt(i));
        return h;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < size(); i++) b.append(i > 0 ? ", " : "").append(keyAt(i)).append('=').append(valueAt(i));
        return b.append('}').toString();
    }
}
