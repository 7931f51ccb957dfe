/*
 * Hosts two pages, one MainPageFragment per entry of genders, in a ViewPager tied to a tab strip
 * titled with those same strings. onCreateView binds tab and vp before initViewPager uses them,
 * and onDestroyView unbinds them.
 */
package com.daldania.story.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daldania.story.R;
import com.daldania.story.adapter.TabPagerAdapter;
import com.daldania.story.view.FTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tab_main)
    FTabLayout tab;
    @BindView(R.id.vp_main)
    ViewPager vp;
    /**
     * Each string is both a tab title and the gender argument handed to its page, so the array
     * order is the tab order.
     */
    private String[] genders = {"女频", "男频"};

    private void initViewPager() {
        List<BaseFragment> frags = new ArrayList<>();
        for (String gender : genders) {
            frags.add(MainPageFragment.newInstance(gender));
        }
        // With a limit of 2 every page stays alive beside the current one, so switching tabs does
        // not rebuild a page and refetch its list.
        vp.setOffscreenPageLimit(genders.length);
        // getChildFragmentManager nests the pages under this fragment, so their lifecycle follows
        // it.
        vp.setAdapter(new TabPagerAdapter(getChildFragmentManager(), frags, genders));
        tab.setupWithViewPager(vp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(activity, R.layout.frag_main, null);
        unbinder = ButterKnife.bind(this, rootView);
        initViewPager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
