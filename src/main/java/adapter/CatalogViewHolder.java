/*
 * Holds one catalog row and fills its single text view with the name of the item passed to
 * bindItem.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportplugin.R;

public class CatalogViewHolder extends RecyclerView.ViewHolder {
    private TextView nameView;

    private Context context;

    public CatalogViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        nameView = itemView.findViewById(R.id.catalog_name);
    }

    /**
     * The item must be non-null, and its name is shown unchanged.
     */
    public void bindItem(ItemDTO item) {
        nameView.setText(item.getName());
    }
}
