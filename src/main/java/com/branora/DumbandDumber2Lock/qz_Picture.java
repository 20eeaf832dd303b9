/*
 * Manages one bitmap picture registered on a parent container's draw canvas, and applies string
 * commands that move, rotate, scale, flip, fade, tint and swap its costume images. Position is
 * kept as four corner points, each paired with a matrix whose translation is that corner. MoveI,
 * RotateByI, ScaleI and ScaleByI update all four corners; FlipI updates only the left-top one.
 * UpdateBounds then rebuilds the axis-aligned box used by the touch, collision and screen-edge
 * checks. Timed animations are inner classes registered with the frame tick manager, while
 * IterateCostumesFast steps costumes on an AsyncTask thread. All of them share this picture's
 * fields, and the frame-tick classes do nothing once m_bIsResourceAlive is false. Init reads the
 * costume list and settings that CreateUI then uses to load the first bitmap and to build the
 * geometry and paint the transforms rely on.
 */
package com.branora.DumbandDumber2Lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.FloatMath;
import android.view.View;
import android.widget.AbsoluteLayout;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Random;

public class qz_Picture extends qz_BitmapBaseManager implements CustomRawView {
	/**
	 * Argument values for FlipI. Flip maps strings containing "Horizontal" or "Vertical" to these.
	 */
	public static final int DIRECTION_HORIZONTAL = 0;
	public static final int DIRECTION_VERTICAL = 1;

	// member variables
	private Bitmap m_oBitmap, m_oBitmapTemp;
	/**
	 * Created once in CreateUI. Its alpha carries the transparency and fade, and its color filter
	 * carries the tint.
	 */
	private Paint m_oPaint;
	/**
	 * Design position scaled to screen pixels by Init. CreateUI and Reset move the picture back
	 * here.
	 */
	private float m_fOrigX = 0.0f, m_fOrigY = 0.0f;
	/**
	 * Pixel size of the currently loaded bitmap. Rotation, scaling, flipping and Reset use it as
	 * the unscaled size; it stays 0 until a bitmap arrives.
	 */
	private int m_iOrigWidth = 0, m_iOrigHeight = 0;

	/**
	 * Each corner matrix maps that corner's local frame to the canvas, so its MTRANS_X and
	 * MTRANS_Y values are the corner's current position. The left-top matrix is also the drawing
	 * matrix returned by GetMatrix.
	 */
	private android.graphics.Matrix m_oMatrixLeftTop = null;
	private android.graphics.Matrix m_oMatrixRightTop = null;
	private android.graphics.Matrix m_oMatrixRightBottom = null;
	private android.graphics.Matrix m_oMatrixLeftBottom = null;

	/**
	 * Scratch buffer that getScaleX and getScaleY read the left-top matrix into.
	 */
	private float[] m_arrMatrix;
	/**
	 * Opacity percent, where 100 means fully opaque. FadeToI stores 100 minus the fade percent,
	 * and AnimatedFade and AnimatedTween start from 100 minus this value.
	 */
	private int m_iFade = 100;

	/**
	 * At most one animation of each kind runs at a time; starting a new one of the same kind
	 * cancels the previous one.
	 */
	private AnimatedWalk m_oAnimatedWalk = null;
	private AnimatedRotate m_oAnimatedRotate = null;
	private AnimatedScale m_oAnimatedScale = null;
	private AnimatedFade m_oAnimatedFade = null;
	private AnimatedTween m_oAnimatedTween = null;

	private DrawView m_oDrawView = null;
	private qz_DrawCanvas m_oDrawCanvas = null;

	/**
	 * Tint from the color property. The value 0x00FFFFFF selects the pass-through filter in
	 * SetColorFilterI. m_iChangedColor holds the color set by SetColor and is restored when a
	 * highlight ends.
	 */
	private int m_iColor = 0x00FFFFFF;
	private int m_iChangedColor = m_iColor;
	private String m_strSource = "NO_DATA";

	/**
	 * Set while the bounds touch or pass a screen edge, so OnScreenEdgeTouched fires only once per
	 * contact.
	 */
	private boolean m_bIsScreenEdgeTouched = false;

	/**
	 * Axis-aligned box around the four corner points, rebuilt by UpdateBounds after every
	 * transform.
	 */
	private RectF m_oRectBounds = null; // for detecting collision detection
	private PointF m_oPointFLeftTop = null;
	private PointF m_oPointFRightTop = null;
	private PointF m_oPointFRightBottom = null;
	private PointF m_oPointFLeftBottom = null;

	/**
	 * Filled by Init from the comma-separated costumes property or from the single source
	 * property. ReplaceCostumes replaces it.
	 */
	private String[] m_oStrArrCostumeSources = null; // array to hold the
														// different images
														// which produce
														// animation

	private int m_iCurrentCostumeIndex = 0; // index of the current image being
											// displayed
	private int m_iPreviousCostumeIndex = 0;
	/**
	 * Both values are in milliseconds and are compared with System.currentTimeMillis differences.
	 * IterateThroughCostumes raises the interval to at least FRAME_INTERVAL and the duration to at
	 * least the interval.
	 */
	private int m_iIterateDuration = 0; // duration to play the different images
										// in m_oStrArrCostumeSources
	private int m_iIterateInterval = 0; // how long to display
										// an image in m_oStrArrCostumeSources

	private boolean m_bPictureVisible = true;
	private final String m_strPictureID; // Unique id of the picture
	/**
	 * Set by StopAllAnimations and read by the IterateCostumesFast background loop, which stops at
	 * its next check. onPreExecute clears it for each new run.
	 */
	private boolean m_bStopAnimation = false;

	/**
	 * Holds the negated user angle, because RotateBy and RotateTo negate their input. The
	 * remainder in RotateByI keeps it within -360 to 360.
	 */
	private float m_fRotationAngle = 0.0f; // the angle of rotation
	/**
	 * Cumulative scale percent applied through ScaleByI. ScaleTo and the animated scales divide by
	 * it to turn an absolute target into a relative step.
	 */
	private float m_fScaleValueCurr = 100.0f; // scale percentage
	/**
	 * Ratio of the target size (m_dWidth, m_dHeight) to the bitmap's pixel size, as currently
	 * built into the corner matrices. A new costume rescales by the new ratio divided by this one.
	 */
	private float m_fPreScaleDeltaX = 0.0f;
	private float m_fPreScaleDeltaY = 0.0f;

	/**
	 * Steps left in a costume iteration. CostumeIterator and IterateCostumesFast both count it
	 * down.
	 */
	private int m_iNumberOfIteration = 0;

	/**
	 * Transparency percent from the property or from SetTransparency. Alpha is 255 * (100 - value)
	 * / 100 in integer math, so 25 gives 191.
	 */
	private int m_iTransparency = 0;
	/**
	 * True while a highlight color, and possibly a highlight image, from a touch-down is applied.
	 */
	private boolean m_bIsPictureHighlighted = false;
	/**
	 * True between CreateUI and ReleaseUI or ReleaseResources. Frame-tick animations and
	 * ChangeCostumeInternal loads do nothing while it is false.
	 */
	private boolean m_bIsResourceAlive = false;

	/**
	 * Inclusive index range for IterateThroughAllCostumes. m_iIterateDirection starts at -1, which
	 * matches no case in IterateToCostume.
	 */
	private int m_iCostumeIterationEndIndex = 0;
	private int m_iCostumeIterationStartIndex = 0;
	private int m_iIterateDirection = -1;
	private boolean m_bIterateLooping = true; // Condition to specify whether the
												// costume iteration should
												// "Loop" or not. Default is
												// true.
	private Handler m_oHandler = null;
	/**
	 * Read from the Clickable property. It gates updates to g_strTouchedUO and the handling of
	 * long presses.
	 */
	private boolean m_bClickable = true;
	/**
	 * Set on a touch-down inside the bounds, so a later touch-up outside them still fires
	 * OnPictureNoLongerTouched.
	 */
	private boolean m_bIsPictureTouched = false;
	/**
	 * Sprite path saved just before a highlight image is shown; SetOriginalCostume restores it.
	 */
	private String m_strPrevActiveSprite = "";
	/**
	 * Path of the costume last requested. CreateUI reloads from it when it is non-empty.
	 */
	private String m_strCurrentActiveSprite = "";
	private qz_BitmapManager m_oBitmapManager = null;

	/**
	 * For each other picture, holds 1 while the two boxes overlap and 0 after they part, so
	 * IsTouchingI reports only the start of each contact.
	 */
	private Hashtable<qz_Picture, Integer> m_oHashtableFiringStatus = null; // hashtable
																			// for
																			// collision
																			// detection
																			// events

	// qz_Picture clones in this hashtable have been touched by the qz_Picture
	// under consideration

	private IterateCostumesFast m_oIterateAllCostumesFast = null;
	/**
	 * Frame-tick costume stepper used by IterateThroughCostumes; IterateCostumesFast serves
	 * IterateThroughAllCostumes.
	 */
	private CostumeIterator m_oIterateAllCostumeTimer = null;

	/**
	 * Each animation's start() sets this from qz_FrameTickManager.getInstance(), and its cancel()
	 * uses it to deregister.
	 */
	private qz_FrameTickManager m_oqz_FrameTickManager = null; // timer variable
																// for different
																// animations

	private final int COSTUME_ITERATION_DIRECTION_FORWARD = 0;
	private final int COSTUME_ITERATION_DIRECTION_REVERSE = 1;
	private final int COSTUME_ITERATION_DIRECTION_RANDOM = 2;

	// code to update UI to show image
	final Runnable m_oRunnableUIThread = new Runnable() {
		@Override
		public void run() {
			// Posted through m_oHandler so that Refresh runs on the handler's thread, even when a
			// costume was loaded from the IterateCostumesFast background thread.
			if (m_oDrawCanvas != null) {
				m_oDrawCanvas.Refresh();
			}
		}
	};

	// constructor
	public qz_Picture(String n_strPictureID, String n_strParentID) {
		// The picture cannot be transformed until CreateUI builds the geometry. The bitmap manager
		// receives this picture, and bitmapLoadSuccess branches on the message strings this class
		// passes to the manager, such as "CreateUI".
		m_strPictureID = n_strPictureID;
		m_strParentID = n_strParentID;
		m_oHashtableFiringStatus = new Hashtable<qz_Picture, Integer>();
		m_oBitmapManager = new qz_BitmapManager(this);
	}

	@Override
	public void bitmapLoadSuccess(Bitmap n_oBitmap, String n_strBitmapMessage) {
		// The message names the request that produced the bitmap. CreateUI keeps it as the main
		// bitmap, ChangeCostume parks it in m_oBitmapTemp for GetBitmap to swap in, and SetCostume
		// replaces the bitmap and rescales.
		if (n_oBitmap != null) {
			if (n_strBitmapMessage.equalsIgnoreCase("CreateUI")) {
				m_oBitmap = n_oBitmap;
				if (m_oBitmap != null) {
					m_iOrigWidth = m_oBitmap.getWidth();
					m_iOrigHeight = m_oBitmap.getHeight();
				}
			}
			if (n_strBitmapMessage.equalsIgnoreCase("ChangeCostume")) {
				m_oBitmapTemp = n_oBitmap;
				if (m_oBitmapTemp != null) {
					// When UtilsFone.IsFone() is true, the refresh is posted to m_oHandler's
					// thread; otherwise it runs on the calling thread.
					if (UtilsFone.IsFone()) {
						m_oHandler.post(m_oRunnableUIThread);
					} else {
						m_oDrawCanvas.Refresh();
					}
				}
			}
			if (n_strBitmapMessage.equalsIgnoreCase("SetCostume") && n_oBitmap != null) {
				m_oBitmap = n_oBitmap;
				m_iOrigWidth = m_oBitmap.getWidth();
				m_iOrigHeight = m_oBitmap.getHeight();

				// Rescales by the new fit factor divided by the old one, because the old factor is
				// already in the matrices. Example: target 200x100 with an old 100x50 bitmap gives
				// old factors 2 and 2. A new 400x200 bitmap gives 0.5 and 0.5, so ScaleI(0.25,
				// 0.25) leaves a net 0.5 and the bitmap still draws 200 wide.
				float fPreScaleDeltaX = (float) m_dWidth / m_oBitmap.getWidth();
				float fPreScaleDeltaY = (float) m_dHeight
						/ m_oBitmap.getHeight();

				ScaleI(fPreScaleDeltaX / m_fPreScaleDeltaX, fPreScaleDeltaY
						/ m_fPreScaleDeltaY);

				m_fPreScaleDeltaX = fPreScaleDeltaX;
				m_fPreScaleDeltaY = fPreScaleDeltaY;
			}
		}
		// Refresh runs even when the bitmap is null or the message matches none of the branches.
		m_oDrawCanvas.Refresh();
	}

	/**
	 * Load failures are ignored, so the previous bitmap stays in place.
	 */
	@Override
	public void bitmapLoadFailure() {

	}

