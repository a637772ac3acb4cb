package android.support.v4.media;

import org.eldatia.mintlib.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of every result callback: the request layer delivers through ResultCallback, and the
 * screens' callbacks override handleMap, handleList, handleGrouped and handleEmpty.
 */
public abstract class BaseResultCallback implements ResultCallback {

    public BaseResultCallback() {
    }

    public BaseResultCallback(String prefix) {
    }

    @Override
    public void onSuccess(String msg) {
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public final void onListResult(ArrayList<HashMap<String, String>> list) {
        handleList(list);
    }

    @Override
    public final void onMapResult(HashMap<String, String> map) {
        handleMap(map);
    }

    @Override
    public final void onGroupedResult(HashMap<String, ArrayList<HashMap<String, String>>> grouped) {
        handleGrouped(grouped);
    }

    @Override
    public final void onEmpty() {
        handleEmpty();
    }

    public void handleList(ArrayList<HashMap<String, String>> list) {
    }

    public void handleMap(HashMap<String, String> map) {
    }

    public void handleGrouped(HashMap<String, ArrayList<HashMap<String, String>>> grouped) {
    }

    public void handleEmpty() {
    }

    // Merged offer-wall accessor; only the offer-wall subclass returns something.
    public Object getCredentials() {
        return null;
    }
}
