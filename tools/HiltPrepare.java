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
//  4. While the committed X_HiltComponents.java is itself on the left-out list (it names every module and entry point
//     of the app and the library, so it compiles only once all of them do), a copy of it is processed in its place:
//     the names it imports from the project's own packages whose sources are left out (or absent) are dropped from
//     it, and the scopes are added. That copy is a root of stage 2 AND compiled in stage 3 (component=). Once the
//     committed file compiles, it is used as above and component= stays empty.
//
// Arguments (key=value): committed (source roots, separated by the path separator), kapt (kapt output dir),
// roots, overlay, component (output dirs, recreated), kotlin (Kotlin source roots, separated by the path separator),
// source (the committed source root before the left-out list is applied), waits (entry points and modules of the
// component whose graph needs a binding of a left-out file: "Name:path/of/that/file.java,...", dropped while it is).
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * main runs the steps as 1, 2, 4, 3: step 4 needs the root list built in step 2, and step 3 needs
 * to know whether any root is left.
 */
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
    // ViewC and ViewWithFragmentC share one scope, so the values of this map are not unique.
    SCOPES.put("ViewWithFragmentC", "dagger.hilt.android.scopes.ViewScoped");
    SCOPES.put("ServiceC", "dagger.hilt.android.scopes.ServiceScoped");
  }
  /**
   * Group 1 is the indentation, reused for the inserted annotation; group 3 is the class name
   * looked up in SCOPES; both modifier orders are accepted.
   */
  static final Pattern COMPONENT_CLASS =
      Pattern.compile("(?m)^([ \\t]*)(public\\s+(?:abstract\\s+static|static\\s+abstract)\\s+class\\s+(\\w+)\\b)");
  // "@Module ... class|object X" or "class X @Inject constructor" / "@AssistedInject constructor" (top-level only)
  static final Pattern DAGGER_CLASS = Pattern.compile(
      "(?m)^@Module\\b[^\\n]*\\n(?:@[^\\n]*\\n)*(?:(?:internal|abstract|public)\\s+)*(class|object|interface)\\s+(\\w+)"
      + "|^(?:(?:internal|public|open|abstract|data)\\s+)*class\\s+(\\w+)(?:<[^>]*>)?\\s*(?:@\\w+\\s+)*@(?:Assisted)?Inject\\s+(?:internal\\s+)?constructor");
  /**
   * Matches every binds method, one per ViewModel; group 1 is the indentation.
   */
  static final Pattern VM_BINDS = Pattern.compile("(?m)^([ \\t]*)(public\\s+abstract\\s+ViewModel\\s+binds\\s*\\()");
  static final Pattern VM_KEY = Pattern.compile("(?m)^([ \\t]*)(public\\s+static\\s+String\\s+provide\\s*\\(\\s*\\))");

  public static void main(String[] argv) throws Exception {
    Map<String, String> a = new HashMap<>();
    // Every argument must contain '=', or substring throws; only the first '=' splits, and a
    // repeated key keeps its last value.
    for (String s : argv) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    List<Path> committed = Arrays.stream(a.get("committed").split(java.io.File.pathSeparator)).map(Paths::get)
        .filter(Files::isDirectory).toList();
    Path kapt = Paths.get(a.get("kapt"));
    // Without component=, the directory "component" next to roots is used.
    Path roots = Paths.get(a.get("roots")), overlay = Paths.get(a.get("overlay")), component = Paths.get(a.getOrDefault("component", a.get("roots") + "/../component"));
    List<Path> kotlinRoots = Arrays.stream(a.getOrDefault("kotlin", "").split(java.io.File.pathSeparator))
        .filter(k -> !k.isEmpty()).map(Paths::get).filter(Files::isDirectory).toList();

    // committed sources by path relative to their source root (= package path + file name)
    Map<String, Path> sources = new TreeMap<>();
    // If two committed roots hold the same relative path, the later root wins; the TreeMap keeps
    // the roots and the logs in a stable sorted order.
    for (Path root : committed) try (Stream<Path> s = Files.walk(root)) {
      for (Path p : s.filter(f -> f.toString().endsWith(".java")).toList()) sources.put(rel(root, p), p);
    }

    // ---- 1: kapt output
    List<String> twins = new ArrayList<>();
    if (Files.isDirectory(kapt)) try (Stream<Path> s = Files.walk(kapt)) {
      for (Path p : s.filter(f -> f.toString().endsWith(".java")).sorted().toList()) {
        String r = rel(kapt, p);
        // Deleting while walking is fine here because toList collected the paths first.
        if (sources.containsKey(r)) { Files.delete(p); twins.add(r); }
      }
    }
    System.out.println("[hilt] kapt twins of committed files deleted: " + twins);

    // ---- 2: processing-only copies
    deleteTree(roots);
    deleteTree(overlay);
    deleteTree(component);
    Files.createDirectories(component);
    List<String> rootList = new ArrayList<>(), overlayList = new ArrayList<>();
    for (Map.Entry<String, Path> e : sources.entrySet()) {
      String r = e.getKey(), name = e.getValue().getFileName().toString();
      String text = Files.readString(e.getValue());
      if (name.endsWith("_HiltComponents.java")) {
        write(roots.resolve(r), addScopes(r, text));
        rootList.add(r);
      } else if (name.endsWith("_HiltModules.java")) {
        String patched = addViewModelQualifiers(r, text);
        // Built by replacing ".java": a/b/X_HiltModules.java becomes
        // a/b/X_HiltModules_KeyModule_ProvideFactory.java.
        boolean keyFactoryCommitted = sources.containsKey(r.replace(".java", "_KeyModule_ProvideFactory.java"));
        write((keyFactoryCommitted ? overlay : roots).resolve(r), patched);
        (keyFactoryCommitted ? overlayList : rootList).add(r);
      } else if (name.endsWith("_MembersInjector.java")) {
        String patched = addFieldSignatures(r, text, kotlinRoots);
        // An injector goes to the overlay only when something was added; otherwise the committed
        // class file is used as it is.
        if (!patched.equals(text)) { write(overlay.resolve(r), patched); overlayList.add(r); }
      } else if (name.endsWith("_AssistedFactory.java") && text.contains("@AssistedFactory")
          && !sources.containsKey(r.replace(".java", "_Impl.java"))) {
        // Copied unchanged; it is a root only so that Dagger writes the missing _Impl.
        write(roots.resolve(r), text);
        rootList.add(r);
      }
    }
    // ---- 4: the committed component left out: a copy less what is left out, processed and compiled in its place
    Path source = a.containsKey("source") ? Paths.get(a.get("source")) : null;
    // Runs only when step 2 found no committed component.
    if (rootList.stream().noneMatch(r -> r.endsWith("_HiltComponents.java")) && source != null && Files.isDirectory(source)) {
      try (Stream<Path> s = Files.walk(source)) {
        for (Path p : s.filter(f -> f.getFileName().toString().endsWith("_HiltComponents.java")).toList()) {
          String r = rel(source, p), text = pruneComponent(Files.readString(p), sources, kapt, kotlinRoots, a.getOrDefault("waits", ""));
          write(roots.resolve(r), addScopes(r, text));
          // The same text goes to roots for processing and to component for compiling.
          write(component.resolve(r), addScopes(r, text));
          rootList.add(r);
        }
      }
    }
    // Still no component: roots is dropped, but the overlay is kept and recreated below.
    if (rootList.stream().noneMatch(r -> r.endsWith("_HiltComponents.java"))) {
      // the component is on the left-out list (pom.xml) until everything it names compiles: no Dagger stage yet
      deleteTree(roots);
      rootList.clear();
      System.out.println("[hilt] no *_HiltComponents.java in " + committed + ": Dagger stage 2 has nothing to do");
    }
    // The overlay must exist even when nothing was patched.
    Files.createDirectories(overlay);

    // ---- 3: Kotlin classes whose Dagger output nobody committed (hand-written modules and @Inject classes of this
    //         build): named to stage 2 by class name (javac processes compiled classes given by name), so that Dagger
    //         writes their factories. Classes with a committed X_...Factory are left alone (no twins).
    List<String> classes = new ArrayList<>();
    for (Path k : kotlinRoots) {
      try (Stream<Path> s = Files.walk(k)) {
        for (Path p : s.filter(f -> f.toString().endsWith(".kt")).sorted().toList()) {
          String text = Files.readString(p);
          Matcher pk = Pattern.compile("(?m)^package\\s+([\\w.]+)").matcher(text);
          // Files without a package declaration are skipped.
          if (!pk.find()) continue;
          String pkgDir = pk.group(1).replace('.', '/');
          Matcher m = DAGGER_CLASS.matcher(text);
          while (m.find()) {
            // Group 2 comes from the @Module branch, group 3 from the @Inject constructor branch.
            String name = m.group(2) != null ? m.group(2) : m.group(3);
            if (name == null) continue;
            String prefix = pkgDir + "/" + name + "_";
            // Any committed file such as a/b/Repo_Factory.java or
            // a/b/AppModule_ProvideXFactory.java counts; a MembersInjector alone does not.
            boolean committedOutput = sources.keySet().stream().anyMatch(r -> r.startsWith(prefix) && r.endsWith("Factory.java"));
            if (!committedOutput) classes.add(pk.group(1) + "." + name);
          }
        }
      }
    }
    // The list sits next to roots, e.g. roots=target/r gives target/dagger-classes.txt; it is
    // rewritten even when empty.
    Path classList = roots.resolveSibling("dagger-classes.txt");
    Files.createDirectories(classList.getParent());
    Files.write(classList, classes);
    if (rootList.isEmpty() && !classes.isEmpty()) {                // javac needs a source file to run at all
      // This file is not added to rootList, so the logged root list stays empty.
      write(roots.resolve("hilt_prepare/DaggerRoots.java"), "package hilt_prepare;\n\n/** Processing-only: lets stage 2 run over dagger-classes.txt. */\nfinal class DaggerRoots {}\n");
    }
    System.out.println("[hilt] Kotlin classes processed by name (no committed Dagger output): " + classes.size());
    System.out.println("[hilt] Dagger processing roots (" + roots + "): " + rootList);
    System.out.println("[hilt] processing-only overlay, not roots (" + overlay + "): " + overlayList);
  }

  /**
   * Only single-type imports from the two project package prefixes match; wildcard imports never
   * do. Group 1 is the package, group 2 the simple name.
   */
  static final Pattern PROJECT_IMPORT = Pattern.compile("(?m)^import\\s+((?:me\\.proton\\.core|proton\\.android\\.authenticator)\\.[\\w.]+)\\.(\\w+);\\n");

  /** The component less every name imported from the project's packages whose class no staged source declares, and
   *  less each name of waits ("Name:committed/file.java,...") whose graph needs a binding of that left-out file. */
  static String pruneComponent(String text, Map<String, Path> sources, Path kapt, List<Path> kotlinRoots, String waits)
      throws IOException {
    List<String> dropped = new ArrayList<>();
    // An empty waits gives one entry with no ':', which is ignored; so is any entry without
    // exactly one ':'.
    for (String w : waits.split(",")) {
      String[] nw = w.trim().split(":");
      if (nw.length == 2 && !sources.containsKey(nw[1])) dropped.add(nw[0]);
    }
    Matcher m = PROJECT_IMPORT.matcher(text);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String dir = m.group(1).replace('.', '/'), name = m.group(2);
      // A name counts as present if it is a committed Java file, a kapt output or a Kotlin
      // declaration.
      boolean present = sources.containsKey(dir + "/" + name + ".java") || Files.exists(kapt.resolve(dir + "/" + name + ".java"))
          || declaredInKotlin(kotlinRoots, m.group(1), dir, name);
      if (!present) dropped.add(name);
      // An import is removed with its newline when its name is absent or waits dropped it.
      m.appendReplacement(sb, present && !dropped.contains(name) ? Matcher.quoteReplacement(m.group()) : "");
    }
    m.appendTail(sb);
    String out = sb.toString();
    for (String name : dropped) {
      // Also matches member chains and class literals, e.g. FooModule.class or Outer.Inner.class.
      String item = Pattern.quote(name) + "(?:\\.\\w+)*(?:\\.class)?";
      // Items are removed only when each is on its own line; the required "," or lookahead stops a
      // longer name that shares the prefix.
      out = out.replaceAll("(?m)^[ \\t]*" + item + ",[ \\t]*\\n", "");              // an item with more after it
      // For a last item, its leading comma is removed with it, so the list stays valid before "}"
      // or the newline.
      out = out.replaceAll(",\\s*\\n[ \\t]*" + item + "(?=\\s*[{}\\n])", "");        // the last item of its list
    }
    System.out.println("[hilt] component copy: dropped (sources left out or absent): " + dropped);
    return out;
  }

  static final Pattern INJECT_METHOD = Pattern.compile("(?m)^([ \\t]*)(public\\s+static\\s+void\\s+inject(\\w+)\\s*\\()");

  /** A qualified Kotlin @Inject property keeps its qualifier on a synthetic method that compiled classes do not show:
   *  Dagger then reads it from the members injector's method marked with its @InjectedFieldSignature, which the
   *  committed injectors lost. Adds both, for the qualified properties of the Kotlin class. */
  static String addFieldSignatures(String file, String text, List<Path> kotlinRoots) throws IOException {
    // e.g. a/b/Main_MembersInjector.java gives dir a/b and cls Main; the file must lie in a
    // package directory.
    String dir = file.substring(0, file.lastIndexOf('/')), cls = file.substring(dir.length() + 1).replace("_MembersInjector.java", "");
    String kt = kotlinSource(kotlinRoots, dir.replace('/', '.'), dir, cls);
    // Returning the text unchanged makes the caller skip the overlay.
    if (kt == null || text.contains("InjectedFieldSignature")) return text;
    Matcher m = INJECT_METHOD.matcher(text);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      // e.g. injectViewModelFactory gives the property viewModelFactory.
      String field = Character.toLowerCase(m.group(3).charAt(0)) + m.group(3).substring(1);
      // Reads the annotations directly before "var name" or "lateinit var name"; arguments may not
      // contain ')'.
      Matcher p = Pattern.compile("((?:@[\\w.:]+(?:\\([^)]*\\))?\\s+)+)(?:lateinit\\s+)?var\\s+" + Pattern.quote(field) + "\\b").matcher(kt);
      List<String> qualifiers = new ArrayList<>();
      if (p.find()) for (String an : p.group(1).trim().split("\\s+")) {
        String n = an.substring(1).replaceFirst("\\(.*", "");
        // Use-site targeted annotations such as @field:Named are skipped along with @Inject and
        // @JvmField.
        if (n.equals("Inject") || n.equals("JvmField") || n.contains(":")) continue;
        Matcher imp = Pattern.compile("(?m)^import\\s+([\\w.]+\\." + Pattern.quote(n) + ")\\s*$").matcher(kt);
        // An imported name is made fully qualified, otherwise the class's own package is assumed;
        // arguments such as ("io") are kept.
        qualifiers.add("@" + (imp.find() ? imp.group(1) : dir.replace('/', '.') + "." + n) + an.substring(an.indexOf(n) + n.length()));
      }
      // The signature names pkg.Cls.field and is added only when at least one qualifier was found.
      String add = qualifiers.isEmpty() ? "" : m.group(1) + "@dagger.internal.InjectedFieldSignature(\"" + dir.replace('/', '.') + "." + cls
          + "." + field + "\")\n" + qualifiers.stream().map(q -> m.group(1) + q + "\n").collect(Collectors.joining());
      m.appendReplacement(sb, Matcher.quoteReplacement(add + m.group()));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static boolean declaredInKotlin(List<Path> kotlinRoots, String pkg, String dir, String name) throws IOException {
    return kotlinSource(kotlinRoots, pkg, dir, name) != null;
  }

  /**
   * Looks only at files directly in the package directory and returns the first match across the
   * roots.
   */
  static String kotlinSource(List<Path> kotlinRoots, String pkg, String dir, String name) throws IOException {
    Pattern decl = Pattern.compile("\\b(?:class|interface|object)\\s+" + Pattern.quote(name) + "\\b");
    for (Path k : kotlinRoots) {
      Path d = k.resolve(dir);
      if (!Files.isDirectory(d)) continue;
      try (Stream<Path> s = Files.list(d)) {
        for (Path f : s.filter(x -> x.toString().endsWith(".kt")).toList()) {
          String t = Files.readString(f);
          if (t.contains("package " + pkg) && decl.matcher(t).find()) return t;
        }
      }
    }
    return null;
  }

  static String addScopes(String file, String text) {
    Matcher m = COMPONENT_CLASS.matcher(text);
    StringBuilder sb = new StringBuilder();
    Set<String> seen = new TreeSet<>();
    while (m.find()) {
      String name = m.group(3), scope = SCOPES.get(name);
      // Walks back to the previous '{', '}' or ';' so that `before` holds the annotations and
      // comments of this class.
      int from = m.start();                                   // the annotations right before the class declaration
      while (from > 0 && "{};".indexOf(text.charAt(from - 1)) < 0) from--;
      String before = text.substring(from, m.start());
      // Classes outside SCOPES, and classes already scoped by full or simple name, are left as
      // they are.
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
    // Every standard component must be matched, or the build stops here rather than go on with a
    // scope missing.
    if (!missing.isEmpty()) die(file + ": component classes not found: " + missing);
    return sb.toString();
  }

  static String addViewModelQualifiers(String file, String text) {
    String q = "dagger.hilt.android.internal.lifecycle.HiltViewModelMap";
    // Any mention of the name counts as already qualified.
    if (text.contains("HiltViewModelMap")) return text;                 // already qualified (not stripped)
    Matcher b = VM_BINDS.matcher(text), k = VM_KEY.matcher(text);
    // Both methods must be present, or the build stops.
    if (!b.find() || !k.find()) die(file + ": binds(..) / provide() not found");
    String out = VM_BINDS.matcher(text).replaceAll("$1@" + q + "\n$1$2");
    return VM_KEY.matcher(out).replaceAll("$1@" + q + ".KeySet\n$1$2");
  }

  /**
   * Backslashes become '/' so that keys match across operating systems.
   */
  static String rel(Path root, Path p) { return root.relativize(p).toString().replace('\\', '/'); }

  static void write(Path p, String text) throws IOException {
    Files.createDirectories(p.getParent());
    Files.writeString(p, text);
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order deletes children before their directories.
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x); }
  }

  /**
   * The nonzero exit status fails the Maven step.
   */
  static void die(String msg) { System.err.println("[hilt] ERROR: " + msg); System.exit(1); }
}