	@Override
	public void CreateUI(Context n_oContext) {
		// Marked alive first so that costume loads and frame-tick animations may act. The new
		// Handler is bound to the looper of the thread running CreateUI.
		m_bIsResourceAlive = true;
		m_oHandler = new Handler();
		// get the draw view and canvas from the parent container
		qz_Container oParent = (qz_Container) Utils.gObjStoreHash
				.get(m_strParentID);
		// The container is looked up by parent id in the global object store. If it has no draw
		// canvas, the canvas of its draw view is used instead.
		m_oDrawView = oParent.GetDrawView();
		m_oDrawCanvas = oParent.GetDrawCanvas();

		if (m_oDrawCanvas == null && m_oDrawView != null) {
			m_oDrawCanvas = m_oDrawView.GetDrawCanvas();
		}

		if (m_oStrArrCostumeSources != null && m_oStrArrCostumeSources.length > 0) {
			// restore the previous costume index if the current one is unset
			if (m_iCurrentCostumeIndex == -1) {
				m_iCurrentCostumeIndex = m_iPreviousCostumeIndex;
			}
			// On the first load take the costume at the current index,
			// afterwards reuse the currently active sprite.
			if(m_strCurrentActiveSprite.equalsIgnoreCase("")) {
				m_strCurrentActiveSprite = m_oStrArrCostumeSources[m_iCurrentCostumeIndex];				
				m_strSource = m_oStrArrCostumeSources[m_iCurrentCostumeIndex];
			}
			else {
				m_strSource = m_strCurrentActiveSprite;
			}
			// The request is tagged "CreateUI", which bitmapLoadSuccess uses to store the result
			// as m_oBitmap and record its pixel size.
			m_oBitmapManager.CreateBitmapPictureCreateUI(m_strSource,
					"CreateUI", (int) m_dWidth, (int) m_dHeight, false, false,
					false);
		}

		// Registers with the canvas on every CreateUI call, but the geometry below is built only
		// the first time. A picture recreated after ReleaseUI therefore keeps its position,
		// rotation and scale.
		m_oDrawCanvas.AddCustomRawView(this);

		if (m_oRectBounds == null) {
			// initialise member variables
			m_oRectBounds = new RectF();
			m_oPointFLeftTop = new PointF();
			m_oPointFRightTop = new PointF();
			m_oPointFRightBottom = new PointF();
			m_oPointFLeftBottom = new PointF();

			m_oMatrixLeftTop = new android.graphics.Matrix();
			m_oMatrixRightTop = new android.graphics.Matrix();
			m_oMatrixRightBottom = new android.graphics.Matrix();
			m_oMatrixLeftBottom = new android.graphics.Matrix();
			m_arrMatrix = new float[9];

			m_oPaint = new Paint();
			m_oPaint.setAntiAlias(true);
			m_oPaint.setFilterBitmap(true);
			m_oPaint.setDither(true);

			m_oPaint.setAlpha(255 * (100 - m_iTransparency) / 100);
			// SetColorFilterI needs both m_oPaint and m_oDrawCanvas, so the tint can only be
			// applied once the paint exists.
			SetColorFilterI(m_iColor);

			// Runs only if the bitmap is already loaded at this point. The scale goes into the
			// still-untranslated corner matrices; the corner translations are added afterwards
			// with postTranslate, so they are not scaled.
			if (m_oBitmap != null) {
				m_fPreScaleDeltaX = (float) m_dWidth / m_oBitmap.getWidth();
				m_fPreScaleDeltaY = (float) m_dHeight / m_oBitmap.getHeight();
				ScaleI(m_fPreScaleDeltaX, m_fPreScaleDeltaY);
			}

			// The box and the four corners start at the origin with the target size m_dWidth by
			// m_dHeight, and each corner matrix is translated to its corner.
			m_oRectBounds.left = 0;
			m_oRectBounds.top = 0;
			m_oRectBounds.right = (float) m_dWidth;
			m_oRectBounds.bottom = (float) m_dHeight;

			m_oPointFLeftTop.x = 0;
			m_oPointFLeftTop.y = 0;
			m_oPointFRightTop.x = (float) m_dWidth;
			m_oPointFRightTop.y = 0;
			m_oPointFRightBottom.x = (float) m_dWidth;
			m_oPointFRightBottom.y = (float) m_dHeight;
			m_oPointFLeftBottom.x = 0;
			m_oPointFLeftBottom.y = (float) m_dHeight;

			m_oMatrixLeftTop.postTranslate(0, 0);
			m_oMatrixRightTop.postTranslate((float) m_dWidth, 0);
			m_oMatrixRightBottom.postTranslate((float) m_dWidth,
					(float) m_dHeight);
			m_oMatrixLeftBottom.postTranslate(0, (float) m_dHeight);

			// Rotation is applied before positioning. An empty or non-numeric rotation property is
			// dropped by the NumberFormatException catch in RotateTo. SetPositionI then moves by
			// the difference between m_fOrigX/Y and m_dX/m_dY as last written.
			RotateTo(GetProperty("rotation"));
			SetPositionI(m_fOrigX, m_fOrigY);
		}
	}

	@Override
	public void ReleaseUI() {

		// release resources here
		if (m_oBitmap != null) {
			// Recycles the main bitmap, drops the pending one, and cancels both costume loops and
			// the manager's bitmap. Matrices, points, paint and frame-tick animations are kept;
			// those animations deregister themselves on their next tick because m_bIsResourceAlive
			// is then false.
			m_oBitmap.recycle();
			m_oBitmap = null;
		}
		if (m_oBitmapTemp != null) {
			m_oBitmapTemp = null;
		}
		if (m_oDrawView != null) {
			m_oDrawView.destroyDrawingCache();
			m_oDrawView = null;
		}

		if (m_oIterateAllCostumeTimer != null) {
			m_oIterateAllCostumeTimer.cancel();
			m_oIterateAllCostumeTimer = null;
		}

		if (m_oIterateAllCostumesFast != null) {
			// cancel(true) interrupts a sleeping doInBackground. The loop then sees isCancelled
			// and ends, and AsyncTask skips onPostExecute, so no completion event fires.
			m_oIterateAllCostumesFast.cancel(true);
			m_oIterateAllCostumesFast = null;
		}

		if (m_oHandler != null) {
			m_oHandler = null;
		}

		if (m_oBitmapManager != null) {
			m_oBitmapManager.RecycleBitmap();
		}
		m_bIsResourceAlive = false;
	}

	@Override
	public void ReleaseResources() {

		// Appends entry and exit markers for this picture to the global Utils.TAG string.
		Utils.TAG += "\n Picture " + m_strPictureID + " Enter";
		// release resources here
		if (m_oAnimatedFade != null) {
			m_oAnimatedFade.cancel();
			m_oAnimatedFade = null;
		}

		if (m_oAnimatedRotate != null) {
			m_oAnimatedRotate.cancel();
			m_oAnimatedRotate = null;
		}

		if (m_oAnimatedScale != null) {
			m_oAnimatedScale.cancel();
			m_oAnimatedScale = null;
		}

		if (m_oAnimatedTween != null) {
			m_oAnimatedTween.cancel();
			m_oAnimatedTween = null;
		}

		if (m_oAnimatedWalk != null) {
			m_oAnimatedWalk.cancel();
			m_oAnimatedWalk = null;
		}

		if (m_oBitmap != null) {
			m_oBitmap.recycle();
			m_oBitmap = null;
		}
		if (m_oBitmapTemp != null) {
			m_oBitmapTemp = null;
		}
		if (m_oDrawView != null) {
			m_oDrawView.destroyDrawingCache();
			m_oDrawView = null;
		}

		if (m_oMatrixLeftBottom != null) {
			m_oMatrixLeftBottom.reset();
			m_oMatrixLeftBottom = null;
		}

		if (m_oMatrixLeftTop != null) {
			m_oMatrixLeftTop.reset();
			m_oMatrixLeftTop = null;
		}

		if (m_oMatrixRightBottom != null) {
			m_oMatrixRightBottom.reset();
			m_oMatrixRightBottom = null;
		}

		if (m_oMatrixRightTop != null) {
			m_oMatrixRightTop.reset();
			m_oMatrixRightTop = null;
		}

		if (m_oPaint != null) {
			m_oPaint = null;
		}

		if (m_oPointFLeftBottom != null) {
			m_oPointFLeftBottom = null;
		}

		if (m_oPointFLeftTop != null) {
			m_oPointFLeftTop = null;
		}

		if (m_oPointFRightTop != null) {
			m_oPointFRightTop = null;
		}

		if (m_oRectBounds != null) {
			m_oRectBounds = null;
		}

		if (m_oStrArrCostumeSources != null) {
			m_oStrArrCostumeSources = null;
		}

		if (m_oPointFRightBottom != null) {
			m_oPointFRightBottom = null;
		}

		// The scratch matrix buffer is zeroed rather than dropped.
		if (m_arrMatrix != null) {
			for (int iIndex = 0; iIndex < m_arrMatrix.length; iIndex++) {
				m_arrMatrix[iIndex] = 0.0f;
			}
		}

		// Clearing visibility makes the command methods that check m_bPictureVisible ignore
		// further animation, touch and collision requests.
		if (m_bPictureVisible) {
			m_bPictureVisible = false;
		}

		if (m_bIsScreenEdgeTouched) {
			m_bIsScreenEdgeTouched = false;
		}

		if (m_oBitmapManager != null) {
			m_oBitmapManager.ReleaseResources();
			m_oBitmapManager = null;
		}
		m_bIsResourceAlive = false;

		Utils.TAG += "\t Picture " + m_strPictureID + " Exit";
	}

	@Override
	public void Init() {
		// Scale resets to 100 percent. If neither costumes nor source is set, the method returns
		// before color, transparency, fit, position and clickability are read.
		super.Init();
		m_fScaleValueCurr = 100.0f;
		String strCostumes = GetProperty("costumes");

		if (strCostumes.equalsIgnoreCase("")) {
			strCostumes = GetProperty("source");
			if (strCostumes.equalsIgnoreCase("")) {
				return;
			}
			m_oStrArrCostumeSources = new String[] { strCostumes };
		} else {
			// Example: "a.png,b.png" yields two costumes. No trimming is done, so a space after a
			// comma stays part of the next path.
			m_oStrArrCostumeSources = strCostumes.split(",");
		}
		if (GetProperty("color").equalsIgnoreCase("")) {
			m_iColor = 0x00FFFFFF;
		} else {
			m_iColor = Utils.getIntValueOfString(GetProperty("color"));
		}
		m_iTransparency = Utils.getIntValueOfString(GetProperty("transparency"));

		// This position is kept as m_fOrigX/Y for CreateUI and Reset.
		float fX = (float) m_dX;
		float fY = (float) m_dY;

		// Fit-to-width and fit-to-height take the parent's design width or height and multiply it
		// by the global screen factor.
		if (m_bIsFitToWidth) {
			String str = m_oParent.GetProperty("width");
			m_dWidth = (int) (Utils.getIntValueOfString(str) * Utils.g_fScaleX);
		}

		if (m_bIsFitToHeight) {
			String str = m_oParent.GetProperty("height");
			m_dHeight = (int) (Utils.getIntValueOfString(str) * Utils.g_fScaleY);
		}

		m_fOrigX = fX;
		m_fOrigY = fY;
		m_iFade = 100;

		m_bClickable = Utils.getValueOfBoolean(GetProperty("Clickable"));
	}

	public void StopAllAnimations() {
		if (m_bPictureVisible) {
			// Acts only while the picture is visible. The flag ends the IterateCostumesFast loop
			// at its next check and suppresses its completion event. The frame-tick animations and
			// the costume timer are deregistered directly.
			m_bStopAnimation = true;
			
			if (m_oIterateAllCostumeTimer != null) {
				m_oIterateAllCostumeTimer.cancel();
				m_oIterateAllCostumeTimer = null;
			}

			if (m_oAnimatedWalk != null) {
				m_oAnimatedWalk.cancel();
				m_oAnimatedWalk = null;
			}

			if (m_oAnimatedRotate != null) {
				m_oAnimatedRotate.cancel();
				m_oAnimatedRotate = null;
			}

			if (m_oAnimatedScale != null) {
				m_oAnimatedScale.cancel();
				m_oAnimatedScale = null;
			}

			if (m_oAnimatedFade != null) {
				m_oAnimatedFade.cancel();
				m_oAnimatedFade = null;
			}

			if (m_oAnimatedTween != null) {
				m_oAnimatedTween.cancel();
				m_oAnimatedTween = null;
			}
		}
	}

	public void SetTransparency(String n_strTransparencyValue) {
		// m_iFade is not changed here, so a later AnimatedFade starts from the last Fade value
		// rather than from this transparency.
		m_iTransparency = Utils.getIntValueOfString(n_strTransparencyValue);
		if (m_oPaint != null) {
			m_oPaint.setAlpha(255 * (100 - m_iTransparency) / 100);
		}
		if (m_oDrawCanvas != null) {
			m_oDrawCanvas.Refresh();
		}
	}

	@Override
	public View GetView() {
		return m_oDrawView;
	}

	public qz_AnimationObject GetObject() {
		// Wraps this picture as the only member of a VIEW animation object.
		qz_AnimationObject oAnimationObject = new qz_AnimationObject();
		oAnimationObject.m_oBase.add(this);
		oAnimationObject.m_iAnimationType = qz_AnimationObject.VIEW;
		return oAnimationObject;
	}

