// Build step run by Maven (exec-maven-plugin, phase generate-sources) that does what AGP would do for unit tests:
//  1. unpacks classes.jar (+ libs/*.jar) of every AAR dependency into target/classes (main) or target/test-classes
//     (test-only AARs), so kotlinc, javac and surefire all see them through the normal output directories;
//  2. merges the <application> components / permissions of the AAR manifests into the app manifest;
//  3. compiles app res + all AAR res with Debian's aapt (v1) against Debian's framework-res.apk (API 29), adding a
//     small generated "supplement" package for newer framework resources that the libraries reference
//     (e.g. android:attr/lStar, API 31), with their real ids taken from android-all's android.R;
//  4. generates the R classes of the libraries (androidx.core.R, ...) from each AAR's R.txt with the final ids;
//  3b. pins the app's resources to the ids the committed R classes give them: the app's res/ is copied with a
//     generated values/public.xml (and the pinned ids declared), so aapt assigns exactly those ids;
//  5. writes com/android/tools/test_config.properties and robolectric-deps.properties into target/test-classes.
// The app's own R classes are NOT generated where they are committed (ids pinned by res/values/public.xml); the R
// classes that sources use (import P.R, or R.x in P without an import) but nobody committed, e.g.
// me.proton.core.auth.presentation.R, are written with the whole final table, as a non-namespaced build would.
//
// With prune=true it also deletes, on every run, each file in target/classes and target/test-classes that it did not put
// there itself (the project's own classes of an earlier build), so that staged compilations never see stale classes
// while the unpacked AARs and the aapt output stay up to date.
//
// Arguments (key=value): aarsMain, aarsTest (files written by dependency:build-classpath), androidAll (jar),
// framework (framework-res.apk), manifest, res, assets, target (build directory), aapt (executable), self (this file),
// prune (true|false, default false), committed (the Java source root with the committed R classes), sources (the
// source roots to scan for R uses, separated by the path separator).
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Prepares an Android app's resources, manifest and library classes so that plain Maven, kotlinc,
 * javac and Robolectric can build and test it without the Android Gradle plugin. main reads
 * key=value arguments and hashes the inputs into a stamp, and returns early when the stamp and key
 * outputs are unchanged. Otherwise it unpacks the AARs, recording every file it writes in the
 * shared EXTRACTED set, merges manifests, and rewrites the unpacked AAR res/ for aapt v1. It then
 * runs aapt once and turns aapt's R.txt into library R classes and the Robolectric property files.
 * The steps must run in this order: the supplement scans the already rewritten res/, and the R
 * classes need the R.txt of the main aapt run. The stamp is written last, so a run that dies is
 * redone in full next time.
 */
public class AndroidBuild {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String TOOLS_NS = "http://schemas.android.com/tools";

  /**
   * One unpacked AAR. name is the file name; pkg is null when its manifest has no package or an
   * empty one; res and rTxt are null when the AAR has no res/ entries or no non-empty R.txt; test
   * marks an AAR that is only on the test classpath.
   */
  record Aar(Path file, String name, String pkg, Path res, Path rTxt, Document manifest, boolean test) {}

  public static void main(String[] argv) throws Exception {
    long t0 = System.nanoTime();
    Map<String, String> a = new HashMap<>();
    // Each argument is split at its first '=', so a value may itself contain '=', but every
    // argument must contain one.
    for (String s : argv) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    Path target = Paths.get(a.get("target")).toAbsolutePath();
    Path work = target.resolve("android");
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    Path genR = target.resolve("generated-sources/android-r");
    Path manifestIn = Paths.get(a.get("manifest")).toAbsolutePath();
    Path resIn = Paths.get(a.get("res")).toAbsolutePath();
    Path assetsIn = Paths.get(a.get("assets")).toAbsolutePath();
    Path androidAll = Paths.get(a.get("androidAll"));
    Path framework = Paths.get(a.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));
    String aapt = a.getOrDefault("aapt", "aapt");
    boolean prune = Boolean.parseBoolean(a.getOrDefault("prune", "false"));
    // die exits the JVM, so nothing below runs without the framework APK.
    if (!Files.isRegularFile(framework))
      die(framework + " is missing: apt-get install aapt android-framework-res");

    List<Path> main = readPathList(Paths.get(a.get("aarsMain")));
    List<Path> all = readPathList(Paths.get(a.get("aarsTest")));
    // Test-only AARs are those in the test list but not in the main list; for example, main [a, b]
    // and test [a, b, c] give [c].
    List<Path> testOnly = all.stream().filter(p -> !main.contains(p)).toList();

