// Stand-in written for this project for the five novel sites HtmlRequest reads (www.xsshuku.com,
// www.biquge.lu, www.biquge.tw, www.xinxs.la, www.7kzw.com), which can't be had here. It serves
// each seeded story (stubs/resources/leancloud/Story.json) on the host of its link: the story page
// in that site's layout and 12 chapter pages, as HtmlParser reads them.
package stub.sites;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * In-process site stand-in on a free loopback port. HtmlRequest sends it
 * http://www.biquge.tw/12_3001/1.html as /www.biquge.tw/12_3001/1.html (see story.site.host). A
 * story's page is at its link's path and chapter N at that path plus "N.html". Pages of
 * www.biquge.lu are GBK, the others UTF-8. Any other host answers an empty page, so the app gets
 * as far as telling the site is unsupported.
 */
public final class NovelSitesStub {
    public static final int CHAPTERS = 12;
    /** Chapter N is titled "第N章 " + TITLES[N - 1]. */
    public static final String[] TITLES = {"序幕", "初遇", "风起", "暗流", "转机", "抉择", "重逢", "试炼", "真相", "逆转", "决战", "新生"};
    private static final String[] LINES = {
            "天色将明未明，%s站在窗前，望着远处渐渐亮起的天际，心里反复想着昨夜听到的那句话。",
            "街上的人越来越多，叫卖声、脚步声混成一片。%s没有回头，只是把手里的东西握得更紧了一些。",
            "“你真的想好了吗？”对面的人低声问道。%s沉默了片刻，终于点了点头，目光里再没有一丝犹豫。",
            "风从山口吹过来，带着潮湿的气息。谁也不知道，这一天会成为%s一生中最难忘的日子。",
            "屋里的灯火摇晃了一下。%s翻开那本旧册子，一页一页地看下去，越看越觉得心惊。",
            "等到夜色再次落下，所有的声音都静了。%s轻轻叹了口气，知道明天还有更长的路要走。"};
    private static HttpServer server;
    private static String base;

