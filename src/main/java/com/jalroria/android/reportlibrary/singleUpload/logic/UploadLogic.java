/*
 * Runs a single-record upload: it verifies the record, builds a JSON payload from upload
 * configuration stored in the database, posts it, then reacts to the HTTP response. uploadLogic
 * stores the two preference stores that setUrl needs while the payload is built. The payload step
 * leaves the record key and the post-upload SQL list in fields that the response callbacks read
 * later. Verification errors go to verifySuccess and an exception before posting goes to
 * uploadFailed. Response outcomes go to the optional Handler as messages, and onFinish calls
 * uploadSuccess only for state 1.
 */
package com.jalroria.android.reportlibrary.singleUpload.logic;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import http.ResponseCallback;
import http.HttpClient;
import http.Response;

import app.session.SessionManager;
import app.json2.JsonUtils;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.commonlibrary.db.CursorMapper;
import com.jalroria.android.commonlibrary.db.LogDbWriter;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.config.ReportStaticKey;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.singleUpload.domain.dao.UploadDao;
import com.jalroria.android.reportlibrary.singleUpload.domain.dto.UploadDTO;
import com.jalroria.android.reportlibrary.verifyAndSkip.verify.logic.VerifyLogic;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报逻辑的处理
 */
public class UploadLogic extends AbstractUploadUpdateUI implements ResponseCallback {

    public static final String URL_THTF_FFDC_STAT_UPLOAD_SINGLE = "/fileImportAction.do?method=singleDataImport";

    // Handler 处理上报结果的显示
    private Handler uploadResultDealHandler;
    // 获取上报链接
    private SharedPreferences httpPreferences;
    /**
     * Source of per-tag overrides for the server address, port and path; uploadLogic sets it
     * before setUrl reads it.
     */
    private SharedPreferences preferences;
    /**
     * Statements to run after a successful upload; they are built while the payload is assembled
     * and run in onSuccess.
     */
    private String[] endSqls;
    /**
     * Record key of the upload in progress, used in the end SQL and to mark the record in TB_TBQK
     * after a failed response.
     */
    private String dcdxxtm;

    private UploadDao uploadDao = new UploadDao();

    /**
     * A null Handler is allowed; the response callbacks then send no message.
     */
    public UploadLogic(Handler uploadResultDealHandler) {
        this.uploadResultDealHandler = uploadResultDealHandler;
    }

    public UploadLogic() {
        this(null);
    }

