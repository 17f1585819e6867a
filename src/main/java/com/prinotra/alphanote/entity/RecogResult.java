/*
 * Turns one speech-recognition event's JSON into an error code, a result type and the recognised
 * texts. Type questions are then answered by comparing the stored type string with fixed literals.
 */
package com.prinotra.alphanote.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parameters of a speech recognition event: its error, result type and recognised texts.
 */
public class RecogResult {

    private int error;
    private String resultType;
    private String[] resultsRecognition;

    /**
     * Never throws and never returns null. A JSONException is printed and the partly filled result
     * is returned, so malformed input yields error 0, a null type and null texts.
     */
    public static RecogResult parseJson(String json) {
        RecogResult result = new RecogResult();
        try {
            JSONObject object = new JSONObject(json);
            // optInt gives 0 when the key is missing, and hasError treats 0 as success.
            result.error = object.optInt("error");
            result.resultType = object.optString("result_type");
            JSONArray texts = object.optJSONArray("results_recognition");
            // Texts are copied only on success. With a non-zero error or no array,
            // getResultsRecognition returns null.
            if (result.error == 0 && texts != null) {
                result.resultsRecognition = new String[texts.length()];
                for (int i = 0; i < texts.length(); i++) {
                    result.resultsRecognition[i] = texts.getString(i);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int getError() {
        return error;
    }

    public boolean hasError() {
        return error != 0;
    }

    /**
     * May be null, so callers must check before indexing.
     */
    public String[] getResultsRecognition() {
        return resultsRecognition;
    }

    /**
     * Putting the literal first makes the comparison null-safe, so an unparsed type makes all
     * three checks false.
     */
    public boolean isFinalResult() {
        return "final_result".equals(resultType);
    }

    public boolean isPartialResult() {
        return "partial_result".equals(resultType);
    }

    public boolean isNluResult() {
        return "nlu_result".equals(resultType);
    }
}
