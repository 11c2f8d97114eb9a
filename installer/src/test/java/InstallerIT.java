/*
 * Checks the built installer jar in three ways: unpacking its component folder directly, reporting
 * extraction errors as IOException, and running the full dialog flow in a separate JVM under a
 * virtual X display while InstallerDriver clicks through. Each test works in its own temporary
 * folder, and PAYLOAD lists the files every complete install must hold.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs against the built OptionsJ2SEDemo.jar.
 */
class InstallerIT {
  static final File JAR = new File("target/OptionsJ2SEDemo.jar");
  static final String[] PAYLOAD = { "LICENSE.TXT", "README.TXT", "Index.html",
      "Deployment/finance.jar", "Deployment/calendar.jar" };

  @TempDir Path dir;

  @Test
  void unpacksTheComponentFromTheJar() throws Exception {
    OptionsInstaller.extractDirFromJar(JAR.getPath(), OptionsInstaller.packsDirName,
        OptionsInstaller.destinationDirName, dir.toFile());
    File installed = dir.resolve(OptionsInstaller.destinationDirName).toFile();
    for (String name : PAYLOAD) {
      assertTrue(new File(installed, name).isFile(), name);
    }
    // Only the component folder is unpacked, and other jar content such as Images must not appear
    // beside it.
    assertFalse(dir.resolve("Images").toFile().exists());
  }

  @Test
  void extractionFailuresReachTheCaller() throws Exception {
    // a plain file where Deployment/ must go: the component's jars cannot be written
    File installed = dir.resolve(OptionsInstaller.destinationDirName).toFile();
    installed.mkdirs();
    new File(installed, "Deployment").createNewFile();
    assertThrows(IOException.class, () -> OptionsInstaller.extractDirFromJar(JAR.getPath(),
        OptionsInstaller.packsDirName, OptionsInstaller.destinationDirName, dir.toFile()));
    // started where there is no installer jar
    assertThrows(IOException.class, () -> OptionsInstaller.extractFromJar(
        dir.resolve(JAR.getName()).toString(), OptionsInstaller.backgroundFileName, dir.resolve("bg.jpg").toFile()));
  }

  @Test
  void installsThroughItsDialogsUnderXvfb() throws Exception {
    Files.copy(JAR.toPath(), dir.resolve(JAR.getName()));
    File destination = dir.resolve("dest").toFile();
    // With -a, xvfb-run picks a free display number. The child uses this JVM's java binary, and
    // its classpath joins the jar with the compiled test classes so InstallerDriver is found.
    ProcessBuilder pb = new ProcessBuilder("xvfb-run", "-a",
        new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-cp", JAR.getAbsolutePath() + File.pathSeparator + new File("target/test-classes").getAbsolutePath(),
        "InstallerDriver", destination.getPath());
    pb.directory(dir.toFile()).inheritIO();
    // Putting ../stubs/bin ahead of the inherited PATH makes the child find those commands before
    // any installed ones.
    pb.environment().put("PATH", new File("../stubs/bin").getAbsolutePath() + File.pathSeparator
        + System.getenv("PATH"));
    Process installer = pb.start();
    assertTrue(installer.waitFor(120, TimeUnit.SECONDS), "installer still running");
    // Exit code 2 means the driver gave up waiting for a dialog step.
    assertEquals(0, installer.exitValue());

    File installed = new File(destination, OptionsInstaller.destinationDirName);
    for (String name : PAYLOAD) {
      assertTrue(new File(installed, name).isFile(), name);
    }
    // tempDirName is resolved against the child's working directory and must be gone once the
    // installer exits.
    assertFalse(dir.resolve(OptionsInstaller.tempDirName).toFile().exists());
    // the browser stand-in runs on after the installer has ended
    File log = dir.resolve("browser.log").toFile();
    // Polls up to 100 times at 100 ms each, about 10 seconds, for the log to appear.
    for (int i=0; i<100 && !log.isFile(); i++) {
      Thread.sleep(100);
    }
    assertEquals(new File(installed, "Index.html").toURI().toURL().toString(),
        Files.readString(log.toPath()).trim());
  }
}
