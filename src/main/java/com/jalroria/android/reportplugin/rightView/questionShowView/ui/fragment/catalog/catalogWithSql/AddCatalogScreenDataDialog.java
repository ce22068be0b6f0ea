/*
 * Dialog that builds filter inputs from cached configuration rows, runs a configured SQL query on
 * a background thread and lists the result rows with check boxes. newInstance picks the
 * configuration rows for the block's table, and onViewCreated turns each EDITTEXT or SPINNER row
 * into a widget whose changes are stored in PDA_CJ_PZ other data under that row's column name. The
 * scan button starts ScanQueryRunnable, which fills scanResults and posts ScanResultUiRunnable to
 * show them through CatalogSqlAdapter. Several fields are package-visible because these helper
 * classes read and write them directly.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.catalogWithSql;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.domain.dto.TWO_DIMENSION_ADD;
import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.widget.ExtEditText;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportplugin.R;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.CatalogTitleCallback;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AddCatalogScreenDataDialog extends DialogFragment implements View.OnClickListener {
	public static final String TAG = AddCatalogScreenDataDialog.class.getSimpleName();
	/**
	 * Configuration rows for this block's table; each describes one condition widget and also
	 * carries query SQL and a catalog add name.
	 */
	private List<ContentValues> scanValues;

	private LayoutInflater inflater;

	private RecyclerView resultList;
	CatalogSqlAdapter resultAdapter;
	private LinearLayout conditionLayout;

	/**
	 * Assigned from every configuration row, including rows later skipped for an unknown view
	 * type, so the last row's values are the ones used.
	 */
	String querySql, catalogAddName;

	/**
	 * Current result rows, each a column map; ScanQueryRunnable replaces the whole list and
	 * CheckAllChangeListener sets a check flag on each row.
	 */
	List<LinkedHashMap> scanResults = new ArrayList<>();

    /**
     * Condition widgets in creation order; resetConditions clears all of them.
     */
    private List<ExtWidgetInterface> widgets = new ArrayList<>();

	BlockDTO block;
	ItemDTO item;
	ReportWriteDataDTO writeData;
	CatalogTitleCallback callback;

	public static AddCatalogScreenDataDialog newInstance(ReportWriteDataDTO writeData, BlockDTO block, ItemDTO item, CatalogTitleCallback callback) {
		AddCatalogScreenDataDialog dialog = new AddCatalogScreenDataDialog();
		dialog.callback = callback;
		dialog.block = block;
		dialog.item = item;
		dialog.writeData = writeData;
		// The table name is the part of getTableNameAndType before the first Constants.SPLITSTYLE
		// match. The cache is keyed first by the ADD_FROM_DC type value and then by this table
		// name, and it must hold an entry, because addConditionViews iterates scanValues without a
		// null check.
		String tableName = dialog.block.getTableNameAndType().split(Constants.SPLITSTYLE)[0];
		dialog.scanValues = ReportCacheData.twoDimensionScreenAddMap.get(EnumManager.TWODIMENSION_DC_TYPE.ADD_FROM_DC.getValue()).get(tableName);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Title-less dialog using the device default light alert-dialog theme.
		setStyle(STYLE_NO_TITLE, android.R.style.DeviceDefault_Light_ButtonBar_AlertDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.report_add_catalog_sql, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		SkinManager.getInstance().applySkin(view);
        // The field inflater is set here, before addConditionViews uses it; onCreateView's
        // parameter of the same name shadows it.
        inflater = LayoutInflater.from(getActivity());
		SkinManager.getInstance().applySkin(view);
		// Order matters: initViews finds conditionLayout and creates the adapter, and
		// addConditionViews adds widgets into that layout.
		initViews(view);
		bindReturnButton(view);
		addConditionViews();
	}

	private void initViews(View view) {
		resultList = view.findViewById(R.id.two_dimension_scan_result_list);
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		resultList.setLayoutManager(manager);
		resultList.setItemAnimator(new DefaultItemAnimator());

		conditionLayout = view.findViewById(R.id.scan_condition);
		resultAdapter = new CatalogSqlAdapter(getActivity());
		resultList.setAdapter(resultAdapter);

		TextView resetButton = view.findViewById(R.id.reset_bt);
		TextView scanButton = view.findViewById(R.id.scan_bt);
		Button exportButton = view.findViewById(R.id.catalog_export);
		CheckBox checkAllButton = view.findViewById(R.id.scan_all_choice);

		scanButton.setOnClickListener(this);
		exportButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		checkAllButton.setOnCheckedChangeListener(new CheckAllChangeListener(this));

		resultList.addOnScrollListener(new ScanResultScrollListener(this));
	}

	protected void bindReturnButton(View topView) {
		View returnButton = topView.findViewById(R.id.report_actionbar_return);
		returnButton.setOnClickListener(new ReturnClickListener(this));
	}

	private void addConditionViews() {
		View view = null;
		// Each configuration row yields at most one widget; a row with any other view type is
		// skipped once its fields have been read.
		for (ContentValues values : scanValues) {
			final String viewType =     values.getAsString(TWO_DIMENSION_ADD.VIEW_TYPE);
			String prefixDescribe =     values.getAsString(TWO_DIMENSION_ADD.PREFIX_DESCRIBE);
			String suffixDescribe =     values.getAsString(TWO_DIMENSION_ADD.SUFFIX_DESCRIBE);
			querySql =                  values.getAsString(TWO_DIMENSION_ADD.QUERY_SQL);
			catalogAddName =            values.getAsString(TWO_DIMENSION_ADD.CATALOG_ADD_NAME);

            final String columnName = values.getAsString(TWO_DIMENSION_ADD.COLUM_NNAME);
            // Each column's other-data value starts empty, including rows that are skipped just
            // below.
            PDA_CJ_PZ.setOtherData(columnName, "");
			if (StringUtils.equals(EnumManager.TWO_DIMENSION_ADD_VIEW_TYPE.EDITTEXT.getValue(), viewType)) {
				view = inflater.inflate(R.layout.report_widget_edittext_vertical, null);
			} else if (StringUtils.equals(EnumManager.TWO_DIMENSION_ADD_VIEW_TYPE.SPINNER.getValue(), viewType)) {
				view = inflater.inflate(R.layout.report_widget_spinner, null);
			} else {
				continue;
			}

			SkinManager.getInstance().applySkin(view);
			ExtWidgetInterface widget = (ExtWidgetInterface) view.findViewById(R.id.component);
            widgets.add(widget);
			// Only text inputs get the prefix description as a hint, plus fixed text and hint
			// colours.
			if(widget instanceof ExtEditText){
				((ExtEditText)widget).setHint(prefixDescribe);
				((ExtEditText)widget).setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
				((ExtEditText)widget).setHintTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_secondcolor));
			}
            // Every change goes straight into PDA_CJ_PZ under this row's column name, the same
            // class the scan uses to build its SQL.
            widget.setOnExtValueChangedListener(new OtherDataValueListener(this, columnName));
			conditionLayout.addView(view);
		}


	}

    /**
     * Clears the shown value of every condition widget.
     */
    private void resetConditions() {
        for (ExtWidgetInterface widget : widgets) {
            widget.setValue("");
        }
    }

	/**
	 * Shows the activity's progress dialog and then queries off the UI thread;
	 * ScanResultUiRunnable dismisses the dialog. The host activity must be an
	 * AbstractReportActivityNew.
	 */
	private void startScan() {
		((AbstractReportActivityNew) getActivity()).showProgressDialog();
		new Thread(new ScanQueryRunnable(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reset_bt:
				resetConditions();
				break;
			case R.id.scan_bt:
				startScan();
				break;
			case R.id.catalog_export:
				startExport();
				break;
			default:
				break;
		}
	}

	/**
	 * Same progress-then-worker-thread pattern as startScan, running LoadCatalogRunnable instead.
	 */
	public void startExport() {
		((AbstractReportActivityNew) getActivity()).showProgressDialog();
		new Thread(new LoadCatalogRunnable(this)).start();
	}

}
