// Stand-in for the app's content server (an Orchard-style CMS that cannot be had here).
// ContentStore holds the data file and computes every /api/content answer from it with small rules; it also
// keeps, in memory, the push tokens per device and the questionnaire answers per questionnaire and user.
package stubs.contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

final class ContentStore {

    /** A status code plus the JSON body to send. */
    record Answer(int status, JsonObject body) {}

    /** A malformed parameter: answered 400. */
    static final class BadRequest extends RuntimeException {
        BadRequest(String message) { super(message); }
    }

    private static final Set<String> RULES =
            Set.of("list", "events", "terms", "restaurants", "shifts", "updates", "comuni-search");
    private static final DateTimeFormatter ITEM_DATE = DateTimeFormatter.ofPattern("'#'MM/dd/yyyy HH:mm:ss'#'");
    private static final DateTimeFormatter PARAM_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** The user of a request without a signed-in session. */
    static final String ANONYMOUS = "anonymous";

    private final JsonObject aliases;
    private final JsonObject items;
    private final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> answers = new ConcurrentHashMap<>();

    private ContentStore(JsonObject aliases, JsonObject items) {
        this.aliases = aliases;
        this.items = items;
    }

    static ContentStore load(InputStream in) {
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject aliases = root.has("aliases") ? root.getAsJsonObject("aliases") : new JsonObject();
        JsonObject items = root.has("items") ? root.getAsJsonObject("items") : new JsonObject();
        for (Map.Entry<String, JsonElement> a : aliases.entrySet()) {
            String rule = text(a.getValue().getAsJsonObject(), "rule");
            if (rule != null && !RULES.contains(rule)) {
                throw new IllegalArgumentException("alias " + a.getKey() + ": unknown rule " + rule);
            }
        }
        return new ContentStore(aliases, items);
    }

    // ---- entry point -------------------------------------------------------------------------

    Answer content(Map<String, String> p) {
        String alias = p.get("alias");
        if (alias == null || alias.isEmpty()) return error(400, "missing alias");
        try {
            List<JsonObject> found;
            String type;
            JsonObject cfg = aliases.has(alias) ? aliases.getAsJsonObject(alias) : null;
            if (cfg != null) {
                if (cfg.has("fail") && cfg.get("fail").getAsBoolean()) {
                    String msg = text(cfg, "message");
                    return error(500, msg != null ? msg : "simulated server error for alias " + alias);
                }
                type = text(cfg, "type");
                found = select(cfg, p, where(itemsOf(type), cfg.getAsJsonObject("where")));
            } else {
                type = typeOfAutorouteAlias(alias);
                if (type == null) return error(404, "unknown alias " + alias);
                found = new ArrayList<>(itemsOf(type).stream()
                        .filter(i -> alias.equals(text(i, "autoroutePartDisplayAlias"))).limit(1).toList());
            }
            return new Answer(200, page(found, type, p));
        } catch (BadRequest e) {
            return error(400, e.getMessage());
        }
    }

    /** PUT push token: keeps the registration (Token, Device, Language, Produzione) under its UUID. */
    Answer registerDevice(JsonObject body) {
        String uuid = text(body, "UUID");
        if (uuid == null || uuid.isEmpty()) throw new BadRequest("missing UUID");
        devices.put(uuid, body);
        return new Answer(200, new JsonObject());
    }

    JsonObject device(String uuid) { return devices.get(uuid); }

    /**
     * POST questionnaire answers: {"QuestionnaireId": n, "Answers": [{"QuestionId": q, "AnswerId": a} or
     * {"QuestionId": q, "AnswerText": "..."}]}; each question must be one of the questionnaire's and each AnswerId one
     * of that question's answers. They replace what the same user sent for that questionnaire before.
     */
    Answer saveAnswers(JsonObject body, String user) {
        String id = text(body, "QuestionnaireId");
        JsonObject questionnaire = itemsOf("Questionnaire").stream().filter(q -> same(q.get("identifier"), id)).findFirst().orElse(null);
        if (id == null || questionnaire == null) return error(404, "unknown questionnaire " + id);
        if (!body.has("Answers") || !body.get("Answers").isJsonArray()) throw new BadRequest("missing Answers");
        JsonArray questions = questionnaire.getAsJsonObject("questionnairePart").getAsJsonArray("questions");
        for (JsonElement a : body.getAsJsonArray("Answers")) {
            JsonObject answer = a.isJsonObject() ? a.getAsJsonObject() : new JsonObject();
            JsonObject question = find(questions, text(answer, "QuestionId"));
            if (question == null) throw new BadRequest("not a question of questionnaire " + id + ": " + a);
            if (answer.has("AnswerId") && find(question.getAsJsonArray("answers"), text(answer, "AnswerId")) == null) {
                throw new BadRequest("not an answer of question " + text(answer, "QuestionId") + ": " + a);
            }
        }
        answers.put(id + "/" + user, body.getAsJsonArray("Answers"));
        return new Answer(200, new JsonObject());
    }

