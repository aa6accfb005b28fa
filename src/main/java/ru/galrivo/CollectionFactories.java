/*
 * Static factories that build small read-only maps and sets. Each fills a fresh backing collection
 * chosen by size, ArrayMap or ArraySet up to 256 elements and HashMap or HashSet above that, then
 * wraps it with Collections.unmodifiableMap or unmodifiableSet. For 0 or 1 elements they return
 * the empty or singleton collections instead. Writes to any returned collection throw
 * UnsupportedOperationException.
 */
package ru.galrivo;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CollectionFactories {

    public static <K, V> Map<K, V> mapOf(K key0, V value0, K key1, V value1, K key2, V value2) {
        // Duplicate keys follow Map.put, so the later value wins and the map then holds fewer than
        // three entries.
        Map<K, V> map = newMapWithCapacity(3, false);
        map.put(key0, value0);
        map.put(key1, value1);
        map.put(key2, value2);
        return Collections.unmodifiableMap(map);
    }

    public static <K, V> Map<K, V> zipToMap(K[] keys, V[] values) {
        Map<K, V> map;
        // The length check comes first, so a mismatch throws even when one array is empty; for
        // example, 2 keys and 3 values give "2 != 3".
        if (keys.length != values.length) {
            throw new IllegalArgumentException("Key and values array lengths not equal: " + keys.length + " != " + values.length);
        } else if (keys.length == 0) {
            return Collections.emptyMap();
        } else {
            if (keys.length == 1) {
                return Collections.singletonMap(keys[0], values[0]);
            }
            // Keys are put in index order, so a repeated key keeps the value at its last index.
            map = newMapWithCapacity(keys.length, false);
            for (int i = 0; i < keys.length; i++) {
                map.put(keys[i], values[i]);
            }
            return Collections.unmodifiableMap(map);
        }
    }

    /**
     * Equal arguments collapse into one element, so setOf(a, a, b) has two elements.
     */
    @Deprecated
    public static <T> Set<T> setOf(T object0, T object1, T object2) {
        Set<T> set = newSetWithCapacity(3, false);
        set.add(object0);
        set.add(object1);
        set.add(object2);
        return Collections.unmodifiableSet(set);
    }

    @Deprecated
    public static <T> Set<T> setOfArray(T... objects) {
        switch (objects.length) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(objects[0]);
            case 2:
                Set<T> twoSet = newSetWithCapacity(2, false);
                twoSet.add(objects[0]);
                twoSet.add(objects[1]);
                return Collections.unmodifiableSet(twoSet);
            case 3:
                return setOf(objects[0], objects[1], objects[2]);
            case 4:
                Set<T> fourSet = newSetWithCapacity(4, false);
                fourSet.add(objects[0]);
                fourSet.add(objects[1]);
                fourSet.add(objects[2]);
                fourSet.add(objects[3]);
                return Collections.unmodifiableSet(fourSet);
            default:
                // Five or more elements go into one set sized to the array; with 300 elements that
                // set is a HashSet rather than an ArraySet.
                Set<T> largerSet = newSetWithCapacity(objects.length, false);
                Collections.addAll(largerSet, objects);
                return Collections.unmodifiableSet(largerSet);
        }
    }

    /**
     * Up to 256 elements (128 when allowRandomize) use ArraySet; larger sizes use HashSet.
     * Every caller here passes false.
     */
    private static <T> Set<T> newSetWithCapacity(int capacity, boolean allowRandomize) {
        // The load factor matters only for the HashSet branch below.
        float loadFactor;
        if (allowRandomize) {
            loadFactor = 0.75f;
        } else {
            loadFactor = 1.0f;
        }
        // The ArraySet limit is 256 with false and 128 with true; for example, capacity 200 gives
        // an ArraySet with false and a HashSet with true.
        if (capacity <= (allowRandomize ? 256 / 2 : 256)) {
            return new ArraySet<>(capacity);
        }
        return new HashSet<>(capacity, loadFactor);
    }

    /**
     * Up to 256 entries use ArrayMap. Beyond that, a HashMap with load factor 1.0 is used.
     */
    private static <K, V> Map<K, V> newMapWithCapacity(int capacity, boolean allowRandomize) {
        // allowRandomize does not affect the choice here; for example, capacity 300 gives a
        // HashMap.
        if (capacity <= 256) {
            return new ArrayMap<>(capacity);
        }
        return new HashMap<>(capacity, 1.0f);
    }
}
