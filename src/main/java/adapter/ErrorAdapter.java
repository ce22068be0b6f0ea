/*
 * Lists verification errors and turns a tap, or a call to selectNext, into an onErrorSelected
 * callback on the hosting context. Both paths store the chosen index in selectedIndex and report
 * whether that error is the last one in the list. setErrors must supply a list before the adapter
 * is attached, because getItemCount and binding read it directly.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportplugin.R;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportStaticState;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import java.util.List;

public class ErrorAdapter extends RecyclerView.Adapter<ErrorViewHolder> implements View.OnClickListener {
    private List<CwxxDTO> errors;
    private LayoutInflater inflater;
    private ReportCallback callback;
    /**
     * Starts at -1 so that the first selectNext lands on index 0.
     */
    private int selectedIndex = -1;

    public ErrorAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        // Fails early with IllegalStateException if the context cannot receive the callbacks.
        if (context instanceof ReportCallback) {
            this.callback = (ReportCallback) context;
        } else {
            throw new IllegalStateException("Activity must implement fragment's callbacks.");
        }
    }

    public void setErrors(List<CwxxDTO> errors) {
        this.errors = errors;
    }

    @Override
    public ErrorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.report_verify_error_item, parent, false);
        SkinManager.getInstance().applySkin(itemView);
        ErrorViewHolder holder = new ErrorViewHolder(itemView);
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ErrorViewHolder holder, int position) {
        if (holder != null) {
            holder.itemView.setTag(position);
            holder.bindError(errors.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return errors.size();
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        selectedIndex = position;
        // Only a tap turns off the shared auto-save flag, and selectNext leaves it unchanged.
        ReportStaticState.autoSaveEnabled = false;
        CwxxDTO cwxx = errors.get(position);
        // isLast is true only for the final entry. For example, with three errors a tap on
        // position 2 passes true.
        if (selectedIndex == errors.size() - 1) {
            callback.onErrorSelected(cwxx, true);
        } else {
            callback.onErrorSelected(cwxx, false);

        }
    }

    public void selectNext() {
        selectedIndex += 1;
        // Wraps around, so with three errors an index of 2 becomes 3 and resets to 0. The negative
        // check also resets any index below zero.
        if (selectedIndex >= errors.size() || selectedIndex < 0) {
            selectedIndex = 0;
        }
        CwxxDTO cwxx = errors.get(selectedIndex);
        if (selectedIndex == errors.size() - 1) {
            callback.onErrorSelected(cwxx, true);
        } else {
            callback.onErrorSelected(cwxx, false);
        }
    }

}
