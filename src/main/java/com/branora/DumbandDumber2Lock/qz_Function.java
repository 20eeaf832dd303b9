/*
 * Represents a named callable whose invocations arrive as an "Invoked" custom event through a
 * Handler. StoreDefinition keeps an argument template whose entries args0 to args3 hold the
 * parameter names. Each Call overload maps its positional values onto those names in a new
 * qz_Argument and packs id, event name and arguments into a Bundle. It sends the message unless
 * the custom event manager reports this function's Invoked key still running. handleMessage
 * unpacks the Bundle and passes it to qz_ApplicationLogic.HandleCustomEvents, so the work happens
 * later on the handler's thread. Cancel stops a running execution under the same key.
 */
package com.branora.DumbandDumber2Lock;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class qz_Function extends qz_Base
{
    private String m_strFunctionID="";
    private qz_Argument m_oDefaultArgs=null;

    /**
     * Created without a looper, this Handler binds to the thread that constructs the object; event
     * handling runs there.
     */
    public Handler m_oHandler=new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            Bundle bundle = msg.getData();
            String uniqueId = bundle.getString("uniqueID");
            String eventName = bundle.getString("eventName");
            qz_Argument oArgs = (qz_Argument) bundle.getSerializable("args");

            //Handle the event
            qz_ApplicationLogic.HandleCustomEvents(uniqueId, eventName, oArgs);
        }
    };

    /**
     * The id serves as the event source and as the prefix of the running-check key, e.g. id "f1"
     * gives "f1:Invoked".
     */
    public qz_Function(String n_strfunctionId)
    {
        m_strFunctionID = n_strfunctionId;
    }

    public void StoreDefinition(qz_Argument n_oArgsObj)
    {
        m_oDefaultArgs = n_oArgsObj;
    }

    /**
     * Sends null arguments, so this overload does not need StoreDefinition to have run.
     */
    public void Call()
    {
        //Create message for handler
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("uniqueID", m_strFunctionID);
        bundle.putString("eventName", "Invoked");
        bundle.putSerializable("args", null);
        message.setData(bundle);

        // While a previous invocation is still running, a new call is dropped, not queued; the
        // message built above is simply discarded.
        if(Utils.g_oCustomEventManager.IsAsyncFunctionRunning(m_strFunctionID + ":Invoked")==false)
        {
            //Send to handler
            m_oHandler.sendMessage(message);
        }
    }

    /**
     * StoreDefinition must have run with an args0 entry. Example: if args0 in the template is
     * "count", Call(5) sends an argument named "count" with value 5.
     */
    public void Call(Object n_strArgs1)
    {
        qz_Argument oArgs= new qz_Argument();
        oArgs.SetData(m_oDefaultArgs.GetData("args0").toString(), n_strArgs1);

        //Create message for handler
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("uniqueID", m_strFunctionID);
        bundle.putString("eventName", "Invoked");
        bundle.putSerializable("args", oArgs);
        message.setData(bundle);

        if(Utils.g_oCustomEventManager.IsAsyncFunctionRunning(m_strFunctionID + ":Invoked")==false)
        {
            //Send to handler
            m_oHandler.sendMessage(message);
        }
    }

    /**
     * Same as the one-value overload, with the second value stored under the name held in args1.
     */
    public void Call(Object n_strArgs1, Object n_strArgs2)
    {
        qz_Argument oArgs= new qz_Argument();
        oArgs.SetData(m_oDefaultArgs.GetData("args0").toString(), n_strArgs1);
        oArgs.SetData(m_oDefaultArgs.GetData("args1").toString(), n_strArgs2);

        //Create message for handler
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("uniqueID", m_strFunctionID);
        bundle.putString("eventName", "Invoked");
        bundle.putSerializable("args", oArgs);
        message.setData(bundle);

        if(Utils.g_oCustomEventManager.IsAsyncFunctionRunning(m_strFunctionID + ":Invoked")==false)
        {
            //Send to handler
            m_oHandler.sendMessage(message);
        }
    }

    /**
     * Values map in order onto the names in args0, args1 and args2.
     */
    public void Call(Object n_strArgs1, Object n_strArgs2, Object n_strArgs3)
    {
        qz_Argument oArgs= new qz_Argument();
        oArgs.SetData(m_oDefaultArgs.GetData("args0").toString(), n_strArgs1);
        oArgs.SetData(m_oDefaultArgs.GetData("args1").toString(), n_strArgs2);
        oArgs.SetData(m_oDefaultArgs.GetData("args2").toString(), n_strArgs3);

        //Create message for handler
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("uniqueID", m_strFunctionID);
        bundle.putString("eventName", "Invoked");
        bundle.putSerializable("args", oArgs);
        message.setData(bundle);

        if(Utils.g_oCustomEventManager.IsAsyncFunctionRunning(m_strFunctionID + ":Invoked")==false)
        {
            //Send to handler
            m_oHandler.sendMessage(message);
        }
    }

    /**
     * Values map in order onto the names in args0 to args3.
     */
    public void Call(Object n_strArgs1, Object n_strArgs2, Object n_strArgs3, Object n_strArgs4)
    {
        qz_Argument oArgs= new qz_Argument();
        oArgs.SetData(m_oDefaultArgs.GetData("args0").toString(), n_strArgs1);
        oArgs.SetData(m_oDefaultArgs.GetData("args1").toString(), n_strArgs2);
        oArgs.SetData(m_oDefaultArgs.GetData("args2").toString(), n_strArgs3);
        oArgs.SetData(m_oDefaultArgs.GetData("args3").toString(), n_strArgs4);

        //Create message for handler
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("uniqueID", m_strFunctionID);
        bundle.putString("eventName", "Invoked");
        bundle.putSerializable("args", oArgs);
        message.setData(bundle);

        if(Utils.g_oCustomEventManager.IsAsyncFunctionRunning(m_strFunctionID + ":Invoked")==false)
        {
            //Send to handler
            m_oHandler.sendMessage(message);
        }
    }

    @Override
    public void ReleaseResources()
    {
        // Only appends enter and exit trace text to Utils.TAG; nothing is released here.
        Utils.TAG=Utils.TAG+"\n Function "+ m_strFunctionID +" Enter";

        Utils.TAG=Utils.TAG+"\t Function "+ m_strFunctionID +" Exit";
    }

    public void Cancel()
    {
        // The null check lets Cancel be called before the event manager exists, in which case it
        // does nothing.
        if(Utils.g_oCustomEventManager != null)
        {
            Utils.g_oCustomEventManager.StopRunningExecution(m_strFunctionID + ":Invoked");
        }
    }
}
