/*
 * Keeps one fragment visible per checked radio button. The constructor adds every fragment to the
 * container once, and each check change hides all of them and then shows the one at the checked
 * button's position. The order of the buttons in the group must therefore match the order of the
 * list.
 */
package com.daldania.story.fragment;

import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daldania.story.activity.BaseActivity;

import java.util.ArrayList;

public class TabSwitcher {

    private RadioGroup radioGroup;
    private int containerId;
    private FragmentManager fragmentManager;
    private ArrayList<BaseFragment> fragments;

    public TabSwitcher(BaseActivity activity, RadioGroup radioGroup,
                       int containerId, ArrayList<BaseFragment> fragments) {
        this.radioGroup = radioGroup;
        this.containerId = containerId;
        this.fragments = fragments;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.initFragments();
    }

    //初始化碎片，注意只能执行一次
    public void initFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // Each fragment is tagged with its list index as a string, so the third one gets "2".
            // Nothing is hidden here, so every added fragment stays visible until a tab is
            // checked.
            transaction.add(containerId, fragments.get(i), String.valueOf(i));
        }
        transaction.commitAllowingStateLoss();
        radioGroup.setOnCheckedChangeListener(this::onTabChecked);
    }

    //全部隐藏=============》显示一个
    public void showFragment(int index) {
        hideAllFragments();
        BaseFragment fragmentToShow = fragments.get(index);
        // The show goes in a second transaction, committed after the hide transaction, so the
        // chosen fragment ends up visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragmentToShow);
        transaction.commitAllowingStateLoss();
    }

    //隐藏全部
    public void hideAllFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (BaseFragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private void onTabChecked(RadioGroup group, int checkedId) {
        // The index is the checked button's position among the group's children, so checking the
        // third button shows fragments.get(2). A cleared check gives -1 here, and fragments.get
        // then throws.
        int i = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
        showFragment(i);
    }

}
