/*
 * Holds one upload server configuration, which fastjson builds through the setters. All five
 * values stay strings, including the port and the parameter JSON, so any parsing into numbers or
 * maps is left to the code that reads them. Every field is null until the JSON supplies it.
 */
package com.jalroria.android.reportlibrary.singleUpload.domain.dto;

/**
 * 单条上报的服务器配置（TB_PDA_REPORT_UPLOAD.UPLOADINFO 的 JSON），由 fastjson 按 setter 填入
 */
public class UploadDTO {
    /** sharePre 中覆盖配置的键前缀：urlTag + CONFIG_URL / CONFIG_POST / UPLOAD_SUFFIX */
    private String urlTag;
    /** 服务器地址 */
    private String url;
    /** 服务器端口 */
    private String port;
    /** 服务路径 */
    private String serverContextPath;
    /** 附加参数（JSON：参数名 → {TYPE, VALUE}） */
    private String parames;

    public String getUrlTag() {
        return urlTag;
    }

    public void setUrlTag(String urlTag) {
        this.urlTag = urlTag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getServerContextPath() {
        return serverContextPath;
    }

    public void setServerContextPath(String serverContextPath) {
        this.serverContextPath = serverContextPath;
    }

    public String getParames() {
        return parames;
    }

    public void setParames(String parames) {
        this.parames = parames;
    }
}
