/*
 * Represents one screen in the object tree. Its children are kept as IDs and resolved through
 * Utils.gObjStoreHash. Init reads the screen's properties and derives shared scale factors in
 * Utils from the declared width and height against the device resolution. CreateUI then either
 * builds its own view stack (an outer AbsoluteLayout that watches touches, a device-sized inner
 * layout and a DrawView) when UtilsFone.IsFone() holds, or draws onto a canvas supplied earlier
 * through SetDrawCanvas. Touches and gestures become named custom events for
 * qz_ApplicationLogic.HandleCustomEvents. Background images load through qz_BitmapManager, return
 * via bitmapLoadSuccess or bitmapLoadFailure, and are cached under the screen ID.
 */
package com.branora.DumbandDumber2Lock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.AbsoluteLayout;

import java.text.DecimalFormat;
import java.util.LinkedList;

class qz_Screen extends qz_Container {
	
	/*This is actually a canvas which gets placed inside a fixed layout*/
	/*This is the root so gravity is specific to this canvas*/
	
	private static String SCALE_TYPE_FIT = "FIT";
	/**
	 * The scale-type constants are compared against the backgroundScaleType property in
	 * SetBackgroundInternal. Any other value, including null, falls through to STRETCH.
	 */
	private static String SCALE_TYPE_CROP = "CROP";
	private static String SCALE_TYPE_STRETCH = "STRETCH";
	
	/**
	 * This is the outermost view returned by GetView and GetMasterView. It is null when the screen
	 * is not built on the IsFone path, and again after ReleaseUI or ReleaseResources.
	 */
	private AbsoluteLayout m_oAbsoluteLayoutParent = null;
	/**
	 * When non-null, this layout holds the DrawView and the background image. When null, AddChild
	 * does nothing and background images go to m_oDrawCanvas instead.
	 */
	private AbsoluteLayout m_oAbsoluteLayoutChild = null;
	private AbsoluteLayout.LayoutParams m_oLayoutParams = null;
    private DrawView m_oDrawView = null;
    private String m_strScreenID = null;
    private String m_strScreenTitle = null;
    private String m_strBackgroundImage = null;
    /**
     * Last touch position in device pixels. It updates on down, up and cancel, and on moves larger
     * than 5 pixels. GetTouchX and GetTouchY divide it by the shared scale to return XML
     * coordinates.
     */
    private float m_fTouchXPrev = 0;
    private float m_fTouchYPrev = 0;
    private float m_fWidth = 0;
	private float m_fHeight = 0;
	private int m_iColor = 0;
	private boolean m_bVisibility = true;
	private boolean m_bIsDummyDisplay = false;
	private boolean m_bIsPhysicsEnabled = false;
	private boolean m_bIsCollisionsEnabled = false;
	private boolean m_bEnableWidgets = false;
	private int m_iScreenOrientation = Utils.g_iDefaultScreenOrientation;
	private GestureDetector m_oGestureDetector = null;
	private ScaleGestureDetector m_oScaleGestureDetector = null;
	private qz_DrawCanvas m_oDrawCanvas = null;
	/**
	 * Holds the most recently applied background bitmap. bitmapLoadSuccess also places it in
	 * Utils.m_oImageLruCache under this screen's ID.
	 */
	Bitmap m_oBackgroundBitmap = null;
	Context m_oContext = null;
	/**
	 * This default is replaced in Init by whatever the backgroundScaleType property returns.
	 */
	private String m_strBackgroundScaleType = SCALE_TYPE_STRETCH;
    /**
     * Set by the scale listener when a gesture ends as a pinch or a zoom. Both are cleared on
     * every ACTION_DOWN the outer layout intercepts, so an OnSwipe is suppressed only for the rest
     * of that gesture.
     */
    boolean m_bPinched = false;
    boolean m_bZoomed = false;
    /**
     * Becomes SCREEN_TYPE_LOCK_SCREEN in Init when screenType is "lockScreen". Hide then sends the
     * lock-finish broadcast instead of clearing the visibility flags.
     */
    public int m_iScreenType = SCREEN_TYPE_NORMAL;
    private boolean m_bRetainQuality = false;
			
	public boolean m_bKeepInMemory = false;				// flag that records whether the screen should be kept in memory
	
	private static int SCREEN_TYPE_NORMAL = 0;
	private static int SCREEN_TYPE_LOCK_SCREEN = 1;
	
	/**
	 * Created in the constructor with this screen. Its bitmap is recycled in ReleaseUI, and the
	 * manager itself is released and dropped in ReleaseResources.
	 */
	private qz_BitmapManager m_oBitmapManager = null;
	
	/**
	 * The same ID serves as both the screen ID and the base m_strID. The child list starts empty,
	 * and the bitmap manager exists from construction so that later background loads can use it.
	 */
	public qz_Screen(String n_strObjId)
	{
        m_strScreenID = n_strObjId;
		m_strID = m_strScreenID;
		m_oLinkedListOfChildID = new LinkedList<String>();
		m_oBitmapManager = new qz_BitmapManager(this);
	}
	
