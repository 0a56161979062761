package com.solleza.anxian;

import java.util.ArrayList;
import java.util.List;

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
 * What the device gives: page:TITLE (the in-app browser's page finishes loading with that title),
 * link:URL (a tap on a link in it), frame:TEXT (the camera hands the scanner a frame showing that code),
 * weex:NAME.METHOD(JSON,...) and weex:NAME.PROP=JSON (the Weex page's script calls its module NAME's
 * method, or sets a prop of its component NAME), pick:TEXT (turns the open picker's wheel holding TEXT to
 * it). Commas inside brackets or quotes don't split steps, e.g.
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
        String toast = null;
        for (String step : steps(System.getProperty("app.steps", "wait,dump"))) {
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
            if (app.lastToast() != null && !app.lastToast().equals(toast)) {
                toast = app.lastToast();
                System.out.println("toast: " + toast);
            }
        }
    }

    /** The steps, split at the commas outside brackets and quotes (a weex step's JSON keeps its own). */
    static List<String> steps(String line) {
        List<String> steps = new ArrayList<>();
        int depth = 0;
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"' && (i == 0 || line.charAt(i - 1) != '\\')) {
                quoted = !quoted;
            } else if (!quoted && "([{".indexOf(c) >= 0) {
                depth++;
            } else if (!quoted && ")]}".indexOf(c) >= 0) {
                depth--;
            } else if (!quoted && depth == 0 && c == ',') {
                steps.add(line.substring(start, i));
                start = i + 1;
            }
        }
        steps.add(line.substring(start));
        return steps;
    }
}
