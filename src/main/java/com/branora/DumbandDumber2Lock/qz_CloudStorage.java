package com.branora.DumbandDumber2Lock;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.util.Xml;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressWarnings("rawtypes")
public class qz_CloudStorage extends Observable
{
	/**
	 * These tags are the first RequestTask parameter and select the handling in onPostExecute.
	 */
	private static String FETCH_TABLES = "fetchTablesOperation";
	private static String LOAD_REMOTE_TABLE = "loadRemoteTableOperation";
	
	// Tabelle remote, indicizzate per id
	public HashMap<String, qz_RemoteTable> tables = null;
	
	// Location URL 
	private String serverUrl = "";
	
	// ThreadPool per la gestione (download) concorrente di immagini dal Cloud Storage
	private CloudThreadPool m_oCloudThreadPool = null;
	
	// Running thread Handler for updating URLs to download
	private Handler m_oResourceUrlHandler = null;
	
	private ArrayList<String> m_arrCurrentLoadingRemoteTableIds = null;

	
	public qz_CloudStorage()
	{
		tables = new HashMap<String, qz_RemoteTable>();
		m_arrCurrentLoadingRemoteTableIds = new ArrayList<String>();
		
		// The Handler created in there binds to the Looper of the constructing thread. This object
		// must therefore be built on a thread that has one, and resource-complete notifications
		// run on that thread.
		initializeCloudResourcesDataStructures();
	}
	
	
	/*
	 * Inizializza le strutture dati interne per la gestione dei concorrenti 
	 * download di immagini dal Cloud Storage. 
	 */
	private void initializeCloudResourcesDataStructures()
	{
		// Inizializza il Thread Pool per il download concorrente delle immagini dal Cloud Storage
		m_oCloudThreadPool = new CloudThreadPool();	
		
		// Running thread Handler for updating URLs to download
		m_oResourceUrlHandler = new Handler();
	}
	
	
	public void fetchTables()
	{
		// IP/Domain del server da richiedere la lista di tables disponibili: recuperato dal manifest di Android
		String strServerIP = Utils.GetServerIP(Utils.g_oService);
		// A host containing the legacy name is replaced by the backup host. The result is then
		// checked again, and any host containing the primary name is reduced to exactly that name.
		// All three loaders repeat this rewrite and store the result in serverUrl.
		if(strServerIP.contains("legacy-cloud.example") == true)
			strServerIP = "backup-cloud.example";
		serverUrl = strServerIP;
		if(serverUrl.contains("primary-cloud.example"))
			serverUrl = "primary-cloud.example";

		// Attenzione: aggiunge il prefisso "cloudtable.", per usare il dominio Cloud Storage
		String strFoneClaySource = Utils.GetFoneSource(Utils.g_oService);
		String strFonePid = Utils.GetFonePid(Utils.g_oService);
		// The request host is serverUrl with "cloudtable." in front; pid and source are
		// percent-encoded.
		String strUrl = "http://" + "cloudtable." + serverUrl + "/action/fcdatastore/20140801/list" + "?pid=" + Uri.encode(strFonePid) + "&source=" + Uri.encode(strFoneClaySource);
		
		Log.i("TRACE", "Trying to connect to: " + strUrl);
		// Task parameters are positional: [0] the operation, [1] the URL and, for table loads
		// only, [2] the table id.
		new RequestTask().execute(new String[] {FETCH_TABLES, strUrl});
	}
	
	
	public void loadRemoteTable(String n_strRemoteTableName)
	{
		// IP/Domain del server da usare
		String strServerIP = Utils.GetServerIP(Utils.g_oService);
		if(strServerIP.contains("legacy-cloud.example") == true)
			strServerIP = "backup-cloud.example";
		serverUrl = strServerIP;
		if(serverUrl.contains("primary-cloud.example"))
			serverUrl = "primary-cloud.example";

		// Attenzione: aggiunge il prefisso "cloudtable.", per usare il dominio Cloud Storage
		String strFoneClaySource = Utils.GetFoneSource(Utils.g_oService);
		String strFonePid = Utils.GetFonePid(Utils.g_oService);
		String strRemoteTableId = n_strRemoteTableName;   // Remote Table Id
		if (strRemoteTableId != null && strRemoteTableId.length() > 0)
		{
			// Aggiunge il remote table name specificato come tabella da caricare (remote table)
			qz_RemoteTable loadingRemoteTable = new qz_RemoteTable(n_strRemoteTableName, n_strRemoteTableName);
			// A new empty table replaces whatever was stored under this name, so earlier rows are
			// gone before the request is sent. Tables are keyed here by the name passed in, while
			// createTable keys them by datastore id.
			tables.put(n_strRemoteTableName, loadingRemoteTable);
			
			// Costruisce la Url per il caricamento della Remote Table da CloudStorage (datastore)
			String strUrl = "http://" + "cloudtable." + serverUrl + "/action/fcdatastore/20140801/get" + 
							"?pid=" + Uri.encode(strFonePid) + "&datastore_name=" + Uri.encode(strRemoteTableId) + "&type=xml&source=" + Uri.encode(strFoneClaySource);
		
			Log.i("TRACE", "Trying to connect to: " + strUrl);
			new RequestTask().execute(new String[] {LOAD_REMOTE_TABLE, strUrl, strRemoteTableId});
		}
		else
		{
			// A null or empty name sends no request. Observers get the failure notification (null
			// table) at once, on the caller's thread.
			NotifyRemoteTableLoaded(strRemoteTableId, null);
		}
	}
	
	
	public void loadRemoteTableWithFilters(String n_strRemoteTableName, ArrayList<String[]> n_arrFilters, String n_strFiltersPolicy)
	{
		// IP/Domain del server da usare
		String strServerIP = Utils.GetServerIP(Utils.g_oService);
		if(strServerIP.contains("legacy-cloud.example") == true)
			strServerIP = "backup-cloud.example";
		serverUrl = strServerIP;
		if(serverUrl.contains("primary-cloud.example"))
			serverUrl = "primary-cloud.example";

		// Attenzione: aggiunge il prefisso "cloudtable.", per usare il dominio Cloud Storage
		String strFoneClaySource = Utils.GetFoneSource(Utils.g_oService);
		String strFonePid = Utils.GetFonePid(Utils.g_oService);
		String strRemoteTableId = n_strRemoteTableName;   // Remote Table Id
		if (strRemoteTableId != null && strRemoteTableId.length() > 0)
		{
			// Aggiunge il remote table name specificato come tabella da caricare (remote table)
			qz_RemoteTable loadingRemoteTable = new qz_RemoteTable(n_strRemoteTableName, n_strRemoteTableName);
			tables.put(n_strRemoteTableName, loadingRemoteTable);
			
			String strRules = "(";
			// Each filter is {policy, column, rule, value}, and n_arrFilters must not be null. For
			// example {"ALLOW","price","LESS THAN","10"} and {"BLOCK","qty","EQUAL","0"} with
			// policy "AND" give "((price<10)AND(qty!=0))". An empty list gives "()".
			for(int i = 0; i < n_arrFilters.size(); i++)
			{
				String[] strFilter = n_arrFilters.get(i);
				String strColumnName = strFilter[1];
				String strFilterValue = strFilter[3];
				String strRule = "(" + strColumnName + getFilterOperator(strFilter) + strFilterValue + ")";
				strRules += strRule;
				// The policy string goes only between rules and never after the last one.
				if(i < n_arrFilters.size() - 1)
				{
					strRules += n_strFiltersPolicy;
				}
			}
			strRules += ")";
			
			
			// Costruisce la Url per il caricamento della Remote Table da CloudStorage (datastore),
			// applicando i filtri specificati e il 'filters policy' (AND / OR) specificato
			String strUrl = "http://" + "cloudtable." + serverUrl + "/action/fcdatastore/20140801/get" + 
							"?pid=" + Uri.encode(strFonePid) + "&datastore_name=" + Uri.encode(strRemoteTableId) + "&type=xml&source=" + Uri.encode(strFoneClaySource) + "&" + Uri.encode("rules[]") + "=" + Uri.encode(strRules);
		
			// The whole rules string is sent as one percent-encoded "rules[]" parameter.
			new RequestTask().execute(new String[] {LOAD_REMOTE_TABLE, strUrl, strRemoteTableId});
		}
		else
		{
			NotifyRemoteTableLoaded(strRemoteTableId, null);
		}		
	}
	
	
	/*
	 * Restituisce a stringa contenente la percentuale di dati di cui la remote table specificata
	 * era stata caricata fino ad ora.
	 */
	public String getLoadRemoteTableProgress(String n_strRemoteTableName)
	{
		// A null or unknown name gives "0".
		int iProgress = 0;
		
		if(n_strRemoteTableName != null)
		{
			qz_RemoteTable remoteTable = tables.get(n_strRemoteTableName);
			if(remoteTable != null)
			{
				iProgress = remoteTable.getResourcesDownloadProgress();
			}
		}
		
		return String.valueOf(iProgress);
	}
	
	
	/*
	 *  Restituisce un operatore per Cloud Tables coerente con il filtro specificato
	 */
	private String getFilterOperator(String[] n_strFilter)
	{
		String strOperator = "";
		
		// Ottiene policy e regola per il filtro
		String strPolicy = n_strFilter[0];
		String strRule = n_strFilter[2];
		
		// Under policy "BLOCK" each comparison is turned around from the one used for every other
		// policy value: LESS THAN gives ">", EQUAL gives "!=", GREATER THAN gives "<". Any policy
		// other than "BLOCK" takes the else branch.
		if(strPolicy.equals("BLOCK"))
		{
			if(strRule.equals("CONTAINS"))
			{
				// CONTAINS, and any rule not listed here, give an empty operator, so the rule
				// becomes the column name followed directly by the value, e.g. "(namefoo)".
				strOperator = "";
			}
			else if(strRule.equals("LESS THAN"))
			{
				strOperator = ">";
			}
			else if(strRule.equals("EQUAL"))
			{
				strOperator = "!=";
			}
			else if(strRule.equals("GREATER THAN"))
			{
				strOperator = "<";
			}
		}
		else
		{
			if(strRule.equals("CONTAINS"))
			{
				strOperator = "";
			}
			else if(strRule.equals("LESS THAN"))
			{
				strOperator = "<";
			}
			else if(strRule.equals("EQUAL"))
			{
				strOperator = "=";
			}
			else if(strRule.equals("GREATER THAN"))
			{
				strOperator = ">";
			}
		}

		return strOperator;
	}
	

