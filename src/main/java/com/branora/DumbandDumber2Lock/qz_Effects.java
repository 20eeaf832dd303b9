/*
 * Runs Android view animations that fade views, or slide them in from or out past a screen edge,
 * on views gathered from a qz_AnimationObject. Each public effect collects its target views
 * through GetViewsForAnimation and hands them to an internal routine. That routine shows the views
 * where needed and builds an AlphaAnimation or TranslateAnimation with fill-after, so the end
 * state persists. For swipe-outs and full fade-outs, an end listener then hides the views.
 * Duration and alpha arrive as strings parsed through Utils, and the split direction is resolved
 * by GetTopAndBottomSwipeViews into a top group and a bottom group animated in opposite
 * directions.
 */
package com.branora.DumbandDumber2Lock;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;

import java.util.Vector;

public class qz_Effects extends qz_Base {
	/**
	 * Appears only in the trace text written to Utils.TAG.
	 */
	private String m_strEffectsObjectID = "";
	/**
	 * Direction names are compared case-insensitively throughout; Left(), Right(), Top(), Bottom()
	 * and Split_Top_Bottom() return them to callers.
	 */
	public static final String QZEFFECT_DIRECTION_LEFT = "LEFT";
	public static final String QZEFFECT_DIRECTION_RIGHT = "RIGHT";
	public static final String QZEFFECT_DIRECTION_TOP = "TOP";
	public static final String QZEFFECT_DIRECTION_BOTTOM = "BOTTOM";
	public static final String QZEFFECT_DIRECTION_SPLIT_TOP_BOTTOM = "SPLIT_TOP_BOTTOM";
	
	 
	public qz_Effects( String n_strEffectsObjectID )
	{
		m_strEffectsObjectID = n_strEffectsObjectID;
	}
		
	/**
	 * Holds no resources of its own here; it only records enter and exit in Utils.TAG.
	 */
	@Override
	public void ReleaseResources()
	{
		Utils.TAG = Utils.TAG + "\n Effects " + m_strEffectsObjectID + " Enter";
		
		
		Utils.TAG = Utils.TAG + "\t Effects " + m_strEffectsObjectID + " Exit";
	}
	
	/**
	 * Worked example: start "0" and end "100" give an end of 1 after the percentage step, so alpha
	 * runs from 1 to 0 and the views are hidden when done; a start of "30" gives 0.3 and so alpha
	 * 0.7.
	 */
	private void FadeInOutInternal( Vector<View> n_oViews, String n_strStartAlpha, String n_strEndAlpha, String n_strDuration )
	{				     		
		int iDuration = Utils.getIntValueOfString(n_strDuration);
		float fStartAlpha = (float)Utils.getValueOfString(n_strStartAlpha);
		float fEndAlpha = (float)Utils.getValueOfString(n_strEndAlpha);
		
		// Values above 1 are percentages; they describe transparency, so invert them to alpha
		if( fStartAlpha > 1 )
			fStartAlpha = fStartAlpha / 100;
		
		// Only values above 1 are divided, so "1" and "100" both mean fully transparent, while
		// "0.5" and "50" both mean half.
		if( fEndAlpha > 1 )
			fEndAlpha = fEndAlpha / 100;
		
		fEndAlpha = 1 - fEndAlpha;
		fStartAlpha = 1 - fStartAlpha;
		
		// Inputs above 100 invert to a negative alpha and are raised to 0 here; "150" becomes 1.5,
		// then -0.5, then 0.
		if( fStartAlpha < 0)
			fStartAlpha = 0;
		
		if( fEndAlpha < 0 )
			fEndAlpha = 0;
		// Decided once for all views and made final so the end listeners can read it; only an end
		// alpha of exactly 0 triggers hiding.
		final boolean bFadedOut = fEndAlpha == 0;

		
    	for( View oView : n_oViews )
    	{
    		// An untagged view is treated as an AbsoluteLayout holder whose first child is shown
    		// and made clickable, while a tagged view is shown itself; this runs before the
    		// animation starts.
    		if( oView.getTag() == null )
    		{
    			if( ((AbsoluteLayout)oView).getChildCount() > 0 )
    			{
    				((AbsoluteLayout)oView).getChildAt(0).setClickable(true);
    				((AbsoluteLayout)oView).getChildAt(0).setVisibility(View.VISIBLE);
    			}
    		}
    		else
    			oView.setVisibility(View.VISIBLE);
    		 
        	if( oView != null )
        	{	          
	        	AlphaAnimation oAlphaAnimationFadeIn = new AlphaAnimation(fStartAlpha, fEndAlpha);
	        	oAlphaAnimationFadeIn.setDuration(iDuration);
	        	oAlphaAnimationFadeIn.setFillEnabled(true);
	        	// Fill-after keeps the end alpha applied after the animation stops instead of
	        	// returning the view to full opacity.
	        	oAlphaAnimationFadeIn.setFillAfter(true);
	        	oAlphaAnimationFadeIn.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) 
					{											
					}
					
					@Override
					public void onAnimationRepeat(Animation animation)
					{
					}
					
					@Override
					public void onAnimationEnd(Animation animation)
					{
						
						// Fully faded out: hide the view so it no longer takes clicks
						if( oView instanceof AbsoluteLayout && bFadedOut)
						{
							if( oView.getTag() == null )
				    		{
								if( ((AbsoluteLayout)oView).getChildCount() > 0 )
				    			{
				    				((AbsoluteLayout)oView).getChildAt(0).setClickable(false);
				    				((AbsoluteLayout)oView).getChildAt(0).setVisibility(View.GONE);
				    			}
				    		}
							else
								oView.setVisibility(View.GONE);
						}
										
					}
				});
	        	
