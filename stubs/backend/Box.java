/*
 * Keeps libraries in the repos table, their folders and files in boxentries, and each file's bytes
 * in contents under the entry id. folder normalises every path to the form /a/b, and mkdirs and
 * save build the chain of folders above an entry so that listing by parent finds it. Upload links
 * are uploadlinks rows whose ids form the upload URL, and the OSS half hands out security tokens
 * that object requests must present.
 */
package backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import static backend.Server.*;

/**
 * Part of the server stand-in (see Server): Box, the Seafile-like document store (libraries,
 * folders, files, upload and download links, search), and Aliyun OSS (upload tokens, objects).
 */
final class Box {

    /** File contents by file id. */
    private static final Map<String, byte[]> contents = new HashMap<>();
    private static final Set<String> securityTokens = new HashSet<>();

    static void routes() {
        on("GET", "api/v2.1/alpha-box-repos", r -> {
            return slice(repos(r.uid(), r.get("type") == null ? "mine" : r.get("type")), r.num("page", 1), r.num("per_page", 100));
        });
        on("GET", "api2/repos/{repoId}/dir", r -> {
            String dir = folder(r.get("p"));
            // A folder that does not exist gives an empty list here, unlike Seafile, which answers
            // 404.
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject e : entries(repo(r, r.get("repoId")))) {
                if (dir.equals(parent(str(e, "path")))) {
                    // Files carry no size here and every entry reports rw, unlike Seafile, whose
                    // directory listing gives each file's size and the caller's actual permission.
                    entries.add(obj("id", e.get("id"), "name", e.get("name"), "type", e.get("type"), "mtime", num(e, "mtime") / 1000, "permission", "rw"));
                }
            }
            return entries;
        });
        on("POST", "api/v2.1/repos/{repoId}/dir", r -> {
            JsonObject d = mkdirs(repo(r, r.get("repoId")), folder(r.get("p")));
            return obj("type", "dir", "repo_id", d.get("repoId"), "parent_dir", parent(str(d, "path")), "obj_name", d.get("name"), "obj_id", d.get("id"));
        });
        on("GET", "api2/repos/{repoId}/upload-link", r -> uploadLink(repo(r, r.get("repoId"))));
        on("POST", "upload-api/{link}", r -> {
            JsonObject link = get("uploadlinks", r.get("link")), repo = repo(r, str(link, "repoId"));
            List<JsonObject> saved = new ArrayList<>();
            for (String part : r.uploads.keySet()) {
                String rel = r.get("relative_path") == null ? "" : r.get("relative_path");
                JsonObject f = save(repo, folder(r.get("parent_dir") + "/" + rel + "/" + r.get(part)), r.uploads.get(part));
                saved.add(obj("id", f.get("id"), "name", f.get("name"), "size", f.get("size")));
            }
            return saved;
        });
        on("GET", "files/{id}/{name}", r -> file(r.get("name"), contents.get(r.get("id"))));
        on("GET", "api2/search", r -> {
            String uid = r.uid(), path = r.get("search_path"), in = r.get("search_repo");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject repo : repos(uid, "mine")) {
                for (JsonObject e : in == null || in.equals("all") || in.equals(str(repo, "id")) ? entries(repo) : new ArrayList<JsonObject>()) {
                    // the top folder is the library itself, not an entry found in it
                    if (has(str(e, "name"), r.get("q")) && !is(e, "path", "/") && (path == null || str(e, "path").startsWith(path))
                            && (!"dir".equals(r.get("obj_type")) || is(e, "type", "dir"))) {
                        // folder paths end in "/", as Seafile gives them
                        found.add(obj("fullpath", str(e, "path") + (is(e, "type", "dir") ? "/" : ""), "name", e.get("name"), "is_dir", is(e, "type", "dir"), "size", num(e, "size"),
                                "last_modified", num(e, "mtime") / 1000, "repo_id", repo.get("id"), "repo_name", repo.get("name"), "repo_owner_name", repo.get("owner")));
                    }
                }
            }
            // has_more is always false and page and per_page are ignored, unlike Seafile's search,
            // which pages its results.
            return obj("results", found, "total", found.size(), "has_more", false);
        });
        on("GET", "api/v1/scan/dir/boxChain", r -> {
            JsonObject repo = get("repos", library(r.uid()));
            mkdirs(repo, folder(r.get("originalPath")));
            return ok(obj("url", uploadLink(repo), "repoId", repo.get("id")));
        });
        on("GET", "api/v1/documents/file/downloadLink", r -> ok(link(find(library(r.uid()), r.get("path")))));
    }

    /** The id of the user's own library, made when first asked. */
    static String library(String uid) {
        for (JsonObject repo : repos(uid, "mine")) {
            return str(repo, "id");
        }
        JsonObject u = get("users", uid);
        return str(put("repos", obj("userId", uid, "repoType", "mine", "name", "My Library", "owner", u.get("name"), "mtime", now() / 1000,
                "encrypted", false, "permission", "rw", "last_modified", seafileTime(now()))), "id");
    }

    /** A time as Seafile writes it, in China time. */
    private static String seafileTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+08:00'");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date(millis));
    }

    /** An office's library, as its admin makes it in Box. */
    static void library(JsonObject office, String name) {
        put("repos", obj("officeId", office.get("id"), "repoType", "firm", "name", name, "owner", office.get("admin"), "mtime", now() / 1000,
                "encrypted", false, "permission", "rw", "last_modified", seafileTime(now())));
    }

    /** The user's libraries of that type, each with its size: that of its files. */
    static List<JsonObject> repos(String uid, String type) {
        return sized(list("repos", x -> is(x, "userId", uid) && is(x, "repoType", type)));
    }

    /** The libraries of the user's office. */
    static List<JsonObject> firm(JsonObject user) {
        return sized(list("repos", x -> is(x, "repoType", "firm") && !str(user, "officeId").isEmpty() && is(x, "officeId", str(user, "officeId"))));
    }

    private static List<JsonObject> sized(List<JsonObject> repos) {
        for (JsonObject repo : repos) {
            long size = 0;
            for (JsonObject e : entries(repo)) {
                size += num(e, "size");
            }
            repo.addProperty("size", size);
        }
        return repos;
    }

    /** A library the caller may write to: their own, or one of their office's. */
    static JsonObject repo(Req r, String id) {
        JsonObject repo = get("repos", id);
        return is(repo, "repoType", "firm") && is(repo, "officeId", str(r.user(), "officeId")) ? repo : mine("repos", id, r);
    }

    /** The folders and files of a library. */
    private static List<JsonObject> entries(JsonObject repo) {
        return list("boxentries", e -> is(e, "repoId", str(repo, "id")));
    }

    static JsonObject find(String repoId, String path) {
        for (JsonObject e : entries(get("repos", repoId))) {
            if (is(e, "path", folder(path)) && is(e, "type", "file")) {
                return e;
            }
        }
        throw new Fail(404, "No file " + path);
    }

    /** The folder and those above it, made where missing. */
    static JsonObject mkdirs(JsonObject repo, String path) {
        for (JsonObject e : entries(repo)) {
            if (is(e, "path", path) && is(e, "type", "dir")) {
                return e;
            }
        }
        if (!path.equals("/")) {
            mkdirs(repo, parent(path));
        }
        return put("boxentries", obj("repoId", repo.get("id"), "type", "dir", "path", path, "name", path.substring(path.lastIndexOf('/') + 1), "mtime", now()));
    }

    /** Stores the file at the path, replacing one there. */
    static JsonObject save(JsonObject repo, String path, byte[] data) {
        mkdirs(repo, parent(path));
        for (JsonObject e : entries(repo)) {
            if (is(e, "path", path) && is(e, "type", "file")) {
                table("boxentries").remove(str(e, "id"));
            }
        }
        JsonObject f = put("boxentries", obj("repoId", repo.get("id"), "type", "file", "path", path,
                "name", path.substring(path.lastIndexOf('/') + 1), "size", data.length, "mtime", now()));
        contents.put(str(f, "id"), data);
        return f;
    }

    static byte[] content(JsonObject file) {
        return contents.get(str(file, "id"));
    }

    /** A download link of a stored file, needing no token. */
    static String link(JsonObject file) {
        return base + "/box/files/" + str(file, "id") + "/" + str(file, "name").replace(" ", "%20");
    }

    private static String uploadLink(JsonObject repo) {
        return base + "/box/upload-api/" + str(put("uploadlinks", obj("repoId", repo.get("id"))), "id");
    }

    /** A path as "/a/b", "/" for the top. */
    static String folder(String path) {
        String p = ("/" + (path == null ? "" : path)).replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static String parent(String path) {
        return path.equals("/") ? "" : folder(path.substring(0, path.lastIndexOf('/')));
    }

    // ---- OSS ----

    /** ALiYunBucketToken: a temporary key and a security token the object requests must carry. */
    static JsonObject ossToken(String uid) {
        String token = id();
        securityTokens.add(token);
        return obj("assessKeyID", "STS." + uid, "assessKeyIDSecret", id(), "securityToken", token, "expirationTime", now() / 1000 + 3600);
    }

    /** Puts, gets or deletes the object named by the path, for requests signed with a token given out. */
    static Object ossObject(Req r) throws Exception {
        // Only the security token is checked; neither the request signature nor the token's expiry
        // is verified, unlike OSS, which rejects a bad signature or an expired STS token.
        if (!securityTokens.contains(r.header("x-oss-security-token"))) {
            throw new Fail(403, "InvalidAccessKeyId");
        }
        String key = r.prefix + (r.segs.length > 0 ? "/" + String.join("/", r.segs) : "");
        if (r.method.equals("PUT")) {
            objects.put(key, r.body);
            // The ETag is lowercase hex of the MD5, where OSS gives it in uppercase hex.
            r.ex.getResponseHeaders().set("ETag", "\"" + new BigInteger(1, MessageDigest.getInstance("MD5").digest(r.body)).toString(16) + "\"");
        } else if (r.method.equals("DELETE")) {
            objects.remove(key);
        } else {
            return file(key, objects.get(key));
        }
        return new Raw("application/xml", new byte[0]);
    }
}
