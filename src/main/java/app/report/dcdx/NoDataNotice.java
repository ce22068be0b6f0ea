/*
 * Main-thread runnable that reports a fixed title and message to the view for requestCode, with
 * false as saveItemValue's final flag.
 */
package app.report.dcdx;

class NoDataNotice implements Runnable {

    final ReportPresenter presenter;
    final int requestCode;

    NoDataNotice(ReportPresenter presenter, int requestCode) {

        this.presenter = presenter;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        if (presenter.getView() != null) {
            presenter.getView().saveItemValue(requestCode,"提示","该调查对象未填报数据，无需进行保存或审核操作！",false);
        }
    }
}
