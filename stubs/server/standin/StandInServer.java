// Stand-in for the app's back ends and its sign-in server, for tests and local runs: one small HTTP server on
// 127.0.0.1 that keeps its data in memory, loaded from a JSON data file, and serves each host under a prefix.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The back ends of the app, each under its prefix: /id/ (sign-in and users), /media/api/v1/, /request/api/v1/,
 * /skills/api/v1/, /org/api/v1/ and /mediastore/api/v1/. The data file is one JSON object whose arrays
 * ("users", "teams", "recruits", "recruitGroups", ...) are the tables; sample-data.json shows each of them.
 * Nothing is written back to the file.
 */
public class StandInServer {
    static final String ID = "/id/", MEDIA = "/media/api/v1/", REQUEST = "/request/api/v1/",
            SKILLS = "/skills/api/v1/", ORG = "/org/api/v1/", MEDIASTORE = "/mediastore/api/v1/";
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final int THUMBNAIL_SIZE = 200;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Gson gson = new Gson();
    private final JsonObject db;
    private final Map<String, byte[]> mediaBytes = new HashMap<>();
    private final Map<String, JsonObject> codes = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    /** Every request received, as "METHOD /path?query" (raw), for tests that check what reached the back end. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StandInServer(int port, Path dataFile) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        // media bytes are kept apart from their records; the file holds them as base64
        for (JsonObject m : objs("media")) {
            mediaBytes.put(str(m, "id"), Base64.getDecoder().decode(str(m, "base64")));
            m.remove("base64");
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    public static StandInServer start(int port, Path dataFile) {
        try {
            return new StandInServer(port, dataFile);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StandInServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println(server.url());
    }

    // ---------------------------------------------------------------------------------------------------------
    // Routes: method, prefix + path ({name} takes one path segment), handler. Literal paths come before the
    // {param} paths they would otherwise match.

    private void routes() {
        // sign-in (a plain stand-in: a code and tokens for whoever asks; userinfo is the data file's user, for a
        // token this server issued)
        on("GET", ID + ".well-known/openid-configuration", this::discovery);
        on("GET", ID + ".well-known/jwks", r -> {
            JsonObject keys = new JsonObject();
            keys.add("keys", new JsonArray()); // no id_token is issued, so there is nothing to sign
            return keys;
        });
        on("GET", ID + "connect/authorize", this::authorize);
        on("POST", ID + "connect/token", this::token);
        // An OpenID Connect userinfo endpoint answers for the user the token was issued to. Here
        // the token carries no user: any current access token gets the user named by the data
        // file's signedInUserId.
        on("GET", ID + "connect/userinfo", r -> {
            if (!refreshTokens.containsValue(r.headers.getOrDefault("authorization", "").replaceFirst("^Bearer ", "")))
                throw new HttpError(401, "invalid_token");
            return userInfo(signedInUser());
        });
        on("GET", ID + "users/{userId}", r -> userDto(get("users", r.p("userId"))));

        // organization
        on("GET", ORG + "users/{userId}/list-item", r -> userListItem(get("users", r.p("userId"))));
        on("GET", ORG + "users/{userId}", r -> userProfile(get("users", r.p("userId"))));
        on("GET", ORG + "teams/{teamId}", r -> team(get("teams", r.p("teamId"))));

        // recruits
        on("GET", REQUEST + "recruits/tags", r -> all("tags"));
        on("GET", REQUEST + "recruits", this::recruits);
        on("POST", REQUEST + "recruits", this::createRecruit);
        on("GET", REQUEST + "recruits/{recruitId}", r -> recruitJson(get("recruits", r.p("recruitId"))));
        on("DELETE", REQUEST + "recruits/{recruitId}", r -> remove("recruits", r.p("recruitId")));
        on("GET", REQUEST + "recruits/{recruitId}/groups", this::groupsOfRecruit);
        on("GET", REQUEST + "recruits/{recruitId}/notes", this::notesOfRecruit);
        on("GET", REQUEST + "recruit-groups", this::recruitGroups);
        on("GET", REQUEST + "positions/list", this::positions);
        on("GET", REQUEST + "outer-statuses", r -> all("outerStatuses"));

        // fields: fields/1 are the bio groups, fields/2 the sport-stats groups (groupType)
        on("GET", REQUEST + "fields/{recruitId}/values", this::fieldValues);
        on("GET", REQUEST + "fields/{groupType}", this::fieldGroups);

        // notes
        on("GET", REQUEST + "notes/{noteId}", r -> noteDetails(get("notes", r.p("noteId"))));
        on("POST", REQUEST + "notes", this::createNote);
        on("PUT", REQUEST + "notes/{noteId}", this::updateNote);
        on("DELETE", REQUEST + "notes/{noteId}", r -> remove("notes", r.p("noteId")));
        on("PUT", REQUEST + "notes/{noteId}/favorite", r -> setFlag("notes", r.p("noteId"), "favorite", true));
        on("DELETE", REQUEST + "notes/{noteId}/favorite", r -> setFlag("notes", r.p("noteId"), "favorite", false));
        on("PUT", REQUEST + "notes/{noteId}/share", r -> setFlag("notes", r.p("noteId"), "shared", true));
        on("DELETE", REQUEST + "notes/{noteId}/share", r -> setFlag("notes", r.p("noteId"), "shared", false));

        // files (fsoType 1 folders, 2 files)
        on("GET", REQUEST + "files/all/list", this::files);
        on("GET", REQUEST + "files/{fileId}", r -> attachmentJson(get("files", r.p("fileId"))));
        on("POST", REQUEST + "files", this::createFile);
        on("PUT", REQUEST + "files/{fileId}", this::updateFile);
        on("DELETE", REQUEST + "files/{fileId}", this::deleteFile);

        // tasks of the signed-in user
        on("GET", REQUEST + "tasks", this::tasks);

        // skill log
        on("GET", SKILLS + "skills/team/{teamId}", this::skills);
        on("GET", SKILLS + "skill-sets/default", this::defaultSkillSet);
        on("GET", SKILLS + "skill-evaluations/recruit/{recruitId}/list", this::evaluations);
        on("POST", SKILLS + "skill-evaluations", this::createEvaluation);
        on("PUT", SKILLS + "skill-evaluations/{evaluationId}", this::updateEvaluation);
        on("DELETE", SKILLS + "skill-evaluations/{evaluationId}", r -> remove("skillEvaluations", r.p("evaluationId")));

        // media: upload on the media host; download, inline and thumbnails on both media hosts
        on("POST", MEDIA + "media", this::upload);
        for (String host : new String[]{MEDIA, MEDIASTORE}) {
            on("GET", host + "download/{mediaId}", r -> download(r.p("mediaId"), "attachment"));
            on("GET", host + "download/{mediaId}/inline", r -> download(r.p("mediaId"), "inline"));
            on("GET", host + "download/{mediaId}/thumbnails/{type}", r -> thumbnail(r.p("mediaId")));
        }
    }

    // ---------------------------------------------------------------------------------------------------------
    // Sign-in

    private Object discovery(Req r) {
        String issuer = url() + "/id";
        JsonObject o = new JsonObject();
        o.addProperty("issuer", issuer);
        o.addProperty("authorization_endpoint", issuer + "/connect/authorize");
        o.addProperty("token_endpoint", issuer + "/connect/token");
        o.addProperty("userinfo_endpoint", issuer + "/connect/userinfo");
        o.addProperty("jwks_uri", issuer + "/.well-known/jwks");
        o.add("response_types_supported", strings("code"));
        o.add("subject_types_supported", strings("public"));
        o.add("id_token_signing_alg_values_supported", strings("RS256"));
        return o;
    }

    /**
     * An OAuth 2.0 / OpenID Connect authorization server checks client_id, response_type and scope
     * and signs the user in first. This one checks none of these: any request with a redirect_uri
     * gets a fresh code at once through a 302, and the code never expires, where the standard asks
     * for short-lived codes.
     */
    private Object authorize(Req r) {
        String redirect = r.q("redirect_uri");
        if (redirect == null) throw new HttpError(400, "redirect_uri is required");
        String code = UUID.randomUUID().toString();
        JsonObject grant = new JsonObject();
        grant.addProperty("redirect_uri", redirect);
        grant.addProperty("code_challenge", r.q("code_challenge"));
        grant.addProperty("code_challenge_method", r.q("code_challenge_method"));
        codes.put(code, grant);
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(code)
                + (r.q("state") != null ? "&state=" + enc(r.q("state")) : "");
        Resp resp = new Resp(302, null, new byte[0]);
        resp.headers.put("Location", location);
        return resp;
    }

