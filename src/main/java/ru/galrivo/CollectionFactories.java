package ru.galrivo;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CollectionFactories {

    /**
     * A repeated key keeps the last value and leaves fewer than three entries. The map is
     * read-only.
     */
    public static <K, V> Map<K, V> mapOf(K key0, V value0, K key1, V value1, K key2, V value2) {
        Map<K, V> construct = newMapWithCapacity(3, false);
        construct.put(key0, value0);
        construct.put(key1, value1);
        construct.put(key2, value2);
        return Collections.unmodifiableMap(construct);
    }

    /**
     * The arrays must have equal length. Zero pairs give an empty map and one pair gives a
     * singleton. Repeated keys keep the last value.
     */
    public static <K, V> Map<K, V> zipToMap(K[] keys, V[] values) {
        Map<K, V> construct;
        if (keys.length != values.length) {
            throw new IllegalArgumentException("Key and values array lengths not equal: " + keys.length + " != " + values.length);
        } else if (keys.length == 0) {
            return Collections.emptyMap();
        } else {
            if (keys.length == 1) {
                return Collections.singletonMap(keys[0], values[0]);
            }
            construct = newMapWithCapacity(keys.length, false);
            for (int i = 0; i < keys.length; i++) {
                construct.put(keys[i], values[i]);
            }
            return Collections.unmodifiableMap(construct);
        }
    }

    @Deprecated
    public static <T> Set<T> setOf(T object0, T object1, T object2) {
        Set<T> construct = newSetWithCapacity(3, false);
        construct.add(object0);
        construct.add(object1);
        construct.add(object2);
        return Collections.unmodifiableSet(construct);
    }

    @Deprecated
    public static <T> Set<T> setOfArray(T... objects) {
        switch (objects.length) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(objects[0]);
            case 2:
                T object0 = objects[0];
                T object1 = objects[1];

                Set<T> construct = newSetWithCapacity(2, false);
                construct.add(object0);
                construct.add(object1);
                return Collections.unmodifiableSet(construct);
            case 3:
                return setOf(objects[0],
                        objects[1], objects[2]);
            case 4:
                T object2 = objects[0];
                T object3 = objects[1];
                T object4 = objects[2];
                T object5 = objects[3];

                Set<T> construct2 = newSetWithCapacity(4, false);
                construct2.add(object2);
                construct2.add(object3);
                construct2.add(object4);
                construct2.add(object5);
                return Collections.unmodifiableSet(construct2);
            default:
                Set<T> construct3 = newSetWithCapacity(objects.length, false);
                Collections.addAll(construct3, objects);
                return Collections.unmodifiableSet(construct3);
        }
    }

    /**
     * Up to 256 elements (128 when allowRandomize) use ArraySet; larger sizes use HashSet.
     * Every caller here passes false.
     */
    private static <T> Set<T> newSetWithCapacity(int capacity, boolean allowRandomize) {
        float loadFactor;
        if (allowRandomize) {
            loadFactor = 0.75f;
        } else {
            // With load factor 1.0, a HashSet sized for n elements holds n before it resizes.
            loadFactor = 1.0f;
        }
        if (capacity <= (allowRandomize ? 256 / 2 : 256)) {
            return new ArraySet(capacity);
        }
        return new HashSet(capacity, loadFactor);
    }

    /**
     * Up to 256 entries use ArrayMap. Beyond that, a HashMap with load factor 1.0 is used.
     */
    private static <K, V> Map<K, V> newMapWithCapacity(int capacity, boolean allowRandomize) {
        if (capacity <= 256) {
            return new ArrayMap(capacity);
        }
        return new HashMap(capacity, 1.0f);
    }
}
