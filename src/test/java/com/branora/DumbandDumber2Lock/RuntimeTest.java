package com.branora.DumbandDumber2Lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The runtime's values and dates, its labels and scroll views, and the conditions of its flows, as scripts call them
@RunWith(RobolectricTestRunner.class)
public class RuntimeTest
{
	private final qz_DateTime m_oDateTime = new qz_DateTime("DateTime93");
	private AndroidHost m_oHost;

	@Test
	public void roundingHalfUpRoundsTheWrittenValue()
	{
		assertEquals(1.01, UtilsVariable.round(1.005, 2, BigDecimal.ROUND_HALF_UP), 0);
	}

	@Test
	public void datesAndTimesAreTakenAsWritten()
	{
		long lNoon = new GregorianCalendar(2020, Calendar.DECEMBER, 5, 12, 30).getTimeInMillis();
		assertEquals(lNoon / 1000, Long.parseLong(m_oDateTime.GetUniqueDateTimeFor("05:12:2020", "12:30", "PM")) / 1000);

		Calendar oHalfPastMidnight = Calendar.getInstance();
		oHalfPastMidnight.set(Calendar.HOUR_OF_DAY, 0);
		oHalfPastMidnight.set(Calendar.MINUTE, 30);
		oHalfPastMidnight.set(Calendar.SECOND, 0);
		assertEquals(oHalfPastMidnight.getTimeInMillis() / 1000, Long.parseLong(m_oDateTime.GetUniqueTimeFor("12:30", "AM")) / 1000);
	}

	@Test
	public void timeSinceCountsEveryDay()
	{
		String strTenDaysAgo = String.valueOf(new Date().getTime() - 10L * 24 * 3600 * 1000);
		assertEquals("10 days ago.", m_oDateTime.GetTimeFrom(strTenDaysAgo, m_oDateTime.Days()));
	}

