/*
 * Builds and drives a positioned text label. Init reads the string property store into fields such
 * as font, colour, size, alignment, line mode and transparency. CreateUI then builds a TextView
 * subclass with absolute layout params, adds it to the parent and applies those fields. Init must
 * run first, because CreateUI reads what Init stored. Move, rotate, fade and scale each run as an
 * inner class registered with a shared frame-tick manager: on each tick it updates m_dX/m_dY,
 * m_iAngleRotated, m_iAlpha or m_iFontSize, pushes the value to the view and raises a named
 * completion event through qz_ApplicationLogic. ReleaseUI and ReleaseResources drop the view and
 * cancel any running animation.
 */
package com.branora.DumbandDumber2Lock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

/**
 * Geometry (m_dX, m_dY, m_dWidth, m_dHeight), layout params, parent, parent ID, fit flags and the
 * property store read by GetProperty/SetProperty come from qz_UOBase, since this class does not
 * declare them.
 */
class qz_Label extends qz_UOBase {
	private CustomTextView m_oTextView;
	private String m_strTextViewID, m_strText;
	private String m_strFontWeight, m_strFontFamily, m_strFontStyle;
	/**
	 * Init forces the alpha of m_iColor to 255. CreateUI, SetTransparency and SetTextColor then
	 * store the transparency-adjusted colour back here, so later recolouring starts from that
	 * adjusted value.
	 */
	private int m_iFontSize, m_iColor, m_iFontStyle; // m_iColor contains alpha value also 
	private int m_iTransparency;
	private String m_strAlignment, m_strMultiLine;
	private boolean m_bVisibility, m_bIsHidden;
	
	/**
	 * When true, m_iFontSize holds a screen-scaled size applied in raw pixels. When false, it goes
	 * through setTextSize(float), which TextView treats as scaled pixels.
	 */
	private boolean m_bFontScaled;// for scale to font size
	
	// for rotation, flip
	private float m_fxDegree, m_fyDegree; 
	/**
	 * Set by Flip to the latest 3D flip animation. CustomTextView.onDraw starts it on the view
	 * whenever it is not already the view's current animation.
	 */
	private Rotate3dAnimation m_oSkew = null;
	private boolean m_bIsRotatedHorizontal = false;
	private boolean m_bIsRotatedVertical = false;
	
	// for scale to transparency
	private int m_iAlpha;
	
	// for animations
	private AnimatedFade m_oAnimatedFade;
	private AnimatedWalk m_oAnimatedWalk;
	private AnimatedRotate m_oAnimatedRotate;

	/**
	 * Filled in from qz_FrameTickManager.getInstance() by each animation's start(). The cancel()
	 * methods use it to deregister, so cancel relies on start having run first.
	 */
	private qz_FrameTickManager m_oqz_FrameTickManager;
	/**
	 * True from the end of CreateUI until ReleaseUI. Tick callbacks check it and stop once the
	 * view is gone.
	 */
	private boolean m_bIsResourceAlive;
	
	/**
	 * Current rotation in degrees, stored as a float despite its prefix. RotateTo, RotateBy and
	 * AnimatedRotate write it; onDraw reads it on pre-Honeycomb devices to rotate the canvas.
	 */
	private float m_iAngleRotated;

	/**
	 * SetLabel compares this to "true" ignoring case to choose HTML parsing. Init overwrites it
	 * from the "htmlText" property.
	 */
	private String m_strHtmlText = "false";
	private boolean m_bIsFitTocontent = false;
	/**
	 * A fixed line count. CreateUI applies it only when multiline is not "false" and the value is
	 * above zero.
	 */
	private int m_iNumLines = 0;

	/**
	 * Every other field starts at a placeholder ("NO_DATA", zero or a default flag). The real
	 * values arrive when Init reads the property store, so only the two IDs are kept from the
	 * arguments.
	 */
	public qz_Label(String n_strTextViewID, String n_strParentID) {
		super();
		
		m_oTextView = null;
		m_strTextViewID = "NO_DATA";
		m_strText = "NO_DATA";
		m_strFontWeight = "NO_DATA";
		m_strFontFamily = "NO_DATA";
		m_strFontStyle = "NO_DATA";
		m_iFontSize = 0;
		m_iColor = 0;
		m_iFontStyle = 0;
		m_iTransparency = 0;
		m_strAlignment  = "NO_DATA";
		m_strMultiLine = "NO_DATA";		
		m_bVisibility = true;
		m_bIsHidden = false;
		m_bFontScaled = true;
		
		m_fxDegree=0;
		m_fyDegree=0;
		
		m_iAlpha=255;
		
		m_oAnimatedFade = null;
		m_oAnimatedWalk = null;
		m_oAnimatedRotate = null;
	
		m_oqz_FrameTickManager = null;

		m_bIsResourceAlive = false;

		m_iAngleRotated = 0;
		
		m_strTextViewID = n_strTextViewID;
		m_strParentID = n_strParentID;
	}

	/**
	 * Tears the label down fully. It clears the view reference, cancels each of the four animation
	 * kinds and drops the layout params, so UpdatePosition and UpdateViewSize do nothing
	 * afterwards.
	 */
	public void ReleaseResources() {
	    super.ReleaseResources();
	    
	    // Appends an enter marker here and an exit marker at the end to the shared Utils.TAG
	    // string, as a trace of release order.
	    Utils.TAG = Utils.TAG + "\n Label "+m_strTextViewID + " Enter";
	    
	    m_oTextView = null;

	    if ( null != m_oAnimatedFade )
	    {
	        m_oAnimatedFade.cancel ();
	        m_oAnimatedFade = null ;
	    }

	    if ( null != m_oAnimatedRotate )
	    {
	        m_oAnimatedRotate.cancel ();
	        m_oAnimatedRotate = null ;
	    }

	    if ( null != m_oAnimatedWalk )
	    {
	        m_oAnimatedWalk.cancel ();
	        m_oAnimatedWalk = null ;
	    }

	    if ( null != m_oAnimatedScale )
	    {
	        m_oAnimatedScale.cancel ();
	        m_oAnimatedScale = null ;
	    }

	    if ( null != m_oLayoutParams )
	    {
	        m_oLayoutParams = null;
	    }
	    
	    
	    Utils.TAG = Utils.TAG + "\t Label "+m_strTextViewID + " Exit";
	}


	/**
	 * The order of steps matters. Layout params and typeface are set first, then line mode and
	 * gravity, then the view is attached, then visibility is applied, and only then is
	 * m_bIsResourceAlive set before the text size, colour, label and shadow.
	 */
	@SuppressLint("NewApi")
	@Override
	public void CreateUI (Context n_oContext)
	{
	    super .CreateUI ( n_oContext );

	    m_oTextView = new CustomTextView (n_oContext);
	    
	    // Uses the layout params held in the base class. UpdatePosition and UpdateViewSize later
	    // replace them with freshly built ones.
	    m_oTextView.setLayoutParams (m_oLayoutParams);
	    Typeface oTypeface = Utils.GetFontsFamily ( n_oContext, m_strFontFamily );

	    // colour is calculated according to transparency
	    m_iColor = Utils.GetSystemColor ( m_iTransparency, m_iColor );

	    m_oTextView.setTextColor ( m_iColor  );

	    // Only "italic" (any case) selects ITALIC. Null or any other value selects NORMAL, and
	    // Utils.GetTypefaceStyle then combines the choice with the weight string.
	    if ( m_strFontStyle == null )
	    {
	        m_iFontStyle = Typeface.NORMAL;
	    }
	    else if ( m_strFontStyle.equalsIgnoreCase ( "italic" ) )
	    {
	        m_iFontStyle = Typeface.ITALIC;
	    }
	    else
	    {
	        m_iFontStyle = Typeface.NORMAL;
	    }

	    int iTypefaceStyle = Utils.GetTypefaceStyle ( m_iFontStyle, m_strFontWeight );

	    m_oTextView.setTypeface ( oTypeface, iTypefaceStyle  );

	    // A multiline value of "false" forces one line. Any other value leaves wrapping on and
	    // fixes the line count only when numLines is positive.
	    if ( m_strMultiLine.equalsIgnoreCase ( "false" ) ) m_oTextView.setSingleLine ( true );
	    else if ( m_iNumLines > 0 ) m_oTextView.setLines ( m_iNumLines );

	    // "left" and "right" (any case) pick those sides. Anything else, including unknown
	    // strings, centres the text horizontally.
	    if ( m_strAlignment.equalsIgnoreCase ( "left" ) )
	    {
	        m_oTextView.setGravity ( Gravity .LEFT);
	    }
	    else if ( m_strAlignment.equalsIgnoreCase ( "right" ) )
	    {
	        m_oTextView.setGravity ( Gravity .RIGHT);
	    }
	    else
	    {
	        m_oTextView.setGravity ( Gravity .CENTER_HORIZONTAL);
	    }

	    // The parent registers the view under this label's ID. Without a parent the view is built
	    // but not attached.
	    if ( m_oParent != null )
	    {
	        m_oParent.AddChild ( m_oTextView, m_strTextViewID );
	    }

	    // A false visibility flag uses GONE, so the view takes no space. Hide uses INVISIBLE,
	    // which keeps the space.
	    if ( !m_bVisibility )
	    {
	        m_oTextView.setVisibility ( View.GONE );
	    }

	    // Hide only acts when m_oTextView exists, which is why this check runs after the view is
	    // built.
	    if ( m_bIsHidden == true )
	    {
	        Hide (  );
	    }

	    m_bIsResourceAlive = true;

	   // In the scaled case Init has already multiplied the size by the screen scale, so it is
	   // applied as pixels. Otherwise the raw property value is used as scaled pixels.
	   if ( m_bFontScaled  )
	   {
	       m_oTextView.setTextSize ( TypedValue.COMPLEX_UNIT_PX, m_iFontSize);
	   }
	   else {
	       
	   
	   m_oTextView.setTextSize ( m_iFontSize );
	   }
	   m_oTextView.setTextColor ( Utils.GetSystemColor (m_iTransparency, m_iColor)  );

	   // Goes through SetLabel so the htmlText setting decides between plain and HTML-parsed text.
	   SetLabel ( m_strText );

	   // Reads the shadow values back from the property store. SetShadow writes them to the store
	   // again and applies them to the new view.
	   SetShadow ( GetProperty ( "shadowRadius" ), GetProperty ( "shadowX" ), 
	               GetProperty ( "shadowY" ), GetProperty ( "shadowColor" ), GetProperty ( "shadowTransparency" ));
	   
	   m_oTextView.setHorizontallyScrolling ( false );
	}

