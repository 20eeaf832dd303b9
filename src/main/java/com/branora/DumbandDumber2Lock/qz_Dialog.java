/*
 * Describes dialogs and asks the app to show them by broadcasting on the "<package>.General"
 * action through Utils.g_oService. A legacy dialog carries its title and content in the broadcast,
 * so SetDialogTitle and SetDialog must be called before LaunchDialog. A custom dialog's title,
 * message and button labels are written by ID into UtilsDialog.CustomDialogData records, and
 * LaunchCustomDialog sends only the IDs, so those setters must run first.
 */
package com.branora.DumbandDumber2Lock;

import android.content.Intent;

public class qz_Dialog extends qz_Base
{
	private String m_strDialogID    = "";
	private String m_strDialogTitle = "";
	private String m_strDialogContent = "";

	
	@Override
	public void ReleaseResources()
	{
            Utils.TAG = Utils.TAG + "\n Dialog " + m_strDialogID + " Enter";

		// After release, LaunchDialog would send null title and content extras.
		m_strDialogTitle = null;
		m_strDialogContent = null;
		
        Utils.TAG = Utils.TAG + "\t Dialog " + m_strDialogID + " Exit";
	}

	public qz_Dialog(String n_strDialogID)
	{
		m_strDialogID = n_strDialogID;
	}

	public void SetDialogTitle(String n_strDialogTitle)
	{
		m_strDialogTitle = n_strDialogTitle;
	}

	public void SetDialog(String n_strDialog)
	{
		m_strDialogContent = n_strDialog;
	}

	public void LaunchDialog()
	{
		Intent oIntent = new Intent(Utils.g_oService.getPackageName() + ".General");
		oIntent.putExtra("type", "LaunchDialog");
		oIntent.putExtra("category", "Legacy"); //Values can be {"Legacy", "Custom"}
		oIntent.putExtra("DialogID", m_strDialogID);
		oIntent.putExtra("Title", m_strDialogTitle);
		oIntent.putExtra("Content", m_strDialogContent);

		Utils.g_oService.sendBroadcast(oIntent);
	}
	
    public void SetCustomDialogTitle(String n_strID, String n_strDialogTitle)
    {
        // GetCustomDataHandler supplies the record for this ID, and each custom setter writes one
        // field of that shared record.
        UtilsDialog.CustomDialogData oCustomDialogData = UtilsDialog.CustomDialogData.GetCustomDataHandler(n_strID);
        oCustomDialogData.mTitle = n_strDialogTitle;
    }

    public void SetCustomDialog(String n_strID, String n_strDialog)
    {
        UtilsDialog.CustomDialogData oCustomDialogData = UtilsDialog.CustomDialogData.GetCustomDataHandler(n_strID);
        oCustomDialogData.mMessage = n_strDialog;
    }
    
    public void AddNeutralButton(String n_strID, String n_strButtonLabel)
    {
        UtilsDialog.CustomDialogData oCustomDialogData = UtilsDialog.CustomDialogData.GetCustomDataHandler(n_strID);
        oCustomDialogData.mNeutralLabel = n_strButtonLabel;
    }

    public void AddNegativeButton(String n_strID, String n_strButtonLabel)
    {
        UtilsDialog.CustomDialogData oCustomDialogData = UtilsDialog.CustomDialogData.GetCustomDataHandler(n_strID);
        oCustomDialogData.mNegativeLabel = n_strButtonLabel;
    }

    public void AddPositiveButton(String n_strID, String n_strButtonLabel)
    {
        UtilsDialog.CustomDialogData oCustomDialogData = UtilsDialog.CustomDialogData.GetCustomDataHandler(n_strID);
        oCustomDialogData.mPositiveLabel = n_strButtonLabel;
    }

    public void LaunchCustomDialog(String n_strID)
    {
        Intent oIntent = new Intent(Utils.g_oService.getPackageName() + ".General");
        oIntent.putExtra("type", "LaunchDialog");
        oIntent.putExtra("category", "Custom");
        oIntent.putExtra("DialogID", m_strDialogID);
        // Only IDs travel in this broadcast. The title, message and labels stay in the
        // CustomDialogData record for n_strID.
        oIntent.putExtra("CustomID", n_strID);
        
        Utils.g_oService.sendBroadcast(oIntent);
    }

}
