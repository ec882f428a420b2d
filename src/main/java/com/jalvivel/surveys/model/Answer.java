/*
 * An answer record with an identifier, text, correctness flag, position and publish flag, plus the
 * file image from AllFileImage. Its DefaultImpls simply forwards to AllFileImage's helpers for
 * implementers to call.
 */
package com.jalvivel.surveys.model;

import com.jalvivel.core.model.MediaPart;
import com.jalvivel.core.model.RecordWithIdentifier;

public interface Answer extends RecordWithIdentifier, AllFileImage {
    String getAnswer();

    boolean getCorrectResponse();

    Long getPosition();

    boolean getPublished();

    final class DefaultImpls {

        public static String getAllFiles(Answer answer) {
            return AllFileImage.DefaultImpls.getAllFiles(answer);
        }

        public static MediaPart getImage(Answer answer) {
            return AllFileImage.DefaultImpls.getImage(answer);
        }
    }
}