	/**
	 * Unlike ReleaseResources, this keeps the layout params. It clears m_bIsResourceAlive so any
	 * tick that is still registered stops on its next call.
	 */
	@Override
	public void ReleaseUI ()
	{
	    if ( null != m_oTextView )
	    {
	        m_oTextView = null;
	        m_bIsResourceAlive = false;

	    }
	    if ( null != m_oAnimatedFade )
	    {
	        m_oAnimatedFade.cancel ();
	        m_oAnimatedFade = null;
	    }

	    if ( null != m_oAnimatedRotate )
	    {
	        m_oAnimatedRotate.cancel ();
	        m_oAnimatedRotate = null;
	    }

	    if ( null != m_oAnimatedWalk )
	    {
	        m_oAnimatedWalk.cancel ();
	        m_oAnimatedWalk = null;
	    }

	    if ( null != m_oAnimatedScale )
	    {
	        m_oAnimatedScale.cancel ();
	        m_oAnimatedScale = null;
	    }
	}
	
	/**
	 * The base Init runs first. Everything this class reads from geometry, such as m_dHeight in
	 * the font clamp and the initial box snapshot, comes after it.
	 */
	public void Init()
	{
	  super.Init (  );

	  m_bIsFitTocontent = Utils.getValueOfBoolean ( GetProperty ( "fitToContents" ));
	  m_bFontScaled = Utils.getValueOfBoolean ( GetProperty("fontScaled") );
	  m_iNumLines = Utils.getIntValueOfString ( GetProperty ( "numLines" ) );
	  // The color property is parsed as an int. The branches below map -1 to opaque white and 0 to
	  // opaque black; any other value keeps its red, green and blue with alpha forced to 255, so
	  // alpha in the property is discarded.
	  m_iColor = Utils.getIntValueOfString  (GetProperty ( "color"));
	  
	  // Scaling uses the smaller axis factor and truncates. For example, fontSize 20 with scales
	  // 1.5 and 2.0 gives (int)(20 × 1.5) = 30.
	  if( m_bFontScaled  ) m_iFontSize =  (int) ( Utils.getIntValueOfString  (GetProperty ( "fontSize"))
	                                              * Math.min ( Utils.g_fScaleX, Utils.g_fScaleY ));
	 
	  else m_iFontSize =   Utils.getIntValueOfString  (GetProperty ( "fontSize" ) );
	  
	  // Caps the font size at the label height. For example, size 30 with height 24 becomes 24,
	  // while size 12 stays 12.
	  m_iFontSize = (m_iFontSize < (int)m_dHeight) ? m_iFontSize : (int)m_dHeight;

	  // if it is white
	  if ( m_iColor == -1  ) m_iColor =  Color.parseColor("#ffffffff"); 
	  
	  // if it is black
	  else if ( m_iColor == 0  ) m_iColor =  Color.parseColor("#ff000000");
	  else m_iColor =  Color.argb ( 255, Color.red ( m_iColor ), Color.green ( m_iColor ), 
	          Color.blue ( m_iColor ) );
	  
	  // Only a value that is exactly -1 after scaling and the height cap gets the default of 14.
	  if ( m_iFontSize == -1 ) { m_iFontSize = 14; } 
	  m_strText = GetProperty ( "label" );
	  m_strFontWeight = GetProperty ( "fontWeight" );
	  m_strFontStyle = GetProperty ( "fontStyle" );
	  m_strFontFamily = GetProperty ( "fontFamily" );
	  m_strMultiLine = GetProperty ( "multiline" );
	  m_strAlignment = GetProperty ( "textAlign" );
	  m_iTransparency = Utils.getIntValueOfString ( GetProperty ( "transparency" ));
	  
	  // Snapshot of the box and font size after Init. AnimatedScale scales from these values, not
	  // from the current size, so repeated scales do not compound.
	  m_iInitialHeight = (int)m_dHeight;
	  m_iInitialWidth = (int)m_dWidth;
	  m_iInitialX = (int)m_dX;
	  m_iInitialY = (int)m_dY;
	  m_iInitialFontSize = m_iFontSize;
	 
	  m_strHtmlText = GetProperty ( "htmlText" );
	}

	/**
	 * Reads the live view text, which may have been cut by resizeText or parsed from HTML. It
	 * returns "NO_DATA" before CreateUI or after release.
	 */
	public String GetText ()
	{
		return m_oTextView != null ? m_oTextView.getText().toString ()  : "NO_DATA";
	}
	
	/**
	 * Reports only the Hide/Show flag. A label made GONE through the visibility property in
	 * CreateUI still reports "true".
	 */
	public String GetVisibilityStatus ()
	{
	    String strStatus = "true" ;
	    
	    if ( m_bIsHidden == true )
	    {
	        strStatus = "false" ;
	    }
	    
	    return strStatus;
	}
	
	/**
	 * Does nothing before CreateUI or after release, so m_bIsHidden changes only while a view
	 * exists.
	 */
	public void Show ()
	{
		if (m_oTextView != null)
		{
			m_oTextView.setVisibility ( View.VISIBLE  );
			m_bIsHidden = false;
		}
	}

	public void Hide ()
	{
		if (m_oTextView != null)
		{
			m_oTextView.setVisibility (View.INVISIBLE  );
			m_bIsHidden = true;
		}
	}
	
	/**
	 * The text is stored even without a view, so a later CreateUI applies it. HTML parsing happens
	 * only when htmlText is "true".
	 */
	public void SetLabel ( String n_strLabel )
	{
		m_strText = n_strLabel;

		if (m_oTextView != null)
		{
		    if( m_strHtmlText. equalsIgnoreCase ("true") )
		    {
		        m_oTextView.setText ( Html.fromHtml (  n_strLabel) );
		    }
		    
		    else {
		        m_oTextView.setText ( n_strLabel );
		    }
		}
	}
	
	public String GetLabel ()
	{
		return m_oTextView != null ? m_oTextView.getText().toString ()  : "NO_DATA";
	}


	public View GetView ()
	{
		return m_oTextView;
	}
	
	/**
	 * Converts the screen position back to logical units. For example, m_dX 300 with scaleX 1.5
	 * returns "200.0".
	 */
	public String GetX ()
	{
	    return "" +  (  m_dX / Utils.g_fScaleX );
	}
	
	public String GetY ()
	{
	    return "" + ( m_dY / Utils.g_fScaleY);
	}
	
	/**
	 * The new transparency is applied to the colour already stored in m_iColor, and the result is
	 * stored back. The view is updated only when it exists.
	 */
	public void SetTransparency ( String n_strTransparencyValue )
	{
	    m_iTransparency = Utils.getIntValueOfString ( n_strTransparencyValue );
	    m_iColor = Utils.GetSystemColor ( m_iTransparency, m_iColor );

		if ( m_oTextView != null ) m_oTextView.setTextColor ( m_iColor );
	}

	
	/**
	 * Wraps this label in a qz_AnimationObject of type VIEW with this label as its only entry.
	 */
	public qz_AnimationObject GetObject (){
	    qz_AnimationObject oAnimationObject = new qz_AnimationObject ();
	    
	    oAnimationObject.m_oBase.add ( this );
	    oAnimationObject.m_iAnimationType = qz_AnimationObject.VIEW;
	    return oAnimationObject;
	    
	}
	
	/**
	 * Also writes the raw value to the "color" property, so Clone copies it, before adjusting the
	 * colour for the current transparency.
	 */
	public void SetTextColor ( String n_strColorValue )
	{
	    m_iColor= Utils.getIntValueOfString  (n_strColorValue);
	    SetProperty ( "color", n_strColorValue );
	    
	    // calculate the color according to the transparency
	    m_iColor = Utils.GetSystemColor ( m_iTransparency, m_iColor );
	    if( m_oTextView != null )  m_oTextView.setTextColor ( m_iColor);
	}
	
	
	
