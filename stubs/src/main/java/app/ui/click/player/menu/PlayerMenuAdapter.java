// Stand-in for the YouTube player library's menu adapter (renamed here, not served): one text row per menu item.
package app.ui.click.player.menu;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class PlayerMenuAdapter extends RecyclerView.Adapter<PlayerMenuAdapter.Row> {
    private final Context context;
    private final List<Object> items;

    public PlayerMenuAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(new TextView(context));
    }

    /**
     * The library's adapter also binds each item's icon and click listener; this stub sets only
     * text.
     */
    @Override
    public void onBindViewHolder(Row holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        Row(TextView view) {
            super(view);
        }
    }
}
