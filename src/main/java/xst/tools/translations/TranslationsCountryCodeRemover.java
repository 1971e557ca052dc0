/*
 * Strips the country part from locale-suffixed file names under a directory tree, for example
 * turning name_de_DE.properties into name_de.properties, unless the locale is listed as an
 * exception. getFiles collects every file beneath the given directory recursively. main then
 * checks the shape of each name before renaming the file in place.
 */
package xst.tools.translations;

import dtv.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class TranslationsCountryCodeRemover {
    /**
     * Directories are walked depth first and only plain files are returned. A path that is not a
     * directory yields an empty list.
     */
    public static List<File> getFiles(File argFile) {
        List<File> result = new ArrayList<>();

        if (argFile.isDirectory()) {
            for (File file : argFile.listFiles()) {
                if (file.isDirectory()) {
                    List<File> subFiles = getFiles(file);
                    if (subFiles != null) {
                        result.addAll(subFiles);
                    }
                } else {
                    result.add(file);
                }
            }
        }
        return result;
    }

    public static void main(String[] args) {
        if (args.length < 2) {
            System.out.println("Expected 2 program arguments");
            System.out.println("args[0] - Directory path to process");
            System.out.println("args[1] - Comma separated list of exceptions");
            return;
        }

        File folder = new File(args[0]);
        List<File> listOfFiles = getFiles(folder);

        if (listOfFiles == null || listOfFiles.isEmpty()) {
            System.out.println("No translations files found");
            return;
        }

        List<String> exceptions;
        String exceptionsArg = args[1];
        // Exceptions are uppercased to match the uppercased locale taken from each name, so
        // "de_DE,fr_ca" becomes [DE_DE, FR_CA].
        if (!StringUtils.isEmpty(exceptionsArg)) {
            String values[] = exceptionsArg.split(",");
            exceptions = Arrays.asList(values).stream().map((exception) -> exception.toUpperCase())
                    .collect(Collectors.toList());
        } else {
            exceptions = Collections.emptyList();
        }

        for (File file : listOfFiles) {
            String fileName = file.getName();
            String filePath = file.getParent();
            // Only the text before the first dot is examined, and only the part after that dot, if
            // any, is kept in the new name.
            String[] fields = fileName.split("\\.");
            int len = fields[0].length();

            // The stem must be at least six characters long to hold an underscore followed by a
            // five-character locale.
            if (len < 6) {
                continue;
            }

            // For messages_de_DE.properties the stem is messages_de_DE (length 14), so the
            // character at index 8 must be the underscore before de_DE.
            if (!String.valueOf(fields[0].charAt(fields[0].length() - 6)).equals("_")) {
                continue;
            }
            String locale = fields[0].substring(fields[0].length() - 5).toUpperCase();
            // The locale must also have "_" in its middle; names that fail this check hold no
            // locale and are skipped like the others.
            if (!String.valueOf(locale.charAt(2)).equals("_")) {
                continue;
            }
            if (!exceptions.contains(locale)) {
                // Dropping the last three characters of the stem removes the country, so
                // messages_de_DE becomes messages_de, and then .properties is appended.
                String newName = fields[0].substring(0, fields[0].length() - 3)
                        .concat(fields.length > 1 ? "." + fields[1] : "");

                // The renamed file stays in the folder of the original.
                File renamed = new File(filePath, newName);
                // renameTo reports failure by returning false rather than throwing, so a failure
                // is only printed and the loop goes on.
                if (file.renameTo(renamed)) {
                    System.out.println("File: " + file.getPath() + " renamed to: " + renamed.getPath());
                } else {
                    System.out.println("There was an issue renaming the file: " + file.getPath());
                }
            } else {
                System.out.println(
                        "File: " + file.getPath() + " was not renamed because it is part of the exceptions");
                continue;
            }
        }
    }
}
