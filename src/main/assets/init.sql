-- init.sql: schema and demo data of the report plug-in's main database (<APP_NAME>.db).
--
-- A host creates the database file <keyPrefsDirPathAppRoot>/db/<keyPrefsAppName>.db (AppDatabase
-- opens it read-write without creating it) and runs this script into it; the administrative
-- regions and code tables go to common_mb.db beside it (see common_mb.sql), which the app
-- attaches as B.
--
-- Script rules, so that a small runner can execute it statement by statement with
-- SQLiteDatabase.execSQL: a line starting with "--" is a comment; every statement ends with ";"
-- at the end of a line, and no line inside a statement ends with ";".
--
-- Tables the code creates itself are not here: COMMON_USE_CATALOG (ReportDao), LOG_THTF and
-- HJ_LOG (LogDbWriter, in <keyPrefsDirNameLog>/<keyPrefsAppName>_log.db).
--
-- Column types: the code writes answers, codes and flags as text; CQSJ is a millisecond time.

-- ====================================================================================
-- Schema
-- ====================================================================================

-- Survey object (app/report/DcdxRepository, ReportStatusCalculator, MireNorDao, ReportDao).
CREATE TABLE TB_PDA_DCDX (
    DCDXXTM TEXT, ZZJGDM TEXT, BGQ TEXT, DCID TEXT, DCTYPE TEXT,
    TITLET TEXT, TBZT TEXT, SBZT TEXT, VERIFY_TYPE TEXT, TJJG TEXT, TJJGJB TEXT, HB TEXT,
    EX_DCDXXTM TEXT, EX_ZZJGDM TEXT, EX_BGQ TEXT, EX_DCID TEXT, EX_DCTYPE TEXT,
    CQSJ INTEGER,
    PRIMARY KEY (DCDXXTM, ZZJGDM, BGQ, DCID, DCTYPE)
);

-- Kinds of survey object (DcdxRepository, MireNorDao).
CREATE TABLE TB_PDA_DCDX_DCTYPE (
    DCTYPE TEXT, DCID TEXT, DESCRIBE TEXT, IF_NESCESSARY TEXT, SIGN_INFO TEXT
);

-- Reports of each kind (ReportDao, MireNorDao, DcdxRepository, VerifyLogic, MireNorCallback).
-- It must not have DCDXXTM, ENABLE or TITLET: those names are read unqualified from joins.
CREATE TABLE TB_PDA_DCDX_REPORT (
    BH TEXT, REPORTID TEXT, DCTYPE TEXT, TABLE_ID TEXT, TABLE_TYPE TEXT, TABLE_LEVEL TEXT,
    MAIN_TB TEXT, CODE_LENGTH TEXT, DESCRIBE TEXT, CN_DESCRIBE TEXT, COGNATE_FIELD TEXT,
    PRIMARY KEY (BH, DCTYPE)
);

-- Fill status of each report of an object (SaveValueToDBLogic replaces rows by this key).
-- It must not have TABLE_ID (read unqualified from joins).
CREATE TABLE TB_TBQK (
    BH TEXT, DCDXXTM TEXT, ZZJGDM TEXT, BGQ TEXT, CODE TEXT,
    TBZT TEXT, SBZT TEXT, ALLD TEXT, ENABLE TEXT, VERIFY_TYPE TEXT, DCDXBM TEXT,
    TJJG TEXT, TJJGJB TEXT, CQSJ INTEGER,
    PRIMARY KEY (BH, DCDXXTM, ZZJGDM, BGQ)
);

-- Survey-object edit dialog fields (DcdxRepository, app/dorlara/edit/DcdxEditFormBase).
CREATE TABLE TB_PDA_DCDX_EDIT (
    DCTYPE TEXT, EDIT_TYPE TEXT, SJY TEXT, PXM INTEGER, ZD TEXT, ZWMS TEXT, INPUTTYPE TEXT,
    ISENABLED TEXT, ZDLENGTH TEXT, SJLY TEXT, ISSHOW TEXT, SRLX TEXT, SJZ TEXT, SCGZ TEXT,
    XYGZ TEXT, ISINSERT TEXT, INS_SQL TEXT, CWMS TEXT
);

-- Operations started by a step (DcdxRepository, ReportOperateDao, app/report/model/DcdxConfig).
CREATE TABLE TB_PDA_OPERATE (
    DCTYPE TEXT, START_TYPE TEXT, START_FIELD TEXT, START_ORDER INTEGER, CONFIRM_HINT TEXT,
    SCREEN_SQL TEXT, SCREEN_SQL_PARAMS TEXT, SCREEN_FIELDS TEXT, SCREEN_TYPES TEXT, SCREEN_VAL TEXT,
    RESET_FIELDS TEXT, RESET_VAL TEXT, OPERATE_TYPE TEXT, OPERATE_SQL TEXT, OPERATE_SQL_PARAMS TEXT,
    OPERATE_FIELDS TEXT, OPERATE_VALS TEXT, REFRESH_TABLES TEXT
);

-- Remembered edit-dialog answers (DcdxRepository).
CREATE TABLE TB_PDA_RECORD_OPERATE_EDIT (
    DCTYPE TEXT, EDIT_TYPE TEXT, KEY TEXT, VALUE TEXT,
    PRIMARY KEY (DCTYPE, EDIT_TYPE, KEY)
);

-- Permission rules (commonlibrary/db/PAD_PZ_QX_Util).
CREATE TABLE TB_PDA_COMMON_QX (
    QXTYPE TEXT, DCTYPE TEXT, PXM INTEGER, QXSQL TEXT, TSXX TEXT
);

-- First-open guide pictures (commonlibrary/db/GuideRepository).
CREATE TABLE TB_PDA_COMMON_GUIDE (
    PLUGIN TEXT PRIMARY KEY, PICTURE_NAME TEXT
);

-- General settings (ReportDao, UploadDao).
CREATE TABLE TB_PDA_COMMON_CONFIG (
    ZD TEXT PRIMARY KEY, MRSJZ TEXT
);

-- Code-level rules of sub-table numbering (MireNorDao.getLevelRules, CJID 'BB').
CREATE TABLE TB_PDA_COMMON_CJ (
    CJID TEXT, CJGZDM TEXT
);

-- Verify and skip settings, also SQL text read by ZdConfigDao (ReportDao, ZdConfigDao).
CREATE TABLE TB_PDA_REPORT_VERIFYANDSKIP (
    ZD TEXT PRIMARY KEY, MRSJZ TEXT
);

-- Single upload configuration (singleUpload/logic/UploadLogic).
CREATE TABLE TB_PDA_REPORT_UPLOAD (
    DCTYPE TEXT, UPLOADINFO TEXT, PORPERTY_SQL TEXT, TABLECHANGE TEXT, VALUECHANGE TEXT,
    SQL TEXT, ENDSQL TEXT
);

-- Pick and update configuration (pickData, VerifyAndSkipDao2).
CREATE TABLE TB_PDA_REPORT_CJ_PZ (
    POSITION TEXT, DC_TYPES TEXT, CJSX TEXT, PZLX TEXT, MWLBM TEXT, MZDMC TEXT, YWLBM TEXT,
    YZDMC TEXT, MGLTJ TEXT, YGLTJ TEXT, XYPZZD TEXT, SCSXZC TEXT, QUERYSQL TEXT, QUESTIONS TEXT,
    ISKK TEXT, KM TEXT, SM TEXT
);

-- Skip and value-change rules per field (ReportDao, ReportCacheData); GZLX as in
-- EnumManager.GZ_SKIP_TYPE, WLBM without the CJCL. prefix.
CREATE TABLE TB_PDA_REPORT_GZ_SKIP (
    REPORTID TEXT, GZID TEXT, GZLX TEXT, WLBM TEXT, WLZDM TEXT, XZB TEXT, YZB TEXT,
    ALERT_MESSAGE TEXT
);

