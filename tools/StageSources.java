// Build step run by Maven (exec-maven-plugin, phase generate-sources, before anything reads a source file).
//
// The first commit holds files that cannot compile yet (they use classes nobody has written so far). pom.xml keeps ONE
// list of them, between the lines "BEGIN left-out" and "END left-out". This tool mirrors every source folder into
// target/stage/<name>/, leaving out the listed files, so that kapt, kotlinc, javac, HiltPrepare and
// check-compiled-once.sh all read the same set of files. A file is copied only when its content changed (javac and
// kotlinc see stable timestamps); files that are gone from the source folder, or newly left out, are deleted.
//
// Arguments (key=value): pom (pom.xml), out (target/stage), sets (name=folder,name=folder,... folders relative to
// the project root; a folder may hold one "*" part, as in stubs/*/java; name=folder!suffix also leaves out the files whose names end in suffix), base (the project root).
// The set "kapt" is the Java sources as kapt sees them: without the committed *_GeneratedInjector.java, which Hilt's
// processor writes again (its copies are deleted by HiltPrepare).
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class StageSources {
  public static void main(String[] argv) throws Exception {
    Map<String, String> a = new HashMap<>();
    // Same parsing rules as HiltPrepare: the first '=' splits and a later key wins.
    for (String s : argv) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    Path base = Paths.get(a.get("base")).toAbsolutePath();
    Path out = Paths.get(a.get("out")).toAbsolutePath();
    Set<String> leftOut = leftOut(Paths.get(a.get("pom")));
    int copied = 0, kept = 0, skipped = 0, deleted = 0;
    // Every walked file removes its path from this set, even one dropped by a suffix, so whatever
    // remains names no file in any set.
    Set<String> unknown = new TreeSet<>(leftOut);
    for (String set : a.get("sets").split(",")) {
      String name = set.substring(0, set.indexOf('=')), folder = set.substring(set.indexOf('=') + 1), without = null;
      if (folder.contains("!")) { without = folder.substring(folder.indexOf('!') + 1); folder = folder.substring(0, folder.indexOf('!')); }
      Path dst = out.resolve(name);
      Set<Path> wanted = new HashSet<>();
      List<Path> srcs = new ArrayList<>();
      if (folder.contains("/*/")) {                    // e.g. stubs/*/java: every stand-in's Java sources, into one set
        Path parent = base.resolve(folder.substring(0, folder.indexOf("/*/")));
        if (Files.isDirectory(parent)) try (Stream<Path> s = Files.list(parent)) {
          for (Path p : s.sorted().toList()) srcs.add(p.resolve(folder.substring(folder.indexOf("/*/") + 3)));
        }
      } else srcs.add(base.resolve(folder));
      for (Path src : srcs) if (Files.isDirectory(src)) try (Stream<Path> s = Files.walk(src)) {
        for (Path p : s.filter(Files::isRegularFile).toList()) {
          // Made relative to the project root to match the pom.xml entries; the staged path is
          // relative to the source folder.
          String rel = base.relativize(p).toString().replace('\\', '/');
          unknown.remove(rel);
          if (without != null && rel.endsWith(without)) continue;
          if (leftOut.contains(rel)) { skipped++; continue; }
          Path d = dst.resolve(src.relativize(p));
          wanted.add(d);
          // -1 means the bytes are identical; skipping the copy keeps the timestamp.
          if (Files.exists(d) && Files.mismatch(p, d) == -1) { kept++; continue; }
          Files.createDirectories(d.getParent());
          Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
          copied++;
        }
      }
      if (Files.isDirectory(dst)) try (Stream<Path> s = Files.walk(dst)) {
        // Reverse order removes files first, so directories they leave empty, dst included, are
        // deleted too.
        for (Path p : s.sorted(Comparator.reverseOrder()).toList()) {
          if (Files.isDirectory(p)) { try (Stream<Path> k = Files.list(p)) { if (k.findAny().isEmpty()) Files.delete(p); } }
          else if (!wanted.contains(p)) { Files.delete(p); deleted++; }
        }
      }
    }
    // Checked after staging, so the staged folders are already updated when this fails.
    if (!unknown.isEmpty()) {
      System.err.println("[stage] ERROR: the left-out list names files that do not exist: " + unknown);
      System.exit(1);
    }
    System.out.printf("[stage] %d files staged (%d copied, %d deleted), %d left out (pom.xml, left-out list)%n",
        copied + kept, copied, deleted, skipped);
  }

  /** The paths between the lines "BEGIN left-out" and "END left-out" of pom.xml, one a line. */
  static Set<String> leftOut(Path pom) throws IOException {
    Set<String> r = new LinkedHashSet<>();
    boolean in = false;
    for (String line : Files.readAllLines(pom)) {
      // The END line is tested before the add and BEGIN after it, so neither marker line is added;
      // without a BEGIN line the set is empty.
      if (line.contains("END left-out")) break;
      if (in && !line.isBlank()) r.add(line.trim());
      if (line.contains("BEGIN left-out")) in = true;
    }
    return r;
  }
}
