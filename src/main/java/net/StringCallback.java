package net;

/**
 * Receives the raw reply body of {@link BaseApiService#requestString} on the main thread.
 */
public interface StringCallback {

    /** The reply body as text. */
    void onResponse(String result);

    /** Transport failure, with its error text. */
    void onFailure(String error);
}
