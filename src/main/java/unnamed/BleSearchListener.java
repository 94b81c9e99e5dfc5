package unnamed;

import com.inuker.bluetooth.library.search.SearchResult;

/**
 * Receives a scan's course: started, each advertisement found, stopped at its timeout, or canceled.
 */
public interface BleSearchListener {
    void onSearchStarted();

    void onDeviceFounded(SearchResult searchResult);

    void onSearchStopped();

    void onSearchCanceled();
}
