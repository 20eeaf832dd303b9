/*
 * Keeps an ordered list of audio entry strings plus a selected index. Init fills them first from
 * the initData and selectedIndex properties, and string-indexed calls change them afterwards.
 * Index arguments arrive as strings: "" and "NO_DATA" are ignored, the range check admits 0 up to
 * the size, and list index errors are caught, so a bad index simply changes nothing.
 */
package com.branora.DumbandDumber2Lock;

import java.util.LinkedList;

// -------------------------------------------------------------------------------------------------------------------------
// qz_AudioArray
// Parent : None
// Index-addressed list of audio entries.
// -------------------------------------------------------------------------------------------------------------------------
public class qz_AudioArray extends qz_Base
{
	private String m_strAudioArrayID = "NO_DATA";
	private LinkedList<String> m_oLinkedList = null;
	/**
	 * Parsed from a string with no check against the list size, so it can point past the end.
	 */
	private int m_iSelectedIndex = 0;
	
	public qz_AudioArray(String n_strArrayID)
	{
		m_strAudioArrayID = n_strArrayID;
		m_oLinkedList = new LinkedList<String>();
	}

	@Override
	public void Init()
	{
		// Init appends rather than replaces: initData "a.mp3,b.mp3" adds two entries, and an empty
		// value adds none.
		String strSelectedIndex = GetProperty("selectedIndex");
		m_iSelectedIndex = Utils.getIntValueOfString(strSelectedIndex);
		String strDataAll = GetProperty("initData");
		if (strDataAll != null)
		{
			if (!strDataAll.equalsIgnoreCase(""))
			{
				String[] oArrData = strDataAll.split(",");
				for (String strData : oArrData)
					m_oLinkedList.add(strData);
			}
		}
	}


	// Functions available for the client
	public void Set(LinkedList<String> n_oLinkedListAudio)
	{
		// Copies the caller's elements, so later changes to the caller's list do not reach this
		// one.
		m_oLinkedList.clear();	
		m_oLinkedList.addAll(n_oLinkedListAudio);
	}


    public void SetAt(String n_strIndex, String n_strAudio)
    {
        if (!n_strIndex.equalsIgnoreCase("") && !n_strIndex.equalsIgnoreCase("NO_DATA"))
        {
            int iIndex = Utils.getIntValueOfString(n_strIndex);
            if (iIndex >= 0 && iIndex <= m_oLinkedList.size())
            {
                try
                {
                    m_oLinkedList.set(iIndex, n_strAudio);
                }catch (IndexOutOfBoundsException e)
                {
                    // index equal to the size is ignored
                }
            }
        }
    }


	public void AddElement(String n_strAudio)
	{
		m_oLinkedList.add(n_strAudio);
	}
	

    /**
     * Behaves the same as AddElement: the string is appended as given, and no file is read.
     */
    public void AddElementFromFile(String n_strAudio)
    {
        m_oLinkedList.add(n_strAudio);
    }


	public void RemoveElement(String n_strIndex)
	{
		if (!n_strIndex.equalsIgnoreCase("") && !n_strIndex.equalsIgnoreCase("NO_DATA"))
		{
			int iIndex = Utils.getIntValueOfString(n_strIndex);
			if (iIndex >= 0 && iIndex <= m_oLinkedList.size())
			{
				try
				{
					m_oLinkedList.remove(iIndex);
				}catch (IndexOutOfBoundsException e)
				{
					// index equal to the size is ignored
				}
			}
		}
	}
	
	public String GetElementCount()
	{
		return String.valueOf(m_oLinkedList.size());
	}
	
	/**
	 * Returns the live internal list, so a caller's edits change this array; GetCopy returns an
	 * independent list instead.
	 */
	public LinkedList<String> Get()
	{
		return m_oLinkedList;
	}

	public LinkedList<String> GetCopy()
	{
		LinkedList<String> oLinkedList = new LinkedList<String>();
		if (oLinkedList != null)
			oLinkedList.addAll(m_oLinkedList);
		return oLinkedList;
	}

	
	public String GetElement(String n_strIndex)
	{
		String strData = "NO_DATA";
		if (!n_strIndex.equalsIgnoreCase("") && !n_strIndex.equalsIgnoreCase("NO_DATA"))
		{
			int iIndex = Utils.getIntValueOfString(n_strIndex);
			if (iIndex >= 0 && iIndex <= m_oLinkedList.size())
			{
				try
				{
					strData = m_oLinkedList.get(iIndex);
				}catch (IndexOutOfBoundsException e)
				{
					// index equal to the size keeps "NO_DATA"
				}
			}
		}
		return strData;
	}

	
	public void InsertAt(String n_strIndex, String n_strData)
	{
		if (!n_strIndex.equalsIgnoreCase("") && !n_strIndex.equalsIgnoreCase("NO_DATA"))
		{
			int iIndex = Utils.getIntValueOfString(n_strIndex);
			if (iIndex >= 0 && iIndex <= m_oLinkedList.size())
			{
				if (m_oLinkedList == null && iIndex == 0) // if m_oLinkedList is null and iIndex = 0
				{
					m_oLinkedList = new LinkedList<String>();
					m_oLinkedList.add(n_strData);
				}
				if (iIndex <= m_oLinkedList.size())
				{
					try
					{
						// LinkedList.add accepts an index equal to the size, so here that case
						// appends at the end instead of being ignored.
						m_oLinkedList.add( iIndex, n_strData);
					}catch (IndexOutOfBoundsException e)
					{
					}

				}
			}
		}
	}

	public void Reset()
	{
		m_oLinkedList.clear();
	}


	public void Append(LinkedList<String> n_oLinkedList)
	{
		m_oLinkedList.addAll(n_oLinkedList);
	}


	public void SetSelectedIndex(String n_strSelectedIndex)
	{
		m_iSelectedIndex = Utils.getIntValueOfString(n_strSelectedIndex);
	}
	
	public String GetSelectedIndex()
	{
		return "" + m_iSelectedIndex;
	}
	
}
