/*
 * Stand-in backend (written for this build, test code only): the circle endpoints of the stand-in
 * for the app's backend (community center: posts, comments, replies, likes, follows, fans, ranks,
 * stored pictures). Answers are computed from the request and the data kept in
 * state.area(CommunityEndpoints.Circle.class, ...): posts and their comments, likes, follows,
 * recorded trade results (for the ranks) and the circle messages a push would deliver. Users are
 * State's users (by token, see AccountEndpoints). A deleted post answers code 4002.
 */
package com.ralvato.calftrader.stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class CommunityEndpoints {

    public static final String BASE = "/calfTrader-communityCenter-api";
    public static final String FIND_DETAIL = BASE + "/circle/findDetail.do";
    public static final String FOLLOWED_LIST = BASE + "/circle/listInfById.do";
    public static final String PRAISE_OR_NOT = BASE + "/circlePraise/circlePraiseOrNot.do";
    public static final String PRAISE = BASE + "/circlePraise/circlePraise.do";
    public static final String ATTENTION_OR_NOT = BASE + "/UserAttentionRec/userAttentionRecOrNot.do";
    public static final String INFO_BY_POSTMAN = BASE + "/circle/circleInfoByPostmanId.do";
    public static final String CIRCLE_INFO = BASE + "/circle/circleInfo";
    public static final String COMMENT_LIST = BASE + "/circle/circleCommentList";
    public static final String CIRCLE_DETAIL = BASE + "/circle/circleDetail.do";
    public static final String COMMENT_OR_REPLY = BASE + "/circlePost/postCircleCommentOrReply.do";
    public static final String COMMENT_OR_REPLY_ALT = BASE + "/circlePost/postCommentOrReply.do";
    public static final String COMMENT_PRAISE = BASE + "/circlePost/updatePraiseCounts.do";
    public static final String PIC_UPLOAD = BASE + "/circle/picList.do";
    public static final String PUBLISH = BASE + "/circle/circlePost.do";
    public static final String GROSS_PROFIT_RANK = BASE + "/profitRec/getNewGrossProfitRank.do";
    public static final String EXPERT_RANK = BASE + "/profitRec/getNewRankList.do";
    public static final String TOPIC_PAGE = BASE + "/topic/getTopicManagementById.do";
    public static final String TOPIC_POST = BASE + "/circle/circlePostByTopic.do";
    public static final String TOPIC_LIST = BASE + "/topic/listInfo.do";

    /** Code of the answers about a post that was deleted. */
    public static final String POST_DELETED = "4002";
    public static final int FEED_PAGE = 10;
    public static final int COMMENT_PAGE = 10;
    public static final int RANK_SIZE = 10;
    public static final int TOPIC_PAGE_SIZE = 5;

    /** A post ("circle"). */
    public static final class Post {
        public final String circleId;
        public final String authorId;
        public final String content;
        public final List<String> pics;
        public final long time;
        public final Set<String> likers = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
        public volatile boolean deleted;
        public volatile boolean hot;
        /** The topic the post was published into, or null. */
        public volatile String topicId;

        Post(String circleId, String authorId, String content, List<String> pics, long time) {
            this.circleId = circleId;
            this.authorId = authorId;
            this.content = content;
            this.pics = pics;
            this.time = time;
        }
    }

    /** A comment on a post, or a reply to a comment (replyToId/replyToAuthorId set). */
    public static final class Comment {
        public final String circlePostId;
        public final String circleId;
        public final String authorId;
        public final String content;
        public final String replyToAuthorId;
        public final long time;
        public final Set<String> likers = new LinkedHashSet<>();

        Comment(String circlePostId, String circleId, String authorId, String content, String replyToAuthorId, long time) {
            this.circlePostId = circlePostId;
            this.circleId = circleId;
            this.authorId = authorId;
            this.content = content;
            this.replyToAuthorId = replyToAuthorId;
            this.time = time;
        }
    }

    /** A topic: a title and picture posts can be published into. */
    public static final class Topic {
        public final String id;
        public final String hostId;
        public final String title;
        public final String viceTitle;
        public final String picOne;

        Topic(String id, String hostId, String title, String viceTitle, String picOne) {
            this.id = id;
            this.hostId = hostId;
            this.title = title;
            this.viceTitle = viceTitle;
            this.picOne = picOne;
        }
    }

    /** The circle's data. */
    public static final class Circle {
        private final AtomicInteger nextId = new AtomicInteger(1000);
        private long clock = 1500000000000L;
        /** Newest last. */
        public final List<Post> posts = new ArrayList<>();
        /** follower customerId -> followed customerIds. */
        public final Map<String, Set<String>> follows = new HashMap<>();
        /** customerId -> {open cost, gross profit} summed over the recorded trades. */
        public final Map<String, BigDecimal[]> trades = new HashMap<>();
        /** customerId -> circle messages (the JSON a push delivers), oldest first. */
        public final Map<String, List<String>> messages = new HashMap<>();
        public final List<Topic> topics = new ArrayList<>();

        synchronized String nextId() {
            return String.valueOf(nextId.incrementAndGet());
        }

        synchronized long now() {
            // strictly increasing, so the order of posts and comments is well defined
            clock = Math.max(clock + 1000, System.currentTimeMillis());
            return clock;
        }

        /** Adds a topic hosted by that user; returns it. */
        public synchronized Topic addTopic(String hostId, String title, String viceTitle, String picOne) {
            Topic t = new Topic(nextId(), hostId, title, viceTitle, picOne);
            topics.add(t);
            return t;
        }

        public synchronized Topic topic(String id) {
            for (Topic t : topics) {
                if (t.id.equals(id)) {
                    return t;
                }
            }
            return null;
        }

        public synchronized Post post(String circleId) {
            for (Post p : posts) {
                if (p.circleId.equals(circleId)) {
                    return p;
                }
            }
            return null;
        }

        /** Adds a post as that user would publish it; returns it. */
        public synchronized Post addPost(String authorId, String content, List<String> pics) {
            Post p = new Post(nextId(), authorId, content, pics == null ? new ArrayList<String>() : pics, now());
            posts.add(p);
            return p;
        }

        /** Adds a comment (replyTo null) or a reply to a comment; returns it. */
        public synchronized Comment addComment(Post post, String authorId, String content, Comment replyTo) {
            Comment c = new Comment(nextId(), post.circleId, authorId, content,
                    replyTo == null ? "" : replyTo.authorId, now());
            post.comments.add(c);
            return c;
        }

        public synchronized Comment comment(String circlePostId) {
            for (Post p : posts) {
                for (Comment c : p.comments) {
                    if (c.circlePostId.equals(circlePostId)) {
                        return c;
                    }
                }
            }
            return null;
        }

        public synchronized boolean isFollowing(String follower, String followed) {
            Set<String> s = follows.get(follower);
            return s != null && s.contains(followed);
        }

        /** Follows when not following yet, else unfollows; returns whether following now. */
        public synchronized boolean toggleFollow(String follower, String followed) {
            Set<String> s = follows.get(follower);
            if (s == null) {
                s = new LinkedHashSet<>();
                follows.put(follower, s);
            }
            if (s.remove(followed)) {
                return false;
            }
            s.add(followed);
            return true;
        }

        public synchronized List<String> following(String customerId) {
            Set<String> s = follows.get(customerId);
            return s == null ? new ArrayList<String>() : new ArrayList<>(s);
        }

        public synchronized List<String> fans(String customerId) {
            List<String> fans = new ArrayList<>();
            for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
                if (e.getValue().contains(customerId)) {
                    fans.add(e.getKey());
                }
            }
            Collections.sort(fans);
            return fans;
        }

        public synchronized int postCount(String customerId) {
            int n = 0;
            for (Post p : posts) {
                if (!p.deleted && p.authorId.equals(customerId)) {
                    n++;
                }
            }
            return n;
        }

        /** Records a closed trade of that user (open cost and gross profit) for the ranks. */
        public synchronized void recordTrade(String customerId, BigDecimal openCost, BigDecimal profit) {
            BigDecimal[] t = trades.get(customerId);
            if (t == null) {
                t = new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO};
                trades.put(customerId, t);
            }
            t[0] = t[0].add(openCost);
            t[1] = t[1].add(profit);
        }

        /** The circle messages delivered to that user so far (ReadMsgBean JSON), oldest first. */
        public synchronized List<String> messagesFor(String customerId) {
            List<String> m = messages.get(customerId);
            return m == null ? new ArrayList<String>() : new ArrayList<>(m);
        }

        synchronized void deliver(String customerId, String message) {
            List<String> m = messages.get(customerId);
            if (m == null) {
                m = new ArrayList<>();
                messages.put(customerId, m);
            }
            m.add(message);
        }
    }

    private CommunityEndpoints() {
    }

    public static Circle circle(State state) {
        return state.area(Circle.class, Circle::new);
    }

    public static void register(StubServer server, State state) {
        // ------------------------------------------------ feeds
        server.route(FIND_DETAIL, req -> {
            State.User me = req.user();
            Circle c = circle(state);
            List<Post> list = new ArrayList<>();
            synchronized (c) {
                for (Post p : c.posts) {
                    if (!p.deleted) {
                        list.add(p);
                    }
                }
            }
            return Json.ok(feedPage(state, me, list, req.intParam("currentPage", 1)));
        });
        server.route(FOLLOWED_LIST, req -> {
            State.User me = req.requireUser();
            Circle c = circle(state);
            List<Post> list = new ArrayList<>();
            synchronized (c) {
                for (Post p : c.posts) {
                    if (!p.deleted && (p.authorId.equals(me.customerId) || c.isFollowing(me.customerId, p.authorId))) {
                        list.add(p);
                    }
                }
            }
            return Json.ok(feedPage(state, me, list, req.intParam("currentPage", 1)));
        });

        // ------------------------------------------------ likes and follows
        StubServer.Handler praise = req -> {
            State.User me = req.requireUser();
            Circle c = circle(state);
            synchronized (c) {
                Post p = c.post(req.param("circleId", ""));
                if (p == null || p.deleted) {
                    return Json.error(POST_DELETED, "该帖子已被删除");
                }
                boolean liked;
                if (p.likers.remove(me.customerId)) {
                    liked = false;
                } else {
                    p.likers.add(me.customerId);
                    liked = true;
                }
                return Json.ok(liked ? "点赞成功" : "已取消点赞",
                        Json.obj("isPraise", liked ? 1 : 0, "praiseList", praiseList(state, p)));
            }
        };
        server.route(PRAISE_OR_NOT, praise);
        server.route(PRAISE, praise);
        server.route(ATTENTION_OR_NOT, req -> {
            State.User me = req.requireUser();
            String postmanId = req.param("postmanId", "");
            if (state.userById(postmanId) == null) {
                return Json.fail("该用户不存在");
            }
            if (postmanId.equals(me.customerId)) {
                return Json.fail("不能关注自己");
            }
            boolean following = circle(state).toggleFollow(me.customerId, postmanId);
            return Json.ok(following ? "关注成功" : "已取消关注", Json.obj("attention", following ? "1" : "0"));
        });

        // ------------------------------------------------ a user's page, follows and fans
        server.route(INFO_BY_POSTMAN, req -> {
            State.User me = req.requireUser();
            String customerId = req.param("customerId", me.customerId);
            State.User u = state.userById(customerId);
            if (u == null) {
                return Json.fail("该用户不存在");
            }
            Circle c = circle(state);
            synchronized (c) {
                List<Object> attentionRec = new ArrayList<>();
                for (String id : c.following(customerId)) {
                    attentionRec.add(userRec(state, me, id));
                }
                List<Object> fansRec = new ArrayList<>();
                for (String id : c.fans(customerId)) {
                    fansRec.add(userRec(state, me, id));
                }
                Map<String, Object> info = Json.obj(
                        "userAvatar", u.avatarPath,
                        "nickName", u.nickName,
                        "type", customerId.equals(me.customerId) ? "0" : "1",
                        "fansCount", fansRec.size(),
                        "attentionCount", attentionRec.size(),
                        "postCount", c.postCount(customerId),
                        "isAttention", c.isFollowing(me.customerId, customerId) ? 1 : 0,
                        "attentionRec", attentionRec,
                        "fansRec", fansRec);
                List<Post> own = new ArrayList<>();
                for (int i = c.posts.size() - 1; i >= 0; i--) {
                    Post p = c.posts.get(i);
                    if (!p.deleted && p.authorId.equals(customerId)) {
                        own.add(p);
                    }
                }
                int from = Math.max(0, req.intParam("size", 0));
                int count = Math.max(0, req.intParam("pageSize", FEED_PAGE));
                List<Object> circleList = new ArrayList<>();
                for (int i = from; i < own.size() && i < from + count; i++) {
                    circleList.add(postJson(state, me, own.get(i)));
                }
                return Json.ok(Json.obj("customerInfo", info, "circleList", circleList));
            }
        });

        // ------------------------------------------------ a post, its comments and replies
        server.route(CIRCLE_INFO, req -> {
            State.User me = req.requireUser();
            Circle c = circle(state);
            synchronized (c) {
                Post p = c.post(req.param("circleId", ""));
                if (p == null || p.deleted) {
                    return Json.error(POST_DELETED, "该帖子已被删除");
                }
                Map<String, Object> circle = postJson(state, me, p);
                circle.put("circlePraise", praiseList(state, p));
                circle.put("title", "");
                circle.put("topState", "0");
                return Json.ok(Json.obj("circle", circle));
            }
        });
        StubServer.Handler comments = req -> {
            State.User me = req.requireUser();
            Circle c = circle(state);
            synchronized (c) {
                Post p = c.post(req.param("circleId", ""));
                if (p == null || p.deleted) {
                    return Json.error(POST_DELETED, "该帖子已被删除");
                }
                return Json.ok(commentPage(state, me, p, req.param("lastId", "")));
            }
        };
        server.route(COMMENT_LIST, comments);
        server.route(CIRCLE_DETAIL, comments);
        StubServer.Handler comment = req -> {
            State.User me = req.requireUser();
            String content = req.param("postContent", "").trim();
            if (content.isEmpty()) {
                return Json.fail("评论内容不能为空");
            }
            Circle c = circle(state);
            synchronized (c) {
                Post p = c.post(req.param("circleId", ""));
                if (p == null || p.deleted) {
                    return Json.error(POST_DELETED, "该帖子已被删除");
                }
                Comment replyTo = null;
                String circlePostId = req.param("circlePostId", "");
                if (!circlePostId.isEmpty()) {
                    replyTo = c.comment(circlePostId);
                    if (replyTo == null || !replyTo.circleId.equals(p.circleId)) {
                        return Json.fail("该评论不存在");
                    }
                }
                Comment added = c.addComment(p, me.customerId, content, replyTo);
                String message = Json.write(Json.obj(
                        "comment", Json.obj("userAvatar", me.avatarPath, "nickname", me.nickName,
                                "postContent", content, "postTime", State.time(added.time)),
                        "reply", Json.obj("postContent", replyTo == null ? "" : replyTo.content),
                        "circle", Json.obj("content", p.content)));
                String to = replyTo == null ? p.authorId : replyTo.authorId;
                if (!to.equals(me.customerId)) {
                    c.deliver(to, message);
                }
                return Json.ok("评论成功", commentPage(state, me, p, ""));
            }
        };
        server.route(COMMENT_OR_REPLY, comment);
        server.route(COMMENT_OR_REPLY_ALT, comment);
        server.route(COMMENT_PRAISE, req -> {
            State.User me = req.requireUser();
            Circle c = circle(state);
            synchronized (c) {
                Comment cm = c.comment(req.param("circlePostId", ""));
                if (cm == null) {
                    return Json.fail("该评论不存在");
                }
                if (!cm.likers.add(me.customerId)) {
                    return Json.successed(false, "您已经赞过了");
                }
                return Json.successed(true, "点赞成功");
            }
        });

        // ------------------------------------------------ publishing
        server.route(PIC_UPLOAD, req -> {
            State.User me = req.requireUser();
            Req.Part file = req.file("file");
            if (file == null && !req.files().isEmpty()) {
                file = req.files().get(0);
            }
            if (file == null || file.data.length == 0) {
                return Json.fail("请选择图片");
            }
            String ext = "png".equals(imageExt(file)) ? "png" : "jpg";
            String path = "/upload/circle/" + me.customerId + "_" + circle(state).nextId() + "." + ext;
            state.putFile(path, "png".equals(ext) ? "image/png" : "image/jpeg", file.data);
            return Json.ok(path);
        });
        server.route(PUBLISH, req -> {
            State.User me = req.requireUser();
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                return Json.fail("发布内容不能为空");
            }
            List<String> pics = new ArrayList<>();
            for (String name : new String[]{"picOne", "picTwo", "picThree", "picFour", "picFive", "picSix"}) {
                String pic = req.param(name, "");
                if (!pic.isEmpty()) {
                    if (state.file(pic) == null) {
                        return Json.fail("图片不存在，请重新上传");
                    }
                    pics.add(pic);
                }
            }
            Post p = circle(state).addPost(me.customerId, content, pics);
            return Json.envelope(Json.OK, "发布成功", Json.obj("successed", true, "data", p.circleId));
        });

        // ------------------------------------------------ topics
        server.route(TOPIC_LIST, req -> {
            List<Object> list = new ArrayList<>();
            for (Topic t : new ArrayList<>(circle(state).topics)) {
                list.add(Json.obj("topicManagementId", t.id, "title", t.title, "picOne", t.picOne));
            }
            return Json.ok(list);
        });
        server.route(TOPIC_PAGE, req -> {
            State.User me = req.user();
            if (me == null) {
                me = state.userById(req.param("customerId", ""));
            }
            Circle c = circle(state);
            synchronized (c) {
                Topic t = c.topic(req.param("topicManagementId", ""));
                if (t == null) {
                    return Json.fail("话题不存在");
                }
                List<Post> inTopic = new ArrayList<>();
                int commentCount = 0;
                Set<String> posters = new LinkedHashSet<>();
                for (int i = c.posts.size() - 1; i >= 0; i--) {
                    Post p = c.posts.get(i);
                    if (!p.deleted && t.id.equals(p.topicId)) {
                        inTopic.add(p);
                        commentCount += p.comments.size();
                        posters.add(p.authorId);
                    }
                }
                List<Object> page = new ArrayList<>();
                int from = (Math.max(1, req.intParam("currentPage", 1)) - 1) * TOPIC_PAGE_SIZE;
                for (int i = from; i < inTopic.size() && i < from + TOPIC_PAGE_SIZE; i++) {
                    Map<String, Object> post = postJson(state, me, inTopic.get(i));
                    post.put("topState", "0");
                    post.put("title", t.title);
                    page.add(post);
                }
                State.User host = state.userById(t.hostId);
                Map<String, Object> head = Json.obj(
                        "picOne", t.picOne,
                        "userAvatar", host == null ? "" : host.avatarPath,
                        "title", t.title,
                        "nickname", host == null ? "" : host.nickName,
                        "postmanNum", String.valueOf(posters.size()),
                        "commentsNum", String.valueOf(commentCount),
                        "viceTitle", t.viceTitle);
                return Json.ok(Json.obj("topicManagement", head, "circleListInfo", page));
            }
        });
        server.route(TOPIC_POST, req -> {
            State.User me = req.requireUser();
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                return Json.fail("发布内容不能为空");
            }
            Circle c = circle(state);
            Topic t = c.topic(req.param("topicManagementId", ""));
            if (t == null) {
                return Json.fail("话题不存在");
            }
            List<String> pics = new ArrayList<>();
            String pic = req.param("picOne", "");
            if (!pic.isEmpty()) {
                if (state.file(pic) == null) {
                    return Json.fail("图片不存在，请重新上传");
                }
                pics.add(pic);
            }
            Post p = c.addPost(me.customerId, content, pics);
            p.topicId = t.id;
            return Json.envelope(Json.OK, "发布成功", Json.obj("successed", true, "data", p.circleId));
        });

        // ------------------------------------------------ ranks
        server.route(GROSS_PROFIT_RANK, req -> {
            State.User me = req.requireUser();
            List<Object> list = new ArrayList<>();
            for (String id : ranked(state)) {
                State.User u = state.userById(id);
                BigDecimal[] t = circle(state).trades.get(id);
                list.add(Json.obj(
                        "customerId", id,
                        "nickname", u.nickName,
                        "userAvatar", u.avatarPath,
                        "grossProfit", Json.money(t[1]),
                        "openCost", Json.money(t[0]),
                        "traderPercent", percent(t),
                        "isAttention", circle(state).isFollowing(me.customerId, id) ? 1 : 0));
            }
            return Json.ok(list);
        });
        server.route(EXPERT_RANK, req -> {
            State.User me = req.requireUser();
            List<Object> list = new ArrayList<>();
            for (String id : ranked(state)) {
                State.User u = state.userById(id);
                list.add(Json.obj(
                        "customerId", id,
                        "nickname", u.nickName,
                        "userAvatar", u.avatarPath,
                        "traderPercent", percent(circle(state).trades.get(id)),
                        "isAttention", circle(state).isFollowing(me.customerId, id) ? "1" : "0",
                        "fansNum", circle(state).fans(id).size()));
            }
            return Json.ok(list);
        });
    }

    // ---------------------------------------------------------------- answers

    private static List<Object> feedPage(State state, State.User me, List<Post> oldestFirst, int page) {
        List<Object> out = new ArrayList<>();
        int from = (Math.max(1, page) - 1) * FEED_PAGE;
        for (int i = oldestFirst.size() - 1 - from, n = 0; i >= 0 && n < FEED_PAGE; i--, n++) {
            out.add(postJson(state, me, oldestFirst.get(i)));
        }
        return out;
    }

    /** The post fields of the feeds (bean CircleHomeItem.DataBean). */
    static Map<String, Object> postJson(State state, State.User me, Post p) {
        State.User author = state.userById(p.authorId);
        Circle c = circle(state);
        int isAttention = me != null && me.customerId.equals(p.authorId) ? 2
                : me != null && c.isFollowing(me.customerId, p.authorId) ? 1 : 0;
        Comment latest = p.comments.isEmpty() ? null : p.comments.get(p.comments.size() - 1);
        return Json.obj(
                "circleId", p.circleId,
                "postmanId", p.authorId,
                "userAvatar", author == null ? "" : author.avatarPath,
                "nickname", author == null ? "" : author.nickName,
                "content", p.content,
                "picList", new ArrayList<>(p.pics),
                "userRole", "0",
                "isAttention", isAttention,
                "modifyTime", State.time(p.time),
                "praiseCounts", p.likers.size(),
                "commentNum", p.comments.size(),
                "isPraise", me != null && p.likers.contains(me.customerId) ? 1 : 0,
                "ifHot", p.hot || p.likers.size() >= 10 ? "1" : "0",
                "nicknamePraise", latest == null ? "" : nickname(state, latest.authorId),
                "postContent", latest == null ? "" : latest.content);
    }

    private static List<Object> praiseList(State state, Post p) {
        List<Object> out = new ArrayList<>();
        for (String id : p.likers) {
            State.User u = state.userById(id);
            out.add(Json.obj("userAvatar", u == null ? "" : u.avatarPath, "nickname", nickname(state, id)));
        }
        return out;
    }

    /** Newest first, the page after the comment lastId ("" = the first page). */
    private static Map<String, Object> commentPage(State state, State.User me, Post p, String lastId) {
        List<Comment> newestFirst = new ArrayList<>(p.comments);
        Collections.reverse(newestFirst);
        int from = 0;
        if (!lastId.isEmpty()) {
            for (int i = 0; i < newestFirst.size(); i++) {
                if (newestFirst.get(i).circlePostId.equals(lastId)) {
                    from = i + 1;
                    break;
                }
            }
        }
        List<Object> replies = new ArrayList<>();
        String last = lastId;
        int end = Math.min(newestFirst.size(), from + COMMENT_PAGE);
        for (int i = from; i < end; i++) {
            Comment cm = newestFirst.get(i);
            State.User author = state.userById(cm.authorId);
            replies.add(Json.obj(
                    "circlePostId", cm.circlePostId,
                    "circleId", cm.circleId,
                    "postmanId", cm.authorId,
                    "nickname", author == null ? "" : author.nickName,
                    "userAvatar", author == null ? "" : author.avatarPath,
                    "userRole", "0",
                    "postContent", cm.content,
                    "modifyTime", State.time(cm.time),
                    "praiseCounts", cm.likers.size(),
                    "isPraise", cm.likers.contains(me.customerId) ? 1 : 0,
                    "replyNickname", cm.replyToAuthorId.isEmpty() ? "" : nickname(state, cm.replyToAuthorId)));
            last = cm.circlePostId;
        }
        return Json.obj("circlerReply", replies, "lastId", last, "hasMore", end < newestFirst.size() ? "1" : "0");
    }

    private static Map<String, Object> userRec(State state, State.User me, String id) {
        State.User u = state.userById(id);
        Circle c = circle(state);
        return Json.obj(
                "postmanId", id,
                "nickname", u == null ? "" : u.nickName,
                "userAvatar", u == null ? "" : u.avatarPath,
                "roleName", "",
                "fansNum", c.fans(id).size(),
                "postNum", c.postCount(id),
                "isAttention", c.isFollowing(me.customerId, id) ? 1 : 0);
    }

    private static String nickname(State state, String customerId) {
        State.User u = state.userById(customerId);
        return u == null ? "" : u.nickName;
    }

    /** Users with recorded trades and a known account, best gross profit first, at most RANK_SIZE. */
    private static List<String> ranked(State state) {
        final Circle c = circle(state);
        List<String> ids = new ArrayList<>();
        synchronized (c) {
            for (String id : c.trades.keySet()) {
                if (state.userById(id) != null) {
                    ids.add(id);
                }
            }
            ids.sort((a, b) -> c.trades.get(b)[1].compareTo(c.trades.get(a)[1]));
        }
        return ids.size() > RANK_SIZE ? new ArrayList<>(ids.subList(0, RANK_SIZE)) : ids;
    }

    /** Gross profit over open cost in percent, as "12.34" (the app adds the "%"). */
    private static String percent(BigDecimal[] t) {
        if (t[0].signum() == 0) {
            return "0.00";
        }
        return t[1].multiply(BigDecimal.valueOf(100)).divide(t[0], 2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String imageExt(Req.Part file) {
        String name = file.filename == null ? "" : file.filename.toLowerCase(Locale.ROOT);
        if (name.endsWith(".png") || (file.contentType != null && file.contentType.contains("png"))) {
            return "png";
        }
        return "jpg";
    }

}
