/*
 * Plain holder of the strings that identify a rule while it is compiled: class version, rule id,
 * gzytfl, rwid, bh and the generated logic class name. It has no logic and every field stays null
 * until set; RuleFelEngine carries one instance.
 */
package com.jalroria.branefen.verify.fel;

/**
 * 编译规则时的规则信息：规则id、类版本、任务id、编号等，用于生成的逻辑类命名。
 */
public class FelRuleContext {

    private String classVersion;

    private String ruleId;

    private String gzytfl;

    private String rwid;

    private String bh;

    /**
     * Stored as given; nothing here derives it from the other fields.
     */
    private String logicClassName;

    public String getClassVersion() {
        return classVersion;
    }

    public void setClassVersion(String classVersion) {
        this.classVersion = classVersion;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getGzytfl() {
        return gzytfl;
    }

    public void setGzytfl(String gzytfl) {
        this.gzytfl = gzytfl;
    }

    public String getRwid() {
        return rwid;
    }

    public void setRwid(String rwid) {
        this.rwid = rwid;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getLogicClassName() {
        return logicClassName;
    }

    public void setLogicClassName(String logicClassName) {
        this.logicClassName = logicClassName;
    }
}
