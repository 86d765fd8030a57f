import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.stream.Stream;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;

/**
 * Build step (process-classes): many .java files of the first commit are decompiled Kotlin and still
 * carry the @kotlin.Metadata of their original, minified classes. javac copies it into the class file,
 * and kotlinc, reading that class later (tests), takes it for a Kotlin class under the minified names.
 * This drops kotlin.Metadata from every class that javac compiled from a .java file.
 * Usage: java -cp asm.jar tools/StripKotlinMetadata.java CLASSES_DIR
 */
public class StripKotlinMetadata {
    public static void main(String[] args) throws IOException {
        Path classes = Path.of(args[0]);
        Path stamp = classes.resolve(".metadata-stripped");
        FileTime since = Files.exists(stamp) ? Files.getLastModifiedTime(stamp) : FileTime.fromMillis(0);
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                if (Files.getLastModifiedTime(file).compareTo(since) > 0) strip(file);
            }
        }
        Files.write(stamp, new byte[0]);
    }

    private static void strip(Path file) throws IOException {
        byte[] bytes = Files.readAllBytes(file);
        if (!new String(bytes, StandardCharsets.ISO_8859_1).contains("Lkotlin/Metadata;")) return;
        ClassReader reader = new ClassReader(bytes);
        String[] source = new String[1];
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public void visitSource(String name, String debug) {
                source[0] = name;
            }
        }, ClassReader.SKIP_CODE);
        if (source[0] == null || !source[0].endsWith(".java")) return;
        ClassWriter writer = new ClassWriter(0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                return "Lkotlin/Metadata;".equals(descriptor) ? null : super.visitAnnotation(descriptor, visible);
            }
        }, 0);
        Files.write(file, writer.toByteArray());
    }
}