    // ---- up-to-date check over every input
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    // The stamp covers each path and its modification time, not its contents.
    for (Path p : all) md.update((p + "|" + Files.getLastModifiedTime(p) + "\n").getBytes());
    // Including this tool's own source means editing it forces a full rebuild; roots that do not
    // exist are skipped.
    for (Path root : List.of(resIn, manifestIn, assetsIn, Paths.get(a.get("self"))))
      if (Files.exists(root)) try (Stream<Path> s = Files.walk(root)) {
        // Sorting fixes the walk order, so the same tree always gives the same hash.
        for (Path p : s.sorted().toList()) md.update((p + "|" + Files.getLastModifiedTime(p) + "\n").getBytes());
      }
    Set<String> ownR = uncommittedRPackages(a.get("committed"), a.get("sources"));
    // The set of uncommitted R packages is hashed because the Java and Kotlin sources themselves
    // are not, and a new use of R must change the output.
    md.update(ownR.toString().getBytes());
    String stamp = HexFormat.of().formatHex(md.digest());
    Path stampFile = work.resolve("stamp");
    Path apk = work.resolve("resources.ap_");
    Path extractedList = target.resolve("android-extracted.txt");   // what an earlier run put into (test-)classes
    // Besides a matching stamp, the APK, the test config and classes/androidx must still exist, so
    // a cleaned target directory forces a rebuild even when the inputs are unchanged.
    if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk)
        && Files.exists(testClasses.resolve("com/android/tools/test_config.properties")) && Files.isDirectory(classes.resolve("androidx"))) {
      // Pruning runs even on the up-to-date path, because the project's own compiled classes
      // reappear in the output directories between runs.
      if (prune) pruneOwnOutputs(extractedList, classes, testClasses);
      System.out.println("[android] up to date");
      return;
    }
    // Files that an earlier run extracted are removed first, so classes of a dependency that was
    // dropped do not stay on the classpath.
    if (Files.exists(extractedList)) for (String f : Files.readAllLines(extractedList)) Files.deleteIfExists(Paths.get(f));
    deleteTree(work);
    deleteTree(genR);
    Files.createDirectories(work);

    // ---- 1. unpack AARs
    List<Aar> aars = new ArrayList<>();
    // The numeric prefix gives each AAR its own directory even when two files share a name, and
    // keeps the classpath order; the third AAR, appcompat.aar, unpacks to 002-appcompat.
    int idx = 0;
    for (Path p : all) {
      boolean test = testOnly.contains(p);
      Path dir = work.resolve("aar").resolve(String.format("%03d-%s", idx++, p.getFileName().toString().replaceAll("\\.aar$", "")));
      // unpack fills EXTRACTED through unjar as it writes classes.
      aars.add(unpack(p, dir, test ? testClasses : classes, test));
    }
    // The list is written right after unpacking, so a run that fails later still leaves a record
    // that the next run's cleanup uses.
    Files.write(extractedList, EXTRACTED.stream().map(Path::toString).toList());

    // ---- 2. manifest merge
    String pkg = parse(manifestIn).getDocumentElement().getAttribute("package");
    if (pkg.isEmpty()) die("AndroidManifest.xml needs a package attribute");
    // The placeholder is replaced in the text before parsing, so it is resolved in every attribute
    // of the app manifest.
    Document app = parse(new ByteArrayInputStream(Files.readString(manifestIn).replace("${applicationId}", pkg).getBytes(StandardCharsets.UTF_8)));
    mergeManifests(app, aars, pkg);
    Path mergedManifest = work.resolve("AndroidManifest.xml");
    write(app, mergedManifest);

    // ---- 3. aapt: supplement package for framework resources newer than framework-res.apk, then the real run
    List<Path> resDirs = new ArrayList<>();
    // pinnedCopy returns null when there is no res directory; otherwise the app's pinned copy is
    // the first -S directory.
    Path appRes = pinnedCopy(resIn, a.get("committed"), work.resolve("res-app"));
    if (appRes != null) resDirs.add(appRes);
    for (Aar x : aars) if (x.res != null) resDirs.add(x.res);
    // Only the unpacked AAR copies are rewritten. This must happen before buildSupplement, which
    // scans the same XML, including any files split out of inline attributes.
    normalizeForAapt1(aars.stream().map(Aar::res).filter(Objects::nonNull).toList());
    // The supplement is null when res/ references no framework resource missing from
    // framework-res.apk, or none that android.R can place.
    Path supplement = buildSupplement(aapt, framework, androidAll, resDirs, work);
    // -m creates package directories under -J; --output-text-symbols makes aapt write work/R.txt,
    // which step 4 reads.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", mergedManifest.toString(), "-I", framework.toString()));
    // The supplement is a second include, so android: references to newer resources resolve to
    // their real ids.
    if (supplement != null) cmd.addAll(List.of("-I", supplement.toString()));
    for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
    if (Files.isDirectory(assetsIn)) cmd.addAll(List.of("-A", assetsIn.toString()));
    Path appR = work.resolve("app-r");
    Files.createDirectories(appR);
    cmd.addAll(List.of("-F", apk.toString(), "-J", appR.toString(), "--output-text-symbols", work.toString()));
    // run dies on a non-zero exit code, so the steps below only see a finished APK and R.txt.
    run(cmd);

    // ---- 4. R classes of the libraries, from their R.txt, with the final ids
    Map<String, String> finalIds = new HashMap<>();
    // R.txt lines look like "int string app_name 0x7f120001" or "int[] styleable Foo { 0x7f040001,
    // 0x7f040002 }"; the split limit of 4 keeps an array value whole. The key is "type name".
    for (String line : Files.readAllLines(work.resolve("R.txt"))) {
      String[] p = line.split(" ", 4);
      if (p.length == 4) finalIds.put(p[1] + " " + p[2], p[3]);
    }
    // TreeMaps keep the generated sources in a stable order from run to run.
    Map<String, TreeMap<String, TreeMap<String, String[]>>> byPkg = new TreeMap<>();   // pkg -> type -> name -> {javaType, value}
    Map<String, Integer> stale = new TreeMap<>();
    for (Aar x : aars) {
      // AARs without an R.txt or package are skipped, as is any AAR that claims the app's own
      // package, so no second R class is generated for it.
      if (x.rTxt == null || x.pkg == null || x.pkg.equals(pkg)) continue;
      for (String line : Files.readAllLines(x.rTxt)) {
        String[] p = line.split(" ", 4);
        if (p.length < 4) continue;
        String v = finalIds.get(p[1] + " " + p[2]);
        // Stale symbols are counted per AAR file and only reported.
        if (v == null) { stale.merge(x.name, 1, Integer::sum); continue; }   // symbol of an older version of a dependency
        // The Java type comes from the library's R.txt, but the value comes from the final table,
        // so every library shares the app's ids.
        byPkg.computeIfAbsent(x.pkg, k -> new TreeMap<>()).computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], new String[] {p[0], v});
      }
    }
    // Each package in ownR that no AAR provides gets every symbol of the final table, including
    // library symbols, as in a non-namespaced build.
    for (String line : Files.readAllLines(work.resolve("R.txt"))) {   // R classes the sources use that nobody committed
      String[] p = line.split(" ", 4);
      if (p.length < 4) continue;
      // Packages that an AAR provides are skipped here because the library loop has already filled
      // them.
      for (String rp : ownR) if (aars.stream().noneMatch(x -> rp.equals(x.pkg))) byPkg.computeIfAbsent(rp, k -> new TreeMap<>()).computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], new String[] {p[0], p[3]});
    }
    if (!stale.isEmpty()) System.out.println("[android] R.txt symbols absent from the final table (left out of the library R classes): " + stale);
    for (var e : byPkg.entrySet()) {
      // One public final R per package, with a nested class per resource type.
      StringBuilder sb = new StringBuilder("// generated by tools/AndroidBuild.java from the AAR's R.txt\npackage " + e.getKey() + ";\n\npublic final class R {\n");
      for (var t : e.getValue().entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n");
        for (var f : t.getValue().entrySet()) {
          String v = f.getValue()[1];
          // The R.txt array value is a brace list, so prefixing "new int[] " makes a valid
          // initializer, for example "new int[] { 0x7f040001, 0x7f040002 }".
          if (f.getValue()[0].equals("int[]")) v = "new int[] " + v;
          sb.append("    public static final ").append(f.getValue()[0]).append(' ').append(f.getKey()).append(" = ").append(v).append(";\n");
        }
        sb.append("  }\n");
      }
      sb.append("}\n");
      // Written below genR, which was deleted at the start of the run, so packages that are gone
      // leave no R.java behind.
      Path out = genR.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb);
    }

    // ---- 5. Robolectric configuration on the test classpath
    Path tc = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(tc.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", mergedManifest.toString());
    // The merged-resources entry points at the pinned copy when there is one and otherwise at the
    // raw res directory.
    props.setProperty("android_merged_resources", (appRes != null ? appRes : resIn).toString());
    if (Files.isDirectory(assetsIn)) props.setProperty("android_merged_assets", assetsIn.toString());
    props.setProperty("android_resource_apk", apk.toString());
    props.setProperty("android_custom_package", pkg);
    try (Writer w = Files.newBufferedWriter(tc)) { props.store(w, "generated by tools/AndroidBuild.java"); }
    // android-all from the local Maven repository, so Robolectric never downloads it itself
    String aaName = androidAll.getFileName().toString();               // android-all-15-robolectric-14663667-2.jar
    // The version is the file name without the "android-all-" prefix and the four characters of
    // ".jar"; for example, "android-all-V.jar" gives "V".
    String aaVersion = aaName.substring("android-all-".length(), aaName.length() - 4);
    Properties deps = new Properties();
    // The key has the groupId:artifactId:version form, mapped to the jar's absolute local path.
    deps.setProperty("org.robolectric:android-all:" + aaVersion, androidAll.toAbsolutePath().toString());
    try (Writer w = Files.newBufferedWriter(testClasses.resolve("robolectric-deps.properties"))) { deps.store(w, "generated by tools/AndroidBuild.java"); }

    // Both property files are recorded so that pruning keeps them and the next full run deletes
    // them before regenerating.
    EXTRACTED.add(tc);
    EXTRACTED.add(testClasses.resolve("robolectric-deps.properties"));
    Files.write(extractedList, EXTRACTED.stream().map(Path::toString).toList());
    if (prune) pruneOwnOutputs(extractedList, classes, testClasses);
    // The stamp is written last: any earlier die leaves the old or no stamp, and the next run
    // rebuilds.
    Files.writeString(stampFile, stamp);
    System.out.printf("[android] %d AARs (%d test-only), %d library R classes, %s in %d ms%n", aars.size(), testOnly.size(),
        byPkg.size(), target.relativize(apk), (System.nanoTime() - t0) / 1_000_000);
  }

  /**
   * Matches an import of some package's R, with or without a semicolon, so both Kotlin and Java
   * match; "import com.x.y.R" gives "com.x.y".
   */
  static final Pattern R_IMPORT = Pattern.compile("(?m)^import\\s+([\\w.]+)\\.R\\s*;?\\s*$");
  /**
   * A bare R.<type> use; the lookbehind rules out "android.R.string" and "foo.R.id", which name
   * another class.
   */
  static final Pattern R_USE = Pattern.compile("(?<![\\w.])R\\.(string|id|layout|drawable|color|dimen|style|attr|plurals|array|raw|xml|font|integer|bool|mipmap|anim|menu|styleable)\\b");
  /**
   * The first line starting with "package" gives the file's package.
   */
  static final Pattern PACKAGE = Pattern.compile("(?m)^package\\s+([\\w.]+)");

  /** Packages whose R class the sources use but no committed R.java (nor an AAR) defines. */
  static Set<String> uncommittedRPackages(String committed, String sources) throws IOException {
    // want is sorted because its toString goes into the stamp hash.
    Set<String> want = new TreeSet<>(), have = new HashSet<>();
    // Without both arguments, no uncommitted package is reported.
    if (committed == null || sources == null) return want;
    try (Stream<Path> s = Files.walk(Paths.get(committed))) {
      for (Path p : s.filter(f -> f.getFileName().toString().equals("R.java")).toList()) {
        Matcher m = PACKAGE.matcher(Files.readString(p));
        if (m.find()) have.add(m.group(1));
      }
    }
    for (String root : sources.split(Pattern.quote(File.pathSeparator))) {
      if (!Files.isDirectory(Paths.get(root))) continue;
      try (Stream<Path> s = Files.walk(Paths.get(root))) {
        for (Path p : s.filter(f -> f.toString().endsWith(".kt") || f.toString().endsWith(".java")).toList()) {
          String text = Files.readString(p);
          Matcher m = R_IMPORT.matcher(text);
          boolean imported = false;
          // Every imported R package is wanted. Once a file imports an R, its bare R uses refer to
          // that import, so the file's own package is not added.
          while (m.find()) { want.add(m.group(1)); imported = true; }
          // A bare R use without any R import refers to R in the file's own package.
          if (!imported && R_USE.matcher(text).find()) {
            Matcher pk = PACKAGE.matcher(text);
            if (pk.find()) want.add(pk.group(1));
          }
        }
      }
    }
    // Packages with a committed R.java, library R packages and the platform's android package are
    // dropped.
    want.removeAll(have);
    want.removeIf(p -> p.startsWith("androidx.") || p.startsWith("com.google.android.material") || p.equals("android"));
    return want;
  }

  /**
   * Matches each "class X {" line; the outer class R is ignored at its use, so fields belong to
   * the latest nested type class.
   */
  static final Pattern R_CLASS = Pattern.compile("class\\s+(\\w+)\\s*\\{");
  // the field's declaration with its value, or (R classes that set their fields in a static block) the assignment
  static final Pattern R_FIELD = Pattern.compile("^\\s*(?:public\\s+static\\s+final\\s+int\\s+)?(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");

  /** A copy of res/ with values/public.xml pinning every resource it defines that a committed R class names to that
   *  R's id (all committed R classes share the app's one id space), and the committed ids declared. */
  static Path pinnedCopy(Path resIn, String committed, Path out) throws Exception {
    // No res directory means no copy and no pins.
    if (!Files.isDirectory(resIn)) return null;
    deleteTree(out);
    Map<String, Long> pins = new TreeMap<>();                        // "type/name" -> id
    if (committed != null) try (Stream<Path> s = Files.walk(Paths.get(committed))) {
      for (Path f : s.filter(p -> p.getFileName().toString().equals("R.java")).toList()) {
        String type = null;
        for (String line : Files.readAllLines(f)) {
          Matcher c = R_CLASS.matcher(line), v = R_FIELD.matcher(line);
          // Fields that come before any nested class are ignored because type is still null.
          if (c.find() && !c.group(1).equals("R")) type = c.group(1);
          else if (type != null && v.find()) {
            // Long.decode takes both the hex ("0x7f120001") and decimal forms that R_FIELD
            // matches.
            long id = Long.decode(v.group(2));
            Long old = pins.put(type + "/" + v.group(1), id);
            // Two committed R classes that give the same type/name different ids stop the build.
            if (old != null && old != id) die(f + ": " + type + "/" + v.group(1) + " has two ids: " + old + ", " + id);
          }
        }
      }
    }
    Map<String, String> defined = new HashMap<>();                  // "type/r_name" -> the resource's own name
    try (Stream<Path> s = Files.walk(resIn)) {
      for (Path f : s.filter(Files::isRegularFile).toList()) {
        Path rel = resIn.relativize(f);
        Path copy = out.resolve(rel.toString());
        Files.createDirectories(copy.getParent());
        Files.copy(f, copy);
        // The type is the folder name up to the first '-', so "drawable-hdpi" gives "drawable" and
        // "values-night" gives "values".
        String dir = rel.getName(0).toString().split("-")[0], file = f.getFileName().toString();
        // File resources are named by the file name up to its first dot, so "ic_x.9.png" defines
        // "drawable/ic_x".
        if (!dir.equals("values")) { defined.put(dir + "/" + file.substring(0, file.indexOf('.')), file.substring(0, file.indexOf('.'))); continue; }
        for (Element e : kids(parse(f).getDocumentElement())) {
          // <item type="id"> becomes "id" and string-array becomes "array"; other tags are used as
          // the type, so styleable index pins never match and are not written.
          String tag = e.getTagName(), type = switch (tag) {
            case "item" -> e.getAttribute("type");
            case "string-array", "integer-array" -> "array";
            default -> tag;
          };
          // Dots become underscores as in R field names: style "Theme.App" is keyed
          // "style/Theme_App" but keeps "Theme.App" for public.xml.
          defined.put(type + "/" + e.getAttribute("name").replace('.', '_'), e.getAttribute("name"));
          // Attrs declared inside a styleable without a prefix are app attrs too; "android:" ones
          // are framework attrs and are not pinned.
          if (tag.equals("declare-styleable")) for (Element at : kids(e))
            if (at.getTagName().equals("attr") && !at.getAttribute("name").contains(":"))
              defined.put("attr/" + at.getAttribute("name").replace('.', '_'), at.getAttribute("name"));
        }
      }
    }
    StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated by tools/AndroidBuild.java from the committed R classes -->\n<resources>\n");
    int n = 0;
    for (var e : pins.entrySet()) {
      String type = e.getKey().substring(0, e.getKey().indexOf('/')), name = e.getKey().substring(type.length() + 1);
      // An id pin without a definition gets an item declaration so aapt creates it; other pins
      // without a definition, such as removed resources, are skipped.
      if (type.equals("id") && !defined.containsKey(e.getKey())) pub.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
      else if (!defined.containsKey(e.getKey())) continue;
      else name = defined.get(e.getKey());
      // A pin "string/app_name" of 0x7f120001 becomes <public type="string" name="app_name"
      // id="0x7f120001"/>.
      pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, e.getValue()));
      n++;
    }
    Path pubFile = out.resolve("values/public.xml");
    // Checked after the copy, so a hand-written values/public.xml in the app's res aborts the
    // build instead of being overwritten.
    if (Files.exists(pubFile)) die(resIn + "/values/public.xml: the pins are generated; leave that file out");
    Files.createDirectories(pubFile.getParent());
    Files.writeString(pubFile, pub.append("</resources>\n"));
    // n counts the written public entries; the total pins also include those that were skipped.
    System.out.println("[android] " + n + " app resources pinned to their committed ids (" + pins.size() + " in the committed R classes)");
    return out;
  }

  // ------------------------------------------------------------------------------------------------ AARs
  static Aar unpack(Path aar, Path dir, Path classesOut, boolean test) throws Exception {
    String pkg = null;
    Path res = null, rTxt = null;
    Document manifest = null;
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (InputStream in = z.getInputStream(e)) { unjar(in, classesOut); }
        } else if (n.startsWith("res/")) {
          Path out = dir.resolve(n);
          Files.createDirectories(out.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
          // res is set as soon as any res/ file exists, pointing at the directory, not at the
          // entry.
          res = dir.resolve("res");
        } else if (n.equals("R.txt") && e.getSize() != 0) {
          rTxt = dir.resolve("R.txt");
          Files.createDirectories(dir);
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, rTxt, StandardCopyOption.REPLACE_EXISTING); }
        } else if (n.equals("AndroidManifest.xml")) {
          try (InputStream in = z.getInputStream(e)) { manifest = parse(in); }
          pkg = manifest.getDocumentElement().getAttribute("package");
        }
      }
    }
    // An empty package attribute counts as none, which makes main skip this AAR's R class.
    return new Aar(aar, aar.getFileName().toString(), pkg == null || pkg.isEmpty() ? null : pkg, res, rTxt, manifest, test);
  }

  /**
   * Every file this tool writes into classes or test-classes is recorded here, shared by all unjar
   * calls and main; duplicates collapse and insertion order is kept.
   */
  static final Set<Path> EXTRACTED = new LinkedHashSet<>();

  static void unjar(InputStream in, Path out) throws IOException {
    ZipInputStream zin = new ZipInputStream(in);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String n = e.getName();
      // The jar manifest and module-info are skipped because every jar has them and they would
      // overwrite one another.
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
      Path p = out.resolve(n).normalize();
      // An entry whose normalized path leaves the output directory, such as one containing "../",
      // is not written.
      if (!p.startsWith(out)) continue;
      Files.createDirectories(p.getParent());
      byte[] data = zin.readAllBytes();
      // Only META-INF collisions get special handling; a later class file with the same name
      // overwrites the earlier one.
      if (Files.exists(p) && n.startsWith("META-INF/")) {
        byte[] old = Files.readAllBytes(p);
        // Identical content is left as it is.
        if (Arrays.equals(old, data)) continue;
        if (n.startsWith("META-INF/services/")) {                // service files from several jars: concatenate
          // Service files are appended with a newline separator, so the providers of every jar
          // stay listed.
          Files.write(p, ("\n" + new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
          continue;
        }
        if (n.endsWith(".kotlin_module")) {                      // kotlinc reads every META-INF/*.kotlin_module
          // A second foo.kotlin_module is written as foo_2.kotlin_module, then foo_3, so all of
          // them stay visible.
          for (int i = 2; Files.exists(p); i++) p = out.resolve(n.replace(".kotlin_module", "_" + i + ".kotlin_module"));
        }
      }
      // Any other META-INF collision overwrites the earlier file.
      Files.write(p, data);
      EXTRACTED.add(p);
    }
  }

  /** Deletes every file under the given output directories that is not listed in extractedList (= not put there by
   *  this tool): the project's own compiled classes and resources of an earlier build. */
  static void pruneOwnOutputs(Path extractedList, Path... dirs) throws IOException {
    // keep holds the paths an earlier step recorded; without the list file, everything in the
    // directories is pruned.
    Set<Path> keep = new HashSet<>();
    if (Files.exists(extractedList)) for (String f : Files.readAllLines(extractedList)) keep.add(Paths.get(f));
    int n = 0;
    for (Path d : dirs) {
      if (!Files.isDirectory(d)) continue;
      List<Path> all;
      // Reverse order lists children before their parents, so a directory emptied by the file
      // deletions can itself be removed in the same pass.
      try (Stream<Path> s = Files.walk(d)) { all = s.sorted(Comparator.reverseOrder()).toList(); }
      for (Path p : all) {
        // Files not in keep are deleted and counted; directories are deleted only when empty, and
        // the top directory itself is kept.
        if (!Files.isDirectory(p)) { if (!keep.contains(p)) { Files.delete(p); n++; } }
        else if (!p.equals(d)) try (Stream<Path> k = Files.list(p)) { if (k.findAny().isEmpty()) Files.delete(p); }
      }
    }
    if (n > 0) System.out.println("[android] pruned " + n + " files of an earlier build from classes/test-classes");
  }

  // ------------------------------------------------------------------------------------------------ manifest
  static void mergeManifests(Document app, List<Aar> aars, String pkg) {
    // The app document is changed in place. Its tools:node="remove" elements are dropped, and
    // their names go into removed so that library elements with those names are not merged.
    Element root = app.getDocumentElement();
    Element appEl = first(root, "application");
    if (appEl == null) { appEl = app.createElement("application"); root.appendChild(appEl); }
    Set<String> removed = new HashSet<>();
    // Components are keyed by "tag|name", for example "service|com.example.Sync", which is how
    // library duplicates are recognised.
    Map<String, Element> byName = new HashMap<>();
    for (Element e : kids(appEl)) {
      String n = e.getAttributeNS(ANDROID_NS, "name");
      if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) { removed.add(n); appEl.removeChild(e); }
      else byName.put(e.getTagName() + "|" + n, e);
    }
    // Top-level removals, such as a uses-permission, are recorded the same way.
    for (Element e : kids(root)) if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) { removed.add(e.getAttributeNS(ANDROID_NS, "name")); root.removeChild(e); }
    // nested removals, e.g. <provider ...InitializationProvider><meta-data android:name="...WorkManagerInitializer" tools:node="remove"/>
    for (Element e : kids(appEl)) for (Element k : kids(e)) if ("remove".equals(k.getAttributeNS(TOOLS_NS, "node"))) {
      removed.add(k.getAttributeNS(ANDROID_NS, "name")); e.removeChild(k);
    }
    // rootKeys prevents a permission or feature that the app or an earlier library already
    // declares from being added twice.
    Set<String> rootKeys = new HashSet<>();
    for (Element e : kids(root)) rootKeys.add(e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name"));
    for (Aar x : aars) {
      if (x.manifest == null) continue;
      Element lroot = x.manifest.getDocumentElement();
      for (Element e : kids(lroot)) {
        String tag = e.getTagName();
        // Only these four top-level tags are taken from a library manifest.
        if (!Set.of("uses-permission", "permission", "uses-feature", "queries").contains(tag)) continue;
        String key = tag + "|" + e.getAttributeNS(ANDROID_NS, "name").replace("${applicationId}", pkg);
        // The removal check uses the name with the placeholder substituted; rootKeys.add returns
        // false on a duplicate.
        if (removed.contains(e.getAttributeNS(ANDROID_NS, "name").replace("${applicationId}", pkg)) || !rootKeys.add(key)) continue;
        // Inserted before <application>, keeping top-level declarations ahead of the application
        // element.
        root.insertBefore(importWithPlaceholders(app, e, pkg), appEl);
      }
      Element lapp = first(lroot, "application");
      if (lapp == null) continue;
      for (Element e : kids(lapp)) {
        String n = e.getAttributeNS(ANDROID_NS, "name").replace("${applicationId}", pkg);
        if (removed.contains(n)) continue;
        String key = e.getTagName() + "|" + n;
        Element existing = byName.get(key);
        // The first library to declare a component adds it whole, minus children that the app
        // removed.
        if (existing == null) {
          Element imported = importWithPlaceholders(app, e, pkg);
          for (Element k : kids(imported)) if (removed.contains(k.getAttributeNS(ANDROID_NS, "name"))) imported.removeChild(k);
          appEl.appendChild(imported);
          byName.put(key, imported);
        } else {                                                   // same component from several libraries: merge children
          Set<String> have = new HashSet<>();
          for (Element k : kids(existing)) have.add(k.getTagName() + "|" + k.getAttributeNS(ANDROID_NS, "name"));
          for (Element k : kids(e)) {
            String kn = k.getAttributeNS(ANDROID_NS, "name");
            if (!removed.contains(kn) && have.add(k.getTagName() + "|" + kn)) existing.appendChild(importWithPlaceholders(app, k, pkg));
          }
        }
      }
    }
  }

  /**
   * Deep-copies a library element into the app document, removing every tools: attribute and
   * replacing ${applicationId} in every attribute value, breadth first through all descendants.
   */
  static Element importWithPlaceholders(Document doc, Element e, String pkg) {
    Element c = (Element) doc.importNode(e, true);
    Deque<Element> q = new ArrayDeque<>(List.of(c));
    while (!q.isEmpty()) {
      Element x = q.poll();
      NamedNodeMap at = x.getAttributes();
      // Walking backwards keeps the indexes valid while attributes are removed from the live
      // NamedNodeMap.
      for (int i = at.getLength() - 1; i >= 0; i--) {
        Attr attr = (Attr) at.item(i);
        if (TOOLS_NS.equals(attr.getNamespaceURI())) { x.removeAttributeNode(attr); continue; }
        attr.setValue(attr.getValue().replace("${applicationId}", pkg));
      }
      q.addAll(kids(x));
    }
    return c;
  }

  // ------------------------------------------------------------------------------------------------ aapt2 -> aapt1
  static final String AAPT_NS = "http://schemas.android.com/aapt";

  /** AAR res/ is written for aapt2. Rewrites, in the unpacked copies, what aapt (v1) rejects:
   *  &lt;macro&gt; (inlined at every @macro/ use), &lt;id name=".."/&gt; (-&gt; &lt;item type="id"&gt;), an attr listed twice in one
   *  &lt;declare-styleable&gt; or a framework attr given a format there, forward @id/ references, &lt;dimen&gt;30%&lt;/dimen&gt;, and inline &lt;aapt:attr&gt; resources (-&gt; separate files, like aapt2 does). */
  static void normalizeForAapt1(List<Path> resDirs) throws Exception {
    // Macros from all AARs share one map by name, with the trimmed text as the value; a later
    // AAR's macro of the same name replaces an earlier one.
    Map<String, String> macros = new HashMap<>();
    List<Path> valueFiles = new ArrayList<>(), otherXml = new ArrayList<>();
    for (Path dir : resDirs) try (Stream<Path> s = Files.walk(dir)) {
      for (Path f : s.filter(p -> p.toString().endsWith(".xml")).toList())
        (f.getParent().getFileName().toString().startsWith("values") ? valueFiles : otherXml).add(f);
    }
    Map<Path, Document> docs = new HashMap<>();
    for (Path f : valueFiles) {
      String text = Files.readString(f);
      // A plain text check avoids parsing value files that have no macros.
      if (!text.contains("<macro")) continue;
      Document d = parse(f);
      docs.put(f, d);
      for (Element e : kids(d.getDocumentElement()))
        if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
    }
    int changed = 0;
    for (Path f : valueFiles) {
      String text = Files.readString(f);
      // Value files that contain none of the constructs rewritten below are left untouched.
      if (!text.contains("<macro") && !text.contains("<id ") && !text.contains("@macro/") && !text.contains("<declare-styleable")
          && !text.contains("%</dimen>")) continue;
      // The document parsed while collecting macros is reused, so the macro removal and the
      // rewrites land in one document.
      Document d = docs.containsKey(f) ? docs.get(f) : parse(f);
      boolean mod = false;
      Element root = d.getDocumentElement();
      // kids returns a copy, so removing and replacing children inside this loop does not disturb
      // the iteration.
      for (Element e : kids(root)) {
        switch (e.getTagName()) {
          case "macro" -> { root.removeChild(e); mod = true; }
          case "id" -> {
            Element item = d.createElement("item");
            item.setAttribute("type", "id");
            item.setAttribute("name", e.getAttribute("name"));
            root.replaceChild(item, e);
            mod = true;
          }
          case "dimen" -> {                                    // aapt2 accepts <dimen>30%</dimen>; aapt1 wants a fraction item
            if (e.getTextContent().trim().endsWith("%")) {
              Element item = d.createElement("item");
              item.setAttribute("type", "dimen");
              item.setAttribute("format", "fraction");
              item.setAttribute("name", e.getAttribute("name"));
              item.setTextContent(e.getTextContent().trim());
              root.replaceChild(item, e);
              mod = true;
            }
          }
          case "declare-styleable" -> {
            Set<String> seen = new HashSet<>();
            for (Element at : kids(e)) {
              if (!at.getTagName().equals("attr")) continue;
              // The second and later attr entries with the same name are removed from the
              // styleable.
              if (!seen.add(at.getAttribute("name"))) { e.removeChild(at); mod = true; continue; }
              // <attr name="android:alpha" format="float"/> inside a styleable: aapt1 takes it as a redefinition
              if (at.getAttribute("name").startsWith("android:") && (at.hasAttribute("format") || !kids(at).isEmpty())) {
                at.removeAttribute("format");
                for (Element k : kids(at)) at.removeChild(k);
                mod = true;
              }
            }
          }
          default -> {}
        }
      }
      // Macro references in value files are replaced after the structural rewrites.
      if (text.contains("@macro/")) mod |= replaceMacros(root, macros);
      if (mod) { write(d, f); changed++; }
    }
    for (Path f : otherXml) {
      String text = Files.readString(f);
      // Layouts, drawables and other non-value files are rewritten only when they contain a macro
      // use, an inline attr or an @id/ reference; such a file is always written back.
      if (!text.contains("@macro/") && !text.contains("aapt:attr") && !text.contains("\"@id/")) continue;
      Document d = parse(f);
      replaceMacros(d.getDocumentElement(), macros);
      extractInline(d, f);
      // forwardIds runs after extraction, so it only touches what stays in this file.
      forwardIds(d.getDocumentElement());
      write(d, f);
      changed++;
    }
    if (changed > 0) System.out.println("[android] rewrote " + changed + " AAR resource files for aapt v1 (" + macros.size() + " macros inlined)");
  }

  /** aapt2 resolves @id/x declared later (or elsewhere) with @+id/x; aapt1 does not: declare at every use. */
  static void forwardIds(Element e) {
    NamedNodeMap at = e.getAttributes();
    for (int i = 0; i < at.getLength(); i++) {
      Attr a = (Attr) at.item(i);
      if (a.getValue().startsWith("@id/")) a.setValue("@+id/" + a.getValue().substring(4));
    }
    for (Element k : kids(e)) forwardIds(k);
  }

  static boolean replaceMacros(Element e, Map<String, String> macros) {
    boolean mod = false;
    NamedNodeMap at = e.getAttributes();
    for (int i = 0; i < at.getLength(); i++) {
      Attr a = (Attr) at.item(i);
      if (a.getValue().startsWith("@macro/")) { a.setValue(macro(a.getValue(), macros)); mod = true; }
    }
    for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element k) mod |= replaceMacros(k, macros);
      else if (n instanceof Text t && t.getData().trim().startsWith("@macro/")) { t.setData(macro(t.getData().trim(), macros)); mod = true; }
    }
    return mod;
  }

  static String macro(String ref, Map<String, String> macros) {
    String v = macros.get(ref.substring("@macro/".length()));
    if (v == null) throw new IllegalStateException("unknown macro " + ref);
    return v.startsWith("@macro/") ? macro(v, macros) : v;
  }

  static void extractInline(Document d, Path file) throws Exception {
    // The resource type comes from the folder, for example "drawable-v24" gives "drawable", and
    // new files are named after this file.
    String type = file.getParent().getFileName().toString().split("-")[0];
    String base = file.getFileName().toString().replaceAll("\\.xml$", "");
    List<Element> inline = new ArrayList<>();
    Deque<Element> q = new ArrayDeque<>(List.of(d.getDocumentElement()));
    while (!q.isEmpty()) {
      Element e = q.poll();
      // The search does not descend into aapt:attr elements; inline resources nested inside them
      // are handled when the extracted file is processed again.
      if (AAPT_NS.equals(e.getNamespaceURI()) && "attr".equals(e.getLocalName())) inline.add(e); else q.addAll(kids(e));
    }
    int n = 0;
    for (Element a : inline) {
      String name = a.getAttribute("name");                       // e.g. android:drawable
      // The first element child of aapt:attr is the inline resource that becomes the new file's
      // root.
      Element content = kids(a).get(0);
      // Names are numbered per file: ic_foo.xml gives ic_foo__inline0, ic_foo__inline1 and so on.
      String newName = base + "__inline" + n++;
      Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = (Element) nd.importNode(content, true);
      // The android prefix is declared on the new root, since the copied element no longer
      // inherits it from the original file.
      root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
      nd.appendChild(root);
      Path out = file.resolveSibling(newName + ".xml");
      write(nd, out);
      // A nested inline resource is split out by recursion into the new file, giving names such as
      // ic_foo__inline0__inline0.
      if (Files.readString(out).contains("aapt:attr")) { Document again = parse(out); extractInline(again, out); write(again, out); }
      Element parent = (Element) a.getParentNode();
      String prefix = name.contains(":") ? name.substring(0, name.indexOf(':')) : null;
      String ns = prefix == null ? null : parent.lookupNamespaceURI(prefix);
      if (ns == null && "android".equals(prefix)) ns = ANDROID_NS;
      // The attribute is set on the parent with its original prefix, for example
      // android:drawable="@drawable/ic_foo__inline0", resolving android to its namespace even if
      // the parent cannot.
      parent.setAttributeNS(ns, name, "@" + type + "/" + newName);
      parent.removeChild(a);
    }
  }

  // ------------------------------------------------------------------------------------------------ aapt supplement
  static final Pattern REF = Pattern.compile("@\\+?android:([a-z]+)/([\\w.]+)|\\?android:(?:attr/)?([\\w.]+)|name=\"android:([\\w.]+)\"|parent=\"android:([\\w.]+)\"");

  /** A tiny package "android" (id 0x01) with the framework resources that res/ references but framework-res.apk (API 29)
   *  lacks, at their real ids from android-all's android.R. aapt only needs their names, types and ids. */
  static Path buildSupplement(String aapt, Path framework, Path androidAll, List<Path> resDirs, Path work) throws Exception {
    // The known names come from "aapt dump resources" lines of the form " android:type/name:".
    Set<String> known = new HashSet<>();
    Matcher dm = Pattern.compile(" android:([a-z]+)/([\\w.]+):").matcher(capture(List.of(aapt, "dump", "resources", framework.toString())));
    while (dm.find()) known.add(dm.group(1) + "/" + dm.group(2));
    Set<String> wanted = new TreeSet<>();
    for (Path dir : resDirs) try (Stream<Path> s = Files.walk(dir)) {
      for (Path f : s.filter(p -> p.toString().endsWith(".xml")).toList()) {
        Matcher m = REF.matcher(Files.readString(f, StandardCharsets.UTF_8));
        while (m.find()) {
          if (m.group(1) != null) wanted.add(m.group(1) + "/" + m.group(2));
          else if (m.group(3) != null) wanted.add("attr/" + m.group(3));
          else if (m.group(4) != null) wanted.add("attr/" + m.group(4));
          else wanted.add("style/" + m.group(5));
        }
      }
    }
    // Only references that framework-res.apk lacks remain.
    wanted.removeAll(known);
    if (wanted.isEmpty()) return null;
    StringBuilder defs = new StringBuilder(), pub = new StringBuilder();
    List<String> unknown = new ArrayList<>();
    // A null parent makes the loader see only android-all, not this tool's own classpath.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      for (String w : wanted) {
        String type = w.substring(0, w.indexOf('/')), name = w.substring(w.indexOf('/') + 1);
        Integer id = null;
        // Dots become underscores to match the field name: style "Theme.X" is looked up as
        // android.R$style.Theme_X. A missing class or field leaves id null.
        try { id = cl.loadClass("android.R$" + type).getField(name.replace('.', '_')).getInt(null); } catch (ReflectiveOperationException ignored) {}
        if (id == null) { unknown.add(w); continue; }
        // Each definition holds only a minimal dummy value; types without a case are reported as
        // unknown.
        String def = switch (type) {
          case "attr" -> "<attr name=\"" + name + "\"/>";
          case "color" -> "<color name=\"" + name + "\">#00000000</color>";
          case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
          case "style" -> "<style name=\"" + name + "\" parent=\"\"/>";
          case "string" -> "<string name=\"" + name + "\"></string>";
          case "integer" -> "<integer name=\"" + name + "\">0</integer>";
          case "bool" -> "<bool name=\"" + name + "\">false</bool>";
          case "id" -> "<item type=\"id\" name=\"" + name + "\"/>";
          case "drawable" -> "<drawable name=\"" + name + "\">#00000000</drawable>";
          default -> null;
        };
        if (def == null) { unknown.add(w); continue; }
        defs.append("  ").append(def).append('\n');
        // The public entry fixes the resource at the id read from android.R.
        pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
      }
    }
    if (!unknown.isEmpty()) System.out.println("[android] framework resources not in framework-res.apk nor android.R: " + unknown);
    // If nothing could be defined, no supplement is built.
    if (pub.length() == 0) return null;
    Path dir = work.resolve("framework-supplement");
    Files.createDirectories(dir.resolve("res/values"));
    // The package is named android, so the supplement's resources answer android: references.
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"" + ANDROID_NS + "\" package=\"android\"/>\n");
    Files.writeString(dir.resolve("res/values/values.xml"), "<resources>\n" + defs + pub + "</resources>\n");
    Path out = work.resolve("framework-supplement.apk");
    // -x makes aapt build package id 0x01 rather than an app package, matching the framework's
    // ids.
    run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(), "-F", out.toString()));
    List<String> added = wanted.stream().filter(w -> !unknown.contains(w)).toList();
    System.out.println("[android] framework supplement: " + added.size() + " resources newer than " + framework.getFileName() + " "
        + added.subList(0, Math.min(4, added.size())) + (added.size() > 4 ? "..." : ""));
    return out;
  }

  // ------------------------------------------------------------------------------------------------ utilities
  static List<Path> readPathList(Path f) throws IOException {
    // An empty file means no AARs; entries are separated by the platform path separator.
    String s = Files.readString(f).trim();
    if (s.isEmpty()) return List.of();
    return Arrays.stream(s.split(Pattern.quote(File.pathSeparator))).map(Paths::get).toList();
  }

  static void run(List<String> cmd) throws Exception {
    // Stderr is merged into stdout and read fully before waitFor, so the child cannot block on a
    // full pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    // aapt warns about the supplement package's sparse entries; those lines are noise
    String shown = out.lines().filter(l -> !l.contains("ResourceType W") && !l.isBlank() && !l.startsWith("warning: Package not found for resource #0101"))
        .collect(Collectors.joining("\n"));
    if (rc != 0) die("command failed (" + rc + "): " + String.join(" ", cmd) + "\n" + shown);
    // Non-error output is printed only when ANDROID_BUILD_VERBOSE is set.
    if (!shown.isEmpty() && System.getenv("ANDROID_BUILD_VERBOSE") != null) System.out.println(shown);
  }

  static String capture(List<String> cmd) throws Exception {
    Process p;
    // Stderr is discarded; only stdout is parsed by the caller.
    try { p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start(); }
    catch (IOException e) { die("cannot run " + cmd.get(0) + " (" + e.getMessage() + "): apt-get install aapt android-framework-res"); return null; }
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) die("command failed: " + cmd);
    return out;
  }

  /**
   * Exits with status 1 at once; the callers rely on nothing after die running.
   */
  static void die(String msg) { System.err.println("[android] ERROR: " + msg); System.exit(1); }

  static Document parse(Path p) throws Exception { try (InputStream in = Files.newInputStream(p)) { return parse(in); } }
  static Document parse(InputStream in) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Namespace awareness is needed for the getAttributeNS, getNamespaceURI and getLocalName calls
    // used throughout.
    f.setNamespaceAware(true);
    return f.newDocumentBuilder().parse(in);
  }
  static void write(Document d, Path p) throws Exception {
    // A default Transformer copies the document unchanged to the file.
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.transform(new DOMSource(d), new StreamResult(p.toFile()));
  }
  /**
   * Returns a snapshot list of element children only, skipping text and comments, which lets
   * callers remove nodes while iterating.
   */
  static List<Element> kids(Element e) {
    List<Element> l = new ArrayList<>();
    for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element el) l.add(el);
    return l;
  }
  /**
   * Only direct children are searched; null when none has the tag.
   */
  static Element first(Element e, String tag) {
    for (Element k : kids(e)) if (k.getTagName().equals(tag)) return k;
    return null;
  }
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order deletes children before their parents; a missing path is a no-op.
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x); }
  }
}
