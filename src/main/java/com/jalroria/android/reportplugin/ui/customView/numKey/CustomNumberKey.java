/*
 * Untitled dialog fragment that shows a three-column grid of keypad keys. onViewCreated builds a
 * NumberKeyAdapter and attaches NumberKeyItemClickListener, which reads this fragment's adapter
 * and callback fields to report the tapped key. setCallback must be called before any key is
 * tapped, because the listener calls callback without checking it.
 */
package com.jalroria.android.reportplugin.ui.customView.numKey;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jalroria.android.reportplugin.R;

public class CustomNumberKey extends DialogFragment {

    NumberKeyAdapter adapter;
    NumberSelectListener callback;

    private GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so layout params on the XML root are not
        // applied.
        return inflater.inflate(R.layout.custom_num_key, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupGrid(view);
    }

    private void setupGrid(View view) {
        gridView = view.findViewById(R.id.num_key);
        // Three columns over the adapter's twelve keys make four rows.
        gridView.setNumColumns(3);
        adapter = new NumberKeyAdapter(getActivity());
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new NumberKeyItemClickListener(this));
    }

    public void setCallback(NumberSelectListener callback) {
        this.callback = callback;
    }
}
