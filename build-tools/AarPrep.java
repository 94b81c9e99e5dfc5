// Single-file Java program (JDK 11+ source launcher): java build-tools/AarPrep.java key=value ...
// 1. unpacks every *.aar in aarDir into unpackDir/<name>/
// 2. extracts each AAR's classes.jar (+ libs/*.jar) into classesDir (=> on javac/kotlinc/surefire class path)
// 3. rewrites aapt2-only resource syntax so that aapt (v1) accepts it
// 4. runs aapt once: app res + all AAR res (--auto-add-overlay), R.java for app + every library package
// 5. writes Robolectric's com/android/tools/test_config.properties (binary resources mode)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AarPrep {
    static Map<String, String> opt = new HashMap<>();

    /**
     * Looks up a required option and throws IllegalArgumentException naming the key when it is
     * absent. Optional keys go through getOrDefault instead. An empty value from a bare flag
     * passes this check.
     */
    static String o(String k) {
        String v = opt.get(k);
        if (v == null) throw new IllegalArgumentException("missing option " + k);
        return v;
    }

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            if (i < 0) { opt.put(a, ""); continue; }
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        long t0 = System.currentTimeMillis();
        Path aarDir = Paths.get(o("aarDir"));
        Path unpackDir = Paths.get(o("unpackDir"));
        Path classesDir = Paths.get(o("classesDir"));
        Path genDir = Paths.get(o("genDir"));
        Path apk = Paths.get(o("resApk"));
        Path manifest = Paths.get(o("manifest"));
        Path appRes = Paths.get(o("appRes"));
        Path appAssets = Paths.get(opt.getOrDefault("appAssets", "src/main/assets"));
        Path testConfig = Paths.get(o("testConfig"));
        String framework = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
        String aapt = opt.getOrDefault("aapt", "aapt");
        int maxApi = Integer.parseInt(opt.getOrDefault("maxApi", "29"));

        // up-to-date check: skip everything (and so keep javac incremental) when no input changed
        Path stamp = unpackDir.resolve(".stamp");
        // The fingerprint covers the sorted options and every file under the AAR dirs, the app res
        // and assets, the manifest and this script. When testAarDir is not given, null is passed
        // and recorded as a missing root.
        String fingerprint = fingerprint(aarDir, opt.containsKey("testAarDir") ? Paths.get(o("testAarDir")) : null,
                appRes, appAssets, manifest, Paths.get(opt.getOrDefault("self", "build-tools/AarPrep.java")));
        // The outputs must still exist too, because deleting an output while the inputs stay
        // unchanged would otherwise leave it missing. The presence of classesDir/androidx is the
        // sign that classes were extracted.
        if (Files.exists(stamp) && Files.readString(stamp).equals(fingerprint) && Files.exists(apk)
                && Files.isDirectory(genDir) && Files.exists(testConfig)
                && Files.exists(classesDir.resolve("androidx"))) {
            System.out.println("[AarPrep] up to date");
            return;
        }
        // The unpack dir, with its stamp, is wiped so AARs removed since the last run leave
        // nothing in it. classesDir is only created, never cleared, and extraction overwrites
        // same-named files.
        deleteTree(unpackDir);
        Files.createDirectories(unpackDir);
        Files.createDirectories(classesDir);
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorted so AARs are handled in a fixed order. A later AAR overwrites same-named class
            // files from an earlier one, and resDirs, and so the aapt -S order, follows this
            // order.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        // Keeps library packages unique and in first-seen order for --extra-packages.
        LinkedHashSet<String> packages = new LinkedHashSet<>();
        int classCount = 0;
        for (Path aar : aars) {
            // For example, "appcompat-1.2.0.aar" is unpacked into unpackDir/appcompat-1.2.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = unpackDir.resolve(name);
            unzip(aar, dir);
            Path cj = dir.resolve("classes.jar");
            if (Files.exists(cj)) classCount += extractClasses(cj, classesDir);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()))
                        classCount += extractClasses(j, classesDir);
                }
            }
            Path res = dir.resolve("res");
            // A res dir is passed to aapt only if it still holds files after its newer -vNN
            // folders are dropped. An AAR whose resources all sat in such folders adds no -S.
            if (Files.isDirectory(res) && hasFiles(res)) {
                dropNewerQualifiers(res, maxApi);
                if (hasFiles(res)) resDirs.add(res);
            }
            Path assets = dir.resolve("assets");
            if (Files.isDirectory(assets) && hasFiles(assets)) assetDirs.add(assets);
            Path rtxt = dir.resolve("R.txt");
            Path man = dir.resolve("AndroidManifest.xml");
            // a library needs an R class only if it declares resources (non-empty R.txt)
            if (Files.exists(man) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                // Takes the first package="..." match in the raw manifest text; the XML is not
                // parsed.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man));
                if (m.find()) packages.add(m.group(1));
            }
        }
        // test-scope AARs (androidx.test:monitor, espresso-idling-resource): classes only
        int testClassCount = 0;
        // Test AARs go to testClassesDir and add no resources or R packages.
        if (opt.containsKey("testAarDir") && Files.isDirectory(Paths.get(o("testAarDir")))) {
            Path testClassesDir = Paths.get(o("testClassesDir"));
            Files.createDirectories(testClassesDir);
            try (Stream<Path> s = Files.list(Paths.get(o("testAarDir")))) {
                for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                    // A test AAR whose file name matches a main AAR is skipped.
                    if (Files.exists(aarDir.resolve(aar.getFileName()))) continue; // already on the main class path
                    // The "test-" prefix keeps this unpack dir apart from a main AAR of the same
                    // name.
                    Path dir = unpackDir.resolve("test-" + aar.getFileName().toString().replaceAll("\\.aar$", ""));
                    unzip(aar, dir);
                    if (Files.exists(dir.resolve("classes.jar"))) testClassCount += extractClasses(dir.resolve("classes.jar"), testClassesDir);
                }
            }
        }
        // aapt2 -> aapt (v1) syntax fixes
        Set<String> definedIds = new HashSet<>();
        // A TreeSet, so the generated ids.xml lists ids in sorted order and identical inputs give
        // identical output.
        Set<String> referencedIds = new TreeSet<>();
        List<Path> allRes = new ArrayList<>();
        allRes.add(appRes);
        allRes.addAll(resDirs);
        // Ids are scanned in the app's res as well as the libraries' res. Only the library dirs
        // are rewritten; the app's res is never modified.
        for (Path res : allRes) scanIds(res, definedIds, referencedIds);
        for (Path res : resDirs) fixValues(res);
        inlineMacros(resDirs);
        // aapt v1 rejects forward @id/ references (aapt2 accepts them): declare every referenced id in values
        Path extraRes = unpackDir.resolve("_generated_ids/res");
        // Every name matched by @id/ is declared, whether or not it is also defined elsewhere. The
        // folder is added after the AAR dirs, so its -S comes last.
        if (!referencedIds.isEmpty()) {
            Files.createDirectories(extraRes.resolve("values"));
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : referencedIds) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            sb.append("</resources>\n");
            Files.writeString(extraRes.resolve("values/ids.xml"), sb.toString());
            resDirs.add(extraRes);
        }

        // The app's own R class comes from -J directly, so its package is taken out of the
        // extra-package list below.
        String appPackage = readPackage(manifest);
        // R classes of the app's own modules and of stand-in libraries share the app's ids
        for (String x : opt.getOrDefault("extraPackages", "").split(",")) if (!x.isBlank()) packages.add(x.trim());
        packages.remove(appPackage);
        // Cleared so R.java files for packages that are no longer linked do not remain.
        deleteTree(genDir);
        Files.createDirectories(genDir);
        Files.createDirectories(apk.getParent());
        // -m makes aapt create package directories under -J. -f overwrites existing output.
        // --auto-add-overlay lets later -S dirs add resources that earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework, "-J", genDir.toString(), "-F", apk.toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        // The app res comes first, then the libraries in sorted order, then the generated ids.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // assets: AAR assets first, app assets copied over them (app wins); one merged dir for aapt and Robolectric
        Path mergedAssets = unpackDir.resolve("_merged_assets");
        List<Path> assetSources = new ArrayList<>(assetDirs);
        if (Files.isDirectory(appAssets)) assetSources.add(appAssets);
        Files.createDirectories(mergedAssets);
        // Later sources overwrite earlier ones through REPLACE_EXISTING, so the app assets,
        // appended last, win. No separate clearing is needed because unpackDir was wiped.
        for (Path src : assetSources) copyTree(src, mergedAssets);
        // -A is passed only when something was merged. Robolectric is pointed at the directory in
        // either case.
        if (hasFiles(mergedAssets)) { cmd.add("-A"); cmd.add(mergedAssets.toString()); }
        // For example, packages {androidx.core, androidx.appcompat} become
        // "androidx.core:androidx.appcompat".
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        // Stderr is merged into stdout, and all output is read before waitFor, so a full pipe
        // cannot block aapt.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(outText);
            System.err.println("aapt failed (rc=" + rc + "): " + String.join(" ", cmd));
            // Exits after printing the output and the command. The stamp was deleted with
            // unpackDir and is not rewritten, so the next run redoes everything.
            System.exit(1);
        }
        if (!outText.isBlank() && opt.containsKey("verbose")) System.out.println(outText);

        Files.createDirectories(testConfig.getParent());
        Properties tc = new Properties();
        // Absolute paths keep the properties valid whatever working directory the test runner
        // uses.
        tc.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        tc.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        tc.setProperty("android_merged_assets", mergedAssets.toAbsolutePath().toString());
        tc.setProperty("android_custom_package", appPackage);
        try (Writer w = Files.newBufferedWriter(testConfig)) { tc.store(w, "generated by AarPrep"); }
        // Written last, only after every step has succeeded, so a stamp always matches complete
        // outputs.
        Files.writeString(stamp, fingerprint);
        System.out.println("[AarPrep] " + aars.size() + " AARs, " + classCount + " classes extracted (+" + testClassCount + " test), "
                + resDirs.size() + " res dirs, R for " + (packages.size() + 1) + " packages, "
                + (System.currentTimeMillis() - t0) + " ms");
    }

    /**
     * Builds a string from the options in key order, then for each root every regular file as
     * "path size mtime-millis", sorted by path. Any add, remove, resize or touch changes the
     * result.
     */
    static String fingerprint(Path... roots) throws IOException {
        StringBuilder sb = new StringBuilder(String.join("|", new TreeMap<>(opt).toString()));
        for (Path r : roots) {
            // A null or missing root is recorded as "-" plus the path, so it changes the
            // fingerprint once it appears.
            if (r == null || !Files.exists(r)) { sb.append("\n-").append(r); continue; }
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    sb.append('\n').append(f).append(' ').append(Files.size(f)).append(' ')
                      .append(Files.getLastModifiedTime(f).toMillis());
            }
        }
        return sb.toString();
    }

    /**
     * Copies regular files only, keeping their relative layout under dest. Empty directories are
     * not recreated.
     */
    static void copyTree(Path src, Path dest) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path out = dest.resolve(src.relativize(f).toString());
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * True if any regular file exists at any depth; a tree of empty folders counts as empty.
     */
    static boolean hasFiles(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
    }

    static String readPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package in " + manifest);
        return m.group(1);
    }

    /**
     * Entries whose normalized path would leave dest, such as "../x", are skipped. Parent dirs are
     * created because an archive may lack directory entries.
     */
    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Copies every file entry except META-INF/ and module-info.class, resources included, but
     * counts only .class entries. For example, a jar with 10 classes and 2 .properties files
     * returns 10.
     */
    static int extractClasses(Path jar, Path dest) throws IOException {
        int n = 0;
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String name = e.getName();
                if (e.isDirectory() || name.startsWith("META-INF/") || name.endsWith("module-info.class")) continue;
                Path out = dest.resolve(name).normalize();
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
                if (name.endsWith(".class")) n++;
            }
        }
        return n;
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse path order puts children before their parent, so each directory is empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    // drop res/<type>-vNN dirs with NN > the framework's API level (aapt can't resolve their new android: attrs)
    static void dropNewerQualifiers(Path res, int maxApi) throws IOException {
        // Only a trailing -vNN counts. With maxApi 29, "values-v31" and "layout-land-v30" are
        // dropped, while "values-v21" is kept.
        Pattern v = Pattern.compile("-v(\\d+)$");
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : s.collect(Collectors.toList())) {
                Matcher m = v.matcher(d.getFileName().toString());
                if (m.find() && Integer.parseInt(m.group(1)) > maxApi) deleteTree(d);
            }
        }
    }

    static final Pattern ID_DEF = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    static final Pattern ID_REF = Pattern.compile("@id/([A-Za-z0-9_.]+)");
    /**
     * There are three alternatives: an <item> with type before name, one with name before type,
     * and an <id> element. Only one group is non-null per match.
     */
    static final Pattern ID_ITEM = Pattern.compile("<item[^>]*type=\"id\"[^>]*name=\"([^\"]+)\"|<item[^>]*name=\"([^\"]+)\"[^>]*type=\"id\"|<id\\s+name=\"([^\"]+)\"");

    static void scanIds(Path res, Set<String> defined, Set<String> referenced) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String t = Files.readString(f, StandardCharsets.UTF_8);
                Matcher m = ID_DEF.matcher(t);
                while (m.find()) defined.add(m.group(1));
                m = ID_ITEM.matcher(t);
                while (m.find()) defined.add(m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3));
                m = ID_REF.matcher(t);
                while (m.find()) referenced.add(m.group(1));
            }
        }
    }

    // aapt2 <macro name="x">value</macro>: substitute @macro/x everywhere, then drop the <macro> elements
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>\\s*");
    static void inlineMacros(List<Path> resDirs) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> files = new ArrayList<>();
        for (Path res : resDirs) {
            try (Stream<Path> s = Files.walk(res)) {
                files.addAll(s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()));
            }
        }
        for (Path f : files) {
            String t = Files.readString(f, StandardCharsets.UTF_8);
            if (!t.contains("<macro")) continue;
            Matcher m = MACRO.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            // Only files containing "<macro" are rewritten here, with the macro elements removed.
            Files.writeString(f, MACRO.matcher(t).replaceAll(""), StandardCharsets.UTF_8);
        }
        if (macros.isEmpty()) return;
        Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path f : files) {
            String t = Files.readString(f, StandardCharsets.UTF_8);
            if (!t.contains("@macro/")) continue;
            // Up to five rounds resolve macros whose values reference other macros. For example,
            // with a = "@macro/b" and b = "12dp", round one gives @macro/b and round two gives
            // 12dp. An unknown name aborts the run.
            for (int pass = 0; pass < 5 && t.contains("@macro/"); pass++) {
                Matcher m = ref.matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String v = macros.get(m.group(1));
                    if (v == null) throw new IOException("undefined macro " + m.group(1) + " in " + f);
                    // quoteReplacement keeps any $ or \ in a value literal.
                    m.appendReplacement(sb, Matcher.quoteReplacement(v));
                }
                m.appendTail(sb);
                t = sb.toString();
            }
            Files.writeString(f, t, StandardCharsets.UTF_8);
        }
    }

    // <id name=.../> -> <item type="id" .../>; duplicate <attr> in one <declare-styleable> removed
    static void fixValues(Path res) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // One identity transformer is reused for every file that changed.
        Transformer tr = TransformerFactory.newInstance().newTransformer();
        try (Stream<Path> s = Files.list(res)) {
            // Every folder whose name starts with "values" is included, qualified ones such as
            // values-de too.
            for (Path dir : s.filter(p -> p.getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                try (Stream<Path> fs = Files.list(dir)) {
                    for (Path x : fs.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                        Document doc = f.newDocumentBuilder().parse(x.toFile());
                        boolean changed = false;
                        Element root = doc.getDocumentElement();
                        // Only direct children of <resources> are examined.
                        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                            if (!(n instanceof Element)) continue;
                            Element e = (Element) n;
                            if (e.getTagName().equals("id")) {
                                // renameNode changes the tag in place and keeps the attributes, so
                                // <id name="x"/> becomes <item name="x" type="id"/>.
                                doc.renameNode(e, null, "item");
                                e.setAttribute("type", "id");
                                changed = true;
                            } else if (e.getTagName().equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                                // aapt2 accepts fractions in <dimen>; aapt v1 needs an explicit format
                                doc.renameNode(e, null, "item");
                                // For example, <dimen name="w">50%</dimen> becomes <item name="w"
                                // type="dimen" format="fraction">50%</item>.
                                e.setAttribute("type", "dimen");
                                e.setAttribute("format", "fraction");
                                changed = true;
                            } else if (e.getTagName().equals("declare-styleable")) {
                                // The first attr of each name is kept. Duplicates are collected
                                // and removed after the loop, because a removed node loses its
                                // next sibling and would end the traversal.
                                Set<String> seen = new HashSet<>();
                                List<Node> drop = new ArrayList<>();
                                for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
                                    if (c instanceof Element && ((Element) c).getTagName().equals("attr")
                                            && !seen.add(((Element) c).getAttribute("name"))) drop.add(c);
                                for (Node c : drop) { e.removeChild(c); changed = true; }
                                // <attr name="android:x" format=...> re-declares a framework attr: aapt v1 rejects it
                                for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                                    if (!(c instanceof Element)) continue;
                                    Element a = (Element) c;
                                    // Such an attr is reduced to a bare <attr name="android:x"/>.
                                    // Whitespace text children count for hasChildNodes, so they
                                    // are removed as well.
                                    if (a.getTagName().equals("attr") && a.getAttribute("name").startsWith("android:")
                                            && (a.hasAttribute("format") || a.hasChildNodes())) {
                                        a.removeAttribute("format");
                                        while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                                        changed = true;
                                    }
                                }
                            }
                        }
                        // Only changed files are written back, so untouched files keep their
                        // formatting.
                        if (changed) tr.transform(new DOMSource(doc), new StreamResult(x.toFile()));
                    }
                }
            }
        }
    }
}