	/**
	 * Nothing is drawn here. The picture exposes its bitmap, paint and left-top matrix through
	 * GetBitmap, GetPaint and GetMatrix.
	 */
	@Override
	public void Render(Canvas n_oCanvas) {

	}

	@Override
	public Bitmap GetBitmap() {
		// A costume loaded through ChangeCostumeInternal or a ChangeCostume message waits in
		// m_oBitmapTemp. The first call afterwards recycles the old bitmap and promotes the new
		// one on the caller's thread.
		if(m_oBitmapTemp != null) {
			if(m_oBitmap != null) {
				m_oBitmap.recycle();
				m_oBitmap = null;
			}
			m_oBitmap = m_oBitmapTemp;
			m_oBitmapTemp = null;
		}
		return m_oBitmap;

	}

	@Override
	public Paint GetPaint() {
		return m_oPaint;
	}

	// returns whether the picture is visible or not
	public boolean IsPictureVisible() {
		return m_bPictureVisible;
	}
	
	public String GetVisibilityStatus() {
		// Reports the base-class hidden flag, not m_bPictureVisible. In this class only
		// ShowPicture and HidePicture change that flag.
		String strStatus = "true";
		if(m_bIsHidden) strStatus = "false";
		return strStatus;
	}

	// shows the picture if it is not visible
	public void ShowPicture() {
		// Needs a draw canvas, so it does nothing before CreateUI.
		if (m_oDrawCanvas != null && !m_bPictureVisible) {
			m_bPictureVisible = true;
			m_bIsHidden = false;
			m_oDrawCanvas.Refresh();
		}
	}

	// stops the animations and hides the picture
	public void HidePicture() {
		// Animations are stopped while the picture still counts as visible, because
		// StopAllAnimations acts only then.
		StopAllAnimations();
		if (m_oDrawCanvas != null) {
			m_bIsHidden = true;
			m_bPictureVisible = false;
			m_oDrawCanvas.Refresh();
			if (m_bPictureVisible) {
				m_bPictureVisible = false;
				m_oDrawCanvas.Refresh();
			}
		}
	}

	public void SetColor(String n_strcolor) {

		// Kept in m_iChangedColor so that ending a highlight restores it. The filter is not
		// applied before CreateUI, because SetColorFilterI needs the paint and canvas.
		m_iChangedColor = Utils.getIntValueOfString(n_strcolor);
		SetColorFilterI(m_iChangedColor);
	}

	public void ReplaceCostumes(LinkedList<String> n_strImageArray) {
		// Joins the list with commas into m_strCurrentActiveSprite, which UpdateCostumeArray
		// splits back; then costume 0 is shown. An empty list passes the previous sprite string on
		// unchanged, and a path containing a comma ends up as two entries.
		for (int iIndex = 0; iIndex < n_strImageArray.size(); iIndex++) {
			if (iIndex == 0)
				m_strCurrentActiveSprite = n_strImageArray.get(iIndex);
			else
				m_strCurrentActiveSprite = m_strCurrentActiveSprite + ","
						+ n_strImageArray.get(iIndex);
		}

		UpdateCostumeArray(m_strCurrentActiveSprite);
		ChangeToCostumeLocal(0, true);
	}

	private void UpdateCostumeArray(String n_strCostumes) {
		// An empty string falls back to a one-entry array holding the raw costumes property.
		if (!n_strCostumes.equalsIgnoreCase("")) {
			m_oStrArrCostumeSources = n_strCostumes.split(",");
		}
		if (n_strCostumes.equalsIgnoreCase("")) {
			m_oStrArrCostumeSources = new String[1];
			m_oStrArrCostumeSources[0] = GetProperty("costumes");
		}

		if (m_oStrArrCostumeSources != null && m_oStrArrCostumeSources.length > 0) {			
			m_strCurrentActiveSprite = m_oStrArrCostumeSources[0];
		}
	}

	// change the source of the picture at runtime to new source

	public void SetCostume(String n_strImagePath) {
		SetCostumeInternal(n_strImagePath, false);
	}

	private void SetCostumeInternal(String n_strImagePath,
			boolean n_bLossyScaling) {
		// Loads synchronously and installs the bitmap directly, unlike ChangeCostumeInternal,
		// which goes through m_oBitmapTemp. The matrices are rescaled by the new fit factor over
		// the old one, as in bitmapLoadSuccess. Before CreateUI sets the canvas nothing loads, but
		// the sprite path is still recorded.
		m_strCurrentActiveSprite = n_strImagePath;

		if (m_oDrawCanvas != null && n_strImagePath != null) {
			Bitmap oBitmap = UtilsImage.GetBitmap(null, n_strImagePath,
					(int) m_dWidth, (int) m_dHeight, true, false, true);

			if (oBitmap != null) {
				m_oBitmap = oBitmap;
				m_iOrigWidth = m_oBitmap.getWidth();
				m_iOrigHeight = m_oBitmap.getHeight();

				float fPreScaleDeltaX = (float) m_dWidth / m_oBitmap.getWidth();
				float fPreScaleDeltaY = (float) m_dHeight
						/ m_oBitmap.getHeight();

				ScaleI(fPreScaleDeltaX / m_fPreScaleDeltaX, fPreScaleDeltaY
						/ m_fPreScaleDeltaY);

				m_fPreScaleDeltaX = fPreScaleDeltaX;
				m_fPreScaleDeltaY = fPreScaleDeltaY;
			}
			m_oDrawCanvas.Refresh();
		}

	}

	public LinkedList<String> GetAllCostumes() {
		LinkedList<String> oLinkedListCostumes = new LinkedList<String>();
		// Copies the costume array into a new list, so callers can change the list without
		// affecting the array. The array must already be set, as Init does when a costume or
		// source exists.
		int iNumCostumes = m_oStrArrCostumeSources.length;

		for (int iIndex = 0; iIndex < iNumCostumes; iIndex++) {
			oLinkedListCostumes.add(m_oStrArrCostumeSources[iIndex]);
		}
		return oLinkedListCostumes;
	}

	public String GetCurrentCostume() {
		// Returns the index as a decimal string, not the costume path.
		return Integer.toString(m_iCurrentCostumeIndex);
	}

	public String GetCostumeAt(String n_strCostumeIndex) {
		String strCostume = "NO_DATA";
		// Out-of-range indexes are caught and give NO_DATA, and so does a null costume array.
		int iCostumeIndex = Utils.getIntValueOfString(n_strCostumeIndex);

		if (m_oStrArrCostumeSources != null) {
			try {
				strCostume = m_oStrArrCostumeSources[iCostumeIndex];
			} catch (ArrayIndexOutOfBoundsException ex) {
				// Array Out of bounds
			} catch (IndexOutOfBoundsException ex) {

			}
		}
		return strCostume;
	}

	// change the source of the picture at runtime to new source
	public void ChangeCostume(String n_strPicturePath) {
		// Delegates to the synchronous SetCostume path; ChangeCostumeInternal is used only by the
		// index-based costume changes.
		SetCostume(n_strPicturePath);
	}

	private void ChangeCostumeInternal(String n_strPicturePath,
			boolean n_bLossyScaling) {
		m_strCurrentActiveSprite = n_strPicturePath;
		// Loads only while resources are alive. The new bitmap is parked in m_oBitmapTemp and
		// appears once GetBitmap swaps it in. This path also runs on the IterateCostumesFast
		// background thread, which is why the refresh can go through m_oHandler.
		if (m_bIsResourceAlive) {
			
			m_oBitmapTemp = UtilsImage.GetBitmap(null, n_strPicturePath,
					(int) m_dWidth, (int) m_dHeight, true, true, false);
			if(m_oBitmapTemp != null) {
				if (UtilsFone.IsFone()){
					m_oHandler.post(m_oRunnableUIThread);
					
				} else {
					m_oDrawCanvas.Refresh();
				}
			}
		}
	}

	public void ChangeToCostume(String n_strIndex) {
		ChangeToCostumeInternal(n_strIndex, false);
	}

	private void ChangeToCostumeInternal(String n_strIndex,
			boolean n_bLossyScaling) {

		if (m_oStrArrCostumeSources != null) {
			float fIndex;
			try {
				// Parsed as a float and truncated, so "2.7" selects index 2. Unparseable text is
				// ignored, and ChangeToCostumeLocal drops out-of-range indexes.
				fIndex = Float.valueOf(n_strIndex);
			} catch (NumberFormatException ex) {
				return;
			}
			int index = (int) fIndex;
			ChangeToCostumeLocal(index, n_bLossyScaling);
		}
	}

	public void ChangeToNextCostume() {
		ChangeToNextCostumeInternal(false);
	}

	private void ChangeToNextCostumeInternal(boolean n_bLossyScaling) {
		if (m_oStrArrCostumeSources != null) {
			// Wraps past the last index to 0; with three costumes, index 2 becomes 0.
			++m_iCurrentCostumeIndex;
			if (m_iCurrentCostumeIndex >= m_oStrArrCostumeSources.length) {
				m_iCurrentCostumeIndex = 0;
			}
			ChangeToCostumeLocal(m_iCurrentCostumeIndex, n_bLossyScaling);
		}
	}

	public void ChangeToPreviousCostume() {
		ChangeToPreviousCostumeInternal(false);
	}

	private void ChangeToPreviousCostumeInternal(boolean n_bLossyScaling) {
		if (m_oStrArrCostumeSources != null) {
			// Wraps below 0 to the last index; with three costumes, index 0 becomes 2.
			--m_iCurrentCostumeIndex;
			if (m_iCurrentCostumeIndex < 0) {
				m_iCurrentCostumeIndex = m_oStrArrCostumeSources.length - 1;
			}
			ChangeToCostumeLocal(m_iCurrentCostumeIndex, n_bLossyScaling);
		}
	}

	public void ChangeToRandomCostume() {
		ChangeToRandomCostumeInternal(false);
	}

	private void ChangeToRandomCostumeInternal(boolean n_bLossyScaling) {
		if (m_oStrArrCostumeSources != null) {
			// Picks uniformly over all indexes, so the current costume can be chosen again.
			Random oRandom = new Random();
			m_iCurrentCostumeIndex = oRandom
					.nextInt(m_oStrArrCostumeSources.length);
			ChangeToCostumeLocal(m_iCurrentCostumeIndex, n_bLossyScaling);
		}
	}

	public int IterateToCostume() {
		int iResult = -1;
		// Takes one step in m_iIterateDirection. It returns -1 without changing the costume when
		// looping is off and the step would go past the last index (forward) or the first
		// (reverse). Otherwise it returns 0, including when the direction is still -1 and nothing
		// happens.
		switch (m_iIterateDirection) {
		case COSTUME_ITERATION_DIRECTION_FORWARD:
			if (m_bIterateLooping == false
					&& m_iCurrentCostumeIndex == (m_oStrArrCostumeSources.length - 1)) {
				return iResult;
			}
			ChangeToNextCostumeInternal(true);
			break;
		case COSTUME_ITERATION_DIRECTION_REVERSE:
			if (m_bIterateLooping == false && m_iCurrentCostumeIndex == 0) {
				return iResult;
			}
			ChangeToPreviousCostumeInternal(true);
			break;
		case COSTUME_ITERATION_DIRECTION_RANDOM:
			ChangeToRandomCostumeInternal(true);
			break;
		}
		return 0;
	}

	public void IterateThroughCostumes(String n_strDirection,
			String n_strInterval, String n_strTotalDuration,
			String n_strLooping) {
		if (m_bPictureVisible) {
			try {
				// Both values are parsed as floats and truncated to milliseconds. An interval
				// below FRAME_INTERVAL is raised to it, and a duration below the interval is
				// raised to the interval. A parse failure returns before the direction, looping or
				// timer change.
				float fIterateInterval = Float.valueOf(n_strInterval);
				float fIterateDuration = Float.valueOf(n_strTotalDuration);
				m_iIterateInterval = (int) fIterateInterval;
				m_iIterateDuration = (int) fIterateDuration;
				if(m_iIterateInterval < qz_FrameTickManager.FRAME_INTERVAL) {
					m_iIterateInterval = qz_FrameTickManager.FRAME_INTERVAL;
				}
				if(m_iIterateDuration < m_iIterateInterval) {
					m_iIterateDuration = m_iIterateInterval;
				}
			} catch (NumberFormatException ex) {
				return;
			}
			// An unrecognized direction string keeps the previous direction.
			if (n_strDirection.equalsIgnoreCase("Forward")) {
				m_iIterateDirection = COSTUME_ITERATION_DIRECTION_FORWARD;
			} else if (n_strDirection.equalsIgnoreCase("Reverse")) {
				m_iIterateDirection = COSTUME_ITERATION_DIRECTION_REVERSE;
			} else if (n_strDirection.equalsIgnoreCase("Random")) {
				m_iIterateDirection = COSTUME_ITERATION_DIRECTION_RANDOM;
			}

			// Only "false", in any letter case, turns looping off; any other text loops.
			if (n_strLooping.equalsIgnoreCase("false")) {
				m_bIterateLooping = false;
			} else {
				m_bIterateLooping = true;
			}

			// Example: interval 100 and duration 1000 give 10 steps. CostumeIterator may also stop
			// on the elapsed duration first.
			m_iNumberOfIteration = m_iIterateDuration / m_iIterateInterval;

			// The old timer is deregistered before the new one starts, so only one stepper drives
			// the costumes.
			if (m_oIterateAllCostumeTimer != null) {
				m_oIterateAllCostumeTimer.cancel();
			}
					
			m_oIterateAllCostumeTimer = new CostumeIterator(true); // true means it will respect the duration
			m_oIterateAllCostumeTimer.start();			
		}
	}

