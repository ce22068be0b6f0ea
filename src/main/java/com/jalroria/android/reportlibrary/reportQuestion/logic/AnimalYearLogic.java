/*
 * Lays out a year range as grid columns, either one column per zodiac position or groups of four
 * consecutive years. getData puts each year in the column given by (year - 3) % 12. getAdapterData
 * then orders each column, locates the columns holding the start year and end year, and pads short
 * columns with defaultNullYear to a common height. The CellDTO overloads take the range from the
 * smallest and largest numeric item values. Sorting and padding change the lists in place.
 */
package com.jalroria.android.reportlibrary.reportQuestion.logic;

import com.jalroria.android.reportlibrary.domain.dto.CellDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AnimalYearDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Groups years by the twelve zodiac signs for grid display. defaultNullYear (9999) pads empty
 * cells.
 */
public class AnimalYearLogic {
    public static final int defaultNullYear = 9999;
    /**
     * An entry's index is the position that getAnimalYearName assigns to it.
     */
    public static String[] animalYears = {"子鼠", "丑牛", "寅虎", "卯兔", "辰龙", "巳蛇", "午马", "未羊", "申猴", "酉鸡", "戌狗", "亥猪"};

    /**
     * Remainders 1 to 11 map to positions 0 to 10, and remainder 0 maps to position 11. For
     * example, year 4 gives position 0 and year 15 gives position 11. A negative remainder, for
     * years below 3, leaves the position and name unset. The DTO's list starts with this year.
     */
    public AnimalYearDTO getAnimalYearName(int year) {
        AnimalYearDTO animalYear = new AnimalYearDTO();

        int px = (year - 3) % 12;
        if (px > 0) {
            animalYear.setPosition(px-1);//生肖排序
            animalYear.setName(animalYears[px-1]);//生肖名称

        }else if (px == 0) {
            animalYear.setPosition(11);//生肖排序
            animalYear.setName(animalYears[11 ]);//生肖名称

        }
        animalYear.getYears().add(year);
        return animalYear;
    }

    /**
     * 获取生肖期初数据
     */
    public List<AnimalYearDTO> getData(int startYear, int endYear) {
        // Indexed by sign position, not by order from startYear. Slots for signs that no year in
        // the range reaches get an empty year list.
        AnimalYearDTO[] arrayAnimalyear = new AnimalYearDTO[12];
        // Each of the first twelve years from startYear seeds one slot and collects every twelfth
        // year after it up to endYear, so each list is ascending. For example, 100 to 125 gives
        // slot 0 the years 100, 112, 124 and slot 1 the years 101, 113, 125.
        int isLArray = (endYear - startYear) / 12;

        int year;
        int tempMax = 0;
        for (int j = 0; j < 12; j++) {
            year = startYear + j;
            if (year <= endYear) {
                AnimalYearDTO animalYear = getAnimalYearName(year);
                for (int i = 1; i <= isLArray; i++) {
                    if (i * 12 + year <= endYear) {
                        animalYear.getYears().add(i * 12 + year);
                        if (tempMax <= i * 12 + year) {
                            tempMax = i * 12 + year;
                        }
                    }
                }
                arrayAnimalyear[animalYear.getPosition()] = animalYear;
                if (tempMax <= year) {
                    tempMax = year;
                }
            }
        }

        List<AnimalYearDTO> datas = new ArrayList<>();
        for (int i = 0; i < arrayAnimalyear.length; i++) {
            // The result always has twelve entries in position order, and all of them are empty
            // when startYear exceeds endYear.
            if (arrayAnimalyear[i] == null) {
                arrayAnimalyear[i] = new AnimalYearDTO();
                arrayAnimalyear[i].setPosition(i);
                arrayAnimalyear[i].setName(animalYears[i]);
            }
            datas.add(arrayAnimalyear[i]);
        }

        int value;
        if (tempMax < endYear) {
            for (int i = tempMax + 1; i <= endYear; i++) {
                value = (i - 3) % 12;
                if (value > 0) {
                    datas.get(value - 1).getYears().add(i);
                } else if (value == 0) {
                    datas.get(11).getYears().add(i);
                }
            }
        }
        return datas;
    }

