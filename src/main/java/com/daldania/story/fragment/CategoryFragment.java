/*
 * Shows every category from CategoryStore in a two-column grid inside a SmartRefreshLayout with
 * both refresh gestures turned off. onCreateView inflates the layout and binds views through
 * ButterKnife before initViews, which needs the bound fields; onDestroyView releases the bindings.
 */
package com.daldania.story.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daldania.story.R;
import com.daldania.story.ad.CategoryStore;
import com.daldania.story.adapter.CategoryAdapter;
import com.daldania.story.view.decoration.CategoryDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryFragment extends BaseFragment {
    View rootView;
    Unbinder unbinder;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv)
    RecyclerView rv;

    private void initViews() {
        rv.setLayoutManager(new GridLayoutManager(activity, 2));
        rv.addItemDecoration(new CategoryDecoration());
        // The adapter receives the category list once here; nothing in this fragment reloads it.
        CategoryAdapter adapter = new CategoryAdapter(activity, CategoryStore.getInstance().getAllCategories());
        rv.setAdapter(adapter);

        // Both gestures are off since there is nothing to reload, but setupRefreshLayout from
        // BaseFragment is still applied afterwards.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        setupRefreshLayout(refresh);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(activity, R.layout.frag_category, null);
        // Must run before initViews, which reads rv and refresh from these bindings.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }
}
