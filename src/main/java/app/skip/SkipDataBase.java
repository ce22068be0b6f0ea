/*
 * Keeps a static four-level cache of CellDataDTO lists and writes a value into those cells. The
 * cache is keyed by a task@number key, a task id, a table-prefixed report id and an index code. A
 * subclass is set up through initTask or one of the init overloads, which store the current key,
 * report, index, selection and database in instance fields. loadCells then reads those fields,
 * finds or creates the matching cell list and fills it according to the report's table style.
 * fillCellValue and fillCell turn the raw string into a typed cell value, using the column type
 * dictionary that RuleCache returns for the table. All instances share the cache, and loadCells
 * and the seven-argument init need its top entry for the cache key to exist already.
 */
package app.skip;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateFormat;
import android.util.Log;

import app.verify.cache.RuleCache;
import com.jalroria.branefen.common.model.CellDataDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.VerifyCacheManager;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.VerifyAndSkipDao;
import com.jalroria.branefen.mobileservice.verifylibrary.integrate.ReportRedesignLoader;
import com.jalroria.core.exception.ThtfException;
import fel.rule.VerifyConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public abstract class SkipDataBase {
    /**
     * Shared by every instance, nested as cacheKey, then taskId, then tablePrefix + reportId, then
     * indexCode, then the cells. Only the lower levels are created in this class; the map for a
     * cacheKey has to be present before loadCells or init touches it.
     */
    public static Map<String, Map<String, Map<String, Map<String, List<CellDataDTO>>>>> cache = new HashMap<>();
    /**
     * The entry for reportId is handed to the dao's coordinate builders whenever a new cell needs
     * XZB and YZB coordinates.
     */
    protected static Map<String, Map<String, List<String>>> tableColumns;
    protected CellDataDTO cell;
    protected String reportId;

    protected String taskId;

    protected String indexCode;

    /**
     * Either "ALL", or for style TWO a decimal row index into the cell list, or for style THREE a
     * YZB value compared with each cell's prefix.
     */
    protected String selection;

    /**
     * Built as task + "@" + number, so task "T1" and number "05" give "T1@05".
     */
    protected String cacheKey;

    /**
     * The string written into matched cells; the seven-argument init resets it to "".
     */
    protected String cellValue;
    protected SQLiteDatabase database;

    /**
     * Points RuleCache at the shared integrateManager, which can still be null at this point
     * because fillCell creates it on first use.
     */
    public SkipDataBase() {
        RuleCache.setDataSource(VerifyCacheManager.integrateManager);
    }

    /**
     * Hook for subclasses. The seven-argument init calls it with the cached list for the index
     * code, which is null if nothing was cached yet, and with true.
     */
    public void onLoaded(List<CellDataDTO> cells, boolean loaded) {

    }

    /**
     * Stores the cell context and loads it into the cache. taskProfile cannot be null, since its
     * SSRW and BH values form the cache key. Style ONE loads on every call. Styles TWO and THREE
     * load only the first time a report appears, tracked in the caller's loadedReports list, which
     * this method adds to; that load uses selection "ALL". Any other style loads nothing.
     */
    public void initTask(SQLiteDatabase database, String cellValue, String reportId, String indexCode, ContentValues taskProfile, String tableStyle, String taskId, List<String> loadedReports) {
        this.cellValue = cellValue;
        this.reportId = reportId;
        this.indexCode = indexCode;
        this.buildCacheKey(taskProfile.getAsString("SSRW"), taskProfile.getAsString("BH"));
        this.taskId = taskId;
        // The database has to be set before loadCells, which passes it to
        // VerifyAndSkipDao.getInstance.
        this.database = database;
        if (!StringUtils.equals(tableStyle, VerifyAndSkipDao.TABLESTYLE.TWO.getValue()) && !StringUtils.equals(tableStyle, VerifyAndSkipDao.TABLESTYLE.THREE.getValue())) {
            if (StringUtils.equals(tableStyle, VerifyAndSkipDao.TABLESTYLE.ONE.getValue())) {
                this.loadCells();
            }
        } else if (!loadedReports.contains(reportId)) {
            // multi-row tables are loaded once per report, for all rows
            loadedReports.add(reportId);
            // This selection stays on the instance afterwards, so later loadCells calls without
            // setSelection still treat every row as selected.
            this.setSelection("ALL");
            this.loadCells();
        }

    }

    public void setCellValue(String cellValue) {
        this.cellValue = cellValue;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    /**
     * Fills dto for an explicit table and field rather than the instance's reportId and indexCode.
     * rawValue becomes the prefixed table name, formatCode the field name and formula the raw
     * value. When coordinates are given, fillColor takes XZB and prefix takes YZB, and
     * displayValue and unitName are cleared.
     */
    protected void fillCell(CellDataDTO dto, SQLiteDatabase db, String value, ContentValues coordinates, String fieldName, String tableId) throws ThtfException {
        if (dto != null && StringUtils.isNotBlank(fieldName)) {
            dto.setRawValue(VerifyAndSkipDao.tablePrefix + tableId);
            dto.setFormatCode(fieldName);
            dto.setFormula(value);
            if (coordinates != null) {
                dto.setFillColor(coordinates.getAsString("XZB"));
                dto.setPrefix(coordinates.getAsString("YZB"));
                dto.setDisplayValue("");
                dto.setUnitName("");
            }

            Map typeMap = null;

            try {
                // Creates the shared loader on first use, or otherwise points it at db, and
                // registers it with RuleCache, so the dictionary read below comes from the given
                // database.
                if (VerifyCacheManager.integrateManager == null) {
                    VerifyCacheManager.integrateManager = new ReportRedesignLoader(db);
                } else {
                    VerifyCacheManager.integrateManager.setContext(db);
                }

                RuleCache.setDataSource(VerifyCacheManager.integrateManager);
                typeMap = RuleCache.getDictionary(VerifyAndSkipDao.tablePrefix + tableId);
            } catch (ThtfException e) {
                e.printStackTrace();
            }

            // suffix holds the field's type code. For twoValue the string is kept. For
            // numberTypeValue a blank gives null and other text is parsed, so "12.5" becomes 12.5,
            // while non-numeric text throws NumberFormatException out of this method. Any other
            // type leaves cellValue untouched.
            if (typeMap != null && typeMap.size() > 0) {
                dto.setSuffix((String) typeMap.get(fieldName));
                if (StringUtils.isNotBlank((CharSequence) typeMap.get(fieldName))) {
                    String valueType = typeMap.get(fieldName).toString();
                    if (VerifyConstants.twoValue.equals(valueType)) {
                        dto.setCellValue(value.toString());
                    } else if (VerifyConstants.numberTypeValue.equals(valueType)) {
                        if (StringUtils.isBlank(value)) {
                            dto.setCellValue(null);
                        } else {
                            dto.setCellValue(Double.valueOf(Double.parseDouble(value.toString())));
                        }
                    }
                }

            }
        } else {
            // A null dto or a blank field name is rejected before anything on the cell is written.
            throw new ThtfException("CellDataDTO 无实例化对象或者字段名为空！");
        }
    }

    /**
     * Types the value like fillCell does, but for the instance's reportId and indexCode. With fill
     * true, used for new cells, it sets rawValue, formatCode and the XZB/YZB coordinates and
     * clears displayValue and unitName. With fill false, used for cached cells, only formula and
     * the typed value change, so the cell keeps its coordinates. It does not reset RuleCache's
     * data source, so it reads whichever source the constructor or an earlier fillCell set.
     */
    public void fillCellValue(CellDataDTO dto, ContentValues coordinates, String value, boolean fill) throws ThtfException {
        if (dto == null) {
            throw new ThtfException("CellDataDTO 无实例化对象！");
        } else {
            if (fill) {
                dto.setRawValue(VerifyAndSkipDao.tablePrefix + this.reportId);
                dto.setFormatCode(this.indexCode);
                if (coordinates != null) {
                    dto.setFillColor(coordinates.getAsString("XZB"));
                    dto.setPrefix(coordinates.getAsString("YZB"));
                }
                dto.setDisplayValue("");
                dto.setUnitName("");
            }

            dto.setFormula(value);
            Map typeMap = null;

            try {
                typeMap = RuleCache.getDictionary(VerifyAndSkipDao.tablePrefix + this.reportId);
            } catch (ThtfException e) {
                e.printStackTrace();
            }

            // Same typing as in fillCell, but keyed by indexCode.
            if (typeMap != null && typeMap.size() > 0) {
                dto.setSuffix((String) typeMap.get(this.indexCode));
                String valueType = typeMap.get(this.indexCode).toString();
                if (VerifyConstants.twoValue.equals(valueType)) {
                    dto.setCellValue(value.toString());
                } else if (VerifyConstants.numberTypeValue.equals(valueType)) {
                    if (StringUtils.isBlank(value)) {
                        dto.setCellValue(null);
                    } else {
                        dto.setCellValue(Double.valueOf(Double.parseDouble(value.toString())));
                    }
                }

            }
        }
    }

    /**
     * Finds the cached list for the current key, task, report and index, creating the task and
     * report maps when they are missing, then writes cellValue into it by table style. Every
     * exception, such as a bad selection or a non-numeric value, is printed and swallowed, so the
     * cache can be left partly updated. Returns the whole shared cache, not only this report's
     * cells.
     */
    public Map<String, Map<String, Map<String, Map<String, List<CellDataDTO>>>>> loadCells() {
        Log.i("skipData", "开始时间:" + DateFormat.format("hh:mm:ss", System.currentTimeMillis()));
        VerifyAndSkipDao dao = VerifyAndSkipDao.getInstance(this.database);

        // Only the task and report levels are created here; cache.get(cacheKey) has to exist
        // already.
        if (cache.get(this.cacheKey).get(this.taskId) == null) {
            cache.get(this.cacheKey).put(this.taskId, new HashMap());
        }

        if (cache.get(this.cacheKey).get(this.taskId).get(VerifyAndSkipDao.tablePrefix + this.reportId) == null) {
            cache.get(this.cacheKey).get(this.taskId).put(VerifyAndSkipDao.tablePrefix + this.reportId, new HashMap<String, List<CellDataDTO>>());
        }

        List<CellDataDTO> cells = cache.get(this.cacheKey).get(this.taskId).get(VerifyAndSkipDao.tablePrefix + this.reportId).get(this.indexCode);

        // cells are built differently for each table style
        String tableStyle = dao.getTableStyle(this.reportId);
        try {
            // Style ONE holds one cell per index. Existing cells get the new value and keep their
            // coordinates. An empty cached list gets one new cell placed with buildCoordinates. A
            // missing list is replaced by a new one-cell list stored in the cache.
            if (tableStyle.equals(VerifyAndSkipDao.TABLESTYLE.ONE.getValue())) {
                if (cells != null && cells.size() > 0) {
                    Iterator iterator = cells.iterator();

                    while (iterator.hasNext()) {
                        CellDataDTO dto = (CellDataDTO) iterator.next();
                        this.fillCellValue(dto, null, this.cellValue, false);
                    }
                } else if (cells != null && cells.size() == 0) {
                    CellDataDTO newCell = new CellDataDTO();
                    ContentValues coordinates = dao.buildCoordinates(tableColumns.get(this.reportId), this.indexCode);
                    this.fillCellValue(newCell, coordinates, this.cellValue, true);
                    cells.add(newCell);
                } else if (cells == null) {
                    List<CellDataDTO> newCells = new ArrayList<>();
                    CellDataDTO newCell = new CellDataDTO();
                    ContentValues coordinates = dao.buildCoordinates(tableColumns.get(this.reportId), this.indexCode);
                    this.fillCellValue(newCell, coordinates, this.cellValue, true);
                    newCells.add(newCell);
                    cache.get(this.cacheKey).get(this.taskId).get(VerifyAndSkipDao.tablePrefix + this.reportId).put(this.indexCode, newCells);
                }
            } else if (tableStyle.equals(VerifyAndSkipDao.TABLESTYLE.TWO.getValue())) {
                // More than one row: "ALL" writes cellValue into every row. Otherwise selection is
                // parsed as a row index, so with three cells and selection "2" only cells.get(2)
                // changes. An index outside the list throws and is printed by the outer catch.
                if (cells != null && cells.size() > 1) {
                    if (StringUtils.equals(this.selection, "ALL")) {
                        Iterator iterator = cells.iterator();

                        while (iterator.hasNext()) {
                            CellDataDTO dto = (CellDataDTO) iterator.next();
                            this.fillCellValue(dto, null, this.cellValue, false);
                        }
                    } else {
                        CellDataDTO selected = cells.get(NumberUtils.createInteger(this.selection).intValue());
                        this.fillCellValue(selected, null, this.cellValue, false);
                    }
                } else if (cells != null && cells.size() == 1) {
                    CellDataDTO onlyCell = cells.get(0);
                    // A single cached row is blanked to "" under "ALL", but gets cellValue for any
                    // other selection, whatever number it holds.
                    if (StringUtils.equals(this.selection, "ALL")) {
                        this.fillCellValue(onlyCell, null, "", false);
                    } else {
                        this.fillCellValue(onlyCell, null, this.cellValue, false);
                    }
                } else if (cells != null && cells.size() == 0) {
                    CellDataDTO newCell = new CellDataDTO();
                    List<ContentValues> coordinateList = dao.buildCoordinateList(tableColumns.get(this.reportId), this.indexCode);
                    if (coordinateList != null && coordinateList.size() > 1) {
                        // Builds one cell per coordinate row, and only the row at position
                        // selection, or every row when selection is "ALL", gets cellValue. With
                        // three rows and selection "1", the values are "", cellValue, "".
                        for (int index = 0; index < coordinateList.size(); ++index) {
                            ContentValues coordinates = coordinateList.get(index);
                            CellDataDTO rowCell = new CellDataDTO();
                            // "ALL" gives every row cellValue. Otherwise Integer.valueOf needs
                            // selection to be a decimal row index here. Any other text throws
                            // NumberFormatException, which the outer catch logs, and cells already
                            // added to a cached list stay there.
                            if (StringUtils.equals(this.selection, "ALL") || index == Integer.valueOf(this.selection)) {
                                this.fillCellValue(rowCell, coordinates, this.cellValue, true);
                            } else {
                                this.fillCellValue(rowCell, coordinates, "", true);
                            }

                            cells.add(rowCell);
                        }
                    } else if (coordinateList != null && coordinateList.size() == 1) {
                        this.fillCellValue(newCell, coordinateList.get(0), this.cellValue, true);
                        cells.add(newCell);
                    } else {
                        this.fillCellValue(newCell, null, this.cellValue, true);
                        cells.add(newCell);
                    }

                    // Puts back the same list object that was already cached, so the map entry
                    // stays the same.
                    cache.get(this.cacheKey).get(this.taskId).get(VerifyAndSkipDao.tablePrefix + this.reportId).put(this.indexCode, cells);
                } else if (cells == null) {
                    List<CellDataDTO> newCells = new ArrayList<>();
                    CellDataDTO newCell = new CellDataDTO();
                    List<ContentValues> coordinateList = dao.buildCoordinateList(tableColumns.get(this.reportId), this.indexCode);
                    if (coordinateList != null && coordinateList.size() > 1) {
                        for (int index = 0; index < coordinateList.size(); ++index) {
                            ContentValues coordinates = coordinateList.get(index);
                            CellDataDTO rowCell = new CellDataDTO();
                            if (StringUtils.equals(this.selection, "ALL") || index == Integer.valueOf(this.selection)) {
                                this.fillCellValue(rowCell, coordinates, this.cellValue, true);
                            } else {
                                this.fillCellValue(rowCell, coordinates, "", true);
                            }

                            newCells.add(rowCell);
                        }
                    } else if (coordinateList != null && coordinateList.size() == 1) {
                        this.fillCellValue(newCell, coordinateList.get(0), this.cellValue, true);
                        newCells.add(newCell);
                    } else {
                        this.fillCellValue(newCell, null, this.cellValue, true);
                        newCells.add(newCell);
                    }

                    cache.get(this.cacheKey).get(this.taskId).get(VerifyAndSkipDao.tablePrefix + this.reportId).put(this.indexCode, newCells);
                }
            } else if (tableStyle.equals(VerifyAndSkipDao.TABLESTYLE.THREE.getValue())) {
                // Style THREE finds rows by their YZB, which fillCellValue stores in prefix. With
                // "ALL" each visited cell is blanked to "" and none is added. Otherwise the first
                // cell whose prefix equals selection gets cellValue and the loop stops. If none
                // matches, a new cell placed for that YZB is appended, so prefixes "1" and "2"
                // with selection "3" give a third cell.
                if (cells != null && cells.size() > 1) {
                    boolean notFound = true;
                    for (CellDataDTO dto : cells) {
                        if (StringUtils.equals(this.selection, "ALL")) {
                            this.fillCellValue(dto, null, "", false);
                            notFound = false;
                        }

                        if (StringUtils.equals(dto.getPrefix(), this.selection)) {
                            this.fillCellValue(dto, null, this.cellValue, false);
                            notFound = false;
                            break;
                        }
                    }

                    if (notFound) {
                        CellDataDTO newCell = new CellDataDTO();
                        this.fillCellValue(newCell, dao.buildCoordinatesWithYzb(tableColumns.get(this.reportId), this.indexCode, this.selection), this.cellValue, true);
                        cells.add(newCell);
                    }
                } else if (cells != null && cells.size() == 1) {
                    // With one cached cell, coordinates for the selection are looked up first. A
                    // non-empty result means that YZB can be placed: a prefix match updates the
                    // cell, and a mismatch appends a second cell. A null or empty result just
                    // updates the existing cell.
                    ContentValues coordinates = dao.buildCoordinatesWithYzb(tableColumns.get(this.reportId), this.indexCode, this.selection);
                    CellDataDTO onlyCell = cells.get(0);

                    if (coordinates != null && coordinates.size() > 0) {
                        if (StringUtils.equals(onlyCell.getPrefix(), this.selection)) {
                            this.fillCellValue(onlyCell, null, this.cellValue, false);
                        } else {
                            CellDataDTO newCell = new CellDataDTO();
                            this.fillCellValue(newCell, coordinates, this.cellValue, true);
                            cells.add(newCell);
                        }
                    } else {
                        this.fillCellValue(onlyCell, null, this.cellValue, false);
                    }
                } else if (cells != null && cells.size() == 0) {
                    // An empty or missing list gets one new cell placed for the selection's YZB; a
                    // missing list is then stored under indexCode.
                    CellDataDTO newCell = new CellDataDTO();
                    this.fillCellValue(newCell, dao.buildCoordinatesWithYzb(tableColumns.get(this.reportId), this.indexCode, this.selection), this.cellValue, true);
                    cells.add(newCell);
                } else if (cells == null) {
                    List<CellDataDTO> newCells = new ArrayList<>();
                    CellDataDTO newCell = new CellDataDTO();
                    this.fillCellValue(newCell, dao.buildCoordinatesWithYzb(tableColumns.get(this.reportId), this.indexCode, this.selection), this.cellValue, true);
                    newCells.add(newCell);
                    cache.get(this.cacheKey).get(this.taskId).get(VerifyAndSkipDao.tablePrefix + this.reportId).put(this.indexCode, newCells);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("skipData", "结束时间:" + DateFormat.format("hh:mm:ss", System.currentTimeMillis()));
        return cache;
    }

    /**
     * Uses the same task@number format that the init overloads build inline; initTask calls it
     * with the profile's SSRW and BH.
     */
    public void buildCacheKey(String task, String number) {
        this.cacheKey = task + "@" + number;
    }

    /**
     * Sets the full context without loading cells. cellValue is cleared to "", the task and report
     * maps are created if missing, and onLoaded receives the index's cached list, which can be
     * null. Any exception, including a missing cacheKey entry, is printed and swallowed.
     */
    public void init(String task, String number, String reportId, String taskId, String indexCode, String selection, SQLiteDatabase database) {
        this.cacheKey = task + "@" + number;
        this.reportId = reportId;
        this.taskId = taskId;
        this.indexCode = indexCode;
        this.selection = selection;
        this.cellValue = "";
        this.database = database;
        try {
            Log.i("skipData", "开始时间:" + DateFormat.format("hh:mm:ss", System.currentTimeMillis()));
            if (cache.get(this.cacheKey).get(this.taskId) == null) {
                cache.get(this.cacheKey).put(this.taskId, new HashMap<String, Map<String, List<CellDataDTO>>>());
            }

            if (cache.get(this.cacheKey).get(this.taskId).get(VerifyAndSkipDao.tablePrefix + this.reportId) == null) {
                cache.get(this.cacheKey).get(this.taskId).put(VerifyAndSkipDao.tablePrefix + this.reportId, new HashMap<String, List<CellDataDTO>>());
            }

            this.onLoaded(cache.get(this.cacheKey).get(this.taskId).get(VerifyAndSkipDao.tablePrefix + this.reportId).get(this.indexCode), true);
            Log.i("skipData", "结束时间:" + DateFormat.format("hh:mm:ss", System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resets the cached cells of a style TWO or THREE report by putting a new empty map, and only
     * when a map for that report already exists; style ONE reports keep their cells. The cacheKey
     * always contains "@", so only a blank reportId or taskId reaches the exception. This overload
     * does not store reportId or taskId in the fields.
     */
    public void init(String task, String number, String reportId, String taskId, SQLiteDatabase database) throws ThtfException {
        this.cacheKey = task + "@" + number;
        this.database = database;
        if (StringUtils.isNotBlank(this.cacheKey) && StringUtils.isNotBlank(reportId) && StringUtils.isNotBlank(taskId)) {
            VerifyAndSkipDao dao = VerifyAndSkipDao.getInstance(database);
            String tableStyle = dao.getTableStyle(reportId);
            if (!tableStyle.equals(VerifyAndSkipDao.TABLESTYLE.ONE.getValue())) {
                if (tableStyle.equals(VerifyAndSkipDao.TABLESTYLE.TWO.getValue()) || tableStyle.equals(VerifyAndSkipDao.TABLESTYLE.THREE.getValue())) {
                    // multi-row tables start over with empty cached cells
                    Map reportCells = cache.get(this.cacheKey).get(taskId) == null ? null : cache.get(this.cacheKey).get(taskId).get(VerifyAndSkipDao.tablePrefix + reportId);
                    if (reportCells != null) {
                        cache.get(this.cacheKey).get(taskId).put(VerifyAndSkipDao.tablePrefix + reportId, new HashMap<>());
                    }
                }
            }
        } else {
            throw new ThtfException("物理表名、报表ID，或者报告期为空！");
        }
    }
}
