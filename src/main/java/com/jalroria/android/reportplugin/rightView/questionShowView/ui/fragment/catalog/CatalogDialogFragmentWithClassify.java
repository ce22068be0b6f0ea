/*
 * Shows the catalogs grouped by classification and keeps a toggled catalog in step with its entry
 * in the other group. After the view is created, a one-shot global-layout listener hands the flag,
 * activity, groups, container and click listener to CatalogViewBuilder once the container has been
 * laid out, and refreshItems repeats that call when the page is shown again.
 * ClassifyItemClickListener toggles the clicked item, then calls updateCheckedState to copy the
 * new state onto the same catalog in the counterpart group.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.CatalogDTO;
import com.jalroria.android.reportplugin.R;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public class CatalogDialogFragmentWithClassify extends AbstractCatalogItemFragment {

    /** @Fields TAG : 打印日志标签 */
    public static final String TAG = CatalogDialogFragmentWithClassify.class.getSimpleName();

    /**
     * Null until onViewCreated binds it, which is why refreshItems checks it first.
     */
    LinearLayout container;

    /**
     * Passed to the view builder on every build.
     */
    View.OnClickListener itemClickListener = new ClassifyItemClickListener(this);



    /**
     * Use this factory method to create a new instance of this fragment using
     * the provided parameters.
     *
     * @return A new instance of fragment CatalogDialogFragmentWithClassify.
     */
    public static CatalogDialogFragmentWithClassify newInstance(Bundle args) {
        CatalogDialogFragmentWithClassify fragment = new CatalogDialogFragmentWithClassify();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.report_catalog_dialog_classify, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SkinManager.getInstance().applySkin(view);
        bindContainer(view);

    }

    private void bindContainer(View rootView) {
        container = rootView.findViewById(R.id.all_container);

        container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener(){
        @Override
        public void onGlobalLayout() {
            CatalogViewBuilder.getInstance(classifyEnabled,
                    getActivity(), classifyGroups, container, itemClickListener);
            // Unregistering here keeps later layout passes of the container from rebuilding the
            // items each time.
            container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    public void refreshItems(){
        if(container != null)
            CatalogViewBuilder.getInstance(classifyEnabled,
                    getActivity(), classifyGroups, container, itemClickListener);
    }

    /**
     * Finds the first entry in the named group whose dm equals the catalog's dm, ignoring case,
     * sets its checked flag, updates the selection of its tag view if it has one, and stops. For
     * example, toggling an often-used entry with dm "a01" updates the "A01" entry in its own
     * group.
     */
    final void updateCheckedState(CatalogDTO catalog, String classify, boolean currentChecked) {
        List<CatalogDTO> candidates = classifyGroups.get(classify);

        for(CatalogDTO candidate : candidates) {
            boolean dmEqual = StringUtils.equalsIgnoreCase(candidate.getDm(), catalog.getDm());
            if(!dmEqual){
                continue;
            }
            candidate.setIsCheckedOnCurrent(currentChecked);
            if(candidate.getTag() != null){
                candidate.getTag().setSelected(catalog.isCheckedOnCurrent());
            }
            break;
        }
    }
}
