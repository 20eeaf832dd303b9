/*
 * Loads a JSON object of named properties from the "properties.json" asset when constructed, and
 * lets callers read each property's "type" or "value" field as text, with "NO_DATA" standing in
 * for anything missing. Refresh fetches a replacement JSON document from the server by HTTP GET
 * inside an AsyncTask. The body is read into memory on the background thread, and onPostExecute
 * parses it into the same m_oProperties field that the getters read. It then raises an "OnRefresh"
 * custom event tagged with this object's ID.
 */
package com.branora.DumbandDumber2Lock;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class qz_Properties  extends qz_Base{
	// name of the properties file in assets
	private static final String PROPERTIES_DATA_FILE = "properties.json";
	private JSONObject m_oProperties = null;
	/**
	 * Static, so it is shared by every instance, and each constructor call overwrites it with the
	 * current base context.
	 */
	private static Context m_oContext = null;
	/**
	 * Non-null only while a refresh is in flight; Refresh checks it so that at most one request
	 * runs at a time.
	 */
	private AsyncHttpConnection oAsyncHttpConnection = null;
	/**
	 * Passed with the "OnRefresh" event so handlers can tell which properties object refreshed.
	 */
	private String m_strID = "";
	// constructor
	public qz_Properties(String n_strID){
		m_strID = n_strID;
		m_oContext = Utils.g_oBaseContext;
		Init();
	}
	// init when created
	@Override
	public void Init() {
		// read the properties file from assets & parse
		StringBuilder oStringBuilder = new StringBuilder();
		try {
			// readLine drops line breaks, so the lines are joined without newlines; JSON still
			// parses unless a string literal spans lines.
			BufferedReader oBufferedReader = new BufferedReader(new InputStreamReader(m_oContext.getAssets().open(PROPERTIES_DATA_FILE)));
			String strLine;
			while ((strLine = oBufferedReader.readLine()) != null) 
				oStringBuilder.append(strLine);			
			oBufferedReader.close();
		}
		catch (IOException e) {
			// On a read failure m_oProperties stays null, so every getter returns "NO_DATA".
			return;
		}
		StringToJson(oStringBuilder.toString());
	}
	// store json data in properties.json into m_oProperties
	private void StringToJson(String n_strData){	
        try {
			// If parsing throws, the assignment never happens and the previous properties are
			// kept; a bad server reply therefore leaves the asset data in place.
			m_oProperties = new JSONObject(n_strData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	// release resources
	public void ReleaseResources(){
		m_oProperties = null;
	}
	// get property type
	public String GetType(String n_strPropertyName) {
		return getValue(n_strPropertyName,"type");
	}
	// get String value of property
	public String GetValue(String n_strPropertyName) {
		return getValue(n_strPropertyName,"value");
	}
	// general function to get property field (type or value based on the param)
    public String getValue(String n_strPropertyName, String n_strFieldName) {
    	String strValue = "NO_DATA";
    	JSONObject oProperty;
		try {
			// A NullPointerException is caught here when nothing was loaded or ReleaseResources
			// ran, so the result falls back to "NO_DATA".
			oProperty = m_oProperties.getJSONObject(n_strPropertyName);
			strValue = oProperty.getString(n_strFieldName);
		} catch (JSONException | IndexOutOfBoundsException | NullPointerException e) {}
		// if value string field requested 
		if(n_strFieldName.equalsIgnoreCase("value")){
			// This call asks for "type", so it does not recurse a second time.
			String strFieldType = getValue(n_strPropertyName,"type");
			if(!strFieldType.equalsIgnoreCase("NO_DATA"))
				if(strFieldType.equalsIgnoreCase("String") || strFieldType.equalsIgnoreCase("URL"))
					try {
						// Only String and URL values are decoded. For example "Hello%20World+x"
						// becomes "Hello World x", because '+' also decodes to a space.
						strValue = URLDecoder.decode(strValue,"utf-8");
					} catch (UnsupportedEncodingException e) {
						strValue = "NO_DATA";
					}
		}
		// if requested field value is null or NULL, change it to NO_DATA
		if(strValue == null || strValue.equalsIgnoreCase("null"))
			strValue = "NO_DATA";
		return strValue;
	}    
    // loads properties from server again async
	public void Refresh(){
	    if(oAsyncHttpConnection == null){
	    	oAsyncHttpConnection = new AsyncHttpConnection();
	    	// The argument is ignored; doInBackground builds its own URL.
	    	oAsyncHttpConnection.execute("");
	    }
	}	
	// is network onlie
	public boolean isOnline(){
		boolean bNetworkWorks = true;
		// With no service available the check is skipped and the network is assumed to be up.
		if(Utils.g_oService != null){
			// check if network is available
			ConnectivityManager oConnectivityManager = (ConnectivityManager) Utils.g_oService.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo oNetworkInfo = oConnectivityManager.getActiveNetworkInfo();
			bNetworkWorks = oNetworkInfo != null && oNetworkInfo.isAvailable() && oNetworkInfo.isConnected();
		}
		return bNetworkWorks;
	}
	// convert a stream  to a string
	public String inputStreamToString(InputStream n_oInputStream) {
		String strReturnString = "";
		if(n_oInputStream == null){
			strReturnString = "";
		}else{
			StringBuilder oStringBuilder = new StringBuilder();
			BufferedReader oBufferedReader = new BufferedReader(new InputStreamReader(n_oInputStream));
			String strLine;
			try 
			{
				while ((strLine = oBufferedReader.readLine()) != null) 
				{
					oStringBuilder.append(strLine);
				}
			} 
			catch (IOException e) 
			{
				// On a read error, the text read so far is still returned.
				e.printStackTrace();
			}		
			strReturnString = oStringBuilder.toString();
		}
		return strReturnString;
	}
	// http connection AsyncTask
	private class AsyncHttpConnection extends AsyncTask<Object, Void, InputStream> {
		String m_strErrorMessage = null;
		String m_strURL = null;
		String m_strHeader = null;
		String m_strContentType = "";
		private InputStream m_oInputStream = null;
		// execute url with GET in background
		protected InputStream doInBackground(Object... params) {
			InputStream oInputStream = null;
			// build the request url
			m_strURL = "http://"+Utils.GetServerIP(Utils.g_oService)+ "/action/qzproject/"+Utils.GetFoneSource(Utils.g_oService)+"/20111015/getpsp?pid=" + Utils.GetFonePid(Utils.g_oService);
			//init vars
			HttpResponse oHttpResponse = null;
			InputStream oRetvalInputStream = null;
			int iStatusCode = 0;
			HttpEntity oHttpEntity = null;
			StatusLine oStatusLine = null;
			// init http client
			HttpParams oHttpParameters = new BasicHttpParams();
			// Both the connect and socket timeouts are 15000 ms (15 seconds).
			HttpConnectionParams.setConnectionTimeout(oHttpParameters, 15000);
			HttpConnectionParams.setSoTimeout(oHttpParameters, 15000);
			DefaultHttpClient oDefaultHttpClient = new DefaultHttpClient(oHttpParameters);
			// create http GET with accept and cookie headers
			HttpGet oHttp = new HttpGet(m_strURL);
			oHttp.setHeader("Accept","text/html,application/xhtml+xml,application/xml;q=0.9,* /*;q=0.8");
			oHttp.setHeader("Cookie", "fclang=www;");
			try{
				oHttpResponse = oDefaultHttpClient.execute(oHttp);
			}catch (SocketTimeoutException | ConnectTimeoutException e){
				m_strErrorMessage = "Check connection settings";
				// A null stream reaches onPostExecute, which parses "" and fails, so the
				// properties stay unchanged but the event still fires.
				return oInputStream;
			}catch(Exception e){
				// Unlike the timeout case, this path falls through with a null response and ends
				// up returning an empty stream.
				if (!isOnline())
					m_strErrorMessage = "NEtwork Unavailable";
				else m_strErrorMessage = "Can not connect to server";
			}		
			if (oHttpResponse != null){
				oHttpEntity = oHttpResponse.getEntity();
				oStatusLine = oHttpResponse.getStatusLine();
			}
			if (oStatusLine != null)
				iStatusCode = oStatusLine.getStatusCode();			
			if (oHttpEntity != null){
				try {
					oRetvalInputStream = oHttpEntity.getContent();
				} catch (IllegalStateException | IOException e) {
					m_strErrorMessage = "Can not connect to server";
					return oInputStream;
				}
			}
			// The body is read whatever the status code, so an error page also goes to the JSON
			// parser and simply fails to parse.
			if (iStatusCode == HttpStatus.SC_OK){}
			else if (iStatusCode == HttpStatus.SC_SERVICE_UNAVAILABLE)m_strErrorMessage = "Server Unavialble";
			// read here, off the UI thread; onPostExecute parses what was read
			oInputStream = new ByteArrayInputStream(inputStreamToString(oRetvalInputStream).getBytes());
			oDefaultHttpClient.getConnectionManager().shutdown();
	    	m_oInputStream = oInputStream;	     
	    	return oInputStream;
		}
		// when execution done, load properties data
	    protected void onPostExecute(InputStream oInputStream) {
	    	try { StringToJson(inputStreamToString(oInputStream)); } catch (Exception e) {e.printStackTrace();}
	    	// Cleared on the UI thread after parsing, so the next Refresh can start a new request.
	    	oAsyncHttpConnection = null;
	    	// Fires whether or not new data was loaded.
	    	qz_ApplicationLogic.HandleCustomEvents(m_strID, "OnRefresh", null);
	    }		
	}
	
}
