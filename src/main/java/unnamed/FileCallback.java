package unnamed;

import java.io.File;

/**
 * Receives the start of a file operation, then its resulting file or its failure.
 */
public interface FileCallback {
    void onSuccess(File response);

    void onError(Throwable t);

    void onStart();
}
