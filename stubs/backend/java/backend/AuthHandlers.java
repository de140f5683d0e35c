// Backend stand-in (stubs/backend): sign-in, registration and the user's own account.
package backend;

import java.util.Map;

public final class AuthHandlers {
    private AuthHandlers() {
    }

    public static void register(Backend backend) {
        backend.on("cms_login", AuthHandlers::login);
    }

    /** The user as the app's UserCO reads it: the stored row without its password. */
    static Map<String, Object> userCO(Map<String, Object> user) {
        Map<String, Object> userCO = Store.copy(user);
        userCO.remove("password");
        return userCO;
    }

    // cms_login: emailId or mobileNumber with password.
    static Object login(Req req) {
        String email = req.get("emailId");
        Map<String, Object> user = email != null
                ? req.store.find("users", "email", email.trim())
                : req.store.find("users", "mobile", req.need("mobileNumber").trim());
        if (user == null || !Store.same(user.get("password"), req.need("password"))) {
            throw new UserError("Invalid login id or password");
        }
        return Values.of("userCO", userCO(user), "ACCESS_TOKEN", req.store.login(user),
                "firstFilterType", user.get("firstFilterType"), "firstFilterValue", user.get("firstFilterValue"),
                "categoryName", user.get("defaultCategoryName"));
    }
}
