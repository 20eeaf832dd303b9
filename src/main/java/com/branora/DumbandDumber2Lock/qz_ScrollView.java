/*
 * Hosts child widgets in a panel that can scroll horizontally, vertically, both or neither, and
 * reports scroll and move events to qz_ApplicationLogic under its ID. Init reads its properties,
 * AddChildID records children and grows the content size to fit each one, and CreateUI then builds
 * the view tree, attaches it to the parent found in Utils.gObjStoreHash and creates each child.
 * Move and SetPosition reposition the outer layout, with Move animating through an AnimatedWalk
 * driven by qz_FrameTickManager. Two inner scroll views share m_bIsScrollStarted, use 100 ms
 * timers to detect the end of a scroll and can snap by pages.
 */
package com.branora.DumbandDumber2Lock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import java.util.LinkedList;
import java.util.Vector;

/**
 * Registers itself in qz_WidgetUtils.g_oContainers on construction; the view fields stay null
 * until CreateUI and are nulled again by ReleaseUI.
 */
public class qz_ScrollView extends qz_Container{
private View                		m_oViewRoot 				=	null;
private String						m_strScrollViewID			=	"";
private int 						m_iColor					=	0;
/**
 * Inner layout holding the draw view and every child view; it is the innermost view of whichever
 * scroll arrangement CreateUI picks.
 */
private AbsoluteLayout				m_oAbsoluteLayout			=	null;
/**
 * Outer layout attached to the parent container; it carries the background, is the view moved by
 * UpdatePosition and is returned by GetView.
 */
private AbsoluteLayout				m_oAbsoluteMaster			=	null;
private DrawView					m_oDrawView					=	null;
private qz_DrawCanvas				m_oDrawCanvas				=	null;
QzScrollView						m_oScrollView				=	null;
/**
 * Shared by both inner scroll views, so OnScrollStart fires once per scroll until a timer reports
 * OnScrollEnd.
 */
boolean 								m_bIsScrollStarted			=	false;
private int							m_iTransparency				=	0;
int									m_iYMax						=	0;
int									m_iXMax						=	0;
/**
 * Content size in unscaled property units, seeded from the container's own size by the first
 * AddChildID and grown to fit each child.
 */
int									m_iWidthMax					=	0;
int									m_iHeightMax				=	0;
private String 						m_strBackgroundImage		=	null;
private HorizontalScrollView 		m_oHorizontalScrollView		=	null;
/**
 * Child IDs in the order added; CreateUI, ReleaseUI and ReleaseResources visit the children in
 * this order.
 */
private LinkedList<String> 			m_oLinkedListOfChildID 		=	null;

private boolean						m_bIsHorizontalScrollEnable	=	false;
private boolean						m_bIsVerticalScrollEnable	=	false;
private boolean						m_bIsHorizontalPageSnapEnable					=	false;
private boolean						m_bIsVerticalPageSnapEnable						=	false;
/**
 * The move currently running, if any; Move cancels it before starting another.
 */
private AnimatedWalk				m_oAnimatedWalk				=	null;
private	qz_FrameTickManager			m_oqz_FrameTickManager		=	null;





/*
 * Callback function for moving
 */
private class AnimatedWalk 
					implements qz_FrameTickCallbackListener{
		/**
		 * Start, end and total offset are fixed at construction; each frame derives the position
		 * from elapsed time, not from the previous frame.
		 */
		private double m_iXPrev = 0;
		private double m_iYPrev = 0;
		private double m_iXFinal = 0;
		private double m_iYFinal = 0;
		private double m_fDeltaX = 0;
		private double m_fDeltaY = 0;
		private long m_lStartTime = 0;
		private long m_lTotalDuration = 0;
		
		/**
		 * Durations shorter than one frame interval, negative ones included, are raised to
		 * FRAME_INTERVAL, so every walk lasts at least one interval.
		 */
		public AnimatedWalk(double n_iX, double n_iY, int n_iDuration){
			m_lTotalDuration = n_iDuration < qz_FrameTickManager.FRAME_INTERVAL?
								qz_FrameTickManager.FRAME_INTERVAL : n_iDuration;
			// Starts from the current position, so a walk built right after a cancelled one
			// continues from wherever that one stopped.
			m_iXPrev = (float) qz_ScrollView.this.m_dX;
			m_iYPrev = (float) qz_ScrollView.this.m_dY;
			
			m_iXFinal = n_iX;
			m_iYFinal = n_iY;
			
			m_fDeltaX = m_iXFinal - m_iXPrev;
			m_fDeltaY = m_iYFinal - m_iYPrev;
		}
		
		public void start(){
			// Timing starts here, not in the constructor; callbacks then arrive each frame until
			// cancel deregisters this listener.
			m_lStartTime = System.currentTimeMillis();
			m_oqz_FrameTickManager = qz_FrameTickManager.getInstance();
			m_oqz_FrameTickManager.registerFrameTickCallback(this);
		}
		
		public void cancel(){
			m_oqz_FrameTickManager.deregisterFrameTickCallback(this);
		}
		
		public void onFrameInterval() {
			if(qz_ScrollView.this.m_oAbsoluteMaster != null){
				// Linear interpolation: moving X from 0 to 100 over 500 ms gives 0 + (int)(100 *
				// 250 / 500) = 50 at 250 ms; the int cast truncates each offset toward zero, so
				// intermediate positions lag slightly toward the start.
				long lElapsedTime = System.currentTimeMillis() - m_lStartTime;
				if(lElapsedTime < m_lTotalDuration){
					qz_ScrollView.this.m_dX = m_iXPrev + (int)((m_fDeltaX) * lElapsedTime / m_lTotalDuration);
					qz_ScrollView.this.m_dY = m_iYPrev + (int)((m_fDeltaY) * lElapsedTime / m_lTotalDuration);;
				}else{
					// Once the duration has passed it stops ticking, lands exactly on the target
					// and raises WhenMoveComplete.
					cancel();
					qz_ScrollView.this.m_dX = m_iXFinal;
					qz_ScrollView.this.m_dY = m_iYFinal;
					qz_ApplicationLogic.HandleCustomEvents(qz_ScrollView.this.m_strScrollViewID, "WhenMoveComplete", null);
				}
				
				qz_ScrollView.this.UpdatePosition();
			}else{
				// With the outer layout null the walk ends at once on the target and still raises
				// WhenMoveComplete.
				cancel();
				qz_ScrollView.this.m_dX = m_iXFinal;
				qz_ScrollView.this.m_dY = m_iYFinal;
				qz_ScrollView.this.UpdatePosition();
				qz_ApplicationLogic.HandleCustomEvents(qz_ScrollView.this.m_strScrollViewID, "WhenMoveComplete", null);
			}
			
			if(qz_ScrollView.this.m_oAbsoluteMaster != null){
				qz_ScrollView.this.m_oAbsoluteMaster.invalidate();
			}
		}
	}





/**
 * The child ID list exists from construction, so AddChildID can run before CreateUI.
 */
public qz_ScrollView(String n_strID){
	m_strScrollViewID 	= n_strID;
	m_strID				= m_strScrollViewID;
	m_oLinkedListOfChildID = new LinkedList<String>();
	// The shared container list is created lazily by the first scroll view constructed.
	if(qz_WidgetUtils.g_oContainers == null){
		qz_WidgetUtils.g_oContainers = new Vector<>();
	}
	
	qz_WidgetUtils.g_oContainers.add(this);
}

@Override
public void CreateUI(Context n_oContext){
	super.CreateUI(n_oContext);
	
	m_oAbsoluteLayout = new AbsoluteLayout(n_oContext);
	m_oAbsoluteLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(m_iWidthMax, m_iHeightMax, 0, 0));
	m_oDrawView		= new DrawView(n_oContext);
	m_oDrawView.GetDrawCanvas().SetParent(this);
	
