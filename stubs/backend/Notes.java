package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.jsoup.Jsoup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static backend.Server.*;

/**
 * Part of the server stand-in (see Server): notes with their labels, share links and exports,
 * mind maps, voice notes, OSS upload tokens and the note web pages.
 */
final class Notes {

    /** A note's link: 1 public (anyone with it reads the note), 2 private (the owner only). */
    private static final int PRIVATE = 2;

    static void routes() {
        on("POST", "api/v1/notes", r -> ok(save(r)));
        on("GET", "api/v1/notes/{id}", r -> ok(mine("notes", r.get("id"), r)));
        on("GET", "api/v1/notes", r -> page(r, notes(r, n -> has(str(n, "title"), r.get("keyWords")))));
        on("GET", "api/v1/notes/search", r -> page(r, notes(r, n -> has(str(n, "title") + "\n" + str(n, "pureText"), r.get("keyWords")))));
        on("GET", "api/v1/notes/labels/search", r -> page(r, notes(r, n -> labels(n).contains(r.get("labelName")))));
        on("GET", "api/v1/notes/labels", r -> {
            Set<String> labels = new LinkedHashSet<>();
            for (JsonObject n : notes(r, n -> true)) {
                labels.addAll(labels(n));
            }
            return ok(labels);
        });
        on("DELETE", "api/v1/notes/{id}", r -> ok(table("notes").remove(str(mine("notes", r.get("id"), r), "id")) != null));
        on("GET", "api/v1/notes/link/{id}", r -> {
            JsonObject n = mine("notes", r.get("id"), r);
            return ok(obj("linkUrl", "h5/note/" + r.get("id"), "noteId", n.get("id"), "userId", n.get("userId"), "visitType", num(n, "visitType")));
        });
        on("PUT", "api/v1/notes/link/update/{id}", r -> {
            mine("notes", r.get("id"), r).addProperty("visitType", r.num("visitType", 0));
            return ok(null);
        });
        on("GET", "api/v1/notes/{id}/noteToWord", r -> {
            JsonObject n = mine("notes", r.get("id"), r);
            List<String> lines = lines(n);
            lines.add(0, str(n, "title"));
            return file("note.docx", Office.docx(lines));
        });
        on("GET", "api/v1/notes/pdf/{noteId}", r -> {
            JsonObject n = mine("notes", r.get("noteId"), r);
            return file("note.pdf", Office.pdf(str(n, "title"), lines(n)));
        });
        on("GET", "api/v1/notes/{id}/image", r -> {
            JsonObject n = mine("notes", r.get("id"), r);
            return file("note.png", Office.png(str(n, "title"), lines(n)));
        });
        on("GET", "h5/note/{id}", r -> {
            JsonObject n = get("notes", r.get("id"));
            if (num(n, "visitType") != 1) {
                mine("notes", r.get("id"), r);
            }
            return html(str(n, "title"), str(n, "content"));
        });
        on("POST", "api/v1/notes/mindMap", r -> {
            JsonObject m = put("mindmaps", obj("userId", r.uid(), "root", r.body().get("root")));
            String page = base + "/note/h5/mindmap/" + str(m, "id") + "?layout=";
            return ok(obj("default_layout", page + "default", "distribution_layout", page + "distribution"));
        });
        on("GET", "h5/mindmap/{id}", r -> {
            JsonObject root = get("mindmaps", r.get("id")).getAsJsonObject("root");
            String style = "distribution".equals(r.get("layout")) ? "<style>ul{display:flex}li{margin:0 1em}</style>" : "";
            return html(str(root, "data"), style + "<script>function reset(){window.scrollTo(0,0)}</script>" + tree(root));
        });
        on("GET", "api/v1/oss/token", r -> ok(Box.ossToken(r.uid())));
        // voice notes
        on("GET", "api/v1/voicenotes", r -> page(r, list("voices", v -> is(v, "userId", r.uid()))));
        on("GET", "api/v1/voicenotes/{id}", r -> ok(mine("voices", r.get("id"), r)));
        on("POST", "api/v1/voicenotes", r -> {
            JsonObject v = merge(new JsonObject(), r.body());
            v.remove("id");
            v.addProperty("userId", r.uid());
            v.addProperty("crtTime", now());
            v.addProperty("updTime", now());
            v.addProperty("endTime", -1);
            return ok(put("voices", v));
        });
        on("DELETE", "api/v1/voicenotes/{id}", r -> ok(table("voices").remove(str(mine("voices", r.get("id"), r), "id")) != null));
        // Speech is a plain stand-in (README): with no engine, a transcription is done at once and
        // recognises nothing (no segments), as in the silent recordings made here.
        on("GET", "api/v1/voicenotes/{id}/transfer", r -> {
            mine("voices", r.get("id"), r);
            return ok(obj("endTime", 0, "content", "[]"));
        });
        on("GET", "h5/voicenote/{id}", r -> {
            JsonObject v = get("voices", r.get("id"));
            StringBuilder body = new StringBuilder("<audio controls src=\"" + escape(str(v, "voiceUrl")) + "\"></audio>");
            for (JsonElement c : v.has("content") ? v.getAsJsonArray("content") : new JsonArray()) {
                body.append("<p>").append(escape(str(c.getAsJsonObject(), "text"))).append("</p>");
            }
            return html(str(v, "title"), body.toString());
        });
    }

