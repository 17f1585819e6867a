package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Server.*;

/**
 * Part of the server stand-in (see Server): scan folders and their images (the image files sit in
 * the user's Box library), text search in them, the Word and Excel exports, and Baidu's form OCR.
 */
final class Scans {

    /** Words read in a Box file, by file id. */
    private static final Map<String, List<JsonObject>> read = new HashMap<>();

    static void routes() {
        on("GET", "api/v1/scan/dirs", r -> {
            long since = r.get("synchroTime") == null ? 0 : Long.parseLong(r.get("synchroTime"));
            List<JsonObject> dirs = new ArrayList<>();
            for (JsonObject d : list("scandirs", d -> is(d, "userId", r.uid()) && num(d, "gmtModified") > since)) {
                dirs.add(obj("dirId", d.get("id"), "gmtModified", d.get("gmtModified"), "isValid", d.get("isValid")));
            }
            return ok(obj("dirList", dirs, "systemTime", now()));
        });
        on("GET", "api/v1/scan/dirs/{dirId}", r -> {
            JsonObject d = mine("scandirs", r.get("dirId"), r), out = merge(new JsonObject(), d);
            JsonArray images = new JsonArray();
            for (JsonObject image : images(d)) {
                JsonObject f = stored(d, image, false);
                images.add(merge(merge(new JsonObject(), image), obj("dirId", d.get("id"), "dirName", d.get("dirName"),
                        "downLoadLink", f == null ? null : Box.link(f), "filePath", "/" + str(d, "dirName"))));
            }
            out.add("imageList", images);
            return ok(out);
        });
        on("POST", "api/v1/scan/dir/upload", r -> ok(store(create(r.body(), r))));
        on("PUT", "api/v1/scan/dir/update", r -> {
            JsonObject in = r.body();
            // a folder made on the device (its id starts with "_") is new here: the update creates it
            if (String.valueOf(str(in, "dirId")).startsWith("_")) {
                return ok(store(create(in, r)));
            }
            return ok(store(merge(mine("scandirs", str(in, "dirId"), r), in)));
        });
        on("DELETE", "api/v1/scan/dirs/{dirId}", r -> {
            JsonObject d = mine("scandirs", r.get("dirId"), r);
            d.addProperty("isValid", 0);
            d.addProperty("gmtModified", now());
            return ok(null);
        });
        on("PUT", "api/v1/scan/dirs/{dirId}", r -> {
            JsonObject d = mine("scandirs", r.get("dirId"), r);
            for (JsonElement e : r.json().getAsJsonArray()) {
                for (JsonObject image : images(d)) {
                    if (is(image, "name", str(e.getAsJsonObject(), "name"))) {
                        image.add("doodles", e.getAsJsonObject().get("doodles"));
                    }
                }
            }
            d.addProperty("gmtModified", now());
            return ok(obj("systemTime", d.get("gmtModified")));
        });
        on("POST", "api/v1/scan/copy/box", r -> {
            JsonObject in = r.body(), d = mine("scandirs", str(in, "dirId"), r);
            JsonObject dst = Box.repo(r, str(in, "dstRepoId"));
            JsonArray ids = in.has("imageIds") ? in.getAsJsonArray("imageIds") : new JsonArray();
            for (JsonObject image : images(d)) {
                JsonObject f = stored(d, image, false);
                if (f != null && (ids.size() == 0 || ids.contains(image.get("id")))) {
                    Box.save(dst, Box.folder(str(in, "dstDir")) + "/" + str(f, "name"), Box.content(f));
                }
            }
            put("uploadrecords", obj("dirId", d.get("id"), "uploadPath", Box.folder(str(in, "dstDir")), "gmtCreate", now()));
            return ok(null);
        });
        on("GET", "api/v1/scan/dirs/upload/{dirId}", r -> {
            mine("scandirs", r.get("dirId"), r);
            return ok(list("uploadrecords", u -> is(u, "dirId", r.get("dirId"))));
        });
        // a folder's link, as a note's: a page of this server, here behind a password for a week
        on("GET", "api/v1/scan/dir/shareLink", r -> {
            JsonObject d = mine("scandirs", r.get("dirId"), r);
            JsonObject link = put("scanlinks", obj("dirId", d.get("id"), "password", id().substring(0, 6), "expire", now() + 7 * 24 * 3600 * 1000L));
            return ok(obj("share_links", base + "/note/h5/scandir/" + str(link, "id"), "password", link.get("password"), "expire_date", link.get("expire")));
        });
        on("GET", "h5/scandir/{id}", r -> {
            JsonObject link = get("scanlinks", r.get("id")), d = get("scandirs", str(link, "dirId"));
            if (!is(link, "password", r.get("password")) || num(link, "expire") < now()) {
                return html(str(d, "showName"), "<form>Password <input name=\"password\"> <button>Open</button></form>");
            }
            StringBuilder body = new StringBuilder();
            for (JsonObject image : images(d)) {
                JsonObject f = stored(d, image, false);
                if (f != null) {
                    body.append("<p><a href=\"").append(escape(Box.link(f))).append("\"><img style=\"max-width:100%\" src=\"")
                            .append(escape(Box.link(f))).append("\"></a></p>");
                }
            }
            return html(str(d, "showName"), body.toString());
        });
        on("GET", "api/v1/scan/images/{imageId}/downloadLink", r -> ok(obj("downloadLink", Box.link(image(r, r.get("imageId"), false)))));
        on("GET", "api/v1/scan/originalImage/downlowdLink", r -> ok(obj("downloadLink", Box.link(image(r, r.get("imageId"), true)))));
        on("GET", "api/v1/scan/images/search", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject d : list("scandirs", d -> is(d, "userId", r.uid()) && num(d, "isValid") != 0)) {
                for (JsonObject image : images(d)) {
                    JsonObject f = stored(d, image, false);
                    List<JsonObject> hits = new ArrayList<>();
                    for (JsonObject w : f == null ? new ArrayList<JsonObject>() : words(f)) {
                        if (has(str(w, "text"), r.get("keyWord"))) {
                            hits.add(w);
                        }
                    }
                    if (!hits.isEmpty()) {
                        found.add(obj("id", image.get("id"), "dirId", d.get("id"), "dirShowName", d.get("showName"), "fileName", f.get("name"),
                                "filePath", "/" + str(d, "dirName"), "downLink", Box.link(f), "gmtCreate", d.get("gmtCreate"), "content", hits));
                    }
                }
            }
            return ok(found);
        });
        on("GET", "api/v1/scan/download/word", r -> {
            JsonObject d = mine("scandirs", r.get("dirId"), r);
            List<String> lines = new ArrayList<>();
            for (JsonObject image : images(d)) {
                JsonObject f = stored(d, image, false);
                if (f != null) {
                    lines.addAll(Office.lines(words(f)));
                    lines.add("");
                }
            }
            return file(str(d, "dirName") + ".docx", Office.docx(lines));
        });
        on("POST", "api/v1/scan/draw/word", r -> {
            List<String> lines = new ArrayList<>();
            for (JsonElement e : r.body().getAsJsonArray("ocrInfo")) {
                lines.add(e.getAsString());
            }
            r.uid();
            return file("ocr.docx", Office.docx(lines));
        });
        on("POST", "api/v1/image/graffito/excel", r -> {
            r.uid();
            List<List<String>> rows = new ArrayList<>();
            rows.add(List.of("Project", "Document", "Date", "Page", "Text"));
            for (JsonElement m : r.json().getAsJsonArray()) {
                JsonObject model = m.getAsJsonObject();
                JsonArray pages = model.has("pageList") ? model.getAsJsonArray("pageList") : new JsonArray();
                for (int i = 0; i < pages.size(); i++) {
                    for (JsonElement text : pages.get(i).getAsJsonArray()) {
                        rows.add(List.of(String.valueOf(str(model, "projectName")), String.valueOf(str(model, "docName")),
                                String.valueOf(str(model, "createDate")), String.valueOf(i + 1), text.getAsString()));
                    }
                }
            }
            return file(r.get("fileName") + ".xlsx", Office.xlsx(rows));
        });
        on("POST", "api/v1/scan/table/excel/download", r -> {
            r.uid();
            return file(r.get("fileName") + ".xls", fetch(r.get("downLink")));
        });
        // Baidu form OCR: a table read from the image, given as an Excel file
        on("POST", "rest/2.0/solution/v1/form_ocr/request", r -> {
            if (r.get("access_token") == null || r.get("access_token").isEmpty()) {
                return obj("error_code", 110, "error_msg", "Access token invalid or no longer valid");
            }
            String key = "baidu/" + id() + ".xls";
            objects.put(key, Office.xlsx(Office.table(Office.words(Base64.getMimeDecoder().decode(r.get("image"))))));
            JsonObject request = put("ocrrequests", obj("url", url(key)));
            return obj("log_id", now(), "result", List.of(obj("request_id", request.get("id"))));
        });
        on("POST", "rest/2.0/solution/v1/form_ocr/get_request_result", r -> {
            JsonObject request = table("ocrrequests").get(String.valueOf(r.get("request_id")));
            if (r.get("access_token") == null || r.get("access_token").isEmpty() || request == null) {
                return obj("error_code", request == null ? 282004 : 110, "error_msg", request == null ? "Unknown request_id" : "Access token invalid");
            }
            return obj("log_id", now(), "result", obj("request_id", request.get("id"), "ret_code", 3, "ret_msg", "已完成",
                    "percent", 100, "result_data", request.get("url")));
        });
    }

    /** A new folder of the caller's from the app's record; the app's id becomes its previous id. */
    private static JsonObject create(JsonObject in, Req r) {
        JsonObject d = merge(new JsonObject(), in);
        d.addProperty("previousDirId", str(d, "dirId"));
        d.remove("dirId");
        d.addProperty("userId", r.uid());
        d.addProperty("gmtCreate", now());
        return put("scandirs", d);
    }

    /** Gives ids to new images, stamps the folder and answers with its id, images and time. */
    private static JsonObject store(JsonObject d) {
        for (JsonObject image : images(d)) {
            if (str(image, "id") == null || str(image, "id").isEmpty() || str(image, "id").startsWith("_")) {
                image.addProperty("previousId", str(image, "id"));
                image.addProperty("id", id());
            }
        }
        d.addProperty("dirId", str(d, "id"));
        d.addProperty("gmtModified", now());
        d.addProperty("isValid", 1);
        return obj("dirId", d.get("id"), "previousDirId", d.get("previousDirId"), "imageList", d.get("imageList"), "systemTime", d.get("gmtModified"));
    }

    private static List<JsonObject> images(JsonObject d) {
        List<JsonObject> images = new ArrayList<>();
        if (d.has("imageList") && d.get("imageList").isJsonArray()) {
            for (JsonElement e : d.getAsJsonArray("imageList")) {
                images.add(e.getAsJsonObject());
            }
        }
        return images;
    }

    /** The Box file of an image of the caller's, or of its original; 404 if not uploaded. */
    private static JsonObject image(Req r, String imageId, boolean original) {
        for (JsonObject d : list("scandirs", d -> is(d, "userId", r.uid()))) {
            for (JsonObject image : images(d)) {
                if (is(image, "id", imageId)) {
                    JsonObject f = stored(d, image, original);
                    if (f != null) {
                        return f;
                    }
                }
            }
        }
        throw new Fail(404, "No uploaded image " + imageId);
    }

    /** Finds the image's file in the library: where its path says, else under the folder's name. */
    private static JsonObject stored(JsonObject d, JsonObject image, boolean original) {
        String name = String.valueOf(str(image, "name")), dir = str(d, "dirName");
        String bare = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        String oriLocal = String.valueOf(str(image, "oriLocalPath")), oriName = oriLocal.substring(oriLocal.lastIndexOf('/') + 1);
        String[] places = original
                ? new String[]{str(image, "oriPath") + "/" + oriName.replaceAll("\\.[^.]*$", ""), str(image, "oriPath") + "/" + bare, dir + "_ori/" + bare}
                : new String[]{str(image, "path"), str(image, "path") + "/" + name, dir + "/" + name};
        for (String place : places) {
            try {
                return Box.find(Box.library(str(d, "userId")), place);
            } catch (Fail notThere) {
                // try the next place
            }
        }
        return null;
    }

    private static List<JsonObject> words(JsonObject file) throws Exception {
        List<JsonObject> words = read.get(str(file, "id"));
        if (words == null) {
            words = Office.words(Box.content(file));
            read.put(str(file, "id"), words);
        }
        return words;
    }

    /** The bytes at a URL, read from the store when it is one of this server's. */
    private static byte[] fetch(String link) throws Exception {
        if (link.startsWith(base + "/res/")) {
            return objects.get(decode(link.substring(base.length() + 5)));
        }
        if (link.startsWith(base + "/box/files/")) {
            return Box.content(get("boxentries", link.substring(base.length() + 11).split("/")[0]));
        }
        try (InputStream in = new URL(link).openStream()) {
            return in.readAllBytes();
        }
    }
}
