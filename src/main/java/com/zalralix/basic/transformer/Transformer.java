package com.zalralix.basic.transformer;

import COM.FutureTense.Interfaces.FTVAL;
import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.fatwire.transformer.common.Configuration;
import com.fatwire.transformer.common.DocumentTransformer;
import com.fatwire.transformer.common.TransformerFactory;
import com.fatwire.transformer.common.TransformerFormat;
import com.fatwire.transformer.config.TransformerConfiguration;
import com.zalralix.basic.interfaces.AssetException;
import com.zalralix.basic.interfaces.ITransformer;
import com.zalralix.basic.util.gtrErrors;
import com.zalralix.xcelerate.util.XcelProperties;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Wraps one DocumentTransformer built from a SystemTransforms row; the output format is taken from
 * the "exporttype" entry of the row's arguments.
 */
public class Transformer implements ITransformer {
    private FTValList xlatArgs;
    private DocumentTransformer transformer;
    /**
     * Shared by every call on this instance, so each transformDocumentToFTVAL call overwrites the
     * entry written by the previous one.
     */
    private FTValList tempList = new FTValList();
    private ICS ics;
    /*This value is set to an arbitrary key value of the temp list to satisfy its need to have
        a key to set the blob value */
    private static final String DOH = "DOH!"; 
    /**
     * Constructor initializes all local variables with passed values and
     * creates a transformer object. If transformer creation fails, an AssetException
     * is thrown with an appropriate message.
     * @param String transformerClassName - name of the transformer
    * @param FTValList xlatArgs - Arguments for translation
    **/
    public Transformer(ICS ics, String transformerClassName,FTValList xlatArgs) throws AssetException{
        this.ics = ics;
        this.xlatArgs = xlatArgs;
        // The configuration is built before the factory is called, so the xlatArgs entries and the
        // path properties must already be set.
        transformer = TransformerFactory.getTransformer(transformerClassName,getConfiguration());
        if(transformer == null){
        	ics.SetErrno(gtrErrors.basicErrorBase);
            throw new AssetException("Can't create transform class");
        }
    }
	public String transformDocument(FTVAL ftValue, String inputtype)  throws AssetException {
        String inputfile;
        String outputfile; 

        try {
            inputfile = ftValue.getFile();
            // Only the input path is passed here, with no extension hint; the FTVAL variant passes
            // one.
            outputfile = transformer.getOutputDocument(inputfile,getOutputFormat());
            // When no output is produced, null is returned without an error code being set.
            if (outputfile == null)
                return null;
        } catch (Exception ex) {
            ex.printStackTrace();
        	ics.SetErrno(gtrErrors.basicErrorBase);
            throw new AssetException(ex.getMessage());
        } finally {
            transformer.release();
        }
        return outputfile;
	}
    /**
        * Transforms the given FTVAL object and returns an FTVAL object with
        * contents transformed.
        * Returns null if no output document was produced.
        * @param FTVAL ftValue
        * @return FTVAL
        * @throws AssetException
        */
    public FTVAL transformDocumentToFTVAL(FTVAL ftValue, String inputType)  throws AssetException {
        String inputfile;
        String inputfile_ext = null;
        String outputfile;
        try {
            inputfile = ftValue.getFile();
            // Takes the text after the last dot of inputType as the extension, so "doc.pdf" gives
            // "pdf" and "pdf" with no dot gives null.
            if (null!=inputType && inputType.lastIndexOf(".") >=  0)
                inputfile_ext = inputType.substring(inputType.lastIndexOf(".") + 1);
            outputfile = transformer.getOutputDocument(inputfile,inputfile_ext,getOutputFormat());
            if (outputfile == null)
                return null;
            // The output file is loaded as a blob under a fixed key so that getVal can return it
            // as an FTVAL.
            tempList.setValBLOBFile(DOH,outputfile);            
        } catch (Exception ex) {
            ex.printStackTrace();
        	ics.SetErrno(gtrErrors.basicErrorBase);
            throw new AssetException(ex.getMessage());
        } finally {
            transformer.release();
        }
        return tempList.getVal(DOH);
    }
    /**
     * Retrieves values from xlatArgs and places them in the
     * properties variable and returns a new TransformerConfiguration
     * object.
     */
    private Configuration getConfiguration(){
        Properties properties = new Properties();
        // Keys are read as strings; a non-string key would throw ClassCastException.
        for(Enumeration enumeration = xlatArgs.keys(); enumeration.hasMoreElements();){
            String key = (String) enumeration.nextElement();
            String value = xlatArgs.getValString(key);
            // Properties extends Hashtable, so a null value from getValString makes put throw
            // NullPointerException.
            properties.put(key, value);
        }
        String binDir = XcelProperties.getProperty(ics, "cs.binarypath");
        String xmlFolder =  XcelProperties.getProperty(ics, "xcelerate.transformpath");
        /* The destination dir and source img dir is same for transformer */
        String imgFolder =  XcelProperties.getProperty(ics, "transformer.imgdir");
        String imgURL =  XcelProperties.getProperty(ics, "transformer.imgurl");
        if (null!= binDir) {
            // Backslashes become forward slashes, so "C:\\cs\\bin" becomes "C:/cs/bin".
            binDir = binDir.replaceAll("\\\\", "/");
            properties.put("cs.binarypath", binDir);
        }
        // The image folder and URL are converted only when both are set.
        if(null != imgURL && null != imgFolder) {
            imgURL = imgURL.replaceAll("\\\\", "/");
            imgFolder = imgFolder.replaceAll("\\\\", "/");
        }
        if(null != xmlFolder) {
            xmlFolder = xmlFolder.replaceAll("\\\\", "/");
        }
        // These puts are not guarded, so a missing property makes Properties.put throw
        // NullPointerException and the constructor fails.
        properties.put("transformer.imgdir", imgFolder);
        properties.put("transformer.imgurl", imgURL);
        // The image folder is also used as the output directory, so generated files and images
        // share one location.
        properties.put("transformer.outputdir", imgFolder);
        properties.put("xcelerate.transformpath", xmlFolder);
        properties.put("Inputfile_Ext", imgFolder);
        return new TransformerConfiguration(properties, null);
    }
    /** 
     * Returns the output document format
     */
    private TransformerFormat getOutputFormat() {
        // Matching ignores case; a missing or unknown value gives a null format, which is passed
        // on to the transformer unchanged.
        String exporttype = xlatArgs.getValString("exporttype"); 
        TransformerFormat outputformat = null;
        if (null != exporttype && exporttype.equalsIgnoreCase("HTML"))
            outputformat = new TransformerFormat("HTML", "text/html", "html");
        else if (null != exporttype && exporttype.equalsIgnoreCase("XML"))
            outputformat = new TransformerFormat("XML", "text/xml", "xml");
        else if (null != exporttype && exporttype.equalsIgnoreCase("TEXT"))
            outputformat = new TransformerFormat("TEXT", "text/plain", "txt");
        else if (null != exporttype && exporttype.equalsIgnoreCase("PDF"))
            outputformat = new TransformerFormat("PDF", "application/pdf", "pdf");
        return outputformat;
    }
}