	/*
	 * Effettua il parsing dell'input stream con dati XML proveniente dalla chiamata
	 * per reperire l'elenco delle tabelle (datastore) disponibili. 
	 * Popola l'elenco delle tabelle disponibili.
	 */
	private void parseDatastoresResponse(InputStream is)
	{
		if(is == null)
		{
			Log.i("TRACE", "Error: unable to download Remote Tables info: stream is null.");
			return;
		}
		
		// No table id is needed, since list parsing never applies a schema.
		CloudStorageXmlParser xmlParser = new CloudStorageXmlParser(null);
		ArrayList<Datastore> ds_list = new ArrayList<Datastore>();
		
		try 
		{
			ds_list = xmlParser.parseDatastores(is);
			
			// Crea le tabelle in base ai dati ottenuti dal parsing
			for (int i = 0; i < ds_list.size(); i++) 
			{
				// Tables are keyed by datastore id, and a repeated id replaces the earlier entry.
				createTable(ds_list.get(i));
			}
			
			Log.i("TRACE", "Remote Tables info downloaded!");
		}
		catch(XmlPullParserException ex)
		{
			Log.i("TRACE", "Unable to download Remote Tables info. XmlPullParserException: " + ex.getMessage());
		} 
		catch(IOException e)
		{
			Log.i("TRACE", "Unable to download Remote Tables info. IOException: " + e.getMessage());
		}
	}
	

