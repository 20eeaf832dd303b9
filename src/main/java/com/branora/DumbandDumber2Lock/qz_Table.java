/*
 * Keeps a table of string cells in a qz_Cursor and offers column and row editing, typed getters
 * and setters, multi-key sorting, local filtering, a full outer join with another cursor, and an
 * asynchronous load from shared cloud storage. m_oCurTable is the visible table. The first filter
 * caches the unfiltered cursor in m_oCurTableBeforeFiltering, and edits are mirrored into that
 * cache, matching rows by their "_id" value. Each filter builds a new cursor from the current one,
 * so filters chain. A cloud load registers the table as an observer, and the reply replaces the
 * visible cursor and raises OnLoadedFromCloudStorage.
 */
package com.branora.DumbandDumber2Lock;

import android.database.Cursor;
import android.database.MergeCursor;
import android.util.Log;
import android.util.SparseArray;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.TreeMap;

/**
 * As an Observer, it expects update() data to be an Object[] of {remote table id, qz_RemoteTable
 * or null on failure}.
 */
public class qz_Table extends qz_Base implements Observer {
    /**
     * Policy and rule names are matched with equalsIgnoreCase in the filter tests, so "block" acts
     * as BLOCK. The AND/OR values are only passed on as the cloud filter policy.
     */
    private static String ALLOW_POLICY = "ALLOW";
    private static String BLOCK_POLICY = "BLOCK";
    private static String CONTAINS_RULE = "CONTAINS";
    private static String GREATER_THAN_RULE = "GREATER THAN";
    private static String EQUAL_RULE = "EQUAL";
    private static String LESS_THAN_RULE = "LESS THAN";
    private static String AND_FILTERS_POLICY = "AND";
    private static String OR_FILTERS_POLICY = "OR";

    /**
     * Column type names accepted by Init and by the sort. They differ from Filter's own
     * "STRING"/"NUMBER" tags, which mark how a filter compares values.
     */
    public static String STRING_TYPE 	= "String";
    public static String NUMBER_TYPE 	= "Number";
    public static String IMAGE_TYPE 	= "Picture";
    public static String AUDIO_TYPE 	= "Audio";

    /**
     * Keyed by filter ID, so adding a filter with an existing ID replaces it. ApplyAllFilters and
     * ApplyAllEnabledFilters walk filters in ascending ID order.
     */
    private TreeMap<String, Filter> m_oMapFilters;
    /**
     * Filters in the order they were applied. LoadFromCloud sends these, converted to {policy,
     * column, rule, value} arrays, with the remote query.
     */
    private ArrayList<Filter> m_arrAppliedFilters;
    /**
     * Sent to cloud storage along with the applied filters. Local filtering always chains filters,
     * whatever this value is.
     */
    private String m_strCloudFiltersPolicy;

    private ArrayList<Sorting> m_arrSortings;

    /**
     * Set once a filter has been applied. It decides whether the visible cursor is cached before
     * filtering, and whether sorting also reorders the cached unfiltered cursor.
     */
    private boolean m_bIsFiltered;

    /**
     * The cursor every getter, count and join reads from. After filtering it holds only the rows
     * that passed.
     */
    private qz_Cursor m_oCurTable;
    /**
     * Null while no filter is active. Otherwise it holds the full table that RemoveFilter and
     * RemoveAllFilters restore.
     */
    private qz_Cursor m_oCurTableBeforeFiltering;
    /**
     * Non-null while a cloud load is pending. It blocks a second LoadFromCloud and is the id that
     * update() waits for.
     */
    private String m_strLoadingRemoteTableId;
    /**
     * Id of the last successful load, so GetLoadFromCloudProgress still has an id once the pending
     * one is cleared.
     */
    private String m_strLastLoadedRemoteTableId;

    /**
     * Starts with an empty cursor that has no columns, no filters or sortings, and AND as the
     * cloud policy. m_strID is inherited from qz_Base and is the id used when raising events.
     */
    public qz_Table(String n_strID) {
        m_strID = n_strID;

        m_oCurTable = new qz_Cursor();
        m_oMapFilters = new TreeMap<>();
        m_arrAppliedFilters = new ArrayList<>();
        m_arrSortings = new ArrayList<>();
        m_strCloudFiltersPolicy = AND_FILTERS_POLICY;
    }

