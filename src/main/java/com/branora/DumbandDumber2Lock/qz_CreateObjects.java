/*
 * Builds, in one fixed pass, the whole tree of screens, images, scroll views, grids, labels,
 * tables, variables and helper objects that make up the app, then fills a lookup table from
 * resource keys to file names. createObjects calls each numbered CreateObject method in ascending
 * order and finally populateResdict. Each CreateObject method constructs one object, stores it in
 * the shared Utils.gObjStoreHash under its id, sets its properties as strings, and then adds its
 * id to the parent entry it fetches from that same store. Every parent is created by an earlier
 * method than its children, and the parent lookups depend on that order. The resource table is the
 * static oResDictionary, read through GetValue.
 */
package com.branora.DumbandDumber2Lock;

import java.util.Hashtable;

/**
 * Holds no instance fields. createObjects is the instance entry point. The resource table,
 * populateResdict and GetValue are static, so every instance shares them and they can be used
 * without an instance.
 */
public class qz_CreateObjects
{
	/**
	 * Public, static and mutable, so any code can read or change it. Hashtable synchronizes each
	 * single get and put, throws NullPointerException on a null key or value, and keeps only the
	 * latest value when a key repeats. It starts empty and receives entries only in
	 * populateResdict.
	 */
	public static Hashtable<String, String> 	oResDictionary 
	= new Hashtable<String, String>();

	
	
	
	
	/**
	 * Runs the ninety-six builders CreateObject_0 through CreateObject_95 in ascending order and
	 * then fills the resource table. The order is load-bearing because each builder fetches its
	 * parent from Utils.gObjStoreHash by id. Application0 must exist before any screen or helper,
	 * Screen9 before its images, ScrollView47 before Image48 to Image51, and Grid66, Grid71 and
	 * Grid77 before their cell templates. A new builder has to be called after its parent's
	 * builder. The method keeps no state of its own; everything lands in shared static stores.
	 */
	public void createObjects()
	{
	
	// Root first: every later builder fetches either Application0 or one of its descendants from
	// the store.
	CreateObject_0();
	// Screen9 comes next because builders 2 through 11 attach either to it or to ScrollView47
	// inside it.
	CreateObject_1();
	CreateObject_2();
	CreateObject_3();
	CreateObject_4();
	CreateObject_5();
	CreateObject_6();
	CreateObject_7();
	CreateObject_8();
	CreateObject_9();
	CreateObject_10();
	CreateObject_11();
	// Screen10 opens the lock-screen group, which runs through CreateObject_21.
	CreateObject_12();
	CreateObject_13();
	CreateObject_14();
	CreateObject_15();
	CreateObject_16();
	CreateObject_17();
	CreateObject_18();
	CreateObject_19();
	CreateObject_20();
	CreateObject_21();
	// Screen11 opens the gallery-page group, the longest one. It runs through CreateObject_53 and
	// includes all three grids.
	CreateObject_22();
	CreateObject_23();
	CreateObject_24();
	CreateObject_25();
	CreateObject_26();
	CreateObject_27();
	CreateObject_28();
	CreateObject_29();
	CreateObject_30();
	CreateObject_31();
	CreateObject_32();
	CreateObject_33();
	CreateObject_34();
	CreateObject_35();
	CreateObject_36();
	CreateObject_37();
	CreateObject_38();
	CreateObject_39();
	CreateObject_40();
	CreateObject_41();
	CreateObject_42();
	CreateObject_43();
	CreateObject_44();
	CreateObject_45();
	CreateObject_46();
	CreateObject_47();
	CreateObject_48();
	CreateObject_49();
	CreateObject_50();
	CreateObject_51();
	CreateObject_52();
	CreateObject_53();
	// Screen12 and its single image come next. From CreateObject_56 to the end, every object
	// attaches directly to Application0.
	CreateObject_54();
	CreateObject_55();
	CreateObject_56();
	CreateObject_57();
	CreateObject_58();
	CreateObject_59();
	CreateObject_60();
	CreateObject_61();
	CreateObject_62();
	CreateObject_63();
	CreateObject_64();
	CreateObject_65();
	CreateObject_66();
	CreateObject_67();
	CreateObject_68();
	CreateObject_69();
	CreateObject_70();
	CreateObject_71();
	CreateObject_72();
	CreateObject_73();
	CreateObject_74();
	CreateObject_75();
	CreateObject_76();
	CreateObject_77();
	CreateObject_78();
	CreateObject_79();
	CreateObject_80();
	CreateObject_81();
	CreateObject_82();
	CreateObject_83();
	CreateObject_84();
	CreateObject_85();
	CreateObject_86();
	CreateObject_87();
	CreateObject_88();
	CreateObject_89();
	CreateObject_90();
	CreateObject_91();
	CreateObject_92();
	CreateObject_93();
	CreateObject_94();
	CreateObject_95();


		
	// Runs last, after every object exists. On the first pass, GetValue returns null for every key
	// before this call unless other code has already filled the table. A second call to
	// createObjects puts the same 92 pairs again, which leaves the table's contents the same
	// because Hashtable.put replaces the value of an existing key.
	populateResdict();
	
	}
	

    
    






    /**
     * Creates the root object. Its resolution value 1080x1845 agrees with the width 1080 and
     * height 1845 set on each of the four screens built later (Screen9, Screen10, Screen11 and
     * Screen12). Its Portrait homeScreenOrientation agrees with their Portrait orientation, so if
     * one side changes, the other should change with it.
     */
    public void CreateObject_0()
    {
        // qz_Application receives only its id; the root has no parent to pass.
        qz_Application Application0 =  new qz_Application("Application0");
        
        
		
		// Stored before any property is set, in the put-then-configure-then-attach order that
		// every builder below follows. Every later builder fetches this entry by the text
		// Application0, so this key and those lookups have to match exactly.
		Utils.gObjStoreHash.put("Application0", Application0);
        
        // The value is the four-letter text null, not a Java null reference. Like every property
        // value here, it is passed as a string.
        Application0.SetProperty("category", "null");
        Application0.SetProperty("description", "");
        Application0.SetProperty("title", "DD2Lock");
        // The splash id has a res_ key in populateResdict whose value is the id itself, with
        // hyphens kept, rather than a file name with an extension.
        Application0.SetProperty("splash", "ce7e2c32-59c3-11e0-90a3-525400315edc_2_1301375833");
        Application0.SetProperty("tags", "");
        Application0.SetProperty("homeScreenOrientation", "Portrait");
        Application0.SetProperty("platforms", "Android");
        Application0.SetProperty("version", "1.0");
        Application0.SetProperty("phonename", "DD2Lock_v01");
        Application0.SetProperty("testonphone", "true");
        Application0.SetProperty("autoupdate", "true");
        Application0.SetProperty("showDeactivateMenu", "true");
        // Written as width x height. The 1080 and 1845 here are also the frame that the
        // screen-level edge offsets below are measured against, as in bottom = 1845 - (y +
        // height).
        Application0.SetProperty("resolution", "1080x1845");
        // Resolves through res_2ed922b8_5a19_11e4_a99f_2b91029922ce_6525_1414002493 in
        // populateResdict to 'lock ded icon.png'.
        Application0.SetProperty("icon", "2ed922b8-5a19-11e4-a99f-2b91029922ce_6525_1414002493");
        
        
		
		// With no separate parent, the root's AddChildID call targets its own entry, so
		// Application0 is added under itself.
		Utils.gObjStoreHash.get("Application0").AddChildID("Application0");
		
		
    }

    /**
     * Builds Screen9, the screen labelled Settings: a NORMAL portrait screen of 1080 by 1845 whose
     * direct children are Image42 to Image46 and ScrollView47. Unlike qz_Image, qz_Screen takes
     * only its id. Its tie to Application0 therefore comes solely from the parent_id property and
     * the AddChildID call at the end.
     */
    public void CreateObject_1()
    {
        qz_Screen Screen9 =  new qz_Screen("Screen9");
        
        
		
		// Stored under the same text as the constructor argument; the builders of its children
		// fetch it by exactly this key.
		Utils.gObjStoreHash.put("Screen9", Screen9);
        
        Screen9.SetProperty("enableCollisions", "false");
        Screen9.SetProperty("transparencyX", "0");
        Screen9.SetProperty("orientation", "Portrait");
        // parent_id and the id passed to get before AddChildID name the same parent, so changing a
        // screen's parent means changing both.
        Screen9.SetProperty("parent_id", "Application0");
        Screen9.SetProperty("customizable", "true");
        Screen9.SetProperty("enablePhysics", "false");
        Screen9.SetProperty("retainQuality", "false");
        Screen9.SetProperty("uniqueRefId", "1EC615B3-DE02-7AA5-FE00-56C058A0A651");
        Screen9.SetProperty("screenType", "NORMAL");
        Screen9.SetProperty("height", "1845");
        Screen9.SetProperty("width", "1080");
        Screen9.SetProperty("keepInMemory", "false");
        // Resolves through res_f0039584_42ba_11e4_8e5b_9bef74385b41_1096082_1411433138 to
        // 'SLS.png'. Of the four screens, only this one sets a background image.
        Screen9.SetProperty("backgroundImage", "f0039584-42ba-11e4-8e5b-9bef74385b41_1096082_1411433138");
        Screen9.SetProperty("backgroundColor", "0");
        Screen9.SetProperty("backgroundScaleType", "STRETCH");
        Screen9.SetProperty("y", "0");
        Screen9.SetProperty("x", "0");
        Screen9.SetProperty("label", "Settings");
        Screen9.SetProperty("type", "file");
        Screen9.SetProperty("transparency", "Transparent");
        Screen9.SetProperty("enableWidgets", "false");
        
        
		
		// Once this runs, Screen9 exists in the store, which CreateObject_2 through CreateObject_7
		// rely on when they fetch it.
		Utils.gObjStoreHash.get("Application0").AddChildID("Screen9");
		
		
    }

    /**
     * Builds the background image of Screen9, with all four edge flags off and zero offsets. Its
     * height of 1920 exceeds the 1845 screen height by 75, so from y 0 it reaches past the bottom
     * edge. Image61 on the gallery page uses the same costume id, and both resolve to 'set lock
     * screen background.jpg'.
     */
    public void CreateObject_2()
    {
        // The second constructor argument is the parent id, repeated in parent_id below and in the
        // final AddChildID lookup. Moving the image to another parent means changing all three.
        qz_Image Image42 =  new qz_Image("Image42", "Screen9");
        
        
		
		Utils.gObjStoreHash.put("Image42", Image42);
        
        Image42.SetProperty("right", "0");
        Image42.SetProperty("leftEnabled", "false");
        Image42.SetProperty("color", "16777215");
        Image42.SetProperty("retainQuality", "true");
        Image42.SetProperty("height", "1920");
        Image42.SetProperty("highlightColor", "16777215");
        Image42.SetProperty("topEnabled", "false");
        Image42.SetProperty("scaleType", "STRETCH");
        Image42.SetProperty("bottom", "0");
        Image42.SetProperty("top", "0");
        Image42.SetProperty("label", "BGsettings");
        Image42.SetProperty("source", "");
        Image42.SetProperty("parent_id", "Screen9");
        Image42.SetProperty("fitToHeight", "false");
        Image42.SetProperty("rightEnabled", "false");
        Image42.SetProperty("type", "file");
        // A costume is a resource id. populateResdict keys it as res_ followed by the id with
        // hyphens turned into underscores.
        Image42.SetProperty("costumes", "b50b25ba-5fb0-11e4-b854-7bf00cb8a868_5805_1414617328");
        Image42.SetProperty("y", "0");
        Image42.SetProperty("Clickable", "true");
        Image42.SetProperty("rotation", "0");
        Image42.SetProperty("customizable", "true");
        Image42.SetProperty("enableHighlight", "true");
        Image42.SetProperty("highlightImage", "");
        Image42.SetProperty("bottomEnabled", "false");
        Image42.SetProperty("transparency", "0");
        Image42.SetProperty("fitToWidth", "false");
        Image42.SetProperty("x", "0");
        Image42.SetProperty("width", "1080");
        Image42.SetProperty("left", "0");
        
        
		
		// AddChildID calls on Screen9 happen in builder order, so this image is attached before
		// Image43 through ScrollView47.
		Utils.gObjStoreHash.get("Screen9").AddChildID("Image42");
		
		
    }

    /**
     * Builds the logo image on Screen9, anchored by its top edge: topEnabled is its only edge
     * flag, and top 650 equals y 650. Image60 on the lock screen uses the same costume at the
     * rounded size 1036 by 312.
     */
    public void CreateObject_3()
    {
        qz_Image Image43 =  new qz_Image("Image43", "Screen9");
        
        
		
		Utils.gObjStoreHash.put("Image43", Image43);
        
        Image43.SetProperty("right", "0");
        Image43.SetProperty("leftEnabled", "false");
        Image43.SetProperty("color", "16777215");
        Image43.SetProperty("retainQuality", "true");
        // The fractional size is passed as text exactly as written; no rounding happens in this
        // method.
        Image43.SetProperty("height", "312.10461590296507");
        Image43.SetProperty("highlightColor", "16777215");
        Image43.SetProperty("topEnabled", "true");
        Image43.SetProperty("scaleType", "STRETCH");
        Image43.SetProperty("bottom", "0");
        Image43.SetProperty("top", "650");
        Image43.SetProperty("label", "logo");
        Image43.SetProperty("source", "");
        Image43.SetProperty("parent_id", "Screen9");
        Image43.SetProperty("fitToHeight", "false");
        Image43.SetProperty("rightEnabled", "false");
        Image43.SetProperty("type", "file");
        Image43.SetProperty("costumes", "bb8ce170-5e08-11e4-9076-1b404d87fd0e_5805_1414435232");
        Image43.SetProperty("y", "650");
        Image43.SetProperty("Clickable", "true");
        Image43.SetProperty("rotation", "0");
        Image43.SetProperty("customizable", "true");
        Image43.SetProperty("enableHighlight", "true");
        Image43.SetProperty("highlightImage", "");
        Image43.SetProperty("bottomEnabled", "false");
        Image43.SetProperty("transparency", "0");
        Image43.SetProperty("fitToWidth", "false");
        // x 19.15 plus width 1036.1593959731547 ends near 1055.31, leaving about 24.69 on the
        // right within the 1080 width.
        Image43.SetProperty("x", "19.15");
        Image43.SetProperty("width", "1036.1593959731547");
        Image43.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Screen9").AddChildID("Image43");
		
		
    }

    /**
     * Builds the left button at the bottom of Screen9, pinned by its left and bottom edges. Its
     * costume resolves to 'set button.png' and its highlightImage to
     * 'highlight_0000_set-button.png'. Unlike the background and the logo, it carries a second
     * image id for highlighting.
     */
    public void CreateObject_4()
    {
        qz_Image Image44 =  new qz_Image("Image44", "Screen9");
        
        
		
		Utils.gObjStoreHash.put("Image44", Image44);
        
        Image44.SetProperty("right", "0");
        Image44.SetProperty("leftEnabled", "true");
        Image44.SetProperty("color", "16777215");
        Image44.SetProperty("retainQuality", "true");
        Image44.SetProperty("height", "250");
        Image44.SetProperty("highlightColor", "16777215");
        Image44.SetProperty("topEnabled", "false");
        Image44.SetProperty("scaleType", "STRETCH");
        // Bottom 100 equals 1845 minus (y 1495 plus height 250). That is the distance from the
        // image's lower edge at 1745 to the screen's lower edge.
        Image44.SetProperty("bottom", "100");
        Image44.SetProperty("top", "0");
        Image44.SetProperty("label", "Set");
        Image44.SetProperty("source", "");
        Image44.SetProperty("parent_id", "Screen9");
        Image44.SetProperty("fitToHeight", "false");
        Image44.SetProperty("rightEnabled", "false");
        Image44.SetProperty("type", "file");
        Image44.SetProperty("costumes", "bd4f81c6-5f97-11e4-9d86-ef07ab38e847_1096202_1414606604");
        Image44.SetProperty("y", "1495");
        Image44.SetProperty("Clickable", "true");
        Image44.SetProperty("rotation", "0");
        Image44.SetProperty("customizable", "true");
        Image44.SetProperty("enableHighlight", "true");
        Image44.SetProperty("highlightImage", "b3ea2656-5f95-11e4-b32d-b7ab76573df6_1096202_1414605730");
        Image44.SetProperty("bottomEnabled", "true");
        Image44.SetProperty("transparency", "0");
        Image44.SetProperty("fitToWidth", "false");
        Image44.SetProperty("x", "75");
        Image44.SetProperty("width", "251");
        // left 75 equals x 75, since the image is measured from the screen's left edge at 0.
        Image44.SetProperty("left", "75");
        
        
		
		Utils.gObjStoreHash.get("Screen9").AddChildID("Image44");
		
		
    }

    /**
     * Builds the right button at the bottom of Screen9, the mirror of Image44. It is pinned by
     * right and bottom instead of left and bottom, with the same 251 by 250 size and y 1495. Its
     * costume resolves to 'dismiss button.png' and its highlight to
     * 'highlight_0001_dismiss-button.png'.
     */
    public void CreateObject_5()
    {
        qz_Image Image45 =  new qz_Image("Image45", "Screen9");
        
        
		
		Utils.gObjStoreHash.put("Image45", Image45);
        
        // Right 75 equals 1080 minus (x 754 plus width 251). This matches Image44's 75 on the
        // left, so the two buttons sit symmetrically.
        Image45.SetProperty("right", "75");
        Image45.SetProperty("leftEnabled", "false");
        Image45.SetProperty("color", "16777215");
        Image45.SetProperty("retainQuality", "true");
        Image45.SetProperty("height", "250");
        Image45.SetProperty("highlightColor", "16777215");
        Image45.SetProperty("topEnabled", "false");
        Image45.SetProperty("scaleType", "STRETCH");
        Image45.SetProperty("bottom", "100");
        Image45.SetProperty("top", "0");
        Image45.SetProperty("label", "Terminate");
        Image45.SetProperty("source", "");
        Image45.SetProperty("parent_id", "Screen9");
        Image45.SetProperty("fitToHeight", "false");
        Image45.SetProperty("rightEnabled", "true");
        Image45.SetProperty("type", "file");
        Image45.SetProperty("costumes", "bcd52336-5f97-11e4-8daa-932cbc19e15f_1096202_1414606604");
        Image45.SetProperty("y", "1495");
        Image45.SetProperty("Clickable", "true");
        Image45.SetProperty("rotation", "0");
        Image45.SetProperty("customizable", "true");
        Image45.SetProperty("enableHighlight", "true");
        Image45.SetProperty("highlightImage", "b3df0de8-5f95-11e4-b810-ebc4babb626f_1096202_1414605730");
        Image45.SetProperty("bottomEnabled", "true");
        Image45.SetProperty("transparency", "0");
        Image45.SetProperty("fitToWidth", "false");
        Image45.SetProperty("x", "754");
        Image45.SetProperty("width", "251");
        Image45.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Screen9").AddChildID("Image45");
		
		
    }

    /**
     * Builds a text image above the two buttons, pinned by bottom only; its costume resolves to
     * 'text set.png'.
     */
    public void CreateObject_6()
    {
        qz_Image Image46 =  new qz_Image("Image46", "Screen9");
        
        
		
		Utils.gObjStoreHash.put("Image46", Image46);
        
        Image46.SetProperty("right", "0");
        Image46.SetProperty("leftEnabled", "false");
        Image46.SetProperty("color", "16777215");
        Image46.SetProperty("retainQuality", "true");
        Image46.SetProperty("height", "75");
        Image46.SetProperty("highlightColor", "16777215");
        Image46.SetProperty("topEnabled", "false");
        Image46.SetProperty("scaleType", "STRETCH");
        // Bottom 400 equals 1845 minus (y 1370 plus height 75). Its lower edge at 1445 therefore
        // sits 50 above the buttons' top at 1495.
        Image46.SetProperty("bottom", "400");
        Image46.SetProperty("top", "0");
        Image46.SetProperty("label", "Set_message");
        Image46.SetProperty("source", "");
        Image46.SetProperty("parent_id", "Screen9");
        Image46.SetProperty("fitToHeight", "false");
        Image46.SetProperty("rightEnabled", "false");
        Image46.SetProperty("type", "file");
        Image46.SetProperty("costumes", "ba07d5e0-5f97-11e4-9db4-13c32b98d872_1096202_1414606599");
        Image46.SetProperty("y", "1370");
        Image46.SetProperty("Clickable", "true");
        Image46.SetProperty("rotation", "0");
        Image46.SetProperty("customizable", "true");
        Image46.SetProperty("enableHighlight", "true");
        Image46.SetProperty("highlightImage", "");
        Image46.SetProperty("bottomEnabled", "true");
        Image46.SetProperty("transparency", "0");
        Image46.SetProperty("fitToWidth", "false");
        // x 364.55 all but centres it, since (1080 minus 351) divided by 2 is 364.5.
        Image46.SetProperty("x", "364.55");
        Image46.SetProperty("width", "351");
        Image46.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Screen9").AddChildID("Image46");
		
		
    }

