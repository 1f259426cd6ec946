/*
 * Waits through GameRun for any result starting with onInit, success or failure alike. It then
 * fails unless the server accepted an init request, and only after both prints the listener's
 * lines and the server's records.
 */
package com.sollerel.mxsg.cqzj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): Robolectric is the host here. It starts the SDK server stand-in, sets the
 * game's listener, launches MainActivity and prints what the listener hears and what the server got.
 * Its name keeps it out of `mvn test`; run it with `mvn -B -q test -Dtest=AppHost`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        GameRun run = GameRun.start();
        run.await("onInit");
        run.request("init");
        System.out.println("listener heard: " + run.heard);
        System.out.println("server got: " + GameRun.server.requests);
    }
}
