/*
 * Keeps an in-memory cache of report cells (CellDataDTO lists) and updates it according to the
 * table's layout style. The cache is keyed by an outer key, then a second key, then
 * VerifyAndSkipDao.tablePrefix plus a table id, then an index or column code. loadCells reads the
 * inherited reportId, indexCode, selection and cellValue. It then hands the matching list to one
 * of three style writers, which update existing cells or create new ones from coordinate strings
 * held in tableColumns. fillCells and fillCellsFromMap merge one record into the separate cellData
 * map in the same way. The clear methods find cached lists by ssrw + "@" + bh and an optional
 * period, and blank their values or drop a table's entries.
 */
package app.skip;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateFormat;
import android.util.Log;

import com.jalroria.branefen.common.model.CellDataDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.VerifyAndSkipDao;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.VerifyAndSkipDao.TABLESTYLE;
import com.jalroria.core.exception.ThtfException;

import init.rules.Delimiters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Relies on state inherited from SkipDataBase: database, cache, cacheKey, taskId, reportId,
 * indexCode, selection, cellValue, tableColumns and the shared cell reference. Several methods
 * below reassign these, so the order of calls on one instance matters.
 */
public class SkipDataLoader extends SkipDataBase {

    /**
     * Keyed by VerifyAndSkipDao.tablePrefix plus a report id, then by column key, each entry
     * holding that column's cells. fillCells and fillCellsFromMap both read and extend it.
     */
    Map<String, Map<String, List<CellDataDTO>>> cellData;
    Map<String, Map<String, Map<String, List<CellDataDTO>>>> groupedCellData;


    /**
     * Works only on the list found at cacheKey, taskId, tablePrefix + reportId and indexCode. It
     * creates the two inner maps when they are absent so the lookup of the list cannot fail on
     * them, but the entry for cacheKey must already exist. The whole cache is returned, not only
     * the list that was touched.
     */
    @Override
    public Map<String, Map<String, Map<String, Map<String, List<CellDataDTO>>>>> loadCells() {
        Log.i("skipData", "开始时间:" + DateFormat.format("hh:mm:ss", System.currentTimeMillis()));
        VerifyAndSkipDao verifyAndSkipDao = VerifyAndSkipDao.getInstance(database);

        if (cache.get(cacheKey).get(taskId) == null) {
            cache.get(cacheKey).put(taskId, new HashMap<>());
        }
        if (cache.get(cacheKey).get(taskId).get(VerifyAndSkipDao.tablePrefix + reportId) == null) {
            cache.get(cacheKey).get(taskId).put(VerifyAndSkipDao.tablePrefix + reportId, new HashMap<>());
        }
        //单元格缓存：结构： 在以报表ID为KEY，以指标CODE为KEY，含有一个list
        List<CellDataDTO> cells = cache.get(cacheKey).get(taskId).get(VerifyAndSkipDao.tablePrefix + reportId).get(indexCode);


        // This call sits outside the try, so a failure in getTableStyle reaches the caller. A
        // style matching none of the three TABLESTYLE values leaves the cache untouched.
        String style = verifyAndSkipDao.getTableStyle(reportId);
        try {
            if (style.equals(TABLESTYLE.ONE.getValue())) {
                applyStyleOne(cells);
            } else if (style.equals(TABLESTYLE.TWO.getValue())) {
                applyStyleTwo(cells);
            } else if (style.equals(TABLESTYLE.THREE.getValue())) {
                applyStyleThree(cells);
            }
        } catch (Exception e) {
            // Exceptions from the writers are printed, not rethrown, so any cells changed before
            // the failure stay changed in the returned cache.
            e.printStackTrace();
        }
        Log.i("skipData", "结束时间:" + DateFormat.format("hh:mm:ss", System.currentTimeMillis()));
        return cache;
    }

