// Backend stand-in (stubs/backend): comments on posts and replies to comments, their likes, best answers,
// thanks, discussions, edits, deletions and reports. Rows: "comments" {id, postId, userId, createdBy, comment,
// answerScore, createdDate, likedBy, iDiscussedClicked, sclPostAttachmentsCOList} and "replies" {id, commentId,
// userId, createdBy, reply, createdDate, likedBy, sclPostAttachmentsCOList}; posts are the feed's "posts".
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class CommentHandlers {
    private CommentHandlers() {
    }

    public static void register(Backend backend) {
        backend.on("cms_getPostInitialCommentList", CommentHandlers::initialCommentList);
        backend.on("cms_getCommentByIdList", CommentHandlers::commentsByIdList);
        backend.on("scl_addComment", CommentHandlers::addComment);
        backend.on("scl_sclPostEditComment", CommentHandlers::editComment);
        backend.on("scl_deleteComment", CommentHandlers::deleteComment);
        backend.on("cms_likeComment", req -> likeComment(req, true));
        backend.on("cms_unLikeComment", req -> likeComment(req, false));
        backend.on("scl_markAsBest", req -> score(req, "2"));
        backend.on("scl_sayThanks", req -> score(req, "1"));
        backend.on("scl_convertThankYouToBestAnswer", CommentHandlers::convertThanksToBest);
        backend.on("ttr_discussAnswer", CommentHandlers::discuss);
        backend.on("scl_getReplyListByCommentId", CommentHandlers::replyList);
        backend.on("scl_getLatestReply", CommentHandlers::latestReplies);
        backend.on("scl_getReplyByIdList", CommentHandlers::repliesByIdList);
        backend.on("cms_replyComment", CommentHandlers::addReply);
        backend.on("scl_sclPostEditReply", CommentHandlers::editReply);
        backend.on("scl_deleteReply", CommentHandlers::deleteReply);
        backend.on("scl_likeReply", req -> likeReply(req, true));
        backend.on("scl_unLikeReply", req -> likeReply(req, false));
        backend.on("scl_commentReported", req -> report(req, "comments"));
        backend.on("scl_replyReported", req -> report(req, "replies"));
    }

    static final int CHUNK = 10;

    /** The comments of a post: best answers first, then thanked ones, then the rest by date. */
    static List<Map<String, Object>> commentsOf(Store store, Object postId) {
        List<Map<String, Object>> rows = store.findAll("comments", "postId", postId);
        rows.sort(Comparator.comparing((Map<String, Object> c) -> -Integer.parseInt(Store.text(c.getOrDefault("answerScore", "0"))))
                .thenComparing(c -> Long.parseLong(Store.text(c.get("createdDate")))));
        return rows;
    }

    static String count(Store store, Object postId, String answerScore) {
        return String.valueOf(store.where("comments", c -> Store.same(c.get("postId"), postId)
                && Store.same(c.getOrDefault("answerScore", "0"), answerScore)).size());
    }

    /** A comment as SclPostCommentCO, seen by the viewer. */
    static Map<String, Object> commentCO(Store store, Map<String, Object> row, Map<String, Object> viewer) {
        Map<String, Object> co = Store.copy(row);
        List<?> likedBy = likedBy(co.remove("likedBy"));
        co.putIfAbsent("answerScore", "0");
        co.putIfAbsent("sclPostAttachmentsCOList", new ArrayList<>());
        Map<String, Object> post = store.find("posts", "id", row.get("postId"));
        co.put("sclPostType", post == null ? null : post.get("type"));
        co.put("postTitle", post == null ? null : post.get("title"));
        co.put("createdBy", row.get("userId"));
        co.put("userCO", AuthHandlers.userCO(store.find("users", "id", row.get("userId"))));
        co.put("totalLikes", String.valueOf(likedBy.size()));
        co.put("hasUserLiked", viewer != null && likedBy.contains(Store.text(viewer.get("id"))));
        co.put("totalReply", String.valueOf(store.findAll("replies", "commentId", row.get("id")).size()));
        co.put("sclCommentReplyCOList", new ArrayList<>());
        return co;
    }

    static Map<String, Object> replyCO(Store store, Map<String, Object> row, Map<String, Object> viewer) {
        Map<String, Object> co = Store.copy(row);
        List<?> likedBy = likedBy(co.remove("likedBy"));
        co.putIfAbsent("sclPostAttachmentsCOList", new ArrayList<>());
        co.put("createdBy", row.get("userId"));
        co.put("repliedUserCO", AuthHandlers.userCO(store.find("users", "id", row.get("userId"))));
        co.put("totalLikes", String.valueOf(likedBy.size()));
        co.put("hasUserLiked", viewer != null && likedBy.contains(Store.text(viewer.get("id"))));
        return co;
    }

    /** Who liked a row (rows other areas write, such as MCQ answers' comments, have no list yet). */
    static List<?> likedBy(Object list) {
        return list instanceof List ? (List<?>) list : new ArrayList<>();
    }

    static Map<String, Object> comment(Req req, String id) {
        Map<String, Object> row = req.store.find("comments", "id", id);
        if (row == null) {
            throw new UserError("Comment not found");
        }
        return row;
    }

    static Map<String, Object> reply(Req req, String id) {
        Map<String, Object> row = req.store.find("replies", "id", id);
        if (row == null) {
            throw new UserError("Reply not found");
        }
        return row;
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    // cms_getPostInitialCommentList: postId → all comment ids and the first chunk of comments.
    static Object initialCommentList(Req req) {
        String postId = req.need("postId");
        List<Object> ids = new ArrayList<>();
        List<Object> first = new ArrayList<>();
        for (Map<String, Object> row : commentsOf(req.store, postId)) {
            ids.add(row.get("id"));
            if (first.size() < CHUNK) {
                first.add(commentCO(req.store, row, req.user));
            }
        }
        return Values.of("sclPostCommentIdList", ids, "chunkSize", String.valueOf(CHUNK),
                "htmlTemplate", req.store.object("commentSettings").get("htmlTemplate"),
                "thankYouAnswerCounts", count(req.store, postId, "1"), "bestAnswerCounts", count(req.store, postId, "2"),
                "sclPostCommentCOList", first);
    }

    // cms_getCommentByIdList: commentIdList (JSON) → those comments.
    static Object commentsByIdList(Req req) {
        List<Object> list = new ArrayList<>();
        for (Object id : req.jsonList("commentIdList")) {
            Map<String, Object> row = req.store.find("comments", "id", id);
            if (row != null) {
                list.add(commentCO(req.store, row, req.user));
            }
        }
        return Values.of("sclPostCommentCOList", list);
    }

    @SuppressWarnings("unchecked")
    static List<Object> attachments(Map<String, Object> co) {
        Object list = co.get("sclPostAttachmentsCOList");
        return list instanceof List ? (List<Object>) list : new ArrayList<>();
    }

    // scl_addComment: sclPostCommentCO {postId, comment, attachments} by the caller.
    static Object addComment(Req req) {
        Map<String, Object> co = req.json("sclPostCommentCO");
        String text = co == null ? null : Store.text(co.get("comment"));
        if (text == null || text.trim().isEmpty()) {
            throw new UserError("Enter Message");
        }
        Object postId = co.get("postId");
        if (req.store.find("posts", "id", postId) == null) {
            throw new UserError("Post not found");
        }
        Map<String, Object> row = req.store.insert("comments", Values.of("postId", Store.text(postId), "userId", req.userId(), "createdBy", req.userId(),
                "comment", text, "answerScore", "0", "createdDate", now(), "likedBy", new ArrayList<>(),
                "iDiscussedClicked", "0", "sclPostAttachmentsCOList", attachments(co)));
        return Values.of("message", "Comment added", "sclPostComment", commentCO(req.store, row, req.user));
    }

    static Map<String, Object> own(Req req, Map<String, Object> row) {
        if (!Store.same(row.get("userId"), req.userId())) {
            throw new UserError("You can only change your own content");
        }
        return row;
    }

    // scl_sclPostEditComment: sclPostCommentCO {id, comment, attachments} of the caller's comment.
    static Object editComment(Req req) {
        Map<String, Object> co = req.json("sclPostCommentCO");
        Map<String, Object> row = own(req, comment(req, co == null ? null : Store.text(co.get("id"))));
        if (!Store.same(row.getOrDefault("answerScore", "0"), "0")) {
            throw new UserError("An accepted answer can not be edited");
        }
        row.put("comment", co.get("comment"));
        row.put("sclPostAttachmentsCOList", attachments(co));
        return Values.of("message", "Comment updated", "sclPostCommentCO", commentCO(req.store, row, req.user));
    }

    // scl_deleteComment: the comment's author or the post's owner removes it with its replies.
    static Object deleteComment(Req req) {
        Map<String, Object> row = comment(req, req.need("commentId"));
        Map<String, Object> post = req.store.find("posts", "id", row.get("postId"));
        boolean postOwner = post != null && (Store.same(post.get("userId"), req.userId()) || Store.same(post.get("createdBy"), req.userId()));
        if (!postOwner) {
            own(req, row);
        }
        req.store.remove("comments", "id", row.get("id"));
        req.store.remove("replies", "commentId", row.get("id"));
        return Values.of("message", "Comment deleted");
    }

    @SuppressWarnings("unchecked")
    static void like(Map<String, Object> row, String userId, boolean like) {
        List<Object> likedBy = (List<Object>) row.computeIfAbsent("likedBy", k -> new ArrayList<>());
        likedBy.remove(userId);
        if (like) {
            likedBy.add(userId);
        }
    }

    // cms_likeComment / cms_unLikeComment: commentId.
    static Object likeComment(Req req, boolean like) {
        like(comment(req, req.need("commentId")), req.userId(), like);
        return Values.of("message", like ? "Liked" : "Unliked");
    }

    static Map<String, Object> ownQuestionComment(Req req, String commentId) {
        Map<String, Object> row = comment(req, commentId);
        Map<String, Object> post = req.store.find("posts", "id", row.get("postId"));
        if (post == null || !(Store.same(post.get("userId"), req.userId()) || Store.same(post.get("createdBy"), req.userId()))) {
            throw new UserError("Only the one who asked can accept an answer");
        }
        return row;
    }

    // scl_markAsBest / scl_sayThanks: postId, commentId; the post's owner scores an answer (2 best, 1 thanks), one of each.
    static Object score(Req req, String answerScore) {
        Map<String, Object> row = ownQuestionComment(req, req.need("commentId"));
        if (!Store.same(row.get("postId"), req.need("postId"))) {
            throw new UserError("Comment not found");
        }
        if (!count(req.store, row.get("postId"), answerScore).equals("0")) {
            throw new UserError(answerScore.equals("2") ? "Already Best Answer" : "Already thanked an answer");
        }
        row.put("answerScore", answerScore);
        return Values.of("message", "Done");
    }

    // scl_convertThankYouToBestAnswer: commentId of the thanked answer.
    static Object convertThanksToBest(Req req) {
        Map<String, Object> row = ownQuestionComment(req, req.need("commentId"));
        if (!Store.same(row.get("answerScore"), "1")) {
            throw new UserError("Only a thanked answer can be converted");
        }
        if (!count(req.store, row.get("postId"), "2").equals("0")) {
            throw new UserError("Already Best Answer");
        }
        row.put("answerScore", "2");
        return Values.of("message", "Done");
    }

    // ttr_discussAnswer: commentId; the post's owner asks to discuss this answer further.
    static Object discuss(Req req) {
        ownQuestionComment(req, req.need("commentId")).put("iDiscussedClicked", "1");
        return Values.of("message", "Done");
    }

    /** The post as the comment screens read it (shaped as the feed sends it, with its userCO), or a user error. */
    static Map<String, Object> postCO(Req req, Object postId) {
        Map<String, Object> post = FeedHandlers.postFor(req, req.store.find("posts", "id", postId));
        if (post == null) {
            throw new UserError("Post not found");
        }
        return post;
    }

    static List<Map<String, Object>> repliesOf(Store store, Object commentId) {
        List<Map<String, Object>> rows = store.findAll("replies", "commentId", commentId);
        rows.sort(Comparator.comparing(r -> Long.parseLong(Store.text(r.get("id")))));
        return rows;
    }

    // scl_getReplyListByCommentId: commentId → the comment, its post, all reply ids and the first chunk.
    static Object replyList(Req req) {
        Map<String, Object> row = comment(req, req.need("commentId"));
        List<Object> ids = new ArrayList<>();
        List<Object> first = new ArrayList<>();
        for (Map<String, Object> reply : repliesOf(req.store, row.get("id"))) {
            ids.add(reply.get("id"));
            if (first.size() < CHUNK) {
                first.add(replyCO(req.store, reply, req.user));
            }
        }
        return Values.of("replyIdList", ids, "sclCommentReplyCOList", first, "chunkSize", String.valueOf(CHUNK),
                "htmlTemplate", req.store.object("commentSettings").get("htmlTemplate"),
                "thankYouAnswerCounts", count(req.store, row.get("postId"), "1"),
                "bestAnswerCounts", count(req.store, row.get("postId"), "2"),
                "sclPostCommentCO", commentCO(req.store, row, req.user), "sclPostCO", postCO(req, row.get("postId")));
    }

    // scl_getLatestReply: replyId (the newest the app has, "0" for none), commentId → newer replies.
    static Object latestReplies(Req req) {
        long after = Long.parseLong(req.get("replyId", "0"));
        List<Object> ids = new ArrayList<>();
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> reply : repliesOf(req.store, req.need("commentId"))) {
            if (Long.parseLong(Store.text(reply.get("id"))) > after) {
                ids.add(reply.get("id"));
                list.add(replyCO(req.store, reply, req.user));
            }
        }
        return Values.of("replyIdList", ids, "sclCommentReplyCOList", list);
    }

    // scl_getReplyByIdList: replyIdList (JSON) → those replies.
    static Object repliesByIdList(Req req) {
        List<Object> list = new ArrayList<>();
        for (Object id : req.jsonList("replyIdList")) {
            Map<String, Object> row = req.store.find("replies", "id", id);
            if (row != null) {
                list.add(replyCO(req.store, row, req.user));
            }
        }
        return Values.of("sclCommentReplyCOList", list);
    }

    // cms_replyComment: sclReplyCommentCO {commentId, reply, attachments} by the caller.
    static Object addReply(Req req) {
        Map<String, Object> co = req.json("sclReplyCommentCO");
        String text = co == null ? null : Store.text(co.get("reply"));
        if (text == null || text.trim().isEmpty()) {
            throw new UserError("Enter Message");
        }
        Map<String, Object> parent = comment(req, Store.text(co.get("commentId")));
        Map<String, Object> row = req.store.insert("replies", Values.of("commentId", parent.get("id"), "userId", req.userId(), "createdBy", req.userId(),
                "reply", text, "createdDate", now(), "likedBy", new ArrayList<>(), "sclPostAttachmentsCOList", attachments(co)));
        return Values.of("message", "Reply added", "sclCommentReply", replyCO(req.store, row, req.user));
    }

    // scl_sclPostEditReply: sclCommentReplyCO {id, reply, attachments} of the caller's reply.
    static Object editReply(Req req) {
        Map<String, Object> co = req.json("sclCommentReplyCO");
        Map<String, Object> row = own(req, reply(req, co == null ? null : Store.text(co.get("id"))));
        row.put("reply", co.get("reply"));
        row.put("sclPostAttachmentsCOList", attachments(co));
        return Values.of("message", "Reply updated", "sclCommentReplyCO", replyCO(req.store, row, req.user));
    }

    // scl_deleteReply: replyId; the app reads this exact message as a refusal.
    static Object deleteReply(Req req) {
        Map<String, Object> row = reply(req, req.need("replyId"));
        if (!Store.same(row.get("userId"), req.userId())) {
            return Values.of("message", "You Can not delete Reply");
        }
        req.store.remove("replies", "id", row.get("id"));
        return Values.of("message", "Reply deleted");
    }

    // scl_likeReply / scl_unLikeReply: replyId.
    static Object likeReply(Req req, boolean like) {
        like(reply(req, req.need("replyId")), req.userId(), like);
        return Values.of("message", like ? "Liked" : "Unliked");
    }

    // scl_commentReported / scl_replyReported: isQuestion, cmnReportedContentsCO {objectId, reason, ...}.
    static Object report(Req req, String collection) {
        Map<String, Object> co = req.json("cmnReportedContentsCO");
        if (co == null || req.store.find(collection, "id", co.get("objectId")) == null) {
            throw new UserError("Content not found");
        }
        co.put("reportedBy", req.userId());
        co.put("isQuestion", req.get("isQuestion"));
        req.store.insert("commentReports", co);
        return Values.of("message", "Reported");
    }
}
