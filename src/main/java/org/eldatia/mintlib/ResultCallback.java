/*
 * Callback contract for server requests: one success message, an error code with message, or a
 * list, map, grouped or empty result.
 */
package org.eldatia.mintlib;

import java.util.ArrayList;
import java.util.HashMap;

public interface ResultCallback {
    void onSuccess(String msg);
    void onError(int code, String msg);
    void onListResult(ArrayList<HashMap<String, String>> list);
    void onMapResult(HashMap<String, String> map);
    void onGroupedResult(HashMap<String, ArrayList<HashMap<String, String>>> grouped);
    void onEmpty();
}
