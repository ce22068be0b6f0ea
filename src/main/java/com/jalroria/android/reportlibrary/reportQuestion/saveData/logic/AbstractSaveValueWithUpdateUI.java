/*
 * Base for save-result callbacks; each of the four hooks has an empty body, so a subclass
 * overrides only the outcomes it handles.
 */
package com.jalroria.android.reportlibrary.reportQuestion.saveData.logic;

public abstract class AbstractSaveValueWithUpdateUI {
	/**
	 * 成功代码应该写在此处。
	 */
	public void saveDataSuccess(){};
	
	
	/**
	 * 失败代码应该写在此处。
	 * @param exceptionEs
	 */
	public void saveDataFailed(String exceptionEs){};

	/*
	 * 第一次进入
	 * 未更改
	 * */
	public void firstIntoReportWithNoValueChange() {
	}

	/*
	 * 保存成功
	 * 未更改
	 * */
	public void saveSuccessWithDataNotChange() {
	};
}
