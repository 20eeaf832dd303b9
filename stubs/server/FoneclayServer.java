// Stand-in for the builder's project server (Utils.GetServerIP, the manifest's fc_server = localhost:8089), which
// can't be had: an HTTP server on this machine answering from a folder. A request for a path is answered with the
// folder's file under that path (the query left out), e.g. the update check's
// <folder>/action/qzproject/android/20111015/getversion (the newest version name) and .../getapk (its APK);
// no file, 404. Computed answers are dispatched by path through m_oComputed before the files.
// Run: java stubs/server/FoneclayServer.java <folder> [port]   (port 8089 when left out)
package com.branora.DumbandDumber2Lock;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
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

	// 200 with the body; 404 when there is none
	static void Send(HttpExchange n_oExchange, byte[] n_oBody) throws IOException
	{
		n_oExchange.sendResponseHeaders(n_oBody == null ? 404 : 200, n_oBody == null ? -1 : n_oBody.length);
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