    /**
     * Rows are matched by prefix against selection, not by position. Every new cell takes its XZB
     * from the first coordinate entry for indexCode and its YZB from selection, via
     * parseCoordinateWithValue. New cells are passed to fillCellValue with true and existing ones
     * with false.
     */
    private void applyStyleThree(List<CellDataDTO> cells) throws ThtfException {
        // Stays 1 only when no cell was matched in the loop, and that is what triggers appending a
        // new row afterwards.
        int first = 1;
        //列 默认为空
        if (tableColumns.get(reportId) == null) {
            tableColumns.put(reportId, new HashMap<String, List<String>>());
        }
        if (tableColumns.get(reportId).get(indexCode) == null) {
            tableColumns.get(reportId).put(indexCode, new ArrayList<>());
        }
        // Guarantees at least one coordinate entry before any new cell is built. The query runs
        // only while the list is empty, so only the first result is kept. It is stored as XZB and
        // YZB joined by VerifyAndSkipDao.separator, while the parse helpers split on
        // Delimiters.separator.
        if (tableColumns.get(reportId).get(indexCode).size() == 0) {
            ContentValues coordinates = VerifyAndSkipDao.getInstance(database).queryValuesByDw(reportId, indexCode, selection);
            tableColumns.get(reportId).get(indexCode).add(coordinates.getAsString("XZB") + VerifyAndSkipDao.separator + coordinates.getAsString("YZB"));
        }
        //单元格结构不为空
        if (cells != null && cells.size() > 1) {
            // With several cells, selection ALL blanks every cell's value, passing an empty string
            // rather than cellValue, and never appends. Any other selection updates only the first
            // cell whose prefix equals it. For example, prefixes 1, 2, 3 with selection 2 update
            // the second cell and stop.
            for (CellDataDTO cellDataDTO : cells) {
                if (StringUtils.equals(selection, "ALL")) {
                    first = 0;

                    fillCellValue(cellDataDTO, null, "", false);
                }
                if (StringUtils.equals(cellDataDTO.getPrefix(), selection)) {
                    first = 0;
                    fillCellValue(cellDataDTO, null, cellValue, false);
                    break;
                }
            }
            //新增
            if (first == 1) {
                // No prefix matched selection, so a row is appended with YZB set to selection. For
                // example, selection 4 with existing prefixes 1, 2, 3 adds a fourth cell.
                CellDataDTO cell = new CellDataDTO();
                ContentValues coordinates = parseCoordinateWithValue(tableColumns.get(reportId).get(indexCode), selection);
                fillCellValue(cell, coordinates, cellValue, true);
                cells.add(cell);
            }
        }
        //数据库只有一条记录时，需要根据是否能解析出坐标值来做不同的操作
        else if (cells != null && cells.size() == 1) {
            // With exactly one cell, the parsed coordinates decide. When they are present, a
            // matching prefix updates that cell and any other prefix appends a second row. Without
            // coordinates, the single cell is overwritten.
            ContentValues coordinates = parseCoordinateWithValue(tableColumns.get(reportId).get(indexCode), selection);
            CellDataDTO cell = cells.get(0);
            if (coordinates != null && coordinates.size() > 0) {
                if (StringUtils.equals(cell.getPrefix(), selection)) {
                    fillCellValue(cell, null, cellValue, false);
                    //只修改一条记录
                } else {
                    CellDataDTO newCell = new CellDataDTO();
                    fillCellValue(newCell, coordinates, cellValue, true);
                    cells.add(newCell);
                }
            } else {
                fillCellValue(cell, null, cellValue, false);
            }
        }

        //全部数据为空，所以要新增一条记录
        else if (cells != null && cells.size() == 0) {
            // The empty list is already the one held in the cache, so adding to it is enough and
            // no put is needed, unlike the null case below.
            CellDataDTO cell = new CellDataDTO();
            ContentValues coordinates = parseCoordinateWithValue(tableColumns.get(reportId).get(indexCode), selection);
            fillCellValue(cell, coordinates, cellValue, true);
            cells.add(cell);
        } else if (cells == null) {
            // No list exists for indexCode yet, so a new one is built and stored in the cache
            // under it.
            List<CellDataDTO> newCells = new ArrayList<>();
            CellDataDTO cell = new CellDataDTO();
            ContentValues coordinates = parseCoordinateWithValue(tableColumns.get(reportId).get(indexCode), selection);
            fillCellValue(cell, coordinates, cellValue, true);
            newCells.add(cell);
            cache.get(cacheKey).get(taskId).get(VerifyAndSkipDao.tablePrefix + reportId).put(indexCode, newCells);
        }

    }

    /**
     * Removes cells from the given list in place, using the same selection rule as the style-three
     * writer: ALL collects every cell, otherwise only the first cell whose prefix equals
     * selection. A list of exactly one cell is emptied whatever selection is. The loaded flag is
     * not read.
     */
    @Override
    public void onLoaded(List<CellDataDTO> cellDataDTOS, boolean loaded) {
        List<CellDataDTO> needRemove = new ArrayList<>();
        //单元格缓存结构不为空
        if (cellDataDTOS != null && cellDataDTOS.size() > 1) {
            // Cells are only collected while iterating. Removing from the same list inside this
            // for-each would throw ConcurrentModificationException.
            for (CellDataDTO cell : cellDataDTOS) {
                if (StringUtils.equals(selection, "ALL")) {
                    needRemove.add(cell);
                }
                if (StringUtils.equals(cell.getPrefix(), selection)) {
                    needRemove.add(cell);
                    break;
                }
            }
        }
        else if (cellDataDTOS != null && cellDataDTOS.size() == 1) {
            cellDataDTOS.clear();
        }
        // For an empty list, or one already cleared above, needRemove is empty and nothing
        // changes.
        cellDataDTOS.removeAll(needRemove);

    }

