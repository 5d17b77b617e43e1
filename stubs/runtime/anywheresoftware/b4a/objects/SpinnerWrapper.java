// Stand-in for B4A's runtime: a drop-down list of texts.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private ArrayAdapter<String> items;
    private int selected;

    /** A pick of another item by the user raises name_itemclick(position, value); a selection set by code does not. */
    @Override
    public void initialize(final BA ba, final String eventName, Spinner view) {
        super.initialize(ba, eventName, view);
        items = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_item);
        items.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        view.setAdapter(items);
        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                if (position == selected)
                    return;
                selected = position;
                ba.raiseEvent(parent, eventName + "_itemclick", position, items.getItem(position));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void Add(String item) {
        items.add(item);
    }

    public void setSelectedIndex(int index) {
        selected = index;
        getObject().setSelection(index);
    }
}