	public void IterateThroughAllCostumes(String n_strFromIndex,
			String n_strToIndex, String n_strInterval, String n_strDirection) {
		if (m_bPictureVisible) {
			try {
				float fIterateInterval = Float.valueOf(n_strInterval);
				m_iIterateInterval = (int) fIterateInterval;
				// An interval of 0 is kept, and the background loop then steps without sleeping.
				// Other values below FRAME_INTERVAL are raised to it.
				if(m_iIterateInterval != 0 && m_iIterateInterval < qz_FrameTickManager.FRAME_INTERVAL) {
					m_iIterateInterval = qz_FrameTickManager.FRAME_INTERVAL;
				}
				m_iCostumeIterationStartIndex = Utils
						.getIntValueOfString(n_strFromIndex);
				m_iCostumeIterationEndIndex = Utils
						.getIntValueOfString(n_strToIndex);

				if (n_strDirection.equalsIgnoreCase("Forward")) {
					m_iIterateDirection = COSTUME_ITERATION_DIRECTION_FORWARD;
				} else if (n_strDirection.equalsIgnoreCase("Reverse")) {
					m_iIterateDirection = COSTUME_ITERATION_DIRECTION_REVERSE;
				} else if (n_strDirection.equalsIgnoreCase("Random")) {
					m_iIterateDirection = COSTUME_ITERATION_DIRECTION_RANDOM;
				}

			} catch (NumberFormatException ex) {
				return;
			}

			if (m_iIterateDirection == COSTUME_ITERATION_DIRECTION_FORWARD) {

				// Forward: if start is negative or end is past the last costume, the start costume
				// is still requested (ChangeToCostumeLocal ignores an out-of-range index) and the
				// count is computed. Otherwise the run is skipped when the start costume already
				// shows and start equals end.
				if (m_iCostumeIterationStartIndex < 0
						|| m_iCostumeIterationEndIndex >= m_oStrArrCostumeSources.length) {
					m_iPreviousCostumeIndex = m_iCurrentCostumeIndex;
					m_iCurrentCostumeIndex = m_iCostumeIterationStartIndex;
					ChangeToCostumeLocal(m_iCurrentCostumeIndex, true);
					// set the total number of costume iterations, wrapping
					// around the end of the array if needed
					if (m_iCostumeIterationEndIndex >= m_iCostumeIterationStartIndex) {
						m_iNumberOfIteration = m_iCostumeIterationEndIndex
								- m_iCostumeIterationStartIndex;
					} else {
						// Counts steps from start to end, wrapping at the array end. With 5
						// costumes, start 3 and end 1 give 5 - 3 + 1 = 3 steps: 3 to 4 to 0 to 1.
						m_iNumberOfIteration = (m_oStrArrCostumeSources.length)
								- m_iCostumeIterationStartIndex;
						m_iNumberOfIteration += m_iCostumeIterationEndIndex;
					}

				} else {
					m_iPreviousCostumeIndex = m_iCurrentCostumeIndex;
					m_iCurrentCostumeIndex = m_iCostumeIterationStartIndex;

					// nothing to do if the start costume is already showing
					// and start and end index are the same
					if (m_iPreviousCostumeIndex != m_iCostumeIterationStartIndex
							|| m_iCostumeIterationStartIndex != m_iCostumeIterationEndIndex) {
						ChangeToCostumeLocal(m_iCurrentCostumeIndex, true);
					} else {
						return;
					}

					if (m_iCostumeIterationEndIndex >= m_iCostumeIterationStartIndex) {
						m_iNumberOfIteration = m_iCostumeIterationEndIndex
								- m_iCostumeIterationStartIndex;
					} else {
						m_iNumberOfIteration = (m_oStrArrCostumeSources.length)
								- m_iCostumeIterationStartIndex;
						m_iNumberOfIteration += m_iCostumeIterationEndIndex;
					}

				}

			} else if (m_iCostumeIterationStartIndex >= 0
					&& m_iCostumeIterationEndIndex < m_oStrArrCostumeSources.length) {
				// Reverse and Random need both indexes in range. For Random, m_iNumberOfIteration
				// is not assigned here, so the background loop runs for whatever count it already
				// holds.
				m_iPreviousCostumeIndex = m_iCurrentCostumeIndex;
				m_iCurrentCostumeIndex = m_iCostumeIterationStartIndex;

				// nothing to do if the start costume is already showing
				// and start and end index are the same
				if (m_iPreviousCostumeIndex != m_iCostumeIterationStartIndex
						|| m_iCostumeIterationStartIndex != m_iCostumeIterationEndIndex) {
					ChangeToCostumeLocal(m_iCurrentCostumeIndex, true);
				} else {
					return;
				}

				if (m_iIterateDirection == COSTUME_ITERATION_DIRECTION_REVERSE) {
					if (m_iCostumeIterationStartIndex >= m_iCostumeIterationEndIndex) {
						m_iNumberOfIteration = m_iCostumeIterationStartIndex
								- m_iCostumeIterationEndIndex;
					} else {
						// The reverse count wraps below index 0. With 5 costumes, start 1 and end
						// 3 give 5 - 3 + 1 = 3 steps: 1 to 0 to 4 to 3.
						m_iNumberOfIteration = (m_oStrArrCostumeSources.length)
								- m_iCostumeIterationEndIndex;
						m_iNumberOfIteration += m_iCostumeIterationStartIndex;
					}
				}
			}

			// A running background loop is cancelled before the new one starts. The task receives
			// this picture and hands it back to onPostExecute.
			if (m_oIterateAllCostumesFast != null) {
				m_oIterateAllCostumesFast.cancel(true);
			}
			m_oIterateAllCostumesFast = new IterateCostumesFast();
			m_oIterateAllCostumesFast.execute(this);
		}
	}

	public void SetColorFilter(String n_strColor) {
		try {
			// Parsed as a float and cast to int; non-numeric text is ignored.
			float fColor = Float.valueOf(n_strColor);
			SetColorFilterI((int) fColor);
		} catch (NumberFormatException ex) {
			// Exception Happened
		}
	}

	private void SetColorFilterI(int n_iColor) {
		if (m_oPaint != null && m_oDrawCanvas != null) {
			// Both 0x00FFFFFF and opaque white select a lighting filter that multiplies each
			// channel by 255/255 and adds nothing, so colors are unchanged.
			if (n_iColor == 0x00FFFFFF || n_iColor == Color.WHITE) {
				LightingColorFilter oLightingColorFilter = new LightingColorFilter(
						0x00FFFFFF, 0x00000000);
				m_oPaint.setColorFilter(oLightingColorFilter);
			} else if (n_iColor == 0x00000000) {
				// For 0x00000000 the color rows are all zero and the alpha row multiplies alpha by
				// 255. After clamping, every pixel turns black and any nonzero alpha becomes fully
				// opaque.
				float[] arrColorMatrix = {

				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 255, 0 };
				m_oPaint.setColorFilter(new ColorMatrixColorFilter(
						arrColorMatrix));
			} else {

				// In every other case each color row is only an offset equal to that channel of
				// n_iColor, so every pixel takes the flat color while the alpha row keeps its
				// alpha. For example, 0xFFFF0000 turns the visible pixels solid red.
				float[] arrColorMatrix = {

						0,
						0,
						0,
						0,
						Color.red(n_iColor),
						0,
						0,
						0,
						0,
						Color.green(n_iColor),
						0,
						0,
						0,
						0,
						Color.blue(n_iColor),
						0,
						0,
						0,
						1,
						0,
						};

				m_oPaint.setColorFilter(new ColorMatrixColorFilter(
						arrColorMatrix));
			}
			m_oDrawCanvas.Refresh();
		}
	}

	public void Reset() {
		// Restores the original position and 100 percent scale, and rebuilds the outer corner
		// matrices at the bitmap's unscaled size. MoveI negates its y argument, so passing -m_dY
		// translates down by m_dY. Paint.reset clears the alpha, the color filter and the
		// anti-alias, filter and dither flags set in CreateUI.
		m_dX = m_fOrigX;
		m_dY = m_fOrigY;
		m_fScaleValueCurr = 100.0f;

		m_oMatrixLeftTop.reset();

		m_oMatrixRightTop.reset();
		m_oMatrixRightTop.postTranslate(GetUnscaledWidthI(), 0);

		m_oMatrixRightBottom.reset();
		m_oMatrixRightBottom.postTranslate(GetUnscaledWidthI(),
				GetUnscaledHeightI());

		m_oMatrixLeftBottom.reset();
		m_oMatrixLeftBottom.postTranslate(0, GetUnscaledHeightI());

		MoveI((float) m_dX, -(float) m_dY);

		m_oPaint.reset();
		m_oDrawCanvas.Refresh();
	}

	public Bitmap toGrayscale(Bitmap n_oBitmapOriginal) {

		// Draws the source through a zero-saturation color matrix into a new RGB_565 bitmap of the
		// same size. RGB_565 has no alpha channel, so transparent pixels come out black over the
		// initial fill.
		int iHeight = n_oBitmapOriginal.getHeight();
		int iWidth = n_oBitmapOriginal.getWidth();

		Bitmap oBitmapGreyScale = Bitmap.createBitmap(iWidth, iHeight,
				Bitmap.Config.RGB_565);
		Canvas oCanvas = new Canvas(oBitmapGreyScale);
		Paint oPaint = new Paint();
		ColorMatrix oColorMatrix = new ColorMatrix();
		oColorMatrix.setSaturation(0);
		ColorMatrixColorFilter oColorMatrixColorFilter = new ColorMatrixColorFilter(
				oColorMatrix);

		oPaint.setColorFilter(oColorMatrixColorFilter);
		oCanvas.drawBitmap(n_oBitmapOriginal, 0, 0, oPaint);

		return oBitmapGreyScale;

	}

	public void SetPosition(String n_strX, String n_strY) {
		try {
			// Design coordinates are scaled to screen pixels first; with g_fScaleX of 2, an x of
			// 50 becomes 100.
			float fX = Float.valueOf(n_strX);
			float fY = Float.valueOf(n_strY);
			fX *= Utils.g_fScaleX;
			fY *= Utils.g_fScaleY;
			SetPositionI(fX, fY);

		} catch (NumberFormatException ex) {
			// exception happened
		}
	}

	private void SetPositionI(float n_fX, float n_fY) {
		// MoveI negates its y argument, hence GetYI() - n_fY. Going from (10, 20) to (40, 5) calls
		// MoveI(30, 15), which translates by (30, -15).
		MoveI(n_fX - GetXI(), GetYI() - n_fY);
	}

	public String GetX() {
		// Converts the left-top corner's screen x back to design units. After a rotation that
		// corner need not be the leftmost point.
		return Float.toString(GetXI() / Utils.g_fScaleX);
	}

	@Override
	public float GetXI() {
		return (float) m_dX;
	}

	public String GetY() {
		return Float.toString(GetYI() / Utils.g_fScaleY);
	}

	@Override
	public float GetYI() {
		return (float) m_dY;
	}

	private float getScaleX() {
		// For a uniform scale s with rotation, MSCALE_X is s times cos and MSKEW_X is minus s
		// times sin, so the result is s at any angle. For example, s of 2 at 90 degrees gives 0
		// and -2, hence 2.
		m_oMatrixLeftTop.getValues(m_arrMatrix);
		return (float) Math.sqrt(m_arrMatrix[Matrix.MSCALE_X] * m_arrMatrix[Matrix.MSCALE_X]
				+ m_arrMatrix[Matrix.MSKEW_X] * m_arrMatrix[Matrix.MSKEW_X]);

	}

	private float getScaleY() {
		m_oMatrixLeftTop.getValues(m_arrMatrix);
		return (float) Math.sqrt(m_arrMatrix[Matrix.MSKEW_Y] * m_arrMatrix[Matrix.MSKEW_Y]
				+ m_arrMatrix[Matrix.MSCALE_Y] * m_arrMatrix[Matrix.MSCALE_Y]);

	}

	public String GetWidth() {
		return Float.toString(GetWidthI() / Utils.g_fScaleX);
	}

	@Override
	public int GetWidthI() {
		// Adding 0.5 before truncating rounds to the nearest pixel: a 100-pixel bitmap at scale
		// 1.337 gives 134.
		return (m_oBitmap != null ? (int) (m_oBitmap.getWidth() * getScaleX() + 0.5)
				: 0);
	}

	public String GetHeight() {
		return Float.toString(GetHeightI() / Utils.g_fScaleY);
	}

	@Override
	public int GetHeightI() {
		return (m_oBitmap != null ? (int) (m_oBitmap.getHeight() * getScaleY() + 0.5)
				: 0);
	}

	public String GetUnscaledWidth() {
		return Float.toString(GetUnscaledWidthI());
	}

