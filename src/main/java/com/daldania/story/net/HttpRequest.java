/*
 * Builds one shared Retrofit client for a LeanCloud-style REST API and turns screen choices into
 * that API's JSON "where" queries. Each request first passes through an interceptor that adds the
 * app id, key, version and session headers plus a "key" query parameter, and then through a
 * logger. The public helpers assemble filter strings with StringBuilder, escape user text with
 * escapeJson and escapeRegex, and return ApiService observables for callers to subscribe to.
 */
package com.daldania.story.net;

import com.daldania.story.ad.CategoryStore;
import com.daldania.story.constants.UserInfoKeeper;
import com.daldania.story.util.AppUtils;
import com.daldania.story.util.CollectionUtils;
import com.daldania.story.entity.AppUpdateInfo;
import com.daldania.story.entity.BaseEntity;
import com.daldania.story.entity.FeedBack;
import com.daldania.story.entity.ListResponse;
import com.daldania.story.entity.Story;
import com.daldania.story.entity.StoryCategory;
import com.daldania.story.entity.StoryFeedBack;
import com.daldania.story.entity.StoryRec;
import com.daldania.story.entity.User;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class HttpRequest {
    /**
     * Read once at class load from the "story.api.host" system property, falling back to the
     * built-in host; Retrofit uses it as the base URL for every ApiService path.
     */
    public static final String HOST = System.getProperty("story.api.host", "https://us.leancloud.cn");

    /**
     * Retrofit generates this interface's implementation in the constructor. Each method returns a
     * cold RxJava 2 Observable, so no HTTP call is made until it is subscribed.
     */
    public interface ApiService {
        @GET("/1.1/classes/AppUpdateInfo")
        Observable<ListResponse<AppUpdateInfo>> getAppUpdateInfo();

        @GET("/1.1/classes/StoryCategory")
        Observable<ListResponse<StoryCategory>> getStoryCategory();

        @POST("/1.1/users")
        Observable<User> register(@Body User user);

        @GET("/1.1/login")
        Observable<User> login(@Query("username") String phone,
                      @Query("password") String psw);

        @PUT("/1.1/users/{userId}/updatePassword")
        Observable<User> updatePsw(
                @Path("userId") String userId,
                @Body Map<String, String> params);

        @POST("/1.1/classes/FeedBack")
        Observable<BaseEntity> addFeedBack(@Body FeedBack feedBack);

        @POST("/1.1/classes/StoryFeedBack")
        Observable<BaseEntity> addStoryFeedBack(@Body StoryFeedBack storyFeedBack);

        /**
         * limit and skip page through results, where is a JSON filter string and order names a
         * field, with a leading "-" meaning descending.
         */
        @GET("/1.1/classes/Story")
        Observable<ListResponse<Story>> getStory(
                @Query("limit") int limit,
                @Query("skip") int skip,
                @Query("where") String where,
                @Query("order") String order);


        /**
         * include names a pointer field to expand inline; the helpers below pass "story" so each
         * StoryRec arrives with its Story.
         */
        @GET("/1.1/classes/StoryRec")
        Observable<ListResponse<StoryRec>> getStoryRec(
                @Query("limit") int limit,
                @Query("where") String where,
                @Query("include") String include,
                @Query("order") String order);
    }

    private ApiService service;
    private OkHttpClient client;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile HttpRequest instance;

    /**
     * The unlocked check skips synchronization once the instance exists; the second check inside
     * the lock stops two threads from both constructing it.
     */
    public static HttpRequest getInstance() {
        if (instance == null) {
            synchronized (HttpRequest.class) {
                if (instance == null) {
                    instance = new HttpRequest();
                }
            }
        }
        return instance;
    }

    private HttpRequest() {
        // Runs for every call through this client. It rebuilds the URL with an extra "key"
        // parameter and adds the headers, reading the session token from UserInfoKeeper on each
        // request so a later login is picked up.
        Interceptor headerInterceptor = chain -> {
            HttpUrl httpUrl = chain.request().url().newBuilder()
                    .addQueryParameter("key", "YOUR_FIREBASE_API_KEY")
                    .build();
            Request request = chain.request().newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("X-Firebase-Locale", "zh")
                    .addHeader(APP_VERSION, String.valueOf(AppUtils.getVersionCode()))
                    .addHeader(APP_ID_NAME, APP_ID_VALUE)
                    .addHeader(API_KEY_NAME, API_KEY_VALUE)
                    .addHeader(SESSION_TOKEN_KEY, UserInfoKeeper.getToken())
                    .url(httpUrl)
                    .build();
            return chain.proceed(request);
        };

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder b = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);
        // The header interceptor is added before the logger, so the logger sees the final URL and
        // headers.
        b.addInterceptor(headerInterceptor);
        b.addInterceptor(loggingInterceptor);
        client = b.build();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        service = retrofit.create(ApiService.class);
    }

    public ApiService getApiService() {
        return service;
    }

    //    获取主页推荐
    public Observable<ListResponse<StoryRec>> getMainRecList(String gender) {
        StringBuilder sb = new StringBuilder();

        String otherGender = gender.contains("男") ? "女" : "男";
        String genderClause = String.format("{\"gender\":{\"$ne\":\"%s\"}}", otherGender);
        sb.append("{\"$and\":[");
        sb.append(genderClause);
        sb.append(",");

        sb.append("{\"$or\":[{\"recType\":\"本周大热榜\"},{\"recType\":\"实时热搜\"},{\"recType\":\"精品推荐\"}]}");

        // When the reader has saved category preferences, a third clause is added that matches any
        // of their names.
        ArrayList<StoryCategory> categories = CategoryStore.getInstance().getReadPrefer();
        if (!CollectionUtils.isEmpty(categories)) {
            StringBuilder preferClause = new StringBuilder();
            preferClause.append("{\"$or\":[");
            for (int i = 0; i < categories.size(); i++) {
                if (i > 0) {
                    preferClause.append(",");
                }
                preferClause.append(String.format("{\"storyType\":\"%s\"}", escapeJson(categories.get(i).getName())));
            }

            sb.append(",");
            sb.append(preferClause);
            sb.append("]}");
        }


        sb.append("]}");

        // Fetches up to 999 records with the Story pointer expanded, ordered by index descending.
        return service.getStoryRec(999, sb.toString(), "story", "-index");
    }


    //    获取推荐阅读
    public Observable<ListResponse<Story>> getRecStoryList(Story story) {
        StringBuilder sb = new StringBuilder();
        // Splits on ASCII commas, full-width commas and enumeration commas. An empty type still
        // gives one empty tag, which matches everything, while a type made only of separators
        // gives no tags and takes the "{}" branch.
        String[] tags = story.getType().split("[,，、]");
        if (tags.length == 1) {
            sb.append("{\"type\":{\"$regex\":\".*")
                    .append(escapeJson(escapeRegex(tags[0])))
                    .append(".*\"}}");
        } else if (tags.length > 1) {
            sb.append("{\"$or\":[");
            for (int i = 0; i < tags.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append("{\"type\":{\"$regex\":\".*")
                        .append(escapeJson(escapeRegex(tags[i])))
                        .append(".*\"}}");
            }
            sb.append("]}");
        } else {
            sb.append("{}");
        }
        // Takes 20 records after skipping the first 8, sorted by hot descending.
        return service.getStory(
                20,
                8,
                sb.toString(),
                "-hot");
    }

    /**
     * 按标签页获取作品
     */
    public Observable<ListResponse<Story>> getStoryByTitle(
            int page,
            String gender,
            String type) {
        StringBuilder sb = new StringBuilder();
        String order = null;
        // Only three tab names set an order, and only "完结精品" adds a filter. Any other name leaves
        // order null, so Retrofit omits that parameter, and the where holds just the gender
        // clause.
        switch (type) {
            case "排行榜":
                order = "-hot";
                break;
            case "完结精品":
                order = "-updatedAt";
                sb.append("{\"status\":\"完本\"}");
                break;
            case "新书":
                order = "-createdAt";
                break;
        }

        String genderClause = String.format("{\"gender\":{\"$ne\":\"%s\"}}", gender.contains("男") ? "女" : "男");

        if (sb.length() == 0) {
            sb.append(genderClause);
        } else {
            // With an existing status clause, the result becomes {"$and":[status clause, gender
            // clause]}.
            sb.insert(0, "{\"$and\":[").append(",").append(genderClause).append("]}");
        }

        // Pages are 1-based with 20 per page, so page 3 skips 40.
        return service.getStory(
                20,
                (page - 1) * 20,
                sb.toString(),
                order
        );

    }

    /**
     * 作品列表
     */
    public Observable<ListResponse<Story>> getStoryList(
            int page,
            String gender,
            String sortType,
            String category) {

        StringBuilder sb = new StringBuilder();
        // Counts the clauses so the builder can tell no filter, a single bare clause, or several
        // that need an "$and" wrapper.
        int clauseCount = 0;   //如果同时都有， 就需要做一下处理
        // "全部" means no filter. Any other category becomes a substring regex on type, escaped for
        // regex first and then for JSON.
        if (!"全部".equals(category)) {
            sb.append("{\"type\":{\"$regex\":\".*")
                    .append(escapeJson(escapeRegex(category)))
                    .append(".*\"}}");
            clauseCount++;
        }

        if (!"全部".equals(gender)) {
            sb.append(clauseCount > 0 ? "," : "").append("{\"status\":\"").append(escapeJson(gender)).append("\"}");
            clauseCount++;
        }


        String where = "{}";
        if (clauseCount == 1) {
            where = sb.toString();
        } else if (clauseCount > 1) {
            where = sb.insert(0, "{\"$and\":[").append("]}").toString();
        }

        // Defaults to hot descending. The two sort labels switch to update time or creation time.
        String order = "-hot";
        if ("按更新".equals(sortType)) {
            order = "-updatedAt";
        } else if ("新上架".equals(sortType)) {
            order = "-createdAt";
        }

        return service.getStory(
                20,
                (page - 1) * 20,
                where,
                order);
    }

    //    搜索
    public Observable<ListResponse<Story>> getStoryListByKey(int lastPosition, String key) {
        // The key is matched as a literal substring of name: escapeRegex neutralizes
        // metacharacters, then escapeJson doubles the backslashes. For example, "a.b" becomes a\.b
        // and is sent as a\\.b.
        key = String.format("{\"name\":{\"$regex\":\".*%s.*\"}}", escapeJson(escapeRegex(key)));

        // Pages hold 40 results from a 1-based position, so position 2 skips 40. A null order
        // leaves the parameter out.
        return service.getStory(
                40,
                (lastPosition - 1) * 40,
                key,
                null);
    }


    /**
     * Returns the records of one recType, ordered by index ascending.
     */
    public Observable<ListResponse<StoryRec>> getStoryRec(String type, int limit) {
        String where = "{\"recType\":\"" + escapeJson(type) + "\"}";
        return service.getStoryRec(limit, where, "story", "index");
    }

    private static String escapeJson(String s) {
        String value = String.valueOf(s);
        StringBuilder out = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Puts a backslash before each regex metacharacter so the text matches literally. It must run
     * before escapeJson, because escapeJson then doubles those backslashes for the JSON layer.
     */
    private static String escapeRegex(String s) {
        String value = String.valueOf(s);
        StringBuilder out = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if ("\\^$.|?*+()[]{}".indexOf(c) >= 0) {
                out.append('\\');
            }
            out.append(c);
        }
        return out.toString();
    }


    /**
     * Header names and values attached by the interceptor to every request.
     */
    private static final String API_KEY_NAME = "X-LC-Key";
    private static final String API_KEY_VALUE = "YOUR_LEANCLOUD_APP_KEY";
    private static final String APP_ID_NAME = "X-LC-Id";
    private static final String APP_ID_VALUE = "YOUR_LEANCLOUD_APP_ID";
    private static final String APP_VERSION = "X-LC-Version";
    private static final String SESSION_TOKEN_KEY = "X-LC-Session";
}
