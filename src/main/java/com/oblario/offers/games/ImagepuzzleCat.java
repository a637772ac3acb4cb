/*
 * Shows the image-puzzle categories with the player's score and rank. onCreate registers the
 * result launcher, shows the loading dialog and sends the category request with an
 * ImagepuzzleCatCallback. setupList reads items, score and rank, so they must be set before it is
 * called. A tapped category launches Imagepuzzle with its id and its row and column counts; the
 * result comes back through MultiTypeListener kind 7.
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

import app.ui.click.ViewClickHandler;
import com.oblario.offers.MultiTypeListener;
import com.oblario.offers.R;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.ImagepuzzleCatRequest;

/**
 * Image-puzzle categories with the player's score and rank; a category opens Imagepuzzle with its
 * grid size, and the points a round earns come back as its result.
 */
public class ImagepuzzleCat extends AppCompatBaseActivity {

    /**
     * Null until the categories arrive; both setupList and the tap handler read it.
     */
    public ArrayList<HashMap<String, String>> items;
    public ListView listView;
    public TextView pointsView, scoreView, rankView;
    public int points, score, rank;
    public Dialog loadingDialog, confirmDialog;
    public ActivityResultLauncher<Intent> launcher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_imagepuzzle_cat);
        listView = findViewById(R.id.game_imagepuzzle_cat_list);
        pointsView = findViewById(R.id.game_imagepuzzle_cat_points);
        scoreView = findViewById(R.id.game_imagepuzzle_cat_score);
        rankView = findViewById(R.id.game_imagepuzzle_cat_rank);
        // The close button goes through ViewClickHandler kind 14.
        findViewById(R.id.game_imagepuzzle_cat_close).setOnClickListener(new ViewClickHandler(this, 14));
        // Registering for a result is only allowed before the activity starts, which is why it
        // happens here.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiTypeListener(this, 7));
        loadingDialog = DialogHelper.createLoadingDialog(this);
        // Shown at once; setupList dismisses it.
        loadingDialog.show();
        ApiConfig.execute(this, new ImagepuzzleCatRequest(this, new ImagepuzzleCatCallback(this)));
    }

    public final void setupList() {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        scoreView.setText(String.valueOf(score));
        // For example, rank 3 shows as the prefix, " 3 ", then the suffix.
        rankView.setText(getString(R.string.rank_prefix) + " " + rank + " " + getString(R.string.rank_suffix));
        // Only "title" and "desc" are bound; "id", "row" and "col" are read when an item is
        // tapped.
        listView.setAdapter(new SimpleAdapter(this, items, R.layout.game_cat_item,
                new String[]{"title", "desc"}, new int[]{R.id.game_cat_item_title, R.id.game_cat_item_desc}));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            HashMap<String, String> item = items.get(position);
            // Row and column are passed on as the strings received, and the position indexes the
            // same list the adapter shows.
            launcher.launch(new Intent(this, Imagepuzzle.class)
                    .putExtra("cat", item.get("id"))
                    .putExtra("row", item.get("row"))
                    .putExtra("col", item.get("col")));
        });
    }
}
