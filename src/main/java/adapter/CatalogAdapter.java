/*
 * Shows the report's block catalog as a clickable list and tells the hosting context which row was
 * tapped. Each row's position is stored as the item view's tag when it is bound, and the one
 * shared click handler reads the tag back and passes it to onCatalogSelected.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportlibrary.domain.dto.ReportTreeNodeDTO;
import com.jalroria.android.reportplugin.R;

import java.util.List;

public class CatalogAdapter extends RecyclerView.Adapter<CatalogViewHolder> implements View.OnClickListener {
    private List<ReportTreeNodeDTO> blockNodes;
    private Context context;
    private LayoutInflater inflater;
    private ReportCallback listener;

    public CatalogAdapter(Context context, List<ReportTreeNodeDTO> list) {
        this.context = context;
        this.blockNodes = list;
        this.inflater = LayoutInflater.from(context);
        // The context must implement ReportCallback, or this cast throws ClassCastException at
        // construction.
        listener = (ReportCallback) context;
    }

    @Override
    public CatalogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.report_block_catalog_item, parent, false);
        SkinManager.getInstance().applySkin(itemView);
        CatalogViewHolder holder = new CatalogViewHolder(context, itemView);
        // This one adapter listens for clicks on every row, and the row is found later from the
        // tag rather than from the holder.
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(CatalogViewHolder holder, int position) {
        if (holder != null) {
            // Rebinding a recycled view overwrites the tag, so a click always reports the position
            // last bound to that view.
            holder.itemView.setTag(position);
            holder.bindItem(blockNodes.get(position).getLeftExpandListViewGroupItem());
        }
    }

    @Override
    public int getItemCount() {
        return blockNodes.size();
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        listener.onCatalogSelected(position);
    }

}
