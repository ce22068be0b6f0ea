/*
 * Runs the verify engine over a VerifyAndSkipCommonDTO and turns each jump-rule result into
 * callbacks on a SkipListener: field lock or unlock, whole-block visibility, and go-to-view. Lock
 * states that cannot be applied to the current block are stored in maps taken from the DTO, for
 * later replay. init stores the database, listener and class loader, binds those maps through
 * loadFromDto, then runs startSkip inline or on a SkipTask thread. startSkip feeds results to
 * processResults, which calls processExpressions and goToTargetViews; two AtomicBoolean flags
 * decide whether refreshBlock fires at the end. notifyVisibleBlocks and findBlockId read the
 * stored states back.
 */
package app.skip;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;

import com.jalroria.branefen.mobileservice.verifylibrary.VerifyCacheManager;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.VerifyAndSkipDao;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.VerifyAndSkipDao.TABLESTYLE;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto.ReportCache;
import com.jalroria.branefen.mobileservice.verifylibrary.integrate.VerifyService;
import com.jalroria.branefen.verify.runtime.model.ExpressionDTO;
import com.jalroria.branefen.verify.runtime.model.RuleDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyResultDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.StringUtils;

/**
 * 解释并计算跳转，跳转的核心处理类
 * 
 */
public class SkipProcessor {	
	/**
	 * Last jump result seen per ruleId+separator+blockCode. Only a changed or first-seen result is
	 * reprocessed.
	 */
	private Map<String, Boolean> resultFlags;
	private static SkipProcessor instance;
	/**
	 * Maps a lock table name to the only block code in which its TWO/THREE style locks apply.
	 */
	private static Map<String, String> tableNameMap = new HashMap<String, String>(); //模块ID 和中表的对照集合
	private SQLiteDatabase database; 				//当前数据库
	private VerifyAndSkipCommonDTO commonDto;		//数据穿透对像
	private ClassLoader classLoader;				//当前classloader
	/**
	 * Keyed "blockId separator table separator ruleNum", holding the locked field codes not
	 * applied directly to the current block.
	 */
	private ConcurrentHashMap<String, Set<String>> lockedBlockSets;
	/**
	 * Keyed by the lockedBlockSets key plus the field set's toString(). The value is the lock
	 * state, which is true when the jump result was false.
	 */
	private HashMap<String, Boolean> visibleFlags;
	private HashMap<String, Set<String>> visibleBlockSets;
	/**
	 * Per lockedBlockSets key, the field list read from RULE_LIST_CACHE, kept so the cache is read
	 * once per key.
	 */
	private HashMap<String, List<String>> blockIdsCache;
	/**
	 * refreshPending asks for refreshBlock at the end of a run; goToViewPending, once set by a
	 * jump, stops refreshPending being set later in the same run.
	 */
	private  AtomicBoolean refreshPending =new AtomicBoolean(false);
	private  AtomicBoolean goToViewPending =new AtomicBoolean(false);
	private  SkipListener skipListener;			//校验监听事件
	private  String baseBlockCode;				//block码
	private  String currentBlockCode;			//当前block码
	/**
	 * 
	 * @return 这个实例对象
	 */
	public static SkipProcessor getInstance() {
		// Creates the instance on the first call and returns that same object afterwards.
		if (instance == null) {
			 instance = new SkipProcessor();
		}
		return instance;
	}

	/**
	 * 初始化跳转
	 * 
	 * @param  classLoader
	 * 			 ClassLoader对象 
	 * @param  dto	
	 *			 数据穿透对像
	 * @param  listener    
	 *			 跳转事件监听器                 
	 * @param  sync
	 * 			 是否同步跳转
	 * @param  database    
	 *			 当前数据库
	 *      
	 */
	public void init(ClassLoader classLoader, VerifyAndSkipCommonDTO dto, final SkipListener listener, boolean sync, SQLiteDatabase database) {
		// The database, maps and listener must all be set before startSkip runs, because it reads
		// each of them.
		this.commonDto = dto;
		this.database = database;				//获取传入的数据库
		// A fresh map on every init means every rule counts as changed in the first run.
		this.resultFlags = new HashMap<String, Boolean>();
		
		this.loadFromDto(dto);
		this.skipListener = listener;	//更新监听器
		this.classLoader = classLoader;	//更新ClassLoader
		// In sync mode the listener is called on the caller's thread; otherwise it is called on
		// the new SkipTask thread.
		if (sync) {
			startSkip(dto);
		} else {
			Thread task = new Thread(new SkipTask(this, dto));
			task.start();
		}
	}
	
