/*
 * Writes a spinner choice back into its form item and tells the form to refresh answers linked to
 * that item's title.
 */
package app.dorlara.edit;

import android.content.ContentValues;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.report.model.OperateDisplay;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final DcdxEditFormBase owner;
    final Spinner spinner;
    final OperateDisplay item;

    SpinnerSelectListener(DcdxEditFormBase owner, Spinner spinner, OperateDisplay item) {
        this.owner = owner;
        this.spinner = spinner;
        this.item = item;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Adapter items must be ContentValues; the DM code becomes the item detail and is passed
        // on with an empty third argument.
        ContentValues values = (ContentValues) spinner.getAdapter().getItem(position);
        String code = values.getAsString("DM");
        item.setDetail(code);
        owner.refreshLinkedAnswers(item.getTitle(), code, "");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
