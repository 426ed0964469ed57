package com.evvonor.listener;

import android.content.DialogInterface;

class ExitDialogListener implements android.content.DialogInterface.OnClickListener {
    final SDKInterface sdkInterface;

    ExitDialogListener(SDKInterface sdkinterface)
    {
    	sdkInterface = sdkinterface;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        if(sdkInterface.mExitListener != null)
        {
        	sdkInterface.mExitListener.onExit();
        }
    }
}
