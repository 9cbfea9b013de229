// Stand-in for the host's IXMLBodyTag: a tag the host's XML page engine runs.
package COM.FutureTense.Interfaces;

public interface IXMLBodyTag {
	int startTag(ICS ics, String sTagName, FTValList vIn, String sCData);

	int endTag(ICS ics, String sTagName, FTValList vIn);
}
