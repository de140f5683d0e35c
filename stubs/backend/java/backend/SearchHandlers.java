// Backend stand-in (stubs/backend): the search area. POST /api/uploadFile (the multipart upload CallApi
// sends, ACTION cms_uploadImage) keeps the file in a temp folder and serves it back under /uploads/;
// /_search answers the search requests of Search and the SearchBridge tabs from the stored posts,
// labels and users; /visitor, /accounts and /timeSpent are the DCP analytics paths AppDcpService posts to.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Requests to /api/uploadFile, /_search and the three analytics paths go through answer, which
 * replies 200 with the handler's value, 400 with a UserError's messages, or 500 with any other
 * exception's text; /uploads/ writes its own reply. An upload is saved in a new temporary folder
 * named by a fresh store id, and its path is kept as localPath in the uploads row, which
 * /uploads/<id>/ reads back and the answer leaves out. A search turns posts, labels and users into
 * Doc entries and scores each one. It keeps the hits that scored, sorted by score, and returns
 * PAGE of them from the requested offset, with the matched terms wrapped in strong tags.
 */
public final class SearchHandlers {
    /** Hits in one answer; the app asks for the next ones from the offset it holds. */
    public static final int PAGE = 10;

    private SearchHandlers() {
    }

    public static void register(Backend backend) {
        Store store = backend.store;
        backend.http("/api/uploadFile", exchange -> answer(exchange, () -> upload(store, exchange)));
        backend.http("/uploads/", exchange -> download(store, exchange));
        backend.http("/_search", exchange -> answer(exchange, () -> search(store, exchange)));
        backend.http("/visitor", exchange -> answer(exchange, () -> visitor(store, form(exchange))));
        backend.http("/accounts", exchange -> answer(exchange, () -> account(store, form(exchange))));
        backend.http("/timeSpent", exchange -> answer(exchange, () -> timeSpent(store, form(exchange))));
        backend.on("scl_getDefaultAdSliders", SearchHandlers::defaultAdSliders);
    }

    // scl_getDefaultAdSliders: the ads shown among the search results, in their sequence.
    static Object defaultAdSliders(Req req) {
        List<Map<String, Object>> ads = new ArrayList<>();
        for (Map<String, Object> ad : req.store.list("defaultAdSliders")) {
            ads.add(Store.copy(ad));
        }
        ads.sort((a, b) -> Integer.compare(number(a.get("sequence"), 0), number(b.get("sequence"), 0)));
        return Values.of("sclAndroidAdSliderCOList", ads);
    }

    interface Answer {
        Object get() throws Exception;
    }

    private static void answer(HttpExchange exchange, Answer answer) throws IOException {
        try {
            Backend.send(exchange, 200, answer.get());
        } catch (UserError e) {
            Backend.send(exchange, 400, Values.of("error", e.messages));
        } catch (Exception e) {
            Backend.send(exchange, 500, Values.of("error", String.valueOf(e)));
        }
    }

    // ---------------------------------------------------------------- upload

