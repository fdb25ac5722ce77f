package ue.service;

import java.util.ResourceBundle;

/**
 * The program's texts, read from the {@code ue/service/language.properties} resource.
 */
public interface Language {

    static final ResourceBundle TEXTS = ResourceBundle.getBundle("ue.service.language");

    /**
     * Returns the text for a key. Placeholders such as %1 are left for the caller to replace.
     *
     * @param key the text's key
     * @return the text
     */
    public static String getString(String key) {
        return TEXTS.getString(key);
    }
}
