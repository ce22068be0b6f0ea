/*
 * Backs a ViewPager whose pages are prebuilt views supplied by the caller, one per report tree
 * node. The page count comes from the node list and the page content from pageViews at the same
 * index, so the two lists must line up. refreshPages swaps both lists, and getItemPosition then
 * decides which attached pages stay. Page titles are the names of each node's group item.
 */
package adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.domain.dto.ReportTreeNodeDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;

import java.util.ArrayList;
import java.util.List;

public class PageAdapter extends PagerAdapter {
    // 左右列表显示的数据DTO
    private List<ItemDTO> leftItems;
    private List<ItemDTO> rightItems;
    // 所有展示页面的view
    private List<View> pageViews;
    private Context context;
    private LayoutInflater inflater;
    private List<ReportTreeNodeDTO> nodes;
    protected ReportWriteDataDTO writeData;

    public PageAdapter(Context context, View contentView, List<ReportTreeNodeDTO> nodes, List<View> pageViews, ReportWriteDataDTO writeData) {
        leftItems = new ArrayList<>();
        rightItems = new ArrayList<>();
        this.pageViews = new ArrayList<>();
        this.context = context;
        this.pageViews = pageViews;
        this.nodes = nodes;
        this.inflater = LayoutInflater.from(context);
        this.writeData = writeData;
    }

    @Override
    public int getCount() {
        // pageViews must hold at least this many views, or instantiateItem throws for the higher
        // positions.
        return nodes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view itself is the page key that instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds an existing view instead of inflating a new one, so the view must not already have
        // a parent when the pager asks for it.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        int index = pageViews.indexOf(object);
        // A view that is still present reports its new index. For example, a page moved from slot
        // 3 to slot 1 returns 1 instead of being recreated.
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return nodes.get(position).getLeftExpandListViewGroupItem().getName();
    }

    // 刷新页面
    public void refreshPages(List<View> pageViews, List<ReportTreeNodeDTO> nodes) {
        this.pageViews = pageViews;
        this.nodes = nodes == null ? new ArrayList<>() : nodes;
        // getItemPosition reports attached pages whose view is no longer in pageViews as
        // POSITION_NONE, so they are rebuilt.
        notifyDataSetChanged();
    }


}
