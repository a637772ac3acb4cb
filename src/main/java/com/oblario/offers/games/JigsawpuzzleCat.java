/*
 * Lists the jigsaw categories with the player's score and rank. onCreate wires the close button,
 * registers the result launcher, shows the loading dialog and sends the category request with a
 * JigsawCallback. That callback's onSuccess sets score and rank, and its handleList stores items
 * and calls setupList. A tapped category launches Jigsawpuzzle with only its "id" as the "cat"
 * extra; results come back through MultiTypeHandler kind 3.
 */
package com.oblario.offers.games;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.oblario.offers.MultiClickListener;
import com.oblario.offers.MultiTypeHandler;
import com.oblario.offers.R;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.JigsawpuzzleCatRequest;

/**
 * Jigsaw categories with the player's score and rank; a category opens Jigsawpuzzle, and the
 * points its rounds earn come back as its result.
 */
public class JigsawpuzzleCat extends AppCompatBaseActivity {
    /**
     * Null until JigsawCallback.handleList sets it, just before setupList.
     */
    public ArrayList<HashMap<String, String>> items;
    public ListView listView;
    public TextView pointsView, scoreView, rankView;
    public int points, score, rank;
    /**
     * dialog holds the connection dialog that JigsawCallback reuses across failures.
     */
    public Dialog loadingDialog, dialog;
    public ActivityResultLauncher<Intent> launcher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_jigsaw_cat);
        listView = findViewById(R.id.game_jigsaw_cat_list);
        pointsView = findViewById(R.id.game_jigsaw_cat_points);
        scoreView = findViewById(R.id.game_jigsaw_cat_score);
        rankView = findViewById(R.id.game_jigsaw_cat_rank);
        // The close button goes through MultiClickListener kind 10.
        findViewById(R.id.game_jigsaw_cat_close).setOnClickListener(new MultiClickListener(this, 10));
        // Registering for a result is only allowed before the activity starts, which is why it
        // happens here.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiTypeHandler(this, 3));
        loadingDialog = DialogHelper.createLoadingDialog(this);
        loadingDialog.show();
        ApiConfig.execute(this, new JigsawpuzzleCatRequest(this, new JigsawCallback(this)));
    }

    public final void setupList() {
        // Dismissed only if showing, since the loading dialog may already be gone.
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        scoreView.setText(String.valueOf(score));
        // For example, rank 3 shows as the prefix, " 3 ", then the suffix.
        rankView.setText(getString(R.string.rank_prefix) + " " + rank + " " + getString(R.string.rank_suffix));
        // Only "title" and "desc" are bound; "id" is read when an item is tapped.
        listView.setAdapter(new SimpleAdapter(this, items, R.layout.game_cat_item,
                new String[]{"title", "desc"}, new int[]{R.id.game_cat_item_title, R.id.game_cat_item_desc}));
        // The position indexes the same list the adapter shows. An item without "id" passes a null
        // "cat", and Jigsawpuzzle then finishes at once.
        listView.setOnItemClickListener((parent, view, position, id) ->
                launcher.launch(new Intent(this, Jigsawpuzzle.class).putExtra("cat", items.get(position).get("id"))));
    }
}
