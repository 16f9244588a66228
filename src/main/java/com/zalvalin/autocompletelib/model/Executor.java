/*
 * Runs each given action on its own newly started thread, one per call.
 */
package com.zalvalin.autocompletelib.model;

public class Executor {


    public void execute(Runnable action) {
        new Thread(action).start();

    }

}
