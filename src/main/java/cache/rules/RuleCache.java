/*
 * Caches whether each rule code is enabled, and can wipe every rule-related cache along with the
 * compiled rule classes on disk. isRuleEnabled answers from its maps when it can and otherwise
 * asks RuleMetadataService. For enabled codes it compares the stored update time with a fresh one
 * to decide whether to call reloadRules. Both methods synchronize on the class, so a reload never
 * interleaves with a check.
 */
package cache.rules;

import com.jalroria.branefen.common.ReportInfoCache;
import com.jalroria.branefen.common.model.RuleUseDTO;

import app.schemacache.CacheRegistry;
import app.schemacache.MetaCache;
import metadata.lookup.RuleMetadataService;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class RuleCache
{
	/**
	 * Maps a rule code to its enabled flag; a code whose lookup returned null is stored as false.
	 */
	private static Map<String, Boolean> isRulesExistsMap = new HashMap();

	private static Map<String, RuleUseDTO> ruleUseDtoMap = new HashMap();
	
	/**
	 * 获取规则是否存在，优化：减少多次加载规则，判断更新时间更新
	 * @param ruleCode 规则代码
	 * @return true存在，false不存在
	 */
	public static synchronized boolean isRuleEnabled(String ruleCode) {
		boolean exists = false;
		// A code seen before is answered from the map, so a disabled or unknown code stays false
		// until some reload clears the maps.
		if(isRulesExistsMap.containsKey(ruleCode)) {
			exists = (boolean)isRulesExistsMap.get(ruleCode);
		}else {
			RuleUseDTO ruleUseDto = RuleMetadataService.getInstance().getRuleUse(ruleCode);
			if(ruleUseDto != null) {
				exists = ruleUseDto.isEnabled();
			}
			ruleUseDtoMap.put(ruleCode, ruleUseDto);
			isRulesExistsMap.put(ruleCode, exists);
		}
		
		// Only enabled codes are checked for staleness. Example: a stored update time of 900 ms
		// against a fresh one of 1000 ms triggers reloadRules; equal times do not.
		if(exists) {
			//存在，判断更新时间（只要启用存在，肯定是有数据的）
			RuleUseDTO master = RuleMetadataService.getInstance().getRuleUse(ruleCode);
			RuleUseDTO slave = ruleUseDtoMap.get(ruleCode);
			if(master != null && master.getUpdateTime() != null) {
				if(slave == null) {
					reloadRules();
				}else {
					if(slave.getUpdateTime() == null) {
						//重新加载规则
						reloadRules();
					}else if(master.getUpdateTime().getTime() > slave.getUpdateTime().getTime()) {
						//重新加载规则
						reloadRules();
					}
					// After a reload both maps are new, so this update lands on an object no
					// longer cached, and the next call for any code queries the service again.
					slave.setUpdateTime(master.getUpdateTime());
				}
			}
		}
		return exists;
	}

	public static synchronized void reloadRules()
	{
		// Clearing then replacing both maps also empties the old map objects, so an old reference
		// held in isRuleEnabled no longer finds any entries.
		isRulesExistsMap.clear();
		isRulesExistsMap = new HashMap();
		
		ruleUseDtoMap.clear();
		ruleUseDtoMap = new HashMap();
		
		ReportInfoCache.clearCache();
		MetaCache.clearAll();
		app.verify.cache.RuleCache.clearCaches();
		JumpTermCacheHolder.clearCaches();
		CacheRegistry.clearAll();
		
		// Finds the web root. The package resource path is URI-decoded, then cut just after the
		// last WEB-INF (7 characters), so /srv/app/WEB-INF/classes/cache/rules/ becomes
		// /srv/app/WEB-INF; with a backslash separator the leading slash before the drive letter
		// is also dropped.
		String url = RuleCache.class.getResource("").getPath();
		try {
			url = new URI(url).getPath();
		} catch (URISyntaxException e) {
			// 无法解析时保持原路径
		}
		if(File.separator.equals("/")){
			url = url.substring(0,url.lastIndexOf("WEB-INF")+7);
		}else if(File.separator.equals("\\")){
			url = url.substring(1,url.lastIndexOf("WEB-INF")+7);
		}
		String packagePath = "com"+File.separator+"thtf"+File.separator+"branefen"+File.separator+"verify"+File.separator+"fel"+File.separator+"compile";
		String path = url+File.separator+"classes"+File.separator+packagePath;
		System.out.println("\u5220\u9664class\u8def\u5f84="+path);
		File file = new File(path);
		if (file != null)
		{
			File[] tempList = file.listFiles();
			// 目录不存在时 listFiles 返回 null
			if (tempList == null)
			{
				return;
			}
			for (int t = 0, tt = tempList.length; t < tt; t++)
			{
				// Expects two directory levels below the compile package. Files at the inner level
				// are removed first because File.delete removes a directory only when it is empty.
				if (tempList[t].isDirectory()) {
					System.out.println("\u5220\u9664class\u6240\u5c5e\u4efb\u52a1\u8def\u5f84="+tempList[t].getPath());
					File[] tempBbhList = tempList[t].listFiles();
					for (int h = 0, hh = tempBbhList.length; h < hh; h++)
					{
						if (tempBbhList[h].isDirectory()) {
							System.out.println("\u5220\u9664class\u6240\u5c5e\u4efb\u52a1\u7684\u8868\u53f7\u8def\u5f84="+tempBbhList[h].getPath());
							File[] tempClassList = tempBbhList[h].listFiles();
							for (File childFile : tempClassList)
							{
								childFile.delete();
							}
							tempBbhList[h].delete();
						}
					}
					tempList[t].delete();
				}
				else if ((tempList[t].isFile()) && (tempList[t].getName().endsWith(".class")))
				{
					tempList[t].delete();
				}
			}
		}
	}
}