	/**
	 * Releases children in reverse order of addition, then clears and drops the child list. After
	 * this the list is null, so AddChildID, CreateUI, AddWidget and AddShortcut, which iterate it
	 * without a check, must not be called on this screen again.
	 */
	public void ReleaseResources()
	{
		// Appends entry and exit markers to the shared Utils.TAG trace string.
		Utils.TAG = Utils.TAG + "\n Screen " + m_strScreenID + " Enter";
		if(m_oLinkedListOfChildID != null)
		{
			int iFinalIndex = m_oLinkedListOfChildID.size()-1;
			for(int iIndex = iFinalIndex ; iIndex >= 0 ; iIndex--)
			{
				String strChildID = m_oLinkedListOfChildID.get(iIndex);
				qz_Base oChild = Utils.gObjStoreHash.get(strChildID) ;
				oChild.ReleaseResources();	
			}
			m_oLinkedListOfChildID.clear();
			m_oLinkedListOfChildID = null;
		}
		
		if(m_oAbsoluteLayoutChild != null)
		{
			m_oAbsoluteLayoutChild.destroyDrawingCache();
			m_oAbsoluteLayoutChild.removeAllViews();
			m_oAbsoluteLayoutChild = null;
		}
		if(m_oAbsoluteLayoutParent != null)
		{
			m_oAbsoluteLayoutParent.destroyDrawingCache();
			m_oAbsoluteLayoutParent.removeAllViews();
			m_oAbsoluteLayoutParent = null;
		}
		if(m_oLayoutParams != null)
		{
			m_oLayoutParams = null;			
		}
		if(m_oDrawView != null)
		{
			m_oDrawView.ReleaseResources();
			m_oDrawView.destroyDrawingCache();
			m_oDrawView = null;
		}
		if(m_oGestureDetector != null)
		{
			m_oGestureDetector = null;
		}
		if(m_oBitmapManager != null)
		{
			m_oBitmapManager.ReleaseResources();
			m_oBitmapManager = null;
		}
		// Requests a collection now that the layouts, views and bitmap manager have been dropped.
		System.gc();
		Utils.TAG = Utils.TAG + "\n Screen " + m_strScreenID + " Exit";
	}
	
	/**
	 * The child must already be in Utils.gObjStoreHash, because it is looked up and its Init runs
	 * immediately after its ID is appended.
	 */
	public void AddChildID(String n_strChildId)
	{
		m_oLinkedListOfChildID.add(n_strChildId);
		qz_Base oChild = Utils.gObjStoreHash.get(n_strChildId);
		oChild.Init();
	}
	/**
	 * Computes a uniform scale when the declared layout is wider in ratio than the device. For
	 * example, a declared 480x800 on a 720x1280 device gives a source ratio of 0.6 against 0.5625.
	 * Height becomes 720/0.6 = 1200, so both scales are 1.5. When the source ratio is not larger,
	 * the height stays at the device height and the two scales can differ.
	 */
	public void Init_cross_device()
	{
		
		Utils.g_fDeviceScreenWidth = Utils.g_fScreenResolutionX;
		Utils.g_fDeviceScreenHeight = Utils.g_fScreenResolutionY;
		
		float fSourceWidth = 0;
		float fSourceHeight = 0;
		try
		{
			fSourceWidth = Float.valueOf(GetProperty("width"));
			fSourceHeight = Float.valueOf(GetProperty("height"));
		}
		catch(NumberFormatException e)
		{
			// A width or height that fails to parse leaves the device dimensions at -1. The branch
			// below is skipped whenever either parsed size remains 0.
			Utils.g_fDeviceScreenWidth = -1;
			Utils.g_fDeviceScreenHeight = -1;
		}
				
		if(fSourceHeight != 0 && fSourceWidth != 0)
		{
			float fSourceRatio = fSourceWidth/fSourceHeight;
			float fDestRatio = Utils.g_fScreenResolutionX/Utils.g_fScreenResolutionY;
			
			/*Avoid image stretching*/
			if(fSourceRatio > fDestRatio)
			{
				Utils.g_fDeviceScreenHeight = Utils.g_fDeviceScreenWidth / fSourceRatio;
			}

			Utils.g_fScaleX = Utils.g_fDeviceScreenWidth / fSourceWidth;
			Utils.g_fScaleY = Utils.g_fDeviceScreenHeight / fSourceHeight;

			Utils.g_fDeviceScreenWidth = Utils.g_fScreenResolutionX;
		}
	}
	
	/**
	 * Subtracts the status bar height from the given height. The status bar height is measured
	 * from the raw screen resolution, not from the width and height passed in, so an orientation
	 * swap does not affect it.
	 */
	int GetStatusBarDeductedHeightForDevice(int n_iDeviceWidth, int n_iDeviceHeight)
	{
		int iHeight;
		int iStatusBarHeight = 0;
		iStatusBarHeight = Utils.GetStatusBarHeight(Utils.g_oService, (int)Utils.g_fScreenResolutionX, (int)Utils.g_fScreenResolutionY);
		iHeight = n_iDeviceHeight - iStatusBarHeight;
		
		return iHeight;
	}
	
	/**
	 * The Y scale is derived from the device width and the declared aspect ratio, not from the
	 * device height. For example, a declared 480x800 on a 720x1230 area gives an aspect ratio of
	 * 0.6 and a scaleX of 720/480 = 1.5. scaleY is (720/0.6)/800 = 1.5, which keeps drawings
	 * undistorted. An exact size match skips scaling entirely.
	 */
	void SetFinalWidthAndHeight(int n_iXmlWidth, int n_iXmlHeight, int n_iDeviceWidth, int n_iDeviceHeight)
	{
		/*Set the correct screen resolution*/
		if(n_iXmlWidth == n_iDeviceWidth && n_iXmlHeight == n_iDeviceHeight)
		{
			/*Don't scale*/
			Utils.g_fScaleX = 1.0f;
			Utils.g_fScaleY = 1.0f;
			Utils.g_fDeviceScreenWidth = n_iDeviceWidth;
			Utils.g_fDeviceScreenHeight = n_iDeviceHeight;
		}
		else
		{
			/*Calculate the final width and height to be rendered. Since rendering of layout will
			be done on a fixed layout view, so we will have to fix one dimension and scale the other
			dimension in accordance to the aspect ratio*/
			double dXmlAspectRatio = (double)n_iXmlWidth/n_iXmlHeight;

			/*Also calculate the scaling that is needed for various screens*/
			Utils.g_fDeviceScreenWidth = n_iDeviceWidth;
			Utils.g_fDeviceScreenHeight = n_iDeviceHeight;	
			Utils.g_fScaleX = Utils.g_fDeviceScreenWidth / n_iXmlWidth;
			Utils.g_fScaleY = (float) (n_iDeviceWidth / dXmlAspectRatio) / n_iXmlHeight;
		}
	}
	