-- Radio option rules (ReportCacheData.setViewOptionMap, ExtValueChangeLogic).
CREATE TABLE TB_PDA_REPORT_OPTIONS (
    TBM TEXT, TZDM TEXT, KJLX TEXT, CONDITION TEXT, CZTYPE TEXT, OPTIONS TEXT, LOCKCELLS TEXT
);

-- Administrative region field settings (AdministrativeDao, ExtValueChangeLogic).
CREATE TABLE TB_PDA_REPORT_PZ_XZQHZD (
    WLBM TEXT, WLBZD TEXT, LX TEXT, XZQHZ TEXT, MC TEXT
);

-- Ways to add planar rows (ReportDao.getTWoDimensionScanData, domain/dto/TWO_DIMENSION_ADD).
CREATE TABLE TB_PDA_REPORT_TWO_DIM_ADD (
    TYPE TEXT, TWO_DIMENSION_TABLE_NAME TEXT, POSITION TEXT, VIEW_TABLE_NAME TEXT,
    VIEW_TYPE TEXT, COLUM_NNAME TEXT, PREFIX_DESCRIBE TEXT, SUFFIX_DESCRIBE TEXT, QUERY_SQL TEXT,
    CLASSIFY TEXT, TITLE TEXT, CATALOG_ADD_NAME TEXT
);

-- Rows (titles) of planar blocks (ReportQuestionDao, AbstractReportDao, ReportCacheData).
CREATE TABLE TB_PDA_REPORT_CATALOG_FLAG (
    WLBM TEXT, CODE TEXT, WLID TEXT, ZZJGDM TEXT, DCDXXTM TEXT, EXTNAME TEXT,
    SCREEN_ITEM TEXT, CAN_KEEP TEXT, NOT_DELETE_INFO TEXT, FLAG TEXT,
    PRIMARY KEY (WLBM, DCDXXTM, ZZJGDM, CODE)
);

-- Block open flags set by skip rules (LeftBlockDao, LeftBlockLogic).
CREATE TABLE TB_PDA_REPORT_BLOCK_OPEN (
    QKID TEXT, WLID TEXT, BH TEXT, ZZJGDM TEXT, RULEID TEXT, FLAG TEXT,
    PRIMARY KEY (QKID, WLID, BH, ZZJGDM, RULEID)
);

-- Questions whose error click opens a form instead (VerifyDao).
CREATE TABLE TB_PDA_REPORT_VERIFY_JUMP (
    WLBM TEXT, WLBZD TEXT
);

-- Table-to-table rule ids (VerifyDao, VerifyAndSkipDao).
CREATE TABLE TB_PDA_GZ_TYPE (
    GZ_TYPE TEXT, GZID TEXT, REPORTID TEXT, BH TEXT
);

-- Hidden questions (ReportCacheData, VerifyDao).
CREATE TABLE QUESTION_GONE (
    BH TEXT, REPORTID TEXT, BGQ TEXT, WLBMC TEXT, WLBZD TEXT
);

-- Columns of each block (ReportCacheData, VerifyAndSkipDao, ReportDao); WLBMC without prefix.
CREATE TABLE TB_BLOCK (
    BLOCKID TEXT, REPORTID TEXT, WLBMC TEXT, WLBZD TEXT
);

-- Block structure JSON (BlockDTO) by report number BH (ReportDao.getBlockJsonDataWithBH);
-- STRUCTURE_TYPE as in EnumManager.REPORT_TREE_STRUCT (2 = block).
CREATE TABLE TB_REPORT_CACHE_STRUCTURE (
    REPORT_NUMBER TEXT, STRUCTURE_TYPE TEXT, STRUCTURE_INDEX INTEGER,
    STRUCTURE_TREE_INDEX INTEGER, STRUCTURE_JSON TEXT
);

-- Reports and their task (ReportDao, VerifyAndSkipDao, BaseQueryDao, dao/ReportCacheDao).
-- SSRW must hold "_" (TableNameUtil); GLJG is empty or at least 12 characters.
CREATE TABLE GH_BB_BBZC (
    BH TEXT, REPORTID TEXT, SSRW TEXT, DCLYLX TEXT, DCPDDM TEXT, RE_REPORTID TEXT, GLJG TEXT
);

-- Block tree of each report (ReportDao, ReportCacheData); CJDM 0000-ending = group,
-- 00-ending = child, otherwise a planar item under the last child.
CREATE TABLE GH_BB_PDAZC (
    REPORTID TEXT, CJDM TEXT, QKID TEXT, QKMC TEXT, CJMC TEXT
);

-- Rules (ReportDao.getRuleListSize, dao/ReportCacheDao); RULE_EXPRESSION as read by
-- RuleDTO.setExpressionString.
CREATE TABLE GH_GZ_GZ (
    GZID TEXT PRIMARY KEY, REPORTID TEXT, GZMC TEXT, GZBDS TEXT, RULE_EXPRESSION TEXT,
    CLASS_VERSION TEXT, CWXX TEXT, GZLXDM TEXT, GZQZXDM TEXT, GZCFTJ TEXT, GZYTFLDM TEXT,
    ZYY TEXT, GLJG TEXT, GZKXMSHDM TEXT, GHZTDM TEXT, GZQXDM TEXT, GZSYQKDM TEXT, SFGT TEXT
);

-- Statistics settings (ReportDao.getBBZCData, AgeManagerLogic reads BGQ as YYYYMM...).
CREATE TABLE BBZC (
    BGQ TEXT, TJJG TEXT, TJJGJB TEXT, CQSJ INTEGER
);

-- Physical table metadata; WLBM carries the CJCL. prefix except in WL_CC_DYGDYZDGX
-- (ReportDao, VerifyDao, VerifyAndSkipDao, dao/ReportCacheDao, SaveValueToDBLogic, UploadDao).
CREATE TABLE WL_CC_SJCCZC (
    WLBM TEXT PRIMARY KEY, CCLXDM TEXT
);
CREATE TABLE WL_CC_SJBDYBDGX (
    REPORTID TEXT, WLBM TEXT, BH TEXT, TJJGDM TEXT, TJJGJBDM TEXT
);
CREATE TABLE WL_CC_SJCCZDMS (
    WLBM TEXT, ZDMC TEXT, ZDLXDM TEXT, ZDCD INTEGER, ZDJD INTEGER
);
CREATE TABLE WL_CC_WLZDYWMS (
    WLBM TEXT, ZDMC TEXT, ZBID TEXT, ZBDM TEXT, MBXDM TEXT, ZDFLDM TEXT
);
CREATE TABLE WL_CC_WLZDYWMLMS (
    WLBM TEXT, ZDMC TEXT, MLID TEXT, MLXID TEXT
);
CREATE TABLE WL_CC_DYGDYZDGX (
    REPORTID TEXT, WLBM TEXT, ZDMC TEXT, XZB TEXT, YZB TEXT
);

-- Audit errors and their cells (VerifyDao, VerifyAndSkipDao, dao/AbstractVerifyStore,
-- ReportDao, DcdxRepository, MireNorDao).
CREATE TABLE CJ_CW_CWSJ (
    CWID TEXT, GZCWXX TEXT, REPORTID TEXT, DWXTM TEXT, GZID TEXT, HSZTDM TEXT, QZXDM TEXT,
    CWSM TEXT, LXDH TEXT, BGQ TEXT, CJR TEXT, XGR TEXT, CWFLDM TEXT, GLJG TEXT, SHRLX TEXT,
    TJJGJBDM TEXT, XMID TEXT, TBR TEXT, RGSHBZ TEXT, SJSHJG TEXT, QXSHJG TEXT, SFZXSJJG TEXT,
    FSTZBZ TEXT, ZYY TEXT, BH TEXT, RWID TEXT, CWDW TEXT, DW TEXT, ZZJGDM TEXT, CODE TEXT,
    GZCODE TEXT, CJSJ TEXT
);
CREATE TABLE CJ_CW_CWDW (
    CWID TEXT, BLZBID TEXT, BLMLID TEXT, BLMLZ TEXT, ZLZBID TEXT, ZLMLID TEXT, ZLMLZ TEXT,
    CWNR TEXT, HH TEXT, LH TEXT, REPORTID TEXT, SJSD TEXT
);
CREATE TABLE CJ_CW_CWCL (
    CWID TEXT, REPORTID TEXT
);