    /**
     * Builds a full-screen 1080 by 1845 pane over Screen9, anchored on all four edges with zero
     * offsets and with vertical and horizontal scrolling both off. Its four children, Image48 to
     * Image51, are built right after it and fetch it from the store by the id ScrollView47.
     */
    public void CreateObject_7()
    {
        // qz_ScrollView takes only its id, so its parent is known only through parent_id and the
        // AddChildID on Screen9 below.
        qz_ScrollView ScrollView47 =  new qz_ScrollView("ScrollView47");
        
        
		
		Utils.gObjStoreHash.put("ScrollView47", ScrollView47);
        
        ScrollView47.SetProperty("right", "0");
        ScrollView47.SetProperty("leftEnabled", "true");
        // Height 1845 and width 1080 repeat the screen's own size, which is why all four offsets
        // can be 0.
        ScrollView47.SetProperty("height", "1845");
        ScrollView47.SetProperty("enableVerticalPageSnap", "false");
        ScrollView47.SetProperty("enableHorizontalPageSnap", "false");
        ScrollView47.SetProperty("parent_id", "Screen9");
        ScrollView47.SetProperty("bottom", "0");
        ScrollView47.SetProperty("top", "0");
        ScrollView47.SetProperty("uniqueRefId", "CA717AFF-A78E-5436-A633-345EB9281D34");
        ScrollView47.SetProperty("label", "ChoosePane");
        ScrollView47.SetProperty("width", "1080");
        ScrollView47.SetProperty("widgetConstraintOffsetBottom", "0");
        ScrollView47.SetProperty("backgroundColor", "0");
        ScrollView47.SetProperty("fitToHeight", "false");
        ScrollView47.SetProperty("rightEnabled", "true");
        ScrollView47.SetProperty("y", "0");
        ScrollView47.SetProperty("widgetConstraintOffsetTop", "0");
        ScrollView47.SetProperty("topEnabled", "true");
        ScrollView47.SetProperty("enableVerticalScrolling", "false");
        ScrollView47.SetProperty("customizable", "true");
        ScrollView47.SetProperty("enableHorizontalScrolling", "false");
        ScrollView47.SetProperty("bottomEnabled", "true");
        // The pane uses transparency 100, as do all scroll views here except ScrollView88; the
        // images inside it use 0.
        ScrollView47.SetProperty("transparency", "100");
        ScrollView47.SetProperty("fitToWidth", "false");
        ScrollView47.SetProperty("x", "0");
        ScrollView47.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Screen9").AddChildID("ScrollView47");
		
		
    }

    /**
     * Builds the pane's background at 1080 by 1845 from the pane's origin, pinned by left, right
     * and top. Its costume has its own res_ entry in populateResdict.
     */
    public void CreateObject_8()
    {
        qz_Image Image48 =  new qz_Image("Image48", "ScrollView47");
        
        
		
		Utils.gObjStoreHash.put("Image48", Image48);
        
        Image48.SetProperty("right", "0");
        Image48.SetProperty("leftEnabled", "true");
        Image48.SetProperty("color", "16777215");
        Image48.SetProperty("retainQuality", "true");
        Image48.SetProperty("height", "1845");
        Image48.SetProperty("highlightColor", "16777215");
        Image48.SetProperty("topEnabled", "true");
        Image48.SetProperty("scaleType", "STRETCH");
        Image48.SetProperty("bottom", "0");
        Image48.SetProperty("top", "0");
        Image48.SetProperty("label", "bg2");
        Image48.SetProperty("source", "");
        Image48.SetProperty("parent_id", "ScrollView47");
        Image48.SetProperty("fitToHeight", "false");
        Image48.SetProperty("rightEnabled", "true");
        Image48.SetProperty("type", "file");
        Image48.SetProperty("costumes", "97edf07a-6069-11e4-b7bf-fb295fd359ea_5805_1414696736");
        Image48.SetProperty("y", "0");
        Image48.SetProperty("Clickable", "true");
        Image48.SetProperty("rotation", "0");
        Image48.SetProperty("customizable", "true");
        Image48.SetProperty("enableHighlight", "true");
        Image48.SetProperty("highlightImage", "");
        Image48.SetProperty("bottomEnabled", "false");
        Image48.SetProperty("transparency", "0");
        Image48.SetProperty("fitToWidth", "false");
        Image48.SetProperty("x", "0");
        Image48.SetProperty("width", "1080");
        Image48.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("ScrollView47").AddChildID("Image48");
		
		
    }

    /**
     * Builds a panel across the lower part of the pane; its costume resolves to 'chose panel.png'.
     */
    public void CreateObject_9()
    {
        qz_Image Image49 =  new qz_Image("Image49", "ScrollView47");
        
        
		
		Utils.gObjStoreHash.put("Image49", Image49);
        
        Image49.SetProperty("right", "0");
        Image49.SetProperty("leftEnabled", "true");
        Image49.SetProperty("color", "16777215");
        Image49.SetProperty("retainQuality", "true");
        Image49.SetProperty("height", "595");
        Image49.SetProperty("highlightColor", "16777215");
        Image49.SetProperty("topEnabled", "false");
        Image49.SetProperty("scaleType", "STRETCH");
        // y 1250 plus height 595 reaches exactly 1845, which is why bottom is 0 with bottomEnabled
        // on.
        Image49.SetProperty("bottom", "0");
        Image49.SetProperty("top", "0");
        Image49.SetProperty("label", "Bar2");
        Image49.SetProperty("source", "");
        Image49.SetProperty("parent_id", "ScrollView47");
        Image49.SetProperty("fitToHeight", "false");
        Image49.SetProperty("rightEnabled", "true");
        Image49.SetProperty("type", "file");
        Image49.SetProperty("costumes", "73694ae0-5fb2-11e4-9736-4753b0f2508c_5805_1414618077");
        Image49.SetProperty("y", "1250");
        Image49.SetProperty("Clickable", "true");
        Image49.SetProperty("rotation", "0");
        Image49.SetProperty("customizable", "true");
        Image49.SetProperty("enableHighlight", "true");
        Image49.SetProperty("highlightImage", "");
        Image49.SetProperty("bottomEnabled", "true");
        Image49.SetProperty("transparency", "0");
        Image49.SetProperty("fitToWidth", "false");
        Image49.SetProperty("x", "0");
        Image49.SetProperty("width", "1080");
        Image49.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("ScrollView47").AddChildID("Image49");
		
		
    }

    /**
     * Builds the left choice button in the pane, laid out like Image44: left 75 equals x 75, and
     * bottom 100 equals 1845 minus (1495 plus 250). Its costume resolves to 'plus oroange new.png'
     * and its highlight to 'highlight_0000_plus-oroange-new.png'.
     */
    public void CreateObject_10()
    {
        qz_Image Image50 =  new qz_Image("Image50", "ScrollView47");
        
        
		
		Utils.gObjStoreHash.put("Image50", Image50);
        
        Image50.SetProperty("right", "0");
        Image50.SetProperty("leftEnabled", "true");
        Image50.SetProperty("color", "16777215");
        Image50.SetProperty("retainQuality", "true");
        Image50.SetProperty("height", "250");
        Image50.SetProperty("highlightColor", "16777215");
        Image50.SetProperty("topEnabled", "false");
        Image50.SetProperty("scaleType", "STRETCH");
        Image50.SetProperty("bottom", "100");
        Image50.SetProperty("top", "0");
        Image50.SetProperty("label", "Jim");
        Image50.SetProperty("source", "");
        Image50.SetProperty("parent_id", "ScrollView47");
        Image50.SetProperty("fitToHeight", "false");
        Image50.SetProperty("rightEnabled", "false");
        Image50.SetProperty("type", "file");
        Image50.SetProperty("costumes", "d341f9dc-5f97-11e4-ba2e-73f9f6c2079a_1096202_1414606641");
        Image50.SetProperty("y", "1495");
        Image50.SetProperty("Clickable", "true");
        Image50.SetProperty("rotation", "0");
        Image50.SetProperty("customizable", "true");
        Image50.SetProperty("enableHighlight", "true");
        Image50.SetProperty("highlightImage", "ac0845d0-5f95-11e4-97c3-afd803139044_1096202_1414605716");
        Image50.SetProperty("bottomEnabled", "true");
        Image50.SetProperty("transparency", "0");
        Image50.SetProperty("fitToWidth", "false");
        Image50.SetProperty("x", "75");
        Image50.SetProperty("width", "251");
        Image50.SetProperty("left", "75");
        
        
		
		Utils.gObjStoreHash.get("ScrollView47").AddChildID("Image50");
		
		
    }

    /**
     * Builds the right choice button at 252 by 252, two units taller than Image50. It sits two
     * units higher, so its bottom edge stays at 1745. Its costume resolves to 'blue plus.png' and
     * its highlight to 'highlight_0001_blue-plus.png'.
     */
    public void CreateObject_11()
    {
        qz_Image Image51 =  new qz_Image("Image51", "ScrollView47");
        
        
		
		Utils.gObjStoreHash.put("Image51", Image51);
        
        // Right 75 equals 1080 minus (x 753 plus width 252), and bottom 100 equals 1845 minus (y
        // 1493 plus height 252).
        Image51.SetProperty("right", "75");
        Image51.SetProperty("leftEnabled", "false");
        Image51.SetProperty("color", "16777215");
        Image51.SetProperty("retainQuality", "true");
        Image51.SetProperty("height", "252");
        Image51.SetProperty("highlightColor", "16777215");
        Image51.SetProperty("topEnabled", "false");
        Image51.SetProperty("scaleType", "STRETCH");
        Image51.SetProperty("bottom", "100");
        Image51.SetProperty("top", "0");
        Image51.SetProperty("label", "JeffDaniels");
        Image51.SetProperty("source", "");
        Image51.SetProperty("parent_id", "ScrollView47");
        Image51.SetProperty("fitToHeight", "false");
        Image51.SetProperty("rightEnabled", "true");
        Image51.SetProperty("type", "file");
        Image51.SetProperty("costumes", "d1204406-5f97-11e4-96bb-e70fb79a3cdf_1096202_1414606638");
        Image51.SetProperty("y", "1493");
        Image51.SetProperty("Clickable", "true");
        Image51.SetProperty("rotation", "0");
        Image51.SetProperty("customizable", "true");
        Image51.SetProperty("enableHighlight", "true");
        Image51.SetProperty("highlightImage", "ac13cd7e-5f95-11e4-a64e-1b2f34f84236_1096202_1414605716");
        Image51.SetProperty("bottomEnabled", "true");
        Image51.SetProperty("transparency", "0");
        Image51.SetProperty("fitToWidth", "false");
        Image51.SetProperty("x", "753");
        Image51.SetProperty("width", "252");
        Image51.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("ScrollView47").AddChildID("Image51");
		
		
    }

    /**
     * Builds Screen10, the only screen whose screenType is LOCKSCREEN; the other three use NORMAL.
     * It sets no background image. Its seven direct children are built in CreateObject_13 through
     * CreateObject_21, together with the two images that go inside ScrollView53.
     */
    public void CreateObject_12()
    {
        qz_Screen Screen10 =  new qz_Screen("Screen10");
        
        
		
		Utils.gObjStoreHash.put("Screen10", Screen10);
        
        Screen10.SetProperty("enableCollisions", "false");
        Screen10.SetProperty("transparencyX", "0");
        Screen10.SetProperty("orientation", "Portrait");
        Screen10.SetProperty("parent_id", "Application0");
        Screen10.SetProperty("customizable", "true");
        Screen10.SetProperty("enablePhysics", "false");
        Screen10.SetProperty("retainQuality", "false");
        Screen10.SetProperty("uniqueRefId", "7456E90E-F1FA-98FC-D28A-56B22A5D2D57");
        Screen10.SetProperty("screenType", "LOCKSCREEN");
        Screen10.SetProperty("height", "1845");
        Screen10.SetProperty("width", "1080");
        Screen10.SetProperty("keepInMemory", "false");
        Screen10.SetProperty("backgroundImage", "");
        Screen10.SetProperty("backgroundColor", "0");
        Screen10.SetProperty("backgroundScaleType", "STRETCH");
        Screen10.SetProperty("y", "0");
        Screen10.SetProperty("x", "0");
        Screen10.SetProperty("label", "Lockscreen");
        Screen10.SetProperty("type", "file");
        Screen10.SetProperty("transparency", "Transparent");
        Screen10.SetProperty("enableWidgets", "false");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("Screen10");
		
		
    }

    /**
     * Builds the lock-screen background, the only image in the tree with Clickable false. Its
     * height of 1920 exceeds the 1845 screen by 75, as on Screen9's background.
     */
    public void CreateObject_13()
    {
        qz_Image Image52 =  new qz_Image("Image52", "Screen10");
        
        
		
		Utils.gObjStoreHash.put("Image52", Image52);
        
        Image52.SetProperty("right", "0");
        Image52.SetProperty("leftEnabled", "false");
        Image52.SetProperty("color", "16777215");
        Image52.SetProperty("retainQuality", "true");
        Image52.SetProperty("height", "1920");
        Image52.SetProperty("highlightColor", "16777215");
        Image52.SetProperty("topEnabled", "false");
        Image52.SetProperty("scaleType", "STRETCH");
        Image52.SetProperty("bottom", "0");
        Image52.SetProperty("top", "0");
        Image52.SetProperty("label", "bg");
        Image52.SetProperty("source", "");
        Image52.SetProperty("parent_id", "Screen10");
        Image52.SetProperty("fitToHeight", "false");
        Image52.SetProperty("rightEnabled", "false");
        Image52.SetProperty("type", "file");
        // Two resource ids joined by a comma, each with its own res_ key in populateResdict; the
        // second resolves to 'Bg2.jpg'. Images here carry either one id or a pair like this.
        Image52.SetProperty("costumes", "c32631a2-6065-11e4-80db-67eb49f389ef_5805_1414695090,b6ccc0c2-6472-11e4-b30e-6b8bd27f36c8_900949_1415140458");
        Image52.SetProperty("y", "0");
        Image52.SetProperty("Clickable", "false");
        Image52.SetProperty("rotation", "0");
        Image52.SetProperty("customizable", "true");
        Image52.SetProperty("enableHighlight", "true");
        Image52.SetProperty("highlightImage", "");
        Image52.SetProperty("bottomEnabled", "false");
        Image52.SetProperty("transparency", "0");
        Image52.SetProperty("fitToWidth", "false");
        Image52.SetProperty("x", "0");
        Image52.SetProperty("width", "1080");
        Image52.SetProperty("left", "-2");
        
        
		
		Utils.gObjStoreHash.get("Screen10").AddChildID("Image52");
		
		
    }

    /**
     * Builds a 1080 by 400 container placed entirely above the visible area. y -400 plus height
     * 400 ends at 0, so at build time it lies outside the 0 to 1845 screen. All four edge flags
     * are off and scrolling is disabled. Its two children, Image54 and Image55, are built next.
     */
    public void CreateObject_14()
    {
        qz_ScrollView ScrollView53 =  new qz_ScrollView("ScrollView53");
        
        
		
		Utils.gObjStoreHash.put("ScrollView53", ScrollView53);
        
        ScrollView53.SetProperty("right", "0");
        ScrollView53.SetProperty("leftEnabled", "false");
        ScrollView53.SetProperty("height", "400");
        ScrollView53.SetProperty("enableVerticalPageSnap", "false");
        ScrollView53.SetProperty("enableHorizontalPageSnap", "false");
        ScrollView53.SetProperty("parent_id", "Screen10");
        ScrollView53.SetProperty("bottom", "0");
        ScrollView53.SetProperty("top", "0");
        ScrollView53.SetProperty("uniqueRefId", "B733BBF9-94AB-CDEF-4519-56B2BD68464F");
        ScrollView53.SetProperty("label", "AdScroll");
        ScrollView53.SetProperty("width", "1080");
        ScrollView53.SetProperty("widgetConstraintOffsetBottom", "0");
        // Unlike ChoosePane's 0, this container's backgroundColor is 16777215, the largest 24-bit
        // value (hex FFFFFF).
        ScrollView53.SetProperty("backgroundColor", "16777215");
        ScrollView53.SetProperty("fitToHeight", "false");
        ScrollView53.SetProperty("rightEnabled", "false");
        ScrollView53.SetProperty("y", "-400");
        ScrollView53.SetProperty("widgetConstraintOffsetTop", "0");
        ScrollView53.SetProperty("topEnabled", "false");
        ScrollView53.SetProperty("enableVerticalScrolling", "false");
        ScrollView53.SetProperty("customizable", "true");
        ScrollView53.SetProperty("enableHorizontalScrolling", "false");
        ScrollView53.SetProperty("bottomEnabled", "false");
        ScrollView53.SetProperty("transparency", "100");
        ScrollView53.SetProperty("fitToWidth", "false");
        ScrollView53.SetProperty("x", "0");
        ScrollView53.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Screen10").AddChildID("ScrollView53");
		
		
    }

    /**
     * Builds the banner image that fills its 1080 by 400 container, with transparency 10 where
     * most images use 0. Its left 250, right 250, top 10 and bottom 20 offsets are all set with
     * their edge flags off. Its costume resolves to 'Banner.png'.
     */
    public void CreateObject_15()
    {
        qz_Image Image54 =  new qz_Image("Image54", "ScrollView53");
        
        
		
		Utils.gObjStoreHash.put("Image54", Image54);
        
        Image54.SetProperty("right", "250");
        Image54.SetProperty("leftEnabled", "false");
        Image54.SetProperty("color", "16777215");
        Image54.SetProperty("retainQuality", "true");
        Image54.SetProperty("height", "400");
        Image54.SetProperty("highlightColor", "16777215");
        Image54.SetProperty("topEnabled", "false");
        Image54.SetProperty("scaleType", "STRETCH");
        Image54.SetProperty("bottom", "20");
        Image54.SetProperty("top", "10");
        Image54.SetProperty("label", "AD");
        Image54.SetProperty("source", "");
        Image54.SetProperty("parent_id", "ScrollView53");
        Image54.SetProperty("fitToHeight", "false");
        Image54.SetProperty("rightEnabled", "false");
        Image54.SetProperty("type", "file");
        Image54.SetProperty("costumes", "7415b56a-5fbb-11e4-9ba2-23a9792ac73d_5805_1414621943");
        Image54.SetProperty("y", "0");
        Image54.SetProperty("Clickable", "true");
        Image54.SetProperty("rotation", "0");
        Image54.SetProperty("customizable", "true");
        Image54.SetProperty("enableHighlight", "true");
        Image54.SetProperty("highlightImage", "");
        Image54.SetProperty("bottomEnabled", "false");
        Image54.SetProperty("transparency", "10");
        Image54.SetProperty("fitToWidth", "false");
        Image54.SetProperty("x", "0");
        Image54.SetProperty("width", "1080");
        Image54.SetProperty("left", "250");
        
        
		
		Utils.gObjStoreHash.get("ScrollView53").AddChildID("Image54");
		
		
    }

    /**
     * Builds a 90 by 90 close control in the container's top right corner, pinned by top and
     * right. Its costume resolves to 'close.png'.
     */
    public void CreateObject_16()
    {
        qz_Image Image55 =  new qz_Image("Image55", "ScrollView53");
        
        
		
		Utils.gObjStoreHash.put("Image55", Image55);
        
        // Right 15 equals 1080 minus (x 975 plus width 90), and top 15 below equals y 15.
        Image55.SetProperty("right", "15");
        Image55.SetProperty("leftEnabled", "false");
        Image55.SetProperty("color", "16777215");
        Image55.SetProperty("retainQuality", "true");
        Image55.SetProperty("height", "90");
        Image55.SetProperty("highlightColor", "16777215");
        Image55.SetProperty("topEnabled", "true");
        Image55.SetProperty("scaleType", "STRETCH");
        Image55.SetProperty("bottom", "0");
        Image55.SetProperty("top", "15");
        Image55.SetProperty("label", "x");
        Image55.SetProperty("source", "");
        Image55.SetProperty("parent_id", "ScrollView53");
        Image55.SetProperty("fitToHeight", "false");
        Image55.SetProperty("rightEnabled", "true");
        Image55.SetProperty("type", "file");
        Image55.SetProperty("costumes", "7af5faa0-42b2-11e4-9b88-43116bfaf6fb_1096082_1411429506");
        Image55.SetProperty("y", "15");
        Image55.SetProperty("Clickable", "true");
        Image55.SetProperty("rotation", "0");
        Image55.SetProperty("customizable", "true");
        Image55.SetProperty("enableHighlight", "true");
        Image55.SetProperty("highlightImage", "");
        Image55.SetProperty("bottomEnabled", "false");
        Image55.SetProperty("transparency", "0");
        Image55.SetProperty("fitToWidth", "false");
        Image55.SetProperty("x", "975");
        Image55.SetProperty("width", "90");
        Image55.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("ScrollView53").AddChildID("Image55");
		
		
    }

