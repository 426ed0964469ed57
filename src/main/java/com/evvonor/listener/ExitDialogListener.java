/*
 * Handles the exit dialog's confirm button by calling the exit listener held by SDKInterface, read
 * at click time. If no listener is set, the tap only dismisses the dialog.
 */
package com.evvonor.listener;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final SDKInterface sdkInterface;

    ExitDialogListener(SDKInterface sdk)
    {
    	sdkInterface = sdk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if(sdkInterface.mExitListener != null)
        {
        	sdkInterface.mExitListener.onExit();
        }
    }
}