	/*
	 * Effettua il parsing dell'input stream con dati XML proveniente dalla chiamata
	 * per il caricamento di una specifica remote Table (datastore) e popola la remote
	 * table avente id specificato. In caso di errore notifica il caricamento fallito.
	 */
	private void parseRemoteTableResponse(InputStream is, String n_strRemoteTableId)
	{
		if( is == null)
		{
			NotifyRemoteTableLoaded(n_strRemoteTableId, null);
			return;
		}
		
		// A parse error is reported to observers as a failed load, the same as a null stream.
		CloudStorageXmlParser xmlParser = new CloudStorageXmlParser(n_strRemoteTableId);
		ArrayList<HashMap<String, String>> row_list = new ArrayList<HashMap<String, String>>();
		
		try 
		{
			row_list = xmlParser.parseRows(is);
			
			// Carica le righe della remote table in base ai dati ottenuti dal parsing
			populateTable(row_list, n_strRemoteTableId);

		} 
		catch (XmlPullParserException ex) 
		{
			Log.i("TRACE", "XmlPullParserException: " + ex.getMessage());
			NotifyRemoteTableLoaded(n_strRemoteTableId, null);
		} 
		catch(IOException e) 
		{
			Log.i("TRACE", "IOException: " + e.getMessage());
			NotifyRemoteTableLoaded(n_strRemoteTableId, null);
		}
	}

	
	/*
	 * Crea una remote table in base alle informazioni contenute nell'oggetto "Datastore" e la aggiunge alle tables.
	 * Nota: id e nome della remote table sono il datastore_id e datastore_name specificati nell'oggetto "Datastore".
	 */
	private void createTable(Datastore xmlDatastore)
	{
		qz_RemoteTable tb = null;
		
		// Id della remote table: datastore_id del "Datastore"
		String strTableId = xmlDatastore.datastoreId;
		
		// Nome della remote table: datastore_name dell' "Datastore"
		String strTableName = xmlDatastore.datastoreName;

		// Crea la remote table con id e nome aventi valori già impostati a quelli dell'oggetto "Datastore"
		tb = new qz_RemoteTable(strTableId, strTableName);
		tables.put(strTableId, tb);
	}
	
	
	/*
	 * Imposta lo schema di una remote table data a partire da un JSONArray contenente informazioni
	 * relative allo schema della tabella stessa con id specificato. 
	 */
	private void setTableSchema(String n_strTableId, JSONArray n_json_schema) throws JSONException
	{
		JSONObject col = null;
		
		// Ottiene la remote table aventi id specificato
		qz_RemoteTable remoteTable = tables.get(n_strTableId);
		
		// Elimina tutte le righe e colonne della tabella, se presenti
		remoteTable.DeleteAllRows();
		// Rows and columns are cleared first, so the new schema replaces the old one entirely. The
		// table must already be in tables, as loadRemoteTable puts it there.
		remoteTable.RemoveAllColumns();
		
		// Each entry needs "type" and "value" keys. A missing key throws JSONException, which
		// readRowsFeed turns into a failed load. Columns are added in array order.
		for(int i = 0; i < n_json_schema.length(); i++)
		{
			try
			{
				col = n_json_schema.getJSONObject(i);
				String strColType = col.getString("type");
				String strColName = col.getString("value");

				// Decodifica il nome della colonna (ottenuto in formato xml/uri-encoded)
				try 
				{
					// Column names arrive percent-encoded, and the raw name is kept if decoding
					// fails.
					strColName = URLDecoder.decode(strColName, "UTF-8");
				} 
				catch (UnsupportedEncodingException e) 
				{
					Log.i("TRACE", "Unable to decode column name: " + e.getMessage());
				}
				
				// Aggiunge la colonna alla tabella
				remoteTable.AddColumnOfType(strColName, remoteTable.getTypeConstant(strColType));
			}
			catch(JSONException ex)
			{
				throw ex;
			}
		}
		
		// Ripristina la remote table nella HashMap di tables
		tables.put(n_strTableId, remoteTable);
	}

	
	/*
	 * Popola la remote table aventi id specificato inserendo dati letti da una lista di righe
	 * in formato HashMap<String, String>.
	 */
	private void populateTable(ArrayList<HashMap<String, String>> rows, String n_strRemoteTableId)
	{
		// Se l'array di righe è null non è possibile popolare la tabella con alcun dato: stop
		if(rows == null)
		{
			NotifyRemoteTableLoaded(n_strRemoteTableId, null);
			return;
		}
		
		// ***NOTA: le righe lette dall'xml contengono nomi dei campi e valori codificati in XML/UTF-8, quindi li decodifica prima di usarli

		// Elimina tutte le righe della remote table con id specificato, se presenti
		tables.get(n_strRemoteTableId).DeleteAllRows();
		
		// Viene resettata la flag "m_bAllRowsLoaded" della remote table, che sarà settata a "true" 
		// quando tutte le righe della remote table sono state caricate
		tables.get(n_strRemoteTableId).setAllRowsLoaded(false);
		
		// Resetta i dati relativi alle URL delle risorse (immagini/audio) scaricate e dei download falliti
		tables.get(n_strRemoteTableId).resetResourceUrlData();
		
		for(int i = 0; i < rows.size(); i++)
		{
			// Aggiunge una riga alla remote table
			tables.get(n_strRemoteTableId).AddNewRow();
			
	        HashMap<String, String> map = rows.get(i);
	        Set<String> keySet = map.keySet();
	        Iterator<String> it = keySet.iterator();
	        
	        while(it.hasNext())
	        {
	        	String strColName = it.next();
	        	String strValue = map.get(strColName);
	        	
	        	// Decodifica il nome del campo e il valore associato 
				try 
				{
					// URLDecoder also turns "+" into a space. Fields are visited in HashMap order,
					// which is fine because cells are addressed by column name.
					strColName = URLDecoder.decode(strColName, "UTF-8");
					strValue = URLDecoder.decode(strValue, "UTF-8");
				} 
				catch (UnsupportedEncodingException e) 
				{
					Log.i("TRACE", "qz_CloudStorage.populateTable - Unable to decode value: " + e.getMessage());
				}
	        	
	        	// Ottiene il tipo della colonna con nome specificato nella remote table avente id specificato
	        	String strType = tables.get(n_strRemoteTableId).GetTypeOfColumn(strColName);
	        	
	        	// Ottiene l'indice dell'ultima riga inserita
	        	String strRowIndex = tables.get(n_strRemoteTableId).GetLastInsertedRowIndex();
	        	
	        	if (strType.equals(qz_Table.IMAGE_TYPE) || strType.equals(qz_Table.AUDIO_TYPE))
				{
	        		// An empty image or audio value starts no download and leaves the cell unset.
	        		if(strValue.equals("") == false)
	        		{
			        	// Ottiene l'URL di cui scaricare la risorsa
			        	String strResourceUrl = strValue;
    			        
			        	// Aggiunge l'URL alla lista delle URL delle risorse (inizialmente impostata a vuota) prima del download della risorsa
			        	// (rappresenta la collezione delle URL di tutte le risorse di cui si sta pianificando il download)
			        	CellResourceUrl oCellResourceUrl = new CellResourceUrl(strResourceUrl, n_strRemoteTableId, strRowIndex, strColName);
			        	// The URL is listed before the task is submitted, so a completeness check
			        	// already counts it as pending before the download starts.
			        	tables.get(n_strRemoteTableId).addUrlToResourcesToDownload(oCellResourceUrl);
			        	
	        			// Scarica e salva la risorsa (immagine/audio) di cui è stato specificato l'URL
			        	downloadAndStoreResource(n_strRemoteTableId, strRowIndex, strColName, strResourceUrl, strType);
	        		}
				}
	        	else
				{
		        	tables.get(n_strRemoteTableId).setElement(strType, strRowIndex, strColName, strValue);
				}
	        }
		}
		
		// Setta il flag che identifica che la remote table è stata completamente caricata
		// Nota: il caricamento delle immagini procede in background e sarà notificato a parte
		tables.get(n_strRemoteTableId).setAllRowsLoaded(true);
		
		
		// Controlla la presenza di immagini da scaricare, per cui triggera la notifica riguardante il termine di lettura
		// della remote table se non sono presenti risorse (immagini) da scaricare; altrimenti notifichera tali downloads avvenuti
		if(didRemoteTableLoadAllData(n_strRemoteTableId) == true)
		{
			// If the table already counts as fully loaded here, observers are told now. Otherwise
			// the notification comes from a download task.
			NotifyRemoteTableLoaded(n_strRemoteTableId, tables.get(n_strRemoteTableId));
		}
	}

	
	/*
	 * Scarica e salva una risorsa (immagine/audio) di cui è stato specificato l'URL.
	 */
	private void downloadAndStoreResource(String n_strRemoteTableName, String n_strRowIndex, String n_strColName, 
										  String n_strResourceURL, String n_strResType)
	{
		// Cell Id per la risorsa (identificato dai valori: indice di riga e 
		// nome di colonna dove si trova il riferimento alla risorsa)
		String strCellId = n_strRowIndex + ":" + n_strColName;
		
		// Costruisce nome file per la risorsa (immagine/audio)
		String strImageID = n_strRemoteTableName + ":" + strCellId;
		
		// Sincronizza gli array (e quindi le ArrayList) relativi alle URL delle risorse (immagini/audio) 
		// da scaricare, attualmente da scaricare, scaricate o di cui è fallito lo scaricamento
		tables.get(n_strRemoteTableName).synchronizeUrlArrays();
		
			

		// This is a new instance, not the one added to the list in populateTable. The two are
		// equal under equals, which compares all four fields. For table "prices", row "3" and
		// column "photo", the cell id is "3:photo" and the resource id is "prices:3:photo".
		CellResourceUrl oCellResourceUrl = new CellResourceUrl(n_strResourceURL, n_strRemoteTableName, n_strRowIndex, n_strColName);
		// Utilizza il threadPool per scaricare l'immagine in modo multi-threaded/concorrente
		CloudResourceDownloader oResourceDownloader = new CloudResourceDownloader(strCellId, oCellResourceUrl, n_strResourceURL, strImageID, n_strResType);
		m_oCloudThreadPool.executeTask(oResourceDownloader);
	}
	
	
	/*
	 * Setta un valore n_strValue in una specifica cella (dati in formato primitivo) della remote table
	 * con id specificato e tipo di risorsa specificato, posizionata in corrispondenza della colonna e
	 * riga rispettivamente associate a nome colonna e indice di riga specificati.
	 */
	private synchronized void setElementInRemoteTable(String n_strRemoteTableName, String n_strType, String n_strRowIndex, 
		  											  String n_strColName, String n_strValue)
	{
		// Ottiene la remote table aventi nome specificato dall'oHashMap
		qz_RemoteTable currentRemoteTable = tables.get(n_strRemoteTableName);
		
		// Si assicura della necessaria esistenza della remote table nella HashMap, effettuando controllo su
		// primitiva: se null allora non procede oltre
		if(currentRemoteTable == null)
		{
			// A table id no longer in tables turns the update into a no-op.
			return;
		}
		
		// A questo punto si assicura di per certo che la remote table e riga corrente non siano null
		currentRemoteTable.setElement(n_strType, n_strRowIndex, n_strColName, n_strValue);

		// Ripristina la remote table nella HashMap di tables
		tables.put(n_strRemoteTableName, currentRemoteTable);
	}
	
	
	/*
	 * Ritorna un flag (per la remote table con id specificato) identificante che la remote table specificata
	 * ha caricato (e quindi salvato in memoria, con esclusione delle risorse scaricate in memoria esterna) tutti 
	 * i suoi dati da repositoty remoto dato, anche se è possibile che alcune immagini associate alla tabella 
	 * possano essere ancora in fase di download.
	 */
	private synchronized boolean didRemoteTableLoadAllData(String n_strRemoteTableName)
	{
		// Ottiene la remote table aventi id specificato
		qz_RemoteTable remoteTable = tables.get(n_strRemoteTableName);
		
		// Si assicura necessaria l'esistenza della remote table nella HashMap, effettuando controllo su
		// primitiva: se null allora restituisce false
		return remoteTable == null ? false : remoteTable.didLoadAllRemoteData();
	}
	
	
	/*
	 * Aggiunge la remote table con id specificato nell'array di remote table attualmente in fase 
	 * di lettura (e quindi dovrà essere notificata quando il suo caricamento sarà completato).
	 */
	private synchronized void addRemoteTableIdToCurrentLoading(String n_strRemoteTableId)
	{
		// A table id is kept only once, so the first notification removes it even if two loads
		// overlap.
		if(m_arrCurrentLoadingRemoteTableIds.contains(n_strRemoteTableId) == false)
		{
			m_arrCurrentLoadingRemoteTableIds.add(n_strRemoteTableId);
		}
	}
	
	
	/*
	 * Rimuove la remote table con id specificato dall'array di remote table attualmente in fase
	 * di lettura (e quindi non dovrà più essere notificata in quanto il suo caricamento è stato completato).
	 */
	private synchronized void removeRemoteTableIdFromCurrentLoading(String n_strRemoteTableId)
	{
		if(m_arrCurrentLoadingRemoteTableIds.contains(n_strRemoteTableId))
		{
			m_arrCurrentLoadingRemoteTableIds.remove(n_strRemoteTableId);
		}
	}
	
	
	/*
	 * Ritorna il numero di remote table attualmente in fase di lettura (caricamento).
	 */
	public synchronized int getNumberOfLoadingRemoteTables() 
	{
		return m_arrCurrentLoadingRemoteTableIds.size();
	}
	
	
	/*
	 * Ritorna il numero di download falliti nell'ultimo caricamento della remote table con id specificato.
	 */
	private synchronized int getNumberOfFailedDownloadsForTable(String n_strRemoteTableName)
	{
		// Ottiene la remote table aventi id specificato
		qz_RemoteTable remoteTable = tables.get(n_strRemoteTableName);
		
		// Si assicura necessaria l'esistenza della remote table nella HashMap, effettuando controllo su
		// primitiva: se null allora restituisce 0
		return remoteTable == null ? 0 : remoteTable.getNumberOfFailedDownloads();
	}

	
	/**
	 * These helpers are synchronized because download tasks call them from pool threads. Putting
	 * the same table back under the same key leaves the map unchanged.
	 */
	private synchronized void removeUrlFromResourcesToDownloadForTable(CellResourceUrl n_oCellResourceUrl)
	{
		// Ottiene la remote table aventi id specificato
		qz_RemoteTable remoteTable = tables.get(n_oCellResourceUrl.m_strRemoteTableName);
		
		// Si assicura necessaria l'esistenza della remote table nella HashMap, effettuando controllo su
		// primitiva: se null allora termina la procedura
		if(remoteTable == null)
		{
			return;
		}
		
		remoteTable.removeUrlFromResourcesToDownload(n_oCellResourceUrl);

		// Ripristina la remote table nella HashMap di tables
		tables.put(n_oCellResourceUrl.m_strRemoteTableName, remoteTable);
	}


