/*
 * Gives containers default behaviour that does nothing or returns a fixed value for drawing,
 * widget and shortcut placement, overlap checks and bitmap callbacks.
 */
package com.branora.DumbandDumber2Lock;

import android.graphics.Bitmap;

import java.util.LinkedList;

public class qz_Container extends qz_BitmapBaseManager
{
	/**
	 * Stays null until something assigns a list of child IDs.
	 */
	public LinkedList<String> m_oLinkedListOfChildID=null;

	public int m_iWidgetConstraintOffsetTop=0;
	public int m_iWidgetConstraintOffsetBottom=0;

	@Override
	public void ReleaseUI()
	{
	}

	public DrawView GetDrawView()
	{
		return null;
	}

	public qz_DrawCanvas GetDrawCanvas()
	{
		return null;
	}

	public void SaveWidgetAndShortcutInformationToDatabase()
	{
	}

	public void RestoreWidgetsAndShortcuts(int n_iWidth,int n_iHeight)
	{
	}

	/**
	 * Reports success without placing anything, so callers treat the widget as added.
	 */
	public boolean AddWidget(qz_WidgetUtils.CellInfo n_oCellInfo,int n_iAppWidgetId,int n_iX,int n_iY)
	{
		return true;
	}
	
	/**
	 * Like AddWidget, returns true without storing the shortcut.
	 */
	public boolean AddShortcut(qz_WidgetUtils.CellInfo n_oCellInfo,qz_WidgetUtils.CustomApplicationInfo n_oAppInfo,int n_iX,int n_iY)
	{
		return true;
	}
	 
	public boolean HasResizer()
	{
		return false;
	}

	public qz_WidgetUtils.WidgetShortcutMatrix GetWidgetShortcutMatrix()
	{
		return null;
	}

	public void BlockAreaFromWidgetShortcutOverlap(String n_strX,String n_strY,String n_strWidth,String n_strHeight,String n_strId)
	{
	}

	public void ReleaseAreaFromWidgetShortcutOverlap(String n_strBlockedRegionId)
	{
	}

	/**
	 * Returns null for every region.
	 */
	public String DoesOverlapWithAnyWidgetOrShortcut(String n_strX,String n_strY,String n_strWidth,String n_strHeight)
	{
		return null;
	}

	public void RefreshWidgetsAndShortcuts()
	{
	}

	public void SetFolderIcon(int n_iFolderId,boolean n_bOpen)
	{
	}

	public void SetContainerAlpha(float alpha)
	{
	}

	/**
	 * Both bitmap callbacks discard their results, so a qz_BitmapManager owned by a plain
	 * container loads bitmaps that nothing uses.
	 */
	@Override
	public void bitmapLoadSuccess(Bitmap n_oBitmap, String n_strMsg)
	{
	}

	@Override
	public void bitmapLoadFailure()
	{
	}
}