	private int GetUnscaledWidthI() {
		return m_iOrigWidth;
	}

	public String GetUnscaledHeight() {
		return Float.toString(GetUnscaledHeightI());
	}

	private int GetUnscaledHeightI() {
		return m_iOrigHeight;
	}

	@Override
	public android.graphics.Matrix GetMatrix() {
		// The left-top matrix combines fit scale, rotation, scale, flip and position, mapping
		// bitmap pixels onto the canvas.
		return m_oMatrixLeftTop;
	}

	/**
	 * The transforms move the four corners, but the box must stay axis-aligned, so it takes the
	 * minimum and maximum over all four. After a 45-degree turn, a 100 by 100 square gets a box
	 * about 141 wide.
	 */
	private void UpdateBounds() {
		// update the bounds from the four corner points
		// update the left
		m_oRectBounds.left = m_oPointFLeftTop.x;
		if (m_oPointFRightTop.x < m_oRectBounds.left) {
			m_oRectBounds.left = m_oPointFRightTop.x;
		}

		if (m_oPointFRightBottom.x < m_oRectBounds.left) {
			m_oRectBounds.left = m_oPointFRightBottom.x;
		}

		if (m_oPointFLeftBottom.x < m_oRectBounds.left) {
			m_oRectBounds.left = m_oPointFLeftBottom.x;
		}

		// update the top
		m_oRectBounds.top = m_oPointFLeftTop.y;
		if (m_oPointFRightTop.y < m_oRectBounds.top) {
			m_oRectBounds.top = m_oPointFRightTop.y;
		}

		if (m_oPointFRightBottom.y < m_oRectBounds.top) {
			m_oRectBounds.top = m_oPointFRightBottom.y;
		}

		if (m_oPointFLeftBottom.y < m_oRectBounds.top) {
			m_oRectBounds.top = m_oPointFLeftBottom.y;
		}

		// update the right
		m_oRectBounds.right = m_oPointFLeftTop.x;
		if (m_oPointFRightTop.x > m_oRectBounds.right) {
			m_oRectBounds.right = m_oPointFRightTop.x;
		}

		if (m_oPointFRightBottom.x > m_oRectBounds.right) {
			m_oRectBounds.right = m_oPointFRightBottom.x;
		}

		if (m_oPointFLeftBottom.x > m_oRectBounds.right) {
			m_oRectBounds.right = m_oPointFLeftBottom.x;
		}

		// update the bottom
		m_oRectBounds.bottom = m_oPointFLeftTop.y;
		if (m_oPointFRightTop.y > m_oRectBounds.bottom) {
			m_oRectBounds.bottom = m_oPointFRightTop.y;
		}

		if (m_oPointFRightBottom.y > m_oRectBounds.bottom) {
			m_oRectBounds.bottom = m_oPointFRightBottom.y;
		}

		if (m_oPointFLeftBottom.y > m_oRectBounds.bottom) {
			m_oRectBounds.bottom = m_oPointFLeftBottom.y;
		}

		// update the x and y
		m_dX = m_oPointFLeftTop.x;
		m_dY = m_oPointFLeftTop.y;

		if (m_oDrawCanvas != null) {
			m_oDrawCanvas.Refresh();
		}
	}

	public RectF GetBoundsRect() {
		// Returns the live rectangle, not a copy. It is null before CreateUI and after
		// ReleaseResources.
		return m_oRectBounds;
	}

	public void Move(String n_strX, String n_strY) {
		try {
			float fX = Float.valueOf(n_strX);
			// y is negated here and again in MoveI. Move("10", "5") at unit scale therefore
			// translates by (10, 5), which is down and to the right on the canvas.
			float fY = -Float.valueOf(n_strY);
			fX *= Utils.g_fScaleX;
			fY *= Utils.g_fScaleY;
			MoveI(fX, fY);

		} catch (NumberFormatException ex) {
			// exception happened
		}
	}

	private void MoveI(float n_fX, float n_fY) {
		// Skipped before CreateUI builds the matrices. The same delta goes to all four matrices
		// and points, so each translation stays equal to its corner.
		if (m_oMatrixLeftTop != null) {
			m_oMatrixLeftTop.postTranslate(n_fX, -n_fY);
			m_oPointFLeftTop.x += n_fX;
			m_oPointFLeftTop.y -= n_fY;

			m_oMatrixRightTop.postTranslate(n_fX, -n_fY);
			m_oPointFRightTop.x += n_fX;
			m_oPointFRightTop.y -= n_fY;

			m_oMatrixRightBottom.postTranslate(n_fX, -n_fY);
			m_oPointFRightBottom.x += n_fX;
			m_oPointFRightBottom.y -= n_fY;

			m_oMatrixLeftBottom.postTranslate(n_fX, -n_fY);
			m_oPointFLeftBottom.x += n_fX;
			m_oPointFLeftBottom.y -= n_fY;

			UpdateBounds();
		}
	}

	// Move by a distance in the given direction (degrees) from the current location
	public void MoveBy(String n_strDirection, String n_strDistance) {
		try {
			float fDirection = Float.valueOf(n_strDirection);
			float fDistance = Float.valueOf(n_strDistance);

			// Negative directions are shifted up by 360, so -90 becomes 270. Both values are then
			// truncated to int, and a direction still outside 0 to 360 makes MoveByI move by zero.
			if (fDirection < 0.0f) {
				fDirection += 360;
			}

			MoveByI((int) fDirection, (int) fDistance);

		} catch (NumberFormatException ex) {
			// exception happened
		}
	}

	private void MoveByI(int n_iDirection, int n_iDistance) {
		float fX = 0.0f;
		float fY = 0.0f;

		// Angle 0 points along +x. fY is negated here and again in MoveI, so 90 degrees at
		// distance 10 moves 10 pixels, times g_fScaleY, toward larger canvas y.
		if (n_iDirection >= 0 && n_iDirection <= 360) {
			fX = (n_iDistance * FloatMath
					.cos((float) (n_iDirection * Math.PI / 180)));
			fY = -(n_iDistance * FloatMath
					.sin((float) (n_iDirection * Math.PI / 180)));
		}

		MoveI(fX * Utils.g_fScaleX, fY * Utils.g_fScaleY);
	}

	public void RotateBy(String n_strAngleBy) {
		try {
			// The angle is negated here and negated again for postRotate. A positive input
			// therefore turns clockwise on the canvas, while m_fRotationAngle records the
			// negative.
			float fAngle = Float.valueOf(n_strAngleBy);
			RotateByI(-fAngle);
		} catch (NumberFormatException ex) {
			// exception happened
		}
	}

	private void RotateByI(float n_fAngleBy) {
		// Java's remainder keeps the sign, so -370 becomes -10.
		m_fRotationAngle = (m_fRotationAngle + n_fAngleBy) % 360.0f;

		float[] arrMatrixValues = new float[9];
		android.graphics.Matrix oMatrixRotate = new android.graphics.Matrix();

		oMatrixRotate.reset();
		// Rotates about the picture centre in each corner's own frame. That centre is at (w/2,
		// h/2) for left-top, (-w/2, h/2) for right-top, (-w/2, -h/2) for right-bottom and (w/2,
		// -h/2) for left-bottom. The halves use integer division, so a width of 101 gives 50.
		oMatrixRotate.postTranslate(-GetUnscaledWidthI() / 2,
				-GetUnscaledHeightI() / 2);
		oMatrixRotate.postRotate(-n_fAngleBy);
		oMatrixRotate.postTranslate(GetUnscaledWidthI() / 2,
				GetUnscaledHeightI() / 2);

		oMatrixRotate.getValues(arrMatrixValues);

		// postConcat places the local rotation before the existing transform, so it acts in bitmap
		// coordinates. The new translation is then read back as the corner's position.
		oMatrixRotate.postConcat(m_oMatrixLeftTop);
		m_oMatrixLeftTop.set(oMatrixRotate);

		m_oMatrixLeftTop.getValues(arrMatrixValues);
		m_oPointFLeftTop.x = arrMatrixValues[Matrix.MTRANS_X];
		m_oPointFLeftTop.y = arrMatrixValues[Matrix.MTRANS_Y];

		oMatrixRotate.reset();
		oMatrixRotate.postTranslate(GetUnscaledWidthI() / 2,
				-GetUnscaledHeightI() / 2);
		oMatrixRotate.postRotate(-n_fAngleBy);
		oMatrixRotate.postTranslate(-GetUnscaledWidthI() / 2,
				GetUnscaledHeightI() / 2);
		oMatrixRotate.postConcat(m_oMatrixRightTop);
		m_oMatrixRightTop.set(oMatrixRotate);

		m_oMatrixRightTop.getValues(arrMatrixValues);
		m_oPointFRightTop.x = arrMatrixValues[Matrix.MTRANS_X];
		m_oPointFRightTop.y = arrMatrixValues[Matrix.MTRANS_Y];

		oMatrixRotate.reset();
		oMatrixRotate.postTranslate(GetUnscaledWidthI() / 2,
				GetUnscaledHeightI() / 2);
		oMatrixRotate.postRotate(-n_fAngleBy);
		oMatrixRotate.postTranslate(-GetUnscaledWidthI() / 2,
				-GetUnscaledHeightI() / 2);
		oMatrixRotate.postConcat(m_oMatrixRightBottom);
		m_oMatrixRightBottom.set(oMatrixRotate);

		m_oMatrixRightBottom.getValues(arrMatrixValues);
		m_oPointFRightBottom.x = arrMatrixValues[Matrix.MTRANS_X];
		m_oPointFRightBottom.y = arrMatrixValues[Matrix.MTRANS_Y];

		oMatrixRotate.reset();
		oMatrixRotate.postTranslate(-GetUnscaledWidthI() / 2,
				GetUnscaledHeightI() / 2);
		oMatrixRotate.postRotate(-n_fAngleBy);
		oMatrixRotate.postTranslate(GetUnscaledWidthI() / 2,
				-GetUnscaledHeightI() / 2);
		oMatrixRotate.postConcat(m_oMatrixLeftBottom);
		m_oMatrixLeftBottom.set(oMatrixRotate);

		m_oMatrixLeftBottom.getValues(arrMatrixValues);
		m_oPointFLeftBottom.x = arrMatrixValues[Matrix.MTRANS_X];
		m_oPointFLeftBottom.y = arrMatrixValues[Matrix.MTRANS_Y];

		UpdateBounds();
	}

	// Rotates to the given angle in degrees
	public void RotateTo(String n_strAngleTo) {
		try {
			// Example: from rotation 0, RotateTo("90") turns by 90. A following RotateTo("30")
			// calls RotateByI(-30 - (-90)), which is 60, and turns back by 60.
			float fAngle = Float.valueOf(n_strAngleTo);
			RotateToI(-fAngle);
		} catch (NumberFormatException ex) {
			// exception happened
		}
	}

	private void RotateToI(float n_fAngleTo) {
		RotateByI(n_fAngleTo - m_fRotationAngle);
	}

	public void ScaleBy(String n_strScalePercentage) {
		try {
			float fScalePercentage = Float.valueOf(n_strScalePercentage);
			ScaleByI(fScalePercentage);
		} catch (NumberFormatException ex) {
			// exception happened
		}
	}

	private void ScaleI(float n_fScaleX, float n_fScaleY) {
		// Pre-multiplies each corner matrix by a plain scale about its local origin. The corner
		// translations and points do not move; only the drawn size changes. It fits the bitmap to
		// m_dWidth by m_dHeight.
		float[] arrMatrixValues = new float[9];
		android.graphics.Matrix oMatrixScale = new android.graphics.Matrix();
		oMatrixScale.reset();
		oMatrixScale.postScale(n_fScaleX, n_fScaleY);
		oMatrixScale.postConcat(m_oMatrixLeftTop);
		m_oMatrixLeftTop.set(oMatrixScale);

		m_oMatrixLeftTop.getValues(arrMatrixValues);
		m_oPointFLeftTop.x = arrMatrixValues[Matrix.MTRANS_X];
		m_oPointFLeftTop.y = arrMatrixValues[Matrix.MTRANS_Y];

		oMatrixScale.reset();
		oMatrixScale.postScale(n_fScaleX, n_fScaleY);
		oMatrixScale.postConcat(m_oMatrixRightTop);
		m_oMatrixRightTop.set(oMatrixScale);

		m_oMatrixRightTop.getValues(arrMatrixValues);
		m_oPointFRightTop.x = arrMatrixValues[Matrix.MTRANS_X];
		m_oPointFRightTop.y = arrMatrixValues[Matrix.MTRANS_Y];

		oMatrixScale.reset();
		oMatrixScale.postScale(n_fScaleX, n_fScaleY);
		oMatrixScale.postConcat(m_oMatrixRightBottom);
		m_oMatrixRightBottom.set(oMatrixScale);

		m_oMatrixRightBottom.getValues(arrMatrixValues);
		m_oPointFRightBottom.x = arrMatrixValues[Matrix.MTRANS_X];
		m_oPointFRightBottom.y = arrMatrixValues[Matrix.MTRANS_Y];

		oMatrixScale.reset();
		oMatrixScale.postScale(n_fScaleX, n_fScaleY);
		oMatrixScale.postConcat(m_oMatrixLeftBottom);
		m_oMatrixLeftBottom.set(oMatrixScale);

		m_oMatrixLeftBottom.getValues(arrMatrixValues);
		m_oPointFLeftBottom.x = arrMatrixValues[Matrix.MTRANS_X];
		m_oPointFLeftBottom.y = arrMatrixValues[Matrix.MTRANS_Y];

		UpdateBounds();
	}

