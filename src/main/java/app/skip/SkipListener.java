package app.skip;

/**
 *	执行跳转逻辑监听器
 *
 */
public abstract class SkipListener {
	
	/**
	 * 解释计算完成回调接口
	 */
	public void skipFinish(){};
	
	
	/**
	 * 解释计算完成后，通知关联指标block刷新回调
	 */
	public  void refreshBlock(){};
	
	/**
	 * 
	 * @param tbalename
	 * 			表名称
	 * @param wlbzd
	 * 			网络编码
	 * @param isLocked
	 * 			锁定状态
	 * @param nozero
	 * 			是否操作跳转
	 */
	public void onDoSkipEnable(String tbalename, String wlbzd, String qkid, boolean isLocked, boolean nozero, String ruleID) {};
	
	/**
	 *  
	 * @param qkid
	 * 			区块id
	 * @param qkidNoZero
	 * 			原始区块id
	 * @param isLocked
	 * 			锁定状态
	 * @param ruleNum
	 * 			采集公式操作跳转结果返回值              
	 * @retrun
	 * 			更改可见性的结果
	 */ 
	public  boolean onDoSkipBlockVisible(String qkid, String qkidNoZero, boolean isLocked, String ruleNum) {
		// Default false, so the processor does not record visibility for fully locked blocks.
		return false;
	};
	
	
	/**
	 * 
	 * @param qkid
	 * 	区块id
	 * @param qkidNoZero
	 * 	原始区块id
	 */
	public void onDoSkipGoToView(String qkid, String qkidNoZero) {};
	
	
	/**
	 * 
	 * @param tabelName
	 * 			表名称
	 * @param wlbzd
	 * 			网络编码
	 * @param qkid
	 * 			当前区块id
	 * @param ruleID
	 * 			采集公式id       
	 * @param skipResult
	 * 			校验跳转后的结果
	 * @return
	 *  		是否向当前block跳转
	 */
	public boolean isIntoCurrentBlock(String tabelName, String wlbzd, String qkid, String ruleID, boolean skipResult){
		// Default false, so every locked field is treated as outside the current block and only
		// cached, never enabled at once.
		return false;
	}
}
