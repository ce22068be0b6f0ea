-- common_mb.sql: content of common_mb.db, the system resource database that the app attaches
-- to its main database as B (ReportApplication, AbstractReportDao.attachDateBase) and that
-- AppConfig.getXzqhJlMl copies from the assets. The tables are read unqualified, so SQLite finds
-- them in the attached database. make_common_mb.py builds common_mb.db from this file.
--
-- Script rules as in init.sql: "--" starts a comment line; every statement ends with ";" at the
-- end of a line.

-- Administrative regions by level (ReportCustomViewConfig.XzqhBM, AdministrativeDao.getTjjgData):
-- DM code, MC name, SJ code of the level above.
CREATE TABLE MV_CJ_XZQH_SJ (DM TEXT PRIMARY KEY, MC TEXT, SJ TEXT);
CREATE TABLE MV_CJ_XZQH_DS (DM TEXT PRIMARY KEY, MC TEXT, SJ TEXT);
CREATE TABLE MV_CJ_XZQH_QX (DM TEXT PRIMARY KEY, MC TEXT, SJ TEXT);
CREATE TABLE MV_CJ_XZQH_XZ (DM TEXT PRIMARY KEY, MC TEXT, SJ TEXT);
CREATE TABLE MV_CJ_XZQH_JX (DM TEXT PRIMARY KEY, MC TEXT, SJ TEXT);

INSERT INTO MV_CJ_XZQH_SJ (DM, MC, SJ) VALUES ('44', '广东省', '');
INSERT INTO MV_CJ_XZQH_SJ (DM, MC, SJ) VALUES ('45', '广西壮族自治区', '');
INSERT INTO MV_CJ_XZQH_DS (DM, MC, SJ) VALUES ('4401', '广州市', '44');
INSERT INTO MV_CJ_XZQH_DS (DM, MC, SJ) VALUES ('4403', '深圳市', '44');
INSERT INTO MV_CJ_XZQH_DS (DM, MC, SJ) VALUES ('4501', '南宁市', '45');
INSERT INTO MV_CJ_XZQH_QX (DM, MC, SJ) VALUES ('440303', '罗湖区', '4403');
INSERT INTO MV_CJ_XZQH_QX (DM, MC, SJ) VALUES ('440304', '福田区', '4403');
INSERT INTO MV_CJ_XZQH_QX (DM, MC, SJ) VALUES ('440106', '天河区', '4401');
INSERT INTO MV_CJ_XZQH_XZ (DM, MC, SJ) VALUES ('440304004', '华富街道', '440304');
INSERT INTO MV_CJ_XZQH_JX (DM, MC, SJ) VALUES ('440304004034', '华富街道第三十四居委会', '440304004');

-- Code tables read through question and block settings (dmWlbmc / dmWlb): DM code, MC name,
-- CJDM order (AdministrativeDao.queryFromDMB2JSONArray, CatalogDao), MLXFL catalog class
-- (CatalogDao, TwoDimensionDataManagerLogic.catalogClassify).

-- Nation (autocomplete of person question R1_6).
CREATE TABLE DM_MZ (DM TEXT PRIMARY KEY, MC TEXT, CJDM TEXT);
INSERT INTO DM_MZ (DM, MC, CJDM) VALUES ('01', '汉族', '01');
INSERT INTO DM_MZ (DM, MC, CJDM) VALUES ('02', '蒙古族', '02');
INSERT INTO DM_MZ (DM, MC, CJDM) VALUES ('03', '回族', '03');
INSERT INTO DM_MZ (DM, MC, CJDM) VALUES ('04', '藏族', '04');
INSERT INTO DM_MZ (DM, MC, CJDM) VALUES ('08', '壮族', '08');

-- Relation to the head of household: the catalog of the planar person block.
CREATE TABLE DM_YHZGX (DM TEXT PRIMARY KEY, MC TEXT, CJDM TEXT, MLXFL TEXT);
INSERT INTO DM_YHZGX (DM, MC, CJDM, MLXFL) VALUES ('1', '户主', '1', '本人及配偶');
INSERT INTO DM_YHZGX (DM, MC, CJDM, MLXFL) VALUES ('2', '配偶', '2', '本人及配偶');
INSERT INTO DM_YHZGX (DM, MC, CJDM, MLXFL) VALUES ('3', '子女', '3', '亲属');
INSERT INTO DM_YHZGX (DM, MC, CJDM, MLXFL) VALUES ('4', '父母', '4', '亲属');
INSERT INTO DM_YHZGX (DM, MC, CJDM, MLXFL) VALUES ('5', '其他', '5', '其他');

-- Kind of household (code list of the edit-dialog field HB).
CREATE TABLE DM_HB (DM TEXT PRIMARY KEY, MC TEXT, CJDM TEXT);
INSERT INTO DM_HB (DM, MC, CJDM) VALUES ('1', '家庭户', '1');
INSERT INTO DM_HB (DM, MC, CJDM) VALUES ('2', '集体户', '2');
