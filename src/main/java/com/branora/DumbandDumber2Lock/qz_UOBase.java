package com.branora.DumbandDumber2Lock;

import android.content.Context;
import android.widget.AbsoluteLayout;

/**
 * 
 * <B>Class</B> : qz_UOBase
 * 
 * This is a generic User Objects class, that's a skeleton for various UI
 * components that are used to convert presentation information from object model
 * to View.
 * 
 */
public class qz_UOBase extends qz_Base {

	// This is used as value stored in left coordinate property of user
	// object.
	protected double m_dX;

	// This is used as value stored in top coordinate property of user
	// object.
	protected double m_dY;

	// This is used as value stored in width property of user object.
	protected double m_dWidth;

	// This is used as value stored in height property of user object.
	protected double m_dHeight;

	// This is used to layout the user objects as per the parameters supplied by
	// it.
	protected AbsoluteLayout.LayoutParams m_oLayoutParams;

	// This property is used to validate if width is fit to parent or not.
	protected boolean m_bIsFitToWidth;

	// This property is used to validate if height is fit to parent or not.
	protected boolean m_bIsFitToHeight;

	// This is used as value stored in bottom coordinate property of user
	// object.
	protected double m_dBottom;

	// This property is used to validate if bottom is supplied for user object or
	// not.
	protected boolean m_bBottomEnabled;

	// This is used as value stored in top coordinate property of user
	// object.
	protected double m_dTop;

	// This property is used to validate if top is supplied for user object or
	// not.
	protected boolean m_bTopEnabled;

	// This is used as value stored in left coordinate property of user
	// object.
	protected double m_dLeft;

	// This property is used to validate if left is supplied for user object or
	// not.
	protected boolean m_bLeftEnabled;

	// This is used as value stored in right coordinate property of user
	// object.
	protected double m_dRight;

	// This property is used to validate if right is supplied for user object or
	// not.
	protected boolean m_bRightEnabled;

	// This object refers to parent of this user object.
	protected qz_Base m_oParent;

	// This is unique id of parent object
	protected String m_strParentID;

	public boolean m_bIsHidden;

	/**
	 * This is the constructor of qz_UOBase class, that initializes all the
	 * member variables to their default values.
	 */
	public qz_UOBase() {
		m_dX = 0;
		m_dY = 0;
		m_dWidth = 0;
		m_dHeight = 0;

		m_oLayoutParams = null;

		m_bIsFitToWidth = false;
		m_bIsFitToHeight = false;

		m_dBottom = 0;
		m_bBottomEnabled = false;

		m_dTop = 0;
		m_bTopEnabled = false;

		m_dLeft = 0;
		m_bLeftEnabled = false;

		m_dRight = 0;
		m_bRightEnabled = false;

		m_oParent = null;
		m_strParentID = "NO_DATA";

		/*
		 * This property is used to switch between hidden and visible mode of UO
		 */
		m_bIsHidden = false;
	}