	@Test
	public void readableTimeHonoursThePmMarker()
	{
		// The clock's zone set to one where it is now six in the evening; the time of now, written with PM
		TimeZone oZone = TimeZone.getDefault();
		int iHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (54 - iHour) % 24 - 12)));
		try
		{
			String strNow = new SimpleDateFormat("h:mm a").format(new Date());
			assertTrue(strNow, strNow.endsWith("PM"));
			String strReadable = m_oDateTime.GetReadableDateTime(strNow);
			assertTrue(strReadable, strReadable.matches("\\d+ seconds ago|1 min ago"));
		}
		finally
		{
			TimeZone.setDefault(oZone);
		}
	}

	// The gallery open, with its title label Label91
	private qz_Label GalleryTitle()
	{
		m_oHost = AndroidHost.LaunchFromIcon().OpenGallery();
		return (qz_Label) Utils.gObjStoreHash.get("Label91");
	}

	private static int AlphaOf(qz_Label n_oLabel)
	{
		return Color.alpha(((TextView) n_oLabel.GetView()).getCurrentTextColor());
	}

	@Test
	public void labelRotatedAtOnceShowsTheRotation()
	{
		qz_Label oLabel = GalleryTitle();
		oLabel.RotateBy("90", "0");
		assertEquals(90, oLabel.GetView().getRotation(), 0);
	}

	@Test
	public void labelFadesBackInGradually()
	{
		qz_Label oLabel = GalleryTitle();
		int iOpaque = AlphaOf(oLabel);
		oLabel.Fade("100", "0");
		assertEquals(0, AlphaOf(oLabel));
		oLabel.Fade("0", "3000");
		assertTrue(m_oHost.WaitFor(4000, () -> AlphaOf(oLabel) > 0));
		assertTrue(AlphaOf(oLabel) < iOpaque);
	}

	@Test
	public void labelFadeReplacesTheFadeUnderWay()
	{
		qz_Label oLabel = GalleryTitle();
		int iOpaque = AlphaOf(oLabel);
		oLabel.Fade("100", "400");
		oLabel.Fade("0", "0");
		m_oHost.WaitFor(800, () -> false);
		assertEquals(iOpaque, AlphaOf(oLabel));
	}

	@Test
	public void labelScaledToAQuarterTakesAQuarterOfItsFont()
	{
		qz_Label oLabel = GalleryTitle();
		TextView oText = (TextView) oLabel.GetView();
		int iQuarter = (int) (oText.getTextSize() / 4);
		oLabel.ScaleTo("25", "0");
		assertTrue(m_oHost.WaitFor(1000, () -> oText.getTextSize() == iQuarter));
	}

	@Test
	public void labelFlipCompletes()
	{
		qz_Label oLabel = GalleryTitle();
		oLabel.Flip("Horizontal");
		// Drawn twice: the flip starts on the first draw and runs on the second
		View oWindow = oLabel.GetView().getRootView();
		Canvas oCanvas = new Canvas(Bitmap.createBitmap(oWindow.getWidth(), oWindow.getHeight(), Bitmap.Config.ARGB_8888));
		oWindow.draw(oCanvas);
		oWindow.draw(oCanvas);
		assertTrue(oLabel.GetView().getAnimation().hasEnded());
	}

	@Test
	public void scrollViewShowsItsBackgroundImage()
	{
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		qz_ScrollView oTip = (qz_ScrollView) Utils.gObjStoreHash.get("ScrollView88");
		oTip.SetProperty("backgroundImage", "f0039584-42ba-11e4-8e5b-9bef74385b41_1096082_1411433138");
		oTip.Init();
		oHost.OpenGallery();
		assertEquals("res_f0039584_42ba_11e4_8e5b_9bef74385b41_1096082_1411433138", AndroidHost.RawShownBy(oTip.GetView().getBackground()));
	}

	// A state calling n_strFunction of the object n_strID; as another state's argument it is a getter
	private static qz_States State(qz_States n_oState, String n_strID, String n_strFunction, Object... n_oArgs)
	{
		n_oState.m_strUniqueID = n_strID;
		n_oState.m_strFunctionName = n_strFunction;
		n_oState.m_vectorArguments = n_oArgs;
		return n_oState;
	}

	// A condition (IFEQ, REPFOR, ...) on n_oArgs, whose body is n_oBody
	private static qz_States Condition(qz_States n_oState, String n_strCondition, qz_States n_oBody, Object... n_oArgs)
	{
		State(n_oState, null, n_strCondition, n_oArgs).StateMachine = new qz_StateMachine();
		n_oState.StateMachine.AddState(n_oBody);
		return n_oState;
	}

	// StringVariable13 takes the words written by the states, in the order they run
	private static qz_States Write(String n_strWord)
	{
		return State(new qz_States(), "StringVariable13", "Concat", n_strWord);
	}

	// The states run in the state machine of an event, as the app's flows run; what they wrote
	private static String Run(qz_States... n_oStates)
	{
		AndroidHost.LaunchFromIcon();
		((qz_StringVariable) Utils.gObjStoreHash.get("StringVariable13")).Set("");
		qz_StateMachine oMachine = new qz_StateMachine("RuntimeTest", "Run");
		for(qz_States oState : n_oStates)
			oMachine.AddState(oState);
		oMachine.Execute(null);
		Utils.g_oCustomEventManager.ProcessStateMachineEvents("RuntimeTest:Run");
		return ((qz_StringVariable) Utils.gObjStoreHash.get("StringVariable13")).Get();
	}

	@Test
	public void equalityRunsItsBranchThenTheStatesAfterOnce()
	{
		assertEquals("body after", Run(Condition(new qz_States(), "IFEQ", Write("body "), "1", "1"), Write("after")));
	}

	@Test
	public void conditionsOnAMissingValueGoOn()
	{
		qz_States oMissing = State(new qz_States(), "Missing", "Get");
		assertEquals("after", Run(Condition(new qz_IFStates(), "IFEQ", Write("if "), oMissing, "x"),
				Condition(new qz_States(), "IFEQ", Write("if "), oMissing, "x"),
				Condition(new qz_IFStates(), "REPFOR", Write("loop "), oMissing),
				Write("after")));
	}
}
