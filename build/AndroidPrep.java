// Build helper run by exec-maven-plugin (`java build/AndroidPrep.java <basedir>`): Maven puts no .aar on a
// class path, so this unpacks each AAR's classes into target/classes (test-only AARs into
// target/test-classes), extracts its res/, pins the committed androidx.core R ids, merges the library
// manifests into the app's, runs Debian's aapt once and writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Runs as a single-file program: main does the whole job top to bottom, and the static helpers
 * below share no state except the three paths that main sets first.
 */
public class AndroidPrep {
    /**
     * Written into test_config.properties and substituted for ${applicationId} in the merged
     * manifest.
     */
    static final String APP_PACKAGE = "com.calsalio.android";
    /**
     * Given to aapt with -I, so android: references in app and library resources resolve against
     * this package.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * key() reads android:name and android:authorities through this namespace, which only matches
     * because parse() builds namespace-aware documents.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Set once at the start of main: base is the project folder from args[0], target is its target
     * folder, and work is target/android, which holds the lists, the stamp and the extracted AARs.
     */
    static Path base, target, work;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        work = target.resolve("android");
        // Both lists are files under target/android that must be written before this runs; a
        // missing file gives an empty list, not an error.
        List<Path> mainAars = readList(work.resolve("aars-main.txt"));
        List<Path> testAars = readList(work.resolve("aars-test.txt"));
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path res = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        Path coreR = base.resolve("src/main/java/androidx/core/R.java");

        // The digest covers each AAR path and its bytes, then every path and file under the
        // manifest, res, assets, the core R.java and this script, so a change in any of them
        // forces a full run.
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (Path p : mainAars) hashFile(md, p);
        for (Path p : testAars) hashFile(md, p);
        for (Path p : Arrays.asList(manifest, res, assets, coreR, base.resolve("build/AndroidPrep.java"))) hashTree(md, p);
        String hash = HexFormat.of().formatHex(md.digest());
        Path stamp = work.resolve("stamp.txt");
        // The run is skipped only when the stamp matches and both the resource package and an
        // unpacked class are still present, so a cleaned target folder reruns even though the hash
        // is unchanged.
        if (Files.exists(stamp) && Files.readString(stamp).equals(hash)
                && Files.exists(target.resolve("resources.ap_"))
                && Files.exists(target.resolve("classes/androidx/appcompat/app/AppCompatActivity.class"))) {
            System.out.println("[android-prep] up to date");
            return;
        }

        Path unpackedList = work.resolve("unpacked.txt");
        // Files from the previous run are deleted by name first, so classes from an AAR that has
        // since left the lists do not linger in the class folders.
        for (Path p : readList(unpackedList)) Files.deleteIfExists(p);
        List<String> unpacked = new ArrayList<>();
        Path aarDir = work.resolve("aar");
        deleteTree(aarDir);
        Files.createDirectories(aarDir);

