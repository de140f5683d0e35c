// Backend stand-in (stubs/backend): quizzes of QUIZ posts — start an attempt, submit and grade it, the
// user's result with rank, and reports on questions. Rows: "quizzes" {id, postId, title, time (minutes),
// points, totalMarks, attemptLimit, ...}, "quizQuestions" {id, quizId, type, sequence, marks, negativeMarks,
// natAnswer, solution, sclQuizQuestionOptionsCOList [{id, isAnswer, ...}]}, "quizAttempts" (made on submit),
// "quizReports"; the post itself is the feed's "posts" row.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class QuizHandlers {
    private QuizHandlers() {
    }

    public static void register(Backend backend) {
        backend.on("scl_startQuiz", QuizHandlers::startQuiz);
        backend.on("scl_submitQuiz", QuizHandlers::submitQuiz);
        backend.on("scl_getQuizUserDetailByPostId", QuizHandlers::userDetail);
        backend.on("scl_saveQuizReportedContent", QuizHandlers::reportQuestion);
    }

    static Map<String, Object> quizOfPost(Store store, Object postId) {
        Map<String, Object> quiz = store.find("quizzes", "postId", postId);
        if (quiz == null || store.find("posts", "id", postId) == null) {
            throw new UserError("No Quiz Found");
        }
        return quiz;
    }

    static List<Map<String, Object>> questions(Store store, Object quizId) {
        List<Map<String, Object>> rows = store.findAll("quizQuestions", "quizId", quizId);
        rows.sort(Comparator.comparing(q -> Integer.parseInt(Store.text(q.get("sequence")))));
        return rows;
    }

    /** The user's attempts of a quiz, oldest first. */
    static List<Map<String, Object>> attempts(Store store, Object quizId, Object userId) {
        return store.where("quizAttempts", a -> Store.same(a.get("quizId"), quizId) && Store.same(a.get("userId"), userId));
    }

    static String status(Store store, Map<String, Object> quiz, Object userId) {
        int made = userId == null ? 0 : attempts(store, quiz.get("id"), userId).size();
        Object expireOn = quiz.get("expireOn");
        int limit = Integer.parseInt(Store.text(quiz.getOrDefault("attemptLimit", "0")));
        if (expireOn != null && !Store.text(expireOn).isEmpty() && Long.parseLong(Store.text(expireOn)) < System.currentTimeMillis()) {
            return "EXPIRED";
        }
        if (made == 0) {
            return "START";
        }
        return limit > 0 && made >= limit ? "MAX_ATTEMPT" : "RE_ATTEMPT";
    }

    /**
     * The quiz of a post as SclQuizCO for the user: its fields, totalAttempts, quizAttemptStatus and the user's
     * latest result (sclUserQuizAttemptsCO), without questions. Feed cards of QUIZ posts can use it too.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> sclQuizCO(Store store, Object postId, Map<String, Object> user) {
        Map<String, Object> quiz = store.find("quizzes", "postId", postId);
        if (quiz == null) {
            return null;
        }
        Object userId = user == null ? null : user.get("id");
        Map<String, Object> post = store.find("posts", "id", postId);
        Object base = post == null ? null : post.get("sclQuizCO");
        Map<String, Object> co = base instanceof Map ? Store.copy((Map<String, Object>) base) : new LinkedHashMap<>();
        co.putAll(Store.copy(quiz));
        co.put("totalAttempts", String.valueOf(store.findAll("quizAttempts", "quizId", quiz.get("id")).size()));
        co.put("quizAttemptStatus", status(store, quiz, userId));
        List<Map<String, Object>> mine = userId == null ? new ArrayList<>() : attempts(store, quiz.get("id"), userId);
        co.put("sclUserQuizAttemptsCO", mine.isEmpty() ? null : attemptCO(store, mine.get(mine.size() - 1)));
        co.put("sclQuizQuestionCOList", new ArrayList<>());
        return co;
    }

    /** An attempt as SclUserQuizAttemptsCO, ranked among every user's latest attempt of the quiz. */
    static Map<String, Object> attemptCO(Store store, Map<String, Object> attempt) {
        Map<Object, Double> latest = new LinkedHashMap<>();
        for (Map<String, Object> a : store.findAll("quizAttempts", "quizId", attempt.get("quizId"))) {
            latest.put(Store.text(a.get("userId")), Double.parseDouble(Store.text(a.get("userMarks"))));
        }
        double marks = Double.parseDouble(Store.text(attempt.get("userMarks")));
        long better = latest.values().stream().filter(m -> m > marks).count();
        Map<String, Object> co = Store.copy(attempt);
        co.remove("answers");
        co.put("rank", String.valueOf(better + 1));
        co.put("outOfRank", String.valueOf(latest.size()));
        co.put("attemptCount", String.valueOf(attempts(store, attempt.get("quizId"), attempt.get("userId")).size()));
        return co;
    }

    /** The post with its quiz for the user; questions for an attempt hide answers and solutions. */
    static Map<String, Object> postCO(Store store, Object postId, Map<String, Object> user, Map<String, Object> attempt) {
        Map<String, Object> post = Store.copy(store.find("posts", "id", postId));
        Map<String, Object> quizCO = sclQuizCO(store, postId, user);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> question : questions(store, quizCO.get("id"))) {
            Map<String, Object> q = Store.copy(question);
            if (attempt == null) {
                q.remove("natAnswer");
                q.remove("solution");
                q.remove("solutionAttachmentsCOList");
                for (Object option : (List<?>) q.get("sclQuizQuestionOptionsCOList")) {
                    ((Map<?, ?>) option).remove("isAnswer");
                }
            } else {
                for (Object answer : (List<?>) attempt.get("answers")) {
                    if (Store.same(((Map<?, ?>) answer).get("questionId"), q.get("id"))) {
                        q.put("sclUserQuizAttemptQuestionCO", answer);
                    }
                }
            }
            list.add(q);
        }
        quizCO.put("sclQuizQuestionCOList", list);
        post.put("sclQuizCO", quizCO);
        return post;
    }

    // scl_startQuiz: postId → the post with its quiz and questions to answer.
    static Object startQuiz(Req req) {
        Map<String, Object> quiz = quizOfPost(req.store, req.need("postId"));
        String status = status(req.store, quiz, req.userId());
        if (status.equals("MAX_ATTEMPT") || status.equals("EXPIRED")) {
            throw new UserError(status.equals("EXPIRED") ? "This quiz has expired" : "You have used all your attempts of this quiz");
        }
        return Values.of("sclPostCO", postCO(req.store, quiz.get("postId"), req.user, null));
    }

    static double number(Object value) {
        String text = Store.text(value);
        return text == null || text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim());
    }

    static String marks(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** Whether a non-empty answer is right: the same option ids as the key, or the NAT value. */
    @SuppressWarnings("unchecked")
    static boolean isCorrect(Map<String, Object> question, String selected) {
        if ("NAT".equalsIgnoreCase(Store.text(question.get("type")))) {
            try {
                return Math.abs(Double.parseDouble(selected.trim()) - number(question.get("natAnswer"))) < 1e-9;
            } catch (NumberFormatException e) {
                return selected.trim().equalsIgnoreCase(Store.text(question.get("natAnswer")));
            }
        }
        Set<String> key = new HashSet<>();
        for (Map<String, Object> option : (List<Map<String, Object>>) question.get("sclQuizQuestionOptionsCOList")) {
            if (Store.same(option.get("isAnswer"), "1")) {
                key.add(Store.text(option.get("id")));
            }
        }
        Set<String> chosen = new HashSet<>();
        for (String id : Arrays.asList(selected.split(","))) {
            chosen.add(id.trim());
        }
        return key.equals(chosen);
    }

    // scl_submitQuiz: sclUserQuizAttemptsCO {quizId, timeTaken, sclUserQuizAttemptQuestionCOList[{questionId,
    // selectedAnswer}]} → graded and stored; the first attempt earns points in proportion to the marks.
    static Object submitQuiz(Req req) {
        Map<String, Object> co = req.json("sclUserQuizAttemptsCO");
        Map<String, Object> quiz = co == null ? null : req.store.find("quizzes", "id", co.get("quizId"));
        if (quiz == null) {
            throw new UserError("No Quiz Found");
        }
        String userId = req.userId();
        Map<String, String> selected = new LinkedHashMap<>();
        for (Object answer : (List<?>) co.getOrDefault("sclUserQuizAttemptQuestionCOList", new ArrayList<>())) {
            Object value = ((Map<?, ?>) answer).get("selectedAnswer");
            selected.put(Store.text(((Map<?, ?>) answer).get("questionId")), value == null ? "" : Store.text(value));
        }
        boolean first = attempts(req.store, quiz.get("id"), userId).isEmpty();
        double userMarks = 0;
        int correct = 0;
        int incorrect = 0;
        int unattempted = 0;
        List<Object> answers = new ArrayList<>();
        for (Map<String, Object> question : questions(req.store, quiz.get("id"))) {
            if ("PARAGRAPH_BASED".equalsIgnoreCase(Store.text(question.get("type")))) {
                continue;
            }
            String answer = selected.getOrDefault(Store.text(question.get("id")), "");
            String isCorrect = answer.trim().isEmpty() ? "" : isCorrect(question, answer) ? "1" : "0";
            if (isCorrect.isEmpty()) {
                unattempted++;
            } else if (isCorrect.equals("1")) {
                correct++;
                userMarks += number(question.get("marks"));
            } else {
                incorrect++;
                userMarks -= number(question.get("negativeMarks"));
            }
            answers.add(Values.of("questionId", question.get("id"), "selectedAnswer", answer, "isCorrect", isCorrect,
                    "quizQuestionSequence", question.get("sequence"), "quizId", quiz.get("id")));
        }
        double total = number(quiz.get("totalMarks"));
        long points = first && total > 0 ? Math.max(0, Math.round(number(quiz.get("points")) * userMarks / total)) : 0;
        Map<String, Object> user = req.userRequired();
        user.put("totalEarnedPoints", String.valueOf((long) number(user.get("totalEarnedPoints")) + points));
        String now = String.valueOf(System.currentTimeMillis());
        Map<String, Object> attempt = req.store.insert("quizAttempts", Values.of("userId", userId, "quizId", quiz.get("id"),
                "postId", quiz.get("postId"), "timeTaken", co.get("timeTaken"), "userMarks", marks(userMarks),
                "currentMaxMark", quiz.get("totalMarks"), "pointEarned", String.valueOf(points),
                "correctQuestionCount", String.valueOf(correct), "incorrectQuestionCount", String.valueOf(incorrect),
                "unattemptedQuestionCount", String.valueOf(unattempted), "attemptedOn", now, "submittedOn", now,
                "answers", answers));
        return Values.of("message", "Quiz submitted", "sclPostCO", postCO(req.store, quiz.get("postId"), req.user, attempt));
    }

    // scl_getQuizUserDetailByPostId: postId → the post with the quiz, its questions with the user's latest
    // answers, and the user's latest result.
    static Object userDetail(Req req) {
        Map<String, Object> quiz = quizOfPost(req.store, req.need("postId"));
        List<Map<String, Object>> mine = attempts(req.store, quiz.get("id"), req.userId());
        if (mine.isEmpty()) {
            throw new UserError("You have not attempted this quiz yet");
        }
        return Values.of("sclPostCO", postCO(req.store, quiz.get("postId"), req.user, mine.get(mine.size() - 1)));
    }

    static final Map<String, String> REPORT_COUNTS = Map.of("INCORRECT_QUESTION", "incorrectQuestionCount",
            "INCORRECT_ANSWER", "incorrectAnswerCount", "INCORRECT_SOLUTION", "incorrectSolutionCount",
            "IN_ADEQUATE_EXPLANATION", "inAdequateExplanationCount");

    // scl_saveQuizReportedContent: questionId, reportType, reason → stored and counted on the quiz.
    static Object reportQuestion(Req req) {
        Map<String, Object> question = req.store.find("quizQuestions", "id", req.need("questionId"));
        String counter = REPORT_COUNTS.get(req.need("reportType"));
        if (question == null || counter == null) {
            throw new UserError("Invalid report");
        }
        Map<String, Object> quiz = req.store.find("quizzes", "id", question.get("quizId"));
        quiz.put(counter, String.valueOf((long) number(quiz.get(counter)) + 1));
        quiz.put("reportCounts", String.valueOf((long) number(quiz.get("reportCounts")) + 1));
        req.store.insert("quizReports", Values.of("questionId", question.get("id"), "reportType", req.get("reportType"),
                "reason", req.get("reason"), "userId", req.userId()));
        return Values.of("message", "Reported");
    }
}
