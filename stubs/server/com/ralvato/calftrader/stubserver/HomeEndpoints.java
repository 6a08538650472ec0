/*
 * Stand-in backend (written for this build, test code only): the home tab endpoints of the stand-
 * in for the app's backend: banners, icons, the good-news ticker, the activity countdown card, the
 * news column with its detail, comments and praises (following the author is the community
 * endpoint userAttentionRecOrNot, whose follows the detail reads), news flashes, the economic
 * calendar, real-time news, newbie teaching and guide pages, hot activities and the live room
 * (switch, comments, praise, online count). What they serve is HomeEndpoints.Data in State (made
 * with a small default content on first use, the dates relative to today); tests change it through
 * data(state). Answers are computed from that data, the caller (token) and the request's params.
 */
package com.ralvato.calftrader.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class HomeEndpoints {

    public static final String BANNERS = "/calfTrader-communityCenter-api/information/informationColumnBanNew.do";
    public static final String GOOD_NEWS = "/calfTrader-Activity-api/goodnews/getNewGoodNewsList.do";
    public static final String ICONS = "/calfTrader-systemCenter-web/admin/homeIconApi/list.do";
    public static final String VIDEO_ON_OFF = "/calfTrader-systemCenter-web/admin/videoComment/getVideoOnoff.do";
    public static final String COUNT_DOWN = "/calfTrader-Activity-api/activity/getCountDownInfo.do";
    public static final String NEWS_LIST = "/calfTrader-communityCenter-api/information/listInf.do";
    public static final String NEWS_DETAIL = "/calfTrader-communityCenter-api/information/listInfById.do";
    public static final String COMMENT = "/calfTrader-communityCenter-api/informationComment/informationCommentOrReply.do";
    public static final String PRAISE = "/calfTrader-communityCenter-api/informationPraise/informationPraiseOrNot.do";
    public static final String FLASHES = "/calfTrader-systemCenter-web/admin/dailyNews/newsList.do";
    public static final String CALENDAR_DATES = "/calfTrader-systemCenter-web/admin/wepJsMarketCalendarApi/returnClientDate.do";
    public static final String CALENDAR = "/calfTrader-systemCenter-web/admin/wepJsMarketCalendarApi/findMarketCalendarByDate.do";
    public static final String REAL_NEWS = "/calfTrader-systemCenter-web/admin/newsMessageApi/newsTitle.do";
    public static final String TEACHING = "/calfTrader-systemCenter-web/admin/greenSchoolMessageApi/beginnersList.do";
    public static final String GUIDE = "/calfTrader-systemCenter-web/admin/voucherGuideApi/list.do";
    public static final String HOT_NOW = "/calfTrader-systemCenter-web/admin/activityMessageApi/nowActivityList.do";
    public static final String HOT_PREVIOUS = "/calfTrader-systemCenter-web/admin/activityMessageApi/previousActivityList.do";
    public static final String HOT_REWARD = "/calfTrader-systemCenter-web/admin/activityMessageApi/rewardActivityList.do";
    public static final String LIVE_COMMENTS = "/calfTrader-liveCenter-api/videoComment/getVideoComment.do";
    public static final String LIVE_SEND = "/calfTrader-liveCenter-api/videoComment/saveVideoComment.do";
    public static final String LIVE_PRAISE = "/calfTrader-liveCenter-api/videoPraise/videoPraise.do";
    public static final String LIVE_ONLINE = "/calfTrader-liveCenter-api/videoOnLine/videoOnLineCounter.do";

    /** Rows per page of the news flashes and the calendar (the app asks for more past 9 rows). */
    public static final int FLASH_PAGE = 10;
    /** Rows per page of the real-time news (the app pages at 30). */
    public static final int REAL_NEWS_PAGE = 30;
    /** A live viewer counts as online this long after the last request. */
    public static final long ONLINE_MS = 60_000;

    public static final class Banner {
        public final String name, picPath, link;

        public Banner(String name, String picPath, String link) {
            this.name = name;
            this.picPath = picPath;
            this.link = link;
        }
    }

    /** An icon of the home row; titleCode picks the screen, isH5 "1" opens url instead. */
    public static final class Icon {
        public final String title, titleCode, imagePath, isH5, url;

        public Icon(String title, String titleCode, String imagePath, String isH5, String url) {
            this.title = title;
            this.titleCode = titleCode;
            this.imagePath = imagePath;
            this.isH5 = isH5;
            this.url = url;
        }
    }

    /** A countdown card: type 0 an activity, 1 a market event (with its values). */
    public static final class CountDown {
        public final int type;
        public final String title, imagePath, linkPath, productName;
        public final long endTime;
        public String proValue = "", expectValue = "", publishValue = "", marketExplain = "";
        public int influence = 4;

        public CountDown(int type, String title, String imagePath, String linkPath, String productName, long endTime) {
            this.type = type;
            this.title = title;
            this.imagePath = imagePath;
            this.linkPath = linkPath;
            this.productName = productName;
            this.endTime = endTime;
        }
    }

    public static final class Comment {
        public final String id, postmanId, nickname, avatar, content, replyNickname, fatherId;
        public final long time;

        Comment(String id, String postmanId, String nickname, String avatar, String content, String replyNickname,
                String fatherId, long time) {
            this.id = id;
            this.postmanId = postmanId;
            this.nickname = nickname;
            this.avatar = avatar;
            this.content = content;
            this.replyNickname = replyNickname;
            this.fatherId = fatherId;
            this.time = time;
        }
    }

    /** A news item of the column; its author is a user (made when first needed); praises are customer ids. */
    public static final class News {
        public final String id, title, type, describe, content, homePicPath, authorPhone, authorName, authorRole;
        public final long time;
        public final Set<String> praises = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();

        public News(String id, String title, String type, String describe, String content, String homePicPath,
                    String authorPhone, String authorName, String authorRole, long time) {
            this.id = id;
            this.title = title;
            this.type = type;
            this.describe = describe;
            this.content = content;
            this.homePicPath = homePicPath;
            this.authorPhone = authorPhone;
            this.authorName = authorName;
            this.authorRole = authorRole;
            this.time = time;
        }
    }

    public static final class Flash {
        public final String id, content;
        public final long time;
        public final boolean important;

        public Flash(String id, String content, long time, boolean important) {
            this.id = id;
            this.content = content;
            this.time = time;
            this.important = important;
        }
    }

    /** An economic calendar entry of one day (date "yyyy-MM-dd", time "HH:mm"). */
    public static final class Event {
        public final String date, time, title, country, star, previous, prospective, actual, direction;

        public Event(String date, String time, String title, String country, String star, String previous,
                     String prospective, String actual, String direction) {
            this.date = date;
            this.time = time;
            this.title = title;
            this.country = country;
            this.star = star;
            this.previous = previous;
            this.prospective = prospective;
            this.actual = actual;
            this.direction = direction;
        }
    }

    public static final class RealNews {
        public final String id, title, source, picPath;
        public final long time;
        public final boolean banner;

        public RealNews(String id, String title, String source, String picPath, long time, boolean banner) {
            this.id = id;
            this.title = title;
            this.source = source;
            this.picPath = picPath;
            this.time = time;
            this.banner = banner;
        }
    }

    public static final class Page {
        public final String title, path;

        public Page(String title, String path) {
            this.title = title;
            this.path = path;
        }
    }

    public static final class HotActivity {
        public final String title, picPath, linkPath;
        public final long endTime;
        public final boolean reward;

        public HotActivity(String title, String picPath, String linkPath, long endTime, boolean reward) {
            this.title = title;
            this.picPath = picPath;
            this.linkPath = linkPath;
            this.endTime = endTime;
            this.reward = reward;
        }
    }

    public static final class LiveComment {
        public final String postmanId, nickName, avatar, content;
        public final long time;

        LiveComment(String postmanId, String nickName, String avatar, String content, long time) {
            this.postmanId = postmanId;
            this.nickName = nickName;
            this.avatar = avatar;
            this.content = content;
            this.time = time;
        }
    }

    /** Everything these endpoints serve; the lists are public for tests to change. */
    public static final class Data {
        public final List<Banner> banners = new ArrayList<>();
        public final List<Icon> icons = new ArrayList<>();
        public final List<String[]> goodNews = new ArrayList<>();
        public final List<CountDown> countDowns = new ArrayList<>();
        public final List<News> news = new ArrayList<>();
        public final List<Flash> flashes = new ArrayList<>();
        public final List<Event> events = new ArrayList<>();
        public final List<RealNews> realNews = new ArrayList<>();
        public final List<Page> teachingBasics = new ArrayList<>();
        public final List<Page> teachingSkills = new ArrayList<>();
        public final List<Page> guides = new ArrayList<>();
        public final List<HotActivity> hotActivities = new ArrayList<>();
        public volatile boolean liveOn = true;
        public final List<LiveComment> liveComments = new ArrayList<>();
        public final Set<String> livePraises = new LinkedHashSet<>();
        /** token → time of the viewer's last request. */
        public final Map<String, Long> liveViewers = new LinkedHashMap<>();

        public Data() {
            long now = System.currentTimeMillis();
            long h = 3600_000L;
            banners.add(new Banner("新手教学", "/images/banner_teaching.png", "xncp://jump/newTeaching"));
            banners.add(new Banner("热门活动", "/images/banner_activity.png", "xncp://jump/openWeb?webTitle=热门活动&webUrl=/operateh5/page/index/activity.html"));
            icons.add(new Icon("新手教学", "XSJX", "/images/icon_xsjx.png", "0", ""));
            icons.add(new Icon("在线客服", "ZXKF", "/images/icon_zxkf.png", "0", ""));
            icons.add(new Icon("实时新闻", "SSXW", "/images/icon_ssxw.png", "0", ""));
            icons.add(new Icon("直播", "ZJZB", "/images/icon_zjzb.png", "0", ""));
            icons.add(new Icon("实力排行", "SLPH", "/images/icon_slph.png", "0", ""));
            icons.add(new Icon("圈子", "QZ", "/images/icon_qz.png", "0", ""));
            icons.add(new Icon("热门活动", "RMHD", "/images/icon_rmhd.png", "0", ""));
            goodNews.add(new String[]{"<font color='#FF3B30'>恭喜 138****0001</font>", "买涨白银盈利 1280.00 元"});
            goodNews.add(new String[]{"<font color='#FF3B30'>恭喜 139****0002</font>", "买跌原油盈利 560.00 元"});
            countDowns.add(new CountDown(0, "新春抢券", "/images/count_down.png", "/operateh5/page/index/activity.html", "", now + 2 * h));
            CountDown event = new CountDown(1, "美国非农就业人数", "/images/event.png", "/operateh5/page/index/event.html", "AG", now + 5 * h);
            event.proValue = "18.5";
            event.expectValue = "19.0";
            event.influence = 0;
            countDowns.add(event);
            news.add(new News("1001", "白银早评：震荡上行", "1", "银价在支撑位上方企稳", "<p>银价在支撑位上方企稳，关注上方压力。</p>",
                    "/images/news_1001.png", "13900009001", "分析师小牛", "分析师", now - 2 * h));
            news.add(new News("1002", "原油：库存下降支撑油价", "2", "EIA 库存意外下降", "<p>EIA 库存意外下降，油价获得支撑。</p>",
                    "/images/news_1002.png", "13900009002", "分析师小金", "分析师", now - 5 * h));
            for (int i = 0; i < 25; i++) {
                flashes.add(new Flash("f" + i, "快讯 " + (i + 1) + "：市场动态更新", now - i * 600_000L, i % 5 == 0));
            }
            String[] titles = {"中国CPI年率", "美国初请失业金人数", "欧元区GDP季率", "美国非农就业人数"};
            for (int d = -3; d <= 4; d++) {
                String date = day(now, d);
                for (int i = 0; i < titles.length; i++) {
                    events.add(new Event(date, String.format(Locale.ROOT, "%02d:30", 9 + i * 3), titles[i],
                            "/images/flag" + i + ".png", String.valueOf(1 + i), "2." + i, "2." + (i + 1),
                            d < 0 ? "2." + (i + 2) : "", d < 0 ? (i % 2 == 0 ? "利多 金银" : "利空 金银") : "0"));
                }
            }
            for (int i = 0; i < 40; i++) {
                realNews.add(new RealNews("r" + i, "实时新闻 " + (i + 1), "小牛资讯", "/images/real_" + i + ".png",
                        now - i * 300_000L, i == 0));
            }
            teachingBasics.add(new Page("什么是现货交易", "/operateh5/page/teach/basic1.html"));
            teachingBasics.add(new Page("如何下单", "/operateh5/page/teach/basic2.html"));
            teachingSkills.add(new Page("止盈止损的设置", "/operateh5/page/teach/skill1.html"));
            guides.add(new Page("第一步：开户", "/images/guide1.png"));
            guides.add(new Page("第二步：领券", "/images/guide2.png"));
            hotActivities.add(new HotActivity("新手专享", "/images/hot1.png", "/operateh5/page/hot/1.html", now + 72 * h, false));
            hotActivities.add(new HotActivity("交易大赛", "/images/hot2.png", "/operateh5/page/hot/2.html", now + 24 * h, true));
            hotActivities.add(new HotActivity("国庆回馈", "/images/hot3.png", "/operateh5/page/hot/3.html", now - 240 * h, true));
        }

        synchronized News news(String id) {
            for (News n : news) {
                if (n.id.equals(id)) {
                    return n;
                }
            }
            return null;
        }
    }

    private HomeEndpoints() {
    }

    public static Data data(State state) {
        return state.area(Data.class, Data::new);
    }

    /** "yyyy-MM-dd" of today plus days. */
    static String day(long now, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
    }

    private static int page(Req req, String name) {
        return Math.max(1, req.intParam(name, 1));
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static void register(StubServer server, final State state) {
        server.route(BANNERS, req -> {
            List<Object> list = new ArrayList<>();
            for (Banner b : data(state).banners) {
                // a page of this server named in the link (webUrl=/...) gets the server's address
                list.add(Json.obj("pic", req.baseUrl() + b.picPath, "columnUrl", b.link.replace("webUrl=/", "webUrl=" + req.baseUrl() + "/"),
                        "circleColumnName", b.name));
            }
            return Json.ok(list);
        });

        server.route(ICONS, req -> {
            List<Object> list = new ArrayList<>();
            for (Icon i : data(state).icons) {
                list.add(Json.obj("title", i.title, "titleCode", i.titleCode, "image", req.baseUrl() + i.imagePath,
                        "isH5", i.isH5, "url", i.url.startsWith("/") ? req.baseUrl() + i.url : i.url));
            }
            return Json.ok(list);
        });

        server.route(GOOD_NEWS, req -> {
            List<Object> list = new ArrayList<>();
            for (String[] g : data(state).goodNews) {
                list.add(Json.obj("content1", g[0], "content2", g[1]));
            }
            return Json.okFlat(Json.obj("list", list));
        });

        // countDownTime is the time to the card's end packed as decimal HHMMSS, negative while it
        // is still ahead; a market event already published gives the time since, positive.
        // Activities that have ended are left out.
        server.route(COUNT_DOWN, req -> {
            long now = System.currentTimeMillis();
            List<Object> list = new ArrayList<>();
            for (CountDown c : data(state).countDowns) {
                if (c.endTime <= now && c.type == 0) {
                    continue;
                }
                list.add(Json.obj("activityType", c.type, "title", c.title, "imageUrl", req.baseUrl() + c.imagePath,
                        "linkAddress", req.baseUrl() + c.linkPath, "countDownTime", hhmmss(c.endTime - now),
                        "productName", c.productName, "proValue", c.proValue, "expectValue", c.expectValue,
                        "publishValue", c.publishValue, "influence", c.influence, "marketExplain", c.marketExplain));
            }
            return Json.okFlat(Json.obj("activity", list));
        });

        server.route(VIDEO_ON_OFF, req -> Json.ok(Json.obj("isOn", data(state).liveOn ? 1 : 0,
                "url", req.baseUrl() + "/operateh5/page/index/video.html")));

        registerNews(server, state);
        registerLists(server, state);
        registerLive(server, state);
    }

    private static void registerNews(StubServer server, final State state) {
        server.route(NEWS_LIST, req -> {
            State.User u = req.user();
            Data d = data(state);
            List<Object> list = new ArrayList<>();
            synchronized (d) {
                for (News n : d.news) {
                    list.add(Json.obj("informationId", n.id, "title", n.title, "type", n.type,
                            "homePic", req.baseUrl() + n.homePicPath, "picOne", req.baseUrl() + n.homePicPath,
                            "describeContent", n.describe, "createTime", State.time(n.time), "modifyTime", State.time(n.time),
                            "userRole", n.authorRole, "praiseCounts", n.praises.size(),
                            "isPraise", u != null && n.praises.contains(u.customerId) ? 1 : 0));
                }
            }
            return Json.ok(list);
        });

        server.route(NEWS_DETAIL, req -> {
            State.User u = req.user();
            Data d = data(state);
            synchronized (d) {
                News n = d.news(req.param("informationId", ""));
                if (n == null) {
                    return Json.fail("资讯不存在");
                }
                State.User author = author(state, n);
                Map<String, Object> information = Json.obj("informationId", n.id, "title", n.title,
                        "nickname", author.nickName, "userAvatar", author.avatarPath,
                        "userRole", n.authorRole, "modifyTime", State.time(n.time), "content", n.content,
                        "authorId", author.customerId, "picList", new ArrayList<>(),
                        "isAttention", u != null && CommunityEndpoints.circle(state).isFollowing(u.customerId, author.customerId) ? "1" : "0",
                        "isPraise", u != null && n.praises.contains(u.customerId) ? "1" : "0",
                        "praiseCounts", String.valueOf(n.praises.size()),
                        "informationPraise", praisers(state, n));
                return Json.ok(Json.obj("information", information, "informationComment", comments(n),
                        "commentNum", String.valueOf(n.comments.size())));
            }
        });

        // A comment on the news, or a reply when postmanId / informationCommentId name a comment.
        server.route(COMMENT, req -> {
            State.User u = req.requireUser();
            String content = req.param("postContent", "").trim();
            if (content.isEmpty()) {
                return Json.fail("请填写评论内容");
            }
            Data d = data(state);
            synchronized (d) {
                News n = d.news(req.param("informationId", ""));
                if (n == null) {
                    return Json.fail("资讯不存在");
                }
                String replyTo = req.param("postmanId", "");
                String replyName = "";
                if (!replyTo.isEmpty()) {
                    State.User r = state.userById(replyTo);
                    replyName = r != null ? r.nickName : "";
                }
                String id = State.newId();
                String father = req.param("informationCommentId", "");
                n.comments.add(new Comment(id, u.customerId, u.nickName, u.avatarPath, content, replyName,
                        father.isEmpty() ? id : father, System.currentTimeMillis()));
                return Json.ok(comments(n));
            }
        });

        // Praises the news, or takes the praise back when already praised.
        server.route(PRAISE, req -> {
            State.User u = req.requireUser();
            Data d = data(state);
            synchronized (d) {
                News n = d.news(req.param("informationId", ""));
                if (n == null) {
                    return Json.fail("资讯不存在");
                }
                boolean praised = n.praises.add(u.customerId) || !n.praises.remove(u.customerId);
                return Json.ok(Json.obj("isPraise", praised ? 1 : 0, "praiseList", praisers(state, n)));
            }
        });
    }

    /** The news' author as a user of the backend (registered with the news' name when new). */
    public static State.User author(State state, News n) {
        State.User a = state.ensureUser(n.authorPhone);
        a.nickName = n.authorName;
        return a;
    }

    /** A time span as decimal HHMMSS, negated when the span is ahead (ms &gt; 0). */
    static int hhmmss(long ms) {
        long sec = Math.abs(ms) / 1000;
        int packed = (int) ((sec / 3600) * 10000 + (sec % 3600 / 60) * 100 + sec % 60);
        return ms > 0 ? -packed : packed;
    }

    private static List<Object> praisers(State state, News n) {
        List<Object> list = new ArrayList<>();
        for (String id : n.praises) {
            State.User p = state.userById(id);
            if (p != null) {
                list.add(Json.obj("userAvatar", p.avatarPath, "nickname", p.nickName));
            }
        }
        return list;
    }

    private static List<Object> comments(News n) {
        List<Object> list = new ArrayList<>();
        for (Comment c : n.comments) {
            list.add(Json.obj("nickname", c.nickname, "postmanId", c.postmanId, "fatherId", c.fatherId,
                    "commentContent", c.content, "replyNickname", c.replyNickname, "userAvatar", c.avatar,
                    "userRole", "", "modifyTime", State.time(c.time)));
        }
        return list;
    }

    private static void registerLists(StubServer server, final State state) {
        // Newest first, FLASH_PAGE a page (currentPage from 1).
        server.route(FLASHES, req -> {
            List<Flash> all = new ArrayList<>(data(state).flashes);
            all.sort((a, b) -> Long.compare(b.time, a.time));
            List<Object> list = new ArrayList<>();
            for (Flash f : slice(all, page(req, "currentPage"), FLASH_PAGE)) {
                list.add(Json.obj("newsId", f.id, "content", f.content, "newsTime", State.time(f.time),
                        "isImportant", f.important ? 1 : 0));
            }
            return Json.ok(list);
        });

        // Seven tabs, from two days ago (the app opens the third, today) to four days ahead.
        server.route(CALENDAR_DATES, req -> {
            long now = System.currentTimeMillis();
            String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            List<Object> list = new ArrayList<>();
            for (int d = -2; d <= 4; d++) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(now);
                c.add(Calendar.DAY_OF_MONTH, d);
                list.add(Json.obj("weekDay", d == 0 ? "今天" : week[c.get(Calendar.DAY_OF_WEEK) - 1],
                        "date", new SimpleDateFormat("MM/dd", Locale.ROOT).format(c.getTime()),
                        "completeDate", day(now, d)));
            }
            return Json.ok(list);
        });

        // The entries of newsDate ("yyyy-MM-dd"), by time, FLASH_PAGE a page.
        server.route(CALENDAR, req -> {
            String date = req.param("newsDate", "");
            List<Event> day = new ArrayList<>();
            for (Event e : data(state).events) {
                if (e.date.equals(date)) {
                    day.add(e);
                }
            }
            day.sort((a, b) -> a.time.compareTo(b.time));
            List<Object> list = new ArrayList<>();
            for (Event e : slice(day, page(req, "currentPage"), FLASH_PAGE)) {
                list.add(Json.obj("title", e.title, "financeTime", e.time, "starLevel", e.star,
                        "previousValue", e.previous, "prospective", e.prospective, "actualValue", e.actual,
                        "country_avatar", req.baseUrl() + e.country, "direction", e.direction));
            }
            return Json.ok(list);
        });

        // The news of newsDate ("yyyyMMdd"; none: today), newest first, REAL_NEWS_PAGE a page.
        server.route(REAL_NEWS, req -> {
            String date = req.param("newsDate", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()));
            List<RealNews> day = new ArrayList<>();
            for (RealNews r : data(state).realNews) {
                if (new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(r.time)).equals(date)) {
                    day.add(r);
                }
            }
            day.sort((a, b) -> Long.compare(b.time, a.time));
            List<Object> list = new ArrayList<>();
            for (RealNews r : slice(day, page(req, "currentPage"), REAL_NEWS_PAGE)) {
                list.add(Json.obj("newsId", r.id, "title", r.title, "newsSource", r.source,
                        "homePic", req.baseUrl() + r.picPath, "newsTime", State.time(r.time), "isBanner", r.banner ? 1 : 0));
            }
            return Json.ok(list);
        });

        server.route(TEACHING, req -> Json.ok(Json.obj(
                "xsrm", pages(req, data(state).teachingBasics), "cjjq", pages(req, data(state).teachingSkills))));

        server.route(GUIDE, req -> {
            List<Object> list = new ArrayList<>();
            for (Page p : data(state).guides) {
                list.add(Json.obj("title", p.title, "image", req.baseUrl() + p.path, "content", p.title));
            }
            return Json.ok(list);
        });

        server.route(HOT_NOW, req -> hot(req, state, 0));
        server.route(HOT_PREVIOUS, req -> hot(req, state, 1));
        server.route(HOT_REWARD, req -> hot(req, state, 2));
    }

    private static List<Object> pages(Req req, List<Page> pages) {
        List<Object> list = new ArrayList<>();
        for (Page p : pages) {
            list.add(Json.obj("title", p.title, "pageAddress", req.baseUrl() + p.path));
        }
        return list;
    }

    /** which 0: running activities, 1: ended ones, 2: running ones with rewards. */
    private static String hot(Req req, State state, int which) {
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        for (HotActivity a : data(state).hotActivities) {
            boolean running = a.endTime > now;
            if ((which == 0 && running) || (which == 1 && !running) || (which == 2 && running && a.reward)) {
                list.add(Json.obj("title", a.title, "endTime", State.time(a.endTime),
                        "linkAddress", req.baseUrl() + a.linkPath, "picOne", req.baseUrl() + a.picPath));
            }
        }
        return Json.ok(list);
    }

    private static void registerLive(StubServer server, final State state) {
        server.route(LIVE_COMMENTS, req -> {
            Data d = data(state);
            synchronized (d) {
                seen(d, req.token());
                List<Object> list = new ArrayList<>();
                for (LiveComment c : d.liveComments) {
                    list.add(Json.obj("postmanId", c.postmanId, "nickName", c.nickName, "userAvatar", c.avatar,
                            "commentContent", c.content, "commentTime", State.time(c.time)));
                }
                return Json.ok(Json.obj("videoCommentList", list, "videoPraiseCount", d.livePraises.size()));
            }
        });

        server.route(LIVE_SEND, req -> {
            State.User u = req.requireUser();
            String content = req.param("commentContent", "").trim();
            if (content.isEmpty()) {
                return Json.fail("请输入内容");
            }
            Data d = data(state);
            synchronized (d) {
                d.liveComments.add(new LiveComment(u.customerId, u.nickName, u.avatarPath, content, System.currentTimeMillis()));
            }
            return Json.envelope(Json.OK, "发送成功", null);
        });

        // flag "1" praises, "0" takes the praise back; successed tells whether it is praised now.
        server.route(LIVE_PRAISE, req -> {
            State.User u = req.requireUser();
            Data d = data(state);
            synchronized (d) {
                if ("0".equals(req.param("flag"))) {
                    d.livePraises.remove(u.customerId);
                } else {
                    d.livePraises.add(u.customerId);
                }
                return Json.okFlat(Json.obj("successed", d.livePraises.contains(u.customerId)));
            }
        });

        // The viewers (tokens) seen within ONLINE_MS, this one included.
        server.route(LIVE_ONLINE, req -> {
            Data d = data(state);
            synchronized (d) {
                seen(d, req.token());
                long now = System.currentTimeMillis();
                int n = 0;
                for (long t : d.liveViewers.values()) {
                    if (now - t <= ONLINE_MS) {
                        n++;
                    }
                }
                return Json.ok(String.valueOf(n));
            }
        });
    }

    private static void seen(Data d, String token) {
        if (token != null && !token.isEmpty()) {
            d.liveViewers.put(token, System.currentTimeMillis());
        }
    }
}
