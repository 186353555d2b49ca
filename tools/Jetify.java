/* Build tool run by tools/prepare.sh (not part of the app). */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Rewrites references to the old support library (android/support/...) in compiled AAR classes to
 * the AndroidX class of the same simple name found under the classes directory, as Gradle's
 * jetifier does (annotations and collections, which come as jars, by package). Usage: java -cp asm.jar:asm-commons.jar:. Jetify target/classes com/bumptech ...
 */
public class Jetify {
    /**
     * Args[0] is the classes root and must hold an androidx directory; each later argument is a
     * directory relative to that root, and any that is not a directory is skipped.
     */
    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]);
        // Maps each simple class name to every androidx internal name that has it; for example
        // androidx/core/app/NotificationCompat is filed under NotificationCompat, so a name found
        // in two packages gets two entries.
        Map<String, List<String>> androidx = new HashMap<>();
        try (Stream<Path> s = Files.walk(root.resolve("androidx"))) {
            s.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                // Replacing backslashes turns Windows path separators into the slash form that
                // internal names use.
                String name = root.relativize(p).toString().replace('\\', '/');
                name = name.substring(0, name.length() - ".class".length());
                androidx.computeIfAbsent(name.substring(name.lastIndexOf('/') + 1), k -> new ArrayList<>()).add(name);
            });
        }
        // Each support name is resolved once, so the warning for a name that cannot be mapped is
        // printed only the first time.
        Map<String, String> cache = new HashMap<>();
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                if (!internalName.startsWith("android/support/")) {
                    return internalName;
                }
                // The order of checks is annotations by package, then the three collection classes
                // by exact name, then the simple-name index; for example
                // android/support/v4/util/LruCache becomes androidx/collection/LruCache.
                return cache.computeIfAbsent(internalName, n -> {
                    if (n.startsWith("android/support/annotation/")) {
                        return "androidx/annotation/" + n.substring("android/support/annotation/".length());
                    }
                    if (n.equals("android/support/v4/util/ArrayMap") || n.equals("android/support/v4/util/SimpleArrayMap")
                            || n.equals("android/support/v4/util/LruCache")) {
                        return "androidx/collection/" + n.substring("android/support/v4/util/".length());
                    }
                    List<String> candidates = androidx.get(n.substring(n.lastIndexOf('/') + 1));
                    // A simple name with no androidx match, or with several, is left as it is.
                    if (candidates == null || candidates.size() != 1) {
                        System.err.println("jetify: no single androidx class for " + n + ": " + candidates);
                        return n;
                    }
                    return candidates.get(0);
                });
            }
        };
        for (int i = 1; i < args.length; i++) {
            Path dir = root.resolve(args[i]);
            if (!Files.isDirectory(dir)) {
                continue;
            }
            // The paths are gathered first, so the walk stream is closed before any file is
            // rewritten in place.
            List<Path> files = new ArrayList<>();
            try (Stream<Path> s = Files.walk(dir)) {
                s.filter(p -> p.toString().endsWith(".class")).forEach(files::add);
            }
            for (Path p : files) {
                byte[] in = Files.readAllBytes(p);
                // ISO-8859-1 turns each byte into one char, so the search works on the raw class
                // bytes; a class without the string is not rewritten at all.
                if (!new String(in, "ISO-8859-1").contains("android/support/")) {
                    continue;
                }
                ClassReader reader = new ClassReader(in);
                // With flags 0, frames and stack sizes are not recomputed; the ones read are
                // carried over with their names remapped.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Files.write(p, writer.toByteArray());
            }
        }
    }
}