    /**
     * Makes or updates the note the body describes, with its text and abstract. Its labels are the
     * ones sent: the editor's (noteLabelList), else the note's list as loaded (labelList); a new
     * note sent without labels has an empty list, as the editor expects of every note.
     */
    private static JsonObject save(Req r) {
        JsonObject in = r.body(), user = r.user();
        String id = str(in, "id");
        JsonObject n = id != null && table("notes").containsKey(id) ? mine("notes", id, r) : obj("id", id, "visitType", PRIVATE, "labelList", new JsonArray());
        if (in.has("noteLabelList") || in.has("labelList")) {
            n.add("labelList", in.has("noteLabelList") ? in.remove("noteLabelList") : in.get("labelList"));
        }
        in.remove("labelList");
        merge(n, in);
        String text = Jsoup.parse(str(n, "content") == null ? "" : str(n, "content")).text();
        n.addProperty("userId", str(user, "userId"));
        n.addProperty("author", str(user, "name"));
        n.addProperty("pureText", text);
        n.addProperty("abstractText", text.length() > 100 ? text.substring(0, 100) : text);
        n.addProperty("gmtModified", String.valueOf(now()));
        n.addProperty("modifyTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        n.addProperty("isValid", 1);
        table("notes").remove(id);
        return put("notes", n);
    }

    private static List<JsonObject> notes(Req r, java.util.function.Predicate<JsonObject> filter) {
        String uid = r.uid();
        return list("notes", n -> is(n, "userId", uid) && filter.test(n));
    }

    /** The note's labels. */
    private static List<String> labels(JsonObject n) {
        List<String> labels = new ArrayList<>();
        for (JsonElement e : n.has("labelList") && n.get("labelList").isJsonArray() ? n.getAsJsonArray("labelList") : new JsonArray()) {
            labels.add(e.getAsString());
        }
        return labels;
    }

    /** The note's text, one entry a paragraph. */
    private static List<String> lines(JsonObject n) {
        List<String> lines = new ArrayList<>();
        for (org.jsoup.nodes.Element e : Jsoup.parse(str(n, "content") == null ? "" : str(n, "content")).body().select("p,li,h1,h2,h3,div:not(:has(p,div))")) {
            lines.add(e.text());
        }
        return lines;
    }

    private static String tree(JsonObject node) {
        StringBuilder s = new StringBuilder("<li>" + escape(str(node, "data")));
        if (node.has("children") && node.getAsJsonArray("children").size() > 0) {
            s.append("<ul>");
            for (JsonElement child : node.getAsJsonArray("children")) {
                s.append(tree(child.getAsJsonObject()));
            }
            s.append("</ul>");
        }
        return s.append("</li>").toString();
    }
}