	/**
	 * Rebinds block codes and the four cache maps from the DTO. It is called from both init and
	 * notifyVisibleBlocks, so each works on the maps the DTO currently supplies.
	 */
	private void loadFromDto(VerifyAndSkipCommonDTO dto) {
		this.baseBlockCode = dto.getVerifyTime();			//block码
    	this.currentBlockCode = dto.getTargetCode();			//当前block码
    	this.lockedBlockSets = dto.getSkipCache();
		this.blockIdsCache = dto.getRuleListMap();
		this.visibleBlockSets = dto.getRuleSetMap();
		this.visibleFlags = dto.getRuleFlagMap();
		
	}
	
	final void startSkip(VerifyAndSkipCommonDTO dto) {
		// The verify cache is initialised only when ClassLoaderHolder has no class loader set.
		if(!app.dto.ClassLoaderHolder.hasClassLoader()) {
			VerifyCacheManager.initCache(database, true, dto.getQueryPath(), dto.getQueryName());
		}
		VerifyService verifyService = VerifyService.getInstance(database);//解释计算
		List<VerifyResultDTO> dtos;//返回了所有的解释计算的结果			
		/** 解释计算开始，当前时间 */
		long entryTimeInds=System.currentTimeMillis();//解释计算前时间
		/**解释计算并返回所有的跳转结果**/
		dtos=verifyService.runVerify(dto);//运行解释计算：
		/**解释计算结束，当前时间 */
		long outTimeInds=System.currentTimeMillis();//解释计算完成后时间
		/**解释计算花费时间**/
		long skipTimeSumId = outTimeInds-entryTimeInds;
		Log.i("skipImp", "the getSkipResultDTO time is :"+skipTimeSumId);
		// A null or empty result list skips processResults, so the listener then gets neither
		// refreshBlock nor skipFinish.
		if (dtos != null && dtos.size() > 0) {
			processResults(dtos,dto.isVerifySkipped(), dto.getQueryCode());
		}
		Log.i("skipImp", "the StartSkip time is :"+(System.currentTimeMillis()-outTimeInds));
		
	}

