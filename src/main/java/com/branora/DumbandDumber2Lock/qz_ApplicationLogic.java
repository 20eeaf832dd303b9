package com.branora.DumbandDumber2Lock;

import java.util.ArrayList;
import java.util.Arrays;

// -------------------------------------------------------------------------------------------------------------------------
// qz_ApplicationLogic
// The app's event flows. Each (object, event) has a state machine of qz_States / qz_IFStates that call the objects'
// own methods by name; the arguments are literals or getter states evaluated when the state runs.
// -------------------------------------------------------------------------------------------------------------------------

public class qz_ApplicationLogic
{
	public static void HandleCustomEvents(String n_strUniqueID, String n_strEventName, qz_Argument n_oArgs)
	{
		if(Utils.g_oCustomEventManager != null && n_strUniqueID != null)
			Utils.g_oCustomEventManager.PushAndProcessCustomEvent(n_strUniqueID, n_strEventName, n_oArgs);
	}

	public static void ExecuteCustomEvent(String n_strUniqueID, String n_strEventName, qz_Argument n_oArgs)
	{
		qz_States[] oStates = GetFlow(n_strUniqueID + ":" + n_strEventName, n_oArgs);
		if(oStates == null)
			return;

		qz_StateMachine oStateMachine = Body(new qz_StateMachine(n_strUniqueID, n_strEventName), oStates);
		oStateMachine.Execute(null);
	}

