/*
 * Reads a classpath resource as UTF-8 text; a leading slash is added so the name resolves from the
 * classpath root, a missing resource fails the assertion, and IO errors become RuntimeException.
 */
package kd.isc.kem.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

public class IOUtil extends IOUtils {

	public static String readFile(Class<?> clazz, String fileName) {
		fileName = fileName.startsWith("/") ? fileName : "/" + fileName;
		try (InputStream inputStream = clazz.getResourceAsStream(fileName)) {
			KemAssert.notNull(inputStream, "inputStream");
			return toString(inputStream, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
