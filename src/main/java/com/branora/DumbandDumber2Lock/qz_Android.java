/*
 * Lists the device accounts whose names are email addresses as rows of a qz_Cursor with name and
 * type columns, and maps script-side column names onto those columns.
 */
package com.branora.DumbandDumber2Lock;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.util.Patterns;

import java.util.regex.Pattern;

public class qz_Android extends qz_Base
{
	private String m_strID;
	private static final String COLUMN_ACCOUNT_NAME = "account_name";
	private static final String COLUMN_ACCOUNT_TYPE = "account_type";
	
	public qz_Android(String n_strID)
	{
		m_strID = n_strID;
	}
	
	/**
	 * Columns are added only when the device has at least one account. With none, the cursor has
	 * no columns or rows; with accounts but no email-shaped names, it has columns but no rows.
	 */
	public qz_Cursor GetAccounts()
	{
		qz_Cursor oResCursor = new qz_Cursor();
		
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		AccountManager accountManager = AccountManager.get(Utils.g_oService); 
		Account[] accounts = accountManager.getAccounts();
		
		if (accounts.length > 0)
		{
			oResCursor.AddColumn(COLUMN_ACCOUNT_NAME);
			oResCursor.AddColumn(COLUMN_ACCOUNT_TYPE);
			
			for (Account account : accounts)
			{
			    if (emailPattern.matcher(account.name).matches())
			    {
			        String strEmail = account.name;
			        String strType = account.type;
			        // Each match adds a row and fills it through the index of the row just added,
			        // so the two setters must follow AddNewRow.
			        oResCursor.AddNewRow();
			        int iLastInsertedRowIndex = oResCursor.GetLastInsertedRowIndex();
			    	oResCursor.SetStringAtColumnOnRow(COLUMN_ACCOUNT_NAME, iLastInsertedRowIndex, strEmail);
			    	oResCursor.SetStringAtColumnOnRow(COLUMN_ACCOUNT_TYPE, iLastInsertedRowIndex, strType);
			    }
			} 
		}

		
		return oResCursor;
	}
	
	/**
	 * Case-insensitively maps "accountName" and "accountType" to the internal column names; any
	 * other name is returned unchanged.
	 */
	public String COLUMNNAME(String colName)
	{
		if (colName.equalsIgnoreCase("accountName"))
			colName = COLUMN_ACCOUNT_NAME;
		else if (colName.equalsIgnoreCase("accountType"))
			colName = COLUMN_ACCOUNT_TYPE;
		
		return colName;
	}
}
