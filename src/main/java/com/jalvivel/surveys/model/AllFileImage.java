/*
 * Lets a record expose a stored file reference as an image. DefaultImpls holds the shared default
 * bodies as static helpers that take the instance; getImage wraps a non-empty getAllFiles value in
 * a FileMediaPart.
 */
package com.jalvivel.surveys.model;

import com.jalvivel.core.media.FileMediaPart;
import com.jalvivel.core.model.MediaPart;

public interface AllFileImage {
    String getAllFiles();

    MediaPart getImage();

    final class DefaultImpls {

        public static String getAllFiles(AllFileImage image) {
            return null;
        }

        public static MediaPart getImage(AllFileImage image) {
            String allFiles = image.getAllFiles();
            // Null and empty strings both mean no image, so callers get null rather than a part
            // for an empty path.
            if (allFiles == null || allFiles.length() == 0) {
                return null;
            } else {
                return new FileMediaPart(allFiles);
            }
        }
    }
}
