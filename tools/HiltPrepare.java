// Build step run by Maven (exec-maven-plugin, phase process-sources, i.e. after kapt and before any compilation) for a
// code base whose COMMITTED sources already contain Dagger/Hilt output with stripped metadata.
//
//  1. kapt twins: kapt runs Hilt's AndroidEntryPointProcessor only, for the Hilt_* base classes. That processor also
//     writes X_GeneratedInjector.java, which is committed. Every kapt output whose path also exists in a committed
//     source root is deleted, so that each committed class is compiled exactly once, from the committed file.
//  2. Processing-only copies for Dagger (stage 2, javac -proc:only). They are NEVER compiled to class files:
//     - *_HiltComponents.java + the scope annotations Hilt puts on its subcomponents (the committed file has none;
//       without them Dagger fails with [Dagger/IncompatiblyScopedBindings] on hilt-android's scoped bindings);
//     - *_HiltModules.java + @HiltViewModelMap / @HiltViewModelMap.KeySet (hilt-android <= 2.50 String-keyed maps;
//       without them HiltViewModelFactory finds no ViewModel).
//     Processing ROOTS (written to roots=, passed to javac explicitly) are the component and every committed source
//     whose Dagger output is NOT committed: X_HiltModules without X_HiltModules_KeyModule_ProvideFactory, and
//     X_AssistedFactory without X_AssistedFactory_Impl. Patched copies that are not roots go to overlay= (javac
//     -sourcepath only, with -Xprefer:source, so they shadow the committed class files but generate nothing).
//
//  3. Kotlin @Module classes and @Inject classes without committed factories are listed by name in
//     dagger-classes.txt (next to roots=), an argument file of stage 2, so that Dagger writes their factories.
//
// Arguments (key=value): committed (source roots, separated by the path separator), kapt (kapt output dir),
// roots, overlay (output dirs, recreated), kotlin (Kotlin source roots, separated by the path separator).
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class HiltPrepare {
  // Hilt's standard components (as named inside X_HiltComponents) -> the scope Hilt puts on them
  static final Map<String, String> SCOPES = new LinkedHashMap<>();
  static {
    SCOPES.put("SingletonC", "javax.inject.Singleton");
    SCOPES.put("ActivityRetainedC", "dagger.hilt.android.scopes.ActivityRetainedScoped");
    SCOPES.put("ViewModelC", "dagger.hilt.android.scopes.ViewModelScoped");
    SCOPES.put("ActivityC", "dagger.hilt.android.scopes.ActivityScoped");
    SCOPES.put("FragmentC", "dagger.hilt.android.scopes.FragmentScoped");
    SCOPES.put("ViewC", "dagger.hilt.android.scopes.ViewScoped");
    SCOPES.put("ViewWithFragmentC", "dagger.hilt.android.scopes.ViewScoped");
    SCOPES.put("ServiceC", "dagger.hilt.android.scopes.ServiceScoped");
  }
  static final Pattern COMPONENT_CLASS =
      Pattern.compile("(?m)^([ \\t]*)(public\\s+(?:abstract\\s+static|static\\s+abstract)\\s+class\\s+(\\w+)\\b)");
  // "@Module ... class|object X" or "class X @Inject constructor" / "@AssistedInject constructor" (top-level only)
  static final Pattern DAGGER_CLASS = Pattern.compile(
      "(?m)^@Module\\b[^\\n]*\\n(?:@[^\\n]*\\n)*(?:(?:internal|abstract|public)\\s+)*(class|object|interface)\\s+(\\w+)"
      + "|^(?:(?:internal|public|open|abstract|data)\\s+)*class\\s+(\\w+)(?:<[^>]*>)?\\s*(?:@\\w+\\s+)*@(?:Assisted)?Inject\\s+(?:internal\\s+)?constructor");
  static final Pattern VM_BINDS = Pattern.compile("(?m)^([ \\t]*)(public\\s+abstract\\s+ViewModel\\s+binds\\s*\\()");
  static final Pattern VM_KEY = Pattern.compile("(?m)^([ \\t]*)(public\\s+static\\s+String\\s+provide\\s*\\(\\s*\\))");

  public static void main(String[] argv) throws Exception {
    Map<String, String> a = new HashMap<>();
    for (String s : argv) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    List<Path> committed = Arrays.stream(a.get("committed").split(java.io.File.pathSeparator)).map(Paths::get)
        .filter(Files::isDirectory).toList();
    Path kapt = Paths.get(a.get("kapt"));
    Path roots = Paths.get(a.get("roots")), overlay = Paths.get(a.get("overlay"));

    // committed sources by path relative to their source root (= package path + file name)
    Map<String, Path> sources = new TreeMap<>();
    for (Path root : committed) try (Stream<Path> s = Files.walk(root)) {
      for (Path p : s.filter(f -> f.toString().endsWith(".java")).toList()) sources.put(rel(root, p), p);
    }

    // ---- 1: kapt output
    List<String> twins = new ArrayList<>();
    if (Files.isDirectory(kapt)) try (Stream<Path> s = Files.walk(kapt)) {
      for (Path p : s.filter(f -> f.toString().endsWith(".java")).sorted().toList()) {
        String r = rel(kapt, p);
        if (sources.containsKey(r)) { Files.delete(p); twins.add(r); }
      }
    }
    System.out.println("[hilt] kapt twins of committed files deleted: " + twins);

    // ---- 2: processing-only copies
    deleteTree(roots);
    deleteTree(overlay);
    List<String> rootList = new ArrayList<>(), overlayList = new ArrayList<>();
    for (Map.Entry<String, Path> e : sources.entrySet()) {
      String r = e.getKey(), name = e.getValue().getFileName().toString();
      String text = Files.readString(e.getValue());
      if (name.endsWith("_HiltComponents.java")) {
        write(roots.resolve(r), addScopes(r, text));
        rootList.add(r);
      } else if (name.endsWith("_HiltModules.java")) {
        String patched = addViewModelQualifiers(r, text);
        boolean keyFactoryCommitted = sources.containsKey(r.replace(".java", "_KeyModule_ProvideFactory.java"));
        write((keyFactoryCommitted ? overlay : roots).resolve(r), patched);
        (keyFactoryCommitted ? overlayList : rootList).add(r);
      } else if (name.endsWith("_AssistedFactory.java") && text.contains("@AssistedFactory")
          && !sources.containsKey(r.replace(".java", "_Impl.java"))) {
        write(roots.resolve(r), text);
        rootList.add(r);
      }
    }
    if (rootList.stream().noneMatch(r -> r.endsWith("_HiltComponents.java"))) {
      // the component is on the left-out list (pom.xml) until everything it names compiles: no Dagger stage yet
      deleteTree(roots);
      rootList.clear();
      System.out.println("[hilt] no *_HiltComponents.java in " + committed + ": Dagger stage 2 has nothing to do");
    }
    Files.createDirectories(overlay);

    // ---- 3: Kotlin classes whose Dagger output nobody committed (hand-written modules and @Inject classes of this
    //         build): named to stage 2 by class name (javac processes compiled classes given by name), so that Dagger
    //         writes their factories. Classes with a committed X_...Factory are left alone (no twins).
    List<String> classes = new ArrayList<>();
    for (String k : a.getOrDefault("kotlin", "").split(java.io.File.pathSeparator)) {
      if (k.isEmpty() || !Files.isDirectory(Paths.get(k))) continue;
      try (Stream<Path> s = Files.walk(Paths.get(k))) {
        for (Path p : s.filter(f -> f.toString().endsWith(".kt")).sorted().toList()) {
          String text = Files.readString(p);
          Matcher pk = Pattern.compile("(?m)^package\\s+([\\w.]+)").matcher(text);
          if (!pk.find()) continue;
          String pkgDir = pk.group(1).replace('.', '/');
          Matcher m = DAGGER_CLASS.matcher(text);
          while (m.find()) {
            String name = m.group(2) != null ? m.group(2) : m.group(3);
            if (name == null) continue;
            String prefix = pkgDir + "/" + name + "_";
            boolean committedOutput = sources.keySet().stream().anyMatch(r -> r.startsWith(prefix) && r.endsWith("Factory.java"));
            if (!committedOutput) classes.add(pk.group(1) + "." + name);
          }
        }
      }
    }
    Path classList = roots.resolveSibling("dagger-classes.txt");
    Files.createDirectories(classList.getParent());
    Files.write(classList, classes);
    if (rootList.isEmpty() && !classes.isEmpty()) {                // javac needs a source file to run at all
      write(roots.resolve("hilt_prepare/DaggerRoots.java"), "package hilt_prepare;\n\n/** Processing-only: lets stage 2 run over dagger-classes.txt. */\nfinal class DaggerRoots {}\n");
    }
    System.out.println("[hilt] Kotlin classes processed by name (no committed Dagger output): " + classes.size());
    System.out.println("[hilt] Dagger processing roots (" + roots + "): " + rootList);
    System.out.println("[hilt] processing-only overlay, not roots (" + overlay + "): " + overlayList);
  }

  static String addScopes(String file, String text) {
    Matcher m = COMPONENT_CLASS.matcher(text);
    StringBuilder sb = new StringBuilder();
    Set<String> seen = new TreeSet<>();
    while (m.find()) {
      String name = m.group(3), scope = SCOPES.get(name);
      int from = m.start();                                   // the annotations right before the class declaration
      while (from > 0 && "{};".indexOf(text.charAt(from - 1)) < 0) from--;
      String before = text.substring(from, m.start());
      if (scope == null || before.matches("(?s).*@(" + Pattern.quote(scope) + "|" + scope.substring(scope.lastIndexOf('.') + 1) + ")\\b.*")) {
        m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
      } else {
        m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + "@" + scope + "\n" + m.group(1) + m.group(2)));
      }
      if (scope != null) seen.add(name);
    }
    m.appendTail(sb);
    Set<String> missing = new TreeSet<>(SCOPES.keySet());
    missing.removeAll(seen);
    if (!missing.isEmpty()) die(file + ": component classes not found: " + missing);
    return sb.toString();
  }

  static String addViewModelQualifiers(String file, String text) {
    String q = "dagger.hilt.android.internal.lifecycle.HiltViewModelMap";
    if (text.contains("HiltViewModelMap")) return text;                 // already qualified (not stripped)
    Matcher b = VM_BINDS.matcher(text), k = VM_KEY.matcher(text);
    if (!b.find() || !k.find()) die(file + ": binds(..) / provide() not found");
    String out = VM_BINDS.matcher(text).replaceAll("$1@" + q + "\n$1$2");
    return VM_KEY.matcher(out).replaceAll("$1@" + q + ".KeySet\n$1$2");
  }

  static String rel(Path root, Path p) { return root.relativize(p).toString().replace('\\', '/'); }

  static void write(Path p, String text) throws IOException {
    Files.createDirectories(p.getParent());
    Files.writeString(p, text);
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x); }
  }

  static void die(String msg) { System.err.println("[hilt] ERROR: " + msg); System.exit(1); }
}
