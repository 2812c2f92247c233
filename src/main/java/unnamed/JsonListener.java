/*
 * Callback pair for a JSON request: the parsed answer or the DownloadError.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Receives a JSON request's answer, or its failure, on the main thread.
 */
public interface JsonListener {
    void onResponse(JSONObject response);

    void onError(DownloadError error);
}