	private static qz_States[] GetFlow(String n_strEvent, qz_Argument n_oArgs)
	{
		switch(n_strEvent)
		{
		case "Application0:WhenLaunched":
			return States(
					RestoreStored("CarreyTheme", "BooleanVariable18"),
					RestoreStored("SoundOn", "BooleanVariable23"),
					RestoreStored("SliderAudioIndex", "NumberVariable37"),
					Do("Function19", "Call"),
					Do("Screen9", "Display"));

		// Settings (Screen9); the screen shown is reported to Analytics, as the gallery's is
		case "Screen9:OnDisplay":
			return States(
					Do("Function39", "Call"));

		case "Image50:OnImageClicked":
			return ChooseCharacter("true");
		case "Image51:OnImageClicked":
			return ChooseCharacter("false");
		case "Image44:OnImageClicked":
			return States(
					Do("Application0", "EnableLockFunctionality"),
					Do("Application0", "Dismiss"));
		case "Image45:OnImageClicked":
			return States(
					Do("Application0", "Terminate"));

		// Lock screen (Screen10): the character's costumes, the locked y of each slider, the title, the ad moving in
		case "Screen10:OnDisplay":
			return States(
					Else(If("IF", Args(Do("BooleanVariable18", "Get")),
							Do("Image59", "SetCostume", "0"),
							Do("Image52", "SetCostume", "0")),
							Do("Image59", "SetCostume", "1"),
							Do("Image52", "SetCostume", "1")),
					Do("NumberVariable31", "Set", Do("Image58", "GetY")),
					Do("NumberVariable30", "Set", Do("Image59", "GetY")),
					Do("Function28", "Call"),
					Do("ScrollView53", "Move", "0", "0", "1000"),
					Do("BooleanVariable34", "Set", "true"));
		case "Function28:Invoked":
			return States(
					Do("Image60", "SetTransparency", "100"),
					Do("Image60", "Fade", "0", "1500"));
		case "Image55:OnImageClicked":
			return States(
					Do("ScrollView53", "Move", "0", "-400", "1000"),
					Do("BooleanVariable34", "Set", "false"));

		// A finger drags a slider along its rail: the screen reports the finger, the slider touched says which
		case "Screen10:OnTouchStart":
			return States(
					Do("Vector2D40", "Set", Do("Screen10", "GetTouchX"), Do("Screen10", "GetTouchY")),
					Do("StringVariable25", "Set", ""));
		case "Image58:OnImageTouched":
			return GrabSlider("Slider", "Image58");
		case "Image59:OnImageTouched":
			return GrabSlider("Gallery", "Image59");
		case "Screen10:OnTouchMoving":
			return States(
					If("IF", Args(Do("BooleanVariable27", "Get")),
							If("IFEQ", Args(Do("StringVariable25", "Get"), "Slider"), FollowFinger("Image58", "NumberVariable31")),
							If("IFEQ", Args(Do("StringVariable25", "Get"), "Gallery"), FollowFinger("Image59", "NumberVariable30"))));
		case "Screen10:OnTouchEnded":
			return States(
					Do("BooleanVariable27", "Set", "false"),
					If("IFEQ", Args(Do("StringVariable25", "Get"), "Slider"), ReleaseSlider("Image58", "NumberVariable31", Do("Screen10", "Hide"))),
					If("IFEQ", Args(Do("StringVariable25", "Get"), "Gallery"), ReleaseSlider("Image59", "NumberVariable30", Do("Screen11", "Display"))));

		// Gallery (Screen11): pictures, voices, the settings panel
		case "Screen11:OnDisplay":
			return States(
					Do("Grid66", "MapPictureDataSource", "0", "Thumb"),
					Do("Grid66", "SetTableSource", Do("Table26", "Get")),
					Do("Grid77", "SetPictureCellItemsAt", "0", Do("ImageArray20", "Get")),
					Do("Grid77", "SetStringCellItemsAt", "1", Do("StringArray22", "Get")),
					Do("ScrollView80", "Hide"),
					Do("BooleanVariable35", "Set", "false"),
					Do("Image87", "SetCostume", "0"),
					Do("Table36", "LoadFromCloud", "TrailerTable"),
					Do("Function39", "Call"));
		case "Grid66:OnSelected":
			return States(
					Do("NumberVariable21", "Set", Do("Grid66", "GetSelectedCellIndex")),
					Do("Image92", "SetImage", Do("Table26", "GetPicture", Do("NumberVariable21", "Get"), "Image")),
					Do("Screen12", "Display"));
		case "Grid77:OnSelected":
			return States(
					If("IF", Args(Do("BooleanVariable23", "Get")), PlaySoundBite(Do("Grid77", "GetSelectedCellIndex"))));
		case "Grid77:OnLongPress":
			return SetStored("SliderAudioIndex", "NumberVariable37", Do("Grid77", "GetSelectedCellIndex"));
		case "Image87:OnImageClicked":
			return States(
					Else(If("IF", Args(Do("BooleanVariable35", "Get")),
							Do("ScrollView80", "Hide"),
							Do("BooleanVariable35", "Set", "false"),
							Do("Image87", "SetCostume", "0")),
							Do("ScrollView80", "Show"),
							Do("BooleanVariable35", "Set", "true"),
							Do("Image87", "SetCostume", "1")));
		case "Table36:OnLoadedFromCloudStorage":
			return States(
					If("IFEQ", Args(n_oArgs.GetData("success"), "true"),
							Do("Grid71", "MapPictureDataSource", "0", "Thumb"),
							Do("Grid71", "SetTableSource", Do("Table36", "Get"))));
		case "Grid71:OnSelected":
			return States(
					Do("Fone95", "LaunchApp", Do("Fone95", "YouTube", Do("Table36", "GetString", Do("Grid71", "GetSelectedCellIndex"), "Video"))));
		case "Image82:OnImageClicked":
			return SetStored("CarreyTheme", "BooleanVariable18", "true");
		case "Image83:OnImageClicked":
			return SetStored("CarreyTheme", "BooleanVariable18", "false");
		case "Image84:OnImageClicked":
			return SetStored("SoundOn", "BooleanVariable23", Do("LogicOperators4", "Not", Do("BooleanVariable23", "Get")));
		case "Image85:OnImageClicked":
			return States(
					Do("Function29", "Call"));
		case "Image86:OnImageClicked":
			return States(
					Do("Application0", "Share", "Dumb and Dumber To lock screen", "https://play.google.com/store/apps/details?id=com.branora.DumbandDumber2Lock"));
		case "Image90:OnImageClicked":
			return States(
					Do("ScrollView88", "Hide"));

		// Detail (Screen12)
		case "Image92:OnImageClicked":
			return States(
					Do("Screen12", "Hide"));

		// Functions
		case "Function19:Invoked":
			return States(
					Do("Table33", "SetTableData", Do("Android94", "GetAccounts")),
					Else(If("IFGT", Args(Do("Table33", "GetCount"), "0"),
							Do("StringVariable38", "Set", Do("Table33", "GetString", "0", Do("Android94", "COLUMNNAME", "accountName")))),
							Do("StringVariable38", "Set", "")));
		case "Function39:Invoked":
			return States(
					Do("GoogleAnalytics99", "createTracker", Do("StringVariable14", "Get"), "DD2Lock"),
					Do("GoogleAnalytics99", "ReportScreenDisplay", "DD2Lock", Do("Application0", "GetCurrentScreen")));
		case "Function29:Invoked":
			return States(
					Do("Dialog98", "SetCustomDialogTitle", "DisablePrompt", "DD2Lock"),
					Do("Dialog98", "SetCustomDialog", "DisablePrompt", "Disable the lock screen?"),
					Do("Dialog98", "AddPositiveButton", "DisablePrompt", "Yes"),
					Do("Dialog98", "AddNegativeButton", "DisablePrompt", "No"),
					Do("Dialog98", "LaunchCustomDialog", "DisablePrompt"));
		case "Dialog98:OnPositiveButtonClicked":
			return States(
					Do("Application0", "DisableLockFunctionality"));
		}
		return null;
	}

	private static qz_States[] GrabSlider(String n_strWhichSlider, String n_strImageID)
	{
		return States(
				Do("StringVariable25", "Set", n_strWhichSlider),
				Do("NumberVariable41", "Set", Do("Operators3", "MathematicalOperations", Do("Vector2D40", "GetX"), "-", Do(n_strImageID, "GetX"))),
				Do("BooleanVariable27", "Set", "true"));
	}