    /**
     * Builds the upper rail on the lock screen, 802 by 77, pinned by bottom. Its costume resolves
     * to 'rail1.jpg'.
     */
    public void CreateObject_17()
    {
        qz_Image Image56 =  new qz_Image("Image56", "Screen10");
        
        
		
		Utils.gObjStoreHash.put("Image56", Image56);
        
        Image56.SetProperty("right", "0");
        Image56.SetProperty("leftEnabled", "false");
        Image56.SetProperty("color", "16777215");
        Image56.SetProperty("retainQuality", "true");
        Image56.SetProperty("height", "77");
        Image56.SetProperty("highlightColor", "16777215");
        Image56.SetProperty("topEnabled", "false");
        Image56.SetProperty("scaleType", "STRETCH");
        // Bottom 400 equals 1845 minus (y 1368 plus height 77); the rail's lower edge is at 1445.
        Image56.SetProperty("bottom", "400");
        Image56.SetProperty("top", "0");
        Image56.SetProperty("label", "rail 1");
        Image56.SetProperty("source", "");
        Image56.SetProperty("parent_id", "Screen10");
        Image56.SetProperty("fitToHeight", "false");
        Image56.SetProperty("rightEnabled", "false");
        Image56.SetProperty("type", "file");
        Image56.SetProperty("costumes", "2e4e6c52-42d3-11e4-9b21-af02aa66b2f5_1096082_1411443551");
        Image56.SetProperty("y", "1368");
        Image56.SetProperty("Clickable", "true");
        Image56.SetProperty("rotation", "0");
        Image56.SetProperty("customizable", "true");
        Image56.SetProperty("enableHighlight", "true");
        Image56.SetProperty("highlightImage", "");
        Image56.SetProperty("bottomEnabled", "true");
        Image56.SetProperty("transparency", "0");
        Image56.SetProperty("fitToWidth", "false");
        // With width 802, x 139.05 leaves about 139 on each side of the 1080 width, since (1080
        // minus 802) divided by 2 is 139.
        Image56.SetProperty("x", "139.05");
        Image56.SetProperty("width", "802");
        Image56.SetProperty("left", "200");
        
        
		
		Utils.gObjStoreHash.get("Screen10").AddChildID("Image56");
		
		
    }

    /**
     * Builds the lower rail, with the same size and x as Image56 but 275 lower. Its costume
     * resolves to 'rail2.jpg'.
     */
    public void CreateObject_18()
    {
        qz_Image Image57 =  new qz_Image("Image57", "Screen10");
        
        
		
		Utils.gObjStoreHash.put("Image57", Image57);
        
        Image57.SetProperty("right", "0");
        Image57.SetProperty("leftEnabled", "false");
        Image57.SetProperty("color", "16777215");
        Image57.SetProperty("retainQuality", "true");
        Image57.SetProperty("height", "77");
        Image57.SetProperty("highlightColor", "16777215");
        Image57.SetProperty("topEnabled", "false");
        Image57.SetProperty("scaleType", "STRETCH");
        // Bottom 125 equals 1845 minus (y 1643 plus height 77).
        Image57.SetProperty("bottom", "125");
        Image57.SetProperty("top", "0");
        Image57.SetProperty("label", "rail 2");
        Image57.SetProperty("source", "");
        Image57.SetProperty("parent_id", "Screen10");
        Image57.SetProperty("fitToHeight", "false");
        Image57.SetProperty("rightEnabled", "false");
        Image57.SetProperty("type", "file");
        Image57.SetProperty("costumes", "2e57b6e0-42d3-11e4-9325-bff90bde5c7d_1096082_1411443551");
        Image57.SetProperty("y", "1643");
        Image57.SetProperty("Clickable", "true");
        Image57.SetProperty("rotation", "0");
        Image57.SetProperty("customizable", "true");
        Image57.SetProperty("enableHighlight", "true");
        Image57.SetProperty("highlightImage", "");
        Image57.SetProperty("bottomEnabled", "true");
        Image57.SetProperty("transparency", "0");
        Image57.SetProperty("fitToWidth", "false");
        Image57.SetProperty("x", "139.05");
        Image57.SetProperty("width", "802");
        Image57.SetProperty("left", "200");
        
        
		
		Utils.gObjStoreHash.get("Screen10").AddChildID("Image57");
		
		
    }

    /**
     * Builds the handle for the lower rail, 207 by 197 at x 60. It spans y 1583 to 1780 while the
     * lower rail spans 1643 to 1720, so the rail's band lies inside the handle's. Its costume
     * resolves to 'new slider.png'.
     */
    public void CreateObject_19()
    {
        qz_Image Image58 =  new qz_Image("Image58", "Screen10");
        
        
		
		Utils.gObjStoreHash.put("Image58", Image58);
        
        Image58.SetProperty("right", "0");
        Image58.SetProperty("leftEnabled", "false");
        Image58.SetProperty("color", "16777215");
        Image58.SetProperty("retainQuality", "true");
        Image58.SetProperty("height", "197");
        Image58.SetProperty("highlightColor", "16777215");
        Image58.SetProperty("topEnabled", "false");
        Image58.SetProperty("scaleType", "STRETCH");
        // Bottom 65 equals 1845 minus (1583 plus 197), that is, 1845 minus 1780.
        Image58.SetProperty("bottom", "65");
        Image58.SetProperty("top", "0");
        Image58.SetProperty("label", "Slider");
        Image58.SetProperty("source", "");
        Image58.SetProperty("parent_id", "Screen10");
        Image58.SetProperty("fitToHeight", "false");
        Image58.SetProperty("rightEnabled", "false");
        Image58.SetProperty("type", "file");
        Image58.SetProperty("costumes", "98bcf6e2-6067-11e4-92f3-0f4fa0a57346_5805_1414695878");
        Image58.SetProperty("y", "1583");
        Image58.SetProperty("Clickable", "true");
        Image58.SetProperty("rotation", "0");
        Image58.SetProperty("customizable", "true");
        Image58.SetProperty("enableHighlight", "true");
        Image58.SetProperty("highlightImage", "");
        Image58.SetProperty("bottomEnabled", "true");
        Image58.SetProperty("transparency", "0");
        Image58.SetProperty("fitToWidth", "false");
        Image58.SetProperty("x", "60");
        Image58.SetProperty("width", "207");
        Image58.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Screen10").AddChildID("Image58");
		
		
    }

    /**
     * Builds the handle for the upper rail, 200 by 200 at x 60, with two comma-separated costume
     * ids that both have res_ keys. It spans y 1305 to 1505 while the upper rail spans 1368 to
     * 1445, so again the rail's band lies inside the handle's.
     */
    public void CreateObject_20()
    {
        qz_Image Image59 =  new qz_Image("Image59", "Screen10");
        
        
		
		Utils.gObjStoreHash.put("Image59", Image59);
        
        Image59.SetProperty("right", "0");
        Image59.SetProperty("leftEnabled", "false");
        Image59.SetProperty("color", "16777215");
        Image59.SetProperty("retainQuality", "true");
        Image59.SetProperty("height", "200");
        Image59.SetProperty("highlightColor", "16777215");
        Image59.SetProperty("topEnabled", "false");
        Image59.SetProperty("scaleType", "STRETCH");
        // Bottom 340 equals 1845 minus (y 1305 plus height 200).
        Image59.SetProperty("bottom", "340");
        Image59.SetProperty("top", "0");
        Image59.SetProperty("label", "Gallery");
        Image59.SetProperty("source", "");
        Image59.SetProperty("parent_id", "Screen10");
        Image59.SetProperty("fitToHeight", "false");
        Image59.SetProperty("rightEnabled", "false");
        Image59.SetProperty("type", "file");
        Image59.SetProperty("costumes", "c1738ac8-42c7-11e4-9f95-aba63e7ef2f0_1096082_1411438643,c17825c4-42c7-11e4-868c-93b6d854791e_1096082_1411438643");
        Image59.SetProperty("y", "1305");
        Image59.SetProperty("Clickable", "true");
        Image59.SetProperty("rotation", "0");
        Image59.SetProperty("customizable", "true");
        Image59.SetProperty("enableHighlight", "true");
        Image59.SetProperty("highlightImage", "");
        Image59.SetProperty("bottomEnabled", "true");
        Image59.SetProperty("transparency", "0");
        Image59.SetProperty("fitToWidth", "false");
        Image59.SetProperty("x", "60");
        Image59.SetProperty("width", "200");
        Image59.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Screen10").AddChildID("Image59");
		
		
    }

    /**
     * Builds the title image on the lock screen, pinned by its top, with top 670 equal to y 670.
     * It shares its costume id with Image43 on Screen9 but uses the rounded size 1036 by 312.
     */
    public void CreateObject_21()
    {
        qz_Image Image60 =  new qz_Image("Image60", "Screen10");
        
        
		
		Utils.gObjStoreHash.put("Image60", Image60);
        
        Image60.SetProperty("right", "0");
        Image60.SetProperty("leftEnabled", "false");
        Image60.SetProperty("color", "16777215");
        Image60.SetProperty("retainQuality", "true");
        Image60.SetProperty("height", "312");
        Image60.SetProperty("highlightColor", "16777215");
        Image60.SetProperty("topEnabled", "true");
        Image60.SetProperty("scaleType", "STRETCH");
        Image60.SetProperty("bottom", "0");
        Image60.SetProperty("top", "670");
        Image60.SetProperty("label", "Title");
        Image60.SetProperty("source", "");
        Image60.SetProperty("parent_id", "Screen10");
        Image60.SetProperty("fitToHeight", "false");
        Image60.SetProperty("rightEnabled", "false");
        Image60.SetProperty("type", "file");
        Image60.SetProperty("costumes", "bb8ce170-5e08-11e4-9076-1b404d87fd0e_5805_1414435232");
        Image60.SetProperty("y", "670");
        Image60.SetProperty("Clickable", "true");
        Image60.SetProperty("rotation", "0");
        Image60.SetProperty("customizable", "true");
        Image60.SetProperty("enableHighlight", "true");
        Image60.SetProperty("highlightImage", "");
        Image60.SetProperty("bottomEnabled", "false");
        Image60.SetProperty("transparency", "0");
        Image60.SetProperty("fitToWidth", "false");
        // x 21.9 plus width 1036 ends at 1057.9, leaving 22.1 on the right, so the image sits
        // almost exactly centred.
        Image60.SetProperty("x", "21.9");
        Image60.SetProperty("width", "1036");
        Image60.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Screen10").AddChildID("Image60");
		
		
    }

    /**
     * Builds Screen11, the gallery page and the only screen with keepInMemory true. It has the
     * most direct children of the four screens: Image61, Image62, ScrollView63, ScrollView68,
     * ScrollView74, ScrollView80, Image87, ScrollView88 and Label91. Further objects are nested in
     * those containers.
     */
    public void CreateObject_22()
    {
        qz_Screen Screen11 =  new qz_Screen("Screen11");
        
        
		
		Utils.gObjStoreHash.put("Screen11", Screen11);
        
        Screen11.SetProperty("enableCollisions", "false");
        Screen11.SetProperty("transparencyX", "0");
        Screen11.SetProperty("orientation", "Portrait");
        Screen11.SetProperty("parent_id", "Application0");
        Screen11.SetProperty("customizable", "true");
        Screen11.SetProperty("enablePhysics", "false");
        Screen11.SetProperty("retainQuality", "false");
        Screen11.SetProperty("uniqueRefId", "84F16807-6288-7488-A491-56D871CA61C2");
        Screen11.SetProperty("screenType", "NORMAL");
        Screen11.SetProperty("height", "1845");
        Screen11.SetProperty("width", "1080");
        Screen11.SetProperty("keepInMemory", "true");
        Screen11.SetProperty("backgroundImage", "");
        Screen11.SetProperty("backgroundColor", "0");
        Screen11.SetProperty("backgroundScaleType", "STRETCH");
        Screen11.SetProperty("y", "0");
        Screen11.SetProperty("x", "0");
        Screen11.SetProperty("label", "GalleryPage");
        Screen11.SetProperty("type", "file");
        Screen11.SetProperty("transparency", "Transparent");
        Screen11.SetProperty("enableWidgets", "false");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("Screen11");
		
		
    }

    /**
     * Builds a background shifted down by 120, with transparency 50 and retainQuality false. It
     * shares its costume with Image42, resolving to 'set lock screen background.jpg'.
     */
    public void CreateObject_23()
    {
        qz_Image Image61 =  new qz_Image("Image61", "Screen11");
        
        
		
		Utils.gObjStoreHash.put("Image61", Image61);
        
        Image61.SetProperty("right", "0");
        Image61.SetProperty("leftEnabled", "true");
        Image61.SetProperty("color", "16777215");
        Image61.SetProperty("retainQuality", "false");
        Image61.SetProperty("height", "1920");
        Image61.SetProperty("highlightColor", "16777215");
        Image61.SetProperty("topEnabled", "true");
        Image61.SetProperty("scaleType", "STRETCH");
        Image61.SetProperty("bottom", "0");
        // top 120 equals y 120. With height 1920 the image reaches 2040, 195 past the 1845 screen
        // edge.
        Image61.SetProperty("top", "120");
        Image61.SetProperty("label", "BGGallery");
        Image61.SetProperty("source", "");
        Image61.SetProperty("parent_id", "Screen11");
        Image61.SetProperty("fitToHeight", "false");
        Image61.SetProperty("rightEnabled", "false");
        Image61.SetProperty("type", "file");
        Image61.SetProperty("costumes", "b50b25ba-5fb0-11e4-b854-7bf00cb8a868_5805_1414617328");
        Image61.SetProperty("y", "120");
        Image61.SetProperty("Clickable", "true");
        Image61.SetProperty("rotation", "0");
        Image61.SetProperty("customizable", "true");
        Image61.SetProperty("enableHighlight", "true");
        Image61.SetProperty("highlightImage", "");
        Image61.SetProperty("bottomEnabled", "false");
        Image61.SetProperty("transparency", "50");
        Image61.SetProperty("fitToWidth", "false");
        Image61.SetProperty("x", "0");
        Image61.SetProperty("width", "1080");
        Image61.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Screen11").AddChildID("Image61");
		
		
    }

    /**
     * Builds a full-size 1080 by 1845 layer anchored on all four edges at 0. It is built after
     * Image61, so its AddChildID call on Screen11 comes after Image61's. Its costume resolves to
     * 'foneclay.png', a file name that three different keys share in populateResdict.
     */
    public void CreateObject_24()
    {
        qz_Image Image62 =  new qz_Image("Image62", "Screen11");
        
        
		
		Utils.gObjStoreHash.put("Image62", Image62);
        
        Image62.SetProperty("right", "0");
        Image62.SetProperty("leftEnabled", "true");
        Image62.SetProperty("color", "16777215");
        Image62.SetProperty("retainQuality", "false");
        Image62.SetProperty("height", "1845");
        Image62.SetProperty("highlightColor", "16777215");
        Image62.SetProperty("topEnabled", "true");
        Image62.SetProperty("scaleType", "STRETCH");
        Image62.SetProperty("bottom", "0");
        Image62.SetProperty("top", "0");
        Image62.SetProperty("label", "white");
        Image62.SetProperty("source", "");
        Image62.SetProperty("parent_id", "Screen11");
        Image62.SetProperty("fitToHeight", "false");
        Image62.SetProperty("rightEnabled", "true");
        Image62.SetProperty("type", "file");
        Image62.SetProperty("costumes", "ed4daaac-5faf-11e4-8c06-cb6ea1008af5_5805_1414616993");
        Image62.SetProperty("y", "0");
        Image62.SetProperty("Clickable", "true");
        Image62.SetProperty("rotation", "0");
        Image62.SetProperty("customizable", "true");
        Image62.SetProperty("enableHighlight", "true");
        Image62.SetProperty("highlightImage", "");
        Image62.SetProperty("bottomEnabled", "true");
        Image62.SetProperty("transparency", "0");
        Image62.SetProperty("fitToWidth", "false");
        Image62.SetProperty("x", "0");
        Image62.SetProperty("width", "1080");
        Image62.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Screen11").AddChildID("Image62");
		
		
    }

    /**
     * Builds the first of three 490-high strips on the gallery page, 1080 wide, holding a
     * backdrop, a caption and a paged grid. It is pinned by left, right and bottom, with scrolling
     * off.
     */
    public void CreateObject_25()
    {
        qz_ScrollView ScrollView63 =  new qz_ScrollView("ScrollView63");
        
        
		
		Utils.gObjStoreHash.put("ScrollView63", ScrollView63);
        
        ScrollView63.SetProperty("right", "0");
        ScrollView63.SetProperty("leftEnabled", "true");
        ScrollView63.SetProperty("height", "490");
        ScrollView63.SetProperty("enableVerticalPageSnap", "false");
        ScrollView63.SetProperty("enableHorizontalPageSnap", "false");
        ScrollView63.SetProperty("parent_id", "Screen11");
        // Bottom 1035 equals 1845 minus (y 320 plus height 490). The strip spans 320 to 810,
        // ending 20 above ScrollView68 at 830.
        ScrollView63.SetProperty("bottom", "1035");
        ScrollView63.SetProperty("top", "210");
        ScrollView63.SetProperty("uniqueRefId", "0DBC90F7-EFF8-B0BA-2E58-9E9135AA38DD");
        ScrollView63.SetProperty("label", "ImageContainer");
        ScrollView63.SetProperty("width", "1080");
        ScrollView63.SetProperty("widgetConstraintOffsetBottom", "0");
        ScrollView63.SetProperty("backgroundColor", "16777215");
        ScrollView63.SetProperty("fitToHeight", "false");
        ScrollView63.SetProperty("rightEnabled", "true");
        ScrollView63.SetProperty("y", "320");
        ScrollView63.SetProperty("widgetConstraintOffsetTop", "0");
        ScrollView63.SetProperty("topEnabled", "false");
        ScrollView63.SetProperty("enableVerticalScrolling", "false");
        ScrollView63.SetProperty("customizable", "true");
        ScrollView63.SetProperty("enableHorizontalScrolling", "false");
        ScrollView63.SetProperty("bottomEnabled", "true");
        ScrollView63.SetProperty("transparency", "100");
        ScrollView63.SetProperty("fitToWidth", "false");
        ScrollView63.SetProperty("x", "0");
        ScrollView63.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Screen11").AddChildID("ScrollView63");
		
		
    }

    /**
     * Builds the strip's backdrop at exactly 1080 by 490. Its costume resolves to 'fondino.png',
     * the same id Image69 and Image75 use for the other two strips.
     */
    public void CreateObject_26()
    {
        qz_Image Image64 =  new qz_Image("Image64", "ScrollView63");
        
        
		
		Utils.gObjStoreHash.put("Image64", Image64);
        
        Image64.SetProperty("right", "0");
        Image64.SetProperty("leftEnabled", "false");
        Image64.SetProperty("color", "16777215");
        Image64.SetProperty("retainQuality", "false");
        Image64.SetProperty("height", "490");
        Image64.SetProperty("highlightColor", "16777215");
        Image64.SetProperty("topEnabled", "true");
        Image64.SetProperty("scaleType", "STRETCH");
        Image64.SetProperty("bottom", "0");
        Image64.SetProperty("top", "0");
        Image64.SetProperty("label", "ImagesBox");
        Image64.SetProperty("source", "");
        Image64.SetProperty("parent_id", "ScrollView63");
        Image64.SetProperty("fitToHeight", "false");
        Image64.SetProperty("rightEnabled", "false");
        Image64.SetProperty("type", "file");
        Image64.SetProperty("costumes", "a786c010-5930-11e4-9916-7b63ddfa32ca_6525_1413902623");
        Image64.SetProperty("y", "0");
        Image64.SetProperty("Clickable", "true");
        Image64.SetProperty("rotation", "0");
        Image64.SetProperty("customizable", "true");
        Image64.SetProperty("enableHighlight", "true");
        Image64.SetProperty("highlightImage", "");
        Image64.SetProperty("bottomEnabled", "true");
        Image64.SetProperty("transparency", "0");
        Image64.SetProperty("fitToWidth", "false");
        Image64.SetProperty("x", "0");
        Image64.SetProperty("width", "1080");
        Image64.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("ScrollView63").AddChildID("Image64");
		
		
    }

    /**
     * Builds the strip's caption at its lower left; its costume resolves to
     * 'text_0000s_0002_images.png'.
     */
    public void CreateObject_27()
    {
        qz_Image Image65 =  new qz_Image("Image65", "ScrollView63");
        
        
		
		Utils.gObjStoreHash.put("Image65", Image65);
        
        Image65.SetProperty("right", "0");
        Image65.SetProperty("leftEnabled", "true");
        Image65.SetProperty("color", "16777215");
        Image65.SetProperty("retainQuality", "true");
        Image65.SetProperty("height", "37");
        Image65.SetProperty("highlightColor", "16777215");
        Image65.SetProperty("topEnabled", "false");
        Image65.SetProperty("scaleType", "STRETCH");
        // Bottom 20 equals 490 minus (y 433 plus height 37), measured inside the strip rather than
        // the screen. Left 55 equals x 55.
        Image65.SetProperty("bottom", "20");
        Image65.SetProperty("top", "0");
        Image65.SetProperty("label", "Imagelabel");
        Image65.SetProperty("source", "");
        Image65.SetProperty("parent_id", "ScrollView63");
        Image65.SetProperty("fitToHeight", "false");
        Image65.SetProperty("rightEnabled", "false");
        Image65.SetProperty("type", "file");
        Image65.SetProperty("costumes", "bf3ef80a-557d-11e4-af5c-7ff07b83bdf5_1096082_1413495929");
        Image65.SetProperty("y", "433");
        Image65.SetProperty("Clickable", "true");
        Image65.SetProperty("rotation", "0");
        Image65.SetProperty("customizable", "true");
        Image65.SetProperty("enableHighlight", "true");
        Image65.SetProperty("highlightImage", "");
        Image65.SetProperty("bottomEnabled", "true");
        Image65.SetProperty("transparency", "0");
        Image65.SetProperty("fitToWidth", "false");
        Image65.SetProperty("x", "55");
        Image65.SetProperty("width", "198");
        Image65.SetProperty("left", "55");
        
        
		
		Utils.gObjStoreHash.get("ScrollView63").AddChildID("Image65");
		
		
    }

