// Rewrites a jar compiled against the old Android support library to androidx (build step for
// dagger-android-support 2.16, whose Maven Central jar predates androidx). Run by build/prepare.sh.
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Each known prefix is swapped for its androidx package and the rest of the
                // internal name is kept; 23 is the length of the v4 and v7 prefixes, so
                // android/support/v4/app/Fragment becomes androidx/fragment/app/Fragment.
                if (name.startsWith("android/support/v4/app/")) return "androidx/fragment/app/" + name.substring(23);
                if (name.startsWith("android/support/v7/app/")) return "androidx/appcompat/app/" + name.substring(23);
                if (name.startsWith("android/support/annotation/")) return "androidx/annotation/" + name.substring(27);
                // Names under any other package, including other support-library packages, are
                // returned unchanged.
                return name;
            }
        };
        // args[0] is the jar read and args[1] the jar written.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                // Only class files are rewritten; every other entry is copied byte for byte.
                if (entry.getName().endsWith(".class")) {
                    // With flags 0 the writer recomputes neither frames nor stack sizes, so it
                    // keeps those read from the input, with their type names remapped.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                // A new entry that carries only the name lets the output stream work out size and
                // checksum for the rewritten bytes.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(bytes);
                out.closeEntry();
            }
        }
    }
}
