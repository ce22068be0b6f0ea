/*
 * Fills a widget with location data on click. The GPS settings are read as JSON from the clicked
 * view's tag_customControl tag, and GpsLogic fetches the current location through the builder's
 * context. GpsLogic.updateView then writes the result into the widget and the report DTO.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.location.Location;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.GpsDTO;
import com.jalroria.android.reportlibrary.reportQuestion.logic.GpsLogic;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportplugin.R;

class GpsClickListener implements View.OnClickListener{
    
    /**logic  */
    final GpsLogic logic;
    
    /** 组件 */
    final ExtWidgetInterface widget;
    
    final AbstractQuestionWidgetBuilder builder;
    
    final ReportWriteDataDTO dto;
    
    GpsClickListener(AbstractQuestionWidgetBuilder builder, GpsLogic logic,
                            ExtWidgetInterface widget, ReportWriteDataDTO dto) {
        
        this.builder = builder;
        this.logic = logic;
        this.widget = widget;
        this.dto = dto;
    }

    @Override
    public void onClick(View v) {
        // 防抖动
        if (ClickUtils.isRepeatClick(v, 500)) {
            return;
        }
        // The tag must be set before any click passes the 500 ms debounce, because toString is
        // called on it directly.
        GpsDTO gpsDto = JSON.parseObject(v.getTag(R.id.tag_customControl).toString(),
                                                       GpsDTO.class);
        Location location = logic.getLocation(builder.context);
        // The location is fetched first and passed as it is, together with the parsed settings, to
        // updateView.
        logic.updateView(widget, gpsDto, location, dto);
    }
}