    /**
     * Builds a paged grid inside ImageContainer. With cellWidth 360 across width 1080, a row holds
     * three cells, each 251 high. circularPaging is true here and in Grid77 but false in Grid71;
     * all three grids use DepthPage as their paging animation.
     */
    public void CreateObject_28()
    {
        // Like qz_Image and qz_Label, qz_Grid takes its parent id in the constructor as well as in
        // parent_id.
        qz_Grid Grid66 =  new qz_Grid("Grid66", "ScrollView63");
        
        
		
		Utils.gObjStoreHash.put("Grid66", Grid66);
        
        Grid66.SetProperty("pageIndicatorSelectedImage", "");
        Grid66.SetProperty("animatedPaging", "false");
        Grid66.SetProperty("right", "0");
        Grid66.SetProperty("pageIndicatorPosition", "bottom");
        Grid66.SetProperty("leftEnabled", "false");
        // Height 295 below y 75 ends at 370, leaving 120 of the 490 strip; the caption occupies
        // 433 to 470 of that space.
        Grid66.SetProperty("height", "295");
        Grid66.SetProperty("verticalSpacing", "0");
        Grid66.SetProperty("circularPaging", "true");
        Grid66.SetProperty("borderThickness", "1");
        Grid66.SetProperty("pageIndicatorDefaultColor", "16777215");
        Grid66.SetProperty("autoRefresh", "true");
        Grid66.SetProperty("borderColor", "0");
        Grid66.SetProperty("cellWidth", "360");
        Grid66.SetProperty("paddingBottom", "0");
        Grid66.SetProperty("includePageIndicator", "false");
        Grid66.SetProperty("bottom", "0");
        Grid66.SetProperty("customThumbResource", "");
        Grid66.SetProperty("top", "75");
        Grid66.SetProperty("paddingTop", "0");
        Grid66.SetProperty("label", "pics gallery");
        Grid66.SetProperty("width", "1080");
        Grid66.SetProperty("backgroundImage", "");
        Grid66.SetProperty("parent_id", "ScrollView63");
        Grid66.SetProperty("backgroundColor", "16777215");
        Grid66.SetProperty("fitToHeight", "false");
        Grid66.SetProperty("rightEnabled", "false");
        Grid66.SetProperty("pageIndicatorHeight", "10");
        Grid66.SetProperty("type", "file");
        Grid66.SetProperty("pageIndicatorDefaultImage", "");
        Grid66.SetProperty("pagingEnabled", "true");
        Grid66.SetProperty("pageIndicatorCustomImagesEnabled", "false");
        Grid66.SetProperty("horizontalSpacing", "0");
        Grid66.SetProperty("fitToWidth", "false");
        Grid66.SetProperty("cornerRadius", "1");
        Grid66.SetProperty("pageCustomIndicatorWidth", "10");
        Grid66.SetProperty("topEnabled", "false");
        Grid66.SetProperty("pageIndicatorSelectedColor", "16777215");
        Grid66.SetProperty("enableCustomThumb", "false");
        Grid66.SetProperty("left", "0");
        Grid66.SetProperty("customizable", "true");
        Grid66.SetProperty("paddingLeft", "0");
        Grid66.SetProperty("pagingAnimationType", "DepthPage");
        Grid66.SetProperty("enableHighlight", "true");
        Grid66.SetProperty("highlightImage", "");
        Grid66.SetProperty("bottomEnabled", "false");
        Grid66.SetProperty("transparency", "100");
        Grid66.SetProperty("y", "75");
        Grid66.SetProperty("x", "0");
        Grid66.SetProperty("borderStyle", "solid");
        Grid66.SetProperty("paddingRight", "0");
        Grid66.SetProperty("cellHeight", "251");
        
        
		
		Utils.gObjStoreHash.get("ScrollView63").AddChildID("Grid66");
		
		
    }

    /**
     * Builds the cell template of Grid66, the only image with scaleType CROP. The others use
     * STRETCH, except Image92, which uses FIT. Its costume resolves to 'foneclay.png', the same id
     * used by Image72 and Image78.
     */
    public void CreateObject_29()
    {
        qz_Image Image67 =  new qz_Image("Image67", "Grid66");
        
        
		
		Utils.gObjStoreHash.put("Image67", Image67);
        
        // right 10 plus width 340 plus left 10 equals 360, the grid's cellWidth. Height 250 sits
        // within cellHeight 251.
        Image67.SetProperty("right", "10");
        Image67.SetProperty("leftEnabled", "false");
        Image67.SetProperty("color", "16777215");
        Image67.SetProperty("retainQuality", "false");
        Image67.SetProperty("height", "250");
        Image67.SetProperty("highlightColor", "16777215");
        Image67.SetProperty("topEnabled", "false");
        Image67.SetProperty("scaleType", "CROP");
        Image67.SetProperty("bottom", "0");
        Image67.SetProperty("top", "0");
        Image67.SetProperty("label", "Gallerypic");
        Image67.SetProperty("source", "");
        Image67.SetProperty("parent_id", "Grid66");
        Image67.SetProperty("fitToHeight", "false");
        Image67.SetProperty("rightEnabled", "false");
        Image67.SetProperty("type", "file");
        Image67.SetProperty("costumes", "18b910e6-378d-11e4-8b6f-bf06a7d08f81_1096082_1410203987");
        Image67.SetProperty("y", "0");
        Image67.SetProperty("Clickable", "true");
        Image67.SetProperty("rotation", "0");
        Image67.SetProperty("customizable", "true");
        Image67.SetProperty("enableHighlight", "true");
        Image67.SetProperty("highlightImage", "");
        Image67.SetProperty("bottomEnabled", "false");
        Image67.SetProperty("transparency", "0");
        Image67.SetProperty("fitToWidth", "false");
        Image67.SetProperty("x", "10");
        Image67.SetProperty("width", "340");
        Image67.SetProperty("left", "10");
        
        
		
		Utils.gObjStoreHash.get("Grid66").AddChildID("Image67");
		
		
    }

    /**
     * Builds the second strip, laid out like ImageContainer with a backdrop, a caption and a grid.
     */
    public void CreateObject_30()
    {
        qz_ScrollView ScrollView68 =  new qz_ScrollView("ScrollView68");
        
        
		
		Utils.gObjStoreHash.put("ScrollView68", ScrollView68);
        
        ScrollView68.SetProperty("right", "0");
        ScrollView68.SetProperty("leftEnabled", "true");
        ScrollView68.SetProperty("height", "490");
        ScrollView68.SetProperty("enableVerticalPageSnap", "false");
        ScrollView68.SetProperty("enableHorizontalPageSnap", "false");
        ScrollView68.SetProperty("parent_id", "Screen11");
        // Bottom 525 equals 1845 minus (y 830 plus height 490). The strip spans 830 to 1320,
        // ending 20 above ScrollView74 at 1340.
        ScrollView68.SetProperty("bottom", "525");
        ScrollView68.SetProperty("top", "0");
        ScrollView68.SetProperty("uniqueRefId", "49096BC8-28E8-C151-17B6-2E0446A23692");
        ScrollView68.SetProperty("label", "TrailerContainer");
        ScrollView68.SetProperty("width", "1080");
        ScrollView68.SetProperty("widgetConstraintOffsetBottom", "0");
        ScrollView68.SetProperty("backgroundColor", "16777215");
        ScrollView68.SetProperty("fitToHeight", "false");
        ScrollView68.SetProperty("rightEnabled", "true");
        ScrollView68.SetProperty("y", "830");
        ScrollView68.SetProperty("widgetConstraintOffsetTop", "0");
        ScrollView68.SetProperty("topEnabled", "false");
        ScrollView68.SetProperty("enableVerticalScrolling", "false");
        ScrollView68.SetProperty("customizable", "true");
        ScrollView68.SetProperty("enableHorizontalScrolling", "false");
        ScrollView68.SetProperty("bottomEnabled", "true");
        ScrollView68.SetProperty("transparency", "100");
        ScrollView68.SetProperty("fitToWidth", "false");
        ScrollView68.SetProperty("x", "0");
        ScrollView68.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Screen11").AddChildID("ScrollView68");
		
		
    }

    /**
     * Builds the second strip's backdrop, with the same costume and 1080 by 490 size as Image64.
     * Here bottomEnabled is false, where Image64 sets it true.
     */
    public void CreateObject_31()
    {
        qz_Image Image69 =  new qz_Image("Image69", "ScrollView68");
        
        
		
		Utils.gObjStoreHash.put("Image69", Image69);
        
        Image69.SetProperty("right", "0");
        Image69.SetProperty("leftEnabled", "false");
        Image69.SetProperty("color", "16777215");
        Image69.SetProperty("retainQuality", "false");
        Image69.SetProperty("height", "490");
        Image69.SetProperty("highlightColor", "16777215");
        Image69.SetProperty("topEnabled", "true");
        Image69.SetProperty("scaleType", "STRETCH");
        Image69.SetProperty("bottom", "0");
        Image69.SetProperty("top", "0");
        Image69.SetProperty("label", "TrailersBox");
        Image69.SetProperty("source", "");
        Image69.SetProperty("parent_id", "ScrollView68");
        Image69.SetProperty("fitToHeight", "false");
        Image69.SetProperty("rightEnabled", "false");
        Image69.SetProperty("type", "file");
        Image69.SetProperty("costumes", "a786c010-5930-11e4-9916-7b63ddfa32ca_6525_1413902623");
        Image69.SetProperty("y", "0");
        Image69.SetProperty("Clickable", "true");
        Image69.SetProperty("rotation", "0");
        Image69.SetProperty("customizable", "true");
        Image69.SetProperty("enableHighlight", "true");
        Image69.SetProperty("highlightImage", "");
        Image69.SetProperty("bottomEnabled", "false");
        Image69.SetProperty("transparency", "0");
        Image69.SetProperty("fitToWidth", "false");
        Image69.SetProperty("x", "0");
        Image69.SetProperty("width", "1080");
        Image69.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("ScrollView68").AddChildID("Image69");
		
		
    }

    /**
     * Builds the second strip's caption, with the same y 433, height 37 and bottom 20 as Image65.
     * It sits at x 35 (equal to left 35) and is 244 wide. Its costume resolves to
     * 'text_0000s_0000_trailers.png'.
     */
    public void CreateObject_32()
    {
        qz_Image Image70 =  new qz_Image("Image70", "ScrollView68");
        
        
		
		Utils.gObjStoreHash.put("Image70", Image70);
        
        Image70.SetProperty("right", "0");
        Image70.SetProperty("leftEnabled", "true");
        Image70.SetProperty("color", "16777215");
        Image70.SetProperty("retainQuality", "true");
        Image70.SetProperty("height", "37");
        Image70.SetProperty("highlightColor", "16777215");
        Image70.SetProperty("topEnabled", "false");
        Image70.SetProperty("scaleType", "STRETCH");
        Image70.SetProperty("bottom", "20");
        Image70.SetProperty("top", "0");
        Image70.SetProperty("label", "TrailersLabel");
        Image70.SetProperty("source", "");
        Image70.SetProperty("parent_id", "ScrollView68");
        Image70.SetProperty("fitToHeight", "false");
        Image70.SetProperty("rightEnabled", "false");
        Image70.SetProperty("type", "file");
        Image70.SetProperty("costumes", "bf3c459c-557d-11e4-a328-275042247240_1096082_1413495929");
        Image70.SetProperty("y", "433");
        Image70.SetProperty("Clickable", "true");
        Image70.SetProperty("rotation", "0");
        Image70.SetProperty("customizable", "true");
        Image70.SetProperty("enableHighlight", "true");
        Image70.SetProperty("highlightImage", "");
        Image70.SetProperty("bottomEnabled", "true");
        Image70.SetProperty("transparency", "0");
        Image70.SetProperty("fitToWidth", "false");
        Image70.SetProperty("x", "35");
        Image70.SetProperty("width", "244");
        Image70.SetProperty("left", "35");
        
        
		
		Utils.gObjStoreHash.get("ScrollView68").AddChildID("Image70");
		
		
    }

    /**
     * Builds the second grid, pinned by top 35 (equal to y 35) with the left and right flags on.
     * cellWidth 540 divides width 1080 twice, so a row holds two cells, each 300 high.
     * circularPaging is off here, unlike the other two grids.
     */
    public void CreateObject_33()
    {
        qz_Grid Grid71 =  new qz_Grid("Grid71", "ScrollView68");
        
        
		
		Utils.gObjStoreHash.put("Grid71", Grid71);
        
        Grid71.SetProperty("pageIndicatorSelectedImage", "");
        Grid71.SetProperty("animatedPaging", "false");
        Grid71.SetProperty("right", "0");
        Grid71.SetProperty("pageIndicatorPosition", "bottom");
        Grid71.SetProperty("leftEnabled", "true");
        // Height 350 below top 35 ends at 385, clear of the caption at 433 to 470.
        Grid71.SetProperty("height", "350");
        Grid71.SetProperty("verticalSpacing", "0");
        Grid71.SetProperty("circularPaging", "false");
        Grid71.SetProperty("borderThickness", "1");
        Grid71.SetProperty("pageIndicatorDefaultColor", "16777215");
        Grid71.SetProperty("autoRefresh", "true");
        Grid71.SetProperty("borderColor", "0");
        Grid71.SetProperty("cellWidth", "540");
        Grid71.SetProperty("paddingBottom", "0");
        Grid71.SetProperty("includePageIndicator", "false");
        Grid71.SetProperty("bottom", "0");
        Grid71.SetProperty("customThumbResource", "");
        Grid71.SetProperty("top", "35");
        Grid71.SetProperty("paddingTop", "0");
        Grid71.SetProperty("label", "Trailer grid");
        Grid71.SetProperty("width", "1080");
        Grid71.SetProperty("backgroundImage", "");
        Grid71.SetProperty("parent_id", "ScrollView68");
        Grid71.SetProperty("backgroundColor", "16777215");
        Grid71.SetProperty("fitToHeight", "false");
        Grid71.SetProperty("rightEnabled", "true");
        Grid71.SetProperty("pageIndicatorHeight", "10");
        Grid71.SetProperty("type", "file");
        Grid71.SetProperty("pageIndicatorDefaultImage", "");
        Grid71.SetProperty("pagingEnabled", "true");
        Grid71.SetProperty("pageIndicatorCustomImagesEnabled", "false");
        Grid71.SetProperty("horizontalSpacing", "0");
        Grid71.SetProperty("fitToWidth", "false");
        Grid71.SetProperty("cornerRadius", "1");
        Grid71.SetProperty("pageCustomIndicatorWidth", "10");
        Grid71.SetProperty("topEnabled", "true");
        Grid71.SetProperty("pageIndicatorSelectedColor", "16777215");
        Grid71.SetProperty("enableCustomThumb", "false");
        Grid71.SetProperty("left", "0");
        Grid71.SetProperty("customizable", "true");
        Grid71.SetProperty("paddingLeft", "0");
        Grid71.SetProperty("pagingAnimationType", "DepthPage");
        Grid71.SetProperty("enableHighlight", "true");
        Grid71.SetProperty("highlightImage", "");
        Grid71.SetProperty("bottomEnabled", "false");
        Grid71.SetProperty("transparency", "100");
        Grid71.SetProperty("y", "35");
        Grid71.SetProperty("x", "0");
        Grid71.SetProperty("borderStyle", "solid");
        Grid71.SetProperty("paddingRight", "0");
        Grid71.SetProperty("cellHeight", "300");
        
        
		
		Utils.gObjStoreHash.get("ScrollView68").AddChildID("Grid71");
		
		
    }

    /**
     * Builds the picture shown in each trailer cell; its costume is the same id as Image67's.
     */
    public void CreateObject_34()
    {
        qz_Image Image72 =  new qz_Image("Image72", "Grid71");
        
        
		
		Utils.gObjStoreHash.put("Image72", Image72);
        
        Image72.SetProperty("right", "0");
        Image72.SetProperty("leftEnabled", "false");
        Image72.SetProperty("color", "16777215");
        Image72.SetProperty("retainQuality", "false");
        Image72.SetProperty("height", "275");
        Image72.SetProperty("highlightColor", "16777215");
        Image72.SetProperty("topEnabled", "false");
        Image72.SetProperty("scaleType", "STRETCH");
        Image72.SetProperty("bottom", "0");
        // top 30 and left 10 sit beside y 10 and x 30, with both edge flags off.
        Image72.SetProperty("top", "30");
        Image72.SetProperty("label", "Trailerpic");
        Image72.SetProperty("source", "");
        Image72.SetProperty("parent_id", "Grid71");
        Image72.SetProperty("fitToHeight", "false");
        Image72.SetProperty("rightEnabled", "false");
        Image72.SetProperty("type", "file");
        Image72.SetProperty("costumes", "18b910e6-378d-11e4-8b6f-bf06a7d08f81_1096082_1410203987");
        Image72.SetProperty("y", "10");
        Image72.SetProperty("Clickable", "true");
        Image72.SetProperty("rotation", "0");
        Image72.SetProperty("customizable", "true");
        Image72.SetProperty("enableHighlight", "true");
        Image72.SetProperty("highlightImage", "");
        Image72.SetProperty("bottomEnabled", "false");
        Image72.SetProperty("transparency", "0");
        Image72.SetProperty("fitToWidth", "false");
        Image72.SetProperty("x", "30");
        // x 30 plus width 475 ends at 505, leaving 35 of the 540 cell. y 10 plus height 275 ends
        // at 285 of the 300 cell.
        Image72.SetProperty("width", "475");
        Image72.SetProperty("left", "10");
        
        
		
		Utils.gObjStoreHash.get("Grid71").AddChildID("Image72");
		
		
    }

    /**
     * Builds the play icon laid over Image72 in the same cell; its costume resolves to
     * 'PlayButton-01.png'. It is built after Image72, so its AddChildID call on Grid71 comes
     * second.
     */
    public void CreateObject_35()
    {
        qz_Image Image73 =  new qz_Image("Image73", "Grid71");
        
        
		
		Utils.gObjStoreHash.put("Image73", Image73);
        
        Image73.SetProperty("right", "0");
        Image73.SetProperty("leftEnabled", "false");
        Image73.SetProperty("color", "16777215");
        Image73.SetProperty("retainQuality", "false");
        Image73.SetProperty("height", "80");
        Image73.SetProperty("highlightColor", "16777215");
        Image73.SetProperty("topEnabled", "false");
        Image73.SetProperty("scaleType", "STRETCH");
        Image73.SetProperty("bottom", "0");
        Image73.SetProperty("top", "0");
        Image73.SetProperty("label", "playicon");
        Image73.SetProperty("source", "");
        Image73.SetProperty("parent_id", "Grid71");
        Image73.SetProperty("fitToHeight", "false");
        Image73.SetProperty("rightEnabled", "false");
        Image73.SetProperty("type", "file");
        Image73.SetProperty("costumes", "c822754e-5bb5-11e4-a110-339448897890_5805_1414179703");
        // y 107.5 equals 10 plus (275 minus 80) divided by 2, so the icon's vertical centre at
        // 147.5 matches the picture's. Horizontally it spans 220 to 300, inside the picture's 30
        // to 505.
        Image73.SetProperty("y", "107.5");
        Image73.SetProperty("Clickable", "true");
        Image73.SetProperty("rotation", "0");
        Image73.SetProperty("customizable", "true");
        Image73.SetProperty("enableHighlight", "true");
        Image73.SetProperty("highlightImage", "");
        Image73.SetProperty("bottomEnabled", "false");
        Image73.SetProperty("transparency", "0");
        Image73.SetProperty("fitToWidth", "false");
        Image73.SetProperty("x", "220");
        Image73.SetProperty("width", "80");
        Image73.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Grid71").AddChildID("Image73");
		
		
    }

    /**
     * Builds the third strip, laid out like the first two with a backdrop, a caption and a grid.
     */
    public void CreateObject_36()
    {
        qz_ScrollView ScrollView74 =  new qz_ScrollView("ScrollView74");
        
        
		
		Utils.gObjStoreHash.put("ScrollView74", ScrollView74);
        
        ScrollView74.SetProperty("right", "0");
        ScrollView74.SetProperty("leftEnabled", "true");
        ScrollView74.SetProperty("height", "490");
        ScrollView74.SetProperty("enableVerticalPageSnap", "false");
        ScrollView74.SetProperty("enableHorizontalPageSnap", "false");
        ScrollView74.SetProperty("parent_id", "Screen11");
        // Bottom 15 equals 1845 minus (y 1340 plus height 490). The strip ends at 1830, the lowest
        // of the three.
        ScrollView74.SetProperty("bottom", "15");
        ScrollView74.SetProperty("top", "0");
        ScrollView74.SetProperty("uniqueRefId", "0DBC90F7-EFF8-B0BA-2E58-9E9135AA38DD");
        ScrollView74.SetProperty("label", "VoiceContainer");
        ScrollView74.SetProperty("width", "1080");
        ScrollView74.SetProperty("widgetConstraintOffsetBottom", "0");
        ScrollView74.SetProperty("backgroundColor", "16777215");
        ScrollView74.SetProperty("fitToHeight", "false");
        ScrollView74.SetProperty("rightEnabled", "true");
        ScrollView74.SetProperty("y", "1340");
        ScrollView74.SetProperty("widgetConstraintOffsetTop", "0");
        ScrollView74.SetProperty("topEnabled", "false");
        ScrollView74.SetProperty("enableVerticalScrolling", "false");
        ScrollView74.SetProperty("customizable", "true");
        ScrollView74.SetProperty("enableHorizontalScrolling", "false");
        ScrollView74.SetProperty("bottomEnabled", "true");
        ScrollView74.SetProperty("transparency", "100");
        ScrollView74.SetProperty("fitToWidth", "false");
        ScrollView74.SetProperty("x", "0");
        ScrollView74.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Screen11").AddChildID("ScrollView74");
		
		
    }

