package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Server.*;

/**
 * Part of the server stand-in (see Server): sign-in, tokens, the user's profile, Box token and the
 * iLaw tasks. Any name and password sign in as the user of that name.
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
        on("GET", "api/appversion/and", r -> ok(null));
        on("GET", "api/v2/documents/getToken", r -> {
            String uid = r.uid(), token = id();
            tokens.put(token, uid);
            return obj("resultCode", "1", "resultMess", "", "authToken", token, "seaFileRepoId", Box.library(uid));
        });
        on("GET", "api/v2/documents/getOfficeAdmin", r -> {
            r.uid();
            return "";
        });
        on("GET", "api/v2/documents/repos", r -> alpha(Box.repos(r.uid(), "firm")));
        // tasks: projects (matters), their groups (flows) and tasks
        on("GET", "api/v2/taskflow/getMatterList", r -> alpha(list("matters", m -> is(m, "userId", r.uid()))));
        on("GET", "api/v2/taskflow/flows", r -> alpha(list("flows", f -> is(f, "matterId", r.get("matterId")))));
        on("GET", "api/v2/taskflow", r -> {
            List<JsonObject> all = list("tasks", t -> is(t, "userId", r.uid()));
            return alpha(obj("items", slice(all, r.num("pageIndex", 1), r.num("pageSize", 20)), "total", all.size()));
        });
        on("POST", "api/v2/taskflow", r -> {
            JsonObject t = merge(new JsonObject(), r.body());
            t.remove("id");
            t.addProperty("userId", r.uid());
            t.addProperty("createTime", now());
            t.addProperty("updateTime", now());
            return alpha(put("tasks", t));
        });
        on("GET", "api/v2/taskflow/getWithRight/{taskId}", r -> alpha(mine("tasks", r.get("taskId"), r)));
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

    /** The user of that name, made on first sign-in. */
    static JsonObject named(String name) {
        for (JsonObject u : table("users").values()) {
            if (is(u, "name", name)) {
                return u;
            }
        }
        String uid = id();
        return put("users", obj("id", uid, "userId", uid, "name", name, "pic", "", "mail", "", "phone", "", "officeId", "", "officename", "", "isVIP", 0));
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
        boolean created = false;
        for (JsonObject c : joined) {
            tags.add(str(c, "id"));
            created |= is(c, "createUserId", uid);
        }
        u.add("jpushTags", tags);
        u.addProperty("isAddCommunity", joined.isEmpty() ? 0 : 1);
        u.addProperty("isCrtCommunity", created ? 1 : 0);
        return u;
    }
}