	m_oAbsoluteMaster = new AbsoluteLayout(n_oContext);
	m_strBackgroundImage  = Utils.GetAndroidResourceNameFromFileName(m_strBackgroundImage);
	// The image property is turned into a raw resource name; getIdentifier gives 0 when no such
	// resource exists, and then the opaque background colour is used instead.
	final int iResBackgroundImage = Utils.g_oService.getResources().getIdentifier(m_strBackgroundImage, "raw", Utils.g_oService.getPackageName());
	
	if (iResBackgroundImage != 0)
	{
		m_oAbsoluteMaster.setBackgroundResource(iResBackgroundImage);
	}
	
	else
	{
		m_oAbsoluteMaster.setBackgroundColor(m_iColor);
	}
	m_oAbsoluteLayout = new AbsoluteLayout(n_oContext);
	
	m_oAbsoluteMaster.setLayoutParams ( m_oLayoutParams );
	m_oScrollView = new QzScrollView(n_oContext);
	// Both scroll views are built every time at the container's width and height, though only
	// those the flags select join the tree; allowClickForChildren reads the vertical one
	// regardless.
	m_oScrollView.setLayoutParams(new AbsoluteLayout.LayoutParams((int)m_dWidth, (int)m_dHeight, 0, 0));
	
	
	m_oHorizontalScrollView = new QzHorizontalScrollView(n_oContext);
	m_oHorizontalScrollView.setLayoutParams(new AbsoluteLayout.LayoutParams((int)m_dWidth, (int)m_dHeight, 0, 0));
	// Horizontal only gives master, horizontal view, inner layout; vertical only gives master,
	// vertical view, inner layout; both nest the horizontal view inside the vertical one; neither
	// puts the inner layout straight under the master.
	if(m_bIsHorizontalScrollEnable && !m_bIsVerticalScrollEnable){
		m_oHorizontalScrollView.addView(m_oAbsoluteLayout);
		m_oAbsoluteMaster.addView(m_oHorizontalScrollView);
	}else if(!m_bIsHorizontalScrollEnable && m_bIsVerticalScrollEnable){
		m_oScrollView.addView(m_oAbsoluteLayout);
		m_oAbsoluteMaster.addView(m_oScrollView);
	}else if(m_bIsHorizontalScrollEnable && m_bIsVerticalScrollEnable){
		m_oHorizontalScrollView.addView(m_oAbsoluteLayout);
		m_oScrollView.addView(m_oHorizontalScrollView);
		m_oAbsoluteMaster.addView(m_oScrollView);
	}else{
		m_oAbsoluteMaster.addView(m_oAbsoluteLayout);
	}