-- Identifiers of deleted planar rows (TwoDimensionDataManagerLogic, QuestionViewDataLogic).
CREATE TABLE CJ_4JP_FZJG_SCQK (
    FZJGWYBSM TEXT
);

-- Read only by UploadDao methods that nothing calls yet.
CREATE TABLE DC_EXPLAIN (
    APPTYPE TEXT
);
CREATE TABLE PAD_PZ_BB (
    BH TEXT, REPORTID TEXT, DCTYPE TEXT
);

-- Report data tables of the demo. Base columns as ReportWriteDataDTO and SaveValueToDBLogic
-- write them; planar tables add CODE, LINE_NO, CARALOG_CODE, DIRECTORY_ENTRY_NAME and
-- FZJGWYBSM (ReportCacheData). D2020_000000_R101_1 is also the recording table
-- (Constants.report_radio_save_tablename), D2020_000000_R101_1_1.R1_3 and
-- D2020_000000_R102_1.S7 are the ID-card columns ReportQuestionDao checks.
CREATE TABLE D2020_000000_R101_1 (
    DCDXXTM TEXT, ZZJGDM TEXT, BGQ TEXT, TJJG TEXT, TJJGJB TEXT, ZZID TEXT, DWXTM TEXT, HASH TEXT,
    H1 TEXT, H2 TEXT, H3 TEXT, H4 TEXT, H5_1 TEXT, H5_2 TEXT, H5_3 TEXT, H6 TEXT,
    H7_1 TEXT, H7_2 TEXT, H7_3 TEXT, H8 TEXT, H9 TEXT, H10 TEXT, H11 TEXT, H12 TEXT,
    H13 TEXT, H14 TEXT,
    AUDIOJUDGE TEXT, AUDIOCODE TEXT, LONGITUDE TEXT, LATITUDE TEXT,
    CQSJ INTEGER,
    PRIMARY KEY (DCDXXTM, ZZJGDM, BGQ)
);
CREATE TABLE D2020_000000_R101_1_1 (
    DCDXXTM TEXT, ZZJGDM TEXT, BGQ TEXT, TJJG TEXT, TJJGJB TEXT, ZZID TEXT, DWXTM TEXT, HASH TEXT,
    CODE TEXT, LINE_NO TEXT, CARALOG_CODE TEXT, DIRECTORY_ENTRY_NAME TEXT, FZJGWYBSM TEXT,
    R1_1 TEXT, R1_2 TEXT, R1_3 TEXT, R1_4 TEXT, R1_5 TEXT, R1_6 TEXT, R1_7 TEXT,
    CQSJ INTEGER,
    PRIMARY KEY (DCDXXTM, ZZJGDM, BGQ, CODE)
);
CREATE TABLE D2020_000000_R102_1 (
    DCDXXTM TEXT, ZZJGDM TEXT, BGQ TEXT, TJJG TEXT, TJJGJB TEXT, ZZID TEXT, DWXTM TEXT, HASH TEXT,
    S1 TEXT, S2 TEXT, S7 TEXT, S3 TEXT,
    CQSJ INTEGER,
    PRIMARY KEY (DCDXXTM, ZZJGDM, BGQ)
);

