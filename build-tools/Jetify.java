// Single-file Java program (JDK 11+ source launcher), run with the jetifier-processor class path:
//   java -cp 'target/jetifier/lib/*' build-tools/Jetify.java in=<dir of support-library AARs> out=<target/aar>
// Converts every *.aar in `in` from the old support library to androidx with the served
// com.android.tools.build.jetifier:jetifier-processor and writes <name>-jetified.aar into `out`, where AarPrep
// unpacks and links it like any other AAR. An AAR whose own classes sit in android.support.* packages (and so
// are unknown to the default mapping) is converted in fallback mode. Outputs made from the same input are left alone, and
// converted AARs whose input is gone are deleted.
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;
import java.util.zip.*;

public class Jetify {
    @SuppressWarnings("deprecation")
    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        for (String a : args) opt.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        File in = new File(opt.get("in")), out = new File(opt.get("out"));
        out.mkdirs();
        File[] aars = in.listFiles((d, n) -> n.endsWith(".aar"));
        if (aars == null) throw new IllegalArgumentException("no directory " + in);
        Arrays.sort(aars);
        Set<String> wanted = new HashSet<>();
        for (File aar : aars) wanted.add(aar.getName().replaceAll("\\.aar$", "-jetified.aar"));
        File[] old = out.listFiles((d, n) -> n.endsWith("-jetified.aar") && !wanted.contains(n));
        if (old != null) for (File f : old) f.delete(); // left from an earlier version
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        for (File aar : aars) {
            File to = new File(out, aar.getName().replaceAll("\\.aar$", "-jetified.aar"));
            // the stamp names the input it was made from (copied inputs keep their repository time)
            File stamp = new File(in, aar.getName() + ".jetified");
            String source = aar.length() + " " + aar.lastModified();
            if (to.exists() && stamp.exists() && new String(Files.readAllBytes(stamp.toPath())).equals(source)) continue;
            Set<FileMapping> files = Collections.singleton(new FileMapping(aar, to));
            boolean fallback = ownsSupportClasses(aar);
            Processor.Companion.createProcessor3(config, false, false, fallback, false, false, null)
                    .transform2(files, false, false);
            System.out.println("[Jetify] " + aar.getName() + " -> " + to.getName() + (fallback ? " (fallback mode)" : ""));
            Files.write(stamp.toPath(), source.getBytes());
        }
    }

    // true if the AAR's classes.jar itself holds classes in android.support.* packages
    static boolean ownsSupportClasses(File aar) throws IOException {
        try (ZipFile z = new ZipFile(aar)) {
            ZipEntry cj = z.getEntry("classes.jar");
            if (cj == null) return false;
            try (ZipInputStream in = new ZipInputStream(z.getInputStream(cj))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; )
                    if (e.getName().startsWith("android/support/") && e.getName().endsWith(".class")) return true;
            }
        }
        return false;
    }
}