	private synchronized void addUrlToDownloadingResourcesForTable(CellResourceUrl n_oCellResourceUrl)
	{
		// Ottiene la remote table aventi id specificato
		qz_RemoteTable remoteTable = tables.get(n_oCellResourceUrl.m_strRemoteTableName);
		
		// Si assicura necessaria l'esistenza della remote table nella HashMap, effettuando controllo su
		// primitiva: se null allora termina la procedura
		if(remoteTable == null)
		{
			return;
		}
		
		remoteTable.addUrlToDownloadingResources(n_oCellResourceUrl);
		
		// Ripristina la remote table nella HashMap di tables
		tables.put(n_oCellResourceUrl.m_strRemoteTableName, remoteTable);
	}

	
	private synchronized void removeUrlFromDownloadingResourcesForTable(CellResourceUrl n_oCellResourceUrl)
	{
		// Ottiene la remote table aventi id specificato
		qz_RemoteTable remoteTable = tables.get(n_oCellResourceUrl.m_strRemoteTableName);
		
		// Si assicura necessaria l'esistenza della remote table nella HashMap, effettuando controllo su
		// primitiva: se null allora termina la procedura
		if(remoteTable == null)
		{
			return;
		}
		
		remoteTable.removeUrlFromDownloadingResources(n_oCellResourceUrl);
		
		// Ripristina la remote table nella HashMap di tables
		tables.put(n_oCellResourceUrl.m_strRemoteTableName, remoteTable);
	}
	
	
	private synchronized void addUrlToResourcesDownloadFailedForTable(CellResourceUrl n_oCellResourceUrl)
	{
		// Ottiene la remote table aventi id specificato
		qz_RemoteTable remoteTable = tables.get(n_oCellResourceUrl.m_strRemoteTableName);
		
		// Si assicura necessaria l'esistenza della remote table nella HashMap, effettuando controllo su
		// primitiva: se null allora termina la procedura
		if(remoteTable == null)
		{
			return;
		}
		
		remoteTable.addUrlToResourcesDownloadFailed(n_oCellResourceUrl);
		
		// Ripristina la remote table nella HashMap di tables
		tables.put(n_oCellResourceUrl.m_strRemoteTableName, remoteTable);
	}
	
	
	/*
     * Informa gli Observer registrati per cambiamenti della remote table appena caricata.
	 * Nota: "n_oRemoteTableLoaded" può essere una reference null: in questo caso,
	 * l'informazione comunicata è che è avvenuto un errore.
	 */
	public void NotifyRemoteTableLoaded(String n_strRemoteTableId, qz_RemoteTable n_oRemoteTableLoaded)
	{
		// Rimuove la remote table con id specificato dall'array di remote table attualmente in fase
		// di lettura (e quindi non dovrà più essere notificata in quanto il suo caricamento è stato completato)
		removeRemoteTableIdFromCurrentLoading(n_strRemoteTableId);

		if(n_oRemoteTableLoaded != null)
		{
			// Ripristina la remote table nella HashMap di tables
			tables.put(n_oRemoteTableLoaded.remoteTableId, n_oRemoteTableLoaded);
		}
		
    	// Emette la notifica di "Remote Table caricata"
		Object[] args = new Object[2];
		// Observers receive an Object[2]: [0] the table id, and [1] the loaded table, or null on
		// failure.
		args[0] = n_strRemoteTableId;
		args[1] = n_oRemoteTableLoaded;
		// Without setChanged, Observable.notifyObservers does nothing.
		setChanged();
		this.notifyObservers(args);
	}
	
	
	/*
	 * Notifica che tutte le risorse associate alla remote table specificata sono state caricate con successo.
	 */
	private void remoteTableResourcesLoaded(String n_strRemoteTableName)
	{
		NotifyRemoteTableLoaded(n_strRemoteTableName, tables.get(n_strRemoteTableName));
	}
	
	
	/*
	 * Notifica che il download di una risorsa (immagine/audio) associata alla remote table specificata è fallito.
	 */
	private void remoteTableResourcesLoadFailed(String n_strRemoteTableName)
	{
		NotifyRemoteTableLoaded(n_strRemoteTableName, null);
	}
	
	
	/**
	 * Holder for one <datastore> entry. Only its id and name are used by createTable.
	 */
	public static class Datastore
    {
		public final String datastoreId;
		public final String datastoreName;
		public final JSONArray datastoreSchema;
		