    /**
     * Rows are addressed by position: selection is a zero-based index into the list, or ALL for
     * every row. New rows are built from every coordinate entry of indexCode, one cell per column,
     * and passed to fillCellValue with true; existing cells get false.
     */
    private void applyStyleTwo(List<CellDataDTO> cells) throws ThtfException {
        //单元格结构不为空
        if (cells != null && cells.size() > 1) {
            // With several rows, ALL writes cellValue into each row, unlike the single-row case
            // below, which writes an empty string for ALL.
            if (StringUtils.equals(selection, "ALL")) {
                //selection=ALL时，且单元格结构>1
                for (CellDataDTO cell : cells) {
                    fillCellValue(cell, null, cellValue, false);
                }
            } else {
                // NumberUtils.createInteger decodes like Integer.decode, so "0x1" is read as hex
                // and "010" as octal 8. A non-numeric selection throws NumberFormatException and
                // an index past the end throws IndexOutOfBoundsException; both are caught and
                // printed in loadCells.
                Integer index = NumberUtils.createInteger(selection).intValue();
                CellDataDTO cellDataDTO = cells.get(index);
                fillCellValue(cellDataDTO, null, cellValue, false);
            }
        }
        else if (cells != null && cells.size() == 1) {
            CellDataDTO cell = cells.get(0);
            if (StringUtils.equals(selection, "ALL")) {
                fillCellValue(cell, null, "", false);
            } else {
                fillCellValue(cell, null, cellValue, false);
            }
        }
        //全部数据为空，所以要新增一条记录
        else if (cells != null && cells.size() == 0) {
            // This cell is used only when there are one or no coordinate entries; the multi-column
            // branch creates its own cells.
            CellDataDTO cell = new CellDataDTO();
            //因为是新增一条记录，所以要首先检测是否存在表头，即有没有列
            List<ContentValues> coordinateList = parseAllCoordinates(tableColumns.get(reportId).get(indexCode));
            // With several columns, one cell is created per column and only the column at index
            // selection, or every column for "ALL", gets the value. For example, 3 columns and
            // selection "1" give "", cellValue, "".
            if (coordinateList != null && coordinateList.size() > 1) {
                //表头存在
                for (int column = 0; column < coordinateList.size(); column++) {
                    ContentValues coordinates = coordinateList.get(column);

                    CellDataDTO newCell = new CellDataDTO();
                    // The ALL test must stay first. The || short-circuits, so Integer.valueOf is
                    // never given "ALL", which would throw NumberFormatException.
                    if (StringUtils.equals(selection, "ALL") || column == Integer.valueOf(selection)) {
                        fillCellValue(newCell, coordinates, cellValue, true);
                    } else {
                        fillCellValue(newCell, coordinates, "", true);
                    }
                    cells.add(newCell);
                }
            } else if (coordinateList != null && coordinateList.size() == 1) {
                //表头只有一列
                ContentValues coordinates = coordinateList.get(0);
                fillCellValue(cell, coordinates, cellValue, true);
                cells.add(cell);
            } else {
                //表头不存在
                fillCellValue(cell, null, cellValue, true);
                cells.add(cell);
            }
            // The list was taken from the cache, so this put stores the same object again under
            // indexCode.
            cache.get(cacheKey).get(taskId).get(VerifyAndSkipDao.tablePrefix + reportId).put(indexCode, cells);
        } else if (cells == null) {
            // Same column expansion as the empty-list case, but into a new list that is then
            // stored, since indexCode had no list yet.
            List<CellDataDTO> newCells = new ArrayList<>();
            CellDataDTO cell = new CellDataDTO();
            //因为是新增一条记录，所以要首先检测是否存在表头，即有没有列
            List<ContentValues> coordinateList = parseAllCoordinates(tableColumns.get(reportId).get(indexCode));
            if (coordinateList != null && coordinateList.size() > 1) {
                //表头存在
                for (int column = 0; column < coordinateList.size(); column++) {
                    ContentValues coordinates = coordinateList.get(column);
                    CellDataDTO newCell = new CellDataDTO();

                    if (StringUtils.equals(selection, "ALL") || column == Integer.valueOf(selection)) {
                        fillCellValue(newCell, coordinates, cellValue, true);
                    } else {
                        fillCellValue(newCell, coordinates, "", true);
                    }
                    newCells.add(newCell);
                }
            } else if (coordinateList != null && coordinateList.size() == 1) {
                //表头只有一列
                ContentValues coordinates = coordinateList.get(0);
                fillCellValue(cell, coordinates, cellValue, true);
                newCells.add(cell);
            } else {
                //表头不存在
                fillCellValue(cell, null, cellValue, true);
                newCells.add(cell);
            }
            cache.get(cacheKey).get(taskId).get(VerifyAndSkipDao.tablePrefix + reportId).put(indexCode, newCells);
        }
    }