    JsonArray answers(long questionnaireId, String user) { return answers.get(questionnaireId + "/" + user); }

    private static JsonObject find(JsonArray records, String identifier) {
        for (JsonElement r : records) {
            if (same(r.getAsJsonObject().get("identifier"), identifier)) return r.getAsJsonObject();
        }
        return null;
    }

    static Answer error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ErrorType", status);
        o.addProperty("Message", message);
        return new Answer(status, o);
    }

    private List<JsonObject> select(JsonObject cfg, Map<String, String> p, List<JsonObject> in) {
        String rule = text(cfg, "rule");
        return switch (rule == null ? "list" : rule) {
            case "events" -> events(in, p);
            case "terms" -> terms(in, cfg, p);
            case "restaurants" -> restaurants(in, cfg, p);
            case "shifts" -> shifts(in, p);
            case "updates" -> updates(in, p);
            case "comuni-search" -> comuniSearch(in, p);
            default -> in;
        };
    }

    // ---- rules -------------------------------------------------------------------------------

    private List<JsonObject> events(List<JsonObject> in, Map<String, String> p) {
        List<JsonObject> out = in;
        if ("dettaglio".equals(p.get("det")) && p.containsKey("id")) out = keep(out, e -> same(e.get("vitid"), p.get("id")));
        if (p.containsKey("kids")) out = keep(out, e -> same(orZero(e, "_kids"), p.get("kids")));
        if (p.containsKey("b")) out = keep(out, e -> same(orZero(e, "_b"), p.get("b")));
        if ("1".equals(p.get("reg"))) out = keep(out, e -> same(e.get("_reg"), "true") || same(e.get("_reg"), "1"));
        if ("1".equals(p.get("ric")) && p.containsKey("cat")) {
            List<String> cats = Arrays.asList(p.get("cat").split(","));
            out = keep(out, e -> cats.contains(text(e, "_cat")));
        }
        if (p.containsKey("da") || p.containsKey("a")) {
            LocalDate from = p.containsKey("da") ? paramDate(p.get("da")) : LocalDate.MIN;
            LocalDate to = p.containsKey("a") ? paramDate(p.get("a")) : LocalDate.MAX;
            out = keep(out, e -> overlaps(e, from, to));
        }
        if (p.containsKey("idl")) out = keep(out, e -> same(e.get("_idl"), p.get("idl")));
        if (p.containsKey("xy")) {
            String[] xy = p.get("xy").split(",");
            if (xy.length != 2) throw new BadRequest("xy must be longitude,latitude");
            double lon = number(xy[0], "xy"), lat = number(xy[1], "xy");
            out = new ArrayList<>(out);
            out.sort(Comparator.comparingDouble(e -> distanceKm(e, lat, lon)));
        }
        return out;
    }

    private List<JsonObject> terms(List<JsonObject> in, JsonObject cfg, Map<String, String> p) {
        String taxonomy = text(cfg, "taxonomy");
        List<JsonObject> out = in;
        if (taxonomy != null) out = keep(out, t -> taxonomy.equals(text(t, "_taxonomy")));
        if ("SubTerms".equals(p.get("resultTarget"))) out = keep(out, t -> text(t, "_parent") != null);
        if (p.containsKey("kids")) out = keep(out, t -> same(orZero(t, "_kids"), p.get("kids")));
        out = new ArrayList<>(out);
        out.sort(Comparator.comparingDouble(t -> t.has("weight") ? t.get("weight").getAsDouble() : 0));
        return out;
    }

    private List<JsonObject> restaurants(List<JsonObject> in, JsonObject cfg, Map<String, String> p) {
        String category = text(cfg, "category");
        List<JsonObject> out = in;
        if (category != null) out = keep(out, r -> category.equals(text(r, "_category")));
        if (p.containsKey("scheda")) out = keep(out, r -> p.get("scheda").equals(text(r, "nomeLogico")));
        if (p.containsKey("vit")) out = keep(out, r -> same(r.get("vitId"), p.get("vit")));
        if (p.containsKey("idl")) out = keep(out, r -> same(r.get("_idl"), p.get("idl")));
        return out;
    }

    private List<JsonObject> shifts(List<JsonObject> in, Map<String, String> p) {
        String s = p.get("s");
        if (s == null || s.equals("null")) return List.of();
        return keep(in, t -> same(t.get("nv_codice_vit"), s));
    }

    private List<JsonObject> updates(List<JsonObject> in, Map<String, String> p) {
        List<JsonObject> out = in;
        String os = p.get("OS");
        if (os != null) out = keep(out, m -> m.has("piattaforma") && os.equalsIgnoreCase(text(m.getAsJsonObject("piattaforma"), "value")));
        if (p.containsKey("NumeroBuild")) {
            double build = number(p.get("NumeroBuild"), "NumeroBuild");
            out = keep(out, m -> m.has("numeroBuildValue") && m.get("numeroBuildValue").getAsDouble() > build);
        }
        return out;
    }

    private List<JsonObject> comuniSearch(List<JsonObject> in, Map<String, String> p) {
        String s = p.getOrDefault("s", "").toLowerCase(Locale.ROOT);
        return keep(in, c -> {
            String name = text(c, "nv_comune_nome");
            return name != null && name.toLowerCase(Locale.ROOT).startsWith(s);
        });
    }

    // ---- paging and output -------------------------------------------------------------------

    private JsonObject page(List<JsonObject> all, String type, Map<String, String> p) {
        int page = Math.max(1, intParam(p, "page", 1));
        int size = intParam(p, "pageSize", 0);
        if (size <= 0) size = Math.max(1, all.size());
        int from = (int) Math.min((long) (page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        JsonArray out = new JsonArray();
        for (JsonObject item : all.subList(from, to)) out.add(publicCopy(item, type));
        JsonObject body = new JsonObject();
        body.add("Items", out);
        body.addProperty("Page", page);
        body.addProperty("Complete", to >= all.size());
        return body;
    }

    /** The item without its `_` helper keys (at every depth), with "ContentType" first. */
    private static JsonObject publicCopy(JsonObject item, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("ContentType", type);
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            if (!e.getKey().equals("ContentType") && !e.getKey().startsWith("_")) o.add(e.getKey(), strip(e.getValue()));
        }
        return o;
    }

    private static JsonElement strip(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().stream().filter(x -> !x.getKey().startsWith("_"))
                    .forEach(x -> o.add(x.getKey(), strip(x.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(strip(x)));
            return a;
        }
        return e;
    }

    // ---- helpers -----------------------------------------------------------------------------

    private List<JsonObject> itemsOf(String type) {
        List<JsonObject> out = new ArrayList<>();
        if (type != null && items.has(type)) items.getAsJsonArray(type).forEach(i -> out.add(i.getAsJsonObject()));
        return out;
    }

    private String typeOfAutorouteAlias(String alias) {
        for (String type : items.keySet()) {
            if (itemsOf(type).stream().anyMatch(i -> alias.equals(text(i, "autoroutePartDisplayAlias")))) return type;
        }
        return null;
    }

    private static List<JsonObject> where(List<JsonObject> in, JsonObject where) {
        if (where == null) return in;
        List<JsonObject> out = in;
        for (Map.Entry<String, JsonElement> w : where.entrySet()) {
            out = keep(out, i -> same(i.get(w.getKey()), w.getValue().isJsonNull() ? null : w.getValue().getAsString()));
        }
        return out;
    }

    private static List<JsonObject> keep(List<JsonObject> in, Predicate<JsonObject> test) {
        return new ArrayList<>(in.stream().filter(test).toList());
    }

    /** Loose equality of a JSON value and a parameter: numbers compare by value, the rest as text. */
    static boolean same(JsonElement value, String param) {
        if (value == null || value.isJsonNull()) return param == null;
        if (param == null || !value.isJsonPrimitive()) return false;
        String v = value.getAsString();
        if (v.equals(param)) return true;
        try {
            return new BigDecimal(v.trim()).compareTo(new BigDecimal(param.trim())) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static JsonElement orZero(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? new JsonPrimitive(0) : e;
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intParam(Map<String, String> p, String key, int dflt) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) return dflt;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest(key + " is not a number: " + v);
        }
    }

    private static double number(String v, String key) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest(key + " is not a number: " + v);
        }
    }

    private static LocalDate paramDate(String v) {
        try {
            return LocalDate.parse(v.trim(), PARAM_DATE);
        } catch (DateTimeParseException e) {
            throw new BadRequest("date not in dd/MM/yyyy: " + v);
        }
    }

    private static LocalDate itemDate(JsonObject e, String key) {
        String v = text(e, key);
        if (v == null || v.isEmpty()) return null;
        try {
            return LocalDateTime.parse(v, ITEM_DATE).toLocalDate();
        } catch (DateTimeParseException ex) {
            return null;
        }
    }

    /** True when any slot dataNinizio..dataNfine (N = 1..3) overlaps [from, to]; a slot without end lasts one day. */
    private static boolean overlaps(JsonObject e, LocalDate from, LocalDate to) {
        for (int n = 1; n <= 3; n++) {
            LocalDate start = itemDate(e, "data" + n + "inizio");
            LocalDate end = itemDate(e, "data" + n + "fine");
            if (start == null) start = end;
            if (start == null) continue;
            if (end == null) end = start;
            if (!start.isAfter(to) && !end.isBefore(from)) return true;
        }
        return false;
    }

    /** Great-circle distance of the item's mapPart from (lat, lon); items without mapPart come last. */
    private static double distanceKm(JsonObject e, double lat, double lon) {
        JsonObject map = e.has("mapPart") && e.get("mapPart").isJsonObject() ? e.getAsJsonObject("mapPart") : null;
        if (map == null || !map.has("latitude") || !map.has("longitude")) return Double.MAX_VALUE;
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(map.get("latitude").getAsDouble());
        double dLa = la2 - la1, dLo = Math.toRadians(map.get("longitude").getAsDouble() - lon);
        double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }
}