		private Datastore(String n_strDatastoreId, String n_strDatastoreName, JSONArray n_json_schema)
		{
			datastoreId = n_strDatastoreId;
			datastoreName = n_strDatastoreName;
			datastoreSchema = n_json_schema;
		}
	}

	
	/*
	 * Thread pool.
	 */
	public class CloudThreadPool
    {
		// Estrae il numero di core del processore/tablet
		private final int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
		
		/**
		 * Core and maximum sizes are both twice the core count, e.g. 8 threads on 4 cores. With an
		 * unbounded queue the pool never grows beyond the core size, and core threads are not
		 * timed out, so keepAliveTime has no effect.
		 */
		private int poolSize = NUMBER_OF_CORES * 2; // Initial pool size (number of live threads in the pool) 
		private int maxPoolSize = NUMBER_OF_CORES * 2;	// Max pool size (max number of live threads in the pool)
		private long keepAliveTime = 1; // Keep-alive time in seconds for threads (threads stay alive for max 'keepAliveTime' seconds)
		
		private ThreadPoolExecutor threadPool = null;		// The effective thread pool
		
		// A queue of Runnables for storing tasks which are currently waiting while all the pool threads
		// are being already in the "live state", and so cannot be run at the time the task is submitted to pool
		private  LinkedBlockingQueue<Runnable> queue = null;

        public CloudThreadPool()
        {
            queue = new LinkedBlockingQueue<Runnable>();
            
            // Creates a new PoolExecutor initialized with specified initial pool size, max pool size, keep alive time and task queue
            Log.i("TRACE", "Initializing ThreadPool with poolSize=" + poolSize);
            threadPool = new ThreadPoolExecutor(poolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, queue);
        }

        public void executeTask(Runnable task)
        {
        	threadPool.execute(task);
        }

        public void shutdown()
        {
        	Log.i("TRACE", "Shutting down the ThreadPool...");
        	// Running downloads are interrupted and queued ones are discarded.
        	threadPool.shutdownNow();
        }
    }
	
	
	/*
	 * Thread di download di una immagine/audio dalla url specificata.
	 */
	private class CloudResourceDownloader implements Runnable
	{
		// ID della cella della remote table in cui sarà presente la risorsa scaricata
		private String strCellId;
		
		// URL della risorsa (immagine/audio) da scaricare
		private CellResourceUrl oCellResourceUrl;
		private String strResourceURL;
	
		// ID della risorsa (immagine/audio) scaricata
		private String strResourceID;
		
		// Tipo di risorsa (tipicamente immagine o audio)
		private String strResourceType;
		
		public CloudResourceDownloader(String n_strCellId, CellResourceUrl n_oCellResourceUrl, String n_strImageURL, String n_strImageID, String n_strResType)
		{
			strCellId = n_strCellId;
			oCellResourceUrl = n_oCellResourceUrl;
			strResourceURL = n_strImageURL;
			strResourceID = n_strImageID;
			strResourceType = n_strResType;
		}