	/**
	 * Shadow state that Fade and UpdateTransparency reuse. m_iShadowColor is overwritten with the
	 * transparency-adjusted colour each time one of them runs.
	 */
	private int m_iShadowColor = 0xFFFFFF, m_iShadowRadius = 0, m_iShadowX =0, m_iShadowY = 0,
	        m_iShadowTransparency = 0;
	/**
	 * Writes all five values to the property store first, so CreateUI and Clone can read them
	 * back, then parses them as ints.
	 */
	public void SetShadow ( String n_strShadowRadius, String n_strShadowX, String n_strShadowY, String n_strShadowColorValue, 
	        String n_strShadowTransparency    )
	{
	    SetProperty ( "shadowColor", n_strShadowColorValue );
	    SetProperty ( "shadowRadius", n_strShadowRadius );
	    SetProperty ( "shadowX", n_strShadowX );
	    SetProperty ( "shadowY", n_strShadowY );
	    SetProperty ( "shadowTransparency", n_strShadowTransparency );
	    
	   m_iShadowColor =  Utils.getIntValueOfString  (n_strShadowColorValue);
	   m_iShadowRadius =  Utils.getIntValueOfString  (n_strShadowRadius);
	   m_iShadowX =  Utils.getIntValueOfString  (n_strShadowX);
	   m_iShadowY =  Utils.getIntValueOfString  (n_strShadowY);
	   m_iShadowTransparency = Utils.getIntValueOfString  (n_strShadowTransparency);
	   
	   // A value of 0xFFFFFF becomes 0, which as ARGB is fully transparent, so no shadow is drawn.
	   // Any other colour is adjusted for the shadow transparency.
	   if ( m_iShadowColor == 0xFFFFFF ) { m_iShadowColor = 0; } // for white color
	   else m_iShadowColor = Utils.GetSystemColor ( m_iShadowTransparency, m_iShadowColor );
	   
	   if( m_oTextView != null ) m_oTextView.setShadowLayer ( m_iShadowRadius, m_iShadowX, m_iShadowY, 
	                                                        m_iShadowColor );
	    
	}
	//************************** scale to methods ****************************//
	public void ScaleTo (String n_strScalePercentage, String n_strduration )
	{
	    // Delegates directly to Scale.
	    Scale ( n_strScalePercentage, n_strduration );
	}

	
	/**
	 * AnimatedScale reads its starting scale from here when it is constructed.
	 */
	private float m_fScaleFactor = 1;
	private AnimatedScale m_oAnimatedScale = null;
	
	private int m_iInitialX =0, m_iInitialY =0,
              m_iInitialWidth =0, m_iInitialHeight =0, m_iInitialFontSize =0;
	
	/**
	 * There is no zero-duration shortcut. AnimatedScale raises any duration shorter than one frame
	 * interval to one interval, so a zero-duration scale still finishes on a tick and fires
	 * WhenScaleComplete.
	 */
	public void Scale (String n_strScalePercentage, String n_strduration)
	{
	    // The percentage becomes a factor. For example, "150" gives 1.5 and "50" gives 0.5.
	    float fScaleFactor = ( (float) Utils.getValueOfString ( n_strScalePercentage ) / 100 );
	    int iDuration  = Utils.getIntValueOfString( n_strduration );
        
        if( m_oAnimatedScale != null ) 
        {
            m_oAnimatedScale.cancel ();
            m_oAnimatedScale = null;
        }
        
            m_oAnimatedScale = new AnimatedScale (fScaleFactor, iDuration  );
            m_oAnimatedScale.start ();
	}
	
	// ***************************position to methods *****************************//
	public void SetPosition ( String n_strX, String n_strY  , String n_strDuration )
	{
	    // Without a view the call does nothing at all, and no completion event is raised.
	    if ( m_oTextView != null )
	    {
	        // Logical coordinates are multiplied by the screen scale. For example, x 100 with
	        // scaleX 1.5 gives 150.
	        float iXPos = Utils.getIntValueOfString ( n_strX ) * Utils.g_fScaleX;
	        float iYPos = Utils.getIntValueOfString ( n_strY ) * Utils.g_fScaleY;
	        int iDuration = Utils.getIntValueOfString ( n_strDuration );
	        
	        // When the label is already at the target, the event fires at once and any running
	        // walk is left untouched.
	        if( iXPos == m_dX && iYPos == m_dY )
	        {
	            qz_ApplicationLogic.HandleCustomEvents ( m_strTextViewID, "WhenSetPositionComplete", null );
	        }
	        else
	        {
	            if ( m_oAnimatedWalk != null )
	            {
	                m_oAnimatedWalk.cancel ();
	                m_oAnimatedWalk = null;
	            }
	            
	            // A zero duration jumps straight to the target and raises the event synchronously.
	            if ( iDuration  == 0 )
	            {
	                m_dX = iXPos;
	                m_dY = iYPos;
	               UpdatePosition (  );
	               qz_ApplicationLogic.HandleCustomEvents ( m_strTextViewID, "WhenSetPositionComplete", null );
	            }
	            else
	            {
	                // The new walk starts from the current m_dX/m_dY, which the cancelled walk may
	                // have left partway along.
	                m_oAnimatedWalk = new AnimatedWalk ( iXPos, iYPos, iDuration );
	                m_oAnimatedWalk.start ( );
	            }
	        }
	        
	    }
	}

	
	/**
	 * Moves the label in a straight line from where it stood at construction to the target. Each
	 * tick computes the position from elapsed wall-clock time, so position does not depend on how
	 * many ticks arrive.
	 */
	private class AnimatedWalk implements qz_FrameTickCallbackListener
	{
	    private double m_iXPrev = 0;
	    private double m_iYPrev = 0;
	    private double m_iXFinal = 0;
	    private double m_iYFinal = 0;
	    private double m_fDeltaX = 0;
	    private double m_fDeltaY = 0;
	    private long m_lStartTime = 0;
	    private long m_lTotalDuration = 0;
	    
	    public AnimatedWalk ( float n_iX, float n_iY, int n_iDuration  )
	    {
	        // Durations shorter than one frame interval are raised to one interval. This keeps the
	        // divisor in onFrameInterval non-zero and gives the move at least one tick.
	        if ( n_iDuration < qz_FrameTickManager.FRAME_INTERVAL )
	        {
	            m_lTotalDuration = qz_FrameTickManager.FRAME_INTERVAL;
	        }
	        else
	        {
	            m_lTotalDuration = n_iDuration;
	        }

	        // Start point and delta are fixed here. Changes to m_dX made elsewhere during the walk
	        // are overwritten on the next tick.
	        m_iXPrev = m_dX;
	        m_iYPrev = m_dY;
	        m_iXFinal = n_iX;
	        m_iYFinal = n_iY;

	        m_fDeltaX = m_iXFinal - m_iXPrev;
	        m_fDeltaY = m_iYFinal - m_iYPrev;
	    }
	    
	    
	    public void start ()
	    {
	        // The clock starts at start(), not at construction, so elapsed time counts from
	        // registration.
	        m_lStartTime = System.currentTimeMillis ();
	        m_oqz_FrameTickManager = qz_FrameTickManager.getInstance ();
	        m_oqz_FrameTickManager.registerFrameTickCallback ( this );
	    }
	    
	    /**
	     * Only deregisters. The label stays wherever the last tick put it, and no event is raised.
	     */
	    public void cancel ()
	    {
	        m_oqz_FrameTickManager.deregisterFrameTickCallback ( this );
	    }


	    public void onFrameInterval ()
	    {
	        if ( m_bIsResourceAlive )
	        {

	            long lElapsedTime = System.currentTimeMillis () - m_lStartTime;

	            if ( lElapsedTime < m_lTotalDuration )
	            {
	  
	                    // Linear interpolation with the step truncated to an int. For example, a
	                    // start of 100, a target of 300, a duration of 1000 and an elapsed time of
	                    // 250 give 100 + (int)(200 × 250 / 1000) = 150.
	                    m_dX = m_iXPrev + (int) ( m_fDeltaX * lElapsedTime / m_lTotalDuration );
	                    m_dY = m_iYPrev + (int) ( m_fDeltaY * lElapsedTime / m_lTotalDuration );
	            }
	            else
	            {
	                // Once the duration has passed, the walk deregisters, snaps exactly onto the
	                // target and raises the completion event.
	                cancel ( );
	                
	                    m_dX = m_iXFinal;
                        m_dY = m_iYFinal;

	                qz_ApplicationLogic.HandleCustomEvents ( m_strTextViewID, "WhenSetPositionComplete", null );
	            }
	        }
	        else
	        {
	            // When the view has been released, the walk still snaps to the target and raises
	            // the event, so listeners hear of completion either way.
	            cancel ( );
	            m_dX = m_iXFinal;
                m_dY = m_iYFinal;
	            qz_ApplicationLogic.HandleCustomEvents ( m_strTextViewID, "WhenSetPositionComplete", null );
	        }

	        // Runs after every branch so the view picks up the new coordinates.
	        UpdatePosition ();
	    }
	}
	/**
	 * Rebuilds the layout params from the current geometry. Fit-to-width uses MATCH_PARENT width
	 * at x 0, fit-to-height uses MATCH_PARENT height at y 0, both together fill the parent from
	 * 0,0, and neither uses the exact box. Nothing happens when the params are null, for example
	 * after ReleaseResources.
	 */
	private void UpdatePosition (){
        if ( m_oLayoutParams != null )
        {
            if ( m_bIsFitToWidth &&  ! m_bIsFitToHeight  )
            {
                m_oLayoutParams = new AbsoluteLayout.LayoutParams ( ( android.view.ViewGroup.LayoutParams.MATCH_PARENT), (int)m_dHeight, 
                        0 , 
                        (int)m_dY );
            }
            else if(!m_bIsFitToWidth && m_bIsFitToHeight){
                m_oLayoutParams = new AbsoluteLayout.LayoutParams ( (int)m_dWidth ,  ( android.view.ViewGroup.LayoutParams.MATCH_PARENT), 
                        (int)m_dX , 
                        0 );
           }
            else if(m_bIsFitToWidth && m_bIsFitToHeight) 
            {
                m_oLayoutParams = new AbsoluteLayout.LayoutParams (  ( android.view.ViewGroup.LayoutParams.MATCH_PARENT), 
                        ( android.view.ViewGroup.LayoutParams.MATCH_PARENT),
                        0, 
                        0 );
            }
            else {
                m_oLayoutParams = new AbsoluteLayout.LayoutParams ( (int)m_dWidth ,  (int)m_dHeight, 
                        (int)m_dX , (int)m_dY );
            }
            
            m_oTextView.setLayoutParams ( m_oLayoutParams );
        }
	    
	}
	
