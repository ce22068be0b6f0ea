/*
 * Holds the value TextView of a spinner row, so SpinnerValueAdapter can reuse it from the view's
 * tag.
 */
package spinner;

import android.view.View;
import android.widget.TextView;

import app.res.Id;

class SpinnerItemHolder {
    TextView textView;

    public SpinnerItemHolder(View v) {
        textView = v.findViewById(Id.spinner_item_value);
    }

}
