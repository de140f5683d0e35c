// Backend stand-in (stubs/backend): sign-in, registration and the user's own account.
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AuthHandlers {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] FILTER_TYPES = {"EXAM", "STREAM", "STAGE", "SUBJECT", "TOPIC", "YEAR", "BOARD",
            "MEDIUM_LANGUAGE", "ZONE"};

    private AuthHandlers() {
    }

    public static void register(Backend backend) {
        backend.on("cms_login", AuthHandlers::login);
        backend.on("scl_userRegistrationNew", AuthHandlers::registerUser);
        backend.on("scl_verifyOtpNew", AuthHandlers::verifyOtpNew);
        backend.on("scl_regenerateOtp", AuthHandlers::regenerateOtp);
        backend.on("cms_createAndGetMobileOtp", AuthHandlers::createAndGetMobileOtp);
        backend.on("ttr_checkMobileEmailAvailablity", AuthHandlers::checkMobileEmailAvailability);
        backend.on("scl_verifiedOtp", AuthHandlers::verifiedOtp);
        backend.on("cms_expireOtp", req -> Values.of("removed", req.store.remove("otps", "target", req.need("mobileNumber"))));
        backend.on("cms_createUserPassword", AuthHandlers::createUserPassword);
        backend.on("scl_forgotPassword", AuthHandlers::forgotPassword);
        backend.on("scl_resendOtp", AuthHandlers::forgotPassword);
        backend.on("scl_sendOtpEmail", AuthHandlers::sendOtpEmail);
        backend.on("scl_verifiedOtpByEmail", AuthHandlers::verifiedOtpByEmail);
        backend.on("cms_getCategoryFiltersForAdminV2", AuthHandlers::categoryFilters);
        backend.on("cms_saveUserBrokenLeads", AuthHandlers::saveUserBrokenLeads);
        backend.on("cms_addAppErrors", AuthHandlers::addAppErrors);
        backend.on("cms_refreshFcmToken", req -> {
            req.userRequired().put("fcmToken", req.need("regToken"));
            return null;
        });
        backend.on("scl_saveUserAnalyticsData", req -> req.store.insert("userAnalytics", Values.of("userId", req.userId(),
                "startTime", req.get("startTime"), "endTime", req.get("endTime"))));
        backend.on("scl_fetchUserAndroidPendingMsg", req -> Values.of("userNotificationCOList",
                req.store.where("notifications", n -> Store.same(n.get("userId"), req.userId()) && !"Y".equals(n.get("readStatus")))));
        backend.on("scl_changeNotificationReadStatus", AuthHandlers::changeNotificationReadStatus);
        backend.on("scl_getUserConfiguration", AuthHandlers::userConfiguration);
        backend.on("scl_getUserCurrentStateInfo", AuthHandlers::currentStateInfo);
        backend.on("cms_getDbAccessTokenFromJwt", AuthHandlers::dbAccessToken);
        backend.on("scl_logout", req -> {
            req.store.logout(req.get("ACCESS_TOKEN"));
            return null;
        });
    }

    /** The user as the app's UserCO reads it: the stored row without its secrets, with its point totals. */
    static Map<String, Object> userCO(Map<String, Object> user) {
        Map<String, Object> userCO = Store.copy(user);
        userCO.remove("password");
        userCO.remove("fcmToken");
        long earned = number(user.get("totalEarnedPoints")) - number(user.get("earnedSpentPoints"));
        long gifted = number(user.get("totalGiftedPoints")) - number(user.get("giftedSpentPoints"));
        userCO.put("finalEarnedPoints", String.valueOf(earned));
        userCO.put("finalGiftedPoints", String.valueOf(gifted));
        userCO.put("finalPoints", String.valueOf(earned + gifted));
        return userCO;
    }

    static long number(Object value) {
        try {
            return Long.parseLong(Store.text(value));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // cms_login: emailId or mobileNumber with password.
    static Object login(Req req) {
        String email = req.get("emailId");
        Map<String, Object> user = email != null
                ? req.store.find("users", "email", email.trim())
                : req.store.find("users", "mobile", req.need("mobileNumber").trim());
        if (user == null || user.get("password") == null || !Store.same(user.get("password"), req.need("password"))) {
            throw new UserError("Invalid login id or password");
        }
        return Values.of("userCO", userCO(user), "ACCESS_TOKEN", req.store.login(user),
                "firstFilterType", user.get("firstFilterType"), "firstFilterValue", user.get("firstFilterValue"),
                "categoryName", user.get("defaultCategoryName"));
    }

    /** Makes a new 4-digit OTP for a mobile number or email (replacing older ones); the SMS/mail is not sent here. */
    static Map<String, Object> issueOtp(Req req, String target, String userId) {
        req.store.remove("otps", "target", target);
        return req.store.insert("otps", Values.of("target", target, "otp", String.format("%04d", RANDOM.nextInt(10000)),
                "userId", userId, "autoVerify", false));
    }

    /** A resent OTP: the app may ask for auto-verification after autoVerifyOtpTime seconds. */
    static Map<String, Object> resendOtp(Req req, String target, String userId) {
        Map<String, Object> otp = issueOtp(req, target, userId);
        otp.put("autoVerify", true);
        return otp;
    }

    /** Uses up the OTP issued to the target: the code given must match; with none, it must be a resent one. */
    static Map<String, Object> takeOtp(Req req, String target, String code) {
        Map<String, Object> otp = req.store.find("otps", "target", target);
        if (otp == null) {
            throw new UserError("OTP expired, please resend");
        }
        if (code != null ? !Store.same(otp.get("otp"), code) : !Boolean.TRUE.equals(otp.get("autoVerify"))) {
            throw new UserError("Invalid OTP");
        }
        req.store.remove("otps", "target", target);
        return otp;
    }

    // scl_userRegistrationNew: a student account for the mobile number, open until its OTP is verified.
    static Object registerUser(Req req) {
        String mobile = req.need("mobileNumber").trim();
        String name = req.need("name").trim();
        Map<String, Object> user = req.store.find("users", "mobile", mobile);
        if (user != null && user.get("password") != null) {
            throw new UserError("This mobile number is already registered, please login");
        }
        if (user == null) {
            user = req.store.insert("users", Values.of("mobile", mobile, "isStudent", "1", "isTutor", "0", "status", "PENDING",
                    "emailVerified", "0", "mobileNoVerified", "0", "userType", "STUDENT", "totalEarnedPoints", "0",
                    "totalGiftedPoints", "0"));
        }
        int space = name.indexOf(' ');
        user.put("firstName", space < 0 ? name : name.substring(0, space));
        user.put("lastName", space < 0 ? "" : name.substring(space + 1).trim());
        user.put("slug", name.toLowerCase().replaceAll("[^a-z0-9]+", "-") + "-" + user.get("id"));
        user.put("referralCode", name.replaceAll("[^A-Za-z]", "").toUpperCase() + user.get("id"));
        user.put("leadFromId", req.get("leadFromId"));
        user.put("fcmToken", req.get("fcmToken"));
        Map<String, Object> relation = req.json("userCategoryRelationCO");
        if (relation != null) {
            followCategory(req.store, user, relation);
        }
        issueOtp(req, mobile, String.valueOf(user.get("id")));
        return Values.of("message", "OTP sent to " + mobile);
    }

    /** The user follows the category (catalog's userCategories) with the filter picked: its default category and first filter. */
    static void followCategory(Store store, Map<String, Object> user, Map<String, Object> relation) {
        store.remove("userCategories", "userId", user.get("id"));
        store.remove("userCategoryFilters", "userId", user.get("id"));
        store.insert("userCategories", Values.of("userId", user.get("id"), "categoryId", relation.get("categoryId"), "isDefault", "1"));
        Map<String, Object> filters = Values.of("userId", user.get("id"), "categoryId", relation.get("categoryId"));
        user.put("defaultCategoryId", relation.get("categoryId"));
        Map<String, Object> category = store.find("categories", "id", relation.get("categoryId"));
        user.put("defaultCategoryName", category == null ? null : category.get("title"));
        for (String type : FILTER_TYPES) {
            String key = type.equals("MEDIUM_LANGUAGE") ? "mediumLanguageId" : type.toLowerCase() + "Id";
            if (relation.get(key) != null) {
                filters.put(key, relation.get(key));
                store.insert("userCategoryFilters", filters);
                Map<String, Object> value = filterValue(store, relation.get("categoryId"), type, relation.get(key));
                user.put("firstFilterType", type);
                user.put("firstFilterValue", value == null ? null : value.get("filterTypeTitle"));
                break;
            }
        }
    }

    // scl_verifyOtpNew: the registering user's mobile OTP (or, with isVerifyOtpNew, the auto-verification after a resend).
    static Object verifyOtpNew(Req req) {
        String mobile = req.need("mobileNumber").trim();
        Map<String, Object> user = req.store.find("users", "mobile", mobile);
        if (user == null) {
            throw new UserError("Mobile number does not match the registration");
        }
        takeOtp(req, mobile, "1".equals(req.get("isVerifyOtpNew")) ? null : req.need("otp"));
        user.put("mobileNoVerified", "1");
        user.put("status", "ACTIVE");
        Map<String, Object> referrer = req.get("referCode", "").isEmpty() ? null : req.store.find("users", "referralCode", req.get("referCode"));
        if (referrer != null && !Store.same(referrer.get("id"), user.get("id"))) {
            user.put("referredBy", referrer.get("id"));
        }
        return Values.of("userCO", userCO(user), "ACCESS_TOKEN", req.store.login(user));
    }

    // scl_regenerateOtp: a new OTP by SMS to the registering mobile; auto-verification follows after autoVerifyOtpTime.
    static Object regenerateOtp(Req req) {
        String mobile = req.need("mobileNumber").trim();
        Map<String, Object> user = req.store.find("users", "mobile", mobile);
        resendOtp(req, mobile, user == null ? null : String.valueOf(user.get("id")));
        return Values.of("autoVerifyOtpTime", Store.text(req.store.object("userConfiguration").get("autoVerifyOtpTime")));
    }

    // cms_createAndGetMobileOtp: a new OTP for the tutor sign-up's mobile, handed to the app to check.
    static Object createAndGetMobileOtp(Req req) {
        Map<String, Object> otp = resendOtp(req, req.need("mobileNumber").trim(), null);
        return Values.of("otp", otp.get("otp"),
                "autoVerifyOtpTime", Store.text(req.store.object("userConfiguration").get("autoVerifyOtpTime")));
    }

    // ttr_checkMobileEmailAvailablity: the tutor sign-up's email and mobile may only belong to one and the same account.
    static Object checkMobileEmailAvailability(Req req) {
        String mobile = req.need("mobileNumber").trim();
        String email = req.need("emailId").trim();
        Map<String, Object> byMobile = req.store.find("users", "mobile", mobile);
        Map<String, Object> byEmail = req.store.find("users", "email", email);
        if (byEmail != null && byEmail != byMobile) {
            throw new UserError("This email is already registered with another account");
        }
        if (byMobile != null && byMobile.get("email") != null && !Store.same(byMobile.get("email"), email)) {
            throw new UserError("This mobile number is already registered with another email");
        }
        return Values.of("otp", issueOtp(req, mobile, null).get("otp"));
    }

    // scl_verifiedOtp: after the app has checked the OTP of a mobile number or email, the account it belongs to (if any).
    static Object verifiedOtp(Req req) {
        String email = req.get("email");
        String target = email != null ? email.trim() : req.need("mobileNumber").trim();
        // The app has compared the code itself (or, with isVerifyOtpNew, waited for auto-verification).
        Map<String, Object> otp = req.store.find("otps", "target", target);
        takeOtp(req, target, otp == null || "1".equals(req.get("isVerifyOtpNew")) ? null : Store.text(otp.get("otp")));
        Map<String, Object> user = req.store.find("users", email != null ? "email" : "mobile", target);
        if (user == null) {
            return Values.of("userCO", null);
        }
        user.put(email != null ? "emailVerified" : "mobileNoVerified", "1");
        return Values.of("userCO", userCO(user), "DB_ACCESS_TOKEN", req.store.login(user));
    }

    // cms_createUserPassword: the signed-in user's (new) password.
    static Object createUserPassword(Req req) {
        Map<String, Object> user = req.userRequired();
        user.put("password", req.need("password"));
        if ("PENDING".equals(user.get("status"))) {
            user.put("status", "ACTIVE");
        }
        return Values.of("message", "Password saved", "firstFilterType", user.get("firstFilterType"),
                "firstFilterValue", user.get("firstFilterValue"), "categoryName", user.get("defaultCategoryName"));
    }

    // scl_forgotPassword and scl_resendOtp: an OTP for a registered email or mobile number, handed to the app to check.
    static Object forgotPassword(Req req) {
        String email = req.get("email");
        String target = email != null ? email.trim() : req.need("mobileNumber").trim();
        Map<String, Object> user = req.store.find("users", email != null ? "email" : "mobile", target);
        if (user == null) {
            throw new UserError("No account is registered with " + target);
        }
        return Values.of("otp", issueOtp(req, target, String.valueOf(user.get("id"))).get("otp"));
    }

    // scl_sendOtpEmail: an OTP to confirm an email for the signed-in user.
    static Object sendOtpEmail(Req req) {
        String email = req.need("email").trim();
        Map<String, Object> owner = req.store.find("users", "email", email);
        if (owner != null && !Store.same(owner.get("id"), req.userId())) {
            throw new UserError("This email is already registered with another account");
        }
        return Values.of("otp", issueOtp(req, email, req.userId()).get("otp"));
    }

    // scl_verifiedOtpByEmail: the email whose OTP the app has checked becomes its user's verified email.
    static Object verifiedOtpByEmail(Req req) {
        String email = req.need("email").trim();
        Map<String, Object> otp = req.store.find("otps", "target", email);
        Map<String, Object> user = otp == null ? null : req.store.find("users", "id", otp.get("userId"));
        if (user == null) {
            throw new UserError("OTP expired, please resend");
        }
        takeOtp(req, email, Store.text(otp.get("otp")));
        if (!"1".equals(user.get("emailVerified"))) {
            long points = number(req.store.object("userConfiguration").get("emailVerifyPoints"));
            user.put("totalEarnedPoints", String.valueOf(number(user.get("totalEarnedPoints")) + points));
        }
        user.put("email", email);
        user.put("emailVerified", "1");
        return Values.of("userCO", userCO(user));
    }

    /** A value of a category's filter (e.g. the SUBJECT "Paper I" of category 11), as the app's FilterValueCO. */
    static Map<String, Object> filterValue(Store store, Object categoryId, String type, Object id) {
        for (Map<String, Object> value : categoryFilterValues(store, categoryId, type)) {
            if (Store.same(value.get("filterTypeId"), id)) {
                return value;
            }
        }
        return null;
    }

    /** The first-level values of one filter type of a category (catalog's filterValues, titled from exams, streams, subjects ...). */
    static List<Map<String, Object>> categoryFilterValues(Store store, Object categoryId, String type) {
        List<Map<String, Object>> values = new ArrayList<>();
        for (Map<String, Object> row : store.where("filterValues", v -> Store.same(v.get("categoryId"), categoryId)
                && type.equals(v.get("filterType")))) {
            if (row.keySet().stream().noneMatch(key -> key.startsWith("dependent") && row.get(key) != null)) {
                Map<String, Object> value = Store.copy(row);
                Map<String, Object> titled = store.find(type.toLowerCase() + "s", "id", row.get("filterTypeId"));
                value.put("filterTypeTitle", titled == null ? null : titled.get("title"));
                values.add(value);
            }
        }
        return values;
    }

    // cms_getCategoryFiltersForAdminV2: the values of the category's first filter (its lowest sequence).
    static Object categoryFilters(Req req) {
        String categoryId = req.need("categoryId");
        Map<String, Object> first = null;
        for (Map<String, Object> filter : req.store.findAll("categoryFilters", "categoryId", categoryId)) {
            if (first == null || number(filter.get("sequence")) < number(first.get("sequence"))) {
                first = filter;
            }
        }
        if (first == null) {
            return Values.of("filterType", null, "filterValueCOList", new ArrayList<>());
        }
        String type = Store.text(first.get("filterType"));
        return Values.of("filterType", first.get("filterTypeTitle") != null ? first.get("filterTypeTitle") : type,
                "filterValueCOList", categoryFilterValues(req.store, categoryId, type));
    }

    // cms_saveUserBrokenLeads: a sign-up that may not be finished (install, a typed mobile number).
    static Object saveUserBrokenLeads(Req req) {
        Map<String, Object> lead = req.json("userBrokenLeadsCO");
        if (lead == null) {
            throw new UserError("userBrokenLeadsCO is required");
        }
        lead.remove("id");
        lead.put("createdOn", String.valueOf(System.currentTimeMillis()));
        return Values.of("id", req.store.insert("userBrokenLeads", lead).get("id"));
    }

    // cms_addAppErrors: errors the app stored while it ran.
    @SuppressWarnings("unchecked")
    static Object addAppErrors(Req req) {
        int count = 0;
        for (Object error : req.jsonList("appErrorCOList")) {
            Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) error);
            row.put("userId", req.user == null ? null : req.user.get("id"));
            req.store.insert("appErrors", row);
            count++;
        }
        return Values.of("count", count);
    }

    // scl_changeNotificationReadStatus: the user's own notification is read.
    static Object changeNotificationReadStatus(Req req) {
        Map<String, Object> notification = req.store.find("notifications", "id", req.need("notificationId"));
        if (notification == null || !Store.same(notification.get("userId"), req.userId())) {
            throw new UserError("Notification not found");
        }
        notification.put("readStatus", "Y");
        return null;
    }

    // scl_getUserConfiguration: the app's settings, the tutor points table and whom the user blocked.
    static Object userConfiguration(Req req) {
        Map<String, Object> values = Store.copy(req.store.object("userConfiguration"));
        values.put("dcpUserId", req.userId());
        values.put("cfgTutorCalculatedPointsCOsList", req.store.list("cfgTutorCalculatedPoints"));
        List<String> blocked = new ArrayList<>();
        for (Map<String, Object> block : req.store.findAll("blocks", "userId", req.userId())) {
            blocked.add(Store.text(block.get("blockUserId")));
        }
        values.put("blockUserIdList", blocked);
        return values;
    }

    // scl_getUserCurrentStateInfo: the signed-in user as now stored, with the tutor record and its points (the user's) when there is one.
    static Object currentStateInfo(Req req) {
        Map<String, Object> user = req.userRequired();
        Map<String, Object> userCO = userCO(user);
        Map<String, Object> tutor = Store.copy(req.store.find("tutorProfiles", "userId", user.get("id")));
        if (tutor != null) {
            for (String key : new String[] {"finalPoints", "finalEarnedPoints", "finalGiftedPoints"}) {
                tutor.put(key, userCO.get(key));
            }
        }
        return Values.of("userCO", userCO, "userTeacherInformationCO", tutor,
                "isPremium", "1".equals(Store.text(user.get("isPremium"))) ? "1" : "0");
    }

    // cms_getDbAccessTokenFromJwt: a session for the web store, the checkout to go to, and the user's subjects.
    static Object dbAccessToken(Req req) {
        Map<String, Object> user = req.userRequired();
        Map<String, Object> values = Values.of("DB_ACCESS_TOKEN", req.store.login(user));
        if (req.get("clickAction") != null) {
            values.put("redirectUrl", "https://www.courseshop.example/checkout/" + req.get("clickAction").toLowerCase()
                    + "?objectType=" + req.get("objectType", "") + "&objectId=" + req.get("objectId", ""));
        }
        List<String> subjects = new ArrayList<>();
        for (Map<String, Object> filter : req.store.findAll("userCategoryFilters", "userId", user.get("id"))) {
            if (filter.get("subjectId") != null) {
                subjects.add(Store.text(filter.get("subjectId")));
            }
        }
        values.put("subjectIdList", subjects);
        return values;
    }
}
