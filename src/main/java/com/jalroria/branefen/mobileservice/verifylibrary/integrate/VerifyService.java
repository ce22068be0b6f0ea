/*
 * Runs rule verification against a local SQLite database. loadCwxx runs error verification and
 * formats the failed entries, while runVerify prepares and loads a SkipDataLoader and then runs
 * the jump executor. Both build the same pair of inputs from one VerifyAndSkipCommonDTO: rule
 * parameters via buildRuleParam with a level code, and execution parameters carrying user data
 * from buildUserData. The single instance holds one database field, which getInstance overwrites
 * on every call, so each method uses whatever database was passed last.
 */
package com.jalroria.branefen.mobileservice.verifylibrary.integrate;

import android.database.sqlite.SQLiteDatabase;

import com.jalroria.branefen.common.model.CwxxDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.VerifyAndSkipDao;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.VerifyAndSkipDao.TABLESTYLE;
import com.jalroria.branefen.verify.runtime.model.RuleEntryParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyEntryParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyResultDTO;
import com.jalroria.common.model.UserData;
import com.jalroria.core.exception.ThtfException;

import verifycache.ErrorVerifyExecutor;
import verifycache.CwxxPreprocessor;
import verifycache.JumpVerifyExecutor;

import app.skip.SkipDataLoader;

import app.verify.cache.RuleCache;

import fel.rule.VerifyConstants;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 提供对外的接口，隐藏内部的实现，包括跳转审核、错误审核等功能。
 *
 */
public class VerifyService {

    /**
     * Created once by getInstance; a VerifyService built with the implicit constructor has a null
     * database.
     */
    private static VerifyService instance;

    /**
     * Written only by loadCwxx; runVerify uses a local variable of the same name instead.
     */
    private RuleEntryParamDTO ruleEntryParam;//规则执行参数
    
    private SQLiteDatabase database;

    /**
     * 加载错误审核结果
     * @param commonDTO
     * @return
     * @throws com.jalroria.core.exception.ThtfException
     */
    public List<CwxxDTO> loadCwxx(VerifyAndSkipCommonDTO commonDTO) throws ThtfException {
        List<CwxxDTO> tempCwxx = new ArrayList<CwxxDTO>();

        try {
        	
			// The loader receives the database as its context and is handed both to the executor
			// and to RuleCache.
			ReportRedesignLoader reportRedesignLoader = new ReportRedesignLoader(this.database);
			
			ErrorVerifyExecutor errorVerifyExecutor = new ErrorVerifyExecutor(reportRedesignLoader);

            //构造用户信息（分表时候用）
            UserData currentUserData = buildUserData(commonDTO.getSkipResult(), commonDTO.getReportCode());

            //构造规则执行器参数
            ruleEntryParam = buildRuleParam(commonDTO, "1");

            //构造执行参数
            VerifyEntryParamDTO verifyEntryParam = buildVerifyParam(commonDTO, currentUserData);

            //执行
            List<VerifyResultDTO> resultDTOList = errorVerifyExecutor.verify(ruleEntryParam, verifyEntryParam);

            tempCwxx = errorVerifyExecutor.collectFailedCwxx(resultDTOList);

            List<RuleEntryParamDTO> ruleEntryParmList = new ArrayList<RuleEntryParamDTO>();
            ruleEntryParmList.add(ruleEntryParam);

            // This is a static call, so the data source is set on the class rather than on an
            // instance, before the preprocessor runs.
            RuleCache.setDataSource(reportRedesignLoader);
            //重新按照前台需求格式化
            CwxxPreprocessor cwxxPreprocessor = CwxxPreprocessor.getInstance(this.database);

            // The user data is read back from verifyEntryParam, where buildVerifyParam stored
            // currentUserData; tempCwxx is returned after this call.
            cwxxPreprocessor.process(tempCwxx, ruleEntryParam, verifyEntryParam.getCurrentUserData());

        }catch (Exception e){
            e.printStackTrace();
            throw e;
        }

        return tempCwxx;
    }

    /**
     * 执行审核
     * @param commonDTO
     * @return
     */
    public List<VerifyResultDTO> runVerify(VerifyAndSkipCommonDTO commonDTO){

    	List<VerifyResultDTO> resultDTOList = new ArrayList<VerifyResultDTO>();

        SkipDataLoader skipDataLoader = new SkipDataLoader();
        
		// The loader is prepared in this order: cell value, table, column, cache key, reporting
		// period, then the database, before loadCells.
		skipDataLoader.setCellValue(commonDTO.getQueryCode());

        skipDataLoader.setReportId(commonDTO.getVerifyRuleId());

        skipDataLoader.setIndexCode(commonDTO.getVerifyDate());

        // The cache key is built from the getSsrwByBh value for the report code and from the
        // report code itself.
        skipDataLoader.buildCacheKey(VerifyAndSkipDao.getInstance(this.database)
                .getSsrwByBh(commonDTO.getReportCode()), commonDTO.getReportCode());

        skipDataLoader.setTaskId(commonDTO.getSourceCode());
        
        skipDataLoader.setDatabase(this.database);
        
        // Only tables of style TWO or THREE get a selection, taken from extraParams under the
        // verify rule ID; for other styles no selection is set here before loadCells.
        String style = VerifyAndSkipDao.getInstance(this.database).getTableStyle(commonDTO.getVerifyRuleId());
        if(StringUtils.equals(style, TABLESTYLE.TWO.getValue()) || 
        		StringUtils.equals(style, TABLESTYLE.THREE.getValue())) {
        	skipDataLoader.setSelection(commonDTO.getExtraParams().get(commonDTO.getVerifyRuleId()));
        }
        
        skipDataLoader.loadCells();

        //构造用户信息（分表时候用）
        UserData currentUserData = buildUserData(commonDTO.getSkipResult(), commonDTO.getReportCode());

        try {
            //构造规则执行器参数
            RuleEntryParamDTO ruleEntryParam = buildRuleParam(commonDTO, "7");

            //构造执行参数
            VerifyEntryParamDTO verifyEntryParam = buildVerifyParam(commonDTO, currentUserData);

            // A new loader is made per call, so the jump executor reads reports through the
            // database the instance held at this moment.
            ReportRedesignLoader reportRedesignLoader = new ReportRedesignLoader(this.database);
           

            JumpVerifyExecutor jumpVerifyExecutor = new JumpVerifyExecutor(reportRedesignLoader);

            // A global flag set before every jump verification and never reset here.
            // 该标志无人读取：VerifyConstants.enabled = true;
            //执行
            resultDTOList = jumpVerifyExecutor.verify(ruleEntryParam, verifyEntryParam);

        }catch (ThtfException e){
            e.printStackTrace();
            // The rethrow compiles with no throws clause, so ThtfException is unchecked and
            // reaches the caller as is.
            throw e;
        }

        return resultDTOList;
    }
    
