/*
 * Keeps an ordered list of image strings together with a selected index, both filled from the
 * properties selectedIndex and initData on Init and changed afterwards through methods that take
 * indices as text. Index text goes through Utils.getIntValueOfString; empty or "NO_DATA" indices
 * are ignored, and positions outside the list are dropped quietly instead of throwing. Reads give
 * back "NO_DATA" when nothing is found, and ReleaseResources clears and drops the list, after
 * which the other list methods cannot be used.
 */
package com.branora.DumbandDumber2Lock;

import java.util.LinkedList;

public class qz_ImageArray extends qz_Base { 
	
	private String m_strImageArrayID  = "NO_DATA";
	private LinkedList<String> m_oLinkedList = null;
	private int m_iSelectedIndex = 0;
	
	public qz_ImageArray(String n_strArrayID) {
		super();
		m_strImageArrayID = n_strArrayID;
		m_oLinkedList = new LinkedList<String>();
	}
	
	@Override
	public void Init() {
		
		m_iSelectedIndex = Utils.getIntValueOfString(GetProperty("selectedIndex")); 
		
		String strDataAll = GetProperty("initData");
		if (strDataAll != null && !strDataAll.equalsIgnoreCase("")) {
			
			// Split on commas with no trimming, so "a.png, b.png" yields "a.png" and " b.png";
			// entries are appended after whatever the list already holds.
			String[] oArrData = strDataAll.split(",");
	          
		    for (String strData: oArrData) {
		    	m_oLinkedList.add(strData);
		    } 	
		}
	}
	
	@Override
	public void ReleaseResources() {
    	// Appends entry and exit markers naming this array to the shared Utils.TAG text.
    	Utils.TAG += "\n ImageArray " + m_strImageArrayID + " Enter";
		 
        if (m_oLinkedList !=null) {
        	m_oLinkedList.clear();
        	m_oLinkedList = null;
        }
	   
	   	Utils.TAG += "\t ImageArray "+ m_strImageArrayID + " Exit";
		 
	}
	
	public void Set(LinkedList<String> n_oLinkedListImage) {
		 m_oLinkedList.clear();
		 m_oLinkedList.addAll(n_oLinkedListImage);
	} 
	
	public void SetAt(String n_strIndex, String n_strImage) {
		 if (n_strIndex.equalsIgnoreCase("") || n_strIndex.equalsIgnoreCase("NO_DATA")) 
			 return;

		 int iIndex = Utils.getIntValueOfString(n_strIndex);
		 // An index equal to the size passes this check; set then throws and the catch turns it
		 // into a no-op, so on a 3-element list index "3" changes nothing.
		 if (iIndex < 0 || iIndex > m_oLinkedList.size()) {
			 return;
		 }

		 try {  
		 	m_oLinkedList.set(iIndex, n_strImage);
		 } catch (IndexOutOfBoundsException e) {
		 }
	} 
	
	public void AddElement(String n_strImage) {
		m_oLinkedList.add(n_strImage);
	}
	
	public void AddElementFromFile(String n_strImage) {
	    m_oLinkedList.add(n_strImage);
	}
	
	public void RemoveElement(String n_strIndex) {
		
		if (n_strIndex.equalsIgnoreCase("") || n_strIndex.equalsIgnoreCase("NO_DATA")) 
			 return;

		int iIndex = Utils.getIntValueOfString(n_strIndex);
		
		// As in SetAt, an index equal to the size passes here and the caught exception from remove
		// leaves the list unchanged.
		if (iIndex < 0 || iIndex > m_oLinkedList.size()) {
			 return;
		}

		try {
			m_oLinkedList.remove(iIndex);
		} catch (IndexOutOfBoundsException e) {
		}
	  
	}

	public String GetElementCount() {
		return String.valueOf(m_oLinkedList.size());
	}

	/**
	 * Returns the live list, so changes made by the caller show up in this array; GetCopy gives a
	 * separate list holding the same strings.
	 */
	public LinkedList<String> Get() {
		return m_oLinkedList;
	}
	
	public LinkedList<String> GetCopy() {
		LinkedList<String> oLinkedList = new LinkedList<String>();
		if (oLinkedList != null) {
			oLinkedList.addAll(m_oLinkedList);
		}
		
		return oLinkedList;
	}
	
	public String GetElement(String n_strIndex) {
		String strData = "NO_DATA";

		if (n_strIndex.equalsIgnoreCase("") || n_strIndex.equalsIgnoreCase("NO_DATA")) 
			 return strData;
		
		int iIndex = Utils.getIntValueOfString(n_strIndex);
		// An index equal to the size passes this check, get throws, and "NO_DATA" is returned.
		if (iIndex < 0 || iIndex > m_oLinkedList.size()) {
			 return strData;
		}

		try {  
			strData = m_oLinkedList.get(iIndex);
		} catch (IndexOutOfBoundsException ie) {}

		return strData;
	}
	
	public void InsertAt(String n_strIndex, String n_strData) {

		if (n_strIndex.equalsIgnoreCase("") || n_strIndex.equalsIgnoreCase("NO_DATA")) 
			 return;

		int iIndex = Utils.getIntValueOfString(n_strIndex);
		if (iIndex < 0 || iIndex > m_oLinkedList.size()) {
			 return;
		}

		if (m_oLinkedList == null && iIndex == 0) {
			m_oLinkedList = new LinkedList<String>();
			m_oLinkedList.add(n_strData);
		}
		
		// An index equal to the size is valid for add and appends at the end: on a 2-element list,
		// index "2" adds a third entry.
		if (iIndex <= m_oLinkedList.size()){
		 	try {  
		 		m_oLinkedList.add(iIndex, n_strData);
		 	} catch (IndexOutOfBoundsException ie) {}
		}

	}

	public void Reset() {
		m_oLinkedList.clear();
	}

	public void Append(LinkedList<String> n_oLinkedList) {
		m_oLinkedList.addAll(n_oLinkedList);
	}
	
	public void SetSelectedIndex(String n_strSelectedIndex) {
		// Stored without checking it against the list size.
		m_iSelectedIndex = Utils.getIntValueOfString(n_strSelectedIndex); 
	}

	public String GetSelectedIndex() {
		return "" + m_iSelectedIndex;
	}

}
