/*
 * Shows rows of a table source as fixed-size cells laid out over the pages of a ViewPager, with an
 * optional strip of page indicators above or below it. Init reads the layout properties, and
 * CreateUI builds a vertical LinearLayout holding the pager and any indicator strip, hands it to
 * the parent, and installs a plain or circular PagerAdapter. Each page is a GridView from
 * createGridView. Its QzCursorAdapter shows one window of the shared table-source cursor and
 * builds every cell from clones of the template children. A new source, new column data or a
 * ContentObserver change calls Refresh, which replaces the adapter so every page is rebuilt.
 * CreateUI relies on fields that Init fills, and ReleaseUI and ReleaseResources undo both.
 */
package com.branora.DumbandDumber2Lock;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.MergeCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

public class qz_Grid extends qz_Container {

	/**
	 * Type tag stored with each column mapping. Cell binding picks label or image by the class of
	 * the template child, and reads only the column name from the mapping.
	 */
	private static final String DATA_TYPE_NUMBER = "NUMBER";
	private static final String DATA_TYPE_STRING = "STRING";
	private static final String DATA_TYPE_PICTURE = "PICTURE";
	
	/**
	 * Values of the pagingAnimationType property, compared case-sensitively in CreateUI. Any other
	 * value keeps the pager's default slide.
	 */
	private static final String PAGING_ANIMATION_DEPTH = "DepthPage";
	private static final String PAGING_ANIMATION_ZOOM_OUT = "ZoomOut";

	/** id of the Grid object */
	private String						m_strGridPagedID				= "";

	private ViewPager					m_oViewPager					= null;
	private PagerAdapter				m_oPagerAdapter					= null;
	/**
	 * IDs of the template children in the order AddChildID received them. Position i here and in
	 * m_oVectorqz_Base refers to the same child.
	 */
	private LinkedList<String>			m_oLinkedListOfChildID			= null;
	private double						m_dBackgroundColor				= 0;
	private int							m_iColor						= 0;
	private int							m_iTransparency					= 0;
	/**
	 * Zero-based logical page, never counting the circular wrap-around copies. It turns a position
	 * inside a page into a cursor-wide cell index (page * m_iCellsPerPage + position).
	 */
	private int							m_iCurrentPage					= 0;
	/**
	 * Filled by AddChild. It must exist before any child calls AddChild, which is why CreateUI
	 * creates it before creating the children's UI.
	 */
	private Vector<View>				m_oChildViews					= null;
	private String						m_strBackgroundImage			= null;
	/** If set to "fixed", the background bitmap is only as wide as the grid */
	private String						m_strFixedbackground			= null;
	/**
	 * Drawn by the pager's onDraw at the current horizontal scroll offset, on top of the pages.
	 */
	private Bitmap						m_oBackgroundBitmap				= null;

	private int							m_iTotalPageViewWidth			= 0;
	private double						m_dOffsetFraction				= 0;
	/**
	 * Pixel offset of the current page: page index times width. Set in CreateUI and GoToPageIndex,
	 * and reset to 0 by ReleaseResources.
	 */
	private int							m_iPageShiftScrollAdjust		= 0;

	/** The currently shown GridView */
	private GridView					m_oCurrentGridView				= null;

	private boolean						m_bIsCircular					= false;
	private double						m_dGridWidth					= 0;
	private double						m_dGridHeight					= 0;

	/**
	 * Template children in column order. The index of a child here is also its column key in
	 * m_oHashMapTableMap and its child index inside every cell layout.
	 */
	private Vector<qz_Base>				m_oVectorqz_Base				= null;
	/**
	 * Keyed by the column index as a decimal string ("0", "1", ...), matching the template
	 * position.
	 */
	private HashMap<String, TableMap>	m_oHashMapTableMap				= null;
	/**
	 * One cursor shared by every page. Each page's QzCursorAdapter shows only its own window of
	 * rows.
	 */
	private Cursor						m_oTableSourceCursor			= null;
	/** Content Observer for any change in cursor */
	public CustomContentObserver		m_oContentObserver				= null;
	/**
	 * Read by CustomContentObserver. Init sets it false only when the autoRefresh property is
	 * "false", ignoring case.
	 */
	private boolean						m_bIsAutoRefresh				= true;
	private String						m_arrStrDefaultImages[]			= null;
	private String						m_arrStrDefaultLabels[]			= null;
	
	/**
	 * Set on ACTION_DOWN over a clickable cell image. The next item click or long click sends that
	 * image's event, then clears it, so a stale ID is never reused.
	 */
	private String						m_strImageClickedID				= null;

	/**
	 * Scaled pixel size of one cell. It fixes the measured size of every cell layout and feeds the
	 * column and row counts.
	 */
	private double						m_dCellHeight					= 0;
	private double						m_dColumnWidth					= 0;
	private double						m_dCellPadding					= 0;
	private double						m_dcellSpacing					= 0;
	private boolean						m_bIsMultiSelect				= false;
	private boolean						m_bHasBackgroundImage			= false;

	/**
	 * Raw property strings, parsed with Utils.getValueOfString when a page grid is built.
	 */
	private String						m_strPaddingBottom				= "NO_DATA";
	private String						m_strPaddingTop					= "NO_DATA";
	private String						m_strPaddingLeft				= "NO_DATA";
	private String						m_strPaddingRight				= "NO_DATA";
	private String						m_strBorderColor				= "NO_DATA";
	private String						m_strBorderThickness			= "NO_DATA";
	private String						m_strBorderStyle				= "NO_DATA";
	private String						m_strCornerRadius				= "NO_DATA";
	private String						m_strColumnGap					= "NO_DATA";
	private String						m_strCellGap					= "NO_DATA";
	/**
	 * Absolute index of the last clicked or long-pressed cell across all pages, not the position
	 * within the page.
	 */
	private int							m_iSelectedCell					= 0;
	/**
	 * Recomputed on every calculateNumberOfPages call. These stay 0 until a table source exists.
	 */
	private int							m_iColumnCount					= 0;
	private int							m_iRowCount						= 0;
	private int							m_iCellsPerPage					= 0;

	private boolean						m_bIsEnableHighlight			= false;
	/**
	 * Turns true once a highlight image is installed as the grid selector. From then on, touched
	 * cells get their background cleared.
	 */
	private boolean						m_bIsCustomHighlight			= false;

	private boolean						m_bIsPaged 						= false;
	private boolean 					m_bIsAnimatedPaging				= false;
	private String						m_strPagingAnimationType		= "NO_DATA";

	/** Context used to create the views */
	private Context						m_oContext						= null;
	/**
	 * LinearLayout containing the ViewPager and the IndicatorsView
	 * (if includePageIndicators is true)
	 */
	private LinearLayout				m_oBaseView						= null;
	/** LinearLayout containing the Indicators (only if includePageIndicators is true) */
	private LinearLayout				m_oIndicatorsView				= null;
	/** Associated properties */
	private boolean						m_bIncludePageIndicators		= false;
	private String						m_strIndicatorsViewPosition		= "NO_DATA"; // top or bottom
	private String						m_strCustomIndicatorNormal		= "NO_DATA";
	private String						m_strCustomIndicatorSelected	= "NO_DATA";
	private int							m_iIndicatorNormalColor			= 0;
	private int							m_iIndicatorSelectedColor		= 0;
	private boolean						m_bCustomIndicators				= false;
	/** Needed to know what to do if indicators are too small and do not fit the grid */
	private double						m_dIndicatorWidth				= 0;
	private double						m_dIndicatorHeight				= 0;
	/** The default indicators that are shown when no custom ones are defined */
	private Bitmap						m_oDefaultIndicatorSelected		= null;
	private Bitmap						m_oDefaultIndicatorNormal		= null;
	/** The first, last, and other indicators might need to differ for custom resizing */
	private Bitmap						m_oFirstDefaultIndicatorSelected	= null;
	private Bitmap						m_oFirstDefaultIndicatorNormal		= null;
	private Bitmap						m_oLastDefaultIndicatorSelected		= null;
	private Bitmap						m_oLastDefaultIndicatorNormal		= null;
	/** The custom indicators */
	private Bitmap						m_oCustomIndicatorSelected		= null;
	private Bitmap						m_oCustomIndicatorNormal		= null;
	/** The cursor adapter that fills the Grid with data from the cursor */
	private QzCursorAdapter				m_oQzCursorAdapter				= null;
	
	
	/**
	 * Bound to the looper of the thread that creates the grid. It reads the "hasbitmap" flag and
	 * the "bitmap" parcelable from a message's data bundle.
	 */
	private final Handler						handler					= new Handler()
																		{
																			@Override
																			public void handleMessage(Message msg)
																			{
																				Bundle oBundle = msg.getData();
																				if (oBundle != null)
																				{
																					boolean bHasbitmap = oBundle.getBoolean("hasbitmap", false);
																					if (bHasbitmap)
																					{
																						Bitmap oBitmap = oBundle.getParcelable("bitmap");
																					}
																				}
																			}
																		};
	
	// ======================================================================
	/**
	 * @param n_strGridID
	 * @param n_strParentID
	 */
	public qz_Grid(String n_strGridID, String n_strParentID)
	{
		// The grid ID doubles as the base-class ID. The parent lookup may return null if the
		// parent is not in the global store yet, so CreateUI looks again.
		m_strParentID = n_strParentID;
		m_strGridPagedID = n_strGridID;
		m_strID = m_strGridPagedID;
		m_oLinkedListOfChildID = new LinkedList<String>();
		m_oParent = Utils.gObjStoreHash.get(n_strParentID);
		m_oVectorqz_Base = new Vector<qz_Base>();
		m_oHashMapTableMap = new HashMap<String, TableMap>();
	}

