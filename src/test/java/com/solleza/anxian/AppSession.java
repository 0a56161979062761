package com.solleza.anxian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, as a program (not part of the suite: its name doesn't end in Test):
 *   mvn -q test -Dtest=AppSession -Dapp.steps=wait,dump,click:tab5,shot:mine
 * Steps, comma separated: dump (the windows on screen with ids and texts), shot:NAME (a PNG under
 * target/screens), click:ID or click:TEXT, type:ID=TEXT, back, wait (let delayed and background work
 * finish), wait:MS. The activities that a step starts are followed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSession {

    @Test
    public void run() throws Exception {
        System.out.println("shop server replacement at " + AppDriver.server().baseUrl());
        AppDriver app = new AppDriver();
        app.launch();
        String toast = null;
        for (String step : System.getProperty("app.steps", "wait,dump").split(",")) {
            step = step.trim();
            System.out.println("> " + step);
            if (step.equals("dump")) {
                System.out.print(app.dump());
            } else if (step.startsWith("shot:")) {
                System.out.println("saved " + app.shot(step.substring(5)));
            } else if (step.startsWith("click:")) {
                app.click(step.substring(6));
            } else if (step.startsWith("type:")) {
                String[] idText = step.substring(5).split("=", 2);
                app.type(idText[0], idText[1]);
            } else if (step.equals("back")) {
                app.back();
            } else if (step.startsWith("wait")) {
                app.waitFor(step.startsWith("wait:") ? Long.parseLong(step.substring(5)) : 1000);
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            if (app.lastToast() != null && !app.lastToast().equals(toast)) {
                toast = app.lastToast();
                System.out.println("toast: " + toast);
            }
        }
    }
}