	// The draw view is added before any child, so it is the first child of the inner layout and
	// later children draw above it.
	m_oAbsoluteLayout.addView(m_oDrawView);
	// The parent must already be in Utils.gObjStoreHash, or this lookup leaves nothing to attach
	// to.
	m_oParent = Utils.gObjStoreHash.get(m_strParentID);
	m_oParent.AddChild(m_oAbsoluteMaster, m_strScrollViewID);
	
	// AddChild puts any view it receives into the inner layout, so that layout must exist before
	// the children are created.
	for(int iIndex = 0; iIndex < m_oLinkedListOfChildID.size(); iIndex++){
		String strChildID = m_oLinkedListOfChildID.get(iIndex);
		Utils.gObjStoreHash.get(strChildID).CreateUI(n_oContext);;
	}
	
	// Widgets and shortcuts get the width and the height left after the constraint offsets; height
	// 800 with offsets 60 and 40 leaves 700.
	RestoreWidgetsAndShortcuts((int)m_dWidth,(int)m_dHeight - m_iWidgetConstraintOffsetTop - m_iWidgetConstraintOffsetBottom);
	// Runs last because SetTransparency reads the outer layout's background, which is set above.
	SetTransparency(GetProperty("transparency"));
}

@Override
public void ReleaseUI(){
	// With the view references dropped, Move, SetPosition, Show and Hide do nothing until CreateUI
	// runs again.
	super.ReleaseUI();
	m_oScrollView 			= null;
	m_oAbsoluteLayout 		= null;
	m_oAbsoluteMaster 		= null;
	m_oHorizontalScrollView = null;
	
	if(null != m_oLinkedListOfChildID){
		for(int iIndex = 0; iIndex < m_oLinkedListOfChildID.size(); iIndex++){
			String strChildID = m_oLinkedListOfChildID.get(iIndex);
			Utils.gObjStoreHash.get(strChildID).ReleaseUI();
		}
	}
	
	if( m_oDrawView != null ){
		m_oDrawView.ReleaseResources();
		m_oDrawView.destroyDrawingCache();
		m_oDrawView = null;
	}
}