-- Household-member tables joined by MireNorDao.queryTableValues for DCID ZSDC with DCTYPE
-- CBH, DBH or XZH (the demo object's kind); empty here.
CREATE TABLE C2020_000000_GDSDA001_11 (
    DCDXXTM TEXT, R3 TEXT
);
CREATE TABLE C2020_000000_GDSDB001_11 (
    DCDXXTM TEXT, R3 TEXT
);
CREATE TABLE C2020_000000_GDSDB002_11 (
    DCDXXTM TEXT, R3 TEXT
);
CREATE TABLE C2020_000000_GDSDC001_1 (
    DCDXXTM TEXT, R3 TEXT
);

-- ====================================================================================
-- Demo data: survey object 440304004034009003 (DCID ZSDC, DCTYPE XZH, period 201901YY)
-- ====================================================================================

-- Settings read into ReportCacheData.verifyAndSkipConfigData and by ZdConfigDao.
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('TBZT_WLR', '0');
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('TBZT_ZC', '1');
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('TBZT_BC_SHTG', '2');
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('TBZT_BC_SHBTG', '3');
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('SBZT_WSB', '0');
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('SBZT_YSB', '1');
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('PTB', '1');
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('XMB', '2');
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('NEXT_VERIFY', 'true');
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('FINISH_VERIFY', 'true');
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('SINGLE_UPLOAD', 'true');
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('EXTRACT_PEOPLE', 'false');
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('CLEAN_CAMERA_IMAGE', 'false');
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('PCY', '');
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('PCYQZ', '');
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('ZD_CACHE_FILEPATH', 'zd');
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('QUERY_BLOCKID', 'SELECT BLOCKID FROM TB_BLOCK WHERE WLBMC = ? AND WLBZD = ?');
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('QUERY_TABLESTYLE', 'SELECT CCLXDM FROM WL_CC_SJCCZC WHERE WLBM = ?');
INSERT INTO TB_PDA_REPORT_VERIFYANDSKIP (ZD, MRSJZ) VALUES ('QUERY_DW', 'SELECT XZB, YZB FROM WL_CC_DYGDYZDGX WHERE ZDMC = ? AND REPORTID IN (SELECT REPORTID FROM GH_BB_BBZC WHERE BH = ?)');

-- Recording, location and ID-card settings (ReportDao.getRadioLocationIdcardData).
INSERT INTO TB_PDA_COMMON_CONFIG (ZD, MRSJZ) VALUES ('REPORT_RADIO_LOCATION_IDCARD_DATA', '{"radioTime":"20","radioStart":"","radioSaveWlbm":"D2020_000000_R101_1","radioSaveAUDIOJUDGE":"AUDIOJUDGE","radioSaveAUDIOCODE":"AUDIOCODE","radioSaveDctypeAndWlbm":"XZH:D2020_000000_R101_1","isHaveLocation":"true","locationSaveLONGITUDE":"LONGITUDE","locationSaveLATITUDE":"LATITUDE","IdcardTestWlbm":"D2020_000000_R101_1_1","IdcardTestWlzd":"R1_3","IdcardTestSwWlbm":"D2020_000000_R102_1","IdcardTestSwWlzd":"S7","IdcardTestBh":"R101-1","IdcardTestSwBh":"R102","isHaveSwb":"false"}');

-- Statistics settings: the first row by CQSJ becomes ReportCacheData.BBZCConfigData.
INSERT INTO BBZC (BGQ, TJJG, TJJGJB, CQSJ) VALUES ('201901YY', '440304004034', '6', 1546300800000);

-- The survey object and its kind.
INSERT INTO TB_PDA_DCDX (DCDXXTM, ZZJGDM, BGQ, DCID, DCTYPE, TITLET, TBZT, SBZT, VERIFY_TYPE, TJJG, TJJGJB, HB, CQSJ) VALUES ('440304004034009003', '440304004034009003', '201901YY', 'ZSDC', 'XZH', '003户', '1', '0', '2', '440304004034', '6', '1', 1546300800000);
INSERT INTO TB_PDA_DCDX_DCTYPE (DCTYPE, DCID, DESCRIBE, IF_NESCESSARY, SIGN_INFO) VALUES ('XZH', 'ZSDC', '现住户', '1', '本人确认以上登记内容属实');

-- The reports of the object (report list, switching, next report).
INSERT INTO TB_PDA_DCDX_REPORT (BH, REPORTID, DCTYPE, TABLE_ID, TABLE_TYPE, TABLE_LEVEL, MAIN_TB, CODE_LENGTH, DESCRIBE, CN_DESCRIBE, COGNATE_FIELD) VALUES ('GDSD002', 'DD8BEEDA0', 'XZH', '100000', '1', '1', '', '', '第七次全国人口普查试点调查表(短表户)', '短表户', '');
INSERT INTO TB_PDA_DCDX_REPORT (BH, REPORTID, DCTYPE, TABLE_ID, TABLE_TYPE, TABLE_LEVEL, MAIN_TB, CODE_LENGTH, DESCRIBE, CN_DESCRIBE, COGNATE_FIELD) VALUES ('GDSD003', 'DD8BEEDA1', 'XZH', '100001', '1', '1', '', '', '第七次全国人口普查试点调查表(死亡人口)', '死亡人口', '');
INSERT INTO TB_TBQK (BH, DCDXXTM, ZZJGDM, BGQ, CODE, TBZT, SBZT, ALLD, ENABLE, VERIFY_TYPE, DCDXBM, TJJG, TJJGJB, CQSJ) VALUES ('GDSD002', '440304004034009003', '440304004034009003', '201901YY', '', '1', '0', '0', '1', '2', '440304004034009003', '440304004034', '6', 1546300800000);
INSERT INTO TB_TBQK (BH, DCDXXTM, ZZJGDM, BGQ, CODE, TBZT, SBZT, ALLD, ENABLE, VERIFY_TYPE, DCDXBM, TJJG, TJJGJB, CQSJ) VALUES ('GDSD003', '440304004034009003', '440304004034009003', '201901YY', '', '0', '0', '0', '1', '', '440304004034009003', '440304004034', '6', 1546300800000);
INSERT INTO GH_BB_BBZC (BH, REPORTID, SSRW, DCLYLX, DCPDDM, RE_REPORTID, GLJG) VALUES ('GDSD002', 'DD8BEEDA0', '2019_01', '1', '1', '', '');
INSERT INTO GH_BB_BBZC (BH, REPORTID, SSRW, DCLYLX, DCPDDM, RE_REPORTID, GLJG) VALUES ('GDSD003', 'DD8BEEDA1', '2019_01', '1', '1', '', '');

-- Physical tables of the reports (CJCL. prefix as the code strips it).
INSERT INTO WL_CC_SJCCZC (WLBM, CCLXDM) VALUES ('CJCL.D2020_000000_R101_1', '1');
INSERT INTO WL_CC_SJCCZC (WLBM, CCLXDM) VALUES ('CJCL.D2020_000000_R101_1_1', '2');
INSERT INTO WL_CC_SJCCZC (WLBM, CCLXDM) VALUES ('CJCL.D2020_000000_R102_1', '1');
INSERT INTO WL_CC_SJBDYBDGX (REPORTID, WLBM, BH, TJJGDM, TJJGJBDM) VALUES ('DD8BEEDA0', 'CJCL.D2020_000000_R101_1', 'GDSD002', '440304004034', '6');
INSERT INTO WL_CC_SJBDYBDGX (REPORTID, WLBM, BH, TJJGDM, TJJGJBDM) VALUES ('DD8BEEDA0', 'CJCL.D2020_000000_R101_1_1', 'GDSD002', '440304004034', '6');
INSERT INTO WL_CC_SJBDYBDGX (REPORTID, WLBM, BH, TJJGDM, TJJGJBDM) VALUES ('DD8BEEDA1', 'CJCL.D2020_000000_R102_1', 'GDSD003', '440304004034', '6');
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'DCDXXTM', '2', 50, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'ZZJGDM', '2', 50, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'BGQ', '2', 50, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'TJJG', '2', 50, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'TJJGJB', '2', 50, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'H1', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'H2', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'H3', '1', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'H4', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'H5_1', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'H5_2', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'H5_3', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'H6', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'H7_1', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'H7_2', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'H7_3', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'H8', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'H9', '1', 20, 2);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'H10', '1', 20, 2);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'H11', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'H12', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'H13', '1', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1', 'H14', '1', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1_1', 'DCDXXTM', '2', 50, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1_1', 'ZZJGDM', '2', 50, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1_1', 'BGQ', '2', 50, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1_1', 'TJJG', '2', 50, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1_1', 'TJJGJB', '2', 50, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1_1', 'CODE', '2', 50, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1_1', 'LINE_NO', '2', 50, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1_1', 'R1_1', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1_1', 'R1_2', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1_1', 'R1_3', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1_1', 'R1_4', '1', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1_1', 'R1_5', '1', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1_1', 'R1_6', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R101_1_1', 'R1_7', '1', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R102_1', 'DCDXXTM', '2', 50, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R102_1', 'ZZJGDM', '2', 50, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R102_1', 'BGQ', '2', 50, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R102_1', 'TJJG', '2', 50, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R102_1', 'TJJGJB', '2', 50, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R102_1', 'S1', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R102_1', 'S2', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R102_1', 'S7', '2', 20, 0);
INSERT INTO WL_CC_SJCCZDMS (WLBM, ZDMC, ZDLXDM, ZDCD, ZDJD) VALUES ('CJCL.D2020_000000_R102_1', 'S3', '2', 20, 0);
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1', 'H1', 'H1', 'H1', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1', 'H2', 'H2', 'H2', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1', 'H3', 'H3', 'H3', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1', 'H4', 'H4', 'H4', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1', 'H5_1', 'H5_1', 'H5_1', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1', 'H5_2', 'H5_2', 'H5_2', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1', 'H5_3', 'H5_3', 'H5_3', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1', 'H6', 'H6', 'H6', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1', 'H7_1', 'H7_1', 'H7_1', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1', 'H7_2', 'H7_2', 'H7_2', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1', 'H7_3', 'H7_3', 'H7_3', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1', 'H8', 'H8', 'H8', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1', 'H9', 'H9', 'H9', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1', 'H10', 'H10', 'H10', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1', 'H11', 'H11', 'H11', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1', 'H12', 'H12', 'H12', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1', 'H13', 'H13', 'H13', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1', 'H14', 'H14', 'H14', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1_1', 'R1_1', 'R1_1', 'R1_1', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1_1', 'R1_2', 'R1_2', 'R1_2', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1_1', 'R1_3', 'R1_3', 'R1_3', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1_1', 'R1_4', 'R1_4', 'R1_4', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1_1', 'R1_5', 'R1_5', 'R1_5', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1_1', 'R1_6', 'R1_6', 'R1_6', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R101_1_1', 'R1_7', 'R1_7', 'R1_7', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R102_1', 'S1', 'S1', 'S1', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R102_1', 'S2', 'S2', 'S2', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R102_1', 'S7', 'S7', 'S7', '', '1');
INSERT INTO WL_CC_WLZDYWMS (WLBM, ZDMC, ZBID, ZBDM, MBXDM, ZDFLDM) VALUES ('CJCL.D2020_000000_R102_1', 'S3', 'S3', 'S3', '', '1');
INSERT INTO WL_CC_WLZDYWMLMS (WLBM, ZDMC, MLID, MLXID) VALUES ('CJCL.D2020_000000_R101_1_1', 'CODE', 'DM_YHZGX', '');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1', 'H1', '1', '1');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1', 'H2', '2', '1');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1', 'H3', '3', '1');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1', 'H4', '4', '1');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1', 'H5_1', '5', '1');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1', 'H5_2', '5', '2');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1', 'H5_3', '5', '3');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1', 'H6', '6', '1');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1', 'H7_1', '7', '1');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1', 'H7_2', '7', '2');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1', 'H7_3', '7', '3');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1', 'H8', '8', '1');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1', 'H9', '9', '1');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1', 'H10', '10', '1');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1', 'H11', '11', '1');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1', 'H12', '12', '1');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1', 'H13', '13', '1');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1', 'H14', '14', '1');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1_1', 'R1_1', '1', '');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1_1', 'R1_2', '2', '');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1_1', 'R1_3', '3', '');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1_1', 'R1_4', '4', '');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1_1', 'R1_5', '5', '');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1_1', 'R1_6', '6', '');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA0', 'D2020_000000_R101_1_1', 'R1_7', '7', '');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA1', 'D2020_000000_R102_1', 'S1', '1', '1');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA1', 'D2020_000000_R102_1', 'S2', '2', '1');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA1', 'D2020_000000_R102_1', 'S7', '3', '1');
INSERT INTO WL_CC_DYGDYZDGX (REPORTID, WLBM, ZDMC, XZB, YZB) VALUES ('DD8BEEDA1', 'D2020_000000_R102_1', 'S3', '4', '1');

