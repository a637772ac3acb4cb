/*
 * Shows quiz categories in a two-column grid and keeps a running score and rank for them. The
 * list, score and rank are cached in AppSettings: when no list is stored under "quiz_cat", a
 * QuizCatRequest is sent through ApiConfig with a callback bound to this activity; otherwise the
 * cached values are restored and the grid is built at once. Tapping a row starts Quiz for that
 * category's "id" with request code 141, and the result code it returns is added to the score.
 * onDestroy writes the list, score and rank back, so the next launch can skip the request.
 */
package com.oblario.offers.games;

import app.dispatch.ViewTask;
import app.ui.click.ViewClickHandler;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.offers.R;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.DecodedConstants;
import org.eldatia.mintlib.QuizCatRequest;

public class QuizCat extends AppCompatBaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public Dialog loadingDialog;

    public ArrayList<HashMap<String, String>> items;
    public RecyclerView recyclerView;
    public TextView scoreView, rankView, titleView;
    public int score, rank;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        findViewById(R.id.game_quiz_cat_close).setOnClickListener(new ViewClickHandler(this, 16));

        // Two items per row; the adapter supplies the rows.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        this.items = AppSettings.getList("quiz_cat");

        // With no cached list, the grid gets no adapter here, and items stays null until something
        // outside this method assigns it.
        if(this.items == null) {
            final QuizCatCallback callback = new QuizCatCallback(this);
            String constant = DecodedConstants.decoded;
            ApiConfig.execute(this, new QuizCatRequest(this, callback));
        } else {
            // Score and rank are stored as strings. parseInt throws NumberFormatException if
            // either stored value is missing or not a decimal integer.
            this.score = Integer.parseInt(AppSettings.getString("score"));
            this.rank = Integer.parseInt(AppSettings.getString("rank"));

            this.setupList();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        this.setContentView(R.layout.game_quiz_cat);

        this.recyclerView = findViewById(R.id.game_quiz_cat_recyclerView);
        this.titleView = findViewById(R.id.game_quiz_cat_title);
        this.scoreView = findViewById(R.id.game_quiz_cat_score);
        this.rankView = findViewById(R.id.game_quiz_cat_rank);
    }

    public final void setupList() {
        // Handler() binds to the calling thread's looper, so ViewTask code 5 runs on the UI thread
        // 600 ms after the adapter is attached below.
        new Handler().postDelayed(new ViewTask(this, 5), 600L);
        final QuizCatAdapter adapter = new QuizCatAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onDestroy() {
        // Detaching the adapter first stops the grid from binding rows while the list is saved and
        // the activity is torn down.
        this.recyclerView.setAdapter(null);
        AppSettings.putList("quiz_cat", this.items);
        // Score and rank are saved as decimal strings, which is the form the restore path parses.
        AppSettings.putString("score", String.valueOf(this.score));
        AppSettings.putString("rank", String.valueOf(this.rank));
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        this.titleView.setVisibility(View.GONE);
        this.rankView.setVisibility(View.GONE);
        this.scoreView.setVisibility(View.GONE);
        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A finished quiz returns the points earned as its result code
        if (requestCode == 141) {
            // For example, a score of 40 and a returned result code of 15 give 55. A cancelled
            // result of 0 leaves the score unchanged.
            this.score += resultCode;
            this.scoreView.setText(String.valueOf(this.score));
        }
    }

    /**
     * Reads the outer activity's items list directly rather than keeping a copy. getItemCount
     * calls size() on it, so items must be non-null whenever this adapter is attached.
     */
    public final class QuizCatAdapter extends RecyclerView.Adapter {
        public final LayoutInflater inflater;
        public final Context context;

        public QuizCatAdapter(final Context context) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final View itemView = this.inflater.inflate(R.layout.game_quiz_cat_list, parent, false);
            return new QuizCatViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int index) {
            final QuizCatViewHolder viewHolder = (QuizCatViewHolder) holder;
            viewHolder.titleView.setText(QuizCat.this.items.get(index).get("title"));
            viewHolder.descView.setText(QuizCat.this.items.get(index).get("desc"));
            // Each row's "image" value is the load source. The loading animation shows until the
            // image arrives, and no completion callback is used.
            com.squareup.picasso.RequestCreator requestCreator = com.squareup.picasso.Picasso.get().load(QuizCat.this.items.get(index).get("image"));
            requestCreator.placeholder(R.drawable.anim_loading);
            requestCreator.into(viewHolder.imageView, null);
        }

        @Override
        public final int getItemCount() {
            return QuizCat.this.items.size();
        }

        public final class QuizCatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final TextView titleView, descView;
            public final ImageView imageView;

            public QuizCatViewHolder(final View view) {
                super(view);
                this.titleView = view.findViewById(R.id.game_quiz_cat_list_title);
                this.descView = view.findViewById(R.id.game_quiz_cat_list_desc);
                this.imageView = view.findViewById(R.id.game_quiz_cat_list_image);
                view.setOnClickListener(this);
            }

            @Override
            public final void onClick(final View view) {
                final Intent intent = new Intent(QuizCat.QuizCatAdapter.this.context, Quiz.class);
                // The position is read at click time, so the category id matches the row's current
                // place in the list rather than the place it had when bound.
                intent.putExtra("cat", QuizCat.this.items.get(this.getAbsoluteAdapterPosition()).get("id"));
                QuizCat.this.startActivityForResult(intent, 141);
            }
        }
    }
}
