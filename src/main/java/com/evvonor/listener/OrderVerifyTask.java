/*
 * Network task that checks an order with the server and turns the reply into pay parameters;
 * TaskUtils performs the request. If code is "0", every field of data is copied into a string map,
 * order_id is recorded on SDKInterface, and the map goes to the subclass's payResult. An empty
 * reply or any other code shows a toast and logs a failed payment without calling the game's pay
 * listener. An exception instead goes through payFailed, which does call the listener.
 */
package com.evvonor.listener;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evvonor.utils.MyLog;
import com.evvonor.utils.TaskUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class OrderVerifyTask extends TaskUtils {
    final SDKInterface sdkInterface;

    OrderVerifyTask(SDKInterface sdk, Context context, String url, List params, boolean showDialog, String dialogInfo)
    {
    	super(context, url, params, showDialog, dialogInfo);
    	sdkInterface = sdk;
    }

    @Override
    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);
        if(TextUtils.isEmpty(result))
        {
            Toast.makeText(sdkInterface.juPayActivity, "\u8BA2\u5355\u9A8C\u8BC1\u53C2\u6570\u4E3A\u7A7A\uFF01", Toast.LENGTH_SHORT).show();
            sdkInterface.payLogPort("failed");
            return;
        }
        MyLog.d(SDKInterface.TAG, "\u83B7\u53D6\u8BA2\u5355\u8FD4\u56DE\u4FE1\u606F [" + result, MyLog.getLine());
        JSONObject answer = null;
        try
        {
            answer = new JSONObject(result);
            // getString throws when code is missing, so that case lands in the catch and reaches
            // payFailed.
            if("0".equals(answer.getString("code")))
            {
                HashMap payParams = new HashMap();
                JSONObject data = answer.getJSONObject("data");
                for(Iterator iterator = data.keys(); iterator.hasNext();)
                {
                    String key = (String)iterator.next();
                    // optString renders every value, nested objects and numbers included, as text,
                    // so payResult receives a flat map of strings.
                    payParams.put(key, data.optString(key));
                }

                // This is null if the reply had no order_id; paySuccess later hands this value to
                // the game.
                sdkInterface.orderId = (String)payParams.get("order_id");
                sdkInterface.payResult(payParams);
            } else
            {
                Toast.makeText(sdkInterface.juPayActivity, "\u8BA2\u5355\u9A8C\u8BC1\u53C2\u6570\u6709\u8BEF\uFF01", Toast.LENGTH_SHORT).show();
                sdkInterface.payLogPort("failed");
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            String msg = "fail";
            // If the reply was not valid JSON, answer is null and the message stays "fail".
            // Otherwise the server's msg is used, which is empty when that field is absent.
            if(answer != null)
                msg = answer.optString("msg");
            sdkInterface.payFailed(msg);
        }
    }
}