-- Blocks: tree (GH_BB_PDAZC), structure JSON (TB_REPORT_CACHE_STRUCTURE), columns (TB_BLOCK).
INSERT INTO GH_BB_PDAZC (REPORTID, CJDM, QKID, QKMC, CJMC) VALUES ('DD8BEEDA0', '010000', 'B0101', '户基本情况', '户基本情况');
INSERT INTO GH_BB_PDAZC (REPORTID, CJDM, QKID, QKMC, CJMC) VALUES ('DD8BEEDA0', '010100', 'B0102', '住户地址', '住户地址');
INSERT INTO GH_BB_PDAZC (REPORTID, CJDM, QKID, QKMC, CJMC) VALUES ('DD8BEEDA0', '010200', 'B0103', '户收支', '户收支');
INSERT INTO GH_BB_PDAZC (REPORTID, CJDM, QKID, QKMC, CJMC) VALUES ('DD8BEEDA0', '010201', 'B0104', '人口登记', '人口登记');
INSERT INTO GH_BB_PDAZC (REPORTID, CJDM, QKID, QKMC, CJMC) VALUES ('DD8BEEDA1', '010000', 'B0201', '死亡人口', '死亡人口');
INSERT INTO TB_REPORT_CACHE_STRUCTURE (REPORT_NUMBER, STRUCTURE_TYPE, STRUCTURE_INDEX, STRUCTURE_TREE_INDEX, STRUCTURE_JSON) VALUES ('GDSD002', '2', 1, 1, '{"blockId":"B0101","name":"户基本情况","wlid":"","sfzs":"1","isShow":"true","enable":true,"wlbs":"D2020_000000_R101_1,1","planarFillFlag":false,"groups":[{"wlid":"","components":[{"text":"户主姓名","wlbMc":"D2020_000000_R101_1","wlbZd":"H1","type":"-1","canEdit":"true","isNull":"1","valueType":"1","length":"20"}]},{"wlid":"","components":[{"text":"户别","wlbMc":"D2020_000000_R101_1","wlbZd":"H2","type":"3","canEdit":"true","isNull":"0","valueType":"1","items":[{"value":"1","text":"家庭户","choose":"true"},{"value":"2","text":"集体户","choose":"true"}]}]},{"wlid":"","components":[{"text":"本户人数","wlbMc":"D2020_000000_R101_1","wlbZd":"H3","type":"-1","canEdit":"true","isNull":"1","valueType":"0","length":"2","unitText":"人"}]},{"wlid":"","components":[{"text":"住房用途","wlbMc":"D2020_000000_R101_1","wlbZd":"H4","type":"0","canEdit":"true","isNull":"0","valueType":"1","items":[{"value":"1","text":"生活用房","choose":"true"},{"value":"2","text":"生产经营用房","choose":"true"}]}]},{"wlid":"","components":[{"text":"住房设施","wlbMc":"D2020_000000_R101_1","wlbZd":"H5_1","type":"4","canEdit":"true","isNull":"0","valueType":"1","customControl":"{\"type\":\"CheckBoxGroup\",\"group\":1,\"num\":3,\"mostChoice\":3,\"label\":\"住房设施\",\"lastchoice\":\"\"}","items":[{"value":"1","text":"厨房","choose":"true","wlbMc":"D2020_000000_R101_1","wlbZd":"H5_1","trueValue":"1","falseValue":"0"},{"value":"1","text":"厕所","choose":"true","wlbMc":"D2020_000000_R101_1","wlbZd":"H5_2","trueValue":"1","falseValue":"0"},{"value":"1","text":"洗澡设施","choose":"true","wlbMc":"D2020_000000_R101_1","wlbZd":"H5_3","trueValue":"1","falseValue":"0"}]}]},{"wlid":"","components":[{"text":"登记日期","wlbMc":"D2020_000000_R101_1","wlbZd":"H6","type":"5","canEdit":"true","isNull":"0","valueType":"1","dateTimeFormat":"yyyy-MM-dd"}]}]}');
INSERT INTO TB_REPORT_CACHE_STRUCTURE (REPORT_NUMBER, STRUCTURE_TYPE, STRUCTURE_INDEX, STRUCTURE_TREE_INDEX, STRUCTURE_JSON) VALUES ('GDSD002', '2', 2, 2, '{"blockId":"B0102","name":"住户地址","wlid":"","sfzs":"1","isShow":"true","enable":true,"wlbs":"D2020_000000_R101_1,1","planarFillFlag":false,"groups":[{"wlid":"","components":[{"text":"省","wlbMc":"D2020_000000_R101_1","wlbZd":"H7_1","type":"3","canEdit":"true","isNull":"0","valueType":"1","customControl":"{\"type\":\"xzqh\",\"group\":\"1\",\"topLevel\":\"1\",\"curLevel\":\"1\",\"subLevel\":\"1\",\"where\":\"\"}"},{"text":"市","wlbMc":"D2020_000000_R101_1","wlbZd":"H7_2","type":"3","canEdit":"true","isNull":"0","valueType":"1","customControl":"{\"type\":\"xzqh\",\"group\":\"1\",\"topLevel\":\"1\",\"curLevel\":\"2\",\"subLevel\":\"1\",\"where\":\"\"}"},{"text":"县区","wlbMc":"D2020_000000_R101_1","wlbZd":"H7_3","type":"3","canEdit":"true","isNull":"0","valueType":"1","customControl":"{\"type\":\"xzqh\",\"group\":\"1\",\"topLevel\":\"1\",\"curLevel\":\"3\",\"subLevel\":\"1\",\"where\":\"\"}"}]},{"wlid":"","components":[{"text":"住户定位","wlbMc":"D2020_000000_R101_1","wlbZd":"H8","type":"-1","canEdit":"true","isNull":"0","valueType":"1","customControl":"{\"type\":\"GPS\",\"group\":\"1\",\"text\":\"获取定位\",\"textColor\":\"\",\"bgColor\":\"\",\"zds\":[{\"key\":\"1P\",\"value\":\"D2020_000000_R101_1,H8\"}]}"}]}]}');
INSERT INTO TB_REPORT_CACHE_STRUCTURE (REPORT_NUMBER, STRUCTURE_TYPE, STRUCTURE_INDEX, STRUCTURE_TREE_INDEX, STRUCTURE_JSON) VALUES ('GDSD002', '2', 3, 3, '{"blockId":"B0103","name":"户收支","wlid":"","sfzs":"1","isShow":"true","enable":true,"wlbs":"D2020_000000_R101_1,1","planarFillFlag":false,"groups":[{"wlid":"","components":[{"text":"家庭年收入","wlbMc":"D2020_000000_R101_1","wlbZd":"H9","type":"-1","canEdit":"true","isNull":"0","valueType":"0","length":"10","unitText":"元","customControl":"RMB_CONVERSION"}]},{"wlid":"","components":[{"text":"人均年收入","wlbMc":"D2020_000000_R101_1","wlbZd":"H10","type":"-1","canEdit":"true","isNull":"0","valueType":"0","unitText":"元","customControl":"{\"type\":\"average\",\"group\":\"1\",\"text\":\"计算人均收入\",\"textColor\":\"\",\"bgColor\":\"\",\"express\":\"3P=1P/2P\",\"tips\":\"人均年收入3P元\",\"zds\":[{\"key\":\"1P\",\"value\":\"D2020_000000_R101_1,H9\"},{\"key\":\"2P\",\"value\":\"D2020_000000_R101_1,H3\"},{\"key\":\"3P\",\"value\":\"D2020_000000_R101_1,H10\",\"precision\":2}]}"}]},{"wlid":"","components":[{"text":"本户是否有死亡人口","wlbMc":"D2020_000000_R101_1","wlbZd":"H13","type":"3","canEdit":"true","isNull":"0","valueType":"0","items":[{"value":"1","text":"有","choose":"true"},{"value":"2","text":"无","choose":"true"}]}]},{"wlid":"","components":[{"text":"死亡人数","wlbMc":"D2020_000000_R101_1","wlbZd":"H14","type":"-1","canEdit":"true","isNull":"0","valueType":"0","length":"2","unitText":"人"}]},{"wlid":"","components":[{"text":"调查员签名","wlbMc":"D2020_000000_R101_1","wlbZd":"H11","type":"-3","canEdit":"true","isNull":"0","valueType":"1"}]},{"wlid":"","components":[{"text":"住房照片","wlbMc":"D2020_000000_R101_1","wlbZd":"H12","type":"-4","canEdit":"true","isNull":"0","valueType":"1"}]}]}');
INSERT INTO TB_REPORT_CACHE_STRUCTURE (REPORT_NUMBER, STRUCTURE_TYPE, STRUCTURE_INDEX, STRUCTURE_TREE_INDEX, STRUCTURE_JSON) VALUES ('GDSD002', '2', 4, 4, '{"blockId":"B0104","name":"人口登记","wlid":"","sfzs":"1","isShow":"true","enable":true,"wlbs":"D2020_000000_R101_1_1,2","planarFillFlag":true,"groups":[{"wlid":"","components":[{"text":"姓名","wlbMc":"D2020_000000_R101_1_1","wlbZd":"R1_1","type":"-1","canEdit":"true","isNull":"1","valueType":"1","length":"20"}]},{"wlid":"","components":[{"text":"性别","wlbMc":"D2020_000000_R101_1_1","wlbZd":"R1_2","type":"3","canEdit":"true","isNull":"0","valueType":"1","items":[{"value":"1","text":"男","choose":"true"},{"value":"2","text":"女","choose":"true"}]}]},{"wlid":"","components":[{"text":"公民身份号码","wlbMc":"D2020_000000_R101_1_1","wlbZd":"R1_3","type":"-1","canEdit":"true","isNull":"0","valueType":"1","length":"18","customControl":"{\"type\":\"SCAN_DATA\",\"nameWlzd\":\"R1_1\",\"sexWlzd\":\"R1_2\",\"yearWlzd\":\"R1_4\",\"monthWlzd\":\"R1_5\",\"nationWlzd\":\"R1_6\"}"}]},{"wlid":"","components":[{"text":"出生年（属相）","wlbMc":"D2020_000000_R101_1_1","wlbZd":"R1_4","type":"-1","canEdit":"true","isNull":"0","valueType":"0","length":"4","customControl":"{\"type\":\"SX_WITH_MONTH\",\"group\":\"1\",\"timetype\":\"1\",\"currenttime\":\"BGQ\",\"start_year\":\"1900\",\"end_year\":\"2019\",\"start_month\":\"1\",\"end_month\":\"12\",\"year_wlbm\":\"D2020_000000_R101_1_1\",\"year_wlzd\":\"R1_4\",\"title_for_year\":\"出生年\",\"title_for_month\":\"出生月\",\"age_wlbm\":\"D2020_000000_R101_1_1\",\"age_wlzd\":\"R1_7\",\"orderby\":\"1\"}"},{"text":"出生月","wlbMc":"D2020_000000_R101_1_1","wlbZd":"R1_5","type":"-1","canEdit":"true","isNull":"0","valueType":"0","length":"2","customControl":"{\"type\":\"YearMonthAge\",\"group\":\"1\",\"timetype\":\"2\",\"currenttime\":\"BGQ\"}"}]},{"wlid":"","components":[{"text":"民族","wlbMc":"D2020_000000_R101_1_1","wlbZd":"R1_6","type":"2","canEdit":"true","isNull":"0","valueType":"1","dmWlbmc":"DM_MZ","dmCode":"DM","dmName":"MC","dmWhere":""}]},{"wlid":"","components":[{"text":"年龄","wlbMc":"D2020_000000_R101_1_1","wlbZd":"R1_7","type":"-1","canEdit":"true","isNull":"0","valueType":"0","length":"3","unitText":"岁","customControl":"{\"type\":\"YearMonthAge\",\"group\":\"1\",\"timetype\":\"0\",\"currenttime\":\"BGQ\"}"}]}],"planarFillType":"2","dmWlb":"DM_YHZGX","dmCode":"DM","dmValue":"MC","dmWhere":"","catalogItem":"1","mlbid":"DM_YHZGX","addFlag":"1","expandFlag":"1","addFormatType":"2","maxCatalogNum":10,"customControl":"MLMC:与户主关系"}');
INSERT INTO TB_REPORT_CACHE_STRUCTURE (REPORT_NUMBER, STRUCTURE_TYPE, STRUCTURE_INDEX, STRUCTURE_TREE_INDEX, STRUCTURE_JSON) VALUES ('GDSD003', '2', 5, 5, '{"blockId":"B0201","name":"死亡人口","wlid":"","sfzs":"1","isShow":"true","enable":true,"wlbs":"D2020_000000_R102_1,1","planarFillFlag":false,"groups":[{"wlid":"","components":[{"text":"姓名","wlbMc":"D2020_000000_R102_1","wlbZd":"S1","type":"-1","canEdit":"true","isNull":"0","valueType":"1","length":"20"}]},{"wlid":"","components":[{"text":"性别","wlbMc":"D2020_000000_R102_1","wlbZd":"S2","type":"3","canEdit":"true","isNull":"0","valueType":"1","items":[{"value":"1","text":"男","choose":"true"},{"value":"2","text":"女","choose":"true"}]}]},{"wlid":"","components":[{"text":"公民身份号码","wlbMc":"D2020_000000_R102_1","wlbZd":"S7","type":"-1","canEdit":"true","isNull":"0","valueType":"1","length":"18","customControl":"{\"type\":\"SCAN_DATA\",\"nameWlzd\":\"S1\",\"sexWlzd\":\"S2\"}"}]},{"wlid":"","components":[{"text":"死亡日期","wlbMc":"D2020_000000_R102_1","wlbZd":"S3","type":"5","canEdit":"true","isNull":"0","valueType":"1","dateTimeFormat":"yyyy-MM-dd"}]}]}');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0101', 'DD8BEEDA0', 'D2020_000000_R101_1', 'H1');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0101', 'DD8BEEDA0', 'D2020_000000_R101_1', 'H2');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0101', 'DD8BEEDA0', 'D2020_000000_R101_1', 'H3');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0101', 'DD8BEEDA0', 'D2020_000000_R101_1', 'H4');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0101', 'DD8BEEDA0', 'D2020_000000_R101_1', 'H5_1');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0101', 'DD8BEEDA0', 'D2020_000000_R101_1', 'H5_2');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0101', 'DD8BEEDA0', 'D2020_000000_R101_1', 'H5_3');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0101', 'DD8BEEDA0', 'D2020_000000_R101_1', 'H6');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0102', 'DD8BEEDA0', 'D2020_000000_R101_1', 'H7_1');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0102', 'DD8BEEDA0', 'D2020_000000_R101_1', 'H7_2');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0102', 'DD8BEEDA0', 'D2020_000000_R101_1', 'H7_3');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0102', 'DD8BEEDA0', 'D2020_000000_R101_1', 'H8');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0103', 'DD8BEEDA0', 'D2020_000000_R101_1', 'H9');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0103', 'DD8BEEDA0', 'D2020_000000_R101_1', 'H10');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0103', 'DD8BEEDA0', 'D2020_000000_R101_1', 'H13');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0103', 'DD8BEEDA0', 'D2020_000000_R101_1', 'H14');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0103', 'DD8BEEDA0', 'D2020_000000_R101_1', 'H11');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0103', 'DD8BEEDA0', 'D2020_000000_R101_1', 'H12');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0104', 'DD8BEEDA0', 'D2020_000000_R101_1_1', 'R1_1');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0104', 'DD8BEEDA0', 'D2020_000000_R101_1_1', 'R1_2');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0104', 'DD8BEEDA0', 'D2020_000000_R101_1_1', 'R1_3');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0104', 'DD8BEEDA0', 'D2020_000000_R101_1_1', 'R1_4');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0104', 'DD8BEEDA0', 'D2020_000000_R101_1_1', 'R1_5');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0104', 'DD8BEEDA0', 'D2020_000000_R101_1_1', 'R1_6');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0104', 'DD8BEEDA0', 'D2020_000000_R101_1_1', 'R1_7');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0201', 'DD8BEEDA1', 'D2020_000000_R102_1', 'S1');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0201', 'DD8BEEDA1', 'D2020_000000_R102_1', 'S2');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0201', 'DD8BEEDA1', 'D2020_000000_R102_1', 'S7');
INSERT INTO TB_BLOCK (BLOCKID, REPORTID, WLBMC, WLBZD) VALUES ('B0201', 'DD8BEEDA1', 'D2020_000000_R102_1', 'S3');

