/*
 * Drives audio recording for a report record through a RadioRecordManager kept in a static field.
 * saveRadioRecord makes sure the recording directory exists, looks up the record's stored audio
 * and location values, and tells the helper whether recording should be on. The other two methods
 * forward to the helper. Each new instance replaces the static helper, so the helper created by
 * the latest instance is the one in use.
 */
package radio;

import android.content.ContentValues;
import android.content.Context;

import app.recording.RadioRecordManager;

import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.domain.dao.ReportDao;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.RadioAndLocationAndIdcardTestDto;
import com.jalroria.android.reportlibrary.utils.CheckContentValueUtil;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportStaticState;

import java.io.File;

public class RadioReportManager {
    public static String defaultRadioCode = "C_1";
    public static String fallbackRadioCode = "C_1";
    public static RadioRecordManager radioHelper;
    private AbstractReportActivityNew activityNew;
    private String currentZjh = "";
    private String currentBaseDataId = "";

    public RadioReportManager(Context context) {
        // The context must be an AbstractReportActivityNew, or this cast throws
        // ClassCastException.
        this.activityNew = (AbstractReportActivityNew) context;
        radioHelper = new RadioRecordManager();
        radioHelper.init(context);
    }

    public void saveRadioRecord(String baseDataIdValue, String zjh, int radioCameraNumber) {
        File file = new File(ReportStaticState.DIR_PATH_RADIO_FILE);
        // Runs before any helper call so that the directory path is present.
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        ReportDao reportDao = new ReportDao();
        ContentValues contentValues = reportDao.getRadioAndGpsData(baseDataIdValue, zjh);
        // When a row exists, the configured column decides. If no config is cached, nothing is
        // sent to the helper.
        if (contentValues != null && contentValues.size() > 0) {
            RadioAndLocationAndIdcardTestDto radioConfig = ReportCacheData.radioAndLocationAndIdcardTestDto;
            if (radioConfig != null) {
                String radioOffStr = CheckContentValueUtil.getValueFormContentValue(contentValues, radioConfig.radioSaveAUDIOJUDGE);
                // A blank value in the configured column turns recording on, and any other value
                // turns it off.
                if (org.apache.commons.lang3.StringUtils.isBlank(radioOffStr)) {
                    radioHelper.handleRecordFlag(ReportStaticState.DIR_PATH_RADIO_FILE, baseDataIdValue, true, radioCameraNumber);
                } else {
                    radioHelper.handleRecordFlag(ReportStaticState.DIR_PATH_RADIO_FILE, baseDataIdValue, false, radioCameraNumber);
                }
            }
        } else {
            // 无录音标识，表示需要开启录音
            radioHelper.handleRecordFlag(ReportStaticState.DIR_PATH_RADIO_FILE, baseDataIdValue, true, radioCameraNumber);
        }

    }

    public void uploadRadioFile(String zjh, String baseDataIdValue) {
        // Hands the zjh and base data id pair to the helper.
        radioHelper.resetIfKeyChanged(zjh, baseDataIdValue);
    }

    public void clearRadioCache() {
        File file = new File(ReportStaticState.DIR_PATH_RADIO_FILE);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        // Makes sure the folder exists and then asks the helper to fetch a location. No files are
        // removed here.
        radioHelper.fetchLocation();
    }

}
