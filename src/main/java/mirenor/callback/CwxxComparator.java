/*
 * Orders verification errors by the part of each rule id that follows its table id, for the sort
 * in VerifyEngine.doVerify.
 */
package mirenor.callback;

import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import org.apache.commons.lang3.StringUtils;

import java.util.Comparator;

class CwxxComparator implements Comparator {

    final VerifyEngine engine;

    @Override
    public int compare(Object left, Object right) {
        return compareCwxx((CwxxDTO) left, (CwxxDTO) right);
    }

    public int compareCwxx(CwxxDTO cwxx1, CwxxDTO cwxx2) {
        int tableIdLength1 = cwxx1.getTableId().trim().length();
        int tableIdLength2 = cwxx2.getTableId().trim().length();

        // The character right after the table id is the group key. Different keys compare by
        // character code, because Integer.valueOf(char) widens the char to its int code.
        char prefix1 = cwxx1.getRuleId().substring(tableIdLength1).charAt(0);
        char prefix2 = cwxx2.getRuleId().substring(tableIdLength2).charAt(0);
        if (StringUtils.equals(String.valueOf(prefix1), String.valueOf(prefix2))) {
            // When the keys match, the text after the key is parsed as a number and the two are
            // subtracted. For example, with table "T1", rules "T1A12" and "T1A3" give 12 - 3 = 9,
            // so "T1A3" sorts first. Text that is not a number throws NumberFormatException, which
            // doVerify catches and prints.
            String tempRuleId1 = cwxx1.getRuleId().substring(tableIdLength1 + 1);
            String tempRuleId2 = cwxx2.getRuleId().substring(tableIdLength2 + 1);
            return Integer.valueOf(tempRuleId1).intValue() - Integer.valueOf(tempRuleId2).intValue();
        } else {
            return Integer.valueOf(prefix1).intValue() - Integer.valueOf(prefix2).intValue();
        }
    }

    CwxxComparator(VerifyEngine verifyEngine) {

        super();
        engine = verifyEngine;
    }
}
