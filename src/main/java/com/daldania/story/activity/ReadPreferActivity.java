/*
 * Lets the user pick story categories to steer recommendations, shown as a three-column grid built
 * from the stored category list. The caller's simple class name travels in the "from" extra and
 * decides two things: whether the title bar gets a back arrow or the skip link stays, and whether
 * leaving opens MainActivity. Commit saves the selection, posts an event so listeners can reload,
 * and exits; skip and back only exit.
 */
package com.daldania.story.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldania.story.R;
import com.daldania.story.adapter.ReadPreferAdapter;
import com.daldania.story.ad.CategoryStore;
import com.daldania.story.entity.StoryCategory;
import com.daldania.story.entity.event.ChangeReadPreferEvent;
import com.daldania.story.view.TitleBar;
import com.daldania.story.view.decoration.ReadPreferDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ReadPreferActivity extends BaseActivity {
    
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    
    private String sourceName;
    private ReadPreferAdapter adapter;
    
    /**
     * Stores the caller's class name for readSourceFromIntent; an intent built elsewhere without
     * this extra leaves sourceName null, which counts as not coming from SplashActivity.
     */
    public static void start(Context context) {
        String simpleName = context.getClass().getSimpleName();
        Intent intent = new Intent(context, ReadPreferActivity.class);
        intent.putExtra("from", simpleName);
        context.startActivity(intent);
    }
    
    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_prefer);
        ButterKnife.bind(this);
        
        readSourceFromIntent();
        
        setupViews();
    }
    
    private void readSourceFromIntent() {
        sourceName = getIntent().getStringExtra("from");
    }
    
    private void setupViews() {
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.addItemDecoration(new ReadPreferDecoration());
        adapter = new ReadPreferAdapter(this, CategoryStore.getInstance().getAllCategories());
        rv.setAdapter(adapter);
        
        // Any caller other than SplashActivity, null included, gets a back arrow and loses the
        // skip link.
        if (!"SplashActivity".equals(sourceName)) {
            titleBar.setLeftIv(R.drawable.ic_back, this::onBackClick);
            tvSkip.setVisibility(View.GONE);
        }
    }
    
    @OnClick({R.id.tv_skip, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The selection comes from the adapter's current state, so whatever is checked at tap
            // time is what gets saved.
            case R.id.tv_commit:
                ArrayList<StoryCategory> selectedCategories = adapter.getSelectedCategories();
                CategoryStore.getInstance().saveReadPrefer(selectedCategories);
                EventBus.getDefault().post(new ChangeReadPreferEvent());
                showToast("书城将会按照您的选择进行推荐");
            // Commit has no break and falls into skip's case, so both end at exitPage; any other
            // id returns without leaving.
            case R.id.tv_skip:
                break;
            default:
                return;
        }
        exitPage();
    }
    
    private void exitPage() {
        if ("SplashActivity".equals(sourceName)) {
            MainActivity.start(this);
        }
        finish();
    }
    
    /**
     * Back also goes through exitPage, so a user who came from SplashActivity still has
     * MainActivity started before this page finishes.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }
}
