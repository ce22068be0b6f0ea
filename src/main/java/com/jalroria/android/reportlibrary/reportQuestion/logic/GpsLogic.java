/*
 * Reads a device location, finds widgets by a table-and-column key, and writes
 * "longitude;latitude" into a GPS widget and into the write data. `getComponent` is also used by
 * AverageDataLogic to locate result widgets. `updateView` returns a tip only when no location is
 * available.
 */
package com.jalroria.android.reportlibrary.reportQuestion.logic;

import android.content.Context;
import android.location.Location;

import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.GpsColumnDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.GpsDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.utils.LocationUtil;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 经度纬度的规则操作
 */
public class GpsLogic {

    /**
     * 获取经度纬度信息
     */
    public Location getLocation(Context context) {
        // The singleton is created from the application context. The location service is started,
        // and whatever LocationUtil currently holds as the last available location is returned.
        LocationUtil lu = LocationUtil.getInstance(context.getApplicationContext());
        lu.startLocationService();
        return lu.getLastAvailableLocation();
    }

    /**
     * 根据控件 key（表名 + 字段名） 查找控件对象
     *
     * @param key        表名 + 字段名
     * @param widgetMaps 所有控件
     */
    public ExtWidgetInterface getComponent(String key, Map<String, ExtWidgetInterface> widgetMaps) {
        // Matching is by substring, and the first hit in the map's iteration order wins, so a key
        // for column C1 can also match a widget key for column C10.
        for (String widgetKey : widgetMaps.keySet()) {
            if (widgetKey.contains(key)) {
                return widgetMaps.get(widgetKey);
            }
        }
        return null;
    }

    /**
     * 当前条目更新状态 显示位置信息
     *
     * @param ewdto    数据提交 ecd
     * @return 无法定位时的提示语，否则为 null
     */
    public String updateView(ExtWidgetInterface ewi, GpsDTO gpsdros, Location location, ReportWriteDataDTO ewdto) {
        String tip = null;
        // Without a location only the widget text changes; the write data is not touched and the
        // tip is returned.
        if(location==null){
            ewi.setValue("无法获取定位坐标！");// 确保当前条目坐标 还是 未获取到数据
            tip = "信号不好，无法定位";
        }else{
            // The loop body does not use the entry, so the same widget and record are written once
            // per entry of getZds(); with no entries nothing is written and null is returned.
            for(GpsColumnDTO gpscdto : gpsdros.getZds()){
                if(ewi != null) {
                    String tableName = ewi.getTableName();
                    String columnName = ewi.getColumnName();
                    String recordId = ewi.getRecordId();
                    boolean longitude = StringUtils.isBlank(String.valueOf(location.getLongitude()));
                    boolean latitude = StringUtils.isBlank(String.valueOf(location.getLatitude()));
                    if(longitude&&latitude)ewi.setValue("无法获取定位坐标！");// 确保当前条目坐标 还是 未获取到数据
                    else {
                        ewi.setValue(location.getLongitude() + ";" + location.getLatitude());
                    }
                    // The value is stored under the widget's own table, column and record id.
                    ewdto.putValue(tableName, columnName, recordId, location.getLongitude() + ";" + location.getLatitude());
                }
            }
        }
        return tip;
    }

}