public void ReleaseResources(){
	
	// Enter and exit markers are appended to Utils.TAG around the release.
	Utils.TAG = Utils.TAG + "\n ScrollView "+ m_strScrollViewID +" Enter";
	// Widget and shortcut information is saved before anything is released.
	SaveWidgetAndShortcutInformationToDatabase();
	if(null != m_oLinkedListOfChildID){
		for(int iIndex = 0; iIndex < m_oLinkedListOfChildID.size(); iIndex++){
			String strChildID = m_oLinkedListOfChildID.get(iIndex);
			Utils.gObjStoreHash.get(strChildID).ReleaseResources();
		}
		m_oLinkedListOfChildID.clear();
		// With the list nulled, AddChildID and CreateUI would fail on it afterwards; ReleaseUI
		// checks for null and skips the children.
		m_oLinkedListOfChildID = null;
	}
	
	if(m_oDrawView != null){
		m_oDrawView.ReleaseResources();
		m_oDrawView.destroyDrawingCache();
		m_oDrawView = null;
	}
	Utils.TAG = Utils.TAG + "\t ScrollView "+ m_strScrollViewID +" Exit";
}

public void Init(){
	m_strParentID	= GetProperty("parent_id");
	
	super.Init();
	
	m_iColor	= Utils.getIntValueOfString(GetProperty("backgroundColor"));
	// Alpha is forced to 255, so the stored colour is opaque; SetTransparency later derives the
	// final colour from it.
	m_iColor = Color.argb(255, Color.red(m_iColor), Color.green(m_iColor), Color.blue(m_iColor) );
	m_strBackgroundImage	= GetProperty("backgroundImage");
	
	// Flags only ever turn on here; any value other than true, in any letter case, leaves them as
	// they were.
	if(GetProperty("enableHorizontalScrolling").equalsIgnoreCase("true")){
		m_bIsHorizontalScrollEnable = true;
	}
	if(GetProperty("enableVerticalScrolling").equalsIgnoreCase("true")){
		m_bIsVerticalScrollEnable = true;
	}
	
	if(GetProperty("enableHorizontalPageSnap").equalsIgnoreCase("true")){
		m_bIsHorizontalPageSnapEnable = true;
	}
	if(GetProperty("enableVerticalPageSnap").equalsIgnoreCase("true")){
		m_bIsVerticalPageSnapEnable = true;
	}
	// Offsets are scaled to screen units with the vertical scale factor.
	m_iWidgetConstraintOffsetTop	= (int)(Utils.getIntValueOfString(GetProperty("widgetConstraintOffsetTop")) * Utils.g_fScaleY) ;
	m_iWidgetConstraintOffsetBottom = (int)(Utils.getIntValueOfString(GetProperty("widgetConstraintOffsetBottom")) * Utils.g_fScaleY);
}

public DrawView GetDrawView(){
	return m_oDrawView;
}

public void AddChild(View n_oView, String n_strObjectID){
	// The ID is ignored: every child view goes straight into the inner layout.
	m_oAbsoluteLayout.addView(n_oView);
}

@Override
public void AddChildID(String n_strChildId){
	m_oLinkedListOfChildID.add(n_strChildId);
	// The first call seeds the content size from the container's own position and size; if the
	// width property is 0 the seeding repeats on later calls.
	if(m_iWidthMax == 0){
		m_iXMax 		= Utils.getIntValueOfString(GetProperty("x"));
		m_iYMax 		= Utils.getIntValueOfString(GetProperty("y"));
		m_iWidthMax 	= Utils.getIntValueOfString(GetProperty("width"));
		m_iHeightMax 	= Utils.getIntValueOfString(GetProperty("height"));
	}
	
	int iX 		= Utils.getIntValueOfString(Utils.gObjStoreHash.get(n_strChildId).GetProperty("x"));
	int iY 		= Utils.getIntValueOfString(Utils.gObjStoreHash.get(n_strChildId).GetProperty("y"));
	int iW 		= Utils.getIntValueOfString(Utils.gObjStoreHash.get(n_strChildId).GetProperty("width"));
	int iH 		= Utils.getIntValueOfString(Utils.gObjStoreHash.get(n_strChildId).GetProperty("height"));
	

	// Grows the content to the child's far edge plus a 20 margin: width 300 and a child at x 250
	// with width 100 gives 350 > 300, so 370; a child inside the bounds changes nothing.
	if(iX + iW > m_iWidthMax){
		m_iWidthMax = iX + iW + 20;
	}
	
	if(iY + iH > m_iHeightMax){
		m_iHeightMax = iY + iH + 20;
	}
	
	// The child is initialised right after it is measured, with its ID already in the list.
	Utils.gObjStoreHash.get(n_strChildId).Init();
}

