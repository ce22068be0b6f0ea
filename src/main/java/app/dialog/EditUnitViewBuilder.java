/*
 * Form builder bound to a presenter: it serves as the presenter's DataSource and hands the
 * creation of each item's view to the presenter's ReportViewCallback.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.dorlara.edit.DcdxEditFormBase;
import app.report.model.OperateDisplay;
import app.report.model.OperateRequest;

class EditUnitViewBuilder extends DcdxEditFormBase {
    final CellEditPresenter presenter;

    EditUnitViewBuilder(CellEditPresenter presenter,
                        Context context, OperateRequest request) {
        super(context, request);
        this.presenter = presenter;
    }

    @Override
    protected View createItemView(OperateDisplay item) {
        return presenter.callback.createView(item);
    }

}
