/*
 * Registers the shared-note routes over the articles, comments, likes, commentlikes, templates and
 * music tables, and loads music (stored under a .wav key) and template groups (a one-colour tile
 * per template) from the records. Articles with visitType 3 are private: listings skip them and
 * readable passes them only to their owner, while other articles are readable by anyone.
 * Summaries, comments and likes are rebuilt on each request by joining writer names, avatars and
 * counts from the tables, and comments nest their replies through parentId. Deleting an article
 * also removes its comments and likes, deleting a comment removes it and its direct replies, and
 * each rendered page view adds one to readNum.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Server.*;

/**
 * Part of the server stand-in (see Server): shared notes (articles) with their comments, likes,
 * templates, music and web pages.
 */
final class Articles {

    private static final int PRIVATE = 3;

    static void routes() {
        on("GET", "api/v1/share/notes/find", r -> {
            String uid = r.uid(), cull = r.get("isCull");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : list("articles", a -> num(a, "visitType") != PRIVATE && (cull == null || cull.isEmpty() || is(a, "isCull", cull)))) {
                all.add(summary(a, uid));
            }
            return page(r, all);
        });
        // one's own list has no writer: the app shows an article without headUrl as one's own
        on("GET", "api/v1/share/notes/my", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : list("articles", a -> is(a, "userId", r.uid()))) {
                JsonObject s = summary(a, r.uid());
                s.remove("headUrl");
                all.add(s);
            }
            return page(r, all);
        });
        on("POST", "api/v1/share/notes", r -> {
            JsonObject a = merge(obj("userId", r.uid(), "crtTime", now(), "isCull", 0, "isDefault", 0, "readNum", 0), r.body());
            a.remove("id");
            a.addProperty("updTime", now());
            return ok(obj("id", put("articles", a).get("id")));
        });
        on("PUT", "api/v1/share/notes/{shareNoteId}", r -> {
            JsonObject a = merge(mine("articles", r.get("shareNoteId"), r), r.body());
            a.addProperty("id", r.get("shareNoteId"));
            a.addProperty("updTime", now());
            return ok(obj("id", a.get("id")));
        });
        on("GET", "api/v1/share/notes/{shareNoteId}", r -> ok(mine("articles", r.get("shareNoteId"), r)));
        on("GET", "api/v1/share/notes/{shareNoteId}/info", r -> ok(summary(readable(r, r.get("shareNoteId")), r.uid())));
        on("DELETE", "api/v1/share/notes/{shareNoteId}", r -> {
            String id = str(mine("articles", r.get("shareNoteId"), r), "id");
            table("articles").remove(id);
            table("comments").values().removeIf(c -> is(c, "shareNoteId", id));
            table("likes").values().removeIf(l -> is(l, "shareNoteId", id));
            return ok(id);
        });
        // comments
        on("GET", "api/v1/share/notes/comments", r -> {
            readable(r, r.get("shareNoteId"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : list("comments", c -> is(c, "shareNoteId", r.get("shareNoteId")) && str(c, "parentId") == null)) {
                all.add(comment(c, r.uid()));
            }
            return page(r, all);
        });
        on("GET", "api/v1/share/notes/comments/my", r -> {
            String uid = r.uid();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : list("comments", c -> !is(c, "userId", uid) && (is(c, "replyUserId", uid) || is(article(c), "userId", uid)))) {
                all.add(comment(c, uid));
            }
            return page(r, all);
        });
        on("POST", "api/v1/share/notes/comments", r -> {
            JsonObject in = r.body();
            readable(r, str(in, "shareNoteId"));
            String parent = str(in, "parentId");
            JsonObject c = put("comments", obj("shareNoteId", in.get("shareNoteId"), "userId", r.uid(), "content", in.get("content"),
                    "parentId", parent == null || parent.isEmpty() ? null : parent, "replyUserId", in.get("replyUserId"), "crtTime", now()));
            return ok(comment(c, r.uid()));
        });
        on("DELETE", "api/v1/share/notes/comments/{commentId}", r -> {
            JsonObject c = get("comments", r.get("commentId"));
            if (!is(c, "userId", r.uid()) && !is(article(c), "userId", r.uid())) {
                throw new Fail(403, "Not the writer of " + r.get("commentId"));
            }
            table("comments").values().removeIf(x -> x == c || is(x, "parentId", str(c, "id")));
            return ok(str(c, "id"));
        });
        on("POST", "api/v1/share/notes/{shareNoteCommentId}/commentLikes", r -> ok(like("commentlikes", "commentId", str(get("comments", r.get("shareNoteCommentId")), "id"), r.uid())));
        on("DELETE", "api/v1/share/notes/{shareNoteCommentId}/commentLikes", r -> ok(unlike("commentlikes", "commentId", r.get("shareNoteCommentId"), r.uid())));
        // likes
        on("POST", "api/v1/share/notes/{shareNoteId}/likes", r -> ok(like("likes", "shareNoteId", str(readable(r, r.get("shareNoteId")), "id"), r.uid())));
        on("DELETE", "api/v1/share/notes/{shareNoteId}/likes", r -> ok(unlike("likes", "shareNoteId", r.get("shareNoteId"), r.uid())));
        on("GET", "api/v1/share/notes/{shareNoteId}/likes", r -> {
            readable(r, r.get("shareNoteId"));
            return page(r, likes(l -> is(l, "shareNoteId", r.get("shareNoteId"))));
        });
        on("GET", "api/v1/share/notes/likes/my", r -> {
            String uid = r.uid();
            return page(r, likes(l -> !is(l, "userId", uid) && is(article(l), "userId", uid)));
        });
        // templates, music and pages
        on("GET", "api/v1/share/notes/template", r -> {
            List<JsonObject> groups = list("templates", t -> true);
            Collections.reverse(groups);
            return ok(groups);
        });
        on("PUT", "api/v1/share/notes/template/{id}", r -> {
            JsonObject a = mine("articles", r.get("id"), r);
            a.addProperty("templateId", r.num("templateId", 0));
            return ok(summary(a, r.uid()));
        });
        on("GET", "api/share/notes/h5/template", r -> ok(base + "/note/h5/template/" + str(readable(r, r.get("id")), "id") + "?templateId=" + r.get("templateId")));
        on("GET", "api/v1/muscis", r -> {
            List<JsonObject> music = list("music", m -> true);
            Collections.reverse(music);
            return ok(music);
        });
        on("GET", "h5/article/{id}", Articles::render);
        on("GET", "h5/template/{id}", Articles::render);
    }

    /** The music (a tone each) and the template groups (a background of one colour each) from records.json. */
    static void load(JsonObject data) throws IOException {
        for (JsonObject m : records(data, "music")) {
            String key = "music/" + str(m, "id") + ".wav";
            objects.put(key, Office.tone((int) num(m, "hz"), (int) num(m, "seconds")));
            put("music", merge(m, obj("musicUrl", url(key))));
        }
        for (JsonObject group : records(data, "templates")) {
            for (JsonElement t : group.getAsJsonArray("list")) {
                String key = "template/" + str(t.getAsJsonObject(), "id") + ".png";
                objects.put(key, Office.tile(Color.decode(str(t.getAsJsonObject(), "color")), ""));
                t.getAsJsonObject().addProperty("backgroundImage", url(key));
            }
            put("templates", group);
        }
    }

    /** The template of that id, or null. */
    private static JsonObject template(String id) {
        for (JsonObject group : table("templates").values()) {
            for (JsonElement t : group.getAsJsonArray("list")) {
                if (is(t.getAsJsonObject(), "id", id)) {
                    return t.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The article, if the caller may read it: public ones, or the caller's own. */
    private static JsonObject readable(Req r, String id) {
        JsonObject a = get("articles", id);
        return num(a, "visitType") == PRIVATE ? mine("articles", id, r) : a;
    }

    private static JsonObject article(JsonObject c) {
        return table("articles").get(str(c, "shareNoteId"));
    }

    /** Article: the list fields, the writer and the counts. */
    private static JsonObject summary(JsonObject a, String uid) {
        JsonObject s = merge(new JsonObject(), a), writer = get("users", str(a, "userId"));
        s.remove("content");
        s.remove("password");
        String id = str(a, "id");
        return merge(s, obj("userName", writer.get("name"), "headUrl", writer.get("pic"), "isVIP", String.valueOf(num(writer, "isVIP")),
                "likeNum", likes(l -> is(l, "shareNoteId", id)).size(), "isMyLike", String.valueOf(did("likes", "shareNoteId", id, uid)),
                "commentNum", list("comments", c -> is(c, "shareNoteId", id)).size()));
    }

    /** Comment: with the writer, the one answered, the article title, likes and replies. */
    private static JsonObject comment(JsonObject c, String uid) {
        JsonObject out = merge(new JsonObject(), c), writer = get("users", str(c, "userId")), to = table("users").get(str(c, "replyUserId"));
        String id = str(c, "id");
        JsonArray replies = new JsonArray();
        for (JsonObject reply : list("comments", x -> is(x, "parentId", id))) {
            replies.add(comment(reply, uid));
        }
        return merge(out, obj("userName", writer.get("name"), "headUrl", writer.get("pic"), "replyUserName", to == null ? null : to.get("name"),
                "title", str(article(c), "title"), "isMyCreate", is(c, "userId", uid) ? 1 : 0, "replyList", replies,
                "likeNum", list("commentlikes", l -> is(l, "commentId", id)).size(), "isMyLike", did("commentlikes", "commentId", id, uid)));
    }

    /** MyLike entries: the liked article and who liked it. */
    private static List<JsonObject> likes(java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : list("likes", filter)) {
            JsonObject liker = get("users", str(l, "userId"));
            out.add(merge(merge(new JsonObject(), l), obj("title", str(article(l), "title"), "userName", liker.get("name"), "headUrl", liker.get("pic"))));
        }
        return out;
    }

    private static boolean did(String table, String key, String id, String uid) {
        return !list(table, l -> is(l, key, id) && is(l, "userId", uid)).isEmpty();
    }

    private static String like(String table, String key, String id, String uid) {
        if (!did(table, key, id, uid)) {
            put(table, obj(key, id, "userId", uid, "crtTime", now()));
        }
        return id;
    }

    private static String unlike(String table, String key, String id, String uid) {
        table(table).values().removeIf(l -> is(l, key, id) && is(l, "userId", uid));
        return id;
    }

    /**
     * The article as a web page, on its template's colour (the one asked, else its own) and with
     * its music; each look counts as a read. Its paragraphs are the HTML the app's editor wrote.
     */
    private static Object render(Req r) {
        JsonObject a = readable(r, r.get("id"));
        a.addProperty("readNum", num(a, "readNum") + 1);
        JsonObject template = template(r.get("templateId") != null ? r.get("templateId") : str(a, "templateId"));
        JsonObject music = table("music").get(str(a, "musicId"));
        StringBuilder body = new StringBuilder(template == null ? "" : "<style>body{background:" + str(template, "color") + "}</style>");
        if (music != null) {
            body.append("<audio autoplay loop src=\"").append(escape(str(music, "musicUrl"))).append("\"></audio>");
        }
        for (JsonElement e : a.has("content") ? a.getAsJsonArray("content") : new JsonArray()) {
            JsonObject part = e.getAsJsonObject();
            String text = str(part, "text") != null ? str(part, "text") : str(part, "content");
            if (str(part, "imgUrl") != null && !str(part, "imgUrl").isEmpty()) {
                body.append("<p><img style=\"max-width:100%\" src=\"").append(escape(str(part, "imgUrl"))).append("\"></p>");
            }
            if (str(part, "videoUrl") != null && !str(part, "videoUrl").isEmpty()) {
                body.append("<p><video controls style=\"max-width:100%\" src=\"").append(escape(str(part, "videoUrl"))).append("\"></video></p>");
            }
            if (text != null && !text.isEmpty()) {
                body.append(text);
            }
        }
        return html(str(a, "title"), body.toString());
    }
}