	private void processResults(List<VerifyResultDTO> dtos, boolean isVerifySkipped,  String qkbm) {
			// Both flags are cleared before each run, so refresh and go-to-view decisions depend
			// on this run only.
			goToViewPending.set(false);
			refreshPending.set(false);
			for (int index = 0, size = dtos.size(); index < size; index++) {
				/** 表示跳转结果 */
				boolean jumpResultFlag = dtos.get(index).isJumpResultFlag();
				
				// The block code is the text after "@" only when the line number splits into
				// exactly two parts. For example, "12@B01" gives "B01", while "12" or "a@b@c"
				// gives "".
				String[] keys = dtos.get(index).getLineNo().split("@");
				String splitString ="";
				if(keys.length==2){
					splitString = keys[1];
				}
				splitString = StringUtils.isNotEmpty(splitString) ? splitString : "";
				String blockCode = splitString;//区块码
				/** 公式集合 */
				Map<String, RuleDTO> rules = dtos.get(index).getJumpRuleMap();
				Set<String> ruleSet = rules.keySet();
				if (ruleSet != null) {
					for (String ruleId : ruleSet) {
						String resultkey = ruleId + VerifyAndSkipDao.separator + blockCode;
						// For example, a first run with true stores and processes the rule. A
						// later true is skipped, and a later false is processed again.
						if (resultFlags.get(resultkey) == null
								|| jumpResultFlag != resultFlags.get(resultkey)) { // 校验结果不相同的情况
							resultFlags.put(resultkey, jumpResultFlag);
							RuleDTO skipRuleDTO = rules.get(ruleId);//多条公式对应的结果值
							List<ExpressionDTO> lockedExepressions = 
									skipRuleDTO.getLockedExpressionList();//当前为表达式锁定并且为非表达式校验
							processExpressions(lockedExepressions, jumpResultFlag, blockCode, isVerifySkipped);//处理锁定跳转
						}
						
						 //处理解锁跳转
						if (isVerifySkipped == false) {
							if (StringUtils.isNotBlank(qkbm)) {
								/**
								 * 跳转到某区块
								 */	
								goToTargetViews(jumpResultFlag, rules.get(ruleId));	
								
							}
						} 
					}
				}
			}
			/** 针对那些没有触发刷新的数据进行刷新操作 */
			if (refreshPending.get()) {
				// Refresh is sent only if some block's visibility changed and no jump to a view
				// happened. skipFinish is always sent last.
				if (!goToViewPending.get()) {
					skipListener.refreshBlock();// 刷新block
				} 
			} 
			skipListener.skipFinish(); //解释计算完成 回调界面
		}
	/**
	 * 将公式的结果集中的锁定集合
	 * @param pExepressions  当前为锁定并且为非表达式校验集合
	 * @param jumpResultFlag 跳转结果
	 * @param blockCode 区块码（行索引号）
	 * @param isVerifySkipped 是否为跳转，true为跳转，false为解锁
	 */
	private void processExpressions(List<ExpressionDTO> pExepressions, boolean jumpResultFlag,
			String blockCode, boolean isVerifySkipped) {
		Set<String> ruleNums = new HashSet<String>();
		for (ExpressionDTO pExepression : pExepressions) {
			String ruleNum = pExepression.getRuleId();//公式id号
			ruleNums.add(ruleNum);
			/** 锁定的表和对应的锁定列 */
			Map<String, List<String>> tableColumnLockMap = pExepression.getColumnNameListMap();
			List<String> lockTableNameList=pExepression.getTableNameList();
			/**遍历锁定的表*/
			for(String table : lockTableNameList) {
				/**当前的锁定列表*/
				List<String> tablelockedColumnList=tableColumnLockMap.get(table);
				// Strips a schema prefix: "s.T1" gives "T1", and a name without "." is kept whole,
				// because indexOf returns -1.
				String lockTableName= table.substring(table.indexOf(".")+1, table.length());
				String oldStyle = VerifyAndSkipDao.getInstance(database).getTableStyle(lockTableName);
				// TWO/THREE style tables with a block code are checked against baseBlockCode and
				// need a tableNameMap match; every other case is checked against currentBlockCode.
				if((oldStyle.equals(TABLESTYLE.TWO.getValue())||oldStyle.equals(TABLESTYLE.THREE.getValue()))
						&& StringUtils.isNotBlank(blockCode)) {
					//配置表锁定
					if(tableNameMap.containsKey(lockTableName)) {
						//区块符合要求，锁定
						if(StringUtils.equals(blockCode,tableNameMap.get(lockTableName))) {
							for(String blockwlbzd : tablelockedColumnList) {
								if(skipListener.isIntoCurrentBlock(lockTableName,
										blockwlbzd, baseBlockCode, ruleNum, jumpResultFlag == false)) {
									Log.i("tag----", "the lockwlbze  is "+blockwlbzd+ "=== the resultFlag is ==="
											+ jumpResultFlag+ "=== the ruleId is ==="
											+ ruleNum);
									// The lock argument is the negated jump result, and
									// isVerifySkipped is passed through as nozero.
									skipListener.onDoSkipEnable(lockTableName,blockwlbzd, baseBlockCode, jumpResultFlag==false, isVerifySkipped, ruleNum);
								}else {
									// The block id comes from the database here, while the other
									// branch takes it from REPORT_NAME_CACHE.
									String newblockId = VerifyAndSkipDao.getInstance(database)
											.queryBlockId(lockTableName, blockwlbzd);
									String okey = newblockId + VerifyAndSkipDao.separator
											+ lockTableName + VerifyAndSkipDao.separator + ruleNum;
									Log.i("skip--lockedExepression", "the wlbm is "+lockTableName+ "the lockwlbze  is "+blockwlbzd+ "=== the resultFlag is ==="
											+ jumpResultFlag+ " is not cruurentBlock"+ "the ruleID is "+ruleNum);
									if (lockedBlockSets.containsKey(okey)) {
										// A new set is built and stored instead of adding to the
										// old one, because visibleBlockSets may share the old set
										// object. Changing it in place would also change that
										// shared set and break its toString-based key in
										// visibleFlags.
										Set<String> locks = new HashSet<String>(lockedBlockSets.get(okey));
										locks.add(blockwlbzd);
										lockedBlockSets.put(okey, locks);
									} else {
										Set<String> locks = new HashSet<String>();
										locks.add(blockwlbzd);
										lockedBlockSets.put(okey, locks);
									}
									
								}
							}
							
						}
					}
				}else {
					// 只对第一个进入当前block的字段记录一次其区块的可见性缓存
					boolean visibleChecked = false;
					for(String blockwlbzd : tablelockedColumnList) {
						if(skipListener.isIntoCurrentBlock(lockTableName,
								blockwlbzd, currentBlockCode, ruleNum, jumpResultFlag == false)) {
							Log.i("tag----", "the lockwlbze  is "+blockwlbzd+ "=== the resultFlag is ==="
									+ jumpResultFlag+ "=== the ruleId is ==="
									+ ruleNum);
							if (!visibleChecked) {
								// The third key part is empty, so the lookup depends only on table
								// and field.
								String blockKey = CreateKeyUtil.createKey(lockTableName, blockwlbzd, "");
								String okey = ReportCache.REPORT_NAME_CACHE.get(blockKey)
										+ VerifyAndSkipDao.separator + lockTableName + VerifyAndSkipDao.separator + ruleNum;
								// Stores the block's currently held lock set, the same object,
								// together with the new lock state, so a later notifyVisibleBlocks
								// replays it.
								if (lockedBlockSets.containsKey(okey)) {
									Set<String> locks = lockedBlockSets.get(okey);
									visibleBlockSets.put(okey, locks);
									visibleFlags.put(okey + locks.toString(), jumpResultFlag == false);
								}
								visibleChecked = true;
							}
							 skipListener.onDoSkipEnable(lockTableName,blockwlbzd, currentBlockCode, jumpResultFlag == false, isVerifySkipped, ruleNum);
						}else {
							long startTime = System.currentTimeMillis();
							String blockId = ReportCache.REPORT_NAME_CACHE.get(CreateKeyUtil.createKey(lockTableName, blockwlbzd, ""));
							Log.i("skipImp", "the queryQkid time is :"+(System.currentTimeMillis()-startTime));
							Log.i("skip--lockedExepression", "the wlbm is "+lockTableName+ "the lockwlbze  is "+blockwlbzd+ "=== the resultFlag is ==="
									+ jumpResultFlag+ " is not cruurentBlock"+ "the ruleID is "+ruleNum);
							String okey = blockId +
									VerifyAndSkipDao.separator + lockTableName + VerifyAndSkipDao.separator + ruleNum;
							if (lockedBlockSets.containsKey(okey)) {
								Set<String> locks = new HashSet<String>(lockedBlockSets.get(okey));
								locks.add(blockwlbzd);
								lockedBlockSets.put(okey, locks);
							} else {
								Set<String> locks = new HashSet<String>();
								locks.add(blockwlbzd);
								lockedBlockSets.put(okey, locks);
							}
							
						}
					}
					
				}	
			}
			
	
			
		}

		/*******************   跳转公式里锁定到此公式里的表，是否是此block上的数据   *********************/
    	Iterator<Map.Entry<String, Set<String>>> iter = lockedBlockSets.entrySet().iterator();
		while (iter !=null && iter.hasNext()) {
			Map.Entry<String, Set<String>> entry = iter.next();//取得了区块下面ruletid变动的特殊集合
			String key = entry.getKey();
			// The key is split into block id, table and rule number, in the order they were joined
			// above.
			String[] keys = key.split(VerifyAndSkipDao.separator);
			//blockId为区块id,wlbm为锁定到此block的表名称
			String blockId = keys[0];
			String wlbm =  keys[1];	//wlbm	
			String sruleNum = keys[2];
			// Only entries belonging to rules in this call are checked, and each one gets this
			// call's jump result.
			if(ruleNums.contains(sruleNum)) {
				Set<String> fields = lockedBlockSets.get(key);
				List<String> list = new ArrayList<String>(fields);
				List<String> blocks = null;
				//判断blocklist是否缓存，如果没有则从数据库获取，有的话则根据key获取缓存的值
				if (blockIdsCache.containsKey(key)) {
					blocks = blockIdsCache.get(key);
				} else {/**判断当前的表是不是在此block中*/
					long startTime1 =System.currentTimeMillis();
						String blockKey = CreateKeyUtil.createKey(wlbm, blockId, "");
						blocks = ReportCache.RULE_LIST_CACHE.get(blockKey);
					Log.i("skipImp", "the queryBlockIdByWlbzd time is :"+(System.currentTimeMillis()-startTime1));
					blockIdsCache.put(key, blocks);					
				}
				/**
				 * 如果当前blockId在锁定的区块里面包含在一起进行可见性数据
				 */
				if (list.containsAll(blocks)) {
						long startTime1 =System.currentTimeMillis();
						boolean flag = skipListener.onDoSkipBlockVisible(blockId, baseBlockCode, jumpResultFlag == false, sruleNum);//更改当前block的可见性和可用性
					Log.i("skipImp", "the onDoSkipBlockVisible time is :"
								+ (System.currentTimeMillis() - startTime1)
								+ "the qkid is :"
								+ blockId
								+ "the ruleID is :"
								+ sruleNum);
						if(!goToViewPending.get()){
							refreshPending.set(true);
						}
						// The state is stored for replay only when the listener reports that
						// visibility was changed.
						if (flag) {
							visibleBlockSets.put(key, fields);
							visibleFlags.put(key + fields.toString(), jumpResultFlag == false);
						}
					// 将锁定到跳转轮询的表，如果不在此block中，将其放入缓存
					} else {
						visibleBlockSets.put(key, fields);
						visibleFlags.put(key + fields.toString(), jumpResultFlag == false);
					}
				
				}
		}
		
	}
	