	/**
	 * The results are written to shared Utils globals that every screen uses. For that reason it
	 * runs in Init and again at the start of CreateUI, so the values match this screen right
	 * before its views are sized.
	 */
	public void SetScreenResolution()
	{
		/*Set the Screen Resolution Here*/
		int iXmlWidth = (int) Utils.getValueOfString(GetProperty("width"));
		int iXmlHeight = (int) Utils.getValueOfString(GetProperty("height"));
		int iWidth = (int) Utils.g_fScreenResolutionX;
		int iHeight = (int) Utils.g_fScreenResolutionY;

		// When this screen uses the optional orientation, the width and height are swapped so that
		// the later calculations use the rotated device size.
		if(m_iScreenOrientation == Utils.g_iOptionalScreenOrientation)
		{
			iWidth = (int) Utils.g_fScreenResolutionY;
			iHeight = (int) Utils.g_fScreenResolutionX;
		}					
		/*If you dont deduct the status bar height, view will not get over written*/
		iHeight = GetStatusBarDeductedHeightForDevice(iWidth, iHeight);						
		SetFinalWidthAndHeight(iXmlWidth, iXmlHeight, iWidth, iHeight);	
	}
	
	/**
	 * Reads the configuration flags, the background settings, the lock-screen type, retainQuality
	 * and orientation, then computes the resolution. It must run before CreateUI, which relies on
	 * these fields.
	 */
	public void Init()
	{	
		m_bIsPhysicsEnabled = Utils.getValueOfBoolean(GetProperty("enablePhysics"));
		m_bIsCollisionsEnabled = Utils.getValueOfBoolean(GetProperty("enableCollisions"));
		m_bEnableWidgets = Utils.getValueOfBoolean(GetProperty("enableWidgets"));
		m_bKeepInMemory = Utils.getValueOfBoolean(GetProperty("keepInMemory"));
		m_strBackgroundImage = GetProperty("backgroundImage");
		m_strBackgroundScaleType = GetProperty("backgroundScaleType");
		String strScreenType = GetProperty("screenType");
		if(strScreenType != null && strScreenType.equalsIgnoreCase("lockScreen"))
		{
			m_iScreenType = SCREEN_TYPE_LOCK_SCREEN;
			// Records this screen's ID as the fixed lock screen as soon as the type is read.
			UtilsFone.SetFixedLockScreenID(m_strScreenID);
		}
		String strRetainQuality = GetProperty("retainQuality");
		if(strRetainQuality != null && strRetainQuality.equalsIgnoreCase("true"))
		{
			m_bRetainQuality = true;
		}
		
		// Every Init overwrites this global, so it ends up holding the ID of the screen
		// initialized most recently.
		Utils.g_strFirstScreenDefined = m_strScreenID;
		
		/*Get the Screen Orientation*/
		String strScreenOrientation = GetProperty("orientation");
		// A null orientation keeps the default. "Portrait" (in any case) or an empty string gives
		// portrait, and any other text gives landscape.
		if(strScreenOrientation != null)
		{
			/*Default if nothing is defined is Portrait*/
			if(strScreenOrientation.equalsIgnoreCase("Portrait") ||
					strScreenOrientation.equalsIgnoreCase(""))					
			{
				m_iScreenOrientation = Utils.SCREEN_ORIENTATION_PORTRAIT;				
			}
			else
			{
				m_iScreenOrientation = Utils.SCREEN_ORIENTATION_LANDSCAPE;
			}
		}
		
		SetScreenResolution();
	}
	
	public void SetBackGroundColor()
	{
		try
		{
			// Parses the backgroundColor property as a decimal integer and forces alpha to 255.
			// For example, "16711680" is 0xFF0000, which becomes opaque red. Unparsable text falls
			// back to white.
			m_iColor = Integer.valueOf(GetProperty("backgroundColor"));
			m_iColor = Color.argb(255, Color.red(m_iColor), 
					Color.green(m_iColor), Color.blue(m_iColor));                 
		}
		catch(NumberFormatException e)
		{
			m_iColor = Color.parseColor("#ffffff");                
		}
		
		String strTransparencyX = GetProperty("transparencyX");
		// A non-empty transparencyX is passed with the opaque color to Utils.GetSystemColor, which
		// produces the final color.
		if(!strTransparencyX.equalsIgnoreCase("")) 
        {
	    	int iValue = Utils.getIntValueOfString(strTransparencyX);
	    	m_iColor = Utils.GetSystemColor(iValue, m_iColor);
        }
		// The color goes to the outer layout when one was built, otherwise to the draw canvas, so
		// one of the two must exist by this point.
		if(m_oAbsoluteLayoutParent != null)
		{
			m_oAbsoluteLayoutParent.setBackgroundColor(m_iColor);
		}
		else
		{
			m_oDrawCanvas.SetBackgroundColor(m_iColor);
		}
	}
	
	public void RemoveBackGroundImage()
	{
	}
	
