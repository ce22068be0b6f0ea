/*
 * Mirrors each edit of a text field into an OperateDisplay item's detail, then asks the owning
 * form to refresh the answers linked to that item's title, passing the new text and an empty third
 * argument.
 */
package app.dorlara.edit;

import android.text.Editable;
import android.text.TextWatcher;

import app.report.model.OperateDisplay;

/**
 * Keeps the item's detail equal to the typed text and refreshes the answers linked to it.
 */
class TextChangeWatcher implements TextWatcher {
    final DcdxEditFormBase owner;
    final OperateDisplay item;

    TextChangeWatcher(DcdxEditFormBase owner, OperateDisplay item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String detail = s.toString();
        // The whole text replaces the detail on every change, so the item holds what the field
        // currently shows.
        item.setDetail(detail);
        owner.refreshLinkedAnswers(item.getTitle(), detail, "");
    }
}
