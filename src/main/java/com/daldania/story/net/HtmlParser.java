/*
 * Turns jsoup documents from several novel sites into app data. Detail parsers set a Story's
 * newest chapter title and update time, then append StoryChapter rows numbered from zero to the
 * caller's list. Content parsers append a chapter's body to a StringBuilder. Every method depends
 * on its site's page layout: a missing element or text marker throws, and HtmlRequest reports any
 * such exception as a field parse error. Each chapter link is the page's href with a host or root
 * put in front.
 */
package com.daldania.story.net;

import com.daldania.story.util.DateUtils;
import com.daldania.story.entity.Story;
import com.daldania.story.entity.StoryChapter;

import java.util.Date;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

public class HtmlParser {

    // 小说详情=============================================================================

    public static void xsshukuParseDetail(Story story, String root, Document doc, List<StoryChapter> list) {
        //最新章节=========> 标题 更新时间
        String newestStr = doc.select("div.infot").get(1).text().split("最新章节：")[1];
        String newestTitle = newestStr.split("更新时间：")[0].trim();
        String dateStr = newestStr.split("更新时间：")[1].trim();
        Date newestTime = DateUtils.parseDate(dateStr, "yyyy-MM-dd HH:mm:ss");

        story.setNewestTime(newestTime.getTime());
        story.setNewest(newestTitle);

        //全部章节=========> 标题 链接 作者 序号
        Elements elements = doc.select("td > div.dccss > a");
        // The chapter index is the anchor's position in the selection, so the first anchor gets 0.
        for (int i = 0; i < elements.size(); i++) {
            Element element = elements.get(i);
            String chapterLink = element.attr("href");
            String chapterTitle = element.text().trim();

            StoryChapter chapter = new StoryChapter();
            chapter.setStoryName(story.getName());
            chapter.setStoryAuthor(story.getAuthor());
            chapter.setChapterName(chapterTitle);
            chapter.setStoryLink(story.getLink());
            // root is the full story link that HtmlRequest passes in, so the href is appended to
            // it as is. A root ending in "/" plus href "12.html" gives root + "12.html".
            chapter.setLink(root + chapterLink);
            chapter.setChapterIndex(i);
            list.add(chapter);
        }
    }

    public static void xinxParseDetail(Story story, Document doc, List<StoryChapter> list) {
        //最新章节=========> 标题 更新时间
        Element elementNewest = doc.select("div#info > p > a").get(2);
        String newestTitle = elementNewest.text().trim();

        Element elementDate = doc.select("div#info > p").get(2);
        String dateStr = elementDate.text().trim().split("最后更新：")[1].trim();
        Date newestTime = DateUtils.parseDate(dateStr, "yyyy/MM/dd HH:mm:ss");

        story.setNewestTime(newestTime.getTime());
        story.setNewest(newestTitle);

        //全部章节=========> 标题 链接 作者 序号
        Element section = doc.select("div#list > dl").get(0);
        List<Node> nodeList = section.childNodes();
        int chapterIndex = 0;
        boolean isParseSection = false;
        // Only element children of the dl are examined; text nodes between them are skipped. dd
        // elements count as chapters only after a dt whose first child node is text and whose text
        // lacks "最新章节". This skips the block under a latest-chapters heading. Example: dt "X最新章节",
        // dd A, dt "正文", dd B, dd C gives B index 0 and C index 1. Once the flag is on, it stays
        // on.
        for (int i = 0; i < nodeList.size(); i++) {
            Node node = nodeList.get(i);
            if (!(node instanceof Element)) continue;
            Element element = (Element) node;
            if (isParseSection) {
                if ("dd".equals(element.tagName())) {
                    String chapterLink = element.child(0).attr("href");
                    String chapterTitle = element.text().trim();

                    StoryChapter chapter = new StoryChapter();
                    chapter.setStoryName(story.getName());
                    chapter.setStoryAuthor(story.getAuthor());
                    chapter.setChapterName(chapterTitle);
                    chapter.setStoryLink(story.getLink());
                    chapter.setLink("https://www.xinxs.la" + chapterLink);
                    chapter.setChapterIndex(chapterIndex++);
                    list.add(chapter);
                }
            }
            String sectionTitle = element.text();
            // This test runs after the chapter step, so the dt that turns the flag on is never
            // read as a chapter. childNode(0) throws on an element with no child nodes, which ends
            // the parse.
            if (node.childNode(0) instanceof TextNode
                    && "dt".equals(element.tagName())
                    && !sectionTitle.contains("最新章节")) {
                isParseSection = true;
            }
        }
    }