	/**
	 * @param n_oContext
	 */
	@Override
	public void CreateUI(Context n_oContext)
	{
		// Base setup runs first. m_oLayoutParams, read below for the pager and strip sizes, is a
		// base-class field.
		super.CreateUI(n_oContext);
		
		m_oContext = n_oContext;
		// A new observer on every CreateUI call. SetTableSource and the Set*CellItemsAt methods
		// register whatever is in this field on the cursor they install.
		m_oContentObserver = new CustomContentObserver();
		
		/** Create the layouts */
		m_oBaseView 	= new LinearLayout(n_oContext);
		
		// Draws the background after the pages, at x = scrollX, so it keeps its place on screen
		// while pages slide. For example, on page 2 with 480-pixel pages, scrollX is 960, which is
		// the visible left edge.
		m_oViewPager = new ViewPager(n_oContext) {
			@Override protected void onDraw(Canvas canvas) {
				super.onDraw(canvas);
				if (m_oBackgroundBitmap!=null) {
					int iX         = m_oViewPager.getScrollX();
					canvas.drawBitmap(m_oBackgroundBitmap, iX, 0, null);
				}
			}
		};
		
		m_oBaseView.setLayoutParams(m_oLayoutParams);
		m_oBaseView.setOrientation(LinearLayout.VERTICAL);
		
		m_oViewPager.setBackgroundColor(m_iColor);
		
    	// The strip takes m_dIndicatorHeight off the pager. Inside a vertical LinearLayout only
    	// the width and height of these AbsoluteLayout params count, so the order of addView
    	// decides whether the strip is above or below. For example, height 800 and indicator 40
    	// give a 760-pixel pager and a 40-pixel strip.
    	if (m_bIncludePageIndicators)
    	{
    		m_oIndicatorsView = new LinearLayout(n_oContext);
    		m_oIndicatorsView.setOrientation(LinearLayout.HORIZONTAL);
    		m_oIndicatorsView.setBackgroundColor(m_iColor);
    		m_oIndicatorsView.setGravity(Gravity.CENTER);
    		
    		// Any value other than "top", including an unset one, puts the strip below the pager.
    		if (!m_strIndicatorsViewPosition.equalsIgnoreCase("top"))	// bottom unless top
    		{
    			@SuppressWarnings("deprecation")
    			AbsoluteLayout.LayoutParams oViewPagerLayoutParams = new android.widget.AbsoluteLayout.LayoutParams(
						m_oLayoutParams.width, m_oLayoutParams.height - (int)m_dIndicatorHeight, 0, 0);
    			m_oViewPager.setLayoutParams(oViewPagerLayoutParams);
    			@SuppressWarnings("deprecation")
				AbsoluteLayout.LayoutParams oIndicatorsViewLayoutParams = new android.widget.AbsoluteLayout.LayoutParams(
						m_oLayoutParams.width, (int)m_dIndicatorHeight, 0, m_oLayoutParams.height - (int)m_dIndicatorHeight);
    			m_oIndicatorsView.setLayoutParams(oIndicatorsViewLayoutParams);
        		
    			m_oBaseView.addView(m_oViewPager);
    			m_oBaseView.addView(m_oIndicatorsView);
        	}
    		else if (m_strIndicatorsViewPosition.equalsIgnoreCase("top"))
    		{
    			@SuppressWarnings("deprecation")
    			AbsoluteLayout.LayoutParams oViewPagerLayoutParams = new android.widget.AbsoluteLayout.LayoutParams(
						m_oLayoutParams.width, m_oLayoutParams.height - (int)m_dIndicatorHeight, 0, (int)m_dIndicatorHeight);
    			m_oViewPager.setLayoutParams(oViewPagerLayoutParams);
    			@SuppressWarnings("deprecation")
				AbsoluteLayout.LayoutParams oIndicatorsViewLayoutParams = new android.widget.AbsoluteLayout.LayoutParams(
						m_oLayoutParams.width, (int)m_dIndicatorHeight, 0, 0);
    			m_oIndicatorsView.setLayoutParams(oIndicatorsViewLayoutParams);
        		
    			m_oBaseView.addView(m_oIndicatorsView);
    			m_oBaseView.addView(m_oViewPager);
        	}
    		
    		
    	}
    	else 
    	{
    		@SuppressWarnings("deprecation")
    		AbsoluteLayout.LayoutParams oViewPagerLayoutParams = new android.widget.AbsoluteLayout.LayoutParams(
    				m_oLayoutParams.width, m_oLayoutParams.height, 0, 0);
    		m_oViewPager.setLayoutParams(oViewPagerLayoutParams);
    		m_oBaseView.addView(m_oViewPager);
    	}

		m_oChildViews = new Vector<View>();

		// Covers a parent that was registered after this grid's constructor ran.
		if (m_oParent == null) {
			m_oParent = Utils.gObjStoreHash.get(m_strParentID);
		}
		
		// The parent receives the whole base layout under the grid's ID, so the pager and the
		// strip move together.
		m_oParent.AddChild(m_oBaseView, m_strGridPagedID);

		// Circular paging needs more than one page. Without a table source, calculateNumberOfPages
		// returns 1, so a grid created before data arrives starts non-circular until Refresh. The
		// +1 skips the wrap-around copy at item 0.
		if (m_bIsCircular && calculateNumberOfPages() > 1)
		{
			m_oPagerAdapter = new qz_CircularPagerAdapter(m_oViewPager);
			m_oViewPager.setAdapter(m_oPagerAdapter);
			m_oViewPager.setCurrentItem(m_iCurrentPage + 1);
		}
		else
		{
			m_oPagerAdapter = new qz_PagerAdapter();
			// Listener for the non-circular case; the circular adapter installs its own in its
			// constructor. updateIndicators runs before m_iCurrentPage is overwritten because it
			// needs the old page to deselect it.
			m_oViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
			{
				
				@Override
				public void onPageSelected(int position) {
					// We make sure we update the page indicators (if we have to)
					if (m_bIncludePageIndicators)
					{
						updateIndicators(m_iCurrentPage, position);
					}
					
					m_iCurrentPage = position;

					qz_ApplicationLogic.HandleCustomEvents(m_strGridPagedID,
								"OnPageChanged", null);
				}
				
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}
				
				@Override
				public void onPageScrollStateChanged(int n_iPageScrollState) {
					if(n_iPageScrollState == ViewPager.SCROLL_STATE_IDLE) // Scrolling stopped
					{
						qz_ApplicationLogic.HandleCustomEvents(m_strGridPagedID,
								"OnScrollEnd", null);
					}
					else if(n_iPageScrollState == ViewPager.SCROLL_STATE_DRAGGING)
					{
						qz_ApplicationLogic.HandleCustomEvents(m_strGridPagedID,
								"OnScrollStart", null);
					}
					
				}
			});

			
			m_oViewPager.setAdapter(m_oPagerAdapter);
			m_oViewPager.setCurrentItem(m_iCurrentPage);

		}

		// Every child ID must still be in the global store, or this lookup fails with a
		// NullPointerException.
		for (int iIndex = 0; iIndex < m_oLinkedListOfChildID.size(); iIndex++) {
				
			String strChildID = m_oLinkedListOfChildID.get(iIndex);
				
			Utils.gObjStoreHash.get(strChildID).CreateUI(n_oContext);
		}
		
		// Adding paging animation. Android sdk 11+ needed
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (m_bIsAnimatedPaging){
				if (m_strPagingAnimationType.equals(PAGING_ANIMATION_DEPTH)){
					m_oViewPager.setPageTransformer(true, new DepthPageTransformer());
				}
				else if (m_strPagingAnimationType.equals(PAGING_ANIMATION_ZOOM_OUT)) {
					m_oViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
				}
			}
		}
		
		// For example, page 2 with a width of 480 gives 960.
		m_iPageShiftScrollAdjust = m_iCurrentPage * (int) m_dWidth;
		
		// Needs m_oViewPager, because a decoded bitmap ends with a pager invalidate.
		SetBackgroundBitmap();
	}

	@Override
	public void ReleaseUI() 
	{
		super.ReleaseUI();
		
		// Clearing the adapter makes the pager call destroyItem on the pages it holds, which runs
		// destroyGridViewI on each grid before the views are dropped.
		if (m_oPagerAdapter != null)
		{
			if (m_oViewPager != null)
				m_oViewPager.setAdapter(null);
			m_oPagerAdapter = null;
		}
		
		
		if (m_oViewPager != null) {
			m_oViewPager.destroyDrawingCache();
			m_oViewPager = null;
		}
		
		if (m_oIndicatorsView != null) {
			m_oIndicatorsView.destroyDrawingCache();
			m_oIndicatorsView = null;
		}

		if (m_oBaseView != null) {
			m_oBaseView.destroyDrawingCache();
			m_oBaseView = null;
		}

		if (m_oCurrentGridView != null) {
			m_oCurrentGridView.destroyDrawingCache();
			m_oCurrentGridView.setAdapter(null);
			
			m_oCurrentGridView = null;
		}
		
		// The adapter of the last built page wraps the shared table-source cursor, so this closes
		// the shared data. The table-source block below still unregisters the observer from it.
		if (m_oQzCursorAdapter != null) {
			if (m_oQzCursorAdapter.getCursor() != null){
				m_oQzCursorAdapter.getCursor().close();
			}
			m_oQzCursorAdapter = null;
		}
		
		// recycle frees the pixel memory. Nulling the field makes onDraw and SetBackgroundBitmap
		// treat the grid as having no background.
		if(m_oBackgroundBitmap != null){			
				m_oBackgroundBitmap.recycle();
				m_oBackgroundBitmap = null;
		}
		
		// Indicator bitmaps are created lazily and cached. Recycling and nulling them makes the
		// next createIndicators build them again at the current sizes.
		if(m_oDefaultIndicatorSelected != null) {
			m_oDefaultIndicatorSelected.recycle();
			m_oDefaultIndicatorSelected = null;
		}
		
		if(m_oDefaultIndicatorNormal != null) {
			m_oDefaultIndicatorNormal.recycle();
			m_oDefaultIndicatorNormal = null;
		}
		
		if(m_oFirstDefaultIndicatorSelected != null) {
			m_oFirstDefaultIndicatorSelected.recycle();
			m_oFirstDefaultIndicatorSelected = null;
		}
		
		if(m_oFirstDefaultIndicatorNormal != null) {
			m_oFirstDefaultIndicatorNormal.recycle();
			m_oFirstDefaultIndicatorNormal = null;
		}
		
		if(m_oLastDefaultIndicatorSelected != null) {
			m_oLastDefaultIndicatorSelected.recycle();
			m_oLastDefaultIndicatorSelected = null;
		}
		
		if(m_oLastDefaultIndicatorNormal != null) {
			m_oLastDefaultIndicatorNormal.recycle();
			m_oLastDefaultIndicatorNormal = null;
		}
		
		if(m_oCustomIndicatorSelected != null) {
			m_oCustomIndicatorSelected.recycle();
			m_oCustomIndicatorSelected = null;
		}
		
		if(m_oCustomIndicatorNormal != null) {
			m_oCustomIndicatorNormal.recycle();
			m_oCustomIndicatorNormal = null;
		}

		// Children lose their UI after the grid's own views. Their IDs stay in the list, so a
		// later CreateUI recreates them.
		if (m_oLinkedListOfChildID != null) {
			for (int iIndex = 0; iIndex < m_oLinkedListOfChildID.size(); iIndex++) {

				String strChildID = m_oLinkedListOfChildID.get(iIndex);

				Utils.gObjStoreHash.get(strChildID).ReleaseUI();

			}
		}

		if (m_oChildViews != null) {
			for (int iIndex = 0; iIndex < m_oChildViews.size(); iIndex++) {
				m_oChildViews.set(iIndex, null);
			}

			m_oChildViews.removeAllElements();
			m_oChildViews = null;

		}

		// The observer is removed before closing so no late change calls Refresh on a closed
		// cursor. A qz_GridCursor first drops its in-memory column data.
		if (m_oTableSourceCursor != null) {
			// Unregister Content Observer
			m_oTableSourceCursor.unregisterContentObserver(m_oContentObserver);

			// Clear Memory
			if (m_oTableSourceCursor instanceof qz_GridCursor) {
				((qz_GridCursor) m_oTableSourceCursor).ClearMemory();
			}

			m_oTableSourceCursor.close();

			m_oTableSourceCursor = null;
		}

		if (m_oContentObserver != null) {
			m_oContentObserver = null;
		}

		if (m_arrStrDefaultImages != null) {
			for (int iIndex = 0; iIndex < m_arrStrDefaultImages.length; iIndex++) {
				m_arrStrDefaultImages[iIndex] = null;
			}
			m_arrStrDefaultImages = null;
		}

		if (m_arrStrDefaultLabels != null) {
			for (int iIndex = 0; iIndex < m_arrStrDefaultLabels.length; iIndex++) {
				m_arrStrDefaultLabels[iIndex] = null;
			}
			m_arrStrDefaultLabels = null;
		}
		
		m_oContext = null;
	}

	@Override
	public void ReleaseResources()
	{
		super.ReleaseResources();
		
		// Trace text appended to Utils.TAG on entry and exit.
		Utils.TAG = Utils.TAG + "\n PageView " + m_strGridPagedID + " Enter";
		
		// Unlike ReleaseUI, this drops the column mappings and the template list, so columns must
		// be mapped again afterwards. m_oVectorqz_Base is nulled, so a later AddChildID fails.
		if (m_oHashMapTableMap != null)
		{
			m_oHashMapTableMap.clear();
			m_oHashMapTableMap = null;
		}
		
		if (m_oVectorqz_Base != null) 
		{
			m_oVectorqz_Base.removeAllElements();
			m_oVectorqz_Base = null;
		}

		if (m_arrStrDefaultImages != null) {
			for (int iIndex = 0; iIndex < m_arrStrDefaultImages.length; iIndex++) {
				m_arrStrDefaultImages[iIndex] = null;
			}
			m_arrStrDefaultImages = null;
		}

		if (m_arrStrDefaultLabels != null) {
			for (int iIndex = 0; iIndex < m_arrStrDefaultLabels.length; iIndex++) {
				m_arrStrDefaultLabels[iIndex] = null;
			}
			m_arrStrDefaultLabels = null;
		}

		if (m_oChildViews != null) 
		{
			m_oChildViews.removeAllElements();
			m_oChildViews = null;
		}
		
		m_iPageShiftScrollAdjust = 0;
		
		// Each child's resources are released while the grid still holds its ID list, so the same
		// children can be initialised again.
		if (m_oLinkedListOfChildID != null) 
		{
			for (int iIndex = 0; iIndex < m_oLinkedListOfChildID.size(); iIndex++) 
			{
					Utils.gObjStoreHash.get(m_oLinkedListOfChildID.get(iIndex)).ReleaseResources();
			}
		}

		if (m_oTableSourceCursor != null) 
		{

			// Unregister Content Observer
			m_oTableSourceCursor.unregisterContentObserver(m_oContentObserver);

			// Clear Memory
			if (m_oTableSourceCursor instanceof qz_GridCursor)
				((qz_GridCursor) m_oTableSourceCursor).ClearMemory();

			m_oTableSourceCursor.close();

			m_oTableSourceCursor = null;
		}

		if (m_oContentObserver != null)
		{
			m_oContentObserver = null;
		}

		m_oContext = null;
		
		Utils.TAG = Utils.TAG + "\n HBox " + m_strGridPagedID + " Exit";
}

	@Override
	public void Init()
	{
		super.Init();
		
		// The property is read as a number and cast to an int, then its alpha is forced to 255
		// before transparency is applied. For example, 0x3366CC becomes 0xFF3366CC, and
		// GetSystemColor then blends in the transparency value.
		m_dBackgroundColor = Utils.getValueOfString(GetProperty("backgroundColor"));
		m_iColor 			= (int)m_dBackgroundColor;
		m_iColor 			= Color.argb(255, Color.red(m_iColor), Color.green(m_iColor), Color.blue(m_iColor));
			
		m_strFixedbackground = GetProperty("fixedBackground");
 		m_iTransparency 	= Utils.getIntValueOfString(GetProperty("transparency"));
 		m_iColor = Utils.GetSystemColor(m_iTransparency, m_iColor);
		
 		// Math.round(width + 0.5) equals floor(width) + 1. For example, 479.3 becomes 480 and
 		// 480.0 becomes 481.
 		if(Utils.g_fScaleX != 1)
		{
			m_dWidth = m_dWidth + 0.5;
			m_dWidth = Math.round(m_dWidth);
		}
 		
 		m_strBorderColor = GetProperty("borderColor");
 		m_strBorderStyle = GetProperty("borderStyle");
 		m_strBorderThickness = GetProperty("borderThickness");
 		m_strPaddingBottom = GetProperty("paddingBottom");
 		m_strPaddingLeft = GetProperty("paddingLeft");
 		m_strPaddingRight = GetProperty("paddingRight");
 		m_strPaddingTop = GetProperty("paddingTop");
 		m_strCornerRadius = GetProperty("cornerRadius");
 		
 		m_strBackgroundImage = GetProperty("backgroundImage");
 		
 		// Cell sizes are scaled to the screen, but cellspacing, cellpadding and the gap properties
 		// are used unscaled.
 		m_dCellHeight 		= Utils.getValueOfString(GetProperty("cellHeight")) * Utils.g_fScaleY;
		m_dColumnWidth 		= Utils.getValueOfString(GetProperty("cellWidth")) * Utils.g_fScaleX;
		m_dcellSpacing		= Utils.getValueOfString(GetProperty("cellspacing"));
		m_dCellPadding		= Utils.getValueOfString(GetProperty("cellpadding"));
		
		m_strColumnGap		= GetProperty("verticalSpacing");
		m_strCellGap		= GetProperty("horizontalSpacing");

		m_bIsEnableHighlight = Utils.getValueOfBoolean(GetProperty("enableHighlight"));
		
		// pagingEnabled decides whether rows are split into pages. Without it there is one page
		// holding every row, and circular paging cannot start because that needs more than one
		// page.
		m_bIsPaged = Utils.getValueOfBoolean(GetProperty("pagingEnabled"));
		m_bIsCircular = Utils.getValueOfBoolean(GetProperty("circularPaging"));
		m_bIsAnimatedPaging = Utils.getValueOfBoolean(GetProperty("animatedPaging"));
		m_strPagingAnimationType = GetProperty("pagingAnimationType");

		m_bIncludePageIndicators = Utils.getValueOfBoolean(GetProperty("includePageIndicator"));
		m_dIndicatorHeight = Utils.getValueOfString(GetProperty("pageIndicatorHeight")) * Utils.g_fScaleY;
		m_strCustomIndicatorNormal = GetProperty("pageIndicatorDefaultImage");
		m_strCustomIndicatorSelected = GetProperty("pageIndicatorSelectedImage");
		m_strIndicatorsViewPosition = GetProperty("pageIndicatorPosition");
		// Indicator colours get the same treatment as the background: an int from the property,
		// then alpha forced to 255.
		m_iIndicatorNormalColor = (int)Utils.getValueOfString(GetProperty(("pageIndicatorDefaultColor")));
		m_iIndicatorNormalColor = Color.argb(255, Color.red(m_iIndicatorNormalColor), Color.green(m_iIndicatorNormalColor), Color.blue(m_iIndicatorNormalColor));
		m_iIndicatorSelectedColor = (int)Utils.getValueOfString(GetProperty(("pageIndicatorSelectedColor")));
		m_iIndicatorSelectedColor = Color.argb(255, Color.red(m_iIndicatorSelectedColor), Color.green(m_iIndicatorSelectedColor), Color.blue(m_iIndicatorSelectedColor));
		m_dIndicatorWidth = Utils.getValueOfString(GetProperty(("pageCustomIndicatorWidth"))) * Utils.g_fScaleX;
		m_bCustomIndicators = Utils.getValueOfBoolean(GetProperty("pageIndicatorCustomImagesEnabled"));
		
		// The page grids use this width and this height, not the full object height. For example,
		// height 800 with a 40-pixel strip gives grid pages 760 pixels high.
		m_dGridWidth = m_dWidth;
		
		if (m_bIncludePageIndicators) {
			m_dGridHeight = m_dHeight - m_dIndicatorHeight;
		}
		else {
			m_dGridHeight = m_dHeight;
		}

		// A cell can't be taller than the grid
		if (m_dCellHeight > (m_dGridHeight)){
			m_dCellHeight = m_dGridHeight;
		}
		
		// Any value other than "false", ignoring case, turns multiselect on.
		if(GetProperty("multiselect").equalsIgnoreCase("false")) {
			m_bIsMultiSelect = false;
		}
		else {
			m_bIsMultiSelect = true;
		}
		
		if(GetProperty("autoRefresh").equalsIgnoreCase("false")) {
			m_bIsAutoRefresh = false;
		}
		else {
			m_bIsAutoRefresh = true;
		}
		
		// Initializing children
		for (int iIndex = 0; iIndex < m_oLinkedListOfChildID.size(); iIndex++) {

			String strChildID = m_oLinkedListOfChildID.get(iIndex);

			Utils.gObjStoreHash.get(strChildID).Init();

		}
	}

	//======================================	Paged Grid & Pagination Specific Part (START) =================================
	private int calculateNumberOfPages()
	{
		// Also recomputes m_iColumnCount, m_iRowCount and m_iCellsPerPage, which createGridView,
		// GoToCell and the selection getters read, so it must run before a page is built. Page
		// getCount calls it first. For example, width 480, cell width 150 and gap 10 give
		// (490)/(160) = 3 columns. Height 760, cell height 200 and gap 10 give 770/210 = 3 rows,
		// so 9 cells per page. 20 rows then need ceil(20/9) = 3 pages.
		int iNumPages = 1;

		if (m_oTableSourceCursor != null) {
			int iNumElems = m_oTableSourceCursor.getCount();
			int iCellSpacing = Utils.getIntValueOfString(m_strCellGap);
			int iColumnSpacing = Utils.getIntValueOfString(m_strColumnGap);
			// Cell width plus the horizontalSpacing gap must be positive, or the integer division
			// throws ArithmeticException. The verticalSpacing gap is used for rows.
			m_iColumnCount = ((int) m_dGridWidth + iCellSpacing) / ((int) m_dColumnWidth + iCellSpacing);
			m_iRowCount = ((int) m_dGridHeight + iColumnSpacing) / ((int) m_dCellHeight + iColumnSpacing);

			m_iCellsPerPage = m_iColumnCount * m_iRowCount;

			if (m_bIsPaged) {
				// A paged grid with an empty cursor gives 0 pages. Without paging the result stays
				// 1 whatever the row count.
				iNumPages = (int) Math.ceil(((double) iNumElems) / m_iCellsPerPage);
			}
		}
		
		return iNumPages;
	}
	//======================================	Paged Grid & Pagination Specific Part (END)	===================================
	
	/** String Data Source */
	public void MapStringDataSource(String n_strColumnIndex, String n_strColumnName) {
		// A new mapping for an index replaces the old one, whatever its type.
		if (m_oHashMapTableMap.get(n_strColumnIndex) != null) {
			m_oHashMapTableMap.remove(n_strColumnIndex);
		}

		TableMap _TableMap = new TableMap(n_strColumnIndex, n_strColumnName, DATA_TYPE_STRING);
		m_oHashMapTableMap.put(n_strColumnIndex, _TableMap);
	}

	/** Number Data Source */
	public void MapNumberDataSource(String n_strColumnIndex, String n_strColumnName) {
		if (m_oHashMapTableMap.get(n_strColumnIndex) != null) {
			m_oHashMapTableMap.remove(n_strColumnIndex);
		}

		TableMap _TableMap = new TableMap(n_strColumnIndex, n_strColumnName, DATA_TYPE_NUMBER);
		m_oHashMapTableMap.put(n_strColumnIndex, _TableMap);
	}

	/** Picture Data Source */
	public void MapPictureDataSource(String n_strColumnIndex, String n_strColumnName) {
		if (m_oHashMapTableMap.get(n_strColumnIndex) != null) {
			m_oHashMapTableMap.remove(n_strColumnIndex);
		}

		TableMap _TableMap = new TableMap(n_strColumnIndex, n_strColumnName, DATA_TYPE_PICTURE);
		m_oHashMapTableMap.put(n_strColumnIndex, _TableMap);
	}

	/** Sets Cursor as Table Source */
	public void SetTableSource(qz_Cursor n_oCursor) {
		DoSetTableSource(n_oCursor);
	}
	
	/** Sets qz_GridCursor as Table Source */
	public void SetTableSource(qz_GridCursor n_oCursor) {
		DoSetTableSource(n_oCursor);
	}
	
	/** Sets MergeCursor as Table Source */
	public void SetTableSource(MergeCursor n_oMergeCursor) {
		DoSetTableSource(n_oMergeCursor);
	}
	
	/**
	 * The old cursor is only unregistered; closing it is left to its owner. The new cursor must
	 * not be null. It is registered before Refresh so later changes can trigger auto-refresh.
	 */
	private void DoSetTableSource(Cursor n_oCursor)
	{
		if (m_oTableSourceCursor != null) 
		{
			// Unregister Content Observer
			m_oTableSourceCursor.unregisterContentObserver(m_oContentObserver);
		}
		m_oTableSourceCursor = n_oCursor;
		m_oTableSourceCursor.registerContentObserver(m_oContentObserver);
		
		Refresh();
	} 

	/** Set string data in grid column */
	public void SetStringCellItemsAt(String n_strColumnIndex, LinkedList<String> n_oLinkedListString) 
	{
		// Without a source, an in-memory qz_GridCursor is created. Its column name is the index
		// string, so the mapping "i" to "i" finds the data by that name. If the source is another
		// cursor type, the list is ignored but Refresh still runs.
		if (m_oTableSourceCursor == null)
		{
			m_oTableSourceCursor = new qz_GridCursor();
			m_oTableSourceCursor.registerContentObserver(m_oContentObserver);
		}
		
		if (m_oTableSourceCursor instanceof qz_GridCursor)
		{
			((qz_GridCursor) m_oTableSourceCursor).SetColumnData(n_strColumnIndex, n_oLinkedListString);
			MapStringDataSource(n_strColumnIndex, n_strColumnIndex);
		}

		Refresh();
	}

	public void SetNumberCellItemsAt(String n_strColumnIndex, LinkedList<String> n_oLinkedListNumber) 
	{
		// Same flow as SetStringCellItemsAt; only the type tag of the mapping differs.
		if (m_oTableSourceCursor == null) 
		{
			m_oTableSourceCursor = new qz_GridCursor();
			m_oTableSourceCursor.registerContentObserver(m_oContentObserver);
		}
		
		if (m_oTableSourceCursor instanceof qz_GridCursor)
		{
			((qz_GridCursor) m_oTableSourceCursor).SetColumnData(n_strColumnIndex, n_oLinkedListNumber);
			MapNumberDataSource(n_strColumnIndex, n_strColumnIndex);
		}

		Refresh();
		
	}

	public void SetPictureCellItemsAt(String n_strColumnIndex, LinkedList<String> n_oLinkedListImageView) 
	{
		// The strings are image sources. Cell binding passes them to qz_Image.SetBitmapForListGrid
		// and falls back to the template's costumes property when loading fails.
		if (m_oTableSourceCursor == null) 
		{
			m_oTableSourceCursor = new qz_GridCursor();
			m_oTableSourceCursor.registerContentObserver(m_oContentObserver);
		}
		
		if (m_oTableSourceCursor instanceof qz_GridCursor)
		{
			((qz_GridCursor) m_oTableSourceCursor).SetColumnData(n_strColumnIndex, n_oLinkedListImageView);
			MapPictureDataSource(n_strColumnIndex, n_strColumnIndex);
		}

		Refresh();
	}

	/** Refresh the GridPaged */
	public void Refresh() 
	{
		// Does nothing before CreateUI. A new adapter is installed each time, so every page grid
		// is rebuilt from the current cursor. The current page is kept if it still exists; for
		// example, dropping from 4 pages to 2 while on page 3 resets it to 0.
		if (m_oViewPager != null)
		{
			if (m_bIsCircular && calculateNumberOfPages() > 1)
			{
				m_oPagerAdapter = new qz_CircularPagerAdapter(m_oViewPager);
				m_oViewPager.setAdapter(m_oPagerAdapter);
				
				// In circular mode the pager item is the page plus one, because item 0 is the copy
				// of the last page.
				if (this.m_iCurrentPage < calculateNumberOfPages()) m_oViewPager.setCurrentItem(this.m_iCurrentPage + 1);
				else
				{
					// The first page, after the wrap-around copy at position 0
					this.m_iCurrentPage = 0;
					m_oViewPager.setCurrentItem(1);
				}
			}
			else
			{
				m_oPagerAdapter = new qz_PagerAdapter();
				m_oViewPager.setAdapter(m_oPagerAdapter);
				
				if (this.m_iCurrentPage < calculateNumberOfPages()) m_oViewPager.setCurrentItem(this.m_iCurrentPage);
				else this.m_iCurrentPage = 0;
			}
			
			// m_oIndicatorsView exists only if includePageIndicator was set when CreateUI ran. The
			// circular adapter's count includes the two copies, so with it the strip is always
			// shown.
			if (m_bIncludePageIndicators){
				if (m_oPagerAdapter.getCount() > 1)
				{
					m_oIndicatorsView.setVisibility(View.VISIBLE);
					createIndicators();
				}
				else
				{
					m_oIndicatorsView.setVisibility(View.INVISIBLE);
				}
			}
			
		}
	}

	private void ResetGridData()
	{
		// The next newView allocates these arrays again, sized to the current template count.
		m_arrStrDefaultImages = null;
		m_arrStrDefaultLabels = null;
	}


	@Override
	public void AddChildID(String n_strChildId)
	{
		// Each child is initialised as soon as it is added, and its position in both lists becomes
		// its column index.
		m_oLinkedListOfChildID.add(n_strChildId);
		Utils.gObjStoreHash.get(n_strChildId).Init();

		qz_Base oqz_base = Utils.gObjStoreHash.get(n_strChildId);
		m_oVectorqz_Base.add(oqz_base);

	}

	@Override
	public void AddChild(View n_oView, String n_strObjectID) {
		// The object ID is not stored; views are kept in arrival order.
		m_oChildViews.add(n_oView);
	}
	
	/**
	 * @param n_strTransparencyValue
	 */
	public void SetTransparency(String n_strTransparencyValue) {
		// Transparency is applied to the current colour. Page grids built later read m_iColor, so
		// they pick it up as well.
		m_iTransparency = Utils.getIntValueOfString(n_strTransparencyValue);
		m_iColor = Utils.GetSystemColor(m_iTransparency, m_iColor);

		if (m_oViewPager != null) {
			m_oViewPager.setBackgroundColor(m_iColor);
		}
	}
	
	public String GetVisibilityStatus()
	{
		// Reports visibility as a string: "false" only while hidden.
		String strStatus = "true";
		if (m_bIsHidden)
		{
			strStatus = "false";
		}
		return strStatus;
	}

	public void Show()
	{
		// Requires CreateUI to have run. INVISIBLE keeps the grid's space in the parent layout.
		m_oBaseView.setVisibility(View.VISIBLE);
		m_bIsHidden = false;
	}
	
	public void Hide()
	{
		m_oBaseView.setVisibility(View.INVISIBLE);
		m_bIsHidden = true;
	}

	public void GoToPage(String n_strPageIndex) 
	{
		// Does nothing before CreateUI. The index is parsed with Utils.getIntValueOfString, not
		// Integer.parseInt.
		if (m_oViewPager != null)
		{
			int iPageIndex = Utils.getIntValueOfString(n_strPageIndex);	
			GoToPageIndex(iPageIndex);
		}
	}
	
	private void GoToPageIndex(int n_iPageIndex) 
	{
		// An index outside 0 to pages - 1 is ignored. In circular mode the pager item is shifted
		// by one. For example, page 2 of 4 becomes item 3, and with width 480 the stored offset
		// becomes 1440.
		int iNumPages = this.calculateNumberOfPages();
		
		if (n_iPageIndex >= 0 && n_iPageIndex < iNumPages)
		{
			if (m_bIsPaged && m_bIsCircular && iNumPages > 1)
			{
				n_iPageIndex++;
			}
			
			m_oViewPager.setCurrentItem(n_iPageIndex);
			
			m_iPageShiftScrollAdjust = (int)m_dGridWidth * n_iPageIndex;
		}
	}
	
	public void GoToCell(String n_strCellIndex)
	{
		if (m_oViewPager != null)
		{
			// When paged, the page is the cell index divided by the cells per page. For example,
			// cell 20 with 9 cells per page goes to page 2. This needs a table source so that
			// m_iCellsPerPage is not 0. Without paging, the single grid scrolls to the cell.
			int iCellIndex = Utils.getIntValueOfString(n_strCellIndex);
			
			if (m_bIsPaged)
			{
				int iDestPageIndex = (int) Math.floor(iCellIndex / m_iCellsPerPage);
				this.GoToPageIndex(iDestPageIndex);
			}
			else
			{
				GridView oGrid = (GridView)m_oViewPager.getChildAt(m_oViewPager.getCurrentItem());
				oGrid.smoothScrollToPosition(iCellIndex);
			}
		}
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException on non-numeric input. In circular mode the
	 * index is clamped to the real pages and shifted by one. With 4 pages, index 2 goes to item 3,
	 * and index 7 or -1 go to item 4 or item 1. The scroll is animated.
	 */
	public void ScrollToPage(String n_strPageIndex)
	{
		if (m_oViewPager != null)
		{
			int iPageIndex = Integer.parseInt(n_strPageIndex);
			int iNumOfPages = this.calculateNumberOfPages();
			
			if (m_oViewPager.getAdapter() instanceof qz_CircularPagerAdapter)
			{
				if (iPageIndex <= 0)
				{
					m_oViewPager.setCurrentItem(1, true);
				}
				else if (iPageIndex >= iNumOfPages - 1)
				{
					m_oViewPager.setCurrentItem(iNumOfPages, true);
				}
				else
				{
					m_oViewPager.setCurrentItem(iPageIndex + 1, true);
				}
			}
			else
			{
				m_oViewPager.setCurrentItem(iPageIndex, true);
			}
		}
	}
	
	@Override
	public boolean AddWidget(qz_WidgetUtils.CellInfo n_oCellInfo, int n_iAppWidgetId, int n_iX, int n_iY)
	{
		// The logical page is read back from the pager, and the template child at that index
		// receives the widget. This requires a qz_Container child for every page index.
		m_iCurrentPage = m_oViewPager.getCurrentItem() - (m_oViewPager.getAdapter() instanceof qz_CircularPagerAdapter ? 1 : 0);
		qz_Container oChild = (qz_Container) Utils.gObjStoreHash.get(m_oLinkedListOfChildID.get(m_iCurrentPage));
		
		return oChild.AddWidget(n_oCellInfo, n_iAppWidgetId, n_iX, n_iY);
	}
	
	@Override
	public boolean AddShortcut(qz_WidgetUtils.CellInfo n_oCellInfo, qz_WidgetUtils.CustomApplicationInfo n_oAppInfo, int n_iX, int n_iY)
	{
		// Same page lookup as AddWidget, forwarding a shortcut instead.
		m_iCurrentPage = m_oViewPager.getCurrentItem() - (m_oViewPager.getAdapter() instanceof qz_CircularPagerAdapter ? 1 : 0);
		qz_Container oChild = (qz_Container) Utils.gObjStoreHash.get(m_oLinkedListOfChildID.get(m_iCurrentPage));
		
		return oChild.AddShortcut(n_oCellInfo, n_oAppInfo, n_iX, n_iY);
	}
	
	public String GetCurrentPageIndex()
	{
		return String.valueOf(this.m_iCurrentPage);
	}
	
	public String GetNumberOfPages()
	{
		return String.valueOf(this.calculateNumberOfPages());
	}
	
	public String GetSelectedCellIndex() {
		return String.valueOf(this.m_iSelectedCell);
	}

	// Returns NO_DATA, if any unexpected problems occur
	public String GetCellCount()
	{
		// Returns "NO_DATA" without a table source. Otherwise it gives the full row count of the
		// cursor across all pages.
		String strData = "NO_DATA";
		try
		{
			if (m_oTableSourceCursor != null)
				strData = Integer.toString(getMaxCount());
		}
		catch (ArrayIndexOutOfBoundsException oEx)
		{	
		}
		catch (IndexOutOfBoundsException oEx)
		{
		}

		return strData;
	}
	
	
	public String GetCellItemsCount()
	{
	
		// Counts template children (columns per cell), not data rows.
		return Integer.toString(m_oVectorqz_Base.size());
	}
	
	
	private int getMaxCount()
	{
		return m_oTableSourceCursor.getCount();
	}

	/* Returns the data of the given column in the selected cell of the current page. */

	public String GetSelectedStringElement(String n_strColumnIndex)
	{
		// The absolute selected cell is turned into a child index of the visible grid. First the
		// page start is subtracted, then the first visible position, because a GridView holds
		// views only for the rows on screen. For example, with 9 cells per page, page 1 and
		// selected cell 12, the result is child 3 when the grid is not scrolled. The column must
		// be a label column, since the tag is cast to qz_Label.
		String strData = "NO_DATA";

		if (m_oCurrentGridView == null)
		{
			strData = "NO_DATA";
		}
		else
		{
			int iColumnIndex = Utils.getIntValueOfString(n_strColumnIndex);
			
			int iLocalSelectedCell = m_iSelectedCell - m_iCurrentPage * m_iCellsPerPage;
			iLocalSelectedCell -=  m_oCurrentGridView.getFirstVisiblePosition();
			
			AbsoluteLayout oSelectedCell = (AbsoluteLayout) m_oCurrentGridView.getChildAt(iLocalSelectedCell); // get the cell where the touch event occured

			if (oSelectedCell == null)
			{
				strData = "NO_DATA";
			}
			else
			{
				if (iColumnIndex >= oSelectedCell.getChildCount())
				{
					strData = "NO_DATA";
				}
				else
				{
					View oChild = oSelectedCell.getChildAt(iColumnIndex); // get the child where the touch event occured
					if (oChild == null){
						strData = "NO_DATA";
					}
					else
					{
						qz_Label oLabel = (qz_Label) oChild.getTag(); // get the data belonging to returned view 
						if (oLabel == null)
							strData = "NO_DATA";
						else
							strData = oLabel.GetText();//get the text from the child
					}
				}
			}
		}

		return strData;
	}

	/**
	 * Returns the label text as it is; the number is not parsed or formatted.
	 */
	public String GetSelectedNumberElement(String n_strColumnIndex)
	{
		String strData = "NO_DATA";
		if (m_oCurrentGridView == null)
		{
			strData = "NO_DATA";
		}
		else
		{
			int iColumnIndex = Utils.getIntValueOfString(n_strColumnIndex);
			int iLocalSelectedCell = m_iSelectedCell - m_iCurrentPage * m_iCellsPerPage;
			iLocalSelectedCell -=  m_oCurrentGridView.getFirstVisiblePosition();
			
			AbsoluteLayout oSelectedCell = (AbsoluteLayout) m_oCurrentGridView.getChildAt(iLocalSelectedCell); // get the cell where the touch event occured

			if (oSelectedCell == null)
			{
				strData = "NO_DATA";
			}
			else
			{
				if (iColumnIndex >= oSelectedCell.getChildCount()){
					strData = "NO_DATA";
				}
				else
				{
					View oChild = oSelectedCell.getChildAt(iColumnIndex); // get the child where the touch event occured
					if (oChild == null)
					{
						strData = "NO_DATA"; 
					}
					else
					{
						qz_Label oLabel = (qz_Label) oChild.getTag(); // get the data belonging to returned view
						if (oLabel == null)
							strData = "NO_DATA";
						else
							strData = oLabel.GetText();//get the text from the child
					}
				}
			}
		}
		return strData;
	}


	/**
	 * The column must hold a qz_Image. The result is that image's current source, not the mapped
	 * cursor value.
	 */
	public String GetSelectedPictureElement(String n_strColumnIndex)
	{
		String strData = "NO_DATA";

		if (m_oCurrentGridView == null){
			strData = "NO_DATA";
		}
		else
		{	
			int iColumnIndex = Utils.getIntValueOfString(n_strColumnIndex);
			int iLocalSelectedCell = m_iSelectedCell - m_iCurrentPage * m_iCellsPerPage;
			iLocalSelectedCell -=  m_oCurrentGridView.getFirstVisiblePosition();
			
			AbsoluteLayout oSelectedCell = (AbsoluteLayout) m_oCurrentGridView.getChildAt(iLocalSelectedCell); // get the cell where the touch event occured
			
			if (oSelectedCell == null)
			{
				strData = "NO_DATA";
			}
			else
			{
				if ( iColumnIndex >= oSelectedCell.getChildCount()){
					strData = "NO_DATA";
				}
				else
				{
					View oChild = oSelectedCell.getChildAt(iColumnIndex); // get the child where the touch event occured
					if (oChild == null)
						strData = "NO_DATA";
					else 
					{
						qz_Image oImage = (qz_Image) oChild.getTag(); // get the data belonging to returned view 
						if (oImage == null)
							strData = "NO_DATA";
						else
							strData = oImage.GetCurrentImage();//get the current image of the child
					}
				}
			}

		}
		return strData;
	}
	
	// //===========================================================================
	// Methods for the paging indicators and the ViewPager change event
	// //===========================================================================
	private void createIndicators()
	{
		// Sizes the indicators, then rebuilds the strip. For example, with default indicators,
		// grid 480 and 7 pages, the width 68.57 becomes 68. Then 7 * 68 = 476 leaves an offset of
		// 4, split as 2 extra pixels on the first indicator and 2 on the last. A custom width of
		// 200 with 3 pages gives 600 ≥ 480, so it shrinks to 160 and the height scales by 160/200.
		int iNumPages = this.calculateNumberOfPages();
		
		// In case of default indicators, or custom ones with no given width,
		// we divide gridWidth / numberOfPages
		if (m_dIndicatorWidth == 0 || !m_bCustomIndicators)
		{
			m_dIndicatorWidth = m_dGridWidth/iNumPages;
		}
			
		// Keep the indicator's aspect ratio when resizing
		double scalingFactor = m_dIndicatorHeight/m_dIndicatorWidth;
		m_dIndicatorWidth = resizeIndicatorWidthIfTooManyPages((int)m_dIndicatorWidth, iNumPages);
		m_dIndicatorHeight = m_dIndicatorWidth * scalingFactor;

		// We compute the center
		int iCorrectionToFirst;
		int iCorrectionToLast;
		
		int iOffset = (int)(m_dGridWidth - m_dIndicatorWidth * iNumPages);
		
		// A single indicator gets the whole leftover width. Otherwise the first gets the larger
		// half, so an odd offset of 5 gives 3 to the first and 2 to the last.
		if (iNumPages == 1) // A single indicator takes the whole offset, otherwise the group is centered
		{
			iCorrectionToFirst = iOffset;
			iCorrectionToLast = 0;
		}
		else
		{
			iCorrectionToFirst = (int) Math.ceil(iOffset / (double) 2);
			iCorrectionToLast = iOffset - iCorrectionToFirst;
		}
		
		
		
		// We remove all the views contained in the indicators view (useful for refreshing)
		// and we add again all the indicators
		m_oIndicatorsView.removeAllViews();

		// Custom bitmaps are loaded once, at the size of the call that created them, and reused
		// until ReleaseUI recycles them. The first and last corrections apply only to default
		// indicators.
		if (m_bCustomIndicators)
		{

			// If no custom image have been created yet, we do so
			if (m_oCustomIndicatorSelected == null)
			{
				m_oCustomIndicatorSelected = UtilsImage.GetBitmap(null, m_strCustomIndicatorSelected, (int)m_dIndicatorWidth, (int)m_dIndicatorHeight, true);
			}
			
			if (m_oCustomIndicatorNormal == null)
			{
				m_oCustomIndicatorNormal = UtilsImage.GetBitmap(null, m_strCustomIndicatorNormal, (int)m_dIndicatorWidth, (int)m_dIndicatorHeight, true);
			}
			
			for (int j=0; j<iNumPages; j++)
			{
				ImageView oIndicator = new ImageView(m_oContext);

				if (j == m_iCurrentPage)
				{
					oIndicator.setImageBitmap(m_oCustomIndicatorSelected);
				}
				else
				{
					oIndicator.setImageBitmap(m_oCustomIndicatorNormal);
					
				}

				m_oIndicatorsView.addView(oIndicator);

			}
		}
		else
		{
			// We initialize the previously created images (the first is created only
			// if we havent already created it and so on... this is useful for refreshing)
			initializeDefaultIndicators(iCorrectionToFirst, iCorrectionToLast);
			
			// We construct the indicators
			for (int j=0; j<iNumPages; j++)
			{
				Bitmap oIndicatorSelectedToApply;
				Bitmap oIndicatorNormalToApply;
				
				if (j==0)
				{
					oIndicatorSelectedToApply = m_oFirstDefaultIndicatorSelected;
					oIndicatorNormalToApply = m_oFirstDefaultIndicatorNormal;
				}
				else if (j == iNumPages-1)
				{
					oIndicatorSelectedToApply = m_oLastDefaultIndicatorSelected;
					oIndicatorNormalToApply = m_oLastDefaultIndicatorNormal;
				}
				else
				{
					oIndicatorSelectedToApply = m_oDefaultIndicatorSelected;
					oIndicatorNormalToApply = m_oDefaultIndicatorNormal;
				}  
				
				ImageView oIndicator = new ImageView(m_oContext);

				// m_iCurrentPage is the logical page, so in circular mode the matching indicator
				// is not shifted by one.
				if (j == m_iCurrentPage)
				{
					oIndicator.setImageBitmap(oIndicatorSelectedToApply);
				}
				else
				{
					oIndicator.setImageBitmap(oIndicatorNormalToApply);
					
				}

				m_oIndicatorsView.addView(oIndicator);
			}
		}
		
		setPageIndicatorsClickListener();
	}
	
	private void setPageIndicatorsClickListener()
	{
		// The index of an indicator in the strip is its logical page. ScrollToPage maps it to the
		// pager item, including the circular shift.
		for (int j = 0; j < m_oIndicatorsView.getChildCount(); j++)
		{
			ImageView oIndicator = (ImageView) m_oIndicatorsView.getChildAt(j);
			
			oIndicator.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					int index = m_oIndicatorsView.indexOfChild(v);
					ScrollToPage(String.valueOf(index));
				}
			});
		}
		

	}
	
	// Resizes the indicators if the number of pages trying to show is bigger than
	// the grid space, so that everything is equally spaced.
	private int resizeIndicatorWidthIfTooManyPages(int n_iCurrentIndicatorWidth, int n_iCurrentNumberOfPages)
	{
		int iSolutionIndicatorWidth;
		
		// Shrinks only when the indicators would fill or exceed the grid width. For example, 3
		// pages of 160 fill 480 exactly and are set to floor(480/3) = 160. 3 pages of 100 use 300
		// and keep 100.
		if ((!(n_iCurrentNumberOfPages * n_iCurrentIndicatorWidth < m_dGridWidth)))
		{
			iSolutionIndicatorWidth = (int) Math.floor(m_dGridWidth / n_iCurrentNumberOfPages);
		}
		else
		{
			iSolutionIndicatorWidth = n_iCurrentIndicatorWidth;
		}
		
		return iSolutionIndicatorWidth;
	}
	
	// We initialize the views containing all kind of indicators
	private void initializeDefaultIndicators(int n_iCorrectionToFirst, int n_iCorrectionToLast)
	{
		// If they are not defined yet, we create them
		if (m_oDefaultIndicatorSelected == null)
		{
			m_oDefaultIndicatorSelected = createDefaultIndicator(true, 0);
		}
		
		if (m_oDefaultIndicatorNormal == null)
		{
			m_oDefaultIndicatorNormal = createDefaultIndicator(false, 0);
		}
		
		// We create also the first and last ones out of the modified ones
		if (m_oFirstDefaultIndicatorSelected == null)
		{
			m_oFirstDefaultIndicatorSelected = createDefaultIndicator(true, n_iCorrectionToFirst);
		}
		
		if (m_oFirstDefaultIndicatorNormal == null)
		{
			m_oFirstDefaultIndicatorNormal = createDefaultIndicator(false, n_iCorrectionToFirst);
		}
		
		if (m_oLastDefaultIndicatorSelected == null)
		{
			m_oLastDefaultIndicatorSelected = createDefaultIndicator(true, n_iCorrectionToLast);
		}
		
		if (m_oLastDefaultIndicatorNormal == null)
		{
			m_oLastDefaultIndicatorNormal = createDefaultIndicator(false, n_iCorrectionToLast);
		}
		
	}
	
	private Bitmap createDefaultIndicator(boolean n_bIsSelected, int n_iCorrection)
	{
		// The correction widens only the first and last bitmaps. The bitmap is RGB_565, so the
		// colour's alpha is dropped.
		int iDesiredWidth = (int) m_dIndicatorWidth + n_iCorrection;
		int iDesiredHeight = (int) m_dIndicatorHeight;
		int iColor = n_bIsSelected ? m_iIndicatorSelectedColor : m_iIndicatorNormalColor;
	
		return Bitmap.createBitmap(
				createColors(
					iDesiredWidth,
					iDesiredHeight,
					iColor),
				iDesiredWidth,
				iDesiredHeight,
				Bitmap.Config.RGB_565);
	}
	
	private static int[] createColors(int n_iWidth, int n_iHeight, int n_iColor)
	{
		// Fills width * height pixels in row-major order. Bitmap.createBitmap requires a positive
		// width and height, so an indicator height of 0 fails there.
		int [] colors = new int [n_iWidth * n_iHeight];
		
		for (int y = 0; y < n_iHeight; y++)
	    {
	        for (int x = 0; x < n_iWidth; x++)
	        {
	            int index = y * n_iWidth + x;
	            colors[index] = n_iColor;
	        }
	    }
	    return colors;
	}
	
	private void updateIndicators(int n_iCurrentPage, int n_iNextPage)
	{
		int iNumPages = this.calculateNumberOfPages();

		// In case of default indicators with no given width we divide gridWidth / numberOfPages
		if (m_dIndicatorWidth == 0 || !m_bCustomIndicators)
		{
			m_dIndicatorWidth = m_dGridWidth/iNumPages;
		}
		
		// getChildAt returns null for an index outside the strip. In that case neither indicator
		// changes, which covers a strip that has not been built yet.
		ImageView oIndicatorToDeselect = (ImageView) m_oIndicatorsView.getChildAt(n_iCurrentPage);
		ImageView oIndicatorToSelect = (ImageView) m_oIndicatorsView.getChildAt(n_iNextPage);
		
		// We check if they are currently loaded in case of error
		if (oIndicatorToDeselect != null && oIndicatorToSelect != null){

			if (m_bCustomIndicators)
			{
				// Create the custom indicators if not done yet
				if (m_oCustomIndicatorSelected == null)
				{
					m_oCustomIndicatorSelected = UtilsImage.GetBitmap(null, m_strCustomIndicatorSelected, (int) m_dIndicatorWidth, (int) m_dIndicatorHeight, true);
				}
				if (m_oCustomIndicatorNormal == null)
				{
					m_oCustomIndicatorNormal = UtilsImage.GetBitmap(null, m_strCustomIndicatorNormal, (int) m_dIndicatorWidth, (int) m_dIndicatorHeight, true);
				}
				
				oIndicatorToDeselect.setImageBitmap(m_oCustomIndicatorNormal);
				oIndicatorToSelect.setImageBitmap(m_oCustomIndicatorSelected);	
			}
			else
			{
				
				Bitmap oIndicatorNormalToApply;
				
				// The variant is chosen by position, so a first or last page gets the wider bitmap
				// that createIndicators placed there. These fields are set only once
				// createIndicators has run in default mode.
				if (n_iCurrentPage==0)
				{
					oIndicatorNormalToApply = m_oFirstDefaultIndicatorNormal;
				}
				else if (n_iCurrentPage==iNumPages-1)
				{
					oIndicatorNormalToApply = m_oLastDefaultIndicatorNormal;
				}
				else
				{
					oIndicatorNormalToApply = m_oDefaultIndicatorNormal;
				} 
				
				Bitmap oIndicatorSelectedToApply;
				
				if (n_iNextPage==0)
				{
					oIndicatorSelectedToApply = m_oFirstDefaultIndicatorSelected;
				}
				else if (n_iNextPage==iNumPages-1)
				{
					oIndicatorSelectedToApply = m_oLastDefaultIndicatorSelected;
				}
				else
				{
					oIndicatorSelectedToApply = m_oDefaultIndicatorSelected;
				}  

				oIndicatorToDeselect.setImageBitmap(oIndicatorNormalToApply);
				oIndicatorToSelect.setImageBitmap(oIndicatorSelectedToApply);
				
			}
		}
	}

	// //===========================================================================
	// Method used to construct a GridView for a given page (sharing data from cursor)
	// //===========================================================================
	private GridView createGridView(int pageIndex)
	{
		// Builds the grid for one page. m_iColumnCount must already be computed by
		// calculateNumberOfPages; the adapter's getCount does this before any page is created.
		GridView oGrid = new GridView(m_oContext);
		
		android.widget.AbsoluteLayout.LayoutParams oLayoutParams = new android.widget.AbsoluteLayout.LayoutParams(
				(int)m_dGridWidth, (int)m_dGridHeight, 0, 0);
		
		oGrid.setNumColumns(m_iColumnCount);
		
		m_iColor = Utils.GetSystemColor(m_iTransparency, m_iColor);

		// Padding
		
		oGrid.setPadding((int) Utils.getValueOfString(m_strPaddingLeft),
						(int) Utils.getValueOfString(m_strPaddingTop),
						(int) Utils.getValueOfString(m_strPaddingRight),
						(int) Utils.getValueOfString(m_strPaddingBottom));

		// The grid's horizontal spacing comes from the verticalSpacing property, and its vertical
		// spacing from the horizontalSpacing property.
		double dCellGap = Utils.getValueOfString(m_strCellGap);
		oGrid.setHorizontalSpacing((int) Utils.getValueOfString(m_strColumnGap));
		oGrid.setVerticalSpacing((int) dCellGap);

		oGrid.setCacheColorHint(Color.TRANSPARENT);
		
		oGrid.setLayoutParams(oLayoutParams);
				
		// We complete the gridView with the cursor data
		int iStartIndex = pageIndex * m_iCellsPerPage;
		int iNumElements = m_iCellsPerPage;
		if (pageIndex == this.calculateNumberOfPages() -1 && m_oTableSourceCursor != null)
		{
			// Last page might not have m_iCellsPerPage elements, so we need to substract this from max number
			iNumElements = m_oTableSourceCursor.getCount() - m_iCellsPerPage*pageIndex;
		}
		
		// The field keeps only the adapter of the most recently built page. Each page's own grid
		// holds the adapter it uses.
		m_oQzCursorAdapter = new QzCursorAdapter(m_oContext, m_oTableSourceCursor, iStartIndex, iNumElements);
		oGrid.setAdapter(m_oQzCursorAdapter);

		oGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
            {
				// The position is made absolute by adding the page start. A clickable image's own
				// event fires before the grid's OnSelected, and its ID is cleared so the next
				// click does not repeat it.
				m_iSelectedCell = m_iCurrentPage * m_iCellsPerPage + position;

				if (m_strImageClickedID != null)
				{
					qz_ApplicationLogic.HandleCustomEvents(m_strImageClickedID, "OnImageClicked", null);
					m_strImageClickedID = null;
				}

				qz_ApplicationLogic.HandleCustomEvents(m_strGridPagedID, "OnSelected", null);
				
				if (m_bIsCustomHighlight == true)
				{
					v.setBackgroundResource(0);
					v.setBackgroundColor(Color.TRANSPARENT);
					v.invalidate();
				}
			}
		});
		
		oGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() 
		{   
		    @Override
		    public boolean onItemLongClick(AdapterView<?> n_oParent, View n_oView, int n_iPosition, long n_lID) 
		    {
		    	// Same order as a click: image event first, then the grid's. Returning true stops
		    	// a click from also firing after the long press.
		    	m_iSelectedCell = m_iCurrentPage * m_iCellsPerPage+ n_iPosition;

				if (m_strImageClickedID != null)
				{
					qz_ApplicationLogic.HandleCustomEvents(m_strImageClickedID, "OnLongPress", null);
					m_strImageClickedID = null;
				}

				qz_ApplicationLogic.HandleCustomEvents(m_strGridPagedID, "OnLongPress", null);
				
				if (m_bIsCustomHighlight)
				{
					n_oView.setBackgroundResource(0);
					n_oView.setBackgroundColor(Color.TRANSPARENT);
					n_oView.invalidate();
				}
		 
		        return true;
		    }
		});

		// The resource name stays local: m_strBackgroundImage may be a picture file that SetBackgroundBitmap reads again
		String strBackgroundImage = m_strBackgroundImage;
		if (!strBackgroundImage.contains("res_"))
		{
			strBackgroundImage = Utils.GetAndroidResourceNameFromFileName(strBackgroundImage);
		}

		// With no resource name the grid takes the solid colour. Otherwise it uses the raw
		// resource. Transparency is a percentage turned into 0 to 255; for example, 40 gives (100
		// - 40) * 2.55 = 153.
		if (strBackgroundImage.equalsIgnoreCase(""))
		{
			oGrid.setBackgroundColor(m_iColor);
		}
		else
		{
			int iResImage = Utils.g_oService.getResources().getIdentifier(strBackgroundImage, "raw", Utils.g_oBaseContext.getPackageName());
			oGrid.setBackgroundResource(iResImage);
			if (iResImage != 0)		// a picture file has no resource: the pager draws it
				oGrid.getBackground().setAlpha((int) ((100 - m_iTransparency) * 2.55));
			m_bHasBackgroundImage = true;
		}

		// A highlight image becomes the selector only when highlighting is enabled and the
		// resource exists. When highlighting is off, a transparent resource replaces the grid's
		// selector.
		String strHighLightImage = Utils.GetAndroidResourceNameFromFileName(GetProperty("highlightImage"));
		int iResHighLightImage = Utils.g_oService.getResources().getIdentifier(strHighLightImage, "raw", Utils.g_oBaseContext.getPackageName());

		if ((iResHighLightImage != 0) && (m_bIsEnableHighlight == true))
		{
			oGrid.setSelector(iResHighLightImage);
			m_bIsCustomHighlight = true;
		}
		
		// Don't use Grid's internal highlighting
		if (!m_bIsEnableHighlight)
		{
			int iResTransparent = Utils.g_oService.getResources().getIdentifier("transparent_16x16", "raw", Utils.g_oBaseContext.getPackageName());
			oGrid.setSelector(iResTransparent);
		}
		
		oGrid.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				
				// ACTION_DOWN records this grid as the last touched object. Returning false leaves
				// scrolling and item clicks to the GridView.
				switch (event.getAction())
				{	
					case MotionEvent.ACTION_DOWN:
					{
						Utils.g_strTouchedUO = m_strGridPagedID;

						break;
					}
					case MotionEvent.ACTION_MOVE:
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					{
						
						if (m_bIsCustomHighlight == true)
						{
							v.setBackgroundResource(0);
							v.setBackgroundColor(Color.TRANSPARENT);
							v.invalidate();
						}
						break;
					}
				}
				return false;
			}
		});
		
		// Custom Thumb for fastScroller, works on sdk 12+
		String strThumbResource = GetProperty("customThumbResource");
	    // The condition needs API 12 or later. The thumb is set through reflection on
	    // AbsListView's private fast-scroller fields. Any failure there is printed and the default
	    // thumb stays.
	    if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB )	    
	    {
	    	if(GetProperty("enableCustomThumb").equalsIgnoreCase("true") && !strThumbResource.equalsIgnoreCase(""))
	    	{
		    	strThumbResource = Utils.GetAndroidResourceNameFromFileName(strThumbResource);
		    	oGrid.setFastScrollEnabled(true);
				try 
				{
	                Field oField = AbsListView.class.getDeclaredField("mFastScroller");
	                oField.setAccessible(true);
	                Object oObject = oField.get(oGrid);
	                oField = oField.getType().getDeclaredField("mThumbDrawable");
	                oField.setAccessible(true);
				
	                int iImageResID = Utils.g_oService.getResources().getIdentifier(strThumbResource, "raw", Utils.g_oBaseContext.getPackageName());
	                oField.set(oObject, new BitmapDrawable(Utils.GetBitmapFromResource(null, iImageResID, 128, 128, true)));
				}
				catch (Exception e) 
				{
				    e.printStackTrace();
				}
	    	}
	    }
	    
		return oGrid;
	}

	public void destroyGridViewI(View n_oView)
	{
		// Each cell must be an AbsoluteLayout whose children are tagged with their qz_Base, or the
		// casts fail. Only cells on screen exist as children, so only their objects are released.
		if (n_oView != null)
		{
			int iChildCount = ((GridView) n_oView).getChildCount();
			for (int iIndex = 0; iIndex < iChildCount; iIndex++)
			{
				View oViewChild  = ((GridView) n_oView).getChildAt(iIndex);
				int iInnerChild = ((android.widget.AbsoluteLayout) oViewChild).getChildCount();
				
				for (int iInnercounter = 0; iInnercounter < iInnerChild; iInnercounter++){

					qz_Base oBase = (qz_Base) ((android.widget.AbsoluteLayout) oViewChild).getChildAt(iInnercounter).getTag();
					oBase.ReleaseUI();
				}	

				oViewChild.destroyDrawingCache();
			}
			if (((GridView) n_oView).getAdapter() instanceof QzCursorAdapter)
			{
				Cursor c = ((QzCursorAdapter) ((GridView) n_oView).getAdapter()).getCursor();
				// Cursors other than the shared table source are closed. The shared one stays open
				// because other pages still read it.
				if (c != null && c != m_oTableSourceCursor)		// the table source is shared by the other pages
                    c.close();
				
			}
			
			((GridView) n_oView).setAdapter(null);
			n_oView.destroyDrawingCache();
		}
	}

	// //===========================================================================
	// Method used to return the object for animation events
	// //===========================================================================
	public qz_AnimationObject GetObject() {
		// Wraps the grid as a single view target for the animation code.
		qz_AnimationObject oAnimationObject = new qz_AnimationObject();

		oAnimationObject.m_oBase.add(this);
		oAnimationObject.m_iAnimationType = qz_AnimationObject.VIEW;
		return oAnimationObject;
	}
	
	public qz_AnimationObject GetContainer() {
		// Same result as GetObject: the grid itself, typed as a view.
		qz_AnimationObject oAnimationObject = new qz_AnimationObject();
		oAnimationObject.m_oBase.add(this);
		oAnimationObject.m_iAnimationType = qz_AnimationObject.VIEW;
		return oAnimationObject;
	}
	
	public class CustomContentObserver extends ContentObserver 
	{

		public CustomContentObserver() 
		{
			// With no Handler, onChange runs on whichever thread sends the change notification.
			// Refresh touches views, so notifications must come from the UI thread.
			super(null);
		}

		@Override
		public void onChange(boolean selfChange) 
		{
			super.onChange(selfChange);

			if (m_bIsAutoRefresh)
			{
				Refresh();
			}

		}

		@Override
		public boolean deliverSelfNotifications() 
		{
			// The grid also refreshes on changes the same observer caused.
			return true;
		}

	}
	
	/**
	 * One column mapping: template position, cursor column name and type tag.
	 */
	private class TableMap {
		private final String m_strColIndex;
		String m_strColName;
		String m_strColType;

		/**
		 * @param n_strColIndex
		 * @param n_strColName
		 * @param n_strColType
		 */
		TableMap(String n_strColIndex, String n_strColName, String n_strColType) {
			m_strColIndex = n_strColIndex;
			m_strColName = n_strColName;
			m_strColType = n_strColType;
		}

		public String getColIndex() {
			return m_strColIndex;
		}

		public String getColName() {
			return m_strColName;
		}

		public String getColType() {
			return m_strColType;
		}

		public void CleanUpTask()
		{
			m_strColName = null;
			m_strColType = null;
		}
	}

	/** A CursorAdapter but the user only sees a portion of the cursor */
	public class QzCursorAdapter extends CursorAdapter
	{
		/**
		 * First cursor row shown by this page. Every position the GridView asks for is shifted by
		 * it.
		 */
		private int m_iStartIndex = 0;
		private int m_iNumElementsToDisplay = 0;
		
		/**
		 * @param context
		 * @param c
		 */
		public QzCursorAdapter(Context context, Cursor c, int n_iStartIndex, int n_iNumElements) {
			super(context, c, false);
			
			m_iStartIndex = n_iStartIndex;
			m_iNumElementsToDisplay = n_iNumElements;
		}

		/* Only the elements of this page are shown, not the entire cursor */
		@Override
		public int getCount() {
			// Limits the grid to this page's rows, not the whole cursor.
			return m_iNumElementsToDisplay;
		}
		
		// Shift the position by the start index of this page
		@Override
		public View getView ( int position, View convertView, ViewGroup  parent) {
            // CursorAdapter.getView moves the cursor to the shifted row and then calls newView and
            // bindView. For example, on page 2 with 9 cells per page, position 1 reads row 19.
            return super.getView(m_iStartIndex + position, convertView, parent);
        }
		
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) 
		{
			// Builds one cell: a clone of each template child, placed in template order. Cell-size
			// layout properties are written back into the template once, then switched off. For
			// example, a 300-pixel cell with scale 1.5 stores width "200.0" in unscaled units.
			int iColumnCount = m_oVectorqz_Base.size();
			AbsoluteLayout oAbsoluteLayout = new AbsoluteLayout(Utils.g_oBaseContext)
			{
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
				{
					measureChildren(widthMeasureSpec, heightMeasureSpec);
					// Every cell reports the same fixed size, whatever its children measure.
					setMeasuredDimension((int)m_dColumnWidth, (int)m_dCellHeight);
				}

				
			};
			
			/** Save the default images to be used if no image present into cell */
			if (m_arrStrDefaultImages == null)
			{
				m_arrStrDefaultImages = new String[iColumnCount];
			}
			
			/** Save the default labels to be used if no data present into cell */
			if (m_arrStrDefaultLabels == null)
			{
				m_arrStrDefaultLabels = new String[iColumnCount];
			}
			
			for (int iIndex=0; iIndex<iColumnCount; iIndex++)
			{
				qz_Base oqz_BaseReference = m_oVectorqz_Base.get(iIndex);
				
				qz_Label oqz_Label = null;
				qz_Image oqz_Image = null;
				
				if (oqz_BaseReference instanceof qz_Label)
				{
					qz_Label oqz_LabelRef = (qz_Label) oqz_BaseReference;
					
					/** Calculating Label Width */
					String strIsFitToWidth = oqz_LabelRef.GetProperty("fitToWidth");
					if (strIsFitToWidth.equalsIgnoreCase("true"))
					{
						oqz_LabelRef.SetProperty("width", ""+(m_dColumnWidth/Utils.g_fScaleX));
						oqz_LabelRef.SetProperty("fitToWidth", "false");
					}
					
					/** Calculating Label Height */
					String strIsFitToHeight = oqz_LabelRef.GetProperty("fitToHeight");
					if (strIsFitToHeight.equalsIgnoreCase("true"))
					{
						oqz_LabelRef.SetProperty("height", ""+(m_dCellHeight/Utils.g_fScaleY));
						oqz_LabelRef.SetProperty("fitToHeight", "false");
					}
					
					oqz_Label = oqz_LabelRef.Clone();
					oqz_Label.CreateUI(m_oContext);
					
					/** Save the default labels to be used if no data present into cell */
					m_arrStrDefaultLabels[iIndex] = oqz_LabelRef.GetProperty("label"); 
					
					View oView = oqz_Label.GetView();
					oView.setTag(oqz_Label);
					// This int colour has no alpha bits, so the background is fully transparent.
					oView.setBackgroundColor(0xff0000);
					oAbsoluteLayout.addView(oView);
					
				}
				else if (oqz_BaseReference instanceof qz_Image)
				{
					qz_Image oqz_ImageRef = (qz_Image) oqz_BaseReference;
					
					/** Calculating Image Width */
					String strIsFitToWidth = oqz_ImageRef.GetProperty("fitToWidth");
					if (strIsFitToWidth.equalsIgnoreCase("true"))
					{
						oqz_ImageRef.SetProperty("width", ""+(m_dColumnWidth/Utils.g_fScaleX)); 
						oqz_ImageRef.SetProperty("fitToWidth", "false");
					}
					
					/** Calculating Image Height */
					String strIsFitToHeight = oqz_ImageRef.GetProperty("fitToHeight");
					if (strIsFitToHeight.equalsIgnoreCase("true"))
					{
						oqz_ImageRef.SetProperty("height", ""+(m_dCellHeight/Utils.g_fScaleY)); 
						oqz_ImageRef.SetProperty("fitToHeight", "false");
					}
					
					oqz_Image = oqz_ImageRef.Clone();
					oqz_Image.CreateUI(m_oContext);
					
					/** Save the default images to be used if no image present into cell */
					String strSource = oqz_ImageRef.GetProperty("costumes");
					m_arrStrDefaultImages[iIndex] = strSource;
					
					View oView = oqz_Image.GetView();
					oView.setTag(oqz_Image);
					
					// The listener returns false, so the touch still reaches the grid. The grid's
					// click handler then sends this image's event.
					String strClickable = oqz_Image.GetProperty("Clickable");
					if (strClickable.equalsIgnoreCase("true")) 
					{
						oView.setOnTouchListener(new View.OnTouchListener() 
						{
							@Override
							public boolean onTouch(View n_oView, MotionEvent event) 
							{
								if (event.getAction() == MotionEvent.ACTION_DOWN) 
								{
									qz_Image oImage = (qz_Image) n_oView.getTag();
									if (oImage != null) 
									{
										m_strImageClickedID = oImage.m_strID;
									}
								}

								return false;
							}
						});
					}

					// Child index in the cell equals template position only when every template is
					// a label or an image, because bindView reads the children by that index.
					oAbsoluteLayout.addView(oqz_Image.GetView());
					
				}
				
				if (oqz_Label != null)
				{
					String strLabel = null;
					int iColIndex = -1;
					
					// The mapping for this template position gives a column name, which is
					// resolved against the cursor. An unmapped column, a missing column or an
					// empty value falls back to the template's own label.
					if (m_oHashMapTableMap.get(String.valueOf(iIndex)) != null)
					{
						String strColName = m_oHashMapTableMap.get(String.valueOf(iIndex)).m_strColName;
						iColIndex = cursor.getColumnIndex(strColName);
					}
					
					if (iColIndex >= 0)
					{
						strLabel = cursor.getString(iColIndex);
					}
					
					if (strLabel == null || strLabel.equalsIgnoreCase("")) strLabel = m_arrStrDefaultLabels[iIndex]; 
					
					oqz_Label.SetLabel(strLabel);
				}
				else if (oqz_Image != null)
				{
					String strSource = null;
					int iColIndex = -1;
					
					if (m_oHashMapTableMap.get(String.valueOf(iIndex)) != null)
					{
						String strColName = m_oHashMapTableMap.get(String.valueOf(iIndex)).m_strColName;
						iColIndex = cursor.getColumnIndex(strColName);
					}
					
					if (iColIndex >= 0)
					{
						strSource = cursor.getString(iColIndex);
					}
					
					// CursorAdapter.getView calls bindView right after newView, so this filling is
					// done again there. A source that fails to load, or no source, falls back to
					// the template's costumes value.
					if (!oqz_Image.SetBitmapForListGrid(strSource, false) || strSource == null)
					{
						strSource = m_arrStrDefaultImages[iIndex];
						if (strSource != null)
						{
							oqz_Image.SetBitmapForListGrid(strSource, false);
						}
					}
				}
			}
			
			return oAbsoluteLayout;
		}

		@Override
		public void bindView(View v, Context context, Cursor c)
		{
			// A recycled cell keeps its cloned objects in the view tags, so only the data changes,
			// not the layout.
			int iColumnCount = m_oVectorqz_Base.size();
			
			AbsoluteLayout oAbsoluteLayout = (AbsoluteLayout) v;

			for (int iIndex = 0; iIndex < iColumnCount; iIndex++)
			{
				
				qz_Base oqz_BaseReference = m_oVectorqz_Base.get(iIndex);
				
				qz_Label oqz_Label = null;
				qz_Image oqz_Image = null;
				
				// For images
				if (oqz_BaseReference instanceof qz_Image)
				{
					oqz_Image = (qz_Image) oAbsoluteLayout.getChildAt(iIndex).getTag();
				}
				
				// For labels
				if (oqz_BaseReference instanceof qz_Label)
				{
					oqz_Label = (qz_Label) oAbsoluteLayout.getChildAt(iIndex).getTag();
				}
				
				if (oqz_Label != null)
				{
					String strLabel = null;
					int iColIndex = -1;
					
					// Same lookup as in newView. The column index is resolved again for each bind,
					// since the mapping or the cursor may have changed.
					TableMap oTableMap = m_oHashMapTableMap.get(String.valueOf(iIndex));
					if (oTableMap != null)
					{
						String strColName = oTableMap.m_strColName;
						iColIndex = c.getColumnIndex(strColName);
					}
					
					if (iColIndex >= 0)
					{
						strLabel = c.getString(iColIndex);
					}
					
					if (strLabel == null || strLabel.equalsIgnoreCase("")) strLabel = m_arrStrDefaultLabels[iIndex];
						
					oqz_Label.SetLabel(strLabel);
					
				}
				else if (oqz_Image != null)
				{
					String strSource = null;
					int iColIndex = -1;
					
					TableMap oTableMap = m_oHashMapTableMap.get(String.valueOf(iIndex));
					if (oTableMap != null)
					{
						String strColName = oTableMap.m_strColName;
						iColIndex = c.getColumnIndex(strColName);
					}
					
					if (iColIndex >= 0)
					{
						strSource = c.getString(iColIndex);
					}
					
					// A null source skips the load and goes straight to the template's default
					// image.
					if (strSource == null || !oqz_Image.SetBitmapForListGrid(strSource, false))
					{
						strSource = m_arrStrDefaultImages[iIndex];
						if (strSource != null)
						{
							oqz_Image.SetBitmapForListGrid(strSource, false);
						}
					}
				}

			}
		}
	}
	
	/**
	 * Paging animation class.
	 * @see android.support.v4.view.ViewPager.PageTransformer
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public class DepthPageTransformer implements ViewPager.PageTransformer {
	    /**
	     * Depth effect: the page on the left stays in place, while the page entering from the
	     * right fades and grows under it. For example, at position 0.5 the alpha is 0.5 and the
	     * translation is minus half the page width. The scale is 0.75 + 0.25 * 0.5 = 0.875.
	     */
	    private final float MIN_SCALE = 0.75f;

	    @Override
	    public void transformPage(View view, float position) {
	        int pageWidth = view.getWidth();
	        
	        if (position < -1) { // [-Infinity,-1)
	            // This page is way off-screen to the left.
	            view.setAlpha(0);
	        } else if (position <= 0) { // [-1,0]
	            view.setAlpha(1);
	            view.setTranslationX(0);
	            view.setScaleX(1);
	            view.setScaleY(1);
	        } else if (position <= 1) { // (0,1]
	            // Fade the page out.
	            view.setAlpha(1 - position);
	            // Counteract the default slide transition
	            view.setTranslationX(pageWidth * -position);
	            // Scale the page down
	            float scaleFactor = MIN_SCALE
	                    + (1 - MIN_SCALE) * (1 - Math.abs(position));
	            view.setScaleX(scaleFactor);
	            view.setScaleY(scaleFactor);
	        } else { // (1,+Infinity]
	            // This page is way off-screen to the right.
	            view.setAlpha(0);
	        }
	    }
	}
	
	/**
	 * Paging animation class. 
	 * @see android.support.v4.view.ViewPager.PageTransformer
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
	    /**
	     * The scale never drops below 0.85, and the alpha goes from 0.5 to 1 as the scale goes
	     * from 0.85 to 1. For example, position 0.1 gives scale 0.9 and alpha 0.5 + (0.05/0.15) *
	     * 0.5 ≈ 0.667. On an 800 by 480 page the margins are 40 and 24, so the translation is -24
	     * + 20 = -4.
	     */
	    private final float MIN_SCALE = 0.85f;
	    private final float MIN_ALPHA = 0.5f;

	    @Override
	    public void transformPage(View view, float position) {
	        int pageWidth = view.getWidth();
	        int pageHeight = view.getHeight();
	       
	        if (position < -1) { // [-Infinity,-1)
	            // This page is way off-screen to the left.
	            view.setAlpha(0);
	        } else if (position <= 1) { // [-1,1]
	            // Modify the default slide transition to shrink the page as well
	            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
	            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
	            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
	            if (position < 0) {
	                view.setTranslationX(horzMargin - vertMargin / 2);
	            } else {
	                view.setTranslationX(-horzMargin + vertMargin / 2);
	            }

	            // Scale the page down (between MIN_SCALE and 1)
	            view.setScaleX(scaleFactor);
	            view.setScaleY(scaleFactor);

	            // Fade the page relative to its size.
	            view.setAlpha(MIN_ALPHA +
	                    (scaleFactor - MIN_SCALE) /
	                    (1 - MIN_SCALE) * (1 - MIN_ALPHA));

	        } else { // (1,+Infinity]
	            // This page is way off-screen to the right.
	            view.setAlpha(0);
	        }
	    }
	}
	
	public void SetBackground(String n_strBackgroundImage, String n_strFixedBackground)
	{		
		// Requires CreateUI, since the pager is invalidated after the new bitmap is built.
		m_strFixedbackground = n_strFixedBackground;
		
		m_strBackgroundImage = n_strBackgroundImage;
		SetBackgroundBitmap();
		m_oViewPager.invalidate();
	}
	
	
	
	Bitmap GetBitmapFromPath(String n_strPath) 
	{
		return null;
	}
	
	void SetBackgroundBitmap()
	{
		// The target is the grid height, and twice the grid width unless fixedBackground is
		// "fixed" (ignoring case). The image is then scaled to cover the target and cropped from
		// the centre.
		int iBackgroundHeight = (int)m_dHeight;
		int iBackgroundWidth = (int)m_dWidth * 2;
		
		if (m_strFixedbackground != null && m_strFixedbackground.equalsIgnoreCase("fixed"))  
		{
            iBackgroundWidth = (int) m_dWidth;
		}
		
		if ((m_strBackgroundImage != null) && (!m_strBackgroundImage.equalsIgnoreCase(""))) 		
		{
			int iBitmapWidth;
			int iBitmapHeight;
			double dAspectRatio;
			int iComputedWidth;
			
			// Contact photos and application icons are used as loaded; only the resize block below
			// fits them. An icon that is not a BitmapDrawable gives an empty ARGB_8888 bitmap of
			// its intrinsic size.
			if (m_strBackgroundImage.startsWith("content://com.android.contacts/contacts/"))
			{
				m_oBackgroundBitmap = Utils.GetBitmapFromContactDatabase(m_strBackgroundImage);
			}
			else if (m_strBackgroundImage.startsWith("content://android.application/"))
			{
				Drawable oAppIconDrawable = Utils.GetDrawableFromInstalledPackage(m_strBackgroundImage);
				
				try
				{
					m_oBackgroundBitmap = ((BitmapDrawable) oAppIconDrawable).getBitmap();
				}
				catch (ClassCastException e)
				{
					Drawable oDrawableIcon = Utils.GetDrawableFromInstalledPackage(m_strBackgroundImage);
					m_oBackgroundBitmap = Bitmap.createBitmap(oDrawableIcon.getIntrinsicWidth(), oDrawableIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
				}
			}
			else
			{
				int iRes = 0;
				
				BitmapFactory.Options options = new BitmapFactory.Options();
				// With inJustDecodeBounds set, the decode returns null and fills only outWidth and
				// outHeight. The real bitmap is loaded below at the computed size.
				options.inJustDecodeBounds = true;
				
				if (m_strBackgroundImage.startsWith("content://com.android.gallery/images/"))
				{
					m_strBackgroundImage = m_strBackgroundImage.replace("content://com.android.gallery/images/", "");
				}
				else if (m_strBackgroundImage.startsWith(Environment.getExternalStorageDirectory().getPath())
						|| m_strBackgroundImage.startsWith(Utils.g_oService.getCacheDir().getAbsolutePath())
						|| m_strBackgroundImage.startsWith(Utils.g_oService.getApplicationInfo().dataDir))
				{
					m_oBackgroundBitmap = BitmapFactory.decodeFile(m_strBackgroundImage, options);
				}
				else
				{
					String strBackgroundImage = Utils.GetAndroidResourceNameFromFileName(m_strBackgroundImage);
					iRes = Utils.g_oService.getResources().getIdentifier(strBackgroundImage, "raw", Utils.g_oService.getPackageName()); 
					
					m_oBackgroundBitmap = BitmapFactory.decodeResource(Utils.g_oService.getResources(), iRes, options);
				}
				
				iBitmapWidth = options.outWidth;
				iBitmapHeight = options.outHeight;
				
				dAspectRatio = (double)iBitmapWidth / (double)iBitmapHeight;
				// For example, a 1200 by 600 source on a 960 by 800 target has ratio 2, so the
				// computed width is 1600 and the image loads at 1600 by 800. A 600 by 1200 source
				// has ratio 0.5, so the width would be 400 and it loads at 960 by 1920 instead.
				iComputedWidth =  (int) (iBackgroundHeight * dAspectRatio); 

				if (iComputedWidth > (iBackgroundWidth))
			{
				if(iRes != 0)
					m_oBackgroundBitmap = Utils.GetBitmapFromResource(null, iRes, iComputedWidth, iBackgroundHeight, false);
				else
					m_oBackgroundBitmap = GetBitmapFromFile(m_strBackgroundImage, iComputedWidth, iBackgroundHeight);
			}
				else if (iComputedWidth < (iBackgroundWidth))
				{
					int iComputedHeight = (int) (iBackgroundWidth / dAspectRatio); 
					
					if(iRes != 0)
						m_oBackgroundBitmap = Utils.GetBitmapFromResource(null, iRes, iBackgroundWidth, iComputedHeight, false);
					else
						m_oBackgroundBitmap = GetBitmapFromFile(m_strBackgroundImage, iBackgroundWidth, iComputedHeight);
				}
				else
				{
					if(iRes != 0)
						m_oBackgroundBitmap = Utils.GetBitmapFromResource(null, iRes, iBackgroundWidth, iBackgroundHeight, false);
					else
						m_oBackgroundBitmap = GetBitmapFromFile(m_strBackgroundImage, iBackgroundWidth, iBackgroundHeight);
				}
			}

			if (m_oBackgroundBitmap != null)
			{
				iBitmapWidth = m_oBackgroundBitmap.getWidth();
				iBitmapHeight = m_oBackgroundBitmap.getHeight();
				
				dAspectRatio = (double)iBitmapWidth / (double)iBitmapHeight;
				iComputedWidth =  (int) (iBackgroundHeight * dAspectRatio); 
				
				// The wider case crops the centre horizontally. For example, 1600 minus 960 leaves
				// 320 on each side. The taller case crops vertically; for example, (1920 - 800) /
				// 2 = 560 from the top. An IllegalArgumentException from a crop box that does not
				// fit keeps the scaled bitmap.
				if (iComputedWidth > (iBackgroundWidth))
				{
					m_oBackgroundBitmap = Bitmap.createScaledBitmap(m_oBackgroundBitmap, iComputedWidth, iBackgroundHeight, true);
					m_oBackgroundBitmap = Bitmap.createBitmap(
							m_oBackgroundBitmap,
							(iComputedWidth - iBackgroundWidth) / 2,
							0,
							iBackgroundWidth,
							iBackgroundHeight);
				}
				else if (iComputedWidth < (iBackgroundWidth))
				{
					int iComputedHeight = (int) (iBackgroundWidth / dAspectRatio); 
				
					try {
						m_oBackgroundBitmap = Bitmap.createScaledBitmap(m_oBackgroundBitmap, iBackgroundWidth, iComputedHeight, true);
						m_oBackgroundBitmap = Bitmap.createBitmap(
								m_oBackgroundBitmap, 
								0,
								(iComputedHeight - iBackgroundHeight) / 2,
								iBackgroundWidth,
								iBackgroundHeight);
					} 
					catch (IllegalArgumentException e)
					{
					}
				}
				
				// The ratio of the background's extra width to the pager's scroll span.
				int iScrollSpan = m_iTotalPageViewWidth - (int) m_dWidth;
				int iBackgroundSpan = m_oBackgroundBitmap.getWidth() - (int) m_dWidth;
				m_dOffsetFraction = (double)iBackgroundSpan / iScrollSpan;
				m_oViewPager.invalidate();
			}
		}
		
	}

	
	private Bitmap GetBitmapFromFile(String n_strImagePath, int n_iWidth, int n_iHeight) {

		// Scratch buffer size handed to BitmapFactory as inTempStorage during the real decode.
		final int IMAGE_MAX_SIZE = 16384;
		Bitmap oBitmap = null;
		
		// First decode with inJustDecodeBounds=true to check dimensions
		BitmapFactory.Options oBitmapOptions = new BitmapFactory.Options();
		oBitmapOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(n_strImagePath, oBitmapOptions);

		// The sample size is based on the side that differs most from the target. For example, a
		// 4000 by 3000 file for 960 by 800 uses width: 4000/960 = 4 in integer division, giving
		// inSampleSize 4. The decode is 1000 by 750, then it is scaled to exactly 960 by 800.
		Boolean bScaleByHeight = Math.abs(oBitmapOptions.outHeight - n_iHeight) >= Math.abs(oBitmapOptions.outWidth - n_iWidth);

		// Tiny images (width * height * 2 below 16384) decode at full size. A file smaller than
		// the target gives a quotient of 0 and an inSampleSize of 0, which BitmapFactory treats as
		// 1.
		if(oBitmapOptions.outHeight * oBitmapOptions.outWidth * 2 >= 16384) {
			
			// Load, scaling to smallest power of 2 that'll get it <= desired dimensions
			double dSampleSize = bScaleByHeight ? oBitmapOptions.outHeight / n_iHeight
				: oBitmapOptions.outWidth / n_iWidth;
			
			oBitmapOptions.inSampleSize =
				(int) Math.pow(2d, Math.floor(
				Math.log(dSampleSize) / Math.log(2d)));
		}

		// Decode bitmap with inSampleSize set
		oBitmapOptions.inJustDecodeBounds = false;
		oBitmapOptions.inTempStorage = new byte[IMAGE_MAX_SIZE];

		oBitmap = BitmapFactory.decodeFile(n_strImagePath, oBitmapOptions);
		oBitmapOptions.inTempStorage = null;
		
		// Resize
		if(oBitmap != null && (n_iWidth != oBitmap.getWidth() || n_iHeight != oBitmap.getHeight())){
			oBitmap = Bitmap.createScaledBitmap(oBitmap, n_iWidth, n_iHeight, true);
		}
					
		return oBitmap;
	}	
	
	// Non-circular case
	private class qz_PagerAdapter extends PagerAdapter
	{
		/**
		 * Creates grids on demand through createGridView, and destroyGridViewI releases them when
		 * the pager drops a page.
		 */
		@Override
		public int getCount()
		{
			return calculateNumberOfPages();
		}
		
		@Override
	    public Object instantiateItem(View collection, int position) 
		{
			GridView oPageGrid = createGridView(position);
			
			((ViewPager) collection).addView(oPageGrid);
	        
	        return oPageGrid;
	    }
		
		@Override
	    public void destroyItem(View collection, int position, Object view) 
		{
			((ViewPager) collection).removeView((View) view);
			destroyGridViewI((View) view);
	    }
		
		@Override
        public boolean isViewFromObject(View view, Object object) 
		{
            return view == object;
        }

		/**
		 * No state is saved, so after a restore the pager starts from its adapter with no saved
		 * page.
		 */
		@Override
		public void finishUpdate(View container) {}
		
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {}
		
		@Override
		public Parcelable saveState() {return null;}
		
		@Override
		public void startUpdate(View container) {}
		
		@SuppressWarnings("deprecation")
		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object)
		{
			// Keeps the grid on screen in m_oCurrentGridView, which the GetSelected* methods read.
			m_oCurrentGridView = (GridView) object;
		}
	}
	

	/* This class serves as the ViewPager's PagerAdapter in case of circular paging with more than one page.
	 * It sets the ViewPager's OnPageChangeListener in order to implement the 'circular' logic.
	 * 
	 * For that we add an extra page at the start (a copy of the last page) and at the end (a copy of the first),
	 * so the order is like: [5, 1, 2, 3, 4, 5, 1]
	 */
	
	private class qz_CircularPagerAdapter extends PagerAdapter
	{
		/**
		 * The page count is taken once at construction. Refresh builds a new adapter on each data
		 * change, so the count follows the data.
		 */
		int actualNumberOfPages = calculateNumberOfPages();
		
		public qz_CircularPagerAdapter(final ViewPager pager)
		{
			pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() 
			{
				@Override
				public void onPageScrollStateChanged(int n_iPageScrollState) {
					if(n_iPageScrollState == ViewPager.SCROLL_STATE_IDLE) // Scrolling stopped
					{
						qz_ApplicationLogic.HandleCustomEvents(m_strGridPagedID,
								"OnScrollEnd", null);
					}
					else if(n_iPageScrollState == ViewPager.SCROLL_STATE_DRAGGING)
					{
						qz_ApplicationLogic.HandleCustomEvents(m_strGridPagedID,
								"OnScrollStart", null);
					}					
				}
				
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}
				
				// A wrap-around copy is replaced at once, without animation, by the real page it
				// mirrors. For example, with 4 pages the count is 6: position 0 jumps to item 4
				// (logical page 3), and position 5 jumps to item 1 (logical page 0). Position 2 is
				// logical page 1.
				@Override
				public void onPageSelected(int position)
				{
					// We compute the actual position depending on the position
					int pageCount = getCount();
					int destPageIndex = position;
					
					if (position == 0)
					{
						destPageIndex = pageCount - 2;
					}
					else if (position == pageCount - 1)
					{
						destPageIndex = 1;
					}
					
					int actualPageIndex = destPageIndex - 1; // this will be in fact the indicator to be picked

					pager.setCurrentItem(destPageIndex, false); // jump to the real page without animation
					
					if (m_bIncludePageIndicators)
					{
						updateIndicators(m_iCurrentPage, actualPageIndex);
					}
					
					m_iCurrentPage = actualPageIndex;
				    
					qz_ApplicationLogic.HandleCustomEvents(m_strGridPagedID,
								"OnPageChanged", null);
				}
			});
		}
		
		@Override
		public int getCount()
		{  
			return actualNumberOfPages + 2; // wrap-around pages at start and end
		}
		
		@Override
	    public Object instantiateItem(View container, int position) 
		{
			// Position 0 shows the last page's rows, and the final position shows the first page's
			// rows, so the copies look like their neighbours during the swipe.
			int index = position - 1;
			
			
			if (position == 0) index = actualNumberOfPages - 1;
			else if (position == getCount() - 1) index = 0;
			
			GridView oPageGrid = createGridView(index);
			((ViewPager) container).addView(oPageGrid, 0);

			return oPageGrid;
	    }
		
		@Override
	    public void destroyItem(View container, int position, Object object) 
		{
			((ViewPager) container).removeView((View) object);
			destroyGridViewI((View) object);
	    }
		
		@Override
        public boolean isViewFromObject(View view, Object object) 
		{
            return view == object;
        }

		@Override
		public void finishUpdate(View container) {}
		
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {}
		
		@Override
		public Parcelable saveState() {return null;}
		
		@Override
		public void startUpdate(View container) {}
		
		@SuppressWarnings("deprecation")
		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object)
		{
			// Same tracking as in the plain adapter. During a wrap it briefly points at a copy
			// until the jump to the real page sets it again.
			m_oCurrentGridView = (GridView) object;
		}
	}

}