    /**
     * Builds the third strip's backdrop, with the costume and size of Image64.
     */
    public void CreateObject_37()
    {
        qz_Image Image75 =  new qz_Image("Image75", "ScrollView74");
        
        
		
		Utils.gObjStoreHash.put("Image75", Image75);
        
        Image75.SetProperty("right", "0");
        Image75.SetProperty("leftEnabled", "false");
        Image75.SetProperty("color", "16777215");
        Image75.SetProperty("retainQuality", "false");
        Image75.SetProperty("height", "490");
        Image75.SetProperty("highlightColor", "16777215");
        Image75.SetProperty("topEnabled", "true");
        Image75.SetProperty("scaleType", "STRETCH");
        Image75.SetProperty("bottom", "0");
        Image75.SetProperty("top", "0");
        Image75.SetProperty("label", "Voicesbox");
        Image75.SetProperty("source", "");
        Image75.SetProperty("parent_id", "ScrollView74");
        Image75.SetProperty("fitToHeight", "false");
        Image75.SetProperty("rightEnabled", "false");
        Image75.SetProperty("type", "file");
        Image75.SetProperty("costumes", "a786c010-5930-11e4-9916-7b63ddfa32ca_6525_1413902623");
        Image75.SetProperty("y", "0");
        Image75.SetProperty("Clickable", "true");
        Image75.SetProperty("rotation", "0");
        Image75.SetProperty("customizable", "true");
        Image75.SetProperty("enableHighlight", "true");
        Image75.SetProperty("highlightImage", "");
        Image75.SetProperty("bottomEnabled", "true");
        Image75.SetProperty("transparency", "0");
        Image75.SetProperty("fitToWidth", "false");
        Image75.SetProperty("x", "0");
        Image75.SetProperty("width", "1080");
        Image75.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("ScrollView74").AddChildID("Image75");
		
		
    }

    /**
     * Builds the third strip's caption, placed like Image65 at x 55, y 433, height 37 and bottom
     * 20, but 197 wide. Its costume resolves to 'text_0000s_0001_voices.png'.
     */
    public void CreateObject_38()
    {
        qz_Image Image76 =  new qz_Image("Image76", "ScrollView74");
        
        
		
		Utils.gObjStoreHash.put("Image76", Image76);
        
        Image76.SetProperty("right", "0");
        Image76.SetProperty("leftEnabled", "true");
        Image76.SetProperty("color", "16777215");
        Image76.SetProperty("retainQuality", "true");
        Image76.SetProperty("height", "37");
        Image76.SetProperty("highlightColor", "16777215");
        Image76.SetProperty("topEnabled", "false");
        Image76.SetProperty("scaleType", "STRETCH");
        Image76.SetProperty("bottom", "20");
        Image76.SetProperty("top", "0");
        Image76.SetProperty("label", "Voiceslabel");
        Image76.SetProperty("source", "");
        Image76.SetProperty("parent_id", "ScrollView74");
        Image76.SetProperty("fitToHeight", "false");
        Image76.SetProperty("rightEnabled", "false");
        Image76.SetProperty("type", "file");
        Image76.SetProperty("costumes", "bf3c7350-557d-11e4-bda8-038af2fab325_1096082_1413495929");
        Image76.SetProperty("y", "433");
        Image76.SetProperty("Clickable", "true");
        Image76.SetProperty("rotation", "0");
        Image76.SetProperty("customizable", "true");
        Image76.SetProperty("enableHighlight", "true");
        Image76.SetProperty("highlightImage", "");
        Image76.SetProperty("bottomEnabled", "true");
        Image76.SetProperty("transparency", "0");
        Image76.SetProperty("fitToWidth", "false");
        Image76.SetProperty("x", "55");
        Image76.SetProperty("width", "197");
        Image76.SetProperty("left", "55");
        
        
		
		Utils.gObjStoreHash.get("ScrollView74").AddChildID("Image76");
		
		
    }

    /**
     * Builds the third grid, pinned on all four edges with top 25 equal to y 25. Its cells are 350
     * by 350, so three fit across 1080, using 1050 and leaving 30. Label89's text speaks of
     * long-pressing this voices gallery to set a new sound on the lock sliders.
     */
    public void CreateObject_39()
    {
        qz_Grid Grid77 =  new qz_Grid("Grid77", "ScrollView74");
        
        
		
		Utils.gObjStoreHash.put("Grid77", Grid77);
        
        Grid77.SetProperty("pageIndicatorSelectedImage", "");
        Grid77.SetProperty("animatedPaging", "false");
        Grid77.SetProperty("right", "0");
        Grid77.SetProperty("pageIndicatorPosition", "bottom");
        Grid77.SetProperty("leftEnabled", "true");
        Grid77.SetProperty("height", "-165");
        Grid77.SetProperty("verticalSpacing", "0");
        Grid77.SetProperty("circularPaging", "true");
        Grid77.SetProperty("borderThickness", "1");
        Grid77.SetProperty("pageIndicatorDefaultColor", "16777215");
        Grid77.SetProperty("autoRefresh", "true");
        Grid77.SetProperty("borderColor", "0");
        Grid77.SetProperty("cellWidth", "350");
        Grid77.SetProperty("paddingBottom", "0");
        Grid77.SetProperty("includePageIndicator", "false");
        Grid77.SetProperty("bottom", "0");
        Grid77.SetProperty("customThumbResource", "");
        Grid77.SetProperty("top", "25");
        Grid77.SetProperty("paddingTop", "0");
        Grid77.SetProperty("label", "voice gallery");
        Grid77.SetProperty("width", "1080");
        Grid77.SetProperty("backgroundImage", "");
        Grid77.SetProperty("parent_id", "ScrollView74");
        Grid77.SetProperty("backgroundColor", "16777215");
        Grid77.SetProperty("fitToHeight", "false");
        Grid77.SetProperty("rightEnabled", "true");
        Grid77.SetProperty("pageIndicatorHeight", "10");
        Grid77.SetProperty("type", "file");
        Grid77.SetProperty("pageIndicatorDefaultImage", "");
        Grid77.SetProperty("pagingEnabled", "true");
        Grid77.SetProperty("pageIndicatorCustomImagesEnabled", "false");
        Grid77.SetProperty("horizontalSpacing", "0");
        Grid77.SetProperty("fitToWidth", "false");
        Grid77.SetProperty("cornerRadius", "1");
        Grid77.SetProperty("pageCustomIndicatorWidth", "10");
        Grid77.SetProperty("topEnabled", "true");
        Grid77.SetProperty("pageIndicatorSelectedColor", "16777215");
        Grid77.SetProperty("enableCustomThumb", "false");
        Grid77.SetProperty("left", "0");
        Grid77.SetProperty("customizable", "true");
        Grid77.SetProperty("paddingLeft", "0");
        Grid77.SetProperty("pagingAnimationType", "DepthPage");
        Grid77.SetProperty("enableHighlight", "true");
        Grid77.SetProperty("highlightImage", "");
        Grid77.SetProperty("bottomEnabled", "true");
        Grid77.SetProperty("transparency", "100");
        Grid77.SetProperty("y", "25");
        Grid77.SetProperty("x", "0");
        Grid77.SetProperty("borderStyle", "solid");
        Grid77.SetProperty("paddingRight", "0");
        Grid77.SetProperty("cellHeight", "350");
        
        
		
		Utils.gObjStoreHash.get("ScrollView74").AddChildID("Grid77");
		
		
    }

    /**
     * Builds the picture shown in each voice cell, inset by 10 on each side.
     */
    public void CreateObject_40()
    {
        qz_Image Image78 =  new qz_Image("Image78", "Grid77");
        
        
		
		Utils.gObjStoreHash.put("Image78", Image78);
        
        Image78.SetProperty("right", "10");
        Image78.SetProperty("leftEnabled", "false");
        Image78.SetProperty("color", "16777215");
        Image78.SetProperty("retainQuality", "false");
        Image78.SetProperty("height", "330");
        Image78.SetProperty("highlightColor", "16777215");
        Image78.SetProperty("topEnabled", "false");
        Image78.SetProperty("scaleType", "STRETCH");
        // top 10, height 330 and bottom 10 add up to the 350 cellHeight, just as left 10, width
        // 330 and right 10 add up to the 350 cellWidth.
        Image78.SetProperty("bottom", "10");
        Image78.SetProperty("top", "10");
        Image78.SetProperty("label", "Voicepic");
        Image78.SetProperty("source", "");
        Image78.SetProperty("parent_id", "Grid77");
        Image78.SetProperty("fitToHeight", "false");
        Image78.SetProperty("rightEnabled", "false");
        Image78.SetProperty("type", "file");
        Image78.SetProperty("costumes", "18b910e6-378d-11e4-8b6f-bf06a7d08f81_1096082_1410203987");
        Image78.SetProperty("y", "0");
        Image78.SetProperty("Clickable", "true");
        Image78.SetProperty("rotation", "0");
        Image78.SetProperty("customizable", "true");
        Image78.SetProperty("enableHighlight", "true");
        Image78.SetProperty("highlightImage", "");
        Image78.SetProperty("bottomEnabled", "false");
        Image78.SetProperty("transparency", "0");
        Image78.SetProperty("fitToWidth", "false");
        Image78.SetProperty("x", "10");
        Image78.SetProperty("width", "330");
        Image78.SetProperty("left", "10");
        
        
		
		Utils.gObjStoreHash.get("Grid77").AddChildID("Image78");
		
		
    }

    /**
     * Builds the text label of each voice cell: centred, multiline, font size 40 in Arial, with
     * empty label text at build time. Its name property is QuoteLbl, separate from the store id
     * Label79.
     */
    public void CreateObject_41()
    {
        qz_Label Label79 =  new qz_Label("Label79", "Grid77");
        
        
		
		Utils.gObjStoreHash.put("Label79", Label79);
        
        Label79.SetProperty("right", "0");
        Label79.SetProperty("leftEnabled", "false");
        Label79.SetProperty("color", "16777215");
        Label79.SetProperty("fitToContents", "false");
        Label79.SetProperty("height", "77.84999999999994");
        Label79.SetProperty("numLines", "0");
        Label79.SetProperty("bottom", "0");
        Label79.SetProperty("top", "0");
        Label79.SetProperty("shadowColor", "16777215");
        Label79.SetProperty("label", "");
        Label79.SetProperty("width", "245");
        Label79.SetProperty("shadowRadius", "0");
        Label79.SetProperty("fontSize", "40");
        Label79.SetProperty("parent_id", "Grid77");
        // Written as hex text 0xf2f2f2, while the color above is the decimal 16777215; both
        // spellings appear across the labels here.
        Label79.SetProperty("backgroundColor", "0xf2f2f2");
        Label79.SetProperty("fitToHeight", "false");
        Label79.SetProperty("multiline", "true");
        Label79.SetProperty("shadowTransparency", "0");
        Label79.SetProperty("y", "287.8");
        Label79.SetProperty("fontScaled", "true");
        Label79.SetProperty("shadowY", "0");
        Label79.SetProperty("shadowX", "0");
        Label79.SetProperty("fontWeight", "normal");
        Label79.SetProperty("rightEnabled", "false");
        Label79.SetProperty("topEnabled", "false");
        Label79.SetProperty("textAlign", "center");
        Label79.SetProperty("fontStyle", "normal");
        Label79.SetProperty("name", "QuoteLbl");
        Label79.SetProperty("fontFamily", "Arial");
        Label79.SetProperty("customizable", "true");
        Label79.SetProperty("htmlText", "false");
        Label79.SetProperty("bottomEnabled", "false");
        Label79.SetProperty("transparency", "0");
        Label79.SetProperty("fitToWidth", "false");
        Label79.SetProperty("x", "55");
        Label79.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Grid77").AddChildID("Label79");
		
		
    }

    /**
     * Builds a narrow settings panel on the right of the gallery page, 300 wide and 1600 high,
     * pinned by top and right. Its children are one panel image and five smaller images, built in
     * CreateObject_43 through CreateObject_48.
     */
    public void CreateObject_42()
    {
        qz_ScrollView ScrollView80 =  new qz_ScrollView("ScrollView80");
        
        
		
		Utils.gObjStoreHash.put("ScrollView80", ScrollView80);
        
        // Right 30 equals 1080 minus (x 750 plus width 300). Top -10 equals y -10, so the panel
        // spans y -10 to 1590.
        ScrollView80.SetProperty("right", "30");
        ScrollView80.SetProperty("leftEnabled", "false");
        ScrollView80.SetProperty("height", "1600");
        ScrollView80.SetProperty("enableVerticalPageSnap", "false");
        ScrollView80.SetProperty("enableHorizontalPageSnap", "false");
        ScrollView80.SetProperty("parent_id", "Screen11");
        ScrollView80.SetProperty("bottom", "0");
        ScrollView80.SetProperty("top", "-10");
        ScrollView80.SetProperty("uniqueRefId", "37F01F56-3CFA-360C-61A0-9FC0468ADFCC");
        ScrollView80.SetProperty("label", "SettingsContainer");
        ScrollView80.SetProperty("width", "300");
        ScrollView80.SetProperty("widgetConstraintOffsetBottom", "0");
        ScrollView80.SetProperty("backgroundColor", "16777215");
        ScrollView80.SetProperty("fitToHeight", "false");
        ScrollView80.SetProperty("rightEnabled", "true");
        ScrollView80.SetProperty("y", "-10");
        ScrollView80.SetProperty("widgetConstraintOffsetTop", "0");
        ScrollView80.SetProperty("topEnabled", "true");
        ScrollView80.SetProperty("enableVerticalScrolling", "false");
        ScrollView80.SetProperty("customizable", "true");
        ScrollView80.SetProperty("enableHorizontalScrolling", "false");
        ScrollView80.SetProperty("bottomEnabled", "false");
        ScrollView80.SetProperty("transparency", "100");
        ScrollView80.SetProperty("fitToWidth", "false");
        ScrollView80.SetProperty("x", "750");
        ScrollView80.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Screen11").AddChildID("ScrollView80");
		
		
    }

    /**
     * Builds the panel's image, 261 by 1410 with transparency 100. Its costume resolves to
     * 'gallery and settings panelV2.png'.
     */
    public void CreateObject_43()
    {
        qz_Image Image81 =  new qz_Image("Image81", "ScrollView80");
        
        
		
		Utils.gObjStoreHash.put("Image81", Image81);
        
        Image81.SetProperty("right", "0");
        Image81.SetProperty("leftEnabled", "false");
        Image81.SetProperty("color", "16777215");
        Image81.SetProperty("retainQuality", "true");
        Image81.SetProperty("height", "1410");
        Image81.SetProperty("highlightColor", "16777215");
        Image81.SetProperty("topEnabled", "true");
        Image81.SetProperty("scaleType", "STRETCH");
        Image81.SetProperty("bottom", "0");
        Image81.SetProperty("top", "0");
        Image81.SetProperty("label", "Setbar");
        Image81.SetProperty("source", "");
        Image81.SetProperty("parent_id", "ScrollView80");
        Image81.SetProperty("fitToHeight", "false");
        Image81.SetProperty("rightEnabled", "true");
        Image81.SetProperty("type", "file");
        Image81.SetProperty("costumes", "9c272d4a-5fa7-11e4-b1f2-53b2667bf7f5_1096202_1414613421");
        Image81.SetProperty("y", "0");
        Image81.SetProperty("Clickable", "true");
        Image81.SetProperty("rotation", "0");
        Image81.SetProperty("customizable", "true");
        Image81.SetProperty("enableHighlight", "true");
        Image81.SetProperty("highlightImage", "");
        Image81.SetProperty("bottomEnabled", "false");
        Image81.SetProperty("transparency", "100");
        Image81.SetProperty("fitToWidth", "false");
        // x 39 plus width 261 ends at 300, the container's width, which is why right is 0.
        Image81.SetProperty("x", "39");
        Image81.SetProperty("width", "261");
        Image81.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("ScrollView80").AddChildID("Image81");
		
		
    }

    /**
     * Builds the left image of a side-by-side pair at about y 330. It spans x 61 to 156, while
     * Image83 spans 185 to 280.
     */
    public void CreateObject_44()
    {
        qz_Image Image82 =  new qz_Image("Image82", "ScrollView80");
        
        
		
		Utils.gObjStoreHash.put("Image82", Image82);
        
        Image82.SetProperty("right", "0");
        Image82.SetProperty("leftEnabled", "false");
        Image82.SetProperty("color", "16777215");
        Image82.SetProperty("retainQuality", "true");
        Image82.SetProperty("height", "94");
        Image82.SetProperty("highlightColor", "16777215");
        Image82.SetProperty("topEnabled", "false");
        Image82.SetProperty("scaleType", "STRETCH");
        Image82.SetProperty("bottom", "0");
        Image82.SetProperty("top", "330");
        Image82.SetProperty("label", "SetCarrey");
        Image82.SetProperty("source", "");
        Image82.SetProperty("parent_id", "ScrollView80");
        Image82.SetProperty("fitToHeight", "false");
        Image82.SetProperty("rightEnabled", "false");
        Image82.SetProperty("type", "file");
        // Two comma-separated costume ids, resolving to
        // 'tasti-settings_0007s_0000s_0000_orange-plus.png' and
        // '_settings-buttons-dark_0007s_0000s_0000_orange-plus.png'.
        Image82.SetProperty("costumes", "ccf9c474-65e6-11e4-8235-e7ee5106217d_900949_1415300268,d4e66cb4-65e6-11e4-a096-5f3f830552e4_900949_1415300281");
        Image82.SetProperty("y", "330.05");
        Image82.SetProperty("Clickable", "true");
        Image82.SetProperty("rotation", "0");
        Image82.SetProperty("customizable", "true");
        Image82.SetProperty("enableHighlight", "true");
        Image82.SetProperty("highlightImage", "");
        Image82.SetProperty("bottomEnabled", "false");
        Image82.SetProperty("transparency", "100");
        Image82.SetProperty("fitToWidth", "false");
        Image82.SetProperty("x", "61");
        Image82.SetProperty("width", "95");
        Image82.SetProperty("left", "60");
        
        
		
		Utils.gObjStoreHash.get("ScrollView80").AddChildID("Image82");
		
		
    }

    /**
     * Builds the right image of the pair, pinned by top and right. Its two costumes resolve to the
     * tasti-settings blue-plus file and the _settings-buttons-dark blue-plus file.
     */
    public void CreateObject_45()
    {
        qz_Image Image83 =  new qz_Image("Image83", "ScrollView80");
        
        
		
		Utils.gObjStoreHash.put("Image83", Image83);
        
        // Right 20 equals 300 minus (x 185 plus width 95); top 330 equals y 330.
        Image83.SetProperty("right", "20");
        Image83.SetProperty("leftEnabled", "false");
        Image83.SetProperty("color", "16777215");
        Image83.SetProperty("retainQuality", "true");
        Image83.SetProperty("height", "94");
        Image83.SetProperty("highlightColor", "16777215");
        Image83.SetProperty("topEnabled", "true");
        Image83.SetProperty("scaleType", "STRETCH");
        Image83.SetProperty("bottom", "0");
        Image83.SetProperty("top", "330");
        Image83.SetProperty("label", "SetDaniels");
        Image83.SetProperty("source", "");
        Image83.SetProperty("parent_id", "ScrollView80");
        Image83.SetProperty("fitToHeight", "false");
        Image83.SetProperty("rightEnabled", "true");
        Image83.SetProperty("type", "file");
        Image83.SetProperty("costumes", "cd0336c6-65e6-11e4-b5dc-bff4d5d01acd_900949_1415300268,d4e983f4-65e6-11e4-a63f-7b25186be2fc_900949_1415300281");
        Image83.SetProperty("y", "330");
        Image83.SetProperty("Clickable", "true");
        Image83.SetProperty("rotation", "0");
        Image83.SetProperty("customizable", "true");
        Image83.SetProperty("enableHighlight", "true");
        Image83.SetProperty("highlightImage", "");
        Image83.SetProperty("bottomEnabled", "false");
        Image83.SetProperty("transparency", "100");
        Image83.SetProperty("fitToWidth", "false");
        Image83.SetProperty("x", "185");
        Image83.SetProperty("width", "95");
        Image83.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("ScrollView80").AddChildID("Image83");
		
		
    }