public View GetView(){
	return m_oAbsoluteMaster;
}
@Override
public boolean allowClickForChildren(){
	// Children may take clicks only while the vertical scroll view is not mid-scroll; the
	// horizontal view's flag is not consulted.
	return !m_oScrollView.isScrolling; 
}
    
  /**
   * Wraps this container as a VIEW animation target; GetObject and GetContainer build the same
   * wrapper.
   */
  public qz_AnimationObject  GetAnimatableView(){
	  qz_AnimationObject oAnimationObject = new qz_AnimationObject();
	  oAnimationObject.m_oBase.add(this);
	  oAnimationObject.m_iAnimationType =  qz_AnimationObject.VIEW;
	  
	  return oAnimationObject;
  }  
  
  /**
   * Same wrapper, but typed so the animation acts on widgets and shortcuts.
   */
  public qz_AnimationObject  GetWidgetsShortcutsView(){
	  qz_AnimationObject oAnimationObject = new qz_AnimationObject();
	  oAnimationObject.m_oBase.add(this);
	  oAnimationObject.m_iAnimationType =  qz_AnimationObject.WIDGETS_AND_SHORTCUTS;
	  return oAnimationObject;
  } 
  
  
  public qz_AnimationObject  GetObject(){
	  qz_AnimationObject oAnimationObject = new qz_AnimationObject();
	  oAnimationObject.m_oBase.add(this);
	  oAnimationObject.m_iAnimationType =  qz_AnimationObject.VIEW;
	  
	  return oAnimationObject;
  }  
  
  public qz_AnimationObject  GetContainer(){
	  qz_AnimationObject oAnimationObject = new qz_AnimationObject();
	  oAnimationObject.m_oBase.add(this);
	  oAnimationObject.m_iAnimationType =  qz_AnimationObject.VIEW;
	  
	  return oAnimationObject;
  } 
  
  public String ContainsWithinVisibleBounds(Rect n_oRect){
	  Rect oRectVisible = new Rect();
	  // Tests the rectangle against the inner layout's drawing rectangle and answers with the text
	  // true or false.
	  m_oAbsoluteLayout.getDrawingRect(oRectVisible);
	  return oRectVisible.contains(n_oRect)? "true":"false";
  }
  
  /*
   * Visibility Status as set by user
   */
  
  public String GetVisibilityStatus(){
	  // Reports the flag set by Show and Hide, not the view's actual visibility.
	  String strStatus = "true";
	  if(m_bIsHidden){
		  strStatus = "false";
	  }
	  return strStatus;
  }
  
  public void Show(){
	if (m_oAbsoluteMaster != null){
		m_oAbsoluteMaster.setVisibility(View.VISIBLE);
		// Child 0 is the top of the scroll arrangement chosen in CreateUI, or the inner layout
		// when neither direction scrolls.
		m_oAbsoluteMaster.getChildAt(0).setVisibility(View.VISIBLE);
		m_bIsHidden = false;
	}
  }
  
  public void Hide(){
	  if(m_oAbsoluteMaster != null){
		  m_oAbsoluteMaster.setVisibility(View.INVISIBLE);
		  // The master becomes INVISIBLE but its first child becomes GONE; Show sets both back to
		  // VISIBLE.
		  m_oAbsoluteMaster.getChildAt(0).setVisibility(View.GONE);
		  m_bIsHidden = true;
	  }
  }

public void SetTransparency(  String n_strTransparencyValue){
	 // Needs CreateUI first, as it reads the outer layout without a null check; the result
	 // replaces m_iColor.
	 m_iTransparency = Utils.getIntValueOfString( n_strTransparencyValue);
	 m_iColor = Utils.GetSystemColor( m_iTransparency ,m_iColor);
	 // the transparency is the background colour's: a background image stays
	 if(!(m_oAbsoluteMaster.getBackground() instanceof BitmapDrawable))
		 m_oAbsoluteMaster.setBackgroundColor(m_iColor);
 }