    /**
     * Builds the table from the "columns" and "rows" properties. Columns are comma-separated
     * "name:type" pairs with URL-encoded parts. Rows are split on ';', cells on ',', and each cell
     * is "column:value". For example, columns "Name:String,Age:Number" with rows
     * "Name:Ann,Age:30;Name:Bob" give two typed columns and two rows, with Bob's Age left unset.
     * Literal ',', ':' or ';' in data must therefore be percent-encoded.
     */
    public void Init()
    {
        // Creates the shared cloud storage on first use, because LoadFromCloud and
        // GetLoadFromCloudProgress cast and call it without a null check.
        if (Utils.g_oCloudStorage == null) {
            Utils.g_oCloudStorage = new qz_CloudStorage();
        }

        String strColumnNames = GetProperty("columns");

        // A missing or empty property leaves the table without columns. The same holds for rows
        // below.
        if (strColumnNames != null && !strColumnNames.equalsIgnoreCase("")) {
            String[] oArrData = strColumnNames.split(",");

            for (String strData : oArrData) {
                String[] columnData = strData.split(":");
                try {
                    String columnName = URLDecoder.decode(columnData[0], "UTF-8");
                    // Adding a column with its type
                    if(columnData.length>1){
                        String columnType = URLDecoder.decode(columnData[1], "UTF-8");
                        // Any type name outside the four known ones falls back to an untyped
                        // column.
                        if(columnType!=null && (columnType.equals(STRING_TYPE) || columnType.equals(NUMBER_TYPE) || columnType.equals(IMAGE_TYPE) || columnType.equals(AUDIO_TYPE))){
                            m_oCurTable.AddColumnOfType(columnName, columnType);
                        }else m_oCurTable.AddColumn(columnName);
                    }else m_oCurTable.AddColumn(columnName);
                } catch (UnsupportedEncodingException e) {
                    // Java guarantees UTF-8 support, so this branch only logs and skips the
                    // column.
                    e.printStackTrace();
                }
            }
        }

        String strRowsData = GetProperty("rows");

        if (strRowsData != null && !strRowsData.equalsIgnoreCase("")) {
            // String.split drops trailing empty pieces, so a trailing ';' adds no extra empty row.
            String[] arrRows = strRowsData.split(";");
            for (String row : arrRows) {
                m_oCurTable.AddNewRow();
                // The cells of this row are written to the row just appended.
                int iNewRowIndex = m_oCurTable.GetLastInsertedRowIndex();

                String[] arrCells = row.split(",");
                for (String cell : arrCells) {
                    try {
                        String[] arrKeyValuePair = cell.split(":");
                        // Cells without exactly one ':' are skipped, such as "note" or "a:b:c".
                        // The row itself is still added.
                        if (arrKeyValuePair.length == 2) {
                            String columnName = URLDecoder.decode(arrKeyValuePair[0], "UTF-8");
                            String cellContent = URLDecoder.decode(arrKeyValuePair[1], "UTF-8");
                            m_oCurTable.SetStringAtColumnOnRow(columnName, iNewRowIndex, cellContent);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Only the visible cursor gets the new column. The cached unfiltered cursor, if any, keeps its
     * columns.
     */
    public void AddColumn(String n_strColumnName)
    {
        // The field is declared as qz_Cursor, so this test fails only when m_oCurTable is null.
        if (m_oCurTable instanceof qz_Cursor) {
            m_oCurTable.AddColumn(n_strColumnName);
        }
    }

    /**
     * The column is added to both cursors so the filtered and unfiltered tables keep the same
     * schema.
     */
    public void AddColumnOfType(String n_strColumnName, String n_strDataType)
    {
        if (m_oCurTable instanceof qz_Cursor) {
            m_oCurTable.AddColumnOfType(n_strColumnName, n_strDataType);
        }
        if (m_oCurTableBeforeFiltering != null && m_oCurTableBeforeFiltering instanceof qz_Cursor) {
            m_oCurTableBeforeFiltering.AddColumnOfType(n_strColumnName, n_strDataType);
        }
    }

    public void RemoveColumn(String n_strColumnName)
    {
        if (m_oCurTable instanceof qz_Cursor) {
            m_oCurTable.RemoveColumn(n_strColumnName);
        }
        if (m_oCurTableBeforeFiltering!=null && m_oCurTableBeforeFiltering instanceof qz_Cursor) {
            m_oCurTableBeforeFiltering.RemoveColumn(n_strColumnName);
        }
    }

    /**
     * The names are copied into a new list first, so each RemoveColumn can change the cursor
     * without disturbing the loop. Only columns present in the visible table are removed from the
     * cache.
     */
    public void RemoveAllColumns()
    {
        if (m_oCurTable instanceof qz_Cursor) {
            LinkedList<String> oColNamesList = GetColumnNames();
            for (int j = 0; j < oColNamesList.size(); j++) {
                String strRemovingColName = oColNamesList.get(j);
                RemoveColumn(strRemovingColName);
            }
        }
    }

    /**
     * Renames in both cursors so later mirrored edits by column name still find the column.
     */
    public void RenameColumn(String n_strFrom, String n_strTo)
    {
        if (m_oCurTable instanceof qz_Cursor) {
            m_oCurTable.RenameColumn(n_strFrom, n_strTo);
        }
        if (m_oCurTableBeforeFiltering!=null && m_oCurTableBeforeFiltering instanceof qz_Cursor) {
            m_oCurTableBeforeFiltering.RenameColumn(n_strFrom, n_strTo);
        }
    }

    /**
     * Resets only the cursor data. Registered filters, enabled flags, sortings and m_bIsFiltered
     * are left as they are.
     */
    public void Reset()
    {
        if (m_oCurTable instanceof qz_Cursor) {
            m_oCurTable.Reset();
        }
        if (m_oCurTableBeforeFiltering!=null && m_oCurTableBeforeFiltering instanceof qz_Cursor) {
            m_oCurTableBeforeFiltering.Reset();
        }
    }

    public void DeleteAllRows()
    {
        if (m_oCurTable instanceof qz_Cursor) {
            m_oCurTable.DeleteAllRows();
        }
        if (m_oCurTableBeforeFiltering!=null && m_oCurTableBeforeFiltering instanceof qz_Cursor) {
            m_oCurTableBeforeFiltering.DeleteAllRows();
        }
    }

    /**
     * The new row is appended to both cursors without testing it against the active filters.
     */
    public void AddNewRow()
    {
        if (m_oCurTable instanceof qz_Cursor) {
            m_oCurTable.AddNewRow();
        }

        if (m_oCurTableBeforeFiltering!=null && m_oCurTableBeforeFiltering instanceof qz_Cursor) {
            m_oCurTableBeforeFiltering.AddNewRow();
        }
    }

    /**
     * The index is a position in the visible table. The row's "_id" is read first and used to find
     * the same row in the cached unfiltered table. A non-numeric index such as "abc" returns
     * without deleting anything.
     */
    public void DeleteRow(String n_strRowIndex)
    {
        String rowId = "";
        if (m_oCurTable instanceof qz_Cursor) {
            // Checking that n_strRowIndex is a valid number

            try
            {
                Double.parseDouble(n_strRowIndex);
            }
            catch (NumberFormatException nfe)
            {
                return;
            }

            // This must be read before the delete, because afterwards the same index points at a
            // different row.
            rowId = GetString(n_strRowIndex, "_id");
            m_oCurTable.DeleteRow(Utils.getIntValueOfString(n_strRowIndex));
        }

        if (m_oCurTableBeforeFiltering!=null && m_oCurTableBeforeFiltering instanceof qz_Cursor) {
            // Checking that n_strRowIndex is a valid number

            try
            {
                Double.parseDouble(n_strRowIndex);
            }
            catch (NumberFormatException nfe)
            {
                return;
            }

            // Positions in the cached table differ from the filtered ones, so the row is located
            // by its "_id" instead of reusing the index.
            m_oCurTableBeforeFiltering.DeleteRow(m_oCurTableBeforeFiltering.GetRowIndexForStringAtColumn(rowId, "_id"));
        }
    }

    public void DeleteColumnData(String n_strColumnName)
    {
        if (m_oCurTable instanceof qz_Cursor) {
            m_oCurTable.DeleteColumnData(n_strColumnName);
        }

        if (m_oCurTableBeforeFiltering!=null && m_oCurTableBeforeFiltering instanceof qz_Cursor) {
            m_oCurTableBeforeFiltering.DeleteColumnData(n_strColumnName);
        }
    }

    /**
     * The same call is mirrored into the cached cursor so both keep the value in that column.
     */
    public void InsertStringAtColumn(String n_strColumnName, String n_strStringData)
    {
        if (m_oCurTable instanceof qz_Cursor) {
            m_oCurTable.InsertStringAtColumn(n_strColumnName, n_strStringData);
        }

        if (m_oCurTableBeforeFiltering!=null && m_oCurTableBeforeFiltering instanceof qz_Cursor) {
            m_oCurTableBeforeFiltering.InsertStringAtColumn(n_strColumnName, n_strStringData);
        }
    }

    /**
     * Every cell is stored as a string, so number and picture inserts reuse the string path.
     */
    public void InsertNumberAtColumn(String n_strColumnName, String n_strNumberData)
    {
        InsertStringAtColumn(n_strColumnName, n_strNumberData);
    }

    public void InsertPictureAtColumn(String n_strColumnName, String n_strPictureData)
    {
        InsertStringAtColumn(n_strColumnName, n_strPictureData);
    }

    /**
     * Writes by visible row index and mirrors the change into the cached table through the row's
     * "_id". The cached row is changed only when that id is found there (index >= 0).
     */
    public void SetString(String n_strRowIndex, String n_strColumnName, String n_strStringData)
    {
        String rowId = "";
        if (m_oCurTable instanceof qz_Cursor) {
            rowId = GetString(n_strRowIndex, "_id");
            m_oCurTable.SetStringAtColumnOnRow(n_strColumnName, Utils.getIntValueOfString(n_strRowIndex), n_strStringData);
        }

        if (m_oCurTableBeforeFiltering!=null && m_oCurTableBeforeFiltering instanceof qz_Cursor) {
            int iIndex = m_oCurTableBeforeFiltering.GetRowIndexForStringAtColumn(rowId, "_id");
            if (iIndex >= 0) {
                m_oCurTableBeforeFiltering.SetStringAtColumnOnRow(n_strColumnName, iIndex, n_strStringData);
            }
        }
    }

    /**
     * Numbers, pictures and audio are all kept as strings, so these setters only forward to
     * SetString.
     */
    public void SetNumber(String n_strRowIndex, String n_strColumnName, String n_strNumberData)
    {
        SetString(n_strRowIndex, n_strColumnName, n_strNumberData);
    }

    public void SetPicture(String n_strRowIndex, String n_strColumnName, String n_strPictureData)
    {
        SetString(n_strRowIndex, n_strColumnName, n_strPictureData);
    }

    public void SetAudio(String n_strRowIndex, String n_strColumnName, String n_strAudioData)
    {
        SetString(n_strRowIndex, n_strColumnName, n_strAudioData);
    }

    // Count items
    public String GetCount() {
        // Counts the visible rows, so after filtering this is the filtered count. It is returned
        // as a string like the other getters.
        int iSize = m_oCurTable.getCount();
        return String.valueOf(iSize);
    }

    // Get unfiltered content count
    public String GetUnfilteredTableCount() {
        String s;
        // No cache means no active filter, so the visible count is already the total.
        if (m_oCurTableBeforeFiltering == null) {
            s = GetCount();
        } else {
            int iSize = m_oCurTableBeforeFiltering.getCount();
            s = String.valueOf(iSize);
        }

        return s;
    }

    // Get table Content
    public Cursor Get() {
        // Returns the live cursor itself. GetTableDataCopy returns Clone() of it instead.
        return m_oCurTable;
    }

    public Cursor GetTableData()
    {
        return m_oCurTable;
    }

    public void SetTableData(Cursor n_oCursor)
    {
        // Replaces only the visible cursor. A cached unfiltered table stays, and RemoveFilter or
        // RemoveAllFilters would put it back over this data.
        m_oCurTable  = new qz_Cursor(n_oCursor);
    }

    public void SetTableData(qz_Cursor n_oCursor)
    {
       // Keeps the given cursor as is, so the caller and this table share it.
       m_oCurTable = n_oCursor;
    }

    public void SetTableData(MergeCursor n_oCursor)
    {
        m_oCurTable  = new qz_Cursor(n_oCursor);
    }

    public void SetColumnData(String n_strColumnName,LinkedList<String> n_oData)
    {
        m_oCurTable.SetColumnDataForColumnName(n_strColumnName, n_oData);
    }

    public Cursor GetTableDataCopy()
    {
        // Use this instead of Get() when the caller needs a cursor apart from the one this table
        // keeps editing.
        return m_oCurTable.Clone();
    }

    public String GetString(String n_strRowIndex, String n_strColumnName)
    {
        // The row index string is converted, and the cursor must land on a real row. For a 3-row
        // table, GetString("5", "Name") fails moveToPosition and yields "NO_DATA".
        if (m_oCurTable.moveToPosition(Utils.getIntValueOfString(n_strRowIndex)) && !m_oCurTable.isAfterLast() && !m_oCurTable.isBeforeFirst()) {
            String string = m_oCurTable.getString(m_oCurTable.getColumnIndex(n_strColumnName));
            if (string != null) {
                return string;
            }
        }
        // "NO_DATA" is also returned for a null cell, so callers cannot tell a missing row from an
        // empty value.
        return "NO_DATA";
    }

    /**
     * Numbers, pictures and audio are read back as the stored strings.
     */
    public String GetNumber(String n_strRowIndex, String n_strColumnName)
    {
        return GetString(n_strRowIndex, n_strColumnName);
    }

    public String GetPicture(String n_strRowIndex, String n_strColumnName)
    {
        return GetString(n_strRowIndex, n_strColumnName);
    }

    public String GetAudio(String n_strRowIndex, String n_strColumnName)
    {
        return GetString(n_strRowIndex, n_strColumnName);
    }

    public void JoinAction(Cursor n_oCursor) {
        // JoinAction replaces the visible table with the join result. JoinSensor below returns the
        // result and leaves the table unchanged.
        m_oCurTable = DoFullOuterJoin(n_oCursor);
    }

    public void JoinAction(qz_Cursor n_oCursor) {
        m_oCurTable = DoFullOuterJoin(n_oCursor);
    }

    public qz_Cursor JoinSensor(Cursor n_oCursor) {
        return DoFullOuterJoin(n_oCursor);
    }

    public qz_Cursor JoinSensor(qz_Cursor n_oCursor) {
        return DoFullOuterJoin(n_oCursor);
    }

    /**
     * Columns with the same name in both cursors become join keys, compared as exact strings.
     * Example: A {id,name} = (1,Ann),(2,Bob) and B {id,temp} = (1,20),(3,25) give (1,Ann,20), then
     * (2,Bob,NO_DATA), then (3,NO_DATA,25). With no common column, every A row pairs with every B
     * row.
     */
    private qz_Cursor DoFullOuterJoin(Cursor n_oCursor) {
        // The Result Cursor
        qz_Cursor oResCursor = new qz_Cursor();

        ArrayList<String> arrCommonCols = new ArrayList<>();
        // Holds the B positions that matched at least one A row. A position may appear more than
        // once, since only contains() is used on it.
        ArrayList<Integer> arrPickedRowsB = new ArrayList<>();

        // 1. Create columns for both cursors

        String[] arrNames = m_oCurTable.getColumnNames();
        int iNameCount = arrNames.length;
        for (int i=0;i<iNameCount;i++) {
            String colAToAdd = arrNames[i];
            oResCursor.AddColumn(colAToAdd);
        }

        arrNames = n_oCursor.getColumnNames();
        iNameCount = arrNames.length;

        for (int k=0;k<iNameCount;k++) {
            String colBToAdd = arrNames[k];
            // A B column whose name already exists from A is not added twice; it is recorded as a
            // join key.
            if (oResCursor.getColumnIndex(colBToAdd) == -1)
                oResCursor.AddColumn(colBToAdd);
            else arrCommonCols.add(colBToAdd);
        }

        // 2. For each row in cursor A merge each row in cursor B which has the same data in common cols

        for (int ra=0;ra<m_oCurTable.getCount();ra++) {
            m_oCurTable.moveToPosition(ra);

            // Stays true while this A row has matched no B row. If it is still true after the
            // inner loop, the row is emitted on its own.
            boolean bMatchA = true;
            // For each row on B
            for (int rb=0;rb<n_oCursor.getCount();rb++) {
                n_oCursor.moveToPosition(rb);

                boolean bMatchAB = true;
                // For each common col
                for (String col : arrCommonCols) {
                    String strValueA = m_oCurTable.getString(m_oCurTable.getColumnIndex(col));
                    String strValueB = n_oCursor.getString(n_oCursor.getColumnIndex(col));

                    // Comparison is exact and case-sensitive, so "ann" and "Ann" do not join.
                    if (!strValueA.equals(strValueB))
                    {
                        bMatchAB = false;
                        break;
                    }
                }

                if (bMatchAB) {
                    // Ok, these rows have all common data
                    bMatchA = false;
                    arrPickedRowsB.add(rb);

                    oResCursor.AddNewRow();

                    // Add data from table
                    arrNames = m_oCurTable.getColumnNames();
                    iNameCount = arrNames.length;
                    for (int i=0;i<iNameCount;i++) {
                        String colA = arrNames[i];
                        String strValueA = m_oCurTable.getString(m_oCurTable.getColumnIndex(colA));
                        oResCursor.SetStringAtColumnOnRow(colA, oResCursor.GetLastInsertedRowIndex(), strValueA);
                    }

                    // Add the other data from sensor
                    arrNames = n_oCursor.getColumnNames();
                    iNameCount = arrNames.length;
                    for (int i=0;i<iNameCount;i++) {
                        String colB = arrNames[i];
                        // Join keys already hold A's value, so only B's other columns are copied.
                        if (!arrCommonCols.contains(colB)) {
                            String strValueB = n_oCursor.getString(n_oCursor.getColumnIndex(colB));
                            oResCursor.SetStringAtColumnOnRow(colB, oResCursor.GetLastInsertedRowIndex(), strValueB);
                        }
                    }
                }
            }

            if (bMatchA) {
                oResCursor.AddNewRow();

                // Add data from table
                arrNames = m_oCurTable.getColumnNames();
                iNameCount = arrNames.length;
                for (int i=0;i<iNameCount;i++) {
                    String colA = arrNames[i];
                    String strValueA = m_oCurTable.getString(m_oCurTable.getColumnIndex(colA));
                    oResCursor.SetStringAtColumnOnRow(colA, oResCursor.GetLastInsertedRowIndex(), strValueA);
                }

                // Add NO_DATA from sensor
                arrNames = n_oCursor.getColumnNames();
                iNameCount = arrNames.length;
                for (int i=0;i<iNameCount;i++) {
                    String colB = arrNames[i];
                    if (!arrCommonCols.contains(colB)) {
                        // "NO_DATA" marks the side with no matching row, the same placeholder
                        // GetString returns.
                        oResCursor.SetStringAtColumnOnRow(colB, oResCursor.GetLastInsertedRowIndex(), "NO_DATA");
                    }
                }
            }
        }

        // 3. Now examine the sensors and add one-by-one the unpicked rows

        for (int rb=0;rb<n_oCursor.getCount();rb++) {
            // Each B row that matched no A row is added once, after all A rows, in B's order.
            n_oCursor.moveToPosition(rb);

            if (!arrPickedRowsB.contains(rb)) {
                oResCursor.AddNewRow();

                // Add data from sensor
                arrNames = n_oCursor.getColumnNames();
                iNameCount = arrNames.length;
                for (int i=0;i<iNameCount;i++) {
                    String colB = arrNames[i];
                    String strValueB = n_oCursor.getString(n_oCursor.getColumnIndex(colB));
                    // Writing every B column also fills the join keys from B, since no A row
                    // exists for them.
                    oResCursor.SetStringAtColumnOnRow(colB, oResCursor.GetLastInsertedRowIndex(), strValueB);
                }

                // Add NO_DATA from table
                arrNames = m_oCurTable.getColumnNames();
                iNameCount = arrNames.length;

                for (int i=0;i<iNameCount;i++) {
                    String colA = arrNames[i];
                    // Join keys are skipped because they were just filled from B.
                    if (!arrCommonCols.contains(colA)) {
                        oResCursor.SetStringAtColumnOnRow(colA, oResCursor.GetLastInsertedRowIndex(), "NO_DATA");
                    }
                }
            }
        }

        return oResCursor;
    }

    /**
     * Appends a criterion; the last one added is the primary key, and earlier ones break ties. For
     * example, AddSorting("Age", "ASCENDING") then AddSorting("Name", "ASCENDING") sorts by Name,
     * then by Age within equal names. Only the ordering list is replaced; the rows stay where they
     * are.
     */
    public void AddSorting(String n_strColumnName, String n_strPolicy)
    {
        Sorting oSorting = new Sorting(n_strColumnName,n_strPolicy);
        m_arrSortings.add(oSorting);

        m_oCurTable.setOrdering(sort(m_oCurTable));

        if (m_bIsFiltered) {
            // While filtered, the cached table is reordered too, so restoring it after
            // RemoveFilter keeps the same sort.
            m_oCurTableBeforeFiltering.setOrdering(sort(m_oCurTableBeforeFiltering));
        }
    }

    public void SetSorting(String n_strColumnName, String n_strPolicy)
    {
        // Clearing first makes the given column the only criterion.
        m_arrSortings.clear();
        AddSorting(n_strColumnName,n_strPolicy);
    }

    // Sort methods

    public ArrayList<Integer> sort(final qz_Cursor n_oCurTable) {

        final HashMap<Integer,SparseArray<String>> oRowsMap = n_oCurTable.getRowsMap();
        final HashMap<String,Integer>oColumnIndicesMap = n_oCurTable.getColumnsMap();
        final HashMap<String,String>oColumnTypesMap = n_oCurTable.getColumnTypesMap();
        // Starts from a copy of the current ordering, and the loop after the sort writes one slot
        // for each row key.
        ArrayList<Integer> arrOrdering = new ArrayList<>(n_oCurTable.getOrdering());

        Comparator<SparseArray<String>> comparator = new Comparator<SparseArray<String>>() {
            public int compare(SparseArray<String> lhs, SparseArray<String> rhs) {
                // Comparison starts at the newest criterion and recurses toward index 0 on ties.
                return compareInternal(lhs, rhs, m_arrSortings.size()-1);
            }

            // Auxiliary internal method to implement the comparator
            private int compareInternal(SparseArray<String> lhs, SparseArray<String> rhs, int iCurrentSortingIndex) {
                int iComparationResult = 0;

                // Running past the oldest criterion means every key tied, so the rows count as
                // equal.
                if (iCurrentSortingIndex < 0 || iCurrentSortingIndex >= m_arrSortings.size()) {
                    // End of recursive invocation
                    iComparationResult = 0;
                } else {
                    Sorting oSorting = m_arrSortings.get(iCurrentSortingIndex);
                    // A sorting on a column that does not exist is logged and skipped in favour of
                    // the next criterion.
                    if (oColumnIndicesMap.get(oSorting.m_strColName) == null) {
                        Log.i("TRACE","Cannot sort table on column " + oSorting.m_strColName + ": it does not exist!");
                        iComparationResult = compareInternal(lhs, rhs, iCurrentSortingIndex - 1);
                    } else {
                        int iColIndex = oColumnIndicesMap.get(oSorting.m_strColName);
                        String strColDataType = oColumnTypesMap.get(oSorting.m_strColName);

                        // An untyped column is typed from its first non-null value. The result is
                        // stored on the cursor, so later comparisons skip the scan.
                        if (strColDataType == null || strColDataType.equals("NO_DATA")) {
                            strColDataType = ObtainColumnDataType(n_oCurTable, oSorting.m_strColName);
                        }

                        if (strColDataType.equals(NUMBER_TYPE)) {
                            // If it's a number column I have to sort on numerical data value

                            try {
                                // Numbers compare by value, so "9" sorts before "10", which a
                                // string compare would reverse. If either value does not parse,
                                // this criterion is treated as a tie.
                                double leftValue = Double.parseDouble(lhs.get(iColIndex));
                                double rightValue = Double.parseDouble(rhs.get(iColIndex));

                                if (leftValue != rightValue) {
                                    // Any policy other than DESCENDING sorts ascending.
                                    if (oSorting.m_strPolicy.equals(Sorting.DESCENDING_POLICY)) {
                                        if (leftValue > rightValue)
                                            iComparationResult = -1;
                                        else iComparationResult = 1;
                                    } else {
                                        if (leftValue < rightValue)
                                            iComparationResult = -1;
                                        else iComparationResult = 1;
                                    }
                                } else iComparationResult = compareInternal(lhs, rhs, iCurrentSortingIndex - 1);
                            }catch (NumberFormatException e)
                            {
                                iComparationResult = compareInternal(lhs, rhs, iCurrentSortingIndex - 1);
                            }
                        } else {
                            String leftValue = lhs.get(iColIndex);
                            String rightValue = rhs.get(iColIndex);
                            // Text columns compare with String.compareTo, which is case-sensitive;
                            // uppercase letters sort before lowercase.
                            iComparationResult = leftValue.compareTo(rightValue);
                            if (iComparationResult != 0) {
                                if (oSorting.m_strPolicy.equals(Sorting.DESCENDING_POLICY)) {
                                    // Flipping the sign reverses the order for descending sorts.
                                    iComparationResult *= -1;
                                }
                            } else iComparationResult = compareInternal(lhs, rhs, iCurrentSortingIndex - 1);
                        }
                    }
                }

                return iComparationResult;
            }
        };

        // The row objects are gathered so that Collections.sort can order them with the comparator
        // above.
        ArrayList<SparseArray<String>> rows = new ArrayList<>();

        Set<Integer> oRowsIndices = oRowsMap.keySet();
        Iterator<Integer> oRowsIterator = oRowsIndices.iterator();

        // Here copy Rows Map's values
        while (oRowsIterator.hasNext()) {
            int iRowIndex = oRowsIterator.next();
            SparseArray<String> oRow = oRowsMap.get(iRowIndex);
            rows.add(oRow);
        }

        // Here sort Rows ArrayList's values with the Comparator
        Collections.sort(rows, comparator);

        // Here change ordering indexes
        oRowsIterator = oRowsIndices.iterator();

        while (oRowsIterator.hasNext()) {
            int iRowIndex = oRowsIterator.next();
            SparseArray<String> oRow = oRowsMap.get(iRowIndex);
            // The sorted position of each row object is found, and that slot of the ordering gets
            // the row's key.
            int iOrderedRowIndex = rows.indexOf(oRow);
            arrOrdering.set(iOrderedRowIndex,iRowIndex);
        }

        return arrOrdering; // Returning an arraylist of integers
    }

    /**
     * Types a column as Number if its first non-null value parses as a double, and as String
     * otherwise. An empty or all-null column is typed String. The cursor is left on the row that
     * decided, or past the end.
     */
    private String ObtainColumnDataType(qz_Cursor n_oCurTable, String n_strColName) {
        String strRes = STRING_TYPE;

        int iColIndex = n_oCurTable.getColumnIndex(n_strColName);

        // Moving to -1 lets the first moveToNext land on row 0.
        n_oCurTable.moveToPosition(-1);
        while (n_oCurTable.moveToNext() && !n_oCurTable.isAfterLast())
        {
            String strValue = n_oCurTable.getString(iColIndex);
            if (strValue == null) {
                continue;
            }
            try {
                Double.parseDouble(strValue);
                strRes = NUMBER_TYPE;
            }catch (NumberFormatException e)
            {
                strRes = STRING_TYPE;
            }

            break;
        }

        n_oCurTable.setColumnDataType(n_strColName, strRes);

        return strRes;
    }

    // Access methods
    public void AddStringFilter(String n_strID, String n_strPolicy, String n_strColName, String n_strRule, String n_strValue)
    {
        // Registers a filter without applying it. It starts disabled, and an existing filter with
        // the same ID is replaced.
        Filter oNewFilter = new Filter(n_strID,n_strPolicy,n_strColName,n_strRule,n_strValue,Filter.STRING_TYPE);
        m_oMapFilters.put(n_strID, oNewFilter);
    }

    public void AddNumberFilter(String n_strID, String n_strPolicy, String n_strColName, String n_strRule, String n_strValue)
    {
        // Same as AddStringFilter, except that the cell and the filter value are compared as
        // numbers.
        Filter oNewFilter = new Filter(n_strID,n_strPolicy,n_strColName,n_strRule,n_strValue,Filter.NUMBER_TYPE);
        m_oMapFilters.put(n_strID, oNewFilter);
    }

    /**
     * Filters the current visible table, so successive calls narrow the rows as an AND. The first
     * call caches the unfiltered cursor, which later filters never overwrite.
     */
    public void ApplyFilter(String n_strID)
    {
        if (m_oCurTable != null) {
            if (!m_bIsFiltered) {
                // Cache current table if this is the first filtering operation
                m_oCurTableBeforeFiltering = m_oCurTable;
            }

            Filter oFilter = m_oMapFilters.get(n_strID);

            if (oFilter != null) {
                m_oCurTable = getFilteredTable(oFilter, m_oCurTable);

                m_bIsFiltered = true;
                // Marking the filter enabled lets ApplyAllEnabledFilters re-apply it after another
                // filter is removed.
                m_oMapFilters.get(oFilter.m_strID).m_bEnabled = true;
                m_arrAppliedFilters.add(oFilter);
            }
        }
    }

    /**
     * Applies every registered filter in ID order, each to the previous result, whatever its
     * enabled state was.
     */
    public void ApplyAllFilters()
    {
        if (m_oCurTable != null) {
            if (!m_bIsFiltered) {
                // Cache current table if this is the first filtering operation
                m_oCurTableBeforeFiltering = m_oCurTable;
            }

            Set<String> oKeySet = m_oMapFilters.keySet();
            Iterator<String> oIterator = oKeySet.iterator();

            while (oIterator.hasNext())
            {
                String strFilterID = oIterator.next();
                Filter oFilter = m_oMapFilters.get(strFilterID);

                m_oCurTable = getFilteredTable(oFilter, m_oCurTable);

                m_oMapFilters.get(strFilterID).m_bEnabled = true;
                m_arrAppliedFilters.add(oFilter);
            }

            m_bIsFiltered = true;
        }
    }

    /**
     * Applies the enabled filters onto whatever m_oCurTable holds. RemoveFilter resets that to the
     * cached table first, so the chain is rebuilt from the full data.
     */
    public void ApplyAllEnabledFilters()
    {
        Set<String> oKeySet = m_oMapFilters.keySet();
        Iterator<String> oIterator = oKeySet.iterator();

        while (oIterator.hasNext())
        {
            String strFilterID = oIterator.next();
            Filter oFilter = m_oMapFilters.get(strFilterID);

            if (oFilter != null && oFilter.m_bEnabled)
            {
                m_oCurTable = getFilteredTable(oFilter, m_oCurTable);
            }
        }

        // With no filter left applied the table is the unfiltered one again
        m_bIsFiltered = m_oCurTableBeforeFiltering != null && m_oCurTable != m_oCurTableBeforeFiltering;
        // Each filter yields a new cursor, so a visible cursor that is still the cached one means
        // no filter ran. The cache is then dropped.
        if (!m_bIsFiltered) {
            m_oCurTableBeforeFiltering = null;
        }
    }

    /**
     * Restores the unfiltered table, disables the filter, drops it from the applied list and
     * re-applies the rest. An unknown ID does nothing. The filter stays registered for later use.
     */
    public void RemoveFilter(String n_strID)
    {
        if (m_oMapFilters.get(n_strID)!=null) {
            if (m_oCurTableBeforeFiltering != null) {
                m_oCurTable = m_oCurTableBeforeFiltering;
            }

            m_oMapFilters.get(n_strID).m_bEnabled = false;
            int iFilterIndex = m_arrAppliedFilters.indexOf(m_oMapFilters.get(n_strID));

            if (iFilterIndex >= 0) {
                m_arrAppliedFilters.remove(iFilterIndex);
            }

            ApplyAllEnabledFilters();
        }
    }

    /**
     * Puts the unfiltered table back and disables all filters. They stay registered, so
     * ApplyFilter or ApplyAllFilters can use them again.
     */
    public void RemoveAllFilters()
    {
        if (m_oCurTableBeforeFiltering!=null) {
            m_oCurTable = m_oCurTableBeforeFiltering;
        }

        m_oCurTableBeforeFiltering = null;
        m_bIsFiltered = false;

        Set<String> oKeySet = m_oMapFilters.keySet();
        Iterator<String> oIterator = oKeySet.iterator();

        while (oIterator.hasNext())
        {
            String strFilterID = oIterator.next();
            if(m_oMapFilters.get(strFilterID)!=null) {
                m_oMapFilters.get(strFilterID).m_bEnabled = false;
                int iFilterIndex = m_arrAppliedFilters.indexOf(m_oMapFilters.get(strFilterID));

                if (iFilterIndex >= 0) {
                    m_arrAppliedFilters.remove(iFilterIndex);
                }
            }
        }
    }

    /**
     * Affects only how LoadFromCloud asks the cloud to combine the applied filters.
     */
    public void SetCloudFiltersPolicy(String n_strPolicy)
    {
        m_strCloudFiltersPolicy = n_strPolicy;
    }

    // Private methods
    private ArrayList<String[]> getAppliedFiltersArray()
    {
        // Only applied filters are sent. The type tag is not included, so the remote side sees
        // policy, column, rule and value only.
        ArrayList<String[]> appliedFilters = new ArrayList<>();
        for (int j=0; j<m_arrAppliedFilters.size();j++) {
            Filter oFilter = m_arrAppliedFilters.get(j);
            appliedFilters.add(filterToArray(oFilter));
        }

        return appliedFilters;
    }

    private String[] filterToArray(Filter n_oFilter)
    {
        // The element order {policy, column, rule, value} is what the cloud call receives.
        String[] arrFilter = {n_oFilter.m_strPolicy,n_oFilter.m_strColName, n_oFilter.m_strRule,n_oFilter.m_strValue};
        return arrFilter;
    }

    /**
     * Only one load per table may be pending. Applied filters, if any, go with the request. The
     * result arrives later through update(), which is why the table registers as an observer.
     */
    public void LoadFromCloud(String n_strRemoteTableName)
    {
        // A second request while one is pending is only logged and dropped; it is not queued.
        if (m_strLoadingRemoteTableId != null) {
            Log.i("TRACE", "Blocking a LoadFromCloud on table " + GetProperty("name") + " for remote table " + m_strLoadingRemoteTableId + ": there was already a pending request.");
            return;
        }

        m_strLoadingRemoteTableId = n_strRemoteTableName;

        if (m_arrAppliedFilters.size() == 0) {
            ((qz_CloudStorage)Utils.g_oCloudStorage).loadRemoteTable(n_strRemoteTableName);
        } else {
            ((qz_CloudStorage)Utils.g_oCloudStorage).loadRemoteTableWithFilters(n_strRemoteTableName,getAppliedFiltersArray(),m_strCloudFiltersPolicy);
        }

        ((qz_CloudStorage)Utils.g_oCloudStorage).addObserver(this);
    }

    private void remoteTableLoaded(qz_RemoteTable remoteTable) {
        // The remote table's data is assumed to be a qz_Cursor; its maps and ordering go into a
        // new visible cursor. The filter cache is left as it was.
        qz_Cursor remoteTableCursor = (qz_Cursor) remoteTable.GetTableData();
        m_oCurTable = new qz_Cursor(remoteTableCursor.getRowsMap(), remoteTableCursor.getColumnsMap(), remoteTableCursor.getColumnTypesMap(), remoteTableCursor.getOrdering());

        Log.i("TRACE", "Remote Table " + m_strLoadingRemoteTableId + " Loaded on table " + GetProperty("name"));

        // The URL-to-file map is persisted only once no remote tables are loading anywhere, not
        // after each load.
        if (((qz_CloudStorage)Utils.g_oCloudStorage).getNumberOfLoadingRemoteTables() == 0) {
            // Save current map url to filepath on preferences
            Utils.SaveUrlToFilePathMapToPrefs();
        }

        qz_Argument oArgs = new qz_Argument();
        oArgs.SetData("success","true");

        // The pending id is cleared before the event is raised, so a LoadFromCloud called from the
        // handler is not refused by the pending check.
        m_strLoadingRemoteTableId = null;

        // Call OnLoadedFromCloudStorage() event
        qz_ApplicationLogic.HandleCustomEvents(m_strID, "OnLoadedFromCloudStorage", oArgs);
    }

    /**
     * The visible table is left unchanged. The same event is raised, with success set to "false".
     */
    private void remoteTableLoadFailed() {
        Log.i("TRACE", "Remote Table " + m_strLoadingRemoteTableId + " Load failed on table " + GetProperty("name"));

        if (((qz_CloudStorage)Utils.g_oCloudStorage).getNumberOfLoadingRemoteTables() == 0) {
            // Save current map url to filepath on preferences
            Utils.SaveUrlToFilePathMapToPrefs();
        }

        qz_Argument oArgs = new qz_Argument();
        oArgs.SetData("success","false");

        m_strLoadingRemoteTableId = null;

        // Call OnLoadedFromCloudStorage() event
        qz_ApplicationLogic.HandleCustomEvents(m_strID, "OnLoadedFromCloudStorage", oArgs);
    }

    /**
     * Reports on the pending load, or else on the last successful one. After a failure with
     * nothing pending, the id passed is null.
     */
    public String GetLoadFromCloudProgress()
    {
        String checkingRemoteTableId;

        if (m_strLoadingRemoteTableId != null) {
            checkingRemoteTableId = m_strLoadingRemoteTableId;
        } else {
            checkingRemoteTableId = m_strLastLoadedRemoteTableId;
        }

        return ((qz_CloudStorage)Utils.g_oCloudStorage).getLoadRemoteTableProgress(checkingRemoteTableId);
    }

    /**
     * Builds a new cursor with the same columns and copies only the rows that pass. The input
     * cursor is rewound first and left past its last row.
     */
    private qz_Cursor getFilteredTable(Filter n_oFilter, Cursor n_oCurTable) {
        qz_Cursor oFilteredTable = new qz_Cursor();
        String[] arrColumnNames = n_oCurTable.getColumnNames();
        int iColumnCount = arrColumnNames.length;

        for (int i=0;i<iColumnCount;i++)
            oFilteredTable.AddColumn(arrColumnNames[i]);

        if (!n_oCurTable.isBeforeFirst())
            n_oCurTable.moveToPosition(-1);

        int iExaminingColIndex = n_oCurTable.getColumnIndex(n_oFilter.m_strColName);

        boolean bTestPassed = false;

        while (n_oCurTable.moveToNext() && !n_oCurTable.isAfterLast())
        {
            // Filters are built only by AddStringFilter or AddNumberFilter, so exactly one of
            // these branches runs for each row.
            if (n_oFilter.m_strTypeValue.equals(Filter.STRING_TYPE)) {
                String strExaminingValue = n_oCurTable.getString(iExaminingColIndex);
                bTestPassed = testFilterOnStringItem(n_oFilter,strExaminingValue);
            }
            else if (n_oFilter.m_strTypeValue.equals(Filter.NUMBER_TYPE)) {
                // The cell is converted to a double before the numeric test.
                double dExaminingValue = Utils.getValueOfString(n_oCurTable.getString(iExaminingColIndex));
                bTestPassed = testFilterOnNumberItem(n_oFilter,dExaminingValue);
            }

            if (bTestPassed) {
                // Copy item into filtered table

                oFilteredTable.AddNewRow();

                for (int j=0;j<iColumnCount;j++) {
                    String strColName = arrColumnNames[j];
                    int iColIndex = n_oCurTable.getColumnIndex(strColName);
                    String strValue = n_oCurTable.getString(iColIndex);
                    oFilteredTable.SetStringAtColumnOnRow(strColName,oFilteredTable.GetLastInsertedRowIndex(),strValue);
                }
                // Unless hasIdColumnFromData is true, "_id" is copied explicitly, because
                // SetString and DeleteRow use it to find filtered rows in the cached table.
                if (!oFilteredTable.hasIdColumnFromData()) {
                    oFilteredTable.SetStringAtColumnOnRow("_id", oFilteredTable.GetLastInsertedRowIndex(), n_oCurTable.getString(n_oCurTable.getColumnIndex("_id")));
                }
            }
        }

        return oFilteredTable;
    }

    /**
     * CONTAINS and EQUAL are case-sensitive; GREATER THAN and LESS THAN compare ignoring case. An
     * unknown rule passes every row before the policy is applied. Example: CONTAINS "an" with
     * BLOCK on "Ann" finds no match ("An" differs in case), so the result inverts to true and the
     * row is kept.
     */
    private boolean testFilterOnStringItem(Filter n_oFilter, String n_strExaminingValue)
    {
        boolean bRes=true;

        if (n_oFilter.m_strRule.equalsIgnoreCase(CONTAINS_RULE))
        {
            if (n_strExaminingValue.indexOf(n_oFilter.m_strValue)>=0)
                bRes = true;
            else bRes = false;
        }else if (n_oFilter.m_strRule.equalsIgnoreCase(GREATER_THAN_RULE))
        {
            if (n_strExaminingValue.compareToIgnoreCase(n_oFilter.m_strValue)>0)
                bRes = true;
            else bRes = false;
        }
        else if (n_oFilter.m_strRule.equalsIgnoreCase(EQUAL_RULE))
        {
            if (n_strExaminingValue.equals(n_oFilter.m_strValue))
                bRes = true;
            else bRes = false;
        }
        else if (n_oFilter.m_strRule.equalsIgnoreCase(LESS_THAN_RULE))
        {
            if (n_strExaminingValue.compareToIgnoreCase(n_oFilter.m_strValue)<0)
                bRes = true;
            else bRes = false;
        }

        // BLOCK inverts the rule's result. Any other policy, including ALLOW, keeps it.
        if (n_oFilter.m_strPolicy.equalsIgnoreCase(BLOCK_POLICY))
        {
            if (!bRes)
                bRes = true;
            else bRes=false;
        }

        return bRes;
    }

    /**
     * Example: GREATER THAN "18" with ALLOW keeps 20 and drops 18. A filter value that gives NaN
     * lets every row pass whatever the policy. CONTAINS has no numeric branch, so it passes all
     * rows, or none under BLOCK.
     */
    private boolean testFilterOnNumberItem(Filter n_oFilter, double n_dExaminingValue)
    {
        boolean bRes=true;

        double dFilterValue = Utils.getValueOfString(n_oFilter.m_strValue);

        // When the cell value is NaN, every comparison is false, so such rows fail under ALLOW and
        // pass under BLOCK.
        if (!Double.isNaN(dFilterValue))
        {
            if (n_oFilter.m_strRule.equalsIgnoreCase(GREATER_THAN_RULE))
            {
                if (n_dExaminingValue>dFilterValue)
                    bRes = true;
                else bRes = false;
            }
            else if (n_oFilter.m_strRule.equalsIgnoreCase(EQUAL_RULE))
            {
                if (n_dExaminingValue==dFilterValue)
                    bRes = true;
                else bRes = false;
            }
            else if (n_oFilter.m_strRule.equalsIgnoreCase(LESS_THAN_RULE))
            {
                if (n_dExaminingValue<dFilterValue)
                    bRes = true;
                else bRes = false;
            }

            if (n_oFilter.m_strPolicy.equalsIgnoreCase(BLOCK_POLICY))
            {
                if (!bRes)
                    bRes = true;
                else bRes=false;
            }
        }

        return bRes;
    }

    // Additional methods
    public String DoesContainColumnName(String n_strColName)
    {
        LinkedList<String> arrColNames = GetColumnNames();
        // Returns "true" or "false" as strings, in the same style as the other getters.
        return arrColNames.contains(n_strColName)? "true":"false";
    }

    public LinkedList<String> GetColumnNames()
    {
        // A new list each call, so callers may change it without touching the table.
        LinkedList<String> arrColNames = new LinkedList<>(Arrays.asList(m_oCurTable.getColumnNames()));
        return arrColNames;
    }

    public String GetTypeOfColumn(String n_strColumnName) {
        return m_oCurTable.getColumnType(n_strColumnName);
    }

    public String GetColumnCount()
    {
        return String.valueOf(m_oCurTable.getColumnCount());
    }

    /**
     * Returns the matching row index as a string, or "-1" when there is no match.
     */
    public String GetRowIndexForStringAtColumn(String n_strValue, String n_strColName)
    {
        int iRowIndex = -1;

        if (m_oCurTable instanceof qz_Cursor) {
            iRowIndex = m_oCurTable.GetRowIndexForStringAtColumn(n_strValue,n_strColName);
        }else
        {
            m_oCurTable.moveToPosition(-1);
            while (m_oCurTable.moveToNext()) {
                if (n_strValue.equals(m_oCurTable.getString(m_oCurTable.getColumnIndex(n_strColName)))) {
                    iRowIndex = m_oCurTable.getPosition();
                    m_oCurTable.moveToLast();
                }
            }
        }

        return String.valueOf(iRowIndex);
    }

    public String GetLastInsertedRowIndex()
    {
        // Returns the index of the last row added to the visible table, as a string.
        return (m_oCurTable instanceof qz_Cursor) ? String.valueOf(m_oCurTable.GetLastInsertedRowIndex()):String.valueOf(m_oCurTable.getCount() - 1);
    }

    // NOTIFICATION
    @Override
    public void update(Observable observable, Object data) {
        // Remote Table Ending to be loaded
        Object[] arrData = (Object[])data;
        // Notifications for other remote tables are ignored. The observer is removed on the
        // matching one, so each request is handled once.
        String remoteTableId = (String) arrData[0];
        if (remoteTableId != null) {
            if (m_strLoadingRemoteTableId != null && remoteTableId.equals(m_strLoadingRemoteTableId)) {
                // It's the remote table we're waiting for. Let's remove the Observer from the Utils.g_oCloudStorage and let's handle this
                ((qz_CloudStorage)Utils.g_oCloudStorage).deleteObserver(this);

                // A null payload means the load failed, so the last-loaded id is cleared and the
                // table is left unchanged.
                if (arrData[1] == null) {
                    m_strLastLoadedRemoteTableId = null;
                    remoteTableLoadFailed();
                } else {
                    m_strLastLoadedRemoteTableId = remoteTableId;
                    remoteTableLoaded((qz_RemoteTable) arrData[1]);
                }
            }
        }
    }

    // Filter class definition
    private class Filter
    {
        /**
         * Type tags deciding whether getFilteredTable compares cells as strings or as numbers.
         * They are separate from the table's column types.
         */
        public static final String STRING_TYPE 	= "STRING";
        public static final String NUMBER_TYPE 	= "NUMBER";

        public String m_strID;
        public String m_strPolicy;
        public String m_strColName;
        public String m_strRule;
        public String m_strValue;
        public String m_strTypeValue;
        /**
         * True while the filter is applied. ApplyAllEnabledFilters re-applies only filters with
         * this set.
         */
        public boolean m_bEnabled;

        public Filter(String n_strID, String n_strPolicy, String n_strColName, String n_strRule, String n_strValue, String n_strTypeValue)
        {
            m_strID = n_strID;
            m_strPolicy = n_strPolicy;
            m_strColName = n_strColName;
            m_strRule = n_strRule;
            m_strValue = n_strValue;
            m_strTypeValue = n_strTypeValue;
            m_bEnabled = false;
        }
    }

    // Sorting class definition
    private class Sorting
    {
        /**
         * Any policy other than DESCENDING, including unknown ones, sorts ascending.
         */
        public static final String ASCENDING_POLICY  = "ASCENDING";
        public static final String DESCENDING_POLICY = "DESCENDING";

        public String m_strPolicy;
        public String m_strColName;

        public Sorting(String n_strColName, String n_strPolicy)
        {
            m_strPolicy  = n_strPolicy;
            m_strColName = n_strColName;
        }
    }
}