	/**
	 * Acts only on a true jump result. Each target field's block id is queried and passed to
	 * onDoSkipGoToView, so several fields give several calls. Each call also clears refreshPending
	 * and sets goToViewPending, which suppresses the final refresh.
	 */
	private void goToTargetViews(boolean jumpResultFlag, RuleDTO ruleDto) {

			if (jumpResultFlag) {	
				List<ExpressionDTO> targetExepressions = ruleDto.getTargetExpressionList();
				for(ExpressionDTO targetExepression:targetExepressions){
					/**当前的锁定列表容器*/
					Map<String, List<String>> lockTableMap = targetExepression.getColumnNameListMap();
					List<String> lockTablenameList=targetExepression.getTableNameList();
					/**遍历锁定的表*/
					for(String table : lockTablenameList) {
						/**当前的锁定列表*/
						List<String> tablelockedColumnList=lockTableMap.get(table);
						String oldStyleWlbm= table.substring(table.indexOf(".")+1, table.length());
						for(String oldStyleWlbzd:tablelockedColumnList){
							String currentQkid = VerifyAndSkipDao.getInstance(database)
									.queryBlockId(oldStyleWlbm, oldStyleWlbzd);
							/**关键语句 要跳转*/
							refreshPending.set(false);
							goToViewPending.set(true);
							skipListener.onDoSkipGoToView(currentQkid, baseBlockCode);
						}	
					}										
				}
			}
		
	}
	
	
	/**
	 * Replaces the static map shared by every use of the class.
	 */
	public static void setTableNameMap(Map<String, String> tableNameMap) {
		SkipProcessor.tableNameMap = tableNameMap;
	}
	
