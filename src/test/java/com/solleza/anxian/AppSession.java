package com.solleza.anxian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, as a program (not part of the suite: its name doesn't end in Test):
 *   mvn -q test -Dtest=AppSession -Dapp.steps=wait,click:skip,wait,click:我的安鲜,dump,shot:mine
 * Steps, comma separated: dump (the windows on screen with ids and texts), shot:NAME (a PNG under
 * target/screens), click:ID (a name, or 0x... as dump shows an unnamed id) or click:TEXT, type:ID=TEXT
 * (type:ID=sms types the code of the last SMS the server sent), back, wait (2 s, and until background
 * work is done), wait:MS. The activities that a step starts are followed; the toasts shown are printed.
 * What the device gives: grant or deny (answers the app's last permission request), fix:LAT,LON
 * (a GPS fix), longclick:ID or longclick:TEXT, scroll:ID or scroll:TEXT (that list to its end),
 * restart (closes the app and starts it again, stored data kept), page:TITLE (the in-app
 * browser's page finishes loading with that title), link:URL (a tap on a link in it), frame:TEXT (the camera hands the scanner a frame showing that code),
 * weex:NAME.METHOD(JSON,...) and weex:NAME.PROP=JSON (the Weex page's script calls its module NAME's
 * method, or sets a prop of its component NAME), pick:TEXT (turns the open picker's wheel holding TEXT to
 * it). A comma splits steps only before a step's word, e.g.
 *   -Dapp.steps='wait,click:skip,wait,weex:route-module.jtByElement({"jt":40}),dump'
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSession {

    @Test
    public void run() throws Exception {
        System.out.println("shop server replacement at " + AppDriver.server().baseUrl());
        AppDriver app = new AppDriver();
        app.launch();
        for (String step : System.getProperty("app.steps", "wait,dump").split(",(?=[a-z]+(:|,|$))")) {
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
                app.type(idText[0], idText[1].equals("sms") ? AppDriver.server().lastSmsCode() : idText[1]);
            } else if (step.equals("back")) {
                app.back();
            } else if (step.equals("grant") || step.equals("deny")) {
                app.answerPermissions(step.equals("grant"));
            } else if (step.startsWith("fix:")) {
                String[] latLon = step.substring(4).split(",");
                app.fix(Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1]));
            } else if (step.startsWith("longclick:")) {
                app.longClick(step.substring(10));
            } else if (step.startsWith("scroll:")) {
                app.scrollToEnd(step.substring(7));
            } else if (step.equals("restart")) {
                app.restart();
            } else if (step.startsWith("wait")) {
                app.waitFor(step.startsWith("wait:") ? Long.parseLong(step.substring(5)) : 2000);
            } else if (step.startsWith("page:")) {
                app.page(step.substring(5));
            } else if (step.startsWith("link:")) {
                System.out.println(app.link(step.substring(5)) ? "the app took the link" : "the page loads it");
            } else if (step.startsWith("frame:")) {
                app.frame(step.substring(6));
            } else if (step.startsWith("weex:")) {
                app.weex(step.substring(5));
            } else if (step.startsWith("pick:")) {
                app.pick(step.substring(5));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            for (String toast : app.newToasts()) {
                System.out.println("toast: " + toast);
            }
        }
    }
}
