package com.branora.DumbandDumber2Lock;

import android.database.ContentObserver;
import android.database.Cursor;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class qz_GridCursor extends qz_Cursor implements Cursor
{
    @Override
    public void registerContentObserver(ContentObserver observer)
    {
        // Only qz_Grid.CustomContentObserver instances are kept; any other observer is ignored.
        if(observer instanceof qz_Grid.CustomContentObserver)
        {
            m_arrContentObservers.add(observer);
        }
    }

    @Override
    public void SetColumnData(String n_strColumnIndex, List<String> n_oColumnData)
    {
        //Check if column exists, if not add new column
        LinkedList<String> arrColNames = new LinkedList<String>(Arrays.asList(getColumnNames()));
        if(arrColNames.contains(n_strColumnIndex)==false)
        {
            AddColumn(n_strColumnIndex);
        }

        int iColIndex=getColumnsMap().get(n_strColumnIndex);
        String strColIndex = String.valueOf(iColIndex);
        // With 3 rows and 5 values, 2 empty rows are added first; fewer values add no rows.
        int iAdditionalRows = n_oColumnData.size() - getCount();

        //If current number of rows is less then that of coming, add empty rows in-between and then add data
        if(iAdditionalRows > 0)
        {
            for(int j=0; j<iAdditionalRows; j++)
            {
                AddNewRow();
            }
        }
        super.SetColumnData(strColIndex, n_oColumnData);
    }

    @Override
    public void ClearMemory()
    {
        super.ClearMemory();
    }
}
