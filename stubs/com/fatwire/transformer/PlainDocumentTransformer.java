// Stand-in for the host's plain document transformer: text in; HTML escapes and wraps the text,
// TEXT copies it, into the configuration's transformer.outputdir.
package com.fatwire.transformer;

import com.fatwire.transformer.common.Configuration;
import com.fatwire.transformer.common.DocumentTransformer;
import com.fatwire.transformer.common.TransformerFormat;
import com.fatwire.transformer.config.TransformerConfiguration;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PlainDocumentTransformer implements DocumentTransformer {
	private final String outputDir;

	public PlainDocumentTransformer(Configuration config) {
		outputDir = ((TransformerConfiguration) config).getProperty("transformer.outputdir");
	}

	public String getOutputDocument(String inputFile, TransformerFormat format) throws Exception {
		return getOutputDocument(inputFile, null, format);
	}

	public String getOutputDocument(String inputFile, String inputExt, TransformerFormat format) throws Exception {
		String text = new String(Files.readAllBytes(new File(inputFile).toPath()), StandardCharsets.UTF_8);
		if (format != null && format.getName().equals("HTML")) {
			text = "<html><body><pre>" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
							+ "</pre></body></html>";
		} else if (format == null || !format.getName().equals("TEXT")) {
			throw new Exception("Unsupported output format");
		}
		String name = new File(inputFile).getName();
		File out = new File(outputDir, (name.indexOf('.') < 0 ? name : name.substring(0, name.lastIndexOf('.')))
						+ "." + format.getExtension());
		out.getParentFile().mkdirs();
		Files.write(out.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return out.getPath();
	}

	public void release() {
	}
}