    /**
     * One value per index: every existing cell gets cellValue, and when none exist a single cell
     * is created at the first coordinate entry for indexCode.
     */
    private void applyStyleOne(List<CellDataDTO> cells) throws ThtfException {
        //单元格结构不为空
        if (cells != null && cells.size() > 0) {
            for (CellDataDTO cell : cells) {
                fillCellValue(cell, null, cellValue, false);
            }
        }
        //全部数据为空，所以要新增一条记录
        else if (cells != null && cells.size() == 0) {
            CellDataDTO cell = new CellDataDTO();
            // parseFirstCoordinate returns empty ContentValues when the column list is null or
            // empty. The cell is still created and added, just without XZB and YZB.
            ContentValues coordinates = parseFirstCoordinate(tableColumns.get(reportId).get(indexCode));
            fillCellValue(cell, coordinates, cellValue, true);
            cells.add(cell);
        } else if (cells == null) {
            List<CellDataDTO> newCells = new ArrayList<>();
            CellDataDTO cell = new CellDataDTO();
            ContentValues coordinates = parseFirstCoordinate(tableColumns.get(reportId).get(indexCode));
            fillCellValue(cell, coordinates, cellValue, true);
            newCells.add(cell);
            cache.get(cacheKey).get(taskId).get(VerifyAndSkipDao.tablePrefix + reportId).put(indexCode, newCells);
        }
    }


    /**
     * Merges one record into cellData under tablePrefix + currentReportId, for each record key
     * that appears in tableColumns for that report. reportIdNew is compared with the TABLESTYLE
     * values to pick the layout. Style one rebuilds the key's cells, style two updates by the
     * position in LINE_NO, and style three updates by matching LINE_NO against the prefix. The
     * tableColumns argument replaces the inherited field, and it must hold an entry for
     * currentReportId, since that entry is dereferenced for every key.
     */
    public void fillCells(ContentValues currentContentValues, String reportIdNew, String currentReportId, Map<String, Map<String, List<String>>> tableColumns) throws ThtfException {
        if (this.tableColumns != null) {
            this.tableColumns = null;
        }
        this.tableColumns = tableColumns;
        // Reusing the stored map means keys absent from this record keep their existing cells.
        Map<String, List<CellDataDTO>> cellDataItem = new HashMap<>();
        if (cellData.get(VerifyAndSkipDao.tablePrefix + currentReportId) != null) {
            cellDataItem = cellData.get(VerifyAndSkipDao.tablePrefix + currentReportId);
        }
        // The row is processed only when StringUtils.isNotBlank accepts currentReportId. Otherwise only the
        // fallback at the end can add an entry.
        if (StringUtils.isNotBlank(currentReportId)) {
            Set<String> keys = currentContentValues.keySet();
            String lineNo = "";
            if (reportIdNew.equals(TABLESTYLE.TWO.getValue()) || reportIdNew.equals(TABLESTYLE.THREE.getValue())) {
                // getAsString returns null when LINE_NO is missing. The positional lookups below
                // then fail in Integer.valueOf with NumberFormatException.
                lineNo = currentContentValues.getAsString("LINE_NO");
                String code = currentContentValues.getAsString("CODE");
            }
            for (String key : keys) {
                // A fresh list per key. A key missing from the column map still reaches the put at
                // the end of the loop with this empty list, replacing any cells stored for it.
                List<CellDataDTO> cellDataList = new ArrayList<>();
                if (tableColumns.get(currentReportId).containsKey(key)) {
                    String cellValue = currentContentValues.getAsString(key);

                    //针对一行一列的数据，比较简单，新增相当于更新。
                    if (reportIdNew.equals(TABLESTYLE.ONE.getValue())) {
                        // Style one ignores what is cached and always rebuilds the key's list as
                        // one cell at the first coordinate, so adding works the same as updating.
                        ContentValues coordinates = parseFirstCoordinate(tableColumns.get(currentReportId).get(key));

                        // Assigns the inherited cell field, which appendCells also overwrites.
                        cell = new CellDataDTO();
                        fillCell(cell, database, cellValue, coordinates, key, currentReportId);
                        cellDataList.add(cell);
                    }
                    //针对List结构
                    else if (reportIdNew.equals(TABLESTYLE.TWO.getValue())) {
                        //判断数据库中记录条数
                        if (cellData.get(VerifyAndSkipDao.tablePrefix + currentReportId) != null) {
                            List<CellDataDTO> cellTemp = cellDataItem.get(key);
                            // With several stored rows, LINE_NO is a zero-based index, so LINE_NO
                            // 2 updates the third cell. A value past the end throws
                            // IndexOutOfBoundsException out of this method.
                            if (cellTemp != null && cellTemp.size() > 1) {
                                //数据库有多条数据,直接更新
                                fillCell(cellTemp.get(Integer.valueOf(lineNo)), database, cellValue, null, key, currentReportId);
                                // continue skips the put at the end of the loop, which would
                                // otherwise replace the stored list with the empty cellDataList.
                                continue;
                            } else if (cellTemp != null && cellTemp.size() == 1) {
                                //只有一条数据,直接更新
                                fillCell(cellTemp.get(0), database, cellValue, null, key, currentReportId);
                                continue;
                            } else {
                                //数据为空
                                appendCells(currentReportId, tableColumns, lineNo, key, cellDataList, cellValue);
                            }
                        } else {
                            // No map exists for this report yet, so appendCells builds the cells
                            // from the column entries, with LINE_NO choosing which column gets the
                            // value.
                            appendCells(currentReportId, tableColumns, lineNo, key, cellDataList, cellValue);
                        }

                    } else if (reportIdNew.equals(TABLESTYLE.THREE.getValue())) {
                        //判断同一表头下是否只有一列,数据在内存
                        boolean isReLoaded = false;
                        // Every in-place branch below continues before the Log.d, so this timing
                        // is logged only on the path that builds a new cell.
                        long startTime = System.currentTimeMillis();
                        if (cellData.get(VerifyAndSkipDao.tablePrefix + currentReportId) != null) {
                            List<CellDataDTO> cellTemp = cellDataItem.get(key);
                            if (cellTemp != null && cellTemp.size() > 1) {
                                boolean isGoWrong = true;
                                // This loop variable shadows the inherited cell field only inside
                                // the loop.
                                for (CellDataDTO cell : cellTemp) {
                                    if (StringUtils.equals(cell.getPrefix(), lineNo)) {
                                        isGoWrong = false;
                                        fillCell(cell, database, cellValue, null, key, currentReportId);
                                        break;
                                    }
                                }
                                if (isGoWrong) {

                                    //新加一行
                                    ContentValues coordinates = parseCoordinateWithValue(tableColumns.get(currentReportId).get(key), lineNo);
                                    // Here cell is the inherited field again, because the loop
                                    // variable is out of scope. The new row's YZB is LINE_NO, and
                                    // it is appended to the stored list itself.
                                    cell = new CellDataDTO();
                                    fillCell(cell, database, cellValue, coordinates, key, currentReportId);
                                    cellTemp.add(cell);
                                    // Both outcomes leave isGoWrong false, so this branch always
                                    // continues and never falls through to the reload path.
                                    isGoWrong = false;

                                }
                                if (!isGoWrong) {
                                    continue;
                                }

                            }
                            //一条数据，解析一下表头，单元格错乱。
                            else if (cellTemp != null && cellTemp.size() == 1) {
                                ContentValues coordinates = parseCoordinateWithValue(tableColumns.get(currentReportId).get(key), lineNo);
                                // Declares a local cell, so the reassignment in the else branch
                                // leaves the inherited field unchanged.
                                CellDataDTO cell = cellTemp.get(0);
                                if (coordinates != null && coordinates.size() > 0) {
                                    if (StringUtils.equals(cell.getPrefix(), lineNo)) {
                                        fillCell(cell, database, cellValue, null, key, currentReportId);

                                        continue;
                                        //只修改一条记录
                                    } else {
                                        cell = new CellDataDTO();
                                        fillCell(cell, database, cellValue, coordinates, key, currentReportId);
                                        cellTemp.add(cell);
                                        continue;
                                    }
                                } else {
                                    fillCell(cell, database, cellValue, null, key, currentReportId);
                                    continue;
                                }
                            }
                            //全部数据为空，所以要新增一条记录
                            else {

                                // A missing or empty stored list for the key is replaced by a
                                // single new row built in cellDataList.
                                isReLoaded = true;
                                //新加一行
                            }
                        } else {
                            //不存在该缓存，所以要首先检测是否存在表头，即有没有列
                            isReLoaded = true;
                        }
                        if (isReLoaded) {
                            //重新加载该单元格
                            ContentValues coordinates = parseCoordinateWithValue(tableColumns.get(currentReportId).get(key), lineNo);
                            cell = new CellDataDTO();
                            fillCell(cell, database, cellValue, coordinates, key, currentReportId);
                            cellDataList.add(cell);

                        }
                        Log.d("Time Trace", "二维不定长 time = " + (System.currentTimeMillis() - startTime));
                    }


                }

                cellDataItem.put(key, cellDataList);
            }
            // Matters when the map was newly created above; an existing map is the same object
            // being stored again.
            cellData.put(VerifyAndSkipDao.tablePrefix + currentReportId, cellDataItem);
        }
        // Runs even when currentReportId is blank, so an empty cellData still gets one entry,
        // keyed by tablePrefix plus that blank id.
        if (cellData.size() == 0) {
            cellData.put(VerifyAndSkipDao.tablePrefix + currentReportId, new HashMap<>());
        }
    }