    /**
     * 获取排倒序的数组的位置
     */
    public int getStartYearPosition(int keyYear, List<AnimalYearDTO> list) {
        // Returns the index of the entry holding keyYear, or 0 when none does, which looks the
        // same as a match in entry 0. The break exits only the inner loop, so the last matching
        // entry wins.
        int value = 0;
        for (int i = 0; i < list.size(); i++) {
            AnimalYearDTO animalYear = list.get(i);
            for (int j = 0; j < animalYear.getYears().size(); j++) {
                if (keyYear == animalYear.getYears().get(j).intValue()) {
                    value = i;
                    break;
                }
            }
        }
        return value;
    }

    /**
     * 倒序
     */
    public List<AnimalYearDTO> sortData(List<AnimalYearDTO> datas) {
        // Reverses instead of sorting, so the lists end up descending only because getData builds
        // them ascending.
        for (AnimalYearDTO animalYear : datas) {
            Collections.reverse(animalYear.getYears());
        }
        return datas;
    }

    /**
     * @param sort true asc正序 false desc倒序
     */
    public List<AnimalYearDTO> sortData(List<AnimalYearDTO> datas, boolean sort) {
        for (AnimalYearDTO animalYear : datas) {
            List<Integer> cs = animalYear.getYears();
            // false also reverses, so it relies on ascending input in the same way.
            if (sort) {
                Collections.sort(cs);//正序
            } else {
                Collections.reverse(cs);//倒序
            }
        }
        return datas;
    }

    /**
     * 获取整个数组内部最大的值的总数
     */
    public int getMax(List<AnimalYearDTO> datas) {

        // Largest list size, used as the grid height; 0 for an empty input.
        int value = 0;
        for (int i = 0; i < datas.size(); i++) {
            AnimalYearDTO animalYear = datas.get(i);
            if (value < animalYear.getYears().size()) {
                value = animalYear.getYears().size();
            }
        }
        return value;
    }

    /**
     * 获取整个数组内部最小的值的总数
     */
    public int getMin(List<AnimalYearDTO> datas) {

        int value = 0;
        for (int i = 0; i < datas.size(); i++) {
            AnimalYearDTO animalYear = datas.get(i);
            // A running value of 0 is replaced by the next size. So sizes 3, 0, 2 give 2, while 3,
            // 2, 0 give 0.
            if (value == 0) {
                value = animalYear.getYears().size();
            }
            if (value > animalYear.getYears().size()) {
                value = animalYear.getYears().size();
            }
        }
        return value;
    }


