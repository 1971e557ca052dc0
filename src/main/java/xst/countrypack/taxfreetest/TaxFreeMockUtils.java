/*
 * Static helpers for tax-free mocks: reading a canned JSON answer by provider prefix and name, and
 * pulling a quoted value out of JSON by plain text search.
 */
package xst.countrypack.taxfreetest;

import dtv.xunit.service.AbstractTestServicePort;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Static utilities for Tax Free tests
 */
@SuppressWarnings({ "javadoc", "nls" })
public class TaxFreeMockUtils {
  private static final Logger logger_ = LogManager.getLogger(TaxFreeMockUtils.class);
  
  // Read from a system property named after AbstractTestServicePort with .messageDir appended,
  // falling back to res/test.
  protected static final String MESSAGEDIR = System.getProperty(AbstractTestServicePort.class.getName() + ".messageDir", "res/test");
  public static final String EXTENSION = ".json";
  
  public static final String GB_PROVIDER = "taxfreegb_";
  public static final String PLANET_PROVIDER = "taxfreepl_";

  public static String getAnswerFile(String argProvider, String argName) {
    String fileName = argProvider + argName + EXTENSION;
    
    try {
      // Any read failure, such as a missing file, is logged and yields null.
      return Files.readString(Paths.get(MESSAGEDIR, fileName));
    }catch (Exception ex) {
      logger_.error("Exception caught", ex);
    }
    
    return null;
  }
  
  // Finds the first quoted occurrence of the key and returns the text between the next two double
  // quotes, for example 42 from {"id": "42"} with key id; returns null when the key or an opening
  // quote is missing.
  public static String parseJsonValue(String argJson, String argKey) {
    final String keySrc = "\"" + argKey + "\"";
    int keyPos = argJson.indexOf(keySrc);
    if (keyPos != -1) {
      int startVal = argJson.indexOf('"', keyPos + keySrc.length());
      if (startVal != -1) {
        int endVal = argJson.indexOf('"', startVal + 1);
        return argJson.substring(startVal + 1, endVal);
      }
    }
    return null;
  }
  
  private TaxFreeMockUtils() {
    // prevent instantiation
  }
  
}
