package com.branora.DumbandDumber2Lock;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Vector;

/**
 * Utility class for widget related tasks of the homescreen(PageView). In this
 * build all operations are no-ops.
 * 
 */
public class qz_WidgetUtils {

	/**
	 * Each request code has a distinct value so activity results can be told apart. Keep new codes
	 * distinct from these.
	 */
	public static final int REQUEST_CREATE_APPWIDGET = 5;
	public static final int REQUEST_PICK_APPWIDGET = 9;
	public static final int REQUEST_PICK_SHORTCUT = 11;
	public static final int REQUEST_PICK_APPLICATION = 12;
	public static final int REQUEST_CREATE_SHORTCUT = 13;
	
	public static final int REQUEST_BIND_APPWIDGET = 14;
	public static final int REQUEST_CONFIGURE_APPWIDGET = 15;
	

	/****************************** Global Variables *****************************/

	// This view behaves as the resize control if the widget is already added to
	// the canvas.
	public static View g_oResizerView = null;

	// This view is added to the home screen to provide a drag and drop view
	// operation to carry out folder operations.
	public static View g_oFolderOverlayView = null;

	// Indicates if the touch on a drop screen UO such as the folder is handled
	// by the touch handler.
	public static boolean g_bLockPageViewScrolling = false;

	public static View g_oTouchedSystemUtility = null;

	// Resource id of the icon that's used to indicate addition of an item like
	// an app or a widget
	public static int g_iAddIcon = android.R.drawable.ic_menu_add;

	/* Globals used by list adapter */
	public static String[] g_oArrAddItems = new String[] {};

	public static int[] g_oArrAddIcons = new int[] {};

	public static View g_oOverlayView = null;

	/**
	 * Stays null until some other code assigns it.
	 */
	public static Vector<qz_Container> g_oContainers = null;

	/* Globals end */

	/*********************** Utility specific methods *****************************/

	public static void RemoveResizer() {
	}

	/**
	 * The stubs below return neutral values: -1, "", false or null. Callers must accept these.
	 */
	public static int GetFolderOverlayViewFolderId() {
		return -1;
	}

	public static String GetFolderOverlayViewContainerId() {
		return "";
	}

	public static void InitWidgetManager() {
	}

	public static void LaunchAddToHomeScreen() {
	}

	public static void LaunchWidgetPicker() {
	}

	public static void LaunchShortcutPicker() {
	}

	public static void CreateSystemUtilityInUO(String n_strURI, qz_Container n_oUOContainer, int n_iX, int n_iY) {
	}

	public static void PerformLongPressOnWidget() {
	}

	/**
	 * Always false, so touch events are never reported as consumed by a resizer.
	 */
	public static boolean SendTouchEventsToResizer(int n_iAction, float n_fX,
			float n_fY) {
		return false;
	}

	/**
	 * Always null, so callers must handle having no touched utility.
	 */
	public static View GetTouchedSystemUtility() {
		return null;
	}
	
	/*********************** Drop Functionality ***************************************/
	public static void SendActivityResultFromHelperActivity(int n_iRequestCode, int n_iResultCode, Intent data) {
		
	}
	
	public static Drawable GetDrawableFromWidget(String n_strPackageName) {
		return null;
	}
	
	public static void CreateShortcut(Intent data, String n_strShortcutType) {
		
	}

	public static Intent GetHelperActivityIntent() {
		return null;
	}

	public static void StartListening() {

	}

	public static void StopListening() {

	}

	/********************* Data Types and their corresponding methods *****************************/
	public static class CustomApplicationInfo {
	}

	public static class ListAdapter extends BaseAdapter {
		Context m_oContext;

		public ListAdapter(Context c) {
			m_oContext = c;

		}

		/**
		 * With a count of 0, an AdapterView never asks getView for a row, so the null view below
		 * is never shown.
		 */
		public int getCount() {
			return 0;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			// The item ID is simply the position.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			return null;
		}
	}

	public static class WidgetShortcutMatrix {
	}

	public static class CellInfo {
	}

}
