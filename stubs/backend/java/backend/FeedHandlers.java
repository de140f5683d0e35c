// Backend stand-in (stubs/backend): the feed. Posts of every type live in the "posts" collection as the
// app's SclPostCO reads them; who liked, saved or followed a post is kept on its row (likedBy, savedBy,
// followedBy, notifyBy), votes in "pollVotes", MCQ answers in "mcqAnswers", in-app shares in
// "postShares", reports in "reports". Every answer is the row as the asking user sees it.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FeedHandlers {
    private static final List<String> OWN_FIELDS = List.of("likedBy", "savedBy", "followedBy", "notifyBy");

    private FeedHandlers() {
    }

    public static void register(Backend backend) {
        backend.on("scl_getStudentFeeds", FeedHandlers::studentFeeds);
        backend.on("ttr_getTutorFeedsV2", FeedHandlers::tutorFeeds);
        backend.on("scl_getSclPostsByFeedCOIdList", FeedHandlers::postsByFeedIds);
        backend.on("scl_getPostsByUser", FeedHandlers::postsByUser);
        backend.on("scl_getSclPostByPostId", req -> onePost(req, req.store.find("posts", "id", req.need("postId"))));
        backend.on("scl_getPostDetailBySlug", req -> onePost(req, req.store.find("posts", "slug", slug(req.need("slug")))));
        backend.on("scl_getQuizCountForUser", FeedHandlers::quizCount);
        backend.on("cms_likePost", req -> mark(req, "likedBy", true, "Post liked"));
        backend.on("cms_unlikePost", req -> mark(req, "likedBy", false, "Post unliked"));
        backend.on("scl_followPostByUserId", req -> mark(req, "followedBy", true, "Post Followed Successfully"));
        backend.on("scl_unfollowPostByUserId", req -> mark(req, "followedBy", false, "Post Unfollowed Successfully"));
        backend.on("scl_savePostByUserId", req -> mark(req, "savedBy", true, "Post Saved Successfully"));
        backend.on("scl_notifyWhenAnswered", req -> mark(req, "notifyBy", true, "You will be notified when answered."));
        backend.on("scl_saveSclPostViews", FeedHandlers::saveView);
        backend.on("scl_sharePost", FeedHandlers::share);
        backend.on("scl_voteInPoll", FeedHandlers::vote);
        backend.on("scl_answerMcq", FeedHandlers::answerMcq);
        backend.on("scl_createPost", FeedHandlers::create);
        backend.on("scl_editPost", FeedHandlers::edit);
        backend.on("scl_deletePost", FeedHandlers::delete);
        backend.on("scl_reportPost", FeedHandlers::reportPost);
        backend.on("cms_reportObject", FeedHandlers::reportObject);
        backend.on("scl_getConfigurationsForPostCreation", FeedHandlers::configurations);
        backend.on("scl_isPremiumCatCategory", req -> Values.of("isPremium",
                isPremium(req.userRequired(), text(req.json("sclPostCategoryRelationCO"), "categoryId"))));
        backend.on("cms_getCategoryQuickLinks", FeedHandlers::quickLinks);
        backend.on("scl_init", FeedHandlers::init);
    }

    // ---- feeds

    static Object studentFeeds(Req req) {
        Map<String, Object> user = req.userRequired();
        String category = req.get("categoryId", text(user, "defaultCategoryId"));
        List<String> firstFilterIds = strings(req.jsonList("firstFilterIdList"));
        if (firstFilterIds.isEmpty()) {
            req.store.where("userCategoryFilters", f -> Store.same(f.get("userId"), user.get("id")) && Store.same(f.get("categoryId"), category)
                    && f.get("subjectId") != null).forEach(f -> firstFilterIds.add(text(f, "subjectId")));
        }
        Map<String, Object> filter = filter(req);
        List<Map<String, Object>> posts = req.store.where("posts", post -> Store.same(post.get("defaultCategoryId"), category)
                && !"1".equals(text(post, "isOnlyForTutor")) && inFirstFilter(post, firstFilterIds) && matches(post, filter));
        Map<String, Object> answer = feed(req, posts);
        answer.put("firstFilterType", firstFilterIds.isEmpty() ? req.get("firstFilterType") : "SUBJECT");
        answer.put("firstFilterIdList", firstFilterIds);
        answer.put("tutorCategoryIdList", new ArrayList<>());
        answer.put("feedFilterCO", filter);
        return answer;
    }

    static Object tutorFeeds(Req req) {
        Map<String, Object> user = req.userRequired();
        List<String> categories = strings(req.jsonList("tutorCategoryIdList"));
        if (categories.isEmpty()) {
            categories = List.of(text(user, "defaultCategoryId"));
        }
        List<String> inCategories = categories;
        Map<String, Object> filter = filter(req);
        Map<String, Object> answer = feed(req, req.store.where("posts",
                post -> inCategories.contains(text(post, "defaultCategoryId")) && matches(post, filter)));
        answer.put("tutorCategoryIdList", inCategories);
        answer.put("firstFilterType", null);
        answer.put("firstFilterIdList", new ArrayList<>());
        answer.put("feedFilterCO", filter);
        return answer;
    }

    /** The next window of the feed: the posts (or shares of posts) the ids name, in their order. */
    static Object postsByFeedIds(Req req) {
        List<Map<String, Object>> feedCOList = new ArrayList<>();
        for (Object id : req.jsonList("feedIdCOList")) {
            Map<String, Object> feedCO = feedCO(req, (Map<?, ?>) id);
            if (feedCO != null) {
                feedCOList.add(feedCO);
            }
        }
        return Values.of("feedCOList", feedCOList);
    }

    static Object postsByUser(Req req) {
        String userId = req.get("userId", req.userId());
        return feed(req, req.store.findAll("posts", "userId", userId));
    }

    /** Newest first: every id of the feed, and the posts of its first chunk followed by the feed's ad sliders. */
    private static Map<String, Object> feed(Req req, List<Map<String, Object>> posts) {
        List<Map<String, Object>> ids = new ArrayList<>();
        for (Map<String, Object> post : posts) {
            ids.add(feedId(text(post, "id"), null, text(post, "createdDate")));
        }
        for (Map<String, Object> share : req.store.list("postShares")) {
            if (posts.stream().anyMatch(post -> Store.same(post.get("id"), share.get("postId")))) {
                ids.add(feedId(text(share, "postId"), text(share, "id"), text(share, "createdDate")));
            }
        }
        ids.sort((a, b) -> Long.compare(number(b.get("at")), number(a.get("at"))));
        ids.forEach(id -> id.remove("at"));
        int chunk = (int) number(settings(req).get("chunkSize"));
        List<Map<String, Object>> feedCOList = new ArrayList<>();
        for (Map<String, Object> id : ids.subList(0, Math.min(chunk, ids.size()))) {
            feedCOList.add(feedCO(req, id));
        }
        List<Map<String, Object>> ads = req.store.list("defaultAdSliders");
        if (!ads.isEmpty()) {
            feedCOList.add(Values.of("sclAndroidAdSliderCOList", ads));
        }
        return Values.of("feedIdCOList", ids, "feedCOList", feedCOList, "chunkSize", String.valueOf(chunk),
                "htmlTemplate", settings(req).get("htmlTemplate"));
    }

    private static Map<String, Object> feedId(String postId, String sharePostId, String createdDate) {
        return Values.of("postId", postId, "sharePostId", sharePostId, "feedType", sharePostId == null ? "POST" : "SHARE",
                "at", createdDate);
    }

    private static Map<String, Object> feedCO(Req req, Map<?, ?> feedId) {
        Map<String, Object> post = postFor(req, req.store.find("posts", "id", feedId.get("postId")));
        if (post == null) {
            return null;
        }
        Map<String, Object> share = feedId.get("sharePostId") == null ? null
                : req.store.find("postShares", "id", feedId.get("sharePostId"));
        if (share != null) {
            post.put("sclPostShareCO", Values.of("id", share.get("id"), "postId", share.get("postId"),
                    "userLightCO", publicUser(req, share.get("userId")), "createdDate", share.get("createdDate")));
        }
        return Values.of("sclPostCO", post);
    }

    /** The feed filter the app sent, or the stored one with "All Posts" selected. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> filter(Req req) {
        Map<String, Object> sent = req.json("feedFilterCO");
        if (sent != null && sent.get("feedFilterTypeCOList") instanceof List) {
            return sent;
        }
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map<String, Object> type : req.store.list("feedFilterTypes")) {
            Map<String, Object> copy = Store.copy(type);
            copy.put("isSelected", Store.same(type.get("id"), "1"));
            types.add(copy);
        }
        return Values.of("feedFilterTypeCOList", types);
    }

    @SuppressWarnings("unchecked")
    private static boolean matches(Map<String, Object> post, Map<String, Object> filter) {
        for (Map<String, Object> type : (List<Map<String, Object>>) filter.get("feedFilterTypeCOList")) {
            if (Boolean.TRUE.equals(type.get("isSelected"))) {
                return matches(post, text(type, "code"));
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static boolean matches(Map<String, Object> post, String code) {
        String type = text(post, "type");
        switch (String.valueOf(code)) {
            case "ALL":
                return true;
            case "VIDEO":
                return ((List<Map<String, Object>>) post.getOrDefault("sclPostAttachmentsCOList", List.of())).stream()
                        .anyMatch(a -> "DCP_VIDEO".equalsIgnoreCase(text(a, "type")));
            case "QUESTION":
                return "QUESTION".equals(type) || "POLL".equals(type);
            case "ARTICLE":
            case "QUIZ":
                return code.equals(type);
            default:
                return "LABEL".equals(type) && code.equalsIgnoreCase(text(map(post, "sclPostLabelCO"), "labelName"));
        }
    }

    private static boolean inFirstFilter(Map<String, Object> post, List<String> firstFilterIds) {
        String id = text(map(post, "sclPostCategoryRelationCO"), "firstFilterId");
        return firstFilterIds.isEmpty() || id == null || firstFilterIds.contains(id);
    }

    static Object quizCount(Req req) {
        String userId = req.userId();
        String category = req.get("categoryId", text(req.user, "defaultCategoryId"));
        int attempted = 0;
        int unattempted = 0;
        for (Map<String, Object> quiz : req.store.where("posts", p -> "QUIZ".equals(text(p, "type")))) {
            if (req.get("categoryId") != null && !Store.same(quiz.get("defaultCategoryId"), category)) {
                continue;
            }
            boolean done = req.store.where("quizAttempts",
                    a -> Store.same(a.get("postId"), quiz.get("id")) && Store.same(a.get("userId"), userId)).size() > 0;
            attempted += done ? 1 : 0;
            unattempted += done ? 0 : 1;
        }
        return Values.of("attemptedQuizCount", String.valueOf(attempted), "unattemptedQuizCount", String.valueOf(unattempted));
    }

    // ---- one post

    private static Object onePost(Req req, Map<String, Object> row) {
        return Values.of("sclPostCO", postFor(req, row), "htmlTemplate", settings(req).get("htmlTemplate"));
    }

    /** "unanswered/<slug>" links name the same post as "<slug>". */
    private static String slug(String slug) {
        return slug.replaceFirst("^unanswered/", "");
    }

    /** The post as the asking user sees it: counts, own like/follow, own vote and answers, author. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> postFor(Req req, Map<String, Object> row) {
        if (row == null) {
            return null;
        }
        String me = req.user == null ? null : text(req.user, "id");
        Map<String, Object> post;
        synchronized (req.store) {
            post = Store.copy(row);
        }
        List<Object> likedBy = (List<Object>) post.getOrDefault("likedBy", new ArrayList<>());
        post.put("totalLikes", String.valueOf(likedBy.size()));
        post.put("hasUserLiked", String.valueOf(contains(likedBy, me)));
        post.put("hasUserFollowed", contains((List<Object>) post.get("followedBy"), me) ? "1" : "0");
        List<Map<String, Object>> lastLikers = new ArrayList<>();
        for (int i = likedBy.size() - 1; i >= 0 && lastLikers.size() < 2; i--) {
            lastLikers.add(publicUser(req, likedBy.get(i)));
        }
        post.put("profileImageOfLastLikerList", lastLikers);
        post.put("totalShares", String.valueOf(req.store.findAll("postShares", "postId", post.get("id")).size()));
        post.put("userCO", publicUser(req, post.get("userId")));
        OWN_FIELDS.forEach(post::remove);
        Map<String, Object> poll = map(post, "sclPostPollCO");
        if (poll != null && poll.get("id") != null) {
            List<Map<String, Object>> votes = req.store.findAll("pollVotes", "pollId", poll.get("id"));
            poll.put("totalVotes", String.valueOf(votes.size()));
            poll.put("sclUserPollOptionCO", new LinkedHashMap<>());
            for (Map<String, Object> option : (List<Map<String, Object>>) poll.get("sclPollOptionCOList")) {
                option.put("totalVotes", String.valueOf(votes.stream().filter(v -> Store.same(v.get("pollOptionId"), option.get("id"))).count()));
            }
            votes.stream().filter(v -> Store.same(v.get("userId"), me)).findFirst()
                    .ifPresent(v -> poll.put("sclUserPollOptionCO", Store.copy(v)));
        }
        Map<String, Object> mcq = map(map(post, "sclPostQuestionCO"), "sclPostMcqCO");
        if (mcq != null && mcq.get("id") != null) {
            List<Map<String, Object>> answers = req.store.findAll("mcqAnswers", "mcqId", mcq.get("id"));
            mcq.put("totalAttempts", String.valueOf(answers.stream().map(a -> text(a, "userId")).distinct().count()));
            List<Map<String, Object>> mine = new ArrayList<>();
            answers.stream().filter(a -> Store.same(a.get("userId"), me)).forEach(a -> mine.add(Store.copy(a)));
            mcq.put("sclUserMcqOptionCOList", mine);
            for (Map<String, Object> option : (List<Map<String, Object>>) mcq.get("sclMcqOptionCOList")) {
                option.put("totalAttempts", String.valueOf(answers.stream().filter(a -> Store.same(a.get("mcqOptionId"), option.get("id"))).count()));
            }
        }
        List<Map<String, Object>> comments = req.store.findAll("comments", "postId", post.get("id"));
        if (!comments.isEmpty()) {
            post.put("totalComments", String.valueOf(comments.size()));
        }
        return post;
    }

    // ---- what a user does to a post

    @SuppressWarnings("unchecked")
    private static Object mark(Req req, String field, boolean on, String message) {
        String me = req.userId();
        Map<String, Object> post = post(req, req.need("postId"));
        synchronized (req.store) {
            List<Object> users = (List<Object>) post.computeIfAbsent(field, k -> new ArrayList<>());
            users.removeIf(id -> Store.same(id, me));
            if (on) {
                users.add(me);
            }
        }
        return Values.of("message", message);
    }

    private static Object saveView(Req req) {
        Map<String, Object> post = post(req, req.need("postId"));
        synchronized (req.store) {
            post.put("totalViewed", String.valueOf(number(post.get("totalViewed")) + 1));
        }
        return Values.of("totalViewed", post.get("totalViewed"));
    }

    private static Object share(Req req) {
        Map<String, Object> post = post(req, req.need("postId"));
        Map<String, Object> share = req.store.insert("postShares", Values.of("postId", post.get("id"), "userId", req.userId(),
                "createdDate", now()));
        return Values.of("sclPostShareCO", Store.copy(share), "message", "Post Shared Successfully");
    }

    @SuppressWarnings("unchecked")
    private static Object vote(Req req) {
        Map<String, Object> vote = req.json("sclUserPollOptionCO");
        if (vote == null || vote.get("pollOptionId") == null) {
            throw new UserError("Please choose an option");
        }
        String me = req.userId();
        Map<String, Object> post = one(req.store.where("posts", p -> Store.same(text(map(p, "sclPostPollCO"), "id"), vote.get("pollId"))));
        List<Map<String, Object>> options = (List<Map<String, Object>>) map(post, "sclPostPollCO").get("sclPollOptionCOList");
        if (options.stream().noneMatch(o -> Store.same(o.get("id"), vote.get("pollOptionId")))) {
            throw new UserError("Please choose an option");
        }
        if (!req.store.where("pollVotes", v -> Store.same(v.get("pollId"), vote.get("pollId")) && Store.same(v.get("userId"), me)).isEmpty()) {
            throw new UserError("You have already voted in this poll");
        }
        Map<String, Object> row = req.store.insert("pollVotes", Values.of("pollId", text(vote, "pollId"), "userId", me,
                "pollOptionId", text(vote, "pollOptionId"), "createdOn", now()));
        return Values.of("sclUserPollOptionCO", Store.copy(row));
    }

    @SuppressWarnings("unchecked")
    private static Object answerMcq(Req req) {
        String me = req.userId();
        List<Object> chosen = req.jsonList("sclUserMcqOptionCOList");
        Map<String, Object> comment = req.json("sclPostCommentCO");
        if (chosen.isEmpty()) {
            throw new UserError("Please choose an answer");
        }
        Object mcqId = ((Map<String, Object>) chosen.get(0)).get("mcqId");
        Map<String, Object> post = one(req.store.where("posts",
                p -> Store.same(text(map(map(p, "sclPostQuestionCO"), "sclPostMcqCO"), "id"), mcqId)));
        if (!req.store.where("mcqAnswers", a -> Store.same(a.get("mcqId"), mcqId) && Store.same(a.get("userId"), me)).isEmpty()) {
            throw new UserError("You have already answered this MCQ");
        }
        List<Map<String, Object>> options = (List<Map<String, Object>>) map(map(post, "sclPostQuestionCO"), "sclPostMcqCO").get("sclMcqOptionCOList");
        List<Map<String, Object>> answers = new ArrayList<>();
        for (Object o : chosen) {
            Object optionId = ((Map<String, Object>) o).get("mcqOptionId");
            if (options.stream().noneMatch(option -> Store.same(option.get("id"), optionId))) {
                throw new UserError("Please choose an answer");
            }
            answers.add(Store.copy(req.store.insert("mcqAnswers", Values.of("mcqId", Store.text(mcqId), "userId", me,
                    "mcqOptionId", Store.text(optionId), "createdOn", now()))));
        }
        if (comment != null) {
            comment.put("postId", post.get("id"));
            comment.put("userId", me);
            comment.put("createdBy", me);
            comment.put("createdDate", now());
            comment.put("totalLikes", "0");
            comment.put("totalReplies", "0");
            req.store.insert("comments", comment);
        }
        return Values.of("sclUserMcqOptionCOList", answers);
    }

    // ---- writing posts

    @SuppressWarnings("unchecked")
    private static Object create(Req req) {
        Map<String, Object> user = req.userRequired();
        Map<String, Object> post = req.json("sclPostCO");
        if (post == null || title(post) == null || title(post).trim().isEmpty()) {
            throw new UserError("Please add a title to your post");
        }
        for (String field : List.of("id", "sclPostImageAskCOList", "imageUri", "bitmapFilePath", "isPremiumUser", "postForStudent",
                "userCO", "mostPopularCommentCO", "imageSliderAttachmentsCOList", "isClickedOnce", "isBackClicked")) {
            post.remove(field);
        }
        Map<String, Object> relation = map(post, "sclPostCategoryRelationCO");
        spendPoints(req, user, number(text(map(post, "sclPostQuestionCO"), "points")));
        String id = req.store.nextId();
        String category = relation != null && relation.get("categoryId") != null ? text(relation, "categoryId") : text(user, "defaultCategoryId");
        Map<String, Object> categoryRow = req.store.find("categories", "id", category);
        post.put("id", id);
        post.put("userId", text(user, "id"));
        post.put("createdBy", text(user, "id"));
        post.put("createdDate", now());
        post.put("defaultCategoryId", category);
        post.put("categoryName", categoryRow != null ? text(categoryRow, "title") : text(user, "defaultCategoryName"));
        List<String> crumbs = relation == null ? null : (List<String>) relation.get("breadCrumbs");
        post.put("subjectName", crumbs != null && crumbs.size() > 1 ? crumbs.get(1) : null);
        post.put("slug", title(post).trim().toLowerCase().replaceAll("[^a-z0-9]+", "-") + "-" + id);
        post.put("shareLink", "https://calsalio.example/post/" + post.get("slug"));
        post.put("totalComments", "0");
        post.put("totalViewed", "0");
        if ("POLL".equals(text(post, "type"))) {
            Map<String, Object> poll = map(post, "sclPostPollCO");
            poll.put("id", req.store.nextId());
            keepOptions((List<Map<String, Object>>) poll.get("sclPollOptionCOList"), "pollId", poll.get("id"), req);
        } else {
            Map<String, Object> question = map(post, "sclPostQuestionCO");
            question.put("id", req.store.nextId());
            question.put("questionStatus", null);
            question.put("userId", text(user, "id"));
            Map<String, Object> mcq = map(question, "sclPostMcqCO");
            if ("MCQ".equals(text(question, "type"))) {
                mcq.put("id", req.store.nextId());
                keepOptions((List<Map<String, Object>>) mcq.get("sclMcqOptionCOList"), "mcqId", mcq.get("id"), req);
            } else {
                map(question, "sclSubjectiveQuesCO").put("id", req.store.nextId());
            }
        }
        req.store.insert("posts", post);
        return Values.of("sclPostId", id);
    }

    /** The points a question offers leave the asker's gifted points first, then the earned ones. */
    private static void spendPoints(Req req, Map<String, Object> user, long points) {
        synchronized (req.store) {
            long gifted = number(user.get("totalGiftedPoints")) - number(user.get("giftedSpentPoints"));
            long earned = number(user.get("totalEarnedPoints")) - number(user.get("earnedSpentPoints"));
            if (points > gifted + earned) {
                throw new UserError("You have only " + (gifted + earned) + " points");
            }
            long fromGifted = Math.min(points, gifted);
            user.put("giftedSpentPoints", String.valueOf(number(user.get("giftedSpentPoints")) + fromGifted));
            user.put("earnedSpentPoints", String.valueOf(number(user.get("earnedSpentPoints")) + points - fromGifted));
        }
    }

    /** Options without text are dropped; the rest get ids pointing at their poll or MCQ. */
    private static void keepOptions(List<Map<String, Object>> options, String parentField, Object parentId, Req req) {
        options.removeIf(option -> text(option, "description") == null || text(option, "description").trim().isEmpty());
        for (Map<String, Object> option : options) {
            option.put("id", req.store.nextId());
            option.put(parentField, parentId);
            option.remove("isSelected");
        }
    }

    private static String title(Map<String, Object> post) {
        if ("POLL".equals(text(post, "type"))) {
            return text(map(post, "sclPostPollCO"), "title");
        }
        Map<String, Object> question = map(post, "sclPostQuestionCO");
        return "MCQ".equals(text(question, "type")) ? text(map(question, "sclPostMcqCO"), "title")
                : text(map(question, "sclSubjectiveQuesCO"), "title");
    }

    /** Title, description and option texts of the user's own question, MCQ or poll. */
    @SuppressWarnings("unchecked")
    private static Object edit(Req req) {
        Map<String, Object> sent = req.json("sclPostCO");
        Map<String, Object> post = own(req, post(req, text(sent, "id")));
        if (title(sent) == null || title(sent).trim().isEmpty()) {
            throw new UserError("Please add a title to your post");
        }
        synchronized (req.store) {
            for (String[] path : new String[][] {{"sclPostPollCO"}, {"sclPostQuestionCO", "sclPostMcqCO"}, {"sclPostQuestionCO", "sclSubjectiveQuesCO"}}) {
                Map<String, Object> from = sent;
                Map<String, Object> to = post;
                for (String step : path) {
                    from = map(from, step);
                    to = map(to, step);
                }
                if (from == null || to == null || to.get("id") == null) {
                    continue;
                }
                to.put("title", from.get("title"));
                to.put("description", from.get("description"));
                String list = path[0].equals("sclPostPollCO") ? "sclPollOptionCOList" : "sclMcqOptionCOList";
                for (Map<String, Object> option : (List<Map<String, Object>>) to.getOrDefault(list, List.of())) {
                    for (Map<String, Object> edited : (List<Map<String, Object>>) from.getOrDefault(list, List.of())) {
                        if (Store.same(edited.get("id"), option.get("id")) && edited.get("description") != null) {
                            option.put("description", edited.get("description"));
                        }
                    }
                }
            }
            post.put("modifiedBy", req.userId());
            post.put("modifiedDate", now());
        }
        return Values.of("sclPostId", post.get("id"));
    }

    private static Object delete(Req req) {
        Map<String, Object> post = own(req, post(req, req.need("postId")));
        req.store.remove("posts", "id", post.get("id"));
        req.store.remove("postShares", "postId", post.get("id"));
        return Values.of("message", "Post deleted");
    }

    private static Object reportPost(Req req) {
        Map<String, Object> report = req.json("cmnReportedContentsCO");
        if (report == null || text(report, "reason") == null || text(report, "reason").trim().isEmpty()) {
            throw new UserError("Please give a reason");
        }
        post(req, text(report, "objectId"));
        report.put("reportedBy", req.userId());
        report.put("isQuestion", req.get("isQuestion"));
        req.store.insert("reports", report);
        return Values.of("message", "Report Abused Successfully");
    }

    static Object reportObject(Req req) {
        String me = req.userId();
        String type = req.need("objectType");
        String id = req.need("objectId");
        if (!req.store.where("reports", r -> Store.same(r.get("objectType"), type) && Store.same(r.get("objectId"), id)
                && Store.same(r.get("reportedBy"), me)).isEmpty()) {
            throw new UserError("You have already reported this");
        }
        req.store.insert("reports", Values.of("reason", req.get("reason", ""), "reportType", req.need("reportType"), "objectType",
                type, "objectId", id, "reportedBy", me, "createdDate", now()));
        return Values.of("message", "Reported Successfully");
    }

    // ---- configuration around the feed

    private static Object configurations(Req req) {
        Map<String, Object> user = req.userRequired();
        String category = text(user, "defaultCategoryId");
        Map<String, Object> choice = one(req.store.where("userCategoryFilters",
                f -> Store.same(f.get("userId"), user.get("id")) && Store.same(f.get("categoryId"), category)), null);
        Map<String, Object> subject = choice == null ? null : req.store.find("subjects", "id", choice.get("subjectId"));
        List<String> crumbs = new ArrayList<>();
        crumbs.add(text(user, "defaultCategoryName"));
        if (subject != null) {
            crumbs.add(text(subject, "title"));
            crumbs.add("SUBJECT");
        }
        Map<String, Object> relation = Values.of("userId", text(user, "id"), "categoryId", category, "breadCrumbs", crumbs,
                "firstFilterType", subject == null ? null : "SUBJECT", "firstFilterId", text(subject, "id"), "subjectId", text(subject, "id"));
        List<Map<String, Object>> categories = new ArrayList<>();
        req.store.list("categories").forEach(row -> categories.add(Store.copy(row)));
        return Values.of("userCO", AuthHandlers.userCO(user), "userCategoryRelationCO", relation,
                "allCategoryCOList", categories, "isPremium", isPremium(user, category));
    }

    /** A user is premium in a category that is in the user's premiumCategoryIds. */
    @SuppressWarnings("unchecked")
    private static boolean isPremium(Map<String, Object> user, String categoryId) {
        Object ids = user.get("premiumCategoryIds");
        return ids instanceof List && contains((List<Object>) ids, categoryId);
    }

    /** The category's quick links; its course count and average rating from the shop's courses; the referral points. */
    private static Object quickLinks(Req req) {
        String category = req.need("categoryId");
        List<Map<String, Object>> links = new ArrayList<>();
        req.store.findAll("categoryQuickLinks", "categoryId", category).forEach(row -> links.add(Store.copy(row)));
        links.sort((a, b) -> Long.compare(number(a.get("sequence")), number(b.get("sequence"))));
        List<Map<String, Object>> courses = req.store.where("shpProducts",
                p -> Store.same(p.get("categoryId"), category) && "course".equals(text(p, "productType")));
        double rating = courses.stream().mapToDouble(p -> Double.parseDouble(text(p, "avgRate"))).average().orElse(0);
        String type = req.user == null ? "STUDENT" : text(req.user, "userType");
        return Values.of("catCategoryQuickLinksCOList", links, "courseCount", String.valueOf(courses.size()),
                "reviewsAverage", String.format(java.util.Locale.ROOT, "%.1f", rating),
                "referralPoints", text(req.store.object("referral"), "TUTOR".equals(type) ? "TUTOR" : "STUDENT"));
    }

    private static Object init(Req req) {
        String me = req.userId();
        String category = text(req.user, "defaultCategoryId");
        long questions = req.store.where("posts", p -> "QUESTION".equals(text(p, "type")) && Store.same(p.get("defaultCategoryId"), category)).size();
        int cart = req.store.findAll("shpCarts", "userId", me).size();
        int unread = req.store.where("notifications", n -> Store.same(n.get("userId"), me) && !"Y".equals(text(n, "readStatus"))).size();
        return Values.of("askPlaceholderText", "search in " + questions + " Questions", "cartCount", String.valueOf(cart),
                "unreadCount", String.valueOf(unread));
    }

    // ---- helpers

    private static Map<String, Object> post(Req req, String id) {
        Map<String, Object> post = id == null ? null : req.store.find("posts", "id", id);
        if (post == null) {
            throw new UserError("This post is no longer available");
        }
        return post;
    }

    private static Map<String, Object> own(Req req, Map<String, Object> post) {
        if (!Store.same(post.get("userId"), req.userId())) {
            throw new UserError("You can change only your own posts");
        }
        return post;
    }

    private static Map<String, Object> one(List<Map<String, Object>> posts) {
        if (posts.isEmpty()) {
            throw new UserError("This post is no longer available");
        }
        return posts.get(0);
    }

    private static Map<String, Object> one(List<Map<String, Object>> rows, Map<String, Object> none) {
        return rows.isEmpty() ? none : rows.get(0);
    }

    private static Map<String, Object> publicUser(Req req, Object id) {
        Map<String, Object> user = req.store.find("users", "id", id);
        return user == null ? new LinkedHashMap<>() : AuthHandlers.userCO(user);
    }

    private static Map<String, Object> settings(Req req) {
        return req.store.object("feedSettings");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> row, String field) {
        return row == null || !(row.get(field) instanceof Map) ? null : (Map<String, Object>) row.get(field);
    }

    private static String text(Map<String, Object> row, String field) {
        return row == null ? null : Store.text(row.get(field));
    }

    private static boolean contains(List<Object> ids, Object id) {
        return ids != null && id != null && ids.stream().anyMatch(x -> Store.same(x, id));
    }

    private static List<String> strings(List<Object> values) {
        List<String> out = new ArrayList<>();
        values.forEach(v -> out.add(Store.text(v)));
        return out;
    }

    private static long number(Object value) {
        try {
            return Long.parseLong(Store.text(value));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }
}