	        	oView.startAnimation(oAlphaAnimationFadeIn);	
        	}
    	}    	
	}
	
	
	/**
	 * Each pass of the loop collects the views of every entry in m_oBase through
	 * GetViewsForAnimation and starts the fade on them with the same settings.
	 */
	public void FadeInOut( qz_AnimationObject n_oqz_AnimationObject, String n_strStartAlpha, String n_strEndAlpha, String n_strDuration )
	{
		for( int iindex=0; iindex<n_oqz_AnimationObject.m_oBase.size(); iindex++)
		{	
		     Vector<View> oViews = GetViewsForAnimation(n_oqz_AnimationObject);
		     FadeInOutInternal(oViews, n_strStartAlpha, n_strEndAlpha, n_strDuration);
		}
		
	}
	
	/**
	 * Maps any letter case of a known direction name to its constant and delegates to SwipeIn; an
	 * unknown name is passed through unchanged.
	 */
	public void SwipeInNew( qz_AnimationObject n_oqz_AnimationObject, String n_strDuration, String n_strDirection )
	{
		   if( n_strDirection.equalsIgnoreCase(QZEFFECT_DIRECTION_LEFT ))	
		   {
			   n_strDirection  = QZEFFECT_DIRECTION_LEFT;
		   }
		   
		   if( n_strDirection.equalsIgnoreCase(QZEFFECT_DIRECTION_RIGHT ))	
		   {
			   n_strDirection  = QZEFFECT_DIRECTION_RIGHT;
		   }
		   
		   
		   if( n_strDirection.equalsIgnoreCase(QZEFFECT_DIRECTION_TOP ))	
		   {
			   n_strDirection  = QZEFFECT_DIRECTION_TOP;
		   }
		   
		   
		   if( n_strDirection.equalsIgnoreCase(QZEFFECT_DIRECTION_BOTTOM ))	
		   {
			   n_strDirection  = QZEFFECT_DIRECTION_BOTTOM;
		   }
		   
		   if( n_strDirection.equalsIgnoreCase(QZEFFECT_DIRECTION_SPLIT_TOP_BOTTOM ))	
		   {
			   n_strDirection  = QZEFFECT_DIRECTION_SPLIT_TOP_BOTTOM;
		   }
		   
		   
		   SwipeIn(n_oqz_AnimationObject, n_strDuration, n_strDirection);
		     
		
	}
		
	/**
	 * Each view slides from an offset of one screen width or height back to its laid-out position.
	 * Example: if Utils.g_fDeviceScreenWidth is 1080 and the direction is LEFT, the view starts
	 * 1080 pixels to the right and moves left to 0, entering from the right edge.
	 */
	private void SwipeInInternal( Vector<View> n_oViews, String n_strDuration, String n_strDirection )
	{
		int iDuration = Utils.getIntValueOfString(n_strDuration);
		float fDeltaXStart = 0;
		float fDeltaYStart = 0;
		
		
        for( View oView : n_oViews )
    	{
        	// Visibility is set before the direction is checked, so with an unknown direction the
        	// first view is already shown when the method returns.
        	if( oView instanceof AbsoluteLayout && oView.getTag() == null )
    		{
    			if( ((AbsoluteLayout)oView).getChildCount() > 0 )
    			{
    				((AbsoluteLayout)oView).getChildAt(0).setClickable( true );
    				((AbsoluteLayout)oView).getChildAt(0).setVisibility( View.VISIBLE );
    			}
    		}
        	else
        	oView.setVisibility( View.VISIBLE );
    		        	
        	if( oView != null )
        	{	      
        		
        		// An unrecognised direction returns from the whole method, so no animation starts
        		// and the remaining views are left untouched.
        		if( n_strDirection.equalsIgnoreCase(QZEFFECT_DIRECTION_LEFT ))
        		{
        			fDeltaXStart = Utils.g_fDeviceScreenWidth;
        		}
        		else if( n_strDirection.equalsIgnoreCase(QZEFFECT_DIRECTION_RIGHT ) )
        		{
        			fDeltaXStart = -Utils.g_fDeviceScreenWidth;
        		}
        		else if( n_strDirection.equalsIgnoreCase (QZEFFECT_DIRECTION_TOP ) )
        		{
        			fDeltaYStart = Utils.g_fDeviceScreenHeight;
        		}
        		else if( n_strDirection.equalsIgnoreCase( QZEFFECT_DIRECTION_BOTTOM ) )
        		{
        			fDeltaYStart = -Utils.g_fDeviceScreenHeight;
        		}
        		else
        			return;
        		        		
        		// Deltas are in pixels relative to the view's own position, and the animation ends
        		// at delta 0, the view's laid-out spot.
        		TranslateAnimation oTranslateAnimation = new TranslateAnimation(fDeltaXStart, 0, fDeltaYStart, 0);
	        	oTranslateAnimation.setDuration(iDuration);
	        	oTranslateAnimation.setFillEnabled(true);
	        	oTranslateAnimation.setFillAfter(true);
	        	oTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
										
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) 
					{
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) 
					{
					}
				});
	        	
	        	oView.startAnimation(oTranslateAnimation);        		
        	}
    	}
	}
	
	public void SwipeIn( qz_AnimationObject n_oqz_AnimationObject, String n_strDuration, String n_strDirection )
	{
		Vector<View> oViews = GetViewsForAnimation(n_oqz_AnimationObject);
    	
		// Split swipe: upper views come in from the top, lower ones from the bottom
		if( n_strDirection.equalsIgnoreCase(qz_Effects.QZEFFECT_DIRECTION_SPLIT_TOP_BOTTOM))
		{
			Vector<View> oTopSwipeViews = new Vector<View>(); 
			Vector<View> oBottomSwipeViews = new Vector<View>(); 
			
			GetTopAndBottomSwipeViews( oViews, n_oqz_AnimationObject, oTopSwipeViews, oBottomSwipeViews );
			
			// Top views get BOTTOM because in SwipeInInternal that name starts a view one screen
			// height above and moves it down; bottom views get TOP, which works the opposite way.
			if( oTopSwipeViews.size() > 0 )
				SwipeInInternal(oTopSwipeViews, n_strDuration,qz_Effects.QZEFFECT_DIRECTION_BOTTOM);
			
			if( oBottomSwipeViews.size() > 0 )
				SwipeInInternal(oBottomSwipeViews, n_strDuration,qz_Effects.QZEFFECT_DIRECTION_TOP );
			
		}
		else
			SwipeInInternal(oViews, n_strDuration, n_strDirection);
	     	     
	}
	
	
	/**
	 * Applies the same name normalisation as SwipeInNew, then delegates to SwipeOut.
	 */
	public void SwipeOutNew( qz_AnimationObject n_oqz_AnimationObject, String n_strDuration, String n_strDirection )
	{
		   if( n_strDirection.equalsIgnoreCase(qz_Effects.QZEFFECT_DIRECTION_LEFT ))	
		   {
			   n_strDirection  = QZEFFECT_DIRECTION_LEFT;
		   }
		   
		   if( n_strDirection.equalsIgnoreCase(QZEFFECT_DIRECTION_RIGHT ))	
		   {
			   n_strDirection  = QZEFFECT_DIRECTION_RIGHT;
		   }
		   
		   
		   if( n_strDirection.equalsIgnoreCase(QZEFFECT_DIRECTION_TOP ))	
		   {
			   n_strDirection  = QZEFFECT_DIRECTION_TOP;
		   }
		   
		   
		   if( n_strDirection.equalsIgnoreCase(QZEFFECT_DIRECTION_BOTTOM ))	
		   {
			   n_strDirection  = QZEFFECT_DIRECTION_BOTTOM;
		   }
		   
		   if( n_strDirection.equalsIgnoreCase(QZEFFECT_DIRECTION_SPLIT_TOP_BOTTOM ))	
		   {
			   n_strDirection  = QZEFFECT_DIRECTION_SPLIT_TOP_BOTTOM;
		   }
		   
		   
		   SwipeOut(n_oqz_AnimationObject, n_strDuration, n_strDirection);
		     
	}
		
	/**
	 * Slides each view from its laid-out position to one screen width or height past the named
	 * edge. Example: LEFT ends at an x delta of minus Utils.g_fDeviceScreenWidth, off the left
	 * side; unlike SwipeInInternal, visibility is not changed before the animation starts.
	 */
	private void SwipeOutInternal( Vector<View> n_oViews, String n_strDuration, String n_strDirection )
	{
		int iDuration = Utils.getIntValueOfString(n_strDuration);
		float fDeltaXEnd = 0;
		float fDeltaYEnd = 0;
		
		
        for( View oView : n_oViews )
    	{        	
        	if( oView != null )
        	{	      
        		
        		if( n_strDirection.equalsIgnoreCase( QZEFFECT_DIRECTION_LEFT ))
        		{
        			fDeltaXEnd = -Utils.g_fDeviceScreenWidth;
        		}
        		else if( n_strDirection.equalsIgnoreCase( QZEFFECT_DIRECTION_RIGHT ) )
        		{
        			fDeltaXEnd = Utils.g_fDeviceScreenWidth;
        		}
        		else if( n_strDirection.equalsIgnoreCase( QZEFFECT_DIRECTION_TOP ) )
        		{
        			fDeltaYEnd = -Utils.g_fDeviceScreenHeight;
        		}
        		else if( n_strDirection.equalsIgnoreCase( QZEFFECT_DIRECTION_BOTTOM ) )
        		{
        			fDeltaYEnd = Utils.g_fDeviceScreenHeight;
        		}
        		else
        			return;
        		        		
        		TranslateAnimation oTranslateAnimation = new TranslateAnimation( 0, fDeltaXEnd,0, fDeltaYEnd );
	        	oTranslateAnimation.setDuration(iDuration);
	        	oTranslateAnimation.setFillEnabled(true);
	        	oTranslateAnimation.setFillAfter(true);
	        	oTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) 
					{
										
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) 
					{
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) 
					{						
						// Once off screen, the view is made GONE, or for an untagged
						// AbsoluteLayout its first child is hidden and made unclickable, so the
						// view stops taking clicks while fill-after keeps it displaced.
						if( oView instanceof AbsoluteLayout && oView.getTag() == null  )
			    		{
							if( ((AbsoluteLayout)oView).getChildCount() > 0 )
			    			{
			    				((AbsoluteLayout)oView).getChildAt(0).setClickable(false);
			    				((AbsoluteLayout)oView).getChildAt(0).setVisibility(View.GONE);
			    			}
			    		}
						else
						oView.setVisibility(View.GONE);						 							
					}
				});
	        	
	        	oView.startAnimation(oTranslateAnimation);        		
        	}
    	}
	}
	
	/**
	 * For the VIEW type, each base's own view is returned; for any other type, each base view must
	 * be an AbsoluteLayout, and its children are scanned in child order.
	 */
	private Vector<View> GetViewsForAnimation( qz_AnimationObject n_oqz_AnimationObject )
	{
		Vector<View> oViews = new  Vector<View>();
		for( int iPageIndex=0; iPageIndex<n_oqz_AnimationObject.m_oBase.size(); iPageIndex++ )
		{
			 if( n_oqz_AnimationObject.m_iAnimationType == qz_AnimationObject.VIEW )
		     {
	    		  oViews.add(n_oqz_AnimationObject.m_oBase.get(iPageIndex).GetView());
		     }
		     else
		     {
		    	 // Only tagged children of the page are animated
		    	 AbsoluteLayout oAbsoluteLayout = (AbsoluteLayout)n_oqz_AnimationObject.m_oBase.get(iPageIndex).GetView();
		        	
		    	 for(int iIndex=0; iIndex<oAbsoluteLayout.getChildCount(); iIndex++ )
		    	 {
		    		View oChild = oAbsoluteLayout.getChildAt(iIndex);
		    		if( oChild.getTag() != null )
		    			oViews.add(oChild);
		    	 }
		     }
			
		}
		
		return oViews;
		
	}
	
	public void SwipeOut( qz_AnimationObject n_oqz_AnimationObject, String n_strDuration, String n_strDirection )
	{
		Vector<View> oViews = GetViewsForAnimation(n_oqz_AnimationObject);
		// Split swipe: upper views leave to the top, lower ones to the bottom
		if( n_strDirection.equalsIgnoreCase( qz_Effects.QZEFFECT_DIRECTION_SPLIT_TOP_BOTTOM ))
		{
			Vector<View> oTopSwipeViews = new Vector<View>(); 
			Vector<View> oBottomSwipeViews = new Vector<View>(); 
			
			GetTopAndBottomSwipeViews( oViews, n_oqz_AnimationObject, oTopSwipeViews, oBottomSwipeViews );
			
			// In SwipeOutInternal, TOP ends at a y delta of minus Utils.g_fDeviceScreenHeight and
			// BOTTOM at plus that height.
			if( oTopSwipeViews.size() > 0 )
			SwipeOutInternal(oTopSwipeViews, n_strDuration,qz_Effects.QZEFFECT_DIRECTION_TOP );
			
			if( oBottomSwipeViews.size() > 0 )
				SwipeOutInternal(oBottomSwipeViews, n_strDuration,qz_Effects.QZEFFECT_DIRECTION_BOTTOM );
		}
		else
			SwipeOutInternal(oViews, n_strDuration, n_strDirection);
	     	     
	}
	
	/**
	 * Sorts views by their AbsoluteLayout y against half the height of the first m_oBase entry's
	 * view minus 5, so every view's layout params must be AbsoluteLayout.LayoutParams. Example: a
	 * height of 800 gives a limit of 395, so y 394 goes to the top list and y 395 to the bottom
	 * list.
	 */
	private void GetTopAndBottomSwipeViews( Vector<View> n_oViews, qz_AnimationObject n_oqz_AnimationObject, Vector<View> n_oTopSwipeViews, Vector<View> n_oBottomSwipeViews )
	{
		for( View oView : n_oViews )
    	{        	
    		int iY = ((AbsoluteLayout.LayoutParams)oView.getLayoutParams()).y;
    		// The same for every view; a height of 0 before layout makes the limit -5, so every
    		// view with y of 0 or more lands in the bottom list.
    		int iContainerHeight = n_oqz_AnimationObject.m_oBase.get(0).GetView().getHeight();
    		if( iY < ((iContainerHeight / 2 ) - 5))
    		{
    			n_oTopSwipeViews.add(oView);
    		}
    		else
    		{
    			n_oBottomSwipeViews.add(oView);
    		}			
    	}
	}
	
	/**
	 * These accessors return the direction constants so callers can pass a direction without
	 * spelling out the string.
	 */
	public String Left()
	{
		return QZEFFECT_DIRECTION_LEFT;
	}
	
	public String Right()
	{
		return QZEFFECT_DIRECTION_RIGHT;
	}
	
	public String Top()
	{
		return QZEFFECT_DIRECTION_TOP;
	}
	
	public String Bottom()
	{
		return QZEFFECT_DIRECTION_BOTTOM;
	}
	
	public String Split_Top_Bottom()
	{
		return QZEFFECT_DIRECTION_SPLIT_TOP_BOTTOM;
	}	
	
}