    private static Object upload(Store store, HttpExchange exchange) throws Exception {
        Map<String, Part> parts = multipart(exchange);
        Map<String, String> params = new LinkedHashMap<>();
        for (Part part : parts.values()) {
            if (part.fileName == null) {
                params.put(part.name, part.text());
            }
        }
        Map<String, Object> envelope = Values.of("serverResponseCode", "S");
        Map<String, Object> userData = new LinkedHashMap<>();
        envelope.put("userResponseData", userData);
        Part file = parts.get("uploadedfile");
        if (!"cms_uploadImage".equals(params.get("ACTION")) || file == null || file.fileName == null) {
            userData.put("userResponseCode", "F");
            userData.put("userMessageList", Arrays.asList(file == null ? "Please attach a file" : "Unknown upload " + params.get("ACTION")));
            return envelope;
        }
        Map<String, Object> user = store.userForToken(params.get("ACCESS_TOKEN"));
        String id = store.nextId();
        String name = file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        Path folder = Files.createDirectories(Files.createTempDirectory("uploads").resolve(id));
        Path saved = Files.write(folder.resolve(name), file.data);
        String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/uploads/" + id + "/" + name;
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        BufferedImage image = file.contentType.startsWith("image/") ? ImageIO.read(new ByteArrayInputStream(file.data)) : null;

        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("fileLibraryTitle", file.fileName);
        row.put("fileName", file.fileName);
        row.put("fileType", file.contentType);
        row.put("fileSize", String.valueOf(file.data.length));
        row.put("fileExtension", extension);
        row.put("uploadFrom", params.get("uploadType"));
        row.put("status", "ACTIVE");
        row.put("filePath", url);
        row.put("previewImage", image != null ? url : "");
        row.put("pageCount", String.valueOf(extension.equals("pdf") ? pdfPages(file.data) : image != null ? 1 : 0));
        row.put("attachmentWeight", image != null ? String.valueOf(image.getWidth()) : "");
        row.put("attachmentHeight", image != null ? String.valueOf(image.getHeight()) : "");
        row.put("createdBy", user == null ? null : String.valueOf(user.get("id")));
        row.put("createdDate", String.valueOf(System.currentTimeMillis()));
        row.put("localPath", saved.toString());
        store.insert("uploads", row);

        Map<String, Object> attachment = Store.copy(row);
        attachment.remove("localPath");
        userData.put("userResponseCode", "S");
        userData.put("responseValues", Values.of("cmsLibraryAttachmentsCO", attachment, "urlLink", url));
        return envelope;
    }

    private static int pdfPages(byte[] data) {
        Matcher pages = Pattern.compile("/Type\\s*/Page(?!s)").matcher(new String(data, StandardCharsets.ISO_8859_1));
        int count = 0;
        while (pages.find()) {
            count++;
        }
        return count;
    }

