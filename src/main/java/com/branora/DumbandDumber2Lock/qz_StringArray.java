package com.branora.DumbandDumber2Lock;

import java.net.URLDecoder;
import java.util.LinkedList;

/**
 * Holds an ordered list of strings under one ID. "NO_DATA" is the value for a missing entry, and
 * lookups return it instead of throwing.
 */
public class qz_StringArray extends qz_Base {

	private String m_strStringArrayID;
	private LinkedList<String> m_oLinkedList;
	private int m_iSelectedIndex;

	/**
	 * <B>function</B> : This is a constructor. A String type Container
	 * variable is initialized with a unique ID and default values.
	 * 
	 * @param n_strStringArrayID
	 */
	public qz_StringArray(String n_strStringArrayID) {
		m_strStringArrayID = "NO_DATA";
		m_oLinkedList = null;
		m_iSelectedIndex = 0;

		m_strStringArrayID = n_strStringArrayID;
		m_oLinkedList = new LinkedList<String>();

	}

	public void Init() {
		String strData;

		m_iSelectedIndex = Utils.getIntValueOfString(GetProperty("selectedIndex"));

		strData = GetProperty("stringData");
		// A missing or empty "stringData" property leaves the list empty.
		if (strData != null)
			if (!strData.equalsIgnoreCase("")) {
				// Items are split on commas before URL decoding, so a comma inside an item must be
				// sent encoded. For example, "a%2Cb,c" gives the two items "a,b" and "c".
				String[] oArrData = strData.split(",");
				for (String s : oArrData)
					m_oLinkedList.add(URLDecoder.decode(s));

			}
	}

	/**
	 * <B>function</B> : This function releases memory held by the Container
	 * Object
	 * 
	 * @return void
	 */
	public void ReleaseResources() {
		// After this the list is null. Of the methods here, only InsertAt at index 0 creates it
		// again.
		Utils.TAG += "\n StringArray " + m_strStringArrayID + " Enter";
		if (m_oLinkedList != null) {
			m_oLinkedList.clear();
			m_oLinkedList = null;
		}
		Utils.TAG += "\t StringArray " + m_strStringArrayID + " Exit";
	}

	/**
	 * <B>function</B> : This function is copies given array elements to the one
	 * that belongs to this object
	 * 
	 * @param n_oLinkedListString
	 * @return void
	 */
	public void Set(LinkedList<String> n_oLinkedListString) {
		m_oLinkedList.clear();
		m_oLinkedList.addAll(n_oLinkedListString);
	}

	/**
	 * <B>function</B> : This function updates value of a given index with given
	 * value
	 * 
	 * @param n_strIndex
	 * @param n_strNumber
	 * @return void
	 */
	public void SetAt(String n_strIndex, String n_strNumber) {
		// An empty or "-1" index is ignored. SetAt only replaces an existing item and never grows
		// the list, and an out-of-range index leaves the list unchanged.
		if (!n_strIndex.equalsIgnoreCase("")) {
			if (!(n_strIndex.equalsIgnoreCase("-1"))) {
				int iIndex = Utils.getIntValueOfString(n_strIndex);

				try {
					m_oLinkedList.set(iIndex, n_strNumber);
				} catch (ArrayIndexOutOfBoundsException ex) {
				} catch (IndexOutOfBoundsException ex) {
				}
			}
		}
	}

	/**
	 * <B>function</B> : This function appends given data to it's member string
	 * list, unless it is "NO_DATA"
	 * 
	 * @param n_strNumber
	 * @return void
	 */
	public void AddElement(String n_strNumber) {
		// "NO_DATA" in any letter case is never stored through this method.
		if (!n_strNumber.equalsIgnoreCase("NO_DATA"))
			m_oLinkedList.add(n_strNumber);
	}

	/**
	 * <B>function</B> : This function removes the element at the given index
	 * from the list that belongs to this class.
	 * 
	 * @param n_strIndex
	 * @return void
	 */
	public void RemoveElement(String n_strIndex) {
		if (!n_strIndex.equalsIgnoreCase("")) {
			int iIndex = Utils.getIntValueOfString(n_strIndex);

			try {
				// A negative or too-large index throws inside remove. The exception is swallowed
				// and the list stays unchanged.
				m_oLinkedList.remove(iIndex);
			} catch (ArrayIndexOutOfBoundsException ex) {
			} catch (IndexOutOfBoundsException ex) {
			}
		}
	}

