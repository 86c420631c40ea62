// Runs inside Maven (gmavenplus, phase generate-sources). No Android SDK needed.
// 1. every resolved dependency of type "aar": unzip it, put its classes.jar (+ libs/*.jar) on the class paths
// 2. aapt (Debian, v1) -> R.java for the app and every AAR package + resources.ap_ for Robolectric
// 3. write com/android/tools/test_config.properties for Robolectric
// 4. compile src/main/java less the globs of the pom's <build.excluded>, plus stubs/
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def target   = new File(project.build.directory)
def aarRoot  = new File(target, 'aar')
def genR     = new File(target, 'generated-sources/r')
def resApk   = new File(target, 'android/resources.ap_')
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def appRes   = new File(project.basedir, 'src/main/res')
def frameworkRes = project.properties['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'

def onClasspath = new DefaultArtifactHandler('aar')
onClasspath.addedToClasspath = true
onClasspath.extension = 'jar'
onClasspath.language = 'java'

def fwAttrSet = null
def fwAttrs = {   // attribute names known to the framework-res.apk that aapt compiles against
    if (fwAttrSet == null) {
        def out = ['aapt', 'dump', 'resources', frameworkRes].execute().text
        fwAttrSet = (out =~ /spec resource 0x\w+ android:attr\/(\w+)/).collect { it[1] } as HashSet
    }
    fwAttrSet
}
// the sources of the build: src/main/java less <build.excluded> (or -Dbuild.excluded=...), linked into target/build-src, and stubs/
def javaSrc = new File(project.basedir, 'src/main/java')
def buildSrc = new File(target, 'build-src')
def excluded = (session.userProperties['build.excluded'] ?: project.properties['build.excluded'] ?: '').split(/[\s,]+/).findAll { it }
        .collect { java.nio.file.FileSystems.default.getPathMatcher("glob:" + it) }
buildSrc.deleteDir(); buildSrc.mkdirs()
javaSrc.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = javaSrc.toPath().relativize(f.toPath())
    if (excluded.any { it.matches(rel) }) return
    def link = new File(buildSrc, rel.toString()).toPath()
    java.nio.file.Files.createDirectories(link.parent)
    java.nio.file.Files.createSymbolicLink(link, f.toPath())
}
project.compileSourceRoots.remove(javaSrc.path)
project.addCompileSourceRoot(buildSrc.path)
project.addCompileSourceRoot(new File(project.basedir, 'stubs').path)

def resDirs = []
def packages = [:]   // AAR package -> its R.txt
def extra = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}_${a.baseVersion}")
    def stamp = new File(dir, '.unpacked')
    def hasRes = { new File(dir, 'res').isDirectory() }
    if (!stamp.exists() || stamp.lastModified() < a.file.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(a.file).withCloseable { z ->
            z.entries().each { e ->
                def f = new File(dir, e.name)
                if (e.isDirectory()) { f.mkdirs() } else { f.parentFile.mkdirs(); f.withOutputStream { o -> o << z.getInputStream(e) } }
            }
        }
        // Debian's aapt is v1 and compiles against the API 29 framework, so: drop res/*-v30+ folders (they use
        // newer framework resources), and rewrite what only aapt2 accepts: <id name="x"/>, <macro>, fractions in
        // <dimen>, forward @id refs, <attr format=".." name="android:x"/>; drop android:* attrs newer than API 29
        if (hasRes()) new File(dir, 'res').eachDirMatch(~/.*-v(\d+)(-.*)?/) { d ->
            if ((d.name =~ /-v(\d+)/)[0][1].toInteger() > 29) d.deleteDir()
        }
        def xmls = []
        if (hasRes()) new File(dir, 'res').eachFileRecurse(groovy.io.FileType.FILES) { if (it.name.endsWith('.xml')) xmls << it }
        def macros = [:]
        xmls.each { x -> (x.text =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() } }
        xmls.each { x ->
            def t = x.text
            def u = t.replaceAll(/(?s)\s*<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
            for (int i = 0; i < 5 && u.contains('@macro/'); i++)
                u = u.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] ?: all }
            u = u.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            if (!x.parentFile.name.startsWith('values')) u = u.replace('"@id/', '"@+id/')  // aapt2 allows forward refs
            u = u.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            u = u.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:\w+)"/, '<attr name="$1"')
            u = u.replaceAll(/<attr\s+name="(android:\w+)"\s+format="[^"]*"/, '<attr name="$1"')
            u = u.replaceAll(/<attr\s+name="android:(\w+)"\s*\/>/) { all, n -> n in fwAttrs() ? all : '' }
            u = u.replaceAll(/(?s)<item\s+name="android:(\w+)"\s*>.*?<\/item>/) { all, n -> n in fwAttrs() ? all : '' }
            u = u.replaceAll(/\sandroid:(\w+)\s*=\s*"[^"]*"/) { all, n -> n in fwAttrs() ? all : '' }
            if (u != t) x.text = u
        }
        stamp.text = a.file.path
    }
    def classes = new File(dir, 'classes.jar')
    a.file = classes.exists() ? classes : stamp.parentFile   // an AAR without classes.jar: put an (empty) dir instead
    a.artifactHandler = onClasspath
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        def x = new DefaultArtifact(a.groupId, "${a.artifactId}__${j.name}", a.version, a.scope, 'jar', null, onClasspath)
        x.file = j; extra << x
    }
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    def m = (new File(dir, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/)
    if (m.find() && !packages[m.group(1)]?.exists()) packages[m.group(1)] = new File(dir, 'R.txt')
}
if (extra) project.resolvedArtifacts = new LinkedHashSet(project.resolvedArtifacts + extra)

