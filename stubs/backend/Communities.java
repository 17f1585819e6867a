package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Server.*;

/**
 * Part of the server stand-in (see Server): communities, their members and invite codes, moments
 * with likes and comments, and questions with their answers. A community's requests answer
 * "5001" once it is dissolved and "5002" to one who is not a member, as the app expects.
 */
final class Communities {

    private static final long WEEK = 7 * 24 * 3600 * 1000L;

    static void routes() {
        on("GET", "api/v1/communities", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : joined(r.uid())) {
                JsonObject m = membership(str(c, "id"), r.uid());
                boolean fresh = !list("moments", x -> is(x, "communityId", str(c, "id")) && !is(x, "userId", r.uid())
                        && num(x, "gmtCreate") > num(m, "seen")).isEmpty();
                all.add(merge(merge(new JsonObject(), c), obj("isMoment", fresh ? 1 : 0)));
            }
            return page(r, all);
        });
        on("POST", "api/v1/communities", r -> {
            JsonObject u = r.user(), c = merge(new JsonObject(), r.body());
            c.remove("id");
            c.remove("memberList");
            merge(c, obj("createUserId", u.get("userId"), "createUserName", u.get("name"), "gmtCreate", String.valueOf(now())));
            put("communities", c);
            put("members", obj("communityId", c.get("id"), "userId", u.get("userId"), "gmtCreate", String.valueOf(now()), "seen", now()));
            return ok(obj("id", c.get("id")));
        });
        on("PUT", "api/v1/communities/{id}", r -> {
            JsonObject c = owned(r), in = r.body();
            for (String key : new String[]{"name", "intro", "coverImgUrl"}) {
                if (in.has(key)) {
                    c.add(key, in.get(key));
                }
            }
            return ok(obj("id", c.get("id")));
        });
        on("DELETE", "api/v1/communities/{id}", r -> {
            table("communities").remove(str(owned(r), "id"));
            table("members").values().removeIf(m -> is(m, "communityId", r.get("id")));
            return ok(r.get("id"));
        });
        on("GET", "api/v1/communities/{id}", r -> {
            JsonObject c = merge(new JsonObject(), community(r, r.get("id")));
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject m : list("members", m -> is(m, "communityId", r.get("id")))) {
                JsonObject u = get("users", str(m, "userId"));
                members.add(0, obj("userId", u.get("userId"), "userName", u.get("name"), "headUrl", u.get("pic"), "officeName", u.get("officename"),
                        "gmtCreate", m.get("gmtCreate")));
            }
            c.add("memberList", gson.toJsonTree(members));
            return ok(c);
        });
        on("POST", "api/v1/communities/{id}/inviteCode", r -> {
            community(r, r.get("id"));
            String code = id().substring(0, 10).toUpperCase();
            put("invites", obj("id", code, "communityId", r.get("id"), "expire", now() + WEEK));
            return ok(obj("inviteCode", code));
        });
        on("POST", "api/v1/communities/members", r -> {
            JsonObject invite = table("invites").get(String.valueOf(r.get("inviteCode")).toUpperCase());
            JsonObject c = invite == null || num(invite, "expire") < now() ? null : table("communities").get(str(invite, "communityId"));
            if (c == null) {
                return fail("timeOut");
            } else if (membership(str(c, "id"), r.uid()) != null) {
                return fail(is(c, "createUserId", r.uid()) ? "ownerAlreadyIn" : "memberAlreadyIn");
            }
            put("members", obj("communityId", c.get("id"), "userId", r.uid(), "gmtCreate", String.valueOf(now()), "seen", 0));
            return ok(c.get("id"));
        });
        on("DELETE", "api/v1/communities/{communityId}/members/exit", r -> {
            community(r, r.get("communityId"));
            table("members").remove(str(membership(r.get("communityId"), r.uid()), "id"));
            return ok(null);
        });
        on("POST", "api/v1/communities/{communityId}/members/remove", r -> {
            r.p.put("id", r.get("communityId"));
            owned(r);
            for (JsonElement uid : r.body().getAsJsonArray("userIds")) {
                if (!uid.getAsString().equals(r.uid())) {
                    JsonObject m = membership(r.get("communityId"), uid.getAsString());
                    table("members").remove(m == null ? "" : str(m, "id"));
                }
            }
            return ok(null);
        });
        // Box (Seafile's file API): the download address of a file picked for a moment
        on("GET", "api2/repos/{repoId}/file", r -> Box.link(Box.find(str(Box.repo(r, r.get("repoId")), "id"), r.get("p"))));
        // moments
        on("POST", "api/v1/communities/{communityId}/moments", r -> {
            community(r, r.get("communityId"));
            JsonObject m = merge(new JsonObject(), r.body());
            m.remove("id");
            merge(m, obj("communityId", r.get("communityId"), "userId", r.uid(), "type", 1, "gmtCreate", now()));
            return ok(moment(put("moments", m), r.uid()));
        });
        on("GET", "api/v1/communities/{communityId}/moments", r -> {
            community(r, r.get("communityId"));
            String uid = r.uid(), type = r.get("type"), only = r.get("momentId");
            membership(r.get("communityId"), uid).addProperty("seen", now());
            List<JsonObject> all = new ArrayList<>();
            if ("3".equals(type)) {
                // my questions: each with its answer, or waiting for one
                for (JsonObject q : list("questions", q -> is(q, "communityId", r.get("communityId")) && is(q, "userId", uid))) {
                    List<JsonObject> answer = list("moments", m -> is(m, "questionId", str(q, "id")));
                    all.add(answer.isEmpty() ? waiting(q) : moment(answer.get(0), uid));
                }
                return page(r, all);
            }
            for (JsonObject m : list("moments", m -> is(m, "communityId", r.get("communityId")) && (only == null || is(m, "id", only))
                    && (type == null || type.isEmpty() || is(m, "type", type)))) {
                all.add(moment(m, uid));
            }
            return page(r, all);
        });
        on("DELETE", "api/v1/communities/moments/{momentId}", r -> {
            JsonObject m = get("moments", r.get("momentId")), c = community(r, str(m, "communityId"));
            if (!is(m, "userId", r.uid()) && !is(c, "createUserId", r.uid())) {
                throw new Fail(403, "Not the writer of " + r.get("momentId"));
            }
            table("moments").remove(str(m, "id"));
            return ok(str(m, "id"));
        });
        on("POST", "api/v1/communities/{communityId}/moments/{momentId}/likes", r -> {
            community(r, r.get("communityId"));
            get("moments", r.get("momentId"));
            if (list("momentlikes", l -> is(l, "momentId", r.get("momentId")) && is(l, "userId", r.uid())).isEmpty()) {
                put("momentlikes", obj("momentId", r.get("momentId"), "userId", r.uid(), "crtTime", String.valueOf(now())));
            }
            return ok(r.get("momentId"));
        });
        on("DELETE", "api/v1/communities/moments/likes/{momentId}", r -> {
            String uid = r.uid();
            table("momentlikes").values().removeIf(l -> is(l, "momentId", r.get("momentId")) && is(l, "userId", uid));
            return ok(r.get("momentId"));
        });
        on("POST", "api/v1/communities/{communityId}/moments/{momentId}/comments", r -> {
            community(r, r.get("communityId"));
            get("moments", r.get("momentId"));
            JsonObject in = r.body();
            return ok(comment(put("momentcomments", obj("communityId", r.get("communityId"), "momentId", r.get("momentId"), "userId", r.uid(),
                    "comment", in.get("comment"), "toUserId", in.get("toUserId"), "toUserName", in.get("toUserName"), "gmtCreate", now()))));
        });
        on("DELETE", "api/v1/communities/moments/comments/{commentId}", r -> {
            JsonObject c = get("momentcomments", r.get("commentId"));
            if (!is(c, "userId", r.uid())) {
                throw new Fail(403, "Not the writer of " + r.get("commentId"));
            }
            table("momentcomments").remove(str(c, "id"));
            return ok(str(c, "id"));
        });
        // questions and answers
        on("POST", "api/v1/communities/{communityId}/questions", r -> {
            community(r, r.get("communityId"));
            JsonObject in = r.body();
            boolean anonym = in.has("isAnonym") && in.get("isAnonym").getAsBoolean();
            return ok(str(put("questions", obj("communityId", r.get("communityId"), "userId", r.uid(), "answerUserId", in.get("answerUserId"),
                    "question", in.get("question"), "isAnonym", anonym ? 1 : 0, "gmtCreate", now(), "answered", false)), "id"));
        });
        on("GET", "api/v1/communities/{communityId}/questions/unanswered", r -> {
            community(r, r.get("communityId"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : list("questions", q -> is(q, "communityId", r.get("communityId")) && is(q, "answerUserId", r.uid()) && !q.get("answered").getAsBoolean())) {
                all.add(merge(asker(q), obj("id", q.get("id"), "question", q.get("question"), "gmtCreate", q.get("gmtCreate"), "isAnonym", q.get("isAnonym"))));
            }
            return ok(all);
        });
        on("POST", "api/v1/communities/{communityId}/questions/{questionId}/answers", r -> {
            community(r, r.get("communityId"));
            JsonObject q = get("questions", r.get("questionId"));
            if (!is(q, "answerUserId", r.uid())) {
                throw new Fail(403, "The question is not to you");
            }
            q.addProperty("answered", true);
            JsonObject a = asker(q);
            return ok(str(put("moments", obj("communityId", r.get("communityId"), "userId", r.uid(), "type", 2, "gmtCreate", now(),
                    "content", r.body().get("content"), "question", q.get("question"), "questionId", q.get("id"), "questionCrtTime", q.get("gmtCreate"),
                    "isAnonym", q.get("isAnonym"), "questionUserId", a.get("questionUserId"), "questionUserName", a.get("questionUserName"))), "id"));
        });
        on("GET", "api/v1/communities/{communityId}/questions/answerUsers", r -> {
            community(r, r.get("communityId"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject m : list("members", m -> is(m, "communityId", r.get("communityId")) && !is(m, "userId", r.uid()))) {
                JsonObject u = get("users", str(m, "userId"));
                all.add(obj("userId", u.get("userId"), "userName", u.get("name"), "headUrl", u.get("pic"), "officeName", u.get("officename"),
                        "answerNum", list("moments", x -> is(x, "type", "2") && is(x, "userId", str(u, "userId"))).size()));
            }
            return ok(all);
        });
    }

    /** The communities the user is a member of. */
    static List<JsonObject> joined(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : list("members", m -> is(m, "userId", uid))) {
            JsonObject c = table("communities").get(str(m, "communityId"));
            if (c != null) {
                out.add(c);
            }
        }
        return out;
    }

    private static JsonObject membership(String communityId, String uid) {
        List<JsonObject> found = list("members", m -> is(m, "communityId", communityId) && is(m, "userId", uid));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The community, for its members: a "5001" failure once dissolved, "5002" for others. */
    private static JsonObject community(Req r, String id) {
        JsonObject c = table("communities").get(String.valueOf(id));
        if (c == null || membership(id, r.uid()) == null) {
            throw new Fail(200, c == null ? "5001" : "5002");
        }
        return c;
    }

    /** The community of the path's id, for its creator only. */
    private static JsonObject owned(Req r) {
        JsonObject c = community(r, r.get("id"));
        if (!is(c, "createUserId", r.uid())) {
            throw new Fail(403, "Only the creator may change the community");
        }
        return c;
    }

    /** The asker's fields of a question: an anonymous one keeps the asker's id and shows "匿名" for the name and no picture. */
    private static JsonObject asker(JsonObject q) {
        JsonObject u = get("users", str(q, "userId"));
        boolean shown = num(q, "isAnonym") == 0;
        return obj("questionUserId", u.get("userId"), "questionUserName", shown ? u.get("name") : "匿名",
                "questionUserHeadUrl", shown ? u.get("pic") : null, "officeName", u.get("officename"), "isVip", num(u, "isVIP") == 1);
    }

    /** A question not answered yet, as an item of "my questions": to whom it was asked, and no answer. */
    private static JsonObject waiting(JsonObject q) {
        JsonObject to = get("users", str(q, "answerUserId"));
        return merge(asker(q), obj("id", q.get("id"), "questionId", q.get("id"), "type", 2, "question", q.get("question"),
                "questionCrtTime", q.get("gmtCreate"), "isAnonym", q.get("isAnonym"), "userId", to.get("userId"), "userName", to.get("name"),
                "headUrl", to.get("pic"), "likeList", new JsonArray(), "commentList", new JsonArray()));
    }

    /** SecretMomentItem: with the writer, likes and comments. */
    private static JsonObject moment(JsonObject m, String uid) {
        JsonObject out = merge(new JsonObject(), m), u = get("users", str(m, "userId"));
        List<JsonObject> likes = new ArrayList<>(), comments = new ArrayList<>();
        for (JsonObject l : list("momentlikes", l -> is(l, "momentId", str(m, "id")))) {
            JsonObject liker = get("users", str(l, "userId"));
            likes.add(merge(merge(new JsonObject(), l), obj("userName", liker.get("name"), "headUrl", liker.get("pic"))));
        }
        for (JsonObject c : list("momentcomments", c -> is(c, "momentId", str(m, "id")))) {
            comments.add(0, comment(c));
        }
        boolean mineLiked = false;
        for (JsonObject l : likes) {
            mineLiked |= is(l, "userId", uid);
        }
        return merge(out, obj("userName", u.get("name"), "headUrl", u.get("pic"), "likeList", likes, "commentList", comments, "isMyLike", mineLiked ? 1 : 0));
    }

    private static JsonObject comment(JsonObject c) {
        JsonObject u = get("users", str(c, "userId"));
        return merge(merge(new JsonObject(), c), obj("userName", u.get("name"), "headUrl", u.get("pic"), "isVip", num(u, "isVIP") == 1));
    }
}
