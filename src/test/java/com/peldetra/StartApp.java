package com.peldetra;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README), not part of the test run: the app started as a phone would, against
 * the stand-in server on a free port, the device in Shenzhen. Prints each screen it reaches and saves
 * the last one as target/start.png.
 * <pre>mvn -q test -Dtest=StartApp                     # first open: stops at the guide
 * mvn -q test -Dtest=StartApp -Dstart.later=true   # later open: reaches the home tab</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Host host = new Host().inShenzhen();
        System.out.println("stand-in server on port " + TestApp.server().getPort());
        if (Boolean.getBoolean("start.later")) {
            host.seenGuide();
        }
        host.print = true;
        host.launch();
        System.out.println("saved " + host.snapshot(new File("target/start.png")));
    }
}
