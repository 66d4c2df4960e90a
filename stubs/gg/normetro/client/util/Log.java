// Stand-in for the Squire framework's Log: messages to the console.
package gg.normetro.client.util;

public class Log {
    public static void info(String message) {
        System.out.println("[info] " + message);
    }

    public static void warn(String message) {
        System.out.println("[warn] " + message);
    }

    public static void error(String message) {
        System.err.println("[error] " + message);
    }
}
