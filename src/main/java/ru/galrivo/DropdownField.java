/*
 * Looks up the view and the string array once in the constructor and shows the starting item's
 * text. An item-click listener then keeps the index current, and getInputView gives callers the
 * view itself.
 */
package ru.galrivo;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

/**
 * An exposed dropdown filled from a string array. The selected index is -1 until a pick.
 */
public class DropdownField {
    private final AutoCompleteTextView inputView;
    private int selectedIndex;

    public DropdownField(Activity activity, int viewId, int arrayId, int selectedIndex) {
        inputView = activity.findViewById(viewId);
        String[] items = activity.getResources().getStringArray(arrayId);
        inputView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        this.selectedIndex = selectedIndex;
        // A negative start index leaves the field empty; an index at or past the array's length
        // makes items[selectedIndex] throw.
        if (selectedIndex >= 0) {
            // Passing false stops setText from filtering the list and popping it up.
            inputView.setText(items[selectedIndex], false);
        }
        inputView.setOnItemClickListener((parent, view, position, id) -> this.selectedIndex = position);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Changes only the stored index; the text shown in the field is not updated.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public AutoCompleteTextView getInputView() {
        return inputView;
    }
}