    /**
     * 生成适配数据
     */
    public List<AnimalYearDTO> getAdapterData(int startYear, int endYear) {
        List<AnimalYearDTO> datas = getData(startYear, endYear);
        datas = sortData(datas);
        int startYearValue = getStartYearPosition(startYear, datas);
        int endYearValue = getStartYearPosition(endYear, datas);
        int Maxvalue = getMax(datas);
        // An end column with a lower index than a non-zero start column means the range wraps past
        // position 11, which needs one more row. For example, 101 to 112 has one year per column,
        // start in column 1 and end in column 0, so the height becomes 2. Column 0 becomes 112,
        // 9999 and every other column becomes 9999, year.
        if (startYearValue == 0 || endYearValue >= startYearValue) {

        } else {
            Maxvalue += 1;
        }

        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getYears().size() < Maxvalue) {
                if (i < startYearValue) {
                    datas.get(i).getYears().add(defaultNullYear);
                }
                if (i > endYearValue) {
                    datas.get(i).getYears().add(0, defaultNullYear);
                }
            }
        }
        return datas;
    }

    /**
     * 生成非时间适配的数据
     */
    public List<AnimalYearDTO> getAdapterDataNoSx(int start,int end,String type){
        // Ignores zodiac positions. Years go into groups of four, rising from start for "asc" and
        // otherwise falling from end, with the last group padded. For example, 1 to 5 gives n = 1
        // and the groups 1, 2, 3, 4 and 5, 9999, 9999, 9999. Position and name follow the last
        // cell written, so a padded group carries 9999. start greater than end gives an empty
        // list.
        boolean isUp = false;
        if (StringUtils.equalsIgnoreCase(type,"asc")){
            isUp = true;//true 正序 false倒序
        }
        List<AnimalYearDTO> adapterAnimalYears = new ArrayList<>();
        if(start <=end){
            int n = (end - start)/4;
            if (isUp){
                for (int i=0;i<=n;i++){
                    if (start <= end){
                        AnimalYearDTO animalYear = new AnimalYearDTO();
                        for (int j=0;j<4;j++){
                            if (start <=end){
                                animalYear.getYears().add(start);
                                animalYear.setPosition(n);
                                animalYear.setName(start+"");
                                start++;
                            }else {
                                animalYear.getYears().add(defaultNullYear);
                                animalYear.setPosition(defaultNullYear);
                                animalYear.setName(defaultNullYear+"");
                                start++;
                            }
                        }
                        adapterAnimalYears.add(animalYear);
                    }
                }
            }else {
                for (int i=0;i<=n;i++){
                    if (end >=start){
                        AnimalYearDTO animalYear = new AnimalYearDTO();
                        for (int j=0;j<4;j++){
                            if (end >= start){
                                animalYear.getYears().add(end);
                                animalYear.setPosition(n);
                                animalYear.setName(end+"");
                                end --;
                            }else {
                                animalYear.getYears().add(defaultNullYear);
                                animalYear.setPosition(defaultNullYear);
                                animalYear.setName(defaultNullYear+"");
                                end --;
                            }
                        }
                        adapterAnimalYears.add(animalYear);
                    }
                }
            }
        }
        return adapterAnimalYears;
    }

    /**
     * 生成适配数据(正序或者倒序)
     */
    public List<AnimalYearDTO> getAdapterData(int startYear, int endYear, String type) {
        List<AnimalYearDTO> datas = getData(startYear, endYear);


        boolean sort = StringUtils.equalsIgnoreCase(type,"asc") ? true : false;
        datas = sortData(datas, sort);
        int startYearValue = getStartYearPosition(startYear, datas);
        int endYearValue = getStartYearPosition(endYear, datas);
        int Maxvalue = getMax(datas);
        if (startYearValue == 0 || endYearValue >= startYearValue) {

        } else {
            Maxvalue += 1;
        }

        // Same as the two-argument overload, except that ascending order swaps the pad sides:
        // columns before the start column get a leading pad, and columns after the end column get
        // a trailing pad.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getYears().size() < Maxvalue) {
                if (i < startYearValue) {
                    if (sort) {
                        datas.get(i).getYears().add(0, defaultNullYear);//正序
                    } else {
                        datas.get(i).getYears().add(defaultNullYear);
                    }
                }
                if (i > endYearValue) {
                    if (sort) {
                        datas.get(i).getYears().add(defaultNullYear);//正序
                    } else {
                        datas.get(i).getYears().add(0, defaultNullYear);
                    }
                }
            }
        }
        return datas;
    }

    /**
     * 生成适配数据
     */
    public List<AnimalYearDTO> getAdapterData(List<CellDTO> datas, String type) {
        // Sorts the caller's list in place by numeric item value, then uses the first and last
        // values as the range. An empty list throws IndexOutOfBoundsException.
        Collections.sort(datas, new Comparator<CellDTO>() {
            @Override
            public int compare(CellDTO o1, CellDTO o2) {
                return Integer.valueOf(o1.getItems_value()) - Integer.valueOf(o2.getItems_value());
            }
        });
        int startYear = Integer.valueOf(datas.get(0).getItems_value());
        int endYear = Integer.valueOf(datas.get(datas.size() - 1).getItems_value());
        return getAdapterData(startYear, endYear, type);
    }

    /**
     * 生成适配数据
     */
    public List<AnimalYearDTO> getAdapterData(List<CellDTO> datas) {
        // Same as above, but ends in the descending two-argument overload.
        Collections.sort(datas, new Comparator<CellDTO>() {
            @Override
            public int compare(CellDTO o1, CellDTO o2) {
                return Integer.valueOf(o1.getItems_value()) - Integer.valueOf(o2.getItems_value());
            }
        });
        int startYear = Integer.valueOf(datas.get(0).getItems_value());
        int endYear = Integer.valueOf(datas.get(datas.size() - 1).getItems_value());
        return getAdapterData(startYear, endYear);
    }

}
