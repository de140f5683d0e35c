// Backend stand-in (stubs/backend): tutors and questions: tutor registration, the questions open to a
// tutor (claim, skip, give up, answer), the doubt section, "my" lists (questions, answers, saved
// posts, attempted quizzes) and organisation (moderator) profiles. Questions are posts of type
// QUESTION in the shared "posts" collection; the seed's "tutorQuestions" join it at start.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class TutorHandlers {
    /** How many summaries a first answer carries; the app asks for the rest by id. */
    static final int CHUNK = 10;
    /** How long a claim lasts, in milliseconds. */
    static final String TIME_TO_ANSWER = "3600000";

    private TutorHandlers() {
    }

    public static void register(Backend backend) {
        backend.store.list("posts").addAll(backend.store.list("tutorQuestions"));
        backend.on("ttr_tutorRegistration", TutorHandlers::tutorRegistration);
        backend.on("ttr_getTutorQuestionsList", TutorHandlers::tutorQuestions);
        backend.on("ttr_claimQuestion", TutorHandlers::claim);
        backend.on("ttr_skipQuestion", TutorHandlers::skip);
        backend.on("ttr_giveUpQuestion", TutorHandlers::giveUp);
        backend.on("ttr_submitAnswer", TutorHandlers::submitAnswer);
        backend.on("ttr_getTutorDoubtSectionQuestionList", req -> questionPage(req,
                questions(req, p -> tutorCategoryIds(req.store, req.userId()).contains(categoryOf(p))), "sclPostIdList"));
        backend.on("scl_getDoubtSectionQuestionsList", req -> questionPage(req,
                questions(req, p -> Store.same(categoryOf(p), req.need("categoryId"))), "sclPostIdList"));
        backend.on("scl_getPostQuestionListCOByPostIdList", req -> Values.of("sclPostQuestionListCOList",
                summaries(req.store, idsOf(req.jsonList("postIdList")))));
        backend.on("scl_getMyQuestionList", TutorHandlers::myQuestions);
        backend.on("scl_getMyAnswerList", TutorHandlers::myAnswers);
        backend.on("scl_getUserSavedPosts", req -> myPosts(req, savedPostIds(req), "newSavedPostsIdList", "savedPostsCount"));
        backend.on("scl_getUserAttemptedQuizList", req -> myPosts(req, attemptedQuizIds(req), "newUserAttemptedQuizIdList", "userQuizAttemptCount"));
        backend.on("scl_getUserSavedPostByIdList", req -> Values.of("sclPostTitleCOList", summaries(req.store, idsOf(req.jsonList("idList")))));
        backend.on("scl_getUserAttemptedQuizListByIdList", req -> Values.of("sclPostTitleCOList", summaries(req.store, idsOf(req.jsonList("idList")))));
        backend.on("scl_getOrganizationDetail", TutorHandlers::organizationDetail);
    }

    // ---- questions ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> questionOf(Map<String, Object> post) {
        return post == null ? null : (Map<String, Object>) post.get("sclPostQuestionCO");
    }

    static boolean isQuestion(Map<String, Object> post) {
        return "QUESTION".equalsIgnoreCase(String.valueOf(post.get("type"))) && questionOf(post) != null;
    }

    static String categoryOf(Map<String, Object> post) {
        Map<String, Object> question = questionOf(post);
        Object category = question == null ? null : question.get("categoryId");
        return Store.text(category != null ? category : post.get("defaultCategoryId"));
    }

    /** OPEN, CLAIMED or ANSWERED (the stored questionStatus; empty is open). */
    static String statusOf(Map<String, Object> post) {
        Object status = questionOf(post).get("questionStatus");
        return status == null || String.valueOf(status).isEmpty() ? "OPEN" : String.valueOf(status);
    }

    @SuppressWarnings("unchecked")
    static String titleOf(Map<String, Object> post) {
        Map<String, Object> question = questionOf(post);
        for (String part : new String[]{"sclSubjectiveQuesCO", "sclPostMcqCO"}) {
            if (question != null && question.get(part) instanceof Map) {
                return (String) ((Map<String, Object>) question.get(part)).get("title");
            }
        }
        for (String part : new String[]{"sclPostArticlesCO", "sclPostPollCO", "sclQuizCO"}) {
            if (post.get(part) instanceof Map && ((Map<String, Object>) post.get(part)).get("title") != null) {
                return (String) ((Map<String, Object>) post.get(part)).get("title");
            }
        }
        return (String) post.get("titleofPost");
    }

    /** A post as the app's SclPostQuestionListCO reads it. */
    static Map<String, Object> summary(Map<String, Object> post) {
        Map<String, Object> question = questionOf(post) == null ? new LinkedHashMap<>() : questionOf(post);
        Object claimedBy = question.get("claimedBy");
        return Values.of("id", Store.text(post.get("id")), "type", post.get("type"), "typeId", post.get("typeId"),
                "createdDate", post.get("createdDate"), "categoryName", post.get("categoryName"),
                "subjectName", post.get("subjectName"), "title", titleOf(post),
                "points", question.get("points") != null ? question.get("points") : post.get("points"),
                "isClaimedByTutor", claimedBy == null ? "0" : "1", "claimerTimeToAnswer", question.get("claimerTimeToAnswer"),
                "questionClaimedTime", question.get("claimedTime"), "categoryId", categoryOf(post),
                "isScienceMathSubject", post.get("isScienceMathSubject"), "createdBy", Store.text(post.get("createdBy")),
                "questionStatus", question.get("questionStatus"), "claimedBy", claimedBy == null ? null : Store.text(claimedBy),
                "shareLink", post.get("shareLink"));
    }

    static List<Map<String, Object>> summaries(Store store, List<String> ids) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> post = store.find("posts", "id", id);
            if (post != null) {
                found.add(summary(post));
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    static List<String> idsOf(List<Object> list) {
        List<String> ids = new ArrayList<>();
        for (Object each : list) {
            ids.add(Store.text(each instanceof Map ? ((Map<String, Object>) each).get("id") : each));
        }
        return ids;
    }

    /** The questions that pass the test and the filter the app posts (statuses ticked: CLAIMED or NOT_CLAIMED, the open ones; sort order). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> questions(Req req, Predicate<Map<String, Object>> test) {
        Map<String, Object> filter = req.json("questionFilterCO");
        List<String> statuses = new ArrayList<>();
        String order = "TIME_NEWEST";
        if (filter != null) {
            for (Map<String, Object> status : (List<Map<String, Object>>) filter.getOrDefault("questionFilterStatusCOList", new ArrayList<>())) {
                if (Boolean.TRUE.equals(status.get("isSelected"))) {
                    statuses.add(String.valueOf(status.get("code")));
                }
            }
            for (Map<String, Object> sort : (List<Map<String, Object>>) filter.getOrDefault("sortingCOList", new ArrayList<>())) {
                order = Boolean.TRUE.equals(sort.get("isSelected")) ? String.valueOf(sort.get("code")) : order;
            }
        }
        List<Map<String, Object>> found = req.store.where("posts",
                p -> isQuestion(p) && test.test(p) && (statuses.isEmpty() || statuses.contains("OPEN".equals(statusOf(p)) ? "NOT_CLAIMED" : "CLAIMED")));
        found.sort((a, b) -> Long.compare(number(b.get("createdDate")), number(a.get("createdDate"))));
        if ("TIME_OLDEST".equals(order)) {
            Collections.reverse(found);
        } else if ("POINT".equals(order)) {
            found.sort((a, b) -> Long.compare(number(summary(b).get("points")), number(summary(a).get("points"))));
        }
        return found;
    }

    static long number(Object value) {
        try {
            return Long.parseLong(Store.text(value));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The filter the app saves and posts back: the one it sent, or the choices on offer. */
    static Object filterOf(Req req) {
        Map<String, Object> sent = req.json("questionFilterCO");
        if (sent != null) {
            return sent;
        }
        List<Object> statuses = new ArrayList<>();
        statuses.add(Values.of("id", "1", "title", "Claimed", "code", "CLAIMED", "isSelected", true));
        statuses.add(Values.of("id", "2", "title", "Not claimed", "code", "NOT_CLAIMED", "isSelected", true));
        List<Object> sorting = new ArrayList<>();
        sorting.add(Values.of("id", "1", "title", "Newest first", "code", "TIME_NEWEST", "isSelected", true));
        sorting.add(Values.of("id", "2", "title", "Oldest first", "code", "TIME_OLDEST", "isSelected", false));
        sorting.add(Values.of("id", "3", "title", "Most points", "code", "POINT", "isSelected", false));
        return Values.of("questionFilterTypesCOList", List.of(Values.of("id", "1", "title", "Status", "code", "STATUS")), "questionFilterStatusCOList", statuses,
                "categoriesCOList", new ArrayList<>(), "catSubjectsCOList", new ArrayList<>(), "sortingCOList", sorting);
    }

    /** The first chunk of summaries, every id (under idKey), the chunk size and the filter. */
    static Map<String, Object> page(Req req, List<Map<String, Object>> posts, String listKey, String idKey) {
        List<Map<String, Object>> first = new ArrayList<>();
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> post : posts) {
            if (first.size() < CHUNK) {
                first.add(summary(post));
            }
            ids.add(Values.of("id", Store.text(post.get("id"))));
        }
        return Values.of(listKey, first, idKey, ids, "chunkSize", String.valueOf(CHUNK), "questionFilterCO", filterOf(req));
    }

    static Map<String, Object> questionPage(Req req, List<Map<String, Object>> posts, String idKey) {
        return page(req, posts, "sclPostQuestionListCOList", idKey);
    }

    // ---- tutors ----

    static List<String> tutorCategoryIds(Store store, String userId) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> relation : store.findAll("tutorCategories", "userId", userId)) {
            ids.add(Store.text(relation.get("categoryId")));
        }
        return ids;
    }

    static boolean skippedBy(Store store, Object postId, String userId) {
        return !store.where("tutorSkips", s -> Store.same(s.get("postId"), postId) && Store.same(s.get("userId"), userId)).isEmpty();
    }

    // ttr_getTutorQuestionsList: the questions of the tutor's categories that are open, or claimed by
    // the tutor and not answered yet, less those the tutor skipped or gave up.
    static Object tutorQuestions(Req req) {
        String me = req.userId();
        List<String> categories = tutorCategoryIds(req.store, me);
        List<Map<String, Object>> open = questions(req, p -> categories.contains(categoryOf(p))
                && !Store.same(p.get("createdBy"), me) && !skippedBy(req.store, p.get("id"), me)
                && ("OPEN".equals(statusOf(p)) || "CLAIMED".equals(statusOf(p)) && Store.same(questionOf(p).get("claimedBy"), me)));
        Map<String, Object> answer = page(req, open, "sclPostCOList", "postIdList");
        answer.put("currentTimeMillis", String.valueOf(System.currentTimeMillis()));
        return answer;
    }

    static Map<String, Object> questionToAnswer(Req req) {
        Map<String, Object> post = req.store.find("posts", "id", req.need("postId"));
        if (post == null || !isQuestion(post)) {
            throw new UserError("Question not found");
        }
        return post;
    }

    // ttr_claimQuestion: the tutor holds the question for TIME_TO_ANSWER.
    static Object claim(Req req) {
        String me = req.userId();
        if (!"1".equals(Store.text(req.user.get("isTutor")))) {
            throw new UserError("Only tutors can claim questions");
        }
        synchronized (req.store) {
            Map<String, Object> post = questionToAnswer(req);
            Map<String, Object> question = questionOf(post);
            if (!"OPEN".equals(statusOf(post)) && !Store.same(question.get("claimedBy"), me)) {
                throw new UserError("This question is already claimed by another tutor");
            }
            String now = String.valueOf(System.currentTimeMillis());
            question.put("claimedBy", me);
            question.put("claimedTime", now);
            question.put("claimerTimeToAnswer", TIME_TO_ANSWER);
            question.put("questionStatus", "CLAIMED");
            return Values.of("claimerTimeToAnswer", TIME_TO_ANSWER, "currentTimeMillis", now);
        }
    }

    // ttr_skipQuestion: the question leaves the tutor's list.
    static Object skip(Req req) {
        Map<String, Object> post = questionToAnswer(req);
        req.store.insert("tutorSkips", Values.of("userId", req.userId(), "postId", Store.text(post.get("id")), "reason", "SKIPPED"));
        return null;
    }

    // ttr_giveUpQuestion: the claimer lets the question go; it is open to other tutors again.
    static Object giveUp(Req req) {
        String me = req.userId();
        String reason = req.need("reason");
        synchronized (req.store) {
            Map<String, Object> post = questionToAnswer(req);
            Map<String, Object> question = questionOf(post);
            if (!Store.same(question.get("claimedBy"), me)) {
                throw new UserError("You have not claimed this question");
            }
            question.put("claimedBy", null);
            question.put("claimedTime", null);
            question.put("questionStatus", "");
            req.store.insert("tutorSkips", Values.of("userId", me, "postId", Store.text(post.get("id")), "reason", reason));
        }
        return Values.of("message", "You gave up the question");
    }

    // ttr_submitAnswer: the claimer's answer becomes a comment on the question, which is then answered;
    // the question's points go to the tutor.
    @SuppressWarnings("unchecked")
    static Object submitAnswer(Req req) {
        String me = req.userId();
        Map<String, Object> comment = req.json("sclPostCommentCO");
        if (comment == null || comment.get("comment") == null || String.valueOf(comment.get("comment")).trim().isEmpty()) {
            throw new UserError("Enter Answer");
        }
        synchronized (req.store) {
            Map<String, Object> post = req.store.find("posts", "id", comment.get("postId"));
            if (post == null || !isQuestion(post)) {
                throw new UserError("Question not found");
            }
            Map<String, Object> question = questionOf(post);
            if (!Store.same(question.get("claimedBy"), me)) {
                throw new UserError("Claim the question before answering it");
            }
            String now = String.valueOf(System.currentTimeMillis());
            comment.put("postId", Store.text(post.get("id")));
            comment.put("userId", me);
            comment.put("createdBy", me);
            comment.put("createdDate", now);
            comment.put("sclPostType", post.get("type"));
            comment.put("approved", "1");
            comment.put("totalLikes", "0");
            comment.put("totalReply", "0");
            req.store.insert("comments", comment);
            if ("MCQ".equals(req.get("questionType"))) {
                for (Object option : req.jsonList("sclUserMcqOptionCOList")) {
                    Map<String, Object> chosen = (Map<String, Object>) option;
                    chosen.put("userId", me);
                    chosen.put("commentId", comment.get("id"));
                    req.store.insert("tutorMcqAnswers", chosen);
                }
            }
            question.put("questionStatus", "ANSWERED");
            question.put("isAnsweredByClaimer", "1");
            question.put("isResolvedInTat", number(now) - number(question.get("claimedTime")) <= number(question.get("claimerTimeToAnswer")) ? "1" : "0");
            post.put("totalComments", String.valueOf(number(post.get("totalComments")) + 1));
            Map<String, Object> user = req.user;
            user.put("totalEarnedPoints", String.valueOf(number(user.get("totalEarnedPoints")) + number(question.get("points"))));
        }
        return null;
    }

    // ttr_tutorRegistration: a new tutor (signs up and gets a token; the user the verified mobile number
    // already names keeps the account) or a student applying; either way the profile waits for review.
    @SuppressWarnings("unchecked")
    static Object tutorRegistration(Req req) {
        Map<String, Object> userCO = req.json("userCO");
        Map<String, Object> information = req.json("userTeacherInformationCO");
        if (userCO == null || information == null) {
            throw new UserError("userCO is required");
        }
        boolean newUser = "1".equals(req.get("newAccessTokenRequired"));
        Map<String, Object> user;
        synchronized (req.store) {
            Map<String, Object> known = userCO.get("id") == null ? null : req.store.find("users", "id", userCO.get("id"));
            if (newUser && known == null) {
                String email = String.valueOf(userCO.get("email")).trim();
                if (req.store.find("users", "email", email) != null || req.store.find("users", "mobile", userCO.get("mobile")) != null) {
                    throw new UserError("This email or mobile number is already registered");
                }
                user = new LinkedHashMap<>(userCO);
                user.remove("id");
                user.put("email", email);
                user.put("password", req.need("password"));
                user.put("isStudent", "1");
                user.put("isTutor", "0");
                user.put("userType", "STUDENT");
                user.put("status", "ACTIVE");
                user.put("mobileNoVerified", "1".equals(req.get("isVerifyOtpNew")) ? "1" : "0");
                req.store.insert("users", user);
                // The first grade picked is the new user's category and first filter, as the app takes it.
                List<Object> relations = req.jsonList("userTutorCategoryRelationCOList");
                if (!relations.isEmpty()) {
                    AuthHandlers.followCategory(req.store, user, (Map<String, Object>) relations.get(0));
                }
            } else {
                // a student applying, or a user whose verified mobile number is already registered
                user = newUser ? known : req.userRequired();
                if (!req.store.findAll("tutorProfiles", "userId", user.get("id")).isEmpty()) {
                    throw new UserError("You have already applied to become a tutor");
                }
                for (String field : new String[]{"firstName", "dob", "city"}) {
                    if (userCO.get(field) != null) {
                        user.put(field, userCO.get(field));
                    }
                }
            }
            String userId = Store.text(user.get("id"));
            information.put("userId", userId);
            information.put("status", "PENDING");
            req.store.insert("tutorProfiles", information);
            for (Object each : req.jsonList("userTutorCategoryRelationCOList")) {
                Map<String, Object> relation = (Map<String, Object>) each;
                relation.remove("id");
                relation.put("userId", userId);
                req.store.insert("tutorCategories", relation);
            }
        }
        return newUser ? Values.of("userCO", AuthHandlers.userCO(user), "ACCESS_TOKEN", req.store.login(user)) : null;
    }

    // ---- the user's own lists ----

    /** The posts the user answered: her comments on questions asked by others (the app counts no comment of the asker as an answer). */
    static List<String> answeredPostIds(Req req) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> comment : req.store.where("comments", c -> Store.same(c.get("createdBy"), req.userId()))) {
            Map<String, Object> post = req.store.find("posts", "id", comment.get("postId"));
            if (post != null && Store.same(post.get("createdBy"), req.userId())) {
                continue;
            }
            if (!ids.contains(Store.text(comment.get("postId")))) {
                ids.add(Store.text(comment.get("postId")));
            }
        }
        return ids;
    }

    static List<String> savedPostIds(Req req) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> saved : req.store.findAll("savedPosts", "userId", req.userId())) {
            ids.add(0, Store.text(saved.get("postId")));
        }
        return ids;
    }

    static List<String> attemptedQuizIds(Req req) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> attempt : req.store.findAll("quizAttempts", "userId", req.userId())) {
            if (!ids.contains(Store.text(attempt.get("postId")))) {
                ids.add(0, Store.text(attempt.get("postId")));
            }
        }
        return ids;
    }

    static boolean inCategory(Req req, Map<String, Object> post) {
        String categoryId = req.get("categoryId");
        return categoryId == null || Store.same(categoryOf(post), categoryId);
    }

    /** The counts of the user's other lists, as the "Me" tab shows them. */
    static Map<String, Object> counts(Req req, Map<String, Object> answer) {
        String me = req.userId();
        answer.put("questionsCount", String.valueOf(questions(req, p -> Store.same(p.get("createdBy"), me) && inCategory(req, p)).size()));
        answer.put("answersCount", String.valueOf(answeredPostIds(req).size()));
        answer.put("savedPostsCount", String.valueOf(savedPostIds(req).size()));
        answer.put("userQuizAttemptCount", String.valueOf(attemptedQuizIds(req).size()));
        return answer;
    }

    // scl_getMyQuestionList: the questions the user asked.
    static Object myQuestions(Req req) {
        String me = req.userId();
        return counts(req, questionPage(req, questions(req, p -> Store.same(p.get("createdBy"), me) && inCategory(req, p)), "postIdList"));
    }

    // scl_getMyAnswerList: the questions the user answered.
    static Object myAnswers(Req req) {
        List<String> answered = answeredPostIds(req);
        return counts(req, questionPage(req, questions(req, p -> answered.contains(Store.text(p.get("id"))) && inCategory(req, p)), "postIdList"));
    }

    // scl_getUserSavedPosts and scl_getUserAttemptedQuizList: posts by id, newest first.
    static Object myPosts(Req req, List<String> ids, String idKey, String countKey) {
        List<Map<String, Object>> posts = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> post = req.store.find("posts", "id", id);
            if (post != null) {
                posts.add(post);
            }
        }
        Map<String, Object> answer = counts(req, page(req, posts, "sclPostTitleCOList", idKey));
        answer.put(countKey, String.valueOf(posts.size()));
        return answer;
    }

    // scl_getOrganizationDetail: an organisation with the products it offers.
    static Object organizationDetail(Req req) {
        Map<String, Object> organization = Store.copy(req.store.find("organizations", "id", req.need("id")));
        if (organization == null) {
            throw new UserError("Data Not Found");
        }
        List<Map<String, Object>> products = new ArrayList<>();
        for (Map<String, Object> product : req.store.where("shpProducts",
                p -> Store.same(p.get("organizationId"), organization.get("id")) && "ACTIVE".equals(p.get("status")))) {
            products.add(Store.copy(product));
        }
        organization.put("shpProductsCOList", products);
        return Values.of("cmnOrganizationsCO", organization);
    }
}
