/*
 * Shows a license dialog until the user accepts it, keeping the acceptance flag in private shared
 * preferences. ShowEulaAgreement returns true at once when the flag is already stored. Otherwise
 * it builds a dialog whose text comes from an asset, shows it and returns false, so the buttons
 * decide what follows. Accept stores the flag and then notifies the activity if it implements the
 * nested callback interface. Refuse, or cancelling the dialog, finishes the activity. The static
 * preferences field is set before the dialog appears and is read later by the accept handler.
 */
package com.branora.DumbandDumber2Lock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

class qz_EulaAgreement
{
    private static final String ASSET_EULA="EULA";
    private static final String PREFERENCES_EULA="eula";
    public static final String PREFERENCE_EULA_ACCEPTED="eula.accepted";
    public static SharedPreferences preferences = null;

    /**
     * The return value is only true when acceptance was stored earlier; on a first run it is false
     * even if the user then accepts, so callers must wait for onEulaAgreedTo.
     */
    static boolean ShowEulaAgreement(final Activity activity)
    {
        boolean bIsEulaAgreed = false;

        preferences = activity.getSharedPreferences(PREFERENCES_EULA, Activity.MODE_PRIVATE);
        if(preferences.getBoolean(PREFERENCE_EULA_ACCEPTED, false)==false)
        {
            final AlertDialog.Builder oAlertDialogBuilder=new AlertDialog.Builder(activity);

            oAlertDialogBuilder.setTitle("License");
            // Being cancelable lets the back key dismiss the dialog, which reaches the cancel
            // listener and finishes the activity just as Refuse does.
            oAlertDialogBuilder.setCancelable(true);
            oAlertDialogBuilder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AcceptEulaAgreement(preferences);

                    if (activity instanceof OnEulaAgreedTo) {
                        ((OnEulaAgreedTo) activity).onEulaAgreedTo();
                    }
                }
            });

            oAlertDialogBuilder.setNegativeButton("Refuse", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RefuseEulaAgreement(activity);
                }
            });

            oAlertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    RefuseEulaAgreement(activity);
                }
            });

            oAlertDialogBuilder.setMessage(ReadEulaContent(activity));
            oAlertDialogBuilder.create().show();
        }
        else
        {
            bIsEulaAgreed=true;
        }

        return bIsEulaAgreed;
    }
    private static void AcceptEulaAgreement(SharedPreferences preferences)
    {
        // commit writes synchronously, so the flag is stored before the activity callback runs.
        preferences.edit().putBoolean(PREFERENCE_EULA_ACCEPTED, true).commit();
    }

    private static void RefuseEulaAgreement(Activity activity)
    {
        activity.finish();
    }

    private static CharSequence ReadEulaContent(Activity activity)
    {
        BufferedReader oBufferedReader=null;

        try
        {
            // Every line gets a '\n' appended, so the asset's line endings become '\n'. A missing
            // asset or read error gives an empty message instead of failing.
            oBufferedReader=new BufferedReader(new InputStreamReader(activity.getAssets().open(ASSET_EULA)));

            String strEulaLine;
            StringBuilder oEulaContent = new StringBuilder();
            while((strEulaLine = oBufferedReader.readLine()) != null)
            {
                oEulaContent.append(strEulaLine).append('\n');
            }

            return oEulaContent;
        }
        catch(IOException e)
        {
            return "";
        }
        finally
        {
            CloseEulaStream(oBufferedReader);
        }
    }

    /**
     * The argument is null when opening the asset failed. Errors on close are ignored so they
     * cannot replace the text already returned.
     */
    private static void CloseEulaStream(Closeable n_oCloseable)
    {
        if(n_oCloseable!=null)
        {
            try
            {
                n_oCloseable.close();
            }
            catch(IOException e)
            {}
        }
    }

    //Interfaces
    interface OnEulaAgreedTo
    {
        public void onEulaAgreedTo();
    }
}
