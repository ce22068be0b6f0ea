package verify.rule2;

import branefen.verify.exec.ReportFieldCodes;

/**
 * 默认验证规则
 * 
 */
public class DefaultRule extends ReportFieldCodes {
}
