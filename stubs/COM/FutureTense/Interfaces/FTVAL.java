// Stand-in for the host's FTVAL: one value of an argument list, held as text, bytes, an object or
// a file path.
package COM.FutureTense.Interfaces;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FTVAL {
	private Object value;

	String file;

	public FTVAL(Object value) {
		this.value = value;
	}

	public byte[] getBlob() {
		try {
			if (file != null) {
				return Files.readAllBytes(new File(file).toPath());
			}
		} catch (IOException e) {
			return null;
		}
		if (value instanceof byte[]) {
			return (byte[]) value;
		}
		return value == null ? null : value.toString().getBytes(StandardCharsets.UTF_8);
	}

	public InputStream getStream() {
		return new ByteArrayInputStream(getBlob());
	}

	public Object GetObj() {
		return value;
	}

	/** The file behind the value; bytes or text are written to a temporary file first. */
	public String getFile() throws IOException {
		if (file == null) {
			File f = Utilities.createTempFile(true);
			Files.write(f.toPath(), getBlob());
			file = f.getPath();
		}
		return file;
	}

	public String toString() {
		if (value instanceof String) {
			return (String) value;
		}
		byte[] b = getBlob();
		return b == null ? null : new String(b, StandardCharsets.UTF_8);
	}
}