	/**
	 * Builds the same four layout cases as UpdatePosition and then reapplies m_iFontSize in the
	 * unit chosen by m_bFontScaled. AnimatedScale relies on this on every tick to show the stepped
	 * font size.
	 */
	private void UpdateViewSize ()
    {
        if ( m_oLayoutParams != null )
        {
            if ( m_bIsFitToWidth && !m_bIsFitToHeight )
            {
                m_oLayoutParams = new AbsoluteLayout.LayoutParams (
                        (android.view.ViewGroup.LayoutParams.MATCH_PARENT),
                        (int) m_dHeight, 0, (int) m_dY );
            }
            else if ( !m_bIsFitToWidth && m_bIsFitToHeight )
            {
                m_oLayoutParams = new AbsoluteLayout.LayoutParams ( (int) m_dWidth,
                        (android.view.ViewGroup.LayoutParams.MATCH_PARENT ), (int) m_dX, 0 );
            }
            else if ( m_bIsFitToWidth && m_bIsFitToHeight )
            {
                m_oLayoutParams = new AbsoluteLayout.LayoutParams (
                        (android.view.ViewGroup.LayoutParams.MATCH_PARENT ),
                        (android.view.ViewGroup.LayoutParams.MATCH_PARENT ), 0, 0 );
            }
            else
            {
                m_oLayoutParams = new AbsoluteLayout.LayoutParams ( (int) m_dWidth,
                        (int) m_dHeight, (int) m_dX, (int) m_dY );
            } 

            m_oTextView.setLayoutParams ( m_oLayoutParams );
            
            if( m_bFontScaled ) m_oTextView.setTextSize ( TypedValue.COMPLEX_UNIT_PX, m_iFontSize );
            else m_oTextView.setTextSize ( m_iFontSize );
        }

    }
	
	// ********************** rotate to methods**************************
	
