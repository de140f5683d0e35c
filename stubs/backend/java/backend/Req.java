// Backend stand-in (stubs/backend): one request to /api/fc/<ACTION>, with the caller's user.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {
    public final String action;
    public final Map<String, String> params;
    public final Store store;
    /** The user whose ACCESS_TOKEN came with the request, or null. */
    public final Map<String, Object> user;
    /** Extra envelope fields of the answer (isCacheable, expirationTime, dependentServices, serverInstructionCO). */
    public final Map<String, Object> envelope = new LinkedHashMap<>();

    Req(String action, Map<String, String> params, Store store) {
        this.action = action;
        this.params = params;
        this.store = store;
        this.user = store.userForToken(params.get("ACCESS_TOKEN"));
    }

    public String get(String name) {
        return params.get(name);
    }

    public String get(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** The parameter, or a user error naming it. */
    public String need(String name) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new UserError(name + " is required");
        }
        return value;
    }

    public int getInt(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** A parameter the app posts as a JSON object (e.g. a CO), as a map; null when absent. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> json(String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? null : Store.GSON.fromJson(value, LinkedHashMap.class);
    }

    /** A parameter the app posts as a JSON array, as a list; empty when absent. */
    @SuppressWarnings("unchecked")
    public java.util.List<Object> jsonList(String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? new java.util.ArrayList<>() : Store.GSON.fromJson(value, java.util.ArrayList.class);
    }

    public Map<String, Object> userRequired() {
        if (user == null) {
            throw new UserError("Please login to proceed");
        }
        return user;
    }

    public String userId() {
        return String.valueOf(userRequired().get("id"));
    }
}
