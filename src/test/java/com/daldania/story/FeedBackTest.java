/*
 * Tests the app feedback screen and the story feedback screen opened from the reader's more menu.
 * Both refuse missing fields with a toast. Once the LeanCloudStub backend stores the record, both
 * finish with a thanks toast. The assertions read the stored FeedBack and StoryFeedBack objects to
 * check trimming, the chosen reason, the chapter index and the story pointer.
 */
package com.daldania.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.activity.FeedBackActivity;
import com.daldania.story.activity.ReadBookActivity;
import com.daldania.story.activity.StoryFeedBackActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.leancloud.LeanCloudStub;

/** Jobs 16 and 17: feedback on the app and on a story. */
public class FeedBackTest extends AppTest {

    @Test
    public void feedbackChecksEmptyFieldsThenStoresAndCloses() {
        FeedBackActivity screen = launch(FeedBackActivity.class);
        EditText content = screen.findViewById(R.id.et_content);
        EditText contact = screen.findViewById(R.id.et_contact);

        // With the content empty, the contact check is never reached, because content is checked
        // first.
        click(screen.findViewById(R.id.btn_commit));
        assertEquals("反馈内容不能为空", toast());
        content.setText("  翻页有时会卡住  ");
        // The counter counts the raw text: 2 leading spaces, 7 characters and 2 trailing spaces
        // give 11, while the stored content is trimmed to the 7 characters.
        assertEquals("11 / 200", ReaderTest.text(screen, R.id.tv_length));
        click(screen.findViewById(R.id.btn_commit));
        assertEquals("联系方式不能为空", toast());
        // Local refusals send no request, so nothing has been stored yet.
        assertTrue(LeanCloudStub.objects("FeedBack").isEmpty());

        contact.setText("13800138000");
        click(screen.findViewById(R.id.btn_commit));
        waitUntil(screen::isFinishing);
        assertEquals("感谢您的反馈", toast());
        List<JsonObject> stored = LeanCloudStub.objects("FeedBack");
        assertEquals(1, stored.size());
        assertEquals("翻页有时会卡住", stored.get(0).get("content").getAsString());
        assertEquals("13800138000", stored.get(0).get("contact").getAsString());
    }

    @Test
    public void storyFeedbackFromReaderStoresReasonTextAndPointer() {
        ReadBookActivity reader = ReaderTest.openReader(ReaderTest.story01());
        click(reader.findViewById(R.id.iv_more));
        // The more menu is a PopupWindow, so it is found through the application shadow rather
        // than among the activity's views.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(more.getContentView().findViewById(R.id.tv_feed));
        StoryFeedBackActivity screen = next(reader);

        RecyclerView reasons = screen.findViewById(R.id.rv_reason);
        assertEquals(10, reasons.getAdapter().getItemCount());
        // The reason at position 2 is the one stored as the type.
        click(reasons.findViewHolderForAdapterPosition(2).itemView);
        ((EditText) screen.findViewById(R.id.et_content)).setText("第一章有错字");
        click(screen.findViewById(R.id.btn_commit));
        waitUntil(screen::isFinishing);
        assertEquals("感谢您的反馈", toast());

        List<JsonObject> stored = LeanCloudStub.objects("StoryFeedBack");
        assertEquals(1, stored.size());
        JsonObject feedback = stored.get(0);
        assertEquals("政治敏感", feedback.get("type").getAsString());
        assertEquals("第一章有错字", feedback.get("content").getAsString());
        // The reader opened story01 at its first chapter, index 0.
        assertEquals(0, feedback.get("durChapter").getAsInt());
        JsonObject pointer = feedback.getAsJsonObject("story");
        assertEquals("Pointer", pointer.get("__type").getAsString());
        assertEquals("Story", pointer.get("className").getAsString());
        assertEquals("story01", pointer.get("objectId").getAsString());
        // The story is sent as a bare pointer holding only type, class name and objectId, with no
        // copied fields such as name.
        assertFalse(pointer.has("name"));
    }
}
