// Backend stand-in (stubs/backend): shop, study material, points and vouchers. No payment service is
// rebuilt: orders stay unpaid unless a test marks one paid, and study content is served only for
// courses of a paid order. Redeeming moves the user's points and records a debit.
package backend;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Each scl_ or cms_ action is registered on the Backend and reads or changes rows of the shared
 * store, and the handlers that change rows do so inside synchronized(req.store). List answers go
 * through page, which returns the first copies together with every id, so the app can fetch the
 * rest through the byIds actions. Sections and chunks are served only after requirePurchasedCourse
 * finds the course in a PAID order. Chunk content is left out of the chunk listing and served raw
 * by /cdn/. Redeeming recomputes the final balances with points, the same step register runs over
 * every user at start.
 */
public final class ShopHandlers {
    /** Items in a first page; later pages are asked for by id. Free downloads show three files first. */
    static final int CHUNK = 10;
    static final int DOWNLOADS_CHUNK = 3;
    /** Points per rupee of a transfer. */
    static final int POINTS_PER_RUPEE = 5;

    private ShopHandlers() {
    }

    public static void register(Backend backend) {
        for (Map<String, Object> user : backend.store.list("users")) {
            points(user);
        }
        backend.on("scl_getRecommendedProducts", ShopHandlers::recommendedProducts);
        backend.on("scl_getCartDetails", ShopHandlers::cartDetails);
        backend.on("scl_removeCartItem", ShopHandlers::removeCartItem);
        backend.on("scl_getProductListByOrgId", ShopHandlers::productsByOrganization);
        backend.on("scl_getProductListByProductId", req -> Values.of("shpProductsCOList", byIds(req, "shpProducts")));
        backend.on("cms_getOrderIdListByUserId", ShopHandlers::orders);
        backend.on("scl_cancelOrder", ShopHandlers::cancelOrder);
        backend.on("cms_getUserCoursesList", req -> Values.of("userPurchasedProductCOList", purchasedProducts(req)));
        backend.on("scl_getUserReferralCode", req -> Values.of("referralCode", req.userRequired().get("referralCode"),
                "askPlaceholderText", req.store.object("referral").get("askPlaceholderText")));
        backend.on("scl_getReferralPoints", ShopHandlers::referralPoints);
        backend.on("scl_getUserPointsHistory", ShopHandlers::pointsHistory);
        backend.on("scl_getUserPointsHistoryByIdList", req -> Values.of("userPointsHistoryCOList",
                mine(req, byIds(req, "pointsHistory"))));
        backend.on("scl_getVouchersList", ShopHandlers::vouchers);
        backend.on("scl_getVouchersByIdList", req -> Values.of("vouchersCOList", byIds(req, "vouchers")));
        backend.on("scl_userPointRedeem", ShopHandlers::redeem);
        backend.on("scl_getFreeDownloads", ShopHandlers::freeDownloads);
        backend.on("scl_getFreeVideoDownloads", ShopHandlers::freeVideoDownloads);
        backend.on("scl_getFreeDownloadsByIdList", req -> Values.of("cmnDownloadStuffsCOList", byIds(req, "downloads")));
        backend.on("cms_getCmsSectionsDetails", ShopHandlers::sections);
        backend.on("cms_getCmsLibraryAttachmentsChunks", req -> chunks(req, backend.url() + "/cdn/"));
        backend.on("cms_getUserUnitNotesList", req -> Values.of("userUnitNotesCO", Store.copy(note(req,
                req.need("unitId"), req.need("sectionId")))));
        backend.on("cms_saveUserUnitNotes", ShopHandlers::saveNotes);
        backend.on("cms_saveUserStudyTimeDetails", ShopHandlers::saveStudyTime);
        backend.on("cms_saveUserViewedPdfs", ShopHandlers::saveViewedPdf);
        backend.http("/cdn/", exchange -> {
            String file = exchange.getRequestURI().getPath().substring("/cdn/".length());
            Map<String, Object> chunk = backend.store.where("attachmentChunks",
                    row -> file.equals(row.get("folderName") + "" + row.get("chunkFileName"))).stream().findFirst().orElse(null);
            byte[] body = chunk == null ? new byte[0] : String.valueOf(chunk.get("content")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(chunk == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    // ---- products and cart

    static Object recommendedProducts(Req req) {
        String category = req.need("categoryId");
        List<Map<String, Object>> inCategory = req.store.where("shpProducts",
                p -> Store.same(p.get("categoryId"), category) && "ACTIVE".equals(p.get("status")));
        List<Object> recommended = new ArrayList<>();
        int courses = 0;
        for (Map<String, Object> product : inCategory) {
            if ("1".equals(product.get("recommended"))) {
                recommended.add(Store.copy(product));
            }
            if ("1".equals(product.get("productTypeId"))) {
                courses++;
            }
        }
        return Values.of("shpProductsCOList", recommended, "courseCount", String.valueOf(courses));
    }

    static Object cartDetails(Req req) {
        List<Object> products = new ArrayList<>();
        double total = 0;
        for (Map<String, Object> cart : req.store.findAll("shpCarts", "userId", req.userId())) {
            Map<String, Object> product = req.store.find("shpProducts", "id", cart.get("productId"));
            if (product != null) {
                products.add(Store.copy(product));
                total += Double.parseDouble(String.valueOf(product.get("salePrice")));
            }
        }
        return Values.of("shpProductsCOList", products, "subTotalAmount", String.format("%.2f", total));
    }

    // CheckOut sends the product's id as cartId; a cart row's own id is taken too.
    static Object removeCartItem(Req req) {
        String userId = req.userId();
        String cartId = req.need("cartId");
        List<Map<String, Object>> carts = req.store.list("shpCarts");
        synchronized (req.store) {
            if (!carts.removeIf(c -> Store.same(c.get("userId"), userId)
                    && (Store.same(c.get("id"), cartId) || Store.same(c.get("productId"), cartId)))) {
                throw new UserError("This item is not in your cart");
            }
        }
        return null;
    }

    static Object productsByOrganization(Req req) {
        List<Map<String, Object>> products = req.store.where("shpProducts",
                p -> Store.same(p.get("organizationId"), req.need("id")) && "ACTIVE".equals(p.get("status")));
        return page(products, "shpProductsCOList", "productIdList");
    }

    // ---- orders and purchases

    static Object orders(Req req) {
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> order : req.store.findAll("shpOrders", "userId", req.userId())) {
            Map<String, Object> answer = Store.copy(order);
            answer.put("shpProductsCO", Store.copy(req.store.find("shpProducts", "id", order.get("productId"))));
            orders.add(answer);
        }
        orders.sort(Comparator.comparing((Map<String, Object> o) -> Long.parseLong(Store.text(o.get("createdDate")))).reversed());
        return page(orders, "shpOrdersCOList", "shpOrdersIdStringList");
    }

    // YourOrdersDetail sends the id of the ordered item (a row of shpOrderProductsCOList) as orderId.
    @SuppressWarnings("unchecked")
    static Object cancelOrder(Req req) {
        String itemId = req.need("orderId");
        synchronized (req.store) {
            for (Map<String, Object> order : req.store.findAll("shpOrders", "userId", req.userId())) {
                List<Map<String, Object>> items = (List<Map<String, Object>>) order.get("shpOrderProductsCOList");
                for (Map<String, Object> item : items) {
                    if (Store.same(item.get("id"), itemId) || Store.same(order.get("id"), itemId)) {
                        if (!"0".equals(item.get("deliveryStatus"))) {
                            throw new UserError("This item can no longer be cancelled");
                        }
                        item.put("deliveryStatus", "3");
                        order.put("modifiedDate", String.valueOf(System.currentTimeMillis()));
                        if (items.stream().allMatch(i -> "3".equals(i.get("deliveryStatus")))) {
                            order.put("deliveryStatus", "3");
                        }
                        return null;
                    }
                }
            }
        }
        throw new UserError("Order not found");
    }

    /** The products of the user's paid orders (nothing is paid unless a test marks it so). */
    static List<Object> purchasedProducts(Req req) {
        List<Object> products = new ArrayList<>();
        List<Object> seen = new ArrayList<>();
        for (Map<String, Object> order : req.store.findAll("shpOrders", "userId", req.userId())) {
            if ("PAID".equals(order.get("paymentStatus")) && !seen.contains(order.get("productId"))) {
                seen.add(order.get("productId"));
                products.add(Store.copy(req.store.find("shpProducts", "id", order.get("productId"))));
            }
        }
        return products;
    }

    @SuppressWarnings("unchecked")
    static void requirePurchasedCourse(Req req, Object courseId) {
        for (Object product : purchasedProducts(req)) {
            for (Map<String, Object> course : (List<Map<String, Object>>) ((Map<String, Object>) product).get("cmsCoursesCOList")) {
                if (Store.same(course.get("id"), courseId)) {
                    return;
                }
            }
        }
        throw new UserError("Buy this course to study it");
    }

    // ---- study material

    @SuppressWarnings("unchecked")
    static Object sections(Req req) {
        String courseId = req.need("courseId");
        requirePurchasedCourse(req, courseId);
        List<Object> sections = new ArrayList<>();
        String userId = req.userId();
        for (Map<String, Object> section : req.store.findAll("cmsSections", "courseId", courseId)) {
            Map<String, Object> answer = Store.copy(section);
            for (Map<String, Object> attachment : (List<Map<String, Object>>) ((Map<String, Object>) answer.get("cmnUnitsCO"))
                    .get("cmsUnitAttachmentsCOList")) {
                Map<String, Object> file = (Map<String, Object>) attachment.get("cmsLibraryAttachmentsCO");
                file.put("isAttachmentViewed", req.store.where("viewedPdfs", v -> Store.same(v.get("userId"), userId)
                        && Store.same(v.get("libraryAttachmentId"), file.get("id"))).isEmpty() ? "0" : "1");
            }
            sections.add(answer);
        }
        return Values.of("cmsSectionsCOList", sections);
    }

    @SuppressWarnings("unchecked")
    static Object chunks(Req req, String cdnBaseUrl) {
        String attachmentId = req.need("attachmentId");
        Map<String, Object> section = req.store.where("cmsSections", s -> ((List<Map<String, Object>>) ((Map<String, Object>)
                s.get("cmnUnitsCO")).get("cmsUnitAttachmentsCOList")).stream()
                .anyMatch(a -> Store.same(a.get("libraryAttachmentId"), attachmentId))).stream().findFirst().orElse(null);
        if (section == null) {
            throw new UserError("Attachment not found");
        }
        requirePurchasedCourse(req, section.get("courseId"));
        List<Object> chunks = new ArrayList<>();
        List<Map<String, Object>> rows = req.store.findAll("attachmentChunks", "libObjectId", attachmentId);
        rows.sort(Comparator.comparing(c -> Integer.parseInt(Store.text(c.get("chunkSequence")))));
        for (Map<String, Object> row : rows) {
            Map<String, Object> chunk = Store.copy(row);
            chunk.remove("content");
            chunks.add(chunk);
        }
        return Values.of("cmsLibraryAttachmentsChunksCOList", chunks, "cdnBaseUrl", cdnBaseUrl);
    }

    static Map<String, Object> note(Req req, Object unitId, Object sectionId) {
        String userId = req.userId();
        return req.store.where("unitNotes", n -> Store.same(n.get("userId"), userId)
                && Store.same(n.get("unitId"), unitId) && Store.same(n.get("sectionId"), sectionId)).stream().findFirst().orElse(null);
    }

    static Object saveNotes(Req req) {
        Map<String, Object> posted = req.json("userUnitNotesCO");
        if (posted == null || Store.text(posted.get("title")) == null || Store.text(posted.get("title")).trim().isEmpty()) {
            throw new UserError("Enter notes title");
        }
        synchronized (req.store) {
            Map<String, Object> note = note(req, posted.get("unitId"), posted.get("sectionId"));
            if (note == null) {
                note = req.store.insert("unitNotes", Values.of("userId", req.userId(), "unitId", posted.get("unitId"),
                        "sectionId", posted.get("sectionId")));
            }
            note.put("title", posted.get("title"));
            note.put("notes", posted.get("notes"));
        }
        return null;
    }

    static Object saveStudyTime(Req req) {
        String userId = req.userId();
        String productId = req.need("productId");
        String courseId = req.need("courseId");
        synchronized (req.store) {
            Map<String, Object> row = req.store.where("studyTimes", r -> Store.same(r.get("userId"), userId)
                    && Store.same(r.get("productId"), productId) && Store.same(r.get("courseId"), courseId)).stream().findFirst()
                    .orElseGet(() -> req.store.insert("studyTimes", Values.of("userId", userId, "productId", productId,
                            "courseId", courseId, "visits", 0)));
            row.put("visits", ((Number) row.get("visits")).intValue() + 1);
            row.put("lastVisit", String.valueOf(System.currentTimeMillis()));
        }
        return null;
    }

    static Object saveViewedPdf(Req req) {
        String userId = req.userId();
        Map<String, Object> posted = req.json("cmsUnitSpentTimeCO");
        if (posted == null || posted.get("libraryAttachmentId") == null) {
            throw new UserError("libraryAttachmentId is required");
        }
        synchronized (req.store) {
            Map<String, Object> row = req.store.where("viewedPdfs", r -> Store.same(r.get("userId"), userId)
                    && Store.same(r.get("libraryAttachmentId"), posted.get("libraryAttachmentId"))).stream().findFirst()
                    .orElseGet(() -> req.store.insert("viewedPdfs", Values.of("userId", userId, "unitId", posted.get("unitId"),
                            "libraryAttachmentId", posted.get("libraryAttachmentId"), "timeSpent", "0")));
            int spent = Integer.parseInt(Store.text(row.get("timeSpent"))) + Integer.parseInt(Store.text(posted.get("timeSpent")));
            row.put("timeSpent", String.valueOf(spent));
        }
        return null;
    }

    // ---- free downloads

    static Object freeDownloads(Req req) {
        String category = req.need("categoryId");
        List<Map<String, Object>> pdfs = downloads(req, category, "");
        Map<String, Object> answer = page(pdfs, "cmnDownloadStuffsCOList", "cmnDownloadStuffsIdList", DOWNLOADS_CHUNK);
        answer.put("youtubeCmnDownloadStuffsCOList", copies(downloads(req, category, "youtube")));
        answer.put("dcpCmnDownloadStuffsCOList", copies(downloads(req, category, "dcp_video")));
        return answer;
    }

    static Object freeVideoDownloads(Req req) {
        return page(downloads(req, req.need("categoryId"), req.need("type")), "cmnDownloadStuffsCOList", "cmnDownloadStuffsIdList");
    }

    /** Downloads of a category of one type; "" means the plain files ("" or "other"). */
    static List<Map<String, Object>> downloads(Req req, String category, String type) {
        List<Map<String, Object>> rows = req.store.where("downloads", d -> Store.same(d.get("categoryId"), category)
                && (type.isEmpty() ? "".equals(d.get("type")) || "other".equalsIgnoreCase(String.valueOf(d.get("type")))
                : type.equalsIgnoreCase(String.valueOf(d.get("type")))));
        rows.sort(Comparator.comparing(d -> Integer.parseInt(Store.text(d.get("sequence")))));
        return rows;
    }

    // ---- referral, points and vouchers

    static Object referralPoints(Req req) {
        Object points = req.store.object("referral").get(req.need("referBy"));
        if (points == null) {
            throw new UserError("No referral offer for " + req.get("referBy"));
        }
        return Values.of("referralPoints", points);
    }

    static Object pointsHistory(Req req) {
        List<Map<String, Object>> earned = new ArrayList<>();
        List<Map<String, Object>> gifted = new ArrayList<>();
        List<Map<String, Object>> mine = req.store.findAll("pointsHistory", "userId", req.userId());
        mine.sort(Comparator.comparing((Map<String, Object> h) -> Long.parseLong(Store.text(h.get("createdOn")))).reversed());
        for (Map<String, Object> entry : mine) {
            ("G".equalsIgnoreCase(String.valueOf(entry.get("pointType"))) ? gifted : earned).add(entry);
        }
        Map<String, Object> answer = page(earned, "earnedPointsHistoryCOList", "earnedIdList");
        answer.putAll(page(gifted, "giftedPointsHistoryCOList", "giftedIdList"));
        answer.put("refereAndEarnPoints", req.store.object("referral").get(profile(req.user)));
        return answer;
    }

    static Object vouchers(Req req) {
        List<Map<String, Object>> active = req.store.findAll("vouchers", "status", "ACTIVE");
        active.sort(Comparator.comparing(v -> Integer.parseInt(Store.text(v.get("requiredPoints")))));
        return page(active, "vouchersCOList", "vouchersIdList");
    }

    static Object redeem(Req req) {
        Map<String, Object> user = req.userRequired();
        Map<String, Object> posted = req.json("sclUserPointRedeemCO");
        String mode = posted == null ? null : Store.text(posted.get("paymentMode"));
        if (mode == null) {
            throw new UserError("paymentMode is required");
        }
        int cost;
        String reason;
        boolean giftedToo = "VOUCHER".equals(mode);
        if (giftedToo) {
            Map<String, Object> voucher = req.store.find("vouchers", "id", posted.get("voucherId"));
            if (voucher == null || !"ACTIVE".equals(voucher.get("status"))) {
                throw new UserError("This voucher is no longer available");
            }
            cost = Integer.parseInt(Store.text(voucher.get("requiredPoints")));
            reason = "Redeemed: " + voucher.get("description");
        } else {
            int rupees;
            try {
                rupees = Integer.parseInt(Store.text(posted.get("amount")).trim());
            } catch (RuntimeException e) {
                throw new UserError("Enter a valid amount");
            }
            if (rupees <= 0) {
                throw new UserError("Enter a valid amount");
            }
            cost = rupees * POINTS_PER_RUPEE;
            reason = "Transfer of Rs " + rupees + " (" + mode + ")";
        }
        synchronized (req.store) {
            int earned = number(user.get("finalEarnedPoints"));
            int available = giftedToo ? number(user.get("finalPoints")) : earned;
            if (cost > available) {
                throw new UserError("Insufficient points");
            }
            int fromEarned = Math.min(cost, earned);
            user.put("earnedSpentPoints", String.valueOf(number(user.get("earnedSpentPoints")) + fromEarned));
            user.put("giftedSpentPoints", String.valueOf(number(user.get("giftedSpentPoints")) + cost - fromEarned));
            points(user);
            String now = String.valueOf(System.currentTimeMillis());
            Map<String, Object> redeem = Store.copy(posted);
            redeem.put("id", null);
            redeem.put("status", "PENDING");
            redeem.put("createdBy", user.get("id"));
            redeem.put("createdDate", now);
            req.store.insert("pointRedeems", redeem);
            req.store.insert("pointsHistory", Values.of("userId", user.get("id"), "points", String.valueOf(cost),
                    "pointType", "D", "transactionType", "DEBIT", "reason", reason, "createdOn", now));
        }
        return Values.of("userCO", AuthHandlers.userCO(user), "userTeacherInformationCO", "1".equals(user.get("isTutor"))
                ? Values.of("userId", user.get("id"), "totalEarnedPoints", user.get("totalEarnedPoints"),
                "totalGiftedPoints", user.get("totalGiftedPoints"), "finalPoints", user.get("finalPoints"),
                "finalEarnedPoints", user.get("finalEarnedPoints"), "finalGiftedPoints", user.get("finalGiftedPoints"))
                : null);
    }

    /** Derives the user's balances (final*) from the totals less what was spent. */
    static void points(Map<String, Object> user) {
        int earned = number(user.get("totalEarnedPoints")) - number(user.get("earnedSpentPoints"));
        int gifted = number(user.get("totalGiftedPoints")) - number(user.get("giftedSpentPoints"));
        user.put("finalEarnedPoints", String.valueOf(earned));
        user.put("finalGiftedPoints", String.valueOf(gifted));
        user.put("finalPoints", String.valueOf(earned + gifted));
    }

    static String profile(Map<String, Object> user) {
        return "1".equals(user.get("isTutor")) ? "TUTOR" : "STUDENT";
    }

    // ---- helpers

    static int number(Object value) {
        String text = Store.text(value);
        return text == null || text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    /** The first rows under listKey, every id under idKey ({"id": ..} each, or plain for an "...IdStringList"), and chunkSize. */
    static Map<String, Object> page(List<Map<String, Object>> rows, String listKey, String idKey) {
        return page(rows, listKey, idKey, CHUNK);
    }

    static Map<String, Object> page(List<Map<String, Object>> rows, String listKey, String idKey, int chunk) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            ids.add(idKey.endsWith("StringList") ? Store.text(row.get("id")) : Values.of("id", Store.text(row.get("id"))));
        }
        return Values.of(listKey, copies(rows.subList(0, Math.min(chunk, rows.size()))), idKey, ids,
                "chunkSize", String.valueOf(chunk));
    }

    static List<Object> copies(List<Map<String, Object>> rows) {
        List<Object> copies = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            copies.add(Store.copy(row));
        }
        return copies;
    }

    /** The rows of a collection whose ids the app posts as idList, in that order. */
    static List<Map<String, Object>> byIds(Req req, String collection) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object id : req.jsonList("idList")) {
            Map<String, Object> row = req.store.find(collection, "id", id instanceof Map ? ((Map<?, ?>) id).get("id") : id);
            if (row != null) {
                found.add(Store.copy(row));
            }
        }
        return found;
    }

    static List<Map<String, Object>> mine(Req req, List<Map<String, Object>> rows) {
        String userId = req.userId();
        rows.removeIf(row -> !Store.same(row.get("userId"), userId));
        return rows;
    }
}
