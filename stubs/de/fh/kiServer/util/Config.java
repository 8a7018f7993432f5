// Stand-in for the game server.
package de.fh.kiServer.util;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public class Config {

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
