package com.jalroria.android.reportlibrary.pickData.logic;

import org.json.JSONArray;

/**
 * 取数更新回调函数，用于自定义取数之后的操作
 *
 */
public abstract class PickAndUpdateDaoCallBack {
	/**
	 * 处理view数据时的回调
	 * @param QuestionCodeArray 便函问题的数据
	 * @param remindCodeAndValues
	 * @param personDatas
	 * @return
	 */
	public String[] updateViewDataOnListener(String[] QuestionCodeArray, String [] remindCodeAndValues, String[] personDatas){
		// The default returns null, so a subclass that does not override this gives the caller no
		// replacement data.
		return null;
	};
	
	/**
	 * 更新便函问题后续操作
	 * @param bh
	 * @param dctype
	 * @param zzjgdm
	 * @param wlid
	 * @param jsonArray
	 */
	public void updateRePortData(String bh, String  dctype, String zzjgdm, String wlid, JSONArray jsonArray){};
}
