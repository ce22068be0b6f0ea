/*
 * Checks the value-change path on the opened report: ExtValueChangeLogic stores an edit in the
 * report data, and dependent logic then derives the per-head income, the age and zodiac from a
 * birth year and month, and the skip rule a value triggers. Further tests cover a serialization
 * round trip of a cascading-region setting, the grouping of years into twelve zodiac signs, and
 * the zodiac dialog built from a single year cell.
 */
package com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.jalroria.android.reportlibrary.ReportLibraryDemo;
import com.jalroria.android.reportlibrary.domain.dto.CellDTO;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AdministrativeDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AnimalYearDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AverageDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.logic.AgeManagerLogic;
import com.jalroria.android.reportlibrary.reportQuestion.logic.AnimalYearLogic;
import com.jalroria.android.reportlibrary.reportQuestion.logic.AverageDataLogic;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.verifyAndSkip.skip.model.dto.SkipDTO;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportlibrary.widget.animalYear.AnimalYearDialog;

import app.res2.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExtValueChangeLogicTest {

    private static final String HOUSEHOLD = "D2020_000000_R101_1";
    private static final String PERSONS = "D2020_000000_R101_1_1";

    /** The household block's average field H10 as the demo structure configures it. */
    private static final String AVERAGE = "{\"type\":\"average\",\"group\":\"1\",\"text\":\"计算人均收入\","
            + "\"express\":\"3P=1P/2P\",\"tips\":\"人均年收入3P元\",\"zds\":[{\"key\":\"1P\",\"value\":\"D2020_000000_R101_1,H9\"},"
            + "{\"key\":\"2P\",\"value\":\"D2020_000000_R101_1,H3\"},{\"key\":\"3P\",\"value\":\"D2020_000000_R101_1,H10\",\"precision\":2}]}";

    @Test
    public void aChangedValueIsStoredAndItsCascadesRun() throws Exception {
        ReportConnectMVPDataDTO report = ReportLibraryDemo.open(ReportLibraryDemo.start(RuntimeEnvironment.getApplication()));
        ReportWriteDataDTO data = report.getReportWriteDataDTO();
        ExtValueChangeLogic logic = new ExtValueChangeLogic();
        // Registers the listener on the report data with an empty widget map; toChangeValue below
        // writes into this data.
        logic.addExtValueChangerListener(data, new HashMap<String, ExtWidgetInterface>(), null, false);

        // 家庭年收入改为 3000：值存入报表数据，人均收入随之重算
        logic.toChangeValue(HOUSEHOLD, "H9", ReportLibraryDemo.DCDXXTM, "3000");
        assertEquals("3000", data.getValue(HOUSEHOLD, "H9", ReportLibraryDemo.DCDXXTM));
        // The average rule is run explicitly on the parsed setting: it writes the result to H10
        // and returns the message at index 1. With H9 at 3000, a result of 1000.00 means the
        // stored H3 is 3.
        String[] average = new AverageDataLogic().averageDataDeal(data, new HashMap<String, ExtWidgetInterface>(),
                JSON.parseObject(AVERAGE, AverageDataDTO.class));
        assertEquals("1000.00", data.getValue(HOUSEHOLD, "H10", ReportLibraryDemo.DCDXXTM));
        assertEquals("人均年收入1000.00元", average[1]);

        // 身份证号带出出生年月后，年龄按报告期 201901 计算，出生年对应属相
        String idCard = "440304198207150012";
        // A person row's wlid is the object code followed by the row code, here 1.
        String person = ReportLibraryDemo.DCDXXTM + "1";
        logic.toChangeValue(PERSONS, "R1_3", person, idCard);
        // substring(6, 10) gives "1982" and substring(10, 12) gives "07", which parseInt turns
        // into 7, so the month is stored without its leading zero.
        logic.toChangeValue(PERSONS, "R1_4", person, idCard.substring(6, 10));
        logic.toChangeValue(PERSONS, "R1_5", person, String.valueOf(Integer.parseInt(idCard.substring(10, 12))));
        assertEquals(idCard, data.getValue(PERSONS, "R1_3", person));
        // Year 1982 and month 7 against period 201901: 2019 − 1982 = 37, less one because month 7
        // comes after month 01, gives 36.
        assertEquals("36", new AgeManagerLogic().getAge(data.getValue(PERSONS, "R1_4", person),
                data.getValue(PERSONS, "R1_5", person), "BGQ"));
        AnimalYearDTO zodiac = new AnimalYearLogic().getAnimalYearName(1982);
        assertEquals("戌狗", zodiac.getName());

        // 死亡人口选“无”：跳转规则带着提示出发
        SkipDTO skip = logic.getSkipDTO(null, "2", "1", false, ReportLibraryDemo.DCDXXTM, HOUSEHOLD, "H13");
        // A value of "2" in H13 fires rule DD8BEEDA0T3 with its alert; the H1 call below fires no
        // rule and gets null, not an empty SkipDTO.
        assertEquals("[DD8BEEDA0T3]", skip.getRuleIDs().toString());
        assertEquals("本户无死亡人口时不填死亡人数", skip.getSkipAlertMessage());
        assertNull(logic.getSkipDTO(null, "1", "", false, ReportLibraryDemo.DCDXXTM, HOUSEHOLD, "H1"));
    }

    @Test
    public void anAdministrativeSettingKeepsItsLevelsThroughSerialization() throws Exception {
        // 省市县联动下拉“市”的设置
        AdministrativeDTO city = JSON.parseObject("{\"type\":\"xzqh\",\"group\":\"1\",\"topLevel\":\"1\",\"curLevel\":\"2\"}",
                AdministrativeDTO.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Java serialization needs AdministrativeDTO to be Serializable, otherwise writeObject
        // throws; reading the object back checks that its fields survive.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(city);
        }
        AdministrativeDTO back = (AdministrativeDTO) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("xzqh", back.getType());
        assertEquals("2", back.getCurLevel());
    }

    @Test
    public void zodiacYearsFollowTheTwelveSignsWithoutRepeats() {
        AnimalYearLogic logic = new AnimalYearLogic();
        // 2019 and 2020 straddle the cycle's end: the last sign, then the first.
        assertEquals("亥猪", logic.getAnimalYearName(2019).getName());
        assertEquals("子鼠", logic.getAnimalYearName(2020).getName());
        // 1900-2019 共 120 年，每个属相恰好 10 年，无重复
        List<AnimalYearDTO> signs = logic.getData(1900, 2019);
        int total = 0;
        for (AnimalYearDTO sign : signs) {
            assertEquals(sign.getName(), 10, sign.getYears().size());
            total += sign.getYears().size();
        }
        assertEquals(120, total);
        // Index 11 holds the sign of 1911 to 2019; the years step by 12, as they must for a single
        // sign.
        assertEquals("[1911, 1923, 1935, 1947, 1959, 1971, 1983, 1995, 2007, 2019]", signs.get(11).getYears().toString());
        // 不足 12 年（2015-2019）：没有年份的属相也在，年份为空，排序不出错
        List<AnimalYearDTO> few = logic.sortData(logic.getData(2015, 2019), false);
        assertEquals("子鼠", few.get(0).getName());
        assertEquals("[]", few.get(0).getYears().toString());
        assertEquals("[2015]", few.get(7).getYears().toString());
    }

    @Test
    public void aZodiacDialogWithOneYearCellOffersThatYearAlone() {
        // A single cell whose value is 1982 limits the dialog to that year.
        CellDTO cell = new CellDTO();
        cell.setItems_value("1982");
        List<CellDTO> cells = new ArrayList<>();
        cells.add(cell);
        Dialog dialog = new AnimalYearDialog(Robolectric.buildActivity(Activity.class).setup().get(), cells, false, true)
                .createDialog("属相", "", null);
        dialog.show();
        // The list is read after show; its adapter items are AnimalYearDTO entries.
        ListView list = (ListView) dialog.findViewById(ViewIds.animalYear_listView);
        List<Integer> years = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            for (int year : ((AnimalYearDTO) list.getAdapter().getItem(i)).getYears()) {
                // Years equal to defaultNullYear are skipped, so only other years are collected.
                if (year != AnimalYearLogic.defaultNullYear) {
                    years.add(year);
                }
            }
        }
        assertEquals("[1982]", years.toString());
    }
}
