// Backend stand-in (stubs/backend): the profile area. A user's addresses and education, basic info,
// password and photo; friends, friend requests and blocks; notifications; privacy and notification
// settings; what another user's "about" tab shows.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ProfileHandlers {
    private static final List<String> PRIVACY_LEVELS = Arrays.asList("PUBLIC", "CONNECTIONS", "CATEGORY_MEMBERS", "ONLY_ME");
    private static final List<String> PRIVACY_FIELDS = Arrays.asList("profilePage", "posts", "categories", "purchasedProducts",
            "connections", "canViewMyEmail", "canViewMyMobile", "connectionRequest");
    private static final List<String> NOTIFICATION_FIELDS = Arrays.asList("connectionsNewPost", "commentOnPost", "replyOnComment",
            "emailNotification", "smsNotification", "pushNotification", "edMentorship", "edNoticeBoard", "edToppersTalk", "edStudy", "edTutors");
    private static final List<String> BASIC_INFO_FIELDS = Arrays.asList("firstName", "middleName", "lastName", "about", "city", "dob",
            "email", "mobile");
    private static final int NOTIFICATION_CHUNK = 10;

    private ProfileHandlers() {
    }

    public static void register(Backend backend) {
        backend.on("cms_getUserInformation", ProfileHandlers::getUserInformation);
        backend.on("cms_editUserBasicInfo", ProfileHandlers::editUserBasicInfo);
        backend.on("cms_changeUserPassword", ProfileHandlers::changeUserPassword);
        backend.on("scl_updateUserImage", ProfileHandlers::updateUserImage);
        backend.on("cms_getAddressTypes", req -> Values.of("addressTypesCOList", copies(req.store.list("addressTypes"))));
        backend.on("cms_saveUserAddress", req -> Values.of("userAddressesCO", saveAddress(req, null)));
        backend.on("cms_editUserAddress", req -> Values.of("userAddressesCO", saveAddress(req, ownAddress(req, text(req.json("userAddressCO"), "id")))));
        backend.on("cms_makeUserAddressDefault", ProfileHandlers::makeAddressDefault);
        backend.on("cms_deleteUserAddress", ProfileHandlers::deleteAddress);
        backend.on("cms_saveUserEducation", req -> Values.of("userEducationInformationCO", saveEducation(req, false)));
        backend.on("cms_editUserEducation", req -> Values.of("userEducationInformationCO", saveEducation(req, true)));
        backend.on("cms_deleteUserEducation", ProfileHandlers::deleteEducation);
        backend.on("scl_getUserFriendDetail", ProfileHandlers::getUserFriendDetail);
        backend.on("scl_sendFriendRequest", ProfileHandlers::sendFriendRequest);
        backend.on("scl_acceptFriendRequest", ProfileHandlers::acceptFriendRequest);
        backend.on("scl_cancelFriendRequest", req -> endFriendship(req, "PENDING", "Friend request cancelled"));
        backend.on("scl_removeFriend", req -> endFriendship(req, "ACCEPTED", "Friend removed"));
        backend.on("scl_getUserFriendList", ProfileHandlers::getUserFriendList);
        backend.on("scl_blockUser", ProfileHandlers::blockUser);
        backend.on("scl_getBlockUserListByUser", req -> Values.of("blockUserList", blockList(req)));
        backend.on("scl_unblockUser", ProfileHandlers::unblockUser);
        backend.on("scl_getUserNotification", ProfileHandlers::getUserNotification);
        backend.on("scl_getUserNotificationByIdList", ProfileHandlers::getUserNotificationByIdList);
        backend.on("scl_getUserPrivacySettings", req -> Values.of("userPrivacySettingCO", Store.copy(privacy(req.store, req.userId()))));
        backend.on("scl_updateUserPrivacySettings", ProfileHandlers::updatePrivacySettings);
        backend.on("scl_getUserNotificationSettings", req -> Values.of("userNotificationSettingCO", Store.copy(notificationSettings(req.store, req.userId()))));
        backend.on("scl_setUserNotificationSettings", ProfileHandlers::setNotificationSettings);
        backend.on("cms_getEnrolledExamByUser", ProfileHandlers::getEnrolledExams);
        backend.on("cms_getPurchasedOrdersByUser", ProfileHandlers::getPurchasedProducts);
        backend.on("scl_getSclPostAttachmentsByUserId", ProfileHandlers::getPostAttachments);
    }

    // ---- the user's own details

    static Object getUserInformation(Req req) {
        Map<String, Object> user = existingUser(req.store, req.need("userId"));
        String id = Store.text(user.get("id"));
        return Values.of("userCO", shownUser(req, user),
                "userAddressCOList", copies(req.store.findAll("addresses", "userId", id)),
                "userEducationInformationCOList", copies(req.store.findAll("educations", "userId", id)));
    }

    static Object editUserBasicInfo(Req req) {
        Map<String, Object> user = req.userRequired();
        Map<String, Object> posted = req.json("userCO");
        if (posted == null) {
            throw new UserError("userCO is required");
        }
        if (posted.containsKey("firstName") && isBlank(posted.get("firstName"))) {
            throw new UserError("Enter Full Name");
        }
        for (String unique : Arrays.asList("email", "mobile")) {
            Map<String, Object> other = posted.get(unique) == null ? null : req.store.find("users", unique, posted.get(unique));
            if (other != null && other != user) {
                throw new UserError("This " + unique + " is already in use");
            }
        }
        synchronized (req.store) {
            for (String field : BASIC_INFO_FIELDS) {
                if (posted.get(field) != null) {
                    user.put(field, Store.text(posted.get(field)));
                }
            }
        }
        return Values.of("userCO", AuthHandlers.userCO(user));
    }

    static Object changeUserPassword(Req req) {
        Map<String, Object> user = req.userRequired();
        if (!Store.same(user.get("password"), req.need("oldPassword"))) {
            throw new UserError("Your current password is not correct");
        }
        user.put("password", req.need("newPassword"));
        return Values.of("message", "Password changed");
    }

    static Object updateUserImage(Req req) {
        Map<String, Object> user = req.userRequired();
        String fileUrl = req.get("fileUrl", null);
        if (fileUrl == null) {
            user.remove("profileImage");
        } else {
            user.put("profileImage", fileUrl);
        }
        return Values.of("urlLink", fileUrl);
    }

    // ---- addresses

    static Map<String, Object> saveAddress(Req req, Map<String, Object> address) {
        String userId = req.userId();
        Map<String, Object> posted = req.json("userAddressCO");
        if (posted == null) {
            throw new UserError("userAddressCO is required");
        }
        for (String field : Arrays.asList("name", "mobile", "address1", "pinCode")) {
            if (isBlank(posted.get(field))) {
                throw new UserError(field + " is required");
            }
        }
        if (req.store.find("addressTypes", "id", posted.get("addressTypeId")) == null) {
            throw new UserError("Select Address Type");
        }
        Map<String, Object> city = posted.get("cityId") == null ? null : req.store.find("cities", "id", posted.get("cityId"));
        String cityName = city != null ? text(city, "name") : text(posted, "city");
        if (isBlank(cityName) && (address == null || isBlank(address.get("city")))) {
            throw new UserError("Enter City");
        }
        synchronized (req.store) {
            Map<String, Object> row = address != null ? address : new java.util.LinkedHashMap<>();
            for (String field : Arrays.asList("name", "mobile", "address1", "pinCode", "addressTypeId", "cityId")) {
                row.put(field, text(posted, field));
            }
            if (!isBlank(cityName)) {
                row.put("city", cityName);
            }
            row.put("userId", userId);
            row.put("status", "ACTIVE");
            row.put("isDefault", "1".equals(text(posted, "isDefault")) ? "1" : "0");
            row.put("modifiedDate", now());
            if (address == null) {
                row.put("createdDate", now());
                req.store.insert("addresses", row);
            }
            if ("1".equals(row.get("isDefault"))) {
                makeDefault(req.store, userId, row);
            }
            return Store.copy(row);
        }
    }

    static Object makeAddressDefault(Req req) {
        Map<String, Object> address = ownAddress(req, req.need("addressId"));
        makeDefault(req.store, req.userId(), address);
        return Values.of("userAddressCOList", copies(req.store.findAll("addresses", "userId", req.userId())));
    }

    static Object deleteAddress(Req req) {
        Map<String, Object> address = ownAddress(req, req.need("userAddressId"));
        req.store.remove("addresses", "id", address.get("id"));
        return Values.of("deletedAddressId", Store.text(address.get("id")));
    }

    private static void makeDefault(Store store, String userId, Map<String, Object> address) {
        synchronized (store) {
            for (Map<String, Object> row : store.findAll("addresses", "userId", userId)) {
                row.put("isDefault", row == address ? "1" : "0");
            }
        }
    }

    private static Map<String, Object> ownAddress(Req req, String id) {
        Map<String, Object> address = req.store.find("addresses", "id", id);
        if (address == null || !Store.same(address.get("userId"), req.userId())) {
            throw new UserError("Address not found");
        }
        return address;
    }

    // ---- education

    static Map<String, Object> saveEducation(Req req, boolean edit) {
        String userId = req.userId();
        Map<String, Object> posted = req.json("userEducationInformationCO");
        if (posted == null) {
            throw new UserError("userEducationInformationCO is required");
        }
        for (String field : Arrays.asList("education", "fieldOfStudy", "boardUniversity", "tenureFrom", "tenureTo")) {
            if (isBlank(posted.get(field))) {
                throw new UserError("Enter All fields");
            }
        }
        if (year(posted.get("tenureFrom")) > year(posted.get("tenureTo"))) {
            throw new UserError("The year you started must come before the year you finished");
        }
        Map<String, Object> row = new java.util.LinkedHashMap<>();
        if (edit) {
            row = req.store.find("educations", "id", posted.get("id"));
            if (row == null || !Store.same(row.get("userId"), userId)) {
                throw new UserError("Education not found");
            }
        }
        synchronized (req.store) {
            for (String field : Arrays.asList("education", "fieldOfStudy", "boardUniversity", "tenureFrom", "tenureTo")) {
                row.put(field, text(posted, field).trim());
            }
            row.put("userId", userId);
            row.put("modifiedDate", now());
            if (!edit) {
                row.put("createdDate", now());
                req.store.insert("educations", row);
            }
            return Store.copy(row);
        }
    }

    static Object deleteEducation(Req req) {
        Map<String, Object> education = req.store.find("educations", "id", req.need("educationId"));
        if (education == null || !Store.same(education.get("userId"), req.userId())) {
            throw new UserError("Education not found");
        }
        req.store.remove("educations", "id", education.get("id"));
        return Values.of("deletedEducationId", Store.text(education.get("id")));
    }

    // ---- friends and blocks

    static Object getUserFriendDetail(Req req) {
        Map<String, Object> other = req.store.find("users", "id", req.need("friendId"));
        if (other == null) {
            return Values.of("userFriendDetail", null);
        }
        String otherId = Store.text(other.get("id"));
        Map<String, Object> userCO = shownUser(req, other);
        Map<String, Object> friendship = req.user == null ? null : friendship(req.store, req.userId(), otherId);
        userCO.put("friendshipStatus", friendship == null ? "NOT YOUR FRIEND" : friendship.get("status"));
        userCO.put("userFriendsCO", Store.copy(friendship));
        return Values.of("userFriendDetail", userCO, "userPrivacySettingCO", Store.copy(privacy(req.store, otherId)),
                "relation", relation(req, otherId));
    }

    static Object sendFriendRequest(Req req) {
        String userId = req.userId();
        Map<String, Object> other = existingUser(req.store, req.need("friendId"));
        String otherId = Store.text(other.get("id"));
        if (userId.equals(otherId)) {
            throw new UserError("You cannot send a friend request to yourself");
        }
        String relation = relation(req, otherId);
        if ("BLOCKED".equals(relation)) {
            throw new UserError("You cannot send a friend request to this user");
        }
        synchronized (req.store) {
            Map<String, Object> friendship = friendship(req.store, userId, otherId);
            if (friendship != null) {
                return Values.of("userFriendsCO", Store.copy(friendship));
            }
            if (!allowed(text(privacy(req.store, otherId), "connectionRequest"), relation)) {
                throw new UserError(other.get("firstName") + " does not take friend requests from you");
            }
            friendship = req.store.insert("friends", Values.of("userId", userId, "friendId", otherId, "status", "PENDING",
                    "createdDate", now()));
            notify(req.store, otherId, req.user, "sent you a friend request");
            return Values.of("userFriendsCO", Store.copy(friendship));
        }
    }

    static Object acceptFriendRequest(Req req) {
        String userId = req.userId();
        synchronized (req.store) {
            Map<String, Object> friendship = friendship(req.store, userId, req.need("friendId"));
            if (friendship == null || !"PENDING".equals(friendship.get("status")) || !Store.same(friendship.get("friendId"), userId)) {
                throw new UserError("There is no friend request from this user");
            }
            friendship.put("status", "ACCEPTED");
            notify(req.store, Store.text(friendship.get("userId")), req.user, "accepted your friend request");
            return Values.of("userFriendsCO", Store.copy(friendship));
        }
    }

    // Cancel (or decline) a pending request, or remove a friend: the row between the two users goes.
    static Object endFriendship(Req req, String status, String message) {
        synchronized (req.store) {
            Map<String, Object> friendship = friendship(req.store, req.userId(), req.need("friendId"));
            if (friendship == null || !status.equals(friendship.get("status"))) {
                throw new UserError("PENDING".equals(status) ? "There is no pending friend request" : "You are not friends");
            }
            req.store.remove("friends", "id", friendship.get("id"));
            return Values.of("message", message);
        }
    }

    static Object getUserFriendList(Req req) {
        Map<String, Object> owner = existingUser(req.store, req.need("userId"));
        String ownerId = Store.text(owner.get("id"));
        boolean own = req.user != null && Store.same(req.user.get("id"), ownerId);
        if (!own && !allowed(text(privacy(req.store, ownerId), "connections"), relation(req, ownerId))) {
            throw new UserError(owner.get("firstName") + "'s friends are private");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : req.store.where("friends", row -> "ACCEPTED".equals(row.get("status"))
                && (Store.same(row.get("userId"), ownerId) || Store.same(row.get("friendId"), ownerId)))) {
            String friendId = Store.text(Store.same(row.get("userId"), ownerId) ? row.get("friendId") : row.get("userId"));
            Map<String, Object> friend = req.store.find("users", "id", friendId);
            if (friend != null) {
                list.add(Values.of("id", row.get("id"), "senderId", row.get("userId"), "receiverId", row.get("friendId"),
                        "status", row.get("status"), "createdOn", row.get("createdDate"), "friendId", friendId,
                        "userCO", shownUser(req, friend)));
            }
        }
        return Values.of("userFriendsCOList", list);
    }

    static Object blockUser(Req req) {
        String userId = req.userId();
        Map<String, Object> other = existingUser(req.store, req.need("friendId"));
        String otherId = Store.text(other.get("id"));
        if (userId.equals(otherId)) {
            throw new UserError("You cannot block yourself");
        }
        synchronized (req.store) {
            if (req.store.where("blocks", row -> Store.same(row.get("userId"), userId) && Store.same(row.get("blockUserId"), otherId)).isEmpty()) {
                req.store.insert("blocks", Values.of("userId", userId, "blockUserId", otherId, "createdDate", now()));
            }
            Map<String, Object> friendship = friendship(req.store, userId, otherId);
            if (friendship != null) {
                req.store.remove("friends", "id", friendship.get("id"));
            }
        }
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> row : req.store.findAll("blocks", "userId", userId)) {
            ids.add(Store.text(row.get("blockUserId")));
        }
        return Values.of("blockUserIdList", ids);
    }

    static Object unblockUser(Req req) {
        String userId = req.userId();
        String blockedId = req.need("blockUserId");
        synchronized (req.store) {
            if (req.store.list("blocks").removeIf(row -> Store.same(row.get("userId"), userId) && Store.same(row.get("blockUserId"), blockedId))) {
                return Values.of("blockUserList", blockList(req));
            }
        }
        throw new UserError("This user is not blocked");
    }

    // The users I blocked, as UserFriendsCO: userId me, friendId and userCO the blocked user.
    private static List<Map<String, Object>> blockList(Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : req.store.findAll("blocks", "userId", req.userId())) {
            Map<String, Object> blocked = req.store.find("users", "id", row.get("blockUserId"));
            if (blocked != null) {
                list.add(Values.of("id", row.get("id"), "userId", row.get("userId"), "friendId", row.get("blockUserId"),
                        "status", "BLOCKED", "createdDate", row.get("createdDate"), "userCO", shownUser(req, blocked)));
            }
        }
        return list;
    }

    private static Map<String, Object> friendship(Store store, String a, Object b) {
        List<Map<String, Object>> rows = store.where("friends", row -> Store.same(row.get("userId"), a) && Store.same(row.get("friendId"), b)
                || Store.same(row.get("userId"), b) && Store.same(row.get("friendId"), a));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** How the caller stands to the other user: BLOCKED, CONNECTIONS, PENDING, CATEGORY_MEMBERS or NONE. */
    private static String relation(Req req, String otherId) {
        if (req.user == null) {
            return "NONE";
        }
        String userId = req.userId();
        if (!req.store.where("blocks", row -> Store.same(row.get("userId"), userId) && Store.same(row.get("blockUserId"), otherId)
                || Store.same(row.get("userId"), otherId) && Store.same(row.get("blockUserId"), userId)).isEmpty()) {
            return "BLOCKED";
        }
        Map<String, Object> friendship = friendship(req.store, userId, otherId);
        if (friendship != null) {
            return "ACCEPTED".equals(friendship.get("status")) ? "CONNECTIONS" : "PENDING";
        }
        List<String> mine = categoryIds(req.store, req.user);
        Map<String, Object> other = req.store.find("users", "id", otherId);
        boolean sameCategory = other != null && categoryIds(req.store, other).stream().anyMatch(mine::contains);
        return sameCategory ? "CATEGORY_MEMBERS" : "NONE";
    }

    private static boolean allowed(String level, String relation) {
        switch (level) {
            case "PUBLIC":
                return !"BLOCKED".equals(relation);
            case "CONNECTIONS":
                return "CONNECTIONS".equals(relation);
            case "CATEGORY_MEMBERS":
                return "CONNECTIONS".equals(relation) || "CATEGORY_MEMBERS".equals(relation);
            default:
                return false;
        }
    }

    // A user as someone else sees it: email and mobile only where that user's privacy allows.
    private static Map<String, Object> shownUser(Req req, Map<String, Object> user) {
        Map<String, Object> userCO = AuthHandlers.userCO(user);
        String id = Store.text(user.get("id"));
        if (req.user == null || !Store.same(req.user.get("id"), id)) {
            Map<String, Object> privacy = privacy(req.store, id);
            String relation = relation(req, id);
            if (!allowed(text(privacy, "canViewMyEmail"), relation)) {
                userCO.remove("email");
            }
            if (!allowed(text(privacy, "canViewMyMobile"), relation)) {
                userCO.remove("mobile");
            }
        }
        return userCO;
    }

    // ---- notifications

    static Object getUserNotification(Req req) {
        List<Map<String, Object>> all = req.store.findAll("notifications", "userId", req.userId());
        all.sort(Comparator.comparing((Map<String, Object> row) -> Long.parseLong(Store.text(row.get("createdOn")))).reversed());
        List<Map<String, Object>> ids = new ArrayList<>();
        List<Map<String, Object>> first = new ArrayList<>();
        for (Map<String, Object> row : all) {
            ids.add(Values.of("id", Store.text(row.get("id"))));
            if (first.size() < NOTIFICATION_CHUNK) {
                first.add(notificationCO(req, row));
            }
        }
        return Values.of("userNotificationCOList", first, "userNotificationIdList", ids, "chunkSize", String.valueOf(NOTIFICATION_CHUNK));
    }

    @SuppressWarnings("unchecked")
    static Object getUserNotificationByIdList(Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object item : req.jsonList("idList")) {
            Object id = item instanceof Map ? ((Map<String, Object>) item).get("id") : item;
            Map<String, Object> row = req.store.find("notifications", "id", id);
            if (row != null && Store.same(row.get("userId"), req.userId())) {
                list.add(notificationCO(req, row));
            }
        }
        return Values.of("userNotificationCOList", list);
    }

    private static Map<String, Object> notificationCO(Req req, Map<String, Object> row) {
        Map<String, Object> co = Store.copy(row);
        Map<String, Object> from = req.store.find("users", "id", row.get("fromUserId"));
        co.put("userCO", from == null ? Values.of() : shownUser(req, from));
        co.put("sourceUserCO", from == null ? null : co.get("userCO"));
        co.put("createdOn", Store.text(row.get("createdOn")));
        return co;
    }

    /** Tells a user what someone did, shown in their notification list. */
    private static void notify(Store store, String userId, Map<String, Object> from, String what) {
        String name = (from.get("firstName") + " " + (from.get("lastName") == null ? "" : from.get("lastName"))).trim();
        store.insert("notifications", Values.of("userId", userId, "fromUserId", Store.text(from.get("id")),
                "title", "Friend request", "description", name + " " + what, "objectType", "USER", "objectId", Store.text(from.get("id")),
                "readStatus", "N", "status", "ACTIVE", "createdOn", now()));
    }

    // ---- settings

    private static Map<String, Object> privacy(Store store, String userId) {
        synchronized (store) {
            Map<String, Object> row = store.find("privacySettings", "userId", userId);
            if (row == null) {
                row = store.insert("privacySettings", Values.of("userId", userId));
                for (String field : PRIVACY_FIELDS) {
                    row.put(field, field.startsWith("canViewMy") ? "ONLY_ME" : "PUBLIC");
                }
            }
            return row;
        }
    }

    static Object updatePrivacySettings(Req req) {
        Map<String, Object> posted = req.json("userPrivacySettingCO");
        if (posted == null) {
            throw new UserError("userPrivacySettingCO is required");
        }
        Map<String, Object> row = privacy(req.store, req.userId());
        synchronized (req.store) {
            for (String field : PRIVACY_FIELDS) {
                String level = text(posted, field).toUpperCase(Locale.ROOT);
                if (!PRIVACY_LEVELS.contains(level)) {
                    throw new UserError("Choose who can see your " + field);
                }
            }
            for (String field : PRIVACY_FIELDS) {
                row.put(field, text(posted, field).toUpperCase(Locale.ROOT));
            }
            row.put("modifiedDate", now());
        }
        return Values.of("userPrivacySettingCO", Store.copy(row));
    }

    private static Map<String, Object> notificationSettings(Store store, String userId) {
        synchronized (store) {
            Map<String, Object> row = store.find("notificationSettings", "userId", userId);
            if (row == null) {
                row = store.insert("notificationSettings", Values.of("userId", userId, "notificationSound", "1"));
                for (String field : NOTIFICATION_FIELDS) {
                    row.put(field, "1");
                }
            }
            return row;
        }
    }

    static Object setNotificationSettings(Req req) {
        Map<String, Object> posted = req.json("userNotificationSettingCO");
        if (posted == null) {
            throw new UserError("userNotificationSettingCO is required");
        }
        Map<String, Object> row = notificationSettings(req.store, req.userId());
        synchronized (req.store) {
            for (String field : NOTIFICATION_FIELDS) {
                if (posted.get(field) != null) {
                    row.put(field, "1".equals(text(posted, field)) ? "1" : "0");
                }
            }
            row.put("modifiedDate", now());
        }
        return Values.of("userNotificationSettingCO", Store.copy(row));
    }

    // ---- another user's "about" tab: exams followed, products bought, pictures posted

    static Object getEnrolledExams(Req req) {
        Map<String, Object> user = existingUser(req.store, req.need("userId"));
        String id = Store.text(user.get("id"));
        List<Map<String, Object>> list = new ArrayList<>();
        if (shows(req, id, "categories")) {
            for (String categoryId : categoryIds(req.store, user)) {
                Map<String, Object> category = req.store.find("categories", "id", categoryId);
                list.add(category != null ? Store.copy(category) : Values.of("id", Store.text(categoryId), "title",
                        Store.same(categoryId, user.get("defaultCategoryId")) ? user.get("defaultCategoryName") : null));
            }
        }
        return Values.of("catCategoriesCOList", list);
    }

    static Object getPurchasedProducts(Req req) {
        String id = Store.text(existingUser(req.store, req.need("userId")).get("id"));
        List<Map<String, Object>> list = new ArrayList<>();
        if (shows(req, id, "purchasedProducts")) {
            for (Map<String, Object> order : req.store.findAll("shpOrders", "userId", id)) {
                Map<String, Object> product = req.store.find("shpProducts", "id", order.get("productId"));
                if (product != null && list.stream().noneMatch(p -> Store.same(p.get("id"), product.get("id")))) {
                    list.add(Store.copy(product));
                }
            }
        }
        return Values.of("shpProductsCOList", list);
    }

    @SuppressWarnings("unchecked")
    static Object getPostAttachments(Req req) {
        String id = Store.text(existingUser(req.store, req.need("userId")).get("id"));
        List<Map<String, Object>> list = new ArrayList<>();
        if (!"BLOCKED".equals(relation(req, id))) {
            for (Map<String, Object> post : req.store.where("posts", row -> Store.same(row.get("userId"), id) || Store.same(row.get("createdBy"), id))) {
                Object attachments = post.get("sclPostAttachmentsCOList");
                if (attachments instanceof List) {
                    for (Object attachment : (List<Object>) attachments) {
                        list.add(Store.copy((Map<String, Object>) attachment));
                    }
                }
            }
        }
        return Values.of("sclPostAttachmentsCOList", list);
    }

    /** The exams a user follows (the catalog's userCategories), else the user's default one. */
    private static List<String> categoryIds(Store store, Map<String, Object> user) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> row : store.findAll("userCategories", "userId", user.get("id"))) {
            ids.add(Store.text(row.get("categoryId")));
        }
        if (ids.isEmpty() && user.get("defaultCategoryId") != null) {
            ids.add(Store.text(user.get("defaultCategoryId")));
        }
        return ids;
    }

    private static boolean shows(Req req, String ownerId, String field) {
        return req.user != null && Store.same(req.user.get("id"), ownerId)
                || allowed(text(privacy(req.store, ownerId), field), relation(req, ownerId));
    }

    // ---- helpers

    private static Map<String, Object> existingUser(Store store, String id) {
        Map<String, Object> user = store.find("users", "id", id);
        if (user == null) {
            throw new UserError("User not found");
        }
        return user;
    }

    private static List<Map<String, Object>> copies(List<Map<String, Object>> rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            list.add(Store.copy(row));
        }
        return list;
    }

    private static String text(Map<String, Object> map, String field) {
        Object value = map == null ? null : map.get(field);
        return value == null ? "" : Store.text(value);
    }

    private static boolean isBlank(Object value) {
        return value == null || Store.text(value).trim().isEmpty();
    }

    private static int year(Object value) {
        try {
            return Integer.parseInt(Store.text(value).trim());
        } catch (NumberFormatException e) {
            throw new UserError("Enter a year");
        }
    }

    private static String now() {
        return Long.toString(System.currentTimeMillis());
    }
}
