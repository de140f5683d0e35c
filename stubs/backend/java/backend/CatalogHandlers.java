// Backend stand-in (stubs/backend): the catalog: categories (exams) with their filter levels and filter
// values (subjects, exams, streams), the categories each user follows, grades and cities.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CatalogHandlers {
    /** The filter types a filter value can name, with the id field of a user's relation that holds them. */
    private static final List<String> TYPES = Arrays.asList("EXAM", "STREAM", "STAGE", "SUBJECT", "TOPIC", "YEAR", "BOARD",
            "MEDIUM_LANGUAGE", "ZONE");

    private CatalogHandlers() {
    }

    public static void register(Backend backend) {
        backend.on("cms_getCategoryList", CatalogHandlers::categoryList);
        backend.on("cms_getUserFollowingCategories", CatalogHandlers::followingCategories);
        backend.on("cms_getUserDefaultCategory", CatalogHandlers::defaultCategory);
        backend.on("cms_getCategoryFiltersForAdmin", CatalogHandlers::categoryFilters);
        backend.on("cms_getIndependentFilterValues", CatalogHandlers::independentFilterValues);
        backend.on("cms_getDependentFilterValues", CatalogHandlers::dependentFilterValues);
        backend.on("scl_getFilterIdListByCategoryId", CatalogHandlers::filterIdList);
        backend.on("scl_followCategoryByUser", locked(CatalogHandlers::follow));
        backend.on("cms_unFollowCategory", locked(CatalogHandlers::unFollow));
        backend.on("scl_markAsDefaultCategory", locked(CatalogHandlers::markAsDefault));
        backend.on("scl_getCatGrades", req -> Values.of("catGradesCOList", copies(req.store.list("grades"))));
        backend.on("scl_getFilterValuesByGradeId", CatalogHandlers::gradeFilterValues);
        backend.on("scl_getCityList", CatalogHandlers::cityList);
    }

    /** A handler that changes several rows: one request at a time. */
    private static Handler locked(Handler handler) {
        return req -> {
            synchronized (req.store) {
                return handler.handle(req);
            }
        };
    }

    /** The field of a relation (UserCategoryRelationCO) or the dependent field of a filter value for a type: EXAM → examId. */
    static String idField(String type, String prefix) {
        StringBuilder name = new StringBuilder(prefix);
        for (String part : type.toLowerCase().split("_")) {
            name.append(name.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return name.append("Id").toString();
    }

    /** The collection holding the titles of a filter type's values. */
    private static String titles(String type) {
        return type.equalsIgnoreCase("SUBJECT") ? "subjects" : type.equalsIgnoreCase("EXAM") ? "exams" : "streams";
    }

    private static List<Map<String, Object>> copies(List<Map<String, Object>> rows) {
        List<Map<String, Object>> copies = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            copies.add(Store.copy(row));
        }
        return copies;
    }

    /** A category as CatCategoriesCO reads it, with its follower count. */
    static Map<String, Object> categoryCO(Store store, Map<String, Object> category, boolean joined) {
        Map<String, Object> co = Store.copy(category);
        co.put("totalFollowers", String.valueOf(store.findAll("userCategories", "categoryId", category.get("id")).size()));
        co.put("isUserJoin", joined);
        return co;
    }

    static Map<String, Object> category(Store store, String id) {
        Map<String, Object> category = store.find("categories", "id", id);
        if (category == null) {
            throw new UserError("Exam not found");
        }
        return category;
    }

    /** The categories the user follows, the default first. */
    static List<Map<String, Object>> followed(Store store, String userId) {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (Map<String, Object> row : store.findAll("userCategories", "userId", userId)) {
            Map<String, Object> co = categoryCO(store, category(store, Store.text(row.get("categoryId"))), true);
            categories.add(Store.same(row.get("isDefault"), "1") ? 0 : categories.size(), co);
        }
        return categories;
    }

    private static Map<String, Object> following(Store store, String userId, String categoryId) {
        return store.where("userCategories", row -> Store.same(row.get("userId"), userId) && Store.same(row.get("categoryId"), categoryId))
                .stream().findFirst().orElse(null);
    }

    /** A filter value as FilterValueCO reads it: the row with its value's title. */
    private static Map<String, Object> filterValueCO(Store store, Map<String, Object> value) {
        Map<String, Object> co = Store.copy(value);
        String type = Store.text(value.get("filterType"));
        Map<String, Object> titled = store.find(titles(type), "id", value.get("filterTypeId"));
        co.put("filterTypeTitle", titled == null ? null : titled.get("title"));
        return co;
    }

    /** The category's filter levels, in sequence. */
    private static List<Map<String, Object>> filters(Store store, String categoryId) {
        List<Map<String, Object>> filters = copies(store.findAll("categoryFilters", "categoryId", categoryId));
        filters.sort((a, b) -> Integer.parseInt(Store.text(a.get("sequence"))) - Integer.parseInt(Store.text(b.get("sequence"))));
        return filters;
    }

    // cms_getCategoryList: every active category.
    static Object categoryList(Req req) {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (Map<String, Object> category : req.store.findAll("categories", "status", "ACTIVE")) {
            categories.add(categoryCO(req.store, category, req.user != null && following(req.store, req.userId(), Store.text(category.get("id"))) != null));
        }
        return Values.of("catCategoriesCOList", categories);
    }

    // cms_getUserFollowingCategories
    static Object followingCategories(Req req) {
        return Values.of("userFollowingCategories", followed(req.store, req.userId()));
    }

    // cms_getUserDefaultCategory: the category the user has marked default.
    static Object defaultCategory(Req req) {
        Map<String, Object> row = req.store.where("userCategories", r -> Store.same(r.get("userId"), req.userId()) && Store.same(r.get("isDefault"), "1"))
                .stream().findFirst().orElseThrow(() -> new UserError("No default exam"));
        return Values.of("catCategoriesCO", categoryCO(req.store, category(req.store, Store.text(row.get("categoryId"))), true));
    }

    // cms_getCategoryFiltersForAdmin: categoryId → its filter levels.
    static Object categoryFilters(Req req) {
        return Values.of("catCategoryFiltersCOList", filters(req.store, category(req.store, req.need("categoryId")).get("id").toString()));
    }

    // cms_getIndependentFilterValues: categoryId, filterType → the values of that level that hang on no other.
    static Object independentFilterValues(Req req) {
        String categoryId = req.need("categoryId");
        String type = req.need("filterType");
        List<Map<String, Object>> values = new ArrayList<>();
        for (Map<String, Object> value : req.store.findAll("filterValues", "categoryId", categoryId)) {
            boolean independent = TYPES.stream().noneMatch(t -> value.get(idField(t, "dependent")) != null);
            if (Store.same(value.get("filterType"), type) && independent) {
                values.add(filterValueCO(req.store, value));
            }
        }
        return Values.of("filterValueCOList", values);
    }

    // cms_getDependentFilterValues: filterValueCO {categoryId, filterType, dependent...Id} → the values of that
    // level under the chosen values.
    static Object dependentFilterValues(Req req) {
        Map<String, Object> asked = req.json("filterValueCO");
        if (asked == null) {
            throw new UserError("filterValueCO is required");
        }
        List<Map<String, Object>> values = new ArrayList<>();
        for (Map<String, Object> value : req.store.findAll("filterValues", "categoryId", asked.get("categoryId"))) {
            boolean under = Store.same(value.get("filterType"), asked.get("filterType"));
            for (String type : TYPES) {
                String field = idField(type, "dependent");
                under &= value.get(field) == null || Store.same(value.get(field), asked.get(field));
            }
            if (under) {
                values.add(filterValueCO(req.store, value));
            }
        }
        return Values.of("filterValueCOList", values);
    }

    // scl_getFilterIdListByCategoryId: the ids of the first-level values the user follows in the category.
    static Object filterIdList(Req req) {
        String categoryId = req.need("categoryId");
        List<Map<String, Object>> levels = filters(req.store, categoryId);
        Set<String> ids = new LinkedHashSet<>();
        if (!levels.isEmpty()) {
            String field = idField(Store.text(levels.get(0).get("filterType")), "");
            for (Map<String, Object> relation : relations(req.store, req.userId(), categoryId)) {
                if (relation.get(field) != null) {
                    ids.add(Store.text(relation.get(field)));
                }
            }
        }
        return Values.of("filterTypeIdList", new ArrayList<>(ids));
    }

    private static List<Map<String, Object>> relations(Store store, String userId, String categoryId) {
        return store.where("userCategoryFilters", r -> Store.same(r.get("userId"), userId) && Store.same(r.get("categoryId"), categoryId));
    }

    // scl_followCategoryByUser: userCategoryRelationCOList (one per ticked value) → the user follows each
    // category with exactly those values.
    @SuppressWarnings("unchecked")
    static Object follow(Req req) {
        String userId = req.userId();
        List<Object> posted = req.jsonList("userCategoryRelationCOList");
        if (posted.isEmpty()) {
            throw new UserError("Select at least one filter");
        }
        Set<String> cleared = new LinkedHashSet<>();
        for (Object item : posted) {
            Map<String, Object> relation = (Map<String, Object>) item;
            String categoryId = Store.text(category(req.store, Store.text(relation.get("categoryId"))).get("id"));
            if (cleared.add(categoryId)) {
                req.store.list("userCategoryFilters").removeAll(relations(req.store, userId, categoryId));
                if (following(req.store, userId, categoryId) == null) {
                    req.store.insert("userCategories", Values.of("userId", userId, "categoryId", categoryId, "isDefault", "0"));
                }
            }
            Map<String, Object> row = Values.of("userId", userId, "categoryId", categoryId);
            for (String type : TYPES) {
                String field = idField(type, "");
                if (relation.get(field) != null) {
                    row.put(field, Store.text(relation.get(field)));
                }
            }
            req.store.insert("userCategoryFilters", row);
        }
        return Values.of("catCategoryCOList", followed(req.store, userId));
    }

    // cms_unFollowCategory: categoryId → the user no longer follows it (never the default).
    static Object unFollow(Req req) {
        String userId = req.userId();
        String categoryId = req.need("categoryId");
        Map<String, Object> row = following(req.store, userId, categoryId);
        if (row == null) {
            throw new UserError("You do not follow this exam");
        }
        if (Store.same(row.get("isDefault"), "1")) {
            throw new UserError("You can not unfollow your default exam");
        }
        req.store.list("userCategories").remove(row);
        req.store.list("userCategoryFilters").removeAll(relations(req.store, userId, categoryId));
        return Values.of("catCategoryCOList", followed(req.store, userId));
    }

    // scl_markAsDefaultCategory: categoryId → the user's current exam (followed if it was not), with the
    // first filter level and the title of the user's first value there.
    static Object markAsDefault(Req req) {
        Map<String, Object> user = req.userRequired();
        String userId = req.userId();
        Map<String, Object> category = category(req.store, req.need("categoryId"));
        String categoryId = Store.text(category.get("id"));
        if (following(req.store, userId, categoryId) == null) {
            req.store.insert("userCategories", Values.of("userId", userId, "categoryId", categoryId, "isDefault", "0"));
        }
        for (Map<String, Object> row : req.store.findAll("userCategories", "userId", userId)) {
            row.put("isDefault", Store.same(row.get("categoryId"), categoryId) ? "1" : "0");
        }
        List<Map<String, Object>> levels = filters(req.store, categoryId);
        String firstType = levels.isEmpty() ? null : Store.text(levels.get(0).get("filterType"));
        String firstValue = null;
        for (Map<String, Object> relation : relations(req.store, userId, categoryId)) {
            Map<String, Object> titled = firstType == null ? null : req.store.find(titles(firstType), "id", relation.get(idField(firstType, "")));
            if (titled != null) {
                firstValue = Store.text(titled.get("title"));
                break;
            }
        }
        user.put("defaultCategoryId", categoryId);
        user.put("defaultCategoryName", category.get("title"));
        user.put("firstFilterType", firstType);
        user.put("firstFilterValue", firstValue);
        return Values.of("categoryName", category.get("title"), "firstFilterType", firstType, "firstFilterValue", firstValue);
    }

    // scl_getFilterValuesByGradeId: gradeId → the grade's associations (categories or exams), the values of
    // the grade's next filter type under them, and those subjects or streams.
    static Object gradeFilterValues(Req req) {
        Map<String, Object> grade = req.store.find("grades", "id", req.need("gradeId"));
        if (grade == null) {
            throw new UserError("Grade not found");
        }
        String type = Store.text(grade.get("nextFilterType"));
        List<Map<String, Object>> associations = copies(req.store.findAll("gradeAssociations", "gradeId", grade.get("id")));
        List<Map<String, Object>> values = new ArrayList<>();
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> value : req.store.findAll("filterValues", "filterType", type)) {
            for (Map<String, Object> association : associations) {
                String field = Store.same(association.get("type"), "EXAM") ? "dependentExamId" : "categoryId";
                if (Store.same(value.get(field), association.get("typeId"))) {
                    values.add(Store.copy(value));
                    ids.add(Store.text(value.get("filterTypeId")));
                }
            }
        }
        List<Map<String, Object>> titled = new ArrayList<>();
        for (String id : ids) {
            titled.add(Store.copy(req.store.find(titles(type), "id", id)));
        }
        return Values.of("catGradeAssociationsList", associations, "catCategoryFilterValuesCO", values,
                type.equalsIgnoreCase("STREAM") ? "catStreamsCO" : "catSubjectsCO", titled);
    }

    // scl_getCityList: cityName → the cities whose name contains it.
    static Object cityList(Req req) {
        String name = req.need("cityName").trim().toLowerCase();
        return Values.of("cmnGeoCitiesCOList",
                copies(req.store.where("cities", city -> Store.text(city.get("name")).toLowerCase().contains(name))));
    }
}
