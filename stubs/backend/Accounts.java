/*
 * Registers the sign-in, token-refresh, profile, app-version, document-token, office-library and
 * task routes over the shared Server tables, and loads app versions, offices, members, libraries,
 * matters and flows from the records given to load. Users are found or made by name through named,
 * so both load and sign-in create an account on its first mention. issue records each access token
 * in the shared tokens map and each refresh token here, and the refresh route removes the token it
 * uses, so each refresh token works once. Profiles merge the stored user with the token fields and
 * the ids of the communities the user joined, and matter throws 403 for a caller who is not one of
 * its attorneys.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Server.*;

/**
 * Part of the server stand-in (see Server): sign-in, tokens, the user's profile, app versions,
 * offices, Box token and the iLaw tasks. Any name and password sign in as the user of that name.
 */
final class Accounts {

    private static final long DAY = 24 * 3600 * 1000L;
    private static final Map<String, String> refreshTokens = new HashMap<>();

    static void routes() {
        on("POST", "user/api/v1/login/password", r -> {
            String name = str(r.body(), "username");
            if (name == null || name.trim().isEmpty()) {
                return obj("succeed", false, "message", "A user name is needed");
            }
            JsonObject u = named(name.trim()), t = issue(str(u, "userId"));
            return alpha(obj("jwtTokenDTO", t, "officeName", u.get("officename"), "verified", true, "userDTO", obj("id", u.get("userId"),
                    "name", u.get("name"), "avatar", u.get("pic"), "email", u.get("mail"), "phone", u.get("phone"), "officeId", u.get("officeId"))));
        });
        on("PUT", "user/api/v1/token", r -> {
            String uid = refreshTokens.remove(r.get("refreshToken"));
            return uid == null ? obj("succeed", false, "message", "Unknown refresh token") : alpha(profile(uid, issue(uid)));
        });
        on("POST", "api/v1/user/login", r -> {
            JsonObject u = r.user();
            String head = str(r.body(), "headUrl");
            if (head != null) {
                u.addProperty("pic", head);
            }
            return ok(profile(str(u, "userId"), obj("token", r.header("token"))));
        });
        for (String wechat : new String[]{"POST v2/weixinlogin/getTokenByOpenidAndUnionid", "POST user/api/v1/login/wechat", "GET user/api/v1/login/wechat/info"}) {
            on(wechat.split(" ")[0], wechat.split(" ")[1], r -> obj("succeed", false, "message", "WeChat is not installed"));
        }
        // The app shows its update dialog for any forceUpdate below 2 and never compares versions
        // itself: the newest release is answered, with 2 when the app already runs it.
        on("GET", "api/appversion/and", r -> {
            JsonObject newest = null;
            for (JsonObject v : table("appversions").values()) {
                newest = newest == null || num(v, "versionNum") > num(newest, "versionNum") ? v : newest;
            }
            JsonObject out = newest == null ? null : merge(new JsonObject(), newest);
            if (out != null && num(out, "versionNum") <= r.num("versionNum", 0)) {
                out.addProperty("forceUpdate", 2);
            }
            return ok(out);
        });
        on("GET", "api/v2/documents/getToken", r -> {
            String uid = r.uid(), token = id();
            tokens.put(token, uid);
            return obj("resultCode", "1", "resultMess", "", "authToken", token, "seaFileRepoId", Box.library(uid));
        });
        // the Box account of the office's admin, from whom the office shares its project libraries
        on("GET", "api/v2/documents/getOfficeAdmin", r -> {
            JsonObject office = table("offices").get(str(r.user(), "officeId"));
            return office == null ? "" : str(office, "admin");
        });
        on("GET", "api/v2/documents/repos", r -> alpha(Box.firm(r.user())));
        on("GET", "api/v2/documents/my/officeLibs", r -> obj("resultCode", "1", "resultMess", "", "data", Box.firm(r.user())));
        // tasks: projects (matters) with their attorneys, their groups (flows) and tasks
        on("GET", "api/v2/taskflow/getMatterList", r -> alpha(list("matters", m -> attorney(m, r.uid()))));
        on("GET", "api/v2/taskflow/flows", r -> {
            List<JsonObject> flows = new ArrayList<>();
            String matterId = str(matter(r, r.get("matterId")), "id");
            for (JsonObject f : list("flows", x -> is(x, "matterId", matterId))) {
                flows.add(merge(obj("taskCount", list("tasks", t -> is(t, "parentId", str(f, "id"))).size()), f));
            }
            return alpha(flows);
        });
        on("GET", "api/v1/matters/attorney", r -> {
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement uid : matter(r, r.get("id")).getAsJsonArray("attorneys")) {
                JsonObject u = get("users", uid.getAsString());
                users.add(obj("id", u.get("userId"), "name", u.get("name"), "pic", u.get("pic")));
            }
            return obj("resultCode", 1, "data", users);
        });
        on("GET", "api/v2/taskflow", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject t : list("tasks", t -> is(t, "userId", r.uid()))) {
                all.add(view(t));
            }
            // a page size of -1 asks for all
            int size = r.num("pageSize", 20);
            return alpha(obj("items", size < 0 ? all : slice(all, r.num("pageIndex", 1), size), "total", all.size()));
        });
        on("POST", "api/v2/taskflow", r -> {
            JsonObject t = merge(new JsonObject(), r.body());
            t.remove("id");
            t.addProperty("userId", r.uid());
            t.addProperty("createTime", now());
            t.addProperty("updateTime", now());
            return alpha(put("tasks", t));
        });
        on("GET", "api/v2/taskflow/getWithRight/{taskId}", r -> alpha(view(mine("tasks", r.get("taskId"), r))));
        on("POST", "api/v2/taskflow/taskitem", r -> {
            JsonObject t = mine("tasks", str(r.body(), "taskId"), r), item = put("taskitems", merge(new JsonObject(), r.body()));
            t.addProperty("itemCount", list("taskitems", i -> is(i, "taskId", str(t, "id"))).size());
            return alpha(item);
        });
        on("POST", "api/v2/task/{taskId}/attachment/addFromFile", r -> {
            JsonObject t = mine("tasks", r.get("taskId"), r);
            JsonArray files = t.has("attachments") ? t.getAsJsonArray("attachments") : new JsonArray();
            for (String part : r.uploads.keySet()) {
                String key = "task/" + t.get("id").getAsString() + "/" + id() + "/" + r.get(part);
                objects.put(key, r.uploads.get(part));
                files.add(obj("name", r.get(part), "path", r.get("path"), "url", url(key)));
            }
            t.add("attachments", files);
            t.addProperty("attachmentCount", files.size());
            return alpha(files);
        });
    }

    /** Offices with their members and libraries, and iLaw's matters with attorneys and flows, from records.json. */
    static void load(JsonObject data) throws java.io.IOException {
        for (JsonObject version : records(data, "appversions")) {
            put("appversions", version);
        }
        for (JsonObject office : records(data, "offices")) {
            put("offices", office);
            for (JsonElement name : office.getAsJsonArray("members")) {
                merge(named(name.getAsString()), obj("officeId", office.get("id"), "officename", office.get("name")));
            }
            for (JsonElement name : office.getAsJsonArray("libraries")) {
                Box.library(office, name.getAsString());
            }
        }
        for (JsonObject in : records(data, "matters")) {
            JsonArray attorneys = new JsonArray();
            for (JsonElement name : in.getAsJsonArray("attorneys")) {
                attorneys.add(str(named(name.getAsString()), "userId"));
            }
            JsonObject m = put("matters", obj("name", in.get("name"), "attorneys", attorneys));
            for (JsonElement flow : in.getAsJsonArray("flows")) {
                put("flows", obj("matterId", m.get("id"), "name", flow));
            }
        }
    }

    private static boolean attorney(JsonObject matter, String uid) {
        return matter.getAsJsonArray("attorneys").contains(new JsonPrimitive(uid));
    }

    /** A matter the caller is an attorney of; 403 for another. */
    private static JsonObject matter(Req r, String id) {
        JsonObject m = get("matters", id);
        if (!attorney(m, r.uid())) {
            throw new Fail(403, "Not an attorney of " + id);
        }
        return m;
    }

    /** A task as iLaw shows it: with its matter, its flow and its attendees' names. */
    private static JsonObject view(JsonObject task) {
        JsonObject v = merge(new JsonObject(), task);
        JsonObject m = table("matters").get(str(task, "matterId")), f = table("flows").get(str(task, "parentId"));
        if (m != null) {
            v.add("matter", obj("id", m.get("id"), "name", m.get("name")));
        }
        if (f != null) {
            v.add("parentFlow", obj("id", f.get("id"), "name", f.get("name")));
        }
        JsonArray users = new JsonArray();
        for (JsonElement uid : task.has("attendees") ? task.getAsJsonArray("attendees") : new JsonArray()) {
            JsonObject u = get("users", uid.getAsString());
            users.add(obj("userId", u.get("userId"), "userName", u.get("name"), "pic", u.get("pic")));
        }
        v.add("attendeeUsers", users);
        return v;
    }

    /**
     * The user of that name, made on first sign-in with an avatar (a tile of their initial) and
     * the right to create communities.
     */
    static JsonObject named(String name) throws java.io.IOException {
        for (JsonObject u : table("users").values()) {
            if (is(u, "name", name)) {
                return u;
            }
        }
        String uid = id(), avatar = "avatar/" + uid + ".png";
        objects.put(avatar, Office.tile(java.awt.Color.getHSBColor((name.hashCode() & 0xFF) / 255f, 0.5f, 0.6f), name.substring(0, 1).toUpperCase()));
        return put("users", obj("id", uid, "userId", uid, "name", name, "pic", url(avatar), "mail", "", "phone", "", "officeId", "", "officename", "",
                "isVIP", 0, "isCrtCommunity", 1));
    }

    private static JsonObject issue(String uid) {
        String token = id(), refresh = id();
        long now = now();
        tokens.put(token, uid);
        refreshTokens.put(refresh, uid);
        return obj("token", token, "startTime", now, "expireTime", now + 7 * DAY, "refreshToken", refresh,
                "refreshTokenStartTime", now, "refreshTokenExpireTime", now + 30 * DAY);
    }

    /** UserInfo: the stored user, the token fields given, and community membership. */
    private static JsonObject profile(String uid, JsonObject token) {
        JsonObject u = merge(merge(new JsonObject(), get("users", uid)), token);
        if (token.has("startTime")) {
            u.add("tokenStartTime", token.get("startTime"));
            u.add("tokenExpireTime", token.get("expireTime"));
        }
        List<JsonObject> joined = Communities.joined(uid);
        JsonArray tags = new JsonArray();
        for (JsonObject c : joined) {
            tags.add(str(c, "id"));
        }
        u.add("jpushTags", tags);
        u.addProperty("isAddCommunity", joined.isEmpty() ? 0 : 1);
        return u;
    }
}