    public static void kzw7ParseDetail(Story story, Document doc, List<StoryChapter> list) {
        //最新章节=========> 更新时间
        Element elementDate = doc.select("div#info > p").get(2);
        String dateStr = elementDate.text().trim().split("最后更新：")[1].trim();
        Date newestTime = DateUtils.parseDate(dateStr, "yyyy-MM-dd HH:mm:ss");

        story.setNewestTime(newestTime.getTime());
        // This page gives no newest title, so an empty string is stored. The date pattern uses
        // dashes, unlike the slash pattern in xinxParseDetail.
        story.setNewest("");

        //全部章节=========> 标题 链接 作者 序号
        Element section = doc.select("div#list > dl").get(0);
        List<Node> nodeList = section.childNodes();
        int chapterIndex = 0;
        boolean isParseSection = false;
        for (int i = 0; i < nodeList.size(); i++) {
            Node node = nodeList.get(i);
            if (!(node instanceof Element)) continue;
            Element element = (Element) node;
            if (isParseSection) {
                if ("dd".equals(element.tagName())) {
                    String chapterLink = element.child(0).attr("href");
                    String chapterTitle = element.text().trim();

                    StoryChapter chapter = new StoryChapter();
                    chapter.setStoryName(story.getName());
                    chapter.setStoryAuthor(story.getAuthor());
                    chapter.setChapterName(chapterTitle);
                    chapter.setStoryLink(story.getLink());
                    chapter.setLink("https://www.7kzw.com" + chapterLink);
                    chapter.setChapterIndex(chapterIndex++);
                    list.add(chapter);
                }
            }
            String sectionTitle = element.text();
            if (node.childNode(0) instanceof TextNode
                    && "dt".equals(element.tagName())
                    && !sectionTitle.contains("最新章节")) {
                isParseSection = true;
            }
        }
    }

    public static void biqugeTwParseDetail(Story story, Document doc, List<StoryChapter> list) {
        //最新章节=========> 标题 更新时间
        Element elementNewest = doc.select("div#info > p > a").get(2);
        String newestTitle = elementNewest.text().trim();

        Element elementDate = doc.select("div#info > p").get(2);
        String dateStr = elementDate.text().trim().split("最后更新：")[1].trim();
        Date newestTime = DateUtils.parseDate(dateStr, "yyyy/MM/dd HH:mm:ss");

        story.setNewestTime(newestTime.getTime());
        story.setNewest(newestTitle);

        //全部章节=========> 标题 链接 作者 序号
        Element section = doc.select("div#list > dl").get(0);
        List<Node> nodeList = section.childNodes();
        int chapterIndex = 0;
        boolean isParseSection = false;
        for (int i = 0; i < nodeList.size(); i++) {
            Node node = nodeList.get(i);
            if (!(node instanceof Element)) continue;
            Element element = (Element) node;
            if (isParseSection) {
                if ("dd".equals(element.tagName())) {
                    String chapterLink = element.child(0).attr("href");
                    String chapterTitle = element.text().trim();

                    StoryChapter chapter = new StoryChapter();
                    chapter.setStoryName(story.getName());
                    chapter.setStoryAuthor(story.getAuthor());
                    chapter.setChapterName(chapterTitle);
                    chapter.setStoryLink(story.getLink());
                    chapter.setLink("https://www.biquge.tw" + chapterLink);
                    chapter.setChapterIndex(chapterIndex++);
                    list.add(chapter);
                }
            }
            String sectionTitle = element.text();
            if (node.childNode(0) instanceof TextNode
                    && "dt".equals(element.tagName())
                    && !sectionTitle.contains("最新章节")) {
                isParseSection = true;
            }
        }
    }

