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

    OrderVerifyTask(SDKInterface sdkinterface, Context context, String s, List list, boolean flag, String s1)
    {
    	super(context, s, list, flag, s1);
    	sdkInterface = sdkinterface;
    }

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);
        if(TextUtils.isEmpty(s))
        {
            Toast.makeText(sdkInterface.juPayActivity, "\u8BA2\u5355\u9A8C\u8BC1\u53C2\u6570\u4E3A\u7A7A\uFF01", 0).show();
            sdkInterface.payLogPort("failed");
            return;
        }
        MyLog.d(SDKInterface.TAG, (new StringBuilder("\u83B7\u53D6\u8BA2\u5355\u8FD4\u56DE\u4FE1\u606F [")).append(s).toString(), MyLog.getLine());
        JSONObject jsonobject = null;
        try
        {
            jsonobject = new JSONObject(s);
            if("0".equals(jsonobject.getString("code")))
            {
                HashMap hashmap = new HashMap();
                JSONObject jsonobject1 = jsonobject.getJSONObject("data");
                for(Iterator iterator = jsonobject1.keys(); iterator.hasNext();)
                {
                    String s1 = (String)iterator.next();
                    hashmap.put(s1, jsonobject1.optString(s1));
                }

                sdkInterface.orderId = (String)hashmap.get("order_id");
                sdkInterface.payResult(hashmap);
            } else
            {
                Toast.makeText(sdkInterface.juPayActivity, "\u8BA2\u5355\u9A8C\u8BC1\u53C2\u6570\u6709\u8BEF\uFF01", 0).show();
                sdkInterface.payLogPort("failed");
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            String s2 = "fail";
            if(jsonobject != null)
                s2 = jsonobject.optString("msg");
            sdkInterface.payFailed(s2);
        }
    }
}