    /**
     * Same merge as fillCells, but reads from a raw LinkedHashMap. Values go through
     * String.valueOf, so a missing or null entry becomes the text "null" rather than null. An
     * absent LINE_NO therefore makes Integer.valueOf("null") throw on the positional paths, and in
     * style three it matches only cells whose prefix is "null". Keys are cast to String as the
     * loop runs, so a non-String key throws ClassCastException.
     */
    public void fillCellsFromMap(LinkedHashMap currentContentValues, String reportIdNew, String currentReportId, Map<String, Map<String, List<String>>> tableColumns) throws ThtfException {
        if (this.tableColumns != null) {
            this.tableColumns = null;
        }
        this.tableColumns = tableColumns;
        Map<String, List<CellDataDTO>> cellDataItem = new HashMap<>();
        if (cellData.get(VerifyAndSkipDao.tablePrefix + currentReportId) != null) {
            cellDataItem = cellData.get(VerifyAndSkipDao.tablePrefix + currentReportId);
        }
        if (StringUtils.isNotBlank(currentReportId)) {
            Set<String> keys = currentContentValues.keySet();
            String lineNo = "";
            if (reportIdNew.equals(TABLESTYLE.TWO.getValue()) || reportIdNew.equals(TABLESTYLE.THREE.getValue())) {
                lineNo = String.valueOf(currentContentValues.get("LINE_NO"));
                String code = String.valueOf(currentContentValues.get("CODE"));
            }
            for (String key : keys) {
                List<CellDataDTO> cellDataList = new ArrayList<>();
                if (tableColumns.get(currentReportId).containsKey(key)) {
                    String cellValue = String.valueOf(currentContentValues.get(key));

                    //针对一行一列的数据，比较简单，新增相当于更新。
                    if (reportIdNew.equals(TABLESTYLE.ONE.getValue())) {
                        ContentValues coordinates = parseFirstCoordinate(tableColumns.get(currentReportId).get(key));

                        cell = new CellDataDTO();
                        fillCell(cell, database, cellValue, coordinates, key, currentReportId);
                        cellDataList.add(cell);
                    }
                    //针对List结构
                    else if (reportIdNew.equals(TABLESTYLE.TWO.getValue())) {
                        //判断数据库中记录条数
                        if (cellData.get(VerifyAndSkipDao.tablePrefix + currentReportId) != null) {
                            List<CellDataDTO> cellTemp = cellDataItem.get(key);
                            if (cellTemp != null && cellTemp.size() > 1) {
                                //数据库有多条数据,直接更新
                                fillCell(cellTemp.get(Integer.valueOf(lineNo)), database, cellValue, null, key, currentReportId);
                                continue;
                            } else if (cellTemp != null && cellTemp.size() == 1) {
                                //只有一条数据,直接更新
                                fillCell(cellTemp.get(0), database, cellValue, null, key, currentReportId);
                                continue;
                            } else {
                                //数据为空
                                appendCells(currentReportId, tableColumns, lineNo, key, cellDataList, cellValue);
                            }
                        } else {
                            appendCells(currentReportId, tableColumns, lineNo, key, cellDataList, cellValue);
                        }

                    } else if (reportIdNew.equals(TABLESTYLE.THREE.getValue())) {
                        //判断同一表头下是否只有一列,数据在内存
                        boolean isReLoaded = false;
                        long startTime = System.currentTimeMillis();
                        if (cellData.get(VerifyAndSkipDao.tablePrefix + currentReportId) != null) {
                            List<CellDataDTO> cellTemp = cellDataItem.get(key);
                            if (cellTemp != null && cellTemp.size() > 1) {
                                boolean isGoWrong = true;
                                for (CellDataDTO cell : cellTemp) {
                                    if (StringUtils.equals(cell.getPrefix(), lineNo)) {
                                        isGoWrong = false;
                                        fillCell(cell, database, cellValue, null, key, currentReportId);
                                        break;
                                    }
                                }
                                if (isGoWrong) {

                                    //新加一行
                                    ContentValues coordinates = parseCoordinateWithValue(tableColumns.get(currentReportId).get(key), lineNo);
                                    cell = new CellDataDTO();
                                    fillCell(cell, database, cellValue, coordinates, key, currentReportId);
                                    cellTemp.add(cell);
                                    isGoWrong = false;

                                }
                                // As in fillCells, isGoWrong is false on both outcomes, so the
                                // existing list is kept and the reload path is not reached.
                                if (!isGoWrong) {
                                    continue;
                                }

                            }
                            //一条数据，解析一下表头，单元格错乱。
                            else if (cellTemp != null && cellTemp.size() == 1) {
                                ContentValues coordinates = parseCoordinateWithValue(tableColumns.get(currentReportId).get(key), lineNo);
                                CellDataDTO cell = cellTemp.get(0);
                                if (coordinates != null && coordinates.size() > 0) {
                                    if (StringUtils.equals(cell.getPrefix(), lineNo)) {
                                        fillCell(cell, database, cellValue, null, key, currentReportId);

                                        continue;
                                        //只修改一条记录
                                    } else {
                                        cell = new CellDataDTO();
                                        fillCell(cell, database, cellValue, coordinates, key, currentReportId);
                                        cellTemp.add(cell);
                                        continue;
                                    }
                                } else {
                                    fillCell(cell, database, cellValue, null, key, currentReportId);
                                    continue;
                                }
                            }
                            //全部数据为空，所以要新增一条记录
                            else {

                                isReLoaded = true;
                                //新加一行
                            }
                        } else {
                            //不存在该缓存，所以要首先检测是否存在表头，即有没有列
                            isReLoaded = true;
                        }
                        if (isReLoaded) {
                            //重新加载该单元格
                            ContentValues coordinates = parseCoordinateWithValue(tableColumns.get(currentReportId).get(key), lineNo);
                            cell = new CellDataDTO();
                            fillCell(cell, database, cellValue, coordinates, key, currentReportId);
                            cellDataList.add(cell);

                        }
                        Log.d("Time Trace", "二维不定长 time = " + (System.currentTimeMillis() - startTime));
                    }


                }

                cellDataItem.put(key, cellDataList);
            }
            cellData.put(VerifyAndSkipDao.tablePrefix + currentReportId, cellDataItem);
        }
        if (cellData.size() == 0) {
            cellData.put(VerifyAndSkipDao.tablePrefix + currentReportId, new HashMap<>());
        }
    }

