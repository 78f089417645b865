/*
 * Receives a call just before and just after each deletion attempt.
 */
package de.melvelor.commons.file;

import java.io.File;

public interface FileDeleteObserver {

    void beforeFileDelete(File file);
    void afterFileDeleted(File file);
    
}