	/**
	 * The order matters here. Resolution is computed first so the inner layout gets this screen's
	 * size. The views and canvas are created next, then color, background image and physics are
	 * applied to them, and only then are the children asked to build their UI. On the non-IsFone
	 * path, a missing canvas aborts before any of these steps.
	 */
	public void CreateUI(Context n_oContext)
	{
		m_oContext = n_oContext;
		SetScreenResolution();
		
		if(UtilsFone.IsFone())
		{
			m_oGestureDetector = new GestureDetector(n_oContext, new CustomGestureListener());
			m_oScaleGestureDetector = new ScaleGestureDetector(n_oContext, new CustomScaleGestureListener());

			// The outer layout fills its own parent, while the inner layout created below is fixed
			// to the computed device size.
			m_oLayoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT, 
					AbsoluteLayout.LayoutParams.FILL_PARENT, 0, 0);
			m_oAbsoluteLayoutParent = new AbsoluteLayout(n_oContext)
			{
				@Override
				public boolean onInterceptTouchEvent(MotionEvent n_oMotionEvent){

                    // Each new gesture starts with the pinch and zoom flags cleared, so a swipe is
                    // not blocked by an earlier gesture.
                    if(n_oMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    {
                        m_bPinched = false;
                        m_bZoomed = false;
                    }
                    // Any exception from the scale detector is swallowed so that the remaining
                    // touch handling still runs.
                    try
                    {
                        m_oScaleGestureDetector.onTouchEvent(n_oMotionEvent);
                    }
                    catch (Exception e)
                    {
                    }
                    if(m_oScaleGestureDetector != null && m_oGestureDetector != null)
                    {
                        // Feeding the plain gesture detector only when no scale gesture is in
                        // progress keeps two-finger scaling from also producing taps, long presses
                        // or flings.
                        if(!m_oScaleGestureDetector.isInProgress()) {
                            m_oGestureDetector.onTouchEvent(n_oMotionEvent);
                        }
                    }
                    HandleTouch(n_oMotionEvent);
					// Returning the superclass result leaves the touch flowing on to child views.
					// The steps above only observe the event.
					return super.onInterceptTouchEvent(n_oMotionEvent);
				}
			};
			m_oAbsoluteLayoutParent.setLayoutParams(m_oLayoutParams);
			
			// The field is reassigned here, so from this point it refers to the inner layout's
			// parameters sized to the device dimensions.
			m_oLayoutParams = new AbsoluteLayout.LayoutParams((int)Utils.g_fDeviceScreenWidth, 
					(int)Utils.g_fDeviceScreenHeight, 0, 0);
			m_oAbsoluteLayoutChild = new AbsoluteLayout(n_oContext);			
			m_oAbsoluteLayoutChild.setLayoutParams(m_oLayoutParams);
			m_oAbsoluteLayoutParent.addView(m_oAbsoluteLayoutChild);
			// The DrawView is built with the global base context rather than the context passed to
			// CreateUI.
			m_oDrawView = new DrawView(Utils.g_oBaseContext);
			m_oDrawView.SetParent(this);
			
			/*The DrawView creates the drawing canvas by itself.
			Use this drawing canvas by calling DrawView.GetDrawCanvas*/
			m_oDrawCanvas = m_oDrawView.GetDrawCanvas();
	
			AddChild(m_oDrawView, m_strScreenID);
			
			/*Make the layout visible*/
			m_oAbsoluteLayoutChild.setVisibility(View.VISIBLE);
			// The view is made visible first and hidden only when an earlier Hide cleared
			// m_bVisibility.
			if(!m_bVisibility)
			{
                m_oAbsoluteLayoutChild.setVisibility(View.GONE);
			}
		}
		else
		{
			/*The draw view is the drawing canvas which has been created by the qz_Scene*/
			if(m_oDrawCanvas == null)
			{
				return;
			}
		}				
		
		//Set background color
		SetBackGroundColor();
		
		//Set the Background image
		SetBackground(m_strBackgroundImage);
		
		if(m_bIsPhysicsEnabled)
		{
			EnablePhysicsEngine();
		}		
		
		int iIndex = 0;
		for(iIndex = 0 ; iIndex < m_oLinkedListOfChildID.size() ; iIndex++)
		{
			String strChildID = m_oLinkedListOfChildID.get(iIndex);
			qz_Base oBase = Utils.gObjStoreHash.get(strChildID);
			oBase.CreateUI(n_oContext);
		}	
	}
	
	/** Recycle all the bitmaps used by the UI elements of this screen. */
	@Override
	public void ReleaseUI()
	{
		// The base class releases first. Each background bitmap is then recycled, and its drawable
		// is detached and cleared before the views are dismantled.
		super.ReleaseUI();
		
			if(m_oAbsoluteLayoutChild != null)
			{
				Drawable drawable = m_oAbsoluteLayoutChild.getBackground();
				if (drawable instanceof BitmapDrawable) 
				{
					BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
					Bitmap oBitmapTemp = bitmapDrawable.getBitmap();
					if(oBitmapTemp != null)
					{
						oBitmapTemp.recycle();
					}
				}  
				if(drawable != null)
				{
					drawable.setCallback(null);
				}
				// Clearing the background after recycling stops the layout from drawing a recycled
				// bitmap.
				m_oAbsoluteLayoutChild.setBackgroundDrawable(null);
			}						
			if(m_oAbsoluteLayoutParent != null)
			{
				Drawable drawable = m_oAbsoluteLayoutParent.getBackground();				
				if (drawable instanceof BitmapDrawable) 
				{
					BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
					Bitmap oBitmapTemp = bitmapDrawable.getBitmap();
					oBitmapTemp.recycle();
				}
				if(drawable != null)
				{
					drawable.setCallback(null);
				}
				m_oAbsoluteLayoutParent.setBackgroundDrawable(null);
			}
            if(m_oLayoutParams != null)
            {
                m_oLayoutParams = null;
            }
            if (m_oDrawView != null) {
                m_oDrawView.ReleaseResources();
                m_oDrawView.destroyDrawingCache();
                m_oDrawView = null;
            }
            if (m_oAbsoluteLayoutChild != null) {
                m_oAbsoluteLayoutChild.destroyDrawingCache();
                m_oAbsoluteLayoutChild.removeAllViews();
                m_oAbsoluteLayoutChild = null;
            }
            if (m_oAbsoluteLayoutParent != null) {
                m_oAbsoluteLayoutParent.destroyDrawingCache();
                m_oAbsoluteLayoutParent.removeAllViews();
                m_oAbsoluteLayoutParent = null;
            }

            if(m_oBitmapManager != null)
            {
                // Only the manager's bitmap is recycled here. The manager stays alive so that a
                // later CreateUI can load a background again.
                m_oBitmapManager.RecycleBitmap();
            }

            if(m_oLayoutParams != null)
            {
                m_oLayoutParams = null;
            }

            // Unlike ReleaseResources, this keeps the child list and walks it in forward order, so
            // CreateUI can rebuild the same children afterwards.
            if(m_oLinkedListOfChildID != null)
            {
                for( int iIndex = 0 ; iIndex < m_oLinkedListOfChildID.size() ; iIndex++)
                {
                    String strChildID = m_oLinkedListOfChildID.get(iIndex);
                    qz_Base oChild = Utils.gObjStoreHash.get(strChildID);
                    oChild.ReleaseUI();
                }
            }
		
		// The cached background entry is removed because the bitmap it refers to may have just
		// been recycled above.
		if(Utils.m_oImageLruCache.get(m_strScreenID) != null) 
        {
			Utils.m_oImageLruCache.remove(m_strScreenID);
        } 
		m_oBackgroundBitmap = null;
		m_oContext = null;
		m_oGestureDetector = null;
        m_oScaleGestureDetector = null;

	}
	
