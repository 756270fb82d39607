/*
 * Callbacks for changes to the query text and for opening the search.
 */
package app.listener;

public interface SearchListener {
    void onQueryChanged(String query);
    void onOpen();
}
