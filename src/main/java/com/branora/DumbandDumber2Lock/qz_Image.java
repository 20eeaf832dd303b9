/*
 * Backs one on-screen picture element: Init turns its string properties into fields, CreateUI
 * builds an AbsoluteLayout holding a custom ImageView, and SetBitmapInternal loads pixels from the
 * LRU cache, contact photos, installed app, widget or shortcut icons, files or raw resources.
 * Calls that move, resize, rotate or fade the element usually apply at once when their duration is
 * 0; otherwise they hand off to inner animation classes that register with the frame tick manager
 * and interpolate the shared fields m_dX, m_dY, m_fScaleFactor, m_iAngleRotated or m_iAlpha on
 * each tick. Touches drive highlighting and raise named events through qz_ApplicationLogic. Init
 * must run before CreateUI, and most view calls need CreateUI; ReleaseUI drops the views but keeps
 * the object reusable, while ReleaseResources also frees the bitmap, parent and bitmap manager.
 * Clearing m_bIsResourceAlive in either release makes running animations stop on their next tick.
 */
package com.branora.DumbandDumber2Lock;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;

/**
 * Implements View.OnTouchListener so CreateUI can register this object on its image view; onTouch
 * and the click handlers set up in CreateUI share the highlight, overlay and pressed-state fields
 * declared below.
 */
public class qz_Image extends qz_BitmapBaseManager implements View.OnTouchListener {
    /**
     * Scale-type values are matched case-sensitively with compareTo in CreateUI; any value other
     * than STRETCH or CROP, including FIT, ends up as CENTER_INSIDE.
     */
    private static String SCALE_TYPE_FIT = "FIT";
    private static String SCALE_TYPE_CROP = "CROP";
    private static String SCALE_TYPE_STRETCH = "STRETCH";

    private AbsoluteLayout m_oAbsoluteLayout = null;
    private CustomImageView m_oImageView = null;
    /**
     * The ID names this element in every raised event, prefixes the LRU cache key and is the child
     * key given to the parent; the "NO_DATA" default is replaced in the constructor.
     */
    private String m_strImageID = "NO_DATA";
    /**
     * Name or path of the picture last requested; SetBitmapInternal overwrites it on each load,
     * and together with the ID it forms the cache key "<ID>_<name>". GetCurrentImage treats the
     * "NO_DATA" default as not yet known.
     */
    private String m_strImageName = "NO_DATA";
    /**
     * Center of the element in pixels, recorded once in Init; UpdateViewArea scales around this
     * point, so a later SetPosition does not move the center that scaling uses.
     */
    private float m_fMidPointX = 0;
    private float m_fMidPointY = 0;
    /**
     * Size captured in Init; every scale factor multiplies these values rather than the current
     * size, so Scale "150" applied twice stays at 1.5 times the Init size, not 2.25.
     */
    private float m_fInitialWidth = 0;
    private float m_fInitialHeight = 0;
    private String m_strHighlightColor = "NO_DATA";
    /**
     * Set on touch-down and cleared on touch-up, cancel, click and long click; each change is
     * followed by an invalidate of the image view.
     */
    private boolean m_bOnTouch = false;
    private String m_strScaleType = SCALE_TYPE_STRETCH;
    /**
     * Created in Init on the calling thread; the download thread in SetImageFromURL posts its
     * results through it, and ReleaseResources nulls it so a download that finishes afterwards has
     * nowhere to report.
     */
    private Handler m_oUrlHandler = null;

    /**
     * Bitmap from the last direct load, SetBitmapWithCheck or bitmapLoadSuccess; Flip reads it as
     * its source. Cache hits and icons shown as plain drawables leave it unchanged.
     */
    private Bitmap m_oBitmap = null;

    private boolean m_bClickable = true;
    private boolean m_bHighlightEnabled = true;

    private String m_strOverlayColor = "NO_DATA";

    /**
     * Opacity on ImageView's 0 to 255 scale, shared by SetAlpha, SetTransparency, Fade, Show and
     * AnimatedFade.
     */
    private int m_iAlpha = 255;
    private int m_iImageResID = 0;

    /**
     * Costume names split from m_strCostumes by UpdateCostumeArray; null until Init runs.
     */
    private String[] m_strArrOfCostumes = null;

    private Matrix m_oMatrix = null;

    /**
     * Current rotation in degrees; rotations apply it to the layout with setRotation on Honeycomb
     * and newer, while CustomImageView.onDraw rotates the canvas by it on older versions.
     */
    private int m_iAngleRotated = 0;

    /**
     * Last applied scale, where 1 means the Init size; AnimatedScale starts interpolating from
     * this value.
     */
    private float m_fScaleFactor = 1;

    /**
     * Filled from qz_FrameTickManager.getInstance() by whichever animation starts; every
     * animation's cancel deregisters through it, so a cancel relies on some start having set it.
     */
    private qz_FrameTickManager m_oqz_FrameTickManager = null;
    /**
     * True between CreateUI and a release; animation ticks check it and stop once it turns false,
     * and Scale, SetPosition, SetPositionNew and Fade do nothing while it is false.
     */
    private boolean m_bIsResourceAlive = false;

    /**
     * At most one animation of each kind is held; starting a new one of the same kind cancels the
     * old one first.
     */
    private AnimatedWalk m_oAnimatedWalk = null;
    private AnimatedRotate m_oAnimatedRotate = null;
    private AnimatedScale m_oAnimatedScale = null;
    private CostumeManager m_oCostumeManager = null;
    private AnimatedFade m_oAnimatedFade = null;

    private final int FLIP_HORIZONTAL = 0;
    private final int FLIP_VERTICAL = 1;
    /**
     * Chosen by Flip from its argument; an unrecognized argument keeps the previous type.
     */
    private int m_iFlipType = FLIP_HORIZONTAL;

    /**
     * Non-null while a URL download runs and cleared on the handler's thread when its result is
     * posted; a request arriving meanwhile only replaces m_strImageURLInQueue, so just the latest
     * waiting URL is fetched next.
     */
    Thread m_oThread = null;
    String m_strImageURLInQueue = null;
    /**
     * Image name saved when a highlight image is swapped in on touch-down; SetDefaultImage and
     * CreateUI load it back instead of the highlight image.
     */
    private String m_strPrevImagePath = "";

    /**
     * Pivot in pixels used for rotation; m_bIsPivoted is only set through
     * AnimatedRotate.SetPivotParams, after which every animated rotation tick applies these
     * coordinates to the layout.
     */
    private boolean m_bIsPivoted = false;
    private float m_fPivotX = 0;
    private float m_fPivotY = 0;

    /**
     * m_bIsItHighLighted stops SetColor and RestoreImage from overwriting m_strOverlayColor while
     * the highlight tint is shown, so touch-up can restore the real overlay;
     * m_bIsHighlightImageGiven tells touch-up and cancel to reload the saved image.
     */
    private boolean m_bIsHighlightImageGiven = false;
    private boolean m_bIsItHighLighted = false;
    /**
     * Set from the "retainQuality" property and passed to every file and resource load of the
     * bitmap manager.
     */
    private boolean m_bRetainQuality = false;

    // ///////////////////////////////////////////////////////////////////////
    // To hold the comma seperated costumes in a comma seperated string
    // ///////////////////////////////////////////////////////////////////////
    private String m_strCostumes = "";

    /**
     * Receives every touch in onTouch before the action switch, so single-tap confirmation runs
     * alongside the click and long-click listeners.
     */
    private GestureDetector m_oGestureDetector = null;

    /**
     * Given this object in the constructor; the file and resource branches of SetBitmapInternal
     * hand their loads to it, and bitmapLoadSuccess below shows and caches whatever bitmap it is
     * passed.
     */
    private qz_BitmapManager m_oBitmapManager = null;

    /**
     * Toggled by Flip per axis, so the next Flip on the same axis draws the bitmap unmirrored
     * again.
     */
    private boolean m_bIsHorizontallyFlipped = false;
    private boolean m_bIsVerticallyFlipped = false;

    /**
     * Only stores the IDs and creates the bitmap manager; properties must be set and Init called
     * before CreateUI can build any view.
     */
    public qz_Image(String n_strImageID,
            String n_strParentID) {
        m_strImageID = n_strImageID;
        m_strParentID = n_strParentID;
        m_oBitmapManager = new qz_BitmapManager(this);
    }

    /**
     * Full teardown: stops the costume iteration and every animation, recycles the bitmap and
     * drops the views, handler, parent, gesture detector and bitmap manager. Unlike ReleaseUI it
     * also recycles m_oBitmap and releases the bitmap manager, and it does not evict the LRU cache
     * entry.
     */
    public void ReleaseResources() {
        // ////////////////////////////////////////////////////////////////
        // Checking for cancelling the costume manager
        // ////////////////////////////////////////////////////////////////
        Utils.TAG += "\n Image " + m_strImageID + " Enter";
        // Animations are stopped before the views are dropped, since their ticks write to
        // m_oAbsoluteLayout and m_oImageView.
        if (m_oCostumeManager != null) {
            m_oCostumeManager.StopIteration();
            m_oCostumeManager = null;
        }

        if (m_oAnimatedRotate != null) {
            m_oAnimatedRotate.cancel();
            m_oAnimatedRotate = null;
        }

        if (m_oAnimatedScale != null) {
            m_oAnimatedScale.cancel();
            m_oAnimatedScale = null;
        }

        if (m_oAnimatedWalk != null) {
            m_oAnimatedWalk.cancel();
            m_oAnimatedWalk = null;
        }

        if (m_oAnimatedFade != null) {
            m_oAnimatedFade.cancel();
            m_oAnimatedFade = null;
        }

        if (m_oBitmap != null) {
            // recycle frees the native pixel memory at once instead of waiting for garbage
            // collection.
            m_oBitmap.recycle();
            m_oBitmap = null;
        }
        // Dropping the handler makes a download thread still running in SetImageFromURL return
        // without posting anything.
        if (m_oUrlHandler != null) {
            m_oUrlHandler = null;
        }
        if (m_oAbsoluteLayout != null) {
            m_oAbsoluteLayout.destroyDrawingCache();
            m_oAbsoluteLayout = null;
        }
        if (m_oImageView != null) {
            m_oImageView.setImageDrawable(null);
            m_oImageView = null;
        }

        if (m_oParent != null) {
            m_oParent = null;
        }

        if (m_oGestureDetector != null) {
            m_oGestureDetector = null;
        }

        if (m_oBitmapManager != null) {
            m_oBitmapManager.ReleaseResources();
            m_oBitmapManager = null;
        }
        Utils.TAG += "\t Image " + m_strImageID + " Exit";
        // Cleared last, so any animation tick still delivered after this stops itself.
        m_bIsResourceAlive = false;
    }

