/*
 * Checks that VerifyLogic.getParentBlockId maps a right-column block to its first-level block
 * within report DD8BEEDA0, and returns an empty string for a block it cannot place.
 */
package com.jalroria.android.reportlibrary.verifyAndSkip.verify.logic;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.jalroria.android.reportlibrary.ReportLibraryDemo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerifyLogicTest {

    @Test
    public void anErrorCellOpensTheBlockPageItBelongsTo() throws Exception {
        // start is run for its side effect of loading the report structure; the row it returns is
        // not needed here.
        ReportLibraryDemo.start(RuntimeEnvironment.getApplication());
        VerifyLogic logic = new VerifyLogic();

        // 右侧栏目定位到其一级节点：平面表区块（级次 020002）到“户收支”，住户地址（010002）到“户基本情况”
        assertEquals("B0103", logic.getParentBlockId("DD8BEEDA0", "B0104"));
        assertEquals("B0101", logic.getParentBlockId("DD8BEEDA0", "B0102"));
        // 没有级次代码的区块找不到父级，返回空而不是抛出异常
        assertEquals("", logic.getParentBlockId("DD8BEEDA0", "B9999"));
    }
}
