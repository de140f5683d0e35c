// Backend stand-in (stubs/backend): the in-memory state, seeded from data/seed.json. Rows are JSON
// objects (maps) in named collections; every answer is computed from them.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public final class Store {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Object> data = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final AtomicLong sequence = new AtomicLong(1000);

    @SuppressWarnings("unchecked")
    Store(Path seed) throws Exception {
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            Map<String, Object> read = GSON.fromJson(in, LinkedHashMap.class);
            for (Map.Entry<String, Object> e : read.entrySet()) {
                if (!e.getKey().startsWith("_")) {
                    data.put(e.getKey(), e.getValue());
                }
            }
        }
    }

    /** A collection (created empty when the seed has none). */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A single object of the seed (texts, settings). */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> object(String name) {
        return (Map<String, Object>) data.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    public synchronized List<Map<String, Object>> where(String name, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : list(name)) {
            if (test.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    /** Rows whose field equals the value (compared as strings). */
    public synchronized List<Map<String, Object>> findAll(String name, String field, Object value) {
        return where(name, row -> same(row.get(field), value));
    }

    public synchronized Map<String, Object> find(String name, String field, Object value) {
        List<Map<String, Object>> found = findAll(name, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a row; gives it a new "id" when it has none. */
    public synchronized Map<String, Object> insert(String name, Map<String, Object> row) {
        if (row.get("id") == null || String.valueOf(row.get("id")).isEmpty()) {
            row.put("id", nextId());
        }
        list(name).add(row);
        return row;
    }

    public synchronized int remove(String name, String field, Object value) {
        List<Map<String, Object>> rows = list(name);
        int before = rows.size();
        rows.removeIf(row -> same(row.get(field), value));
        return before - rows.size();
    }

    public String nextId() {
        return Long.toString(sequence.incrementAndGet());
    }

    /** Gives the user a new access token. */
    public synchronized String login(Map<String, Object> user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, String.valueOf(user.get("id")));
        return token;
    }

    public synchronized void logout(String token) {
        tokens.remove(token);
    }

    public synchronized Map<String, Object> userForToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** A deep copy, so an answer never shares rows with the store. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> copy(Map<String, Object> row) {
        return row == null ? null : GSON.fromJson(GSON.toJson(row), LinkedHashMap.class);
    }

    public static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        return Objects.equals(text(a), text(b));
    }

    /** Gson reads numbers as doubles: 12.0 is shown as "12". */
    public static String text(Object value) {
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return Long.toString(((Double) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }
}
