/*
 * Tests the two translation command-line tools against files written into a JUnit temp directory.
 * The country-code remover renames locale files in place, and its console output is captured to
 * check which names it reports. The SQL generator reads property files and writes client data and
 * client test data under an output folder, split by key patterns.
 */
package xst.tools.translations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TranslationsToolsTest {

  @TempDir
  Path dir;

  /**
   * Creates any missing parent folders before writing, so nested names such as a/b/x can be given
   * directly; returns the written path.
   */
  private Path file(String argName, String argContent) throws Exception {
    Path path = dir.resolve(argName);
    Files.createDirectories(path.getParent());
    return Files.writeString(path, argContent);
  }

  @Test
  void removerRenamesInPlaceKeepsExceptionsAndNamesWithoutLocale() throws Exception {
    // Cases: a locale name to shorten, one named by the de_DE argument, a name without a locale,
    // and a locale name with no extension.
    file("a/b/msgs_en_US.properties", "");
    file("a/b/msgs_DE_de.properties", "");
    file("a/readme_notes.txt", "");
    file("a/notes_fr_FR", "");

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream stdout = System.out;
    // Stdout is swapped so the tool's messages can be inspected; the finally block restores it
    // even if main throws.
    System.setOut(new PrintStream(out, true));
    try {
      TranslationsCountryCodeRemover.main(new String[] {dir.toString(), "de_DE"});
    } finally {
      System.setOut(stdout);
    }

    assertTrue(Files.exists(dir.resolve("a/b/msgs_en.properties")));
    assertTrue(Files.exists(dir.resolve("a/b/msgs_DE_de.properties")));
    assertTrue(Files.exists(dir.resolve("a/readme_notes.txt")));
    assertTrue(Files.exists(dir.resolve("a/notes_fr")));
    // The file without a locale must not be mentioned in the output.
    assertFalse(out.toString().contains("readme_notes"), out.toString());
    // Renaming keeps the count of files at four.
    assertEquals(4, TranslationsCountryCodeRemover.getFiles(dir.toFile()).size());
  }

  @Test
  void generatorSplitsClientAndTestData() throws Exception {
    // The escaped newline and the apostrophe check how values are quoted into SQL.
    file("com_translations_en_US.properties", "greeting=It's me\\nagain\nlogin=Login\ntest.one=T1\n");
    file("com_translations_fr_CA.properties", "greeting=Salut\n");
    file("com_translations_de_DE.properties", "greeting=Hallo\n");

    // Arguments: folder, comma-separated key patterns for test data (% is a wildcard), and locales
    // that keep their country.
    TranslationsSqlGenerator.main(new String[] {dir.toString(), "login,test.%", "fr_ca"});

    String data = Files.readString(dir.resolve("output/clientData.txt"));
    String testData = Files.readString(dir.resolve("output/clientTestData.txt"));
    // Client data holds one line per locale, in the order DE, EN, FR_CA; en_US and de_DE lose
    // their country, while fr_CA keeps it as asked.
    String[] lines = data.split("\n");
    assertEquals(3, lines.length);
    assertTrue(lines[0].contains("'greeting', 'DE', '*', '*', N'Hallo'"), lines[0]);
    // The apostrophe is doubled and the escaped newline stays as a backslash followed by n.
    assertTrue(lines[1].contains("'greeting', 'EN', '*', '*', N'It''s me\\nagain'"), lines[1]);
    assertTrue(lines[2].contains("'greeting', 'FR_CA', '*', '*', N'Salut'"), lines[2]);
    // login and test.one match the patterns, so they go only to test data, which therefore has
    // exactly two lines.
    assertTrue(testData.contains("'login', 'EN'") && testData.contains("'test.one', 'EN'"), testData);
    assertEquals(2, testData.split("\n").length);
    assertTrue(new File(dir.toFile(), "output").isDirectory());
  }
}
