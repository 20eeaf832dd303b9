/*
 * Persists key/value data in one private SharedPreferences file named by the constructor argument.
 * Plain strings are written and read directly. Number lists and string lists are turned into
 * strings by Utils.SerializeObject before storage and restored by Utils.DeserializeObject. Table
 * data goes through qz_Cursor's own serialization. Every read treats the text "NO_DATA" as the
 * missing marker and returns an empty list or empty qz_Cursor instead.
 */
package com.branora.DumbandDumber2Lock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MergeCursor;

import java.util.LinkedList;

public class qz_LocalStorage extends qz_Base
{
	/**
	 * Static, so each new instance overwrites it; it holds the file name of the most recently
	 * constructed storage.
	 */
	public static String LOCALSTORE = "";
	public SharedPreferences m_LocalStorage;
	private String m_strLocalStorageID = "NO_DATA";
	
	public qz_LocalStorage(String n_strLocalStorageID)
	{
		m_strLocalStorageID = n_strLocalStorageID;
		LOCALSTORE = n_strLocalStorageID;
		
		// MODE_PRIVATE limits the preferences file to this app; Utils.g_oBaseContext must already
		// be set before any instance is built.
		m_LocalStorage = Utils.g_oBaseContext.getSharedPreferences(LOCALSTORE, Activity.MODE_PRIVATE);
	}
	
	@Override
	public void ReleaseResources()
	{
		// Appends enter/exit trace text to the shared Utils.TAG string rather than logging.
		Utils.TAG += ("\n Constants " + m_strLocalStorageID + " Enter");
		
		if(m_LocalStorage != null)
		{
			// After this, Set, Get and every other accessor would dereference null, so none may be
			// called once resources are released.
			m_LocalStorage = null;
		}
		
		Utils.TAG += ("\t Constants " + m_strLocalStorageID + " Exit");
	}
	
	public void Set(String a_poKey, String a_poValue)
	{
		SharedPreferences.Editor editor = m_LocalStorage.edit();
		editor.putString(a_poKey, a_poValue);
		// commit() writes synchronously; its boolean success result is ignored, so a failed write
		// goes unnoticed here.
		editor.commit();
	}
	public void Delete(String a_poKey)
	{
		SharedPreferences.Editor editor = m_LocalStorage.edit();
		editor.remove(a_poKey);
		editor.commit();
	}
	public void Clear()
	{
		SharedPreferences.Editor editor = m_LocalStorage.edit();
		editor.clear();
		editor.commit();
	}
	public String Get(String a_poKey)
	{
		// "NO_DATA" is the default returned for an absent key; callers must compare against it to
		// detect a missing entry.
		String value = "NO_DATA";
		value = m_LocalStorage.getString(a_poKey, value);
		return value;
	}
	

	
	public void SetNumberArray(String a_strKeyString, LinkedList<Double> a_oLinkedListNumber)
	{
		String strSerializedArray = Utils.SerializeObject(a_oLinkedListNumber);
		Set(a_strKeyString, strSerializedArray);
	}
	
	public LinkedList<Double> GetNumberArray(String a_poKey)
	{
		String strSerializedObject ;
		String value = "NO_DATA";
		strSerializedObject = m_LocalStorage.getString(a_poKey, value);
		// A key that is absent, or that literally stores "NO_DATA", yields an empty list rather
		// than null.
		if(strSerializedObject.compareTo("NO_DATA") == 0)
			return new LinkedList<Double>();
		
		// The cast is unchecked: whatever object was serialized under this key is returned as a
		// list of Double.
		return (LinkedList<Double>) Utils.DeserializeObject(strSerializedObject);
	}
	
	public void SetStringArray(String a_strKeyString, LinkedList<String> a_oLinkedListString)
	{
		String strSerializedArray = Utils.SerializeObject(a_oLinkedListString);
		Set(a_strKeyString, strSerializedArray);
	}
	
	public LinkedList<String> GetStringArray(String a_poKey)
	{
		String strSerializedObject ;
		String value = "NO_DATA";
		strSerializedObject = m_LocalStorage.getString(a_poKey, value);
		if(strSerializedObject.compareTo("NO_DATA") == 0)
			return new LinkedList<String>();
		
		return (LinkedList<String>) Utils.DeserializeObject(strSerializedObject);
	}
	
	
	public void SetImageArray(String a_strKeyString, LinkedList<String> a_oLinkedListImage)
	{
		String strSerializedArray = Utils.SerializeObject(a_oLinkedListImage);
		Set(a_strKeyString, strSerializedArray);
	}
	
	public LinkedList<String> GetImageArray(String a_poKey)
	{
		String strSerializedObject ;
		String value = "NO_DATA";
		strSerializedObject = m_LocalStorage.getString(a_poKey, value);
		if(strSerializedObject.compareTo("NO_DATA") == 0)
			return new LinkedList<String>();
		
		return  (LinkedList<String>) Utils.DeserializeObject(strSerializedObject);
	}
	
	public void SetTableData(String a_strKeyString, Cursor a_oTableData )
	{
		// Wraps the raw cursor, serializes it, then closes only the wrapper it created here.
		qz_Cursor oCursor = new qz_Cursor(a_oTableData);
		String strSerializedCursor = oCursor.SerializeCursor();
		Set(a_strKeyString, strSerializedCursor);
		oCursor.close();
	}

	
	public void SetTableData(String a_strKeyString, qz_Cursor a_oTableData )
	{
		// Unlike the other overloads, the caller's qz_Cursor is not closed and stays owned by the
		// caller.
		String strSerializedCursor = a_oTableData.SerializeCursor();
		Set(a_strKeyString, strSerializedCursor);
	}
	
	public void SetTableData(String a_strKeyString, MergeCursor a_oTableData)
	{
		qz_Cursor oCursor = new qz_Cursor(a_oTableData);
		String strSerializedCursor = oCursor.SerializeCursor();
		Set(a_strKeyString, strSerializedCursor);
		oCursor.close();
	}
	
	public qz_Cursor GetTableData(String a_poKey)
	{
		String strSerializedObject ;
		String value = "NO_DATA";
		strSerializedObject = m_LocalStorage.getString(a_poKey, value);
		if(strSerializedObject.compareTo("NO_DATA") == 0)
			return new qz_Cursor();
		return new qz_Cursor(strSerializedObject);
	}


	
}
