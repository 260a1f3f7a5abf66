package com.telvozo.components.interfaces;

import javafx.stage.Stage;

/**
 * A screen's controller: the caller hands it the stage it runs in and, when needed, its input.
 */
public interface RootController {

    void init(Stage mStage);

    void init(Stage mStage, Object object);

    void init(Stage mStage, Object... objects);
}