def appPkg = (manifest.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }
packages.remove(appPkg)
genR.deleteDir(); genR.mkdirs(); resApk.parentFile.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path,
           '-I', frameworkRes, '-J', genR.path, '-F', resApk.path, '--output-text-symbols', resApk.parentFile.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
log.info("aapt: app + ${resDirs.size()} AAR res dirs; R classes for ${packages.size()} AAR packages")
def p = cmd.execute()
def err = new StringBuilder(); p.consumeProcessOutput(err, err)
if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err + "\ncommand: " + cmd.join(' '))
if (err) log.debug(err.toString())

// R class of each AAR package: the symbols of its R.txt with the final ids of the merged table (like AGP)
def ids = [:]
new File(resApk.parentFile, 'R.txt').eachLine { l -> def f = l.split(' ', 4); ids["${f[1]} ${f[2]}"] = [f[0], f[3]] }
packages.each { pkg, rtxt ->
    def byType = new TreeMap<String, TreeMap<String, List>>()
    (rtxt?.exists() ? rtxt.readLines() : null)?.each { l ->
        def f = l.split(' ', 4)
        if (f.length == 4 && ids["${f[1]} ${f[2]}"]) byType.computeIfAbsent(f[1]) { new TreeMap() }[f[2]] = ids["${f[1]} ${f[2]}"]
    }
    if (rtxt == null || !rtxt.exists()) ids.each { k, v -> def (t, n) = k.split(' '); byType.computeIfAbsent(t) { new TreeMap() }[n] = v }
    def src = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    byType.each { type, syms ->
        src << "    public static final class ${type} {\n"
        syms.each { n, v -> src << "        public static final ${v[0]} ${n} = ${v[1]};\n" }
        src << "    }\n"
    }
    def f = new File(genR, "${pkg.replace('.', '/')}/R.java")
    f.parentFile.mkdirs(); f.text = src << "}\n"
}
// a checked-in R.java wins over the generated one (the app's ids are pinned by res/values/public.xml;
// a checked-in R of a library package would carry ids that do not match resources.ap_)
([appPkg] + packages.keySet()).findAll { it }.each { pkg ->
    def rel = "${pkg.replace('.', '/')}/R.java"
    if (project.compileSourceRoots.any { new File(it, rel).exists() }) {
        new File(genR, rel).delete()
        if (pkg != appPkg) log.warn("checked-in ${rel} is used instead of the generated one: its ids may not match the merged resources")
    }
}
project.addCompileSourceRoot(genR.path)

def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.absolutePath}\nandroid_resource_apk=${resApk.absolutePath}\nandroid_custom_package=${appPkg}\n"
