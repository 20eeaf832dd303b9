/*
 * Gives every script object a string property table, ID fields, and empty lifecycle and UI hooks
 * that subclasses override as needed. Size lookups read the width or height property. When
 * fitToWidth or fitToHeight is true, they ask the object named by parent_id instead, climbing
 * until an ancestor has an explicit size or falling back to the device screen size.
 */
package com.branora.DumbandDumber2Lock;

import android.content.Context;
import android.view.View;

import java.util.Hashtable;

//-------------------------------------------------------------------------------------------------------------------------
//qz_Base
//Parent : None
// All objects derive from base hold all common functionality from this class.
//-------------------------------------------------------------------------------------------------------------------------
class qz_Base 
{
	public static boolean INFO 	= false;
	public static boolean DEBUG = false;
	public static boolean ERROR = false;
	public static boolean WARN	= false;

	public String m_strID = null;
	public String m_strRefID = null;
	private Hashtable <String, String> m_oHashtableProperties = null;
	
	
	public qz_Base ()
	{
		m_oHashtableProperties = new Hashtable<String, String>();
	}
	
	public void AddChild (View n_oView, String strObjectId)
	{}
	
	public void Init ()
	{}
	
	public void ReleaseResources()
	{}
	
	public void AddChildID (String n_strChildId)
	{
	}
	
	public boolean allowClickForChildren()
	{
		return true;
	}
	
	public void SetProperty (String n_strName, String n_strValue)
	{
		m_oHashtableProperties.put(n_strName, n_strValue);
	}
	
	
	/**
	 * A missing key reads as "" rather than null, so callers can compare the result without a null
	 * check.
	 */
	public String GetProperty (String n_strName)
	{
		String retVal = null;
		retVal = m_oHashtableProperties.get(n_strName);
		if(retVal == null)
			retVal = "";
		return retVal;
	}

    public View GetView()
    {
        return null;
    }

    public void CreateUI(Context n_oContext)
    {

    }

    public void ReleaseUI()
    {}

    public void ApplyCostume(String n_strCostumePath)
    {}

    /**
     * Example: a child with fitToWidth true whose parent has width "320" gets 320; if parent_id
     * names no stored object, the screen width is used.
     */
    public int GetDefiniteWidth()
    {
        int width;
        if(Utils.getValueOfBoolean(GetProperty("fitToWidth")))
        {
            //Get from Parent
            qz_Base oParent = Utils.gObjStoreHash.get(GetProperty("parent_id"));
            if(oParent != null)
            {
                width = oParent.GetDefiniteWidth();
            }else
                width = (int)Utils.g_fDeviceScreenWidth;
        }else
        {
            width = Utils.getIntValueOfString(GetProperty("width"));
        }
        return width;
    }

    public int GetDefiniteHeight()
    {
        int height;
        if(Utils.getValueOfBoolean(GetProperty("fitToHeight")))
        {
            //Get from Parent
            qz_Base oParent = Utils.gObjStoreHash.get(GetProperty("parent_id"));
            if(oParent != null)
            {
                height = oParent.GetDefiniteHeight();
            }else
                height = (int)Utils.g_fDeviceScreenHeight;
        }else
        {
            height = Utils.getIntValueOfString(GetProperty("height"));
        }
        return height;
    }
}
