/*
 * Builds a parameter string from a map. Entries with null or empty values are dropped, and the
 * rest become key=value. The pairs are sorted as whole strings and joined with '&'.
 */
package com.evvonor.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class SignUtils {
	
	@SuppressWarnings({ "unused", "unchecked" })
	public static String getParamsSign(Map requestParams) {
        List keylist = new ArrayList<String>();
        for (Iterator iter = requestParams.entrySet().iterator(); iter
                .hasNext();) {
            Entry entry = (Entry) iter.next();
            // Values are turned into text by string concatenation, so numbers are accepted; only
            // keys are cast to String.
            String value = entry.getValue() + "";
            if (entry.getValue() == null || TextUtils.isEmpty(value)) {
                continue;
            }
            String param = (String) entry.getKey() + "="
            		+entry.getValue();
            keylist.add(param);
        }
        Collections.sort(keylist);
        String param = "";
        for (int i = 0; i < keylist.size() - 1; i++) {
            param +=keylist.get(i);
            param +="&";
        }
        // An empty map, or one whose values are all empty, gives an empty string, since no last
        // pair is appended.
        if (!keylist.isEmpty()) {
            param +=keylist.get(keylist.size()-1);
        }
		if (keylist != null) {
			keylist.clear();
			keylist = null;
		}
		return param;
	}
}
