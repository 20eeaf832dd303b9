package com.branora.DumbandDumber2Lock;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

// Test helper: two things Android's ContextImpl does that Robolectric's leaves out.
// - Android hands a receiver registered on an activity that activity as its context; Robolectric hands it the
//   activity's ContextImpl, from which an activity start without FLAG_ACTIVITY_NEW_TASK fails. This ContextImpl
//   starts activities through the activity it belongs to, as Android's receiver context would.
// - removeStickyBroadcast removes the sticky intent (Robolectric keeps it and hands it to every new receiver).
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ShadowReceiverContext extends ShadowContextImpl
{
	@RealObject
	private Context m_oReal;

	@Implementation
	protected void startActivity(Intent n_oIntent, Bundle n_oOptions)
	{
		Context oOuter = ReflectionHelpers.callInstanceMethod(m_oReal, "getOuterContext");
		if(oOuter instanceof Activity)
			oOuter.startActivity(n_oIntent, n_oOptions);
		else
			reflector(ContextImplReflector.class, m_oReal).startActivity(n_oIntent, n_oOptions);
	}

	@Implementation
	protected void removeStickyBroadcast(Intent n_oIntent)
	{
		Map<String, Intent> oStickyIntents = ReflectionHelpers.getField(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "stickyIntents");
		oStickyIntents.remove(n_oIntent.getAction());
	}

	@ForType(className = "android.app.ContextImpl")
	interface ContextImplReflector
	{
		@Direct
		void startActivity(Intent n_oIntent, Bundle n_oOptions);
	}
}
