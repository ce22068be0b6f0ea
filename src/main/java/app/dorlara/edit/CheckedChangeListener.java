/*
 * Keeps a form item's editable flag in step with a compound button: checked makes the item
 * editable, unchecked makes it read-only.
 */
package app.dorlara.edit;

import android.widget.CompoundButton;

import app.report.model.OperateDisplay;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final DcdxEditFormBase owner;
    final OperateDisplay item;

    CheckedChangeListener(DcdxEditFormBase owner, OperateDisplay item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        item.setEditable(isChecked);
    }
}