    /**
     * 单条上报的逻辑
     *
     * @param dctype
     * @param reportConnectMVPDataDTO
     * @param sessionManager
     */
    public void uploadLogic(int dctype,
                            ReportConnectMVPDataDTO reportConnectMVPDataDTO,
                            SessionManager sessionManager,
                            SharedPreferences preferences,
                            SharedPreferences httpPreferences) {
        try {
            this.preferences = preferences;
            this.httpPreferences = httpPreferences;
            //上报信息日志存储
            LogDbWriter.logOperationResult(Constants.logHjMarkTag, "开始单条上报", true, "", Constants.logTag);
            //数据校验
            VerifyLogic verifyLogic = new VerifyLogic();
            // An empty error list means the record passed and may be uploaded. A null list
            // triggers neither branch, so nothing is posted or reported.
            List<CwxxDTO> cwxxDTOS = verifyLogic.doVerify("", dctype, reportConnectMVPDataDTO);
            if (cwxxDTOS != null && cwxxDTOS.size() > 0) {
                verifySuccess(cwxxDTOS);
            } else if (cwxxDTOS != null && cwxxDTOS.size() == 0) {
                //不存在问题，继续进行数据上报操作
                JSONObject uploadData = getUploadData(reportConnectMVPDataDTO);
                // A null payload means building it failed and uploadFailed was already called, so
                // no request is sent.
                if (uploadData != null) {
                    // Posts with an empty path and this object as the response callback, so the
                    // outcome arrives in onSuccess, onFailure and onFinish.
                    sessionManager.post("", uploadData, this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            //上报信息日志存储
            LogDbWriter.logOperationResult(Constants.logHjMarkTag, "单条上报失败", false, "单条上报失败", Constants.logTag + e.getMessage());
            uploadFailed(e.getMessage());
        }
    }

    private JSONObject getUploadData(ReportConnectMVPDataDTO reportConnectMVPDataDTO) {
        JSONObject result = null;
        try {
            // Stored in the field before the build so that the response callbacks use the same
            // key.
            dcdxxtm = reportConnectMVPDataDTO.getDcdxxtm();
            result = getUploadData(dcdxxtm, reportConnectMVPDataDTO.getDcdx().getAsString(ReportStaticKey.DC_TYPE));
        } catch (Exception e) {
            e.printStackTrace();
            uploadFailed(e.getMessage());
        }
        return result;
    }


    private JSONObject getUploadData(String dcdxxtm, String dctype) throws JSONException {
        AppDatabase db = uploadDao.getDb();
        // The upload configuration is the first row whose DCTYPE contains the survey type anywhere
        // in its text, since the value is wrapped in % for LIKE.
        ContentValues cv = db.queryFirstRow("select * from TB_PDA_REPORT_UPLOAD where DCTYPE like ?", new String[]{"%" + dctype + "%"});
        // Must run before any request; it needs preferences and httpPreferences, which uploadLogic
        // sets first.
        setUrl(cv.getAsString("UPLOADINFO"));
        String propertySql = cv.getAsString("PORPERTY_SQL");
        String tableChange = cv.getAsString("TABLECHANGE");
        String valueChange = cv.getAsString("VALUECHANGE");
        String sql = cv.getAsString("SQL");
        String endSql = cv.getAsString("ENDSQL");
        // ENDSQL holds several statements joined by F#F; each statement gets the record key in
        // place of :DCDXXTM.
        endSqls = endSql.split("F#F");
        for (int i = 0; i < endSqls.length; i++) {
            endSqls[i] = endSqls[i].replaceAll(":DCDXXTM", dcdxxtm);
        }

        //基本信息组装
        Map<String, String> sqls = JsonUtils.parseMap(sql);
        Map<String, String> tableChanges = JsonUtils.parseMap(tableChange);
        // VALUECHANGE maps each table to a list of one-entry maps, each from a database column to
        // a payload field name.
        Map<String, List<Map<String, String>>> valueChanges = JsonUtils.parseNestedMap(valueChange);
        // PORPERTY_SQL yields one JSON string in the first column of its first row. An empty
        // result becomes "", which JSONObject rejects with JSONException.
        String newData = db.queryWithMapper(propertySql, null, new CursorMapper<String>() {
            @Override
            public String rawQuery(Cursor cursor) {
                if (cursor != null && cursor.moveToNext()) {
                    return cursor.getString(0);
                }
                return "";
            }
        });
        JSONObject updateData = new JSONObject(newData);

        //数据组装
        JSONObject updateDatas = new JSONObject();
        // Only tables listed in TABLECHANGE are exported, and only those that also appear in
        // VALUECHANGE reach the payload.
        for (String wlbm : tableChanges.keySet()) {
            String fS;
            String ds = wlbm;
            // Looks for a SQL key, minus its @, that is a proper prefix of the table name; the
            // first match in key order picks the template. Example: with keys T_A@ and T_B, table
            // T_A01 matches T_A and uses the T_A@ template with :TABLENAME set to T_A01.
            fF:
//          wlzbSql
//          1,如果SQL中没有个此表对应的sql SQL外边
//          2,如果SQL中有@结尾的格式相同的表前缀  SQL中取
//          3,如果SQL中有此表的SQL,SQL中取
            for (String t : sqls.keySet()) {
                t = t.replace("@", "");
                if (wlbm.startsWith(t) && !wlbm.equals(t)) {
                    ds = t;
                    break fF;
                }
            }
            // Without a prefix match, ds is the table name itself, so a key equal to the table
            // name plus @ serves as its template.
            if (sqls.keySet().contains(ds + "@")) {
                fS = sqls.get(ds + "@").replaceAll(":TABLENAME", wlbm);
            } else {
                fS = "";
            }
            // A key equal to the table name overrides any template. Example: for table T_B with
            // keys T_A@ and T_B, no prefix matches, T_B@ is absent, and the T_B entry is used.
            if (sqls.keySet().contains(wlbm)) {
                fS = sqls.get(wlbm).replaceAll(":TABLENAME", wlbm);
            }
            if (StringUtils.isNotEmpty(fS)) {
                // Fills the record key and survey type into the chosen clause; with no matching
                // key, the query reads the table with no clause.
                fS = fS.replaceAll(":DCDXXTM",dcdxxtm).replaceAll(":DCTYPE",dctype);
            }
            //拼接sql,执行sql查询数据库
            ContentValues tableRow = db.queryFirstRow("select B.* from " + wlbm + " B " + fS, null);
            Map<String, String> mapWlzb = new LinkedHashMap<>();
            if (valueChanges.containsKey(wlbm)) {
                for (Map<String, String> jyzd : valueChanges.get(wlbm)) {
                    for (String dbzd : jyzd.keySet()) {
                        // Only the first entry of each map is read, because of the break below; a
                        // null column value is sent as an empty string.
                        String sjzfzz = tableRow.getAsString(dbzd) == null ? "" : tableRow.getAsString(dbzd);
                        mapWlzb.put(jyzd.get(dbzd), sjzfzz);
                        break;
                    }
                }
            } else {
                // Tables without field mappings are skipped and add nothing to DATA.
                continue;
            }
            JSONObject rowJson = new JSONObject(mapWlzb);
            JSONArray rowJsonArray = new JSONArray();
            rowJsonArray.put(rowJson);
            // Keyed by the TABLECHANGE target name, with the row wrapped in a one-element array.
            updateDatas.put(tableChanges.get(wlbm), rowJsonArray);
        }
        // The payload is the property JSON with the table data added under DATA.
        updateData.put("DATA", updateDatas);
        return updateData;
    }

    private void setUrl(String uploadInfo) {
        // UPLOADINFO is parsed into an UploadDTO; its URL tag prefixes the preference keys that
        // can override each part.
        UploadDTO uploadDTO = com.alibaba.fastjson.JSON.parseObject(uploadInfo, UploadDTO.class);
        String urlTag = uploadDTO.getUrlTag();
        //处理服务器地址url
        String url = preferences.getString(urlTag + "CONFIG_URL", "");
        if (StringUtils.isEmpty(url)) {
            url = uploadDTO.getUrl();
        }
        httpPreferences.edit().putString("PREFS_KEY_SERVER_ADDRESS", url).apply();
        //处理服务器端口port
        String post = preferences.getString(urlTag + "CONFIG_POST", "");
        if (StringUtils.isEmpty(post)) {
            post = uploadDTO.getPort();
        }
        httpPreferences.edit().putString("PREFS_KEY_SERVER_PORT", post).apply();
        //处理服务路径ContextPath
        String uploadSuffix = preferences.getString(urlTag + "UPLOAD_SUFFIX", "");
        // Parameters are appended only when no override path exists. Example: path /svc?m=1 with
        // parameter K resolving to v gives svc?m=1&K=v once the leading slash is removed below.
        if (StringUtils.isEmpty(uploadSuffix)) {
            uploadSuffix = uploadDTO.getServerContextPath();
            String parames = uploadDTO.getParames();
            Map<String, String> map = uploadDao.getMapFormJson(parames);
            if (map.size() != 0) {
                for (String paramName : map.keySet()) {
                    uploadSuffix = uploadSuffix + "&" + paramName + "=" + map.get(paramName);
                }
            }
        }
        // The leading slash is removed from both overridden and configured paths.
        if (uploadSuffix.startsWith("/")) {
            uploadSuffix = uploadSuffix.substring(1);
        }
        httpPreferences.edit().putString("PREFS_KEY_SERVER_CONTEXTPATH", uploadSuffix).apply();
    }

    public UploadDTO getListOfUploadDto() {
        return null;
    }


    @Override
    public void onStart(HttpClient httpRequest) {

    }

    @SneakyThrows
    @Override
    public void onSuccess(Response httpResponse) {
        // The body is taken as a JSONObject with an int state; @SneakyThrows lets a JSONException
        // from getInt escape without a checked declaration.
        JSONObject jsonObject = (JSONObject) httpResponse.getBody();
        int state = jsonObject.getInt("state");
        switch (state) {
            case 1:
                // Each end statement runs in order, and only after the server reports state 1.
                for (String sql : endSqls) {
                    uploadDao.getDb().execSql(sql);
                }
                //上报信息日志存储
                LogDbWriter.logOperationResult(Constants.logHjMarkTag, Constants.logTag + "单条上报结束", true, "", Constants.logTag);
                if (uploadResultDealHandler != null) {
                    // The message's what is the state 1, and obj is the full response body.
                    Message.obtain(uploadResultDealHandler, state, jsonObject).sendToTarget();
                }
                break;
            default:
                ContentValues cv = new ContentValues();
                // Any other state marks the record's SBZT in TB_TBQK with the not-uploaded code
                // from the cached config, and the Handler gets what -1 with an empty object.
                cv.put("SBZT", ReportCacheData.verifyAndSkipConfigData.get("SBZT_WSB"));
                uploadDao.updateData("TB_TBQK", "DCDXXTM = ? ", cv, new String[]{dcdxxtm});
                //上报信息日志存储
                LogDbWriter.logOperationResult(Constants.logHjMarkTag, "单条上报失败", false, "", Constants.logTag);
                if (uploadResultDealHandler != null) {
                    Message.obtain(uploadResultDealHandler, -1, new JSONObject()).sendToTarget();
                }
                break;
        }
    }

    @SneakyThrows
    @Override
    public void onFailure(Response httpResponse) {
        JSONObject jsonObject;
        try {
            // The response text is parsed when it is JSON; otherwise an empty object is used, so
            // the Handler always gets a non-null object.
            jsonObject = new JSONObject(httpResponse.getText());
        } catch (Exception e) {
            jsonObject = new JSONObject();
        }
        ContentValues cv = new ContentValues();
        cv.put("SBZT", ReportCacheData.verifyAndSkipConfigData.get("SBZT_WSB"));
        // Marks the record as not uploaded, as the non-1 branch of onSuccess does.
        uploadDao.updateData("TB_TBQK", "DCDXXTM = ? ", cv, new String[]{dcdxxtm});
        //上报信息日志存储
        LogDbWriter.logOperationResult(Constants.logHjMarkTag, "单条上报失败", false, "单条上报失败", Constants.logTag + jsonObject.toString());
        if (uploadResultDealHandler != null) {
            Message.obtain(uploadResultDealHandler, -1, jsonObject).sendToTarget();
        }
    }

    @Override
    public void onFinish(Response httpResponse) {
        //只在上报成功（state 为 1）的应答结束时刷新页面，失败已由 Handler 提示
        if (httpResponse.getBody() instanceof JSONObject && ((JSONObject) httpResponse.getBody()).optInt("state") == 1) {
            uploadSuccess();
        }
    }
}
