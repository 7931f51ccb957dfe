/*
 * Tests the Mine tab of MainActivity, the fragment tagged "3", whose RecyclerView rows open
 * screens or run actions. Helpers reopen the tab, fetch a bound row and read only text that is
 * visible, so each assertion sees what a user would. The tests cover the rows for logged-out and
 * logged-in users and the version row's long press. They also cover clearing the cache in
 * AppDatabase, and the share row copying a download link taken from the seeded AppUpdateInfo
 * record.
 */
package com.daldania.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.activity.ChangePswActivity;
import com.daldania.story.activity.FeedBackActivity;
import com.daldania.story.activity.LoginActivity;
import com.daldania.story.activity.MainActivity;
import com.daldania.story.activity.ReadHistoryActivity;
import com.daldania.story.activity.ReadPreferActivity;
import com.daldania.story.constants.UserInfoKeeper;
import com.daldania.story.db.AppDatabase;
import com.daldania.story.entity.Story;
import com.daldania.story.entity.StoryChapter;
import com.daldania.story.entity.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class MineTest extends AppTest {

    /**
     * Set by openMine; each call replaces both fields with a newly launched activity and its Mine
     * view.
     */
    private MainActivity main;
    private View mine;

    private void openMine() {
        main = launch(MainActivity.class);
        click(main.findViewById(R.id.rb_mine));
        mine = main.getSupportFragmentManager().findFragmentByTag("3").getView();
    }

    /**
     * Scrolls first so the row's view holder exists, then settles so layout runs; otherwise
     * findViewHolderForAdapterPosition can return null for a row off screen.
     */
    private View row(int position) {
        RecyclerView rv = mine.findViewById(R.id.rv);
        rv.scrollToPosition(position);
        settle(50);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row and answers the class name of the screen it started. */
    private String opens(int position) {
        click(row(position));
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
        // intent that this row started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private String text(int id) {
        TextView view = mine.findViewById(id);
        // Hidden views read as null, so a test can tell a hidden field from an empty one.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void rowsOpenTheirScreensAndLoginStateShows() {
        openMine();
        assertEquals("登录 / 注册", text(R.id.tv_login));
        assertEquals(null, text(R.id.tv_logout));
        click(mine.findViewById(R.id.tv_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ReadPreferActivity.class.getName(), opens(0));
        assertEquals(ReadHistoryActivity.class.getName(), opens(1));
        assertEquals(FeedBackActivity.class.getName(), opens(3));
        // Row 5 opens login while logged out and password change once a user is saved.
        assertEquals(LoginActivity.class.getName(), opens(5));
        // Row 4 shows the version on its right, and a long press opens a dialog that shows the
        // channel.
        assertEquals("1.0.0", ((TextView) row(4).findViewById(R.id.tv_right)).getText().toString());
        assertTrue(row(4).performLongClick());
        assertEquals("渠道：videoAd", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());

        User user = new User();
        user.setUsername("13800138000");
        UserInfoKeeper.saveUser(user);
        // A new launch is needed because the tab reads the saved user when it is created.
        openMine();
        assertEquals(null, text(R.id.tv_login));
        assertEquals("13800138000", text(R.id.tv_username));
        assertEquals(ChangePswActivity.class.getName(), opens(5));
        click(mine.findViewById(R.id.tv_logout));
        assertEquals(null, UserInfoKeeper.getCurrentUser());
        assertEquals("登录 / 注册", text(R.id.tv_login));
        // After logout the username view stays visible but holds no text.
        assertEquals("", text(R.id.tv_username));
        assertEquals(null, text(R.id.tv_logout));
    }

    @Test
    public void clearCacheKeepsOnlyShelfAndHistoryStories() {
        // The two stories differ only in the inShelf flag, so the flag decides which one survives
        // the clear.
        Story cached = story("http://www.xsshuku.com/book/1001/", false);
        Story shelved = story("http://www.xsshuku.com/book/1002/", true);
        AppDatabase.getAppDatabase().getStoryDao().insertList(Arrays.asList(cached, shelved));
        StoryChapter chapter = new StoryChapter();
        chapter.setLink(cached.getLink() + "1.html");
        chapter.setStoryLink(cached.getLink());
        AppDatabase.getAppDatabase().getStoryChapterDao().insert(chapter);
        openMine();
        click(row(2));
        // Clearing waits for confirmation; the positive button runs it.
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("清理成功", toast());
        assertEquals(1, AppDatabase.getAppDatabase().getStoryDao().findAll().size());
        assertEquals(shelved.getLink(), AppDatabase.getAppDatabase().getStoryDao().findAll().get(0).getLink());
        // The chapters of the removed story are deleted as well.
        assertEquals(0, AppDatabase.getAppDatabase().getStoryChapterDao().findList(cached.getLink()).size());
    }

    private static Story story(String link, boolean inShelf) {
        Story story = new Story();
        story.setLink(link);
        story.setInShelf(inShelf);
        return story;
    }

    @Test
    public void shareRowCopiesTheDownloadLink() {
        openMine();
        click(row(6));
        // The share text is ready only after a request for the update record, so the test waits
        // for the toast.
        waitUntil(() -> toast() != null);
        assertEquals("分享信息已经复制到剪贴板，直接粘贴发送给朋友即可", toast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("给你推荐一个好用的小说APP,下载地址：" + stub.leancloud.LeanCloudStub.objects("AppUpdateInfo").get(0).get("fileUrl").getAsString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