	private void ScaleByI(float n_fScalePercentage) {
		// A 100 percent step is a no-op. Each corner scales about the picture centre in its own
		// frame, as in RotateByI, and m_fScaleValueCurr accumulates: starting at 100, ScaleBy 50
		// twice gives 25.
		if (n_fScalePercentage != 100.0f) {
			m_fScaleValueCurr = m_fScaleValueCurr * n_fScalePercentage / 100.0f;
			float[] arrMatrixValues = new float[9];
			android.graphics.Matrix oMatrixScale = new android.graphics.Matrix();
			oMatrixScale.reset();
			oMatrixScale.postTranslate(-GetUnscaledWidthI() / 2,
					-GetUnscaledHeightI() / 2);
			oMatrixScale.postScale(n_fScalePercentage / 100.0f,
					n_fScalePercentage / 100.0f);
			oMatrixScale.postTranslate(GetUnscaledWidthI() / 2,
					GetUnscaledHeightI() / 2);
			oMatrixScale.postConcat(m_oMatrixLeftTop);
			m_oMatrixLeftTop.set(oMatrixScale);

			m_oMatrixLeftTop.getValues(arrMatrixValues);
			m_oPointFLeftTop.x = arrMatrixValues[Matrix.MTRANS_X];
			m_oPointFLeftTop.y = arrMatrixValues[Matrix.MTRANS_Y];

			oMatrixScale.reset();
			oMatrixScale.postTranslate(GetUnscaledWidthI() / 2,
					-GetUnscaledHeightI() / 2);
			oMatrixScale.postScale(n_fScalePercentage / 100.0f,
					n_fScalePercentage / 100.0f);
			oMatrixScale.postTranslate(-GetUnscaledWidthI() / 2,
					GetUnscaledHeightI() / 2);
			oMatrixScale.postConcat(m_oMatrixRightTop);
			m_oMatrixRightTop.set(oMatrixScale);

			m_oMatrixRightTop.getValues(arrMatrixValues);
			m_oPointFRightTop.x = arrMatrixValues[Matrix.MTRANS_X];
			m_oPointFRightTop.y = arrMatrixValues[Matrix.MTRANS_Y];

			oMatrixScale.reset();
			oMatrixScale.postTranslate(GetUnscaledWidthI() / 2,
					GetUnscaledHeightI() / 2);
			oMatrixScale.postScale(n_fScalePercentage / 100.0f,
					n_fScalePercentage / 100.0f);
			oMatrixScale.postTranslate(-GetUnscaledWidthI() / 2,
					-GetUnscaledHeightI() / 2);
			oMatrixScale.postConcat(m_oMatrixRightBottom);
			m_oMatrixRightBottom.set(oMatrixScale);

			m_oMatrixRightBottom.getValues(arrMatrixValues);
			m_oPointFRightBottom.x = arrMatrixValues[Matrix.MTRANS_X];
			m_oPointFRightBottom.y = arrMatrixValues[Matrix.MTRANS_Y];

			oMatrixScale.reset();
			oMatrixScale.postTranslate(-GetUnscaledWidthI() / 2,
					GetUnscaledHeightI() / 2);
			oMatrixScale.postScale(n_fScalePercentage / 100.0f,
					n_fScalePercentage / 100.0f);
			oMatrixScale.postTranslate(GetUnscaledWidthI() / 2,
					-GetUnscaledHeightI() / 2);
			oMatrixScale.postConcat(m_oMatrixLeftBottom);
			m_oMatrixLeftBottom.set(oMatrixScale);

			m_oMatrixLeftBottom.getValues(arrMatrixValues);
			m_oPointFLeftBottom.x = arrMatrixValues[Matrix.MTRANS_X];
			m_oPointFLeftBottom.y = arrMatrixValues[Matrix.MTRANS_Y];

			UpdateBounds();
		}
	}

	public void ScaleTo(String n_strScalePercentage) {
		try {
			float fScalePercentage = Float.valueOf(n_strScalePercentage);
			ScaleToI(fScalePercentage);
		} catch (NumberFormatException ex) {
			// exception happened
		}
	}

	private void ScaleToI(float n_fScalePercentage) {
		// Converts an absolute target into a relative step: at 50 percent, ScaleTo 200 calls
		// ScaleByI(400).
		ScaleByI((n_fScalePercentage / m_fScaleValueCurr) * 100);
	}

	public void Fade(String n_strPercentageFade) {
		try {
			float fPercentageFade = Float.valueOf(n_strPercentageFade);
			FadeToI((int) fPercentageFade);
		} catch (NumberFormatException ex) {
			// exception happened
		}
	}

	private void FadeToI(int n_iPercentageFade) {

		// Clamped to 0 to 100. A fade of 40 gives alpha 255 * 60 / 100 = 153 and m_iFade 60. Needs
		// the paint and canvas from CreateUI.
		if (n_iPercentageFade < 0) {
			n_iPercentageFade = 0;
		}

		if (n_iPercentageFade > 100) {
			n_iPercentageFade = 100;
		}

		m_oPaint.setAlpha(255 * (100 - n_iPercentageFade) / 100);
		m_iFade = 100 - n_iPercentageFade;
		m_oDrawCanvas.Refresh();
	}

	public void Flip(String n_strDirection) {
		// Horizontal is checked first, so text containing both words flips horizontally; any other
		// text is ignored.
		if (n_strDirection.contains("Horizontal")) {
			FlipI(DIRECTION_HORIZONTAL);
		} else if (n_strDirection.contains("Vertical")) {
			FlipI(DIRECTION_VERTICAL);
		}
	}

	private void FlipI(int n_iDirection) {
		float[] arrMatrixValues = new float[9];
		android.graphics.Matrix oMatrixScale = new android.graphics.Matrix();

		// Horizontal maps local x to w - x and vertical maps y to h - y, mirroring about the
		// bitmap's centre line.
		if (DIRECTION_HORIZONTAL == n_iDirection) {
			oMatrixScale.postTranslate(-GetUnscaledWidthI() / 2,
					GetUnscaledHeightI() / 2);
			oMatrixScale.postScale(-1, 1);
			oMatrixScale.postTranslate(GetUnscaledWidthI() / 2,
					-GetUnscaledHeightI() / 2);

		} else if (DIRECTION_VERTICAL == n_iDirection) {

			oMatrixScale.postTranslate(GetUnscaledWidthI() / 2,
					-GetUnscaledHeightI() / 2);
			oMatrixScale.postScale(1, -1);
			oMatrixScale.postTranslate(-GetUnscaledWidthI() / 2,
					GetUnscaledHeightI() / 2);
		}

		// Only the left-top matrix and point change here; UpdateBounds uses the other three
		// corners as they were.
		oMatrixScale.postConcat(m_oMatrixLeftTop);
		m_oMatrixLeftTop.set(oMatrixScale);

		m_oMatrixLeftTop.getValues(arrMatrixValues);
		m_oPointFLeftTop.x = arrMatrixValues[Matrix.MTRANS_X];
		m_oPointFLeftTop.y = arrMatrixValues[Matrix.MTRANS_Y];
		UpdateBounds();
	}

	// Walk by x,y in duration milliseconds
	public void WalkBy(String n_strX, String n_strY, String n_strDuration) {
		if (m_bPictureVisible) {
			try {
				float fX = Float.valueOf(n_strX);
				// Uses the same sign convention as Move: the negation here cancels the one in
				// MoveI, so a positive y ends lower on the canvas.
				float fY = -Float.valueOf(n_strY);
				float fDuration = Float.valueOf(n_strDuration);

				fX *= Utils.g_fScaleX;
				fY *= Utils.g_fScaleY;
				WalkByI(fX, fY, (int) fDuration, true);
			} catch (NumberFormatException ex) {
				// exception happened
			}
		}
	}

	public void WalkTowards(qz_Base n_oBase, String n_strDuration) {
		if (m_bPictureVisible) {
			qz_Picture oPicture = (qz_Picture) n_oBase;
			try {
				float fDuration = Float.valueOf(n_strDuration);
				// The distance is measured in screen pixels to the other picture's left-top corner
				// and is not rescaled. The y term is reversed because MoveI negates it. n_oBase
				// must be a qz_Picture, or the cast throws.
				WalkByI((float) (oPicture.GetXI() - m_dX), (float) (m_dY - oPicture.GetYI()), (int) fDuration, false);
			} catch (NumberFormatException ex) {
				// exception happened
			}
		}
	}

	private void WalkByI(float n_fX, float n_fY, int n_iDuration,
			boolean n_bWalkBy) {
		// Replaces any running walk; the movement the cancelled walk already made stays applied.
		if (m_oAnimatedWalk != null) {
			m_oAnimatedWalk.cancel();
			m_oAnimatedWalk = null;
		}
		m_oAnimatedWalk = new AnimatedWalk(n_fX, n_fY, n_iDuration, n_bWalkBy);
		m_oAnimatedWalk.start();
	}

	public void AnimatedRotateBy(String n_strRotationAngle, String n_strDuration) {
		if (m_bPictureVisible) {
			try {
				// Negated like RotateBy and truncated to whole degrees.
				float fRotationAngle = -Float.valueOf(n_strRotationAngle);
				float fDuration = Float.valueOf(n_strDuration);
				AnimatedRotateByI((int) fRotationAngle, (int) fDuration);
			} catch (NumberFormatException ex) {
				// exception happened
			}
		}
	}

	private void AnimatedRotateByI(int n_iRotationAngle, int n_iDuration) {
		if (m_oAnimatedRotate != null) {
			m_oAnimatedRotate.cancel();
			m_oAnimatedRotate = null;
		}
		m_oAnimatedRotate = new AnimatedRotate(n_iRotationAngle, n_iDuration);
		m_oAnimatedRotate.start();
	}

	public void AnimatedScaleBy(String n_strScalePercentage,
			String n_strDuration) {
		if (m_bPictureVisible) {
			try {
				// The target is absolute: at a current 200 percent, "100" becomes a relative 50,
				// which AnimatedScale reaches over the duration.
				float fScalePercentage = (Float.valueOf(n_strScalePercentage) / m_fScaleValueCurr) * 100;
				float fDuration = Float.valueOf(n_strDuration);
				AnimatedScaleByI(fScalePercentage, (int) fDuration);
			} catch (NumberFormatException ex) {
				// exception happened
			}
		}
	}

	private void AnimatedScaleByI(float n_fScalePercentage, int n_iDuration) {
		if (m_oAnimatedScale != null) {
			m_oAnimatedScale.cancel();
			m_oAnimatedScale = null;
		}
		m_oAnimatedScale = new AnimatedScale(n_fScalePercentage, n_iDuration);
		m_oAnimatedScale.start();
	}

	public void AnimatedFade(String n_strFadePercentage, String n_strDuration) {
		if (m_bPictureVisible) {
			try {
				// The percentage is the final fade, not a step; AnimatedFade starts from the
				// current m_iFade.
				float fFadePercentage = Float.valueOf(n_strFadePercentage);
				float fDuration = Float.valueOf(n_strDuration);
				AnimatedFadeI((int) fFadePercentage, (int) fDuration);
			} catch (NumberFormatException ex) {
				// exception happened
			}
		}
	}

	private void AnimatedFadeI(int n_iFadePercentage, int n_iDuration) {
		if (m_oAnimatedFade != null) {
			m_oAnimatedFade.cancel();
			m_oAnimatedFade = null;
		}
		m_oAnimatedFade = new AnimatedFade(n_iFadePercentage, n_iDuration);
		m_oAnimatedFade.start();
	}

	public void Tween(String n_strX, String n_strY, String n_strFadePercentage,
			String n_strScalePercentage, String n_strRotationAngle,
			String n_strDuration) {
		if (m_bPictureVisible) {
			try {
				float fX = Float.valueOf(n_strX);
				// Move and rotation are relative, as in WalkBy and RotateBy. Fade is an absolute
				// target, and scale is an absolute percent that AnimatedTween converts.
				float fY = -Float.valueOf(n_strY);
				float fFadePercentage = Float.valueOf(n_strFadePercentage);
				float fScalePercentage = Float.valueOf(n_strScalePercentage);
				float fRotationAngle = -Float.valueOf(n_strRotationAngle);
				float fDuration = Float.valueOf(n_strDuration);

				fX *= Utils.g_fScaleX;
				fY *= Utils.g_fScaleY;
				TweenI(fX, fY, (int) fFadePercentage, fScalePercentage,
						(int) fRotationAngle, (int) fDuration);
			} catch (NumberFormatException ex) {
				// exception happened
			}
		}
	}

	private void TweenI(float n_fX, float n_fY, int n_iFadeTo,
			float n_fScaleBy, int n_iRotateBy, int n_iDuration) {
		if (m_oAnimatedTween != null) {
			m_oAnimatedTween.cancel();
			m_oAnimatedTween = null;
		}
		m_oAnimatedTween = new AnimatedTween(n_fX, n_fY, n_iFadeTo, n_fScaleBy,
				n_iRotateBy, n_iDuration);
		m_oAnimatedTween.start();
	}