	// The slider follows the finger along its rail: x is the finger's less DeltaX, within 60..734, y stays locked
	private static qz_States[] FollowFinger(String n_strImageID, String n_strYLockID)
	{
		return States(
				Do(n_strImageID, "SetPositionNew", Do("Operators3", "MathematicalOperations", Do("Screen10", "GetTouchX"), "-", Do("NumberVariable41", "Get")), Do(n_strYLockID, "Get")),
				If("IFLT", Args(Do(n_strImageID, "GetX"), "60"), Do(n_strImageID, "SetPositionNew", "60", Do(n_strYLockID, "Get"))),
				If("IFGT", Args(Do(n_strImageID, "GetX"), "734"), Do(n_strImageID, "SetPositionNew", "734", Do(n_strYLockID, "Get"))));
	}

	// Released at the rail's end (x 700 or more) the sound bite plays and the slider does its job; it goes back to x 60
	private static qz_States[] ReleaseSlider(String n_strImageID, String n_strYLockID, qz_States n_oAction)
	{
		return States(
				If("IFGE", Args(Do(n_strImageID, "GetX"), "700"),
						If("IF", Args(Do("BooleanVariable23", "Get")), PlaySoundBite(Do("NumberVariable37", "Get"))),
						n_oAction),
				Do(n_strImageID, "SetPositionNew", "60", Do(n_strYLockID, "Get")));
	}

	// Audio96 plays SoundBites (AudioArray17) at n_oIndex
	private static qz_States PlaySoundBite(Object n_oIndex)
	{
		return Do("Audio96", "PlaySound", Do("AudioArray17", "GetElement", n_oIndex));
	}

	// Jim ("true") or Jeff ("false") chosen in the ChoosePane: CarreyTheme, stored, and the pane hides
	private static qz_States[] ChooseCharacter(String n_strCarreyTheme)
	{
		return States(
				SetStored("CarreyTheme", "BooleanVariable18", n_strCarreyTheme),
				Do("ScrollView47", "Hide"),
				Do("BooleanVariable15", "Set", "false"));
	}

// ----------------------------------------------------------------------------
	// The variable n_strVariableID takes n_oValue, which LocalStorage7 stores under n_strKey
	private static qz_States[] SetStored(String n_strKey, String n_strVariableID, Object n_oValue)
	{
		return States(
				Do(n_strVariableID, "Set", n_oValue),
				Do("LocalStorage7", "Set", n_strKey, Do(n_strVariableID, "Get")));
	}

	// The value stored in LocalStorage7 under n_strKey, when there is one, set into the variable n_strVariableID
	private static qz_States RestoreStored(String n_strKey, String n_strVariableID)
	{
		return If("IFNEQ", Args(Do("LocalStorage7", "Get", n_strKey), "NO_DATA"),
				Do(n_strVariableID, "Set", Do("LocalStorage7", "Get", n_strKey)));
	}

	// A state that calls n_strFunction of the object n_strID; as another state's argument it is a getter
	private static qz_States Do(String n_strID, String n_strFunction, Object... n_oArgs)
	{
		qz_States oState = new qz_States();
		oState.m_strUniqueID = n_strID;
		oState.m_strFunctionName = n_strFunction;
		oState.m_vectorArguments = n_oArgs;
		return oState;
	}

	// A condition (IF, IFEQ, IFNEQ, IFGE, ...) whose body runs when it holds
	private static qz_IFStates If(String n_strCondition, Object[] n_oArgs, qz_States... n_oBody)
	{
		qz_IFStates oState = new qz_IFStates();
		oState.m_strFunctionName = n_strCondition;
		oState.m_vectorArguments = n_oArgs;
		oState.StateMachine = Body(new qz_StateMachine(), n_oBody);
		return oState;
	}

	// The body that runs when n_oIf does not hold
	private static qz_IFStates Else(qz_IFStates n_oIf, qz_States... n_oBody)
	{
		n_oIf.elseStates = new qz_IFStates();
		n_oIf.elseStates.m_strFunctionName = "ELSE";
		n_oIf.elseStates.StateMachine = Body(new qz_StateMachine(), n_oBody);
		return n_oIf;
	}

	private static qz_StateMachine Body(qz_StateMachine n_oStateMachine, qz_States[] n_oStates)
	{
		for(qz_States oState : n_oStates)
			n_oStateMachine.AddState(oState);
		return n_oStateMachine;
	}

	private static Object[] Args(Object... n_oArgs)
	{
		return n_oArgs;
	}

	// The states given, and those of the arrays given, in order
	private static qz_States[] States(Object... n_oParts)
	{
		ArrayList<qz_States> oStates = new ArrayList<qz_States>();
		for(Object oPart : n_oParts)
		{
			if(oPart instanceof qz_States[])
				oStates.addAll(Arrays.asList((qz_States[]) oPart));
			else
				oStates.add((qz_States) oPart);
		}
		return oStates.toArray(new qz_States[0]);
	}
}