    /**
     * Builds the cells for a key with no cached list. cell is left pointing at the last
     * cell created.
     */
    private void appendCells(String currentReportId, Map<String, Map<String, List<String>>> tableColumns, String lineNo, String key, List<CellDataDTO> cellDataList, String cellValue) throws ThtfException {
        //因为是新增一条记录，所以要首先检测是否存在表头，即有没有列
        List<ContentValues> coordinateList = parseAllCoordinates(tableColumns.get(currentReportId).get(key));
        // parseAllCoordinates returns a list or throws, so the final else covers an empty column
        // list. With several columns, one cell per column is created in order and only the column
        // at index lineNo gets cellValue. For example, 3 columns with lineNo "0" give cellValue,
        // "", "". There is no ALL case here, unlike applyStyleTwo.
        if (coordinateList != null && coordinateList.size() > 1) {
            //表头存在
            for (int column = 0; column < coordinateList.size(); column++) {
                ContentValues coordinates = coordinateList.get(column);
                cell = new CellDataDTO();
                // Integer.valueOf runs for every column, so a null or non-numeric lineNo throws
                // NumberFormatException on the first column, before any cell is added to the list.
                if (column == Integer.valueOf(lineNo)) {
                    fillCell(cell, database, cellValue, coordinates, key, currentReportId);
                } else {
                    fillCell(cell, database, "", coordinates, key, currentReportId);
                }
                cellDataList.add(cell);
            }
        } else if (coordinateList != null && coordinateList.size() == 1) {
            //表头只有一列
            cell = new CellDataDTO();
            ContentValues coordinates = coordinateList.get(0);
            fillCell(cell, database, cellValue, coordinates, key, currentReportId);
            cellDataList.add(cell);
        } else {
            //表头不存在
            cell = new CellDataDTO();
            fillCell(cell, database, cellValue, null, key, currentReportId);
            cellDataList.add(cell);

        }
    }