    /**
     * Builds a 97 by 95 image pinned by top 605 (equal to y 605) and right. Its costume resolves
     * to 'tasti-settings_0007s_0001s_0001_sound-off.png' and its highlightImage to
     * '_settings-buttons-dark_0007s_0001s_0001_sound-off.png'.
     */
    public void CreateObject_46()
    {
        qz_Image Image84 =  new qz_Image("Image84", "ScrollView80");
        
        
		
		Utils.gObjStoreHash.put("Image84", Image84);
        
        // Right 85 equals 300 minus (x 118 plus width 97).
        Image84.SetProperty("right", "85");
        Image84.SetProperty("leftEnabled", "false");
        Image84.SetProperty("color", "16777215");
        Image84.SetProperty("retainQuality", "true");
        Image84.SetProperty("height", "95");
        Image84.SetProperty("highlightColor", "16777215");
        Image84.SetProperty("topEnabled", "true");
        Image84.SetProperty("scaleType", "STRETCH");
        Image84.SetProperty("bottom", "0");
        Image84.SetProperty("top", "605");
        Image84.SetProperty("label", "Sound");
        Image84.SetProperty("source", "");
        Image84.SetProperty("parent_id", "ScrollView80");
        Image84.SetProperty("fitToHeight", "false");
        Image84.SetProperty("rightEnabled", "true");
        Image84.SetProperty("type", "file");
        Image84.SetProperty("costumes", "cd036e98-65e6-11e4-b723-fbf8165dba10_900949_1415300268");
        Image84.SetProperty("y", "605");
        Image84.SetProperty("Clickable", "true");
        Image84.SetProperty("rotation", "0");
        Image84.SetProperty("customizable", "true");
        Image84.SetProperty("enableHighlight", "true");
        Image84.SetProperty("highlightImage", "d4e4da02-65e6-11e4-9d28-a7164545f868_900949_1415300281");
        Image84.SetProperty("bottomEnabled", "false");
        Image84.SetProperty("transparency", "100");
        Image84.SetProperty("fitToWidth", "false");
        Image84.SetProperty("x", "118");
        Image84.SetProperty("width", "97");
        Image84.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("ScrollView80").AddChildID("Image84");
		
		
    }

    /**
     * Builds the lowest of the panel's images, pinned by top 1125 (equal to y 1125) and right. Its
     * costume resolves to 'tasti-settings_0007s_0001s_0000_lock.png' and its highlight to
     * '_settings-buttons-dark_0007s_0001s_0000_lock.png'.
     */
    public void CreateObject_47()
    {
        qz_Image Image85 =  new qz_Image("Image85", "ScrollView80");
        
        
		
		Utils.gObjStoreHash.put("Image85", Image85);
        
        // Right 85 equals 300 minus (x 120 plus width 95), the same margin Image84 and Image86
        // keep.
        Image85.SetProperty("right", "85");
        Image85.SetProperty("leftEnabled", "false");
        Image85.SetProperty("color", "16777215");
        Image85.SetProperty("retainQuality", "true");
        Image85.SetProperty("height", "94");
        Image85.SetProperty("highlightColor", "16777215");
        Image85.SetProperty("topEnabled", "true");
        Image85.SetProperty("scaleType", "STRETCH");
        Image85.SetProperty("bottom", "0");
        Image85.SetProperty("top", "1125");
        Image85.SetProperty("label", "Disable");
        Image85.SetProperty("source", "");
        Image85.SetProperty("parent_id", "ScrollView80");
        Image85.SetProperty("fitToHeight", "false");
        Image85.SetProperty("rightEnabled", "true");
        Image85.SetProperty("type", "file");
        Image85.SetProperty("costumes", "cd08044e-65e6-11e4-8d37-7b830ddbe9a6_900949_1415300268");
        Image85.SetProperty("y", "1125");
        Image85.SetProperty("Clickable", "true");
        Image85.SetProperty("rotation", "0");
        Image85.SetProperty("customizable", "true");
        Image85.SetProperty("enableHighlight", "true");
        Image85.SetProperty("highlightImage", "d4df3b10-65e6-11e4-a65f-f7d768176a1f_900949_1415300281");
        Image85.SetProperty("bottomEnabled", "false");
        Image85.SetProperty("transparency", "100");
        Image85.SetProperty("fitToWidth", "false");
        Image85.SetProperty("x", "120");
        Image85.SetProperty("width", "95");
        Image85.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("ScrollView80").AddChildID("Image85");
		
		
    }

    /**
     * Builds an image between Image84 and Image85, pinned by top 875 (equal to y 875) and right
     * 85. Its costume resolves to 'share.png' and its highlight to 'share dark.png'. Down the
     * panel, the images sit at y 330, 605, 875 and 1125.
     */
    public void CreateObject_48()
    {
        qz_Image Image86 =  new qz_Image("Image86", "ScrollView80");
        
        
		
		Utils.gObjStoreHash.put("Image86", Image86);
        
        Image86.SetProperty("right", "85");
        Image86.SetProperty("leftEnabled", "false");
        Image86.SetProperty("color", "16777215");
        Image86.SetProperty("retainQuality", "true");
        Image86.SetProperty("height", "94");
        Image86.SetProperty("highlightColor", "16777215");
        Image86.SetProperty("topEnabled", "true");
        Image86.SetProperty("scaleType", "STRETCH");
        Image86.SetProperty("bottom", "0");
        Image86.SetProperty("top", "875");
        Image86.SetProperty("label", "share");
        Image86.SetProperty("source", "");
        Image86.SetProperty("parent_id", "ScrollView80");
        Image86.SetProperty("fitToHeight", "false");
        Image86.SetProperty("rightEnabled", "true");
        Image86.SetProperty("type", "file");
        Image86.SetProperty("costumes", "99fcf9d4-65ea-11e4-b2e5-2710beee2e0a_900949_1415301900");
        Image86.SetProperty("y", "875");
        Image86.SetProperty("Clickable", "true");
        Image86.SetProperty("rotation", "0");
        Image86.SetProperty("customizable", "true");
        Image86.SetProperty("enableHighlight", "true");
        Image86.SetProperty("highlightImage", "09c0bf16-65ec-11e4-8d03-e74b5142732c_900949_1415302517");
        Image86.SetProperty("bottomEnabled", "false");
        Image86.SetProperty("transparency", "100");
        Image86.SetProperty("fitToWidth", "false");
        Image86.SetProperty("x", "120");
        Image86.SetProperty("width", "95");
        Image86.SetProperty("left", "85");
        
        
		
		Utils.gObjStoreHash.get("ScrollView80").AddChildID("Image86");
		
		
    }

    /**
     * Builds a button directly on Screen11, not inside the panel, pinned by top and right. Its two
     * costume ids resolve to 'menu.png' and 'tasti-settings_0007s_0000s_0002_x.png'.
     */
    public void CreateObject_49()
    {
        qz_Image Image87 =  new qz_Image("Image87", "Screen11");
        
        
		
		Utils.gObjStoreHash.put("Image87", Image87);
        
        // Right 105 equals 1080 minus (x 854 plus width 121); top 40 equals y 40.
        Image87.SetProperty("right", "105");
        Image87.SetProperty("leftEnabled", "false");
        Image87.SetProperty("color", "16777215");
        Image87.SetProperty("retainQuality", "true");
        Image87.SetProperty("height", "120");
        Image87.SetProperty("highlightColor", "16777215");
        Image87.SetProperty("topEnabled", "true");
        Image87.SetProperty("scaleType", "STRETCH");
        Image87.SetProperty("bottom", "0");
        Image87.SetProperty("top", "40");
        Image87.SetProperty("label", "Settingsbutton");
        Image87.SetProperty("source", "");
        Image87.SetProperty("parent_id", "Screen11");
        Image87.SetProperty("fitToHeight", "false");
        Image87.SetProperty("rightEnabled", "true");
        Image87.SetProperty("type", "file");
        Image87.SetProperty("costumes", "97e293f0-5fa7-11e4-8e9c-2f0cc9667a48_1096202_1414613414,cd128d1a-65e6-11e4-aeaa-6713216f4dca_900949_1415300268");
        Image87.SetProperty("y", "40");
        Image87.SetProperty("Clickable", "true");
        Image87.SetProperty("rotation", "0");
        Image87.SetProperty("customizable", "true");
        Image87.SetProperty("enableHighlight", "true");
        Image87.SetProperty("highlightImage", "");
        Image87.SetProperty("bottomEnabled", "false");
        Image87.SetProperty("transparency", "0");
        Image87.SetProperty("fitToWidth", "false");
        Image87.SetProperty("x", "854");
        Image87.SetProperty("width", "121");
        Image87.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Screen11").AddChildID("Image87");
		
		
    }

    /**
     * Builds a tip box with all four edge flags off and scrolling disabled. It is the only scroll
     * view here with transparency 0 rather than 100, and it holds a text label and a backing
     * image.
     */
    public void CreateObject_50()
    {
        qz_ScrollView ScrollView88 =  new qz_ScrollView("ScrollView88");
        
        
		
		Utils.gObjStoreHash.put("ScrollView88", ScrollView88);
        
        ScrollView88.SetProperty("right", "0");
        ScrollView88.SetProperty("leftEnabled", "false");
        // Fractional sizes such as 419.1500000000001 are kept as written text; Image90 repeats the
        // same height and width texts exactly.
        ScrollView88.SetProperty("height", "419.1500000000001");
        ScrollView88.SetProperty("enableVerticalPageSnap", "false");
        ScrollView88.SetProperty("enableHorizontalPageSnap", "false");
        ScrollView88.SetProperty("parent_id", "Screen11");
        ScrollView88.SetProperty("bottom", "0");
        ScrollView88.SetProperty("top", "0");
        ScrollView88.SetProperty("uniqueRefId", "55CBCCEC-26E8-980C-FE37-3C9DEC329587");
        ScrollView88.SetProperty("label", "GalleryTip");
        ScrollView88.SetProperty("width", "765.35");
        ScrollView88.SetProperty("widgetConstraintOffsetBottom", "0");
        ScrollView88.SetProperty("backgroundColor", "0");
        ScrollView88.SetProperty("fitToHeight", "false");
        ScrollView88.SetProperty("rightEnabled", "false");
        ScrollView88.SetProperty("y", "662.65");
        ScrollView88.SetProperty("widgetConstraintOffsetTop", "0");
        ScrollView88.SetProperty("topEnabled", "false");
        ScrollView88.SetProperty("enableVerticalScrolling", "false");
        ScrollView88.SetProperty("customizable", "true");
        ScrollView88.SetProperty("enableHorizontalScrolling", "false");
        ScrollView88.SetProperty("bottomEnabled", "false");
        ScrollView88.SetProperty("transparency", "0");
        ScrollView88.SetProperty("fitToWidth", "false");
        // x 157.3 centres the box, since (1080 minus 765.35) divided by 2 is 157.325. The box
        // spans y 662.65 to 1081.8.
        ScrollView88.SetProperty("x", "157.3");
        ScrollView88.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Screen11").AddChildID("ScrollView88");
		
		
    }

    /**
     * Builds the tip text, the only label with htmlText true; Label79 and Label91 keep htmlText
     * false.
     */
    public void CreateObject_51()
    {
        qz_Label Label89 =  new qz_Label("Label89", "ScrollView88");
        
        
		
		Utils.gObjStoreHash.put("Label89", Label89);
        
        Label89.SetProperty("right", "0");
        Label89.SetProperty("leftEnabled", "false");
        Label89.SetProperty("color", "16777215");
        Label89.SetProperty("fitToContents", "false");
        Label89.SetProperty("height", "251.2");
        Label89.SetProperty("numLines", "0");
        Label89.SetProperty("bottom", "0");
        Label89.SetProperty("top", "0");
        Label89.SetProperty("shadowColor", "16777215");
        // The value holds <br/> tags, which pair with htmlText true further down.
        Label89.SetProperty("label", "Gallery Tip<br/><br/>By long pressing the voices gallery,<br/> you can set a new sound to the lock sliders.");
        Label89.SetProperty("width", "597.3000000000001");
        Label89.SetProperty("shadowRadius", "0");
        Label89.SetProperty("fontSize", "38");
        Label89.SetProperty("parent_id", "ScrollView88");
        Label89.SetProperty("backgroundColor", "0xf2f2f2");
        Label89.SetProperty("fitToHeight", "false");
        Label89.SetProperty("multiline", "true");
        Label89.SetProperty("shadowTransparency", "0");
        Label89.SetProperty("y", "83.95");
        Label89.SetProperty("fontScaled", "true");
        Label89.SetProperty("shadowY", "0");
        Label89.SetProperty("shadowX", "0");
        Label89.SetProperty("fontWeight", "normal");
        Label89.SetProperty("rightEnabled", "false");
        Label89.SetProperty("topEnabled", "false");
        Label89.SetProperty("textAlign", "center");
        Label89.SetProperty("fontStyle", "normal");
        Label89.SetProperty("name", "Label_2");
        Label89.SetProperty("fontFamily", "Arial");
        Label89.SetProperty("customizable", "true");
        Label89.SetProperty("htmlText", "true");
        Label89.SetProperty("bottomEnabled", "false");
        Label89.SetProperty("transparency", "0");
        Label89.SetProperty("fitToWidth", "false");
        // (765.35 minus 597.3) divided by 2 is 84.025, so x 84.1 centres the text in the box.
        Label89.SetProperty("x", "84.1");
        Label89.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("ScrollView88").AddChildID("Label89");
		
		
    }

    /**
     * Builds the tip's backing image, sized exactly to the box at 765.35 by 419.15 and anchored on
     * all four edges. Its costume resolves to 'foneclay.png'. It is built after Label89, so its
     * AddChildID call on ScrollView88 comes second.
     */
    public void CreateObject_52()
    {
        qz_Image Image90 =  new qz_Image("Image90", "ScrollView88");
        
        
		
		Utils.gObjStoreHash.put("Image90", Image90);
        
        Image90.SetProperty("right", "0");
        Image90.SetProperty("leftEnabled", "true");
        Image90.SetProperty("color", "16777215");
        Image90.SetProperty("retainQuality", "false");
        Image90.SetProperty("height", "419.1500000000001");
        Image90.SetProperty("highlightColor", "16777215");
        Image90.SetProperty("topEnabled", "true");
        Image90.SetProperty("scaleType", "STRETCH");
        Image90.SetProperty("bottom", "0");
        Image90.SetProperty("top", "0");
        Image90.SetProperty("label", "taptip");
        Image90.SetProperty("source", "");
        Image90.SetProperty("parent_id", "ScrollView88");
        Image90.SetProperty("fitToHeight", "false");
        Image90.SetProperty("rightEnabled", "true");
        Image90.SetProperty("type", "file");
        Image90.SetProperty("costumes", "737c05dc-5bb5-11e4-bca0-23ff5bf3ead8_5805_1414179561");
        Image90.SetProperty("y", "0");
        Image90.SetProperty("Clickable", "true");
        Image90.SetProperty("rotation", "0");
        Image90.SetProperty("customizable", "true");
        Image90.SetProperty("enableHighlight", "true");
        Image90.SetProperty("highlightImage", "");
        Image90.SetProperty("bottomEnabled", "true");
        Image90.SetProperty("transparency", "0");
        Image90.SetProperty("fitToWidth", "false");
        Image90.SetProperty("x", "0");
        Image90.SetProperty("width", "765.35");
        Image90.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("ScrollView88").AddChildID("Image90");
		
		
    }

    /**
     * Builds the page title, pinned by top 30 (equal to y 30) and left 80 (equal to x 80), with
     * multiline false, font size 120 and a shadow offset 5 by 5.
     */
    public void CreateObject_53()
    {
        qz_Label Label91 =  new qz_Label("Label91", "Screen11");
        
        
		
		Utils.gObjStoreHash.put("Label91", Label91);
        
        Label91.SetProperty("right", "0");
        Label91.SetProperty("leftEnabled", "true");
        Label91.SetProperty("color", "1984658");
        Label91.SetProperty("fitToContents", "false");
        Label91.SetProperty("height", "124.2");
        Label91.SetProperty("numLines", "0");
        Label91.SetProperty("bottom", "0");
        Label91.SetProperty("top", "30");
        Label91.SetProperty("shadowColor", "0");
        Label91.SetProperty("label", "Gallery");
        Label91.SetProperty("width", "710.4");
        Label91.SetProperty("shadowRadius", "2");
        Label91.SetProperty("fontSize", "120");
        Label91.SetProperty("parent_id", "Screen11");
        Label91.SetProperty("backgroundColor", "0xf2f2f2");
        Label91.SetProperty("fitToHeight", "false");
        Label91.SetProperty("multiline", "false");
        Label91.SetProperty("shadowTransparency", "10");
        Label91.SetProperty("y", "30");
        Label91.SetProperty("fontScaled", "true");
        Label91.SetProperty("shadowY", "5");
        Label91.SetProperty("shadowX", "5");
        Label91.SetProperty("fontWeight", "normal");
        Label91.SetProperty("rightEnabled", "false");
        Label91.SetProperty("topEnabled", "true");
        Label91.SetProperty("textAlign", "left");
        Label91.SetProperty("fontStyle", "normal");
        Label91.SetProperty("name", "Gallery");
        // A resource id rather than a family name. It resolves to 'Intro.ttf' in populateResdict,
        // whereas Label79 and Label89 name Arial directly.
        Label91.SetProperty("fontFamily", "dc4cf2ee-5fb4-11e4-998b-0bc6b7b54754_5805_1414619112");
        Label91.SetProperty("customizable", "true");
        Label91.SetProperty("htmlText", "false");
        Label91.SetProperty("bottomEnabled", "false");
        Label91.SetProperty("transparency", "0");
        Label91.SetProperty("fitToWidth", "false");
        Label91.SetProperty("x", "80");
        Label91.SetProperty("left", "80");
        
        
		
		Utils.gObjStoreHash.get("Screen11").AddChildID("Label91");
		
		
    }

    /**
     * Builds Screen12, a NORMAL portrait screen whose only child is Image92.
     */
    public void CreateObject_54()
    {
        qz_Screen Screen12 =  new qz_Screen("Screen12");
        
        
		
		Utils.gObjStoreHash.put("Screen12", Screen12);
        
        Screen12.SetProperty("enableCollisions", "false");
        Screen12.SetProperty("transparencyX", "0");
        Screen12.SetProperty("orientation", "Portrait");
        Screen12.SetProperty("parent_id", "Application0");
        Screen12.SetProperty("customizable", "true");
        Screen12.SetProperty("enablePhysics", "false");
        Screen12.SetProperty("retainQuality", "false");
        Screen12.SetProperty("uniqueRefId", "3E859C8F-A717-125C-00CC-63047AD7C6D5");
        Screen12.SetProperty("screenType", "NORMAL");
        Screen12.SetProperty("height", "1845");
        Screen12.SetProperty("width", "1080");
        Screen12.SetProperty("keepInMemory", "false");
        Screen12.SetProperty("backgroundImage", "");
        Screen12.SetProperty("backgroundColor", "0");
        Screen12.SetProperty("backgroundScaleType", "STRETCH");
        Screen12.SetProperty("y", "0");
        Screen12.SetProperty("x", "0");
        Screen12.SetProperty("label", "DetailScreen");
        Screen12.SetProperty("type", "file");
        Screen12.SetProperty("transparency", "Transparent");
        Screen12.SetProperty("enableWidgets", "false");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("Screen12");
		
		
    }

    /**
     * Builds the one image on Screen12, 1080 by 1920, pinned by left and top at 0; it is the only
     * image with scaleType FIT. Its costume resolves to 'Senza titolo-1.jpg'.
     */
    public void CreateObject_55()
    {
        qz_Image Image92 =  new qz_Image("Image92", "Screen12");
        
        
		
		Utils.gObjStoreHash.put("Image92", Image92);
        
        Image92.SetProperty("right", "0");
        Image92.SetProperty("leftEnabled", "true");
        Image92.SetProperty("color", "16777215");
        Image92.SetProperty("retainQuality", "false");
        Image92.SetProperty("height", "1920");
        Image92.SetProperty("highlightColor", "16777215");
        Image92.SetProperty("topEnabled", "true");
        Image92.SetProperty("scaleType", "FIT");
        Image92.SetProperty("bottom", "0");
        Image92.SetProperty("top", "0");
        Image92.SetProperty("label", "ImageDetail");
        Image92.SetProperty("source", "");
        Image92.SetProperty("parent_id", "Screen12");
        Image92.SetProperty("fitToHeight", "false");
        Image92.SetProperty("rightEnabled", "false");
        Image92.SetProperty("type", "file");
        Image92.SetProperty("costumes", "6ae23a36-6083-11e4-8b20-f7f5a194914f_5805_1414707827");
        Image92.SetProperty("y", "0");
        Image92.SetProperty("Clickable", "true");
        Image92.SetProperty("rotation", "0");
        Image92.SetProperty("customizable", "true");
        Image92.SetProperty("enableHighlight", "true");
        Image92.SetProperty("highlightImage", "");
        Image92.SetProperty("bottomEnabled", "false");
        Image92.SetProperty("transparency", "0");
        Image92.SetProperty("fitToWidth", "false");
        Image92.SetProperty("x", "0");
        Image92.SetProperty("width", "1080");
        Image92.SetProperty("left", "0");
        
        
		
		Utils.gObjStoreHash.get("Screen12").AddChildID("Image92");
		
		
    }