	public String GetPictureID() {
		return m_strPictureID;
	}

	// events
	// Returns "true" or "false"
	public String IsTouching(qz_Base n_oBase) {
		String strResult;
		// A hidden picture never touches. Otherwise this is a plain overlap test, without the
		// contact-start tracking of IsTouchingI.
		if (!m_bPictureVisible) {
			strResult = "false";
		} else {
			qz_Picture oPicture = (qz_Picture) n_oBase;
			strResult = CheckTouch(oPicture) == 1 ? "true" : "false";
		}
		return strResult;
	}

	private int CheckTouch(qz_Picture n_oPicture) {
		float fLeftFirst = this.GetBoundsRect().left;
		float fRightFirst = this.GetBoundsRect().right;
		float fTopFirst = this.GetBoundsRect().top;
		float fBottomFirst = this.GetBoundsRect().bottom;

		float fLeftSecond = n_oPicture.GetBoundsRect().left;
		float fRightSecond = n_oPicture.GetBoundsRect().right;
		float fTopSecond = n_oPicture.GetBoundsRect().top;
		float fBottomSecond = n_oPicture.GetBoundsRect().bottom;

		// Returns 0 for itself or when one box lies wholly past a side of the other. The tests use
		// strict comparisons, so edges that meet exactly count as touching.
		return (this == n_oPicture || (fBottomFirst < fTopSecond)
				|| (fTopFirst > fBottomSecond) || (fRightFirst < fLeftSecond)
				|| (fLeftFirst > fRightSecond) ? 0 : 1);
	}

	// Call back from interface
	@Override
	public int IsTouchingI(CustomRawView n_oCustomRawView) {
		qz_Picture oPicture = (qz_Picture) n_oCustomRawView;
		int iResult;
		// Reports per other picture only the start of each contact. The first check that finds
		// overlap returns 1 and records 1, and checks return 0 while the overlap lasts. Once the
		// pictures part, the record drops to 0, so the next contact returns 1 again.
		if (!oPicture.IsPictureVisible()) {
			iResult = 0;
		} else {
			int iTouching = CheckTouch(oPicture);
			if (iTouching == 1
					&& (m_oHashtableFiringStatus.get(oPicture) == null || m_oHashtableFiringStatus
							.get(oPicture) == 0)) {
				m_oHashtableFiringStatus.put(oPicture, 1);
				iResult = 1;
			} else {
				if (iTouching != 1
						&& m_oHashtableFiringStatus.get(oPicture) != null
						&& m_oHashtableFiringStatus.get(oPicture) == 1) {
					m_oHashtableFiringStatus.put(oPicture, 0);
				}
				iResult = 0;
			}
		}

		return iResult;
	}

	// calls back if true from interface routine
	@Override
	public void HandleCollisionEvent() {
		// Hidden pictures raise no OnCollision event.
		if (m_bPictureVisible) {
			qz_ApplicationLogic.HandleCustomEvents(m_strPictureID, "OnCollision"
					, null);
		}
	}

	public String GetCurrentSprite() {
		return m_strCurrentActiveSprite;
	}

	public void ValidateAndFireTouchEvent(float n_fx, float n_fy, String n_strPictureTouchType) {

		// Hidden pictures ignore touches.
		if (!m_bPictureVisible) {
			return;
		}
		
		if (GetBoundsRect() != null) {
			float fLeft = this.GetBoundsRect().left;
			float fRight = this.GetBoundsRect().right;
			float fTop = this.GetBoundsRect().top;
			float fBottom = this.GetBoundsRect().bottom;

			// Any highlight from an earlier touch is cleared on every event before the hit test,
			// restoring m_iChangedColor and the saved costume.
			if (m_bIsPictureHighlighted) {
				SetColorFilterI(m_iChangedColor);
				m_bIsPictureHighlighted = false;
				if(GetProperty("highlightImage") != "") {
					SetOriginalCostume();
				}
			}

			// Bounds are inclusive. Only a touch-down on a clickable picture records it in
			// Utils.g_strTouchedUO, while the touched flag follows the down and up events.
			if(n_fx >= fLeft && n_fx <= fRight && n_fy >= fTop && n_fy <= fBottom) {
				
				if (n_strPictureTouchType.equalsIgnoreCase("OnPictureTouched")
						&& m_bClickable) {
					Utils.g_strTouchedUO = m_strPictureID;
				}
				if (n_strPictureTouchType.equalsIgnoreCase("OnPictureTouched")) {
					m_bIsPictureTouched = true;
				}
				if (n_strPictureTouchType.equalsIgnoreCase("OnPictureNoLongerTouched")) {
					m_bIsPictureTouched = false;
				}

				qz_ApplicationLogic.HandleCustomEvents(m_strPictureID,
						n_strPictureTouchType, null);

				// With enableHighlight, a touch-down applies highlightColor and may swap in
				// highlightImage after saving the current sprite; other event types undo this.
				if (GetProperty("enableHighlight").equalsIgnoreCase("true")) {
					if (n_strPictureTouchType
							.equalsIgnoreCase("OnPictureTouched")) {
						SetColorFilterI(Utils.getIntValueOfString(GetProperty("highlightColor")));
						m_bIsPictureHighlighted = true;
						if(GetProperty("highlightImage") != "") {
							m_strPrevActiveSprite = GetCurrentSprite();
							SetCostume(GetProperty("highlightImage"));
						}						
					} else {
						SetColorFilterI(m_iChangedColor);
						m_bIsPictureHighlighted = false;
						if(GetProperty("highlightImage") != "") {
							SetOriginalCostume();
						}						
					}
				}
			}
			else if(n_strPictureTouchType.equalsIgnoreCase("OnPictureNoLongerTouched") && m_bIsPictureTouched) {
				// A touch that began inside but ended outside still fires
				// OnPictureNoLongerTouched.
				qz_ApplicationLogic.HandleCustomEvents(m_strPictureID,
						"OnPictureNoLongerTouched", null);
				m_bIsPictureTouched = false;
				if(GetProperty("highlightImage") != "") {
					SetOriginalCostume();
				}		
			}
		}
	}
	
	private void SetOriginalCostume() {
		// Restores the sprite saved when the highlight image was applied.
		if(m_oStrArrCostumeSources != null && m_oStrArrCostumeSources.length > 0){			
			SetCostume(m_strPrevActiveSprite);
		}		
	}

	private boolean IsTouchingScreenEdgeI() {
		float fLeft = this.GetBoundsRect().left;
		float fRight = this.GetBoundsRect().right;
		float fTop = this.GetBoundsRect().top;
		float fBottom = this.GetBoundsRect().bottom;

		// Counts as touching when any side is at or beyond its screen edge.
		return (fLeft <= 0) || (fRight >= Utils.g_fDeviceScreenWidth)
				|| (fTop <= 0) || (fBottom >= Utils.g_fDeviceScreenHeight);
	}

	// Call back from interface
	@Override
	public void CheckAndFireScreenEdgeTouchEvent() {
		// Fires once when contact begins and re-arms only when the picture is fully inside again.
		// Hidden pictures neither fire nor re-arm.
		if (m_bPictureVisible) {
			if (IsTouchingScreenEdgeI()) {
				if (!m_bIsScreenEdgeTouched) {
					qz_ApplicationLogic.HandleCustomEvents(m_strPictureID,
							"OnScreenEdgeTouched", null);
					m_bIsScreenEdgeTouched = true;
				}
			} else {
				m_bIsScreenEdgeTouched = false;
			}
		}
	}

	// Private Methods
	private void ChangeToCostumeLocal(int index, boolean n_bLossyScaling) {
		// Out-of-range indexes are ignored. The index is recorded before the load starts.
		if (index >= 0 && index < m_oStrArrCostumeSources.length) {
			String strCostume = m_oStrArrCostumeSources[index];
			m_iCurrentCostumeIndex = index;
			ChangeCostumeInternal(strCostume, n_bLossyScaling);
		}
	}

	public boolean IsPictureClickable() {
		return m_bClickable;
	}

	@Override
	public void onTouchEvent(float n_fx, float n_fy, int n_iEventType) {
		switch (n_iEventType) {
		case EVENT_TYPE_TOUCHDOWN:
			ValidateAndFireTouchEvent(n_fx, n_fy, "OnPictureTouched");
			break;
		case EVENT_TYPE_TOUCHUP:
			ValidateAndFireTouchEvent(n_fx, n_fy, "OnPictureNoLongerTouched");
			break;
		case EVENT_TYPE_CLICK:
			ValidateAndFireTouchEvent(n_fx, n_fy, "OnPictureClicked");
			break;
		case EVENT_TYPE_LONGPRESS:
			// A long press goes to a touched system widget if one exists, except an
			// AbsoluteLayout, and the reference is cleared either way. Only when there is no such
			// widget does the picture fire OnLongPress. Pictures that are not clickable ignore
			// long presses.
			View oView = qz_WidgetUtils.GetTouchedSystemUtility();
			if ((oView != null && m_bClickable)) {
				if (oView instanceof AbsoluteLayout) {
					qz_WidgetUtils.g_oTouchedSystemUtility = null;
				} else {
					qz_WidgetUtils.PerformLongPressOnWidget();
					qz_WidgetUtils.g_oTouchedSystemUtility = null;
				}
			} else if ((m_bClickable)){
				ValidateAndFireTouchEvent(n_fx, n_fy, "OnLongPress");
			}
			
			break;
		}

	}

	/*
	 * Iterates through the costumes on the shared frame tick timer
	 */
	public class CostumeIterator implements qz_FrameTickCallbackListener {

		/**
		 * Wall-clock times in milliseconds; m_lElapsedTime accumulates the time since the last
		 * costume step.
		 */
		long m_lPreviousTime = 0;
		long m_lElapsedTime = 0;
		long m_lStartTime = 0;
		boolean m_bRespectDuration = false;

		public CostumeIterator(boolean n_bRespectDuration) {
			this.m_bRespectDuration = n_bRespectDuration;
		}

		public void start() {
			m_lStartTime = System.currentTimeMillis();
			m_lPreviousTime = m_lStartTime;
			m_oqz_FrameTickManager = qz_FrameTickManager.getInstance();
			m_oqz_FrameTickManager.registerFrameTickCallback(this);
		}

		public void cancel() {
			m_oqz_FrameTickManager.deregisterFrameTickCallback(this);
		}

		@Override
		public void onFrameInterval() {
			if (m_bIsResourceAlive) {
				long lCurrTime = System.currentTimeMillis();
				// The step clock restarts at 0 instead of carrying the overshoot. With interval
				// 100 and ticks every 30 ms, steps fall at about 120, 240 and so on.
				long lDeltaTime = lCurrTime - m_lPreviousTime;
				m_lPreviousTime = lCurrTime;

				long lElapsedTime = System.currentTimeMillis() - m_lStartTime;

				// stop once the total duration has passed, if requested
				if (m_bRespectDuration && lElapsedTime >= m_iIterateDuration) {
					cancel();
					qz_ApplicationLogic.HandleCustomEvents(m_strPictureID,
							"OnCostumesIterationCompleted", null);
				} else {
					m_lElapsedTime += lDeltaTime;
					if (m_lElapsedTime > m_iIterateInterval) {
						m_lElapsedTime = 0;
						// The count is decremented before the step, so a count of 10 allows 10
						// steps, and the eleventh interval ends the run.
						--m_iNumberOfIteration;
						if (m_iNumberOfIteration >= 0) {
							IterateToCostume();
						} else {
							cancel();
							qz_ApplicationLogic.HandleCustomEvents(m_strPictureID,
									"OnCostumesIterationCompleted", null);
						}
					}
				}
			}
		}
	}

	/*
	 * Walks by x, y within the given duration in milliseconds
	 */
	private class AnimatedWalk implements qz_FrameTickCallbackListener {

		private float m_fXPrev = 0.0f;
		private float m_fYPrev = 0.0f;
		private float m_fXFinal = 0.0f;
		private float m_fYFinal = 0.0f;

		private long m_lStartTime = 0;
		private long m_lTotalDuration = 0;
		private boolean m_bWalkBy = true; // walk by a quantity or walk towards a
											// sprite

		public AnimatedWalk(float n_fX, float n_fY, int n_iDuration,
				boolean n_bWalkBy) {
			// Durations below FRAME_INTERVAL are raised to it.
			m_lTotalDuration = n_iDuration < qz_FrameTickManager.FRAME_INTERVAL ? qz_FrameTickManager.FRAME_INTERVAL
					: n_iDuration;
			m_fXFinal = n_fX;
			m_fYFinal = n_fY;
			m_bWalkBy = n_bWalkBy;
		}

		public void start() {
			m_lStartTime = System.currentTimeMillis();
			m_oqz_FrameTickManager = qz_FrameTickManager.getInstance();
			m_oqz_FrameTickManager.registerFrameTickCallback(this);
		}

		public void cancel() {
			m_oqz_FrameTickManager.deregisterFrameTickCallback(this);
		}