	/**
	 * Releases the UI of the screen whose ID is given, which need not be this screen. The ID
	 * "NO_DATA", compared without regard to case, skips the release.
	 */
	public void ClearMemory(String n_strScreenID) 
    {
        if(!n_strScreenID.equalsIgnoreCase("NO_DATA"))
        {
    		qz_Screen scr = (qz_Screen)Utils.gObjStoreHash.get(n_strScreenID);
    		scr.ReleaseUI();
        }
	}
	
	/**
	 * Converts native heap byte counts to megabytes by dividing by 1048576 (2^20). The maximum
	 * memory is divided as a long before formatting, so it always prints as whole megabytes, such
	 * as 256.00.
	 */
	public static void logHeap() {
	    Double allocated = Double.valueOf(android.os.Debug.getNativeHeapAllocatedSize()) / Double.valueOf((1048576));
	    Double available = Double.valueOf(android.os.Debug.getNativeHeapSize()) / 1048576.0;
	    Double free = Double.valueOf(android.os.Debug.getNativeHeapFreeSize()) / 1048576.0;
	    DecimalFormat df = new DecimalFormat();
	    df.setMaximumFractionDigits(2);
	    df.setMinimumFractionDigits(2);               

	    Log.d("gettings", "debug.heap native: allocated " + df.format(allocated) + "MB of " + df.format(available) + "MB (" + df.format(free) + "MB free) TOTAL = "+df.format(Double.valueOf(Runtime.getRuntime().maxMemory()/1048576L)) + " MB");
	}
	
	/**
	 * Returns text rather than a boolean: "false" while hidden and "true" otherwise.
	 */
	public String GetVisibilityStatus()
	{
		if(m_bIsHidden)
			return "false";
		else
			return "true";
	}
	
	public void Display()
	{
		// The first screen displayed while no main screen is set becomes the main screen.
		if(Utils.g_strMainScreenID == null)
		{
			Utils.g_strMainScreenID = m_strScreenID;
			Utils.g_bRecreateMainScreen = false;
		}
		
		m_strScreenTitle = GetProperty("title");
		
		// Send Display intent to activity service(s)
		Intent oIntent = new Intent(Utils.g_oService.getPackageName() + ".LaunchQzActivity");
		oIntent.putExtra("ID", m_strScreenID);
		if(UtilsFone.IsLockScreenActivated())
		{
			UtilsFone.SetLockScreenID(m_strScreenID);
			oIntent.putExtra("LockScreen", true);
		}
		Utils.g_oService.sendStickyBroadcast(oIntent);
		m_bIsHidden = false;
		m_bVisibility = true;
	}
	public void Hide()
	{
		// A lock-type screen only asks the lock activity to finish and leaves its visibility flags
		// unchanged. Other screens are marked hidden and close their own activity by ID.
		if(m_iScreenType == SCREEN_TYPE_LOCK_SCREEN)
		{
			Intent oIntent = new Intent(Utils.g_oService.getPackageName() + ".FinishLockActivity");
			oIntent.putExtra("FinishLockActivity", true);

			Utils.g_oService.sendBroadcast(oIntent);
		}
		else
		{
			m_bVisibility = false;
			m_bIsHidden = true;
	        Intent oIntent = new Intent(Utils.g_oService.getPackageName() + ".FinishQzActivity");
	        oIntent.putExtra("ID", m_strScreenID);
	        Utils.g_oService.sendBroadcast(oIntent);
		}
	}
	
	/**
	 * Views are added only to the inner layout. When the screen draws onto an external canvas,
	 * there is nowhere to place them.
	 */
	public void AddChild(View n_oView, String n_strObjectID)
	{
		if(null != m_oAbsoluteLayoutChild)
		{
			m_oAbsoluteLayoutChild.addView(n_oView);
		}
		else
		{
			//Nothing to do here as it's using the draw canvas created by scene here
		}
	}
	
	public DrawView GetDrawView()
	{
		return m_oDrawView;
	}

    public qz_DrawCanvas GetDrawCanvas()
    {
        return m_oDrawCanvas;
    }
    
    //Sets the draw canvas of the screen
    public void SetDrawCanvas(qz_DrawCanvas n_oDrawCanvas)
    {
    	m_oDrawCanvas = n_oDrawCanvas;
    }
	
	/** Handle touch events on screen. */
	public void HandleTouch(MotionEvent n_oMotionEvent)
	{
        // The widget resizer sees each event first. When it consumes the event, the screen raises
        // no touch events.
        if(qz_WidgetUtils.SendTouchEventsToResizer(n_oMotionEvent.getAction(), n_oMotionEvent.getX(), n_oMotionEvent.getY()))
		{
			//Do nothing
		}
		else
		{
			// getAction() keeps the pointer index bits, so multi-touch pointer events match none
			// of these cases and are ignored.
			switch (n_oMotionEvent.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				{
					//The touch down has not been handled by the widget resizer,
					//so child objects of this screen can get touches.
					Utils.g_strTouchedUO = m_strScreenID;
					qz_WidgetUtils.g_oTouchedSystemUtility = null;
					m_fTouchXPrev = n_oMotionEvent.getX();
					m_fTouchYPrev = n_oMotionEvent.getY();
					qz_ApplicationLogic.HandleCustomEvents(m_strScreenID, "OnTouchStart", null );
					break;
				}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				{
					m_fTouchXPrev = n_oMotionEvent.getX();
					m_fTouchYPrev = n_oMotionEvent.getY();
					/*Custom Touch Event */
					qz_ApplicationLogic.HandleCustomEvents(m_strScreenID, "OnTouchEnded", null );
					break;
				}
			case MotionEvent.ACTION_MOVE:
				{
					// Moves are reported only beyond 5 pixels on either axis. For example, with
					// the previous point at (100,200), a move to (103,206) fires OnTouchMoving and
					// the previous point becomes (103,206). A following move to (104,204) fires
					// nothing.
					if(Math.abs(n_oMotionEvent.getX()  - m_fTouchXPrev) > 5.0f
							|| Math.abs(n_oMotionEvent.getY()  - m_fTouchYPrev) > 5.0f)
					{
						m_fTouchXPrev = n_oMotionEvent.getX();
						m_fTouchYPrev = n_oMotionEvent.getY();
						/*Custom Touch Event */
						qz_ApplicationLogic.HandleCustomEvents(m_strScreenID, "OnTouchMoving", null );
					}
					break;
				}
			} // End Switch(n_oMotionEvent.getAction())
		}
	} // End HandleTouch
	
