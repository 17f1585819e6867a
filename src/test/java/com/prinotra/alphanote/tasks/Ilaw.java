/*
 * Lets tests act as the web side of the task server: look up matter and flow ids by name, create
 * tasks, and read the task list back. Every request goes through call, which sends an optional
 * JSON body and parses the reply as a JSON object. The static field other decides whose token
 * every later call carries. So a test that calls as with an account must call as(null) before
 * acting as the signed-in user again.
 */
package com.prinotra.alphanote.tasks;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.util.PreferenceHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The iLaw web app's part, for the signed-in user: it finds the matters (projects) and flows (task
 * groups) that the app only picks from (the server loads them from its records.json), makes tasks
 * and reads them back.
 */
final class Ilaw {

    /** The token of another user to act as, or null for the signed-in one. */
    private static String other;

    private Ilaw() {
    }

    /** Acts as that user (signing in as it on the web), or as the signed-in user again with null. */
    static void as(String account) throws IOException {
        // The full site URL is passed so that call does not prefix ilawBaseUrl, as long as it
        // begins with http. The login request itself carries whatever token is current, and the
        // reply's result.jwtTokenDTO.token becomes the token for all later calls.
        other = account == null ? null : call("POST", Constants.siteBaseUrl + "user/api/v1/login/password", "{\"username\":\"" + account + "\"}")
                .getAsJsonObject("result").getAsJsonObject("jwtTokenDTO").get("token").getAsString();
    }

    /** The id of the signed-in user's matter of that name. */
    static String matter(String name) throws IOException {
        return named(call("GET", "api/v2/taskflow/getMatterList", null).getAsJsonArray("result"), name);
    }

    /** The id of the matter's flow (task group) of that name. */
    static String flow(String matterId, String name) throws IOException {
        return named(call("GET", "api/v2/taskflow/flows?matterId=" + matterId, null).getAsJsonArray("result"), name);
    }

    /**
     * Returns the id of the first record whose name equals the given one exactly. A missing match
     * fails the test with an AssertionError instead of returning null, and a record without a name
     * field throws.
     */
    private static String named(JsonArray records, String name) {
        for (JsonElement r : records) {
            if (name.equals(r.getAsJsonObject().get("name").getAsString())) {
                return r.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError("no " + name);
    }

    /** A task in the flow, as made in iLaw; returns its id. */
    static String task(String name, String matterId, String flowId) throws IOException {
        // The flow id is sent as parentId, which files the new task under that flow; the reply's
        // result.id is returned.
        return call("POST", "api/v2/taskflow", "{\"name\":\"" + name + "\",\"matterId\":\"" + matterId + "\",\"parentId\":\"" + flowId + "\"}")
                .getAsJsonObject("result").get("id").getAsString();
    }

    /** The signed-in user's tasks as iLaw lists them. */
    static JsonObject tasks() throws IOException {
        // Only the first page of up to 100 tasks is read; the tests take them from the result's
        // items array.
        return call("GET", "api/v2/taskflow?pageIndex=1&pageSize=100", null).getAsJsonObject("result");
    }

    static JsonObject call(String method, String path, String json) throws IOException {
        // Paths that already start with http are used as given, and all others are appended to
        // Constants.ilawBaseUrl. The token header is the acted-as user's token when as has set
        // one, otherwise the app's stored user token.
        HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path : Constants.ilawBaseUrl + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", other != null ? other : PreferenceHelper.getUserInfoToken(AlphaNoteApplication.appContext));
        // Only a non-null body switches the connection to output; GET calls pass null.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(UTF_8));
            }
        }
        // An error status throws IOException from getInputStream, and a reply that is not a JSON
        // object throws from getAsJsonObject.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
        }
    }
}
