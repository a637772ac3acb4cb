package android.support.v4.media;

import org.eldatia.mintlib.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of every result callback: the request layer delivers through ResultCallback, and the
 * screens' callbacks override the short names b (map), h (list), i (grouped) and d (empty).
 */
public abstract class a_2 implements ResultCallback {

    public a_2() {
    }

    public a_2(String prefix) {
    }

    @Override
    public void onSuccess(String msg) {
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public final void onListResult(ArrayList<HashMap<String, String>> list) {
        h(list);
    }

    @Override
    public final void onMapResult(HashMap<String, String> map) {
        b(map);
    }

    @Override
    public final void onGroupedResult(HashMap<String, ArrayList<HashMap<String, String>>> grouped) {
        i(grouped);
    }

    @Override
    public final void onEmpty() {
        d();
    }

    public void h(ArrayList<HashMap<String, String>> list) {
    }

    public void b(HashMap<String, String> map) {
    }

    public void i(HashMap<String, ArrayList<HashMap<String, String>>> grouped) {
    }

    public void d() {
    }

    // Merged offer-wall accessor; only the offer-wall subclass returns something.
    public Object j() {
        return null;
    }
}
