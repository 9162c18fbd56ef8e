// Stand-in for the support library's android.support.v4.util.ArrayMap (java.util.Map view of SimpleArrayMap).
package android.support.v4.util;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    public ArrayMap() {
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        for (Map.Entry<? extends K, ? extends V> e : map.entrySet()) put(e.getKey(), e.getValue());
    }

    // Iterates indices; removal and setValue go through the virtual removeAt/setValueAt.
    private abstract class Cursor<T> implements Iterator<T> {
        int next, last = -1;

        public boolean hasNext() {
            return next < size();
        }

        public T next() {
            if (!hasNext()) throw new NoSuchElementException();
            return at(last = next++);
        }

        public void remove() {
            if (last < 0) throw new IllegalStateException();
            removeAt(last);
            next = last;
            last = -1;
        }

        abstract T at(int i);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return new AbstractSet<Entry<K, V>>() {
            public Iterator<Entry<K, V>> iterator() {
                return new Cursor<Entry<K, V>>() {
                    Entry<K, V> at(final int i) {
                        return new Entry<K, V>() {
                            public K getKey() {
                                return keyAt(i);
                            }

                            public V getValue() {
                                return valueAt(i);
                            }

                            public V setValue(V v) {
                                return setValueAt(i, v);
                            }
                        };
                    }
                };
            }

            public int size() {
                return ArrayMap.this.size();
            }
        };
    }

    @Override
    public Set<K> keySet() {
        return new AbstractSet<K>() {
            public Iterator<K> iterator() {
                return new Cursor<K>() {
                    K at(int i) {
                        return keyAt(i);
                    }
                };
            }

            public int size() {
                return ArrayMap.this.size();
            }
        };
    }

    @Override
    public Collection<V> values() {
        return new AbstractCollection<V>() {
            public Iterator<V> iterator() {
                return new Cursor<V>() {
                    V at(int i) {
                        return valueAt(i);
                    }
                };
            }

            public int size() {
                return ArrayMap.this.size();
            }
        };
    }
}