    /** Starts the server (once; later calls return the same URL) and answers "http://127.0.0.1:PORT". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", NovelSitesStub::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();          // /www.biquge.tw/12_3001/1.html
        int slash = path.indexOf('/', 1);
        String host = slash < 0 ? path.substring(1) : path.substring(1, slash);
        String page = slash < 0 ? "/" : path.substring(slash); // /12_3001/1.html
        String dir = page.substring(0, page.lastIndexOf('/') + 1);
        String file = page.substring(dir.length());
        int site = java.util.Arrays.asList("www.xsshuku.com", "www.biquge.lu", "www.biquge.tw", "www.xinxs.la", "www.7kzw.com").indexOf(host);
        String html = null;
        if (site < 0) {
            html = "<html><body></body></html>";
        } else {
            JsonObject story = find(host + dir);
            if (story != null && file.isEmpty()) {
                html = storyPage(site, dir, story);
            } else if (story != null && file.matches("([1-9]|1[0-2])\\.html")) {
                html = chapterPage(site, story, Integer.parseInt(file.substring(0, file.indexOf('.'))));
            }
        }
        Charset charset = site == 1 ? Charset.forName("GBK") : StandardCharsets.UTF_8;
        byte[] bytes = (html == null ? "<html><body>404 Not Found</body></html>" : html).getBytes(charset);
        // The GBK pages name no charset in the header, so the app's own GBK decoding reads them.
        ex.getResponseHeaders().set("Content-Type", site == 1 ? "text/html" : "text/html; charset=utf-8");
        ex.sendResponseHeaders(html == null ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The seeded story whose link, without its scheme, is hostAndDir. */
    private static JsonObject find(String hostAndDir) {
        for (JsonElement e : JsonParser.parseReader(new InputStreamReader(
                NovelSitesStub.class.getResourceAsStream("/leancloud/Story.json"), StandardCharsets.UTF_8)).getAsJsonArray()) {
            String link = e.getAsJsonObject().get("link").getAsString();
            if (link.substring(link.indexOf("//") + 2).equals(hostAndDir)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String storyPage(int site, String dir, JsonObject story) {
        String name = story.get("name").getAsString();
        String author = story.get("author").getAsString();
        String status = story.get("status").getAsString();
        String desc = story.get("desc").getAsString();
        String time = story.get("updatedAt").getAsString().substring(0, 19).replace('T', ' '); // yyyy-MM-dd HH:mm:ss
        // xsshuku links are relative to the story page; the others are paths from the site root.
        String prefix = site == 0 ? "" : dir;
        String newest = link(prefix, CHAPTERS);
        StringBuilder latest = new StringBuilder();
        StringBuilder all = new StringBuilder();
        for (int n = 1; n <= CHAPTERS; n++) {
            all.append(site == 0 ? "<td><div class=\"dccss\">" + link(prefix, n) + "</div></td>\n" : "<dd>" + link(prefix, n) + "</dd>\n");
            if (site == 0 && n % 3 == 0) {
                all.append("</tr>\n<tr>");
            }
            if (n > CHAPTERS - 6) {
                latest.insert(0, "<dd>" + link(prefix, n) + "</dd>\n");
            }
        }
        String body;
        if (site == 0) {
            body = "<div class=\"infot\"><h1>" + name + "</h1><span>作者：" + author + "</span></div>\n"
                    + "<div class=\"infot\">最新章节：" + newest + " 更新时间：" + time + "</div>\n"
                    + "<div class=\"intro\">" + desc + "</div>\n"
                    + "<table class=\"acss\">\n<tr>" + all + "</tr>\n</table>";
        } else if (site == 1) {
            body = "<div class=\"book\"><div class=\"info\"><h2>" + name + "</h2>\n<div class=\"small\">"
                    + "<span>作者：" + author + "</span><span>状态：" + status + "</span>"
                    + "<span class=\"last\">更新时间：" + time + "</span>"
                    + "<span class=\"last\">最新章节：" + newest + "</span></div>\n"
                    + "<div class=\"intro\">" + desc + "</div></div></div>\n"
                    + "<div class=\"listmain\"><dl>\n<dt>《" + name + "》最新章节</dt>\n" + latest
                    + "<dt>《" + name + "》正文卷</dt>\n" + all + "</dl></div>";
        } else {
            // biquge.tw and xinxs.la date with slashes, 7kzw.com with dashes.
            body = "<div id=\"maininfo\"><div id=\"info\"><h1>" + name + "</h1>\n"
                    + "<p>作&nbsp;&nbsp;者：<a href=\"/author/" + author + "\">" + author + "</a></p>\n"
                    + "<p>状&nbsp;&nbsp;态：" + status + "，<a href=\"#\">加入书架</a></p>\n"
                    + "<p>最后更新：" + (site == 4 ? time : time.replace('-', '/')) + "</p>\n"
                    + "<p>最新章节：" + newest + "</p></div>\n"
                    + "<div id=\"intro\"><p>" + desc + "</p></div></div>\n"
                    + "<div id=\"list\"><dl>\n<dt>《" + name + "》最新章节</dt>\n" + latest
                    + "<dt>《" + name + "》正文</dt>\n" + all + "</dl></div>";
        }
        return page(site, name, body);
    }

    private static String link(String prefix, int n) {
        return "<a href=\"" + prefix + n + ".html\">第" + n + "章 " + TITLES[n - 1] + "</a>";
    }

    /** Six paragraphs, in an order that varies by chapter; xsshuku keeps them in one &lt;p&gt;, the others straight in div#content. */
    private static String chapterPage(int site, JsonObject story, int n) {
        String name = story.get("name").getAsString();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < LINES.length; i++) {
            text.append("&nbsp;&nbsp;&nbsp;&nbsp;")
                    .append(String.format(LINES[(i + n) % LINES.length], "女".equals(story.get("gender").getAsString()) ? "她" : "他"))
                    .append("<br>\n<br>\n");
        }
        String content = site == 0 ? "<p>" + text + "</p>" : text.toString();
        return page(site, name, "<div class=\"bookname\"><h1>第" + n + "章 " + TITLES[n - 1] + "</h1></div>\n"
                + "<div id=\"content\">" + content + "</div>");
    }

    private static String page(int site, String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"" + (site == 1 ? "gbk" : "utf-8") + "\"><title>"
                + title + "</title></head>\n<body>\n" + body + "\n</body></html>\n";
    }
}