    /**
     * Reads only the first entry. For example, "3" + separator + "5" gives XZB "3" and YZB "5".
     * String.split treats Delimiters.separator as a regular expression and drops trailing empty
     * parts. An entry with nothing after the separator, or with no separator, leaves one element,
     * and temp[1] throws ArrayIndexOutOfBoundsException.
     */
    public ContentValues parseFirstCoordinate(List<String> coordinatesList) {
        ContentValues coordinates = new ContentValues();
        if (coordinatesList != null && coordinatesList.size() > 0) {
            String[] temp = coordinatesList.get(0).split(Delimiters.separator);
            coordinates.put("XZB", temp[0]);
            coordinates.put("YZB", temp[1]);
        }
        return coordinates;
    }

    /**
     * Returns one ContentValues per entry in list order, which the column loops rely on for column
     * indexes. The list must not be null, and each entry needs text on both sides of the
     * separator, as in parseFirstCoordinate.
     */
    public List<ContentValues> parseAllCoordinates(List<String> coordinatesList) {
        List<ContentValues> coordinateList = new ArrayList<>();

        for (String str : coordinatesList) {
            ContentValues coordinates = new ContentValues();
            String[] temp = str.split(Delimiters.separator);
            coordinates.put("XZB", temp[0]);
            coordinates.put("YZB", temp[1]);
            coordinateList.add(coordinates);
        }
        return coordinateList;
    }

    /**
     * Keeps XZB from the first entry and replaces its YZB with value. For example, entry "7" +
     * separator + "2" with value "4" gives XZB "7", YZB "4". The list needs at least one entry, or
     * get(0) throws IndexOutOfBoundsException. Split elements are never null, so when this returns
     * the result always holds both keys.
     */
    public ContentValues parseCoordinateWithValue(List<String> coordinatesList, String value) {
        ContentValues coordinates = new ContentValues();

        String[] temp = coordinatesList.get(0).split(Delimiters.separator);
        coordinates.put("XZB", temp[0]);
        coordinates.put("YZB", temp[1]);
        if (coordinates.getAsString("XZB") != null) {
            coordinates.remove("YZB");
            coordinates.put("YZB", value);
        }
        return coordinates;
    }

