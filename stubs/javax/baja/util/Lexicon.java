// Stand-in for the Niagara host: texts of the module.lexicon beside a class.
package javax.baja.util;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * Reads module.lexicon beside the class as a Properties file, and getText looks up keys, filling
 * any arguments in through MessageFormat.
 */
public final class Lexicon {
  private final Properties texts = new Properties();

  public static Lexicon make(Class<?> cls) {
    Lexicon lex = new Lexicon();
    try (InputStream in = cls.getResourceAsStream("module.lexicon")) {
      lex.texts.load(in);
    } catch (IOException e) { throw new IllegalStateException(e); }
    return lex;
  }

  public String getText(String key) { return texts.getProperty(key); }

  public String getText(String key, Object[] args) { return MessageFormat.format(getText(key), args); }
}
