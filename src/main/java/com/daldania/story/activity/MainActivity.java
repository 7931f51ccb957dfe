package com.daldania.story.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldania.story.R;
import com.daldania.story.fragment.BaseFragment;
import com.daldania.story.fragment.CategoryFragment;
import com.daldania.story.fragment.MainFragment;
import com.daldania.story.fragment.MineFragment;
import com.daldania.story.fragment.ShelfFragment;
import com.daldania.story.fragment.TabSwitcher;

import java.util.ArrayList;

/**
 * The four bottom tabs: 0 书架, 1 书城, 2 分类, 3 我的, each a fragment in fl_content.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rg_bottom_tab)
    RadioGroup rgBottomTab;
    @BindView(R.id.container)
    LinearLayout container;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Checks the tab's button; TabSwitcher then shows its fragment.
     */
    public void switchTab(int index) {
        ((RadioButton) rgBottomTab.getChildAt(index)).setChecked(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance started by exitApp() was finished by BaseActivity.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new ShelfFragment());
        fragments.add(new MainFragment());
        fragments.add(new CategoryFragment());
        fragments.add(new MineFragment());
        new TabSwitcher(this, rgBottomTab, R.id.fl_content, fragments);
        // TabSwitcher leaves every fragment showing until a tab is checked.
        switchTab(0);
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }
}
