/*
 * Turns the translation properties files in one directory into SQL INSERT statements for the
 * com_translations table, split between clientTestData.txt and clientData.txt in an output
 * subfolder. Keys named in the second argument, or matching a prefix given with a trailing %, go
 * to the test data file, and every other key goes to the client data file. Both maps are keyed
 * first by translation key and then by locale, and TreeMap ordering sorts the output by key and
 * then by locale.
 */
package xst.tools.translations;

import dtv.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class TranslationsSqlGenerator {
    public static void main(String[] args) {
        if (args.length < 3) {
            System.out.println("Expected 3 program arguments");
            System.out.println("args[0] - Directory path to process");
            System.out.println(
                    "args[1] - Comma separated list of translation keys to be part of the ClientTestData.txt file");
            System.out.println("args[2] - Comma separated list of exceptions");
            return;
        }
        File folder = new File(args[0]);
        // Only the top level of the directory is read; subfolders are skipped by the isFile check
        // below.
        File[] listOfFiles = folder.listFiles();
        if (listOfFiles == null) {
            System.out.println("No translations files found");
            return;
        }

        List<String> clientTestDataKeys;
        String clientTestDataKeysArg = args[1];
        if (!StringUtils.isEmpty(clientTestDataKeysArg)) {
            String values[] = clientTestDataKeysArg.split(",");
            clientTestDataKeys = Arrays.asList(values);
        } else {
            clientTestDataKeys = Collections.emptyList();
        }

        List<String> exceptions;
        String exceptionsArg = args[2];
        if (!StringUtils.isEmpty(exceptionsArg)) {
            String values[] = exceptionsArg.split(",");
            exceptions = Arrays.asList(values).stream().map((exception) -> exception.toUpperCase())
                    .collect(Collectors.toList());
        } else {
            exceptions = Collections.emptyList();
        }

        // Entries ending in % act as prefixes, so "payment.%" matches any key that starts with
        // "payment.".
        List<String> clientTestDataKeysStartWith = clientTestDataKeys.stream()
                .filter(clientTestDataKey -> clientTestDataKey.endsWith("%")).collect(Collectors.toList());
        TreeMap<String, TreeMap<String, String>> languagesClientDataMap = new TreeMap<>();
        TreeMap<String, TreeMap<String, String>> languagesClientTestDataMap = new TreeMap<>();
        for (int i = 0; i < listOfFiles.length; i++) {
            if (listOfFiles[i].isFile()) {
                String fileName = listOfFiles[i].getName();
                // com_translations plus the following underscore takes 17 characters, so a name
                // longer than 29 always has room for the locale at indexes 17 to 21.
                if (fileName.length() > 29 && fileName.startsWith("com_translations")
                        && fileName.endsWith(".properties")) {
                    System.out.println("File " + fileName);

                    // For com_translations_de_DE.properties this gives DE_DE. Unless DE_DE is an
                    // exception, only the language DE is kept as the locale.
                    String langName = listOfFiles[i].getName().substring(17, 22).toUpperCase();
                    if (!exceptions.contains(langName)) {
                        langName = listOfFiles[i].getName().substring(17, 19).toUpperCase();
                    }

                    // Copied to an effectively final variable so that the lambda below can use it.
                    final String lang = langName;
                    try (InputStream input = new FileInputStream(listOfFiles[i])) {
                        Properties prop = new Properties();
                        prop.load(input);
                        prop.forEach((key, value) -> {
                            TreeMap<String, TreeMap<String, String>> targetmap =
                                    clientTestDataKeys.contains(key) || clientTestDataKeysStartWith.stream()
                                            .anyMatch(
                                                    startsWithKey -> key.toString().startsWith(startsWithKey.substring(0, startsWithKey.length() - 1)))
                                            ? languagesClientTestDataMap
                                            : languagesClientDataMap;
                            // An existing per-key map is reused, so one key gathers one statement
                            // per locale across files. A second file with the same locale replaces
                            // the earlier statement.
                            TreeMap<String, String> treemap = targetmap.get(key);
                            if (treemap == null) {
                                treemap = new TreeMap<>();
                            }
                            // Single quotes are doubled for SQL, newlines become a literal
                            // backslash-n, and the N prefix marks the text as a Unicode literal.
                            treemap.put(lang,
                                    "INSERT INTO com_translations (organization_id, translation_key, locale, org_code, org_value, translation, create_date, create_user_id, update_date, update_user_id) values (@orgId, '"
                                            + key.toString().replaceAll("'", "''") + "', '" + lang + "', '*', '*', N'"
                                            + ((String) value).replaceAll("\n", "\\\\n").replaceAll("'", "''")
                                            + "', GETUTCDATE(), 'BASEDATA', GETUTCDATE(), 'BASEDATA');\n");
                            targetmap.put(key.toString(), treemap);
                        });
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    System.out.println("Skip File " + fileName);
                }
            }
        }
        File outputDir = new File(folder, "output");
        // mkdir leaves an existing output folder in place, and the files written below overwrite
        // any earlier ones.
        outputDir.mkdir();

        // Pass 0 writes the test data map to clientTestData.txt and pass 1 writes the rest to
        // clientData.txt, both as UTF-8.
        for (int i = 0; i < 2; i++) {
            TreeMap<String, TreeMap<String, String>> targetmap =
                    (i == 0) ? languagesClientTestDataMap : languagesClientDataMap;
            try (OutputStreamWriter writer = new OutputStreamWriter(
                    new FileOutputStream(new File(outputDir, (i == 0) ? "clientTestData.txt" : "clientData.txt")),
                    StandardCharsets.UTF_8)) {
                // Each statement already ends in a newline, so the statements are written back to
                // back in key order, then locale order.
                targetmap.forEach((transKey, transMap) -> transMap.forEach((transLang, val) -> {
                    try {
                        writer.write(val);
                    } catch (IOException ioEx) {
                    }
                }));
            } catch (FileNotFoundException e1) {
            } catch (IOException e) {
            }
        }
    }
}