public void Move (String n_strX, String n_strY, String n_strDuration){
	// Ignored before CreateUI, after ReleaseUI, and whenever the parent ID contains PageView.
	if(m_oAbsoluteMaster != null && !m_strParentID.contains("PageView")){
		
		// Targets arrive in unscaled units and are scaled here, matching the units GetX and GetY
		// return.
		double iXPos = Utils.getValueOfString(n_strX) * Utils.g_fScaleX;
		double iYPos = Utils.getValueOfString(n_strY) * Utils.g_fScaleY;
		int iDuration = Utils.getIntValueOfString(n_strDuration);
		
		// A move to the current position completes at once, raising WhenMoveComplete without a
		// walk.
		if(iXPos == m_dX && iYPos == m_dY){
			qz_ApplicationLogic.HandleCustomEvents(m_strScrollViewID, "WhenMoveComplete", null);
			return;
		}
		
		// A running walk is cancelled first, so two walks never write the position at once.
		if(m_oAnimatedWalk != null){
			m_oAnimatedWalk.cancel();
			m_oAnimatedWalk = null;
		}
		
		// Zero duration jumps directly; any other value, even negative, animates, and AnimatedWalk
		// raises short durations to one frame interval.
		if(iDuration == 0){
			m_dX = iXPos;
			m_dY = iYPos;
			UpdatePosition();
			qz_ApplicationLogic.HandleCustomEvents(m_strScrollViewID, "WhenMoveComplete", null);
		}else{
			m_oAnimatedWalk = new AnimatedWalk(iXPos, iYPos, iDuration);
			m_oAnimatedWalk.start();
		}
	}
}

private void UpdatePosition(){
	if(m_oAbsoluteMaster != null){
		// Fitting a side makes it FILL_PARENT and pins that axis at 0, ignoring m_dX or m_dY
		// there; with no fit the stored position and size are used.
		if(m_bIsFitToWidth && !m_bIsFitToHeight){
			m_oAbsoluteMaster.setLayoutParams(new AbsoluteLayout.LayoutParams(
					AbsoluteLayout.LayoutParams.FILL_PARENT, (int)m_dHeight, 0, (int)m_dY));
		}else if(!m_bIsFitToWidth && m_bIsFitToHeight){
			m_oAbsoluteMaster.setLayoutParams(new AbsoluteLayout.LayoutParams(
					(int)m_dWidth, AbsoluteLayout.LayoutParams.FILL_PARENT, (int)m_dX, 0));
		}else if(m_bIsFitToWidth && m_bIsFitToHeight){
			m_oAbsoluteMaster.setLayoutParams(new AbsoluteLayout.LayoutParams(
					AbsoluteLayout.LayoutParams.FILL_PARENT, AbsoluteLayout.LayoutParams.FILL_PARENT, 0, 0));
		}else{
			m_oAbsoluteMaster.setLayoutParams(new AbsoluteLayout.LayoutParams(
					(int)(m_dWidth), (int)(m_dHeight), (int)m_dX, (int)m_dY));
		}
	}
}

/*
 * Getters for position and size, setter for position.
 */
public String GetX(){
	// Returns unscaled coordinates as decimal text: m_dX 150 at scale 1.5 gives 100.0.
	return (m_dX / Utils.g_fScaleX) + "";
}

public String GetY(){
	return (m_dY / Utils.g_fScaleY) + "";
}

public String GetWidth(){
	return (m_dWidth / Utils.g_fScaleX) + "";
}

public String GetHeight(){
	return (m_dHeight / Utils.g_fScaleY) + "";
}

public void SetPosition(String n_strX, String n_strY){
	if(m_oAbsoluteMaster != null){
		// Moves at once and raises no event; a running AnimatedWalk is not cancelled, so its next
		// frame overwrites these values.
		m_dX = Utils.g_fScaleX * Utils.getValueOfString(n_strX);
		m_dY = Utils.g_fScaleY * Utils.getValueOfString(n_strY);
		UpdatePosition();
	}
}

/**
 * Vertical scroll view that raises OnScrollStart and OnScrollEnd and, with vertical page snap on,
 * finishes or reverts each drag.
 */
