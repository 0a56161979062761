import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * The Android part of the build, run by exec-maven-plugin as `java build/AarPrep.java key=value...`.
 * Maven neither unpacks an AAR nor puts one on a class path, so this
 *  1. unpacks each AAR listed by dependency:build-classpath into target/aar/NAME/,
 *  2. merges its classes.jar and libs/*.jar into target/classes (test-only AARs: target/test-classes),
 *  3. runs Debian's aapt: R.java for the app package, --extra-packages for each library whose classes
 *     use their own R (and the packages given in extraPackages), and the resource package (-F) that
 *     Robolectric loads, with the app's assets.
 * Keys: mainAars, testAars, out, classes, testClasses, aapt, framework, manifest, res, assets, gen, apk,
 * extraPackages.
 */
public class AarPrep {
    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>();
        for (String s : args) {
            int i = s.indexOf('=');
            o.put(s.substring(0, i), s.substring(i + 1));
        }
        List<Path> main = list(o.get("mainAars")), all = list(o.get("testAars"));
        Path out = Paths.get(o.get("out"));
        List<Path> resDirs = new ArrayList<>();
        LinkedHashSet<String> extra = new LinkedHashSet<>();
        for (Path aar : all) {
            boolean isMain = main.contains(aar);
            // the groupId's last part keeps android.arch.core:runtime and android.arch.lifecycle:runtime apart
            String name = aar.getParent().getParent().getParent().getFileName() + "."
                    + aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = out.resolve(name);
            unzip(aar, dir);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                    ds.forEach(jars::add);
                }
            Path classes = Paths.get(o.get(isMain ? "classes" : "testClasses"));
            for (Path j : jars) unzip(j, classes);
            if (!isMain) continue;
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res);
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg != null && !jars.isEmpty() && references(jars.get(0), pkg.replace('.', '/') + "/R$")) extra.add(pkg);
        }
        if (o.containsKey("extraPackages")) extra.addAll(Arrays.asList(o.get("extraPackages").split(":")));
        extra.remove(manifestPackage(Paths.get(o.get("manifest"))));
        Files.createDirectories(Paths.get(o.get("gen")));
        List<String> cmd = new ArrayList<>(List.of(o.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", o.get("manifest"), "-I", o.get("framework"),
                "-J", o.get("gen"), "-F", o.get("apk"), "-S", o.get("res")));
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        if (Files.isDirectory(Paths.get(o.get("assets")))) {
            cmd.add("-A");
            cmd.add(o.get("assets"));
        }
        if (!extra.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", extra));
        }
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) {
            System.err.println("aapt failed (" + rc + "): " + String.join(" ", cmd));
            System.exit(rc);
        }
    }

    static List<Path> list(String file) throws IOException {
        List<Path> r = new ArrayList<>();
        for (String s : Files.readString(Paths.get(file)).trim().split(File.pathSeparator))
            if (s.endsWith(".aar")) r.add(Paths.get(s));
        return r;
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (var s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Whether a class in the jar names the given class prefix in its constant pool. */
    static boolean references(Path jar, String needle) throws IOException {
        byte[] n = needle.getBytes("UTF-8");
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (!e.getName().endsWith(".class")) continue;
                byte[] b = z.readAllBytes();
                outer:
                for (int i = 0; i + n.length <= b.length; i++) {
                    for (int k = 0; k < n.length; k++) if (b[i + k] != n[k]) continue outer;
                    return true;
                }
            }
        }
        return false;
    }

    static void unzip(Path zip, Path dest) throws IOException {
        Files.createDirectories(dest);
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                Path t = dest.resolve(e.getName()).normalize();
                if (!t.startsWith(dest)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) {
                    Files.createDirectories(t);
                    continue;
                }
                if (e.getName().matches("META-INF/[^/]+\\.(SF|RSA|DSA|MF)")) continue;
                Files.createDirectories(t.getParent());
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