    private static void download(Store store, HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, Object> row = path.length > 2 ? store.find("uploads", "id", path[2]) : null;
        if (row == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(Path.of(String.valueOf(row.get("localPath"))));
        exchange.getResponseHeaders().set("Content-Type", String.valueOf(row.get("fileType")));
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static final class Part {
        String name;
        String fileName;
        String contentType = "text/plain";
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** The parts of a multipart/form-data body, by name. */
    static Map<String, Part> multipart(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!boundary.find()) {
            throw new UserError("A multipart form is expected");
        }
        byte[] body = Backend.readBytes(exchange.getRequestBody());
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            Part part = new Part();
            for (String header : new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = header.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(header, "name");
                    part.fileName = attribute(header, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = header.substring(header.indexOf(':') + 1).trim();
                }
            }
            part.data = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            parts.put(part.name, part);
            start = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The text fields of a multipart form (the DCP calls). */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Part part : multipart(exchange).values()) {
            fields.put(part.name, part.text());
        }
        return fields;
    }

    // ---------------------------------------------------------------- search

    /** A searchable document: its index, id, _source and the weighted texts a query is matched against. */
    static final class Doc {
        final String index;
        final String id;
        final Map<String, Object> source = new LinkedHashMap<>();
        final Map<String, Integer> fields = new LinkedHashMap<>();
        final Map<String, String> texts = new LinkedHashMap<>();
        /** The field each adapter reads highlights from, with the text shown there. */
        final Map<String, String> highlighted = new LinkedHashMap<>();

        Doc(String index, String id) {
            this.index = index;
            this.id = id;
        }

        void text(String field, Object value, int boost) {
            if (value != null && !String.valueOf(value).isEmpty()) {
                texts.put(field, String.valueOf(value));
                fields.put(field, boost);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object search(Store store, HttpExchange exchange) throws IOException {
        Map<String, Object> query = Store.GSON.fromJson(Backend.readBody(exchange), LinkedHashMap.class);
        String searchText = String.valueOf(query.getOrDefault("searchText", "")).trim();
        String type = String.valueOf(query.getOrDefault("searchType", "ALL"));
        String category = String.valueOf(query.getOrDefault("categoryTitle", "")).trim();
        int offset = number(query.get("pageNumber"), number(query.get("lastResultCount"), 0));
        List<String> terms = new ArrayList<>();
        for (String term : searchText.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!term.isEmpty()) {
                terms.add(term);
            }
        }

        List<Doc> docs = new ArrayList<>();
        List<Map<String, Object>> posts = new ArrayList<>(store.list("posts"));
        posts.addAll(store.list("labels"));
        for (Map<String, Object> post : posts) {
            if (inCategory(store, post, category)) {
                Doc doc = type.equals("ALL") ? flatPost(post) : typedPost(post, type);
                if (doc != null) {
                    docs.add(doc);
                }
            }
        }
        if (type.equals("ALL") || type.equals("PROFILE")) {
            for (Map<String, Object> user : store.list("users")) {
                docs.add(user(user));
            }
        }

        // Scoring here adds a field's boost for each query term found as a substring of that
        // field, not Elasticsearch's BM25 relevance, so scores and their order differ from a real
        // index.
        List<Object[]> scored = new ArrayList<>();
        for (Doc doc : docs) {
            double score = 0;
            for (Map.Entry<String, String> text : doc.texts.entrySet()) {
                String value = text.getValue().toLowerCase(Locale.ROOT);
                for (String term : terms) {
                    if (value.contains(term)) {
                        score += doc.fields.get(text.getKey());
                    }
                }
            }
            if (score > 0) {
                scored.add(new Object[]{doc, score});
            }
        }
        scored.sort((a, b) -> Double.compare((Double) b[1], (Double) a[1]));

        List<Object> hits = new ArrayList<>();
        for (Object[] entry : scored.subList(Math.min(offset, scored.size()), Math.min(offset + PAGE, scored.size()))) {
            Doc doc = (Doc) entry[0];
            Map<String, Object> highlight = new LinkedHashMap<>();
            for (Map.Entry<String, String> field : doc.highlighted.entrySet()) {
                String marked = mark(field.getValue(), terms);
                if (!marked.equals(field.getValue())) {
                    highlight.put(field.getKey(), Arrays.asList(marked));
                }
            }
            hits.add(Values.of("_index", doc.index, "_type", "_doc", "_id", doc.id, "_score", entry[1],
                    "_source", doc.source, "highlight", highlight.isEmpty() ? null : highlight));
        }
        Map<String, Object> hitsMain = Values.of("total", Values.of("value", scored.size(), "relation", "eq"),
                "max_score", scored.isEmpty() ? null : scored.get(0)[1], "hits", hits);
        // The took time and the shard counts are fixed values here, while an Elasticsearch search
        // reports the real milliseconds taken and the real shard counts.
        return Values.of("took", 1, "timed_out", false,
                "_shards", Values.of("total", 1, "successful", 1, "skipped", 0, "failed", 0), "hits", hitsMain);
    }

    private static int number(Object value, int fallback) {
        try {
            return Integer.parseInt(Store.text(value).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Wraps each matched term in <strong>, as the app's highlight settings ask. */
    private static String mark(String text, List<String> terms) {
        String marked = text;
        for (String term : new LinkedHashSet<>(terms)) {
            marked = marked.replaceAll("(?i)(?<!<)(" + Pattern.quote(term) + ")(?![^<]*>)", "<strong>$1</strong>");
        }
        return marked;
    }

    /** A post belongs to the user's category when it names it (or names none). */
    @SuppressWarnings("unchecked")
    private static boolean inCategory(Store store, Map<String, Object> post, String category) {
        Set<String> titles = new LinkedHashSet<>();
        if (post.get("categoryName") != null) {
            titles.add(String.valueOf(post.get("categoryName")));
        }
        Object list = post.get("catCategoriesCOList");
        if (list instanceof List) {
            for (Object co : (List<Object>) list) {
                if (co instanceof Map && ((Map<String, Object>) co).get("title") != null) {
                    titles.add(String.valueOf(((Map<String, Object>) co).get("title")));
                }
            }
        }
        Map<String, Object> known = store.find("categories", "id", post.get("defaultCategoryId"));
        if (known != null && known.get("title") != null) {
            titles.add(String.valueOf(known.get("title")));
        }
        if (titles.isEmpty() || category.isEmpty() || category.equals("null")) {
            return true;
        }
        for (String title : titles) {
            if (title.equalsIgnoreCase(category)) {
                return true;
            }
        }
        return false;
    }

    /** A value under a dotted path of a row ("sclPostPollCO.title"). */
    @SuppressWarnings("unchecked")
    static Object at(Map<String, Object> row, String path) {
        Object value = row;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<String, Object>) value).get(key);
        }
        return value instanceof Double ? Store.text(value) : value;
    }

    private static String postType(Map<String, Object> post) {
        return String.valueOf(post.get("type")).toUpperCase(Locale.ROOT);
    }

    /** The post's own title and description, whatever its type. */
    private static String[] titleAndDescription(Map<String, Object> post) {
        switch (postType(post)) {
            case "ARTICLE":
                return new String[]{(String) at(post, "sclPostArticlesCO.title"), (String) at(post, "sclPostArticlesCO.shortDecription"),
                        (String) at(post, "sclPostArticlesCO.description")};
            case "POLL":
                return new String[]{(String) at(post, "sclPostPollCO.title"), null, (String) at(post, "sclPostPollCO.description")};
            case "LABEL":
                return new String[]{(String) at(post, "sclPostLabelCO.title"), (String) at(post, "sclPostLabelCO.shortDescription"),
                        (String) at(post, "sclPostLabelCO.description")};
            case "QUESTION":
                String kind = isSubjective(post) ? "sclSubjectiveQuesCO" : "sclPostMcqCO";
                return new String[]{(String) at(post, "sclPostQuestionCO." + kind + ".title"), null,
                        (String) at(post, "sclPostQuestionCO." + kind + ".description")};
            default:
                return null;
        }
    }

    private static boolean isSubjective(Map<String, Object> post) {
        return "SUBJECTIVE".equalsIgnoreCase(String.valueOf(at(post, "sclPostQuestionCO.type")));
    }

    private static Doc post(String index, Map<String, Object> post) {
        Doc doc = new Doc(index, Store.text(post.get("id")));
        for (String key : new String[]{"id", "type", "userId", "slug", "status", "createdBy", "createdDate", "totalLikes", "totalComments"}) {
            doc.source.put(key, key.equals("type") ? postType(post) : at(post, key));
        }
        doc.text("categoryName", post.get("categoryName"), 7);
        doc.text("subjectName", post.get("subjectName"), 6);
        Object tags = post.get("cmsTagsCOList");
        if (tags instanceof List) {
            StringBuilder all = new StringBuilder();
            for (Object tag : (List<?>) tags) {
                all.append(tag instanceof Map ? ((Map<?, ?>) tag).get("title") : tag).append(' ');
            }
            doc.text("cmsTagsCOList.title", all.toString().trim(), 6);
        }
        return doc;
    }

    /** The "scl_posts" form of a post, read by the all-results list of Search and SearchBridge. */
    private static Doc flatPost(Map<String, Object> post) {
        String[] text = titleAndDescription(post);
        if (text == null) {
            return null;
        }
        Doc doc = post("scl_posts", post);
        doc.source.put("title", text[0]);
        doc.source.put("shortDecription", text[1]);
        doc.source.put("description", text[2]);
        doc.source.put("questionType", postType(post).equals("QUESTION") ? (isSubjective(post) ? "SUBJECTIVE" : "MCQ") : null);
        doc.text("title", text[0], 12);
        doc.text("description", text[2], 5);
        doc.highlighted.put("title", text[0]);
        return doc;
    }

    /** The per-type index form of a post, read by the question, poll, article and label tabs. */
    private static Doc typedPost(Map<String, Object> post, String searchType) {
        String type = postType(post);
        String[] text = titleAndDescription(post);
        if (!type.equals(searchType) || text == null) {
            return null;
        }
        Map<String, Object> eco = Values.of("id", at(post, "typeId"), "title", text[0], "description", text[2]);
        String index;
        String field;
        switch (type) {
            case "ARTICLE":
                index = "scl_post_articles";
                field = "sclPostArticlesECO";
                eco.put("shortDecription", text[1]);
                break;
            case "POLL":
                index = "scl_post_poll";
                field = "sclPostPollECO";
                break;
            case "LABEL":
                index = "scl_post_labels";
                field = "sclPostLabelECO";
                eco.put("shortDescription", text[1]);
                break;
            default:
                index = "scl_post_question";
                String kind = isSubjective(post) ? "sclSubjectiveQuesECO" : "sclPostMcqECO";
                field = "sclPostQuestionECO." + kind;
                eco = Values.of("type", isSubjective(post) ? "SUBJECTIVE" : "MCQ", kind, eco);
        }
        Doc doc = post(index, post);
        doc.source.put(field.split("\\.")[0], eco);
        doc.text(field + ".title", text[0], 12);
        doc.text(field + ".description", text[2], 5);
        doc.highlighted.put(field + ".title", text[0]);
        return doc;
    }

    private static Doc user(Map<String, Object> user) {
        Doc doc = new Doc("users", Store.text(user.get("id")));
        for (String key : new String[]{"id", "email", "firstName", "middleName", "lastName", "profileImage", "mobile", "slug",
                "userType", "status", "tutorBadge"}) {
            doc.source.put(key, at(user, key));
        }
        doc.source.put("cityName", user.get("city"));
        for (String key : new String[]{"firstName", "middleName", "lastName", "email", "mobile"}) {
            doc.text(key, user.get(key), 2);
        }
        for (String key : new String[]{"firstName", "middleName", "lastName"}) {
            if (user.get(key) != null) {
                doc.highlighted.put(key, String.valueOf(user.get(key)));
            }
        }
        return doc;
    }

    // ---------------------------------------------------------------- DCP analytics

    /** A page view: a new visitor gets an id, and a visit outside a known session of the visitor a new session. */
    private static Object visitor(Store store, Map<String, String> form) {
        String visitorId = form.getOrDefault("visitor_id", "");
        if (visitorId.isEmpty() || store.find("dcpVisitors", "id", visitorId) == null) {
            visitorId = String.valueOf(store.insert("dcpVisitors", Values.of("user_agent", form.get("user_agent"))).get("id"));
        }
        String sessionId = form.getOrDefault("visitor_session_id", "");
        Map<String, Object> session = store.find("dcpSessions", "id", sessionId);
        if (session == null || !Store.same(session.get("visitor_id"), visitorId)) {
            session = store.insert("dcpSessions", Values.of("visitor_id", visitorId, "time_spend", "0"));
        }
        Map<String, Object> view = new LinkedHashMap<>(form);
        view.put("visitor_id", visitorId);
        view.put("visitor_session_id", session.get("id"));
        store.insert("dcpPageViews", view);
        return Values.of("visitor_id", visitorId, "visitor_session_id", session.get("id"));
    }

    /** A lead: the contact with this email (or phone) is updated, or created. */
    private static Object account(Store store, Map<String, String> form) {
        Map<String, Object> contact = null;
        if (!form.getOrDefault("email", "").isEmpty()) {
            contact = store.find("dcpContacts", "email", form.get("email"));
        }
        if (contact == null && !form.getOrDefault("phone", "").isEmpty()) {
            contact = store.find("dcpContacts", "phone", form.get("phone"));
        }
        if (contact == null) {
            contact = store.insert("dcpContacts", new LinkedHashMap<>());
        }
        synchronized (store) {
            contact.putAll(form);
            contact.put("fields", Store.GSON.fromJson(form.getOrDefault("fields", "[]"), List.class));
        }
        return Values.of("status", "success", "contact_id", contact.get("id"));
    }

    /** Time spent in a session, added up. */
    private static Object timeSpent(Store store, Map<String, String> form) {
        Map<String, Object> session = store.find("dcpSessions", "id", form.get("visitor_session_id"));
        if (session == null) {
            throw new UserError("Unknown visitor session");
        }
        synchronized (store) {
            long total = Long.parseLong(String.valueOf(session.get("time_spend"))) + Long.parseLong(form.getOrDefault("time_spend", "0"));
            session.put("time_spend", String.valueOf(total));
        }
        return Values.of("status", "success", "visitor_session_id", session.get("id"), "time_spend", session.get("time_spend"));
    }
}
