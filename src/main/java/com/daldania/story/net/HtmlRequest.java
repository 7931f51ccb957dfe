/*
 * Fetches novel pages over one shared OkHttp and Retrofit client and turns them into chapter lists
 * or chapter text. getInstance lazily builds the singleton. getDetail and getStoryContent request
 * a full URL through ApiService, decode the body with parseHtml, choose an HtmlParser method by
 * the host text in the link, and emit the result through an RxJava Observable. Failures arrive as
 * HtmlException with a short message, except detail failures for a stored story that already has
 * stored chapters.
 */
package com.daldania.story.net;

import com.daldania.story.util.CollectionUtils;
import com.daldania.story.db.AppDatabase;
import com.daldania.story.entity.Story;
import com.daldania.story.entity.StoryChapter;

import io.reactivex.Observable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSource;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class HtmlRequest {

    /**
     * volatile, so the double-checked getInstance never hands another thread a reference to a
     * partly built instance.
     */
    private static volatile HtmlRequest instance;

    private OkHttpClient client;
    private ApiService service;

    private HtmlRequest() {

        // 构造OkHttpClient =============================================================================
        Interceptor headerInterceptor = chain -> {
            // The request passes through unchanged, unless the system property story.site.host
            // names a site stand-in: then it goes there, with the original host as the first path
            // segment (http://127.0.0.1:PORT/www.biquge.tw/…).
            Request authorised = chain.request()
                    .newBuilder()
                    .build();
            String siteHost = System.getProperty("story.site.host");
            if (siteHost != null) {
                HttpUrl url = authorised.url();
                // substring(1) drops the leading "/" of the encoded path before its segments are
                // appended after the host segment. The query is copied unchanged.
                authorised = authorised.newBuilder().url(HttpUrl.get(siteHost).newBuilder()
                        .addPathSegment(url.host())
                        .addEncodedPathSegments(url.encodedPath().substring(1))
                        .encodedQuery(url.encodedQuery())
                        .build()).build();
            }
            return chain.proceed(authorised);
        };
        final HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);
        // The rewriting interceptor is added before the logger, so the logged request line shows
        // the rewritten URL.
        clientBuilder.addInterceptor(headerInterceptor);
        clientBuilder.addInterceptor(logInterceptor);
        this.client = clientBuilder.build();

        // 构造ApiService =============================================================================
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("http://www.placeholder.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(this.client);
        this.service = retrofitBuilder.build().create(ApiService.class);

    }

    public static HtmlRequest getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from building two clients.
        if (instance == null) {
            synchronized (HtmlRequest.class) {
                if (instance == null) {
                    instance = new HtmlRequest();
                }
            }
        }
        return instance;
    }

    private String parseHtml(String link, ResponseBody responseBody) throws Exception {
        String content = null;
        // Pages from these two hosts are decoded as GBK unless the body starts with a byte order
        // mark, which then picks the charset; the source is closed afterwards. Other hosts use
        // responseBody.string(), which takes the response's declared charset or else UTF-8.
        if (link.contains("www.biquge.lu") || link.contains("www.88dush.com")) {
            BufferedSource source = responseBody.source();
            try {
                Charset charset = Util.bomAwareCharset(source, Charset.forName("gbk"));
                content = source.readString(charset);
            } finally {
                Util.closeQuietly(source);
            }
        }
        if (content == null) {
            content = responseBody.string();
        }
        return content;
    }

    public ApiService getApiService() {
        return service;
    }

    public Observable<List<StoryChapter>> getDetail(Story story) {
        final String link = story.getLink().replace("//m.", "//www.");
        return getApiService().html(link).map(responseBody -> {
            Document doc = null;
            try {
                // An IOException while reading the body leaves doc null, which becomes a content
                // parse error below. Other exceptions reach the Observable's error path.
                doc = Jsoup.parse(parseHtml(link, responseBody));
            } catch (IOException e) {
                e.printStackTrace();
            }
            List<StoryChapter> chapterList = new ArrayList<>();
            String message = null;
            if (doc == null) {
                message = "内容解析错误";
            } else {
                try {
                    // The host test is a substring check on the whole link, and the first matching
                    // branch wins. Only the xsshuku parser also gets the link, which it uses as
                    // the root for chapter hrefs.
                    if (link.contains("www.xsshuku.com")) {
                        HtmlParser.xsshukuParseDetail(story, link, doc, chapterList);
                    } else if (link.contains("www.biquge.lu")) {// 笔趣a
                        HtmlParser.biqugeParseDetail(story, doc, chapterList);
                    } else if (link.contains("www.biquge.tw")) {// 笔趣b
                        HtmlParser.biqugeTwParseDetail(story, doc, chapterList);
                    } else if (link.contains("www.xinxs.la")) {
                        HtmlParser.xinxParseDetail(story, doc, chapterList);
                    } else if (link.contains("www.7kzw.com")) {
                        HtmlParser.kzw7ParseDetail(story, doc, chapterList);
                    } else {
                        message = "不支持的源网站";
                    }
                } catch (Exception e) {
                    // Any exception from a parser, such as an out-of-range index after a page
                    // layout change, is reported with this one message.
                    message = "字段解析错误";
                }
            }
            // A failure is dropped when the story is stored and has stored chapters. In that case
            // an empty list is returned. Both lookups use the story's stored link.
            if (message != null) {
                Story one = AppDatabase.getAppDatabase().getStoryDao().findOne(story.getLink());
                if (one == null) {
                    throw new HtmlException(message);
                } else {
                    List<StoryChapter> list = AppDatabase.getAppDatabase()
                            .getStoryChapterDao().findList(story.getLink());
                    if (CollectionUtils.isEmpty(list)) throw new HtmlException(message);
                }
            }
            return chapterList;
        });
    }

    public Observable<String> getStoryContent(String link) {
        // Unlike getDetail, the link is requested as given, with no mobile-to-desktop rewrite.
        return getApiService().html(link).map(responseBody -> {
            Document doc = null;
            try {
                doc = Jsoup.parse(parseHtml(link, responseBody));
            } catch (IOException e) {
                e.printStackTrace();
            }
            StringBuilder s = new StringBuilder();
            String message = null;
            if (doc == null) {
                message = "内容解析错误";
            } else {
                try {
                    if (link.contains("www.xsshuku.com")) {
                        HtmlParser.xsshukuParseContent(s, doc);
                    } else if (link.contains("www.biquge.lu")) {// 笔趣a
                        HtmlParser.biqugeParseContent(s, doc);
                    } else if (link.contains("www.biquge.tw")) {// 笔趣b
                        HtmlParser.biqugeTwParseContent(s, doc);
                    } else if (link.contains("www.xinxs.la")) {
                        HtmlParser.xinxParseContent(s, doc);
                    } else if (link.contains("www.7kzw.com")) {
                        HtmlParser.kzw7ParseContent(s, doc);
                    } else {
                        message = "不支持的源网站";
                    }
                } catch (Exception e) {
                    message = "字段解析错误";
                }
            }
            if (message != null) {
                // Every content failure throws, even for stored stories, so the Observable ends
                // with an error.
                throw new HtmlException(message);
            }
            return s.toString();
        });
    }

    /**
     * Takes an absolute URL on each call and returns the raw body, so parseHtml can choose the
     * charset itself.
     */
    public interface ApiService {
        @GET
        Observable<ResponseBody> html(@Url String url);
    }

}
