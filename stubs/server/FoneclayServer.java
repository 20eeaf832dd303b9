// Stand-in for the builder's project server and its cloud datastore (Utils.GetServerIP, the manifest's fc_server =
// localhost:8089; the datastore is reached as cloudtable.<that host>), which can't be had: an HTTP server on this
// machine answering from a folder. A request for a path is answered with the folder's file under that path (the
// query left out), e.g. the update check's <folder>/action/qzproject/android/20111015/getversion (the newest version
// name) and .../getapk (its APK), or a datastore's pictures; no file, 404. The datastore's list and get
// (/action/fcdatastore/20140801/...) are computed, as qz_CloudStorage reads them, from the datastores stored in
// <folder>/datastores/<name>.tsv: a header of name:type columns (type string, number, image or sound), then a row
// a line, tab-separated; a picture given as a path in the folder is served as its URL on this server.
// pid and source are not checked. Run: java stubs/server/FoneclayServer.java <folder> [port]   (port 8089 when left out)
package com.branora.DumbandDumber2Lock;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoneclayServer
{
	final Map<String, HttpHandler> m_oComputed = new HashMap<String, HttpHandler>();
	private final Path m_oFolder;
	private final HttpServer m_oServer;

	public FoneclayServer(String n_strFolder, int n_iPort) throws IOException
	{
		m_oFolder = Paths.get(n_strFolder).toAbsolutePath().normalize();
		m_oServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), n_iPort), 0);
		m_oServer.createContext("/", this::Answer);
		m_oComputed.put("/action/fcdatastore/20140801/list", this::ListDatastores);
		m_oComputed.put("/action/fcdatastore/20140801/get", this::GetDatastore);
		m_oServer.start();
	}

	public void Stop()
	{
		m_oServer.stop(0);
	}

	private void Answer(HttpExchange n_oExchange) throws IOException
	{
		String strPath = n_oExchange.getRequestURI().getPath();
		HttpHandler oComputed = m_oComputed.get(strPath);
		if(oComputed != null)
		{
			oComputed.handle(n_oExchange);
			return;
		}
		Path oFile = m_oFolder.resolve(strPath.substring(1)).normalize();
		Send(n_oExchange, oFile.startsWith(m_oFolder) && Files.isRegularFile(oFile) ? Files.readAllBytes(oFile) : null);
	}

	// <fonerap><qzresponse><datastores>: each stored datastore's id, name and schema
	private void ListDatastores(HttpExchange n_oExchange) throws IOException
	{
		StringBuilder oXml = new StringBuilder("<fonerap><qzresponse><datastores>");
		File[] oFiles = m_oFolder.resolve("datastores").toFile().listFiles();
		for(int i = 0; oFiles != null && i < oFiles.length; i++)
		{
			String strName = oFiles[i].getName().replaceFirst("\\.tsv$", "");
			oXml.append("<datastore><datastore_id>").append(Encode(strName)).append("</datastore_id><datastore_name>").append(Encode(strName))
					.append("</datastore_name><datastore_schema>").append(Schema(Files.readAllLines(oFiles[i].toPath()).get(0).split("\t")))
					.append("</datastore_schema></datastore>");
		}
		Send(n_oExchange, oXml.append("</datastores></qzresponse></fonerap>").toString().getBytes(StandardCharsets.UTF_8));
	}

	// <data>: the datastore_name's schema, then its rows, names and values URL-encoded
	private void GetDatastore(HttpExchange n_oExchange) throws IOException
	{
		String strName = "";
		for(String strParam : String.valueOf(n_oExchange.getRequestURI().getRawQuery()).split("&"))
		{
			String[] strPair = strParam.split("=", 2);
			if(strPair.length == 2 && URLDecoder.decode(strPair[0], "UTF-8").equals("datastore_name"))
				strName = URLDecoder.decode(strPair[1], "UTF-8");
		}
		Path oFile = m_oFolder.resolve("datastores").resolve(strName + ".tsv").normalize();
		if(!oFile.getParent().equals(m_oFolder.resolve("datastores")) || !Files.isRegularFile(oFile))
		{
			Send(n_oExchange, null);
			return;
		}
		List<String> oLines = Files.readAllLines(oFile);
		String[] oColumns = oLines.get(0).split("\t");
		StringBuilder oXml = new StringBuilder("<data><datastore_schema>").append(Schema(oColumns)).append("</datastore_schema>");
		for(String strLine : oLines.subList(1, oLines.size()))
		{
			String[] oValues = strLine.split("\t", -1);
			oXml.append("<row>");
			for(int i = 0; i < oColumns.length; i++)
			{
				String strValue = i < oValues.length ? oValues[i] : "";
				if(oColumns[i].endsWith(":image") && !strValue.isEmpty() && !strValue.contains("://"))
					strValue = "http://" + n_oExchange.getRequestHeaders().getFirst("Host") + "/" + strValue;
				String strTag = Encode(oColumns[i].split(":")[0]);
				oXml.append('<').append(strTag).append('>').append(Encode(strValue)).append("</").append(strTag).append('>');
			}
			oXml.append("</row>");
		}
		Send(n_oExchange, oXml.append("</data>").toString().getBytes(StandardCharsets.UTF_8));
	}

	// The JSON array of {"type", "value"} that qz_CloudStorage reads a schema from
	private static String Schema(String[] n_oColumns) throws IOException
	{
		StringBuilder oJson = new StringBuilder("[");
		for(int i = 0; i < n_oColumns.length; i++)
		{
			String[] oColumn = n_oColumns[i].split(":");
			oJson.append(i == 0 ? "" : ",").append("{\"type\":\"").append(oColumn[1]).append("\",\"value\":\"").append(Encode(oColumn[0])).append("\"}");
		}
		return oJson.append(']').toString();
	}

	private static String Encode(String n_strText) throws IOException
	{
		return URLEncoder.encode(n_strText, "UTF-8");
	}

	// 200 with the body; 404 when there is none
	static void Send(HttpExchange n_oExchange, byte[] n_oBody) throws IOException
	{
		n_oExchange.sendResponseHeaders(n_oBody == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, n_oBody == null ? -1 : n_oBody.length);
		OutputStream oOut = n_oExchange.getResponseBody();
		if(n_oBody != null)
			oOut.write(n_oBody);
		oOut.close();
	}

	public static void main(String[] n_oArgs) throws IOException
	{
		int iPort = n_oArgs.length > 1 ? Integer.parseInt(n_oArgs[1]) : 8089;
		new FoneclayServer(n_oArgs[0], iPort);
		System.out.println("FoneclayServer: http://localhost:" + iPort + "/ from " + n_oArgs[0]);
	}
}
