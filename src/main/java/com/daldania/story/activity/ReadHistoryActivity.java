/*
 * Lists the stories marked as read history and lets the user remove some of them. A title-bar
 * toggle enters edit mode, which shows a bottom bar with select-all and delete. Selection lives in
 * the adapter's selected list. Deleting clears each story's history flag and writes it back with
 * insertList, then rebuilds the list. onResume rebuilds the adapter each time, passing it the
 * current editing flag, so a new adapter starts with nothing selected.
 */
package com.daldania.story.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldania.story.R;
import com.daldania.story.adapter.ReadHistoryAdapter;
import com.daldania.story.util.CollectionUtils;
import com.daldania.story.util.DialogUtils;
import com.daldania.story.db.AppDatabase;
import com.daldania.story.entity.Story;
import com.daldania.story.view.TitleBar;

import java.util.List;

/**
 * 阅读历史
 */
public class ReadHistoryActivity extends BaseActivity {
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.btn_select_all)
    Button btnSelectAll;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    private ReadHistoryAdapter adapter;
    private boolean editing;

    @OnClick({R.id.btn_select_all, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                // 如果不在编辑模式
                if (!editing) return;
                // 如果未选择列表
                List<Story> selectedStories = adapter.getSelectedStories();
                if (CollectionUtils.isEmpty(selectedStories)) return;
                // The stories are removed only after the user confirms the dialog.
                DialogUtils.showSingleButtonDialog(this, "是否确认删除", (dialog, which) -> onDeleteConfirmed(selectedStories, dialog, which));
                break;
            case R.id.btn_select_all:
                // All stories selected means the selected list is the same size as the stories
                // list. In that case this tap clears the selection; otherwise it selects every
                // story. With 3 stories and 1 selected, all 3 become selected. An empty list
                // counts as all selected.
                boolean selectedAll = adapter.getStories().size() == adapter.getSelectedStories().size();
                adapter.getSelectedStories().clear();
                if (!selectedAll)
                    adapter.getSelectedStories().addAll(adapter.getStories());
                adapter.notifyDataSetChanged();
                updateButtons();
                break;
        }
    }

    private void onDeleteConfirmed(List<Story> selectedStories, DialogInterface dialog, int which) {
        deleteStories(selectedStories);
    }

    /**
     * Stories are not removed from the database; they are written back with the history flag off,
     * so findHistory no longer returns them.
     */
    private void deleteStories(List<Story> stories) {
        for (Story story : stories) {
            story.setInHistory(false);
        }
        AppDatabase.getAppDatabase().getStoryDao().insertList(stories);
        showToast("删除成功");
        loadHistory();
        // Runs after loadHistory, so it reads the new adapter with an empty selection.
        updateButtons();
    }

    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The adapter keeps the selection; this only refreshes the button labels.
        updateButtons();
    }

    public static void startReadHistory(Context context) {
        Intent intent = new Intent(context, ReadHistoryActivity.class);
        context.startActivity(intent);
    }

    private void initPlaceholder() {
    }

    private void initViews() {
        ButterKnife.bind(this);
        titleBar.setRightTv("管理", this::onManageToggled);
    }

    private void onManageToggled(View v) {
        // The label is chosen from the value before the flip, so entering edit mode shows 完成.
        titleBar.getTitleTvRight().setText(editing ? "管理" : "完成");
        editing = !editing;
        if (!editing) {
            adapter.getSelectedStories().clear();
            // Leaving edit mode empties the selection, so the delete label drops its count.
            btnDelete.setText("删除");
        }
        adapter.setEditMode(editing);
        adapter.notifyDataSetChanged();
        llBottom.setVisibility(editing ? View.VISIBLE : View.GONE);
    }

    private void loadHistory() {
        List<Story> stories = AppDatabase.getAppDatabase().getStoryDao().findHistory();
        // 构建列表
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReadHistoryAdapter(this, stories);
        adapter.setEditMode(editing);
        adapter.setOnItemClickListener(this::onItemClicked);
        rv.setAdapter(adapter);
    }

    private void updateButtons() {
        int selectedCount = adapter.getSelectedStories().size();
        boolean selectedAll = adapter.getStories().size() == selectedCount;
        btnSelectAll.setText(selectedAll ? "全不选" : "全选");
        // With 2 of 5 selected this shows 全选 and 删除 (2); with none selected it shows just 删除.
        btnDelete.setText(String.format("删除%s", selectedCount > 0 ? " (" + selectedCount + ")" : ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_history);
        initPlaceholder();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is re-read every time the screen comes to the front, so stories opened elsewhere
        // appear.
        loadHistory();
    }
}
