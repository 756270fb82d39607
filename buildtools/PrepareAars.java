// Build helper run by exec-maven-plugin (generate-sources): Maven puts no AAR on a class path and
// has no Android resource step, so this unpacks each AAR that maven-dependency-plugin listed
// (classes.jar and libs/*.jar into target/classes, test-only AARs into target/test-classes),
// collects their res/ folders, runs Debian's aapt once to make R and target/resources.ap_, and
// writes the test_config.properties that Robolectric reads.
// Arguments: <project dir> <framework-res.apk> <R output dir> [extra R package ...]
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class PrepareAars {
    /**
     * Set once at the start of main and read by the other steps; base is the project directory and
     * target is its target folder.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        String frameworkRes = args[1];
        Path rDir = Paths.get(args[2]);
        List<String> mainAars = readList(target.resolve("aars-main.txt"));
        List<String> testAars = readList(target.resolve("aars-test.txt"));
        Path work = target.resolve("aars");
        Path stamp = work.resolve("stamp.txt");
        // The stamp key is the main list, a "--" line, then the test list, so moving an AAR from
        // one list to the other also changes it. Example: main a.aar and b.aar with test c.aar
        // give "a.aar\nb.aar\n--\nc.aar".
        String key = String.join("\n", mainAars) + "\n--\n" + String.join("\n", testAars);
        // When the lists changed, the unpacked AARs and both class folders are wiped, so classes
        // from an AAR no longer listed do not stay on the class path. Deleting work also removes
        // the stamp, which makes unpack true below.
        if (!(Files.exists(stamp) && Files.readString(stamp).equals(key))) {
            deleteTree(work);
            deleteTree(target.resolve("classes"));
            deleteTree(target.resolve("test-classes"));
        }
        Files.createDirectories(work);
        List<Path> resDirs = new ArrayList<>();
        List<Path> supportResDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        // Unpacking happens only when no stamp is present: on the first run, after a list change,
        // or after an unpacking run that failed before the stamp was written at the end. Otherwise
        // the earlier unpacked tree is reused and only aapt runs again.
        boolean unpack = !Files.exists(stamp);
        int n = 0;
        for (List<String> list : List.of(mainAars, testAars)) {
            Path classesOut = target.resolve(list == mainAars ? "classes" : "test-classes");
            for (String aar : list) {
                // n runs on across both lists, so each AAR gets its own numbered folder even when
                // two share a file name. The first main AAR foo.aar becomes 000-foo.aar, and the
                // numbering stays the same between runs, so the res paths found below still exist
                // when unpacking is skipped.
                Path dir = work.resolve(String.format("%03d-", n++) + Paths.get(aar).getFileName());
                if (unpack) {
                    unzip(Paths.get(aar), dir);
                    Path classes = dir.resolve("classes.jar");
                    // Classes of every AAR, including the jars in libs/, go straight into the
                    // class folder of its list. A later entry replaces an earlier one with the
                    // same path.
                    if (Files.exists(classes)) unzip(classes, classesOut);
                    Path libs = dir.resolve("libs");
                    if (Files.isDirectory(libs)) {
                        try (Stream<Path> s = Files.list(libs)) {
                            for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(jar, classesOut);
                        }
                    }
                }
                Path res = dir.resolve("res");
                // Only main AARs give resources and R packages, and an empty res tree is skipped.
                // AARs under a com/android/support/ path are gathered apart so they come after
                // every other AAR.
                if (list == mainAars && Files.isDirectory(res) && hasFiles(res)) {
                    (aar.contains("/com/android/support/") ? supportResDirs : resDirs).add(res);
                    // The package name is read from the AAR manifest with a regex, and without a
                    // match no extra R package is added. A missing manifest makes readString
                    // throw.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                    if (m.find()) packages.add(m.group(1));
                }
            }
        }
        // This order decides which attr definition mendValues keeps: the app's own res first, then
        // other AARs, then support ones. It is also the order of the -S arguments.
        List<Path> allRes = new ArrayList<>();
        allRes.add(base.resolve("src/main/res"));
        allRes.addAll(resDirs);
        allRes.addAll(supportResDirs);
        // Values files are mended in place only right after a fresh unpack; when the tree is
        // reused, its files already carry the changes.
        if (unpack) mendValues(allRes);
        // Extra R packages from the arguments go after the manifest ones; the LinkedHashSet drops
        // duplicates and keeps the first order.
        for (int i = 3; i < args.length; i++) packages.add(args[i]);

        // rDir is emptied first so R classes of packages that are no longer listed do not remain.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString()));
        for (Path r : allRes) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        cmd.add("--extra-packages");
        // Packages are joined with ':'; with none, the argument is an empty string.
        cmd.add(String.join(":", packages));
        // The full command is saved before the run so a failure can be repeated by hand, as the
        // error message points out.
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit throws before the stamp is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed; command in target/aapt-command.txt");

        // The file is rewritten on every run, because a list change deletes test-classes.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.torvitix.videoplayerz\n");
        // Written last, so the stamp is refreshed only after every step above has succeeded.
        Files.writeString(stamp, key);
    }

    /**
     * Reads a list file written as one line joined by the platform path separator (':' on Unix). A
     * missing or blank file gives an empty list, and trim drops the trailing newline.
     */
    static List<String> readList(Path file) throws IOException {
        if (!Files.exists(file)) return List.of();
        String text = Files.readString(file).trim();
        if (text.isEmpty()) return List.of();
        return Arrays.asList(text.split(File.pathSeparator));
    }

    /**
     * True when the tree holds at least one regular file, so a res folder with only empty
     * subfolders counts as empty.
     */
    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    // aapt 1 cannot read <id name="x"/> in values files, nor an attr defined with a format in two
    // folders: the first folder's definition stays and later ones become references.
    static void mendValues(List<Path> resDirs) throws IOException {
        // Holds the attr names defined in earlier folders. A folder's own names join it only after
        // all its files are done, so repeats inside one folder are left as they are.
        Set<String> defined = new HashSet<>();
        // Group 1 holds the tag's attributes and group 3 the body of a non-empty attr; the lazy
        // match stops at the first closing tag.
        Pattern attr = Pattern.compile("<attr\\b([^>]*?)(/>|>(.*?)</attr>)", Pattern.DOTALL);
        // Names with a colon, such as android:textColor, do not match, so platform attrs are never
        // changed.
        Pattern attrName = Pattern.compile("\\bname=\"([^\":]+)\"");
        for (Path res : resDirs) {
            List<Path> files;
            try (Stream<Path> s = Files.walk(res)) {
                // Only xml files directly inside a folder whose name starts with values, such as
                // values or values-v21, are read; sorting keeps the order the same between runs.
                files = s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml"))
                        .sorted().collect(Collectors.toList());
            }
            Set<String> here = new HashSet<>();
            for (Path f : files) {
                String text = Files.readString(f, StandardCharsets.UTF_8);
                // <id name="x"/> becomes <item type="id" name="x"/>, and an <id ...></id> pair is
                // folded into the same self-closing item.
                String out = text.replaceAll("<id\\s+name=", "<item type=\"id\" name=");
                out = out.replaceAll("<item type=\"id\" (name=\"[^\"]*\")\\s*>\\s*</id>", "<item type=\"id\" $1/>");
                StringBuilder sb = new StringBuilder();
                Matcher m = attr.matcher(out);
                int last = 0;
                while (m.find()) {
                    Matcher nm = attrName.matcher(m.group(1));
                    // An attr counts as a definition when it has a format or child tags such as
                    // enum or flag values; a bare <attr name="x"/> is a reference and stays as
                    // written.
                    boolean isDefinition = m.group(1).contains("format") || (m.group(3) != null && m.group(3).contains("<"));
                    // Skipped matches are not copied here; last is unchanged, so the next append
                    // still carries their text.
                    if (!nm.find() || !isDefinition) continue;
                    String name = nm.group(1);
                    sb.append(out, last, m.start());
                    if (defined.contains(name)) {
                        // Inside a declare-styleable, a repeated definition becomes a reference;
                        // outside one, it is dropped altogether. Example: if x got format="color"
                        // in an earlier folder, <attr name="x" format="color"/> inside a styleable
                        // here becomes <attr name="x"/>.
                        boolean inStyleable = out.lastIndexOf("<declare-styleable", m.start()) > out.lastIndexOf("</declare-styleable>", m.start());
                        if (inStyleable) sb.append("<attr name=\"").append(name).append("\"/>");
                    } else {
                        sb.append(m.group());
                        here.add(name);
                    }
                    last = m.end();
                }
                sb.append(out.substring(last));
                out = sb.toString();
                // A file is written back only when something in it changed.
                if (!out.equals(text)) Files.writeString(f, out, StandardCharsets.UTF_8);
            }
            defined.addAll(here);
        }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                // Entries whose normalized path would lie outside dest are skipped.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // META-INF entries of jars are not copied into classes or test-classes; a dest
                // name ending in classes marks those folders.
                if (e.getName().startsWith("META-INF/") && dest.getFileName().toString().endsWith("classes")) continue;
                Files.createDirectories(out.getParent());
                // REPLACE_EXISTING lets a later jar overwrite a class with the same path.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // A child path sorts after the folder that holds it, so in reverse order every file is
            // deleted before its folder and each folder is empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