    /**
     * 构建规则参数
     *
     * @param verifyAndSkipCommonDTO 公用dto
     * @param type 级别
     * @return 规则参数 
     */
    private  RuleEntryParamDTO buildRuleParam(VerifyAndSkipCommonDTO verifyAndSkipCommonDTO, String type) {
        
        // DTO fields are mapped onto rule parameters; for example, getTargetName becomes the
        // organization code and getSourceCode the report period, and the data state is always "1".
        RuleEntryParamDTO ruleEntryParm = new RuleEntryParamDTO();

        ruleEntryParm.setOrganizationCode(verifyAndSkipCommonDTO.getTargetName());
        ruleEntryParm.setSurveyTargetSysCode(verifyAndSkipCommonDTO.getTargetCode());
        ruleEntryParm.setCorporationSysCode(verifyAndSkipCommonDTO.getSkipResult());
        ruleEntryParm.setProjectID(verifyAndSkipCommonDTO.getVerifyResult());
        //rule中报表id
        ruleEntryParm.setReportId(verifyAndSkipCommonDTO.getQueryId());
        ruleEntryParm.setReportPeriod(verifyAndSkipCommonDTO.getSourceCode());
        ruleEntryParm.setDataStateCode("1");

        ruleEntryParm.setReportNumber(verifyAndSkipCommonDTO.getReportCode());
        // This is another getSsrwByBh lookup with the same report code, so rwid gets the same
        // value that buildUserData stores as the org name.
        ruleEntryParm.setRwid(VerifyAndSkipDao.getInstance(this.database).getSsrwByBh(verifyAndSkipCommonDTO.getReportCode()));
        ruleEntryParm.setReportName(verifyAndSkipCommonDTO.getReportName());

        //级别
        if(type.equals("1")){
            // type must not be null, as the branch above calls equals on it. Levels "1" and "2"
            // both give type code "1", while "7" and "8" keep their own code. Any other level
            // leaves the code and rule list unset, and every branch that sets them uses the skip
            // list.
            ruleEntryParm.setGzytfldm("1");
            ruleEntryParm.setRuleIdList(verifyAndSkipCommonDTO.getSkipList());
        }else if (type.equals("7") || "8".equals(type)) {
        	ruleEntryParm.setGzytfldm(type);
            ruleEntryParm.setRuleIdList(verifyAndSkipCommonDTO.getSkipList());
        }else if(StringUtils.equals(type, "2")) {
        	ruleEntryParm.setGzytfldm("1");
            ruleEntryParm.setRuleIdList(verifyAndSkipCommonDTO.getSkipList());
        }

        return ruleEntryParm;
    }

    /**
     * 构造执行参数
     * @param verifyAndSkipCommonDTO 公用dto
     * @param currentUserData 用户信息
     * @return 规则执行参数
     */
    private VerifyEntryParamDTO buildVerifyParam(VerifyAndSkipCommonDTO verifyAndSkipCommonDTO, UserData currentUserData) {

        // Corporation and project codes come from the same DTO fields as corporationSysCode and
        // projectID in buildRuleParam, so the two parameter objects agree.
        VerifyEntryParamDTO verifyEntryParam = new VerifyEntryParamDTO();
        verifyEntryParam.setCurrentUserData(currentUserData);
        verifyEntryParam.setCurrCorporationSysCode(verifyAndSkipCommonDTO.getSkipResult());
        verifyEntryParam.setCurrentProjectID(verifyAndSkipCommonDTO.getVerifyResult());
        return verifyEntryParam;
    }
    
    private UserData buildUserData(String cellData, String reportId) {

        // cellData fills user ID, user name and org code alike; both callers pass getSkipResult as
        // cellData, and the report code as reportId.
        UserData currentUserData = new UserData();
        currentUserData.setUserId(cellData);
        currentUserData.setUserName(cellData);
       
        String ssrwmc = VerifyAndSkipDao.getInstance(this.database).getSsrwByBh(reportId);
        currentUserData.setOrgName(ssrwmc);
        currentUserData.setOrgCode(cellData);

        return currentUserData;
    }
  

	public static VerifyService getInstance(SQLiteDatabase database){
        if (instance == null){
            synchronized (VerifyService.class){
                if(instance == null){
                    instance = new VerifyService();
                }
            }
        }
        // This runs on every call, outside the lock, so the shared instance switches to the latest
        // database for everyone holding it.
        instance.database = database;
        return instance;
    }
	 
}