    /**
     * An OAuth 2.0 token endpoint checks the client_id or client credentials, and requires
     * redirect_uri whenever the authorize request carried one. This one checks no client, and a
     * missing redirect_uri passes; only a differing one fails.
     */
    private Object token(Req r) throws Exception {
        Map<String, List<String>> form = parseQuery(new String(r.body, StandardCharsets.UTF_8));
        String grantType = first(form, "grant_type");
        if ("authorization_code".equals(grantType)) {
            JsonObject grant = codes.remove(String.valueOf(first(form, "code")));
            if (grant == null) return oauthError("invalid_grant");
            String redirect = first(form, "redirect_uri");
            if (redirect != null && !redirect.equals(str(grant, "redirect_uri"))) return oauthError("invalid_grant");
            String challenge = str(grant, "code_challenge");
            if (challenge != null) {
                String verifier = String.valueOf(first(form, "code_verifier"));
                // PKCE defines only S256 and plain and has the server reject other methods. Here
                // every method other than S256 is treated as plain, so the verifier must equal the
                // stored challenge.
                String expected = "S256".equals(str(grant, "code_challenge_method"))
                        ? Base64.getUrlEncoder().withoutPadding().encodeToString(
                                MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)))
                        : verifier;
                if (!challenge.equals(expected)) return oauthError("invalid_grant");
            }
            return tokens(UUID.randomUUID().toString());
        }
        if ("refresh_token".equals(grantType)) {
            String refresh = first(form, "refresh_token");
            if (refresh == null || !refreshTokens.containsKey(refresh)) return oauthError("invalid_grant");
            return tokens(refresh);
        }
        return oauthError("unsupported_grant_type");
    }

    /**
     * The expires_in of 3600 seconds is only reported; nothing here makes an access token lapse,
     * whereas the standard ends the token's life after that time. Instead, each new issue for a
     * refresh token replaces its earlier access token, which userinfo then refuses.
     */
    private JsonObject tokens(String refresh) {
        String access = UUID.randomUUID().toString();
        refreshTokens.put(refresh, access);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", 3600);
        o.addProperty("refresh_token", refresh);
        return o;
    }

    private Resp oauthError(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        return new Resp(400, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------------------------------------------------
    // Users and teams

    private JsonObject signedInUser() {
        return get("users", str(db, "signedInUserId"));
    }

    private String currentTeamId(JsonObject user) {
        if (str(user, "currentTeamId") != null) return str(user, "currentTeamId");
        if (str(user, "teamId") != null) return str(user, "teamId");
        List<JsonObject> workTeams = objs(user, "workTeams");
        return workTeams.isEmpty() ? str(user, "workTeamId") : str(workTeams.get(0), "teamId");
    }

    private JsonObject currentTeam() {
        return find("teams", currentTeamId(signedInUser()));
    }

    private static String userName(JsonObject u) {
        return (nz(str(u, "givenName")) + " " + nz(str(u, "familyName"))).trim();
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("sub", str(u, "id"));
        o.addProperty("firstName", str(u, "givenName"));
        o.addProperty("lastName", str(u, "familyName"));
        o.addProperty("givenName", str(u, "givenName"));
        o.addProperty("currentTeamId", currentTeamId(u));
        o.add("role", u.has("roles") ? u.get("roles") : new JsonArray());
        // each work team goes out as a JSON-encoded string
        JsonArray workTeams = new JsonArray();
        for (JsonObject t : objs(u, "workTeams")) workTeams.add(gson.toJson(t));
        o.add("workTeams", workTeams);
        return o;
    }

    private JsonObject userDto(JsonObject u) {
        return pick(u, "id", "email", "phoneNumber", "personalEmail", "personalPhoneNumber", "givenName",
                "middleName", "familyName", "preferredName", "zip", "city", "state", "addressLine1", "addressLine2",
                "workTeamId", "privateTeamId", "teamId", "roles");
    }

    private JsonObject userProfile(JsonObject u) {
        JsonObject o = u.has("profile") ? u.getAsJsonObject("profile").deepCopy() : new JsonObject();
        if (str(o, "accountEmail") == null) o.addProperty("accountEmail", str(u, "email"));
        return o;
    }

    private JsonObject userListItem(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(u, "id"));
        o.addProperty("name", userName(u));
        o.addProperty("avatarId", u.has("profile") ? str(u.getAsJsonObject("profile"), "avatarId") : null);
        return o;
    }

    private JsonObject author(String userId) {
        JsonObject u = userId == null ? null : find("users", userId);
        if (u == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", userId);
        o.addProperty("name", userName(u));
        return o;
    }

    private JsonObject team(JsonObject t) {
        JsonObject o = t.deepCopy();
        if (!o.has("membersCount")) {
            int members = 0;
            for (JsonObject u : objs("users"))
                for (JsonObject w : objs(u, "workTeams")) if (str(t, "id").equals(str(w, "teamId"))) members++;
            o.addProperty("membersCount", members);
        }
        return o;
    }

    // ---------------------------------------------------------------------------------------------------------
    // Recruits. A stored recruit holds the fields of RecruitDto / RecruitListItem, with "positionIds" and
    // "tagIds" in place of the positions and tags; groups hold their members in "recruitIds".

    private JsonObject recruitJson(JsonObject r) {
        JsonObject o = without(r, "positionIds", "tagIds");
        JsonArray positions = new JsonArray(), tags = new JsonArray();
        for (String id : ids(r, "positionIds")) if (find("positions", id) != null) positions.add(find("positions", id));
        for (String id : ids(r, "tagIds")) if (find("tags", id) != null) tags.add(find("tags", id));
        o.add("positions", positions);
        o.add("tags", tags);
        o.addProperty("tagsCount", tags.size());
        if (str(o, "name") == null) o.addProperty("name", fullName(r));
        if (str(o, "interestScoreModified") == null) o.addProperty("interestScoreModified", str(r, "modified"));
        return o;
    }

    private static String fullName(JsonObject r) {
        String name = str(r, "name");
        return name != null && !name.trim().isEmpty() ? name : (nz(str(r, "firstName")) + " " + nz(str(r, "lastName"))).trim();
    }

    // Range filters: recruit field, query minimum, query maximum (inclusive; a recruit without the value is out).
    private static final String[][] RANGES = {
            {"height", "heightMin", "heightMax"}, {"weight", "weightMin", "weightMax"},
            {"interestScore", "interestScoreMin", "interestScoreMax"}, {"abilityScore", "abilityScoreMin", "abilityScoreMax"},
            {"satScore", "satScoreMin", "satScoreMax"}, {"actScore", "actScoreMin", "actScoreMax"},
            {"gpaWeighted", "gpaWeightedMin", "gpaWeightedMax"}, {"gpaUnweighted", "gpaUnweightedMin", "gpaUnweightedMax"}};

    private boolean matches(JsonObject r, Req q) {
        String name = q.q("name");
        if (name != null && !containsText(name, fullName(r), str(r, "firstName") + " " + str(r, "lastName"),
                str(r, "preferredName"))) return false;
        String address = q.q("address");
        if (address != null && !containsText(address, str(r, "address"), str(r, "city"), str(r, "state"),
                str(r, "hometown"), str(r, "country"), str(r, "zipCode"))) return false;
        if (q.q("status") != null && !Integer.valueOf(Integer.parseInt(q.q("status"))).equals(integer(r, "status")))
            return false;
        if (q.q("groupId") != null) {
            JsonObject group = find("recruitGroups", q.q("groupId"));
            if (group == null || !ids(group, "recruitIds").contains(str(r, "id"))) return false;
        }
        if (!q.qs("positionId").isEmpty() && Collections.disjoint(q.qs("positionId"), ids(r, "positionIds"))) return false;
        if (!q.qs("tagId").isEmpty() && Collections.disjoint(q.qs("tagId"), ids(r, "tagIds"))) return false;
        for (String[] range : RANGES) {
            String min = q.q(range[1]), max = q.q(range[2]);
            if (min == null && max == null) continue;
            Double v = num(r, range[0]);
            if (v == null) return false;
            if (min != null && v < Double.parseDouble(min) - 1e-6) return false;
            if (max != null && v > Double.parseDouble(max) + 1e-6) return false;
        }
        String contactMin = q.q("lastContactMin"), contactMax = q.q("lastContactMax");
        if (contactMin != null || contactMax != null) {
            // ISO date-times compare as text: yyyy-MM-ddTHH:mm:ss
            String lastContact = str(r, "lastContact");
            if (lastContact == null) return false;
            if (contactMin != null && head(lastContact).compareTo(head(contactMin)) < 0) return false;
            if (contactMax != null && head(lastContact).compareTo(head(contactMax)) > 0) return false;
        }
        if (q.q("graduationYear") != null) {
            Integer year = r.has("graduationYear") ? integer(r, "graduationYear") : integer(r, "classOf");
            if (!Integer.valueOf(Integer.parseInt(q.q("graduationYear"))).equals(year)) return false;
        }
        return true;
    }

    private Object recruits(Req q) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : objs("recruits")) if (matches(r, q)) found.add(r);
        // sort=name-asc or lastName-asc (-desc reverses)
        String[] sort = (q.q("sort") != null ? q.q("sort") : "name-asc").split("-");
        Comparator<JsonObject> order = "lastName".equals(sort[0])
                ? Comparator.comparing((JsonObject r) -> nz(str(r, "lastName")).toLowerCase())
                        .thenComparing(r -> nz(str(r, "firstName")).toLowerCase())
                : Comparator.comparing((JsonObject r) -> fullName(r).toLowerCase());
        if (sort.length > 1 && "desc".equals(sort[1])) order = order.reversed();
        found.sort(order.thenComparing(r -> str(r, "id")));
        int total = found.size(), from = 0, to = total;
        if (q.q("page") != null || q.q("pageSize") != null) {
            int page = Math.max(1, q.q("page") != null ? Integer.parseInt(q.q("page")) : 1);
            int pageSize = q.q("pageSize") != null ? Integer.parseInt(q.q("pageSize")) : 25;
            from = Math.min((page - 1) * pageSize, total);
            to = Math.min(from + pageSize, total);
        }
        JsonArray data = new JsonArray();
        for (JsonObject r : found.subList(from, to)) data.add(recruitJson(r));
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.add("data", data);
        return o;
    }

    private Object createRecruit(Req q) {
        JsonObject body = q.json();
        JsonObject r = without(body, "positions", "tags");
        r.add("positionIds", idArray(body.get("positions")));
        r.add("tagIds", idArray(body.get("tags")));
        r.addProperty("id", UUID.randomUUID().toString());
        r.addProperty("created", now());
        r.addProperty("modified", now());
        arr("recruits").add(r);
        return new Resp(201, recruitJson(r));
    }

    private Object recruitGroups(Req q) {
        Integer status = q.q("status") != null ? Integer.parseInt(q.q("status")) : null;
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject g : objs("recruitGroups")) if (status == null || status.equals(integer(g, "status"))) groups.add(g);
        groups.sort(Comparator.comparing(g -> nzInt(integer(g, "order"))));
        JsonArray out = new JsonArray();
        for (JsonObject g : groups) {
            int count = 0;
            for (String id : ids(g, "recruitIds")) if (find("recruits", id) != null) count++;
            JsonObject o = new JsonObject();
            o.addProperty("count", count);
            o.addProperty("id", str(g, "id"));
            o.addProperty("title", str(g, "title"));
            o.addProperty("type", nzInt(integer(g, "type")));
            o.addProperty("order", nzInt(integer(g, "order")));
            o.addProperty("status", nzInt(integer(g, "status")));
            out.add(o);
        }
        return out;
    }

    private Object groupsOfRecruit(Req q) {
        String recruitId = str(get("recruits", q.p("recruitId")), "id");
        JsonArray out = new JsonArray();
        for (JsonObject g : objs("recruitGroups"))
            if (ids(g, "recruitIds").contains(recruitId)) out.add(pick(g, "id", "title", "status"));
        return out;
    }

    private Object positions(Req q) {
        // the positions of the current team's sport
        JsonObject team = currentTeam();
        String sportId = team == null ? null : str(team, "sportId");
        JsonArray out = new JsonArray();
        for (JsonObject p : objs("positions"))
            if (sportId == null || str(p, "sportId") == null || sportId.equals(str(p, "sportId"))) out.add(p);
        return out;
    }

    // ---------------------------------------------------------------------------------------------------------
    // Fields

    private Object fieldGroups(Req q) {
        int groupType = Integer.parseInt(q.p("groupType"));
        String teamId = currentTeamId(signedInUser());
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject g : objs("fieldGroups"))
            if (Integer.valueOf(groupType).equals(integer(g, "groupType"))
                    && (str(g, "teamId") == null || str(g, "teamId").equals(teamId))) groups.add(g);
        groups.sort(Comparator.comparing(g -> nzInt(integer(g, "order"))));
        JsonArray out = new JsonArray();
        for (JsonObject g : groups) {
            JsonObject o = g.deepCopy();
            List<JsonObject> fields = objs(g, "fields");
            fields.sort(Comparator.comparing(f -> nzInt(integer(f, "order"))));
            JsonArray sorted = new JsonArray();
            for (JsonObject f : fields) {
                JsonObject field = f.deepCopy();
                field.addProperty("groupId", str(g, "id"));
                sorted.add(field);
            }
            o.add("fields", sorted);
            out.add(o);
        }
        return out;
    }

    private Object fieldValues(Req q) {
        String recruitId = str(get("recruits", q.p("recruitId")), "id");
        JsonArray out = new JsonArray();
        for (JsonObject v : objs("fieldValues")) if (recruitId.equals(str(v, "entityId"))) out.add(v);
        return out;
    }

    // ---------------------------------------------------------------------------------------------------------
    // Notes. A stored note: id, name, content, shared, favorite, recruitIds, attachmentIds (file ids), authorId,
    // editorId, created, modified, folderId.

    private JsonObject noteBase(JsonObject n) {
        JsonObject o = without(n, "recruitIds", "attachmentIds", "authorId", "editorId");
        o.add("author", author(str(n, "authorId")));
        o.add("editor", author(str(n, "editorId")));
        return o;
    }

    private JsonObject noteItem(JsonObject n) {
        JsonObject o = noteBase(n);
        int attachments = 0;
        for (String id : ids(n, "attachmentIds")) if (find("files", id) != null) attachments++;
        o.addProperty("attachmentsCount", attachments);
        JsonArray recruits = new JsonArray();
        for (String id : ids(n, "recruitIds")) if (find("recruits", id) != null) recruits.add(recruitJson(find("recruits", id)));
        o.add("recruits", recruits);
        return o;
    }

    private JsonObject noteDetails(JsonObject n) {
        JsonObject o = noteBase(n);
        JsonArray attachments = new JsonArray(), recruits = new JsonArray();
        for (String id : ids(n, "attachmentIds")) if (find("files", id) != null) attachments.add(attachmentJson(find("files", id)));
        for (String id : ids(n, "recruitIds")) if (find("recruits", id) != null) recruits.add(recruitJson(find("recruits", id)));
        o.add("attachments", attachments);
        o.add("recruits", recruits);
        if (str(n, "folderId") != null && find("files", str(n, "folderId")) != null)
            o.addProperty("folderName", str(find("files", str(n, "folderId")), "name"));
        return o;
    }

    private Object notesOfRecruit(Req q) {
        String recruitId = str(get("recruits", q.p("recruitId")), "id");
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject n : objs("notes")) if (ids(n, "recruitIds").contains(recruitId)) notes.add(n);
        notes.sort(Comparator.comparing((JsonObject n) -> nz(str(n, "modified"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject n : notes) out.add(noteItem(n));
        return out;
    }

    // The note's own fields, as NoteDetails names them; recruits and attachments as ids or as objects with "id"
    // (an attachment may also be named by its mediaId). A null leaves the field as it is.
    private void applyNote(JsonObject n, JsonObject body) {
        for (String k : new String[]{"name", "content", "shared", "favorite", "folderId"})
            if (body.has(k) && !body.get(k).isJsonNull()) n.add(k, body.get(k));
        if (body.has("recruits") && body.get("recruits").isJsonArray()) n.add("recruitIds", idArray(body.get("recruits")));
        if (body.has("attachments") && body.get("attachments").isJsonArray()) {
            JsonArray fileIds = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("attachments")) {
                JsonObject file = e.isJsonObject() ? (str(e.getAsJsonObject(), "id") != null
                        ? find("files", str(e.getAsJsonObject(), "id")) : fileByMedia(str(e.getAsJsonObject(), "mediaId")))
                        : find("files", e.getAsString()) != null ? find("files", e.getAsString()) : fileByMedia(e.getAsString());
                if (file == null) throw new HttpError(400, "unknown attachment " + e);
                fileIds.add(str(file, "id"));
            }
            n.add("attachmentIds", fileIds);
        }
        if (str(n, "name") == null) throw new HttpError(400, "name is required");
        n.addProperty("modified", now());
        n.addProperty("editorId", str(signedInUser(), "id"));
    }

    private Object createNote(Req q) {
        JsonObject n = new JsonObject();
        n.addProperty("id", UUID.randomUUID().toString());
        n.addProperty("shared", false);
        n.addProperty("favorite", false);
        n.addProperty("created", now());
        n.addProperty("authorId", str(signedInUser(), "id"));
        applyNote(n, q.json());
        arr("notes").add(n);
        return new Resp(201, noteDetails(n));
    }

    private Object updateNote(Req q) {
        JsonObject n = get("notes", q.p("noteId"));
        applyNote(n, q.json());
        return noteDetails(n);
    }

    private Object setFlag(String table, String id, String flag, boolean value) {
        JsonObject o = get(table, id);
        o.addProperty(flag, value);
        o.addProperty("modified", now());
        return null;
    }

    // ---------------------------------------------------------------------------------------------------------
    // Files. A stored file: id, fsoType (2 file, 1 folder), name, title, mediaId, size, mimeType, url, shared,
    // favorite, recruitIds, authorId, editorId, created, modified, folderId.

    private JsonObject attachmentJson(JsonObject f) {
        JsonObject o = without(f, "authorId", "editorId", "recruitIds", "fsoType");
        o.add("author", author(str(f, "authorId")));
        o.add("editor", author(str(f, "editorId")));
        if (str(f, "folderId") != null && find("files", str(f, "folderId")) != null)
            o.addProperty("folderName", str(find("files", str(f, "folderId")), "name"));
        if (str(o, "url") == null && str(f, "mediaId") != null)
            o.addProperty("url", url() + MEDIASTORE + "download/" + str(f, "mediaId"));
        return o;
    }

    private JsonObject fileByMedia(String mediaId) {
        for (JsonObject f : objs("files")) if (mediaId != null && mediaId.equals(str(f, "mediaId"))) return f;
        return null;
    }

    private Object files(Req q) {
        Integer fsoType = q.q("fsoType") != null ? Integer.parseInt(q.q("fsoType")) : null;
        List<JsonObject> files = new ArrayList<>();
        for (JsonObject f : objs("files"))
            if (fsoType == null || fsoType.equals(f.has("fsoType") ? integer(f, "fsoType") : 2)) files.add(f);
        files.sort(Comparator.comparing((JsonObject f) -> nz(str(f, "modified"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject f : files) out.add(attachmentJson(f));
        return out;
    }

    private Object createFile(Req q) {
        JsonObject body = q.json();
        if (str(body, "name") == null) throw new HttpError(400, "name is required");
        JsonObject f = new JsonObject();
        f.addProperty("id", UUID.randomUUID().toString());
        f.addProperty("fsoType", 2);
        for (String k : new String[]{"name", "title", "mediaId", "size", "url", "folderId"})
            if (body.has(k) && !body.get(k).isJsonNull()) f.add(k, body.get(k));
        String mediaId = str(body, "mediaId");
        if (mediaId != null) {
            JsonObject media = get("media", mediaId);
            if (!f.has("size")) f.addProperty("size", mediaBytes.get(mediaId).length);
            f.addProperty("mimeType", contentType(media, str(body, "name")));
        } else {
            f.addProperty("mimeType", guessType(str(body, "name")));
        }
        f.add("recruitIds", idArray(body.get("recruits")));
        f.addProperty("shared", false);
        f.addProperty("favorite", false);
        f.addProperty("authorId", str(signedInUser(), "id"));
        f.addProperty("editorId", str(signedInUser(), "id"));
        f.addProperty("created", now());
        f.addProperty("modified", now());
        arr("files").add(f);
        return new Resp(201, attachmentJson(f));
    }

    private Object updateFile(Req q) {
        JsonObject f = get("files", q.p("fileId"));
        JsonObject body = q.json();
        for (String k : new String[]{"shared", "favorite", "title", "name", "folderId"})
            if (body.has(k) && !body.get(k).isJsonNull()) f.add(k, body.get(k));
        f.addProperty("modified", now());
        f.addProperty("editorId", str(signedInUser(), "id"));
        return attachmentJson(f);
    }

    private Object deleteFile(Req q) {
        String fileId = str(get("files", q.p("fileId")), "id");
        remove("files", fileId);
        // notes no longer list it
        for (JsonObject n : objs("notes")) {
            JsonArray left = new JsonArray();
            for (String id : ids(n, "attachmentIds")) if (!id.equals(fileId)) left.add(id);
            n.add("attachmentIds", left);
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------------------
    // Media: stored records are id, fileName, contentType, size (+ hasGeneralAccess, teamId); bytes in mediaBytes.

    private Object upload(Req q) {
        String contentType = q.headers.getOrDefault("content-type", "");
        int at = contentType.indexOf("boundary=");
        if (at < 0) throw new HttpError(400, "multipart body expected");
        Part part = null;
        for (Part p : parseMultipart(q.body, contentType.substring(at + 9).replace("\"", "")))
            if ("file".equals(p.name) || (part == null && p.fileName != null)) part = p;
        if (part == null) throw new HttpError(400, "no file part");
        String fileName = q.q("name") != null ? q.q("name") : part.fileName;
        JsonObject m = new JsonObject();
        m.addProperty("id", UUID.randomUUID().toString());
        m.addProperty("fileName", fileName);
        // the part's own type is used only when it names a file type (the app sends multipart/form-data)
        m.addProperty("contentType", part.contentType != null && !part.contentType.startsWith("multipart/")
                ? part.contentType : guessType(fileName));
        m.addProperty("size", part.bytes.length);
        if (q.q("hasGeneralAccess") != null) m.addProperty("hasGeneralAccess", Boolean.parseBoolean(q.q("hasGeneralAccess")));
        if (q.q("teamId") != null) m.addProperty("teamId", q.q("teamId"));
        arr("media").add(m);
        mediaBytes.put(str(m, "id"), part.bytes);
        JsonObject o = new JsonObject();
        o.addProperty("id", str(m, "id"));
        o.addProperty("fileName", fileName);
        o.addProperty("size", part.bytes.length);
        o.addProperty("link", url() + MEDIASTORE + "download/" + str(m, "id"));
        return o;
    }

    private Object download(String mediaId, String disposition) {
        JsonObject m = get("media", mediaId);
        Resp resp = new Resp(200, contentType(m, str(m, "fileName")), mediaBytes.get(mediaId));
        resp.headers.put("Content-Disposition", disposition + "; filename=\"" + nz(str(m, "fileName")) + "\"");
        return resp;
    }

    // A thumbnail of an image media: scaled down to THUMBNAIL_SIZE when larger (PNG); other media have none.
    private Object thumbnail(String mediaId) throws IOException {
        JsonObject m = get("media", mediaId);
        byte[] bytes = mediaBytes.get(mediaId);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) throw new HttpError(404, "no thumbnail for " + mediaId);
        int w = image.getWidth(), h = image.getHeight();
        if (w <= THUMBNAIL_SIZE && h <= THUMBNAIL_SIZE) return new Resp(200, contentType(m, str(m, "fileName")), bytes);
        double scale = Math.min((double) THUMBNAIL_SIZE / w, (double) THUMBNAIL_SIZE / h);
        BufferedImage small = new BufferedImage(Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)),
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = small.createGraphics();
        g.drawImage(image, 0, 0, small.getWidth(), small.getHeight(), null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(small, "png", out);
        return new Resp(200, "image/png", out.toByteArray());
    }

    private static String contentType(JsonObject media, String fileName) {
        String type = str(media, "contentType");
        return type != null && !type.startsWith("multipart/") ? type : guessType(fileName);
    }

    private static String guessType(String fileName) {
        String type = fileName == null ? null : URLConnection.guessContentTypeFromName(fileName);
        return type != null ? type : "application/octet-stream";
    }

    private static final class Part {
        String name, fileName, contentType;
        byte[] bytes;
    }

    private static List<Part> parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int headersEnd = indexOf(body, crlf2, start);
            Part p = new Part();
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = headerParam(line, "name");
                    p.fileName = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(13).trim();
                }
            }
            int end = next - 2; // CRLF before the next delimiter
            p.bytes = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, end));
            parts.add(p);
            at = next;
        }
        return parts;
    }

    private static String headerParam(String line, String name) {
        for (String piece : line.split(";")) {
            String t = piece.trim();
            if (t.startsWith(name + "=")) return t.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------------------------------------------------
    // Skill log. A stored evaluation: id, recruitId, title, skillValues [{skillId, skillTitle, value}], comment,
    // footageId, authorId, created, modified.

    private Object skills(Req q) {
        String teamId = q.p("teamId");
        List<JsonObject> skills = new ArrayList<>();
        for (JsonObject s : objs("skills")) if (teamId.equals(str(s, "teamId"))) skills.add(s);
        skills.sort(Comparator.comparing(s -> nzInt(integer(s, "order"))));
        JsonArray out = new JsonArray();
        for (JsonObject s : skills) out.add(pick(s, "id", "title", "active", "order"));
        return out;
    }

    private Object defaultSkillSet(Req q) {
        String teamId = currentTeamId(signedInUser());
        JsonObject chosen = null;
        for (JsonObject s : objs("skillSets"))
            if ((str(s, "teamId") == null || str(s, "teamId").equals(teamId))
                    && (chosen == null || Boolean.TRUE.equals(bool(s, "isDefault")) && !Boolean.TRUE.equals(bool(chosen, "isDefault"))))
                chosen = s;
        if (chosen == null) throw new HttpError(404, "no skill set");
        return pick(chosen, "id", "items");
    }

    private JsonObject evaluationJson(JsonObject e) {
        JsonObject o = pick(e, "id", "title", "authorId", "created", "comment", "footageId");
        JsonObject author = find("users", String.valueOf(str(e, "authorId")));
        o.addProperty("author", author == null ? null : userName(author));
        JsonArray values = new JsonArray();
        for (JsonObject v : objs(e, "skillValues")) {
            Integer value = integer(v, "value");
            JsonObject out = pick(v, "skillId", "skillTitle", "value");
            out.addProperty("hasValue", value != null && value >= 0);
            // the recruit's average of this skill over the evaluations that rate it
            int sum = 0, count = 0;
            for (JsonObject other : objs("skillEvaluations"))
                if (String.valueOf(str(e, "recruitId")).equals(str(other, "recruitId")))
                    for (JsonObject ov : objs(other, "skillValues"))
                        if (String.valueOf(str(v, "skillId")).equals(str(ov, "skillId")) && integer(ov, "value") != null
                                && integer(ov, "value") >= 0) {
                            sum += integer(ov, "value");
                            count++;
                        }
            out.addProperty("average", count == 0 ? -1 : Math.round((float) sum / count));
            values.add(out);
        }
        o.add("skillValues", values);
        return o;
    }

    private Object evaluations(Req q) {
        String recruitId = str(get("recruits", q.p("recruitId")), "id");
        JsonArray out = new JsonArray();
        for (JsonObject e : objs("skillEvaluations")) if (recruitId.equals(str(e, "recruitId"))) out.add(evaluationJson(e));
        return out;
    }

    private void applyEvaluation(JsonObject e, JsonObject body) {
        if (str(body, "title") != null) e.addProperty("title", str(body, "title"));
        if (body.has("comment")) e.add("comment", body.get("comment"));
        if (body.has("skillValues") && body.get("skillValues").isJsonArray()) {
            JsonArray values = new JsonArray();
            for (JsonObject v : objs(body, "skillValues")) {
                JsonObject value = pick(v, "skillId", "skillTitle", "value");
                JsonObject skill = str(v, "skillId") == null ? null : find("skills", str(v, "skillId"));
                if (str(value, "skillTitle") == null && skill != null) value.addProperty("skillTitle", str(skill, "title"));
                values.add(value);
            }
            e.add("skillValues", values);
        }
        e.addProperty("modified", now());
    }

    private Object createEvaluation(Req q) {
        JsonObject body = q.json();
        if (str(body, "recruitId") == null || find("recruits", str(body, "recruitId")) == null)
            throw new HttpError(400, "unknown recruit " + str(body, "recruitId"));
        JsonObject e = new JsonObject();
        e.addProperty("id", UUID.randomUUID().toString());
        e.addProperty("recruitId", str(body, "recruitId"));
        e.addProperty("authorId", str(signedInUser(), "id"));
        e.addProperty("created", now());
        e.add("skillValues", new JsonArray());
        applyEvaluation(e, body);
        arr("skillEvaluations").add(e);
        return new Resp(201, evaluationJson(e));
    }

    private Object updateEvaluation(Req q) {
        JsonObject e = get("skillEvaluations", q.p("evaluationId"));
        applyEvaluation(e, q.json());
        return evaluationJson(e);
    }

    // ---------------------------------------------------------------------------------------------------------
    // Tasks: GET tasks?today=<ISO date-time> gives the signed-in user's tasks due on or before that day, by due date.

    private Object tasks(Req q) {
        String userId = str(signedInUser(), "id");
        String today = q.q("today");
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject t : objs("tasks"))
            if ((str(t, "assigneeId") == null || userId.equals(str(t, "assigneeId")))
                    && (today == null || nz(str(t, "dueDate")).substring(0, Math.min(10, nz(str(t, "dueDate")).length()))
                    .compareTo(today.substring(0, Math.min(10, today.length()))) <= 0)) tasks.add(t);
        tasks.sort(Comparator.comparing(t -> nz(str(t, "dueDate"))));
        JsonArray data = new JsonArray();
        for (JsonObject t : tasks) data.add(without(t, "assigneeId"));
        JsonObject o = new JsonObject();
        o.addProperty("total", data.size());
        o.add("data", data);
        return o;
    }

    // ---------------------------------------------------------------------------------------------------------
    // Data helpers

    private JsonArray arr(String table) {
        if (!db.has(table) || !db.get(table).isJsonArray()) db.add(table, new JsonArray());
        return db.getAsJsonArray(table);
    }

    private List<JsonObject> objs(String table) {
        return objs(db, table);
    }

    private static List<JsonObject> objs(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray())
            for (JsonElement e : o.getAsJsonArray(key)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonArray all(String table) {
        return arr(table).deepCopy();
    }

    private JsonObject find(String table, String id) {
        for (JsonObject o : objs(table)) if (id != null && id.equals(str(o, "id"))) return o;
        return null;
    }

    private JsonObject get(String table, String id) {
        JsonObject o = find(table, id);
        if (o == null) throw new HttpError(404, table + " has no " + id);
        return o;
    }

    private Object remove(String table, String id) {
        arr(table).remove(get(table, id));
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static Double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    private static Integer integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    private static Boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsBoolean();
    }

    // ids of an array of ids or of objects with "id"
    private static List<String> ids(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : idArray(o.get(key))) out.add(e.getAsString());
        return out;
    }

    private static JsonArray idArray(JsonElement list) {
        JsonArray out = new JsonArray();
        if (list != null && list.isJsonArray())
            for (JsonElement e : list.getAsJsonArray()) {
                String id = e.isJsonObject() ? str(e.getAsJsonObject(), "id") : e.isJsonNull() ? null : e.getAsString();
                if (id != null) out.add(id);
            }
        return out;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (o.has(k)) out.add(k, o.get(k).deepCopy());
        return out;
    }

    private static JsonObject without(JsonObject o, String... keys) {
        JsonObject out = o.deepCopy();
        for (String k : keys) out.remove(k);
        return out;
    }

    private static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(new JsonPrimitive(v));
        return a;
    }

    private static boolean containsText(String wanted, String... values) {
        String w = wanted.trim().toLowerCase();
        for (String v : values) if (v != null && v.toLowerCase().contains(w)) return true;
        return false;
    }

    private static String head(String isoDateTime) {
        return isoDateTime.substring(0, Math.min(19, isoDateTime.length()));
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static int nzInt(Integer i) {
        return i == null ? 0 : i;
    }

    private static String now() {
        return ISO.format(Instant.now());
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------------------------------------------------
    // HTTP plumbing: a small router over com.sun.net.httpserver. A handler returns a JsonElement (200 JSON),
    // a Resp, or null (204); HttpError gives an error status with {"error": message}.

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.handler = handler;
        }

        boolean matches(String method, String[] path, Map<String, String> params) {
            if (!this.method.equals(method) || path.length != parts.length) return false;
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) found.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return false;
            }
            params.putAll(found);
            return true;
        }
    }

    private static final class Req {
        final Map<String, String> path = new HashMap<>();
        final Map<String, List<String>> query;
        final Map<String, String> headers = new HashMap<>();
        final byte[] body;

        Req(Map<String, List<String>> query, byte[] body) {
            this.query = query;
            this.body = body;
        }

        String p(String key) {
            return path.get(key);
        }

        String q(String key) {
            return first(query, key);
        }

        List<String> qs(String key) {
            return query.getOrDefault(key, Collections.emptyList());
        }

        JsonObject json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static final class Resp {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Resp(int status, JsonElement json) {
            this(status, "application/json; charset=utf-8", new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private static String first(Map<String, List<String>> map, String key) {
        List<String> values = map.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return out;
    }

    private void exchange(HttpExchange ex) throws IOException {
        Resp resp;
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        try {
            Req req = new Req(parseQuery(ex.getRequestURI().getRawQuery()), ex.getRequestBody().readAllBytes());
            ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
            String[] path = ex.getRequestURI().getPath().split("/");
            Route route = null;
            for (Route r : routes) if (r.matches(ex.getRequestMethod(), path, req.path)) { route = r; break; }
            if (route == null) throw new HttpError(404, "no route for " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            Object out;
            synchronized (this) {
                out = route.handler.handle(req);
            }
            resp = out == null ? new Resp(204, null, new byte[0]) : out instanceof Resp ? (Resp) out : new Resp(200, (JsonElement) out);
        } catch (HttpError e) {
            resp = errorResp(e.status, e.getMessage());
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            resp = errorResp(400, String.valueOf(e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            resp = errorResp(500, String.valueOf(e));
        }
        if (resp.type != null) ex.getResponseHeaders().set("Content-Type", resp.type);
        resp.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean empty = resp.status == 204 || resp.body.length == 0;
        ex.sendResponseHeaders(resp.status, empty ? -1 : resp.body.length);
        if (!empty) try (OutputStream os = ex.getResponseBody()) {
            os.write(resp.body);
        }
        ex.close();
    }

    private Resp errorResp(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return new Resp(status, o);
    }
}
