/*
 * Lets tests drive JavaFX from the JUnit thread. Loading the class starts the toolkit once; call
 * queues work on the FX thread and blocks until it returns, rethrowing what the work threw. texts
 * flattens a node tree into label texts for assertions.
 */
package com.telvozo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Labeled;

/**
 * Starts JavaFX once for the tests and runs their work on its thread.
 */
public final class FxThread {

    static {
        Platform.startup(() -> { });
        // Without this, closing the last test stage would shut the toolkit down and later queued
        // work would never run.
        Platform.setImplicitExit(false);
    }

    public static <T> T call(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        Platform.runLater(future);
        try {
            return future.get(30, TimeUnit.SECONDS);
        } catch (ExecutionException ex) {
            // Assertion failures are Errors, so they are rethrown as themselves and JUnit reports
            // the real failure.
            if (ex.getCause() instanceof Error)
                throw (Error) ex.getCause();
            throw (Exception) ex.getCause();
        }
    }

    /**
     * The texts of the labels and buttons under node, graphics included, in tree order.
     */
    public static List<String> texts(Node node) {
        List<String> texts = new ArrayList<>();
        if (node instanceof Labeled) {
            texts.add(((Labeled) node).getText());
            if (((Labeled) node).getGraphic() != null)
                texts.addAll(texts(((Labeled) node).getGraphic()));
        }
        // A Labeled is also a Parent; its graphic was already walked above, so its children are
        // skipped.
        if (node instanceof Parent && !(node instanceof Labeled))
            for (Node child : ((Parent) node).getChildrenUnmodifiable())
                texts.addAll(texts(child));
        return texts;
    }
}
