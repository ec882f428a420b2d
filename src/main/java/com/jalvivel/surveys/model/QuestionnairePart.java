package com.jalvivel.surveys.model;

import java.util.List;

/**
 * Exposes a list of questions whose element type is left unspecified.
 */
public interface QuestionnairePart {
    List<?> getQuestions();
}