	/**
	 * <B>function</B> : This function retrieves count of data elements in it's
	 * member String list.
	 * 
	 * @return String
	 */
	public String GetElementCount() {
		return String.valueOf(m_oLinkedList.size());
	}

	/**
	 * Returns the live list, so changes made by the caller change this object.
	 */
	public LinkedList<String> Get() {
		return m_oLinkedList;
	}

	/**
	 * Returns a new list holding the same string references.
	 */
	public LinkedList<String> GetCopy() {
		LinkedList<String> oLinkedList = new LinkedList<String>();
		if (oLinkedList != null) {
			oLinkedList.addAll(m_oLinkedList);
		}

		return oLinkedList;
	}

	public String GetElement(String n_strIndex) {
		String strResult = "NO_DATA";

		// The sentinel inputs and any out-of-range index all return "NO_DATA".
		if (n_strIndex.equalsIgnoreCase("") || n_strIndex.equalsIgnoreCase("NO_DATA") || n_strIndex.equalsIgnoreCase("-1")) {
			strResult = "NO_DATA";
		} else {
			int iIndex = Utils.getIntValueOfString(n_strIndex);

			try {
				strResult = m_oLinkedList.get(iIndex);
			} catch (ArrayIndexOutOfBoundsException ex) {
			} catch (IndexOutOfBoundsException ex) {
			}
		}

		return strResult;
	}

	public String GetElementAsString(String n_strIndex) {
		String strResult = "NO_DATA";

		if (n_strIndex.equalsIgnoreCase("") || n_strIndex.equalsIgnoreCase("NO_DATA") || n_strIndex.equalsIgnoreCase("-1"))
			strResult = "NO_DATA";
		else {
			int iIndex = Utils.getIntValueOfString(n_strIndex);

			try {
				strResult = m_oLinkedList.get(iIndex);
			} catch (ArrayIndexOutOfBoundsException ex) {
			} catch (IndexOutOfBoundsException ex) {
			}
		}

		return strResult;
	}

	/**
	 * <B>function</B>GetElementAsNumber: This function returns String equivalent of value stored in at a
	 * given index in the linklist.
	 * 
	 * @param n_strIndex
	 * @return String
	 */
	public String GetElementAsNumber(String n_strIndex) {
		String strResult = "NO_DATA";

		if (n_strIndex.equalsIgnoreCase("") || n_strIndex.equalsIgnoreCase("NO_DATA") || n_strIndex.equalsIgnoreCase("-1"))
			strResult = "NO_DATA";
		else {
			int iIndex = Utils.getIntValueOfString(n_strIndex);

			// When array index is less than zero it should be handled, or no
			// data should be returned
			// we do not want an exception here.
			if (iIndex < 0) {
				strResult = "NO_DATA";
			} else if (iIndex > m_oLinkedList.size()) {
				strResult = "NO_DATA";
			} else {
				try {
					strResult = m_oLinkedList.get(iIndex);
				} catch (IndexOutOfBoundsException ex) {
				}
			}
		}

		return strResult;
	}

	/**
	 * <B>function</B> : This function inserts an element at a given index to
	 * the linklist object.
	 * 
	 * @param n_strIndex
	 * @param n_strData
	 * @return void
	 */
	public void InsertAt(String n_strIndex, String n_strData) {
		if (!n_strIndex.equalsIgnoreCase("")) {
			if (!(n_strIndex.equalsIgnoreCase("-1"))) {
				int iIndex = Utils.getIntValueOfString(n_strIndex);

				if (iIndex >= 0) {
					// Only index 0 recreates a list that ReleaseResources has nulled.
					if (m_oLinkedList == null && iIndex == 0) {
						m_oLinkedList = new LinkedList<String>();
					}

					// An index equal to the size appends at the end.
					if (iIndex <= m_oLinkedList.size()) {
						try {
							m_oLinkedList.add(iIndex, n_strData);
						} catch (IndexOutOfBoundsException ex) {
						}
					}
				}
			}
		}
	}

	public void Reset() {
		m_oLinkedList.clear();
	}

	public void Append(LinkedList<String> n_oLinkedList) {
		m_oLinkedList.addAll(n_oLinkedList);
	}

	public qz_StringArray GetSelf() {
		return this;
	}

	public void SetSelectedIndex(String n_strSelectedIndex) {
		m_iSelectedIndex = Utils.getIntValueOfString(n_strSelectedIndex);
	}

	public String GetSelectedIndex() {
		// The index is stored as an int and handed back as decimal text.
		return "" + m_iSelectedIndex;
	}
}
