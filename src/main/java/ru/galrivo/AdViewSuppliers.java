/*
 * The method reference calls adapter.getView() on every get(), not once when the supplier is
 * created.
 */
package ru.galrivo;

public final class AdViewSuppliers {
    /**
     * Supplies the adapter's view as it is at each call.
     */
    public static AdViewSupplier forAdapter(AdapterHandle adapter) {
        return adapter::getView;
    }
}