    /**
     * Builds the view tree: a full-size image view inside an AbsoluteLayout placed by
     * m_oLayoutParams, attaches it and wires touch, click and long-click handling when a parent
     * exists, then loads the image and applies the stored rotation. Needs Init first, since it
     * reads m_strScaleType, m_strOverlayColor, m_iAlpha and m_strImageName from there.
     */
    public void CreateUI(Context n_oContext) {
        // Set before anything else so the image load and the rotation applied below see a live
        // element.
        m_bIsResourceAlive = true;

        m_oImageView = new CustomImageView(n_oContext);
        m_oGestureDetector = new GestureDetector(n_oContext,
                new CustomGestureListener());
        m_oImageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        // ////////////////////////////////////////////////////////////////
        // Setting the scale type of the image as either FIT,Crop or Stretch
        // ////////////////////////////////////////////////////////////////
        if (m_strScaleType.compareTo(SCALE_TYPE_STRETCH) == 0) {
            m_oImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (m_strScaleType.compareTo(SCALE_TYPE_CROP) == 0) {
            m_oImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            m_oImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        // setting the color of the image view if overlay color of
        // image is not white.
        if (!m_strOverlayColor.equalsIgnoreCase("16777215")) {
            SetColor(m_strOverlayColor);
        }

        // ////////////////////////////////////////////////////////////////
        // Top view of image view
        // ////////////////////////////////////////////////////////////////
        m_oAbsoluteLayout = new AbsoluteLayout(n_oContext);
        // The base setup runs before the fit checks and before m_oLayoutParams is applied to the
        // layout, since both read base fields.
        super.CreateUI(n_oContext);

        // With fit-to-width or fit-to-height, the stored size is replaced by GetDefiniteWidth or
        // GetDefiniteHeight, so UpdatePosition and the bitmap loader, which read m_dWidth and
        // m_dHeight, use those values.
        if (m_bIsFitToWidth && !m_bIsFitToHeight) {
            m_dWidth = GetDefiniteWidth();
        } else if (!m_bIsFitToWidth && m_bIsFitToHeight) {
            m_dHeight = GetDefiniteHeight();
        } else if (m_bIsFitToWidth && m_bIsFitToHeight) {
            m_dWidth = GetDefiniteWidth();
            m_dHeight = GetDefiniteHeight();
        }
        m_oAbsoluteLayout.setLayoutParams(m_oLayoutParams);
        m_oImageView.setAlpha(m_iAlpha);
        // ///////////////////////////////////////////////////////////////////
        // Adding the image view to the layout
        // ///////////////////////////////////////////////////////////////////
        m_oAbsoluteLayout.addView(m_oImageView);

        // Without a parent the views are built but never attached and get no touch, click or
        // long-click handling.
        if (m_oParent != null) {
            // ////////////////////////////////////////////////////////////////
            // Adding this view to parent
            // ////////////////////////////////////////////////////////////////
            m_oParent.AddChild(m_oAbsoluteLayout, m_strImageID);

            // ////////////////////////////////////////////////////////////////
            // ontouch listener
            // ////////////////////////////////////////////////////////////////
            m_oImageView.setOnTouchListener(this);
            // Long clicks must be enabled for the long-click listener below to fire.
            m_oImageView.setLongClickable(true);

            // ////////////////////////////////////////////////////////////////
            // on click and on long click events
            // ////////////////////////////////////////////////////////////////
            m_oImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View n_oView) {
                    // A click clears the pressed state, then raises OnImageClicked only when the
                    // image is clickable and the parent currently allows clicks for its children.
                    m_bOnTouch = false;
                    m_oImageView.invalidate();

                    if (m_bClickable && m_oParent.allowClickForChildren()) {
                        qz_ApplicationLogic.HandleCustomEvents(m_strImageID,
                                "OnImageClicked", null);
                    }
                }
            });

            m_oImageView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View n_oView) {
                    // If qz_WidgetUtils recorded another touched view, the long press goes to it
                    // (an AbsoluteLayout is just forgotten instead) and this image raises nothing;
                    // otherwise OnLongPress is raised for a clickable image.
                    View oView = qz_WidgetUtils.GetTouchedSystemUtility();
                    if (oView != null && m_bClickable) {
                        if (oView instanceof AbsoluteLayout) {
                            qz_WidgetUtils.g_oTouchedSystemUtility = null;
                        } else {
                            qz_WidgetUtils.PerformLongPressOnWidget();
                            qz_WidgetUtils.g_oTouchedSystemUtility = null;
                        }
                    } else {
                        m_bOnTouch = false;
                        m_oImageView.invalidate();

                        if (m_bClickable) {
                            qz_ApplicationLogic.HandleCustomEvents(m_strImageID,
                                    "OnLongPress", null);
                        }
                    }
                    // Returning true consumes the long press, so Android does not also deliver a
                    // click when the finger lifts.
                    return true;
                }
            });
        }

        // ////////////////////////////////////////////////////////////////
        // Setting the visibility of the view based on visibility of the view
        // ////////////////////////////////////////////////////////////////
        if (m_bIsHidden) {
            m_oImageView.setVisibility(View.INVISIBLE);
        }
        // ////////////////////////////////////////////////////////////////
        // Setting the transparency to the view
        // ////////////////////////////////////////////////////////////////
        if (m_iAlpha != 255) {
            // Reapplies alpha after the listeners and visibility are set; it was already applied
            // once before the view was added.
            m_oImageView.setAlpha(m_iAlpha);
        }
        // ////////////////////////////////////////////////////////////////
        // Loading the bitmap
        // ////////////////////////////////////////////////////////////////
        if (m_strPrevImagePath.equalsIgnoreCase("")) {
            SetBitmap(m_strImageName, true);
        } else {
            SetBitmap(m_strPrevImagePath, true);
        }
        // Applies the stored rotation with duration 0, so the angle is set at once and
        // WhenRotationComplete is raised during creation.
        RotateTo(GetProperty("rotation"), "0");
        // A non-clickable image also loses the clickability the listeners above switched on.
        if (!m_bClickable) {
            m_oImageView.setClickable(false);
            m_oImageView.setLongClickable(false);
        }
    }

    /**
     * Tears down only the views: stops costume iteration and animations, drops the layout and
     * image view, evicts this image's cache entry and asks the bitmap manager to recycle its
     * bitmap. Parent, bitmap manager, handler and properties survive, so CreateUI can rebuild the
     * element later.
     */
    public void ReleaseUI() {
        // ////////////////////////////////////////////////////////////////
        // Checking for cancelling the costume manager
        // ////////////////////////////////////////////////////////////////
        if (m_oCostumeManager != null) {
            m_oCostumeManager.StopIteration();
            m_oCostumeManager = null;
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
        if (m_oAbsoluteLayout != null) {
            m_oAbsoluteLayout.destroyDrawingCache();
            m_oAbsoluteLayout = null;
        }
        if (m_oImageView != null) {
            m_oImageView.destroyDrawingCache();
            m_oImageView.setImageDrawable(null);
            m_oImageView = null;
        }
        // ///////////////////////////////////////////////////////////////////
        // Removing the image from the LRU cache
        // ///////////////////////////////////////////////////////////////////
        if (Utils.m_oImageLruCache.get(m_strImageID + "_" + m_strImageName) != null) {
            Utils.m_oImageLruCache.remove(m_strImageID + "_" + m_strImageName);
        }
        if (m_oBitmap != null) {
            // The bitmap is not recycled when the view is taken out of the screen
            m_oBitmap = null;
        }

        if (m_oBitmapManager != null) {
            m_oBitmapManager.RecycleBitmap();
        }
        m_bIsResourceAlive = false;
    }

    /**
     * Turns the string properties into fields after the base Init has filled position and size,
     * and before CreateUI. Empty color strings fall back to the white value "16777215", which
     * later skips tinting.
     */
    public void Init() {
        super.Init();

        // Size and center are captured here once as the reference for every later Scale call.
        m_fInitialHeight = (float) m_dHeight;
        m_fInitialWidth = (float) m_dWidth;

        m_fMidPointX = (float) (m_dX + m_dWidth / 2);
        m_fMidPointY = (float) (m_dY + m_dHeight / 2);
        // The name derived here from the source is replaced by UpdateCostumeArray below with the
        // first costume, or with the raw source property when no costumes are given.
        m_strImageName = GetProperty("source");
        m_strImageName = Utils.GetAndroidResourceNameFromFileName(m_strImageName);

        m_strHighlightColor = GetProperty("highlightColor");

        String strClickable = GetProperty("Clickable");
        String strHighlightEnabled = GetProperty("enableHighlight");

        m_strOverlayColor = GetProperty("color");

        String strRetainQuality = GetProperty("retainQuality");
        // Only a case-insensitive "true" turns quality retention on; Clickable and enableHighlight
        // likewise change only for "false", so a missing or other value keeps the defaults.
        if (strRetainQuality != null
                && strRetainQuality.equalsIgnoreCase("true")) {
            m_bRetainQuality = true;
        }

        if (m_strOverlayColor.equalsIgnoreCase("")) {
            m_strOverlayColor = "16777215";
        }

        if (strClickable != null && strClickable.equalsIgnoreCase("false")) {
            m_bClickable = false;
        }

        if (strHighlightEnabled != null
                && strHighlightEnabled.equalsIgnoreCase("false")) {
            m_bHighlightEnabled = false;
        }

        if (m_strHighlightColor.equalsIgnoreCase("")) {
            m_strHighlightColor = "16777215";
        }

        if (m_strOverlayColor.equalsIgnoreCase("")) {
            m_strOverlayColor = "16777215";
        }
        m_strScaleType = GetProperty("scaleType");

        // new Handler() binds to the calling thread's Looper, so Init must run on a thread that
        // has one; download results are posted back to that thread.
        m_oUrlHandler = new Handler();
        // Transparency is a percentage: 0 gives alpha 255, 25 gives (100 - 25) * 2.55 = 191.25,
        // truncated to 191, and 100 gives 0.
        double dTransparency = Utils.getValueOfString(GetProperty("transparency"));
        m_iAlpha = (int) ((100 - dTransparency) * 2.55);

        m_oMatrix = new Matrix();
        m_oMatrix.reset();
        m_strCostumes = GetProperty("costumes");
        UpdateCostumeArray(m_strCostumes);

        // The default pivot is half the size in unscaled units, e.g. a width of 300 px at
        // g_fScaleX 1.5 gives 300 / 1.5 / 2 = 100.
        m_fPivotX = (float) (m_dWidth / Utils.g_fScaleX) / 2;
        m_fPivotY = (float) (m_dHeight / Utils.g_fScaleY) / 2;
        // Only records the angle; CreateUI applies it to the layout through RotateTo.
        m_iAngleRotated = Utils.getIntValueOfString(GetProperty("rotation"));

    }

    // ///////////////////////////////////////////////////////////////////
    // Updating the costume array
    // ///////////////////////////////////////////////////////////////////
    private void UpdateCostumeArray(String n_strCostumes) {
        // A list such as "a.png,b.png" becomes two costumes with "a.png" first; an empty string
        // becomes one costume holding the raw source property. The first entry becomes
        // m_strImageName, which changes what the next load shows but loads nothing itself.
        if (!n_strCostumes.equalsIgnoreCase("")) {
            m_strArrOfCostumes = n_strCostumes.split(",");
        }
        if (n_strCostumes.equalsIgnoreCase("")) {
            m_strArrOfCostumes = new String[1];
            m_strArrOfCostumes[0] = GetProperty("source");
        }
        if (m_strArrOfCostumes != null && m_strArrOfCostumes.length > 0) {
            m_strImageName = m_strArrOfCostumes[0];
        }
    }

    public String GetVisibilityStatus() {
        // Answers with the strings "true" or "false" from m_bIsHidden, not from the view's actual
        // visibility, so a fade or SetAlpha to zero leaves the answer "true".
        String strStatus = "true";
        if (m_bIsHidden) {
            strStatus = "false";
        }
        return strStatus;
    }

    public void Show() {
        // Does nothing until CreateUI has built the views. Clickability is only switched on, never
        // off, and the current m_iAlpha is reapplied, so an image faded to 0 becomes visible yet
        // stays transparent.
        if (m_oAbsoluteLayout != null && m_oImageView != null) {
            m_oImageView.setVisibility(View.VISIBLE);
            if (m_bClickable) {
                m_oImageView.setClickable(true);
            }
            m_oImageView.setAlpha(m_iAlpha);
            m_bIsHidden = false;
        }
    }

    public void Hide() {
        // Clickability is left as it was; only visibility and m_bIsHidden change.
        if (m_oAbsoluteLayout != null && m_oImageView != null) {
            m_oImageView.setVisibility(View.INVISIBLE);

            m_bIsHidden = true;
        }
    }

    public void SetAlpha(String n_strAlpha) {
        // Takes a 0 to 1 fraction, unlike SetTransparency's percentage: "0.5" gives (int) 127.5 =
        // 127. m_iAlpha changes even without a view.
        double dAlphaValue = Utils.getValueOfString(n_strAlpha);
        m_iAlpha = (int) (dAlphaValue * 255);

        if (m_oImageView != null) {
            m_oImageView.setAlpha(m_iAlpha);

            // The view is made visible and clickable first, then exactly 0 switches it to GONE and
            // unclickable, so it neither shows, takes space nor receives clicks.
            m_oImageView.setVisibility(View.VISIBLE);
            m_oImageView.setClickable(true);

            if (m_iAlpha == 0) {
                m_oImageView.setVisibility(View.GONE);
                m_oImageView.setClickable(false);
            }
        }
    }

    // ///////////////////////////////////////////////////////////////////
    // Sets the image in the image view as default
    // ///////////////////////////////////////////////////////////////////
    private void SetDefaultImage() {
        // Reloads the image saved before a highlight image was shown; the saved path is used only
        // when the costume array has entries, otherwise the current name is loaded again.
        if (m_strArrOfCostumes != null && m_strArrOfCostumes.length > 0) {
            m_strImageName = m_strPrevImagePath;
        }
        SetBitmap(m_strImageName, true);
    }

    public View GetView() {
        // Null before CreateUI and after either release.
        return m_oAbsoluteLayout;
    }

    public boolean SetBitmapForListGrid(String n_strSource, boolean n_bScale) {

        // ///////////////////////////////////////////////////////////////////
        // If the string given is null then set the image view's bitmap
        // porperty as null
        // ///////////////////////////////////////////////////////////////////
        boolean bResult = false;
        // Unlike SetBitmap, a null or empty source clears the image view and the load result is
        // returned; this path needs CreateUI to have run because it uses m_oImageView directly.
        if (n_strSource == null) {
            m_oImageView.setImageBitmap(null);
        } else if (n_strSource.equalsIgnoreCase("")) {
            m_oImageView.setImageBitmap(null);
        } else {
            // ///////////////////////////////////////////////////////////////////
            // Calling internal function
            // ///////////////////////////////////////////////////////////////////
            bResult = SetBitmapInternal(n_strSource, n_bScale);
        }
        return bResult;
    }

    public void SetBitmap(String n_strSource, boolean n_bScale) {

        // ///////////////////////////////////////////////////////////////////
        // A null or empty source is ignored, otherwise calling internal function
        // ///////////////////////////////////////////////////////////////////
        if (n_strSource != null && !n_strSource.equalsIgnoreCase("")) {
            // The result is dropped here; failures surface only through the SetImageFailed event
            // raised inside.
            SetBitmapInternal(n_strSource, n_bScale);
        }
    }

    private void HandleSetImageFailedEvent() {
        qz_ApplicationLogic.HandleCustomEvents(m_strImageID,
        "SetImageFailed", null);
    }
    /**
     * Resolves a source string to pixels in this order: the LRU cache, then, once the layout
     * exists, contact photos, installed app, widget or shortcut icons by URI prefix, and finally
     * file paths or a raw resource. Returns true when an image was shown or a file or resource
     * load was handed to the bitmap manager, so true does not prove the file decoded.
     */
    public boolean SetBitmapInternal(String n_strSource, boolean n_bScale) {
        boolean bResult = false;
        // ///////////////////////////////////////////////////////////////////
        // If the source is "NO_DATA" the image view is cleared
        // ///////////////////////////////////////////////////////////////////
        if (n_strSource.equals("NO_DATA")) {
            m_oImageView.setImageBitmap(null);
        } else {
            // ///////////////////////////////////////////////////////////////////
            // Updating the image name in the case of costume
            // ///////////////////////////////////////////////////////////////////
            m_strImageName = n_strSource;
            String strImagePath = "";

            // ///////////////////////////////////////////////////////////////////
            // Looking up the image in the LRU cache
            // ///////////////////////////////////////////////////////////////////
            Bitmap oCachedBitmap = Utils.GetBitmapFromLruCache(m_strImageID
                    + "_" + m_strImageName);
            // A cache hit is shown directly and m_oBitmap is left as it was, so Flip still mirrors
            // the last directly loaded bitmap.
            if (oCachedBitmap != null && m_oImageView != null) {
                m_oImageView.setImageBitmap(oCachedBitmap);
                m_oImageView.invalidate();
                bResult = true;
            } else {
                // No layout means CreateUI has not run or the UI was released, so nothing is
                // loaded and SetImageFailed is raised.
                if (m_oAbsoluteLayout == null) {
                    HandleSetImageFailedEvent();
                } else {
                    // ///////////////////////////////////////////////////////////////////
                    // If the image given is from a contact in the database we are fetching
                    // it here
                    // ///////////////////////////////////////////////////////////////////
                    Bitmap oBitmap = null;
                    if (n_strSource
                            .startsWith("content://com.android.contacts/contacts/")) {
                        // A null photo makes SetBitmapWithCheck clear the view and return false;
                        // this branch raises no failure event.
                        oBitmap = Utils.GetBitmapFromContactDatabase(n_strSource);
                        bResult = SetBitmapWithCheck(oBitmap);

                    }
                    // ///////////////////////////////////////////////////////////////////
                    // If the image that is being set given is an installed app in the
                    // phone, we are fetching its icon
                    // ///////////////////////////////////////////////////////////////////
                    else if (n_strSource
                            .startsWith("content://android.application/")) {
                        Drawable oAppIconDrawable = Utils.GetDrawableFromInstalledPackage(n_strSource);
                        if (oAppIconDrawable != null && m_oImageView != null) {
                            // Icons that are not BitmapDrawables throw on the cast; they are shown
                            // as a plain drawable and the method returns true at once, leaving
                            // m_oBitmap unchanged.
                            try {
                                oBitmap = ((BitmapDrawable) oAppIconDrawable).getBitmap();
                            } catch (ClassCastException e) {
                                Drawable oDrawableIcon = Utils.GetDrawableFromInstalledPackage(n_strSource);
                                m_oImageView.setImageDrawable(oDrawableIcon);
                                m_oImageView.invalidate();
                                return true;
                            }
                            bResult = SetBitmapWithCheck(oBitmap);
                        } else {
                            HandleSetImageFailedEvent();
                        }
                        // ///////////////////////////////////////////////////////////////////
                        // If the image that is being set given is an installed widget in the
                        // phone, we are fetching its icon
                        // ///////////////////////////////////////////////////////////////////
                    } else if (n_strSource
                            .startsWith("content://android.widget/")) {
                        Drawable oAppIconDrawable = Utils
                                .GetDrawableFromInstalledWidget(n_strSource);
                        // Same handling as for app icons: a BitmapDrawable yields its bitmap, any
                        // other drawable is shown as it is.
                        if (oAppIconDrawable != null && m_oImageView != null) {
                            try {
                                oBitmap = ((BitmapDrawable) oAppIconDrawable).getBitmap();
                            } catch (ClassCastException e) {
                                m_oImageView.setImageDrawable(oAppIconDrawable);
                                m_oImageView.invalidate();
                                return true;
                            }
                            bResult = SetBitmapWithCheck(oBitmap);
                        } else {
                            HandleSetImageFailedEvent();
                        }
                        // ///////////////////////////////////////////////////////////////////
                        // If the image that is being set given is an installed shortcut in the
                        // phone, we are fetching its icon
                        // ///////////////////////////////////////////////////////////////////
                    } else if (n_strSource
                            .startsWith("content://android.shortcut/")) {
                        Drawable oAppIconDrawable = Utils
                                .GetDrawableFromInstalledShortcut(n_strSource);
                        if (oAppIconDrawable != null && m_oImageView != null) {
                            try {
                                oBitmap = ((BitmapDrawable) oAppIconDrawable)
                                        .getBitmap();
                            } catch (ClassCastException e) {
                                m_oImageView.setImageDrawable(oAppIconDrawable);
                                m_oImageView.invalidate();
                                return true;
                            }
                            bResult = SetBitmapWithCheck(oBitmap);
                        } else {
                            HandleSetImageFailedEvent();
                        }
                    }
                    // ///////////////////////////////////////////////////////////////////
                    // Otherwise the image is loaded from the gallery, a file or the raw
                    // resources
                    // ///////////////////////////////////////////////////////////////////
                    else {
                        if (n_strSource
                                .startsWith("content://com.android.gallery/images/")) {
                            strImagePath = n_strSource.replace(
                                    "content://com.android.gallery/images/", "");
                            // Each file branch passes the element's current size, truncated to
                            // int, as the target size, plus m_bRetainQuality, to the bitmap
                            // manager.
                            m_oBitmapManager.GetBitmapFromFile(strImagePath,
                                    (int) m_dWidth, (int) m_dHeight, true,
                                    m_bRetainQuality);
                        } else if (n_strSource.startsWith(Environment.getExternalStorageDirectory().getPath())) {
                            m_oBitmapManager.GetBitmapFromFile(n_strSource,
                                    (int) m_dWidth, (int) m_dHeight, true,
                                    m_bRetainQuality);
                        }
                        else if (n_strSource.startsWith(Utils.g_oService.getCacheDir().getAbsolutePath())
                                || n_strSource.startsWith(Utils.g_oService.getApplicationInfo().dataDir)
                                || n_strSource.startsWith("/data/data")) {
                            // Paths under the app's cache or data directory, or under /data/data,
                            // are loaded unchanged like external storage paths.
                            m_oBitmapManager.GetBitmapFromFile(n_strSource,
                                    (int) m_dWidth, (int) m_dHeight, true,
                                    m_bRetainQuality);
                        } else {
                            // Anything else is a raw resource name: names without the "res_"
                            // prefix go through GetAndroidResourceNameFromFileName, names with it
                            // are used as they are.
                            if (!m_strImageName.startsWith("res_")) {
                                strImagePath = Utils.GetAndroidResourceNameFromFileName(m_strImageName);
                            } else {
                                strImagePath = m_strImageName;
                            }
                            // getIdentifier returns 0 when no raw resource has that name, which
                            // takes the failure branch below.
                            m_iImageResID = Utils.g_oService.getResources().getIdentifier(strImagePath, "raw",
                                    Utils.g_oBaseContext.getPackageName());

                            if (m_iImageResID != 0 && m_oImageView != null) {
                                m_oBitmapManager.createBitmapWithResourceID(
                                        m_iImageResID, (int) m_dWidth,
                                        (int) m_dHeight, true, m_bRetainQuality);

                            } else {
                                HandleSetImageFailedEvent();
                                return false;
                            }
                        }
                        // True here means the file or resource load was requested, not that it
                        // finished.
                        bResult = true;
                    }
                }
            }
        }
        return bResult;
    }

    /**
     * Shows a directly fetched bitmap and keeps it as m_oBitmap for Flip, while a null bitmap
     * clears the view. Returns false with no view or no bitmap, and, unlike bitmapLoadSuccess,
     * does not add the bitmap to the LRU cache.
     */
    private boolean SetBitmapWithCheck(Bitmap n_oBitmap) {
        boolean bResult = false;
        if (m_oImageView != null) {
            if (n_oBitmap != null) {
                m_oBitmap = n_oBitmap;
                m_oImageView.setImageBitmap(m_oBitmap);
                m_oImageView.invalidate();
                bResult = true;
            } else {
                m_oImageView.setImageBitmap(null);
            }
        }
        return bResult;
    }

    public void SetTransparency(String n_strTransparencyValue) {
        // The percentage is stored back into the "transparency" property so a later Init or Clone
        // sees it, even when no view exists and m_iAlpha is left unchanged.
        SetProperty("transparency", n_strTransparencyValue);
        if (m_oImageView != null) {
            m_oImageView.setVisibility(View.VISIBLE);
            m_oImageView.setClickable(true);
            double dTransparency = Utils.getValueOfString(n_strTransparencyValue);
            // Same conversion as Init: 40 gives (100 - 40) * 2.55 = 153; 100 gives 0, which makes
            // the view GONE and unclickable below.
            m_iAlpha = (int) ((100 - dTransparency) * 2.55);
            m_oImageView.setAlpha(m_iAlpha);

            if (m_iAlpha == 0) {
                m_oImageView.setVisibility(View.GONE);
                m_oImageView.setClickable(false);
            }
            m_oImageView.invalidate();
        }
    }

    // ///////////////////////////////////////////////////////
    // Calling internal function to set the bitmap
    // ///////////////////////////////////////////////////////
    public void SetImage(String n_strImagePath) {
        SetBitmap(n_strImagePath, true);
    }

    // ///////////////////////////////////////////////////////
    // Calling internal function to set the bitmap
    // ///////////////////////////////////////////////////////
    public void SetImageFromFile(String n_strFilePath) {
        SetBitmap(n_strFilePath, true);
    }

    // ///////////////////////////////////////////////////////
    // Downloads the image from the URL on a background thread
    // and sets it; a URL given meanwhile is queued
    // ///////////////////////////////////////////////////////
    public void SetImageFromURL(final String n_strImageURL) {
        // Ignored until CreateUI has built the layout; m_oBitmap is cleared before any download
        // starts.
        if (m_oAbsoluteLayout != null) {
            m_oBitmap = null;

            // While a download runs, a new URL only replaces the queued one: calls with A, B and C
            // in quick succession download A without showing it, then fetch C, and B is never
            // fetched.
            if (m_oThread != null) {
                m_strImageURLInQueue = n_strImageURL;
            } else {
                m_oThread = new Thread() {
                    @Override
                    public void run() {
                        String strFileName;
                        try {
                            // The URL-encoded URL serves as the stored file name; if encoding
                            // fails the image ID is used instead.
                            strFileName = URLEncoder.encode(n_strImageURL, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            strFileName = m_strImageID;
                        }
                        final String strRetVal = UtilsImage.DownloadAndStoreImage(
                                n_strImageURL, strFileName, new StringBuilder());
                        // A released image has no handler left to answer on
                        final Handler oUrlHandler = m_oUrlHandler;
                        if (oUrlHandler == null) {
                            return;
                        }

                        // A queued URL wins over this result, which is neither shown nor reported;
                        // m_oThread is cleared on the handler's thread before the restart, so the
                        // restart begins a fresh download instead of queuing again.
                        if (m_strImageURLInQueue != null) {
                            oUrlHandler.post(new Runnable() {
                                public void run() {
                                    m_oThread = null;
                                    final String strImageURL = m_strImageURLInQueue;
                                    m_strImageURLInQueue = null;
                                    SetImageFromURL(strImageURL);
                                }
                            });
                        } else if (strRetVal != null) {
                            // On success the returned local path becomes the image name and the
                            // URL-to-file map is saved; the image is then loaded and
                            // OnRemoteImageLoaded raised on the handler's thread.
                            m_strImageName = strRetVal;
                            Utils.SaveUrlToFilePathMapToPrefs();
                            oUrlHandler.post(new Runnable() {
                                public void run() {
                                    m_oThread = null;
                                    SetBitmap(m_strImageName, true);
                                    qz_ApplicationLogic.HandleCustomEvents(
                                            m_strImageID, "OnRemoteImageLoaded",
                                            null);
                                } // close run
                            });
                        } else {
                            // If remote image fails
                            oUrlHandler.post(new Runnable() {
                                // A null result from the download clears m_oThread and raises
                                // OnRemoteImageLoadFailed on the handler's thread.
                                public void run() {
                                    m_oThread = null;
                                    qz_ApplicationLogic
                                            .HandleCustomEvents(m_strImageID,
                                                    "OnRemoteImageLoadFailed",
                                                    null);
                                } // close run
                            });
                        }
                    }
                };
                m_oThread.start();
            }
        }
    }

    // ///////////////////////////////////////////////////////
    // Clears the overlay color of the image
    // ///////////////////////////////////////////////////////
    public void RestoreImage() {
        // Removes any tint. The stored overlay is reset from the "color" property unless a
        // highlight is showing, so a later SetColor(m_strOverlayColor) reapplies the property
        // value.
        if (m_oImageView != null) {
            if (!m_bIsItHighLighted) {
                m_strOverlayColor = GetProperty("color");
            }
            m_oImageView.clearColorFilter();
        }
    }

    // ///////////////////////////////////////////////////////
    // Set color for the image
    // ///////////////////////////////////////////////////////
    public void SetColor(String n_strColor) {
        // Tints with SRC_ATOP, which colors only where the image itself has opaque pixels. For
        // white, a filter color of 0 (fully transparent) is set, which leaves the pixels as they
        // are. While highlighted, the stored overlay is kept so touch-up can restore it. Does
        // nothing before CreateUI.
        if (m_oImageView != null) {
            int iAlpha = 0;
            if (!m_bIsItHighLighted) {
                m_strOverlayColor = n_strColor;
            }

            // ///////////////////////////////////////////////////////////
            // If the color is white then we simply reset the color
            // ///////////////////////////////////////////////////////////
            int iOverLayColor = Utils.getIntValueOfString(n_strColor);
            if (iOverLayColor == 16777215 || iOverLayColor == Color.WHITE) {
                m_oImageView.setColorFilter(iAlpha, PorterDuff.Mode.SRC_ATOP);
            } else {
                m_oImageView.setColorFilter(Utils.GetSystemColor(iAlpha, iOverLayColor),
                        PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Builds an unattached copy with the same ID and an empty parent ID, copying only the
     * properties listed below and then running Init; the copy has no views until CreateUI is
     * called on it.
     */
    public qz_Image Clone() {
        qz_Image oqz_Image = new qz_Image(m_strImageID, "");

        // ///////////////////////////////////////////////////////
        // Copying the property values to the clone
        // ///////////////////////////////////////////////////////
        oqz_Image.SetProperty("fitToWidth", this.GetProperty("fitToWidth"));
        oqz_Image.SetProperty("highlightColor",
                this.GetProperty("highlightColor"));
        oqz_Image.SetProperty("source", this.GetProperty("source"));
        oqz_Image.SetProperty("customizable", this.GetProperty("customizable"));
        oqz_Image.SetProperty("label", this.GetProperty("label"));
        oqz_Image.SetProperty("enableHighlight",
                this.GetProperty("enableHighlight"));
        oqz_Image.SetProperty("width", this.GetProperty("width"));
        oqz_Image.SetProperty("fitToHeight", this.GetProperty("fitToHeight"));
        oqz_Image.SetProperty("parent_id", this.GetProperty("parent_id"));
        oqz_Image.SetProperty("parent_id", this.GetProperty("parent_id"));
        oqz_Image.SetProperty("transparency",
                this.GetProperty("transparency"));
        oqz_Image.SetProperty("y", this.GetProperty("y"));
        oqz_Image.SetProperty("x", this.GetProperty("x"));
        oqz_Image.SetProperty("rotation", this.GetProperty("rotation"));
        oqz_Image.SetProperty("height", this.GetProperty("height"));
        oqz_Image.SetProperty("type", this.GetProperty("type"));
        oqz_Image.SetProperty("color", this.GetProperty("color"));
        oqz_Image.SetProperty("scaleType", this.GetProperty("scaleType"));
        oqz_Image.SetProperty("Clickable", this.GetProperty("Clickable"));

        oqz_Image.Init();
        return oqz_Image;
    }

    public String GetID() {
        return m_strImageID;
    }

    // ///////////////////////////////////////////////////////////////////
    // Return the current image
    // ///////////////////////////////////////////////////////////////////
    public String GetCurrentImage() {
        // While no image name is known, the "source" property of the object registered under this
        // ID in Utils.gObjStoreHash is returned instead.
        if (m_strImageName.equalsIgnoreCase("NO_DATA")) {
            qz_Image oImage = (qz_Image) Utils.gObjStoreHash.get(m_strImageID);
            return oImage.GetProperty("source");
        }
        return m_strImageName;
    }

    // ///////////////////////////////////////////////////////////////////
    // Return whether the given image is equal to object image
    // ///////////////////////////////////////////////////////////////////
    public String IsEqualTo(String n_strImage) {
        // Compares case-sensitively with the current image name and answers with the strings
        // "true" or "false".
        if (m_strImageName.equals(n_strImage)) {
            return "true";
        }
        return "false";
    }

    public qz_AnimationObject GetObject() {
        // Wraps this element alone as a VIEW-type animation target; GetAnimatableView below builds
        // the same object.
        qz_AnimationObject oAnimationObject = new qz_AnimationObject();
        oAnimationObject.m_oBase.add(this);
        oAnimationObject.m_iAnimationType = qz_AnimationObject.VIEW;
        return oAnimationObject;
    }

    public qz_AnimationObject GetAnimatableView() {
        qz_AnimationObject oAnimationObject = new qz_AnimationObject();
        oAnimationObject.m_oBase.add(this);
        oAnimationObject.m_iAnimationType = qz_AnimationObject.VIEW;
        return oAnimationObject;
    }

    public void ApplyCostume(String n_strCostumePath) {
        SetImage(n_strCostumePath);
    }

    // ///////////////////////////////////////////////////////////////////
    // Returning the X value of the object
    // ///////////////////////////////////////////////////////////////////
    public String GetX() {
        // Positions and sizes are kept in screen pixels and converted back to design units here:
        // m_dX 150 with g_fScaleX 1.5 returns "100.0".
        return String.valueOf(m_dX / Utils.g_fScaleX);
    }

    // ///////////////////////////////////////////////////////////////////
    // Returning the Y value of the object
    // ///////////////////////////////////////////////////////////////////
    public String GetY() {
        return String.valueOf(m_dY / Utils.g_fScaleY);
    }

    // ///////////////////////////////////////////////////////////////////
    // Returning the rotation angle value of the object
    // ///////////////////////////////////////////////////////////////////
    public String GetRotation() {
        return String.valueOf(m_iAngleRotated);
    }

    // ///////////////////////////////////////////////////////////////////
    // Returning the Width value of the object
    // ///////////////////////////////////////////////////////////////////
    public String GetWidth() {
        return String.valueOf(m_dWidth / Utils.g_fScaleX);
    }

    // ///////////////////////////////////////////////////////////////////
    // Returning the Height value of the object
    // ///////////////////////////////////////////////////////////////////
    public String GetHeight() {
        return String.valueOf(m_dHeight / Utils.g_fScaleY);
    }

    // ///////////////////////////////////////////////////////////////////
    // Returning a linked list with all costumes that is tagged with object
    // ///////////////////////////////////////////////////////////////////
    public LinkedList<String> GetAllCostumes() {
        // Copies the array into a new list, so changing the list leaves the costumes untouched;
        // needs Init first, since the array is null before.
        LinkedList<String> oLinkedListCostumes = new LinkedList<String>();
        int iNumCostumes = m_strArrOfCostumes.length;
        for (int iIndex = 0; iIndex < iNumCostumes; iIndex++) {
            oLinkedListCostumes.add(m_strArrOfCostumes[iIndex]);
        }
        return oLinkedListCostumes;
    }

    // ///////////////////////////////////////////////////////////////////
    // Rotating around a pivot
    // ///////////////////////////////////////////////////////////////////
    public void RotateAtPivot(String n_strAngle, String n_strPivotX, String n_strPivotY, String n_strDuration) {
        // Pivot coordinates arrive in design units and are scaled to pixels: "50" with g_fScaleX 2
        // gives 100. Float.valueOf throws NumberFormatException for non-numeric pivots. Needs
        // CreateUI, since m_oAbsoluteLayout is used directly.
        int iAngle = Utils.getIntValueOfString(n_strAngle);
        int iDuration = Utils.getIntValueOfString(n_strDuration);
        float fPivotX = Float.valueOf(n_strPivotX) * Utils.g_fScaleX;
        float fPivotY = Float.valueOf(n_strPivotY) * Utils.g_fScaleY;
        if (m_oAnimatedRotate != null) {
            m_oAnimatedRotate.cancel();
            m_oAnimatedRotate = null;
        }
        // Duration 0 sets pivot and angle on the layout at once (Honeycomb and newer) and raises
        // WhenRotationComplete; a longer one marks the rotation as pivoted so every tick reapplies
        // the pivot.
        if (iDuration == 0) {
            m_iAngleRotated = iAngle;
            m_fPivotX = fPivotX;
            m_fPivotY = fPivotY;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                m_oAbsoluteLayout.setPivotX(m_fPivotX);
                m_oAbsoluteLayout.setPivotY(m_fPivotY);
                m_oAbsoluteLayout.setRotation(m_iAngleRotated);
            }

            m_oAbsoluteLayout.invalidate();
            qz_ApplicationLogic.HandleCustomEvents(m_strImageID,
                    "WhenRotationComplete", null);
        } else {
            m_oAnimatedRotate = new AnimatedRotate(iAngle, iDuration);
            m_oAnimatedRotate.SetPivotParams(true, fPivotX, fPivotY);
            m_oAnimatedRotate.start();
        }
    }

    // ///////////////////////////////////////////////////////////////////
    // Rotating the object to required angle
    // ///////////////////////////////////////////////////////////////////
    public void RotateTo(String n_strRotationAngle, String n_strduration) {
        // Sets an absolute angle in degrees after cancelling any running rotation. Duration 0
        // applies it at once and raises WhenRotationComplete; otherwise AnimatedRotate
        // interpolates from the current angle.
        int iAngle = Utils.getIntValueOfString(n_strRotationAngle);
        int iDuration = Utils.getIntValueOfString(n_strduration);

        if (m_oAnimatedRotate != null) {
            m_oAnimatedRotate.cancel();
            m_oAnimatedRotate = null;
        }

        // ///////////////////////////////////////////////////////////////////
        // WE are setting the mid point of the absolute layout as pivot
        // point for rotation
        // ///////////////////////////////////////////////////////////////////
        m_fPivotX = m_oAbsoluteLayout.getWidth() / 2;
        m_fPivotY = m_oAbsoluteLayout.getHeight() / 2;

        // ///////////////////////////////////////////////////////////////////
        // if duration is 0 then not animating rotate
        // ///////////////////////////////////////////////////////////////////
        if (iDuration == 0) {

            m_iAngleRotated = iAngle;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                m_oAbsoluteLayout.setRotation(m_iAngleRotated);
            }

            m_oAbsoluteLayout.invalidate();

            qz_ApplicationLogic.HandleCustomEvents(m_strImageID,
                    "WhenRotationComplete", null);
        } else {
            m_oAnimatedRotate = new AnimatedRotate(iAngle, iDuration);
            m_oAnimatedRotate.start();
        }
    }

    // ///////////////////////////////////////////////////////////////////
    // Rotating the object by required angle from current angle
    // ///////////////////////////////////////////////////////////////////
    public void RotateBy(String n_strRotationAngle, String n_strduration) {
        // Relative form of RotateTo: from 30 degrees, RotateBy "45" ends at 75.
        int iAngle = Utils.getIntValueOfString(n_strRotationAngle);
        int iDuration = Utils.getIntValueOfString(n_strduration);

        if (m_oAnimatedRotate != null) {
            m_oAnimatedRotate.cancel();
            m_oAnimatedRotate = null;
        }

        // / WE are setting the mid point of the absolute layout as pivot point
        // for rotation
        m_fPivotX = m_oAbsoluteLayout.getWidth() / 2;
        m_fPivotY = m_oAbsoluteLayout.getHeight() / 2;

        // ///////////////////////////////////////////////////////////////////
        // if duration is 0 then not animating rotate
        // ///////////////////////////////////////////////////////////////////
        if (iDuration == 0) {
            m_iAngleRotated += iAngle;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                m_oAbsoluteLayout.setRotation(m_iAngleRotated);
            }

            m_oAbsoluteLayout.invalidate();
            qz_ApplicationLogic.HandleCustomEvents(m_strImageID,
                    "WhenRotationComplete", null);
        } else {
            // AnimatedRotate takes a final angle, not a change, so the target is made absolute
            // first.
            iAngle += m_iAngleRotated;
            m_oAnimatedRotate = new AnimatedRotate(iAngle, iDuration);
            m_oAnimatedRotate.start();
        }
    }

    // ///////////////////////////////////////////////////////////////////
    // Scaling the view for required percentage
    // ///////////////////////////////////////////////////////////////////
    public void Scale(String n_strScalePercentage, String n_strduration) {
        // Takes a percentage of the Init size: "150" gives factor 1.5. Does nothing while no UI is
        // alive. Duration 0 resizes at once and raises WhenScaleComplete; otherwise AnimatedScale
        // interpolates from the current factor.
        if (m_bIsResourceAlive) {
            float fScaleFactor = (float) Utils.getValueOfString(n_strScalePercentage) / 100;
            int iDuration = Utils.getIntValueOfString(n_strduration);
            if (m_oAnimatedScale != null) {
                m_oAnimatedScale.cancel();
                m_oAnimatedScale = null;
            }

            // ///////////////////////////////////////////////////////////////////
            // if duration is 0 then not animating scale
            // ///////////////////////////////////////////////////////////////////
            if (iDuration == 0) {
                m_fScaleFactor = fScaleFactor;
                UpdateViewArea(m_fScaleFactor);
                qz_ApplicationLogic.HandleCustomEvents(m_strImageID,
                        "WhenScaleComplete", null);
                m_oImageView.invalidate();
            } else {
                m_oAnimatedScale = new AnimatedScale(fScaleFactor, iDuration);
                m_oAnimatedScale.start();
            }
        }
    }

    // ///////////////////////////////////////////////////////////////////
    // Updating the view on scale
    // ///////////////////////////////////////////////////////////////////
    private void UpdateViewArea(float n_fFinalScale) {
        // Resizes around the Init center: with an Init size of 200 by 100 centered at (300, 250),
        // factor 1.5 gives 300 by 150 at (150, 175). Fitted axes keep FILL_PARENT and offset 0,
        // each branch stores a different part of the new size back into the base fields, and only
        // the unfitted branch updates m_dX and m_dY.
        float fFinalWidth = m_fInitialWidth * n_fFinalScale;
        float fFinalHeight = m_fInitialHeight * n_fFinalScale;

        float fFinalX = m_fMidPointX - (fFinalWidth / 2);
        float fFinalY = m_fMidPointY - (fFinalHeight / 2);

        // ///////////////////////////////////////////////////////////////////
        // Checking for fit to height fit to width and setting it if required
        // ///////////////////////////////////////////////////////////////////
        if (m_bIsFitToWidth && !m_bIsFitToHeight) {

            m_oLayoutParams = new AbsoluteLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, (int) fFinalHeight,
                    0, (int) fFinalY);

            m_dWidth = fFinalWidth;
        } else if (!m_bIsFitToWidth && m_bIsFitToHeight) {

            m_oLayoutParams = new AbsoluteLayout.LayoutParams((int) fFinalWidth,
                    ViewGroup.LayoutParams.FILL_PARENT,
                    (int) fFinalX, 0);
            m_dHeight = fFinalHeight;
        } else if (m_bIsFitToWidth && m_bIsFitToHeight) {
            m_oLayoutParams = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT,
                    0, 0);

            m_dWidth = fFinalWidth;
            m_dHeight = fFinalHeight;
        } else {
            m_oLayoutParams = new AbsoluteLayout.LayoutParams((int) fFinalWidth,
                    (int) fFinalHeight,
                    (int) fFinalX, (int) fFinalY);
            m_dX = fFinalX;
            m_dY = fFinalY;
            m_dWidth = fFinalWidth;
            m_dHeight = fFinalHeight;
        }

        // The new params also replace m_oLayoutParams, so that base field holds the scaled
        // geometry.
        m_oAbsoluteLayout.setLayoutParams(m_oLayoutParams);
    }

    // ///////////////////////////////////////////////////////////////////
    // Setting the position of the view
    // ///////////////////////////////////////////////////////////////////
    public void SetPosition(String n_strX, String n_strY, String n_strDuration) {

        // Coordinates are design units scaled to pixels: x "100" at g_fScaleX 1.5 becomes 150. If
        // that equals the current position, WhenSetPositionComplete is raised at once and any
        // running walk is left alone; otherwise the walk is cancelled and duration 0 jumps there
        // while a longer one starts AnimatedWalk.
        if (m_oImageView != null && m_bIsResourceAlive) {
            float fXPos = Utils.getIntValueOfString(n_strX) * Utils.g_fScaleX;
            float fYPos = Utils.getIntValueOfString(n_strY) * Utils.g_fScaleY;
            int iDuration = Utils.getIntValueOfString(n_strDuration);

            // //////////////////////////////////////////////////////
            // //////If already set to same position, then raise the event to
            // indicate that setPosition is completed
            // //////////////////////////////////////////////////////
            if ((fXPos == m_dX) && (fYPos == m_dY)) {
                qz_ApplicationLogic.HandleCustomEvents(m_strImageID,
                        "WhenSetPositionComplete", null);
                return;
            }

            if (m_oAnimatedWalk != null) {
                m_oAnimatedWalk.cancel();
                m_oAnimatedWalk = null;
            }

            // /////////////////////////////////////////////////////////////////////
            // if duration is 0 then not animating moving else simply moving it
            // to the place desired
            // /////////////////////////////////////////////////////////////////////
            if (iDuration == 0) {
                m_dX = fXPos;
                m_dY = fYPos;
                UpdatePosition();
                qz_ApplicationLogic.HandleCustomEvents(m_strImageID, "WhenSetPositionComplete", null);
            } else {
                m_oAnimatedWalk = new AnimatedWalk(fXPos, fYPos, iDuration);
                m_oAnimatedWalk.start();
            }
        }
    }

    // ///////////////////////////////////////////////////////////////////
    // Setting the position of the view
    // ///////////////////////////////////////////////////////////////////
    public void SetPositionNew(String n_strX, String n_strY) {

        // Same scaling as SetPosition but always immediate; it cancels no running walk and raises
        // no event, so a running AnimatedWalk overwrites this position on its next tick.
        if (m_oImageView != null && m_bIsResourceAlive) {
            float fXPos = Utils.getIntValueOfString(n_strX) * Utils.g_fScaleX;
            float fYPos = Utils.getIntValueOfString(n_strY) * Utils.g_fScaleY;

            // //////////////////////////////////////////////////////
            // //If already set to same position, skip
            // //////////////////////////////////////////////////////
            if ((fXPos == m_dX) && (fYPos == m_dY)) {
                return;
            }

            m_dX = fXPos;
            m_dY = fYPos;
            UpdatePosition();
        }
    }

    // ///////////////////////////////////////////////////////////////////
    // Updating the position of the view
    // ///////////////////////////////////////////////////////////////////
    private void UpdatePosition() {
        // Rebuilds the layout params from the stored geometry; a fitted axis stays FILL_PARENT at
        // offset 0 and ignores its coordinate, so with both fits set the element never moves. Does
        // nothing once the layout is released.
        if (m_oAbsoluteLayout != null) {
            // ///////////////////////////////////////////////////////////////////
            // Setting the layout params accordingly and setting the updated
            // layout params
            // ///////////////////////////////////////////////////////////////////
            if (m_bIsFitToWidth && !m_bIsFitToHeight) {
                m_oAbsoluteLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, (int) m_dHeight,
                        0, (int) m_dY));
            } else if (!m_bIsFitToWidth && m_bIsFitToHeight) {
                m_oAbsoluteLayout.setLayoutParams(new AbsoluteLayout.LayoutParams((int) m_dWidth,
                        ViewGroup.LayoutParams.FILL_PARENT,
                        (int) m_dX,
                        0));
            } else if (m_bIsFitToWidth && m_bIsFitToHeight) {
                m_oAbsoluteLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT,
                        0, 0));
            } else {
                m_oAbsoluteLayout.setLayoutParams(new AbsoluteLayout.LayoutParams((int) m_dWidth,
                        (int) m_dHeight,
                        (int) m_dX,
                        (int) m_dY));
            }
        }
    }

    // ///////////////////////////////////////////////////////////////////
    // Fading out and fading in the object
    // ///////////////////////////////////////////////////////////////////
    public void Fade(String n_strFadePercentage, String n_strDuration) {
        // The percentage is how much to fade: "30" leaves 1 - 0.3 = 0.7 opacity, alpha 178, and
        // "100" ends INVISIBLE. The view is made visible first so a fade-in from a hidden state
        // shows; clickability follows m_bClickable.
        if (m_bIsResourceAlive) {
            m_oImageView.setVisibility(View.VISIBLE);
            if (m_bClickable) {
                m_oImageView.setClickable(true);
            } else {
                m_oImageView.setClickable(false);
            }
            float fFadePercentage = (float) Utils.getValueOfString(n_strFadePercentage) / 100;
            int iDuration = Utils.getIntValueOfString(n_strDuration);

            // A nonzero duration, or a fade already running, goes through AnimatedFade, which
            // raises WhenFadeComplete at its end; with a running fade and duration 0, AnimatedFade
            // stretches the duration to one frame interval.
            if (iDuration != 0 || m_oAnimatedFade != null) {
                if (m_oAnimatedFade != null) {
                    m_oAnimatedFade.cancel();
                    m_oAnimatedFade = null;
                    // cancel leaves m_iAlpha at the level reached so far, so the new fade starts
                    // from there.
                    m_oImageView.setVisibility(View.INVISIBLE);
                }

                m_oAnimatedFade = new AnimatedFade(fFadePercentage, iDuration);
                m_oAnimatedFade.start();
            } else {
                // The immediate path raises WhenFadeComplete at once, before the fully faded case
                // hides the view.
                fFadePercentage = 1 - fFadePercentage;
                m_iAlpha = (int) (fFadePercentage * 255);
                m_oImageView.setAlpha(m_iAlpha);
                m_oImageView.invalidate();
                qz_ApplicationLogic.HandleCustomEvents(m_strImageID, "WhenFadeComplete", null);
                if (fFadePercentage == 0) {
                    m_oImageView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    // ///////////////////////////////////////////////////////////////////
    // Flipping the object
    // ///////////////////////////////////////////////////////////////////
    public void Flip(String n_strFlipType) {

        // "Vertical" or "Horizontal", case-insensitive; each call toggles that axis's flag and
        // redraws m_oBitmap into a new bitmap of the same size, mirrored when the flag turns on
        // and unchanged when it turns off.
        if (n_strFlipType.equalsIgnoreCase("Vertical")) {
            m_iFlipType = FLIP_VERTICAL;
        }

        if (n_strFlipType.equalsIgnoreCase("Horizontal")) {
            m_iFlipType = FLIP_HORIZONTAL;
        }

        // ///////////////////////////////////////////////////////////////////
        // Checking for flip types Horizontal or Vertical
        // ///////////////////////////////////////////////////////////////////
        try {
            // When m_oBitmap is null, e.g. before any bitmap was stored or just after
            // SetImageFromURL cleared it, the exception is caught and only logged.
            Bitmap alteredBitmap = Bitmap.createBitmap(m_oBitmap.getWidth(), m_oBitmap.getHeight(), m_oBitmap.getConfig());
            Canvas canvas = new Canvas(alteredBitmap);

            Paint paint = new Paint();

            Matrix oMatrixScale = new Matrix();

            if (m_iFlipType == FLIP_HORIZONTAL) {
                if (m_bIsHorizontallyFlipped) {
                    // The un-flip branches scale by 1, so the two translations cancel and the
                    // original is drawn.
                    oMatrixScale.postTranslate(m_oBitmap.getWidth() / 2, -m_oBitmap.getHeight() / 2);
                    oMatrixScale.postScale(1, 1);
                    oMatrixScale.postTranslate(-m_oBitmap.getWidth() / 2, m_oBitmap.getHeight() / 2);
                    m_bIsHorizontallyFlipped = false;
                } else {
                    // Translate, negate x, translate back: for width 100, x = 10 goes to -40, then
                    // 40, then 90, mirroring left to right, while y is shifted by half the height
                    // and back.
                    oMatrixScale.postTranslate(-m_oBitmap.getWidth() / 2, m_oBitmap.getHeight() / 2);
                    oMatrixScale.postScale(-1, 1);
                    oMatrixScale.postTranslate(m_oBitmap.getWidth() / 2, -m_oBitmap.getHeight() / 2);
                    m_bIsHorizontallyFlipped = true;
                }
            } else if (m_iFlipType == FLIP_VERTICAL) {
                if (m_bIsVerticallyFlipped) {
                    oMatrixScale.postTranslate(m_oBitmap.getWidth() / 2, -m_oBitmap.getHeight() / 2);
                    oMatrixScale.postScale(1, 1);
                    oMatrixScale.postTranslate(-m_oBitmap.getWidth() / 2, m_oBitmap.getHeight() / 2);
                    m_bIsVerticallyFlipped = false;
                } else {
                    // For height 80, y = 10 goes to -30, then 30, then 70, mirroring top to
                    // bottom, while x is shifted by half the width and back.
                    oMatrixScale.postTranslate(m_oBitmap.getWidth() / 2, -m_oBitmap.getHeight() / 2);
                    oMatrixScale.postScale(1, -1);
                    oMatrixScale.postTranslate(-m_oBitmap.getWidth() / 2, m_oBitmap.getHeight() / 2);
                    m_bIsVerticallyFlipped = true;
                }
            }
            // Only the image view receives the mirrored copy; m_oBitmap keeps the unflipped
            // pixels, so each call mirrors from the original while the horizontal and vertical
            // flags are tracked separately.
            canvas.drawBitmap(m_oBitmap, oMatrixScale, paint);
            m_oImageView.setImageBitmap(alteredBitmap);
        } catch (Exception e) {
            Log.v("ERROR", e.toString());
        }
    }

    // ///////////////////////////////////////////////////////////////////
    // Stopping all the animations
    // ///////////////////////////////////////////////////////////////////
    public void StopAllAnimations() {
        // Same stopping steps as the release methods, but views, bitmap and m_bIsResourceAlive are
        // kept; each animated value stays where its last tick left it.
        if (m_oCostumeManager != null) {
            m_oCostumeManager.StopIteration();
            m_oCostumeManager = null;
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
    }

    // ///////////////////////////////////////////////////////////////////
    // Changing the costume to next
    // ///////////////////////////////////////////////////////////////////
    public void ChangeToNextCostume() {
        // Each costume call makes sure a CostumeManager exists, points it at this image, hands it
        // the current comma-separated m_strCostumes and reruns its Init before the step, so a list
        // changed by ReplaceCostumes takes effect on the next call.
        if (m_oCostumeManager == null) {
            m_oCostumeManager = new CostumeManager(m_strImageID);
        }
        m_oCostumeManager.Set(this);
        m_oCostumeManager.SetProperty("costumes", m_strCostumes);
        m_oCostumeManager.Init();
        m_oCostumeManager.ChangeToNextCostume();
    }

    // ///////////////////////////////////////////////////////////////////
    // Changing the costume to previous
    // ///////////////////////////////////////////////////////////////////
    public void ChangeToPreviousCostume() {
        if (m_oCostumeManager == null) {
            m_oCostumeManager = new CostumeManager(m_strImageID);
        }
        m_oCostumeManager.Set(this);
        m_oCostumeManager.SetProperty("costumes", m_strCostumes);
        m_oCostumeManager.Init();
        m_oCostumeManager.ChangeToPreviousCostume();
    }

    // ///////////////////////////////////////////////////////////////////
    // Getting the current costume that is set
    // ///////////////////////////////////////////////////////////////////
    public String GetCurrentCostume() {
        // Only creates the manager if it is missing, without the Set, SetProperty and Init calls
        // the other costume methods make.
        if (m_oCostumeManager == null) {
            m_oCostumeManager = new CostumeManager(m_strImageID);
        }
        return m_oCostumeManager.GetCurrentCostume();
    }

    public void ReplaceCostumes(LinkedList<String> n_strImageArray) {
        // Joins the list with commas, ["a.png", "b.png"] giving "a.png,b.png"; an empty list
        // leaves m_strCostumes as it was. The first entry becomes the image name, which is loaded
        // only on the next image load.
        for (int iIndex = 0; iIndex < n_strImageArray.size(); iIndex++) {
            if (iIndex == 0) {
                m_strCostumes = n_strImageArray.get(iIndex);
            } else {
                m_strCostumes = m_strCostumes + "," + n_strImageArray.get(iIndex);
            }
        }
        UpdateCostumeArray(m_strCostumes);
    }

    // ///////////////////////////////////////////////////////////////////
    // Setting the costume to costume at the given index
    // ///////////////////////////////////////////////////////////////////
    public void SetCostume(String n_strIndex) {
        if (m_oCostumeManager == null) {
            m_oCostumeManager = new CostumeManager(m_strImageID);
        }
        m_oCostumeManager.Set(this);
        m_oCostumeManager.SetProperty("costumes", m_strCostumes);
        m_oCostumeManager.Init();
        m_oCostumeManager.ChangeToCostume(n_strIndex);
    }

    // ///////////////////////////////////////////////////////////////////
    // Costume iterating throguh all the costumes
    // ///////////////////////////////////////////////////////////////////
    public void IterateThroughAllCostumes(String n_strFromIndex,
            String n_strToIndex, String n_strInterval, String n_strDirection) {
        if (m_oCostumeManager == null) {
            m_oCostumeManager = new CostumeManager(m_strImageID);
        }
        m_oCostumeManager.Set(this);
        m_oCostumeManager.SetProperty("costumes", m_strCostumes);
        m_oCostumeManager.Init();
        m_oCostumeManager.IterateThroughAllCostumes(n_strFromIndex, n_strToIndex, n_strInterval, n_strDirection);
    }

    // ///////////////////////////////////////////////////////////////////
    // Costume iterating throguh all the costumes
    // ///////////////////////////////////////////////////////////////////
    public void IterateThroughCostumes(String n_strDirection, String n_strInterval,
            String n_strTotalDuration, String n_strLooping) {
        if (m_oCostumeManager == null) {
            m_oCostumeManager = new CostumeManager(m_strImageID);
        }
        m_oCostumeManager.Set(this);
        m_oCostumeManager.SetProperty("costumes", m_strCostumes);
        m_oCostumeManager.Init();
        m_oCostumeManager.IterateThroughCostumes(n_strDirection, n_strInterval, n_strTotalDuration, n_strLooping);
    }

    // ///////////////////////////////////////////////////////////////////////
    // Class for costume manager
    // ///////////////////////////////////////////////////////////////////////
    private class CostumeManager extends qz_CostumeIterator {

        public CostumeManager(String n_strCostumeManagerID) {
            super(n_strCostumeManagerID);
        }

        /**
         * Only forwards to the base iterator; the costume methods above call it after handing over
         * the costume string.
         */
        public void Init() {
            super.Init();
        }
    }

    /**
     * Shows a bitmap handed over by the bitmap manager and caches it under "<ID>_<current name>".
     * When the view is already gone, the NullPointerException is caught and the bitmap is kept in
     * m_oBitmap but neither shown nor cached.
     */
    public void bitmapLoadSuccess(Bitmap n_oBitmap, String n_strMsg) {
        m_oBitmap = n_oBitmap;
        try {
            m_oImageView.setImageBitmap(m_oBitmap);
        } catch (NullPointerException e) {
            // //////////////////////////////////////////////////////////////////
            // if the image view is null then simply return
            // //////////////////////////////////////////////////////////////////
            return;
        }
        m_oImageView.invalidate();
        // ///////////////////////////////////////////////////////////////////////
        // Storing the bitmap in the LRU cache
        // ///////////////////////////////////////////////////////////////////////
        try {
            // An OutOfMemoryError while caching is swallowed, so the image stays on screen without
            // a cache entry.
            Utils.PutBitmapToLruCache(m_strImageID + "_" + m_strImageName, m_oBitmap);
        } catch (java.lang.OutOfMemoryError e) {
        }
    }

    public void bitmapLoadFailure() {
        // Load failures from the bitmap manager surface as the same SetImageFailed event as
        // missing views or resources.
        HandleSetImageFailedEvent();
    }

    // ///////////////////////////////////////////////////////////////////////
    // AnimatedFade class
    // ///////////////////////////////////////////////////////////////////////
    private class AnimatedFade implements qz_FrameTickCallbackListener {

        private final float m_fPrevFade = 0;
        private float m_fFinalfade = 0;
        private float m_fDeltaFade = 0;

        private long m_lStartTime = 0;
        private long m_lTotalDuration = 0;

        /**
         * Alpha when the fade was created; m_iInterMediateAlpha walks from it toward the target by
         * whole steps each tick.
         */
        private final int m_iStartAlpha;
        private int m_iInterMediateAlpha;
        private int m_iDeltaAlpha;
        private int m_iFinalFadeValue;
        private float m_fDeltaPerInterval;

        private boolean m_bIsCanceled;

        /**
         * Durations shorter than one frame interval are raised to one, keeping the interval count
         * in start at least one. The target alpha is (1 - fraction) * 255: a fraction of 0.25
         * gives 191.
         */
        public AnimatedFade(float n_fFadePercentage, int n_iDuration) {
            m_iStartAlpha = m_iAlpha;
            m_iInterMediateAlpha = m_iStartAlpha;
            m_iDeltaAlpha = 0;
            m_iFinalFadeValue = 0;
            m_fDeltaPerInterval = 0;
            m_bIsCanceled = false;

            m_lTotalDuration = n_iDuration < qz_FrameTickManager.FRAME_INTERVAL ? qz_FrameTickManager.FRAME_INTERVAL : n_iDuration;
            m_fFinalfade = 1 - n_fFadePercentage;
            m_fDeltaFade = m_fFinalfade - m_fPrevFade;
            m_iFinalFadeValue = (int) (m_fFinalfade * (255));
        }

        /**
         * Makes the view visible so fade-ins show, registers for frame ticks and computes the
         * alpha change per tick: going from 255 to 0 over 50 frame intervals gives a step of about
         * -5.
         */
        public void start() {
            m_oImageView.setVisibility(View.VISIBLE);
            m_lStartTime = System.currentTimeMillis();
            m_oqz_FrameTickManager = qz_FrameTickManager.getInstance();
            m_oqz_FrameTickManager.registerFrameTickCallback(this);

            m_iDeltaAlpha = m_iAlpha - (int) m_fFinalfade * 255;
            m_fDeltaPerInterval = (m_iFinalFadeValue - m_iAlpha)
                    / (m_lTotalDuration / qz_FrameTickManager.FRAME_INTERVAL);
        }

        /**
         * Deregisters, keeps the alpha reached so far as m_iAlpha and clears the outer
         * m_oAnimatedFade reference; the flag makes any tick still delivered deregister again and
         * do nothing else.
         */
        public void cancel() {
            m_oqz_FrameTickManager.deregisterFrameTickCallback(this);
            m_iAlpha = m_iInterMediateAlpha;
            m_bIsCanceled = true;

            m_oAnimatedFade = null;
        }

        public void onFrameInterval() {
            if (m_bIsCanceled) {
                m_oqz_FrameTickManager.deregisterFrameTickCallback(this);
            } else if (m_bIsResourceAlive) {
                final long lElapsedTime = System.currentTimeMillis() - m_lStartTime;

                if (lElapsedTime < m_lTotalDuration) {
                    m_bIsCanceled = false;
                    // The step is added to an int through a truncating cast, so +0.5 would never
                    // raise the alpha; steps are widened to at least one unit in either direction.
                    if (m_fDeltaPerInterval < 1 && m_fDeltaPerInterval > 0) {
                        m_fDeltaPerInterval = 1;
                    }

                    if (m_fDeltaPerInterval < 0 && m_fDeltaPerInterval > -1) {
                        m_fDeltaPerInterval = -1;
                    }

                    m_iInterMediateAlpha += m_fDeltaPerInterval;
                    // When a step overshoots 0 or 255 the intermediate value is clamped but not
                    // applied; the exact target is set when the duration ends.
                    if (m_iInterMediateAlpha > 255) {
                        m_iInterMediateAlpha = 255;
                    } else if (m_iInterMediateAlpha < 0) {
                        m_iInterMediateAlpha = 0;
                    } else {
                        m_iAlpha = m_iInterMediateAlpha;
                        m_oImageView.setAlpha(m_iAlpha);
                        m_oImageView.invalidate();
                    }
                } else if (!m_bIsCanceled) {
                    // cancel runs first, then the exact target replaces the level it saved, so
                    // rounding in the per-tick steps cannot leave the alpha short.
                    cancel();

                    m_iAlpha = (int) (m_fFinalfade * 255);
                    m_oImageView.setAlpha(m_iAlpha);
                    m_oImageView.invalidate();

                    if (m_fFinalfade == 0) {
                        m_oImageView.setVisibility(View.INVISIBLE);
                    }

                    m_oAnimatedFade = null;

                    qz_ApplicationLogic.HandleCustomEvents(m_strImageID, "WhenFadeComplete", null);
                }
            } else {
                // With the UI released the fade just stops, with no completion event.
                cancel();
            }
        }
    }

    // ///////////////////////////////////////////////////////////////////////
    // Touch listener for the image
    // ///////////////////////////////////////////////////////////////////////
    public boolean onTouch(View v, MotionEvent event) {
        // Every event goes to the gesture detector first for single-tap detection; returning false
        // at the end lets the image view's own handling continue, which is what delivers the click
        // and long-click listeners set in CreateUI.
        if (m_oGestureDetector != null) {
            m_oGestureDetector.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                m_bOnTouch = true;
                m_oImageView.invalidate();

                // On touch-down a clickable image records itself as the touched element in Utils
                // and, with highlighting on, tints itself with highlightColor and/or swaps in
                // highlightImage, saving the current name for the restore on touch-up.
                if (m_bClickable) {
                    Utils.g_strTouchedUO = m_strImageID;
                    // handling highlight enable property for Image
                    if (m_bHighlightEnabled) {

                        // setting the overlay color of the image if highlight
                        // color string is not white that is "16777215"(white)
                        if (!GetProperty("highlightColor").equalsIgnoreCase("16777215")) {
                            // setting the highlight for image
                            m_bIsItHighLighted = true;
                            SetColor(GetProperty("highlightColor"));

                        }
                        // The highlight image is used only when the property is non-empty; the
                        // flag then makes touch-up and cancel call SetDefaultImage.
                        if (!"".equals(GetProperty("highlightImage"))) {
                            m_bIsHighlightImageGiven = true;
                            m_strPrevImagePath = m_strImageName;
                            SetBitmap(GetProperty("highlightImage"), true);
                        }
                    }

                    qz_ApplicationLogic.HandleCustomEvents(m_strImageID,
                            "OnImageTouched", null);
                }
                break;
            case MotionEvent.ACTION_UP:
                m_bOnTouch = false;
                m_oImageView.invalidate();

                if (m_bClickable) {

                    // reverting the color to the original color which would be
                    // stored in the property
                    if (m_bIsHighlightImageGiven) {
                        SetDefaultImage();
                    }

                    // The flag is cleared before SetColor so the restored overlay is applied and
                    // stored again.
                    m_bIsItHighLighted = false;
                    SetColor(m_strOverlayColor);
                    qz_ApplicationLogic.HandleCustomEvents(m_strImageID, "OnImageNoLongerTouched", null);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Cancel and outside events restore the tint from the "color" property rather than
                // m_strOverlayColor, and check the view for null before touching it.
                m_bOnTouch = false;
                m_bIsItHighLighted = false;
                if (m_oImageView != null) {
                    m_oImageView.invalidate();

                    if (m_bClickable) {
                        // reverting the color to the original color which
                        // would be stored in the property
                        SetColor(GetProperty("color"));
                        // ///////////////////////////////////////////////////////////
                        // Reverting the highlight image
                        // ///////////////////////////////////////////////////////////
                        if (m_bIsHighlightImageGiven) {
                            SetDefaultImage();
                        }
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    private class CustomGestureListener extends
            GestureDetector.SimpleOnGestureListener {
        /**
         * The detector confirms a single tap only after the double-tap timeout passes without a
         * second tap, so OnImageTapped arrives later than OnImageClicked for the same touch.
         */
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (m_bClickable) {
                qz_ApplicationLogic.HandleCustomEvents(m_strImageID, "OnImageTapped", null);
            }
            return true;
        }
    }
    ///////////////////////////////////////////////////////////////////////
    //AnimatedRotate class
    ///////////////////////////////////////////////////////////////////////
    private class AnimatedRotate implements qz_FrameTickCallbackListener {

        private int m_iDeltaAngle = 0;
        private int m_iPrevAngle = 0;
        private int m_iFinalAngle = 0;

        private long m_lStartTime = 0;
        private long m_lTotalDuration = 0;

        /**
         * Captures the current angle as the start; durations under one frame interval are raised
         * to one, so a later tick always finishes the rotation.
         */
        public AnimatedRotate(int n_iRotationAngle, int n_iDuration) {
            m_lTotalDuration = n_iDuration < qz_FrameTickManager.FRAME_INTERVAL ? qz_FrameTickManager.FRAME_INTERVAL
                    : n_iDuration;
            // //////////////////////////////////////////////////////////
            // Animate Rotate
            // //////////////////////////////////////////////////////////
            m_iPrevAngle = m_iAngleRotated;
            m_iFinalAngle = n_iRotationAngle;
            m_iDeltaAngle = m_iFinalAngle - m_iAngleRotated;
        }

        /**
         * Writes the outer pivot fields and m_bIsPivoted; the flag stays true afterwards, so later
         * animated rotations also apply m_fPivotX and m_fPivotY, which RotateTo and RotateBy set
         * to the layout's center.
         */
        public void SetPivotParams(boolean n_bIsPivoted, float n_fPivotX, float n_fPivotY) {
            m_bIsPivoted = n_bIsPivoted;
            m_fPivotX = n_fPivotX;
            m_fPivotY = n_fPivotY;
        }

        public void start() {
            m_lStartTime = System.currentTimeMillis();
            m_oqz_FrameTickManager = qz_FrameTickManager.getInstance();
            m_oqz_FrameTickManager.registerFrameTickCallback(this);
        }

        public void cancel() {
            m_oqz_FrameTickManager.deregisterFrameTickCallback(this);
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void onFrameInterval() {
            // Linear interpolation in whole degrees: from 0 to 90 over 1000 ms, a tick at 250 ms
            // gives 0 + 90 * 250 / 1000 = 22 after integer division. The last tick sets the exact
            // final angle, raises WhenRotationComplete and still applies the rotation below.
            if (m_bIsResourceAlive) {
                final long lElapsedTime = System.currentTimeMillis() - m_lStartTime;

                if (lElapsedTime < m_lTotalDuration) {
                    m_iAngleRotated = m_iPrevAngle
                            + (int) (m_iDeltaAngle * lElapsedTime / m_lTotalDuration);
                } else {
                    cancel();

                    m_iAngleRotated = m_iFinalAngle;

                    qz_ApplicationLogic.HandleCustomEvents(m_strImageID, "WhenRotationComplete", null);

                }

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    if (m_bIsPivoted) {
                        m_oAbsoluteLayout.setPivotX(m_fPivotX);
                        m_oAbsoluteLayout.setPivotY(m_fPivotY);
                    }
                    m_oAbsoluteLayout.setRotation(m_iAngleRotated);
                }
                m_oAbsoluteLayout.invalidate();
            } else {
                // With the UI released the rotation just stops, with no completion event.
                cancel();
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////
    //AnimatedScale class
    ///////////////////////////////////////////////////////////////////////
    private class AnimatedScale implements qz_FrameTickCallbackListener {
        /**
         * Field initializers run before the constructor body, so this captures m_fScaleFactor at
         * the moment the animation is created.
         */
        private final float m_fPrevScale = m_fScaleFactor;
        private float m_fFinalScale = 0;
        private float m_fDeltaScale = 0;

        private long m_lStartTime = 0;
        private long m_lTotalDuration = 0;

        public AnimatedScale(float n_fScaleFactor, int n_iDuration) {
            m_lTotalDuration = n_iDuration < qz_FrameTickManager.FRAME_INTERVAL ? qz_FrameTickManager.FRAME_INTERVAL
                    : n_iDuration;
            m_fFinalScale = n_fScaleFactor;

            m_fDeltaScale = m_fFinalScale - m_fPrevScale;
        }

        public void start() {
            m_lStartTime = System.currentTimeMillis();
            m_oqz_FrameTickManager = qz_FrameTickManager.getInstance();
            m_oqz_FrameTickManager.registerFrameTickCallback(this);
        }

        public void cancel() {
            m_oqz_FrameTickManager.deregisterFrameTickCallback(this);
        }

        public void onFrameInterval() {
            // Float interpolation: from 1.0 to 1.5 over 400 ms, a tick at 100 ms gives 1.125, and
            // UpdateViewArea resizes on every tick, including the final one.
            if (m_bIsResourceAlive) {
                final long lElapsedTime = System.currentTimeMillis() - m_lStartTime;

                if (lElapsedTime < m_lTotalDuration) {
                    m_fScaleFactor = m_fPrevScale + (m_fDeltaScale * lElapsedTime / m_lTotalDuration);
                } else {
                    cancel();

                    m_fScaleFactor = m_fFinalScale;

                    qz_ApplicationLogic.HandleCustomEvents(m_strImageID,
                            "WhenScaleComplete", null);
                }

                UpdateViewArea(m_fScaleFactor);
            } else {
                cancel();
            }
        }
    }

    private class AnimatedWalk implements qz_FrameTickCallbackListener {
        private float m_fXPrev = 0;
        private float m_fYPrev = 0;
        private float m_fXFinal = 0;
        private float m_fYFinal = 0;
        private float m_fDeltaX = 0;
        private float m_fDeltaY = 0;

        private long m_lStartTime = 0;
        private long m_lTotalDuration = 0;

        /**
         * Starts from the current pixel position; the target arrives already in pixels, since
         * SetPosition scales it.
         */
        public AnimatedWalk(float n_fX, float n_fY, int n_iDuration) {
            m_lTotalDuration = n_iDuration < qz_FrameTickManager.FRAME_INTERVAL ? qz_FrameTickManager.FRAME_INTERVAL
                    : n_iDuration;
            m_fXPrev = (float) m_dX;
            m_fYPrev = (float) m_dY;
            m_fXFinal = n_fX;
            m_fYFinal = n_fY;
            m_fDeltaX = m_fXFinal - m_fXPrev;
            m_fDeltaY = m_fYFinal - m_fYPrev;
        }

        public void start() {
            m_lStartTime = System.currentTimeMillis();
            m_oqz_FrameTickManager = qz_FrameTickManager.getInstance();
            m_oqz_FrameTickManager.registerFrameTickCallback(this);
        }

        public void cancel() {
            m_oqz_FrameTickManager.deregisterFrameTickCallback(this);
        }

        public void onFrameInterval() {
            // The interpolated offset is truncated to whole pixels: from x 0 to 150 over 1000 ms,
            // a tick at 333 ms gives 49. Unlike the other animations, a released UI makes the walk
            // jump to its target and still raise WhenSetPositionComplete.
            if (m_bIsResourceAlive) {
                final long lElapsedTime = System.currentTimeMillis() - m_lStartTime;

                if (lElapsedTime < m_lTotalDuration) {
                    m_dX = m_fXPrev + (int) (m_fDeltaX * lElapsedTime / m_lTotalDuration);
                    m_dY = m_fYPrev + (int) (m_fDeltaY * lElapsedTime / m_lTotalDuration);
                } else {
                    cancel();

                    m_dX = m_fXFinal;
                    m_dY = m_fYFinal;

                    qz_ApplicationLogic.HandleCustomEvents(m_strImageID, "WhenSetPositionComplete", null);
                }

                UpdatePosition();
            } else {
                cancel();
                m_dX = m_fXFinal;
                m_dY = m_fYFinal;
                UpdatePosition();
                qz_ApplicationLogic.HandleCustomEvents(m_strImageID, "WhenSetPositionComplete", null);
            }

            m_oImageView.invalidate();
        }
    }
    /**
     * Class.forName also loads and initializes the class when found; exceptions other than
     * ClassNotFoundException are not caught here.
     */
    public boolean exists(String className) {
        boolean bResult = false;
        try {
            Class.forName(className);
            bResult = true;
        } catch (ClassNotFoundException e) {
        }

        return bResult;
    }

    // /////////////////////////////////////////////////////
    // CustomImageview class
    // /////////////////////////////////////////////////////
    private class CustomImageView extends ImageView {

        public CustomImageView(Context context) {
            super(context);
        }

        /**
         * Before Honeycomb, View.setRotation is not available, so the canvas is rotated by
         * m_iAngleRotated around m_fPivotX and m_fPivotY instead; save and restore keep that
         * rotation from affecting later drawing on the same canvas.
         */
        protected void onDraw(Canvas n_oCanvas) {
            n_oCanvas.save();

            // Older versions have no view rotation, so the canvas is rotated
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                n_oCanvas.rotate(m_iAngleRotated, m_fPivotX, m_fPivotY);
            }

            super.onDraw(n_oCanvas);
            n_oCanvas.restore();
        }
    }
}
