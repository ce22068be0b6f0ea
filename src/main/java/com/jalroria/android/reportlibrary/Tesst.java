/*
 * Parses a fixed JSON string into an AgeDTO with fastjson and reads its type, discarding the
 * result.
 */
package com.jalroria.android.reportlibrary;

import com.alibaba.fastjson.JSON;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AgeDTO;

public class Tesst {
    public static void main(String[] args) {
        String jsonString="{\"type\":\"SX_WITH_MONTH\",\"month_wlbm\":\"wlbm1\",\"month_wlzd\":\"wlzd1\",\"age_wlbm\":\"wlbm2\",\"age_wlzd\":\"wlzd2\",\"currenttime\":\"201710\",\"orderBy\":\"desc/asc\"}";
        JSON.parseObject(jsonString, AgeDTO.class).getType();
    }

}