    /**
     * Builds a data table attached to Application0, with no position or size. Its rows string uses
     * a semicolon between rows, a comma between cells and a colon between a column name and its
     * value. That gives 18 rows, each with one Image id and one Thumb id.
     */
    public void CreateObject_56()
    {
        qz_Table Table26 =  new qz_Table("Table26");
        
        
		
		Utils.gObjStoreHash.put("Table26", Table26);
        
        Table26.SetProperty("customizable", "true");
        Table26.SetProperty("parent_id", "Application0");
        // Each cell names its column, and within a row Image comes before Thumb, although the
        // columns string lists Thumb first. In the first row, the Image id 87e06150-… and the
        // Thumb id 4d750804-… have separate res_ keys that both resolve to '5701_D002_00366.jpg'.
        Table26.SetProperty("rows", "Image:87e06150-608b-11e4-b587-fb09b2959727_5805_1414711312,Thumb:4d750804-608b-11e4-a9e7-1f988d3cd2c4_5805_1414711214;Image:8c114140-608b-11e4-8a73-bfe106114086_5805_1414711319,Thumb:4dd7129c-608b-11e4-abf1-bf7cf49324da_5805_1414711215;Image:87f5f222-608b-11e4-9112-2badc29ba185_5805_1414711312,Thumb:4ddd779a-608b-11e4-a915-1f086a1bcfaa_5805_1414711215;Image:8b6754c8-608b-11e4-85f0-0f658e898942_5805_1414711318,Thumb:4e8c42c0-608b-11e4-8462-3ba7effe06a8_5805_1414711216;Image:8aeb8c58-608b-11e4-a54f-2bd03e4d3537_5805_1414711317,Thumb:4e0eb8e6-608b-11e4-8e6e-831740fe9b48_5805_1414711215;Image:8b3d7630-608b-11e4-aadd-d70ef3caaede_5805_1414711318,Thumb:4e36dce0-608b-11e4-b358-b79b4fe0a2d3_5805_1414711215;Image:8d0f01e0-608b-11e4-807a-0b5fee48442b_5805_1414711321,Thumb:4f1de1e4-608b-11e4-91ea-bfe949503fbf_5805_1414711217;Image:92ef0c9a-608b-11e4-a9c5-f717f6c99363_5805_1414711330,Thumb:4f51b7d0-608b-11e4-b61f-d39e258bfb17_5805_1414711217;Image:941159fc-608b-11e4-8ecd-63128e4aa9c1_5805_1414711332,Thumb:4f6df544-608b-11e4-adb5-6fbb11687485_5805_1414711217;Image:9497fe08-608b-11e4-aa1d-2b32647dc8ea_5805_1414711333,Thumb:4f996c60-608b-11e4-a5cc-effddfb0af49_5805_1414711218;Image:92e7b4ae-608b-11e4-b845-8305d6744c0b_5805_1414711330,Thumb:4fbd7024-608b-11e4-969b-d71fe349c775_5805_1414711218;Image:97b5d196-608b-11e4-ab55-87248aa07f14_5805_1414711338,Thumb:5088e84e-608b-11e4-ac73-c3cfd4061346_5805_1414711219;Image:9b3a292a-608b-11e4-9a45-03c27592f2ac_5805_1414711344,Thumb:50cab77e-608b-11e4-98ce-138acd29b895_5805_1414711220;Image:9df3322e-608b-11e4-9a0f-6fb69100f7c5_5805_1414711349,Thumb:50dbcdca-608b-11e4-98fd-33545f2b324c_5805_1414711220;Image:9e2c44b0-608b-11e4-a4c9-dbaa2ca3c7fe_5805_1414711349,Thumb:510a325a-608b-11e4-8a80-f7421c58ebf9_5805_1414711220;Image:9db42c96-608b-11e4-aeb4-b3e37c2032b9_5805_1414711349,Thumb:511cf354-608b-11e4-a6a0-ab7e284ec728_5805_1414711220;Image:a1c92e3a-608b-11e4-8410-7fb991f95b0b_5805_1414711355,Thumb:51aa5280-608b-11e4-9086-a7feb56b71a8_5805_1414711221;Image:a05d55bc-608b-11e4-8104-230ddb02c6fa_5805_1414711353,Thumb:51e5518c-608b-11e4-b060-0fae739ce33d_5805_1414711221");
        Table26.SetProperty("name", "GalleryTable");
        // Two columns, each pairing a name with the type Picture; the row cells above use these
        // names.
        Table26.SetProperty("columns", "Thumb:Picture,Image:Picture");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("Table26");
		
		
    }

    /**
     * Builds the local-storage object; parent_id is its only property.
     */
    public void CreateObject_57()
    {
        qz_LocalStorage LocalStorage7 =  new qz_LocalStorage("LocalStorage7");
        
        
		
		Utils.gObjStoreHash.put("LocalStorage7", LocalStorage7);
        
        
        
        LocalStorage7.SetProperty("parent_id", "Application0");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("LocalStorage7");
		
		
    }

    /**
     * Builds a named boolean starting false. Like every variable below, it carries two
     * identifiers: the store id BooleanVariable24, used for lookups in Utils.gObjStoreHash, and
     * the name property AudioPlaying.
     */
    public void CreateObject_58()
    {
        qz_BooleanVariable BooleanVariable24 =  new qz_BooleanVariable("BooleanVariable24");
        
        
		
		Utils.gObjStoreHash.put("BooleanVariable24", BooleanVariable24);
        
        BooleanVariable24.SetProperty("customizable", "true");
        BooleanVariable24.SetProperty("parent_id", "Application0");
        BooleanVariable24.SetProperty("name", "AudioPlaying");
        BooleanVariable24.SetProperty("initData", "false");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("BooleanVariable24");
		
		
    }

    /**
     * Builds the AdShowing boolean, starting false.
     */
    public void CreateObject_59()
    {
        qz_BooleanVariable BooleanVariable34 =  new qz_BooleanVariable("BooleanVariable34");
        
        
		
		Utils.gObjStoreHash.put("BooleanVariable34", BooleanVariable34);
        
        BooleanVariable34.SetProperty("customizable", "true");
        BooleanVariable34.SetProperty("parent_id", "Application0");
        BooleanVariable34.SetProperty("name", "AdShowing");
        BooleanVariable34.SetProperty("initData", "false");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("BooleanVariable34");
		
		
    }

    /**
     * Builds the date-time object with a 10 by 10 box at x 10, y 10, although it is attached to
     * Application0 rather than to a screen. Here the geometry is set before parent_id, the reverse
     * of the other builders.
     */
    public void CreateObject_60()
    {
        qz_DateTime DateTime93 =  new qz_DateTime("DateTime93");
        
        
		
		Utils.gObjStoreHash.put("DateTime93", DateTime93);
        
        
        
        
        DateTime93.SetProperty("y", "10");
        DateTime93.SetProperty("x", "10");
        DateTime93.SetProperty("height", "10");
        DateTime93.SetProperty("parent_id", "Application0");
        DateTime93.SetProperty("width", "10");
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("DateTime93");
		
		
    }

    /**
     * Builds the SetBarShowing boolean, starting false.
     */
    public void CreateObject_61()
    {
        qz_BooleanVariable BooleanVariable35 =  new qz_BooleanVariable("BooleanVariable35");
        
        
		
		Utils.gObjStoreHash.put("BooleanVariable35", BooleanVariable35);
        
        BooleanVariable35.SetProperty("customizable", "true");
        BooleanVariable35.SetProperty("parent_id", "Application0");
        BooleanVariable35.SetProperty("name", "SetBarShowing");
        BooleanVariable35.SetProperty("initData", "false");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("BooleanVariable35");
		
		
    }

    /**
     * Builds a two-dimensional value named FingerPos, with no initial data set here.
     */
    public void CreateObject_62()
    {
        qz_Vector2D Vector2D40 =  new qz_Vector2D("Vector2D40");
        
        
		
		Utils.gObjStoreHash.put("Vector2D40", Vector2D40);
        
        
        Vector2D40.SetProperty("parent_id", "Application0");
        Vector2D40.SetProperty("name", "FingerPos");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("Vector2D40");
		
		
    }

    /**
     * Builds an audio array with selectedIndex 0 and five comma-separated audio ids as initData.
     * Positions 1 to 4 resolve to 'Laugh.mp3', 'Ilike.mp3', 'Spit.mp3' and 'That's Insane.mp3';
     * position 0 resolves to a trailer clip.
     */
    public void CreateObject_63()
    {
        qz_AudioArray AudioArray17 =  new qz_AudioArray("AudioArray17");
        
        
		
		Utils.gObjStoreHash.put("AudioArray17", AudioArray17);
        
        AudioArray17.SetProperty("customizable", "true");
        AudioArray17.SetProperty("selectedIndex", "0");
        AudioArray17.SetProperty("name", "SoundBites");
        // Positions 3 and 4 line up with the texts at the same positions in StringArray22,
        // Spit%20it%20out and That's%20insane.
        AudioArray17.SetProperty("initData", "7f2077ca-3d1e-11e4-8b18-bf9fabb8e108_1096082_1410816191,658acdae-3d20-11e4-a527-5b2bf42bf7bc_1096082_1410817007,c42c854a-428f-11e4-b4b8-17c4c143e1f4_1096082_1411414596,bc451b14-42c9-11e4-9698-4b504bdeb4ef_1096082_1411439494,b4d45ff2-42c9-11e4-b38d-6741393fe0ef_1096082_1411439481");
        AudioArray17.SetProperty("parent_id", "Application0");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("AudioArray17");
		
		
    }

    /**
     * Builds the effects object; parent_id is its only property.
     */
    public void CreateObject_64()
    {
        qz_Effects Effects97 =  new qz_Effects("Effects97");
        
        
		
		Utils.gObjStoreHash.put("Effects97", Effects97);
        
        
        Effects97.SetProperty("parent_id", "Application0");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("Effects97");
		
		
    }

    /**
     * Builds a text variable named AnalyticsID whose initData is a fixed literal written at build
     * time.
     */
    public void CreateObject_65()
    {
        qz_StringVariable StringVariable14 =  new qz_StringVariable("StringVariable14");
        
        
		
		Utils.gObjStoreHash.put("StringVariable14", StringVariable14);
        
        StringVariable14.SetProperty("customizable", "true");
        StringVariable14.SetProperty("parent_id", "Application0");
        StringVariable14.SetProperty("name", "AnalyticsID");
        StringVariable14.SetProperty("initData", "UA-00000000-0");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("StringVariable14");
		
		
    }

    /**
     * Builds a text variable named GAUserID with an empty initial value.
     */
    public void CreateObject_66()
    {
        qz_StringVariable StringVariable38 =  new qz_StringVariable("StringVariable38");
        
        
		
		Utils.gObjStoreHash.put("StringVariable38", StringVariable38);
        
        StringVariable38.SetProperty("customizable", "true");
        StringVariable38.SetProperty("parent_id", "Application0");
        StringVariable38.SetProperty("name", "GAUserID");
        StringVariable38.SetProperty("initData", "");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("StringVariable38");
		
		
    }

    /**
     * Builds the Touched boolean, starting false.
     */
    public void CreateObject_67()
    {
        qz_BooleanVariable BooleanVariable27 =  new qz_BooleanVariable("BooleanVariable27");
        
        
		
		Utils.gObjStoreHash.put("BooleanVariable27", BooleanVariable27);
        
        BooleanVariable27.SetProperty("customizable", "true");
        BooleanVariable27.SetProperty("parent_id", "Application0");
        BooleanVariable27.SetProperty("name", "Touched");
        BooleanVariable27.SetProperty("initData", "false");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("BooleanVariable27");
		
		
    }

    /**
     * Builds a text variable named Time with an empty initial value.
     */
    public void CreateObject_68()
    {
        qz_StringVariable StringVariable13 =  new qz_StringVariable("StringVariable13");
        
        
		
		Utils.gObjStoreHash.put("StringVariable13", StringVariable13);
        
        StringVariable13.SetProperty("customizable", "true");
        StringVariable13.SetProperty("parent_id", "Application0");
        StringVariable13.SetProperty("name", "Time");
        StringVariable13.SetProperty("initData", "");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("StringVariable13");
		
		
    }

    /**
     * Builds the Operators3 helper; parent_id is its only property.
     */
    public void CreateObject_69()
    {
        qz_Operators Operators3 =  new qz_Operators("Operators3");
        
        
		
		Utils.gObjStoreHash.put("Operators3", Operators3);
        
        
        Operators3.SetProperty("parent_id", "Application0");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("Operators3");
		
		
    }

    /**
     * Builds a text array named Quotes whose stringData holds five comma-separated texts, with %20
     * standing for a space as in URL encoding, so the first reads Got Ya!. selectedIndex starts at
     * -1, whereas StringArray32 and AudioArray17 start at 0.
     */
    public void CreateObject_70()
    {
        qz_StringArray StringArray22 =  new qz_StringArray("StringArray22");
        
        
		
		Utils.gObjStoreHash.put("StringArray22", StringArray22);
        
        StringArray22.SetProperty("customizable", "true");
        // The %20 sequences and the apostrophe are kept as written; this method decodes nothing.
        StringArray22.SetProperty("stringData", "Got%20Ya!,AHAHAH!,I%20like%20it%20a%20lot,Spit%20it%20out,That's%20insane");
        StringArray22.SetProperty("selectedIndex", "-1");
        StringArray22.SetProperty("name", "Quotes");
        StringArray22.SetProperty("parent_id", "Application0");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("StringArray22");
		
		
    }

    /**
     * Builds the audio object; parent_id is its only property.
     */
    public void CreateObject_71()
    {
        qz_Audio Audio96 =  new qz_Audio("Audio96");
        
        
		
		Utils.gObjStoreHash.put("Audio96", Audio96);
        
        
        Audio96.SetProperty("parent_id", "Application0");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("Audio96");
		
		
    }

    /**
     * Builds a function object named Analytics; only its name and parent are set.
     */
    public void CreateObject_72()
    {
        qz_Function Function39 =  new qz_Function("Function39");
        
        
		
		Utils.gObjStoreHash.put("Function39", Function39);
        
        
        Function39.SetProperty("parent_id", "Application0");
        Function39.SetProperty("name", "Analytics");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("Function39");
		
		
    }

    /**
     * Builds another named function object; only its name and parent are set.
     */
    public void CreateObject_73()
    {
        qz_Function Function19 =  new qz_Function("Function19");
        
        
		
		Utils.gObjStoreHash.put("Function19", Function19);
        
        
        Function19.SetProperty("parent_id", "Application0");
        Function19.SetProperty("name", "GetGoogleAccount");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("Function19");
		
		
    }

    /**
     * Builds a function object named TitleAnim; only its name and parent are set.
     */
    public void CreateObject_74()
    {
        qz_Function Function28 =  new qz_Function("Function28");
        
        
		
		Utils.gObjStoreHash.put("Function28", Function28);
        
        
        Function28.SetProperty("parent_id", "Application0");
        Function28.SetProperty("name", "TitleAnim");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("Function28");
		
		
    }

    /**
     * Builds the constants helper; parent_id is its only property.
     */
    public void CreateObject_75()
    {
        qz_Constants Constants5 =  new qz_Constants("Constants5");
        
        
		
		Utils.gObjStoreHash.put("Constants5", Constants5);
        
        
        Constants5.SetProperty("parent_id", "Application0");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("Constants5");
		
		
    }

    /**
     * Builds an image array named FaceArray with selectedIndex -1. Its initData holds five ids
     * alternating between two distinct ids (first, second, first, second, first), each with a res_
     * key in populateResdict.
     */
    public void CreateObject_76()
    {
        qz_ImageArray ImageArray20 =  new qz_ImageArray("ImageArray20");
        
        
		
		Utils.gObjStoreHash.put("ImageArray20", ImageArray20);
        
        ImageArray20.SetProperty("customizable", "true");
        ImageArray20.SetProperty("selectedIndex", "-1");
        ImageArray20.SetProperty("name", "FaceArray");
        ImageArray20.SetProperty("initData", "b9a38954-3ddd-11e4-911a-7b59b9be392e_1096082_1410898323,c3a32e6c-5941-11e4-aabd-97b091baebe8_6525_1413909971,b9a38954-3ddd-11e4-911a-7b59b9be392e_1096082_1410898323,c3a32e6c-5941-11e4-aabd-97b091baebe8_6525_1413909971,b9a38954-3ddd-11e4-911a-7b59b9be392e_1096082_1410898323");
        ImageArray20.SetProperty("parent_id", "Application0");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("ImageArray20");
		
		
    }

    /**
     * Builds a number variable named ImageIndex with an empty initData.
     */
    public void CreateObject_77()
    {
        qz_NumberVariable NumberVariable21 =  new qz_NumberVariable("NumberVariable21");
        
        
		
		Utils.gObjStoreHash.put("NumberVariable21", NumberVariable21);
        
        NumberVariable21.SetProperty("customizable", "true");
        NumberVariable21.SetProperty("parent_id", "Application0");
        NumberVariable21.SetProperty("name", "ImageIndex");
        NumberVariable21.SetProperty("initData", "");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("NumberVariable21");
		
		
    }

    /**
     * Builds a number variable named SliderAudioIndex starting at 1. Position 1 of SoundBites
     * holds the id that resolves to 'Laugh.mp3'.
     */
    public void CreateObject_78()
    {
        qz_NumberVariable NumberVariable37 =  new qz_NumberVariable("NumberVariable37");
        
        
		
		Utils.gObjStoreHash.put("NumberVariable37", NumberVariable37);
        
        NumberVariable37.SetProperty("customizable", "true");
        NumberVariable37.SetProperty("parent_id", "Application0");
        NumberVariable37.SetProperty("name", "SliderAudioIndex");
        NumberVariable37.SetProperty("initData", "1");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("NumberVariable37");
		
		
    }

    /**
     * Builds a text array named AppNames with empty stringData and selectedIndex 0.
     */
    public void CreateObject_79()
    {
        qz_StringArray StringArray32 =  new qz_StringArray("StringArray32");
        
        
		
		Utils.gObjStoreHash.put("StringArray32", StringArray32);
        
        StringArray32.SetProperty("customizable", "true");
        StringArray32.SetProperty("stringData", "");
        StringArray32.SetProperty("selectedIndex", "0");
        StringArray32.SetProperty("name", "AppNames");
        StringArray32.SetProperty("parent_id", "Application0");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("StringArray32");
		
		
    }

    /**
     * Builds a number variable named Cicle starting at 0.
     */
    public void CreateObject_80()
    {
        qz_NumberVariable NumberVariable16 =  new qz_NumberVariable("NumberVariable16");
        
        
		
		Utils.gObjStoreHash.put("NumberVariable16", NumberVariable16);
        
        NumberVariable16.SetProperty("customizable", "true");
        NumberVariable16.SetProperty("parent_id", "Application0");
        NumberVariable16.SetProperty("name", "Cicle");
        NumberVariable16.SetProperty("initData", "0");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("NumberVariable16");
		
		
    }

    /**
     * Builds a number variable named GalleryYLock with an empty initData.
     */
    public void CreateObject_81()
    {
        qz_NumberVariable NumberVariable30 =  new qz_NumberVariable("NumberVariable30");
        
        
		
		Utils.gObjStoreHash.put("NumberVariable30", NumberVariable30);
        
        NumberVariable30.SetProperty("customizable", "true");
        NumberVariable30.SetProperty("parent_id", "Application0");
        NumberVariable30.SetProperty("name", "GalleryYLock");
        NumberVariable30.SetProperty("initData", "");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("NumberVariable30");
		
		
    }

    /**
     * Builds the logic-operators helper; parent_id is its only property.
     */
    public void CreateObject_82()
    {
        qz_LogicOperators LogicOperators4 =  new qz_LogicOperators("LogicOperators4");
        
        
		
		Utils.gObjStoreHash.put("LogicOperators4", LogicOperators4);
        
        
        LogicOperators4.SetProperty("parent_id", "Application0");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("LogicOperators4");
		
		
    }

    /**
     * Builds the SoundOn boolean, the only boolean whose initData is true; the other six booleans
     * start false.
     */
    public void CreateObject_83()
    {
        qz_BooleanVariable BooleanVariable23 =  new qz_BooleanVariable("BooleanVariable23");
        
        
		
		Utils.gObjStoreHash.put("BooleanVariable23", BooleanVariable23);
        
        BooleanVariable23.SetProperty("customizable", "true");
        BooleanVariable23.SetProperty("parent_id", "Application0");
        BooleanVariable23.SetProperty("name", "SoundOn");
        BooleanVariable23.SetProperty("initData", "true");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("BooleanVariable23");
		
		
    }

    /**
     * Builds the Android helper object; parent_id is its only property.
     */
    public void CreateObject_84()
    {
        qz_Android Android94 =  new qz_Android("Android94");
        
        
		
		Utils.gObjStoreHash.put("Android94", Android94);
        
        
        Android94.SetProperty("parent_id", "Application0");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("Android94");
		
		
    }

    /**
     * Builds another named boolean, starting false.
     */
    public void CreateObject_85()
    {
        qz_BooleanVariable BooleanVariable18 =  new qz_BooleanVariable("BooleanVariable18");
        
        
		
		Utils.gObjStoreHash.put("BooleanVariable18", BooleanVariable18);
        
        BooleanVariable18.SetProperty("customizable", "true");
        BooleanVariable18.SetProperty("parent_id", "Application0");
        BooleanVariable18.SetProperty("name", "CarreyTheme");
        BooleanVariable18.SetProperty("initData", "false");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("BooleanVariable18");
		
		
    }

