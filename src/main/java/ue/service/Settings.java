package ue.service;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.time.OffsetDateTime;
import java.util.Properties;

/**
 * The program's settings: the defaults of the {@code ue/service/settings.properties} resource,
 * overridden by the settings file in the user's folder, where each value that is set is saved.
 */
public class Settings {

    private static final String FILE_NAME = "settings.properties";

    private final Properties DEFAULTS = new Properties();
    private final Properties USER;

    /**
     * Loads the default settings and the user's settings file.
     *
     * @throws UncheckedIOException if either can't be read
     */
    public Settings() {
        USER = new Properties(DEFAULTS);
        try (InputStream in = Settings.class.getResourceAsStream(FILE_NAME);
                InputStream user = new FileInputStream(FileManager.getWritableLocalFile(FILE_NAME))) {
            DEFAULTS.load(in);
            USER.load(user);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getProperty(String key) {
        return USER.getProperty(key);
    }

    public boolean getBooleanProperty(String key) {
        return Boolean.parseBoolean(getProperty(key));
    }

    public OffsetDateTime getOffsetDateTimeProperty(String key) {
        return OffsetDateTime.parse(getProperty(key));
    }

    /**
     * Sets a date and time, and saves the user's settings file.
     *
     * @param key the setting's key
     * @param value the date and time
     * @throws UncheckedIOException if the settings file can't be written
     */
    public void setOffsetDateTimeProperty(String key, OffsetDateTime value) {
        USER.setProperty(key, value.toString());
        try (OutputStream out = new FileOutputStream(FileManager.getWritableLocalFile(FILE_NAME))) {
            USER.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
