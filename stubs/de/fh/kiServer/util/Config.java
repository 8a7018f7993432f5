// Stand-in for the game server: a game's settings in an XML file.
package de.fh.kiServer.util;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public class Config {

    // Reads the file into the defaults' class, or writes the defaults there when it is missing.
    @SuppressWarnings("unchecked")
    public static <T> T loadConfigFromXML(String file, String version, T defaults) {
        XmlMapper mapper = new XmlMapper();
        try {
            if (new File(file).exists()) return (T) mapper.readValue(new File(file), defaults.getClass());
            mapper.writerWithDefaultPrettyPrinter().writeValue(new File(file), defaults);
            return defaults;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