    /**
     * Builds a number variable named DeltaX with an empty initData.
     */
    public void CreateObject_86()
    {
        qz_NumberVariable NumberVariable41 =  new qz_NumberVariable("NumberVariable41");
        
        
		
		Utils.gObjStoreHash.put("NumberVariable41", NumberVariable41);
        
        NumberVariable41.SetProperty("customizable", "true");
        NumberVariable41.SetProperty("parent_id", "Application0");
        NumberVariable41.SetProperty("name", "DeltaX");
        NumberVariable41.SetProperty("initData", "");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("NumberVariable41");
		
		
    }

    /**
     * Builds a table named AnalyticsTable with empty rows and columns, unlike GalleryTable, which
     * is filled at build time.
     */
    public void CreateObject_87()
    {
        qz_Table Table33 =  new qz_Table("Table33");
        
        
		
		Utils.gObjStoreHash.put("Table33", Table33);
        
        Table33.SetProperty("customizable", "true");
        Table33.SetProperty("parent_id", "Application0");
        Table33.SetProperty("rows", "");
        Table33.SetProperty("name", "AnalyticsTable");
        Table33.SetProperty("columns", "");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("Table33");
		
		
    }

    /**
     * Builds a function object named DisablePrompt; only its name and parent are set.
     */
    public void CreateObject_88()
    {
        qz_Function Function29 =  new qz_Function("Function29");
        
        
		
		Utils.gObjStoreHash.put("Function29", Function29);
        
        
        Function29.SetProperty("parent_id", "Application0");
        Function29.SetProperty("name", "DisablePrompt");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("Function29");
		
		
    }

    /**
     * Builds the analytics helper object; parent_id is its only property.
     */
    public void CreateObject_89()
    {
        qz_GoogleAnalytics GoogleAnalytics99 =  new qz_GoogleAnalytics("GoogleAnalytics99");
        
        
		
		Utils.gObjStoreHash.put("GoogleAnalytics99", GoogleAnalytics99);
        
        
        GoogleAnalytics99.SetProperty("parent_id", "Application0");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("GoogleAnalytics99");
		
		
    }

    /**
     * Builds a text variable named WhichSlider with an empty initial value.
     */
    public void CreateObject_90()
    {
        qz_StringVariable StringVariable25 =  new qz_StringVariable("StringVariable25");
        
        
		
		Utils.gObjStoreHash.put("StringVariable25", StringVariable25);
        
        StringVariable25.SetProperty("customizable", "true");
        StringVariable25.SetProperty("parent_id", "Application0");
        StringVariable25.SetProperty("name", "WhichSlider");
        StringVariable25.SetProperty("initData", "");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("StringVariable25");
		
		
    }

    /**
     * Builds a table named TrailerTable, which like AnalyticsTable has empty rows and columns.
     */
    public void CreateObject_91()
    {
        qz_Table Table36 =  new qz_Table("Table36");
        
        
		
		Utils.gObjStoreHash.put("Table36", Table36);
        
        Table36.SetProperty("customizable", "true");
        Table36.SetProperty("parent_id", "Application0");
        Table36.SetProperty("rows", "");
        Table36.SetProperty("name", "TrailerTable");
        Table36.SetProperty("columns", "");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("Table36");
		
		
    }

    /**
     * Builds the dialog helper; parent_id is its only property.
     */
    public void CreateObject_92()
    {
        qz_Dialog Dialog98 =  new qz_Dialog("Dialog98");
        
        
		
		Utils.gObjStoreHash.put("Dialog98", Dialog98);
        
        
        Dialog98.SetProperty("parent_id", "Application0");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("Dialog98");
		
		
    }

    /**
     * Builds the qz_Fone object; parent_id is its only property.
     */
    public void CreateObject_93()
    {
        qz_Fone Fone95 =  new qz_Fone("Fone95");
        
        
		
		Utils.gObjStoreHash.put("Fone95", Fone95);
        
        
        Fone95.SetProperty("parent_id", "Application0");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("Fone95");
		
		
    }

    /**
     * Builds a number variable named SliderYLock with an empty initData.
     */
    public void CreateObject_94()
    {
        qz_NumberVariable NumberVariable31 =  new qz_NumberVariable("NumberVariable31");
        
        
		
		Utils.gObjStoreHash.put("NumberVariable31", NumberVariable31);
        
        NumberVariable31.SetProperty("customizable", "true");
        NumberVariable31.SetProperty("parent_id", "Application0");
        NumberVariable31.SetProperty("name", "SliderYLock");
        NumberVariable31.SetProperty("initData", "");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("NumberVariable31");
		
		
    }

    /**
     * Builds the ChoosePaneShowing boolean, starting false. It is the last builder createObjects
     * calls before populateResdict.
     */
    public void CreateObject_95()
    {
        qz_BooleanVariable BooleanVariable15 =  new qz_BooleanVariable("BooleanVariable15");
        
        
		
		Utils.gObjStoreHash.put("BooleanVariable15", BooleanVariable15);
        
        BooleanVariable15.SetProperty("customizable", "true");
        BooleanVariable15.SetProperty("parent_id", "Application0");
        BooleanVariable15.SetProperty("name", "ChoosePaneShowing");
        BooleanVariable15.SetProperty("initData", "false");
        
        
		
		Utils.gObjStoreHash.get("Application0").AddChildID("BooleanVariable15");
		
		
    }


	
	
	/**
	 * Fills oResDictionary with 92 pairs from resource key to file name. Each key is a resource id
	 * as it appears in the properties above, with res_ prepended and every hyphen turned into an
	 * underscore. For example, Image42's costume
	 * b50b25ba-5fb0-11e4-b854-7bf00cb8a868_5805_1414617328 is keyed as
	 * res_b50b25ba_5fb0_11e4_b854_7bf00cb8a868_5805_1414617328 and maps to 'set lock screen
	 * background.jpg'. Several keys map to one file name, so the mapping cannot be reversed to
	 * find a unique id. Because it is static, it runs without an instance.
	 */
	public static void populateResdict()
	{

	// Thumb id of GalleryTable's first row. The Image id of the same row, keyed further down,
	// resolves to this same file name.
	oResDictionary.put("res_4d750804_608b_11e4_a9e7_1f988d3cd2c4_5805_1414711214", "5701_D002_00366.jpg");
	// One of three keys resolving to 'foneclay.png'. This one is Image90's costume; the others are
	// Image62's costume and the cell-template costume shared by Image67, Image72 and Image78.
	oResDictionary.put("res_737c05dc_5bb5_11e4_bca0_23ff5bf3ead8_5805_1414179561", "foneclay.png");
	oResDictionary.put("res_98bcf6e2_6067_11e4_92f3_0f4fa0a57346_5805_1414695878", "new slider.png");
	oResDictionary.put("res_4f1de1e4_608b_11e4_91ea_bfe949503fbf_5805_1414711217", "5701_D014_00240R.jpg");
	oResDictionary.put("res_2e4e6c52_42d3_11e4_9b21_af02aa66b2f5_1096082_1411443551", "rail1.jpg");
	oResDictionary.put("res_8b3d7630_608b_11e4_aadd_d70ef3caaede_5805_1414711318", "5701_D012_00126R.jpg");
	oResDictionary.put("res_f0039584_42ba_11e4_8e5b_9bef74385b41_1096082_1411433138", "SLS.png");
	oResDictionary.put("res_b3df0de8_5f95_11e4_b810_ebc4babb626f_1096202_1414605730", "highlight_0001_dismiss-button.png");
	oResDictionary.put("res_cd128d1a_65e6_11e4_aeaa_6713216f4dca_900949_1415300268", "tasti-settings_0007s_0000s_0002_x.png");
	oResDictionary.put("res_4f51b7d0_608b_11e4_b61f_d39e258bfb17_5805_1414711217", "5701_D015_00014R.jpg");
	oResDictionary.put("res_4f6df544_608b_11e4_adb5_6fbb11687485_5805_1414711217", "5701_D016_00307R_CROP.jpg");
	// Target of the costume that Image42 and Image61 share.
	oResDictionary.put("res_b50b25ba_5fb0_11e4_b854_7bf00cb8a868_5805_1414617328", "set lock screen background.jpg");
	oResDictionary.put("res_510a325a_608b_11e4_8a80_f7421c58ebf9_5805_1414711220", "5701_D039_00023RV2.jpg");
	oResDictionary.put("res_cd08044e_65e6_11e4_8d37_7b830ddbe9a6_900949_1415300268", "tasti-settings_0007s_0001s_0000_lock.png");
	oResDictionary.put("res_ed4daaac_5faf_11e4_8c06_cb6ea1008af5_5805_1414616993", "foneclay.png");
	oResDictionary.put("res_2ed922b8_5a19_11e4_a99f_2b91029922ce_6525_1414002493", "lock ded icon.png");
	oResDictionary.put("res_b9a38954_3ddd_11e4_911a_7b59b9be392e_1096082_1410898323", "Jim Carrey.png");
	oResDictionary.put("res_ac13cd7e_5f95_11e4_a64e_1b2f34f84236_1096202_1414605716", "highlight_0001_blue-plus.png");
	oResDictionary.put("res_d4e4da02_65e6_11e4_9d28_a7164545f868_900949_1415300281", "_settings-buttons-dark_0007s_0001s_0001_sound-off.png");
	// Audio entries such as this one belong to the ids listed in AudioArray17's initData.
	oResDictionary.put("res_658acdae_3d20_11e4_a527_5b2bf42bf7bc_1096082_1410817007", "Laugh.mp3");
	oResDictionary.put("res_bf3ef80a_557d_11e4_af5c_7ff07b83bdf5_1096082_1413495929", "text_0000s_0002_images.png");
	// Backdrop of all three gallery strips, through Image64, Image69 and Image75.
	oResDictionary.put("res_a786c010_5930_11e4_9916_7b63ddfa32ca_6525_1413902623", "fondino.png");
	oResDictionary.put("res_5088e84e_608b_11e4_ac73_c3cfd4061346_5805_1414711219", "5701_D033_00031R.jpg");
	oResDictionary.put("res_9b3a292a_608b_11e4_9a45_03c27592f2ac_5805_1414711344", "5701_D033_00128R.jpg");
	oResDictionary.put("res_8b6754c8_608b_11e4_85f0_0f658e898942_5805_1414711318", "5701_D006_00138RV2.jpg");
	oResDictionary.put("res_7415b56a_5fbb_11e4_9ba2_23a9792ac73d_5805_1414621943", "Banner.png");
	oResDictionary.put("res_9db42c96_608b_11e4_aeb4_b3e37c2032b9_5805_1414711349", "5701_D044_00203R.jpg");
	oResDictionary.put("res_b6ccc0c2_6472_11e4_b30e_6b8bd27f36c8_900949_1415140458", "Bg2.jpg");
	oResDictionary.put("res_7f2077ca_3d1e_11e4_8b18_bf9fabb8e108_1096082_1410816191", "DumbAndDumberTo_Trailer1R_TXTLS_UP1099484_DIA_01.mp3");
	oResDictionary.put("res_cd036e98_65e6_11e4_b723_fbf8165dba10_900949_1415300268", "tasti-settings_0007s_0001s_0001_sound-off.png");
	oResDictionary.put("res_eb258b8a_59f8_11e4_b0b6_53133db2395a_6525_1413988635", "splash lock screen.jpg");
	oResDictionary.put("res_511cf354_608b_11e4_a6a0_ab7e284ec728_5805_1414711220", "5701_D044_00203R.jpg");
	oResDictionary.put("res_4fbd7024_608b_11e4_969b_d71fe349c775_5805_1414711218", "5701_D029_00058R.jpg");
	oResDictionary.put("res_09c0bf16_65ec_11e4_8d03_e74b5142732c_900949_1415302517", "share dark.png");
	oResDictionary.put("res_d1204406_5f97_11e4_96bb_e70fb79a3cdf_1096202_1414606638", "blue plus.png");
	oResDictionary.put("res_cd0336c6_65e6_11e4_b5dc_bff4d5d01acd_900949_1415300268", "tasti-settings_0007s_0000s_0001_blue-plus.png");
	oResDictionary.put("res_8d0f01e0_608b_11e4_807a_0b5fee48442b_5805_1414711321", "5701_D014_00240R.jpg");
	oResDictionary.put("res_99fcf9d4_65ea_11e4_b2e5_2710beee2e0a_900949_1415301900", "share.png");
	oResDictionary.put("res_c3a32e6c_5941_11e4_aabd_97b091baebe8_6525_1413909971", "Jeff-Daniels.png");
	oResDictionary.put("res_a1c92e3a_608b_11e4_8410_7fb991f95b0b_5805_1414711355", "5701_FPT_00005R.jpg");
	oResDictionary.put("res_c822754e_5bb5_11e4_a110_339448897890_5805_1414179703", "PlayButton-01.png");
	oResDictionary.put("res_d341f9dc_5f97_11e4_ba2e_73f9f6c2079a_1096202_1414606641", "plus oroange new.png");
	oResDictionary.put("res_4e36dce0_608b_11e4_b358_b79b4fe0a2d3_5805_1414711215", "5701_D012_00126R.jpg");
	oResDictionary.put("res_c42c854a_428f_11e4_b4b8_17c4c143e1f4_1096082_1411414596", "Ilike.mp3");
	// Image55's costume in the banner container.
	oResDictionary.put("res_7af5faa0_42b2_11e4_9b88_43116bfaf6fb_1096082_1411429506", "close.png");
	oResDictionary.put("res_4e8c42c0_608b_11e4_8462_3ba7effe06a8_5805_1414711216", "5701_D006_00138RV2.jpg");
	oResDictionary.put("res_8c114140_608b_11e4_8a73_bfe106114086_5805_1414711319", "5701_D003_00055R.jpg");
	oResDictionary.put("res_9e2c44b0_608b_11e4_a4c9_dbaa2ca3c7fe_5805_1414711349", "5701_D039_00023RV2.jpg");
	oResDictionary.put("res_4f996c60_608b_11e4_a5cc_effddfb0af49_5805_1414711218", "5701_D027_00253R.jpg");
	oResDictionary.put("res_50dbcdca_608b_11e4_98fd_33545f2b324c_5805_1414711220", "5701_D035_00316_CROP.jpg");
	oResDictionary.put("res_2e57b6e0_42d3_11e4_9325_bff90bde5c7d_1096082_1411443551", "rail2.jpg");
	oResDictionary.put("res_b3ea2656_5f95_11e4_b32d_b7ab76573df6_1096202_1414605730", "highlight_0000_set-button.png");
	oResDictionary.put("res_4ddd779a_608b_11e4_a915_1f086a1bcfaa_5805_1414711215", "5701_D004_00152R.jpg");
	oResDictionary.put("res_9497fe08_608b_11e4_aa1d_2b32647dc8ea_5805_1414711333", "5701_D027_00253R.jpg");
	oResDictionary.put("res_c1738ac8_42c7_11e4_9f95_aba63e7ef2f0_1096082_1411438643", "jimslider.png");
	oResDictionary.put("res_51e5518c_608b_11e4_b060_0fae739ce33d_5805_1414711221", "5701_TP_00087R.jpg");
	oResDictionary.put("res_ac0845d0_5f95_11e4_97c3_afd803139044_1096202_1414605716", "highlight_0000_plus-oroange-new.png");
	oResDictionary.put("res_92ef0c9a_608b_11e4_a9c5_f717f6c99363_5805_1414711330", "5701_D015_00014R.jpg");
	oResDictionary.put("res_bb8ce170_5e08_11e4_9076_1b404d87fd0e_5805_1414435232", "DDT_Tsr1Sheet_0620_1-02.png");
	oResDictionary.put("res_bf3c7350_557d_11e4_bda8_038af2fab325_1096082_1413495929", "text_0000s_0001_voices.png");
	oResDictionary.put("res_50cab77e_608b_11e4_98ce_138acd29b895_5805_1414711220", "5701_D033_00128R.jpg");
	oResDictionary.put("res_c32631a2_6065_11e4_80db_67eb49f389ef_5805_1414695090", "vlcsnap-2014-09-23-19h32m28s98.png");
	oResDictionary.put("res_97edf07a_6069_11e4_b7bf_fb295fd359ea_5805_1414696736", "sfondo choose your dumber copia.jpg");
	oResDictionary.put("res_d4df3b10_65e6_11e4_a65f_f7d768176a1f_900949_1415300281", "_settings-buttons-dark_0007s_0001s_0000_lock.png");
	oResDictionary.put("res_bd4f81c6_5f97_11e4_9d86_ef07ab38e847_1096202_1414606604", "set button.png");
	oResDictionary.put("res_ccf9c474_65e6_11e4_8235_e7ee5106217d_900949_1415300268", "tasti-settings_0007s_0000s_0000_orange-plus.png");
	oResDictionary.put("res_bf3c459c_557d_11e4_a328_275042247240_1096082_1413495929", "text_0000s_0000_trailers.png");
	oResDictionary.put("res_d4e983f4_65e6_11e4_a63f_7b25186be2fc_900949_1415300281", "_settings-buttons-dark_0007s_0000s_0001_blue-plus.png");
	oResDictionary.put("res_d4e66cb4_65e6_11e4_a096_5f3f830552e4_900949_1415300281", "_settings-buttons-dark_0007s_0000s_0000_orange-plus.png");
	oResDictionary.put("res_9c272d4a_5fa7_11e4_b1f2_53b2667bf7f5_1096202_1414613421", "gallery and settings panelV2.png");
	oResDictionary.put("res_18b910e6_378d_11e4_8b6f_bf06a7d08f81_1096082_1410203987", "foneclay.png");
	oResDictionary.put("res_9df3322e_608b_11e4_9a0f_6fb69100f7c5_5805_1414711349", "5701_D035_00316_CROP.jpg");
	// Not every value is an image or an audio file; this font file is the target of Label91's
	// fontFamily.
	oResDictionary.put("res_dc4cf2ee_5fb4_11e4_998b_0bc6b7b54754_5805_1414619112", "Intro.ttf");
	oResDictionary.put("res_87e06150_608b_11e4_b587_fb09b2959727_5805_1414711312", "5701_D002_00366.jpg");
	oResDictionary.put("res_6ae23a36_6083_11e4_8b20_f7f5a194914f_5805_1414707827", "Senza titolo-1.jpg");
	oResDictionary.put("res_c17825c4_42c7_11e4_868c_93b6d854791e_1096082_1411438643", "jeffslider.png");
	oResDictionary.put("res_97b5d196_608b_11e4_ab55_87248aa07f14_5805_1414711338", "5701_D033_00031R.jpg");
	oResDictionary.put("res_bcd52336_5f97_11e4_8daa_932cbc19e15f_1096202_1414606604", "dismiss button.png");
	oResDictionary.put("res_ba07d5e0_5f97_11e4_9db4_13c32b98d872_1096202_1414606599", "text set.png");
	oResDictionary.put("res_4e0eb8e6_608b_11e4_8e6e_831740fe9b48_5805_1414711215", "5701_D011_00245R_CROP.jpg");
	oResDictionary.put("res_8aeb8c58_608b_11e4_a54f_2bd03e4d3537_5805_1414711317", "5701_D011_00245R_CROP.jpg");
	oResDictionary.put("res_941159fc_608b_11e4_8ecd_63128e4aa9c1_5805_1414711332", "5701_D016_00307R_CROP.jpg");
	oResDictionary.put("res_a05d55bc_608b_11e4_8104_230ddb02c6fa_5805_1414711353", "5701_TP_00087R.jpg");
	oResDictionary.put("res_51aa5280_608b_11e4_9086_a7feb56b71a8_5805_1414711221", "5701_FPT_00005R.jpg");
	oResDictionary.put("res_b4d45ff2_42c9_11e4_b38d_6741393fe0ef_1096082_1411439481", "That's Insane.mp3");
	// The only value without a file extension: it repeats the application's splash id with its
	// hyphens kept.
	oResDictionary.put("res_ce7e2c32_59c3_11e0_90a3_525400315edc_2_1301375833", "ce7e2c32-59c3-11e0-90a3-525400315edc_2_1301375833");
	oResDictionary.put("res_97e293f0_5fa7_11e4_8e9c_2f0cc9667a48_1096202_1414613414", "menu.png");
	oResDictionary.put("res_92e7b4ae_608b_11e4_b845_8305d6744c0b_5805_1414711330", "5701_D029_00058R.jpg");
	oResDictionary.put("res_4dd7129c_608b_11e4_abf1_bf7cf49324da_5805_1414711215", "5701_D003_00055R.jpg");
	oResDictionary.put("res_73694ae0_5fb2_11e4_9736_4753b0f2508c_5805_1414618077", "chose panel.png");
	oResDictionary.put("res_bc451b14_42c9_11e4_9698_4b504bdeb4ef_1096082_1411439494", "Spit.mp3");
	oResDictionary.put("res_87f5f222_608b_11e4_9112_2badc29ba185_5805_1414711312", "5701_D004_00152R.jpg");

	}

	/**
	 * Returns the file name for a res_ key. A key absent from the table returns null, as does
	 * every key before populateResdict has run, and a null key throws NullPointerException from
	 * Hashtable. An id in the hyphenated form stored in the properties, such as b50b25ba-5fb0-…,
	 * matches no key and also returns null.
	 */
	public static String GetValue(String n_strKey)
	{
		return oResDictionary.get(n_strKey);
	}
	

}
