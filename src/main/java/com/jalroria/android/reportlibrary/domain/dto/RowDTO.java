/*
 * One row of a form: fastjson fills questions from the "components" array and wlid from "wlid",
 * and the two constants repeat those keys for code that reads the raw JSON.
 */
package com.jalroria.android.reportlibrary.domain.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class RowDTO implements Serializable, Cloneable {
    @JSONField(name = "components")
    List<QuestionDTO> questions;
    @JSONField(name = "wlid")
    private String wlid;

    public static final String JSON_CONFIG_KEY_REPORT_ROW_QUESTIONS = "components";
    public static final String JSON_CONFIG_KEY_REPORT_ROW_wlid = "wlid";

    public List<QuestionDTO> getQuestions() {
        return questions;
    }

    public String getWlid() {
        return wlid;
    }

    public void setWlid(String wlid) {
        this.wlid = wlid;
    }

    public void setQuestions(List<QuestionDTO> questions) {
        this.questions = questions;
    }

}
