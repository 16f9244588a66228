/*
 * Runs the Android resource steps before compilation, in a fixed order, while building one shared
 * aapt argument list. First, each AAR in the dependency folder is unzipped beside itself, and its
 * res folder is added as an extra -S source. Next, the data-binding processor rewrites
 * src/main/res into target/res and writes the layout-info files and the empty info class. Finally,
 * aapt generates R into generated-sources/r and packages target/resources.ap_. The AAR loop must
 * finish before the -I, -J and -F arguments are appended.
 */
import android.databinding.tool.DataBindingBuilder;
import android.databinding.tool.LayoutXmlProcessor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Does the Android build's resource steps for Maven: unzips the AARs copied to
 * target/binding/dependent-lib-artifacts, strips the data-binding layouts into target/res (with their
 * layout-info for the annotation processor) and runs aapt for R and target/resources.ap_.
 * Arguments: the package, then the project's base directory.
 */
public class PrepareResources {
    public static void main(String[] args) throws Exception {
        String pkg = args[0];
        // gen is shared: the data-binding Java writer and aapt's -J option both write into it.
        File target = new File(args[1], "target"), gen = new File(target, "generated-sources/r");
        // --auto-add-overlay lets the later -S folders add resources that target/res lacks, and
        // --extra-packages makes aapt also write R classes in the listed packages.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--extra-packages", "com.android.databinding.library:com.android.databinding.library.baseAdapters:android.support.v7.recyclerview",
                "-M", new File(args[1], "src/main/AndroidManifest.xml").getPath(),
                "-S", new File(target, "res").getPath()));
        // The folder must exist, because listFiles returns null when it does not and the loop then
        // throws.
        for (File aar : new File(target, "binding/dependent-lib-artifacts").listFiles((d, n) -> n.endsWith(".aar"))) {
            // The AAR is unzipped next to itself, so lib.aar goes into a folder named lib.
            File dir = new File(aar.getPath().replace(".aar", ""));
            try (ZipFile zip = new ZipFile(aar)) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    // Directory entries are skipped, because each file's parent directories are
                    // created just before it is copied.
                    if (entry.isDirectory()) continue;
                    Path out = dir.toPath().resolve(entry.getName());
                    Files.createDirectories(out.getParent());
                    Files.copy(zip.getInputStream(entry), out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            // Only AARs that carry a res folder add a -S source.
            if (new File(dir, "res").isDirectory()) {
                aapt.add("-S");
                aapt.add(new File(dir, "res").getPath());
            }
        }
        LayoutXmlProcessor processor = new LayoutXmlProcessor(pkg,
                new DataBindingBuilder().createJavaFileWriter(gen), file -> file);
        processor.processResources(new LayoutXmlProcessor.ResourceInput(false,
                new File(args[1], "src/main/res"), new File(target, "res")));
        processor.writeLayoutInfoFiles(new File(target, "layout-info"));
        processor.writeEmptyInfoClass();
        // The directory is created before aapt runs, since -J writes R into it.
        gen.mkdirs();
        aapt.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.getPath(), "-F", new File(target, "resources.ap_").getPath()));
        // aapt's output goes straight to the build log, and a non-zero exit code fails the whole
        // step.
        if (new ProcessBuilder(aapt).inheritIO().start().waitFor() != 0)
            throw new IllegalStateException("aapt failed");
    }
}