-- Rules (GH_GZ_GZ): two audit rules (GZ0001 passes on the demo values, GZ0002 fails) and
-- one jump rule (GZ0003: H13 = 2 locks H14). GZBDS cells are [REPORTID!!X|Y] as WL_CC_DYGDYZDGX
-- places the column; RULE_EXPRESSION holds the parsed ExpressionDTO lists read by RuleDTO.
INSERT INTO GH_GZ_GZ (GZID, REPORTID, GZMC, GZBDS, RULE_EXPRESSION, CLASS_VERSION, CWXX, GZLXDM, GZQZXDM, GZCFTJ, GZYTFLDM, ZYY, GLJG, GZKXMSHDM, GHZTDM, GZQXDM, GZSYQKDM, SFGT) VALUES ('GZ0001', 'DD8BEEDA0', '本户人数', '[DD8BEEDA0!!3|1]>=1', '{"Expression":[{"ruleId":"GZ0001","reportId":"DD8BEEDA0","rwid":"2019_01","bh":"GDSD002","startIndex":0,"endIndex":16,"valueExpression":"[DD8BEEDA0!!3|1]","point":"0","xPoint":"3","yPoint":"1","specialFunctionType":"1","expressionType":"EXPRESSION_TYPE_CEL","expressionTypeValue":"EXPRESSION_TYPE_CEL_GENERAL","errorRuleFlag":false,"tableNameList":["CJCL.D2020_000000_R101_1"],"tableTypeMap":{"CJCL.D2020_000000_R101_1":"1"},"columnNameListMap":{"CJCL.D2020_000000_R101_1":["H3"]},"columnTypeListMap":{"CJCL.D2020_000000_R101_1":["1"]}}],"ErrorExpression":[],"LockedExpression":[],"TargetExpression":[]}', '1', '本户人数应不少于1人', '1', '1', '', '1', '1', '', '', '4', '0', '1', '0');
INSERT INTO GH_GZ_GZ (GZID, REPORTID, GZMC, GZBDS, RULE_EXPRESSION, CLASS_VERSION, CWXX, GZLXDM, GZQZXDM, GZCFTJ, GZYTFLDM, ZYY, GLJG, GZKXMSHDM, GHZTDM, GZQXDM, GZSYQKDM, SFGT) VALUES ('GZ0002', 'DD8BEEDA0', '家庭年收入', '[DD8BEEDA0!!9|1]>=[DD8BEEDA0!!3|1]*1000', '{"Expression":[{"ruleId":"GZ0002","reportId":"DD8BEEDA0","rwid":"2019_01","bh":"GDSD002","startIndex":0,"endIndex":16,"valueExpression":"[DD8BEEDA0!!9|1]","point":"0","xPoint":"9","yPoint":"1","specialFunctionType":"1","expressionType":"EXPRESSION_TYPE_CEL","expressionTypeValue":"EXPRESSION_TYPE_CEL_GENERAL","errorRuleFlag":false,"tableNameList":["CJCL.D2020_000000_R101_1"],"tableTypeMap":{"CJCL.D2020_000000_R101_1":"1"},"columnNameListMap":{"CJCL.D2020_000000_R101_1":["H9"]},"columnTypeListMap":{"CJCL.D2020_000000_R101_1":["1"]}},{"ruleId":"GZ0002","reportId":"DD8BEEDA0","rwid":"2019_01","bh":"GDSD002","startIndex":18,"endIndex":34,"valueExpression":"[DD8BEEDA0!!3|1]","point":"0","xPoint":"3","yPoint":"1","specialFunctionType":"1","expressionType":"EXPRESSION_TYPE_CEL","expressionTypeValue":"EXPRESSION_TYPE_CEL_GENERAL","errorRuleFlag":false,"tableNameList":["CJCL.D2020_000000_R101_1"],"tableTypeMap":{"CJCL.D2020_000000_R101_1":"1"},"columnNameListMap":{"CJCL.D2020_000000_R101_1":["H3"]},"columnTypeListMap":{"CJCL.D2020_000000_R101_1":["1"]}}],"ErrorExpression":[{"ruleId":"GZ0002","reportId":"DD8BEEDA0","rwid":"2019_01","bh":"GDSD002","startIndex":0,"endIndex":16,"valueExpression":"[DD8BEEDA0!!9|1]","point":"0","xPoint":"9","yPoint":"1","specialFunctionType":"1","expressionType":"EXPRESSION_TYPE_CEL","expressionTypeValue":"EXPRESSION_TYPE_CEL_GENERAL","errorRuleFlag":true,"tableNameList":["CJCL.D2020_000000_R101_1"],"tableTypeMap":{"CJCL.D2020_000000_R101_1":"1"},"columnNameListMap":{"CJCL.D2020_000000_R101_1":["H9"]},"columnTypeListMap":{"CJCL.D2020_000000_R101_1":["1"]}},{"ruleId":"GZ0002","reportId":"DD8BEEDA0","rwid":"2019_01","bh":"GDSD002","startIndex":18,"endIndex":34,"valueExpression":"[DD8BEEDA0!!3|1]","point":"0","xPoint":"3","yPoint":"1","specialFunctionType":"1","expressionType":"EXPRESSION_TYPE_CEL","expressionTypeValue":"EXPRESSION_TYPE_CEL_GENERAL","errorRuleFlag":true,"tableNameList":["CJCL.D2020_000000_R101_1"],"tableTypeMap":{"CJCL.D2020_000000_R101_1":"1"},"columnNameListMap":{"CJCL.D2020_000000_R101_1":["H3"]},"columnTypeListMap":{"CJCL.D2020_000000_R101_1":["1"]}}],"LockedExpression":[],"TargetExpression":[]}', '1', '家庭年收入应不低于本户人数×1000元', '1', '2', '', '1', '1', '', '', '4', '0', '1', '0');
INSERT INTO GH_GZ_GZ (GZID, REPORTID, GZMC, GZBDS, RULE_EXPRESSION, CLASS_VERSION, CWXX, GZLXDM, GZQZXDM, GZCFTJ, GZYTFLDM, ZYY, GLJG, GZKXMSHDM, GHZTDM, GZQXDM, GZSYQKDM, SFGT) VALUES ('GZ0003', 'DD8BEEDA0', '死亡人数跳转', '[DD8BEEDA0!!13|1]==2', '{"Expression":[{"ruleId":"GZ0003","reportId":"DD8BEEDA0","rwid":"2019_01","bh":"GDSD002","startIndex":0,"endIndex":17,"valueExpression":"[DD8BEEDA0!!13|1]","point":"0","xPoint":"13","yPoint":"1","specialFunctionType":"1","expressionType":"EXPRESSION_TYPE_CEL","expressionTypeValue":"EXPRESSION_TYPE_CEL_GENERAL","errorRuleFlag":false,"tableNameList":["CJCL.D2020_000000_R101_1"],"tableTypeMap":{"CJCL.D2020_000000_R101_1":"1"},"columnNameListMap":{"CJCL.D2020_000000_R101_1":["H13"]},"columnTypeListMap":{"CJCL.D2020_000000_R101_1":["1"]}}],"ErrorExpression":[],"LockedExpression":[{"ruleId":"GZ0003","reportId":"DD8BEEDA0","rwid":"2019_01","bh":"GDSD002","startIndex":0,"endIndex":17,"valueExpression":"[DD8BEEDA0!!14|1]","point":"0","xPoint":"14","yPoint":"1","specialFunctionType":"1","expressionType":"EXPRESSION_TYPE_CEL","expressionTypeValue":"EXPRESSION_TYPE_CEL_GENERAL","errorRuleFlag":false,"tableNameList":["CJCL.D2020_000000_R101_1"],"tableTypeMap":{"CJCL.D2020_000000_R101_1":"1"},"columnNameListMap":{"CJCL.D2020_000000_R101_1":["H14"]},"columnTypeListMap":{"CJCL.D2020_000000_R101_1":["1"]},"lockRuleExpressionFlag":true}],"TargetExpression":[]}', '1', '本户无死亡人口时不填死亡人数', '1', '2', 'H13', '7', '1', '', '', '4', '0', '1', '0');
INSERT INTO TB_PDA_REPORT_GZ_SKIP (REPORTID, GZID, GZLX, WLBM, WLZDM, XZB, YZB, ALERT_MESSAGE) VALUES ('DD8BEEDA0', 'GZ0003', '2', 'D2020_000000_R101_1', 'H13', '13', '1', '本户无死亡人口时不填死亡人数');

