package com.branora.DumbandDumber2Lock;

import android.util.Log;

import com.branora.DumbandDumber2Lock.qz_CloudStorage.CellResourceUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class qz_RemoteTable extends qz_Table {
	public String remoteTableId = null;
	public String remoteTableName = null;
	// urls need to be downloaded
	private List<CellResourceUrl> m_arrResourcesToDownload = null; 
	// urls currently downloading
	private List<CellResourceUrl> m_arrDownloadingResourceUrls = null; 
	// list of failed urls
	private List<CellResourceUrl> m_arrResourceUrlsDownloadFailed = null; 
	// will be true if all rows are loaded
	private boolean m_bAllRowsLoaded = false; 
	// number of resources on cloud
	private int m_iNumberOfResourcesOnCloud = 0; 
	
	// class constructor
	public qz_RemoteTable(String n_strID, String n_strName){
		super(n_strID);
		// set id and name for table
		remoteTableId = n_strID;
		remoteTableName = n_strName;
		// init failed urls
		m_arrResourceUrlsDownloadFailed = new ArrayList<CellResourceUrl>();
		// init downloading urls
		m_arrDownloadingResourceUrls = new ArrayList<CellResourceUrl>(); 			
		// init resources to download
		m_arrResourcesToDownload = new ArrayList<CellResourceUrl>(); 
	}

	public String getTypeConstant(String n_strType){
		// Constants pass through unchanged and the names string, image and sound are mapped;
		// anything else falls back to STRING_TYPE, and a null name throws.
		if(	n_strType.equals(STRING_TYPE) || 
			n_strType.equals(NUMBER_TYPE) ||
			n_strType.equals(IMAGE_TYPE) ||
			n_strType.equals(AUDIO_TYPE))
			return n_strType;
		else if(n_strType.equals("string"))
			return STRING_TYPE;
		else if(n_strType.equals("image"))
			return IMAGE_TYPE;
		else if(n_strType.equals("sound"))
			return AUDIO_TYPE; 
		else return STRING_TYPE;
		
	}
	
	// resets resource url data
	public void resetResourceUrlData(){
		// Fresh plain lists replace any synchronized wrappers, so synchronizeUrlArrays must be
		// called again if other threads use them. m_bAllRowsLoaded is not reset here.
		m_arrDownloadingResourceUrls = new ArrayList<CellResourceUrl>();		
		m_arrResourcesToDownload = new ArrayList<CellResourceUrl>(); 
		m_arrResourceUrlsDownloadFailed = new ArrayList<CellResourceUrl>();
		m_iNumberOfResourcesOnCloud = 0; 		
	}
	
	// synchronize url arrays
	public void synchronizeUrlArrays()
	{
		// Each call wraps the current list again; after ReleaseResources the lists are null and
		// this throws.
		m_arrDownloadingResourceUrls = Collections.synchronizedList(m_arrDownloadingResourceUrls);		
		m_arrResourcesToDownload = Collections.synchronizedList(m_arrResourcesToDownload);
		m_arrResourceUrlsDownloadFailed = Collections.synchronizedList(m_arrResourceUrlsDownloadFailed);		
	}	
	
	// release resources
	public void ReleaseResources(){
		// clear from memory
		if(m_arrDownloadingResourceUrls != null){
			// clear list
			m_arrDownloadingResourceUrls.clear();
			// After release, the add and remove methods only log, and the counts read 0.
			m_arrDownloadingResourceUrls = null;
		}
		// clear from memory
		if(m_arrResourcesToDownload != null){
			m_arrResourcesToDownload.clear();
			m_arrResourcesToDownload = null;
		}
		// clear from memory
		if(m_arrResourceUrlsDownloadFailed != null){
			m_arrResourceUrlsDownloadFailed.clear();
			m_arrResourceUrlsDownloadFailed = null;
		}		
	}		
	
	// add a new url that need to be downloaded
	public void addUrlToResourcesToDownload(CellResourceUrl n_oCellResourceUrl)
	{
		// Counted even when the list is null and never decremented on removal, so this is the
		// total added since the last reset and the base for progress.
		m_iNumberOfResourcesOnCloud++;
		if (m_arrResourcesToDownload == null)
			Log.i("TRACE",remoteTableName+".addUrlToResourcesToDownload: m_arrResourcesToDownload is null");
		else
			m_arrResourcesToDownload.add(n_oCellResourceUrl);		 
	}			
	
	// remove a spectific url from the downloadable resources
	public void removeUrlFromResourcesToDownload(CellResourceUrl n_oCellResourceUrl)
	{
		// List.remove drops only the first equal entry, so a URL added twice stays queued once.
		if (m_arrResourcesToDownload == null)
			Log.i("TRACE",remoteTableName+".removeUrlFromResourcesToDownload: m_arrResourcesToDownload is null");		
		else
			m_arrResourcesToDownload.remove(n_oCellResourceUrl);
	}			
	
	// add url to downloading resources
	public void addUrlToDownloadingResources(CellResourceUrl n_oCellResourceUrl)
	{
		if (m_arrDownloadingResourceUrls == null)
			Log.i("TRACE",remoteTableName+".addUrlToDownloadingResources: m_arrDownloadingResourceUrls is null");
		else
			m_arrDownloadingResourceUrls.add(n_oCellResourceUrl);
	}				
	
	// remove a url from downloading resources
	public void removeUrlFromDownloadingResources(CellResourceUrl n_oCellResourceUrl)
	{
		if (m_arrDownloadingResourceUrls == null)
			Log.i("TRACE",remoteTableName+".removeUrlFromDownloadingResources: m_arrDownloadingResourceUrls is null");
		else
			m_arrDownloadingResourceUrls.remove(n_oCellResourceUrl);
	}					
	
	// add url to the list of failed downloads
	public void addUrlToResourcesDownloadFailed(CellResourceUrl n_oCellResourceUrl)
	{
		if (m_arrResourceUrlsDownloadFailed == null)
			Log.i("TRACE",remoteTableName+".addUrlToResourcesDownloadFailed: m_arrResourceUrlsDownloadFailed is null");
		else 
			m_arrResourceUrlsDownloadFailed.add(n_oCellResourceUrl);
	}		
	
	//call when all the rows for the table are loaded
	public void setAllRowsLoaded(boolean n_bLoaded){
		m_bAllRowsLoaded = n_bLoaded;
	}
	
	// set element 
	public void setElement(String n_strDataType, String n_strRowIndex,String n_strColName,String n_strValue){		
		if(n_strDataType.equals(NUMBER_TYPE)){
			SetNumber(n_strRowIndex, n_strColName,n_strValue);
		}else if(n_strDataType.equals(IMAGE_TYPE)){
			SetPicture(n_strRowIndex, n_strColName,n_strValue);
		}else if(n_strDataType.equals(AUDIO_TYPE)){
			SetAudio(n_strRowIndex, n_strColName,n_strValue);
		}else{
			// Unrecognized types are stored as strings.
			SetString(n_strRowIndex, n_strColName,n_strValue);
		}
	}	
	
	// did load all remote data
	synchronized public boolean didLoadAllRemoteData(){		
		// Failed downloads do not hold this back; only queued and in-progress URLs do.
		return m_bAllRowsLoaded && (getNumberOfResourcesToDownload() + getNumberOfDownloadingResources() == 0);
	}	

	// get number of failed downloads
	public int getNumberOfFailedDownloads(){
		return m_arrResourceUrlsDownloadFailed==null?0:m_arrResourceUrlsDownloadFailed.size();
	}	
	
	// get current number of downloading resources
	private int getNumberOfDownloadingResources(){
		return m_arrDownloadingResourceUrls==null?0:m_arrDownloadingResourceUrls.size();
	}			
	
	// get current number of resources to download
	private int getNumberOfResourcesToDownload(){
		return m_arrResourcesToDownload==null?0:m_arrResourcesToDownload.size();
	}		
	
	// get resource download progress
	public int getResourcesDownloadProgress(){
		// Reports 0 until all rows are loaded, even if some resources have already finished.
		if(m_iNumberOfResourcesOnCloud == 0 || !m_bAllRowsLoaded)
			return 0;
		else{
			// Failed URLs are not subtracted, so a URL counts as finished once it has left both
			// pending lists. Example: 10 on cloud, 2 queued and 1 downloading give 7/10, which is
			// 70; 2 of 3 truncates to 66.
			int iNumberOfResourcesNotFinished = m_arrResourcesToDownload.size() + m_arrDownloadingResourceUrls.size();		
			int iNumberOfFinishedResources = m_iNumberOfResourcesOnCloud - iNumberOfResourcesNotFinished;
			float fPercentage = ((float)iNumberOfFinishedResources) / ((float)m_iNumberOfResourcesOnCloud);
			return (int) (100*fPercentage);
		}
	}
	
	
}