		/* 
		 * (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run()
		{
			// Effettua il download se nessuna risorsa associata alla remote table corrente ha fallito nel download
			if(getNumberOfFailedDownloadsForTable(oCellResourceUrl.m_strRemoteTableName) <= 0)
			{
				// Variabile contenente l'eventuale risultato (ID della risorsa scaricata e successivamente salvata)
				// ottenuto dallo scaricamento della risorsa stessa da URL
				String strRetVal = "";
				
				// Rimuove la risorsa dall'array delle URL delle risorse da scaricare e l'aggiunge all'array di quelle in fase di download
				Log.i("TRACE", "Removing " + strResourceType + " " + strCellId + " from queue and starting thread for downloading it from url " + strResourceURL);
				// The body only runs while the table has no failed download. Once one fails, every
				// later task for the table returns without touching its URL lists or cells. The
				// URL moves from the to-download list to the downloading list in this order.
				removeUrlFromResourcesToDownloadForTable(oCellResourceUrl);
				addUrlToDownloadingResourcesForTable(oCellResourceUrl);
				
				// Download (e salvataggio) della risorsa
				// Codifica l'url della risorsa da scaricare, per ottenere un nome di file a risorsa
				String encodedURL;
				try 
				{
					// Images are stored under the URL-encoded resource URL. If encoding fails, the
					// "table:row:col" id is used instead. Audio always uses that id.
					encodedURL = URLEncoder.encode(strResourceURL, "UTF-8");
				}
				catch (UnsupportedEncodingException e1)
				{
					// Se c'è un errore, ridiventa pari non al file name ma all' ImageID
					encodedURL = strResourceID;
				}
				
				// Effettua il download e salvataggio della risorsa
				if(strResourceType.equals(qz_Table.IMAGE_TYPE))
				{
					strRetVal = UtilsImage.DownloadAndStoreImage(strResourceURL, encodedURL, new StringBuilder());
				}
				else if(strResourceType.equals(qz_Table.AUDIO_TYPE))
				{
					strRetVal = Utils.DownloadAndStoreAudio(strResourceURL, strResourceID, new StringBuilder());
				}
				
				// Se la risorsa è stata correttamente scaricata, setta nella cella della remote table il nome preso dalla risorsa
				// Altrimenti, in caso di fallimento nel download della risorsa, usa il valore "NO_DATA"
				if(strRetVal != null)
				{
					Log.i("TRACE", strResourceType + " " + strCellId + " from url " + strResourceURL + " download OK.");
				}
				else
				{
					Log.i("TRACE", strResourceType + " " + strCellId + " from url " + strResourceURL + " download failed!");
					// A null result means failure. It is counted for the table, which stops later
					// tasks, and the cell gets "NO_DATA".
					addUrlToResourcesDownloadFailedForTable(oCellResourceUrl);
					
					// Rappresenta con il valore "NO_DATA" la cella della remote table che indica risorsa (immagine/audio) non disponibile
					strRetVal = "NO_DATA";
				}
				
				// Aggiorna i dati della remote table, con il valore della risorsa di cui la URL è stata appena scaricata, oppure con il
				// valore "NO_DATA" che rappresenta con la cella della remote table che indica risorsa (immagine/audio) non disponibile
				setElementInRemoteTable(oCellResourceUrl.m_strRemoteTableName, strResourceType, oCellResourceUrl.m_strRowIndex, oCellResourceUrl.m_strColName, strRetVal);
				
				// Rimuove l'URL correntemente trattato dall'array di quelle in fase di download
				removeUrlFromDownloadingResourcesForTable(oCellResourceUrl);
				
				// Se tutte le risorse associate alla remote table sono state scaricate, notifica la remote table
				// Altrimenti controlla se il numero di download falliti è maggiore di zero: se sì, allora notifica
				// la remote table (segnalando però l'errore di caricamento delle risorse)
				if((m_arrCurrentLoadingRemoteTableIds.contains(oCellResourceUrl.m_strRemoteTableName) == true) &&
				   (didRemoteTableLoadAllData(oCellResourceUrl.m_strRemoteTableName) == true || getNumberOfFailedDownloadsForTable(oCellResourceUrl.m_strRemoteTableName) > 0))
				{
					// Notifica la remote table
					m_oResourceUrlHandler.post(new Runnable()
					{
						// The notification is posted to the handler thread so observers are not
						// called from a pool thread. The post only happens while the table id is
						// still in the loading list. Once a notification has removed it, later
						// tasks post nothing. Counts are checked again when the post runs, because
						// other tasks may have changed them in the meantime.
						@Override
						public void run()
						{
							int iFailedDownloads = getNumberOfFailedDownloadsForTable(oCellResourceUrl.m_strRemoteTableName);
							if(iFailedDownloads == 0)
							{
								// Notifica che la remote table ha tutti i suoi dati e risorse associate totalmente caricati
								if(didRemoteTableLoadAllData(oCellResourceUrl.m_strRemoteTableName))
								{
									Log.i("TRACE", "All resources successfully downloaded for remote table " + oCellResourceUrl.m_strRemoteTableName + ", sending notification...");
									remoteTableResourcesLoaded(oCellResourceUrl.m_strRemoteTableName);
								}
							}
							else
							{
								Log.i("TRACE", "Download of " + iFailedDownloads + " resource(s) is failed: aborting remote table " + oCellResourceUrl.m_strRemoteTableName + " loading...");
								// A single failed download fails the whole table load, and
								// observers get a null table.
								remoteTableResourcesLoadFailed(oCellResourceUrl.m_strRemoteTableName);
							}
						}
					});
				}
			}
			return;
		}
	}
	
	
	/*
	 * Memorizza informazioni inerenti ad una cella di cui sta per essere scaricata la risorsa posizionata
	 * a una certa URL specificata: nome della remote table, indice di riga, e nome colonna della cella e
	 * URL dove si trova la risorsa (immagine/audio) che rappresenta il contenuto della cella stessa.
	 */
	public static class CellResourceUrl
	{
		// Variabili membro
		public String m_strResourceUrl = null;
		public String m_strRemoteTableName = null;
		public String m_strRowIndex = null;
		public String m_strColName = null;
		
		public CellResourceUrl(String n_strResourceUrl, String n_strRemoteTableName, String n_strRowIndex, String n_strColName)
		{
			m_strResourceUrl = n_strResourceUrl;
			m_strRemoteTableName = n_strRemoteTableName;
			m_strRowIndex = n_strRowIndex;
			m_strColName = n_strColName;
		}
		
		// Ridefinisce l'uguaglianza confrontando i membri dell'oggetto dati
		@Override
		public boolean equals(Object obj)
	    {
			boolean bIsEqual = false;  // Default value
			
			if(obj != null && obj instanceof CellResourceUrl)
			{
				CellResourceUrl oCellResourceUrlToCheck = (CellResourceUrl)obj;
				// All four fields of this object must be non-null, or equals throws.
				if(this.m_strResourceUrl.equals(oCellResourceUrlToCheck.m_strResourceUrl) == true &&
				   this.m_strRemoteTableName.equals(oCellResourceUrlToCheck.m_strRemoteTableName))
				{
					if(this.m_strColName.equals(oCellResourceUrlToCheck.m_strColName) == true &&
					   this.m_strRowIndex.equals(oCellResourceUrlToCheck.m_strRowIndex) == true)
					{
						bIsEqual = true;
					}
				}
			}
	    	return bIsEqual;
	    }
	}
	
	
	/**
	 * AsyncTask instances run only once, so every request creates a new task.
	 */
	class RequestTask extends AsyncTask<String, Void, InputStream> 
    {
		
		private String loadingTableId 		= "";
		private String currentOperation = "";
		