-- Survey-object edit dialog: fields shown for step 1003 (update with dialog) and the operation
-- run after it (type 7: configured SQL, its parameters taken from the named fields).
INSERT INTO TB_PDA_DCDX_EDIT (DCTYPE, EDIT_TYPE, SJY, PXM, ZD, ZWMS, INPUTTYPE, ISENABLED, ZDLENGTH, SJLY, ISSHOW, SRLX, SJZ, SCGZ, XYGZ, ISINSERT, INS_SQL, CWMS) VALUES ('XZH', '1003', '3', 1, 'TITLET', '户名称', '0', '1', '20', '', '1', '1', '', '', '', '1', '', '户名称不能为空');
INSERT INTO TB_PDA_DCDX_EDIT (DCTYPE, EDIT_TYPE, SJY, PXM, ZD, ZWMS, INPUTTYPE, ISENABLED, ZDLENGTH, SJLY, ISSHOW, SRLX, SJZ, SCGZ, XYGZ, ISINSERT, INS_SQL, CWMS) VALUES ('XZH', '1003', '3', 2, 'HB', '户别', '1', '1', '', 'SELECT DM, MC FROM DM_HB ORDER BY CJDM', '1', '', '', '', '', '1', '', '');
INSERT INTO TB_PDA_OPERATE (DCTYPE, START_TYPE, START_FIELD, START_ORDER, CONFIRM_HINT, SCREEN_SQL, SCREEN_SQL_PARAMS, SCREEN_FIELDS, SCREEN_TYPES, SCREEN_VAL, RESET_FIELDS, RESET_VAL, OPERATE_TYPE, OPERATE_SQL, OPERATE_SQL_PARAMS, OPERATE_FIELDS, OPERATE_VALS, REFRESH_TABLES) VALUES ('XZH', '1003', '', 1, '确认更新调查对象？', '', '', 'TB_PDA_DCDX.DCID', '=', 'ZSDC', '', '', '7', 'UPDATE TB_PDA_DCDX SET TITLET = ?, HB = ? WHERE DCDXXTM = ? AND ZZJGDM = ? AND BGQ = ? AND DCID = ? AND DCTYPE = ?', 'TITLET,HB,DCDXXTM,ZZJGDM,BGQ,DCID,DCTYPE', '', '', 'TB_PDA_DCDX');