class QzScrollView extends  ScrollView{
	boolean isScrolling					= false;
	private int m_iStartX				= 0;
	private int m_iEndX					= 0;
	private int m_iStartY				= 0;
	private int m_iEndY					= 0;
	public QzScrollView(Context n_ocontext){
		super(n_ocontext);
		setHorizontalScrollBarEnabled(true);
        setVerticalScrollBarEnabled(true);
	}
	/**
	 * Every 100 ms, if onScrollChanged marked a scroll since the last check, the timer restarts
	 * and clears the mark; one quiet period raises OnScrollEnd and lets the next scroll raise
	 * OnScrollStart again.
	 */
	CountDownTimer oCountDownTimer = new CountDownTimer(100, 100) {
	    public void onTick(long millisUntilFinished) {
	    }

	    public void onFinish() {
	    	if ( isScrolling){
	    		cancel();
	    		start();
	    		isScrolling = false;
	    	}else{
	    		cancel();
	    		qz_ApplicationLogic.HandleCustomEvents(m_strScrollViewID, "OnScrollEnd", null);
	    		m_bIsScrollStarted = false;
	    	}
	    }
	};
	
	private boolean verticalPageSnap(){
		// With height 900 the threshold is 300; a 400 px upward drag gives direction +1 and
		// scrolls a further 500 to finish the page, while a 100 px drag scrolls back by 100; no
		// movement returns false.
		int featureHeight = this.getMeasuredHeight();
        int iSnapThreshold = (featureHeight / 3);
        int iDeltaScroll = Math.abs(m_iStartY - m_iEndY);
        boolean bTriggerAction = true;
        
        if(iDeltaScroll != 0){
        	int iScrollDirection = (m_iStartY - m_iEndY) / iDeltaScroll;
        	if(iDeltaScroll > iSnapThreshold){
                qz_ScrollView.this.m_oScrollView.smoothScrollBy(0, (featureHeight - iDeltaScroll) * iScrollDirection); 
            }else{
               qz_ScrollView.this.m_oScrollView.smoothScrollBy(0, (-(iScrollDirection) * iDeltaScroll));
            }
        }else{
        	bTriggerAction = false;
        }
        return bTriggerAction;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent n_oMotionEvent){
		// Every event is forwarded to the view's own touch handling and intercept always returns
		// false, so children still receive the events while the view scrolls itself.
		if(m_bIsVerticalPageSnapEnable){
			if(n_oMotionEvent.getAction() == MotionEvent.ACTION_DOWN){
				m_iStartX 			= (int) n_oMotionEvent.getX();
				m_iStartY 			=  (int) n_oMotionEvent.getY();
				
				onTouchEvent(n_oMotionEvent);
				return false;
			}else if(n_oMotionEvent.getAction() == MotionEvent.ACTION_UP ||
					 n_oMotionEvent.getAction() == MotionEvent.ACTION_CANCEL){
				m_iEndX 		= (int) n_oMotionEvent.getX();
				m_iEndY 		= (int) n_oMotionEvent.getY();
				
				int iDeltaX 	= Math.abs(m_iStartX - m_iEndX);
				int iDeltaY 	= Math.abs(m_iStartY - m_iEndY);
				
				// Only mostly vertical releases snap; when a snap starts, the up event is withheld
				// from onTouchEvent so the view's own release handling does not act on it.
				if(iDeltaY > iDeltaX){
					if(!verticalPageSnap()){
						onTouchEvent(n_oMotionEvent);
					}
					return false;
				}
			}
		}
		
		onTouchEvent(n_oMotionEvent);
		
		return false;
	}
	
	
	@Override
	protected void onScrollChanged(int n_iLeft, int n_iTop, int n_ioldLeft, int n_ioldTop){
		// Changes under 5 px count as not scrolling, letting the end timer fire; a larger change
		// starts the timer and raises OnScrollStart once.
		if ( Math.abs(n_iTop -n_ioldTop) < 5){
			isScrolling = false;
		}else{
			isScrolling = true;
			if (!m_bIsScrollStarted){
				oCountDownTimer.start();
				qz_ApplicationLogic.HandleCustomEvents(m_strScrollViewID, "OnScrollStart", null);
				m_bIsScrollStarted = true;
			}
		}
	}
}

/**
 * Horizontal counterpart of QzScrollView, which also runs a gesture detector whose fling answer
 * can take over the touch stream.
 */
