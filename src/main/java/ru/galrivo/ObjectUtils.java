/*
 * Small equals, hashCode and toString helpers. equal is null-safe, hash depends on the order of
 * the values, and toStringHelper builds strings such as Name{a=1, b=2} from the object's simple
 * class name.
 */
package ru.galrivo;

import java.util.Arrays;
import java.util.Objects;

public final class ObjectUtils {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }

    public static ToStringHelper toStringHelper(Object self) {
        return new ToStringHelper(self.getClass().getSimpleName());
    }

    /**
     * Builds "Name{field=value, ...}".
     */
    public static final class ToStringHelper {
        private final StringBuilder sb;
        /**
         * Holds nothing before the first field and ", " after it, so the list never starts with a
         * separator.
         */
        private String separator = "";

        private ToStringHelper(String className) {
            sb = new StringBuilder(className).append('{');
        }

        public ToStringHelper add(String name, Object value) {
            sb.append(separator).append(name).append('=').append(value);
            separator = ", ";
            return this;
        }

        @Override
        public String toString() {
            // Appends the closing brace to a copy, so toString can be called repeatedly and add
            // still works afterwards.
            return sb.toString() + '}';
        }
    }
}