	public void RotateTo (String n_strRotationAngle, String n_strduration  )
	{
		// The angle and duration strings are parsed as ints, so fractional degrees are dropped.
		int iAngle = Utils.getIntValueOfString ( n_strRotationAngle );
        int iDuration  = Utils.getIntValueOfString( n_strduration );
        
        // Normalises the stored angle first so the delta stays small. For example, 450 becomes 90
        // and rotating to 0 then turns -90 rather than -450; Java's % keeps the sign, so -450
        // becomes -90.
        m_iAngleRotated %= 360 ;
        
		if( m_oAnimatedRotate != null ) 
		{
		    m_oAnimatedRotate.cancel ();
		    m_oAnimatedRotate = null;
		}
		
		// A zero duration sets the angle at once. API 11 and later use View.setRotation; older
		// versions redraw so onDraw can rotate the canvas. Both paths need a created view.
		if ( iDuration == 0 )
        {
		    m_iAngleRotated = iAngle;
		    
		    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ) m_oTextView.setRotation ( m_iAngleRotated );
		    else m_oTextView.invalidate ();
		 
		    qz_ApplicationLogic.HandleCustomEvents ( m_strTextViewID, "WhenRotationComplete", null );
        }
		  else
          {
		      // The animation captures m_iAngleRotated when it is constructed, so the start point
		      // is the normalised angle or wherever a cancelled rotation stopped.
		      m_oAnimatedRotate = new AnimatedRotate ( iAngle, iDuration );
		      m_oAnimatedRotate.start ();
          }
           
	}

	/**
	 * Rotates from the angle at construction to an absolute target, interpolating by elapsed time
	 * just as AnimatedWalk does.
	 */
	private class AnimatedRotate implements qz_FrameTickCallbackListener
	{
	    private float m_iDeltaAngle = 0;
	    private float m_iPrevAngle = 0;
	    private int m_iFinalAngle = 0;
	    private long m_lStartTime = 0;
	    private long m_lTotalDuration = 0;

	    public AnimatedRotate ( int n_iRotationAngle, int n_iDuration )
	    {
	        // Raises short durations to one frame interval, so the division in onFrameInterval is
	        // never by zero.
	        if ( n_iDuration < qz_FrameTickManager.FRAME_INTERVAL )
	        {
	            m_lTotalDuration = qz_FrameTickManager.FRAME_INTERVAL;
	        }
	        else
	        {
	            m_lTotalDuration = n_iDuration;
	        }
	        
	        m_iPrevAngle = m_iAngleRotated;
	        m_iFinalAngle = n_iRotationAngle;

	        // For example, a current angle of 90 and a target of 180 give a delta of 90. A current
	        // angle of 350 and a target of 10 give -340, so the turn goes backwards.
	        m_iDeltaAngle = m_iFinalAngle - m_iAngleRotated;
	    }


	    public void start ()
	    {
	        m_lStartTime = System.currentTimeMillis ();
	        m_oqz_FrameTickManager = qz_FrameTickManager.getInstance ();
	        m_oqz_FrameTickManager.registerFrameTickCallback ( this );
	        
	        // Before Honeycomb, rotation is drawn in onDraw. For left-aligned text, start() adds
	        // 35 px of left padding and makes the height equal to the width so the rotated text
	        // has room, then relayouts through UpdateViewSize.
	        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB )
	        {
	            // older versions rotate the canvas in onDraw
	            if ( GetProperty ("textAlign" ). equalsIgnoreCase ("left") )
	            {
	                m_oTextView.setPadding ( 35, 0, 0, 0 );
                    m_dHeight = m_dWidth;
                    UpdateViewSize ();
	            }
	        }
	    }

	    public void cancel ()
	    {
	        // Only deregisters. The angle stays where the last tick left it, and no event is
	        // raised.
	        m_oqz_FrameTickManager.deregisterFrameTickCallback ( this );
	    }

	    @SuppressLint("NewApi")
	    public void onFrameInterval ()
	    {
	        if ( m_bIsResourceAlive )
	        {

	            long lElapsedTime = System.currentTimeMillis () - m_lStartTime;

	            if ( lElapsedTime < m_lTotalDuration )
	            {
	                    // The step is truncated to whole degrees. For example, a start of 0, a
	                    // delta of 90, a duration of 1000 and an elapsed time of 333 give
	                    // (int)29.97 = 29.
	                    m_iAngleRotated = m_iPrevAngle + (int) ( m_iDeltaAngle * lElapsedTime / m_lTotalDuration );
	                   
	            }
	            else
	            {
	                cancel ();
	                m_iAngleRotated = m_iFinalAngle;
	                qz_ApplicationLogic.HandleCustomEvents ( m_strTextViewID, "WhenRotationComplete", null );
	            }    
	        
	            
	            // GINGERBREAD_MR1 is API 10, so this test is the same as API 11 and later, where
	            // View.setRotation exists.
	            if( Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1  )
	            {
	                m_oTextView.setRotation ( m_iAngleRotated  );
	            }
	            else {
	                m_oTextView.invalidate ();
	            }
	        }
	        else
	        {
	            // Stops silently when the view is gone, with no final angle and no completion
	            // event.
	            cancel ();
	        }
	    }
	}
	
	/**
	 * Rotates relative to the current angle. Unlike RotateTo it does not reduce the stored angle
	 * modulo 360 first.
	 */
	public void RotateBy (String n_strRotationAngle, String n_strduration  )
	{
		int iAngle = Utils.getIntValueOfString ( n_strRotationAngle );
        int iDuration  = Utils.getIntValueOfString( n_strduration  );
        
        if( m_oAnimatedRotate != null ) 
        {
            m_oAnimatedRotate.cancel ();
            m_oAnimatedRotate = null;
        }
            
            if( iDuration  == 0 )
            {
                // A zero duration adds the angle at once and raises WhenRotationComplete
                // synchronously.
                m_iAngleRotated += iAngle;
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ) m_oTextView.setRotation ( m_iAngleRotated );
                else m_oTextView.invalidate ();
                qz_ApplicationLogic.HandleCustomEvents ( m_strTextViewID, "WhenRotationComplete", null );
            }
            else
            {
                // Turns the relative amount into an absolute target for AnimatedRotate. For
                // example, a current angle of 30 rotated by 45 animates to 75.
                iAngle = (int) ( iAngle + m_iAngleRotated);
                m_oAnimatedRotate = new AnimatedRotate ( iAngle, iDuration  );
                m_oAnimatedRotate.start ();
            }
	}
		
	//******************************FadeTo methods********************************//
	public void FadeTo ( String n_strFadePercentage, String n_strDuration )
    {
	    // Delegates directly to Fade.
	    Fade( n_strFadePercentage, n_strDuration );
    }
	
	/**
	 * The percentage is how much to fade out: "100" makes the text invisible and "0" makes it
	 * fully opaque.
	 */
	public void Fade(  String n_strFadePercentage, String n_strDuration )
	{
	    float fFadePercentage = ((float) Utils.getValueOfString ( n_strFadePercentage ) / 100);
        int iDuration = Utils.getIntValueOfString ( n_strDuration );
        
        if( m_oAnimatedFade != null )
        {
            m_oAnimatedFade.cancel ();
            m_oAnimatedFade = null;
        }

        if( iDuration  == 0 )
        {
            // Turns the fade amount into alpha and a transparency percentage. For example, "25"
            // gives 0.25, then 0.75, alpha (int)191.25 = 191 and transparency (64 × 100) / 255 =
            // 25.
            fFadePercentage = 1 - fFadePercentage;
            m_iAlpha = (int)( 255 * fFadePercentage );
              
          m_iTransparency  = ( (255 - m_iAlpha) * 100)/255;
          m_oTextView.setTextColor ( Utils.GetSystemColor ( m_iTransparency, m_iColor ) );
          
          // The shadow takes whichever transparency is larger, its own or the label's, so it fades
          // at least as far as the text.
          if( m_iTransparency > m_iShadowTransparency )
          {
              m_iShadowColor = Utils.GetSystemColor ( m_iTransparency, m_iShadowColor );
          }
          else 
          {
              m_iShadowColor = Utils.GetSystemColor ( m_iShadowTransparency, m_iShadowColor );
          }
         m_oTextView.setShadowLayer ( m_iShadowRadius, m_iShadowX, m_iShadowY, m_iShadowColor );
          
            qz_ApplicationLogic.HandleCustomEvents ( m_strTextViewID, "WhenFadeComplete", null );
        }
        else
        {
            // A zero-duration fade fires WhenFadeComplete at once; otherwise AnimatedFade raises
            // it when its duration ends.
            m_oAnimatedFade = new AnimatedFade( fFadePercentage, iDuration );
            m_oAnimatedFade.start ();
        }
	}
	
	
	
	/**
	 * Unlike the walk and rotate animations, this steps alpha by a fixed amount per tick instead
	 * of interpolating by time. It stops moving once it reaches or passes the target, and sets the
	 * exact target when the duration ends.
	 */
	private class AnimatedFade implements qz_FrameTickCallbackListener
	{
	    /**
	     * Held at 0, so m_fDeltaFade equals the final opacity fraction.
	     */
	    private final float m_fPrevFade = 0;
	    private float m_fFinalfade = 0;
	    private float m_fDeltaFade = 0;
	    private long m_lStartTime = 0;
	    private long m_lTotalDuration = 0;
	    
	    /**
	     * Captures m_iAlpha when the fade is constructed. The intermediate value starts there and
	     * is committed to m_iAlpha tick by tick.
	     */
	    private final int m_iStartAlpha = m_iAlpha;
	    private int m_iInterMediateAlpha = m_iStartAlpha;
	    private int m_iDeltaAlpha = 0;
	    private int m_iFinalFadeValue = 0;

	    private float m_fDeltaPerInterval = 0;
	    private boolean m_bIsCanceled = false;
	    
	    public AnimatedFade ( float n_fFadePercentage, int n_iDuration )
	    {
	        if ( n_iDuration < qz_FrameTickManager.FRAME_INTERVAL )
	        {
	            m_lTotalDuration = qz_FrameTickManager.FRAME_INTERVAL;
	        }
	        else
	        {
	            m_lTotalDuration = n_iDuration;
	        }
	      
	        // The final opacity fraction. For example, a fade of 0.3 gives 0.7 and a target alpha
	        // of (int)178.5 = 178.
	        m_fFinalfade = 1 - n_fFadePercentage;

	        m_fDeltaFade = m_fFinalfade - m_fPrevFade;
	        m_iFinalFadeValue = (int)( 255 * m_fFinalfade);
	        
	    }
	     
	    public void start ()
	    {
	        m_lStartTime = System.currentTimeMillis ();
	        m_oqz_FrameTickManager = qz_FrameTickManager.getInstance ();
	        m_oqz_FrameTickManager.registerFrameTickCallback ( this );
	          m_iDeltaAlpha = m_iAlpha - ( (int)m_fFinalfade *255 );
	        // Integer arithmetic on the long quotient truncates the step. For example, going from
	        // 255 to 0 across 20 intervals gives -255 / 20 = -12. The duration is never shorter
	        // than one interval, so the divisor is at least 1.
	        m_fDeltaPerInterval = (m_iFinalFadeValue - m_iAlpha )
	                / (m_lTotalDuration / qz_FrameTickManager.FRAME_INTERVAL);
	    }
 
	    /**
	     * Commits the last intermediate alpha to m_iAlpha and sets the flag, so a tick that still
	     * arrives only deregisters.
	     */
	    public void cancel ()
	    {
	        m_oqz_FrameTickManager.deregisterFrameTickCallback ( this );
	        m_iAlpha = m_iInterMediateAlpha;
	        m_bIsCanceled = true;
	    }
	    public void onFrameInterval ()
	    {
	        // Guards against a tick delivered after cancel and deregisters once more without
	        // touching alpha.
	        if ( m_bIsCanceled )
	        {
	            m_oqz_FrameTickManager.deregisterFrameTickCallback ( this );
	        }
	        else
	        {
	            if ( m_bIsResourceAlive )
	            {
	                long lElapsedTime = System.currentTimeMillis () - m_lStartTime;

	                if ( lElapsedTime < m_lTotalDuration )
	                {
	                    m_bIsCanceled = false;

	                        // Steps smaller than one alpha unit are raised to plus or minus 1 so
	                        // the fade keeps moving.
	                        if ( m_fDeltaPerInterval < 1.0f && m_fDeltaPerInterval > 0.0f )
	                        {
	                            m_fDeltaPerInterval = 1.0f;
	                        }
	                        if ( m_fDeltaPerInterval < 0.0f && m_fDeltaPerInterval > -1.0f )
	                        {
	                            m_fDeltaPerInterval = -1.0f;
	                        }
	                        // The compound assignment casts the float sum back to an int.
	                        m_iInterMediateAlpha += m_fDeltaPerInterval;

	                        // Alpha outside 0..255 is clamped and the tick returns early, so
	                        // neither m_iAlpha nor the colour changes on that tick.
	                        if ( m_iInterMediateAlpha > 255 )
	                        {
	                            m_iInterMediateAlpha = 255;
	                            return;
	                        }
	                        else if ( m_iInterMediateAlpha < 0 )
	                        {
	                            m_iInterMediateAlpha = 0;
	                            return;
	                        }
	                   
	                    else
	                    {

	                        // When a step passes the target, the value is clamped to the target
	                        // and the tick returns without committing it. m_iAlpha gets the exact
	                        // target once the duration ends.
	                        if ( m_fDeltaPerInterval < 0 ? m_iInterMediateAlpha < m_fFinalfade * 255 : m_iInterMediateAlpha > m_fFinalfade * 255 )
	                        {
	                            m_iInterMediateAlpha = (int) ( m_fFinalfade * 255 );
	                            return;
	                        }
	                        else
	                        {
	                            m_iAlpha = m_iInterMediateAlpha;
	                        }
	                    }

	                }
	                else
	                { 
	                    // Once the duration has passed: cancel() first commits the intermediate
	                    // alpha, then the exact target overrides it, and the event fires.
	                    if ( ! m_bIsCanceled )
	                    {
	                        cancel ();
	                        m_iAlpha = (int) ( m_fFinalfade * 255 );
	                        qz_ApplicationLogic.HandleCustomEvents ( m_strTextViewID, "WhenFadeComplete", null );
	                    }
	                    
	                }
	                // Reached only by ticks that did not return early. It pushes the committed
	                // m_iAlpha to the text and shadow colours.
	                UpdateTransparency (  );
	              
	            }
	            else
	            {
	                // A fade whose view was released cancels, keeping its intermediate alpha and
	                // raising no event.
	                cancel ();
	            }
	        }
	    }
	}
	
	/**
	 * Converts alpha to a transparency percentage with integer division. For example, alpha 128
	 * gives (127 × 100) / 255 = 49. It also reapplies the shadow using the larger transparency, as
	 * Fade does.
	 */
	private void UpdateTransparency ()
	{
	    m_iTransparency  = ( (255 - m_iAlpha) * 100)/255;
        m_oTextView.setTextColor ( Utils.GetSystemColor ( m_iTransparency, m_iColor ) );
        
        if( m_iTransparency > m_iShadowTransparency )
        {
            m_iShadowColor = Utils.GetSystemColor ( m_iTransparency, m_iShadowColor );
        }
        else 
        {
            m_iShadowColor = Utils.GetSystemColor ( m_iShadowTransparency, m_iShadowColor );
        }
       m_oTextView.setShadowLayer ( m_iShadowRadius, m_iShadowX, m_iShadowY, m_iShadowColor );
	}
	
	//**************************** flip methods*******************//
	private final  int FLIP_HORIZONTAL = 0;
    private final int FLIP_VERTICAL = 1;
    /**
     * Axis of the most recent flip. Rotate3dAnimation reads it on every frame to decide which
     * rotation leads.
     */
    private int m_iFlipType = FLIP_HORIZONTAL;
    
    
    
	/**
	 * The match ignores case. A string other than "Vertical" or "Horizontal" keeps the previous
	 * axis, and the flip repeats on that axis.
	 */
	public void Flip ( String n_strFlipType ) 
	{
	       
	    if ( n_strFlipType.equalsIgnoreCase("Vertical") ) m_iFlipType = FLIP_VERTICAL;
	    if ( n_strFlipType.equalsIgnoreCase("Horizontal") ) m_iFlipType = FLIP_HORIZONTAL;
	    
	    if ( m_iFlipType == FLIP_HORIZONTAL )  
        {
           // Each flip on this axis toggles between 0 and 180 degrees, so a second flip turns the
           // label back.
           m_fxDegree = (m_fxDegree == 180.0f) ? 0.0f : 180.0f;

            m_bIsRotatedHorizontal = !m_bIsRotatedHorizontal;
          //flip horizontally
           m_oSkew= new Rotate3dAnimation ( 0, 180, (int)m_dWidth / 2, 0, 0, true);
          
            
            
        }
        if ( m_iFlipType == FLIP_VERTICAL )  
        {
            m_fyDegree = (m_fyDegree == 180.0f) ? 0.0f : 180.0f;
            
            // Toggles the vertical flip state, which the animation uses to keep a vertical flip in
            // place during a later horizontal flip.
            m_bIsRotatedVertical = !m_bIsRotatedVertical ? true : false;
          //flip Vertically
           m_oSkew= new Rotate3dAnimation ( 0, 180, 0, (int)m_dHeight / 2, 0, true );
          
        }
          
      // Forces a redraw. CustomTextView.onDraw then starts the new m_oSkew.
      m_oTextView.invalidate ();
      
	}
	
	/**
	 * A camera-based 3D rotation about a pivot. The angles applied come from the label's
	 * m_fxDegree and m_fyDegree, and setFillAfter keeps the final transform once it ends.
	 */
	class Rotate3dAnimation extends Animation
	{

	    private  float m_fFromDegrees =0;
	    private  float m_fToDegrees =0;
	    private float m_fCenterX =0;
	    private float m_fCenterY =0;
	    private float m_fDepthZ =0;
	    private boolean m_bIsReverse =false;
	    private Camera m_oGraphicsCamera = null;


	    public Rotate3dAnimation ( float n_fFromDegrees, float n_fToDegrees, float n_fCenterX, float n_fCenterY, 
	                               float n_fDepthZ, boolean n_bIsreverse )
	    {
	        m_fFromDegrees =n_fFromDegrees;
	        m_fToDegrees =n_fToDegrees;
	        m_fCenterX =n_fCenterX;
	        m_fCenterY =n_fCenterY;
	        m_fDepthZ =n_fDepthZ;
	        m_bIsReverse =n_bIsreverse;
	        setFillAfter ( true );


	    }


	    /**
	     * Animation calls initialize before applyTransformation, so the Camera exists by the time
	     * frames are computed.
	     */
	    public void initialize ( int width, int height, int parentWidth, int parentHeight )
	    {
	        super .initialize ( width, height, parentWidth, parentHeight );
	        m_oGraphicsCamera = new Camera ();
	    }
	    @Override
	    protected void applyTransformation ( float n_fInterpolatedTime, Transformation n_oTransformation )
	    {
	        final float fFromDegrees = m_fFromDegrees;
            final float fDegrees = fFromDegrees + (m_fToDegrees - fFromDegrees) * n_fInterpolatedTime;

            final float fCenterX = m_fCenterX;
            final float fCenterY = m_fCenterY;
	        final Camera oCamera = m_oGraphicsCamera;

	        final Matrix oMatrix = n_oTransformation.getMatrix ();

	        // Saving and restoring the camera on each frame keeps rotations from piling up across
	        // frames.
	        oCamera.save (); 
	         
	        // Moves the camera along z by a share of m_fDepthZ that grows with time in reverse
	        // mode and shrinks otherwise. Flip passes a depth of 0, so there is no depth movement.
	        if ( m_bIsReverse )
	        {
                oCamera.translate ( 0, 0, m_fDepthZ * n_fInterpolatedTime );
	        }
	        else
	        {
                oCamera.translate ( 0, 0, m_fDepthZ * (1.0f - n_fInterpolatedTime) );
	        }
	               
	        // A horizontal flip rotates about Y. If a vertical flip is in place it also reapplies
	        // the X rotation, so the two flips combine; the vertical branch below does the
	        // reverse.
	        if ( m_iFlipType == FLIP_HORIZONTAL )
	        {
	          
	                oCamera.rotateY ( m_fxDegree );
	                if ( m_bIsRotatedVertical ) oCamera.rotateX ( m_fyDegree ); 
	             
	          
	        }
	        if ( m_iFlipType == FLIP_VERTICAL )
	        {
                
                oCamera.rotateX (  m_fyDegree ); 
                if ( m_bIsRotatedHorizontal ) oCamera.rotateY ( m_fxDegree );
                   
            }
	       

	        oCamera.getMatrix ( oMatrix );
	        oCamera.restore ();
	        // Moving the pivot to the origin and back makes the camera rotate about (centerX,
	        // centerY). Flip passes (width/2, 0) for horizontal and (0, height/2) for vertical.
	        oMatrix.preTranslate ( -fCenterX, -fCenterY );
	        oMatrix.postTranslate ( fCenterX, fCenterY );
           
	    }
	}
	
	/**
	 * Cancels every running animation without raising completion events. A cancelled fade keeps
	 * its intermediate alpha, while walk, rotate and scale keep their last tick's values.
	 */
	public void StopAllAnimations ()
    {
	    if( m_oAnimatedFade != null ) 
        {
	        m_oAnimatedFade.cancel ();
	        m_oAnimatedFade = null; 
        }

	    if( m_oAnimatedRotate != null ) 
        {
	        m_oAnimatedRotate.cancel ();
	        m_oAnimatedRotate = null ; 
        }

	    if( m_oAnimatedWalk != null ) 
        {
	        m_oAnimatedWalk.cancel ();
	        m_oAnimatedWalk = null ;
            
        }
	    
	    if( m_oAnimatedScale != null ) 
	    {
	        m_oAnimatedScale.cancel ();
	        m_oAnimatedScale = null ; 
	        
	    }
    }
	
	/**
	 * Records the applied text size and line spacing so resizeText can measure the text. A change
	 * of text or size marks a resize, which onLayout performs only when fitToContents is set.
	 */
	private class CustomTextView extends TextView
	{
	    private float m_fTextSize;
	    /**
	     * Lower bound, in pixels, for the binary search in resizeText.
	     */
	    public final float MIN_TEXT_SIZE = 2;
	    private final float m_fMinTextSize = 2;
	    private boolean m_bNeedsResize = false;

	    // Multiplier for the space between lines
	    private float m_fSpacingMult = 1.0f;

	    // Extra space to add between lines
	    private float m_fSpacingAdd = 0.1f;

	    public CustomTextView ( Context context )
	    {
	        super ( context );
	    }
	    
	    @Override
	    protected void onTextChanged ( final CharSequence text, final int start,
	            final int before, final int after )
	    {
	        // Any text change, including resizeText's own truncation through setText, marks the
	        // view for another fit pass.
	        m_bNeedsResize = true;
	    }

	    @Override
	    protected void onSizeChanged ( int w, int h, int oldw, int oldh )
	    {
	        // Only a real change in dimensions marks a resize.
	        if ( w != oldw || h != oldh )
	        {
	            m_bNeedsResize = true;    
	        }
	    }

	    @Override
	    public void setTextSize ( float size )
	    {
	        // getTextSize reports pixels whatever unit was passed, so m_fTextSize is held in
	        // pixels.
	        super .setTextSize ( size );
	        m_fTextSize = getTextSize ();
	    }

	    @Override
	    public void setTextSize ( int unit, float size )
	    {
	        super.setTextSize ( unit, size );
	        m_fTextSize = getTextSize ();
	    }

	    @Override
	    public void setLineSpacing ( float add, float mult )
	    {
	        // Keeps copies of the spacing so the StaticLayout measurements match the view's own
	        // line spacing.
	        super .setLineSpacing ( add, mult );
	        m_fSpacingMult = mult;
	        m_fSpacingAdd = add;
	    }
	    
	    public void resetTextSize ()
	    {
	        // Does nothing when no size has been recorded.
	        if ( m_fTextSize > 0 )
	        {
	            super .setTextSize ( m_fTextSize );
	        }
	    }
	    
	    @Override
	    protected void onLayout ( boolean changed, int left, int top,
	            int right, int bottom )
	    {
	        // Fits the text before super.onLayout so the new paint size is in place for this
	        // layout pass. The available space excludes compound padding.
	        if ( changed || m_bNeedsResize )
	        {
	            int iWidthLimit = ( right - left ) - getCompoundPaddingLeft () - 
	                                        getCompoundPaddingRight ();
	            int iHeightLimit = ( bottom - top ) - getCompoundPaddingBottom ()
	                    - getCompoundPaddingTop ();
	            if ( m_bIsFitTocontent )resizeText ( iWidthLimit, iHeightLimit );
	           
	        }
	      
	        super .onLayout ( changed, left, top, right, bottom );
	    }

	    /**
	     * Searches for a paint size at which the wrapped text fits the given box. If only the
	     * minimum size would remain and the text still overflows, it cuts the text after the last
	     * line that fits. It returns early when the box or the recorded size is zero.
	     */
	    public void resizeText ( int n_iWidth, int n_iHeight )
	    {
	        CharSequence oCharSequence = getText ();
	        // Do not resize if the view does not have dimensions or
	        // if the text size has not been initialized
	        if ( n_iHeight <= 0 || n_iWidth <= 0 || m_fTextSize == 0 ) return;
	        // Get the TextPaint of this view
	        TextPaint oTextPaint = this .getPaint ();

	        // The search starts from the larger of the recorded text size and the label height.
	        // For example, text size 20 with height 40 starts at 40; with no height it starts at
	        // 20.
	        int iHeight = (int) m_dHeight;
	        float fTargetTextSize = 0;
	        if ( iHeight > 0 )
	        {
	            fTargetTextSize = Math.max ( m_fTextSize, iHeight );
	        }
	        else
	        { 
	            fTargetTextSize = m_fTextSize;
	        }

	        // Both measurements set the paint's size as a side effect, so the paint ends at
	        // whatever size was measured last.
	        int iTextHeight = getTextHeight ( oCharSequence, oTextPaint, n_iWidth,
	                fTargetTextSize );
	         
	        int iTextWidth = getTextWidth ( oCharSequence, oTextPaint, n_iWidth,
	                fTargetTextSize );
	       
	        // If the text does not fit, binary search for a size between
	        // the min text size and the target size
	        if ( textIsTooBigForTextView (iTextWidth, n_iWidth  , iTextHeight  ,n_iHeight  ) ) 
	        {
	            // Bisects between the start size and 2 until the gap is 0.5 or less. For example,
	            // 40 and 2 try 21 first, then move the high bound down if 21 is too big or the low
	            // bound up if it fits.
	            float fHi = fTargetTextSize;
	            float fLow = MIN_TEXT_SIZE  ;

	            // while difference between high and low is > 0.5
	            while ( fHi - fLow > 0.5f )
	            {
	             
	                fTargetTextSize = ( fHi + fLow ) / 2;
	                iTextHeight = getTextHeight ( oCharSequence, oTextPaint, n_iWidth, fTargetTextSize );
	                iTextWidth = getTextWidth ( oCharSequence, oTextPaint, n_iWidth, fTargetTextSize );
	                if ( textIsTooBigForTextView (iTextWidth, n_iWidth  , iTextHeight  ,n_iHeight  ) ) // target is too big
	                {
	                    fHi = fTargetTextSize;
	                }
	                else
	                {
	                    fLow = fTargetTextSize;
	                 
	                }
	                 
	            }
	        }


	        // If we had reached our minimum text size and still don't fit,
	        // cut the text after the last line that fits
	        if ( fTargetTextSize == MIN_TEXT_SIZE && iTextHeight > n_iHeight )
	        {
	            // The layout does not include padding, so its lines match the width measured
	            // above.
	            StaticLayout oStaticLayout = new StaticLayout ( oCharSequence, oTextPaint, n_iWidth,
	                    Layout.Alignment.ALIGN_NORMAL, m_fSpacingMult, m_fSpacingAdd, false );
	           
	            if ( oStaticLayout.getLineCount () > 0 )
	            {
	                // getLineForVertical gives the line at the box's bottom edge. Subtracting one
	                // keeps the last line that lies fully above it, and -1 means nothing fits, so
	                // the text is cleared.
	                int iLastLine = oStaticLayout.getLineForVertical ( n_iHeight ) - 1;

	                if ( iLastLine < 0 )
	                {
	                    setText ( "" );
	                }
	                else
	                {
	                    int iStart = oStaticLayout.getLineStart ( iLastLine );
	                    int iEnd = oStaticLayout.getLineEnd ( iLastLine );
	                    float fLineWidth = oStaticLayout.getLineWidth ( iLastLine );

	                    // Drops characters from the end of that line until it is no wider than the
	                    // box.
	                    while ( n_iWidth < fLineWidth )
	                    {
	                        iEnd--;
	                        fLineWidth = oTextPaint.measureText (
	                                oCharSequence.subSequence ( iStart, iEnd + 1 ).toString () 
	                                  );
	                    }
	                    // Keeps the text from the start up to the trimmed end. The setText call
	                    // sets m_bNeedsResize again.
	                    setText ( oCharSequence.subSequence ( 0, iEnd ) );
	                }
	            }
	        }

	        // Reapplies the stored spacing and clears the flag, so the next layout skips fitting
	        // unless the text or size changes again.
	        setLineSpacing ( m_fSpacingAdd, m_fSpacingMult );
	        m_bNeedsResize = false;

	        // The chosen size goes onto the paint, truncated to whole pixels, rather than through
	        // setTextSize, so m_fTextSize keeps its recorded value.
	        oTextPaint.setTextSize ( (int)fTargetTextSize );
	    }

	    private boolean textIsTooBigForTextView ( int iTextWidth, int n_iWidth, int iTextHeight, int n_iHeight  ) 
	    {
                // Equality counts as too big, so text that exactly fills the box is shrunk.
                return iTextHeight >= n_iHeight  || iTextWidth >= n_iWidth;
            
	    }

	    private int getTextWidth ( CharSequence n_oCharSequence, TextPaint n_oTextPaint,
	            int n_iWidth, float fTargetTextSize )
	    {
	        n_oTextPaint.setTextSize ( fTargetTextSize );

	        // Lays out at the given width and returns the layout's width less one.
	        StaticLayout oStaticLayout = new StaticLayout ( n_oCharSequence, n_oTextPaint, n_iWidth,
                    Layout.Alignment.ALIGN_NORMAL, m_fSpacingMult, m_fSpacingAdd, true );

	        return oStaticLayout.getWidth () -1;
	    }
	    
	    private int getTextHeight ( CharSequence source, TextPaint n_oTextPaint ,
	            int n_iWidth, float n_fTextSize )
	    {
	        // Update the text paint object
	        n_oTextPaint.setTextSize ( n_fTextSize );
	        // Draw using a static layout
	        StaticLayout oStaticLayout = new StaticLayout ( source, n_oTextPaint, n_iWidth,
	                Layout.Alignment.ALIGN_NORMAL, m_fSpacingMult, m_fSpacingAdd, true );

	        // Total height of the wrapped text, including the stored line spacing.
	        return oStaticLayout.getHeight ();
	    }


	    /**
	     * Only canvas.rotate depends on both version tests. super.onDraw and the flip start run on
	     * every API level, despite the indentation.
	     */
	    @Override
	    protected void onDraw ( Canvas canvas )
	    {
	        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB )
    	    if ( GetProperty ("textAlign" ). equalsIgnoreCase ("left") )
    	    {
    	        // The pivot sits a quarter of the way across and halfway down the "height"
    	        // property. For example, width 200 and height "60" give a pivot of (50, 30).
    	        canvas.rotate ( m_iAngleRotated, (int)(m_dWidth / 4.0), (int)(Utils.getValueOfString ( GetProperty ( "height" ))/2.0) );
    	    }
    	        super.onDraw ( canvas );
    	        // a flip starts once; it stays applied after it ends
    	        if ( m_oSkew != null && m_oTextView.getAnimation () != m_oSkew )
                {
                   // Starting m_oSkew only when it differs from the current animation means each
                   // flip begins once, and fill-after then keeps it applied.
                   m_oTextView. startAnimation ( m_oSkew );  
                }
	       
	    }  

	}
	
	/**
	 * The copy has empty IDs and no parent or view. It gets the listed properties and then Init;
	 * the caller still has to give it an identity and run CreateUI.
	 */
	public qz_Label Clone ()
	{
	    qz_Label oqz_Label = new qz_Label ( "", "" );
	    
	    oqz_Label.SetProperty ( "fitToWidth", GetProperty ( "fitToWidth" ));
	    oqz_Label.SetProperty ( "fontWeight", GetProperty ( "fontWeight" ));
	    oqz_Label.SetProperty ( "fontStyle", GetProperty ( "fontStyle" ));
	    oqz_Label.SetProperty ( "fontFamily", GetProperty ( "fontFamily" ));
	    oqz_Label.SetProperty ( "customizable", GetProperty ( "customizable" ));
	    oqz_Label.SetProperty ( "label", GetProperty ( "label" ));
	    oqz_Label.SetProperty ( "width", GetProperty ( "width" ));
	    oqz_Label.SetProperty ( "fitToHeight", GetProperty ( "fitToHeight" ));
	    oqz_Label.SetProperty ( "multiline", GetProperty ( "multiline" ));
	    oqz_Label.SetProperty ( "parent_id", GetProperty ( "parent_id" ));
	    oqz_Label.SetProperty ( "transparency", GetProperty ( "transparency" ));
	    oqz_Label.SetProperty ( "y", GetProperty ( "y" ));
	    oqz_Label.SetProperty ( "x", GetProperty ( "x" ));
        oqz_Label.SetProperty ( "height", GetProperty ( "height" ));
	    oqz_Label.SetProperty ( "fontSize", GetProperty ( "fontSize" ));
	    oqz_Label.SetProperty ( "textAlign", GetProperty ( "textAlign" ));
	    oqz_Label.SetProperty ( "color", GetProperty ( "color" ));
	    oqz_Label.SetProperty ( "htmlText", GetProperty ( "htmlText" ));
	    oqz_Label.SetProperty ( "leftEnabled", GetProperty ( "leftEnabled" ));
	    oqz_Label.SetProperty ( "right", GetProperty ( "right" ));
	    oqz_Label.SetProperty ( "bottom", GetProperty ( "bottom" ));
	    oqz_Label.SetProperty ( "top", GetProperty ( "top" ));
	    oqz_Label.SetProperty ( "rightEnabled", GetProperty ( "rightEnabled" ));
	    oqz_Label.SetProperty ( "topEnabled", GetProperty ( "topEnabled" ));
	    oqz_Label.SetProperty ( "name", GetProperty ( "name" ));
	    oqz_Label.SetProperty ( "bottomEnabled", GetProperty ( "bottomEnabled" ));
	    oqz_Label.SetProperty ( "left", GetProperty ( "left" ));
	    oqz_Label.SetProperty ( "fitToContents", GetProperty ( "fitToContents" ));
	    oqz_Label.SetProperty ( "numLines", GetProperty ( "numLines" ));
	   
	    oqz_Label.SetProperty ( "shadowRadius", GetProperty ( "shadowRadius" ) );
	    oqz_Label.SetProperty ( "shadowX", GetProperty ( "shadowX" ));
	    oqz_Label.SetProperty ( "shadowY", GetProperty ( "shadowY" ));
	    oqz_Label.SetProperty ( "shadowRadius", GetProperty ( "shadowRadius" ));
	    oqz_Label.SetProperty ( "shadowColor", GetProperty ( "shadowColor" ));
	    oqz_Label.SetProperty ( "shadowTransparency", GetProperty ( "shadowTransparency" ));
	    oqz_Label.SetProperty ( "fontScaled", GetProperty ( "fontScaled" ));
	    
	    // Init turns the copied properties into fields so the clone matches this label's
	    // configuration without sharing its runtime state.
	    oqz_Label.Init (    );
	    return oqz_Label;
	}
	
	
	
	// *****************scale method for scale to methods****************//

	private class AnimatedScale implements qz_FrameTickCallbackListener
    {
        /**
         * Captured from m_fScaleFactor when the scale is constructed.
         */
        private final float m_fPrevScale = m_fScaleFactor;
        private float m_fFinalScale = 0;
        private float m_fDeltaScale = 0;
        private long m_lStartTime = 0;
        private long m_lTotalDuration = 0;
        private float m_fFinalWidth = 0;
        private float m_fFinalHeight = 0;
        private float m_fFinalFontSize = 0;
        private float m_fMidPointX = 0;
        private float m_fMidPointY = 0;
        private double m_fFinalX = 0;
        private double m_fFinalY = 0;
        private double m_fDeltaX = 0;
        private double m_fDeltaY = 0;
        private double m_fDeltaFont = 0;
        private double m_fDeltaWidth = 0;
        private double m_fDeltaHeight = 0;
        private int m_iTotalIteration = 0;
        
        private double m_fStartX = 0;
        private double m_fStartY = 0;
        private double m_fStartWidth = 0;
        private double m_fStartHeight = 0;
        private float m_fStartFontSize = 0;

        public AnimatedScale ( float n_fScaleFactor, int n_iDuration )
        {
            // Raises durations shorter than one frame interval to one interval. This keeps the
            // iteration count at least 2 and makes a zero-duration scale end on the first tick
            // after the interval.
            if ( n_iDuration < qz_FrameTickManager.FRAME_INTERVAL )
            {
                m_lTotalDuration = qz_FrameTickManager.FRAME_INTERVAL;
            }
            else
            {
                m_lTotalDuration = n_iDuration;
            }
            
            m_fFinalScale = n_fScaleFactor;
            m_fDeltaScale = m_fFinalScale - m_fPrevScale;
        }


        public void start ()
        {
         
            m_lStartTime = System.currentTimeMillis ();
            m_oqz_FrameTickManager = qz_FrameTickManager.getInstance ();
            m_oqz_FrameTickManager.registerFrameTickCallback ( this );

           // The midpoint comes from the Init-time box, so scaling stays centred on the original
           // centre. For example, x 100 and width 200 give 200.
           m_fMidPointX = m_iInitialX + (m_iInitialWidth / 2);
           m_fMidPointY = m_iInitialY + (m_iInitialHeight / 2);
           
           m_fStartX = m_dX;
           m_fStartY = m_dY;
           m_fStartWidth = m_dWidth;
           m_fStartHeight = m_dHeight;
           m_fStartFontSize = m_iFontSize;
           
            // Both branches use the same formula on the initial box and initial font size.
            if( m_fFinalScale < 1 ) // reducing
            {
                // For example, an initial width of 200 scaled by 0.5 gives 100, and the final x is
                // 200 - 100/2 = 150.
                m_fFinalWidth = m_iInitialWidth * m_fFinalScale;
                m_fFinalHeight = m_iInitialHeight * m_fFinalScale;
                
                m_fFinalX = m_fMidPointX - (m_fFinalWidth / 2);
                m_fFinalY = m_fMidPointY - (m_fFinalHeight / 2);
                 
                m_fFinalFontSize = m_iInitialFontSize * m_fFinalScale;
                
            }
            else // enlarging
            {
                m_fFinalWidth = m_iInitialWidth * m_fFinalScale;
                m_fFinalHeight = m_iInitialHeight * m_fFinalScale;
                
                m_fFinalX = m_fMidPointX - (m_fFinalWidth / 2);
                m_fFinalY = m_fMidPointY - (m_fFinalHeight / 2);
                 
                m_fFinalFontSize = m_iInitialFontSize * m_fFinalScale;
                
            }
            
            // Number of frame intervals in the duration, plus one.
            m_iTotalIteration = (int)( m_lTotalDuration / qz_FrameTickManager.FRAME_INTERVAL ) + 1;
            
            // Per-iteration steps for position and size, computed from the current geometry. The
            // tick method below only steps the font size.
            m_fDeltaX = (m_fFinalX- m_dX) / m_iTotalIteration;
            m_fDeltaY = (m_fFinalY - m_dY)/ m_iTotalIteration;
            m_fDeltaWidth = (m_fFinalWidth- m_dWidth) / m_iTotalIteration;
            m_fDeltaHeight = (m_fFinalHeight- m_dHeight) / m_iTotalIteration;
            m_fDeltaFont = (m_fFinalFontSize - m_iFontSize) / m_iTotalIteration;
           
            // the font size changes by at least one step per interval
            if ( m_fDeltaFont < 1.0 && m_fDeltaFont > 0.0  )
            {
                // Raises fractional steps to one whole point so the integer font size actually
                // changes each tick.
                m_fDeltaFont = 1.0;
            }
            if ( m_fDeltaFont  < 0.0 && m_fDeltaFont > -1.0)
            {
                m_fDeltaFont = -1.0;
            }
        }
        
        public void cancel ()
        {
            m_oqz_FrameTickManager.deregisterFrameTickCallback ( this );
        }
        
        
        
        /**
         * Inclusive range test that works whichever bound is larger. For example, (15, 20, 10) is
         * inside and (9, 20, 10) is outside.
         */
        private boolean staysInBetweenI ( double x, double boundaryInitial, double boundaryFinal )
        {
            boolean bStaysInBetween = true;
            
            if ( boundaryInitial < boundaryFinal )
            {
                 if ( x < boundaryInitial || x > boundaryFinal )
                 {
                     bStaysInBetween = false;
                 }
                
            }
            else 
            {
                if ( x < boundaryFinal || x > boundaryInitial  )
                {
                    bStaysInBetween = false;
                }               
               
            
            }
            
            return bStaysInBetween;
        }
        
        public void onFrameInterval ()
        {
            if ( m_bIsResourceAlive )
            {
                long lElapsedTime = System.currentTimeMillis () - m_lStartTime;
                 
                if ( lElapsedTime < m_lTotalDuration )
                {
                        // Steps the font only while it is still inside the start–final range. For
                        // example, going from 20 to 10 in steps of -1, the size still steps from
                        // 10 to 9 and then stops; the final snap later sets 10.
                        if( staysInBetweenI ( m_iFontSize, m_fStartFontSize, m_fFinalFontSize  ) )
                        {
                            m_iFontSize = (int)( m_iFontSize + m_fDeltaFont );
                        }
                }
                else
                {
                    cancel ( );
                    
                    // Once the duration has passed, the scale deregisters, snaps the font to the
                    // truncated final size and raises WhenScaleComplete.
                    m_iFontSize = (int) (m_fFinalFontSize );
                    
                    qz_ApplicationLogic.HandleCustomEvents ( m_strTextViewID, "WhenScaleComplete", null );
                }

                // Runs on every tick, including the last, to rebuild the layout params and reapply
                // the font size.
                UpdateViewSize (  );
            }
            else
            {
                // Stops silently when the view is gone, with no final size and no event.
                cancel ( );
            }
        }
    }
    
}