	public String SwipeDirection(String n_strDirection)
	{
		return n_strDirection;
	}
	
	public String GetTouchX()
	{
		// Converts back to layout coordinates. For example, a touch at 300 with scaleX 1.5 returns
		// "200.0".
		return Double.toString(m_fTouchXPrev / Utils.g_fScaleX);
	}
	public String GetTouchY()
	{
		return Double.toString(m_fTouchYPrev / Utils.g_fScaleY);
	}
    
	public String GetScreenName()
	{		
		return GetProperty("label");
	}
	
	public String GetWidth()
	{	
		return GetProperty("width");
	}
	
	public String GetHeight()
	{	
		return GetProperty("height");
	}
	
	public String GetDeviceWidth()
	{
		return UtilsFone.GetDeviceWidth();
	}
	
	public String GetDeviceHeight()
	{
		return UtilsFone.GetDeviceHeight();
	}
	
	public void EnableAutoSleep()
	{
		// A sticky broadcast whose type extra tells the receiver to allow sleep. DisableAutoSleep
		// sends the opposite type.
		Intent oIntent = new Intent(Utils.g_oService.getPackageName() + ".General");
		oIntent.putExtra("type", "EnableAutoSleep");
		Utils.g_oService.sendStickyBroadcast(oIntent);	
	}
	
	public void DisableAutoSleep()
	{
		Intent oIntent = new Intent(Utils.g_oService.getPackageName() + ".General");
		oIntent.putExtra("type", "DisableAutoSleep");
		Utils.g_oService.sendStickyBroadcast(oIntent);	
	}
	
	@Override
	public View GetView()
	{
		// Returns null unless the IsFone path built the layouts and they have not been released.
		return m_oAbsoluteLayoutParent;
	}

	public View GetMasterView()
	{
		return m_oAbsoluteLayoutParent;
	}
	public qz_AnimationObject GetObject()
	{
		// GetObject and GetContainer both wrap this screen as a single VIEW-type animation target.
		qz_AnimationObject oAnimationObject = new qz_AnimationObject();
		oAnimationObject.m_oBase.add(this);
		oAnimationObject.m_iAnimationType = qz_AnimationObject.VIEW;
		return oAnimationObject;	
	}
	public qz_AnimationObject GetContainer()
	{
		qz_AnimationObject oAnimationObject = new qz_AnimationObject();
		oAnimationObject.m_oBase.add(this);
		oAnimationObject.m_iAnimationType = qz_AnimationObject.VIEW;
		
		return oAnimationObject;
	}
	
	public void ApplyCostume(String n_strCostumePath)
	{
		SetBackground(n_strCostumePath);
	}
	
	public void SetGravity(float n_fX, float n_fY)
	{
		if(m_oDrawCanvas != null)	
		{
			// The Y component is negated before it reaches the canvas. For example, SetGravity(0,
			// 9.8) passes (0, -9.8). Without a canvas the call does nothing.
			m_oDrawCanvas.SetGravity(n_fX, -n_fY);		
		}
	}
	
    public void SetGravity(qz_Base n_oVector){
        // The argument must be a qz_Vector2D, since it is cast directly. Its components are read
        // as strings and parsed.
        float x = (float) Utils.getValueOfString(((qz_Vector2D)n_oVector).GetX());
        float y = (float) Utils.getValueOfString(((qz_Vector2D)n_oVector).GetY());
        if(m_oDrawCanvas != null)
        {
            m_oDrawCanvas.SetGravity(x, -y);
        }
    }

	public void SetKeepInMemory(String n_strKeepInMemory)
	{
		m_bKeepInMemory = Utils.getValueOfBoolean(n_strKeepInMemory);
	}
	
	public void SetAllowSleeping(String n_strAllowSleep)
	{
		// Only the exact, case-sensitive "true" enables auto sleep. Any other text disables it.
		if(n_strAllowSleep.equals("true"))
		{
			EnableAutoSleep();	
		}
		else
		{
			DisableAutoSleep();
		}
	}
	
	/**
	 * Collisions are switched on only together with physics, and only when a canvas exists.
	 */
	private void EnablePhysicsEngine()
	{
		if(m_oDrawCanvas != null)	
		{
			m_oDrawCanvas.EnableNewtonianPhysics();
			if(m_bIsCollisionsEnabled)
			{
				m_oDrawCanvas.EnableNewtonianCollisions();
			}
		}
	}
	
	public boolean ShouldEnableWidgets()
	{
		return m_bEnableWidgets;
	}
	
	public int GetScreenOrientation()
	{
		return m_iScreenOrientation;
	}
	
	/**
	 * Only the first child that is a container is asked to place the widget. Later containers are
	 * never tried, and the result is false when there is no container child.
	 */
	public boolean AddWidget(qz_WidgetUtils.CellInfo n_oCellInfo, int n_iAppWidgetId, int n_iX, int n_iY)
	{
		boolean bResult = false;
		/*Go through all the children of the screen and add the
		widget to the first container that you find*/
		for(int iIndex = 0 ; iIndex < m_oLinkedListOfChildID.size() ; iIndex++)
		{
			String strChildID = m_oLinkedListOfChildID.get(iIndex);
			qz_Base oChild = Utils.gObjStoreHash.get(strChildID);
			if(oChild instanceof qz_Container)
			{
				bResult = ((qz_Container)oChild).AddWidget(n_oCellInfo, n_iAppWidgetId, n_iX, n_iY);
				break;
			}
		}
		
		return bResult;
	}
	