-- Permission rule: batch verify needs at least one filled report of the object (@KEY is
-- replaced by PAD_PZ_QX_Util with the quoted value; the first column of the first row must be 1).
INSERT INTO TB_PDA_COMMON_QX (QXTYPE, DCTYPE, PXM, QXSQL, TSXX) VALUES ('BATCHVERIFY', 'XZH', 1, 'SELECT CASE WHEN COUNT(1) > 0 THEN ''1'' ELSE ''0'' END AS QX FROM TB_TBQK WHERE ZZJGDM = @ZZJGDM AND BGQ = @BGQ AND TBZT <> ''0''', '本调查对象还没有已填报的表，不能批量审核');

-- First-open guide of the report screen (pictures are skin drawables by name).
INSERT INTO TB_PDA_COMMON_GUIDE (PLUGIN, PICTURE_NAME) VALUES ('REPORT', 'guide_report_1,guide_report_2');

-- Single upload: server address from UPLOADINFO (a test may override the port with the
-- sharePre key <urlTag>CONFIG_POST, here DEMO_CONFIG_POST).
INSERT INTO TB_PDA_REPORT_UPLOAD (DCTYPE, UPLOADINFO, PORPERTY_SQL, TABLECHANGE, VALUECHANGE, SQL, ENDSQL) VALUES ('XZH', '{"urlTag":"DEMO_","url":"127.0.0.1","port":"18080","serverContextPath":"/report/upload","parames":"{}"}', 'SELECT ''{"DCTYPE":"XZH","BGQ":"201901YY"}''', '{"D2020_000000_R101_1":"R101_1"}', '{"D2020_000000_R101_1":[{"H1":"HZXM"},{"H2":"HB"},{"H3":"BHRS"},{"H9":"JTNSR"}]}', '{"D2020_000000_R101_1":"WHERE B.DCDXXTM = '':DCDXXTM''"}', 'UPDATE TB_TBQK SET SBZT = ''1'' WHERE DCDXXTM = '':DCDXXTM''F#FUPDATE TB_PDA_DCDX SET SBZT = ''1'' WHERE DCDXXTM = '':DCDXXTM''');

-- Stored answers of the demo object: household (report 1) and one person row (planar block).
INSERT INTO D2020_000000_R101_1 (DCDXXTM, ZZJGDM, BGQ, TJJG, TJJGJB, ZZID, DWXTM, H1, H2, H3, H4, H5_1, H5_2, H5_3, H6, H7_1, H7_2, H7_3, H8, H9, H10, H11, H12, H13, H14, CQSJ) VALUES ('440304004034009003', '440304004034009003', '201901YY', '440304004034', '6', '201901YY_440304004034009003', '440304004034009003', '张三', '1', '3', '1', '1', '1', '0', '2019-01-15', '44', '4403', '440304', '', '2000', '666.67', '', '', '2', '', 1546300800000);
INSERT INTO D2020_000000_R101_1_1 (DCDXXTM, ZZJGDM, BGQ, TJJG, TJJGJB, ZZID, DWXTM, CODE, LINE_NO, CARALOG_CODE, DIRECTORY_ENTRY_NAME, FZJGWYBSM, R1_1, R1_2, R1_3, R1_4, R1_5, R1_6, R1_7, CQSJ) VALUES ('440304004034009003', '440304004034009003', '201901YY', '440304004034', '6', '201901YY_440304004034009003', '440304004034009003', '1', '0', 'DM_YHZGX', '户主', '440304004034009003_1546300800000_1', '张三', '1', '440304198001010017', '1980', '1', '01', '39', 1546300800000);
INSERT INTO TB_PDA_REPORT_CATALOG_FLAG (WLBM, CODE, WLID, ZZJGDM, DCDXXTM, EXTNAME, SCREEN_ITEM, CAN_KEEP, NOT_DELETE_INFO, FLAG) VALUES ('D2020_000000_R101_1_1', '1', '4403040040340090031', '440304004034009003', '440304004034009003', '户主', 'false', 'false', '', 'false');