        List<Path> resDirs = new ArrayList<>();
        List<Path> libManifests = new ArrayList<>();
        // Insertion order keeps --extra-packages in AAR order; only the keys are read.
        Map<String, Boolean> rPackages = new LinkedHashMap<>();
        // Slash-separated package paths of R classes named inside main-AAR class files, filled by
        // unpackJar.
        Set<String> classText = new HashSet<>();
        int n = 0;
        // concat skips test entries already on the main list, so an AAR on both lists is processed
        // once.
        for (Path aar : concat(mainAars, testAars)) {
            // An AAR counts as test-only when it is on the test list alone; one listed on both
            // goes to target/classes.
            boolean test = testAars.contains(aar) && !mainAars.contains(aar);
            Path out = target.resolve(test ? "test-classes" : "classes");
            // The counter prefix keeps each AAR's folder unique and in list order, e.g. the first
            // entry lib.aar extracts to 000-lib and the next one to 001-something.
            Path dir = aarDir.resolve(String.format("%03d-", n++) + aar.getFileName().toString().replace(".aar", ""));
            Files.createDirectories(dir);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String name = e.getName();
                    if (e.isDirectory()) continue;
                    // Both the top-level classes.jar and any jar under libs/ go into the class
                    // output; test AARs pass null, so their classes add nothing to classText.
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unpackJar(in, out, unpacked, test ? null : classText);
                        }
                    } else if (name.startsWith("res/") || name.equals("AndroidManifest.xml") || name.equals("R.txt")) {
                        Path dest = dir.resolve(name);
                        Files.createDirectories(dest.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            // Test-only AARs contribute classes but no resources, manifest entries or R packages.
            if (test) continue;
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            Path m = dir.resolve("AndroidManifest.xml");
            if (Files.exists(m)) {
                libManifests.add(m);
                String pkg = parse(m).getDocumentElement().getAttribute("package");
                Path rtxt = dir.resolve("R.txt");
                // A library gets its own R only when it declares a package and ships a non-empty
                // R.txt; androidx.core is excluded because its ids come from the core R.java
                // through public.xml.
                if (!pkg.isEmpty() && Files.exists(rtxt) && Files.size(rtxt) > 0 && !pkg.equals("androidx.core")) {
                    rPackages.put(pkg, true);
                }
            }
        }
        Files.createDirectories(work);
        // The list is saved before aapt runs, so even if aapt fails, the next run can still delete
        // these files.
        Files.write(unpackedList, unpacked);

        // Only the library packages whose classes read their own R get an R copy.
        List<String> extra = new ArrayList<>();
        for (String pkg : rPackages.keySet()) {
            // The dotted package is matched against the slash form taken from class bytes, e.g.
            // androidx.appcompat is kept when some class contains androidx/appcompat/R$.
            if (classText.contains(pkg.replace('.', '/'))) extra.add(pkg);
        }

        Path fixed = work.resolve("fixed-ids");
        deleteTree(fixed);
        Files.createDirectories(fixed.resolve("values"));
        // The folder holds only values/public.xml and is passed to aapt after the app res and
        // before every library res.
        Files.writeString(fixed.resolve("values/public.xml"), publicXml(coreR, resDirs));

        Path merged = work.resolve("AndroidManifest.xml");
        mergeManifests(manifest, libManifests, merged);

        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m with -J writes the R sources into generated-sources/r, -F writes the packaged
        // resources, and --auto-add-overlay lets the later -S folders add new resources instead of
        // only replacing existing ones.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", merged.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        if (!extra.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", extra));
        }
        // The -S order is app res, then the pinned ids, then each library res in AAR order.
        if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        cmd.add("-S"); cmd.add(fixed.toString());
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // The exact command is saved as one line so a failure can be rerun by hand; the exception
        // message points to this file.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed, see target/android/aapt-command.txt");

        // Points the tests at the merged manifest, the packaged resources and the app package.
        Path cfg = target.resolve("test-config/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + merged + "\nandroid_resource_apk="
                + target.resolve("resources.ap_") + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
        // The stamp is written last, so any failure above leaves no matching stamp and the next
        // run starts over.
        Files.writeString(stamp, hash);
        // The count covers main AARs only.
        System.out.println("[android-prep] " + mainAars.size() + " AARs, R for " + extra);
    }

    /**
     * Keeps every item of a in order, then appends the items of b not already present; duplicates
     * inside a stay.
     */
    static <T> List<T> concat(List<T> a, List<T> b) {
        List<T> l = new ArrayList<>(a);
        for (T t : b) if (!l.contains(t)) l.add(t);
        return l;
    }

    /**
     * Entries may be split by the platform path separator or by newlines, e.g. "a.aar:b.aar\n"
     * gives [a.aar, b.aar] on Unix; blank pieces are dropped.
     */
    static List<Path> readList(Path f) throws IOException {
        List<Path> l = new ArrayList<>();
        if (!Files.exists(f)) return l;
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return l;
        for (String part : s.split("[" + File.pathSeparator + "\n]")) {
            if (!part.isBlank()) l.add(Paths.get(part.trim()));
        }
        return l;
    }

    /**
     * Writes each file entry outside META-INF under out, overwriting any earlier file with the
     * same name, and records its path; the caller's try block closes the entry stream underneath.
     */
    static void unpackJar(InputStream in, Path out, List<String> unpacked, Set<String> classText) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            byte[] bytes = zin.readAllBytes();
            Path dest = out.resolve(e.getName());
            Files.createDirectories(dest.getParent());
            Files.write(dest, bytes);
            unpacked.add(dest.toString());
            if (classText != null && e.getName().endsWith(".class")) {
                // ISO-8859-1 maps every byte to one char, so class-name constants survive
                // decoding; for "androidx/appcompat/R$styleable", group 1 is androidx/appcompat.
                Matcher m = Pattern.compile("([a-z0-9_]+(?:/[a-z0-9_]+)*)/R\\$").matcher(new String(bytes, StandardCharsets.ISO_8859_1));
                while (m.find()) classText.add(m.group(1));
            }
        }
    }

    // public.xml pinning the committed androidx.core R ids (every type but attr, which aapt v1 can't pin).
    static String publicXml(Path coreR, List<Path> resDirs) throws Exception {
        // R.java field names replace the dots of style names with underscores, so each values XML
        // of every library is scanned to map, e.g., TextAppearance_Compat back to
        // TextAppearance.Compat for public.xml.
        Map<String, String> styleNames = new HashMap<>();
        for (Path r : resDirs) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(r, "values*")) {
                for (Path v : ds) {
                    try (DirectoryStream<Path> xs = Files.newDirectoryStream(v, "*.xml")) {
                        for (Path x : xs) {
                            Matcher m = Pattern.compile("<style\\s+name=\"([^\"]+)\"").matcher(Files.readString(x));
                            while (m.find()) styleNames.put(m.group(1).replace('.', '_'), m.group(1));
                        }
                    }
                }
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Holds the name of the last class header seen, so each field line is filed under the
        // nested class (id, string, style and so on) that encloses it.
        String type = null;
        for (String line : Files.readAllLines(coreR)) {
            Matcher c = Pattern.compile("class (\\w+) \\{").matcher(line);
            if (c.find()) { type = c.group(1); continue; }
            Matcher f = Pattern.compile("public static final int (\\w+) = (\\d+);").matcher(line);
            // Skips lines before any class header, every attr and styleable entry, and any line
            // that is not an int field.
            if (type == null || type.equals("attr") || type.equals("styleable") || !f.find()) continue;
            String name = f.group(1);
            // A style with no match among the library styles keeps its underscore name.
            if (type.equals("style")) name = styleNames.getOrDefault(name, name);
            // An id also gets an item declaration, so the id exists even when no resource file
            // declares it.
            if (type.equals("id")) sb.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
            // The decimal value from R.java is written in hex, e.g. 2131230720 becomes 0x7f080000.
            sb.append("  <public type=\"").append(type).append("\" name=\"").append(name)
                    .append("\" id=\"0x").append(Integer.toHexString(Integer.parseInt(f.group(2)))).append("\"/>\n");
        }
        return sb.append("</resources>\n").toString();
    }

    static Document parse(Path p) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Needed for the getAttributeNS lookups in key() and for the namespace test in cleanTools.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(p.toFile());
    }

    /**
     * The identity used to spot duplicates is the tag plus android:name, or android:authorities
     * when there is no name, e.g. "provider:x.y"; an element with neither is keyed "tag:", so all
     * such elements of one tag collide.
     */
    static String key(Element e) {
        String name = e.getAttributeNS(ANDROID_NS, "name");
        return e.getTagName() + ":" + (name.isEmpty() ? e.getAttributeNS(ANDROID_NS, "authorities") : name);
    }

    // AGP merges library manifests; aapt v1 doesn't. Firebase needs its registrars, provider and meta-data.
    static void mergeManifests(Path app, List<Path> libs, Path out) throws Exception {
        // The app manifest must contain an application element; its current children and the
        // top-level elements are indexed by key before any library is read.
        Document doc = parse(app);
        Element root = doc.getDocumentElement();
        Element appEl = (Element) root.getElementsByTagName("application").item(0);
        Map<String, Element> top = new HashMap<>(), comps = new HashMap<>();
        for (Element e : children(root)) top.put(key(e), e);
        for (Element e : children(appEl)) comps.put(key(e), e);
        for (Path lib : libs) {
            Element lroot = parse(lib).getDocumentElement();
            for (Element e : children(lroot)) {
                String t = e.getTagName();
                // From each library, only permission and feature entries with new keys are copied,
                // placed before application; other top-level tags are dropped.
                if ((t.equals("uses-permission") || t.equals("permission") || t.equals("uses-feature")) && !top.containsKey(key(e))) {
                    Element c = (Element) doc.importNode(e, true);
                    root.insertBefore(c, appEl);
                    top.put(key(e), c);
                }
                if (!t.equals("application")) continue;
                // A component with a new key is imported whole; for an existing one, only child
                // elements with new keys are appended, and intent-filters are never added. The
                // library's application attributes are not copied.
                for (Element comp : children(e)) {
                    Element have = comps.get(key(comp));
                    if (have == null) {
                        Element c = (Element) doc.importNode(comp, true);
                        appEl.appendChild(c);
                        comps.put(key(comp), c);
                    } else {
                        Set<String> inner = new HashSet<>();
                        for (Element x : children(have)) inner.add(key(x));
                        for (Element x : children(comp)) {
                            if (x.getTagName().equals("intent-filter") || !inner.contains(key(x))) {
                                if (!x.getTagName().equals("intent-filter")) have.appendChild(doc.importNode(x, true));
                            }
                        }
                    }
                }
            }
        }
        // tools-namespace attributes are stripped from app and imported elements alike.
        cleanTools(root);
        Transformer t = TransformerFactory.newInstance().newTransformer();
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        Files.createDirectories(out.getParent());
        // The placeholder is replaced in the serialized text, so it is covered in every attribute,
        // e.g. ${applicationId}.provider becomes com.calsalio.android.provider.
        Files.writeString(out, w.toString().replace("${applicationId}", APP_PACKAGE));
    }

    static void cleanTools(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        // Walks backwards because removing an attribute shifts the indices of later ones in the
        // live map.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Node a = attrs.item(i);
            if ("http://schemas.android.com/tools".equals(a.getNamespaceURI())) e.removeAttributeNode((Attr) a);
        }
        for (Element c : children(e)) cleanTools(c);
    }

    /**
     * Returns a snapshot of element children only, skipping text and comments, so callers can
     * insert into the parent while looping.
     */
    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) l.add((Element) c);
        return l;
    }

    static void hashFile(MessageDigest md, Path p) throws IOException {
        // The path is hashed as well, so renames change the digest; directories contribute only
        // their path.
        md.update(p.toString().getBytes(StandardCharsets.UTF_8));
        if (Files.isRegularFile(p)) md.update(Files.readAllBytes(p));
    }

    static void hashTree(MessageDigest md, Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (java.util.stream.Stream<Path> s = Files.walk(p)) {
            // Sorted because Files.walk gives no fixed order, and the digest must be the same
            // across runs.
            for (Path f : (Iterable<Path>) s.sorted()::iterator) hashFile(md, f);
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (java.util.stream.Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their parents, since Files.delete fails on a
            // non-empty directory.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
