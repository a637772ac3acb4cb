/*
 * Shows a searchable list of FAQ question and answer pairs, each map holding the question under
 * "q" and its answer under "a". onCreate loads the list from AppSettings under "faq_list" or, when
 * nothing is cached, sends a FaqRequest with a FaqRetryCallback. setupList then builds the
 * FaqAdapter, wires the SearchView and dismisses the loading dialog. Search callbacks filter the
 * adapter in place and expand or collapse groups, and onDestroy writes the full list back under
 * the same key.
 */
package com.oblario.offers;

import app.ui.click.ViewClickHandler;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.FaqRequest;

public class Faq extends AppCompatBaseActivity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    public static final int DEFAULT_MODE = 0;

    public ExpandableListView expandList;
    public ArrayList<HashMap<String, String>> faqList;
    public FaqAdapter adapter;
    public Dialog alertDialog;
    public Dialog loadingDialog;
    public SearchView searchView;

    /**
     * Shows each question as a group with exactly one child, its answer. visibleItems is the very
     * list passed in, so filtering changes the caller's list too, while allItems is a shallow copy
     * taken at construction that filtering reads from and never changes.
     */
    public static final class FaqAdapter extends BaseExpandableListAdapter {
        public final LayoutInflater inflater;
        public final ArrayList<HashMap<String, String>> visibleItems;
        public final ArrayList<HashMap<String, String>> allItems;

        public FaqAdapter(Context context, ArrayList<HashMap<String, String>> items) {
            inflater = LayoutInflater.from(context);
            this.visibleItems = items;
            this.allItems = new ArrayList<HashMap<String, String>>();
            this.allItems.addAll(visibleItems);
        }

        // Keeps only the entries whose question contains the query, ignoring case
        public final void filter(String query) {
            query = query.toLowerCase();
            // Clearing first keeps repeated calls from stacking results; an empty query then
            // restores every entry.
            visibleItems.clear();

            if (query.isEmpty()) {
                visibleItems.addAll(allItems);
            } else for (HashMap<String, String> item : allItems) {
                // Every entry must have a "q" value here, or requireNonNull throws
                // NullPointerException.
                if (Objects.requireNonNull(item.get("q")).toLowerCase().contains(query)) {
                    visibleItems.add(item);
                }
            }

            // Makes the ExpandableListView re-read group counts and views after the list changed.
            notifyDataSetChanged();
        }

        @Override
        public final Object getChild(int groupPos, int childPos) {
            return visibleItems.get(groupPos).get("a");
        }

        @Override
        public final long getChildId(int groupPos, int childPos) {
            // Child ids are positions, and since each group has one child this is always 0.
            return childPos;
        }

        @Override
        public final View getChildView(int groupPos, int childPos, boolean isLastChild, View view, ViewGroup child) {
            if (view == null) view = inflater.inflate(R.layout.faq_list_a, null);
            TextView textView = view.findViewById(R.id.faq_list_a_text);
            textView.setText(visibleItems.get(groupPos).get("a"));
            return view;
        }

        @Override
        public final int getChildrenCount(int groupPos) {
            return 1;
        }

        @Override
        public final Object getGroup(int groupPos) {
            return visibleItems.get(groupPos).get("q");
        }

        @Override
        public final int getGroupCount() {
            return visibleItems.size();
        }

        @Override
        public final long getGroupId(int groupPos) {
            return groupPos;
        }

        @Override
        public final View getGroupView(int groupPos, boolean isExpanded, View view, ViewGroup group) {
            if (view == null) view = inflater.inflate(R.layout.faq_list_q, null);
            TextView textView = view.findViewById(R.id.faq_list_q_text);
            textView.setText(visibleItems.get(groupPos).get("q"));
            return view;
        }

        @Override
        public final boolean hasStableIds() {
            return true;
        }

        @Override
        public final boolean isChildSelectable(int groupPos, int childPos) {
            return true;
        }
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        // Change and submit do the same thing: filter, then open the matches or collapse everything.
        adapter.filter(query);

        if (query.isEmpty()) {
            collapseAll();
        } else {
            // Expanding every remaining group shows each match's answer without a tap; returning
            // false lets the SearchView handle the event itself.
            for (int i = 0; i < adapter.getGroupCount(); i++) expandList.expandGroup(i);
        }
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        adapter.filter(query);

        if (query.isEmpty()) {
            collapseAll();
        } else {
            for (int i = 0; i < adapter.getGroupCount(); i++) expandList.expandGroup(i);
        }
        return false;
    }

    @Override
    public final boolean onClose() {
        // Resetting with an empty query brings back all entries before collapsing, so the list
        // closes in its full form.
        adapter.filter("");
        collapseAll();
        return false;
    }

    public final void collapseAll() {
        // Uses the current group count, so after a filter only the visible groups are collapsed.
        for (int i = 0; i < adapter.getGroupCount(); i++) expandList.collapseGroup(i);
    }

    public final void setupList() {
        // Needs faqList set and the views found first; the search listeners attached below call
        // into this adapter, so it must exist before they do.
        adapter = new FaqAdapter(Faq.this, faqList);
        expandList.setAdapter(adapter);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(Faq.this);
        searchView.setOnCloseListener(Faq.this);
        // Ends the loading state that onCreate shows in both branches.
        loadingDialog.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq);
        loadingDialog = DialogHelper.createLoadingDialog(Faq.this);
        expandList = findViewById(R.id.faq_expandList);
        searchView = findViewById(R.id.faq_searchView);
        findViewById(R.id.faq_back).setOnClickListener(new ViewClickHandler(Faq.this, 2));

        // A null result means nothing is cached, so the list is requested; in this branch faqList
        // and adapter stay null and onCreate does not call setupList.
        if ((faqList = AppSettings.getList("faq_list")) == null) {
            loadingDialog.show();
            FaqRetryCallback callback = new FaqRetryCallback(Faq.this);
            ApiConfig.execute(Faq.this, new FaqRequest(Faq.this, callback));
        } else {
            // The dialog is shown and then dismissed at once by setupList, so both branches pass
            // through the same steps.
            loadingDialog.show();
            setupList();
        }
    }

    @Override
    public final void onDestroy() {
        // This saves the list under the same key onCreate reads, so the next open can skip the
        // request. faqList is the adapter's filtered view, so the full list is saved instead.
        AppSettings.putList("faq_list", adapter == null ? faqList : adapter.allItems);
        super.onDestroy();
    }
}
