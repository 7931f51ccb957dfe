/*
 * Runs HtmlRequest's chapter-list and chapter-text parsing against the five site layouts served by
 * NovelSitesStub, blocking on each Observable. For every site the list has twelve chapters whose
 * links are built from the story link. getDetail also writes the newest chapter name and time into
 * the story. The second test covers an unknown host and pages of the wrong kind. It also shows
 * that a story stored with chapters in AppDatabase gets an empty list instead of an error.
 */
package com.daldania.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.daldania.story.db.AppDatabase;
import com.daldania.story.entity.Story;
import com.daldania.story.entity.StoryChapter;
import com.daldania.story.net.HtmlRequest;

import org.junit.Test;

import java.util.List;

public class HtmlRequestTest extends AppTest {

    @Test
    public void eachSiteGivesTwelveChaptersAndTheirText() {
        // Pairs of seeded story id and the link the chapter links start with; each site builds its
        // URLs differently.
        String[][] sites = {
                {"story01", "http://www.xsshuku.com/book/1001/"}, {"story06", "https://www.biquge.lu/book/2001/"},
                {"story11", "https://www.biquge.tw/12_3001/"}, {"story16", "https://www.xinxs.la/5_4001/"},
                {"story21", "https://www.7kzw.com/85/5001/"}};
        for (String[] site : sites) {
            Story story = StoryDetailTest.story(site[0]);
            List<StoryChapter> chapters = HtmlRequest.getInstance().getDetail(story).blockingFirst();
            assertEquals(site[0], 12, chapters.size());
            assertEquals("第1章 序幕", chapters.get(0).getChapterName());
            assertEquals(site[1] + "1.html", chapters.get(0).getLink());
            assertEquals("第12章 新生", chapters.get(11).getChapterName());
            // Chapter indexes start at zero, so the twelfth chapter has index 11.
            assertEquals(11, chapters.get(11).getChapterIndex());
            assertEquals(story.getLink(), chapters.get(11).getStoryLink());
            // For story21 the newest name stays empty, while every other site takes the last
            // chapter's name.
            assertEquals(site[0].equals("story21") ? "" : "第12章 新生", story.getNewest());
            assertTrue(story.getNewestTime() > 0);
            // Index 4 is the fifth chapter; the check looks for two phrases rather than comparing
            // the whole text.
            String text = HtmlRequest.getInstance().getStoryContent(chapters.get(4).getLink()).blockingFirst();
            assertTrue(site[0] + ": " + text, text.contains("天色将明未明，") && text.contains("望着远处渐渐亮起的天际"));
        }
    }

    @Test
    public void unsupportedHostAndUnparsablePageFailUnlessChaptersAreStored() {
        Story other = StoryDetailTest.story("story01");
        other.setLink("http://www.example.com/book/1/");
        assertFails("不支持的源网站", other);
        assertContentFails("不支持的源网站", "http://www.example.com/book/1/1.html");

        // A chapter page of a known site read as a story page, and a story page read as a chapter.
        Story wrong = StoryDetailTest.story("story11");
        wrong.setLink(wrong.getLink() + "1.html");
        assertFails("字段解析错误", wrong);
        assertContentFails("字段解析错误", StoryDetailTest.story("story11").getLink());

        // Stored with stored chapters, the story gets an empty list instead.
        AppDatabase.getAppDatabase().getStoryDao().insert(wrong);
        assertFails("字段解析错误", wrong);
        StoryChapter chapter = new StoryChapter();
        chapter.setStoryLink(wrong.getLink());
        chapter.setLink(wrong.getLink());
        AppDatabase.getAppDatabase().getStoryChapterDao().insert(chapter);
        assertTrue(HtmlRequest.getInstance().getDetail(wrong).blockingFirst().isEmpty());
    }

    private static void assertFails(String message, Story story) {
        try {
            HtmlRequest.getInstance().getDetail(story).blockingFirst();
            fail("no error for " + story.getLink());
        } catch (RuntimeException e) {
            // The expected message is read from the cause of the RuntimeException that
            // blockingFirst throws, not from that exception itself.
            assertEquals(message, e.getCause().getMessage());
        }
    }

    private static void assertContentFails(String message, String link) {
        try {
            HtmlRequest.getInstance().getStoryContent(link).blockingFirst();
            fail("no error for " + link);
        } catch (RuntimeException e) {
            assertEquals(message, e.getCause().getMessage());
        }
    }
}
