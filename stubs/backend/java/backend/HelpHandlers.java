// Backend stand-in (stubs/backend): help and feedback: FAQ, terms, about, contact details, contact
// queries and call-back requests, app and course reviews, helpful reads.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HelpHandlers {
    private HelpHandlers() {
    }

    public static void register(Backend backend) {
        backend.on("scl_getHelpCategory", HelpHandlers::helpCategories);
        backend.on("scl_helpAndFeedback", HelpHandlers::helpQuestions);
        backend.on("scl_isAnswerHelpFull", HelpHandlers::answerHelpful);
        backend.on("scl_getTermsOfUse", req -> Values.of("termsContent", req.store.object("helpTexts").get("termsContent")));
        backend.on("scl_aboutUs", req -> Values.of("aboutUs", req.store.object("helpTexts").get("aboutUs")));
        backend.on("scl_getCalsalioContactNumbersAndEmail", HelpHandlers::contactDetails);
        backend.on("scl_contactUs", req -> saveQuery(req, "CONTACT_US"));
        backend.on("cms_contactUsQueriesUser", req -> saveQuery(req, "CALL_BACK"));
        backend.on("cms_getUserDefaultCocr", HelpHandlers::userDefaultCategory);
        backend.on("scl_appReview", HelpHandlers::appReview);
        backend.on("cms_getUserProductReviews", HelpHandlers::productReview);
        backend.on("cms_saveUserProductReviews", HelpHandlers::saveProductReview);
        backend.on("scl_getHelpfulReads", HelpHandlers::helpfulReads);
        backend.on("cms_getCategoryDetailByCategoryId", HelpHandlers::categoryDetail);
    }

    /** STUDENT or TUTOR: whom a help module or question is for ("ALL" is for both). */
    private static boolean isFor(Object audience, Req req) {
        String userType = req.user == null ? "STUDENT" : String.valueOf(req.user.get("userType"));
        return audience == null || "ALL".equals(audience) || Store.same(audience, userType);
    }

    // scl_getHelpCategory: the FAQ modules meant for the user.
    static Object helpCategories(Req req) {
        List<Map<String, Object>> modules = new ArrayList<>();
        for (Map<String, Object> module : req.store.where("faqModules", m -> isFor(m.get("moduleFor"), req))) {
            modules.add(Store.copy(module));
        }
        return Values.of("cmnFaqModulesCOList", modules);
    }

    // scl_helpAndFeedback: the questions of one FAQ module.
    static Object helpQuestions(Req req) {
        String moduleId = req.need("moduleId");
        List<Map<String, Object>> questions = new ArrayList<>();
        for (Map<String, Object> question : req.store.where("faqQuestions",
                q -> Store.same(q.get("moduleId"), moduleId) && isFor(q.get("questionFor"), req))) {
            Map<String, Object> co = Store.copy(question);
            co.remove("helpfulVotes");
            questions.add(co);
        }
        return Values.of("cmnFaqQuestionsCOList", questions);
    }

    // scl_isAnswerHelpFull: one vote per user on an FAQ answer ("True"/"False").
    @SuppressWarnings("unchecked")
    static Object answerHelpful(Req req) {
        Map<String, Object> question = req.store.find("faqQuestions", "id", req.need("questionId"));
        if (question == null) {
            throw new UserError("Question not found");
        }
        synchronized (req.store) {
            Map<String, Object> votes = (Map<String, Object>) question.computeIfAbsent("helpfulVotes", k -> new java.util.LinkedHashMap<>());
            votes.put(req.userId(), Boolean.parseBoolean(req.need("isHelpFull")) ? "1" : "0");
        }
        return null;
    }

    // scl_getCalsalioContactNumbersAndEmail
    static Object contactDetails(Req req) {
        Map<String, Object> texts = req.store.object("helpTexts");
        return Values.of("contactNumberCourse", texts.get("contactNumberCourse"),
                "contactNumberCounselling", texts.get("contactNumberCounselling"), "Email", texts.get("Email"));
    }

    // scl_contactUs and cms_contactUsQueriesUser: a query to support, or a call-back request.
    static Object saveQuery(Req req, String kind) {
        Map<String, Object> query = req.json("cmnContactUsQueriesCO");
        if (query == null || query.get("message") == null || String.valueOf(query.get("message")).trim().isEmpty()) {
            throw new UserError("Query is required");
        }
        if (req.user != null) {
            query.put("userId", req.user.get("id"));
        }
        query.put("kind", kind);
        query.put("leadFromId", req.get("leadFromId"));
        query.put("status", "OPEN");
        query.put("createdDate", String.valueOf(System.currentTimeMillis()));
        req.store.insert("contactQueries", query);
        return Values.of("message", "Query received");
    }

    // cms_getUserDefaultCocr: the user's default category, as a category relation.
    static Object userDefaultCategory(Req req) {
        Map<String, Object> user = req.userRequired();
        List<Object> breadCrumbs = new ArrayList<>();
        breadCrumbs.add(user.get("defaultCategoryName"));
        return Values.of("userCategoryRelationCO", Values.of("userId", user.get("id"),
                "categoryId", user.get("defaultCategoryId"), "breadCrumbs", breadCrumbs));
    }

    // scl_appReview: the user's rating of the app.
    static Object appReview(Req req) {
        Map<String, Object> review = req.json("cmnAppReviewsCO");
        if (review == null) {
            throw new UserError("cmnAppReviewsCO is required");
        }
        review.put("userId", req.userId());
        review.put("createdOn", String.valueOf(System.currentTimeMillis()));
        req.store.insert("appReviews", review);
        return null;
    }

    private static Map<String, Object> ownReview(Req req, Object productId) {
        String userId = req.userId();
        List<Map<String, Object>> found = req.store.where("productReviews",
                r -> Store.same(r.get("productId"), productId) && Store.same(r.get("createdBy"), userId));
        return found.isEmpty() ? null : found.get(0);
    }

    // cms_getUserProductReviews: the user's own review of a product, if any.
    static Object productReview(Req req) {
        Map<String, Object> review = ownReview(req, req.need("userProductId"));
        return review == null ? Values.of() : Values.of("userReview", review.get("review"), "userRating", review.get("rate"));
    }

    // cms_saveUserProductReviews: adds or replaces the user's review of a product.
    static Object saveProductReview(Req req) {
        Map<String, Object> co = req.json("userProductReviewsCO");
        if (co == null || co.get("productId") == null) {
            throw new UserError("productId is required");
        }
        synchronized (req.store) {
            Map<String, Object> review = ownReview(req, co.get("productId"));
            if (review == null) {
                co.put("createdBy", req.userId());
                co.put("createdDate", String.valueOf(System.currentTimeMillis()));
                req.store.insert("productReviews", co);
            } else {
                review.put("rate", co.get("rate"));
                review.put("review", co.get("review"));
                review.put("modifiedDate", String.valueOf(System.currentTimeMillis()));
            }
        }
        return null;
    }

    // scl_getHelpfulReads: the articles of the category, newest first.
    static Object helpfulReads(Req req) {
        String categoryId = req.need("categoryId");
        List<Map<String, Object>> reads = new ArrayList<>();
        for (Map<String, Object> post : req.store.where("posts", p -> p.get("sclPostArticlesCO") != null
                && (Store.same(p.get("categoryId"), categoryId) || Store.same(p.get("defaultCategoryId"), categoryId)))) {
            reads.add(0, Store.copy(post));
        }
        return Values.of("sclPostCOList", reads);
    }

    // cms_getCategoryDetailByCategoryId
    static Object categoryDetail(Req req) {
        Map<String, Object> category = req.store.find("categories", "id", req.need("categoryId"));
        if (category == null) {
            throw new UserError("Category not found");
        }
        return Values.of("catCategoriesCO", Store.copy(category));
    }
}