    /**
     * 清除某字段的跳转缓存值，多行表只清除 lineNo 对应的一行
     */
    public void clearCrashCatalogSkipData(String ssrw, String bh, String tableName, String bgq, String columnName, String lineNo, SQLiteDatabase db) {
        // Overwrites the inherited database, reportId and indexCode, so later calls on this
        // object, loadCells included, work with these values.
        this.database = db;
        this.reportId = tableName;
        this.indexCode = columnName;
        for (List<CellDataDTO> cells : findCachedCells(ssrw, bh, bgq, tableName, columnName)) {
            String style = VerifyAndSkipDao.getInstance(db).getTableStyle(tableName);
            for (int i = 0; i < cells.size(); i++) {
                // Style one blanks every cell. Style two blanks only the cell whose position, as
                // text, equals lineNo exactly, so "1" clears the second cell while "01" clears
                // none. Style three blanks every cell whose prefix equals lineNo, not just the
                // first.
                CellDataDTO cellDataDTO = cells.get(i);
                // 一行一列的表清除全部，List结构按行号，多行结构按YZB
                if (TABLESTYLE.ONE.getValue().equals(style)
                        || (TABLESTYLE.TWO.getValue().equals(style) && String.valueOf(i).equals(lineNo))
                        || (TABLESTYLE.THREE.getValue().equals(style) && StringUtils.equals(cellDataDTO.getPrefix(), lineNo))) {
                    clearCellValue(cellDataDTO);
                }
            }
        }
    }

    /**
     * 清除二维表的跳转缓存，下次加载时重新生成
     */
    public void clearTwoDimensionSkipData(String ssrw, String bh, String tableName, String bgq, SQLiteDatabase db) {
        this.database = db;
        // The top level of the cache is looked up by ssrw + "@" + bh, and its entries are treated
        // as periods. A null or empty bgq matches every period.
        Map<String, Map<String, Map<String, List<CellDataDTO>>>> periods = cache.get(ssrw + "@" + bh);
        if (periods != null) {
            for (String period : periods.keySet()) {
                if ((StringUtils.isEmpty(bgq) || StringUtils.equals(bgq, period))
                        && periods.get(period).get(VerifyAndSkipDao.tablePrefix + tableName) != null) {
                    // Replaces the table's map with an empty one instead of blanking values, so
                    // every column list of that table is dropped and is rebuilt the next time it
                    // is written. Periods that never had this table are left without it.
                    periods.get(period).put(VerifyAndSkipDao.tablePrefix + tableName, new HashMap<String, List<CellDataDTO>>());
                }
            }
        }
    }

    /**
     * 清除被跳过字段的跳转缓存值（全部行），报告期为空时清除所有报告期
     */
    public void clearSkipData(SQLiteDatabase db, String bgq, String tableName, String columnName, ContentValues reportBase,
                              String tableStyle, String dealTime, List<String> executedSkipRules) {
        // Same shared-field overwrite as clearCrashCatalogSkipData, which the later fillCellValue
        // calls then run under.
        this.database = db;
        this.reportId = tableName;
        this.indexCode = columnName;
        // reportBase must be non-null and supply SSRW and BH. Every cell of every matching period
        // is blanked, whatever the table style.
        for (List<CellDataDTO> cells : findCachedCells(reportBase.getAsString("SSRW"), reportBase.getAsString("BH"), bgq, tableName, columnName)) {
            for (CellDataDTO cellDataDTO : cells) {
                clearCellValue(cellDataDTO);
            }
        }
    }

    /**
     * 单元格值置空，异常只打印
     */
    private void clearCellValue(CellDataDTO cellDataDTO) {
        try {
            // Passes false because the cell already exists. A failure on one cell is printed, and
            // the callers' loops go on to the next cell.
            fillCellValue(cellDataDTO, null, "", false);
        } catch (ThtfException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取缓存中某表某字段的单元格，报告期为空时取所有报告期
     */
    private List<List<CellDataDTO>> findCachedCells(String ssrw, String bh, String bgq, String tableName, String columnName) {
        // Collects the cached lists themselves, not copies, so blanking their cells changes the
        // cache.
        List<List<CellDataDTO>> found = new ArrayList<>();
        Map<String, Map<String, Map<String, List<CellDataDTO>>>> periods = cache.get(ssrw + "@" + bh);
        if (periods != null) {
            for (String period : periods.keySet()) {
                // Periods without the table or the column add nothing, and the result stays empty
                // when ssrw + "@" + bh is not in the cache.
                if (StringUtils.isEmpty(bgq) || StringUtils.equals(bgq, period)) {
                    Map<String, List<CellDataDTO>> columns = periods.get(period).get(VerifyAndSkipDao.tablePrefix + tableName);
                    if (columns != null && columns.get(columnName) != null) {
                        found.add(columns.get(columnName));
                    }
                }
            }
        }
        return found;
    }

    /**
     * Must be given a non-null map before fillCells or fillCellsFromMap, which dereference
     * cellData directly.
     */
    public void setCellData(Map<String, Map<String, List<CellDataDTO>>> cellData) {
        this.cellData = cellData;
    }

    public Map<String, Map<String, List<CellDataDTO>>> getCellData() {
        return cellData;
    }

    public Map<String, Map<String, Map<String, List<CellDataDTO>>>> getGroupedCellData() {
        return groupedCellData;
    }

    public void setGroupedCellData(Map<String, Map<String, Map<String, List<CellDataDTO>>>> groupedCellData) {
        this.groupedCellData = groupedCellData;
    }
}
