// Stand-in for the app's content server (an Orchard-style CMS that cannot be had here).
// ContentStore holds the data file and computes every /api/content answer from it with small rules; it also keeps
// the accounts' sessions, the policies each user still has to answer, saves the signed-in user's profile, and keeps
// the push tokens per device and the questionnaire answers per questionnaire and user.
package stubs.contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * load turns one JSON document's aliases, items, accounts and profile into the store's state,
 * rejecting an alias whose rule is not in RULES; bookings, policy answers, profile saves and nonce
 * use then change that data in place. content answers an alias from its configured entry
 * (simulated failure, sign-in check, type, where filter, then select's rule), or else from the
 * first item whose autoroutePartDisplayAlias matches. login maps a session token to a User
 * identifier, which userOf resolves for sign-in checks, rules and writes. Item answers come from
 * page, which slices by page and pageSize and drops keys starting with "_"; content turns
 * BadRequest into 400, and the other entry points let it propagate.
 */
final class ContentStore {

    /** A status code plus the JSON body to send. */
    record Answer(int status, JsonObject body) {}

    /** A malformed parameter: answered 400. */
    static final class BadRequest extends RuntimeException {
        BadRequest(String message) { super(message); }
    }

    private static final Set<String> RULES =
            Set.of("list", "events", "terms", "restaurants", "shifts", "updates", "comuni-search", "session-user",
                    "bookings");
    private static final DateTimeFormatter ITEM_DATE = DateTimeFormatter.ofPattern("'#'MM/dd/yyyy HH:mm:ss'#'");
    private static final DateTimeFormatter PARAM_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** Where a User keeps its policy answers (UserPolicyAnswersRecord objects). */
    private static final String ANSWERS = "userPolicyPartUserPolicyAnswers";

    /** Who sent questionnaire answers without a signed-in session. */
    static final String ANONYMOUS = "anonymous";

    private final JsonObject aliases;
    private final JsonObject items;
    private final JsonArray accounts;
    private final JsonObject profile;
    private final Map<String, String> sessions = new ConcurrentHashMap<>(); // session -> User identifier
    private final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> questionnaireAnswers = new ConcurrentHashMap<>();

    private ContentStore(JsonObject aliases, JsonObject items, JsonArray accounts, JsonObject profile) {
        this.aliases = aliases;
        this.items = items;
        this.accounts = accounts;
        this.profile = profile;
    }

    static ContentStore load(InputStream in) {
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject aliases = root.has("aliases") ? root.getAsJsonObject("aliases") : new JsonObject();
        JsonObject items = root.has("items") ? root.getAsJsonObject("items") : new JsonObject();
        JsonArray accounts = root.has("accounts") ? root.getAsJsonArray("accounts") : new JsonArray();
        JsonObject profile = root.has("profile") ? root.getAsJsonObject("profile") : new JsonObject();
        for (Map.Entry<String, JsonElement> a : aliases.entrySet()) {
            String rule = text(a.getValue().getAsJsonObject(), "rule");
            if (rule != null && !RULES.contains(rule)) {
                throw new IllegalArgumentException("alias " + a.getKey() + ": unknown rule " + rule);
            }
        }
        return new ContentStore(aliases, items, accounts, profile);
    }

    // ---- entry point -------------------------------------------------------------------------

    synchronized Answer content(Map<String, String> p, String session) {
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
                JsonObject user = userOf(session);
                if (cfg.has("login") && cfg.get("login").getAsBoolean() && user == null) return error(401, "sign-in required");
                type = text(cfg, "type");
                found = select(cfg, p, where(itemsOf(type), cfg.getAsJsonObject("where")), user);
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
     * of that question's answers. They are kept for the session's user (its User identifier, else ANONYMOUS),
     * replacing what that user sent for that questionnaire before.
     */
    synchronized Answer saveAnswers(String session, JsonObject body) {
        JsonObject sender = userOf(session);
        String user = sender == null ? ANONYMOUS : text(sender, "identifier");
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
        questionnaireAnswers.put(id + "/" + user, body.getAsJsonArray("Answers"));
        return new Answer(200, new JsonObject());
    }

    JsonArray answers(long questionnaireId, String user) { return questionnaireAnswers.get(questionnaireId + "/" + user); }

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

    private List<JsonObject> select(JsonObject cfg, Map<String, String> p, List<JsonObject> in, JsonObject user) {
        String rule = text(cfg, "rule");
        return switch (rule == null ? "list" : rule) {
            case "events" -> events(in, p);
            case "terms" -> terms(in, cfg, p);
            case "restaurants" -> restaurants(in, cfg, p);
            case "shifts" -> shifts(in, p);
            case "updates" -> updates(in, p);
            case "comuni-search" -> comuniSearch(in, p);
            case "session-user" -> keep(in, u -> u == user);
            case "bookings" -> bookings(in, user);
            default -> p.containsKey("tid") ? keep(in, i -> i.has("meseTerms") && find(i.getAsJsonArray("meseTerms"), p.get("tid")) != null) : in;
        };
    }

    // ---- accounts, sessions, policies and the profile ----------------------------------------

    /** Opens session [token] for the account with this e-mail (any case) and password; answers its User. */
    synchronized Answer login(String email, String password, String token) {
        for (JsonElement e : accounts) {
            JsonObject account = e.getAsJsonObject();
            if (email != null && email.equalsIgnoreCase(text(account, "email")) && Objects.equals(password, text(account, "password"))) {
                sessions.put(token, text(account, "user"));
                return new Answer(200, page(List.of(userOf(token)), "User", Map.of()));
            }
        }
        return error(401, "wrong e-mail or password");
    }

    void logout(String session) {
        if (session != null) sessions.remove(session);
    }

    /** The User of the session, or null without a known session. */
    private JsonObject userOf(String session) {
        String id = session == null ? null : sessions.get(session);
        if (id == null) return null;
        return itemsOf("User").stream().filter(u -> same(u.get("identifier"), id)).findFirst().orElse(null);
    }

    /** Verifies an account's e-mail: its "nonce" is used up. */
    synchronized Answer verifyNonce(String nonce) {
        for (JsonElement e : accounts) {
            JsonObject account = e.getAsJsonObject();
            if (nonce != null && nonce.equals(text(account, "nonce"))) {
                account.remove("nonce");
                return new Answer(200, new JsonObject());
            }
        }
        return error(404, "unknown nonce");
    }

    synchronized Answer pendingPolicies(String session) {
        JsonObject user = userOf(session);
        if (user == null) return error(401, "sign-in required");
        return new Answer(200, page(pending(user), "PolicyText", Map.of()));
    }

    /** Stores {"Answers": [{"PolicyId": n, "Accepted": b}, ...]}; answers the policies still pending. */
    synchronized Answer answerPolicies(String session, JsonObject body) {
        JsonObject user = userOf(session);
        if (user == null) return error(401, "sign-in required");
        storeAnswers(user, array(body.get("Answers"), "Answers"));
        return new Answer(200, page(pending(user), "PolicyText", Map.of()));
    }

    /** Saves {"ContentType": "User", "<Part.Field>": value, ...} on the session's User; answers the User. */
    synchronized Answer save(String session, JsonObject body) {
        JsonObject user = userOf(session);
        if (user == null) return error(401, "sign-in required");
        if (!"User".equals(text(body, "ContentType"))) throw new BadRequest("only the signed-in User can be saved");
        for (Map.Entry<String, JsonElement> f : body.entrySet()) {
            if (f.getKey().equals("ContentType")) continue;
            JsonObject field = profile.has(f.getKey()) ? profile.getAsJsonObject(f.getKey()) : null;
            if (field == null) throw new BadRequest("no such field " + f.getKey());
            if (field.has("answers")) {
                storeAnswers(user, array(f.getValue(), f.getKey()));
                continue;
            }
            String type = text(field, "type");
            JsonArray chosen = new JsonArray();
            for (JsonElement id : array(f.getValue(), f.getKey())) {
                JsonObject item = itemsOf(type).stream().filter(i -> same(i.get("identifier"), id.getAsString())).findFirst()
                        .orElseThrow(() -> new BadRequest("no " + type + " " + id));
                chosen.add(strip(item));
            }
            user.add(text(field, "key"), chosen);
        }
        return new Answer(200, page(List.of(user), "User", Map.of()));
    }

    /** The policies the user has not answered, or has refused though they must be accepted. */
    private List<JsonObject> pending(JsonObject user) {
        return keep(itemsOf("PolicyText"), p -> {
            JsonObject answer = answerTo(user, p.get("identifier"));
            return answer == null || !answer.get("accepted").getAsBoolean() && p.get("policyTextInfoPartUserHaveToAccept").getAsBoolean();
        });
    }

    private static JsonObject answerTo(JsonObject user, JsonElement policyId) {
        for (JsonElement a : user.getAsJsonArray(ANSWERS)) {
            if (same(a.getAsJsonObject().get("policyTextInfoPartRecord_Id"), policyId.getAsString())) return a.getAsJsonObject();
        }
        return null;
    }

    /** Each answer replaces the user's earlier answer to that policy, dated now. */
    private void storeAnswers(JsonObject user, JsonArray answers) {
        for (JsonElement e : answers) {
            JsonObject in = e.getAsJsonObject();
            JsonElement id = in.get("PolicyId");
            if (id == null || itemsOf("PolicyText").stream().noneMatch(p -> same(p.get("identifier"), id.getAsString()))) {
                throw new BadRequest("no PolicyText " + id);
            }
            JsonObject old = answerTo(user, id);
            if (old != null) user.getAsJsonArray(ANSWERS).remove(old);
            JsonObject answer = new JsonObject();
            answer.add("identifier", id);
            answer.add("policyTextInfoPartRecord_Id", id);
            answer.addProperty("accepted", in.has("Accepted") && in.get("Accepted").getAsBoolean());
            answer.addProperty("answerDate", LocalDateTime.now().format(ITEM_DATE));
            user.getAsJsonArray(ANSWERS).add(answer);
        }
    }

    private static JsonArray array(JsonElement e, String name) {
        if (e == null || !e.isJsonArray()) throw new BadRequest(name + " must be a list");
        return e.getAsJsonArray();
    }

    // ---- bookings ----------------------------------------------------------------------------

    /** Form keys of setprenotazione whose booking field (nv_<key>) is a number. */
    private static final Set<String> NUMERIC_BOOKING_KEYS =
            Set.of("numero_biglietti_1", "numero_biglietti_1_rid", "privacy_consenso", "privacy_riutilizzo");
    /** Form keys of setprenotazione that are not booking fields. */
    private static final Set<String> CALL_KEYS = Set.of("id", "deleted", "ContentId");

    /**
     * The setprenotazione API, for the session's user: without `id` a new booking of the shift
     * `evento_specifico_1`, with `id` a change of that booking of the user's, with `deleted=1` its deletion.
     * A booking takes its adults (`numero_biglietti_1`) and children (`numero_biglietti_1_rid`) from the shift's
     * places left, a change or a deletion gives the old ones back. Too few places answer 409 with ErrorType 9002
     * (adults) or 9003 (children) and change nothing.
     */
    synchronized Answer setPrenotazione(String session, Map<String, String> form) {
        JsonObject user = userOf(session);
        if (user == null) return error(401, "sign-in required");
        String email = text(user, "userPartEmail");
        String id = form.get("id");
        JsonObject old = null;
        if (id != null && !id.isEmpty()) {
            old = bookings(itemsOf("PrenotazionePrenotazione"), user).stream()
                    .filter(b -> same(b.get("nv_id"), id)).findFirst().orElse(null);
            if (old == null) return error(404, "no booking " + id);
        }
        if (old != null) placesBack(old);
        if ("1".equals(form.get("deleted"))) {
            items.getAsJsonArray("PrenotazionePrenotazione").remove(old);
            return new Answer(200, new JsonObject());
        }
        String shiftId = form.get("evento_specifico_1");
        JsonObject shift = itemsOf("EventiPrenotazione").stream().filter(t -> same(t.get("nv_id"), shiftId)).findFirst().orElse(null);
        long adults = tickets(form.get("numero_biglietti_1"));
        long children = tickets(form.get("numero_biglietti_1_rid"));
        String full = shift == null ? null
                : adults > places(shift, "nv_posti_rimasti_int") ? "9002"
                : children > places(shift, "nv_posti_rimasti_rid") ? "9003" : null;
        if (shift == null || full != null) {
            if (old != null) takePlaces(old);
            if (shift == null) return error(404, "no shift " + shiftId);
            JsonObject o = new JsonObject();
            o.addProperty("ErrorType", Integer.parseInt(full));
            o.addProperty("Message", full.equals("9002") ? "no adult places left" : "no children places left");
            return new Answer(409, o);
        }
        JsonObject booking = old != null ? old : newBooking(user);
        for (Map.Entry<String, String> f : form.entrySet()) {
            if (CALL_KEYS.contains(f.getKey())) continue;
            String v = f.getValue();
            if (!NUMERIC_BOOKING_KEYS.contains(f.getKey())) booking.addProperty("nv_" + f.getKey(), v);
            else if (v.matches("\\d+")) booking.addProperty("nv_" + f.getKey(), Long.parseLong(v));
            else booking.add("nv_" + f.getKey(), JsonNull.INSTANCE);
        }
        booking.addProperty("nv_email", email);
        for (String k : List.of("codice_vit", "comune", "luogo", "orario", "titolo", "data_apertura", "data_chiusura")) {
            booking.add("nv_eve_" + k, shift.get("nv_" + k));
        }
        takePlaces(booking);
        return new Answer(200, page(List.of(booking), "PrenotazionePrenotazione", Map.of()));
    }

    /** The bookings made with the user's e-mail (any case). */
    private static List<JsonObject> bookings(List<JsonObject> in, JsonObject user) {
        String email = user == null ? null : text(user, "userPartEmail");
        return keep(in, b -> email != null && email.equalsIgnoreCase(text(b, "nv_email")));
    }

    /** A booking of the user with the next free number, added to the data. */
    private JsonObject newBooking(JsonObject user) {
        long next = 1 + itemsOf("PrenotazionePrenotazione").stream()
                .mapToLong(b -> b.get("nv_id").getAsLong()).max().orElse(5000);
        JsonObject b = new JsonObject();
        b.addProperty("stringIdentifier", "PR" + next);
        b.addProperty("nv_id", String.valueOf(next));
        b.addProperty("nv_assigned_user_id", text(user, "identifier"));
        b.addProperty("nv_numero_prenotazione", "B" + next);
        if (!items.has("PrenotazionePrenotazione")) items.add("PrenotazionePrenotazione", new JsonArray());
        items.getAsJsonArray("PrenotazionePrenotazione").add(b);
        return b;
    }

    private void placesBack(JsonObject booking) {
        movePlaces(booking, 1);
    }

    private void takePlaces(JsonObject booking) {
        movePlaces(booking, -1);
    }

    /** Adds (sign 1) or takes (sign -1) the booking's adults and children to/from its shift's places left. */
    private void movePlaces(JsonObject booking, int sign) {
        String shiftId = text(booking, "nv_evento_specifico_1");
        for (JsonObject t : keep(itemsOf("EventiPrenotazione"), t -> same(t.get("nv_id"), shiftId))) {
            t.addProperty("nv_posti_rimasti_int", places(t, "nv_posti_rimasti_int") + sign * tickets(text(booking, "nv_numero_biglietti_1")));
            t.addProperty("nv_posti_rimasti_rid", places(t, "nv_posti_rimasti_rid") + sign * tickets(text(booking, "nv_numero_biglietti_1_rid")));
        }
    }

    private static long places(JsonObject shift, String key) {
        JsonElement e = shift.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    /** A ticket count as sent or stored; none (null, "", "null") is 0. */
    private static long tickets(String v) {
        if (v == null || v.isEmpty() || v.equals("null")) return 0;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest("not a ticket count: " + v);
        }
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