		@Override
		public void onFrameInterval() {
			if (m_bIsResourceAlive) {
				long lElapsedTime = System.currentTimeMillis() - m_lStartTime;

				if (lElapsedTime < m_lTotalDuration) {
					// interpolation start here
					int iXCurrent = (int) ((m_fXFinal * lElapsedTime) / m_lTotalDuration);
					int iYCurrent = (int) ((m_fYFinal * lElapsedTime) / m_lTotalDuration);

					// assign the movement
					MoveI(iXCurrent - m_fXPrev, iYCurrent - m_fYPrev);

					// Positions are truncated to whole pixels, and only the difference from the
					// last frame is moved. For a total of 100 over 1000 ms, the picture moves 25
					// at 250 ms and 35 more at 600 ms, and the final step moves the remaining 40.
					m_fXPrev = iXCurrent;
					m_fYPrev = iYCurrent;

				} else {
					cancel();
					MoveI(m_fXFinal - m_fXPrev, m_fYFinal - m_fYPrev);

					if (m_bWalkBy) {
						qz_ApplicationLogic
								.HandleCustomEvents(m_strPictureID,
										"OnWalkByComplete", null);
					} else {
						qz_ApplicationLogic.HandleCustomEvents(m_strPictureID,
								"OnWalkTowardsComplete", null);
					}
				}
			} else {
				// Once resources are released, the walk deregisters without its completion event.
				cancel();
			}
		}
	}

	/*
	 * Animated rotation by an angle within the given duration
	 */
	private class AnimatedRotate implements qz_FrameTickCallbackListener {

		private int m_iPrevAngle = 0;
		private int m_iFinalAngle = 0;
		private long m_lStartTime = 0;
		private long m_lTotalDuration = 0;

		public AnimatedRotate(int n_iRotationAngle, int n_iDuration) {
			m_lTotalDuration = n_iDuration < qz_FrameTickManager.FRAME_INTERVAL ? qz_FrameTickManager.FRAME_INTERVAL
					: n_iDuration;
			m_iFinalAngle = n_iRotationAngle;
		}

		public void start() {
			m_lStartTime = System.currentTimeMillis();
			m_oqz_FrameTickManager = qz_FrameTickManager.getInstance();
			m_oqz_FrameTickManager.registerFrameTickCallback(this);
		}

		public void cancel() {
			m_oqz_FrameTickManager.deregisterFrameTickCallback(this);
		}

		@Override
		public void onFrameInterval() {
			if (m_bIsResourceAlive) {
				long lElapsedTime = System.currentTimeMillis() - m_lStartTime;

				if (lElapsedTime < m_lTotalDuration) {
					// interpolation start here
					int iAngleCurrent = (int) ((m_iFinalAngle * lElapsedTime) / m_lTotalDuration);

					// assign the rotation
					RotateByI(iAngleCurrent - m_iPrevAngle);

					// Whole degrees are interpolated with the same previous-value scheme as
					// AnimatedWalk, so the final step makes the total exactly m_iFinalAngle.
					m_iPrevAngle = iAngleCurrent;

				} else {
					cancel();
					RotateByI(m_iFinalAngle - m_iPrevAngle);

					qz_ApplicationLogic.HandleCustomEvents(m_strPictureID, "OnAnimatedRotateComplete", null);
				}
			} else {
				cancel();
			}
		}
	}

	private class AnimatedScale implements qz_FrameTickCallbackListener {

		private float m_fPrevScale = 100.0f;
		private float m_fFinalScale = 0.0f;
		private float m_fTotalScale = 0.0f;
		private long m_lStartTime = 0;
		private long m_lTotalDuration = 0;

		public AnimatedScale(float n_fScalePercentage, int n_iDuration) {
			m_lTotalDuration = n_iDuration < qz_FrameTickManager.FRAME_INTERVAL ? qz_FrameTickManager.FRAME_INTERVAL
					: n_iDuration;
			// m_fFinalScale is the relative percent to reach, and m_fTotalScale is its distance
			// from 100; for 50, both are 50.
			m_fFinalScale = n_fScalePercentage;
			m_fTotalScale = 100.0f - n_fScalePercentage;
		}

		public void start() {
			m_lStartTime = System.currentTimeMillis();
			m_oqz_FrameTickManager = qz_FrameTickManager.getInstance();
			m_oqz_FrameTickManager.registerFrameTickCallback(this);
		}

		public void cancel() {
			m_oqz_FrameTickManager.deregisterFrameTickCallback(this);
		}

		@Override
		public void onFrameInterval() {
			if (m_bIsResourceAlive) {
				long lElapsedTime = System.currentTimeMillis() - m_lStartTime;

				if (lElapsedTime < m_lTotalDuration) {
					// interpolation start here
					float fCurrScale = 100.0f - ((m_fTotalScale * lElapsedTime) / m_lTotalDuration);

					// assign the scale relative to the previous step
					ScaleByI((fCurrScale * 100.0f) / m_fPrevScale);
					// Each frame applies the ratio of this frame's target to the last one, so the
					// steps multiply out to the target. For 50, the value at half time is 75, a
					// step of 75; the final step of 50 * 100 / 75 (about 66.7) brings the total to
					// 50.
					m_fPrevScale = fCurrScale;

				} else {
					cancel();
					ScaleByI((m_fFinalScale * 100.0f) / m_fPrevScale);

					qz_ApplicationLogic.HandleCustomEvents(m_strPictureID,
							"OnAnimatedScaleComplete", null);
				}
			} else {
				cancel();
			}
		}
	}

	private class AnimatedFade implements qz_FrameTickCallbackListener {

		private float m_fCurrFade = 0.0f;
		private float m_fFinalFade = 0.0f;
		private float m_fFadeDistance = 0.0f;

		private long m_lStartTime = 0;
		private long m_lTotalDuration = 0;

		public AnimatedFade(int n_iFadePercentage, int n_iDuration) {
			m_lTotalDuration = n_iDuration < qz_FrameTickManager.FRAME_INTERVAL ? qz_FrameTickManager.FRAME_INTERVAL
					: n_iDuration;
			// Starts from the current fade, 100 - m_iFade; a fade from 0 to 80 reaches 40 at half
			// the duration.
			m_fCurrFade = (100 - m_iFade);
			m_fFinalFade = n_iFadePercentage;
			m_fFadeDistance = (m_fFinalFade - m_fCurrFade);
		}

		public void start() {
			m_lStartTime = System.currentTimeMillis();
			m_oqz_FrameTickManager = qz_FrameTickManager.getInstance();
			m_oqz_FrameTickManager.registerFrameTickCallback(this);
		}

		public void cancel() {
			m_oqz_FrameTickManager.deregisterFrameTickCallback(this);
		}

		@Override
		public void onFrameInterval() {
			if (m_bIsResourceAlive) {
				long lElapsedTime = System.currentTimeMillis() - m_lStartTime;

				if (lElapsedTime < m_lTotalDuration) {
					float fCurrFade = m_fCurrFade + ((m_fFadeDistance * lElapsedTime) / m_lTotalDuration);
					// assign the fade
					FadeToI((int) fCurrFade);

				} else {
					cancel();
					// The final value is applied exactly, whatever the last frame produced.
					FadeToI((int) m_fFinalFade);

					qz_ApplicationLogic.HandleCustomEvents(m_strPictureID,
							"OnAnimatedFadeComplete", null);
				}
			} else {
				cancel();
			}
		}
	}

	private class AnimatedTween implements qz_FrameTickCallbackListener {

		private float m_fXPrev = 0.0f;
		private float m_fYPrev = 0.0f;
		private float m_fXFinal = 0.0f;
		private float m_fYFinal = 0.0f;

		private int m_iPrevAngle = 0;
		private int m_iFinalAngle = 0;

		private float m_fPrevScale = 100.0f;
		private float m_fFinalScale = 0.0f;
		private float m_fTotalScale = 0.0f;

		private float m_fCurrFade = 0.0f;
		private float m_fFinalFade = 0.0f;
		private float m_fFadeDistance = 0.0f;

		private long m_lStartTime = 0;
		private long m_lTotalDuration = 0;

		public AnimatedTween(float n_fX, float n_fY, int n_iFadeTo,
				float n_fScaleBy, int n_iRotateBy, int n_iDuration) {
			// set the total duration
			m_lTotalDuration = n_iDuration < qz_FrameTickManager.FRAME_INTERVAL ? qz_FrameTickManager.FRAME_INTERVAL
					: n_iDuration;

			// assign the final values
			m_fXFinal = n_fX;
			m_fYFinal = n_fY;
			m_iFinalAngle = n_iRotateBy;

			// Scale uses the same relative form as AnimatedScaleBy, fixed against
			// m_fScaleValueCurr at construction.
			m_fFinalScale = (n_fScaleBy / m_fScaleValueCurr) * 100;
			m_fTotalScale = 100.0f - (n_fScaleBy / m_fScaleValueCurr) * 100;

			m_fCurrFade = (100 - m_iFade);
			m_fFinalFade = n_iFadeTo;
			m_fFadeDistance = (m_fFinalFade - m_fCurrFade);
		}

		public void start() {
			m_lStartTime = System.currentTimeMillis();
			m_oqz_FrameTickManager = qz_FrameTickManager.getInstance();
			m_oqz_FrameTickManager.registerFrameTickCallback(this);
		}

		public void cancel() {
			m_oqz_FrameTickManager.deregisterFrameTickCallback(this);
		}

		@Override
		public void onFrameInterval() {
			if (m_bIsResourceAlive) {
				long lElapsedTime = System.currentTimeMillis() - m_lStartTime;

				if (lElapsedTime < m_lTotalDuration) {
					// interpolation start here
					int iXCurrent = (int) ((m_fXFinal * lElapsedTime) / m_lTotalDuration);
					int iYCurrent = (int) ((m_fYFinal * lElapsedTime) / m_lTotalDuration);

					// assign the movement
					MoveI(iXCurrent - m_fXPrev, iYCurrent - m_fYPrev);

					m_fXPrev = iXCurrent;
					m_fYPrev = iYCurrent;

					// Each frame moves, rotates, scales and fades in that order, using the same
					// per-frame delta scheme as the single animations.
					int iAngleCurrent = (int) ((m_iFinalAngle * lElapsedTime) / m_lTotalDuration);

					// assign the rotation
					RotateByI(iAngleCurrent - m_iPrevAngle);

					m_iPrevAngle = iAngleCurrent;

					float fCurrScale = 100.0f - ((m_fTotalScale * lElapsedTime) / m_lTotalDuration);

					// assign the scale
					ScaleByI((fCurrScale * 100) / m_fPrevScale);
					m_fPrevScale = fCurrScale;

					float fCurrFade = m_fCurrFade + ((m_fFadeDistance * lElapsedTime) / m_lTotalDuration);

					// assign the fade
					FadeToI((int) fCurrFade);

				} else {
					cancel();
					// Applies the remainders of the move, rotation and scale and the exact final
					// fade before reporting OnTweenComplete.
					MoveI(m_fXFinal - m_fXPrev, m_fYFinal - m_fYPrev);
					RotateByI(m_iFinalAngle - m_iPrevAngle);

					ScaleByI((m_fFinalScale * 100) / m_fPrevScale);

					FadeToI((int) m_fFinalFade);
					qz_ApplicationLogic.HandleCustomEvents(m_strPictureID,
							"OnTweenComplete", null);
				}
			} else {
				cancel();
			}
		}
	}

	/*
	 * This class is responsible for Costume iteration
	 */
	private class IterateCostumesFast extends
			AsyncTask<qz_Picture, Void, qz_Picture> {

		@Override
		protected void onPreExecute() {
			// Clears the stop flag on the UI thread before the loop starts, so an earlier
			// StopAllAnimations does not end the new run.
			m_bStopAnimation = false;
		}

		@Override
		protected qz_Picture doInBackground(qz_Picture... n_oPicture) {
			// Calls IterateToCostume on the background thread until the count reaches 0,
			// StopAllAnimations sets the flag, or the task is cancelled. A -1 result from
			// IterateToCostume does not end the loop.
			while (m_iNumberOfIteration > 0 && (m_bStopAnimation == false) && !isCancelled()) {
				long lCurrentTime = 0;
				if( m_iIterateInterval != 0 ) {
					lCurrentTime = System.currentTimeMillis();
				}
				IterateToCostume();
				if( m_iIterateInterval != 0) {
					long lTimeTakenForCostumeChange = System.currentTimeMillis() - lCurrentTime;
					// Sleeps only the rest of the interval: an interval of 100 with a 30 ms
					// costume load sleeps 70, and an interval of 0 never sleeps.
					long lIntervalPadding = m_iIterateInterval - lTimeTakenForCostumeChange;
					if(lIntervalPadding > 0) {
						try {
		                    Thread.sleep(lIntervalPadding);
		                } catch(InterruptedException e) {}
					}					
				}
				m_iNumberOfIteration--;
			}
			return n_oPicture[0];
		}

		@Override
		protected void onPostExecute(qz_Picture n_oPicture) {
			// No completion event is raised after StopAllAnimations.
			if (!m_bStopAnimation) {
				qz_ApplicationLogic.HandleCustomEvents(m_strPictureID,
						"OnCostumesIterationCompleted", null);
			}
		}
	}

}
