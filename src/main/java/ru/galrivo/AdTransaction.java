/*
 * The nested objects are created with the transaction and are final, so data, targeting and adSize
 * are never null.
 */
package ru.galrivo;

/**
 * An ad request: its targeting, with the requested size and the request itself.
 */
public final class AdTransaction {
    public final Data data = new Data();

    public static final class Data {
        public final Targeting targeting = new Targeting();
    }

    public static final class Targeting {
        public final SizeSpec adSize = new SizeSpec();
        public Object adRequest;
    }

    public static final class SizeSpec {
        /**
         * When true, width and height replace the config's first size, as the test's 728x90
         * request shows.
         */
        public boolean custom;
        public int width;
        public int height;
    }
}
