/*
 * Turns verification-rule text with bracketed cell references of the form [report!!row|column]
 * into concrete expressions, one per matched row or column, by resolving each reference against
 * the report function held in RuleContext. expandRuleString is the main path: it masks escapes,
 * cuts out references with splitByDelimiter, sizes the output with countRows, resolves each
 * reference through resolveRules or resolveRange (the latter typed by getFunctionType), renders
 * cells with formatRule and finishes each line with replacePlaceholders. buildCompareRows uses
 * expandRuleString to pair row and column coefficient expressions into one operation per pair.
 * resolveRules and resolveRange can also write cell keys into the map from
 * RuleContext.getCwdwOnlyIdentification, so that map carries state between calls.
 */
package app.rules;

import com.jalroria.branefen.verify.runtime.model.ExpRule;
import com.jalroria.branefen.verify.runtime.model.Rule;
import org.apache.commons.lang3.StringUtils;
import com.jalroria.core.exception.ThtfException;
import fel.rule.VerifyConstants;
import logging.Logger;
import lombok.SneakyThrows;
import verify.context.RuleContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RuleExpressionParser
{
  /**
   * Returns false only when the second argument is exactly "0"; null or any other text yields
   * true.
   */
  public static boolean isNotZero(String verifyGsybh, String verifyIdentification) {
    return !"0".equals(verifyIdentification);
  }

  /**
   * Requires exactly six arguments, each cast to String: row expression, row coefficients,
   * operator, column expression, column coefficients and suffix. A non-blank row or column
   * expression is run wrapped in NOT(...), and the cells it yields choose which coefficients take
   * part. The result is the cross product of the chosen row and column coefficients, with each
   * pair turned into text by buildOperation.
   */
  public static List<String> buildCompareRows(Object[] params)
  {
    if ((params == null) || (params.length != 6)) {
      throw new IllegalArgumentException("YW_COMPAREROW函数的参数数量不合法!");
    }
    List ruleList = new ArrayList();
    // One runner serves both evaluations below, and evaluateRule returns whatever its getRules
    // reports after each execute.
    RuleRunner ruleRunner = new RuleRunner(RuleContext.getReportFunction(), RuleContext.getUserInfoFunction(), RuleContext.getCommFunction());
    String rowExpre = (String)params[0];
    String hangXishu = (String)params[1];
    String yunsuan = (String)params[2];
    String colExpre = (String)params[3];
    String lieXishu = (String)params[4];
    String suffix = (String)params[5];

    List rowRules = new ArrayList();
    if (StringUtils.isNotBlank(rowExpre))
    {
      rowRules = evaluateRule(ruleRunner, "NOT(" + rowExpre + ")");

      // An expression that is present but matches nothing ends the whole build with an empty list,
      // rather than falling back to all coefficients.
      if (rowRules.isEmpty())
      {
        return ruleList;
      }
    }

    List colRules = new ArrayList();
    if (StringUtils.isNotBlank(colExpre))
    {
      colRules = evaluateRule(ruleRunner, "NOT(" + colExpre + ")");

      if (colRules.isEmpty())
      {
        return ruleList;
      }
    }

    // Each coefficient text is expanded into one concrete expression per resolved row. The map
    // indexes them by the column label inside their first bracket, so that cells returned by the
    // NOT(...) evaluations can be matched back to them.
    List rowXishuList = expandRuleString(hangXishu);

    Map rowXishuMap = indexByKeyColumn(rowXishuList);
    List colXishuList = expandRuleString(lieXishu);

    Map colXishuMap = indexByKeyColumn(colXishuList);

    int i = 0; int rowCount = 0; int colCount = 0; int j = 0;
    // A non-blank expression with no cells has already returned, so an empty rule list here means
    // that side's expression was blank. The four branches cover the four blank/non-blank
    // combinations: a blank side uses its full expanded list and a side with cells uses map
    // lookups.
    if ((rowRules.isEmpty()) && (!colRules.isEmpty()))
    {
      rowCount = rowXishuList.size();

      for (i = 0; i < rowCount; i++)
      {
        String rowXishu = (String)rowXishuList.get(i);

        colCount = colRules.size();
        for (j = 0; j < colCount; j++)
        {
          // The lookup key is the cell's value expression. A key absent from the map gives null,
          // which StringBuffer appends as the text "null".
          String colXishu = (String)colXishuMap.get(((ExpRule)colRules.get(j)).getValueExpression());

          ruleList.add(buildOperation(rowXishu, colXishu, yunsuan, suffix));
        }

      }

    }
    else if ((!rowRules.isEmpty()) && (colRules.isEmpty())) {
      rowCount = rowRules.size();

      for (i = 0; i < rowCount; i++) {
        String rowXishu = (String)rowXishuMap.get(((ExpRule)rowRules.get(i)).getValueExpression());

        colCount = colXishuList.size();
        for (j = 0; j < colCount; j++)
        {
          String colXishu = (String)colXishuList.get(j);

          ruleList.add(buildOperation(rowXishu, colXishu, yunsuan, suffix));
        }
      }
    }
    else if ((!rowRules.isEmpty()) && (!colRules.isEmpty())) {
      rowCount = rowRules.size();

      for (i = 0; i < rowCount; i++) {
        String rowXishu = (String)rowXishuMap.get(((ExpRule)rowRules.get(i)).getValueExpression());

        colCount = colRules.size();
        for (j = 0; j < colCount; j++)
        {
          String colXishu = (String)colXishuMap.get(((ExpRule)colRules.get(j)).getValueExpression());

          ruleList.add(buildOperation(rowXishu, colXishu, yunsuan, suffix));
        }
      }
    }
    else if ((rowRules.isEmpty()) && (colRules.isEmpty()))
    {
      rowCount = rowXishuList.size();

      for (i = 0; i < rowCount; i++)
      {
        String rowXishu = (String)rowXishuList.get(i);

        colCount = colXishuList.size();
        for (j = 0; j < colCount; j++)
        {
          String colXishu = (String)colXishuList.get(j);

          ruleList.add(buildOperation(rowXishu, colXishu, yunsuan, suffix));
        }
      }

    }

    return ruleList;
  }

  @SneakyThrows
  private static String buildOperation(String rowXishu, String colXishu, String operator, String suffix)
  {
    StringBuffer operation = new StringBuffer("");
    if ("-".equals(operator)) {
      operation.append("ABS(").append(rowXishu).append("-").append(colXishu).append(")");
      if (!"SHOW".equals(suffix)) {
        operation.append(suffix);
      }
    }
    else if (("+".equals(operator)) || ("*".equals(operator)) || ("/".equals(operator))) {
      operation.append(rowXishu).append(operator).append(colXishu);
      if (!"SHOW".equals(suffix)) {
        operation.append(suffix);
      }
    }
    else if ((">".equals(operator)) || (">=".equals(operator)) || ("<".equals(operator)) || ("<=".equals(operator)) || ("==".equals(operator)) || ("!=".equals(operator)))
    {
      operation.append(rowXishu).append(operator).append(colXishu); } else {
      throw new ThtfException("运算符不正确!");
    }

    return operation.toString();
  }

  /**
   * Runs the expression as the first code of a fresh Rule. A ThtfException from execute is printed
   * and not rethrown, so callers still receive whatever the runner's getRules returns.
   */
  public static List<ExpRule> evaluateRule(RuleRunner ruleRunner, String ruleExpres)
  {
    Rule rule = new Rule();
    rule.setFirstCode(ruleExpres);
    try
    {
      ruleRunner.execute(rule);
    }
    catch (ThtfException e) {
      e.printStackTrace();
    }

    return ruleRunner.getRules();
  }

  /**
   * Keys each expression by the text after the first "|" inside its first bracket pair; for
   * example "[T1!!3|5]*2" splits to "T1!!3|5" and is stored under "5". Expressions without a
   * bracket or without "|" are skipped, and a later expression with the same key replaces an
   * earlier one.
   */
  private static Map<String, String> indexByKeyColumn(List<String> expandedExpressions)
  {
    Map xishuMap = new HashMap();
    int i = 0; int count = expandedExpressions.size();

    for (i = 0; i < count; i++) {
      String xishu = expandedExpressions.get(i);

      String[] bracketSplit = xishu.split("\\[");
      if (bracketSplit.length >= 2) {
        String[] closeSplit = bracketSplit[1].split("\\]");
        if (closeSplit.length >= 1) {
          String[] refParts = closeSplit[0].split("\\|");
          if (refParts.length >= 2) {
            xishuMap.put("" + refParts[1], xishu);
          }
        }
      }
    }

    return xishuMap;
  }

  /**
   * The regex matches four consecutive backslash characters anywhere in the text, and the result
   * decides how expandRuleString masks escapes.
   */
  private static boolean hasQuadBackslash(String ruleExpre)
  {
    Pattern pattern = Pattern.compile("\\\\{4}");
    Matcher matcher = pattern.matcher(ruleExpre);
    return Boolean.valueOf(matcher.find());
  }

  @SneakyThrows
  public static List<String> expandRuleString(String ruleExpre)
  {
    boolean isQuadBackslash = hasQuadBackslash(ruleExpre);
    // escaped backslashes/quotes are masked with "BUKAI" while parsing and restored at the end
    String escapedExpre;
    // When a run of four backslashes is present, every single backslash is masked. Otherwise only
    // backslash-quote pairs are masked, so the quote split below does not treat an escaped quote
    // as a delimiter.
    if (isQuadBackslash)
      escapedExpre = ruleExpre.replace("\\", "BUKAI");
    else {
      escapedExpre = ruleExpre.replace("\\\"", "BUKAI");
    }
    List ruleList = new ArrayList();
    // The trailing space ensures that a reference at the very end still has text after its "]".
    // splitByDelimiter drops trailing empty parts, so without it refAndRest[1] would be missing.
    String paddedExpre = " " + escapedExpre + " ";
    List ruleItemList = new ArrayList();

    StringBuffer stringBuf = new StringBuffer();

    int i = 0;
    // Even-indexed parts lie outside string literals and are scanned for references. Odd-indexed
    // parts are literal contents and are copied back inside quotes unchanged.
    String[] quoteParts = splitByDelimiter(paddedExpre, "\"");

    for (i = 0; i < quoteParts.length; i++) {
      if (i % 2 == 0)
      {
        try
        {
          String temp = quoteParts[i];

          String[] bracketParts = splitByDelimiter(temp, "[");

          if (bracketParts.length > 0)
          {
            stringBuf.append(bracketParts[0]);
            for (int j = 1; j < bracketParts.length; j++)
            {
              String bracketPart = bracketParts[j];

              String[] refAndRest = splitByDelimiter(bracketPart, "]");

              // A reference is kept verbatim when it already names a fixed cell: it has "|" after
              // its first character, no "!!|" (blank row), no Y( call, and the part after "!!" is
              // not made of __(...)__ placeholder tokens. Anything else becomes a "###" slot, and
              // its text is queued in ruleItemList for expansion.
              if ((refAndRest[0].indexOf("|") > 0) && (refAndRest[0].indexOf("!!|") < 0) && (refAndRest[0].indexOf("Y(") < 0) && (!refAndRest[0].substring(refAndRest[0].indexOf("!!") + "!!".length()).matches("(\\d+\\|)?__[Nn]?\\([a_zA_Z0-9甲乙丙丁戊己庚辛壬癸]+(_[a_zA_Z0-9]+)*\\)__((\\|\\d+)|(\\|__[Nn]?\\([a_zA_Z0-9甲乙丙丁戊己庚辛壬癸]+(_[a_zA_Z0-9]+)*\\)__))?")))
              {
                stringBuf.append("[" + refAndRest[0] + "]");
              }
              else
              {
                stringBuf.append("###");
                ruleItemList.add(refAndRest[0]);
              }

              stringBuf.append(refAndRest[1]);
            }
          }
          else
          {
            stringBuf.append(temp);
          }
        }
        catch (Exception e) {
          throw new ThtfException("规则：预解析表达式出错!可能的原因是规则表达式语法错误。");
        }
      }
      else {
        stringBuf.append("\"" + quoteParts[i] + "\"");
      }
    }

    String temp = stringBuf.toString();

    // Splitting on the slot marker yields the text between slots, so segment j is followed by slot
    // j, which is ruleItemList entry j.
    String[] ruleItemArray = splitByDelimiter(temp, "###");

    // One output line is attempted for each index up to the largest cell count among all slots.
    int maxSize = countRows(ruleItemList, ruleExpre);

    StringBuffer stringBufResult = new StringBuffer(64);
    for (i = 0; i < maxSize; i++) {
      stringBufResult.delete(0, stringBufResult.length());
      int colOrRow = -1;
      int haibiao = -1;
      boolean loadcache = true;
      // remainingExpre starts from the original text on every line. Each Y( item found is cut out
      // of it, so a repeated identical item is located at its own later position by
      // getFunctionType.
      String remainingExpre = ruleExpre;
      for (int j = 0; j < ruleItemArray.length; j++) {
        stringBufResult.append(ruleItemArray[j]);
        if (j + 1 < ruleItemArray.length)
        {
          String ruleItem = ruleItemList.get(j).toString();
          List cells = new ArrayList();
          int type = -1;
          if (ruleItem.indexOf("Y(") > 0)
          {
            type = getFunctionType(remainingExpre, ruleItem);

            int itemPos = remainingExpre.indexOf(ruleItem);
            remainingExpre = remainingExpre.substring(0, itemPos) + remainingExpre.substring(itemPos + ruleItem.length());

            // If resolveRange finds nothing, a single null is added so the slot renders "null"
            // instead of counting as having no cells.
            cells = resolveRange(ruleItem, type);
            if (cells.size() < 1)
            {
              Logger.log("规则：" + ruleItem + "通过genCellsByMulu()未取到值。");
              cells.add(null);
            }
          }
          else {
            cells = resolveRules(ruleItem);
            if (cells == null) {
              cells = new ArrayList();
            }

            // Only the first slot of an expression with several lines and several slots sets this
            // line's alignment anchor. When that slot leaves its row blank, the anchor is the row
            // label of its cell i (colOrRow 2); when it leaves its column blank, the anchor is the
            // column label (colOrRow 1). Cell i is clamped to the last cell, and the slots on this
            // line are then aligned to that anchor.
            if ((maxSize != 1) && (ruleItemArray.length != 2) && (j == 0))
            {
              ExpRule tempRule = parseRule(ruleItem);

              int cellIndex = cells.size() >= i + 1 ? i : cells.size() - 1;

              if ((cellIndex >= 0) && (cellIndex < cells.size()))
              {
                ExpRule rule = (ExpRule)cells.get(cellIndex);

                if ((tempRule.getExpression() == null) || (tempRule.getExpression().trim().equals(""))) {
                  colOrRow = 2;
                  haibiao = Integer.parseInt(rule.getExpression());
                }

                if ((tempRule.getValueExpression() == null) || (tempRule.getValueExpression().trim().equals("")))
                {
                  colOrRow = 1;
                  haibiao = Integer.parseInt(rule.getValueExpression());
                }

              }
              else
              {
                haibiao = -1;
                colOrRow = -1;
              }
            }
          }

          if (cells.size() == 0) {
            stringBufResult.append("null");
          }
          else {
            ExpRule rule = null;
            // Without an anchor, cells are taken by position, and a slot with fewer cells than the
            // line index renders "null".
            if (colOrRow == -1)
            {
              rule = cells.size() > i ? (ExpRule)cells.get(i) : null;
            }
            else {
              // The scan starts from the cell at the line index, clamped to the last cell. It
              // steps backward while the anchor is smaller than the current label and forward once
              // it is larger, and after switching to forward it never turns back. With labels 1,
              // 2, 4 and anchor 4 at index 1, label 2 is smaller, so the scan steps to index 2 and
              // stops on 4. With anchor 3 it reaches 4, keeps going forward and leaves the list.
              // Labels go through Integer.parseInt, so they must be numeric.
              int cellIndex = cells.size() - 1 >= i ? i : cells.size() - 1;
              if (cellIndex < cells.size()) {
                boolean asc = true;
                rule = (ExpRule)cells.get(cellIndex);
                // walk from the current index towards the cell whose row/column header matches
                for (; ; ) { if (colOrRow == 1) {
                    int col = Integer.parseInt(rule.getValueExpression());
                    if (haibiao == col) {
                      break;
                    }
                    if (haibiao > col) {
                      asc = false;
                    }
                  } else {
                    int col = Integer.parseInt(rule.getExpression());
                    if (haibiao == col) {
                      break;
                    }
                    if (haibiao > col) {
                      asc = false;
                    }
                  }if (asc) cellIndex--; else {
                    cellIndex++;
                  }
                  // Leaving the list means no cell in this slot carries the anchor label, so the
                  // whole line is abandoned and not added to the result.
                  if ((cellIndex < 0) || (cellIndex > cells.size() - 1)) {
                    loadcache = false;
                    rule = null;
                    break;
                  }
                  rule = (ExpRule)cells.get(cellIndex);
                }
                // Stops processing the remaining slots of an abandoned line.
                if (!loadcache) {
                  break;
                }
              } else {
                rule = null;
              }

            }

            if (rule == null) {
              stringBufResult.append("null");
            }
            else
            {
              // Cells are rendered back to bracket form; for example report T1, row 3, column 5
              // becomes [T1!!3|5].
              stringBufResult.append("[" + formatRule(rule) + "]");
            }
          }
        }
      }if (loadcache)
        ruleList.add(replacePlaceholders(stringBufResult.toString()));
    }
    // When there are no slots, or every line was abandoned, the original unexpanded text is
    // returned after placeholder rewriting.
    if (ruleList.size() == 0) {
      ruleList.add(replacePlaceholders(ruleExpre));
    }
    List restored = new ArrayList();

    // Undoes the masking chosen at the start, restoring either single backslashes or
    // backslash-quote pairs.
    for (int k = 0; k < ruleList.size(); k++) {
      String expression = (String)ruleList.get(k);
      if (isQuadBackslash)
        restored.add(expression.replace("BUKAI", "\\"));
      else {
        restored.add(expression.replace("BUKAI", "\\\""));
      }
    }
    ruleList = restored;

    return ruleList;
  }

  /**
   * Uses the same resolution as expandRuleString and returns the largest cell count over all
   * slots. A Y( slot with no result counts as one, a null resolveRules result counts as zero, and
   * an empty slot list gives 0.
   */
  private static int countRows(List<String> entries, String expre)
  {
    int maxCount = 0;
    List list1 = new ArrayList();
    for (String entry : entries) {
      List ruleList = new ArrayList();
      if (entry.indexOf("Y(") > 0)
      {
        int type = getFunctionType(expre, entry);

        ruleList = resolveRange(entry, type);
        if (ruleList.size() < 1)
        {
          Logger.log("规则：genCellsByMulu()未取到值。");
          ruleList.add(null);
        }
      }
      else {
        ruleList = resolveRules(entry);
        if (ruleList == null) {
          ruleList = new ArrayList();
        }
      }
      maxCount = ruleList.size() > maxCount ? ruleList.size() : maxCount;
    }
    return maxCount;
  }

  /**
   * Finds regex in expr and reads the five characters that end one before it, skipping the "["
   * that opens the reference, to pick a period code: BQLJ( 1, SQSJ( 2, SQLJ( 3, TQSJ( 4, TQLJ( 5,
   * anything else 0. With an empty regex and no backslash-"[" text in expr, the position is placed
   * past the end, so the last five characters of expr are checked; for example ")+BQLJ(" gives 1.
   */
  public static int getFunctionType(String expr, String regex)
  {
    int pos = -1;
    int start = 0;

    if ("".equals(regex)) {
      pos = expr.indexOf("\\[");

      if (pos == -1) {
        pos = expr.length() + 1; start = 0;
      }
    }
    else {
      pos = expr.indexOf(regex);
      start = pos + regex.length() + 2;
    }
    int type = 0;

    if (pos >= 6)
    {
      String strType = expr.substring(pos - "BQLJ(".length() - 1, pos - 1);

      if (strType.equals("BQLJ(")) {
        type = 1;
      }
      else if (strType.equals("SQSJ(")) {
        type = 2;
      }
      else if (strType.equals("SQLJ(")) {
        type = 3;
      }
      else if (strType.equals("TQSJ(")) {
        type = 4;
      }
      else if (strType.equals("TQLJ(")) {
        type = 5;
      }

    }

    // A reference written as BGQ([ref],n) takes its type from n instead, because start skips the
    // reference plus its "]" and ",". For example, in "BGQ([A!!1|Y(2)],3)" the item is at 5 and
    // start is 16, so the text "3)" is read up to ")" and gives 3.
    if ((pos >= "BGQ(".length() + 1) && (!"".equals(regex)) && 
      (expr.substring(pos - "BGQ(".length() - 1, pos - 1).equals("BGQ(")) && (expr.length() > regex.length()) && (expr.indexOf(")") > -1))
    {
      String strType = expr.substring(start);

      type = Integer.parseInt(strType.substring(0, strType.indexOf(")")).trim());
    }

    return type;
  }

  /**
   * Applies its rewrites in order, starting with swapSdArguments.
   */
  public static String replacePlaceholders(String input)
  {
    String tmpStr = swapSdArguments(input);

    // Quotes the bracket argument of each period-function call; for example BQLJ([A!!1|2]) becomes
    // BQLJ("[A!!1|2]").
    String patternStr = "(BQSJ|BQLJ|SQSJ|SQLJ|TQSJ|TQLJ|BGQ)\\(\\[\\w*!![-]*\\w*[|]*[-]*\\w*\\][^)]*\\)";

    Pattern pattern = Pattern.compile(patternStr);
    Matcher matcher = pattern.matcher(tmpStr);

    StringBuffer buffer = new StringBuffer();

    for (boolean found = matcher.find(); found; found = matcher.find()) {
      String matchStr = matcher.group();

      String newStr = matchStr.replaceAll("\\[", "\"[").replaceAll("\\]", "]\"");

      matcher.appendReplacement(buffer, newStr);
    }

    matcher.appendTail(buffer);
    tmpStr = buffer.toString();

    // Calls of these functions, BQSJ excluded, whose argument begins with null collapse to the
    // single word null.
    patternStr = "(BQLJ|SQSJ|SQLJ|TQSJ|TQLJ|BGQ)\\(null[^)]*\\)";

    pattern = Pattern.compile(patternStr);
    matcher = pattern.matcher(tmpStr);
    buffer = new StringBuffer();

    while (matcher.find()) {
      matcher.appendReplacement(buffer, "null");
    }

    matcher.appendTail(buffer);

    // Each remaining __(...)__ or __N(...)__ token is replaced by the digits of Integer.MAX_VALUE.
    patternStr = "__[Nn]?\\([a_zA_Z0-9甲乙丙丁戊己庚辛壬癸]+(_[a_zA_Z0-9]+)*\\)__";
    pattern = Pattern.compile(patternStr);
    matcher = pattern.matcher(buffer.toString());
    StringBuffer filtered = new StringBuffer();
    while (matcher.find()) {
      matcher.appendReplacement(filtered, String.valueOf(Integer.MAX_VALUE));
    }
    matcher.appendTail(filtered);

    return filtered.toString();
  }

  /**
   * Rewrites SD([ref],FUNC...) as FUNC...([ref]) by moving the text after the comma in front of
   * the reference; for example SD([A!!1|2],BQLJ) becomes BQLJ([A!!1|2]). It has to run before the
   * quoting step in replacePlaceholders, whose pattern needs the function name directly before the
   * bracket.
   */
  public static String swapSdArguments(String input)
  {
    String patternStr = "(SD)\\(\\[\\w*!![-]*\\w*[|]*[-]*\\w*\\],(BQSJ|BQLJ|SQSJ|SQLJ|TQSJ|TQLJ)[^)]*\\)";

    Pattern pattern = Pattern.compile(patternStr);
    Matcher matcher = pattern.matcher(input);

    StringBuffer buffer = new StringBuffer();

    for (boolean found = matcher.find(); found; found = matcher.find()) {
      String matchStr = matcher.group();
      String tempStr = matchStr.substring(matchStr.indexOf(",") + 1, matchStr.indexOf(")")) + "(" + matchStr.substring(matchStr.indexOf("(") + 1, matchStr.indexOf(",")) + ")";

      matcher.appendReplacement(buffer, tempStr);
    }

    matcher.appendTail(buffer);

    return buffer.toString();
  }

  /**
   * Replaces each ∑[ref] with the parenthesised sum of all cells resolveRules finds for ref. For
   * example, ∑[T!!|3] with cells in rows 1 and 2 becomes ([T!!1|3] + [T!!2|3]), and a reference
   * with no cells becomes 0.
   */
  public static String expandSumTerms(String input)
  {
    String patternStr = "∑\\[\\w*!!\\w*[|]*\\w*\\]";
    Pattern pattern = Pattern.compile(patternStr);
    Matcher matcher = pattern.matcher(input);

    StringBuffer buffer = new StringBuffer();

    for (boolean found = matcher.find(); found; found = matcher.find()) {
      // The substring strips the two leading characters "∑[" and the closing "]".
      List ruleList = resolveRules(matcher.group().substring(2, matcher.group().length() - 1));

      StringBuffer sum = new StringBuffer();
      sum.append("(");
      for (int i = 0; i < ruleList.size(); i++) {
        sum.append("[" + formatRule((ExpRule)ruleList.get(i)) + "]");
        if (i + 1 < ruleList.size()) {
          sum.append(" + ");
        }
      }
      sum.append(")");
      String tempStr = sum.toString();
      if ("()".equals(tempStr)) {
        sum = new StringBuffer("0");
      }

      matcher.appendReplacement(buffer, sum.toString());
    }

    matcher.appendTail(buffer);

    return buffer.toString();
  }

  /**
   * Parses "report!!row|column", optionally wrapped in brackets and optionally followed by ":n" as
   * the start index (default 0). For example "T1!!3|5:2" gives report T1, row 3, column 5, start
   * 2, and "T1!!|5" gives no row. "T1!!3" and "T1!!3|" give no column, because the empty tail is
   * dropped. Text without "!!" leaves the returned ExpRule with no fields set here.
   */
  public static ExpRule parseRule(String ruleExpre)
  {
    ExpRule rule = new ExpRule();
    String startIndexStr = "0";

    if (ruleExpre.indexOf(":") >= 0) {
      String[] tempArr = ruleExpre.split(":");
      ruleExpre = tempArr[0];
      startIndexStr = tempArr[1];
    }

    if (ruleExpre.indexOf("!!") >= 0)
    {
      // Only the presence of the brackets is checked; the first and last characters are then cut
      // on the assumption that they are the brackets.
      if ((ruleExpre.indexOf("[") >= 0) && (ruleExpre.indexOf("]") >= 0))
      {
        ruleExpre = ruleExpre.substring(1, ruleExpre.length() - 1);
      }

      String[] tempArray = splitByDelimiter(ruleExpre, "!!");
      String[] tempArray1 = splitByDelimiter(tempArray[1], "|");

      String ruleXishu1 = !tempArray1[0].trim().equals("") ? tempArray1[0] : null;
      String ruleXishu2 = tempArray1.length == 2 ? tempArray1[1] : null;

      rule.setReportId(tempArray[0]);
      rule.setExpression(ruleXishu1);
      rule.setValueExpression(ruleXishu2);
      rule.setStartIndex(Integer.parseInt(startIndexStr));
    }

    return rule;
  }

  /**
   * Does the inverse of parseRule, except for the start index. It writes report!!, the row, then
   * |column, omitting any part that is null; for example row null and column 5 give "T1!!|5".
   */
  public static String formatRule(ExpRule expRule)
  {
    StringBuffer buffer = new StringBuffer();
    String tableName = expRule.getReportId();
    String hangbiao = expRule.getExpression();
    String lieBiaoDingyi = expRule.getValueExpression();
    if (tableName != null) {
      buffer.append(tableName);
      buffer.append("!!");
    }
    if (hangbiao != null) {
      buffer.append(hangbiao);
    }
    if (lieBiaoDingyi != null) {
      buffer.append("|");
      buffer.append(lieBiaoDingyi);
    }
    return buffer.toString();
  }

  /**
   * Resolves one reference to its cells through the report function. A row or column given as a
   * __(...)__ token, negated by a leading N, is cleared before the query and used afterwards as a
   * filter of listed numbers. whereT records which part held a token: 1 for row, 2 for column, 3
   * for both.
   */
  @SneakyThrows
  public static List<ExpRule> resolveRules(String input)
  {
    String verifyType = null;
    StringBuffer verifyIdentification = new StringBuffer();
    int i = 0;
    List rules = null;

    ExpRule rule = parseRule(input);
    String tempRow = null;
    int whereT = -1;
    if ((rule.getExpression() != null) && (rule.getExpression().matches("__[Nn]?\\([a_zA_Z0-9甲乙丙丁戊己庚辛壬癸]+(_[a_zA_Z0-9]+)*\\)__")))
    {
      tempRow = rule.getExpression();
      rule.setExpression(null);
      whereT = 1;
    }

    String tempCol = null;
    if ((rule.getValueExpression() != null) && (rule.getValueExpression().matches("__[Nn]?\\([a_zA_Z0-9甲乙丙丁戊己庚辛壬癸]+(_[a_zA_Z0-9]+)*\\)__")))
    {
      tempCol = rule.getValueExpression();
      rule.setValueExpression(null);
      if (whereT == -1)
        whereT = 2;
      else {
        whereT = 3;
      }
    }

    // With tokens on both sides, the cells of the first listed row are fetched and their column
    // labels filtered by the column token. Each kept column is then fetched in full, and the
    // combined cells are trimmed to the listed row numbers, or those rows are removed when the row
    // token is negated. rowNot holds the column token's negation and colNot holds the row token's.
    if (whereT == 3) {
      List tempRowValues = new ArrayList();
      List tempColValues = new ArrayList();

      Pattern p = Pattern.compile("\\d+");
      Matcher m = null;
      boolean rowNot = false;
      if (tempCol != null) {
        rowNot = (tempCol.startsWith("__N")) || (tempCol.startsWith("__n"));
        m = p.matcher(tempCol);
        while (m.find()) {
          tempColValues.add(Integer.valueOf(Integer.parseInt(m.group())));
        }
      }

      boolean colNot = false;
      if (tempRow != null) {
        colNot = (tempRow.startsWith("__N")) || (tempRow.startsWith("__n"));
        m = p.matcher(tempRow);
        while (m.find()) {
          tempRowValues.add(Integer.valueOf(Integer.parseInt(m.group())));
        }
      }

      boolean isRow = (!tempRowValues.isEmpty()) ? true : false;

      if ((isRow) || (!tempColValues.isEmpty())) {
        String tempReportId = rule.getReportId();
        List lineRules = queryByKey(tempReportId, (isRow ? (Integer)tempRowValues.get(0) : (Integer)tempColValues.get(0)).toString(), isRow, rule.getStartIndex());

        List numList = collectNumbers(lineRules, isRow);

        if (numList.isEmpty()) {
          rules = lineRules;
        } else {
          rules = new ArrayList();
          i = 0; for (int count = numList.size(); i < count; i++) {
            Integer num = (Integer)numList.get(i);
            if (isRow ? 
              (rowNot ? !tempColValues.contains(num) : tempColValues.contains(num)) : (colNot ? !tempRowValues.contains(num) : tempRowValues.contains(num)))
            {
              List colResult = queryByKey(tempReportId, num.toString(), !isRow, rule.getStartIndex());
              if ((colResult != null) && (!colResult.isEmpty()))
              {
                rules.addAll(colResult);
              }
            }
          }
          if (!isRow) {
            tempRowValues = tempColValues;
          }
          // The listed numbers are sorted so pruneRange can walk consecutive intervals: (none,
          // v0], (v0, v1], ..., (vlast, none). Rows 2 and 4, for example, give (,2], (2,4] and
          // (4,); rows 1, 3 and 5 are dropped from those intervals, and rows 2 and 4 are kept.
          Collections.sort(tempRowValues);

          Integer start = Integer.valueOf(0);
          Integer intEnd = Integer.valueOf(0);
          int j = tempRowValues.size();
          for (i = 0; i <= j; i++) {
            if (i == 0) {
              start = null;
              intEnd = (Integer)tempRowValues.get(i);
            } else if (i == j) {
              start = (Integer)tempRowValues.get(i - 1);
              intEnd = null;
            } else {
              start = (Integer)tempRowValues.get(i - 1);
              intEnd = (Integer)tempRowValues.get(i);
            }

            pruneRange(rules, start, intEnd, isRow, colNot, rowNot);
          }
        }

      }

    }
    else
    {
      // Only one side held a token, and tempCol is reused to hold it whichever side it came from.
      if ((whereT != -1) && (tempCol == null)) {
        tempCol = tempRow;
      }

      // The query runs with the token side cleared, so it returns every cell along that row or
      // column.
      rules = RuleContext.getReportFunction().queryRules(rule.getReportId(), rule.getExpression(), rule.getValueExpression(), rule.getStartIndex());

      // Which parts are filled picks the verification type recorded below; a reference with
      // neither row nor column is rejected with ThtfException.
      if ((StringUtils.isNotBlank(rule.getExpression())) && (StringUtils.isNotBlank(rule.getValueExpression())))
      {
        verifyType = VerifyConstants.bothExprType;
      }
      else if ((StringUtils.isBlank(rule.getExpression())) && (StringUtils.isNotBlank(rule.getValueExpression())))
      {
        verifyType = VerifyConstants.rowExprType;
      }
      else if ((StringUtils.isNotBlank(rule.getExpression())) && (StringUtils.isBlank(rule.getValueExpression())))
      {
        verifyType = VerifyConstants.colExprType;
      }
      else if ((StringUtils.isBlank(rule.getExpression())) && (StringUtils.isBlank(rule.getValueExpression())))
      {
        throw new ThtfException(input + "暂时没有考虑该种情况");
      }

      Map cwdwOnlyIdentification = RuleContext.getCwdwOnlyIdentification();
      String key = null;

      // Each cell is recorded in the shared identification map under its row label followed by its
      // column label, mapped to the verification type. The buffer is cleared after each key.
      for (int j = 0; j < rules.size(); j++) {
        ExpRule entry = (ExpRule)rules.get(j);
        verifyIdentification.append(entry.getExpression());
        verifyIdentification.append(entry.getValueExpression());
        key = verifyIdentification.toString();
        cwdwOnlyIdentification.put(key, verifyType);
        verifyIdentification.delete(0, verifyIdentification.length());
      }

      if (whereT != -1) {
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(tempCol);
        List valueList = new ArrayList();
        while (m.find()) {
          valueList.add(m.group());
        }

        // A token without digits applies no filter.
        if ((valueList == null) || (valueList.size() == 0)) {
          return rules;
        }

        boolean not = (tempCol.startsWith("__N")) || (tempCol.startsWith("__n"));

        // Removes entries backwards so pending indexes stay valid. A negated token drops cells
        // whose row (whereT 1) or column label is listed. A plain token drops unlisted cells but
        // stops once a single cell is left, so this filter never removes the last cell. The list
        // returned by queryRules is altered in place.
        for (i = rules.size() - 1; i >= 0; i--) {
          ExpRule tempR = (ExpRule)rules.get(i);
          if (not) {
            if (whereT == 1) {
              if (valueList.contains(tempR.getExpression())) {
                rules.remove(i);
              }
            }
            else if (valueList.contains(tempR.getValueExpression())) {
              rules.remove(i);
            }

          }
          else {
            if (rules.size() <= 1) {
              break;
            }

            if (whereT == 1) {
              if (!valueList.contains(tempR.getExpression())) {
                rules.remove(i);
              }
            }
            else if (!valueList.contains(tempR.getValueExpression())) {
              rules.remove(i);
            }
          }

        }

      }

    }

    return rules;
  }

  /**
   * Handles one interval (start, intEnd] of the sorted listed numbers. A null start means no lower
   * bound, and a null intEnd marks the open top interval. Cells whose label (row when isRowHeader,
   * else column) falls outside the interval are left alone. Without negation, the cell equal to
   * intEnd is kept and the rest of the interval removed, and in the top interval every cell goes;
   * with negation, only the cell equal to intEnd is removed. Across all intervals this keeps
   * exactly the listed labels, or removes exactly them.
   */
  private static void pruneRange(List<ExpRule> rules, Integer start, Integer intEnd, boolean isRowHeader, boolean notRow, boolean notCol)
  {
    if ((rules == null) || (rules.isEmpty())) {
      return;
    }
    Integer val = Integer.valueOf(0);
    Integer valEnd = Integer.valueOf(0);
    for (int i = rules.size() - 1; i >= 0; i--) {
      ExpRule rule = rules.get(i);
      Integer storedValue = null;

      if (isRowHeader) {
        storedValue = Integer.valueOf(Integer.parseInt(rule.getExpression()));
        if (((intEnd != null) && (storedValue.intValue() > intEnd.intValue())) || ((start != null) && (storedValue.intValue() <= start.intValue())))
        {
          continue;
        }
        if (!notRow) {
          if (((intEnd != null) && (!storedValue.equals(intEnd))) || ((intEnd == null) && (!storedValue.equals(start))))
            rules.remove(i);
        } else {
          if ((intEnd == null) && (storedValue.equals(start))) {
            rules.remove(i);
            continue;
          }
          if ((intEnd != null) && (storedValue.equals(intEnd))) {
            rules.remove(i);
            continue;
          }
        }

      }
      else
      {
        storedValue = Integer.valueOf(Integer.parseInt(rule.getValueExpression()));
        if (((intEnd != null) && (storedValue.intValue() > intEnd.intValue())) || ((start != null) && (storedValue.intValue() <= start.intValue())))
        {
          continue;
        }
        if (!notCol) {
          if (((intEnd != null) && (!storedValue.equals(intEnd))) || ((intEnd == null) && (!storedValue.equals(start))))
            rules.remove(i);
        } else {
          if ((intEnd == null) && (storedValue.equals(start))) {
            rules.remove(i);
            continue;
          }
          if ((intEnd != null) && (storedValue.equals(intEnd)))
            rules.remove(i);
        }
      }
    }
  }

  /**
   * For row-keyed lookups, collects the column labels of the cells, and otherwise their row
   * labels. Each label must parse as an integer.
   */
  private static List<Integer> collectNumbers(List<ExpRule> rules, boolean isRowHeader)
  {
    List nums = new ArrayList();
    if ((rules == null) || (rules.isEmpty())) {
      return nums;
    }

    for (ExpRule rule : rules) {
      if (isRowHeader) {
        nums.add(Integer.valueOf(Integer.parseInt(rule.getValueExpression())));
      } else {
        nums.add(Integer.valueOf(Integer.parseInt(rule.getExpression())));
      }
    }

    return nums;
  }

  /**
   * Queries one whole row (the number passed as row, column null) or one whole column (the number
   * passed as column, row null).
   */
  private static List<ExpRule> queryByKey(String tableName, String num, boolean isRowHeader, int startIndex)
  {
    return RuleContext.getReportFunction().queryRules(tableName, isRowHeader ? num : null, isRowHeader ? null : num, startIndex);
  }

  /**
   * Resolves a Y( reference, whose column part has the form Y(key) or Y(key,tables), by asking the
   * report function for the value of key under the period type. A list result is narrowed by the
   * row part, which is a literal row or the digits of a __(...)__ token negated by a leading N. It
   * is also narrowed by the table list, made of names joined by "_" and negated by a __N( prefix.
   * Any other result is returned as a one-element list.
   */
  public static List<ExpRule> resolveRange(String ruleExpression, int type)
  {
    ExpRule rule = parseRule(ruleExpression);

    String cellKey = null;
    String tableFilter = null;

    String code = rule.getExpression();
    boolean notRow = (code != null) && ((code.startsWith("__N")) || (code.startsWith("__n")));
    List rows = null;
    if (code != null) {
      rows = new ArrayList();

      if (code.matches("__[Nn]?\\([a_zA_Z0-9甲乙丙丁戊己庚辛壬癸]+(_[a_zA_Z0-9]+)*\\)__")) {
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(code);
        while (m.find()) {
          rows.add(m.group());
        }
      }
      else
      {
        rows.add(code);
      }
    }

    if (rule.getValueExpression() != null) {
      // Every "Y(" and ")" is stripped before splitting on ","; for example Y(K,A_B) yields key K
      // and table filter A_B.
      String[] items = splitByDelimiter(rule.getValueExpression().replaceAll("Y\\(", "").replaceAll("\\)", ""), ",");
      cellKey = items[0].toString();
      if (items.length > 1)
        tableFilter = items[1].toString();
    }

    String[] cols = null;
    String tableNames = null;
    boolean notCol = false;

    if (tableFilter != null) {
      notCol = (tableFilter.startsWith("__N")) || (tableFilter.startsWith("__n"));
      // substring(4) removes the four characters "__N(" or "__n(".
      if (notCol)
        tableNames = tableFilter.substring(4);
      else {
        tableNames = tableFilter;
      }
      cols = tableNames.split("_");
    }

    List results = new ArrayList();

    Object value = RuleContext.getReportFunction().queryValue(rule.getReportId(), null, cellKey, null, type);

    if ((value instanceof List))
    {
      results = (List)value;
      if (results.size() == 0)
      {
        return results;
      }

      boolean colContainRow = (rows != null) && (!rows.isEmpty()) ? true : false;
      boolean rowContainCol = (cols != null) && (cols.length != 0) ? true : false;
      if ((colContainRow) || (rowContainCol))
      {
        List tempResults = new ArrayList();
        // Arrays.binarySearch needs the table names sorted.
        if (rowContainCol)
          Arrays.sort(cols);
        ExpRule tempRule = null;
        int j = results.size();
        for (int i = 0; i < j; i++) {
          tempRule = (ExpRule)results.get(i);
          if (((!colContainRow) || ((!notRow) && (rows.contains(tempRule.getExpression()))) || ((notRow) && (!rows.contains(tempRule.getExpression())))) && ((!rowContainCol) || ((!notCol) && (Arrays.binarySearch(cols, tempRule.getTableName()) >= 0)) || ((notCol) && (Arrays.binarySearch(cols, tempRule.getTableName()) < 0))))
          {
            tempResults.add(tempRule);
          }
        }
        // The type is rowExprType only when both a row filter and a table filter were given;
        // otherwise null is stored for each kept cell's key in the shared map.
        String verifyType = null;
        if ((rows != null) && (!rows.isEmpty()) && (tableFilter != null)) {
          verifyType = VerifyConstants.rowExprType;
        }

        String key = null;
        Map cwdwOnlyIdentification = RuleContext.getCwdwOnlyIdentification();
        int i = 0; for (j = tempResults.size(); i < j; i++) {
          tempRule = (ExpRule)tempResults.get(i);
          key = tempRule.getExpression() + tempRule.getValueExpression();
          cwdwOnlyIdentification.put(key, verifyType);
        }

        results = tempResults;
      }

    }
    else
    {
      results.add(value);
    }

    return results;
  }

  /**
   * Splits text such as SQSJ([A!!1|2])+BQLJ([A!!3|2]) at each "]" and then at "[". The text before
   * the bracket gives the start index through getFunctionType with an empty pattern (here 2 and
   * 1), overriding any ":n" suffix. The text after it is parsed as a reference, and pieces without
   * "[" are skipped.
   */
  public static List<ExpRule> parseRuleList(String ruleListExpre)
  {
    List rules = new ArrayList();

    String[] tableNamesArr = splitByDelimiter(ruleListExpre, "]");

    if (tableNamesArr.length > 0) {
      for (int i = 0; i < tableNamesArr.length; i++)
      {
        String[] tempArr = splitByDelimiter(tableNamesArr[i], "[");
        if (tempArr.length > 0)
        {
          int startIndex = getFunctionType(tempArr[0], "");
          if (tempArr.length > 1) {
            ExpRule rule = parseRule(tempArr[1]);

            rule.setStartIndex(startIndex);

            rules.add(rule);
          }
        }
      }
    }
    return rules;
  }

  // splits on a literal delimiter and drops trailing empty parts
  private static String[] splitByDelimiter(String input, String delimiter)
  {
    // Leading and interior empty parts are kept: "a[[b[" split on "[" gives a, an empty part and
    // b. Empty input gives a zero-length array.
    int capacity = 32;

    String[] parts = new String[capacity];

    int pos = input.indexOf(delimiter);

    int length = delimiter.length();

    int count = 0; int start = 0;

    while (true) {
      // The part array doubles whenever it is full, so any number of parts fits.
      if (count == capacity) {
        capacity *= 2;
        String[] grown = new String[capacity];
        System.arraycopy(parts, 0, grown, 0, parts.length);
        parts = grown;
      }
      String part = input.substring(start, pos == -1 ? input.length() : pos);

      parts[(count++)] = part;

      if (pos == -1) {
        break;
      }

      start = pos + length;
      pos = input.indexOf(delimiter, start);
    }

    for (; (count > 0) && ("".equals(parts[(count - 1)])); count--);
    String[] resultArray = new String[count];
    System.arraycopy(parts, 0, resultArray, 0, count);

    return resultArray;
  }
}