    public static void biqugeParseDetail(Story story, Document doc, List<StoryChapter> list) {

        //最新章节=========> 标题 更新时间
        Element elementNewest = doc.select("div.info > div.small > span.last").get(1);
        String newestTitle = elementNewest.text().split("最新章节：")[1].trim();
        Element elementDate = doc.select("div.info > div.small > span.last").get(0);
        String dateStr = elementDate.text().split("更新时间：")[1].trim();
        Date newestTime = DateUtils.parseDate(dateStr, "yyyy-MM-dd HH:mm:ss");

        story.setNewestTime(newestTime.getTime());
        story.setNewest(newestTitle);

        //全部章节=========> 标题 链接 作者 序号
        Element section = doc.select("div.listmain > dl").get(0);
        List<Node> nodeList = section.childNodes();
        int chapterIndex = 0;
        boolean isParseSection = false;
        for (int i = 0; i < nodeList.size(); i++) {
            Node node = nodeList.get(i);
            if (!(node instanceof Element)) continue;
            Element element = (Element) node;
            // Unlike the dd-only scans above, every element after the marker becomes a chapter,
            // and its first child element supplies the link. A later element with no child element
            // throws.
            if (isParseSection) {
                String chapterLink = element.child(0).attr("href");
                String chapterTitle = element.text().trim();

                StoryChapter chapter = new StoryChapter();
                chapter.setStoryName(story.getName());
                chapter.setStoryAuthor(story.getAuthor());
                chapter.setChapterName(chapterTitle);
                chapter.setStoryLink(story.getLink());
                chapter.setLink("https://www.biquge.lu" + chapterLink);
                chapter.setChapterIndex(chapterIndex++);
                list.add(chapter);
            }
            String sectionTitle = element.text();
            // The flag turns on at any element, not only a dt, whose first child node is text and
            // whose text contains "正文卷". Earlier elements, such as a latest-chapters block, are
            // skipped.
            if (node.childNode(0) instanceof TextNode && sectionTitle.contains("正文卷")) {
                isParseSection = true;
            }
        }
    }

    // 小说正文=============================================================================

    public static void xsshukuParseContent(StringBuilder s, Document doc) {
        // Only the first p inside div#content is read. Its inner HTML keeps any other markup, with
        // "&nbsp;" turned into spaces and each "<br>" turned into CRLF. If no such p exists,
        // first() returns null and the call throws.
        s.append(doc.select("div#content > p").first()
                .html().replace("&nbsp;", " ")
                .replace("<br>", "\r\n"));
    }

    public static void biqugeParseContent(StringBuilder s, Document doc) {
        // Reads the whole inner HTML of the first div#content. "&nbsp;" becomes a space and "<br>"
        // is removed rather than turned into a line break, so line breaks come only from
        // whitespace already in the serialized HTML.
        s.append(doc.select("div#content").first()
                .html().replace("&nbsp;", " ")
                .replace("<br>", ""));
    }

    public static void biqugeTwParseContent(StringBuilder s, Document doc) {
        // Same extraction as biqugeParseContent.
        s.append(doc.select("div#content").first()
                .html().replace("&nbsp;", " ")
                .replace("<br>", ""));
    }

    public static void kzw7ParseContent(StringBuilder s, Document doc) {
        // Same extraction as biqugeParseContent.
        s.append(doc.select("div#content").first()
                .html().replace("&nbsp;", " ")
                .replace("<br>", ""));
    }

    public static void xinxParseContent(StringBuilder s, Document doc) {
        // Same extraction as biqugeParseContent.
        s.append(doc.select("div#content").first()
                .html().replace("&nbsp;", " ")
                .replace("<br>", ""));
    }

}