	/**
	 * Uses the same first-container rule as AddWidget. Only one container is tried.
	 */
	public boolean AddShortcut(qz_WidgetUtils.CellInfo n_oCellInfo, qz_WidgetUtils.CustomApplicationInfo n_oAppInfo, int n_iX, int n_iY)
	{
		boolean bResult = false;
		/*Go through all the children of the screen and add the
		shortcut to the first container that you find*/
		for(int iIndex = 0 ; iIndex < m_oLinkedListOfChildID.size() ; iIndex++)
		{
			String strChildID = m_oLinkedListOfChildID.get(iIndex);
			qz_Base oChild = Utils.gObjStoreHash.get(strChildID);
			if(oChild instanceof qz_Container)
			{
				bResult = ((qz_Container)oChild).AddShortcut(n_oCellInfo, n_oAppInfo, n_iX, n_iY);
				break;
			}
		}
		
		return bResult;
	}
		
	public void SetScrollableBackground(String n_strBackgroundImage)
	{
		SetBackground(n_strBackgroundImage);
	}		
	
	public void SetBackgroundImage(String n_strBackgroundImage)
    {
		// Evicting the cached bitmap forces SetBackgroundInternal to load the new image instead of
		// reusing the old one. SetBackground and SetScrollableBackground do not evict it.
		if(Utils.m_oImageLruCache.get(m_strScreenID) != null) 
        {
			//Recycle the image from LruCache
			Utils.m_oImageLruCache.remove(m_strScreenID);
        }
		SetBackground(n_strBackgroundImage);
	}

    private void SetBackgroundInternal(String n_strBackgroundImage)
    {
		if(n_strBackgroundImage.equalsIgnoreCase("")) 
		{
			HandleBackgroundFailedEvent();
		} 
		else
		{
			// On a cache hit the cached bitmap is applied directly and m_strBackgroundImage is
			// left unchanged. Only a cache miss records the new path and starts a load.
			if(Utils.m_oImageLruCache.get(m_strScreenID) != null) 
            {
				m_oBackgroundBitmap = Utils.m_oImageLruCache.get(m_strScreenID);
				if(m_oAbsoluteLayoutChild == null)
	            {
	                m_oDrawCanvas.SetBackgroundBitmap(m_oBackgroundBitmap);
	                m_oDrawCanvas.Refresh();
	            }
	            else
	            {
	    			m_oAbsoluteLayoutChild.setBackgroundDrawable(new BitmapDrawable(Utils.g_oService.getResources(), m_oBackgroundBitmap));
	            }
            } 
            else
            {
                m_strBackgroundImage = n_strBackgroundImage;	            
                //Android-specific: set the image as background
                if(m_oAbsoluteLayoutChild != null)
                {
                	UtilsImage.qzScaleType iScaleType;
                	// FIT maps to FIT_TO_BIGGER_DIM and CROP to CROP. Any other value, including
                	// null, stretches to the device size.
                	if(SCALE_TYPE_FIT.equals(m_strBackgroundScaleType))
                	{
                		iScaleType = UtilsImage.qzScaleType.FIT_TO_BIGGER_DIM;
                	}
                	else if(SCALE_TYPE_CROP.equals(m_strBackgroundScaleType))
                	{
                		iScaleType = UtilsImage.qzScaleType.CROP;
                	}
                	else
                	{
                		iScaleType = UtilsImage.qzScaleType.STRETCH;
                	}
                	// The "LayoutBitmap" and "CanvasBitmap" tags tell bitmapLoadSuccess where to
                	// apply the result, so they must match the strings it checks.
                	m_oBitmapManager.createBitmapWithScale(	m_strBackgroundImage,
					                        "LayoutBitmap",
					                        (int)Utils.g_fDeviceScreenWidth,
					                        (int)Utils.g_fDeviceScreenHeight,
                                            iScaleType, m_bRetainQuality);
                }
                else
                {
                	m_oBitmapManager.createBitmapWithFixed(m_strBackgroundImage,
					                        "CanvasBitmap",
					                        (int)Utils.g_fDeviceScreenWidth,
					                        (int)Utils.g_fDeviceScreenHeight, false, m_bRetainQuality);
				}
            }
		}
	}

	private void HandleBackgroundFailedEvent() 
	{
		qz_ApplicationLogic.HandleCustomEvents(m_strScreenID, "SetBackgroundFailed", null );
	}
	
	/**
	 * An empty path raises SetBackgroundFailed instead of loading anything.
	 */
	public void SetBackground(String n_strBackgroundImage)
	{
        if(n_strBackgroundImage.equalsIgnoreCase("")) 
        {
        	HandleBackgroundFailedEvent();
		}
		else
			SetBackgroundInternal(n_strBackgroundImage);
	}

    /**
     * The handler argument does not change the result, which is the same as the one-argument
     * overload.
     */
    public void SetBackground(String n_strBackgroundImage, Handler n_oBitmapHandler)
    {
        if(n_strBackgroundImage.equalsIgnoreCase(""))
		{
			qz_ApplicationLogic.HandleCustomEvents(m_strScreenID, "SetBackgroundFailed", null );
		}
		else
			SetBackgroundInternal(n_strBackgroundImage);
    }
	
	/**
	 * Marks this screen as the main screen and clears the recreate flag, as Display does for the
	 * first screen.
	 */
	public void SetAsHomeScreen()
	{
		Utils.g_strMainScreenID = m_strScreenID;
		Utils.g_bRecreateMainScreen = false;
	}
	
	//Custom ScaleGestureListener for scaling operation involving pinch and zoom
	private class CustomScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		private float m_fSpanStart = 0f;
		private float m_fSpanEnd = 0f;
		