	/**
	 * This function is overridden to create Layout params according to user
	 * object size and position.
	 */
	@Override
	public void CreateUI(Context n_oContext) {
		// Casting to int truncates, so 10.7 becomes 10. A fitted axis uses FILL_PARENT and has its
		// coordinate forced to 0.
		if (m_bIsFitToWidth == false && m_bIsFitToHeight == false) {
			m_oLayoutParams = new AbsoluteLayout.LayoutParams((int) m_dWidth, (int) m_dHeight, (int) m_dX, (int) m_dY);
		} else if (m_bIsFitToWidth == true && m_bIsFitToHeight == false) {
			m_oLayoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT, (int) m_dHeight, 0, (int) m_dY);
		} else if (m_bIsFitToWidth == false && m_bIsFitToHeight == true) {
			m_oLayoutParams = new AbsoluteLayout.LayoutParams((int) m_dWidth, AbsoluteLayout.LayoutParams.FILL_PARENT, (int) m_dX, 0);
		} else {
			m_oLayoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT, AbsoluteLayout.LayoutParams.FILL_PARENT, 0, 0);
		}
		/*
		 * Following is scope for layout customization by the child classes
		 * using override.
		 */
	}

	/**
	 * This function is overridden to release the layout params of the user
	 * object.
	 */
	public void ReleaseUI() {
		m_oLayoutParams = null;
	}

	/**
	 * This function is overridden to remove user object memory.
	 */
	public void ReleaseResources() {
		// Drops the layout params and the parent reference. The scaled sizes and positions are
		// kept.
		m_oLayoutParams = null;
		m_oParent = null;
	}

	/**
	 * This function is overridden to manage all the initialization tasks needed
	 * to be done for each of the created user objects.
	 */
	public void Init() {
		// Horizontal values are multiplied by g_fScaleX and vertical values by g_fScaleY, and this
		// pairing holds for every property below.
		m_dX = Utils.getValueOfString(GetProperty("x")) * Utils.g_fScaleX;
		m_dY = Utils.getValueOfString(GetProperty("y")) * Utils.g_fScaleY;

		m_dWidth = Utils.getValueOfString(GetProperty("width")) * Utils.g_fScaleX;
		m_dHeight = Utils.getValueOfString(GetProperty("height")) * Utils.g_fScaleY;

		// The parent must be looked up before ApplyPositioningProperties, which reads it whenever
		// bottom or right is enabled.
		m_oParent = Utils.gObjStoreHash.get(m_strParentID);

		// These flags are only ever set to true here. A later Init never clears them.
		if (GetProperty("fitToWidth").equalsIgnoreCase("true"))
			m_bIsFitToWidth = true;

		if (GetProperty("fitToHeight").equalsIgnoreCase("true"))
			m_bIsFitToHeight = true;

		m_dBottom = Utils.getValueOfString(GetProperty("bottom")) * Utils.g_fScaleY;
		m_dTop = Utils.getValueOfString(GetProperty("top")) * Utils.g_fScaleY;
		m_dLeft = Utils.getValueOfString(GetProperty("left")) * Utils.g_fScaleX;
		m_dRight = Utils.getValueOfString(GetProperty("right")) * Utils.g_fScaleX;

		if (GetProperty("bottomEnabled").equalsIgnoreCase("true"))
			m_bBottomEnabled = true;
		if (GetProperty("topEnabled").equalsIgnoreCase("true"))
			m_bTopEnabled = true;
		if (GetProperty("leftEnabled").equalsIgnoreCase("true"))
			m_bLeftEnabled = true;
		if (GetProperty("rightEnabled").equalsIgnoreCase("true"))
			m_bRightEnabled = true;

		// Must run after every value above is read and scaled, because it overwrites position and
		// size from them.
		ApplyPositioningProperties();

		/*
		 * This id is used to identify user objects uniquely. It is taken from
		 * the "uniqueRefId" property and falls back to the object's own id.
		 */
		String strRefId = GetProperty("uniqueRefId");
		// An empty "uniqueRefId" falls back to the object's own ID.
		if (strRefId.equalsIgnoreCase("")) {
			strRefId = m_strID;
		}
		m_strRefID = strRefId;
	}

	/****************************** LAYOUT HANDLING ***************************/
	private void ApplyPositioningProperties() {
		double dParentHeight;
		double dParentWidth;
		// An enabled top replaces y. An enabled left below replaces x in the same way.
		if (m_bTopEnabled) {
			m_dY = m_dTop;
		}
		if (m_bBottomEnabled) {
			// get parentheight
			if (m_oParent instanceof qz_Screen) {
				dParentHeight = Utils.g_fDeviceScreenHeight;
			} else {
				// A parent that is not a qz_Screen is cast to qz_UOBase, so it must be one or the
				// cast throws. Its height was already scaled in its own Init.
				dParentHeight = ((qz_UOBase) m_oParent).GetActualHeight();
			}

			// if topenabled is on then set height
			// else adjust y
			if (m_bTopEnabled) {
				// With a parent height of 800, top 100 and bottom 50, the height becomes 650. With
				// bottom only, a height of 200 gives y = 800 - 50 - 200 = 550.
				m_dHeight = dParentHeight - m_dBottom - m_dTop;
			} else {
				m_dY = dParentHeight - m_dBottom - m_dHeight;
			}
		}
		if (m_bLeftEnabled) {
			m_dX = m_dLeft;
		}
		if (m_bRightEnabled) {
			// get parentwidth
			if (m_oParent instanceof qz_Screen) {
				dParentWidth = Utils.g_fDeviceScreenWidth;
			} else {
				// Unlike the height above, the parent width comes from GetDefiniteWidth and is
				// scaled here.
				dParentWidth = (m_oParent.GetDefiniteWidth()) * Utils.g_fScaleX;
			}

			// if leftenabled is on then set width
			// else adjust x
			if (m_bLeftEnabled) {
				// With a parent width of 480, left 20 and right 20, the width becomes 440.
				m_dWidth = dParentWidth - m_dRight - m_dLeft;
			} else {
				m_dX = dParentWidth - m_dRight - m_dWidth;
			}
		}
	}

	public double GetActualHeight() {
		return m_dHeight;
	}

	public double GetActualWidth() {
		return m_dWidth;
	}
	/***************************** END LAYOUT HANDLING ************************/
}