		@Override
        protected InputStream doInBackground(String... uri) 
        {
			InputStream is = null;
			currentOperation = uri[0];
			
			// The id is registered here, on the background thread, before the request is sent. The
			// loading-list methods must therefore stay synchronized.
			if(currentOperation.equals(qz_CloudStorage.LOAD_REMOTE_TABLE) && uri.length > 2)
			{
				loadingTableId = uri[2];
				addRemoteTableIdToCurrentLoading(loadingTableId);
			}
			
	       try 
	       {
	    	   HttpResponse oHttpResponse = Utils.OpenHttpConnection(uri[1]);
				
			   if(oHttpResponse == null)
			   {
	    		   // "InputStream" è null: imposta valore per la via di uscita
	    		   Log.i("TRACE", "Unable to download table: no response from server.");
	    		   is = null;
			   }
			   else
			   {
	    		   // Ottiene il codice di stato HTTP ritornato dal server
				   int responseCode = oHttpResponse.getStatusLine().getStatusCode();
				   
				   // Any status below 400 counts as success, including 3xx responses.
				   if (responseCode < HttpStatus.SC_BAD_REQUEST)
	    		   {
				       oHttpResponse.getAllHeaders();
				       
				       // Estrarre l'inputstream dall'entità è utile per probabili successivi parsing (xml,json,etc)
					   try
					   {
						   is = oHttpResponse.getEntity().getContent();
					   }
					   catch(Exception ex)
					   {
						   Log.i("TRACE", "Unable to download table. The content of the entity is empty! URL: " + uri[1]);
						   // Returning null takes the same failure path in onPostExecute as the
						   // caught exceptions.
						   return null;
					   }
		    		   
					   // La seguente sequenza di letture è necessaria per convertire il contenuto dell'input stream "is" in una 
					   // stringa di bytes codificata in UTF-8, che potrebbe essere successivamente usata nei casi in cui la presenza
					   // di byte particolari (ad es. $ e simboli di accentazione quali à e ù) rendano fallisce il parsing xml-json,
					   // facendo notare che il parsing xml-json semplicemente salta tali bytes anche provando a settare un decoder xml
					   // diverso da quello di default, sempre che saltare di fatto i bytes non sia un problema nei casi in cui un valore
					   // da prelevare è posizionato dopo l'errore di parsing
					   InputStreamReader in = new InputStreamReader(is);					// Automatically does default character set decoding
					   // The body is read line by line with the platform default charset and
					   // re-encoded as UTF-8, which matches the encoding the XML parser is given.
					   // Line endings become "\n", and the whole body is held in memory.
					   BufferedReader reader = new BufferedReader(in);
					   StringBuilder stringBuilder = new StringBuilder();     
					   String result = null;
					   while ((result = reader.readLine()) != null) 
					   {     
						   stringBuilder.append(result + "\n");
					   }
					   reader.close();
					   byte[] bytes = stringBuilder.toString().getBytes("UTF-8");	// Encoded to UTF-8 to more easily deal with symbols like $, à, etc.
					   is = new ByteArrayInputStream(bytes);
	    		   }
				   else
				   {
	    			   Log.i("TRACE", new StringBuilder().append("Unable to download table. Server response code: ").append(responseCode).append(". URL: ").append(uri[1]).toString());
	    			   is = null;
				   }
			   }
	       } 
	       catch (MalformedURLException oException) 
	       {
				Log.i("TRACE", "MalformedURLException: " + oException.getMessage());
				is = null;		// onPostExecute notifies the failure
	       } 
	       catch (IOException oException) 
	       {
				Log.i("TRACE", "IOException: " + oException.getMessage());
				is = null;		// onPostExecute notifies the failure
	       } 
	       catch (Exception oException)
	       {
				Log.i("TRACE", "Exception: " + oException.getMessage());
				is = null;		// onPostExecute notifies the failure
	       }
	       
	       return is;
        }

		@Override
		protected void onPostExecute(InputStream result) 
		{
			super.onPostExecute(result);
			
			// This runs on the main thread. A null stream is reported to observers only for table
			// loads; a failed list request is only logged.
			if(result == null)
			{
				// Ottenuto errore dalla chiamata
				if(currentOperation.equals(qz_CloudStorage.LOAD_REMOTE_TABLE))
				{
		            NotifyRemoteTableLoaded(loadingTableId, null);
				}
			}
			else if(currentOperation.equals(qz_CloudStorage.FETCH_TABLES))
			{
				parseDatastoresResponse(result);
			}
			else if(currentOperation.equals(qz_CloudStorage.LOAD_REMOTE_TABLE))
			{
				parseRemoteTableResponse(result, loadingTableId);
			}
		}
    }
	
	
	class CloudStorageXmlParser 
	{
		private final String ns = null;
		private String parsingTableId = null;
		
		public CloudStorageXmlParser(String n_strParsingTableId)
		{
			// Imposta l'id della remote table allo specificato in input
			parsingTableId = n_strParsingTableId;
		}
		

		public ArrayList<Datastore> parseDatastores(InputStream in) throws XmlPullParserException, IOException
		{
			try 
			{
				XmlPullParser parser = Xml.newPullParser();
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
				// The stream was re-encoded to UTF-8 in RequestTask, so this encoding must stay
				// the same.
				parser.setInput(in, "UTF-8");
				
				// Procede "avanti" di un evento nel documento XML
				parser.nextTag();
				
				return readDatastoresFeed(parser);
			} 
			finally 
			{
				// The stream is closed even when parsing throws.
				in.close();
			}
		}

		
		public ArrayList<HashMap<String, String>> parseRows(InputStream in) throws XmlPullParserException, IOException
		{
			try 
			{
				XmlPullParser parser = Xml.newPullParser();
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
				parser.setInput(in, "UTF-8");
				
				// Procede "avanti" di un evento nel documento XML
				parser.nextTag();
				
				return readRowsFeed(parser);
			} 
			finally 
			{
				in.close();
			}
		} 
		
		
		// *** PARSING DELLE RIGHE DELLA TABLE XML ***
		private ArrayList<HashMap<String, String>> readRowsFeed(XmlPullParser parser) throws XmlPullParserException, IOException 
		{
			ArrayList<HashMap<String, String>> arrRows = new ArrayList<HashMap<String, String>>();
	
			// The rows document must start with <data>. Children other than <row> and
			// <datastore_schema> are skipped together with their subtree.
			parser.require(XmlPullParser.START_TAG, ns, "data");
			while (next(parser) != XmlPullParser.END_TAG)
			{
				if (parser.getEventType() != XmlPullParser.START_TAG)
				{
					continue;
				}
				String name = parser.getName();
				if (name.equals("row"))
				{
					arrRows.add(readRow(parser));
				}
				else if(name.equals("datastore_schema"))
				{
					String strDatastoreSchema = readDatastoreSchema(parser);
					if(strDatastoreSchema != null && strDatastoreSchema.length() > 0)
					{
						try
						{
							JSONArray json = new JSONArray(strDatastoreSchema);
							// The schema is applied to the table as soon as it is read, while rows
							// are only collected. The schema element may therefore come before or
							// after the rows.
							setTableSchema(parsingTableId, json);
						}
						catch(JSONException ex)
						{
							Log.i("TRACE", "JSONException: " + ex.getMessage());
							arrRows = null;
							break;
						}
					}
					else
					{
						// Empty schema text, or text that is not valid JSON, makes the result
						// null, which populateTable reports as a failed load. A document with no
						// datastore_schema element keeps the current columns.
						arrRows = null;
						break;
					}
				}
				else
				{
					skip(parser);
				}
			}  
			return arrRows;
		}