	/**
	 * block刷新通知
	 * 
	 * @param currentQkids
	 *          当前区块id集合
	 * @param skipListener		跳转监听器
	 * @param pram				穿透数据对象
	 * 
	 */
	public void notifyVisibleBlocks( List<String> currentQkids, VerifyAndSkipCommonDTO pram, final SkipListener skipListener) {
		// Also overwrites the block codes and maps with the given DTO's values, so later
		// processing uses them.
		VerifyAndSkipCommonDTO dto = pram;//接收穿透过来的数据对象
		this.loadFromDto(dto);
		for (String key : visibleBlockSets.keySet()) {
			String[] keys = key.split(VerifyAndSkipDao.separator);
			String blockId = keys[0];
			// Only entries whose block id is among the given ids are replayed, with nozero always
			// true.
			if (currentQkids.contains(blockId)) {
				String wlbm = keys[1];
				String sruleNum = keys[2];
				Set<String> locks = visibleBlockSets.get(key);
				// Unboxing needs a flag stored under the same key plus the set's current
				// toString().
				boolean flag = visibleFlags.get(key + locks.toString());
				for (String zd : locks) {
					/**
					 * wlbm 锁定的表名，zd 锁定的字段，flag 锁定状态
					 */
					skipListener.onDoSkipEnable(wlbm, zd, baseBlockCode, flag, true, sruleNum);
				}
			}
		}
	
	}
	
	/**
	 * 
	 * @param qkid
	 *    			区块id
	 * @param wlbm
	 * 				网络编码
	 * @param wlbzd
	 * 				网络编码值
	 * @return
	 */
	public String findBlockId(String qkid, String wlbm, String wlbzd) {
		// Returns the rule number of the first stored entry for this block and table whose fields
		// include wlbzd and whose flag is false. It returns "" when none match. With several
		// matches, the map's iteration order decides which one.
		for (String key : visibleBlockSets.keySet()) {
			String[] keys = key.split(VerifyAndSkipDao.separator);
			if (!qkid.equals(keys[0]) || !wlbm.equals(keys[1])) {
				continue;
			}
			String ruleNo = keys[2];
			Set<String> locks = visibleBlockSets.get(key);
			boolean flag = visibleFlags.get(key + locks.toString());
			for (String zd : locks) {
				if (wlbzd.equals(zd) && !flag) {
					return ruleNo;
				}
			}
		}
		return "";
	}
}