class QzHorizontalScrollView 
						extends HorizontalScrollView
						implements GestureDetector.OnGestureListener{
	boolean isScrolling		= false;
	private int m_iStartX				= 0;
	private int m_iEndX					= 0;
	private int m_iStartY				= 0;
	private int m_iEndY					= 0;
	private	GestureDetector 	m_oGestureDetector		=	null;
	
	public QzHorizontalScrollView(Context n_ocontext){
		super(n_ocontext);
		m_oGestureDetector = new GestureDetector(this);
	}
	
	CountDownTimer oCountDownTimer = new CountDownTimer(100, 100) {
	    public void onTick(long millisUntilFinished) {
	    }

	    public void onFinish() {
	    	if ( isScrolling){
	    		cancel();
	    		start();
	    		isScrolling = false;
	    	}else{
	    		cancel();
	    		qz_ApplicationLogic.HandleCustomEvents(m_strScrollViewID, 
	    				"OnScrollEnd", null);
	    		m_bIsScrollStarted = false;
	    	}
	    }
	};
	
	private boolean horizontalPageSnap(){
		int featureWidth = this.getMeasuredWidth();
        int iSnapThreshold = (featureWidth / 3);
        int iDeltaScroll = Math.abs(m_iStartX - m_iEndX);
        boolean bTriggerAction = true;
        
        if(iDeltaScroll != 0){
        	// Same rule on the X axis: width 600 gives threshold 200, so a 250 px leftward drag
        	// scrolls 350 further and a 150 px drag scrolls back by 150.
        	int iScrollDirection = (m_iStartX - m_iEndX) / iDeltaScroll;
        	if(iDeltaScroll > iSnapThreshold){
                qz_ScrollView.this.m_oHorizontalScrollView.smoothScrollBy(
                		(featureWidth - iDeltaScroll) * iScrollDirection, 0); 
            }else{
               qz_ScrollView.this.m_oHorizontalScrollView.smoothScrollBy(
            		   (-(iScrollDirection) * iDeltaScroll), 0);
            }
        }else{
        	bTriggerAction = false;
        }
        return bTriggerAction;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent n_oMotionEvent){
		boolean bIntercept = false;
		if(m_bIsHorizontalPageSnapEnable){
			if(n_oMotionEvent.getAction() == MotionEvent.ACTION_DOWN){
				m_iStartX 			= (int) n_oMotionEvent.getX();
				m_iStartY 			=  (int) n_oMotionEvent.getY();
				
				onTouchEvent(n_oMotionEvent);
				return bIntercept;
			}else if(n_oMotionEvent.getAction() == MotionEvent.ACTION_UP ||
					 n_oMotionEvent.getAction() == MotionEvent.ACTION_CANCEL){
				m_iEndX 		= (int) n_oMotionEvent.getX();
				m_iEndY 		= (int) n_oMotionEvent.getY();
				
				int iDeltaX 	= Math.abs(m_iStartX - m_iEndX);
				int iDeltaY 	= Math.abs(m_iStartY - m_iEndY);
				
				if(iDeltaX > iDeltaY){
					if(!horizontalPageSnap()){
						onTouchEvent(n_oMotionEvent);
					}
					return bIntercept;
				}
			}
		}
		
		onTouchEvent(n_oMotionEvent);
		// Outside a parent qz_ScrollView the detector decides interception: onFling returns true,
		// so a fling makes this view take the rest of the gesture from its children, while the
		// other callbacks return false.
		if(!(Utils.gObjStoreHash.get(m_strParentID) instanceof qz_ScrollView) && m_oGestureDetector != null){
			bIntercept = m_oGestureDetector.onTouchEvent(n_oMotionEvent);
		}
		
		return bIntercept;
	}
	
	@Override
    protected void onScrollChanged(int n_iLeft, int n_iTop, int n_ioldLeft, int n_ioldTop){
	  	
        // Unlike the vertical view, any change counts as scrolling, with no 5 px floor.
        isScrolling = true;
        if (!m_bIsScrollStarted){
        	oCountDownTimer.start();
			qz_ApplicationLogic.HandleCustomEvents(m_strScrollViewID, "OnScrollStart", null);
			m_bIsScrollStarted = true;
        }
    }

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}

}