	    /**
	     * The event's scaleX and scaleY entries carry the gesture's focus point, and scaleFactor
	     * carries the factor for this step only.
	     */
	    @Override
	    public boolean onScale(ScaleGestureDetector detector) 
	    {
	    	qz_Argument oArg = new qz_Argument();
	    	
	    	oArg.SetData("scaleX", Float.toString(detector.getFocusX()));
	    	oArg.SetData("scaleY", Float.toString(detector.getFocusY()));
	    	oArg.SetData("scaleFactor", Float.toString(detector.getScaleFactor()));
	    	
	    	qz_ApplicationLogic.HandleCustomEvents(m_strScreenID, "OnScale", oArg );
	    	
	        return true;
	    }
	    
	    @Override
	    public boolean onScaleBegin(ScaleGestureDetector detector) {
	    	m_fSpanStart = detector.getCurrentSpan();
	    	return true;
	    }

	    @Override
	    public void onScaleEnd(ScaleGestureDetector detector) {
	    	qz_Argument oArg;
	    	
	    	m_fSpanEnd = detector.getCurrentSpan();
	    	oArg = new qz_Argument();
	    	
	    	oArg.SetData("spanStart", Float.valueOf(m_fSpanStart));
	    	oArg.SetData("spanEnd", Float.valueOf(m_fSpanEnd));
	    	
	    	if(m_fSpanStart > m_fSpanEnd)
	    	{
                m_bPinched = true;
	    		qz_ApplicationLogic.HandleCustomEvents(m_strScreenID, "OnPinch", oArg );
	    	}
	    	else if(m_fSpanStart < m_fSpanEnd)
	    	{
                m_bZoomed = true;
	    		qz_ApplicationLogic.HandleCustomEvents(m_strScreenID, "OnZoom", oArg );	    
	    	}
	    }
	}
	
	//Custom Gesture Listener for long press, swipe, and more
	private class CustomGestureListener extends GestureDetector.SimpleOnGestureListener
	{		
		/**
		 * A touched system utility takes priority over everything else. A layout is simply
		 * cleared, while any other view gets the widget long press when no resizer is showing.
		 * Otherwise OnLongPress fires only if the last touch-down landed on this screen and no
		 * resizer is active.
		 */
		public void onLongPress(MotionEvent e)
		{
   			View oView = qz_WidgetUtils.GetTouchedSystemUtility();
            if(oView != null) 
            {
                if(oView instanceof AbsoluteLayout){
                	qz_WidgetUtils.g_oTouchedSystemUtility = null;
                } else {
                    if (qz_WidgetUtils.g_oResizerView == null)
                    {
                        qz_WidgetUtils.PerformLongPressOnWidget();
                        qz_WidgetUtils.g_oTouchedSystemUtility = null;
                    }
                }
            }
   			else if(Utils.g_strTouchedUO != null && Utils.g_strTouchedUO.equalsIgnoreCase(m_strScreenID))
   			{
   	   			/*Custom Long Press Event */
                if(qz_WidgetUtils.g_oResizerView == null)
                {
                    qz_ApplicationLogic.HandleCustomEvents(m_strScreenID,
                            "OnLongPress", null);
                }
   			}
		}
		
		public boolean onDoubleTap(MotionEvent e)
		{
			/*Custom Double Tap Event */
			qz_ApplicationLogic.HandleCustomEvents(m_strScreenID, "OnDoupleTap", null );
			return true;
		}
				
		/**
		 * The dominant velocity axis picks the direction, and ties go to the vertical axis.
		 * Negative Y means up because screen Y grows downward. For example, velocityX -1200 with
		 * velocityY 300 gives LEFT.
		 */
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
            String strDirection;
			if (Math.abs(velocityX) > Math.abs(velocityY))
			{
				if (velocityX > 0)
				{
					strDirection = "RIGHT";
				}
				else
				{
					strDirection = "LEFT";
				}
			}
			else
			{					
				if (velocityY < 0)
				{
					strDirection = "UP";					
				}
				else
				{
					strDirection = "DOWN";					
				}
			}
   			// A fling that ends a pinch or zoom gesture is not reported as a swipe.
   			if(!(m_bPinched || m_bZoomed))
   			{
	            /*Custom Swipe Event */			
				qz_Argument oArg = new qz_Argument();
	    		
                oArg.SetData("SwipeDirection", strDirection);
	    		oArg.SetData("startX", Float.toString(e1.getX()));
	    		oArg.SetData("startY", Float.toString(e1.getY()));
	    		oArg.SetData("endX", Float.toString(e2.getX()));
	    		oArg.SetData("endY", Float.toString(e2.getY()));
	    		oArg.SetData("velocityX", Float.toString(velocityX));	    		
	    		oArg.SetData("velocityY", Float.toString(velocityY));
	    		
	    		qz_ApplicationLogic.HandleCustomEvents(m_strScreenID, "OnSwipe", oArg );
   			}
   			return true;
		}
		
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			/*Custom Single Tap Event */
			qz_ApplicationLogic.HandleCustomEvents(m_strScreenID, "OnSingleTap", null );
			return true;
		}
	}	
	
    /**
     * The tag decides where the bitmap goes. "CanvasBitmap" (in any case) goes to the canvas, and
     * any other tag needs the inner layout to exist. Caching happens after display, and an
     * out-of-memory error there is ignored so the background still shows.
     */
    @Override
    public void bitmapLoadSuccess(Bitmap n_oBitmap, String n_strMsg)
    {
        m_oBackgroundBitmap = n_oBitmap;
        if(n_strMsg.equalsIgnoreCase("CanvasBitmap"))
        {
            m_oDrawCanvas.SetBackgroundBitmap(m_oBackgroundBitmap);
            m_oDrawCanvas.Refresh();
        }
        else
        {
        	m_oAbsoluteLayoutChild.setBackgroundDrawable(new BitmapDrawable(Utils.g_oService.getResources(), m_oBackgroundBitmap));
        }
        try
        {
        	Utils.PutBitmapToLruCache(m_strScreenID, m_oBackgroundBitmap);
        }
        catch(OutOfMemoryError oError)
        {
        	/*Fail silently*/
        }
    }

    /**
     * A failed load raises the same SetBackgroundFailed event as an empty image path.
     */
    @Override
    public void bitmapLoadFailure()
    {
        HandleBackgroundFailedEvent();
    }

}