		private HashMap<String, String> readRow(XmlPullParser parser) throws XmlPullParserException, IOException 
		{
			HashMap<String, String> values = new HashMap<String, String>();
			parser.require(XmlPullParser.START_TAG, ns, "row");
			
			while (next(parser) != XmlPullParser.END_TAG)
			{
				String key = "";
				String value = "";
				
				// Each child element of <row> becomes one name-to-text entry, and a repeated name
				// keeps the last value.
				if (parser.getEventType() == XmlPullParser.START_TAG)
				{
					key = parser.getName();
					value = readText(parser);
		
					// Aggiunge alla hashmap (che rappresenta un record della riga) il valore letto dall'xml
					values.put(key, value);
				}
			}  
			return values;
		}
		
		
		// *** PARSING DEI DATASTORE(S) DELLA DATASTORES XML ***
		private ArrayList<Datastore> readDatastoresFeed(XmlPullParser parser) throws XmlPullParserException, IOException 
		{
			ArrayList<Datastore> arrDatastore_list = new ArrayList<Datastore>();
	
			// The list document is nested as <fonerap><qzresponse><datastores><datastore>. If a
			// level repeats, only the datastores of the last one are kept.
			parser.require(XmlPullParser.START_TAG, ns, "fonerap");
			while (next(parser) != XmlPullParser.END_TAG)
			{
				if (parser.getEventType() != XmlPullParser.START_TAG)
				{
					continue;
				}
				String name = parser.getName();
				
				if (name.equals("qzresponse"))
				{
					arrDatastore_list = readQzresponse(parser);
				} 
				else
				{
					skip(parser);
				}
			}  
			return arrDatastore_list;
		}
		
		private ArrayList<Datastore> readQzresponse(XmlPullParser parser) throws XmlPullParserException, IOException 
		{
			ArrayList<Datastore> arrDatastore_list = new ArrayList<Datastore>();
	
			parser.require(XmlPullParser.START_TAG, ns, "qzresponse");
			while (next(parser) != XmlPullParser.END_TAG)
			{
				if (parser.getEventType() != XmlPullParser.START_TAG)
				{
					continue;
				}
				String name = parser.getName();
				
				if (name.equals("datastores"))
				{
					arrDatastore_list = readDatastores(parser);
				} 
				else
				{
					skip(parser);
				}
			}  
			return arrDatastore_list;
		}
		
		private ArrayList<Datastore> readDatastores(XmlPullParser parser) throws XmlPullParserException, IOException 
		{
			ArrayList<Datastore> arrDatastore_list = new ArrayList<Datastore>();
	
			parser.require(XmlPullParser.START_TAG, ns, "datastores");
			while (next(parser) != XmlPullParser.END_TAG)
			{
				if (parser.getEventType() != XmlPullParser.START_TAG)
				{
					continue;
				}
				String name = parser.getName();
				if (name.equals("datastore"))
				{
					arrDatastore_list.add(readDatastore(parser));
				}
				else
				{
					skip(parser);
				}
			}  
			return arrDatastore_list;
		}

		private Datastore readDatastore(XmlPullParser parser) throws XmlPullParserException, IOException 
		{
			parser.require(XmlPullParser.START_TAG, ns, "datastore");
			
		    String strDatastoreId = null;
		    String strDatastoreName = null;
		    JSONArray json_schema = null;
		    
			while (next(parser) != XmlPullParser.END_TAG)
			{
				if (parser.getEventType() != XmlPullParser.START_TAG)
				{
					continue;
				}
				String name = parser.getName();
				if (name.equals("datastore_id"))
				{
					strDatastoreId = readDatastoreId(parser);
				}
				else if (name.equals("datastore_name"))
				{
					strDatastoreName = readDatastoreName(parser);
				}				
				else if(name.equals("datastore_schema"))
				{
					String strDatastoreSchema = readDatastoreSchema(parser);
					try
					{
						// An invalid schema is only logged, and the datastore is still returned
						// with a null schema. A missing id or name stays null.
						json_schema = new JSONArray(strDatastoreSchema);
					}
					catch(JSONException ex)
					{
						Log.i("TRACE", "JSONException: " + ex.getMessage());
					}
				}
				else
				{
					skip(parser);
				}
			}  
		    return new Datastore(strDatastoreId, strDatastoreName, json_schema);
		}

		private String readDatastoreId(XmlPullParser parser) throws IOException, XmlPullParserException 
		{
			parser.require(XmlPullParser.START_TAG, ns, "datastore_id");
			String strId = readText(parser);
			parser.require(XmlPullParser.END_TAG, ns, "datastore_id");
			return strId;
		}
		
		private String readDatastoreName(XmlPullParser parser) throws IOException, XmlPullParserException 
		{
			parser.require(XmlPullParser.START_TAG, ns, "datastore_name");
			String strName = readText(parser);
			parser.require(XmlPullParser.END_TAG, ns, "datastore_name");
			return strName;
		}
		
		private String readDatastoreSchema(XmlPullParser parser) throws IOException, XmlPullParserException 
		{
			parser.require(XmlPullParser.START_TAG, ns, "datastore_schema");
			String strSchema = readText(parser);
			parser.require(XmlPullParser.END_TAG, ns, "datastore_schema");
	        return strSchema;
		}
	
		
		// Extracts text values
		private String readText(XmlPullParser parser) throws IOException, XmlPullParserException
		{
	        String result = "";
	        // Only text that directly follows the start tag is read. An empty element returns ""
	        // and leaves the parser on its end tag, which is what the callers' END_TAG checks
	        // expect. An element holding child elements also returns "", but leaves the parser on
	        // the child's start tag.
	        if (parser.next() == XmlPullParser.TEXT)
	        {
	        	// Estrae "result" dall'evento corrente per il parser
	            result = parser.getText();
	            
	            // Procede "avanti" di un evento nel documento XML
	            parser.nextTag();
	        }
	        return result;
		}
		
		
		// The next event; a document that ends before its elements close is malformed
		private int next(XmlPullParser parser) throws XmlPullParserException, IOException
		{
			// Every loop in this parser stops on END_TAG. A truncated document would otherwise
			// keep returning END_DOCUMENT, and those loops would never end.
			if (parser.next() == XmlPullParser.END_DOCUMENT)
			{
				throw new XmlPullParserException("Unexpected end of document");
			}
			return parser.getEventType();
		}
		
		
		private void skip(XmlPullParser parser) throws XmlPullParserException, IOException
		{
			if (parser.getEventType() != XmlPullParser.START_TAG)
			{
				throw new IllegalStateException();
			}
			// depth counts open elements. Starting on <a> in <a><b/></a>, it goes 1, 2, 1, 0, and
			// the parser stops on </a>.
			int depth = 1;
			while (depth != 0)
			{
				switch (next(parser))
				{
					case XmlPullParser.END_TAG:
						depth--;
						break;
					case XmlPullParser.START_TAG:
						depth++;
						break;
				}
			}
		}
	}
}
